/*
 * Groups static one-line wrappers around platform calls for notification channels, receivers,
 * audio focus, time values, paint and text settings; each takes its target as an argument and
 * keeps no state.
 */
package app.ui;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;
import android.widget.TextView;

import java.time.Duration;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public abstract class ApiCompat {
    public static void setLockscreenVisibility(NotificationChannel notificationChannel) {
        // 1 is Notification.VISIBILITY_PUBLIC, so the channel's notifications show in full on the
        // lock screen.
        notificationChannel.setLockscreenVisibility(1);
    }

    public static Intent registerUnexported(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing is registered: the call only returns the current sticky
        // Intent matching the filter, or null. Flag 4 is Context.RECEIVER_NOT_EXPORTED.
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static AudioFocusRequest.Builder createAudioFocusBuilder() {
        // 1 is AudioManager.AUDIOFOCUS_GAIN.
        return new AudioFocusRequest.Builder(1);
    }

    public static AudioFocusRequest.Builder willNotPauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    public static Duration halfHour() {
        return Duration.ofMinutes(30L);
    }

    public static DateTimeFormatter timeFormatter() {
        // Fixed 24-hour pattern with Locale.US, so 14:05 prints the same whatever the device
        // locale.
        return DateTimeFormatter.ofPattern("HH:mm", Locale.US);
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static void setChannelSound(NotificationChannel notificationChannel, AudioAttributes audioAttributes) {
        // A null sound URI gives the channel no sound while still setting the given audio
        // attributes.
        notificationChannel.setSound(null, audioAttributes);
    }

    public static void resetFontVariation(Paint paint) {
        paint.setFontVariationSettings(null);
    }

    public static void setFontVariation(Paint paint, String str) {
        paint.setFontVariationSettings(str);
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void disableJustification(TextView textView) {
        textView.setJustificationMode(0);
    }
}
