package app.font;

import V.N0_2;

/**
 * Interface for font load state.
 */
public interface FontLoadState extends N0_2 {

    /**
     * Only states that report loaded stay in the resolver's cache.
     */
    boolean isLoaded();
}
