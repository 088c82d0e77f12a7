/*
 * Looks up localized quick-comment texts, emojis and reply lists by key, reading them from a
 * per-language XML asset and falling back to built-in emojis and string resources. loadCatalog
 * picks comments_de.xml for a German first locale and comments_en.xml otherwise, parses it with
 * parseCatalog and caches the result under CACHE_LOCK until the chosen file name changes.
 * getEmoji, getDefaultText, getReplies and entriesOrDefault read the entries or categories maps of
 * that catalog, with entry keys passed through normalizeKey first and category ids used as given.
 * getFullText joins getEmoji and getDefaultText into one display line.
 */
package app.belrenia.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Xml;

import catalog.CatalogData;

import com.belrenia.client.ui.BaseActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public abstract class CommentCatalog {

    /**
     * Reaction keys; each has a case in both getEmoji and getDefaultText, so it still renders when
     * the loaded catalog lacks it.
     */
    public static final List<String> reactionKeys =
            Collections.unmodifiableList(
                    Arrays.asList(
                            "PETRI_HEIL",
                            "I_WANTED_TO",
                            "I_GRANT_YOU_THAT",
                            "NOW_I_AM_SURPRISED",
                            "I_AM_JEALOUS"
                    )
            );

    /**
     * Reply keys with the same built-in fallbacks; they differ from the ids parseCatalog generates
     * for nested replies, such as HELLO__REPLY_1, which have no switch case and rely on catalog
     * text.
     */
    public static final List<String> replyKeys =
            Collections.unmodifiableList(
                    Arrays.asList(
                            "THANK_YOU_REPLY",
                            "PETRI_THANKS_REPLY",
                            "YOU_WISH_REPLY",
                            "LOL_REPLY"
                    )
            );

    /**
     * Guards cachedCatalog and cachedLocale together, so the check and the parse in loadCatalog
     * are not interleaved with another thread's update.
     */
    public static final Object CACHE_LOCK = new Object();

    /**
     * Last parsed catalog; null until the first loadCatalog call.
     */
    public static CatalogData cachedCatalog;

    /**
     * Holds the asset file name the cached catalog came from, such as comments_en.xml, not a
     * locale tag; loadCatalog compares against it.
     */
    public static String cachedLocale;

    /**
     * Returns the ids of the replies nested under the entry, not their texts; each id is itself an
     * entry key, so getEmoji and getDefaultText can resolve it.
     */
    public static List<String> getReplies(Context context,
                                          String entryId) {
        final String key = normalizeKey(entryId);

        // A null or blank id returns here, before the catalog is loaded at all.
        if (key.isEmpty()) {
            return Collections.emptyList();
        }

        final CommentEntry entry = (CommentEntry) loadCatalog(context).entries.get(key);
        // entry.replies is the unmodifiable copy made by CommentEntry, so callers cannot alter the
        // cached catalog through it.
        if (entry == null || entry.replies.isEmpty()) {
            return Collections.emptyList();
        }

        return entry.replies;
    }

    /**
     * Prefers the catalog's emoji attribute; a missing entry or empty emoji falls through to the
     * fixed table below, and an unknown key yields the empty string.
     */
    public static String getEmoji(Context context,
                                  String entryId) {
        final String key = normalizeKey(entryId);
        final CommentEntry entry = (CommentEntry) loadCatalog(context).entries.get(key);

        if (entry != null && !TextUtils.isEmpty(entry.emoji)) {
            return entry.emoji;
        }

        // Example: HELLO with no emoji in the catalog returns the HELLO case below; a generated
        // reply id such as HELLO__REPLY_1 reaches the default and returns "".
        switch(key) {
            case "HELLO":
                return "👋";
            case "GOOD_LUCK":
                return "🍀";
            case "PETRI_THANKS":
                return "😊";
            case "THANK_YOU":
                return "🙏";
            case "NEXT_ROUND_ON_ME":
                return "🍺";
            case "ARE_FISH_BITING_TODAY":
                return "🤨";
            case "PLEASE_BE_QUIET":
                return "🤫";
            case "IT_COULD_BE_BETTER":
                return "🤔";
            case "I_CAN_BARELY_KEEP_UP":
                return "😅";
            case "PETRI_HEIL":
                return "👍";
            case "I_WANTED_TO":
                return "😉";
            case "I_GRANT_YOU_THAT":
                return "😘";
            case "NOW_I_AM_SURPRISED":
                return "😮";
            case "I_AM_JEALOUS":
                return "😒";
            case "THANK_YOU_REPLY":
                return "🙏";
            case "PETRI_THANKS_REPLY":
                return "😊";
            case "YOU_WISH_REPLY":
                return "😏";
            case "LOL_REPLY":
                return "😂";
            default:
                return "";
        }
    }

    /**
     * Builds the emoji, one space and the text, such as the HELLO emoji followed by the HELLO
     * text; without an emoji the text stands alone.
     */
    public static String getFullText(BaseActivity activity,
                                     String entryId) {
        final String emoji = getEmoji(activity, entryId);
        final String text = getDefaultText(activity, entryId);

        // getDefaultText can only return blank text if a string resource itself is blank; this
        // branch substitutes the shared fallback resource in that case.
        if (text.trim().isEmpty()) {
            return activity.getString(2131821114);
        }

        if (emoji.trim().isEmpty()) {
            return text;
        }

        return emoji + " " + text;
    }

    /**
     * Catalog text wins when non-empty (parsed texts are already trimmed); otherwise a per-key
     * string resource is used, and keys without a case get the same shared fallback resource that
     * getFullText uses.
     */
    public static String getDefaultText(Context context,
                                        String entryId) {
        final String key = normalizeKey(entryId);
        final CommentEntry entry = (CommentEntry) loadCatalog(context).entries.get(key);

        if (entry != null && !TextUtils.isEmpty(entry.text)) {
            return entry.text;
        }

        final int fallbackResId;
        switch(key) {
            case "HELLO":
                fallbackResId = 2131821088;
                break;
            case "ARE_FISH_BITING_TODAY":
                fallbackResId = 2131821084;
                break;
            case "PLEASE_BE_QUIET":
                fallbackResId = 2131821102;
                break;
            case "IT_COULD_BE_BETTER":
                fallbackResId = 2131821093;
                break;
            case "I_CAN_BARELY_KEEP_UP":
                fallbackResId = 2131821090;
                break;
            case "GOOD_LUCK":
                fallbackResId = 2131821086;
                break;
            case "PETRI_THANKS":
                fallbackResId = 2131821101;
                break;
            case "THANK_YOU":
                fallbackResId = 2131821110;
                break;
            case "NEXT_ROUND_ON_ME":
                fallbackResId = 2131821095;
                break;
            case "PETRI_HEIL":
                fallbackResId = 2131821100;
                break;
            case "I_WANTED_TO":
                fallbackResId = 2131821092;
                break;
            case "I_GRANT_YOU_THAT":
                fallbackResId = 2131821091;
                break;
            case "NOW_I_AM_SURPRISED":
                fallbackResId = 2131821096;
                break;
            case "I_AM_JEALOUS":
                fallbackResId = 2131821089;
                break;
            case "THANK_YOU_REPLY":
                fallbackResId = 2131821107;
                break;
            case "PETRI_THANKS_REPLY":
                fallbackResId = 2131821106;
                break;
            case "YOU_WISH_REPLY":
                fallbackResId = 2131821108;
                break;
            case "LOL_REPLY":
                fallbackResId = 2131821105;
                break;
            default:
                // Zero marks a key with no per-key resource, which the check below routes to the
                // shared fallback.
                fallbackResId = 0;
                break;
        }

        if (fallbackResId != 0) {
            return context.getString(fallbackResId);
        }

        return context.getString(2131821114);
    }

    /*
     * Returns the entry ids of a category from the catalog, or the given
     * fallback ids when the category is missing or empty.
     */
    public static List<String> entriesOrDefault(
            Context context,
            String categoryId,
            List<String> fallbackIds
    ) {
        // categoryId is looked up exactly as given, without normalizeKey; parseCatalog only trims
        // category ids, so case must match the XML.
        final List<String> ids = (List<String>) loadCatalog(context).categories.get(categoryId);

        // An empty stored list counts as missing, so the caller's fallback ids are returned
        // instead.
        if (ids != null && !ids.isEmpty()) {
            return ids;
        }

        return fallbackIds;
    }

    /**
     * Trims and upper-cases with Locale.ROOT so lookups do not depend on the device language's
     * case rules; null becomes "", and " hello " gives HELLO.
     */
    public static String normalizeKey(String key) {
        if (key == null) {
            return "";
        }

        return key.trim().toUpperCase(Locale.ROOT);
    }

    /**
     * Takes the first configured locale, or the JVM default when the list is null or empty; any
     * language code starting with de picks the German file, all others the English one.
     */
    public static CatalogData loadCatalog(Context context) {
        final Resources resources =
                context.getResources();

        final Configuration configuration =
                resources.getConfiguration();

        final Locale locale;

        if (configuration.getLocales() != null
                && !configuration.getLocales()
                .isEmpty()) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = Locale.getDefault();
        }

        final String fileName;

        if (locale != null
                && locale.getLanguage()
                .toLowerCase(Locale.ROOT)
                .startsWith("de")) {
            fileName = "comments_de.xml";
        } else {
            fileName = "comments_en.xml";
        }

        // The file-name check and the parse share one lock, so concurrent first calls parse once
        // and later callers wait for that parse instead of reading a half-set pair.
        synchronized (CACHE_LOCK) {
            if (fileName.equals(cachedLocale)
                    && cachedCatalog != null) {
                return cachedCatalog;
            }

            // A catalog that parsed partly or not at all is cached like a full one; the file is
            // read again only when the chosen file name changes.
            cachedCatalog = parseCatalog(
                    context.getAssets(),
                    fileName
            );
            cachedLocale = fileName;
            return cachedCatalog;
        }
    }

    /**
     * Streams the XML with a pull parser, keeping the current category, entry id, text, emoji and
     * reply list as loop state; an entry is stored only when its end tag arrives. Any exception
     * ends parsing silently, and the entries gathered so far are returned.
     */
    public static CatalogData parseCatalog(AssetManager assets,
                                           String fileName) {
        final CatalogData catalog =
                new CatalogData(1);

        try {
            try (InputStream input = assets.open(fileName)) {
                final XmlPullParser parser =
                        Xml.newPullParser();

                parser.setInput(input, "UTF-8");

                String currentCategory = "";
                String currentEntryId = "";
                String currentText = "";
                String currentEmoji = "";
                ArrayList<CommentEntry> currentReplies = null;

                int eventType = parser.getEventType();

                while (eventType
                        != XmlPullParser.END_DOCUMENT) {

                    // Read before any nextText call, which moves the parser onto the element's end
                    // tag; parser.next() below then steps past that end tag, so the END_TAG branch
                    // never sees comment or reply ends.
                    final String tagName =
                            parser.getName();

                    if (eventType
                            == XmlPullParser.START_TAG) {

                        // The category id is not cleared at the category's end tag; it applies to
                        // every later entry until the next category start tag.
                        if ("category".equals(tagName)) {
                            currentCategory =
                                    parser.getAttributeValue(
                                            null,
                                            "id"
                                    );

                            if (currentCategory == null) {
                                currentCategory = "";
                            } else {
                                currentCategory =
                                        currentCategory.trim();
                            }

                        } else if ("entry".equals(tagName)) {
                            // An entry start resets text, emoji and replies, so a comment seen
                            // before it is not carried into it.
                            currentEntryId =
                                    parser.getAttributeValue(
                                            null,
                                            "id"
                                    );

                            currentEntryId =
                                    normalizeKey(
                                            currentEntryId == null
                                                    ? ""
                                                    : currentEntryId.trim()
                                    );

                            currentText = "";
                            currentEmoji = "";
                            currentReplies = new ArrayList<>();

                        } else if ("comment".equals(tagName)) {
                            // A second comment inside one entry overwrites the first; only the
                            // last text and emoji are kept.
                            currentEmoji =
                                    parser.getAttributeValue(
                                            null,
                                            "emoji"
                                    );

                            currentEmoji =
                                    currentEmoji == null
                                            ? ""
                                            : currentEmoji.trim();

                            currentText =
                                    parser.nextText();

                            currentText =
                                    currentText == null
                                            ? ""
                                            : currentText.trim();

                        } else if ("reply".equals(tagName)
                                && currentReplies != null
                                && !currentEntryId.isEmpty()) {
                            // Replies count only inside an entry with a non-empty id; elsewhere
                            // currentReplies is null or the id is blank, and the element is
                            // ignored.
                            String replyEmoji =
                                    parser.getAttributeValue(
                                            null,
                                            "emoji"
                                    );

                            replyEmoji =
                                    replyEmoji == null
                                            ? ""
                                            : replyEmoji.trim();

                            String replyText = parser.nextText();
                            replyText = replyText == null
                                    ? ""
                                    : replyText.trim();

                            // Numbered from 1 in document order within the entry; for example, the
                            // third reply of HELLO becomes HELLO__REPLY_3.
                            final String replyId =
                                    currentEntryId
                                            + "__REPLY_"
                                            + (currentReplies.size() + 1);

                            final CommentEntry replyEntry =
                                    new CommentEntry(
                                            replyId,
                                            replyText,
                                            replyEmoji,
                                            Collections.emptyList()
                                    );

                            currentReplies.add(replyEntry);
                            // Stored at once with no replies of its own; a repeated entry id
                            // restarts the numbering and overwrites the earlier reply entries.
                            catalog.entries.put(replyId, replyEntry);
                        }

                    } else if (eventType
                            == XmlPullParser.END_TAG) {

                        if ("entry".equals(tagName)) {
                            // An entry with a blank id is dropped, along with any text it carried,
                            // after its state is cleared.
                            if (currentEntryId.isEmpty()) {
                                currentEntryId = "";
                                currentText = "";
                                currentEmoji = "";
                                currentReplies = null;

                            } else {
                                final ArrayList<String> replyIds =
                                        new ArrayList<>();

                                if (currentReplies != null) {
                                    for (CommentEntry reply : currentReplies) {
                                        replyIds.add(reply.id);
                                    }
                                }

                                final CommentEntry entry =
                                        new CommentEntry(
                                                currentEntryId,
                                                currentText,
                                                currentEmoji,
                                                replyIds
                                        );

                                // A repeated id replaces the earlier entry in the map but is
                                // appended to the category list again.
                                catalog.entries.put(
                                        currentEntryId,
                                        entry
                                );

                                // Category lists keep document order; entries read while no
                                // category id is set go into no list.
                                if (!currentCategory.isEmpty()) {
                                    if (!catalog.categories.containsKey(currentCategory)) {
                                        catalog.categories.put(
                                                currentCategory,
                                                new ArrayList<>()
                                        );
                                    }

                                    ((List<String>) catalog.categories.get(currentCategory)).add(currentEntryId);
                                }

                                currentEntryId = "";
                                currentText = "";
                                currentEmoji = "";
                                currentReplies = null;
                            }
                        }
                    }

                    eventType = parser.next();
                }
            }

        } catch (Exception ignored) {
        }

        return catalog;
    }

    /**
     * Like reactionKeys, each greeting key needs a case in getEmoji and getDefaultText.
     */
    public static final List<String> DEFAULT_MESSAGES =
            Collections.unmodifiableList(
                    Arrays.asList(
                            "HELLO",
                            "GOOD_LUCK",
                            "PETRI_THANKS",
                            "THANK_YOU",
                            "NEXT_ROUND_ON_ME",
                            "ARE_FISH_BITING_TODAY",
                            "PLEASE_BE_QUIET",
                            "IT_COULD_BE_BETTER",
                            "I_CAN_BARELY_KEEP_UP"
                    )
            );
}
