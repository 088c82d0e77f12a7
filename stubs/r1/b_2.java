// Stands in for a font request callback (shrunk name): h gets the loaded typeface.
package r1;

import android.graphics.Typeface;

public class b_2 {
    public Typeface typeface;

    public void h(Typeface typeface) {
        this.typeface = typeface;
    }
}
