/*
 * Callback contract that receives coded events with a payload, plus a finish notice.
 */
package unnamed;

public interface FinishEventListener {
    void onEventReceived(int code, Object payload);

    void notifyFinished();
}
