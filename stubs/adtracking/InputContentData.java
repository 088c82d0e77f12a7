// Stands in for AndroidX Core's InputContentInfoCompat below API 25: the three values kept as they are.
package adtracking;

import android.content.ClipDescription;
import android.net.Uri;

public class InputContentData {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    public InputContentData(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
