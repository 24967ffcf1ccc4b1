package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Carries an event time and exception to one of four AnalyticsListener error callbacks, chosen by
 * type.
 */
public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, Exception exc, int i) {
        this.type = i;
        this.eventTime = eventTime;
        this.exception = exc;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.type;
        Exception exc = this.exception;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Types 0, 1 and 2 each have a handler; every other value, including negatives, goes to
        // onDrmSessionManagerError.
        switch (i) {
            case 0:
                analyticsListener.onAudioSinkError(eventTime, exc);
                return;
            case 1:
                analyticsListener.onAudioCodecError(eventTime, exc);
                return;
            case 2:
                analyticsListener.onVideoCodecError(eventTime, exc);
                return;
            default:
                analyticsListener.onDrmSessionManagerError(eventTime, exc);
                return;
        }
    }
}
