/*
 * Holds a profile dialog's b_2.p values and hands them out under two sets of alias getters: one
 * for the profile dialog body and one for the fish detail panel. Several aliases in the two sets
 * return the same state object, so each view sees the other's writes. The constructor argument
 * picks the start values of the ten fields it assigns.
 */
package app.lexicon;

import V.b_2;
import V.f0_2;
import p7.t_2;

public final class ProfileState {
    public final f0_2 titleText;
    public final f0_2 iconName;
    public final f0_2 isVisible;
    public final f0_2 subtitleText;
    public final f0_2 colorStateA;
    public final f0_2 colorStateB;
    public final f0_2 hintText;
    public final f0_2 shapeState;
    public final f0_2 tooltipText;
    public final f0_2 contentState;
    /** The fish detail dialog also keeps its cancel label, flags and similar fish here. */
    public final f0_2 cancelText = b_2.p("");
    /**
     * Field initialisers run before the constructor body, so these four start as "", false, "" and
     * t_2.a whatever i is.
     */
    public final f0_2 hasExtraAction = b_2.p(Boolean.FALSE);
    public final f0_2 similarTitleText = b_2.p("");
    public final f0_2 similarEntries = b_2.p(t_2.a);

    /**
     * With i == 1, iconName starts as "ic_profile", isVisible as false and the four list states as
     * t_2.a. Any other i gives "" to iconName, isVisible and colorStateA, and false to colorStateB
     * and hintText.
     */
    public ProfileState(int i) {
        switch (i) {
            case 1: {
                this.titleText = b_2.p("");
                this.iconName = b_2.p("ic_profile");
                isVisible = b_2.p(Boolean.FALSE);
                subtitleText = b_2.p("");
                t_2 emptyList = t_2.a;
                colorStateA = b_2.p(emptyList);
                colorStateB = b_2.p(emptyList);
                hintText = b_2.p("");
                shapeState = b_2.p(emptyList);
                this.tooltipText = b_2.p("");
                contentState = b_2.p(emptyList);
                return;
            }
        }
        this.titleText = b_2.p("");
        this.iconName = b_2.p("");
        isVisible = b_2.p("");
        subtitleText = b_2.p("");
        colorStateA = b_2.p("");
        Boolean falseValue = Boolean.FALSE;
        colorStateB = b_2.p(falseValue);
        hintText = b_2.p(falseValue);
        t_2 emptyList = t_2.a;
        shapeState = b_2.p(emptyList);
        this.tooltipText = b_2.p("");
        contentState = b_2.p(emptyList);
    }

    // The profile dialog body reads the same states under these names.
    @SuppressWarnings("unchecked")
    public f0_2<String> getTitle() { return titleText; }
    @SuppressWarnings("unchecked")
    public f0_2<Boolean> getShowBadge() { return isVisible; }
    /**
     * Generic types are erased, so these typed aliases never check what the state actually holds.
     */
    @SuppressWarnings("unchecked")
    public f0_2<java.util.List<InkStat>> getEntries() { return colorStateA; }
    @SuppressWarnings("unchecked")
    public f0_2<java.util.List<AwardRow>> getBadges() { return colorStateB; }
    @SuppressWarnings("unchecked")
    public f0_2<java.util.List<InkChip>> getToggleOptions() { return shapeState; }
    @SuppressWarnings("unchecked")
    public f0_2<String> getToggleTitle() { return hintText; }
    @SuppressWarnings("unchecked")
    public f0_2<java.util.List<InkAction>> getLinkOptions() { return contentState; }
    @SuppressWarnings("unchecked")
    public f0_2<String> getLinkTitle() { return tooltipText; }

    // The fish detail panel (FishingScreensKt.showRecordsPanel) reads these names.
    public f0_2 getStats() { return contentState; }
    public f0_2 getCatchHeader() { return similarTitleText; }
    public f0_2 getCatchOptions() { return similarEntries; }
    public f0_2 getPopulationsVisible() { return hasExtraAction; }
    public f0_2 getPopulationsLabel() { return hintText; }
    public f0_2 getRecordsVisible() { return isVisible; }
    public f0_2 getRecordsLabel() { return cancelText; }
    public f0_2 getCloseLabel() { return tooltipText; }
}
