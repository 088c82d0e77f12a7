/*
 * Holds a panel's b_2.p values and exposes them in two ways. Typed get and set pairs convert plain
 * values for the friends screen, and raw alias getters serve the form rows and the feed panel. The
 * constructor argument decides the start values. Several aliases share one state, so a setter
 * under one name changes what another getter returns.
 */
package app.lexicon;

import V.b_2;
import V.f0_2;
import p7.t_2;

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
     * With i == 1, every text starts as "", countValue as 0, and iconState and alignmentState as
     * t_2.a. Any other i stores "" in countValue, 0 in subtitleText, detailText and labelText, and
     * "%s" in buttonText and iconState.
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
                return;
            }
        }
        this.titleText = b_2.p("");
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

    // The friends screen writes plain values; the form rows read the states under other names.
    public String getTitle() { return String.valueOf(titleText.getValue()); }
    /**
     * The text getters pass the value through String.valueOf, so a non-String value is turned into
     * text. For example, after new PanelState(0), getWaterName reads the Integer 0 in detailText
     * and returns "0".
     */
    @SuppressWarnings("unchecked")
    public void setTitle(String value) { titleText.setValue(value); }
    public String getButtonIcon() { return String.valueOf(buttonText.getValue()); }
    @SuppressWarnings("unchecked")
    public void setButtonIcon(String value) { buttonText.setValue(value); }
    /**
     * getCount needs countValue to hold a Number. The constructor for any i other than 1 stores ""
     * there, so setCount must run before getCount or the cast throws ClassCastException.
     */
    public int getCount() { return ((Number) countValue.getValue()).intValue(); }
    @SuppressWarnings("unchecked")
    public void setCount(int value) { countValue.setValue(value); }
    public String getWaterName() { return String.valueOf(detailText.getValue()); }
    @SuppressWarnings("unchecked")
    public void setWaterName(String value) { detailText.setValue(value); }
    public String getHint() { return String.valueOf(hintText.getValue()); }
    @SuppressWarnings("unchecked")
    public void setHint(String value) { hintText.setValue(value); }
    public String getLabel() { return String.valueOf(labelText.getValue()); }
    @SuppressWarnings("unchecked")
    public void setLabel(String value) { labelText.setValue(value); }
    /**
     * getFriends and setFriends use iconState, the same state getWeightLabelFormat returns. The
     * requests use alignmentState, which getRows and getChips also return.
     */
    public java.util.List getFriends() { return (java.util.List) iconState.getValue(); }
    @SuppressWarnings("unchecked")
    public void setFriends(java.util.List value) { iconState.setValue(value); }
    public java.util.List getRequests() { return (java.util.List) alignmentState.getValue(); }
    @SuppressWarnings("unchecked")
    public void setRequests(java.util.List value) { alignmentState.setValue(value); }
    public f0_2 getIconRes() { return countValue; }
    public f0_2 getRows() { return alignmentState; }

    // The feed panel (FishingScreensKt.showFeedPanel) reads these names.
    public f0_2 getChips() { return alignmentState; }
    /**
     * getWeightFormat returns buttonText, so setButtonIcon changes it. For any i other than 1,
     * both weight formats start as "%s".
     */
    public f0_2 getWeightFormat() { return buttonText; }
    public f0_2 getWeightLabelFormat() { return iconState; }
}
