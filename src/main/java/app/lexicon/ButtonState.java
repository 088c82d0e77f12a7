/*
 * Holds seven b_2.p values for a button element. Screens read them through the public fields or
 * through the alias getters. Text fields start as "", countValue starts as 0, and colorState and
 * shapeState start from the same t_2.a object.
 */
package app.lexicon;

import V.b_2;
import V.f0_2;
import p7.t_2;

public final class ButtonState {
    public final f0_2 titleText;
    public final f0_2 subtitleText;
    public final f0_2 hintText;
    public final f0_2 captionText;
    public final f0_2 countValue;
    public final f0_2 colorState;
    public final f0_2 shapeState;

    /**
     * Both branches give the fields the same start values. Case 1 returns early because each final
     * field may be assigned only once; any other i falls through to the second block.
     */
    public ButtonState(int i) {
        switch (i) {
            case 1: {
                this.titleText = b_2.p("");
                subtitleText = b_2.p("");
                hintText = b_2.p("");
                captionText = b_2.p("");
                countValue = b_2.p(0);
                t_2 emptyList = t_2.a;
                colorState = b_2.p(emptyList);
                shapeState = b_2.p(emptyList);
                return;
            }
        }
        this.titleText = b_2.p("");
        subtitleText = b_2.p("");
        hintText = b_2.p("");
        captionText = b_2.p("");
        countValue = b_2.p(0);
        b_2.p("");
        t_2 emptyList = t_2.a;
        colorState = b_2.p(emptyList);
        shapeState = b_2.p(emptyList);
    }

    // Other screens read the same states under these names.
    public f0_2 getIconState() { return countValue; }
    public f0_2 getDescriptionText() { return subtitleText; }
    /**
     * getIconRes and getIconState both return countValue, and getDescriptionText and getSubtitle
     * share subtitleText. A write through one alias therefore shows up in the other.
     */
    public f0_2 getIconRes() { return countValue; }
    public f0_2 getTitle() { return titleText; }
    public f0_2 getSubtitle() { return subtitleText; }
    public f0_2 getDetail() { return hintText; }
    public f0_2 getNote() { return captionText; }
    public f0_2 getOptions() { return colorState; }
    public f0_2 getActions() { return shapeState; }
}
