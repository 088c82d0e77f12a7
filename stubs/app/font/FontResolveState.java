// Stands in for the state a suspended font list load resumes with.
package app.font;

public class FontResolveState {
}
