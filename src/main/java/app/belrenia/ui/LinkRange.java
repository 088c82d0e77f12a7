package app.belrenia.ui;

/**
 * A link found in a message: its start and end offsets in the text and the url it opens.
 */
public final class LinkRange {
    public final int start;
    public final int end;
    public final String url;

    public LinkRange(int start, int end, String url) {
        this.start = start;
        this.end = end;
        this.url = url;
    }
}
