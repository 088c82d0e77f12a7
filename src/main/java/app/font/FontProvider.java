/*
 * Contract for building a Typeface from a numeric weight, or from a family together with a weight
 * and style.
 */
package app.font;

import android.graphics.Typeface;

/**
 * Provider of typeface
 */
public interface FontProvider {
    public Typeface createTypefaceByWeight(int fontWeight, EmotionKeys weight);

    public Typeface createTypeface(AdCallback family, EmotionKeys weight, int style);
}
