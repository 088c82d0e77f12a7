package app.haul.ui;

/**
 * Receives the choice made for a caught fish: the setup, the angler's name, the use (baitFish,
 * release, sell, sellAd) and the ad provider when an ad paid for it.
 */
public interface CatchCallback {
    void onCatchAction(int setupId, String forName, String use, String provider);
}
