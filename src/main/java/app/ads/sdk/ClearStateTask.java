/*
 * Background task that, when run, clears the shared StateHolder.value to null and returns null.
 */
package app.ads.sdk;

public final class ClearStateTask extends BackgroundTask {
    public ClearStateTask(GroupRegistry groupRegistry){
    	super(groupRegistry);
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        StateHolder.value = null;
        return null;
    }
}
