package app.font;

import adtracking.MapLayer;
import net.syvovel.Credentials;

/**
 * Shared instances used by font resolution.
 */
public abstract class FontDefaults {

    /**
     * One lock and cache map shared by every FontResolver, so loaded fonts are reused across
     * instances.
     */
    public static final MapLayer sharedLock = new MapLayer(24);
    public static final Credentials defaultLoader = new Credentials(11);
}
