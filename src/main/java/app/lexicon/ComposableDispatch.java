/*
 * Re-runs one of seven screen composables when Compose asks a restart scope to recompose, which is
 * what the Function2 invoke(composer, changed) shape is for. Each constructor records a target, a
 * callback and the caller's changed flags, and fixes kind according to the parameter types. invoke
 * then switches on kind, casts target and callback back to the types that composable expects, and
 * passes the stored flags on with the force bit set. All state is final and set once, so one
 * instance can be invoked any number of times.
 */
package app.lexicon;

import adtracking.IntHolder;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.client.ui.SupporterGenderSetter;
import info.IntHolderBase;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entries for several screen composables that take a target and a callback;
 * {@code kind} selects the composable to call again.
 */
public final class ComposableDispatch implements Function2 {
    /**
     * target and callback are held as Object and cast back in invoke. The types stored here must
     * therefore match what the chosen kind expects, or invoke throws ClassCastException.
     */
    public final Object target, callback; public final int changed, kind;

    /**
     * The IntHolderBase overload always produces kind 3, the showInfoSheet branch.
     */
    public ComposableDispatch(IntHolderBase target, Function0 callback, int changed) {
        this.kind = 3;
        d0.c_2 defaultContent = ComposableDefaults.defaultValue;
        this.target = target; this.callback = callback; this.changed = changed;
    }

    /**
     * This is the only way to get kinds 0 and 1. It does no type checking. Any kind outside 0 to 5
     * falls into the default branch, which needs a HomeState target and an h0.p_2 callback.
     */
    public ComposableDispatch(Object target, Function callback, int changed, int kind) {
        this.kind = kind; this.target = target; this.callback = callback; this.changed = changed;
    }

    /**
     * The EventsItemUi overload always produces kind 4, the drawStatusItem branch.
     */
    public ComposableDispatch(EventsItemUi target, h0.p_2 callback, int changed) {
        this.kind = 4;
        d0.c_2 defaultContent = ComposableDefaults.defaultValue;
        this.target = target; this.callback = callback; this.changed = changed;
    }

    /**
     * This overload and the next one both take a HomeState. Java picks between them by the static
     * type of the callback: a SupporterGenderSetter gives kind 5 (OverviewContent), and an h0.p_2
     * gives kind 6 (HorizontalTabs).
     */
    public ComposableDispatch(HomeState target, SupporterGenderSetter callback, int changed) {
        this.kind = 5;
        d0.c_2 defaultContent = ComposableDefaults.defaultValue;
        this.target = target; this.callback = callback; this.changed = changed;
    }

    public ComposableDispatch(HomeState target, h0.p_2 callback, int changed) {
        this.kind = 6;
        d0.c_2 defaultContent = ComposableDefaults.defaultValue;
        this.target = target; this.callback = callback; this.changed = changed;
    }

    /**
     * The IntHolder overload always produces kind 2, the showTitledPanel branch.
     */
    public ComposableDispatch(IntHolder target, Function0 callback, int changed) {
        this.kind = 2;
        d0.c_2 defaultContent = ComposableDefaults.defaultValue;
        d0.c_2 sameDefaultContent = ComposableDefaults.defaultValue;
        this.target = target; this.callback = callback; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        Object callback = this.callback;
        int changed = this.changed;
        // Every branch ORs 1 into the stored flags before updateChangedFlags. Setting that low bit
        // makes the callee recompose instead of skipping on unchanged inputs. For example, a
        // stored changed of 6 is passed on as 7.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ComposableCalls.showTextAction((String) target, (Function0) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                FishingScreensKt.showFieldRow((InkStat) target, (d0.c_2) callback, V.o_2.of(composer), RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                IntHolder holder = (IntHolder) target;
                d0.c_2 defaultContent = ComposableDefaults.defaultValue;
                d0.c_2 sameDefaultContent = ComposableDefaults.defaultValue;
                FishingScreensKt.showTitledPanel(holder, (C7.a_2) callback, V.o_2.of(composer), RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                d0.c_2 defaultContent = ComposableDefaults.defaultValue;
                FishingScreensKt.showInfoSheet((IntHolderBase) target, (C7.a_2) callback, V.o_2.of(composer), RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                d0.c_2 defaultContent = ComposableDefaults.defaultValue;
                SessionScreens.drawStatusItem((EventsItemUi) target, (h0.p_2) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                d0.c_2 defaultContent = ComposableDefaults.defaultValue;
                ProfileScreens.OverviewContent((HomeState) target, (SupporterGenderSetter) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            // The default branch covers kind 6 and any other value not listed above.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                d0.c_2 defaultContent = ComposableDefaults.defaultValue;
                ProfileScreens.HorizontalTabs((HomeState) target, (h0.p_2) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
        }
    }
}
