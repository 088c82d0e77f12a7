/*
 * Holds one RecordsActivity reference, set once at construction and never changed.
 */
package app.client.ui;

import com.belrenia.client.ui.RecordsActivity;

public final class RecordsHolder {
    public final RecordsActivity activity;

    public RecordsHolder(RecordsActivity activity){
        this.activity = activity;
    }
}
