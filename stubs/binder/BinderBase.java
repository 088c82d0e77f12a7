// Stands in for a media library's segment or window handle.
package binder;

public class BinderBase {
}
