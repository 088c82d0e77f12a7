package app.haul.ui;

/**
 * Takes the use picked for a caught fish (baitFish, release, sell ...).
 */
public interface HaulOptionAction {
    void select(String use);
}
