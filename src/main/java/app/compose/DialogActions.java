package app.compose;

import app.lexicon.StringCallback2;

/**
 * The button actions of a message dialog, chosen by kind. Kind 18 is the error report: its only
 * button ("ok") just closes the dialog.
 */
public final class DialogActions implements StringCallback2 {
    public final int kind;
    public String lastAction = "";

    public DialogActions(int kind) {
        this.kind = kind;
    }

    @Override
    public void onItemSelected(String item) {
        lastAction = item == null ? "" : item;
    }
}
