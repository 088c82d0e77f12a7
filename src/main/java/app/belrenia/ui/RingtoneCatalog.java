/*
 * Builds a fixed list of notification sounds once, at class load, and a second list holding only
 * the entries flagged optional; both are unmodifiable. findByKey looks a sound up in the full
 * list, while resolveKey checks a stored key against the optional list and uses isAllowed, so that
 * without the flag only the first three optional sounds are kept.
 */
package app.belrenia.ui;

import com.belrenia.client.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RingtoneCatalog lists the available notification sounds and decides which of them may be chosen.
 */
public abstract class RingtoneCatalog {
    /** All available notification sounds. */
    public static final List allSounds;
    /** Sounds whose optional flag is set, in catalog order. */
    public static final List optionalSounds;

    static {
        List sounds = new ArrayList();
        // The first two entries are not optional, so they appear in allSounds but never in
        // optionalSounds.
        sounds.add(new SoundEntry(false, "minimal",     2131821996,                          R.raw.klick_minimal));
        sounds.add(new SoundEntry(false, "thump",       2131822001,                          R.raw.klick_thump));

        sounds.add(new SoundEntry(true,  "alarm_clock", R.string.settings_sound_alarmclock,  R.raw.klick_alarmclock));
        sounds.add(new SoundEntry(true,  "arcade",      R.string.settings_sound_arcade,      R.raw.klick_arcade));
        sounds.add(new SoundEntry(true,  "bike",        R.string.settings_sound_bike,        R.raw.klick_bike));
        sounds.add(new SoundEntry(true,  "elektro",     R.string.settings_sound_elektro,     R.raw.klick_elektro));
        sounds.add(new SoundEntry(true,  "frosch",      R.string.settings_sound_frosch,      R.raw.klick_frosch));
        sounds.add(new SoundEntry(true,  "muffled",     2131821997,                          R.raw.klick_muffled));
        sounds.add(new SoundEntry(true,  "occupied",    R.string.settings_sound_occupied,    R.raw.klick_occupied));
        sounds.add(new SoundEntry(true,  "robot",       R.string.settings_sound_robot,       R.raw.klick_robot));
        sounds.add(new SoundEntry(true,  "sanft",       R.string.settings_sound_sanft,       R.raw.klick_sanft));
        sounds.add(new SoundEntry(true,  "tweet",       2131822002,                          R.raw.klick_tweet));
        sounds.add(new SoundEntry(true,  "bleep",       R.string.settings_sound_bleep,       R.raw.klick_bleep));
        sounds.add(new SoundEntry(true,  "bergfink",    R.string.settings_sound_bergfink,    R.raw.klick_bergfink));

        allSounds = Collections.unmodifiableList(sounds);
        List optionals = new ArrayList();
        // Keeps catalog order, so optionalSounds starts with alarm_clock, arcade and bike.
        for (int i = 0; i < sounds.size(); i++) {
            SoundEntry entry = (SoundEntry) sounds.get(i);
            if (entry.optional) {
                optionals.add(entry);
            }
        }
        optionalSounds = Collections.unmodifiableList(optionals);
    }

    /** Indexes 0 to 2 are always allowed; any other index only when the flag is set. */
    public static boolean isAllowed(int index, boolean hasSupporter) {
        // For example isAllowed(2, false) is true, isAllowed(3, false) and isAllowed(-1, false)
        // are false, and any index passes when hasSupporter is true.
        return hasSupporter || (index >= 0 && index < 3);
    }

    /** Finds one sound entry by stored key, defaulting to the first entry when needed. */
    public static SoundEntry findByKey(String key) {
        for (SoundEntry entry : (List<SoundEntry>) allSounds) {
            if (entry.key.equalsIgnoreCase(key)) {
                return entry;
            }
        }
        // A null or unknown key matches nothing, since equalsIgnoreCase(null) is false, and yields
        // the first entry, minimal.
        return (SoundEntry) allSounds.get(0);
    }

    /** Resolves an optional ringtone key into one currently allowed key. */
    public static String resolveKey(String key, boolean hasSupporter) {
        for (int i = 0; i < optionalSounds.size(); i++) {
            SoundEntry candidate = (SoundEntry) optionalSounds.get(i);
            if (!candidate.key.equalsIgnoreCase(key)) {
                continue;
            }

            // The index is the position in optionalSounds, not allSounds; a key missing from the
            // optional list leaves hasSupporter as passed in.
            hasSupporter = isAllowed(i, hasSupporter);
            break;
        }
        if (hasSupporter) {
            return key;
        }
        // For example resolveKey("robot", false) finds index 7, is not allowed and returns
        // alarm_clock; resolveKey("bike", false) returns bike; resolveKey("minimal", false) also
        // returns alarm_clock.
        return !optionalSounds.isEmpty() ? ((SoundEntry) optionalSounds.get(0)).key : "bleep";
    }
}
