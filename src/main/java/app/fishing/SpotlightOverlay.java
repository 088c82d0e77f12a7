/*
 * Draws a full-screen tour overlay that dims everything beneath it, cuts a rounded window around
 * highlightRect and shows a card. The card holds a step counter, a title, a scrollable message and
 * two buttons. The constructor builds the whole view tree once, and TourStepController later fills
 * in the texts, the click listeners, highlightedView and targetId. onDraw cuts the window only
 * while highlightActive is set. A TaskRunnable of kind 13 is posted on attach and on every resize,
 * the same task showCurrentStep posts after each step change.
 */
package app.fishing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belrenia.client.R;

import app.async.TaskRunnable;

public final class SpotlightOverlay extends FrameLayout {
    public final LinearLayout card;
    public final Paint clearPaint;
    public final Paint dimPaint;
    /**
     * Set by TourStepController to the current step's anchor view, or to null when no shown view
     * matched.
     */
    public View highlightedView;
    /**
     * onDraw cuts and outlines highlightRect only while this is true; otherwise the whole screen
     * stays dimmed.
     */
    public boolean highlightActive;
    public final RectF highlightRect;
    public final TextView kickerView;
    public final TextView messageView;
    public final TextView primaryButton;
    public final TextView secondaryButton;
    public final ScrollView scrollView;
    public final Paint strokePaint;
    public final TextView titleView;
    public int targetId;

    public SpotlightOverlay(Context context) {
        super(context);
        this.highlightRect = new RectF();
        this.targetId = 1;
        // FrameLayout skips onDraw by default; without this the dim layer and the cut-out would
        // never be painted.
        setWillNotDraw(false);
        // A software layer gives the view its own bitmap. The CLEAR paint in onDraw then leaves
        // transparent pixels that show the screen beneath instead of black.
        setLayerType(1, null);
        // The overlay itself takes no touches, so taps outside the clickable card reach the views
        // below.
        setClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        Paint paint = new Paint(1);
        this.dimPaint = paint;
        paint.setColor(-653059290);
        Paint paint2 = new Paint(1);
        this.clearPaint = paint2;
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Paint paint3 = new Paint(1);
        this.strokePaint = paint3;
        paint3.setStyle(Paint.Style.STROKE);
        // The stroke width and every other size go through dp, so they scale with screen density.
        paint3.setStrokeWidth(dp(2));
        paint3.setColor(Color.parseColor("#FFF6C453"));
        LinearLayout linearLayout = new LinearLayout(context);
        this.card = linearLayout;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(dp(16), dp(16), dp(16), dp(16));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#F71C2634"));
        gradientDrawable.setCornerRadius(dp(18));
        gradientDrawable.setStroke(dp(1), Color.parseColor("#33FFFFFF"));
        linearLayout.setBackground(gradientDrawable);
        linearLayout.setElevation(dp(8));
        // Clickable, so taps on the card are consumed and do not reach the views beneath it.
        linearLayout.setClickable(true);
        TextView textView = new TextView(context);
        this.kickerView = textView;
        textView.setTextColor(Color.parseColor("#C6D3E1"));
        textView.setTextSize(2, 12.0f);
        TextView textView2 = new TextView(context);
        this.titleView = textView2;
        textView2.setTextColor(-1);
        textView2.setTextSize(2, 18.0f);
        textView2.setTypeface(textView2.getTypeface(), 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = dp(8);
        textView2.setLayoutParams(layoutParams);
        ScrollView scrollView = new ScrollView(context);
        this.scrollView = scrollView;
        scrollView.setFillViewport(false);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = dp(8);
        layoutParams2.bottomMargin = dp(12);
        scrollView.setLayoutParams(layoutParams2);
        TextView textView3 = new TextView(context);
        this.messageView = textView3;
        textView3.setTextColor(Color.parseColor("#EAF1F7"));
        textView3.setTextSize(2, 16.0f);
        textView3.setLineSpacing(0.0f, 1.16f);
        // Lets links inside the message text be tapped.
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        scrollView.addView(textView3, new FrameLayout.LayoutParams(-1, -2));
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        // The buttons sit at the trailing edge.
        linearLayout2.setGravity(Gravity.END);
        TextView createButton = createButton(context);
        this.primaryButton = createButton;
        // The constructor labels both buttons; showCurrentStep relabels the second one to finish
        // on the last step.
        createButton.setText(R.string.guide_tour_action_got_it);
        TextView createButton2 = createButton(context);
        this.secondaryButton = createButton2;
        createButton2.setText(R.string.guide_tour_action_skip);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams3.rightMargin = dp(10);
        linearLayout2.addView(createButton, layoutParams3);
        linearLayout2.addView(createButton2, new LinearLayout.LayoutParams(-2, -2));
        linearLayout.addView(textView);
        linearLayout.addView(textView2);
        linearLayout.addView(scrollView);
        linearLayout.addView(linearLayout2);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-1, -2);
        layoutParams4.rightMargin = dp(16);
        layoutParams4.leftMargin = dp(16);
        addView(linearLayout, layoutParams4);
    }

    public final TextView createButton(Context context) {
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.tour_button_primary_bg);
        textView.setClickable(true);
        textView.setFocusable(true);
        // The minimum size keeps each button at least 48dp tall and 104dp wide.
        textView.setGravity(Gravity.CENTER);
        textView.setMinHeight(dp(48));
        textView.setMinWidth(dp(104));
        textView.setPadding(dp(16), 0, dp(16), 0);
        textView.setTextColor(-1);
        textView.setTypeface(textView.getTypeface(), 1);
        return textView;
    }

    public final int dp(int i) {
        // Converts density-independent pixels to whole pixels; for example, 16 at density 2.0
        // gives 32.
        return Math.round(TypedValue.applyDimension(1, i, getResources().getDisplayMetrics()));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new TaskRunnable(this, 13));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), this.dimPaint);
        if (this.highlightActive) {
            RectF rectF = this.highlightRect;
            // The cut-out and its outline share an 18dp corner radius, matching the card's
            // corners.
            float dp = dp(18);
            float dp2 = dp(18);
            Paint paint = this.clearPaint;
            // Drawn over the dim rectangle, the CLEAR paint erases it inside the rounded rect, and
            // the stroke then rings the opening.
            canvas.drawRoundRect(rectF, dp, dp2, paint);
            canvas.drawRoundRect(rectF, dp(18), dp(18), this.strokePaint);
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // post delays the task until the current layout pass has finished, so it sees the new
        // size.
        post(new TaskRunnable(this, 13));
    }
}
