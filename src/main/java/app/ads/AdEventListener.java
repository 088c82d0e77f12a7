/*
 * Receives rewarded-ad outcomes, each carrying the AdData describing that ad.
 */
package app.ads;

public interface AdEventListener {
  void onEvent(String eventName, AdData wrapper);

  void onRewardEarned(AdData wrapper);

  void onClosed(AdData wrapper);

  void onReward(AdData wrapper);
}
