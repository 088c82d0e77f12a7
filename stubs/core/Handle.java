// Stands in for a library handle.
package core;

public class Handle {
}
