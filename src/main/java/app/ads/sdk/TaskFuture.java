/*
 * Runnable future that owns one CallableTask built from a plain or async callable; run executes it
 * once and drops the reference, and afterDone interrupts it when the future was cancelled with
 * interruption. The field is volatile, so a null written by run or afterDone is seen by other
 * threads.
 */
package app.ads.sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class TaskFuture extends TrustedFuture implements RunnableFuture {
    public volatile CallableTask task;

    public TaskFuture(AsyncCallable callable) {
        this.task = new CallableTask(this, callable);
    }

    @Override
    public final String pendingToString() {
        InterruptibleTask current = this.task;
        if (current != null) {
            // While the task is still held, its text is shown in place of the default pending
            // description.
            return text.Strings.concat("task=[", current.toString(), "]");
        }
        return super.pendingToString();
    }

    @Override
    public final void afterDone() {
        InterruptibleTask task;
        Object value = this.value;
        if ((value instanceof Cancellation) && ((Cancellation) value).wasInterrupted && (task = this.task) != null) {
            task.interruptTask();
        }
        // Cleared in every case, so the finished future holds no reference to the task.
        this.task = null;
    }

    public TaskFuture(Callable callable) {
        this.task = new CallableTask(this, callable);
    }

    @Override
    public final void run() {
        InterruptibleTask current = this.task;
        if (current != null) {
            current.run();
        }
        // Cleared after running, so a second call to run does nothing.
        this.task = null;
    }
}
