// Stands in for the Mobile Ads SDK's web view of the signal generator.
package signals;

public class WebViewHost {
}
