/*
 * Wraps a Callable as the work of a one-result stream; the reference is fixed at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * The source of a one-result task stream: the work whose result subscribers get.
 */
public class TaskSource {
    public final Callable<?> work;

    public TaskSource(Callable<?> work) {
        this.work = work;
    }
}
