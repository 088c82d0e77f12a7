// Stands in for Play services' Clock.
package time;

public interface Clock {
    long currentTimeMillis();
}
