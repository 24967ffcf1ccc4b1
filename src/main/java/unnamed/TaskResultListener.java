/*
 * Single-method callback that receives the finished task as an Object.
 */
package unnamed;

/**
 * Hears that an ItemHolder's task has run.
 */
public interface TaskResultListener {
    void onTaskResult(Object task);
}
