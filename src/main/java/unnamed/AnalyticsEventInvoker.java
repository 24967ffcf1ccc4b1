package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Carries an event time and exception to one of four DefaultAnalyticsCollector handlers, chosen by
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

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.type;
        Exception exc = this.exception;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Types 0, 1 and 2 each have a handler; every other value, including negatives, goes to
        // f0.
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.Y(eventTime, exc, analyticsListener);
                return;
            case 1:
                DefaultAnalyticsCollector.v(eventTime, exc, analyticsListener);
                return;
            case 2:
                DefaultAnalyticsCollector.d(eventTime, exc, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.f0(eventTime, exc, analyticsListener);
                return;
        }
    }
}
