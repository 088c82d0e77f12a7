// Stands in for the shrunk androidx.compose.ui.text.ParagraphInfo: a is its paragraph.
package O0;

public class r_2 {
    public final O0.Paragraph a;

    public r_2(O0.Paragraph paragraph) {
        this.a = paragraph;
    }
}
