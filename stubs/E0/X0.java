// Stands in for Compose UI text's paint helpers: B and c give the next and previous cursor positions of a text run.
package E0;

import android.graphics.Paint;
import android.text.TextPaint;

public final class X0 {
    private X0() {
    }

    public static int B(TextPaint paint, CharSequence text, int length, int offset) {
        return paint.getTextRunCursor(text, 0, length, false, offset, Paint.CURSOR_AFTER);
    }

    public static int c(TextPaint paint, CharSequence text, int length, int offset) {
        return paint.getTextRunCursor(text, 0, length, false, offset, Paint.CURSOR_BEFORE);
    }
}
