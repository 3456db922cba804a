/*
 * Checked exception that carries an integer code along with either a message or a wrapped cause.
 */
package app.ads.sdk;

public final class CodedException extends Exception {
    public final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CodedException(int code, Exception cause) {
        super(cause);
        this.code = code;
    }
}
