// Stands in for the Mobile Ads SDK's request settings an ad host is built with.
package ads.bridge;

public class AdRequestSettings {
}
