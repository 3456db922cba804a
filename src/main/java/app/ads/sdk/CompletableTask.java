/*
 * Runnable base whose run calls the subclass's doWork and catches any Exception it throws, so the
 * exception does not reach the executing thread.
 */
package app.ads.sdk;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class CompletableTask implements Runnable {
  public final TaskCompletionSource completionSource;

  /**
   * Without a source, exceptions from doWork are dropped.
   */
  public CompletableTask() {
    completionSource = null;
  }

  public CompletableTask(final TaskCompletionSource source) {
    completionSource = source;
  }

  public abstract void doWork();

  // Failures go to the completion source when one was given.
  @Override
  final public void run() {
    try {
      doWork();
    } catch (final Exception exception) {
      if (completionSource != null) {
        completionSource.trySetException(exception);
      }
    }
  }
}
