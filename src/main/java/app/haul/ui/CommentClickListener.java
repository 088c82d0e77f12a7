/*
 * Click handler that opens a reaction-choice dialog for the haul shown in a HaulInfoDialog. It
 * acts at most once per dialog: the owner's reactionShown flag and the disabled label block repeat
 * taps. A tap is ignored after an emotion was sent, or when the dialog now shows a different haul
 * id. The chosen result is handled by a HaulActionCallback and a SubscriptionTask, both built with
 * the same haul id and label.
 */
package app.haul.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.belrenia.billing.SubscriptionTask;
import app.belrenia.ui.CommentCatalog;
import app.client.ui.HaulActionCallback;
import app.util.CommonUtils;

import com.belrenia.client.BelreniaApp;

import java.util.List;

public final class CommentClickListener implements View.OnClickListener {
    public final List items;
    public final BelreniaApp app;
    public final TextView label;
    public final boolean flag;
    public final int index;
    public final long itemId;
    public final long currentId;
    public final HaulInfoDialog owner;

    public CommentClickListener(HaulInfoDialog owner, long itemId, TextView label, boolean flag, List items, long currentId, BelreniaApp app, int index) {
        this.owner = owner;
        this.itemId = itemId;
        this.label = label;
        this.flag = flag;
        this.items = items;
        this.currentId = currentId;
        this.app = app;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        HaulInfoDialog dialogInfo = owner;
        // owner.haulId differing from itemId means the dialog has moved on from the haul this
        // listener was created for.
        if (dialogInfo.emotionSent || dialogInfo.reactionShown || owner.haulId != itemId) return;
        // Set before the dialog opens, so a second quick tap returns at the check above.
        dialogInfo.reactionShown = true;
        label.setEnabled(false);
        Activity act = owner.activity;
        // When flag is set the supplied items are used; otherwise the haul_comments catalog
        // entries are used, with reactionKeys passed as the default.
        List list = flag
                ? items
                : CommentCatalog.entriesOrDefault(act, "haul_comments", CommentCatalog.reactionKeys);
        CommonUtils.showConsentDialog(act, 2131821181, list,
                new HaulActionCallback(owner, itemId, currentId, app, index, label),
                new SubscriptionTask(owner, itemId, label, 3));
    }
}
