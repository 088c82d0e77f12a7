/*
 * Holds the rewards of one closed haul dialog and turns them into a single line of text.
 * describe() joins the xp, money and score parts. show() calls describe(), then adds that text as
 * a new TextView to the instance screen and posts a TextRevealTask on it. show() must run on the
 * UI thread, because it adds a view and reads the activity's state.
 */
package app.haul.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.client.ui.TextRevealTask;

import com.belrenia.client.R;
import com.belrenia.client.ui.InstanceActivity;

/**
 * What a closed haul dialog earned: xp, money and score, whether the fish was sold and whether the
 * money carried a bonus. Shown once over the instance screen as a rising line of text.
 */
public final class RewardSummary {
    /**
     * Only a value above 0 is listed; zero or negative xp leaves the xp part out.
     */
    public final int xp;
    public final int money;
    public final int score;
    public final boolean sold;
    /**
     * Chooses the bonus string resource for the money part; it has no effect when money is 0 or
     * less.
     */
    public final boolean moneyBonus;

    public RewardSummary(int xp, int money, int score, boolean sold, boolean moneyBonus) {
        this.xp = xp;
        this.money = money;
        this.score = score;
        this.sold = sold;
        this.moneyBonus = moneyBonus;
    }

    /** "+12 XP  +300 coins  +45 points"; only the non-zero parts are listed. */
    public String describe(InstanceActivity activity) {
        // Each part after the first is preceded by two spaces. Example: xp 0, money 300 and score
        // -5 give the money string, then two spaces, then the score string filled with "-5".
        StringBuilder sb = new StringBuilder();
        if (xp > 0) sb.append(activity.getStringSafe(R.string.reward_summary_xp, xp));
        if (money > 0) {
            if (sb.length() > 0) sb.append("  ");
            sb.append(activity.getStringSafe(moneyBonus ? R.string.reward_summary_money_bonus : R.string.reward_summary_money, money));
        }
        // Unlike xp and money, a negative score is still listed. A positive score gets an explicit
        // "+", and a negative one keeps the minus from its own number.
        if (score != 0) {
            if (sb.length() > 0) sb.append("  ");
            sb.append(activity.getStringSafe(R.string.reward_summary_score, (score > 0 ? "+" : "") + score));
        }
        return sb.toString();
    }

    public void show(InstanceActivity activity, View root) {
        // Prefers the activity's content frame, then falls back to root only when root is a
        // ViewGroup; otherwise there is nowhere to add the line.
        ViewGroup container = activity.contentFrame != null ? activity.contentFrame : root instanceof ViewGroup ? (ViewGroup) root : null;
        String text = describe(activity);
        // Adds nothing when every reward is zero (empty text) or the activity is going away, so no
        // view is attached to a dying window.
        if (container == null || TextUtils.isEmpty(text) || activity.isFinishing() || activity.isDestroyed()) return;
        TextView line = new TextView(activity);
        line.setText(text);
        // A sold fish gets a fixed accent colour; otherwise the text is white.
        line.setTextColor(sold ? Color.parseColor("#FFFFD54F") : Color.WHITE);
        line.setTextSize(18f);
        line.setShadowLayer(activity.dp(2), 0f, activity.dp(1), Color.BLACK);
        // The line starts fully transparent. The posted TextRevealTask receives it with offsets 0
        // and -80 dp and the container, and runs only after the view is added and the queue
        // reaches it.
        line.setAlpha(0f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        container.addView(line, lp);
        line.post(new TextRevealTask(line, 0, -activity.dp(80), container));
    }
}
