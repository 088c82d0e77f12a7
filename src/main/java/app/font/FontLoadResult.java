package app.font;

import V.N0_2;

/**
 * Result backed by a loader; reports the loader's loaded state and current value.
 */
public final class FontLoadResult implements FontLoadState, N0_2 {

    /**
     * Loader whose loaded flag and value are read again on every call.
     */
    public final RecordsViewModel source;

    public FontLoadResult(RecordsViewModel source) {
        this.source = source;
    }

    @Override
    public final boolean isLoaded() {
        return source.loaded;
    }

    @Override
    public final Object getValue() {
        return source.getValue();
    }
}
