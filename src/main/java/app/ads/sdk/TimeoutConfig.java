/*
 * Mutable settings holding a retry count, default 0, and a timeout in milliseconds, default 2500.
 */
package app.ads.sdk;

public final class TimeoutConfig {
    public int retries;
    public int timeoutMs = 2500;
}
