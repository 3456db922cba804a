package app.ads2;

/**
 * Receives each ChangeEvent.
 */
public interface EventCallback {
    void accept(ChangeEvent event);
}
