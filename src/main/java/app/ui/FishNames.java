package app.ui;

import android.content.Context;

import app.belrenia.ui.Translations;

/**
 * The species name of a fish in the app's language.
 */
public final class FishNames {
    private FishNames() {
    }

    public static String localized(Context context, String fallback, int fishId) {
        return Translations.getSpeciesName(context, fallback, fishId);
    }
}
