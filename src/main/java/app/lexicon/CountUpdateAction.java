/*
 * Walks the feed rows in items.alignmentState, looks up each row's count by key in counts, and
 * reports every positive count multiplied by 100 to onUpdate as a (key, value) pair. The local v
 * records whether any row was reported.
 */
package app.lexicon;

import java.util.Iterator;
import java.util.List;

import C7.a_2;

import C7.e_2;

import f0.t_2;

import kotlin.Unit;

public final class CountUpdateAction implements a_2 {

    public final PanelState items;
    public final a_2 onChanged;
    public final t_2 counts;
    public final e_2 onUpdate;

    public CountUpdateAction(PanelState items, a_2 onChanged, t_2 counts, e_2 onUpdate) {

        this.items = items;
        this.onChanged = onChanged;
        this.counts = counts;
        this.onUpdate = onUpdate;
    }

    @Override
    public final Object invoke() {
        int i1;

        int v = 0;
        List value = (List) items.alignmentState.getValue();

        Iterator iterator = value.iterator();
        while (iterator.hasNext()) {
            FeedRowUi nextItem = (FeedRowUi) iterator.next();
            String nextKey = nextItem.key;

            Object obj1 = counts.get(nextKey);
            Integer num = (Integer) obj1;

            // A key missing from counts is treated as 0 and skipped; e.g. a count of 3 yields 300
            // and is reported, while a count of 0 or a negative count is not.
            if (num != null) {
                i1 = num.intValue();
            } else {
                i1 = 0;
            }
            int product = i1 * 100;
            if (product > 0) {
                nextKey = nextItem.key;
                Integer nextKeyInteger = Integer.valueOf(product);
                onUpdate.invoke(nextKey, nextKeyInteger);
                v = 1;
            }
        }

        // Notifies once if at least one row was updated.
        if (v != 0) {
            onChanged.invoke();
        }
        return Unit.INSTANCE;
    }
}
