// Stand-in for androidx.core's auto-scroll ramp: times in ms, duration, scale (px per ms at full speed).
package autoscroll;

public class FlingState {
    public final int duration;
    public final float scale;
    public long startTime;
    public long endTime;
    public long lastTime;
    public float factor;

    public FlingState(int duration, float scale) {
        this.duration = duration;
        this.scale = scale;
    }

    // The fraction of the duration elapsed since the start, clamped to 0..1.
    public float curve(long now) {
        return Math.max(0F, Math.min(1F, (now - startTime) / (float) duration));
    }
}
