/*
 * Immutable catalog entry holding an id, a text, an emoji and the ids of its replies.
 */
package app.belrenia.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CommentEntry {

    public final String id;
    public final String text;
    public final String emoji;
    public final List<String> replies;

    public CommentEntry(
            String id,
            String text,
            String emoji,
            List<String> replies
    ) {
        this.id = id;
        this.text = text;
        this.emoji = emoji;
        // Copies the given list, so later changes by the caller do not reach the entry; a null
        // list throws.
        this.replies = Collections.unmodifiableList(
                new ArrayList<>(replies)
        );
    }
}
