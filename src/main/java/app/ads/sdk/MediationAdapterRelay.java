/*
 * Routes callbacks and helper work for many unrelated components through one class. Each
 * constructor records a numeric kind and fills three untyped slots, delegate, context and state,
 * and most methods cast those slots to the types they expect, so a method only works on an
 * instance whose slots hold those types. Mediation banner, interstitial and native callbacks check
 * for the main thread and forward to a remote listener, logging remote failures instead of
 * throwing. Other members compute AES-CMAC tags, build key objects with optional five-byte output
 * prefixes, choose and feed media extractors and tracks, and keep a capped, evicting pool of
 * requests whose changes are logged as messages. Some methods switch on kind to choose their
 * behaviour.
 */
package app.ads.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.exoplayer2.C;
import com.google.android.gms.ads.h5.OnH5AdsEventListener;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.EOFException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import base.Preconditions;
import checks.Assertions;
import checks.FipsChecks;
import clock.Clock;
import cmac.CmacUtils;
import connection.ConnectionCallbacks;
import stats.PoolStats;
import tasks.TaskHandle;
import text.Concat;
import track.Tracks;
import app.util.FileUtils;
import wrappers.ViewWrapper;

// Multi-purpose adapter: what the fields hold and which members are used depends on kind.
public final class MediationAdapterRelay implements ExtractorOutput, LoadingListener, ConnectionCallbacks, AdSignalListener, MediationBannerListener, MediationInterstitialListener, MediationNativeListener, MediationAdLoadCallback, MediationBridge, EventSink, NativeAd.OnNativeAdLoadedListener, ClickCallback, DataHandler, ErrorReporter {
    /**
     * Primary collaborator; its type depends on the constructor, for example the remote listener
     * for mediation callbacks, the AES key for CMAC, the pool map for kind 16 or the current
     * Format for kind 2.
     */
    public Object delegate;
    /**
     * Secondary slot; besides constructor values, onAdLoaded and init overwrite it and
     * selectExtractor sets it to the chosen extractor, so its type can change after construction.
     */
    public Object context;
    /**
     * Third slot, often lazily filled or replaced: the H5 handler created by initAdsEventHandler,
     * the track from init, the native wrapper from zzd, or the latest extractor input.
     */
    public Object state;
    /**
     * Fixed at construction; getPosition, toString, accept and execute read it to pick a branch,
     * and other methods assume the slots were filled by the constructor that set it.
     */
    public final int kind;

    /**
     * Leaves every slot null, so any method that casts and dereferences a slot fails until the
     * caller assigns the public fields.
     */
    public MediationAdapterRelay(int kind) {
        this.kind = kind;
        this.delegate = null;
        this.context = null;
        this.state = null;
    }

    /**
     * Only delegate is set; context and state keep their default null.
     */
    public MediationAdapterRelay(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Parameter order is state, delegate, context, which differs from the five-argument
     * constructor; swapping the two constructors' arguments would put values in the wrong slots.
     */
    public MediationAdapterRelay(Object state, Object delegate, Object context, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.context = context;
        this.state = state;
    }

    /**
     * Same as the four-argument form but takes delegate, context, state in that order; the last
     * int is not read.
     */
    public MediationAdapterRelay(Object delegate, Object context, Object state, int kind, int ignored) {
        this.kind = kind;
        this.delegate = delegate;
        this.context = context;
        this.state = state;
    }

    /**
     * Kind 10; when no adapter class name is given, state falls back to the AdMob adapter class
     * name. getSettings reads the binding stored in delegate.
     */
    public MediationAdapterRelay(ViewBinding binding, AdServerResponse response, String adapterClassName) {
        this.kind = 10;
        this.delegate = binding;
        this.context = response;
        this.state = adapterClassName == null ? "com.google.ads.mediation.admob.AdMobAdapter" : adapterClassName;
    }

    /**
     * Kind 0; the casts fail at construction if the params hold values of other types.
     */
    public MediationAdapterRelay(LoaderParams params) {
        this.kind = 0;
        this.delegate = (RequestListener) params.listener;
        this.context = (Context) params.context;
        this.state = (WeakReference) params.activityRef;
    }

    /**
     * Kind 4 for H5 ad events. Both arguments must be non-null, and the flags are initialized with
     * the context here so that execute and isH5GmsgUrl can read them later. state stays null until
     * initAdsEventHandler creates the handler.
     */
    public MediationAdapterRelay(Context context, OnH5AdsEventListener listener) {
        this.kind = 4;
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(listener);
        this.context = context;
        this.delegate = listener;
        AdsFlags.initialize(context);
    }

    /**
     * Kind 17: the clock plus two empty maps; addToGroup fills the map in context.
     */
    public MediationAdapterRelay(Clock clock) {
        this.kind = 17;
        this.delegate = clock;
        this.context = new HashMap<>();
        this.state = new HashMap<>();
    }

    /**
     * Kind 2: delegate starts as a Format holding only the MIME type; init pushes it to the track
     * and onSample replaces it when the subsample offset changes.
     */
    public MediationAdapterRelay(String mimeType) {
        this.kind = 2;
        FormatBuilder builder = new FormatBuilder();
        builder.setMimeType(mimeType);
        this.delegate = new Format(builder);
    }

    /**
     * Kind 18: context and state point to the same head node, and toString walks the nodes after
     * that head. The int argument is not read.
     */
    public MediationAdapterRelay(String name, int i) {
        this.kind = 18;
        this.state = this.context = new LinkedNode(8);
        this.delegate = name;
    }

    /**
     * Kind 1: wraps another output; state caches one transcoding wrapper per track id for track.
     */
    public MediationAdapterRelay(ExtractorOutput output, SubtitleParserFactory parserFactory) {
        this.kind = 1;
        this.delegate = output;
        this.context = parserFactory;
        this.state = new SparseArray<>();
    }

    /**
     * Kind 15; context must be assigned before state, because the Mapper is built from that holder
     * and from the config of the source state in delegate.
     */
    public MediationAdapterRelay(SourceState sourceState, ViewConfig viewConfig) {
        this.kind = 15;
        this.delegate = sourceState;
        this.context = new ViewConfigHolder(viewConfig);
        this.state = new Mapper((ViewConfigHolder) this.context, ((SourceState) this.delegate).config);
    }

    /**
     * Kind 16 pool: delegate maps pool keys to entries (its initial capacity taken from
     * maxEntries), context keeps the limits and state the counters that putWithEviction and
     * logPoolState update.
     */
    public MediationAdapterRelay(PoolConfig config) {
        this.kind = 16;
        this.delegate = new ConcurrentHashMap<Object, Object>(config.maxEntries);
        this.context = config;
        this.state = new PoolStats();
    }

    /**
     * Creates a raw single-block AES cipher with no padding; computeAesCmac does the chaining and
     * padding itself. Throws when the FIPS check for argument 1 fails, so callers get a
     * GeneralSecurityException rather than a cipher.
     */
    public static Cipher newAesEcbCipher() throws GeneralSecurityException {
        if (!FipsChecks.isCompatible(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        } else {
            return (Cipher) Ciphers.DEFAULT.getInstance("AES/ECB/NoPadding");
        }
    }

    /**
     * Kind 23: precomputes the two CMAC subkeys. The key length is validated first, then the key
     * encrypts one all-zero 16-byte block; that result passed through doubleBlock once gives the
     * first subkey (context) and twice gives the second (state). computeAesCmac applies them to
     * complete and padded last blocks respectively.
     */
    public MediationAdapterRelay(byte[] key) throws GeneralSecurityException {
        this.kind = 23;
        FipsSupport.validateLength(key.length);
        this.delegate = new SecretKeySpec(key, "AES");
        Cipher cipher = MediationAdapterRelay.newAesEcbCipher();
        cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) this.delegate);
        byte[] encryptedZeroBlock = cipher.doFinal(new byte[16]);
        this.context = CmacUtils.doubleBlock(encryptedZeroBlock);
        this.state = CmacUtils.doubleBlock((byte[]) this.context);
    }

    /**
     * Kind 26: delegate becomes a two-element array holding the position tracker and the sample
     * reader; the copy moves zero elements, so the passed extractors are not stored. getPosition
     * reads the tracker directly for this kind.
     */
    public MediationAdapterRelay(Extractor[] extractors) {
        this.kind = 26;
        PositionTracker positionTracker = new PositionTracker();
        SampleReader sampleReader = new SampleReader();
        this.delegate = new Extractor[2 + 0];
        System.arraycopy(extractors, 0, this.delegate, 0, 0);
        this.context = positionTracker;
        this.state = sampleReader;
        ((Extractor[]) this.delegate)[0] = (Extractor) this.context;
        ((Extractor[]) this.delegate)[1] = (Extractor) this.state;
    }

    /**
     * Kind 8: registers the view and its map for click tracking with the remote provider, but only
     * when a provider exists for the view's context and the map is not empty. A remote failure is
     * logged as a warning and the instance is still built.
     */
    public MediationAdapterRelay(AdsRegistry registry) {
        this.kind = 8;
        this.delegate = (View) registry.view;
        this.context = (Map) registry.map;
        this.state = AdsProvider.create(((View) this.delegate).getContext());
        if (this.state != null && !((Map<?, ?>) this.context).isEmpty()) {
            try {
                ((RemoteAds) this.state).trackViews(new ClickTracker(new ViewWrapper((View) this.delegate), new ViewWrapper((Map<?, ?>) this.context)));
            } catch (RemoteException e) {
                AdLog.logWarning("Failed to call remote method.");
            }
        }

    }

    /**
     * Banner click: asserts the main thread, then forwards to the remote listener in delegate; a
     * RemoteException is logged and not rethrown, the pattern shared by the other mediation
     * callbacks here.
     */
    @Override
    public final void onAdClicked(MediationBannerAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdClicked.");

        try {
            ((RemoteAdListener) this.delegate).onClicked();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdClosed(MediationBannerAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdClosed.");

        try {
            ((RemoteAdListener) this.delegate).onClosed();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    /**
     * Legacy integer form; the code goes to onFailedToLoad unchanged, while the AdError overloads
     * send the converted error to onFailedToLoadError.
     */
    @Override
    public final void onAdFailedToLoad(MediationBannerAdapter adapter, int errorCode) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdFailedToLoad with error. " + errorCode);

        try {
            ((RemoteAdListener) this.delegate).onFailedToLoad(errorCode);
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdFailedToLoad(MediationBannerAdapter adapter, AdError adError) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdFailedToLoad with error. ErrorCode: " + adError.getCode() + ". ErrorMessage: " + adError.getMessage() + ". ErrorDomain: " + adError.getDomain());

        try {
            ((RemoteAdListener) this.delegate).onFailedToLoadError(adError.zza());
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdFailedToLoad(MediationNativeAdapter adapter, AdError adError) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdFailedToLoad with error. ErrorCode: " + adError.getCode() + ". ErrorMessage: " + adError.getMessage() + ". ErrorDomain: " + adError.getDomain());

        try {
            ((RemoteAdListener) this.delegate).onFailedToLoadError(adError.zza());
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdFailedToLoad(MediationNativeAdapter adapter, int errorCode) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdFailedToLoad with error " + errorCode + ".");

        try {
            ((RemoteAdListener) this.delegate).onFailedToLoad(errorCode);
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdFailedToLoad with error " + errorCode + ".");

        try {
            ((RemoteAdListener) this.delegate).onFailedToLoad(errorCode);
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdError adError) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdFailedToLoad with error. ErrorCode: " + adError.getCode() + ". ErrorMessage: " + adError.getMessage() + ". ErrorDomain: " + adError.getDomain());

        try {
            ((RemoteAdListener) this.delegate).onFailedToLoadError(adError.zza());
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdImpression(MediationNativeAdapter adapter) {
        // The dangling else pairs with the inner if: when state is non-null (a wrapper from zzd)
        // the impression goes straight through. With state null, a missing mapper logs an error
        // and stops, and a mapper that does not override impression recording stops quietly.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) this.context;
        if (this.state == null) if (mapper == null) {
            AdLog.error("#007 Could not call remote method.", null);
            return;
        } else if (!mapper.getOverrideImpressionRecording()) {
            AdLog.debug("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
            return;
        }
        AdLog.debug("Adapter called onAdImpression.");

        try {
            ((RemoteAdListener) this.delegate).onImpression();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdClicked(MediationNativeAdapter adapter) {
        // Same gating as onAdImpression but keyed on click handling: a click is forwarded only
        // when a wrapper is in state or the mapper overrides click handling.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) this.context;
        if (this.state == null) if (mapper == null) {
            AdLog.error("#007 Could not call remote method.", null);
            return;
        } else if (!mapper.getOverrideClickHandling()) {
            AdLog.debug("Could not call onAdClicked since setOverrideClickHandling is not set to true");
            return;
        }
        AdLog.debug("Adapter called onAdClicked.");

        try {
            ((RemoteAdListener) this.delegate).onClicked();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdClosed(MediationNativeAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdClosed.");

        try {
            ((RemoteAdListener) this.delegate).onClosed();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdLeftApplication(MediationNativeAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdLeftApplication.");

        try {
            ((RemoteAdListener) this.delegate).onLeftApplication();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdLoaded(MediationNativeAdapter adapter, UnifiedNativeAdMapper mapper) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdLoaded.");
        this.context = mapper;
        if (!(adapter instanceof AdMobAdapter)) {
            VideoController controller = new VideoController();
            controller.zzb(new VideoEventListener());
            if (mapper != null && mapper.hasVideoContent()) {
                mapper.zze(controller);
            }
        }

        try {
            ((RemoteAdListener) this.delegate).onLoaded();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdOpened(MediationNativeAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdOpened.");

        try {
            ((RemoteAdListener) this.delegate).onOpened();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdLeftApplication(MediationBannerAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdLeftApplication.");

        try {
            ((RemoteAdListener) this.delegate).onLeftApplication();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdLoaded(MediationBannerAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdLoaded.");

        try {
            ((RemoteAdListener) this.delegate).onLoaded();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdOpened(MediationBannerAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdOpened.");

        try {
            ((RemoteAdListener) this.delegate).onOpened();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final Object runOnDatabase(Object db) {
        DatabaseExecutor databaseExecutor = (DatabaseExecutor) this.delegate;
        SQLiteDatabase database = (SQLiteDatabase) db;
        DatabaseRecord record = (DatabaseRecord) this.context;
        String argument = (String) this.state;
        DatabaseRunnable runnable = new DatabaseRunnable(database, argument, record, 6);
        ((TaskExecutor) databaseExecutor.executor).execute(runnable);
        return null;
    }

    @Override
    public final void onAdClicked(MediationInterstitialAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdClicked.");

        try {
            ((RemoteAdListener) this.delegate).onClicked();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdClosed(MediationInterstitialAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdClosed.");

        try {
            ((RemoteAdListener) this.delegate).onClosed();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdLeftApplication(MediationInterstitialAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdLeftApplication.");

        try {
            ((RemoteAdListener) this.delegate).onLeftApplication();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdLoaded(MediationInterstitialAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdLoaded.");

        try {
            ((RemoteAdListener) this.delegate).onLoaded();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onAdOpened(MediationInterstitialAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdOpened.");

        try {
            ((RemoteAdListener) this.delegate).onOpened();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            ((AdLoadListener) this.delegate).onLoadFailed(adError.zza());
        } catch (RemoteException e) {
            AdLog.warn("", e);
        }
    }

    @Override
    public final void onFailure(String message) {
        onFailure(new AdError(0, message, "undefined"));
    }

    @Override
    public final Object onSuccess(Object ad) {
        MediationAppOpenAd appOpenAd = (MediationAppOpenAd) ad;
        Object result = null;
        if (appOpenAd != null) {
            try {
                ((AppOpenAdHolder) this.state).ad = appOpenAd;
                ((AdLoadListener) this.delegate).onLoaded();
            } catch (RemoteException e) {
                AdLog.warn("", e);
            }

            result = new ResponseWrapper((RemoteAdListener) this.context, 5);
        } else {
            AdLog.logError("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");

            try {
                ((AdLoadListener) this.delegate).onLoadFailedWithReason("Adapter returned null.");
            } catch (RemoteException e) {
                AdLog.warn("", e);
            }
        }
        return result;
    }

    @Override
    public final void onVideoEnd(MediationNativeAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onVideoEnd.");

        try {
            ((RemoteAdListener) this.delegate).onVideoEnd();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void onStatusChanged(int status) {
    }

    @Override
    public final void onComplete(Object result) {
        ClickTarget target = (ClickTarget) this.state;
        PingRequest request = (PingRequest) this.delegate;
        String value = (String) result;
        TaskSubmitter executor = target.executor;
        DispatchRunnable callable = new DispatchRunnable(request, value, 0);
        ((ListeningExecutor) executor).submit(callable);
    }

    @Override
    public final byte[] computeAesCmac(int outputLength, byte[] data)
            throws GeneralSecurityException {
        // Tags are at most one block, so lengths above 16 are rejected before any encryption.
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
        }

        // A new cipher is created and keyed on every call, so concurrent calls do not share cipher
        // state.
        SecretKey keySpec = (SecretKey) this.delegate;
        Cipher cipher = newAesEcbCipher();
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        // Subkeys derived in the constructor
        byte[] subKey1 = (byte[]) this.context;
        byte[] subKey2 = (byte[]) this.state;

        // Worked sizes: 0 bytes gives m=1, n=16, a fully padded block; 20 bytes gives m=2, n=12,
        // so bytes 16..19 are padded; 32 bytes gives m=2, n=0, so bytes 16..31 are used whole.
        final int blockSize = 16;
        // The total number of blocks we need to encrypt...
        int m = Math.max(1, (int) Math.ceil(data.length / 16.0));
        // The number of bytes to pad, if any, in the final block...
        int n = m * blockSize - data.length;

        // Build the last block
        byte[] lastBlock;
        // A complete final block, including the case where data is a whole number of blocks, is
        // XORed with the first subkey.
        if (n == 0) {
            // Complete last block: apply the first subkey
            lastBlock = FileUtils.xor(data, (m - 1) * blockSize, subKey1, 0, blockSize);
        } else {
            // Partial last block: pad with a single bit, then apply the second subkey
            byte[] remainingInput = Arrays.copyOfRange(data, (m - 1) * blockSize, data.length);
            if (remainingInput.length >= blockSize) {
                throw new IllegalArgumentException("x must be smaller than a block.");
            }
            byte[] padded = Arrays.copyOf(remainingInput, blockSize);
            // The byte after the last data byte gets only its top bit set and the rest stays zero;
            // for 20 bytes of input that is index 4 of the padded block.
            padded[remainingInput.length] = -128;
            if (padded.length != subKey2.length) {
                throw new IllegalArgumentException("The lengths of x and y should match.");
            }
            lastBlock = FileUtils.xor(padded, 0, subKey2, 0, padded.length);
        }

        // Chain the first m-1 blocks
        byte[] c = new byte[blockSize];
        // CBC-chains every block except the last from a zero block: each step XORs the running
        // value with the next 16 input bytes and encrypts. With m=1 the loop body never runs.
        for (int i = 0; i < (m - 1); i++) {
            c = cipher.doFinal(FileUtils.xor(c, 0, data, i * blockSize, blockSize));
        }

        if (lastBlock.length != c.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }

        // Encrypt the last block
        c = cipher.doFinal(FileUtils.xor(lastBlock, 0, c, 0, lastBlock.length));

        // Truncates the final encrypted block; outputLength 8 returns its first 8 bytes, and a
        // negative length makes Arrays.copyOf throw.
        return Arrays.copyOf(c, outputLength);
    }

    @Override
    public final void onSample(SampleBuffer sectionData) {
        Assertions.checkNotNull((PlaybackClock) this.context);
        int version = Platform.VERSION;
        PlaybackClock timestampAdjuster = (PlaybackClock) this.context;
        long sampleTimeUs;
        synchronized (timestampAdjuster) {
            long anchorUs = timestampAdjuster.anchorUs;
            if (anchorUs != C.TIME_UNSET) {
                sampleTimeUs = anchorUs + timestampAdjuster.offsetUs;
            } else {
                sampleTimeUs = timestampAdjuster.computePosition();
            }
        }
        long subsampleOffsetUs;
        PlaybackClock offsetClock = (PlaybackClock) this.context;
        synchronized (offsetClock) {
            subsampleOffsetUs = offsetClock.offsetUs;
        }
        // Samples are dropped while either value is unset. When the offset differs from the one in
        // the current Format, a new Format is built and announced to the track before the data, so
        // the track never receives samples under a stale offset.
        if (sampleTimeUs != C.TIME_UNSET && subsampleOffsetUs != C.TIME_UNSET) {
            if (subsampleOffsetUs != ((Format) this.delegate).subsampleOffsetUs) {
                FormatBuilder builder = new FormatBuilder((Format) this.delegate);
                builder.subsampleOffsetUs = subsampleOffsetUs;
                this.delegate = new Format(builder);
                ((TrackOutput) this.state).format((Format) this.delegate);
            }
            // The sample size is the unread span of the buffer; for position 10 and limit 110 it
            // is 100 bytes, written as one sample at the computed time.
            int size = sectionData.limit - sectionData.position;
            ((TrackOutput) this.state).sampleData(size, sectionData);
            ((TrackOutput) this.state).sampleMetadata(sampleTimeUs, 1, size, 0, null);
        }
    }

    @Override
    public final void init(PlaybackClock timestampAdjuster, ExtractorOutput extractorOutput, Tracks idGenerator) {
        this.context = timestampAdjuster;
        idGenerator.bind();
        idGenerator.finish();
        this.state = extractorOutput.track(idGenerator.changeCount, 5);
        ((TrackOutput) this.state).format((Format) this.delegate);
    }

    @Override
    public final TrackOutput track(int id, int type) {
        if (type != 3) {
            return ((ExtractorOutput) this.delegate).track(id, type);
        }
        TranscodingTrackOutput existing = (TranscodingTrackOutput) ((SparseArray) this.state).get(id);
        if (existing != null) {
            return existing;
        }
        ExtractorOutput output = (ExtractorOutput) this.delegate;
        TranscodingTrackOutput created = new TranscodingTrackOutput(output.track(id, 3), (SubtitleParserFactory) this.context);
        ((SparseArray) this.state).put(id, created);
        return created;
    }

    /**
     * Kind 26 reads the position tracker kept in context; every other kind asks the source in
     * state and reports -1 when there is none.
     */
    public final long getPosition() {
        switch (this.kind) {
            case 26:
                return ((PositionTracker) this.context).position;
            default:
                PositionSource source = (PositionSource) this.state;
                return source != null ? source.getPosition() : -1L;
        }
    }

    @Override
    public final void release() {
        ((ExtractorOutput) this.delegate).release();
    }

    @Override
    public final void setTimeSource(TimeSource timeSource) {
        ((ExtractorOutput) this.delegate).setTimeSource(timeSource);
    }

    /**
     * Valid for the kind 10 constructor, where delegate holds the view binding.
     */
    public final Settings getSettings() {
        return (Settings) ((ViewBinding) this.delegate).listener.settings;
    }

    @Override
    public final void onRestore(Bundle bundle) {
        synchronized (((LoadState) this.state).lock) {
            LoadState loadState = (LoadState) this.state;
            if (loadState.started) {
                return;
            } else {
                loadState.started = true;
            }
            PendingRequest pendingRequest = (PendingRequest) loadState.pending;
            if (pendingRequest == null) {
                return;
            } else {
                TaskHandle handle = AdExecutors.background.submit(new LoadRunnable(this, pendingRequest, (Request) this.delegate, (ListenableTask) this.context, 0));
                ListenableTask task = (ListenableTask) this.context;
                task.addListener(new ListenerRunnable(task, 6, handle), AdExecutors.direct);
            }
        }
    }

    /**
     * delegate holds the parameters, context the key bytes and state the optional Integer id.
     * Checks run in order: both present, key length equal to the parameter key size, and an id
     * given exactly when the parameters use a non-default variant.
     */
    public final AesEaxKey buildAesEaxKey() throws GeneralSecurityException {
        if (this.delegate == null || this.context == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (((ObjectWrapper) this.context).getLength() != ((AesEaxParameters) this.delegate).keySize) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if (((AesEaxParameters) this.delegate).hasNonDefaultVariant() && (Integer) this.state == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (!((AesEaxParameters) this.delegate).hasNonDefaultVariant() && (Integer) this.state != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        KeyOutputPrefix keyOutputPrefix;
        // NO_PREFIX gives an empty prefix; the PREFIX variants give five bytes, a marker byte then
        // the id in big-endian order, so marker 0 with id 0x01020304 yields 00 01 02 03 04.
        if (((AesEaxParameters) this.delegate).variant == AesEaxVariant.NO_PREFIX) {
            keyOutputPrefix = KeyOutputPrefix.of(new byte[]{});
        } else if (((AesEaxParameters) this.delegate).variant == AesEaxVariant.PREFIX_ZERO) {
            keyOutputPrefix = KeyOutputPrefix.of(ByteBuffer.allocate(5).put((byte) 0).putInt((Integer) this.state).array());
        } else if (((AesEaxParameters) this.delegate).variant == AesEaxVariant.PREFIX_ONE) {
            keyOutputPrefix = KeyOutputPrefix.of(ByteBuffer.allocate(5).put((byte) 1).putInt((Integer) this.state).array());
        } else {
            throw new IllegalStateException("Unknown AesEaxParameters.Variant: " + ((AesEaxParameters) this.delegate).variant);
        }

        return new AesEaxKey((AesEaxParameters) this.delegate, (ObjectWrapper) this.context, keyOutputPrefix, (Integer) this.state);
    }

    /**
     * Same validation and prefix rules as buildAesEaxKey, applied to AES-GCM-SIV parameters.
     */
    public final AesGcmSivKey buildAesGcmSivKey() throws GeneralSecurityException {
        if (this.delegate == null || this.context == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (((ObjectWrapper) this.context).getLength() != ((AesGcmSivParameters) this.delegate).keySize) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if (((AesGcmSivParameters) this.delegate).hasNonDefaultVariant() && (Integer) this.state == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (!((AesGcmSivParameters) this.delegate).hasNonDefaultVariant() && (Integer) this.state != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        KeyOutputPrefix keyOutputPrefix;
        if (((AesGcmSivParameters) this.delegate).variant == AesGcmSivVariant.NO_PREFIX) {
            keyOutputPrefix = KeyOutputPrefix.of(new byte[]{});
        } else if (((AesGcmSivParameters) this.delegate).variant == AesGcmSivVariant.PREFIX_ZERO) {
            keyOutputPrefix = KeyOutputPrefix.of(ByteBuffer.allocate(5).put((byte) 0).putInt((Integer) this.state).array());
        } else if (((AesGcmSivParameters) this.delegate).variant == AesGcmSivVariant.PREFIX_ONE) {
            keyOutputPrefix = KeyOutputPrefix.of(ByteBuffer.allocate(5).put((byte) 1).putInt((Integer) this.state).array());
        } else {
            throw new IllegalStateException("Unknown AesGcmSivParameters.Variant: " + ((AesGcmSivParameters) this.delegate).variant);
        }

        return new AesGcmSivKey((AesGcmSivParameters) this.delegate, (ObjectWrapper) this.context, keyOutputPrefix, (Integer) this.state);
    }

    /**
     * Same checks as the other builders; here both PREFIX_ZERO and PREFIX_ZERO_ALT produce the
     * marker-0 prefix.
     */
    public final AesCmacKey buildAesCmacKey() throws GeneralSecurityException {
        if (this.delegate == null || this.context == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (((ObjectWrapper) this.context).getLength() != ((AesCmacParameters) this.delegate).keySize) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if (((AesCmacParameters) this.delegate).hasNonDefaultVariant() && (Integer) this.state == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (!((AesCmacParameters) this.delegate).hasNonDefaultVariant() && (Integer) this.state != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        KeyOutputPrefix keyOutputPrefix;
        if (((AesCmacParameters) this.delegate).variant == AesCmacVariant.NO_PREFIX) {
            keyOutputPrefix = KeyOutputPrefix.of(new byte[]{});
        } else if (((AesCmacParameters) this.delegate).variant == AesCmacVariant.PREFIX_ZERO
                || ((AesCmacParameters) this.delegate).variant == AesCmacVariant.PREFIX_ZERO_ALT) {
            keyOutputPrefix = KeyOutputPrefix.of(ByteBuffer.allocate(5).put((byte) 0).putInt((Integer) this.state).array());
        } else if (((AesCmacParameters) this.delegate).variant == AesCmacVariant.PREFIX_ONE) {
            keyOutputPrefix = KeyOutputPrefix.of(ByteBuffer.allocate(5).put((byte) 1).putInt((Integer) this.state).array());
        } else {
            throw new IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + ((AesCmacParameters) this.delegate).variant);
        }

        return new AesCmacKey((AesCmacParameters) this.delegate, (ObjectWrapper) this.context, keyOutputPrefix, (Integer) this.state);
    }

    /**
     * Mirrors buildAesCmacKey for HMAC parameters, including the shared marker-0 prefix for the
     * two zero variants.
     */
    public final HmacKey buildHmacKey() throws GeneralSecurityException {
        if (this.delegate == null || this.context == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (((ObjectWrapper) this.context).getLength() != ((HmacParameters) this.delegate).keySize) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if (((HmacParameters) this.delegate).hasNonDefaultVariant() && (Integer) this.state == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (!((HmacParameters) this.delegate).hasNonDefaultVariant() && (Integer) this.state != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        KeyOutputPrefix keyOutputPrefix;
        if (((HmacParameters) this.delegate).variant == HmacVariant.NO_PREFIX) {
            keyOutputPrefix = KeyOutputPrefix.of(new byte[]{});
        } else if (((HmacParameters) this.delegate).variant == HmacVariant.PREFIX_ZERO
                || ((HmacParameters) this.delegate).variant == HmacVariant.PREFIX_ZERO_ALT) {
            keyOutputPrefix = KeyOutputPrefix.of(ByteBuffer.allocate(5).put((byte) 0).putInt((Integer) this.state).array());
        } else if (((HmacParameters) this.delegate).variant == HmacVariant.PREFIX_ONE) {
            keyOutputPrefix = KeyOutputPrefix.of(ByteBuffer.allocate(5).put((byte) 1).putInt((Integer) this.state).array());
        } else {
            throw new IllegalStateException("Unknown HmacParameters.Variant: " + ((HmacParameters) this.delegate).variant);
        }

        return new HmacKey((HmacParameters) this.delegate, (ObjectWrapper) this.context, keyOutputPrefix, (Integer) this.state);
    }

    @Override
    public final String toString() {
        // Kind 18 renders as name{v1, v2}, walking the nodes after the head in context. Array
        // values go through deepToString inside a one-element wrapper and the outer brackets are
        // cut off, so an int array of 1 and 2 shows as [1, 2] instead of an identity string. Other
        // kinds use Object's default.
        switch (this.kind) {
            case 18:
                StringBuilder stringBuilder = new StringBuilder(32);
                stringBuilder.append((String) this.delegate);
                stringBuilder.append('{');
                String separator = "";
                for (LinkedNode linkedListNode = (LinkedNode) ((LinkedNode) this.context).next;
                     linkedListNode != null;
                     linkedListNode = (LinkedNode) linkedListNode.next) {
                    Object object = linkedListNode.value;
                    stringBuilder.append(separator);
                    separator = ", ";
                    if ((object != null) && object.getClass().isArray()) {
                        String arrayString = Arrays.deepToString(new Object[]{object});
                        stringBuilder.append(arrayString, 1, arrayString.length() - 1);
                    } else {
                        stringBuilder.append(object);
                    }
                }
                stringBuilder.append('}');
                return stringBuilder.toString();

            default:
                return super.toString();
        }
    }

    @Override
    public final void accept(Object listener) {
        switch (this.kind) {
            case 24:
                return;

            default:
                ((PlayerListener) listener).onFormatChanged((Format) this.context);
                return;
        }
    }

    @Override
    public final void execute() {
        // Kind 4 acts only when the H5 message flag is on: it creates the event handler if needed
        // and clears ads through it. Other kinds treat the call as an engine load failure.
        switch (this.kind) {
            case 4:
                if ((Boolean) zzba.zzc().get(AdsFlags.H5_GMSG_ENABLED)) {
                    initAdsEventHandler();
                    AdServiceHandle handle = (AdServiceHandle) this.state;
                    if (handle != null) {
                        try {
                            handle.clearAds();
                        } catch (RemoteException e) {
                            AdLog.error("#007 Could not call remote method.", e);
                        }
                    }
                }
                return;

            default:
                zze.zza("loadNewJavascriptEngine (failure): Trying to acquire lock");
                // Under the loader's lock the engine state is set to 1 and the engine in delegate
                // is marked destroyable; a failure event is reported only when the reporting flag
                // is on and a reporter exists.
                synchronized (((JsEngineLoader) this.state).lock) {
                    zze.zza("loadNewJavascriptEngine (failure): Lock acquired");
                    ((JsEngineLoader) this.state).engineState = 1;
                    zze.zza("Failed loading new engine. Marking new engine destroyable.");
                    ((JsEngine) this.delegate).markDestroyable();
                    if ((Boolean) JsFlags.REPORT_FAILURES.get()) {
                        EventReporter reporter = ((JsEngineLoader) this.state).reporter;
                        if (reporter != null) {
                            EventBuilder event = (EventBuilder) this.context;
                            event.setMessage("Failed loading new engine");
                            event.setSuccess(false);
                            reporter.report(event.build());
                        }
                    }
                }
                zze.zza("loadNewJavascriptEngine (failure): Lock released");
                return;
        }
    }

    @Override
    public final void onError(Throwable error) {
        TaskSubmitter executor = ((ClickTarget) this.state).executor;
        LoadRunnable callable = new LoadRunnable(this, error, (PingRequest) this.delegate, (String) this.context, 1);
        ((ListeningExecutor) executor).submit(callable);
    }

    @Override
    public final void onLoadFinished(boolean success, int errorCode, String description, String failingUrl) {
        WebViewVideoHandler handler = (WebViewVideoHandler) this.delegate;
        AdsContainer container = (AdsContainer) this.context;
        VideoCallback callback = (VideoCallback) this.state;
        boolean enabled = (Boolean) zzba.zzc().get(AdsFlags.NATIVE_VIDEO_FLAG);
        AdConfiguration configuration = handler.data;
        if (enabled) {
            if (success) {
                if (configuration.clickUrl != null && container.getView() != null) {
                    container.getView().applyClickUrl(configuration.clickUrl);
                }

                callback.complete();
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Native Video WebView failed to load. Error code: ");
                stringBuilder.append(errorCode);
                stringBuilder.append(", Description: ");
                stringBuilder.append(description);
                stringBuilder.append(", Failing URL: ");
                stringBuilder.append(failingUrl);
                callback.fail(new ErrorResult(1, stringBuilder.toString()));
            }
        } else {
            if (configuration.clickUrl != null && container.getView() != null) {
                container.getView().applyClickUrl(configuration.clickUrl);
            }

            callback.complete();
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativead) {
        ((NativeAdSink) this.delegate).onAdLoaded(nativead, (String) this.context, (String) this.state);
    }

    @Override
    public final void zzb(MediationBannerAdapter adapter, String name, String data) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAppEvent.");

        try {
            ((RemoteAdListener) this.delegate).onAppEvent(name, data);
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void zzd(MediationNativeAdapter adapter, NativeAdWrapper wrapper) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        String templateId = null;
        try {
            templateId = wrapper.ad.getTemplateId();
        } catch (RemoteException e) {
            AdLog.warn("", e);
        }

        AdLog.debug("Adapter called onAdLoaded with template id " + templateId);
        this.state = wrapper;

        try {
            ((RemoteAdListener) this.delegate).onLoaded();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    @Override
    public final void zze(MediationNativeAdapter adapter, NativeAdWrapper wrapper, String s) {
        try {
            ((RemoteAdListener) this.delegate).onTemplateLoaded(wrapper.ad, s);
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }

    }

    /**
     * Idempotent: the handler is built once from the context and listener given to the H5
     * constructor and then reused by execute.
     */
    public final void initAdsEventHandler() {
        if (this.state != null) {
            return;
        } else {
            this.state = zzay.zza().zzl((Context) this.context, new H5Params(), (OnH5AdsEventListener) this.delegate);
        }

    }

    /**
     * Appends value to the list under key, creating the list on first use; duplicates are kept in
     * call order, so adding "a" twice under one key gives a list of two "a".
     */
    public final void addToGroup(String key, String value) {
        if (!((Map<?, ?>) this.context).containsKey(key)) {
            ((Map<Object, Object>) this.context).put(key, ((List<?>) new ArrayList<String>()));
        }

        ((List) ((Map<?, ?>) this.context).get(key)).add(value);
    }

    /**
     * Synchronized so lookup, eviction and insertion happen as one step. It stamps the request
     * time, finds or creates the pool for key, evicts one pool when the map is full, records the
     * access, stores the request if there is room, then logs a message of the dirty flags and the
     * entry count.
     */
    public final synchronized void putWithEviction(PoolKey key, CallbackRequest request) {
        PoolEntry pool = (PoolEntry) ((ConcurrentHashMap<?, ?>) this.delegate).get(key);
        request.requestTime = zzt.zzB().currentTimeMillis();

        if (pool == null) {
            // A new pool holds at most maxEntries items, with the expiry converted from seconds to
            // milliseconds, so 300 seconds becomes 300000.
            pool = new PoolEntry(((PoolConfig) this.context).maxEntries, ((PoolConfig) this.context).expirySeconds * 1000);

            if (((ConcurrentHashMap<?, ?>) this.delegate).size() == ((PoolConfig) this.context).maxPools) {
                int evictionPolicy = ((PoolConfig) this.context).evictionPolicy;
                PoolKey keyToEvict = null;
                // Policies 1, 2 and 3 evict the pool with the smallest creation time, last access
                // time or access count. Because the comparison is strict, the first minimum met
                // wins, and ConcurrentHashMap gives no fixed iteration order for ties. Example:
                // pools created at 100, 50 and 75 under policy 1 lose the one created at 50.
                if (evictionPolicy == 0) {
                    throw new NullPointerException();
                }
                switch (evictionPolicy) {
                    case 1:
                        long age = Long.MAX_VALUE;
                        for (Map.Entry<?, ?> entry : ((ConcurrentHashMap<?, ?>) this.delegate).entrySet()) {
                            if (((PoolEntry) entry.getValue()).stats.createdTime < age) {
                                age = ((PoolEntry) entry.getValue()).stats.createdTime;
                                keyToEvict = (PoolKey) entry.getKey();
                            }
                        }
                        if (keyToEvict != null) {
                            ((ConcurrentHashMap<?, ?>) this.delegate).remove(keyToEvict);
                        }
                        break;
                    case 2:
                        long leastRecentTime = Long.MAX_VALUE;
                        for (Map.Entry<?, ?> entry : ((ConcurrentHashMap<?, ?>) this.delegate).entrySet()) {
                            if (((PoolEntry) entry.getValue()).stats.lastAccessTime < leastRecentTime) {
                                leastRecentTime = ((PoolEntry) entry.getValue()).stats.lastAccessTime;
                                keyToEvict = (PoolKey) entry.getKey();
                            }
                        }
                        if (keyToEvict != null) {
                            ((ConcurrentHashMap<?, ?>) this.delegate).remove(keyToEvict);
                        }
                        break;
                    case 3:
                        int leastAccessCount = Integer.MAX_VALUE;
                        for (Map.Entry<?, ?> entry : ((ConcurrentHashMap<?, ?>) this.delegate).entrySet()) {
                            if (((PoolEntry) entry.getValue()).stats.accessCount < leastAccessCount) {
                                leastAccessCount = ((PoolEntry) entry.getValue()).stats.accessCount;
                                keyToEvict = (PoolKey) entry.getKey();
                            }
                        }
                        if (keyToEvict != null) {
                            ((ConcurrentHashMap<?, ?>) this.delegate).remove(keyToEvict);
                        }
                        break;
                }
                ((PoolStats) this.state).poolsRemoved += 1;
                ((PoolDirtyFlags) ((PoolStats) this.state).dirtyFlags).entryDirty = true;
            }

            ((ConcurrentHashMap<Object, Object>) this.delegate).put(key, pool);

            ((PoolStats) this.state).poolsCreated += 1;
            ((PoolDirtyFlags) ((PoolStats) this.state).dirtyFlags).poolDirty = true;
        }

        EntryStats entryStats = pool.stats;
        entryStats.lastAccessTime = zzt.zzB().currentTimeMillis();
        entryStats.accessCount++;
        // The pool is trimmed before the capacity check, so items it drops free space; the request
        // is added only while the pool is below capacity.
        pool.trim();

        if (pool.items.size() != pool.capacity) {
            pool.items.add(request);
        }

        ((PoolStats) this.state).entriesAdded += 1;

        // Snapshot the dirty flags and reset them
        PoolDirtyFlags currentFlags = (PoolDirtyFlags) ((PoolStats) this.state).dirtyFlags;
        // The flags are copied and then cleared, so each logged message covers only changes since
        // the previous call; the entry state is copied and reset the same way.
        PoolDirtyFlags dirtyFlags = currentFlags.clone();
        currentFlags.poolDirty = false;
        currentFlags.entryDirty = false;

        EntryState dirtyState = pool.stats.state;
        EntryState newState = dirtyState.clone();
        dirtyState.dirty = false;
        dirtyState.count = 0;

        // Nesting: a value message with both dirty flags and the count goes into an inner message
        // set to defaults, which goes into the outer batch logged through the request's transport
        // connection.
        OuterMessageBuilder batchBuilder = OuterMessage.newBuilder();
        InnerMessageBuilder innerBuilder = InnerMessage.newBuilder();
        innerBuilder.prepare();
        InnerMessage.setDefaults((InnerMessage) innerBuilder.message);

        MessageBuilder valueBuilder = ValueMessage.newBuilder();

        boolean poolDirty = dirtyFlags.poolDirty;
        valueBuilder.prepare();
        ValueMessage.setPoolDirty((ValueMessage) valueBuilder.message, poolDirty);

        boolean entryDirty = dirtyFlags.entryDirty;
        valueBuilder.prepare();
        ValueMessage.setEntryDirty((ValueMessage) valueBuilder.message, entryDirty);

        int count = newState.count;
        valueBuilder.prepare();
        ValueMessage.setCount((ValueMessage) valueBuilder.message, count);

        innerBuilder.prepare();
        InnerMessage.setValue((InnerMessage) innerBuilder.message, (ValueMessage) valueBuilder.build());
        batchBuilder.setInner(innerBuilder);
        OuterMessage batch = (OuterMessage) batchBuilder.build();

        request.transport.getConnection().logger.log(batch);
        logPoolState();
    }

    /**
     * Each call wraps the reader in a fresh input and stores it in state. Once an extractor has
     * been chosen, later calls stop there, so only the first call selects and initializes one.
     */
    public final void selectExtractor(DataReader reader, Uri uri, Map responseHeaders, long position, long length, ExtractorOutput output) throws IOException {
        ExtractorInput input = new ExtractorInput(reader, position, length);
        this.state = input;
        if (this.context != null) {
            return;
        }
        ContainerExtractor[] extractors = ((ExtractorsFactory) this.delegate).createExtractors(uri, responseHeaders);
        // A single candidate is used without sniffing. Otherwise candidates are sniffed in order
        // and the first match is kept; running out of input counts as no match, and the peek
        // position is reset after each try.
        if (extractors.length != 1) {
            for (ContainerExtractor extractor : extractors) {
                try {
                    if (extractor.sniff(input)) {
                        this.context = extractor;
                        break;
                    }
                } catch (EOFException e) {
                    // The input ended while sniffing; try the next extractor
                } finally {
                    // Checks that a rejected candidate did not move the read position past the
                    // start.
                    Assertions.checkState(this.context != null || input.position == position);
                    input.peekPosition = 0;
                }
            }
            // With no match the error lists the class names, for example "None of the available
            // extractors (A, B) could read the stream."
            if (this.context == null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < extractors.length; i++) {
                    builder.append(extractors[i].getClass().getSimpleName());
                    if (i < extractors.length - 1) {
                        builder.append(", ");
                    }
                }
                String message = Concat.of("None of the available extractors (", builder.toString(),
                        ") could read the stream.");
                throw new UnrecognizedFormatException(message);
            }
        } else {
            this.context = extractors[0];
        }
        ((ContainerExtractor) this.context).init(output);
    }

    // Logs the state of every pool when enabled
    public final void logPoolState() {
        // Runs only when the pool logging flag is on; the dump starts with the pool name and the
        // collection counters.
        if ((Boolean) zzba.zzc().get(AdsFlags.POOL_LOG_ENABLED)) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(((PoolConfig) this.context).poolName);
            logBuilder.append(" PoolCollection");

            PoolStats pools = (PoolStats) this.state;
            logBuilder.append("\n\tPool does not exist: " + pools.missingPools +
                    "\n\tNew pools created: " + pools.poolsCreated +
                    "\n\tPools removed: " + pools.poolsRemoved +
                    "\n\tEntries added: " + pools.entriesAdded +
                    "\n\tNo entries retrieved: " + pools.missedRetrievals + "\n");

            int i = 0;
            // Each pool line gives its index, entry text and key hash, one [O] per item left after
            // trimming and one [ ] per free slot up to maxEntries; with maxEntries 3 and one item
            // that is [O][ ][ ], followed by the timing and retrieval statistics.
            for (Map.Entry<PoolKey, PoolEntry> entry : ((ConcurrentHashMap<PoolKey, PoolEntry>) this.delegate).entrySet()) {
                i++;
                logBuilder.append(i);
                logBuilder.append(". ");
                logBuilder.append(entry.getValue());
                logBuilder.append("#");
                logBuilder.append(entry.getKey().hashCode());
                logBuilder.append("    ");

                int j = 0;
                while (true) {
                    PoolEntry value = entry.getValue();
                    value.trim();
                    if (j >= value.items.size()) {
                        break;
                    }
                    logBuilder.append("[O]");
                    j++;
                }
                PoolEntry value = entry.getValue();
                value.trim();
                for (int size = value.items.size(); size < ((PoolConfig) this.context).maxEntries; size++) {
                    logBuilder.append("[ ]");
                }
                logBuilder.append("\n");

                EntryStats stats = entry.getValue().stats;
                logBuilder.append("Created: " + stats.createdTime +
                        " Last accessed: " + stats.lastAccessTime +
                        " Accesses: " + stats.accessCount);
                logBuilder.append("\nEntries retrieved: Valid: " + stats.validRetrievals +
                        " Stale: " + stats.staleRetrievals);
                logBuilder.append("\n");
            }

            // Unused pool slots still get numbered lines, so with maxPools 4 and two pools the
            // dump ends with "3." and "4.".
            while (i < ((PoolConfig) this.context).maxPools) {
                i++;
                logBuilder.append(i);
                logBuilder.append(".\n");
            }

            AdLog.debug(logBuilder.toString());
        }
    }

    /**
     * Returns false when the H5 flag is off or the text is longer than the configured maximum;
     * null is rejected by the precondition only after the flag check. Otherwise the URI must match
     * the gmsg scheme, the mobileads host and the /h5ads path exactly; query parameters are not
     * examined.
     */
    public static final boolean isH5GmsgUrl(String url) {
        AdFlag h5FlagIsEnabled = AdsFlags.H5_GMSG_ENABLED;
        if (!(Boolean) zzba.zzc().get(h5FlagIsEnabled)) {
            return false;
        }

        Preconditions.checkNotNull(url);
        AdFlag maxLength = AdsFlags.H5_GMSG_MAX_LENGTH;

        if (url.length() > ((Integer) zzba.zzc().get(maxLength)).intValue()) {
            AdLog.debug("H5 GMSG exceeds max length");

            return false;
        } else {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            return "gmsg".equals(scheme) && "mobileads.google.com".equals(host) && "/h5ads".equals(path);
        }
    }
}
