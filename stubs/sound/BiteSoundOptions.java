// Stands in for a Play library's component options: the module holding the context.
package sound;

public final class BiteSoundOptions {
    public final Object holder;

    public BiteSoundOptions(Object holder) {
        this.holder = holder;
    }
}
