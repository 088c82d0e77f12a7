/*
 * Gives the next (f0) and previous (h0) character boundary around an offset using the platform's
 * character BreakIterator.
 */
package app.text;

import java.text.BreakIterator;

public final class CharacterBreakIterator extends SegmentIteratorBase {
    public final BreakIterator iterator;

    public CharacterBreakIterator(CharSequence charSequence) {
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        // The text is copied to a String once, so later edits to a mutable CharSequence are not
        // seen.
        characterInstance.setText(charSequence.toString());
        this.iterator = characterInstance;
    }

    @Override
    public final int f0(int i) {
        return this.iterator.following(i);
    }

    @Override
    public final int h0(int i) {
        return this.iterator.preceding(i);
    }
}
