// Stands in for the lambdas of Compose UI text's typeface cache: kind 22 loads a request's typeface, kind 23 stores a finished load in the cache.
package app.solrilin;

import android.graphics.Typeface;

import adtracking.MapLayer;
import app.font.FontLoadResult;
import app.font.FontLoadState;
import app.font.FontRequest;
import app.font.RecordsViewModel;

public final class FontLoadAction implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final Object owner;
    public final FontRequest request;

    public FontLoadAction(int kind, Object owner, FontRequest request) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public Object invoke(Object argument) {
        if (kind == 22) {
            // The platform resolves the family by name with the requested weight and italic style.
            String family = request.fontFamily != null ? request.fontFamily.name : null;
            Typeface base = Typeface.create(family, Typeface.NORMAL);
            Typeface typeface = Typeface.create(base, request.fontWeight.value, request.fontStyle == 1);
            return new FontLoadResult(new RecordsViewModel(typeface, true));
        }
        MapLayer cache = (MapLayer) owner;
        FontLoadState loaded = (FontLoadState) argument;
        synchronized (cache.monitor) {
            if (loaded.isLoaded()) {
                ((u.t_2) cache.map).put(request, loaded);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
