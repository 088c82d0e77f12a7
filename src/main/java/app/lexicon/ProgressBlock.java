/*
 * Stores a text, enabled flag, action and modifier flags, and on invoke forwards them with the
 * composer and b_2.v(1) to one renderer chosen by kind: 0 ItemDetailsUtils.itemText, 1
 * ProfileScreens.SelectableChip, 2 RecordScreensKt.ActionButton, any other value
 * RankingViewsKt.ActionItem. p2 is not read.
 */
package app.lexicon;

import C7.a_2;

import C7.e_2;

import V.o_2;

import V.b_2;

import app.ui.itemdetails.ItemDetailsUtils;

import kotlin.Unit;

public final class ProgressBlock implements e_2 {

    public final int kind;

    public final String text;
    public final boolean enabled;
    public final a_2 action;
    public final int modifierFlags;

    /**
     * kind is the last argument and decides the renderer for the life of the instance.
     */
    public ProgressBlock(String text, boolean enabled, a_2 action, int extraFlags, int modifierFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.action = action;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                o_2 composer = (o_2) p1;
                // b_2.v is applied to the constant 1 rather than a stored value, so every kind
                // passes the same computed flag.
                int v = b_2.v(1);
                boolean enabled = this.enabled;
                a_2 action = this.action;
                int modifierFlags = this.modifierFlags;
                String text = this.text;
                ItemDetailsUtils.itemText(text, enabled, action, composer, v, modifierFlags);
                break;
            case 1:
                composer = (o_2) p1;
                v = b_2.v(1);
                enabled = this.enabled;
                action = this.action;
                modifierFlags = this.modifierFlags;
                text = this.text;
                // Kinds 1 to 3 cast action to Kotlin's Function0; an action not implementing it
                // throws ClassCastException here, while kind 0 passes it as is.
                ProfileScreens.SelectableChip(text, enabled, (kotlin.jvm.functions.Function0) action, composer, v, modifierFlags);
                break;
            case 2:
                composer = (o_2) p1;
                v = b_2.v(1);
                enabled = this.enabled;
                action = this.action;
                modifierFlags = this.modifierFlags;
                text = this.text;
                RecordScreensKt.ActionButton(text, enabled, (kotlin.jvm.functions.Function0) action, composer, v, modifierFlags);
                break;
            default:
                composer = (o_2) p1;
                v = b_2.v(1);
                enabled = this.enabled;
                action = this.action;
                modifierFlags = this.modifierFlags;
                text = this.text;
                RankingViewsKt.ActionItem(text, enabled, (kotlin.jvm.functions.Function0) action, composer, v, modifierFlags);
        }
        return Unit.INSTANCE;
    }
}
