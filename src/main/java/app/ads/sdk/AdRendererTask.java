/*
 * Builds the provider and listener graph for one native ad response and returns the native ad it
 * produces. call() first waits on the signals and session futures. It then builds one
 * ResponseContext and derives per-event listener sets (click, event, impression, load, app-event,
 * metadata, video, close, clickthrough, visibility) from the parent and self parts of the host's
 * AdServiceContainer. A DelegateProvider breaks the cycle between the final native ad factory and
 * the sources that need the ad. Two listener bundles are then resolved and installed into the
 * session adapter's listener set and the host bridge. Active View is bound to the request's web
 * view when there is one, and last the delegate is resolved.
 */
package app.ads.sdk;

import android.view.View;

import common.Checks;

import executors.ExecutorBindings;

import futures.ObservableFuture;

import graph.Bindings;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import org.json.JSONObject;

import util.GraphUtils;

// Wires the native ad's listener graph for one response and returns the built ad.
public final class AdRendererTask implements Callable {

    /**
     * Supplies the component graph through its component field and the listener bridge that
     * receives the second bundle's listeners.
     */
    public final AdHost host;
    /**
     * Resolved in call() to the RequestInfoDto, which backs requestInfoModule and the custom click
     * handler and supplies the web view for Active View.
     */
    public final ObservableFuture signalsFuture;
    /**
     * Resolved in call() to the ResultAdapter, whose listener set and pending future receive the
     * first bundle's wiring.
     */
    public final ObservableFuture sessionFuture;
    /**
     * requestInfo and sessionInfo reach the graph only through the single ResponseContext built in
     * call().
     */
    public final ViewBinding requestInfo;
    public final AdConfiguration sessionInfo;
    /**
     * Goes into payloadModule together with the session's result adapter.
     */
    public final JSONObject jsonPayload;

    /**
     * Only stores its arguments; nothing is validated or started here. A null host fails at the
     * requireNonNull at the start of call(), and a null future fails at its get().
     */
    public AdRendererTask(AdHost host, ChainedFuture signals, ObservableFuture session, ViewBinding binding, AdConfiguration info, JSONObject payload) {
        this.host = host;
        this.signalsFuture = signals;
        this.sessionFuture = session;
        this.requestInfo = binding;
        this.sessionInfo = info;
        this.jsonPayload = payload;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // The fields are copied to locals once, and the graph below reads only these locals. Each
        // call() builds a new graph from the same six inputs.
        AdHost host = this.host;
        Future signals = this.signalsFuture;
        Future session = this.sessionFuture;
        ViewBinding binding = this.requestInfo;
        AdConfiguration info = this.sessionInfo;
        JSONObject payload = this.jsonPayload;
        // Checked before either future is awaited, so a missing host fails at once instead of
        // after a possibly long wait.
        Objects.requireNonNull(host);
        // Both get() calls wait with no timeout. An interrupt raises InterruptedException and a
        // failed future raises ExecutionException, in either case before anything below is wired.
        RequestInfoDto requestInfoDto = (RequestInfoDto) signals.get();
        ResultAdapter resultAdapter = (ResultAdapter) session.get();
        // This one context backs configurationProvider, responseRequest, transactionProvider and
        // responseInfoProvider, so all of them describe the same response.
        ResponseContext responseContext = new ResponseContext(binding, info, null);
        // The DTO reaches the graph through requestInfoProvider. That provider feeds the native
        // load source, the web view provider, the click handler factory and every source that
        // reads the delegate.
        RequestInfoModule requestInfoModule = new RequestInfoModule(requestInfoDto, 11);
        // The custom click handler later takes this module's resultAdapter field, and
        // payloadResultProvider and payloadJsonProvider read from the module.
        PayloadModule payloadModule = new PayloadModule(payload, 20, resultAdapter);
        // The host's component must be an AdServiceContainer; any other type fails here with
        // ClassCastException.
        AdServiceContainer container = (AdServiceContainer) host.component;
        // parent supplies the shared providers (app context, executors, storage, SDK config,
        // trackers). self supplies this container's own listener sets, listener providers and
        // configs.
        SignalComponent parent = container.parentComponent;
        AdServiceContainer self = container.selfRef;
        InstanceProvider settings = parent.settingsProvider;
        // settingsSource feeds both assetLoader and mainSource.
        InstanceProvider settingsSource = Providers.cached(new UnaryFactory(settings, 13));
        ConfigurationProvider configurationProvider = new ConfigurationProvider(responseContext);
        PayloadJsonProvider payloadJsonProvider = new PayloadJsonProvider(payloadModule);
        // payloadSource joins the response configuration with the payload JSON. nativeSource is
        // derived from it and feeds timedSource and the three asset listeners.
        InstanceProvider payloadSource = Providers.cached(new BinaryFactory(configurationProvider, payloadJsonProvider, 2));
        NativeSourceProvider nativeSourceProvider = new NativeSourceProvider(payloadSource);
        InstanceProvider nativeSource = Providers.cached(new ForwardingFactory(nativeSourceProvider, 0));
        SdkConfig sdkConfig = parent.sdkConfig;
        Clock clock = CoreBindings.clock;
        // timedSource is an input to both contextSource and mainSource, so both rest on the same
        // SDK config, native source and clock.
        InstanceProvider timedSource = Providers.cached(new TripleFactory(sdkConfig, nativeSource, clock, 4));
        AppContext appContext = parent.appContext;
        InstanceProvider contextSource = Providers.cached(new PairFactory(appContext, timedSource, 5));
        ExecutorBinding mainExecutor = CoreBindings.mainExecutor;
        InstanceProvider mainSource = Providers.cached(new TripleFactory(timedSource, settingsSource, mainExecutor, 2));
        InstanceProvider executorProvider = parent.executorProvider;
        InstanceProvider storageProvider = parent.storageProvider;
        // assetLoader takes five inputs and is consumed by the asset click, load and visibility
        // listeners and by the first native ad factory.
        InstanceProvider assetLoader = Providers.cached(new QuintFactory(settingsSource, contextSource, executorProvider, mainSource, storageProvider, 0));
        ExecutorBinding backgroundExecutor = ExecutorBindings.backgroundExecutor;
        // The asset loader feeds the click, load and visibility sets, each through its own
        // Bindings.combine call on the background executor with a different final argument.
        InstanceProvider assetClickListener = Bindings.combine(assetLoader, backgroundExecutor, nativeSource, 5);
        InstanceProvider requestProvider = self.requestProvider;
        ClockBinding clockBinding = parent.clockBinding;
        // requestSource is shared by requestClickListener and requestVideoListener. Each wraps it
        // through its own WrappingFactory with a different final argument.
        InstanceProvider requestSource = Providers.cached(new TripleFactory(requestProvider, configurationProvider, clockBinding, 17));
        InstanceProvider requestClickListener = Providers.cached(new WrappingFactory(requestSource, 1));
        int emptySize = ListenerSetFactory.emptySize;
        // Each list pair below is presized to the counts added after it: here one single listener
        // and three sets. Keep the sizes in step when a listener is added or removed.
        List clickListenerList = GraphUtils.presizedList(1);
        List clickListenerSets = GraphUtils.presizedList(3);
        clickListenerSets.add(self.sharedClickListeners);
        clickListenerSets.add(self.moduleClickListeners);
        clickListenerSets.add(assetClickListener);
        clickListenerList.add(requestClickListener);
        // The finished click set is not in either listener bundle; it goes to rendererFactory
        // directly.
        InstanceProvider clickListeners = Bindings.collect(new ListenerSetFactory(clickListenerList, clickListenerSets), 23);
        // defaultSource backs the default event, impression, load, render, metadata, close and
        // clickthrough listeners and is also passed to rendererFactory.
        InstanceProvider defaultSource = Providers.cached(GraphUtils.defaultFactory);
        InstanceProvider defaultEventListener = Bindings.onExecutor(defaultSource, parent.executorProvider, 18);
        // responseRequest and transactionProvider read the same responseContext as
        // configurationProvider.
        ResponseRequestProvider responseRequest = new ResponseRequestProvider(responseContext);
        TransactionProvider transactionProvider = new TransactionProvider(responseContext);
        AppContext context = parent.appContext;
        InstanceProvider contextInfo = Providers.cached(new SimpleFactory(context, 24));
        InstanceProvider noOpSource = Providers.cached(Checks.noOpFactory);
        // deviceInfo feeds adRequestInfo, which in turn is one of listenerHub's inputs.
        InstanceProvider deviceInfo = Providers.cached(new SeptFactory(context, parent.packageDetails, contextInfo, noOpSource, backgroundExecutor, parent.flagsProvider, parent.sdkVersionProvider, 0));
        InstanceProvider adRequestInfo = Providers.cached(new SextFactory(parent.adManagerProvider, parent.trackerProvider, configurationProvider, transactionProvider, deviceInfo, self.activityProvider, 10));
        FlagFactory enabledFlag = new FlagFactory(1);
        FlagFactory disabledFlag = new FlagFactory(0);
        // The same listenerHub provider is wired into the event, impression, load, app-event,
        // video and clickthrough sets below, each through its own PairFactory on the background
        // executor.
        InstanceProvider listenerHub = Providers.cached(new ListenerHubFactory(context, parent.executorProvider, parent.sdkVersionProvider, responseRequest, configurationProvider, self.mediaProvider, adRequestInfo, enabledFlag, disabledFlag, parent.signalsProvider, self.mediaConfigProvider, self.activityProvider, self.sdkSettings));
        PairFactory hubEventListener = new PairFactory(listenerHub, backgroundExecutor, 11);
        // Network events are built from the response configuration and the parent's network
        // binding, then moved onto the background executor.
        InstanceProvider networkSource = Providers.cached(new PairFactory(configurationProvider, parent.networkBinding, 4));
        PairFactory networkEventListener = new PairFactory(networkSource, backgroundExecutor, 26);
        // Four single listeners and two sets. List order follows the add calls, not their
        // interleaving with the set adds.
        List eventListenerList = GraphUtils.presizedList(4);
        List eventListenerSets = GraphUtils.presizedList(2);
        eventListenerList.add(self.moduleEventListener);
        eventListenerSets.add(self.sharedEventListeners);
        eventListenerSets.add(self.moduleEventListeners);
        eventListenerList.add(defaultEventListener);
        eventListenerList.add(hubEventListener);
        eventListenerList.add(networkEventListener);
        // The event set is used by both listener bundles and, through eventForwarder, by the close
        // listeners.
        InstanceProvider eventListeners = Bindings.collect(new ListenerSetFactory(eventListenerList, eventListenerSets), 24);
        // viewTracker and impressionTracker are paired in the tracking impression, load and
        // clickthrough listeners and in trackingListener, each with a different final argument.
        InstanceProvider viewTracker = Providers.cached(new SextFactory(parent.appContext, parent.viewTrackerProvider, parent.displayProvider, responseRequest, configurationProvider, parent.adManagerProvider, 3));
        InstanceProvider impressionTracker = Providers.cached(new SeptFactory(parent.appContext, parent.viewTrackerProvider, responseRequest, configurationProvider, parent.adManagerProvider, parent.sensorProvider, self.deviceProvider, 4));
        InstanceProvider trackingImpressionListener = Bindings.combine(viewTracker, backgroundExecutor, impressionTracker, 14);
        InstanceProvider defaultImpressionListener = Providers.cached(new PairFactory(defaultSource, parent.executorProvider, 17));
        InstanceProvider reporterSource = Providers.cached(new PairFactory(parent.reporterProvider, self.viewabilityConfig, 16));
        InstanceProvider reporterListeners = Providers.cached(new PairFactory(reporterSource, backgroundExecutor, 24));
        PairFactory hubImpressionListener = new PairFactory(listenerHub, backgroundExecutor, 10);
        // Five single listeners and three sets; reporterListeners goes in as a set, not a single
        // listener.
        List impressionListenerList = GraphUtils.presizedList(5);
        List impressionListenerSets = GraphUtils.presizedList(3);
        impressionListenerList.add(self.moduleImpressionListener);
        impressionListenerList.add(self.impressionListenerProvider);
        impressionListenerSets.add(self.sharedImpressionListeners);
        impressionListenerSets.add(self.moduleImpressionListeners);
        impressionListenerList.add(trackingImpressionListener);
        impressionListenerList.add(defaultImpressionListener);
        impressionListenerSets.add(reporterListeners);
        impressionListenerList.add(hubImpressionListener);
        // The impression set feeds both listener bundles and the first native ad factory.
        InstanceProvider impressionListeners = Bindings.collect(new ListenerSetFactory(impressionListenerList, impressionListenerSets), 21);
        InstanceProvider assetLoadListener = Bindings.combine(assetLoader, backgroundExecutor, nativeSource, 3);
        InstanceProvider trackingLoadListener = Bindings.combine(viewTracker, backgroundExecutor, impressionTracker, 15);
        InstanceProvider defaultLoadListener = Bindings.onExecutor(defaultSource, parent.executorProvider, 20);
        InstanceProvider defaultRenderListener = Providers.cached(new PairFactory(defaultSource, parent.executorProvider, 23));
        // scheduledSource is also passed to the delegate's native ad factory, not only to the
        // render listener.
        InstanceProvider scheduledSource = Providers.cached(ExecutorBindings.scheduledExecutor);
        BinaryFactory scheduledRenderListener = new BinaryFactory(scheduledSource, backgroundExecutor, 3);
        List renderListenerList = GraphUtils.presizedList(2);
        List renderListenerSets = GraphUtils.presizedList(1);
        renderListenerSets.add(self.moduleRenderListeners);
        renderListenerList.add(defaultRenderListener);
        renderListenerList.add(scheduledRenderListener);
        // The render set is not collected on its own. It reaches listeners only through
        // renderSource and renderLoadListener in the load set.
        ListenerSetFactory renderListeners = new ListenerSetFactory(renderListenerList, renderListenerSets);
        InstanceProvider renderSource = Providers.cached(new PairFactory(renderListeners, configurationProvider, 27));
        PairFactory renderLoadListener = new PairFactory(renderSource, backgroundExecutor, 6);
        PairFactory hubLoadListener = new PairFactory(listenerHub, backgroundExecutor, 13);
        RequestInfoProvider requestInfoProvider = new RequestInfoProvider(requestInfoModule);
        // nativeLoadSource shares requestInfoProvider and nativeSourceProvider with other parts of
        // the graph, so the load listener sees the same request and payload.
        InstanceProvider nativeLoadSource = Providers.cached(new QuadFactory(requestInfoProvider, nativeSourceProvider, parent.executorProvider, backgroundExecutor, 10));
        ForwardingFactory nativeLoadListener = new ForwardingFactory(nativeLoadSource, 1);
        // Seven single listeners and three sets.
        List loadListenerList = GraphUtils.presizedList(7);
        List loadListenerSets = GraphUtils.presizedList(3);
        loadListenerList.add(self.moduleLoadListener);
        loadListenerList.add(self.loadListenerProvider);
        loadListenerSets.add(self.sharedLoadListeners);
        loadListenerSets.add(self.moduleLoadListeners);
        loadListenerSets.add(assetLoadListener);
        loadListenerList.add(trackingLoadListener);
        loadListenerList.add(defaultLoadListener);
        loadListenerList.add(renderLoadListener);
        loadListenerList.add(hubLoadListener);
        loadListenerList.add(nativeLoadListener);
        // Only the first native ad factory consumes the load set; neither listener bundle takes it
        // as an input.
        InstanceProvider loadListeners = Bindings.collect(new ListenerSetFactory(loadListenerList, loadListenerSets), 22);
        PairFactory hubAppEventListener = new PairFactory(listenerHub, backgroundExecutor, 15);
        List appEventListenerList = GraphUtils.presizedList(1);
        List appEventListenerSets = GraphUtils.presizedList(1);
        appEventListenerSets.add(self.moduleAppEventListeners);
        appEventListenerList.add(hubAppEventListener);
        // This set is built with Bindings.gather instead of Bindings.collect and is consumed by
        // rendererFactory.
        InstanceProvider appEventListeners = Bindings.gather(new ListenerSetFactory(appEventListenerList, appEventListenerSets), 5);
        InstanceProvider trackerSource = Providers.cached(new PairFactory(configurationProvider, parent.trackerProvider, 28));
        PairFactory trackerListener = new PairFactory(trackerSource, backgroundExecutor, 9);
        List trackerListenerList = GraphUtils.presizedList(1);
        List trackerListenerSets = GraphUtils.presizedList(1);
        trackerListenerSets.add(self.moduleTrackerListeners);
        trackerListenerList.add(trackerListener);
        ListenerSetFactory trackerListeners = new ListenerSetFactory(trackerListenerList, trackerListenerSets);
        Providers.cached(new SimpleFactory(trackerListeners, 7));
        InstanceProvider defaultMetadataListener = Bindings.onExecutor(defaultSource, parent.executorProvider, 25);
        List metadataListenerList = GraphUtils.presizedList(1);
        List metadataListenerSets = GraphUtils.presizedList(1);
        metadataListenerSets.add(self.moduleMetadataListeners);
        metadataListenerList.add(defaultMetadataListener);
        // The metadata set goes to the first native ad factory and to the native bundle, but not
        // to the first bundle.
        InstanceProvider metadataListeners = Bindings.gather(new ListenerSetFactory(metadataListenerList, metadataListenerSets), 6);
        InstanceProvider requestVideoListener = Providers.cached(new WrappingFactory(requestSource, 2));
        PairFactory hubVideoListener = new PairFactory(listenerHub, backgroundExecutor, 14);
        // Six single listeners and four sets.
        List videoListenerList = GraphUtils.presizedList(6);
        // Four of the ten video inputs come from self's shared and module sets. The rest are
        // single providers, plus requestVideoListener and the hub.
        List videoListenerSets = GraphUtils.presizedList(4);
        videoListenerList.add(self.videoListenerProvider);
        videoListenerSets.add(self.videoListenerSetProvider);
        videoListenerList.add(self.videoStartListenerProvider);
        videoListenerList.add(self.videoEndListenerProvider);
        videoListenerSets.add(self.sharedVideoListeners);
        videoListenerSets.add(self.moduleVideoListeners);
        videoListenerSets.add(self.moduleVideoStateListeners);
        videoListenerList.add(self.videoStateListenerProvider);
        videoListenerList.add(requestVideoListener);
        videoListenerList.add(hubVideoListener);
        // The video set is consumed only by rendererFactory.
        InstanceProvider videoListeners = Bindings.collect(new ListenerSetFactory(videoListenerList, videoListenerSets), 25);
        InstanceProvider eventForwarder = Providers.cached(new UnaryFactory(eventListeners, 17));
        // Close events are forwarded through eventForwarder, which is built on the event set, so
        // event listeners also receive them by that route.
        WrappingFactory forwardingCloseListener = new WrappingFactory(eventForwarder, 0);
        InstanceProvider defaultCloseListener = Bindings.onExecutor(defaultSource, parent.executorProvider, 22);
        List closeListenerList = GraphUtils.presizedList(2);
        List closeListenerSets = GraphUtils.presizedList(1);
        closeListenerSets.add(self.moduleCloseListeners);
        closeListenerList.add(forwardingCloseListener);
        closeListenerList.add(defaultCloseListener);
        // The close set feeds both listener bundles.
        InstanceProvider closeListeners = Bindings.collect(new ListenerSetFactory(closeListenerList, closeListenerSets), 28);
        List globalListenerList = GraphUtils.presizedList(0);
        List globalListenerSets = GraphUtils.presizedList(1);
        globalListenerSets.add(self.globalOpenListeners);
        ListenerSetFactory globalListeners = new ListenerSetFactory(globalListenerList, globalListenerSets);
        Providers.cached(new GlobalListenerFactory(globalListeners));
        InstanceProvider trackingListener = Providers.cached(new TripleFactory(viewTracker, backgroundExecutor, impressionTracker, 13));
        List trackingListenerList = GraphUtils.presizedList(1);
        List trackingListenerSets = GraphUtils.presizedList(0);
        trackingListenerList.add(trackingListener);
        ListenerSetFactory trackingListeners = new ListenerSetFactory(trackingListenerList, trackingListenerSets);
        Providers.cached(new SimpleFactory(trackingListeners, 0));
        InstanceProvider defaultClickthroughListener = Bindings.onExecutor(defaultSource, parent.executorProvider, 19);
        PairFactory hubClickthroughListener = new PairFactory(listenerHub, backgroundExecutor, 12);
        List clickthroughListenerList = GraphUtils.presizedList(2);
        List clickthroughListenerSets = GraphUtils.presizedList(1);
        clickthroughListenerSets.add(self.moduleClickthroughListeners);
        clickthroughListenerList.add(defaultClickthroughListener);
        clickthroughListenerList.add(hubClickthroughListener);
        ListenerSetFactory clickthroughListeners = new ListenerSetFactory(clickthroughListenerList, clickthroughListenerSets);
        // clickthroughFactory wraps the clickthrough set with its default and hub listeners.
        ClickthroughFactory clickthroughFactory = new ClickthroughFactory(clickthroughListeners);
        InstanceProvider trackingClickthroughListener = Bindings.combine(viewTracker, backgroundExecutor, impressionTracker, 12);
        List trackingClickthroughList = GraphUtils.presizedList(1);
        List trackingClickthroughSets = GraphUtils.presizedList(0);
        trackingClickthroughList.add(trackingClickthroughListener);
        ListenerSetFactory trackingClickthroughListeners = new ListenerSetFactory(trackingClickthroughList, trackingClickthroughSets);
        Providers.cached(new QuadFactory(clickthroughFactory, trackingClickthroughListeners, backgroundExecutor, parent.sdkVersionProvider, 6));
        ResponseInfoProvider responseInfoProvider = new ResponseInfoProvider(responseContext);
        // The session factory shares configurationProvider, responseInfoProvider and
        // transactionProvider, all three backed by the one responseContext.
        SessionFactory sessionFactory = new SessionFactory(configurationProvider, responseInfoProvider, self.sessionProvider, transactionProvider, self.timingProvider);
        List displayListenerList = GraphUtils.presizedList(1);
        List displayListenerSets = GraphUtils.presizedList(1);
        displayListenerSets.add(self.moduleDisplayListeners);
        displayListenerList.add(self.displayListenerFactory);
        ListenerSetFactory displayListeners = new ListenerSetFactory(displayListenerList, displayListenerSets);
        // The display set holds self's module display listeners plus its display listener factory,
        // and it reaches the graph only through rendererFactory.
        DisplayFactory displayFactory = new DisplayFactory(displayListeners);
        // The renderer takes the click, video and app-event sets directly, so those listeners
        // reach it without going through the bundles resolved further down.
        RendererFactory rendererFactory = new RendererFactory(responseRequest, configurationProvider, clickListeners, videoListeners, self.eventConfig, sessionFactory, defaultSource, displayFactory, appEventListeners);
        PayloadResultProvider payloadResultProvider = new PayloadResultProvider(payloadModule);
        // payloadStore joins the payload result with the parent's storage and feeds the first
        // native ad factory.
        InstanceProvider payloadStore = Providers.cached(new BinaryFactory(payloadResultProvider, parent.storageProvider, 4));
        InstanceProvider assetVisibilityListener = Bindings.combine(assetLoader, backgroundExecutor, nativeSource, 6);
        // The visibility list is sized zero because this set has only sets: the module listeners
        // and the asset visibility listener.
        List visibilityListenerList = GraphUtils.presizedList(0);
        List visibilityListenerSets = GraphUtils.presizedList(2);
        visibilityListenerSets.add(self.moduleVisibilityListeners);
        visibilityListenerSets.add(assetVisibilityListener);
        ListenerSetFactory visibilityListeners = new ListenerSetFactory(visibilityListenerList, visibilityListenerSets);
        InstanceProvider visibilitySource = Providers.cached(new TripleFactory(self.requestProvider, visibilityListeners, configurationProvider, 18));
        SdkConfig sdkConfigBinding = parent.sdkConfig;
        // This first native ad factory (final argument 0) is wrapped by nativeAdProvider. It
        // reaches the returned ad only as an input to renderingFactory and to the delegate's
        // factory.
        InstanceProvider nativeAdSource = Providers.cached(new NativeAdFactory(self.requestProvider, self.assetBinding, payloadJsonProvider, payloadResultProvider, requestInfoProvider, parent.signalsProvider, loadListeners, impressionListeners, metadataListeners, configurationProvider, sdkConfigBinding, self.viewabilityConfig, assetLoader, payloadStore, parent.storageProvider, visibilitySource, parent.trackerProvider,
                self.activityProvider, parent.loggerProvider, 0));
        NativeAdProvider nativeAdProvider = new NativeAdProvider(nativeAdSource);
        InstanceProvider configClock = Providers.cached(new BinaryFactory(sdkConfigBinding, clock, 1));
        // activeViewTrackerSource is shared by renderingFactory and activeViewSource.
        InstanceProvider activeViewTrackerSource = Providers.cached(new QuadFactory(configClock, parent.executorProvider, self.requestProvider, parent.storageProvider, 8));
        QuadFactory renderingFactory = new QuadFactory(self.renderingProvider, payloadResultProvider, activeViewTrackerSource, nativeAdProvider, 9);
        BinaryFactory renderingPayload = new BinaryFactory(self.renderingProvider, payloadResultProvider, 5);
        WebViewProvider webViewProvider = new WebViewProvider(requestInfoProvider);
        InstanceProvider webViewSource = Providers.cached(new SimpleFactory(webViewProvider, 13));
        // The same click handler factory is used by customClickSource and by the delegate's native
        // ad factory.
        ClickHandlerFactory clickHandlerFactory = new ClickHandlerFactory(parent.packageDetails, self.viewabilityConfig, nativeSourceProvider, requestInfoProvider, renderingFactory, renderingPayload, parent.executorProvider, webViewSource);
        // Resolved later, once the native ad factory that needs it has been built.
        DelegateProvider nativeAdDelegate = new DelegateProvider();
        // These sources take nativeAdDelegate instead of the native ad factory, because that
        // factory takes them as inputs at setDelegate below. Passing the factory itself here would
        // make a cycle.
        InstanceProvider clickSource = Providers.cached(new TripleFactory(responseInfoProvider, nativeAdDelegate, requestInfoProvider, 22));
        InstanceProvider impressionSource = Providers.cached(new TripleFactory(responseInfoProvider, nativeAdDelegate, requestInfoProvider, 21));
        InstanceProvider displaySource = Providers.cached(new QuadFactory(responseInfoProvider, nativeAdDelegate, requestInfoProvider, parent.displayProvider, 12));
        InstanceProvider requestInfoSource = Providers.cached(new BinaryFactory(nativeAdDelegate, requestInfoProvider, 6));
        AppContext clickContext = parent.appContext;
        InstanceProvider customClickSource = Providers.cached(new QuadFactory(clickContext, requestInfoProvider, clickHandlerFactory, nativeAdDelegate, 11));
        // The viewability factory is handed only to the delegate's native ad factory.
        ViewabilityFactory viewabilityFactory = new ViewabilityFactory(clickContext, self.viewabilityConfig);
        // This must run before anything resolves the delegate. The sources above and the final
        // get() all read through it.
        DelegateProvider.setDelegate(nativeAdDelegate,
                Providers.cached(new NativeAdFactory(rendererFactory, parent.executorProvider, requestInfoProvider, nativeAdProvider, clickHandlerFactory, nativeSourceProvider, self.assetBinding, clickSource, impressionSource, displaySource, requestInfoSource, customClickSource, viewabilityFactory, parent.signalsProvider, sdkConfigBinding, clickContext, webViewSource,
                scheduledSource, parent.webViewFactoryProvider, 1)));
        // Both bundles draw on the same impression, event and close listener sets. This one is
        // attached to the session's result adapter, and the native one below to the host bridge.
        CachedProvider listenerBundleSource = Providers.cached(new SeptFactory(impressionListeners, eventListeners, self.listenerHubProvider, closeListeners, self.listenerRegistryProvider, configurationProvider, transactionProvider, 1));
        InstanceProvider requestConfiguration = Providers.cached(new BinaryFactory(self.requestProvider, configurationProvider, 0));
        // activeViewSource is resolved further down, whether or not the request has a web view.
        CachedProvider activeViewSource = Providers.cached(new TripleFactory(parent.executorProvider, activeViewTrackerSource, requestConfiguration, 20));
        // The native bundle takes metadataListeners in place of the configuration and transaction
        // providers, which is why only the first bundle yields a configuration and a transaction.
        CachedProvider nativeListenerSource = Providers.cached(new SextFactory(impressionListeners, eventListeners, self.listenerHubProvider, closeListeners, self.listenerRegistryProvider, metadataListeners, 2));
        // configHolder must already hold a ClickConfig; a null value fails fast below.
        ClickConfig clickConfig = (ClickConfig) self.configHolder.value;
        // All three checks run before the handler is built, so it is never constructed with a
        // missing config, request DTO or payload adapter.
        Checks.checkNotNull(clickConfig);
        Checks.checkNotNull(requestInfoDto);
        ResultAdapter payloadAdapter = (ResultAdapter) payloadModule.resultAdapter;
        Checks.checkNotNull(payloadAdapter);
        // This is handed over as a LazyInstance instead of a resolved value, so building the
        // handler does not resolve customClickSource.
        LazyInstance customClickLazy = Providers.lazy(customClickSource);
        CustomClickHandler customClickHandler = new CustomClickHandler(clickConfig, requestInfoDto, payloadAdapter, customClickLazy);
        // The handler is registered for "/nativeAdCustomClick" only when it holds a click config.
        // Without one, that message gets no handler from this path.
        if ((ClickSource) customClickHandler.clickConfig != null) {
            ((ResultAdapter) customClickHandler.resultAdapter).registerHandler("/nativeAdCustomClick", customClickHandler);
        }
        // This is the first resolution of the bundle, and it happens only after setDelegate has
        // run.
        ListenerBundle bundle = (ListenerBundle) listenerBundleSource.get();
        ListenerCollection collection = bundle.listenerCollection;
        AdListenerSet listenerSet = resultAdapter.listenerSet;
        Objects.requireNonNull(collection);
        // The two forwarders differ only in their collection and final argument: 0 here, 1 for the
        // native bridge.
        ListenerForwarder forwarder = new ListenerForwarder(collection, 0);
        ClickListener clickListener = bundle.clickListener;
        ImpressionListener impressionListener = bundle.impressionListener;
        LoadListener loadListener = bundle.loadListener;
        VideoListener videoListener = bundle.videoListener;
        // All five fields are replaced under the set's own lock, so code locking the same set sees
        // either the old group or the new one, never a mix.
        synchronized (listenerSet) {
            listenerSet.clickListener = clickListener;
            listenerSet.impressionListener = impressionListener;
            listenerSet.loadListener = loadListener;
            listenerSet.videoListener = videoListener;
            listenerSet.forwarder = forwarder;
        }
        // These two values are used only by the ResultCallback below.
        AdConfiguration configuration = bundle.configuration;
        AdTransaction transaction = bundle.transaction;
        // pendingFuture is read under the adapter's lock. When nothing is pending, no
        // ResultCallback is attached and configuration and transaction go unused.
        synchronized (resultAdapter) {
            PendingFuture pending = resultAdapter.pendingFuture;
            if (pending != null) {
                // The callback is attached with the adapter's own callbackExecutor.
                GraphUtils.addCallback(pending, new ResultCallback(configuration, transaction, 22), resultAdapter.callbackExecutor);
            }
        }
        ActiveViewTracker tracker = (ActiveViewTracker) activeViewSource.get();
        // getWebView may return null, which selects the branch below.
        AdWebView webView = requestInfoDto.getWebView();
        Objects.requireNonNull(tracker);
        // Active View wiring needs the request's web view. Without one, the tracker is built but
        // never bound to a view or to the track and untrack messages.
        if (webView != null) {
            View view = webView.getView();
            VisibilityMonitor visibilityMonitor = tracker.visibilityMonitor;
            // The view is set on the monitor before any listener is added.
            visibilityMonitor.setView(view);
            WebViewVisibilityListener shownListener = new WebViewVisibilityListener(webView, 0);
            Executor executor = tracker.executor;
            visibilityMonitor.addListener(shownListener, executor);
            // Three listeners are added on the tracker's executor: two WebViewVisibilityListeners
            // that differ only in final argument, and the tracker's viewability listener.
            visibilityMonitor.addListener(new WebViewVisibilityListener(webView, 1), executor);
            ViewabilityListener viewabilityListener = tracker.viewabilityListener;
            visibilityMonitor.addListener(viewabilityListener, executor);
            // The web view is assigned to the listener after its registration. Both steps run
            // here, before any track or untrack handler is added.
            viewabilityListener.webView = webView;
            // The two message handlers share the tracker and differ only in final argument.
            webView.addHandler("/trackActiveViewUnit", new ActiveViewHandler(tracker, 0));
            webView.addHandler("/untrackActiveViewUnit", new ActiveViewHandler(tracker, 1));
        }
        // The native bundle is resolved only after the first bundle is installed and Active View
        // is wired.
        NativeListenerBundle nativeBundle = (NativeListenerBundle) nativeListenerSource.get();
        NativeListenerBridge bridge = host.listenerBridge;
        ListenerCollection nativeCollection = nativeBundle.listenerCollection;
        NativeAdListenerSet listeners = bridge.listeners;
        Objects.requireNonNull(nativeCollection);
        ListenerForwarder nativeForwarder = new ListenerForwarder(nativeCollection, 1);
        // Only the native bundle supplies an event sink, and it is written to the bridge's set
        // with the other listeners.
        AdEventSink eventSink = nativeBundle.eventSink;
        ClickListener nativeClickListener = nativeBundle.clickListener;
        ImpressionListener nativeImpressionListener = nativeBundle.impressionListener;
        LoadListener nativeLoadListenerValue = nativeBundle.loadListener;
        VideoListener nativeVideoListener = nativeBundle.videoListener;
        synchronized (listeners) {
            // Java monitors are reentrant, so this inner block re-enters the lock already held.
            // eventSink is still written under the outer block.
            synchronized (listeners) {
                ((AdListenerSet) listeners).clickListener = nativeClickListener;
                listeners.impressionListener = nativeImpressionListener;
                listeners.loadListener = nativeLoadListenerValue;
                listeners.videoListener = nativeVideoListener;
                listeners.forwarder = nativeForwarder;
            }
            listeners.eventSink = eventSink;
        }
        // This resolves the factory installed through setDelegate, the ad the whole graph above
        // was wired for.
        return (NativeAd) nativeAdDelegate.get();
    }
}
