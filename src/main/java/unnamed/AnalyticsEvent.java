package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Carries one event of an int and two long values to each listener in the set. eventType chooses
 * which listener callback receives it.
 */
public final class AnalyticsEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;
    public final long positionMs;
    public final long bufferedPositionMs;

    public AnalyticsEvent(
            AnalyticsListener.EventTime eventTime,
            int windowIndex,
            long positionMs,
            long bufferedPositionMs,
            int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        this.bufferedPositionMs = bufferedPositionMs;
    }

    @Override
    public final void invoke(Object listener) {
        // 0 goes to onAudioUnderrun and any other value to onBandwidthEstimate. Both receive the
        // same four values.
        switch (this.eventType) {
            case 0:
                ((AnalyticsListener) listener)
                        .onAudioUnderrun(this.eventTime, this.windowIndex, this.positionMs, this.bufferedPositionMs);
                return;
            default:
                ((AnalyticsListener) listener)
                        .onBandwidthEstimate(this.eventTime, this.windowIndex, this.positionMs, this.bufferedPositionMs);
                return;
        }
    }
}
