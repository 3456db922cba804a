/*
 * Routes ad lifecycle, failure, click, close, video and metadata callbacks either to a delegate or
 * to listeners held in six atomic references. Every callback that has a body first checks
 * delegate. When one is set, it forwards the event there and does nothing locally, so in a chain
 * only the last listener, the one without a delegate, dispatches. Otherwise each event goes to the
 * listener stored in one reference, through ListenerRefs.invokeIfSet or a direct call whose
 * RemoteException and NullPointerException are logged, not thrown. Dismissal also restarts the
 * TaskQueue behind adParams, which ListenerWrapper's completion callback depends on.
 */
package app.ads.sdk;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.ads.internal.overlay.zzp;

import java.util.concurrent.atomic.AtomicReference;

public final class DelegatingAdListener implements AdFailureListener, AdCloseListener, ChainableListener, zzp, AdClickListener, AdMetadataListener, LifecycleListener {
    public final AdParams adParams;

    /**
     * Set through setDelegate; while it is non-null, every forwarding callback hands its event
     * here instead of to the references below.
     */
    public DelegatingAdListener delegate = null;
    /**
     * Each reference holds at most one listener object, or null when none is registered, and a
     * null value turns the matching dispatch into a no-op.
     */
    public final AtomicReference adLoadedListeners = new AtomicReference<>(null);
    public final AtomicReference adFailedListeners = new AtomicReference<>(null);
    public final AtomicReference adClickListeners = new AtomicReference<>(null);
    public final AtomicReference adCloseListeners = new AtomicReference<>(null);
    public final AtomicReference adVideoListeners = new AtomicReference<>(null);
    public final AtomicReference adMetadataListeners = new AtomicReference<>(null);

    public DelegatingAdListener(AdParams params) {
        this.adParams = params;
    }

    public final void notifyListenersOnDismiss() {
        DelegatingAdListener delegatingAdListener = this.delegate;
        if (delegatingAdListener != null) {
            delegatingAdListener.notifyListenersOnDismiss();
            return;
        }
        // The callback's target must be a TaskQueue or the cast throws; with no callback the queue
        // step is skipped and the listeners are still notified.
        TaggedCall callback = this.adParams.callback;
        if (callback != null) {
            TaskQueue queue = (TaskQueue) callback.target;
            synchronized (queue) {
                // State 1 is the value ListenerWrapper.onSuccess checks, under this same monitor,
                // before running the next task, so from here on each completed task starts its
                // successor, while runNext starts draining now.
                queue.state = 1;
                queue.runNext();
            }
        }
        Object failedListener = this.adFailedListeners.get();
        if (failedListener != null) {
            try {
                // lets the RemoteException handler below compile
                if (false) {
                    throw (RemoteException) null;
                }
                // Failure listeners hear of dismissal through ListenerCalls.invoke; a
                // NullPointerException inside is logged as a warning, so the click listener below
                // still runs.
                interop.ListenerCalls.invoke(failedListener);
            } catch (RemoteException e) {
                AdLog.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
        // The click listener gets onAdDismissed after the failure listener, each call isolated in
        // its own try block.
        Object clickListener = this.adClickListeners.get();
        if (clickListener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ((ClickCallbacks) clickListener).onAdDismissed();
            } catch (RemoteException e) {
                AdLog.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }

    @Override
    public final void onMetadata(zzs metadata) {
        DelegatingAdListener delegatingAdListener = this.delegate;
        if (delegatingAdListener != null) {
            delegatingAdListener.onMetadata(metadata);
        } else {
            ListenerRefs.invokeIfSet(this.adMetadataListeners, new TaggedCall(metadata, 20));
        }
    }

    @Override
    public final void onAdFailure(zze error) {
        DelegatingAdListener delegatingAdListener = this.delegate;
        if (delegatingAdListener != null) {
            delegatingAdListener.onAdFailure(error);
        } else {
            // Ad failures are delivered to the listener in adClickListeners as a FailureCall
            // tagged 3 that carries the error.
            ListenerRefs.invokeIfSet(this.adClickListeners, new FailureCall(3, error));
        }
    }

    @Override
    public final void setDelegate(ChainableListener listener) {
        // The cast needs a DelegatingAdListener, so any other ChainableListener throws
        // ClassCastException; passing null stops forwarding.
        this.delegate = (DelegatingAdListener) listener;
    }

    public final void addPendingListener(AdLoadListener listener) {
        DelegatingAdListener delegatingAdListener = this.delegate;
        if (delegatingAdListener != null) {
            delegatingAdListener.addPendingListener(listener);
        } else {
            // The new listener is not stored in a reference; it is handed to the current load
            // listener inside a TaggedAction tagged 22.
            ListenerRefs.invokeIfSet(this.adLoadedListeners, new TaggedAction(listener, 22));
        }
    }

    /**
     * Has no body and is not forwarded to the delegate, and the same holds for zzbP and zzbt.
     */
    @Override
    public final void onReady() {
    }

    @Override
    public final void onLoadFailure(zze error) {
        DelegatingAdListener delegatingAdListener = this.delegate;
        if (delegatingAdListener != null) {
            delegatingAdListener.onLoadFailure(error);
            return;
        }
        AtomicReference atomicReference = this.adLoadedListeners;
        // Two separate events reach the same load listener in this order: first a FailureEvent
        // tagged 1, then a FailureNotice tagged 2.
        ListenerRefs.invokeIfSet(atomicReference, new FailureEvent(1, error));
        ListenerRefs.invokeIfSet(atomicReference, new FailureNotice(2, error));
    }

    @Override
    public final void zzbA() {
        DelegatingAdListener delegatingAdListener = this.delegate;
        if (delegatingAdListener != null) {
            delegatingAdListener.zzbA();
            return;
        }
        // The video listener is told first; a failure there is logged, and the click listeners are
        // still notified afterwards.
        Object videoListener = this.adVideoListeners.get();
        if (videoListener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ((zzp) videoListener).zzbA();
            } catch (RemoteException e) {
                AdLog.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
        AtomicReference atomicReference = this.adClickListeners;
        // onOverlayHiding precedes onOverlayHidden, each in its own invokeIfSet on the click
        // reference.
        ListenerRefs.invokeIfSet(atomicReference, listener -> ((ClickCallbacks) listener).onOverlayHiding());
        ListenerRefs.invokeIfSet(atomicReference, listener -> ((ClickCallbacks) listener).onOverlayHidden());
    }

    @Override
    public final void zzbC() {
        DelegatingAdListener delegatingAdListener = this.delegate;
        if (delegatingAdListener != null) {
            delegatingAdListener.zzbC();
            return;
        }
        // Unlike zzbA, only the video listener is told, and the click listeners are not notified.
        Object videoListener = this.adVideoListeners.get();
        if (videoListener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ((zzp) videoListener).zzbC();
            } catch (RemoteException e) {
                AdLog.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }

    @Override
    public final void zzbD(final int i) {
        DelegatingAdListener delegatingAdListener = this.delegate;
        if (delegatingAdListener != null) {
            delegatingAdListener.zzbD(i);
        } else {
            // The int argument reaches the video listener inside an IntAction tagged 6.
            ListenerRefs.invokeIfSet(this.adVideoListeners, new actions.IntAction(i, 6));
        }
    }

    @Override
    public final void zzbP() {
    }

    @Override
    public final void zzbt() {
    }

    @Override
    public final void zzbz() {
        DelegatingAdListener delegatingAdListener = this.delegate;
        if (delegatingAdListener != null) {
            delegatingAdListener.zzbz();
            return;
        }
        Object videoListener = this.adVideoListeners.get();
        if (videoListener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ((zzp) videoListener).zzbz();
            } catch (RemoteException e) {
                AdLog.logError("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }

    @Override
    public final void onClose() {
        DelegatingAdListener delegatingAdListener = this.delegate;
        if (delegatingAdListener != null) {
            delegatingAdListener.onClose();
        } else {
            // Close events go only to the listener in adCloseListeners.
            ListenerRefs.invokeIfSet(this.adCloseListeners, listener -> ((AdCloseListener) listener).onClose());
        }
    }

    @Override
    public final void onClick() {
        DelegatingAdListener delegatingAdListener = this.delegate;
        if (delegatingAdListener != null) {
            delegatingAdListener.onClick();
        } else {
            ListenerRefs.invokeIfSet(this.adClickListeners, listener -> ((ClickCallbacks) listener).onAdClicked());
        }
    }
}
