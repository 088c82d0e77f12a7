// Stands in for AndroidX Core's ContentInfoCompat.Compat (shrunk name): k the platform info, b its clip, j its flags, p its source.
package A1;

import android.content.ClipData;
import android.view.ContentInfo;

public interface f_2 {
    ContentInfo k();

    ClipData b();

    int j();

    int p();
}
