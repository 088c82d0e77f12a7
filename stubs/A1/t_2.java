// Stands in for AndroidX Fragment's OnBackStackChangedListener (shrunk name).
package A1;

public interface t_2 {
}
