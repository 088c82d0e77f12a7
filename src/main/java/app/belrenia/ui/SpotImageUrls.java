/*
 * Builds versioned spot photo URLs from a shared base URL and per-spot version tags, and decides
 * whether a supplied URL may be kept. setBaseUrl must run first, because an empty base makes
 * buildImageUrl return "".
 */
package app.belrenia.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SpotImageUrls {

    public static volatile String baseUrl = "";

    /**
     * Keyed by spot id without leading slashes, then by file name such as big/2.jpg; setBaseUrl
     * clears it whenever the base changes.
     */
    public static final ConcurrentHashMap<String, Map<String, String>> versionTags =
            new ConcurrentHashMap<>();

    public static void setBaseUrl(String apiBaseUrl) {
        String normalized = apiBaseUrl.trim();
        // "B/api//" becomes "B/api", so each appended path gets exactly one slash.
        while (normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }

        if (!normalized.equals(baseUrl)) {
            versionTags.clear();
        }

        baseUrl = normalized;
    }

    /*
     * Keeps the given URL when it points at the same image as the built one and
     * carries a valid version tag; otherwise the built URL is used.
     */
    public static String resolveImageUrl(int index, String overviewImageUrl, String spotId) {
        final String dynamicUrl = buildImageUrl(index, spotId);
        final String explicitUrl = overviewImageUrl == null ? "" : overviewImageUrl.trim();

        if (dynamicUrl.isEmpty()) {
            return explicitUrl;
        }

        // Compares against the built URL without its query, so a supplied URL with a different but
        // well-formed tag, such as .../big/2.jpg?v=x9, is kept.
        final String dynamicBaseUrl = dynamicUrl.split("\\?", 2)[0];
        if (explicitUrl.startsWith(dynamicBaseUrl + "?v=")) {
            String tag = explicitUrl.substring(dynamicBaseUrl.length() + 3);
            if (tag.matches("[a-zA-Z0-9-]+")) {
                return explicitUrl;
            }
        }

        return dynamicUrl;
    }

    public static String buildImageUrl(int spotIndex, String spotId) {
        // Read once, so one call uses a single base even if setBaseUrl runs meanwhile.
        final String currentBaseUrl = baseUrl;
        String normalizedSpotId = spotId == null ? "" : spotId.trim();
        while (normalizedSpotId.startsWith("/")) {
            normalizedSpotId = normalizedSpotId.substring(1);
        }

        if (currentBaseUrl.isEmpty() || normalizedSpotId.isEmpty() || spotIndex < 0) {
            return "";
        }

        final String fileName = "big/" + spotIndex + ".jpg";
        final Map<String, String> spotVersions = versionTags.get(normalizedSpotId);
        final String version = spotVersions == null ? "" : spotVersions.getOrDefault(fileName, "");
        // An empty or absent version fails the pattern, so no ?v= is added; base B, spot /abc,
        // index 2 and tag a1 give B/img/spots/abc/big/2.jpg?v=a1.
        final String versionSuffix = version.matches("[a-zA-Z0-9-]+")
                ? "?v=" + version
                : "";

        return currentBaseUrl
                + "/img/spots/"
                + normalizedSpotId
                + "/"
                + fileName
                + versionSuffix;
    }
}
