package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Carries one playback position event to each listener in the set. eventType chooses which
 * collector callback receives it.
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
        // 0 goes to p0 and any other value to t. Both receive the same four values plus the
        // listener.
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector
                        .p0(this.eventTime, this.windowIndex, this.positionMs, this.bufferedPositionMs, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector
                        .t(this.eventTime, this.windowIndex, this.positionMs, this.bufferedPositionMs, (AnalyticsListener) listener);
                return;
        }
    }
}
