package app.client.ui;

/**
 * A row of the fish lexicon: a species header (key, title, fish count, expanded) when fish is
 * null, otherwise a fish of an expanded species (key and title null).
 */
public final class ListRow {
    public final String key;
    public final String title;
    public final int count;
    public final boolean expanded;
    public final FishItem fish;

    public ListRow(String key, String title, int count, boolean expanded, FishItem fish) {
        this.key = key;
        this.title = title;
        this.count = count;
        this.expanded = expanded;
        this.fish = fish;
    }
}
