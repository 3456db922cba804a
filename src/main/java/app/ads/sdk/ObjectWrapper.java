/*
 * Wraps an int type tag and an Object payload behind many callback interfaces, so one class can
 * stand in for many small adapters. Every method casts payload to the type it needs, and several
 * switch on type to choose the action, so a caller must pair tag and payload correctly or a
 * ClassCastException follows. The one-argument constructor builds its own payload from the tag,
 * while the static factories create type 26 instances over ImmutableBytes. Both fields are final,
 * so the pairing chosen at construction fixes the behavior for the object's lifetime.
 */
package app.ads.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.View;

import app.component.ComponentBase;
import app.concurrent.PendingResult;
import app.crypto.SecureRandomThreadLocal;
import app.media.SubtitleCallback;
import app.state.StateHolder;
import app.tasks.TaskFailureHandler;
import app.text.CueInfoBuilder;
import app.util.Checks;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.ads.internal.util.zzbb;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzf;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.exoplayer2.C;
import com.google.android.gms.tasks.OnFailureListener;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class ObjectWrapper implements SubtitleParser, ListenerAction, RewardItem, AdLoaderSource, RecordModifier, RequestFactory, CompletionCallback, ResultCallback, DatabaseFunction, ListenerEvent, zzf, DisposeCallback, StatusCallback, OnFailureListener, AsyncResultCallback
{

    public ObjectWrapper(int type, Object payload)
    {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Same as the other two-argument constructor with the parameters swapped; neither checks that
     * payload suits type.
     */
    public ObjectWrapper(Object payload, int type)
    {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Builds a "creation" event carrying the given timestamp and a fixed reason, then sends it
     * through dispatchEvent, so payload must be a PublisherWebView.
     */
    public void reportCreationFailure(long creationTimestamp) {
        AfmaEvent creationEvent = new AfmaEvent("creation");
        creationEvent.timestamp = creationTimestamp;
        creationEvent.reason = "nativeObjectNotCreated";
        dispatchEvent(creationEvent);
    }

    @Override
    public void zza(Object output) {
        // Each tag pairs a listener type for output with a payload type. Any tag not listed, not
        // just one, falls to default and is treated as metadata for a PlaybackListener.
        switch (type) {
            default:
                ((PlaybackListener) output).onMetadata((MetadataInfo) payload);
                return;
            case 8:
                // Only the response info nested in the ad's config reaches the listener, not the
                // whole loaded ad.
                LoadedAdData ad = (LoadedAdData) payload;
                ((ResponseListener) output).onResponse(ad.adConfig.responseInfo);
                return;
            case 9:
                ((DelegatingAdListener) output).handle((zzs) payload);
                return;
            case 10:
                ((AdEventReceiver) output).onEvent((AdEventData) payload);
                return;
            case 11:
                ((EventCallback) output).accept((CallbackEvent) payload);
                return;
            case 27:
                int i = PlaybackController.flags;
                ((PlaybackListener) output).onStateChanged(((PlaybackState) payload).getState());
                return;
            case 28:
                int j = PlaybackController.flags;
                ((PlaybackListener) output).onErrorEvent((PlaybackErrorInfo) payload);
                return;
        }
    }

    public void dispatchEvent(AfmaEvent event) {
        // The event is serialized once and the same JSON string is both logged and handed to the
        // web view.
        String jsonFormat = AfmaEvent.toJson(event);
        AdLog.zzi("Dispatching AFMA event on publisher webview: ".concat(jsonFormat));
        ((PublisherWebView) payload).dispatchAfmaEvent(jsonFormat);
    }

    /**
     * All four arguments are ignored; the payload callback is only told that a result arrived.
     */
    @Override
    public void zza(boolean onFailure, int what, String message, String timestamp) {
        ((AdLoadCallback) payload).onResult();
    }

    @Override
    public void zza() {
        // Tag 3 notifies the controller's target, tag 14 sends an "initialize" event, and tag 20
        // and every other tag clear the held ad.
        switch (type) {
            case 3:
                ((AdController) payload).target.notifyCompleted();
                return;
            case 14:
                dispatchEvent(new AfmaEvent("initialize"));
                return;
            case 20:
                NativeAdHolder holder = (NativeAdHolder) payload;
                // Clears under the holder's lock, the same lock zzb takes when storing an ad, so a
                // clear and a store cannot interleave.
                synchronized (holder) {
                    holder.currentAd = null;
                }
                return;
            default:
                BannerAdHolder holder = (BannerAdHolder) payload;
                synchronized (holder) {
                    holder.currentAd = null;
                }
                return;
        }
    }

    @Override
    public final void zza(Throwable error) {
        // Tag 7 drops the error. All other tags convert it and pass it to the service callback; a
        // RemoteException from that call is logged and not rethrown.
        switch (type) {
            default:
                try {
                    ((AdServiceCallback) payload).onError(zzbb.zzb(error));
                } catch (RemoteException e) {
                    zze.zzb("Ad service can't call client", e);
                }
                return;
            case 7:
                return;
        }
    }

    @Override
    public final void zzb(Object data) {
        switch (type) {
            default: {
                BannerAdHolder holder = (BannerAdHolder) payload;
                // Storing, optional tagging and activation all happen under one lock, so activate
                // runs on the ad just stored and a concurrent zza cannot clear it first.
                synchronized (holder) {
                    holder.currentAd = (BannerAd) data;
                    ConfigFlag gate = ConfigFlags.APPLY_AD_SOURCE;
                    // The holder's ad source is copied onto the ad only when the config value for
                    // APPLY_AD_SOURCE is true.
                    if (((Boolean) zzba.zzc().get(gate)).booleanValue()) {
                        BannerAd ad = (BannerAd) data;
                        ad.extras.adSource = holder.adSource;
                    }
                    holder.currentAd.activate();
                }
                return;
            }
            case 7: {
                Boolean result = (Boolean) data;
                ((AdSession) payload).callback.zza();
                return;
            }
            case 16: {
                // The descriptor is forwarded as is; a RemoteException is logged instead of
                // propagated, as in zza(Throwable).
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) data;
                try {
                    ((AdServiceCallback) payload).onSuccess(descriptor);
                } catch (RemoteException e) {
                    zze.zzb("Ad service can't call client", e);
                }
                return;
            }
            case 20: {
                // Same store-then-activate sequence as the default case, without the ad-source
                // step.
                NativeAdHolder holder = (NativeAdHolder) payload;
                synchronized (holder) {
                    holder.currentAd = (NativeAd) data;
                    holder.currentAd.activate();
                }
                return;
            }
        }
    }

    /**
     * Intentionally empty; the view is ignored.
     */
    @Override
    public void zza(View view) {
    }

    @Override
    public void zzb() {
        BaseComponent baseComponent = (BaseComponent) payload;
        baseComponent.getClickListener().onAdClicked();
    }

    @Override
    public void zzc() {
        // Notifies the component's event listener first, then dispatches to the listener set under
        // its own lock. The cast requires the payload to also be an AdsComponentGraph.
        ComponentBase component = (BaseComponent) payload;
        component.getEventListener().zza();
        ListenerSet listeners = (AdEventListenerSet) ((AdsComponentGraph) component).flagProvider.zzb();
        synchronized (listeners) {
            listeners.dispatch(AdEventAction.INSTANCE);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        TaskFailureHandler handler = (TaskFailureHandler) payload;
        // Calling getClass throws NullPointerException at once when payload is null, before
        // anything is reported.
        handler.getClass();
        if (e instanceof InterruptedException) {
            // Restores the interrupt status so code further up the thread still sees the
            // interruption.
            Thread.currentThread().interrupt();
        }
        ((ErrorReporter) handler.reporter).report(2025, -1L, e);
    }



    public ObjectWrapper(int type) {
        this.type = type;
        // The tag decides the payload: 4 gets the flag startOnce needs, 6 a StateHolder, 18 null,
        // and any other tag a ParsableBuffer that parseSubtitles uses.
        switch (type) {
            case 4: {
                payload = new AtomicBoolean(false);
                break;
            }
            case 6: {
                payload = new StateHolder(1);
                break;
            }
            case 18: {
                payload = null;
                break;
            }
            default: {
                payload = new ParsableBuffer();
                break;
            }
        }
    }

    public void startOnce(Context context, String filename) {
        AtomicBoolean flag = (AtomicBoolean) payload;
        // Only the first caller to flip the flag from false to true starts the worker; later calls
        // return without doing anything.
        if (!flag.compareAndSet(false, true)) {
            return;
        }
        Thread worker = new Thread(new BackgroundTask(this, context, filename, 3));
        worker.start();
    }

    @Override
    public LoadedAd loadAd(LoadRequest request) {
        return ((AdLoader) payload).load(request);
    }

    @Override
    public void parseSubtitles(byte[] data, int offset, int length, SubtitleCallback callback) {
        // Reuses one buffer per instance, so concurrent calls on the same wrapper would share its
        // position.
        ParsableBuffer buffer = (ParsableBuffer) payload;
        // The limit is set to offset plus length and the position to offset, so parsing reads only
        // the requested slice of data.
        buffer.reset(length + offset, data);
        buffer.setPosition(offset);
        ArrayList<SubtitleCue> cues = new ArrayList<>();
        while (true) {
            // Each top-level box starts with a 4-byte size that counts its own 8-byte header,
            // followed by a 4-byte type.
            int remaining = buffer.limit - buffer.position;
            if (remaining <= 0) {
                break;
            }
            Checks.checkInput("Incomplete Mp4Webvtt Top Level box header found.", remaining >= 8);
            int payloadSize = buffer.readInt();
            int boxType = buffer.readInt();
            // For example, a size of 20 leaves 12 content bytes, which must fit in what remains of
            // the buffer.
            int contentSize = payloadSize - 8;
            Checks.checkInput("Invalid Mp4Webvtt Top Level box size found.",
                    contentSize >= 0 && contentSize <= buffer.limit - buffer.position);
            // Only boxes of this type become cues; any other box is skipped whole in the else
            // branch.
            if (boxType == 1987343459) {
                CharSequence text = null;
                CueBuilder options = null;
                // Walks the child boxes inside the cue box. For example, content 30 with a child
                // of size 18 gives 10 text bytes and leaves 30 - 8 - 10 = 12 for further children.
                while (contentSize > 0) {
                    Checks.checkInput("Incomplete vtt cue box header found.", contentSize >= 8);
                    int cueBoxSize = buffer.readInt();
                    int cueBoxType = buffer.readInt();
                    contentSize -= 8;
                    int textLength = cueBoxSize - 8;
                    Checks.checkInput("Invalid vtt cue box size found.",
                            textLength >= 0 && textLength <= buffer.limit - buffer.position);
                    byte[] bufferData = buffer.data;
                    int bufferPosition = buffer.position;
                    int sdkVersion = RuntimeInfo.sdkVersion;
                    String rawText = new String(bufferData, bufferPosition, textLength, Charsets.TEXT);
                    // Skipping the text bytes keeps the position aligned with the next child
                    // header.
                    buffer.skipBytes(textLength);
                    contentSize -= textLength;
                    // One child type supplies cue settings and another supplies the cue text;
                    // other children are ignored. A later child of the same type replaces an
                    // earlier one.
                    if (cueBoxType == 1937011815) {
                        CueInfoBuilder builder = new CueInfoBuilder();
                        CueParser.parseSettings(rawText, builder);
                        options = builder.toCueBuilder();
                    } else if (cueBoxType == 1885436268) {
                        text = CueParser.parseText(null, rawText.trim(), Collections.emptyList());
                    }
                }
                // A cue box without a text child still yields a cue, with empty text.
                if (text == null) {
                    text = "";
                }
                SubtitleCue cue;
                // Settings, when present, shape the cue; otherwise a default builder is used with
                // the same text.
                if (options != null) {
                    options.text = text;
                    cue = options.build();
                } else {
                    CueInfoBuilder fallback = new CueInfoBuilder();
                    fallback.text = text;
                    cue = fallback.toCueBuilder().build();
                }
                cues.add(cue);
            } else {
                buffer.skipBytes(contentSize);
            }
        }
        // Cues are delivered once, in file order, with both times unset, even when the list is
        // empty.
        callback.zza(new TimedCues(cues, C.TIME_UNSET, C.TIME_UNSET));
    }

    public static ObjectWrapper createRandom(int bytesLength) {
        // A negative bytesLength throws NegativeArraySizeException here.
        byte[] bytes = new byte[bytesLength];
        SecureRandomThreadLocal rng = RandomSource.localRandom;
        ((SecureRandom) rng.get()).nextBytes(bytes);
        return new ObjectWrapper(ImmutableBytes.copyOf(bytes), 26);
    }

    public static ObjectWrapper fromBytes(byte[] data) {
        return new ObjectWrapper(ImmutableBytes.copyOf(data), 26);
    }

    /**
     * Valid only for type 26 instances, whose payload is ImmutableBytes.
     */
    public byte[] getBytes() {
        return ((ImmutableBytes) payload).toByteArray();
    }

    public int getLength() {
        return ((ImmutableBytes) payload).data.length;
    }

    public static ObjectWrapper sharedInstance;

    @Override
    public void applyToRecord(AdRecordBuilder builder) {
        // Rebuilds the nested messages from the inside out: source id into app info, app info into
        // ad info, then ad info into the record.
        MessageBuilder adInfoBuilder = (AdInfoBuilder) ((AdRecord) builder.instance).getAdInfo().toBuilder();
        MessageBuilder appInfoBuilder = (AppInfoBuilder) ((AdRecord) builder.instance).getAdInfo().getAppInfo().toBuilder();
        String sourceId = ((AdSourceInfo) ((AdListenerHolder) payload).listener.sourceInfo).sourceId;
        // Each copyOnWrite comes directly before the write to that builder's instance.
        appInfoBuilder.copyOnWrite();
        AppInfo.setSourceId((AppInfo) appInfoBuilder.instance, sourceId);
        adInfoBuilder.copyOnWrite();
        AdInfo.setAppInfo((AdInfo) adInfoBuilder.instance, (AppInfo) appInfoBuilder.build());
        builder.copyOnWrite();
        AdRecord.setAdInfo((AdRecord) builder.instance, (AdInfo) adInfoBuilder.build());
    }

    public final int getMediaType() {
        // Maps 0 to 2 and 1 to 1; a missing key gives -1, which, like any other value, maps to 3.
        int mediaType = ((JSONObject) payload).optInt("media_type", -1);
        int result = 2;
        if (mediaType != 0) {
            result = 1;
            if (mediaType != 1) {
                return 3;
            }
        }
        return result;
    }

    @Override
    public final int getAmount() {
        RewardItemDelegate delegate = (RewardItemDelegate) payload;
        // Returns 0 both when no delegate is set and when the remote call fails.
        int result = 0;
        if (delegate != null) {
            try {
                return delegate.getRewardAmount();
            } catch (RemoteException e) {
                AdLog.zzk("Could not forward getAmount to RewardItem", e);
            }
        }
        return result;
    }

    @Override
    public final String getType() {
        RewardItemDelegate delegate = (RewardItemDelegate) payload;
        // Returns null both when no delegate is set and when the remote call fails, mirroring
        // getAmount.
        String result = null;
        if (delegate != null) {
            try {
                return delegate.zzf();
            } catch (RemoteException e) {
                AdLog.zzk("Could not forward getType to RewardItem", e);
            }
        }
        return result;
    }

    @Override
    public Object applyToDatabase(Object session) {
        // The session argument must be a SQLiteDatabase; the pending write is applied to it and
        // null is always returned.
        PendingWrite mutation = (PendingWrite) payload;
        SQLiteDatabase db = (SQLiteDatabase) session;
        AdDatabase.write(db, mutation);
        return null;
    }

    @Override
    public PendingResult createRequest(AdRequestParcel request) {
        // Gets the request service from the lazy provider on each call and submits only the
        // request's data.
        return ((AdRequestService) ((LazyProvider) ((AfmaEvent) payload).provider).zzb()).submit(request.data);
    }

    /**
     * Fixed at construction; chooses the branch taken in every switching method.
     */
    public final int type;
    public final Object payload;

}
