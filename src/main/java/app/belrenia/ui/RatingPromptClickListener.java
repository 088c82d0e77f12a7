/*
 * Handles a tap that postpones the rating prompt. It dismisses the dialog and picks the next stage
 * whose point threshold the user has not yet reached. It saves that stage per user in shared
 * preferences, or marks the prompt done once no stage is left.
 */
package app.belrenia.ui;

import android.content.Context;
import android.view.View;

import com.belrenia.client.ui.BaseActivity;

import dialog.AppDialog;

public final class RatingPromptClickListener implements View.OnClickListener {
    public final AppDialog dialog;
    public final BaseActivity activity;
    public final long userId;
    public final int stage;
    public final int points;

    public RatingPromptClickListener(
            AppDialog dialog,
            BaseActivity activity,
            long userId,
            int stage,
            int points) {
        this.dialog = dialog;
        this.activity = activity;
        this.userId = userId;
        this.stage = stage;
        this.points = points;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        int i = this.stage + 1;
        // Skip the stages whose point threshold is already reached.
        while (true) {
            if (i > 2) {
                break;
            }
            // Stage 1 needs 2000 points and stage 2 needs 3000; any other i, which can only be
            // below 1 when stage is negative, uses 1001.
            int threshold = i == 1 ? 2000 : i == 2 ? 3000 : 1001;
            if (this.points < threshold) {
                break;
            } else {
                i++;
            }
        }
        // From stage 0 with 2500 points, i=1 passes 2000 and i=2 stops at 3000, so 2 is saved;
        // with 3500 points i reaches 3 and the prompt is marked done.
        if (i > 2) {
            RatingPrompt.markRatingDone(this.activity, this.userId);
        } else {
            this.activity.getSharedPreferences("belrenia_rating_prompt", Context.MODE_PRIVATE).edit().putInt("next_stage_user_" + this.userId, i).apply();
        }
    }
}
