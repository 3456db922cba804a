package app.ads.sdk;

/**
 * Carries an int code alongside either a message or a wrapped cause.
 */
public final class CodedException extends Exception {
    public final int code;

    public CodedException(int i, String message) {
        super(message);
        this.code = i;
    }

    public CodedException(int i, Exception cause) {
        super(cause);
        this.code = i;
    }
}
