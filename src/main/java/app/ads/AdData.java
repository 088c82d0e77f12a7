package app.ads;

/**
 * What is known about one rewarded ad and the outcome reported with it: the ad unit, the
 * outcome details, the ad source, the adapter, the response id and the placement.
 */
public final class AdData {
  public final String adUnitId;
  public final String details;
  public final String adSourceName;
  public final String adSourceInstanceName;
  public final String adapterName;
  public final String responseId;
  public final String placement;
  /** The load error's code when the details are "load_failed:code:domain", else "". */
  public final String errorCode;

  public AdData(String adUnitId, String details, String adSourceName, String adSourceInstanceName,
      String adapterName, String responseId, String placement) {
    this.adUnitId = adUnitId;
    this.details = details;
    this.adSourceName = adSourceName;
    this.adSourceInstanceName = adSourceInstanceName;
    this.adapterName = adapterName;
    this.responseId = responseId;
    this.placement = placement;
    String[] failure = details != null && details.startsWith("load_failed:") ? details.split(":", 3) : null;
    this.errorCode = failure != null && failure.length > 1 ? failure[1] : "";
  }

  /** The same ad with the outcome reason as its details. */
  public AdData withReason(String reason) {
    return new AdData(adUnitId, reason, adSourceName, adSourceInstanceName, adapterName, responseId, placement);
  }
}
