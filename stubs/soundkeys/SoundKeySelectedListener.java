// Stands in for a library selection listener that can be cancelled.
package soundkeys;

public interface SoundKeySelectedListener {
    void cancel();
}
