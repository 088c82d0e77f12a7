// Stands in for emoji2's MetadataRepo: the emoji typeface and its metadata.
package emojidata;

import android.graphics.Typeface;

public class MetadataRepository {
    public final Typeface typeface;
    public final Object metadata;

    public MetadataRepository(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
