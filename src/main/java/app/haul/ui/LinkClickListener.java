/*
 * Click listener for the haul info dialog. Mode 0 opens the points web page in a browser, in
 * German or English. Any other mode closes the dialog through dismissDialog(true).
 */
package app.haul.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.belrenia.ui.AppUtils;

import java.util.Locale;

public final class LinkClickListener implements View.OnClickListener {
    public final int mode;
    public final HaulInfoDialog owner;

    public LinkClickListener(HaulInfoDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // The first locale of the activity's configuration replaces the default locale
                // when that list is not empty.
                String deviceLang = Locale.getDefault().getLanguage();
                Activity act = owner.activity;
                if (!act.getResources().getConfiguration().getLocales().isEmpty()) {
                    Locale first = act.getResources().getConfiguration().getLocales().get(0);
                    deviceLang = first != null ? first.getLanguage() : deviceLang;
                }
                String appLang = AppUtils.getLanguageCode(act).trim();
                java.util.Locale ROOT = java.util.Locale.ROOT;
                String langCode = appLang.toLowerCase(ROOT);
                String deviceCode = deviceLang == null ? "" : deviceLang.trim().toLowerCase(ROOT);
                // The app language decides when it starts with de or en; otherwise the device
                // language decides, and anything but German falls back to English. Example: app fr
                // with device de gives de, and app en with device de gives en.
                String resolved = langCode.startsWith("de") || (!langCode.startsWith("en") && deviceCode.startsWith("de")) ? "de" : "en";
                Uri uri = Uri.parse("https://www.points-portal.example/?lang=" + resolved + "#user-points");
                act.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return;
            default:
                owner.dismissDialog(true);
                return;
        }
    }
}
