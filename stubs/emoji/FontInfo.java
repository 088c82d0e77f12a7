// Stands in for AndroidX Core's FontsContractCompat.FontInfo: a font file and the fetch result.
package emoji;

import android.net.Uri;

public class FontInfo {
    public final Uri uri;
    public final int resultCode;

    public FontInfo(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
