package app.belrenia.ui;

import java.util.regex.Pattern;

/**
 * URL matcher for plain-text links starting with "http://", "https://" or "www.".
 */
public abstract class LinkPattern {
    /**
     * Case-insensitive. The match runs until whitespace, '<' or '>'.
     */
    public static final Pattern URL_PATTERN = Pattern.compile(
            "\\b((?:https?://|www\\.)[^\\s<>]+)", Pattern.CASE_INSENSITIVE);
}
