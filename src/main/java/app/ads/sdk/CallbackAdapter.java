/*
 * Adapts state-listener callbacks to a dispatcher: a reset dispatches a ListenerTask with null and
 * kind 0, while close does nothing.
 */
package app.ads.sdk;

public final class CallbackAdapter implements AdStateListener {
    public final AdEventDispatcher listener;

    public CallbackAdapter(AdEventDispatcher listener) {
        this.listener = listener;
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onReset() {
        this.listener.dispatch(new ListenerTask(null, 0));
    }
}
