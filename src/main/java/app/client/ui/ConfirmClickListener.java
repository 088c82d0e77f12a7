/*
 * Handles a click on a player entry. When enabled is false it shows no dialog. Otherwise isMine
 * chooses the title, the message (with the name formatted in) and the background.
 * AlertDialogFactory.showDialog then opens a confirmation whose callback is a ReleaseUserTask for
 * the activity, isMine, name and itemId.
 */
package app.client.ui;

import android.view.View;

import app.ads.CacheRefreshTask;
import app.dialog.AlertDialogFactory;
import com.belrenia.client.ui.InstanceActivity;

/**
 * Klick auf einen Spieler-Eintrag: zeigt je nach isMine den passenden
 * Bestaetigungs-Dialog.
 */
public final class ConfirmClickListener implements View.OnClickListener {

    public final InstanceController owner;
    public final boolean enabled;
    public final String name;
    public final int itemId;
    public final boolean isMine;

    public ConfirmClickListener(InstanceController owner, boolean enabled, String name,
                                int itemId, boolean isMine) {
        this.owner = owner;
        this.enabled = enabled;
        this.name = name;
        this.itemId = itemId;
        this.isMine = isMine;
    }

    @Override
    public void onClick(View v) {
        InstanceActivity ac = owner.activity;
        if (!enabled) {
            ac.getStringSafe(2131821909);
            return;
        }
        String title = isMine
                ? ac.getStringSafe(2131821913)
                : ac.getStringSafe(2131821912);
        String msg = isMine
                ? ac.getStringSafe(2131821911, name)
                : ac.getStringSafe(2131821910, name);
        String title2 = ac.getStringSafe(2131820573);
        String confirmText = ac.getStringSafe(2131820575);
        int bgRes = isMine ? 2131165538 : 2131165513;
        // The callback gets the same isMine, name and itemId, so confirming acts on the entry that
        // was clicked.
        ReleaseUserTask callback = new ReleaseUserTask(
                ac, isMine, name, itemId);
        AlertDialogFactory.showDialog(ac, title, msg, title2, 2131165414,
                new CacheRefreshTask(6), confirmText, bgRes, callback);
    }
}
