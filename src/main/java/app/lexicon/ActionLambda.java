/*
 * Renders one text element for a stored string key. invoke picks a function by the type given at
 * construction and passes it the key, the composer and the value of V.b_2.v(1). Types 0 and 4 call
 * FishingScreensKt.showLabel, types 1 and 2 call showCaption, and type 3 calls showSubtitle. Any
 * other type calls ProfileScreens.SectionTitle.
 */
package app.lexicon;

public final class ActionLambda implements C7.e_2 {

    public final String key;
    public final int type;

    public ActionLambda(String key, int flags, int type) {
        this.type = type;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        // The first argument must be a V.o_2 and the second a Number, or the casts throw
        // ClassCastException. The second argument's int value is read but never used, so the
        // output depends only on key and type.
        V.o_2 composer2 = (V.o_2) composer;
        switch (this.type) {
            case 0:
                ((Number) unused).intValue();
                int r = V.b_2.v(1);
                FishingScreensKt.showLabel(key, composer2, r);
                break;
            case 1:
                ((Number) unused).intValue();
                int r1 = V.b_2.v(1);
                FishingScreensKt.showCaption(key, composer2, r1);
                break;
            case 2:
                ((Number) unused).intValue();
                int r2 = V.b_2.v(1);
                FishingScreensKt.showCaption(key, composer2, r2);
                break;
            case 3:
                ((Number) unused).intValue();
                int r3 = V.b_2.v(1);
                FishingScreensKt.showSubtitle(key, composer2, r3);
                break;
            case 4:
                ((Number) unused).intValue();
                int r4 = V.b_2.v(1);
                FishingScreensKt.showLabel(key, composer2, r4);
                break;
            default:
                ((Number) unused).intValue();
                int r5 = V.b_2.v(1);
                ProfileScreens.SectionTitle(key, composer2, r5);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
