package app.overlay;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * One setup drawn by the fishing overlay: the card it hangs from (held weakly), whether its bobber
 * floats, the line colour and the rod's tip, action and power, and the eased progress of the cast
 * (fromProgress to toProgress from animationStart on; 0 marks no running animation).
 */
public final class FishingOverlayEntry {
    public final String key;
    public WeakReference<View> anchorRef;
    public boolean casting;
    public boolean fishOn;
    public float progress;
    public float fromProgress;
    public float toProgress;
    public long animationStart;
    public int lineColor;
    public int lineLength;
    public int lineSwing;
    public int lineLead;
    /** Phase and sway variant are fixed per key, so neighbouring bobbers do not move in step. */
    public final float phaseOffset;
    public final int swayVariant;

    public FishingOverlayEntry(String key, View anchor, boolean casting, boolean fishOn, float progress, int lineColor, int lineLength, int lineSwing, int lineLead) {
        this.key = key;
        this.anchorRef = new WeakReference<>(anchor);
        this.casting = casting;
        this.fishOn = fishOn;
        this.progress = progress;
        this.fromProgress = progress;
        this.toProgress = progress;
        this.animationStart = 0L;
        this.lineColor = lineColor;
        this.lineLength = lineLength;
        this.lineSwing = lineSwing;
        this.lineLead = lineLead;
        int hash = key == null ? 0 : key.hashCode();
        this.phaseOffset = (Math.abs(hash) % 628) / 100f;
        this.swayVariant = Math.abs(hash >> 8) % 4;
    }
}
