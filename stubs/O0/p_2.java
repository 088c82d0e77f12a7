// Stands in for the shrunk androidx.compose.ui.text.MultiParagraph: h its paragraph infos.
package O0;

import java.util.ArrayList;

public class p_2 {
    public final ArrayList<r_2> h = new ArrayList<>();
}
