/*
 * Draws the best haul panel from a stored profile state and four callbacks. It passes
 * FishingScreensKt.showBestHaulPanel the composer and the value of V.b_2.v(mode | 1).
 */
package app.lexicon;

public final class PickerLambda implements C7.e_2 {

    public final ProfileState owner;
    public final C7.a_2 onSelect;
    public final C7.c_2 first;
    public final C7.c_2 second;
    public final C7.a_2 onCancel;
    public final int mode;

    public PickerLambda(
            ProfileState owner,
            C7.a_2 onSelect,
            C7.c_2 first,
            C7.c_2 second,
            C7.a_2 onCancel,
            int mode) {
        d0.c_2 defaultDefaultValue = app.lexicon.ComposableCache.cachedLambda1;
        this.owner = owner;
        this.onSelect = onSelect;
        this.first = first;
        this.second = second;
        this.onCancel = onCancel;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        V.o_2 composer2 = (V.o_2) composer;
        ((Number) unused).intValue();
        // The lowest bit is always set in this argument: mode 6 becomes 7, and an odd mode such as
        // 5 is passed unchanged.
        int r = V.b_2.v(this.mode | 1);
        ProfileState owner = this.owner;
        d0.c_2 defaultDefaultValue = app.lexicon.ComposableCache.cachedLambda1;
        C7.c_2 second = this.second;
        C7.a_2 onCancel = this.onCancel;
        FishingScreensKt.showBestHaulPanel(owner, onSelect, first, second, onCancel, composer2, r);
        return kotlin.Unit.INSTANCE;
    }
}
