/*
 * Holds the home and profile screen state as fifty-four b_2.p values created with the object.
 * overviewTitle starts as "overview", errorText as "undefined", languageCode as t_2.a and
 * userLevel as 0. isEnabled and isDefault start true, the other four booleans start false, and the
 * rest start as empty strings. The tab name is read back through getOverviewTitle and currentTab.
 * The profile screen reads many of the same objects through the typed alias getters, so a write
 * through a field and a write through its alias are one change.
 */
package app.lexicon;

import V.b_2;
import V.f0_2;
import p7.t_2;

public final class HomeState {
    /**
     * Because overviewTitle starts as "overview", currentTab reports that tab until some code
     * writes another value.
     */
    public final f0_2 overviewTitle = b_2.p("overview");
    public final f0_2 nameText = b_2.p("");
    public final f0_2 emailText = b_2.p("");
    public final f0_2 phoneText = b_2.p("");
    public final f0_2 addressText = b_2.p("");
    public final f0_2 cityText = b_2.p("");
    public final f0_2 countryText = b_2.p("");
    public final f0_2 zipText = b_2.p("");
    public final f0_2 stateText = b_2.p("");
    public final f0_2 websiteText = b_2.p("");
    public final f0_2 companyText = b_2.p("");
    public final f0_2 jobText = b_2.p("");
    public final f0_2 bioText = b_2.p("");
    public final f0_2 isLoggedIn = b_2.p(false);
    public final f0_2 avatarUrl = b_2.p("");
    public final f0_2 bannerUrl = b_2.p("");
    public final f0_2 profileUrl = b_2.p("");
    public final f0_2 userLevel = b_2.p(0);
    public final f0_2 statusText = b_2.p("");
    public final f0_2 tagText = b_2.p("");
    public final f0_2 isVerified = b_2.p(false);
    public final f0_2 descriptionText = b_2.p("");
    public final f0_2 noteText = b_2.p("");
    public final f0_2 remarkText = b_2.p("");
    public final f0_2 commentText = b_2.p("");
    public final f0_2 reviewText = b_2.p("");
    public final f0_2 errorText = b_2.p("undefined");
    public final f0_2 footerText = b_2.p("");
    public final f0_2 headerText = b_2.p("");
    public final f0_2 labelText = b_2.p("");
    public final f0_2 hintText = b_2.p("");
    public final f0_2 captionText = b_2.p("");
    /**
     * languageCode starts as t_2.a, and getFriendSections hands it out typed as a list of
     * ProfileFriendSection. Generics are erased, so the element type is never checked when a value
     * is stored here.
     */
    public final f0_2 languageCode = b_2.p(t_2.a);
    public final f0_2 sortText = b_2.p("");
    public final f0_2 filterText = b_2.p("");
    public final f0_2 searchText = b_2.p("");
    public final f0_2 isEnabled = b_2.p(true);
    public final f0_2 pageText = b_2.p("");
    public final f0_2 sectionText = b_2.p("");
    public final f0_2 actionText = b_2.p("");
    public final f0_2 isSelected = b_2.p(false);
    public final f0_2 badgeText = b_2.p("");
    public final f0_2 isChecked = b_2.p(false);
    public final f0_2 titleText = b_2.p("");
    public final f0_2 shareText = b_2.p("");
    public final f0_2 copyText = b_2.p("");
    public final f0_2 reportText = b_2.p("");
    public final f0_2 versionText = b_2.p("");
    public final f0_2 valueText = b_2.p("");
    public final f0_2 isDefault = b_2.p(true);
    public final f0_2 competitionText = b_2.p("");
    public final f0_2 profileTitleText = b_2.p("");
    public final f0_2 okText = b_2.p("");
    public final f0_2 noticeText = b_2.p("");

    /**
     * The cast needs overviewTitle to hold a String; any other value written there makes this
     * throw ClassCastException.
     */
    public final String getOverviewTitle() {
        return (String)this.overviewTitle.getValue();
    }

    /** The selected tab: overview, settings, friends, competitions or awards. */
    public final String currentTab() {
        return getOverviewTitle();
    }

    // The profile screen reads the same states under these names.
    @SuppressWarnings("unchecked")
    public f0_2<String> getBackdropName() { return profileUrl; }
    /**
     * The aliases return the raw fields under a generic type, which is why the unchecked
     * suppression is needed. getBackdropId reads userLevel, so the backdrop id starts at 0.
     */
    @SuppressWarnings("unchecked")
    public f0_2<Integer> getBackdropId() { return userLevel; }
    @SuppressWarnings("unchecked")
    public f0_2<Boolean> getHasInfo() { return isLoggedIn; }
    @SuppressWarnings("unchecked")
    public f0_2<String> getDisplayName() { return nameText; }
    @SuppressWarnings("unchecked")
    public f0_2<String> getBadge() { return badgeText; }
    @SuppressWarnings("unchecked")
    public f0_2<String> getSubtitle() { return emailText; }
    @SuppressWarnings("unchecked")
    public f0_2<String> getStatus() { return statusText; }
    /**
     * The five tab labels read zipText, stateText, websiteText, companyText and jobText, all of
     * which start empty.
     */
    @SuppressWarnings("unchecked")
    public f0_2<String> getOverviewLabel() { return zipText; }
    @SuppressWarnings("unchecked")
    public f0_2<String> getSettingsLabel() { return stateText; }
    @SuppressWarnings("unchecked")
    public f0_2<String> getFriendsLabel() { return websiteText; }
    @SuppressWarnings("unchecked")
    public f0_2<String> getCompetitionsLabel() { return companyText; }
    @SuppressWarnings("unchecked")
    public f0_2<String> getAwardsLabel() { return jobText; }
    @SuppressWarnings("unchecked")
    public f0_2<String> getCompetitionsText() { return competitionText; }
    @SuppressWarnings("unchecked")
    public f0_2<String> getInfoMessage() { return profileTitleText; }
    @SuppressWarnings("unchecked")
    public f0_2<String> getInfoOk() { return okText; }
    /**
     * getShowExtraSettings reads isChecked, so it starts as false.
     */
    @SuppressWarnings("unchecked")
    public f0_2<Boolean> getShowExtraSettings() { return isChecked; }
    @SuppressWarnings("unchecked")
    public f0_2<java.util.List<ProfileFriendSection>> getFriendSections() { return languageCode; }
}
