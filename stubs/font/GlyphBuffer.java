// Stands in for emoji2's metadata repository as a span draws from it: the typeface and the emoji chars.
package font;

public class GlyphBuffer {
    public Object typeface;
    public Object chars;
}
