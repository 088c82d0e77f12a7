package app.solrilin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Plain information dialogs (title, optional subtitle and picture, message, one button) and the
 * bait size range a rod throws well.
 */
public final class AlertHelper {

    private AlertHelper() {
    }

    /** The bait sizes a rod handles: from its power (centre, power / 1000, at least 1) widened by its tip. */
    public static final class Range {
        public final int low;
        public final int high;

        public Range(int low, int high) {
            this.low = low;
            this.high = high;
        }
    }

    public static Range computeRange(int power, int tip) {
        int centre = Math.max(1, Math.round(power / 1000f));
        int spread = Math.max(1, Math.round(centre * Math.max(0, Math.min(100, tip)) / 100f));
        return new Range(Math.max(1, centre - spread), centre + spread);
    }

    /**
     * Shows title, an optional subtitle, the message and, when imageUrl is given, the picture
     * (iconRes while it loads or without a url); one OK button closes it.
     */
    public static Dialog showInfoDialog(Activity activity, CharSequence title, CharSequence subtitle, CharSequence message, String imageUrl, int iconRes) {
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        body.setPadding(pad, pad / 2, pad, 0);
        if (iconRes != 0 || !TextUtils.isEmpty(imageUrl)) {
            ImageView image = new ImageView(activity);
            image.setAdjustViewBounds(true);
            if (iconRes != 0) image.setImageResource(iconRes);
            if (!TextUtils.isEmpty(imageUrl)) Glide.with(image).load(imageUrl).into(image);
            body.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 6));
        }
        if (!TextUtils.isEmpty(subtitle)) {
            TextView sub = new TextView(activity);
            sub.setText(subtitle);
            sub.setTextSize(16f);
            body.addView(sub);
        }
        TextView text = new TextView(activity);
        text.setText(message);
        text.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        body.addView(text);
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(body)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** A titled section text with one button of the given label. */
    public static Dialog showSectionDialog(Activity activity, CharSequence title, CharSequence buttonText, CharSequence message, String imageUrl, int iconRes) {
        Dialog dialog = showInfoDialog(activity, title, null, message, imageUrl, iconRes);
        if (dialog instanceof AlertDialog && !TextUtils.isEmpty(buttonText) && ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setText(buttonText);
        }
        return dialog;
    }
}
