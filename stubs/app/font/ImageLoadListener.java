// Stands in for Compose UI text's PlatformResolveInterceptor.
package app.font;

public interface ImageLoadListener {
}
