/*
 * Lazily builds a single Cache and returns it on every later call; locking on INSTANCE keeps
 * concurrent first calls from building two.
 */
package app.instances;

import android.content.Context;

import app.cache.Cache;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    public Cache cache = null;

    public static Cache getCache(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.cache == null) {
                // The application context is preferred so that the long-lived cache does not keep
                // an activity alive.
                final Context applicationContext = context.getApplicationContext() != null
                        ? context.getApplicationContext()
                        : context;

                INSTANCE.cache = new Cache(applicationContext, 7);
            }

            return INSTANCE.cache;
        }
    }
}
