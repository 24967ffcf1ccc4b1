/*
 * Runs a TaskSource's work callable on a Scheduler when subscribed and hands its result to the
 * consumer on the scheduler's thread.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * A task stream whose work runs on the given scheduler.
 */
public class ObservableTask extends TaskStream {
    public final TaskSource source;
    public final Scheduler scheduler;

    public ObservableTask(TaskSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(Consumer<Object> consumer) {
        scheduler.schedule(() -> {
            Object result;
            try {
                // If the callable throws, the error is printed and the consumer is never called,
                // so subscribers get no error signal.
                result = source.work.call();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return;
            }
            consumer.accept(result);
        });
    }
}
