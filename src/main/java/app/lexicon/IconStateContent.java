/*
 * Draws one icon slot from an index and a size, reading sortLabel and isExpanded from a
 * HaulFilterState. An index of 0 or below draws the fixed ic_ok_transparent_inverted icon. A
 * positive index draws drawIconState with a selected value that is nonzero only for the sorted
 * index.
 */
package app.lexicon;

public final class IconStateContent implements C7.g_2 {

    public final HaulFilterState viewModel;

    public IconStateContent(HaulFilterState viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object a, Object b, Object composer, Object flags) {
        int index = ((Number) a).intValue();
        int size = ((Number) b).intValue();
        V.o_2 act = (V.o_2) composer;

        int flagsInt = ((Number) flags).intValue();
        int mask = flagsInt;

        // Bits left unset in flags are filled from act.e: 4 or 2 for index, and 32 or 16 for size.
        // For flags 128 with both false, mask is 146, and only then can act.B() end the call
        // early.
        if ((flagsInt & 6) == 0) {
            mask = flagsInt | (act.e(index) ? 4 : 2);
        }
        if ((flagsInt & 48) == 0) {
            mask |= act.e(size) ? 32 : 16;
        }

        // Nothing changed and the composer may skip this group.
        if ((mask & 147) == 146 && act.B()) {
            act.R();
            return kotlin.Unit.INSTANCE;
        }

        // For index 3 with sortLabel 3 and isExpanded 2, selected is 2; with sortLabel 5 it stays
        // 0.
        int selected = 0;
        if (index > 0 && index == ((Number) this.viewModel.sortLabel.getValue()).intValue()) {
            selected = ((Number) this.viewModel.isExpanded.getValue()).intValue();
        }

        // Each branch calls W with its own constant before drawing, and p(false) follows either
        // branch. For mask 146, drawIcon gets (146 & 112) | 6 = 22 and drawIconState gets 146 &
        // 126 = 18.
        if (index <= 0) {
            act.W(1097723736);
            ComposableCalls.drawIcon("ic_ok_transparent_inverted", size, 0, act, (mask & 112) | 6, 4);
        } else {
            act.W(1097725349);
            ComposableCalls.drawIconState(index, size, selected, act, (mask & 126), 0);
        }
        act.p(false);
        return kotlin.Unit.INSTANCE;
    }

}
