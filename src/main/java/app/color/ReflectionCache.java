/*
 * Static slots for a cached reflected Method, a done flag and a shared lock.
 */
package app.color;

import java.lang.reflect.Method;

public abstract class ReflectionCache {
    public static boolean lookupDone;

    public static final Object lock;

    public static Method cachedMethod;

    static {
        lock = new Object();
    }
}
