// Stands in for an SDK options holder.
package settings;

public class Options {
}
