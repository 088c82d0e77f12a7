/*
 * Runnable that runs one RecordsActivity step later. Mode 0 refreshes the lists, and any other
 * mode requests the catalog if the activity needs it; the mode is fixed at construction.
 */
package app.client.ui;

import com.belrenia.client.ui.RecordsActivity;

public final class RecordsActionTask implements Runnable {
    public final int mode;
    public final RecordsActivity activity;

    public RecordsActionTask(RecordsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        RecordsActivity recordsActivity = activity;

        switch (mode) {
            case 0:
                recordsActivity.refreshLists();
                return;
            default:
                recordsActivity.requestCatalogIfNeeded();
                return;
        }
    }
}
