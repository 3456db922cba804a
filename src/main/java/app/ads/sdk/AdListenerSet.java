/*
 * Listener set that answers an error callback by wrapping the error in an ErrorTask of kind 0 and
 * handing it to the inherited dispatch.
 */
package app.ads.sdk;

import com.google.android.gms.ads.internal.client.zze;

import java.util.Set;

public final class AdListenerSet extends ListenerSet implements AdErrorListener {
    public AdListenerSet(Set set) {
        super(set);
    }

    @Override
    public final void notifyAdEvent(zze error) {
        dispatch(new ErrorTask(0, error));
    }
}
