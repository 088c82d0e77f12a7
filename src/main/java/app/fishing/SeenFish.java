package app.fishing;

import java.util.HashSet;
import java.util.Set;

/**
 * The fish ids the user has already been shown in a catch result.
 */
public final class SeenFish {
    public static final Set<Integer> ids = new HashSet<>();

    private SeenFish() {
    }
}
