// Stands in for a media library's track selection callbacks.
package app.media;

public interface MediaCallbacks {
    binder.BinderBase selectDefault(long position, binder.BinderBase segment, binder.BinderBase window, binder.BinderBase seg);

    binder.BinderBase selectByTime(long timeUs, binder.BinderBase segment, binder.BinderBase window, binder.BinderBase seg);
}
