/*
 * Immutable rectangle value with left, top, width and height. equals compares all four fields one
 * by one, and toString prints them in that order.
 */
package app.lexicon;

import app.solrilin.JsonUtils;

public final class HighlightBounds {

    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public HighlightBounds(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HighlightBounds)) {
            return false;
        }
        HighlightBounds other = (HighlightBounds) obj;
        if (this.left != other.left) return false;
        if (this.top != other.top) return false;
        if (this.width != other.width) return false;
        return this.height == other.height;
    }

    @Override
    public final int hashCode() {
        // The hash starts from left * 31, since Integer.hashCode returns the value itself. It
        // feeds top and then width through JsonUtils.hashStep with multiplier 31, each step taking
        // the previous result, and adds height last.
        int l = Integer.hashCode(this.left) * 31;
        int i1 = JsonUtils.hashStep(this.top, l, 31);
        int i2 = JsonUtils.hashStep(this.width, i1, 31);
        return Integer.hashCode(this.height) + i2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HighlightBounds(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        // The builder, the height and the closing parenthesis go to JsonUtils.appendToString,
        // whose result is returned.
        return JsonUtils.appendToString(this.height, ")", sb);
    }
}
