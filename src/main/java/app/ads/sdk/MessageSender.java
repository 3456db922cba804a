/*
 * Wraps an Android Handler as a MessageTarget. Runnables and empty messages go straight to the
 * handler. Handler messages are wrapped in PooledMessage objects taken from a static pool shared
 * by all instances.
 */
package app.ads.sdk;

import android.os.Handler;

import java.util.ArrayList;

public final class MessageSender implements MessageTarget {
    public final Handler handler;

    // object pool for messages
    public static final ArrayList messagePool = new ArrayList<>(50);

    public MessageSender(Handler handler) {
        this.handler = handler;
    }

    /**
     * Under the pool's lock, takes the last pooled entry so removal needs no shifting, or makes a
     * new one when the pool is empty.
     */
    public static PooledMessage obtainPooled() {
        synchronized (messagePool) {
            return messagePool.isEmpty()
                    ? new PooledMessage()
                    : (PooledMessage)
                    messagePool.remove(
                            messagePool.size()
                                    - 1);
        }
    }

    /**
     * Only builds the message from the handler and stores it in the wrapper; nothing is sent here.
     */
    public final PooledMessage obtainMessage(int what, Object payload) {
        PooledMessage msg = obtainPooled();
        msg.message = handler.obtainMessage(what, payload);
        return msg;
    }

    public final boolean post(Runnable callback) {
        return handler.post(callback);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }
}
