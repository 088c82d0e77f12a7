/*
 * Reacts to a choice in a sound spinner. A disallowed position is reverted and an error dialog is
 * shown. An allowed one is recorded and, when its key differs from the saved key, saved locally
 * and remotely before the onSelected callback runs. The one-element int arrays act as mutable
 * slots shared with the code that built the spinner, and the adapter is then notified so its rows
 * rebind.
 */
package app.belrenia.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.ui.InstanceActivityTask;

import com.belrenia.client.ui.BaseActivity;

import app.compose.util.ComposeHelpers;

import java.util.List;

import app.haul.ui.DispatchRunnable;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final List items;
    public final boolean enabled;
    public final Spinner spinner;
    public final int[] selectionHolder;
    public final BaseActivity activity;
    public final int[] positionHolder;
    public final InstanceActivityTask onSelected;
    public final SpinnerSelectionAdapter adapter;

    public SpinnerItemSelectedListener(List items, boolean enabled, Spinner spinner, int[] selectionHolder, BaseActivity activity, int[] positionHolder, InstanceActivityTask onSelected, SpinnerSelectionAdapter adapter) {
        this.items = items;
        this.enabled = enabled;
        this.spinner = spinner;
        this.selectionHolder = selectionHolder;
        this.activity = activity;
        this.positionHolder = positionHolder;
        this.onSelected = onSelected;
        this.adapter = adapter;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // Positions outside the item list, including the -1 a spinner can report, are ignored.
        if (position >= 0 && position < this.items.size()) {
            if (!RingtoneCatalog.isAllowed(position, this.enabled)) {
                // Restore the previous selection
                this.spinner.post(new DispatchRunnable(2, this.spinner, this.selectionHolder));
                // The dialog appears at once while the restore waits in the spinner's message
                // queue; the holders are left at the previous position.
                ComposeHelpers.showErrorDialog(this.activity, this.activity.getString(2131822062));
                return;
            }
            SoundEntry soundEntry = (SoundEntry) this.items.get(position);
            String savedKey = AppUtils.getBiteSoundKey(this.activity);
            // Both holders are updated even when the key is unchanged, so reselecting the same
            // sound only redraws.
            this.selectionHolder[0] = position;
            this.positionHolder[0] = position;
            // Keys are compared ignoring case, so a saved key that differs only in case counts as
            // already selected and causes no save or callback.
            if (!soundEntry.key.equalsIgnoreCase(savedKey)) {
                AppUtils.saveBiteSoundKey(this.activity, soundEntry.key);
                AppUtils.saveBiteSoundKeyRemote(this.activity, soundEntry.key);
                InstanceActivityTask instanceActivityTask = this.onSelected;
                if (instanceActivityTask != null) {
                    instanceActivityTask.run();
                }
            }
            // Runs for every allowed in-range selection so the adapter rebinds its rows against
            // the updated selection.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
