/*
 * Turns a font family, weight, style and loading strategy into a load state, first shifting the
 * weight by the interceptor's adjustment. Lookups go through a map guarded by the monitor of the
 * static shared lock, so every resolver built here shares one cache. Loaded entries are returned
 * at once; unloaded ones are dropped and loaded again outside the lock. Only a loaded result is
 * stored.
 */
package app.font;

import adtracking.BridgeHandler;
import adtracking.MapLayer;
import app.solrilin.FontLoadAction;
import app.solrilin.FontResolverCallback;
import app.fishing.compose.AbstractUntypedDecoder;
import font.FontFamilyResolver;

/**
 * Resolves font requests, reusing cached results that are already loaded.
 */
public final class FontResolver implements FishDetailState {

    public final FontFamilyResolver host;
    public final FontWeightInterceptor interceptor;
    public final MapLayer lock;
    public final FontScope loaderCache;
    public final BridgeHandler retryPolicy;
    public final FontResolverCallback callback;

    public FontResolver(FontFamilyResolver host, FontWeightInterceptor interceptor) {
        MapLayer lock = FontDefaults.sharedLock;
        FontScope loaderCache = new FontScope(FontDefaults.defaultLoader);
        BridgeHandler retryPolicy = new BridgeHandler(13);
        this.host = host;
        this.interceptor = interceptor;
        this.lock = lock;
        this.loaderCache = loaderCache;
        this.retryPolicy = retryPolicy;
        this.callback = new FontResolverCallback(this, 23);
    }

    public final FontLoadState loadFont(FontRequest request) {
        MapLayer cache = this.lock;
        FontLoadAction loaderAction = new FontLoadAction(22, this, request);
        // The lock covers only the lookup, so loading runs unlocked, and two callers may load the
        // same request at once.
        synchronized ((i6.e_2) cache.monitor) {
            FontLoadState cached = (FontLoadState) ((u.t_2) cache.map).get(request);
            if (cached != null) {
                if (cached.isLoaded()) {
                    return cached;
                }
                // An entry that has not finished loading is removed, so this call loads afresh
                // instead of returning it.
                FontLoadState failed = (FontLoadState) ((u.t_2) cache.map).remove(request);
            }
        }
        FontLoadState loaded;
        try {
            loaded = (FontLoadState) loaderAction.invoke(new FontLoadAction(23, cache, request));
        } catch (Exception exception) {
            // Any loader exception is wrapped, so callers see an IllegalStateException with the
            // cause attached.
            throw new IllegalStateException("Could not load font", exception);
        }
        synchronized ((i6.e_2) cache.monitor) {
            // Another caller may have stored a result in the meantime. The first stored result is
            // kept, and this call still returns its own.
            if (((u.t_2) cache.map).get(request) == null && loaded.isLoaded()) {
                ((u.t_2) cache.map).put(request, loaded);
            }
        }
        return loaded;
    }

    public final FontLoadState resolve(FishItem fontFamily, EmotionKeys weight, int style, int loadingStrategy) {
        FontWeightInterceptor interceptor = this.interceptor;
        interceptor.getClass();
        int fontWeightAdjustment = interceptor.fontWeightAdjustment;
        EmotionKeys adjustedWeight = weight;
        // 0 and Integer.MAX_VALUE leave the weight unchanged; otherwise shift it within 1..1000
        if (!(fontWeightAdjustment == 0 || fontWeightAdjustment == Integer.MAX_VALUE)) {
            // For example, weight 400 with adjustment 300 becomes 700, and 900 with 300 is capped
            // at 1000.
            int interceptedFontWeight = AbstractUntypedDecoder.coerceIn(weight.value + fontWeightAdjustment, 1, 1000);
            adjustedWeight = new EmotionKeys(interceptedFontWeight);
        }
        FontFamilyResolver fontFamilyResolver = this.host;
        fontFamilyResolver.getClass();
        return loadFont(new FontRequest(fontFamily, adjustedWeight, style, loadingStrategy, null));
    }
}
