package app.lexicon;

import V.b_2;
import V.f0_2;
import p7.t_2;

/**
 * Several field types depend on the constructor argument, so readers must cast according to the
 * variant that was built.
 */
public final class PanelState {
    public final f0_2 titleText;
    public final f0_2 countValue;
    public final f0_2 subtitleText;
    public final f0_2 detailText;
    public final f0_2 hintText;
    public final f0_2 labelText;
    public final f0_2 buttonText;
    public final f0_2 iconState;
    public final f0_2 alignmentState;

    /**
     * Only 1 selects the first variant. Every other value, including 0 and negatives, takes the
     * second.
     */
    public PanelState(int i) {
        switch (i) {
            case 1: {
                this.titleText = b_2.p("");
                countValue = b_2.p(0);
                subtitleText = b_2.p("");
                detailText = b_2.p("");
                hintText = b_2.p("");
                labelText = b_2.p("");
                buttonText = b_2.p("");
                t_2 emptyList = t_2.a;
                iconState = b_2.p(emptyList);
                alignmentState = b_2.p(emptyList);
                // This return keeps the final fields from being assigned a second time below.
                // Without it the class would not compile.
                return;
            }
        }
        this.titleText = b_2.p("");
        // Here countValue holds an empty string, while subtitleText, detailText and labelText hold
        // the Integer 0. That is the reverse of the first variant's types.
        countValue = b_2.p("");
        Integer zero = 0;
        subtitleText = b_2.p(zero);
        detailText = b_2.p(zero);
        hintText = b_2.p("");
        labelText = b_2.p(zero);
        buttonText = b_2.p("%s");
        iconState = b_2.p("%s");
        alignmentState = b_2.p(t_2.a);
    }
}
