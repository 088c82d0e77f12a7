/*
 * Value object carrying one weight adjustment that FontResolver adds to requested weights. Two
 * instances with the same adjustment are equal and have the same hash.
 */
package app.font;

import V.d0_2;

/**
 * Shifts requested font weights by a fixed amount.
 */
public final class FontWeightInterceptor implements ImageLoadListener {

    /**
     * May be negative to lighten weights; FontResolver clamps the shifted weight to 1..1000.
     */
    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FontWeightInterceptor)) return false;
        FontWeightInterceptor that = (FontWeightInterceptor) other;
        return this.fontWeightAdjustment == that.fontWeightAdjustment;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        return d0_2.l(new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment="), this.fontWeightAdjustment, ')');
    }
}
