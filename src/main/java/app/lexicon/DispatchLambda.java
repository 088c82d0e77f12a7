/*
 * Routes one of nine screen-drawing calls through a single callable object, with the mode fixed by
 * whichever constructor was used. Each constructor stores its three objects in untyped slots and
 * sets a mode from 0 to 8. invoke casts the slots back to the types that mode expects and calls
 * one helper with the composer and a fixed number passed through V.b_2.v. The types each
 * constructor stores must match the casts in its case, or the call fails with ClassCastException.
 */
package app.lexicon;

import app.dispatch.DelegatingHandler;
import app.fishing.compose.AbstractUntypedDecoder;
import app.shared.SharedHelpers;
import app.belrenia.ui.CallbackAdapter;
import app.ui.itemdetails.ItemDetailsUtils;
import app.common.util.SessionHelpers;
import app.viewmodel.LexiconViewModel;
import game.fishing.FishingBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    /**
     * Set only by the constructors and never changed afterwards; it selects the case in invoke.
     */
    public final int mode;
    /**
     * The first, second and third slots hold different types in each mode, so they are read only
     * inside the case that matches the mode that stored them.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Mode 3 stores the LoginFormState in first and the ListCallbacks in second, the reverse of the
     * parameter order. The case-3 casts rely on this.
     */
    public DispatchLambda(int mode, ListCallbacks second, LoginFormState first,
                          d0.c_2 third) {
        // The mode is always 3 here, whatever mode argument is passed.
        this.mode = 3;
        d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
        d0.c_2 defaultLambda2 = ComposableCache.cachedLambda1;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DispatchLambda(LexiconViewModel second, DelegatingHandler third,
                          d0.c_2 fourth, int fifth) {
        // Mode 7 stores the view model, handler and content in order; case 7 casts them back as
        // LexiconViewModel, DelegatingHandler and d0.c_2.
        this.mode = 7;
        d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
        d0.c_2 defaultLambda2 = ComposableCache.cachedLambda1;
        d0.c_2 defaultLambda3 = ComposableCache.cachedLambda1;
        d0.c_2 defaultLambda4 = ComposableCache.cachedLambda1;
        this.first = second;
        this.second = third;
        this.third = fourth;
    }

    public DispatchLambda(CatchState second, FishingBridge third,
                          d0.c_2 third1, int fifth) {
        // Mode 5 keeps its content in third, and case 5 casts it to a Kotlin Function2 before
        // calling SessionHeader.
        this.mode = 5;
        this.first = second;
        this.second = third;
        this.third = third1;
    }

    public DispatchLambda(final ButtonState second, final C7.f_2 third,
                          final C7.c_2 third1, final int fifth) {
        this.mode = 0;
        d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
        this.first = second;
        this.second = third;
        this.third = third1;
    }

    public DispatchLambda(final Listener second, final CallbackAdapter third,
                          final d0.c_2 third1, final int fifth) {
        this.mode = 1;
        d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
        d0.c_2 defaultLambda2 = ComposableCache.cachedLambda1;
        d0.c_2 defaultLambda3 = ComposableCache.cachedLambda1;
        this.first = second;
        this.second = third;
        this.third = third1;
    }

    public DispatchLambda(final LexiconRowUi second, final DelegatingHandler third,
                          final d0.c_2 third1, final int fifth) {
        this.mode = 2;
        d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
        this.first = second;
        this.second = third;
        this.third = third1;
    }

    public DispatchLambda(final RecordsRowUi second, final d0.c_2 third,
                          final Function0 third1, final int fifth) {
        // Mode 6 puts the d0.c_2 value in second and the Function0 in third, the reverse of the
        // layout most other modes use.
        this.mode = 6;
        d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
        this.first = second;
        this.second = third;
        this.third = third1;
    }

    public DispatchLambda(final String s, final String second, final Function0 third,
                          final int fifth) {
        // Modes 4 and 8 both take two strings; the type of the third argument, Function0 or
        // h0.p_2, picks which constructor runs and so which dialog or label helper is called.
        this.mode = 4;
        d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
        this.first = s;
        this.second = second;
        this.third = third;
    }

    public DispatchLambda(final String s, final String second, final h0.p_2 third,
                          final int fifth) {
        this.mode = 8;
        d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
        this.first = s;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Unit unit = Unit.INSTANCE;
        // The local names are shifted by one slot: local second holds this.first, local third
        // holds this.second, and third2 holds this.third. Read the casts below with that in mind.
        final Object third = this.second;
        final Object second = this.first;
        final Object third2 = this.third;
        final int mode = this.mode;
        final V.o_2 c = (V.o_2)composer;
        ((Integer)changed).getClass();
        switch (mode) {
            case 0: {
                // Mode 0 passes the button state, sheet callback and change callback to
                // showSaveSheet in the order they were stored.
                int realChanged = V.b_2.v(49);
                ButtonState buttonState = (ButtonState)second;
                d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
                FishingScreensKt.showSaveSheet(buttonState, (C7.f_2)third,
                        (C7.c_2)third2, c, realChanged);
                return unit;
            }
            case 1: {
                int realChanged = V.b_2.v(224641);
                final CallbackAdapter callbackAdapter = (CallbackAdapter)third;
                d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
                d0.c_2 defaultLambda2 = ComposableCache.cachedLambda1;
                d0.c_2 defaultLambda3 = ComposableCache.cachedLambda1;
                final d0.c_2 composableContent = (d0.c_2)third2;
                // Mode 1 hands the listener, callback adapter and content to
                // SessionHelpers.drawSessionActions.
                SessionHelpers.drawSessionActions((Listener)second, callbackAdapter, composableContent,
                        c, realChanged);
                return unit;
            }
            case 2: {
                int realChanged = V.b_2.v(1);
                final DelegatingHandler delegatingHandler = (DelegatingHandler)third;
                d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
                final d0.c_2 composableContent2 = (d0.c_2)third2;
                ItemDetailsUtils.itemRow((LexiconRowUi)second, delegatingHandler, composableContent2, c,
                        realChanged);
                return unit;
            }
            case 3: {
                int realChanged = V.b_2.v(28033);
                d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
                final d0.c_2 composableContent3 = (d0.c_2)third2;
                d0.c_2 defaultLambda2 = ComposableCache.cachedLambda1;
                // Local second is the LoginFormState and local third is the ListCallbacks,
                // matching how the mode-3 constructor stored them.
                LexiconLists.drawSessionBar((LoginFormState)second, (ListCallbacks)third,
                        composableContent3, c,
                        realChanged);
                return unit;
            }
            case 4: {
                int realChanged = V.b_2.v(3457);
                d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
                // Mode 4 passes the two stored strings in order, then the dismiss callback.
                ProfileScreens.ShowMessageDialog((String)second, (String)third, (Function0)third2, c,
                        realChanged);
                return unit;
            }
            case 5: {
                int realChanged = V.b_2.v(1);
                final FishingBridge fishingBridge = (FishingBridge)third;
                final d0.c_2 composableContent4 = (d0.c_2)third2;
                RecordScreensKt.SessionHeader((CatchState)second, fishingBridge, (kotlin.jvm.functions.Function2) composableContent4, c,
                        realChanged);
                return unit;
            }
            case 6: {
                int realChanged = V.b_2.v(1);
                RecordsRowUi row = (RecordsRowUi)second;
                d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
                // Here local third is the stored d0.c_2 content and third2 is the Function0,
                // following the mode-6 layout.
                RecordScreensKt.RecordInfoRow(row, (d0.c_2)third, (Function0)third2, c,
                        realChanged);
                return unit;
            }
            case 7: {
                int realChanged = V.b_2.v(1797505);
                d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
                d0.c_2 defaultLambda2 = ComposableCache.cachedLambda1;
                d0.c_2 defaultLambda3 = ComposableCache.cachedLambda1;
                d0.c_2 defaultLambda4 = ComposableCache.cachedLambda1;
                final d0.c_2 composableContent6 = (d0.c_2)third2;
                // Mode 7 draws the session actions with the stored view model, handler and
                // content.
                SharedHelpers.ComposeSessionActions((LexiconViewModel)second, (DelegatingHandler)third, composableContent6, c,
                        realChanged);
                return unit;
            }
            // Only the mode-8 constructor reaches this branch. A mode value outside 0 to 8 would
            // land here too and then fail on the casts.
            default: {
                int realChanged = V.b_2.v(3121);
                d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
                SharedHelpers.ShowLabeledText((String)second, (String)third, (h0.p_2)third2, c,
                        realChanged);
                return unit;
            }
        }
    }
}
