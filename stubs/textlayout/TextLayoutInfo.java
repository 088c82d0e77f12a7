// Stands in for Compose foundation's text layout result as selection reads it.
package textlayout;

public class TextLayoutInfo {
}
