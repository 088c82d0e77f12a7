// Stands in for Compose UI text's FontFamily.Resolver.
package app.font;

public interface FishDetailState {
}
