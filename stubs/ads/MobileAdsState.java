// Stands in for the Mobile Ads SDK's internal initialization state.
package ads;

public class MobileAdsState {
}
