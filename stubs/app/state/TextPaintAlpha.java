// Stands in for Compose UI text's paint alpha helper.
package app.state;

import android.text.TextPaint;

public final class TextPaintAlpha {
    private TextPaintAlpha() {
    }

    public static void setAlpha(TextPaint paint, float alpha) {
        DrawHelper.applyAlpha(paint, alpha);
    }
}
