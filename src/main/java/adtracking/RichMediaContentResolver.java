/*
 * Resolver that returns the content of the rich media ad object given as the first argument. The
 * source hooks object is only null-checked by getClass, and the adapter argument is ignored.
 */
package adtracking;

import com.smaato.sdk.richmedia.ad.RichMediaAdObject;

import java.util.ArrayList;

public final class RichMediaContentResolver implements ArgResolver {

    public final SmaatoHooks source;

    @Override
    public final Object resolve(ArrayList arrayList, game.fishing.FishingBridge adapter) {
        RichMediaAdObject adObject = (RichMediaAdObject) arrayList.get(0);
        source.getClass();
        return adObject.getContent();
    }

    public RichMediaContentResolver(SmaatoHooks owner) {
        this.source = owner;
    }
}
