/*
 * Holds one lock object and three concurrent maps for sessions, pending entries and listeners,
 * exposed as public final fields with no methods.
 */
package app.ads.sdk;

import java.util.concurrent.ConcurrentHashMap;

public final class SessionRegistry {
    public final Object lock = new Object();
    public final ConcurrentHashMap sessions = new ConcurrentHashMap<>();
    public final ConcurrentHashMap pending = new ConcurrentHashMap<>();
    public final ConcurrentHashMap listeners = new ConcurrentHashMap<>();
}
