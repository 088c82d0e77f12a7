/*
 * Draws one fixed icon per instance as a two-argument composable callback. invoke casts the first
 * argument to the composer, takes the second as change flags, and branches on the index given at
 * construction. Every branch skips through composer.R when the flags' low two bits equal 2 and
 * composer.B() is true. Otherwise indices 0 to 8 draw a named icon through
 * ComposableCalls.drawIcon, except index 2, which calls ClientUiUtils.showClientUi. Index 9 draws
 * nothing, and 10 to 12 and any other index go through ComposableCache lambdas. Each branch
 * returns Unit.INSTANCE.
 */
package app.lexicon;

import C7.e_2;
import V.o_2;
import app.common.client.ClientUiUtils;
import kotlin.Unit;

public final class IconLambda implements e_2 {
    /**
     * Selects the branch in invoke. The shared instances below use 0 to 9, so 10, 11, 12 and any
     * other value come only from calling the public constructor.
     */
    public final int index;

    /**
     * Index 0 draws ic_score_bgtransparent at 16; the other icons here use 36, 56 or 72.
     */
    public static final IconLambda danglingIcon =
            new IconLambda(0);
    public static final IconLambda slotIcon =
            new IconLambda(1);
    /**
     * Index 2 draws no icon and instead calls ClientUiUtils.showClientUi(0, composer).
     * ComposableCache wraps it only in its static initialiser.
     */
    public static final IconLambda callbackIcon =
            new IconLambda(2);
    public static final IconLambda headerIcon =
            new IconLambda(3);
    public static final IconLambda equipmentInvertedIcon =
            new IconLambda(4);
    public static final IconLambda statusIcon =
            new IconLambda(5);
    public static final IconLambda contentIcon =
            new IconLambda(6);
    public static final IconLambda successIcon =
            new IconLambda(7);
    public static final IconLambda activeIcon =
            new IconLambda(8);
    /**
     * Index 9 is the empty slot: when not skipped it returns without drawing.
     * LambdaDefaults.emptyIconLambda wraps it.
     */
    public static final IconLambda emptyIcon =
            new IconLambda(9);

    public IconLambda(int index1) {
        this.index = index1;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // For example, flags 6 give 6 & 3 = 2, so the branch skips when composer.B() allows it;
        // flags 7 give 3 and always draw.
        switch (this.index) {
            case 0 -> {
                o_2 composer = (o_2) o1;
                // Skip when nothing changed and the composer allows it.
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Every drawIcon call passes the resource name and size, then 0, the composer,
                    // 54 and 4; only the name and size differ between branches.
                    ComposableCalls.drawIcon("ic_score_bgtransparent", 16, 0, composer, 54, 4);
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                o_2 composer = (o_2) o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    ComposableCalls.drawIcon("ic_fishparade_bgtransparent_inverted", 36, 0, composer, 54, 4);
                }
                return Unit.INSTANCE;
            }
            case 2 -> {
                o_2 composer = (o_2) o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    ClientUiUtils.showClientUi(0, composer);
                }
                return Unit.INSTANCE;
            }
            case 3 -> {
                o_2 composer = (o_2) o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    ComposableCalls.drawIcon("ic_fishpedia_transparent_inverted", 36, 0, composer, 54, 4);
                }
                return Unit.INSTANCE;
            }
            case 4 -> {
                o_2 composer = (o_2) o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    ComposableCalls.drawIcon("ic_equipment_bgtransparent_inverted", 36, 0, composer, 54, 4);
                }
                return Unit.INSTANCE;
            }
            case 5 -> {
                o_2 composer = (o_2) o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // statusIcon (5) and activeIcon (8) draw the same ic_foundingtester resource,
                    // at 72 and at 56.
                    ComposableCalls.drawIcon("ic_foundingtester", 72, 0, composer, 54, 4);
                }
                return Unit.INSTANCE;
            }
            case 6 -> {
                o_2 composer = (o_2) o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    ComposableCalls.drawIcon("ic_ranking_bgtransparent_inverted", 36, 0, composer, 54, 4);
                }
                return Unit.INSTANCE;
            }
            case 7 -> {
                o_2 composer = (o_2) o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    ComposableCalls.drawIcon("ic_shop_bgtransparent_inverted", 36, 0, composer, 54, 4);
                }
                return Unit.INSTANCE;
            }
            case 8 -> {
                o_2 composer = (o_2) o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    ComposableCalls.drawIcon("ic_foundingtester", 56, 0, composer, 54, 4);
                }
                return Unit.INSTANCE;
            }
            case 9 -> {
                o_2 composer = (o_2) o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            case 10 -> {
                o_2 composer = (o_2) o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Indices 10 to 12 do not call drawIcon; they call cachedLambda40.e with the
                    // icon name, 56, the composer and 54.
                    ComposableCache.cachedLambda40.e("ic_population_inverted", 56, composer, 54);
                }
                return Unit.INSTANCE;
            }
            case 11 -> {
                o_2 composer = (o_2) o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    ComposableCache.cachedLambda40.e("ic_fishparade_bgtransparent_inverted", 56, composer, 54);
                }
                return Unit.INSTANCE;
            }
            case 12 -> {
                o_2 composer = (o_2) o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    ComposableCache.cachedLambda40.e("ic_ok_transparent_inverted", 56, composer, 54);
                }
                return Unit.INSTANCE;
            }
            default -> {
                o_2 composer = (o_2) o1;
                if ((((Number)o2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // The default branch calls cachedLambda48 and passes 0 where the other
                    // delegating branches pass a name.
                    ComposableCache.cachedLambda48.e(0, 56, composer, 54);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
