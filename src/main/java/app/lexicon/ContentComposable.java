/*
 * Re-runs a composable whose only input is a content lambda, for Compose restart scopes. kind 0
 * calls ComposableCalls.showPlain, and any other kind calls ProfileScreens.ContentCard. Both pass
 * the same fixed changed flags.
 */
package app.lexicon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for a composable that only takes content: {@link ComposableCalls#showPlain}
 * in kind 0, {@link ProfileScreens#ContentCard} otherwise.
 */
public final class ContentComposable implements Function2 {
    public final d0.c_2 content;
    public final int kind;

    public ContentComposable(d0.c_2 content, int changed, int kind) { this.kind = kind; this.content = content; }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                ComposableCalls.showPlain(content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            default:
                // For non-zero kinds the stored content must also be a kotlin Function3, because
                // it is cast here and a mismatch throws ClassCastException.
                ProfileScreens.ContentCard((kotlin.jvm.functions.Function3) content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
        }
        return Unit.INSTANCE;
    }
}
