package app.ads.sdk;

/**
 * Carries one string to a target. The kind given at construction picks the delivery path in run.
 */
public final class DispatchRunnable implements Runnable {
  public final String value;
  public final TaskTarget target;
  public final int kind;

  // kind 0 hands the value to the target itself, any other kind to its listener.
  @Override
  public final void run() {
    switch (kind) {
      case 0:
        target.handle(value, null);
        return;
      default:
        target.listener.accept(value);
    }
  }

  public DispatchRunnable(
      final TaskTarget target, final String value, final int kind) {
    this.kind = kind;
    this.target = target;
    this.value = value;
  }
}
