/*
 * Counts down a one-shot timeout for InterstitialAdHandler on the main looper and calls
 * owner.onTimerFinished once the time is up, provided this timer is still owner.timer. start arms
 * the full totalTime from now, and resume re-arms a paused timer with the time it had left. The
 * message callback and both methods share remainingTime and endTime under this object's lock. A
 * message that comes before endTime posts itself again for the rest of the time instead of firing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A pausable one-shot timer on the main thread (message 1 fires when the time is up). A positive
 * remainingTime means paused with that much left; endTime is when a running timer ends.
 */
public final class AdTimer {
    public final InterstitialAdHandler owner;
    public final long totalTime;
    public long remainingTime;
    public long endTime;
    public boolean resumeWhenReady;
    /**
     * Bound to the main looper, so handleMessage and the owner callback run on the main thread
     * whichever thread calls start or resume.
     */
    public final Handler handler;

    public AdTimer(InterstitialAdHandler owner, long totalTime) {
        this.owner = owner;
        this.totalTime = totalTime;
        this.handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    }

    private boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        synchronized (this) {
            // While paused the fire is dropped; resume posts a fresh message later.
            if (remainingTime > 0) {
                return true;
            }
            // If the message arrives before endTime, the remainder is posted again instead of
            // finishing early.
            long left = endTime - SystemClock.elapsedRealtime();
            if (left > 0) {
                handler.sendEmptyMessageDelayed(1, left);
                return true;
            }
        }
        // Runs outside the lock; a timer the owner has already replaced finishes without calling
        // back.
        if (owner.timer == this) {
            owner.onTimerFinished();
        }
        return true;
    }

    /**
     * Runs the whole time from now.
     */
    public synchronized void start() {
        remainingTime = 0;
        // A negative totalTime is clamped to 0, so the message fires at once; for example,
        // totalTime 5000 started at elapsed time 1000 gives endTime 6000.
        endTime = SystemClock.elapsedRealtime() + Math.max(0, totalTime);
        // Clears any pending fire, so a restart never finishes twice.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, Math.max(0, totalTime));
    }

    /**
     * A paused timer runs on with the time it had left; a running one is left alone.
     */
    public synchronized void resume() {
        if (remainingTime > 0) {
            endTime = SystemClock.elapsedRealtime() + remainingTime;
            long delay = remainingTime;
            remainingTime = 0;
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, delay);
        }
    }
}
