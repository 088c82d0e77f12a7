/*
 * Maps a track code 1 to 5 to a fixed log name. Any other value returns the four-letter text
 * "null", not a null reference.
 */
package enums;

/**
 * Names of the celebration tracks (values 1..5) for the log.
 */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static String trackName(int track) {
        switch (track) {
            case 1:
                return "WATER";
            case 2:
                return "FISH";
            case 3:
                return "BELRENIA";
            case 4:
                return "COMPETITION";
            case 5:
                return "FISH_OF_WEEK";
            default:
                return "null";
        }
    }
}
