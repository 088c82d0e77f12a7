package app.window;

import app.haul.ui.TransactionCallback;
import app.lexicon.StringCallback2;
import app.lexicon.StringPairCallback;

/**
 * The callbacks a sheet or dialog gets where the screen needs no answer, chosen by code: 15 marks
 * the help tour's end, 18 the tour sheet's row taps (the sheet keeps the selection itself), 19
 * the item dialog before show() sets its real close callback, 20 the close button of the method
 * sheet (the sheet closes itself). Each records the last key it was handed.
 */
public final class CodeCallback implements StringCallback2, StringPairCallback, TransactionCallback {
    public final int code;
    public String lastKey;

    public CodeCallback(int code) {
        this.code = code;
    }

    @Override
    public void onItemSelected(String item) {
        lastKey = item;
    }

    @Override
    public void onEntryChanged(String key, String value) {
        lastKey = key;
    }

    @Override
    public void onAction(int quantity, String itemName, String action, String detail) {
        lastKey = action;
    }
}
