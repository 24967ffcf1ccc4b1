/*
 * Models a push-style single result, with subscribe as the only abstract step; observeOn builds a
 * decorator around it.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * A stream of one result: subscribe runs the work and hands its result to the consumer; observeOn
 * picks where the consumer runs. A failing work is logged and delivers nothing.
 */
public abstract class TaskStream {

    public abstract void subscribe(Consumer<Object> consumer);

    public TaskStream observeOn(Scheduler scheduler) {
        TaskStream upstream = this;
        return new TaskStream() {
            @Override
            public void subscribe(Consumer<Object> consumer) {
                // Each upstream result is wrapped in a Runnable and handed to scheduler.schedule,
                // so the consumer runs wherever that scheduler runs it rather than on the thread
                // that produced the result.
                upstream.subscribe(result -> scheduler.schedule(() -> consumer.accept(result)));
            }
        };
    }
}
