/*
 * Decides which celebration sounds to play for an incoming haul payload and plays them on up to
 * five tracks, each with its own static MediaPlayer slot. playCelebration checks session
 * preferences and volume, maps ranks and flags to resource ids, and claims each category once per
 * haul under a lock on recentHauls. It then calls scheduleSound for each track. scheduleSound
 * posts a DelayedSoundTask on a shared main-looper Handler, tagged with a per-track token from
 * nextToken, and the task plays only if that token is still the newest for its track.
 */
package app.belrenia.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import adtracking.TaggedHolder;

import enums.TextBuilders;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import ordinals.TrackIndex;

import org.json.JSONObject;

import app.solrilin.JsonUtils;

public abstract class CelebrationPlayer {
    /**
     * Maps haul id to the TrackedKeys already claimed for that haul; every read and write happens
     * inside synchronized (recentHauls), and playCelebration trims it to 50 entries.
     */
    public static final TaggedHolder recentHauls = new TaggedHolder(16);
    /**
     * One slot per track, read and written through getPlayer and setPlayer; DelayedSoundTask and
     * the track listeners also go through those two methods.
     */
    public static MediaPlayer fifthPlayer;
    public static MediaPlayer firstPlayer;
    public static MediaPlayer fourthPlayer;
    /**
     * Created lazily under the class lock by scheduleSound and bound to the main looper, so every
     * posted DelayedSoundTask runs on the main thread.
     */
    public static Handler mainHandler;
    public static MediaPlayer secondPlayer;
    public static MediaPlayer thirdPlayer;
    /**
     * Per-track generation counters indexed by TrackIndex.ordinal; nextToken increments them and
     * DelayedSoundTask compares against them, both while holding the CelebrationPlayer class lock.
     */
    public static final long[] tokens = new long[TrackIndex.values(5).length];

    /**
     * Stores the player in the slot that TrackIndex.ordinal(track) selects; an ordinal outside 0
     * to 4 leaves every slot unchanged.
     */
    public static void setPlayer(MediaPlayer player, int track) {
        switch (TrackIndex.ordinal(track)) {
            case 0:
                firstPlayer = player;
                return;
            case 1:
                secondPlayer = player;
                return;
            case 2:
                thirdPlayer = player;
                return;
            case 3:
                fourthPlayer = player;
                return;
            case 4:
                fifthPlayer = player;
                return;
            default:
                return;
        }
    }

    /**
     * Mirrors setPlayer's mapping and returns null for an ordinal outside 0 to 4.
     */
    public static MediaPlayer getPlayer(int track) {
        switch (TrackIndex.ordinal(track)) {
            case 0:
                return firstPlayer;
            case 1:
                return secondPlayer;
            case 2:
                return thirdPlayer;
            case 3:
                return fourthPlayer;
            case 4:
                return fifthPlayer;
            default:
                return null;
        }
    }

    /**
     * A rank counts only when it is positive, so 0 or a negative value means unranked; for example
     * rank 7 fails isWithin(7, 3) but passes isWithin(7, 10).
     */
    public static boolean isWithin(int rank, int maxRank) {
        return rank > 0 && rank <= maxRank;
    }

    /**
     * All gates run before any player is touched: celebrations disabled, background delivery with
     * foreground-only set, or a volume at or below 0.001 each return early with a logged reason.
     */
    public static void playCelebration(ContextWrapper contextWrapper, JSONObject payload, boolean foreground, boolean competitionAllowed) {
        // The event tag combines elapsed realtime and the caller's class name, so every log line
        // from one call can be grouped, including lines from the delayed tasks.
        String event = "event=" + SystemClock.elapsedRealtime() + " source=" + contextWrapper.getClass().getSimpleName();
        Log.w("BelreNiaCelebration", event + " received foreground=" + foreground);
        // Both preferences come from the belrenia_session file; celebrations default to enabled
        // and foreground-only defaults to off.
        if (!contextWrapper.getSharedPreferences("belrenia_session", 0).getBoolean("ticker_celebration_enabled", true)) {
            Log.w("BelreNiaCelebration", event + " skipped=disabled");
            return;
        }
        if (!foreground && contextWrapper.getSharedPreferences("belrenia_session", 0).getBoolean("ticker_celebration_foreground_only", false)) {
            Log.w("BelreNiaCelebration", event + " skipped=foreground_only");
            return;
        }
        float tickerCelebrationVolume = AppUtils.getTickerCelebrationVolume(contextWrapper);
        if (tickerCelebrationVolume <= 0.001f) {
            Log.w("BelreNiaCelebration", event + " skipped=volume_zero");
            return;
        }
        // The haul is looked up at payload.haul, then at payload.data.haul, and falls back to the
        // payload itself, so flat payloads also work.
        JSONObject haul = payload.optJSONObject("haul");
        if (haul == null) {
            JSONObject payloadData = payload.optJSONObject("data");
            haul = payloadData == null ? null : payloadData.optJSONObject("haul");
        }
        if (haul == null) {
            haul = payload;
        }
        // Each flag prefers the haul's value, then the top-level payload's value, then false.
        boolean fishOfWeek = haul.optBoolean("isFishOfWeek", payload.optBoolean("isFishOfWeek", false));
        boolean competitionScored = haul.optBoolean("competitionScored", payload.optBoolean("competitionScored", false));
        RankingInfo ranks = RankingInfo.parse(payload);
        // Each tier chain tests the tightest range first. A water rank of 7 skips the top-3 id and
        // takes the top-10 one, and a belrenia rank of 300 lands in the 500 tier. Unranked or
        // too-low ranks give 0, meaning that category has no sound.
        int waterSound = isWithin(ranks.waterRank, 3) ? 2131755013 : isWithin(ranks.waterRank, 10) ? 2131755011 : isWithin(ranks.waterRank, 30) ? 2131755009 : 0;
        int fishSound = isWithin(ranks.fishRank, 5) ? 2131755013 : isWithin(ranks.fishRank, 20) ? 2131755012 : isWithin(ranks.fishRank, 50) ? 2131755010 : 0;
        int belreniaSound = isWithin(ranks.belreniaRank, 5) ? 2131755038 : isWithin(ranks.belreniaRank, 20) ? 2131755037 : isWithin(ranks.belreniaRank, 100) ? 2131755036 : isWithin(ranks.belreniaRank, 250) ? 2131755035 : isWithin(ranks.belreniaRank, 500) ? 2131755034 : 0;
        // A competition sound needs both the payload flag and the caller's permission.
        int competitionSound = (competitionScored && competitionAllowed) ? 2131755039 : 0;
        int fishOfWeekSound = fishOfWeek ? 2131755040 : 0;
        // Prefers haulId, then id; a value of 0 or less cannot be matched to earlier calls.
        long haulId = haul.optLong("haulId", haul.optLong("id", 0L));
        String tag = event + " haulId=" + haulId;
        Log.w("BelreNiaCelebration", tag + " ranks water=" + ranks.waterRank + " fish=" + ranks.fishRank + " belrenia=" + ranks.belreniaRank + " competition=" + competitionScored + " competitionAllowed=" + competitionAllowed + " fishOfWeek=" + fishOfWeek + " volume=" + tickerCelebrationVolume + " sounds=" + waterSound + "," + fishSound + "," + belreniaSound + "," + competitionSound + "," + fishOfWeekSound);
        if (waterSound == 0 && fishSound == 0 && belreniaSound == 0 && competitionSound == 0 && fishOfWeekSound == 0) {
            Log.w("BelreNiaCelebration", tag + " skipped=no_eligible_sound");
            return;
        }
        TaggedHolder holder = recentHauls;
        int[] sounds = {waterSound, fishSound, belreniaSound, competitionSound, fishOfWeekSound};
        int[] claimed;
        synchronized (holder) {
            // A haul with a positive id reuses its stored TrackedKeys; otherwise a fresh one is
            // used, so deduplication covers only this call.
            TrackedKeys trackedKeys = haulId > 0 ? (TrackedKeys) ((LinkedHashMap) holder.payload).get(haulId) : null;
            if (trackedKeys == null) {
                trackedKeys = new TrackedKeys();
            }
            claimed = new int[5];
            // Each category and each sound plays at most once per haul
            for (int category = 0; category < 5; category++) {
                // The order of the && matters. A category already in pending skips the sound
                // check. A new category whose sound id is already in failed is still added to
                // pending but not claimed. For example, water rank 2 and fish rank 3 map to the
                // same id, so water is claimed and fish is consumed silently.
                if (sounds[category] != 0 && trackedKeys.pending.add(category) && trackedKeys.failed.add(sounds[category])) {
                    claimed[category] = sounds[category];
                }
            }
            // Only hauls with a real id and at least one claimed category are stored; putting an
            // existing id replaces its entry.
            if (haulId > 0 && !trackedKeys.pending.isEmpty()) {
                ((LinkedHashMap) holder.payload).put(haulId, trackedKeys);
                // Keep only the 50 most recent hauls
                while (((LinkedHashMap) holder.payload).size() > 50) {
                    // Each pass removes the first key in the map's iteration order until 50
                    // remain.
                    LinkedHashMap map = (LinkedHashMap) holder.payload;
                    map.remove(map.keySet().iterator().next());
                }
            }
        }
        int claimedWater = claimed[0];
        int claimedFish = claimed[1];
        int claimedBelrenia = claimed[2];
        int claimedCompetition = claimed[3];
        int claimedFishOfWeek = claimed[4];
        // Reached when every eligible category, or its sound, was already claimed by an earlier
        // call for the same haul.
        if (claimedWater == 0 && claimedFish == 0 && claimedBelrenia == 0 && claimedCompetition == 0 && claimedFishOfWeek == 0) {
            Log.w("BelreNiaCelebration", tag + " skipped=already_claimed_categories");
            return;
        }
        // Clamps the volume to the 0 to 1 range that MediaPlayer.setVolume accepts.
        float max = Math.max(0.0f, Math.min(1.0f, tickerCelebrationVolume));
        // Shared across the five scheduleSound calls, so each resource id is scheduled at most
        // once per call.
        LinkedHashSet<Integer> scheduledSounds = new LinkedHashSet<Integer>();
        // The nested calls run innermost first, so tracks 1 to 5 go water, fish, belrenia,
        // competition, fish of week. Only scheduled sounds advance the stagger index: with water
        // empty, fish gets 0 ms and belrenia 120 ms.
        scheduleSound(contextWrapper, 5, claimedFishOfWeek, max, scheduledSounds, scheduleSound(contextWrapper, 4, claimedCompetition, max, scheduledSounds, scheduleSound(contextWrapper, 3, claimedBelrenia, max, scheduledSounds, scheduleSound(contextWrapper, 2, claimedFish, max, scheduledSounds, scheduleSound(contextWrapper, 1, claimedWater, max, scheduledSounds, 0, tag), tag), tag), tag), tag);
    }

    /**
     * stop and release are tried separately, so an exception from stop does not prevent release;
     * both calls swallow all exceptions.
     */
    public static void releasePlayer(MediaPlayer player) {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception ignored) {
            }
            try {
                player.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns the stagger index for the next call: unchanged when nothing is posted, index + 1
     * when a task is posted.
     */
    public static int scheduleSound(ContextWrapper contextWrapper, int track, int soundResId, float volume, LinkedHashSet<Integer> scheduledSounds, int index, String tag) {
        if (soundResId == 0) {
            return index;
        }
        // A repeated id cancels the track instead of playing it. Bumping the token makes any
        // pending task for this track see itself as superseded, and the track's current player is
        // cleared and released.
        if (!scheduledSounds.add(soundResId)) {
            Log.w("BelreNiaCelebration", JsonUtils.startBuilder(tag, " track=").append(TextBuilders.trackName(track)).append(" skipped=duplicate_sound").toString());
            nextToken(track);
            MediaPlayer previous = getPlayer(track);
            setPlayer(null, track);
            releasePlayer(previous);
            return index;
        }
        // Stagger the tracks by 120 ms each
        long delayMs = Math.max(0, index) * 120L;
        // Taking a new token supersedes any task still waiting on this track, so only the latest
        // request per track plays.
        long token = nextToken(track);
        // Only the application context is handed to the task, which runs after a delay.
        Context applicationContext = contextWrapper.getApplicationContext();
        Log.w("BelreNiaCelebration", JsonUtils.startBuilder(tag, " scheduled track=").append(TextBuilders.trackName(track)).append(" delayMs=").append(delayMs).toString());
        Handler handler;
        synchronized (CelebrationPlayer.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.postDelayed(new DelayedSoundTask(track, token, tag, applicationContext, soundResId, volume), delayMs);
        return index + 1;
    }

    /**
     * static synchronized locks CelebrationPlayer.class, the same lock DelayedSoundTask holds
     * while comparing tokens, so an increment and a check never interleave. Counters start at 0,
     * so two schedules on one track yield tokens 1 and 2, and only the task holding 2 plays.
     */
    public static synchronized long nextToken(int track) {
        long[] counters = tokens;
        int index = TrackIndex.ordinal(track);
        long next = counters[index] + 1;
        counters[index] = next;
        return next;
    }
}
