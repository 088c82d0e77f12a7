package app.ads;

/**
 * Receives the outcomes of rewarded ads. Each request passed in carries its reason.
 */
public interface AdEventListener {
  void onEvent(String eventName, PendingRequest wrapper);

  void onRewardEarned(PendingRequest wrapper);

  void onClosed(PendingRequest wrapper);

  void onReward(PendingRequest wrapper);
}
