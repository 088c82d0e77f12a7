// Stands in for AndroidX Core's ContentInfoCompat: holds the platform-backed content info.
package content;

public final class ContentPayload {
    public final Object info;

    public ContentPayload(Object info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return String.valueOf(info);
    }
}
