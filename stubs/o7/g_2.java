// Stands in for the shrunk name of kotlin.Lazy.
package o7;

public interface g_2 extends kotlin.Lazy<Object> {
}
