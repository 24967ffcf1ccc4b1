/*
 * Holds a task and up to four listeners as untyped Objects; execute chooses what to call by
 * instanceof checks on them.
 */
package unnamed;

/**
 * Runs one editor task (a design save or an edit record) and then tells its listeners: the task
 * is a DesignSaveListener (the design row is saved) or a Runnable. A failure goes to
 * errorListener or errorCallback when they are TaskResultListeners, else it is printed.
 */
public class ItemHolder {
    public Object task;
    public Object callback;
    public Object errorCallback;
    public Object errorListener;
    public Object resultListener;

    public void execute() {
        try {
            // DesignSaveListener is tested first, so a task that is both types is only saved,
            // never run; a task of any other type does nothing and still counts as a success.
            if (task instanceof DesignSaveListener) {
                ((DesignSaveListener) task).onSaveDesign();
            } else if (task instanceof Runnable) {
                ((Runnable) task).run();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // errorListener wins over errorCallback when both are set; if the chosen one is some
            // other type, the failure is only printed. After an error, resultListener and callback
            // are not told.
            Object onError = errorListener != null ? errorListener : errorCallback;
            if (onError instanceof TaskResultListener) {
                ((TaskResultListener) onError).onTaskResult(task);
            }
            return;
        }
        // On success resultListener hears first, then callback; both receive the task object
        // itself.
        if (resultListener instanceof TaskResultListener) {
            ((TaskResultListener) resultListener).onTaskResult(task);
        }
        if (callback instanceof TaskResultListener) {
            ((TaskResultListener) callback).onTaskResult(task);
        }
    }
}
