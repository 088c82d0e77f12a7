/*
 * Looks up localized fish species names, species URLs, zoo names and inventory item names from
 * bundled XML assets named fish-<lang>.xml and item-<lang>.xml. Each asset is parsed at most once
 * per language into static maps keyed by language, under fishLock for fish and itemLock for items;
 * the public getters call an ensure method first and then read those maps. The language comes from
 * currentLanguage, which folds every setting into "de" or "en". When no non-empty entry exists,
 * the getters fall back to a caller value, a built key or an empty string.
 */
package app.belrenia.ui;

import android.content.Context;
import android.util.Log;

import app.model.ClientStore;
import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Exposes localized species, zoo, and item names for the current language,
 * loaded from the bundled XML assets.
 */
public abstract class Translations {
    /** Localized species names keyed by language and fish id. */
    public static final HashMap speciesNames = new HashMap();
    /** Localized species URLs keyed by language and fish id. */
    public static final HashMap speciesUrls = new HashMap();
    /** Localized zoo names keyed by language and zoo key. */
    public static final HashMap zooNames = new HashMap();

    /** Not filled by this class. */
    public static final HashMap speciesNameCache = new HashMap();
    public static final HashMap zooNameCache = new HashMap();
    public static final HashMap speciesTypeCache = new HashMap();

    /** Localized inventory names keyed by language, type, and item id. */
    public static final HashMap itemNames = new HashMap();
    /** Localized inventory URLs keyed by language, type, and item id. */
    public static final HashMap itemUrls = new HashMap();

    /** Guards lazy asset loading. */
    public static final Object fishLock = new Object();
    public static final Object spareLock = new Object();
    public static final Object itemLock = new Object();

    /** Returns the species name in the current language, or the given fallback. */
    public static String getSpeciesName(Context context, String fallback, int fishId) {
        ensureFishLoaded(context, currentLanguage(context));
        // Passing fallback last makes it the text used after XML and session data fail, ahead of
        // "Fish#" plus the id.
        return resolveSpeciesName(fishId, context, currentLanguage(context), fallback);
    }

    /** Returns one species URL for the given language, treating anything not starting with "de" as English. */
    public static String getSpeciesUrl(Context context, String language, int fishId) {
        // Any language starting with "de" after trimming and lowercasing maps to "de" and
        // everything else, such as "fr", to "en"; the app setting is not consulted here.
        String resolvedLanguage = language.trim().toLowerCase(Locale.ROOT).startsWith("de") ? "de" : "en";
        ensureFishLoaded(context, resolvedLanguage);

        Map languageUrls = (Map) speciesUrls.get(resolvedLanguage);
        String url = languageUrls != null ? (String) languageUrls.get(fishId) : null;
        // The firstNonBlank call yields "", so a missing or empty URL returns an empty string.
        return url != null && !url.isEmpty() ? url : firstNonBlank("", "");
    }

    /** Returns the localized zoo display name, preferring the loaded XML name. */
    public static String getZooName(Context context, String key, String fallback) {
        ensureFishLoaded(context, currentLanguage(context));
        String fromXml = null;
        String language = currentLanguage(context);
        Map languageMap = (Map) zooNames.get(language);
        if (languageMap != null && key != null) {
            fromXml = (String) languageMap.get(key);
        }

        // A missing or empty XML name falls back to the caller's fallback when it is non-blank,
        // else to the key itself, else "".
        return fromXml != null && !fromXml.isEmpty() ? fromXml : firstNonBlank(fallback, key);
    }

    /** Returns a localized item name for the current language. */
    public static String getItemName(Context activity, String type, int itemId, String fallback) {
        ensureItemsLoaded(activity);
        String language = currentLanguage(activity);
        Map byType = (Map) itemNames.get(language);
        if (byType == null) {
            // With a blank fallback, type "bait" and id 7 produce "bait#7"; the same rule covers a
            // missing language map, type map or name.
            return firstNonBlank(fallback, type + "#" + itemId);
        }

        // The name for a found type is looked up by boxed item id; a name that is empty counts as
        // missing.
        Map isNew = (Map) byType.get(type);
        if (isNew == null) {
            return firstNonBlank(fallback, type + "#" + itemId);
        }

        String name = (String) isNew.get(itemId);
        return name != null && !name.isEmpty() ? name : firstNonBlank(fallback, type + "#" + itemId);
    }

    /**
     * Returns the asset name of a fish ("fish", by species id) or of an item (by type and id) in
     * the current language, or "" when the assets have none.
     */
    public static String translateById(Context context, String type, int id) {
        String language = currentLanguage(context);
        Map byId;
        // Only the exact string "fish" reads the species map; every other type, including null,
        // goes through the item asset.
        if ("fish".equals(type)) {
            ensureFishLoaded(context, language);
            byId = (Map) speciesNames.get(language);
        } else {
            ensureItemsLoaded(context);
            Map byType = (Map) itemNames.get(language);
            byId = byType == null ? null : (Map) byType.get(type);
        }
        String name = byId == null ? null : (String) byId.get(id);
        // Unlike the other getters there is no caller fallback, so any miss returns "".
        return name == null ? "" : name;
    }

    /** Resolves one species name using XML first, then the app's fish data, then the fallback. */
    public static String resolveSpeciesName(int fishId, Context context, String language, String fishTextKey) {
        // Keys are boxed Integer fish ids, so the int lookup matches the Integer keys put by
        // loadFishXml.
        Map languageMap = (Map) speciesNames.get(language);
        String fromXml = languageMap != null ? (String) languageMap.get(fishId) : null;
        if (fromXml != null && !fromXml.isEmpty()) {
            return fromXml;
        }

        String fromApi = "";
        // The session store is tried only with a context and a positive id; an id of 0 or below
        // goes straight to the fallback, so id 0 with a blank key gives "Fish#0".
        if (context != null && fishId > 0) {
            // Any RuntimeException in this block, including a failed cast to BelreniaApp, leaves
            // fromApi empty so the final fallback is used.
            try {
                BelreniaApp belreniaApp = (BelreniaApp) context.getApplicationContext();
                if (belreniaApp != null) {
                    ClientStore store = belreniaApp.sessionData;
                    if (store != null) {
                        JSONObject fish = store.findFishById(fishId);
                        if (fish != null) {
                            String nameDe = fish.optString("nameDe", "");
                            String nameEn = fish.optString("nameEn", "");
                            String apiName = fromXml == null ? "" : fromXml.trim();
                            if (!apiName.isEmpty()) {
                                fromApi = apiName;
                            } else {
                                // Languages starting with "en" prefer nameEn and use nameDe
                                // second; all others prefer nameDe; both are trimmed and passed
                                // through AppUtils.cleanUtf8.
                                boolean isEnglishPlayWithFish = language.trim().toLowerCase(Locale.ROOT).startsWith("en");
                                String preferred = AppUtils.cleanUtf8((isEnglishPlayWithFish ? nameEn : nameDe) == null ? "" : (isEnglishPlayWithFish ? nameEn : nameDe).trim());
                                if (!preferred.isEmpty()) {
                                    // Only the preferred name goes through AppUtils.pickValidText;
                                    // the secondary name is used as cleaned.
                                    fromApi = AppUtils.pickValidText(preferred, "");
                                } else {
                                    String secondary = AppUtils.cleanUtf8((isEnglishPlayWithFish ? nameDe : nameEn) == null ? "" : (isEnglishPlayWithFish ? nameDe : nameEn).trim());
                                    fromApi = secondary;
                                }
                            }
                        }
                    }
                }
            } catch (RuntimeException ignored) {
                fromApi = "";
            }
        }

        if (fromApi != null && !fromApi.isEmpty()) {
            return fromApi;
        }

        return firstNonBlank(fishTextKey, "Fish#" + fishId);
    }

    /** Loads fish/species/zoo localizations for one language once. */
    public static void ensureFishLoaded(Context context, String language) {
        synchronized (fishLock) {
            // All three maps must hold the language; a stored entry counts even if its map is
            // empty, so a missing or broken asset is not reread.
            if (speciesNames.containsKey(language) && speciesUrls.containsKey(language) && zooNames.containsKey(language)) {
                return;
            }

            HashMap names = new HashMap();
            HashMap urls = new HashMap();
            HashMap zoos = new HashMap();
            // The maps are filled first and stored afterwards, so entries read before a parse
            // failure are kept and stored.
            loadFishXml(context, "fish-" + language + ".xml", names, urls, zoos);
            speciesNames.put(language, names);
            speciesUrls.put(language, urls);
            zooNames.put(language, zoos);
        }
    }

    /** Loads inventory item localizations for the current language once. */
    public static void ensureItemsLoaded(Context context) {
        // The language is read before taking itemLock, so the check and the load both use this one
        // value.
        String language = currentLanguage(context);
        synchronized (itemLock) {
            if (itemNames.containsKey(language)) {
                return;
            }

            HashMap names = new HashMap();
            HashMap urls = new HashMap();
            // itemNames and itemUrls are filled together, but only itemNames is checked above, so
            // both must always be put as a pair.
            loadItemXml(context, "item-" + language + ".xml", names, urls);
            itemNames.put(language, names);
            itemUrls.put(language, urls);
        }
    }

    /** Parses one fish asset containing species, URL, and zoo metadata. */
    public static void loadFishXml(Context context, String fileName, HashMap names, HashMap urls, HashMap zoos) {
        // Without a context nothing is parsed, but the caller still stores the empty maps for this
        // language.
        if (context == null) {
            return;
        }

        try (InputStream inputStream = context.getAssets().open(fileName)) {
            Document doc = parseXml(inputStream);
            // Zoo names come from "order" elements whose zoo and name attributes are both
            // non-empty; getAttribute returns "" for absent attributes.
            NodeList zooList = doc.getElementsByTagName("order");
            for (int i = 0; i < zooList.getLength(); i++) {
                Element zooEl = (Element) zooList.item(i);
                String zooKey = zooEl.getAttribute("zoo");
                String name = zooEl.getAttribute("name");
                if (zooKey == null || zooKey.isEmpty() || name == null || name.isEmpty()) {
                    continue;
                }
                zoos.put(zooKey, name);
            }

            NodeList speciesList = doc.getElementsByTagName("species");
            for (int i = 0; i < speciesList.getLength(); i++) {
                Element item = (Element) speciesList.item(i);
                String idText = item.getAttribute("id");
                // An id that is missing or not an integer becomes -1 and is skipped; id 0 is
                // accepted.
                int fishId = -1;
                try {
                    fishId = Integer.parseInt(idText);
                } catch (Exception ignored) {
                    fishId = -1;
                }

                String name = item.getAttribute("name");
                if (fishId >= 0 && name != null && !name.isEmpty()) {
                    names.put(fishId, name);
                }

                String url = item.getAttribute("url");
                // URLs are stored trimmed and a whitespace-only URL is skipped, while names are
                // stored as found.
                if (fishId >= 0 && url != null && !url.trim().isEmpty()) {
                    urls.put(fishId, url.trim());
                }
            }
        } catch (Exception exception) {
            // Any failure, including a missing asset or a parse error, is logged and leaves
            // whatever entries were read so far.
            Log.e("BoiliXI18n", "Failed to load asset: " + fileName, exception);
        }
    }

    /** Parses one item asset that groups names and URLs by item type. */
    public static void loadItemXml(Context context, String fileName, HashMap names, HashMap urls) {
        if (context == null) {
            return;
        }

        try (InputStream inputStream = context.getAssets().open(fileName)) {
            Document doc = parseXml(inputStream);
            NodeList nodeList = doc.getElementsByTagName("item");
            for (int i = 0; i < nodeList.getLength(); i++) {
                Element item = (Element) nodeList.item(i);
                String type = item.getAttribute("type");
                String idText = item.getAttribute("id");
                int itemId = -1;
                try {
                    itemId = Integer.parseInt(idText);
                } catch (Exception ignored) {
                    itemId = -1;
                }

                String name = item.getAttribute("name");
                // Items without a type or with an invalid id are skipped entirely; name and URL
                // are then stored independently into per-type maps created on first use.
                if (type == null || type.isEmpty() || itemId < 0) {
                    continue;
                }

                if (name != null && !name.isEmpty()) {
                    Map byType = (Map) names.get(type);
                    if (byType == null) {
                        byType = new HashMap();
                        names.put(type, byType);
                    }
                    // The resulting shape is type to (item id to name), so a lookup goes
                    // names.get(type).get(id).
                    byType.put(itemId, name);
                }

                String url = item.getAttribute("url");
                if (url != null && !url.trim().isEmpty()) {
                    Map urlByType = (Map) urls.get(type);
                    if (urlByType == null) {
                        urlByType = new HashMap();
                        urls.put(type, urlByType);
                    }
                    urlByType.put(itemId, url.trim());
                }
            }
        } catch (Exception exception) {
            Log.e("BoiliXI18n", "Failed to load asset: " + fileName, exception);
        }
    }

    /** Returns the current app language as a small `de`/`en` code for asset lookup. */
    public static String currentLanguage(Context context) {
        String language = AppUtils.getLanguageCode(context).trim();
        // An empty setting or "system" maps to "de"; otherwise "de-AT" gives "de", and "fr" or
        // "en-GB" gives "en".
        if (language.isEmpty() || "system".equalsIgnoreCase(language)) {
            return "de";
        }

        return language.toLowerCase(Locale.ROOT).startsWith("de") ? "de" : "en";
    }

    /** Uses the first non-blank string in the provided order. */
    public static String firstNonBlank(String first, String second) {
        // first is returned untrimmed when it has any non-whitespace; second is returned even if
        // blank, so firstNonBlank(" ", null) gives "".
        if (first != null && !first.trim().isEmpty()) {
            return first;
        }

        return second != null ? second : "";
    }

    /** Parses one XML asset with XXE protections enabled. */
    public static Document parseXml(InputStream inputStream) throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Each setting is tried separately and its failure ignored, so a parser that lacks one
        // feature still gets the others.
        try {
            factory.setExpandEntityReferences(false);
        } catch (Exception ignored) {
        }
        try {
            // With doctype declarations disallowed, an asset containing a DOCTYPE fails to parse
            // and the loaders log it.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception ignored) {
        }
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (Exception ignored) {
        }
        try {
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception ignored) {
        }
        try {
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (Exception ignored) {
        }

        // Parse errors propagate as IOException or SAXException to loadFishXml or loadItemXml,
        // which catch and log them.
        return factory.newDocumentBuilder().parse(inputStream);
    }
}
