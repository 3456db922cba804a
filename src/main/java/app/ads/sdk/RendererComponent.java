/*
 * Assembles a renderer-scope object graph from a parent SignalComponent and the modules and
 * sources given to the constructor, then hands out child RendererSubcomponent instances. The
 * constructor is one long sequence in which most objects take earlier ones as inputs, so each
 * value must be built before anything that names it. A few locals, chiefly settings, executor,
 * surface, command and retry, are shared by many later constructors. Two main pipelines come out
 * of it: requestProvider, fed by requestSet and the request pipeline, and
 * requestComponentProvider, which joins the event publisher, command handlers, banner renderers,
 * signal gathering and request execution. The remaining final fields expose event factories built
 * over eventProvider, urlProvider, cacheProvider and dispatchModule.
 */
package app.ads.sdk;

import app.coordinator.CoordinatorUtils;
import app.events.PresenterDefaults;
import app.presenter.PresenterHelper;
import app.presenter.SignalDefaults;
import app.state.StateDefaults;
import app.tags.RendererTags;
import app.tags.TagConstants;

/**
 * Wires one renderer scope on top of a SignalComponent. The constructor builds every provider and
 * factory up front, and createRenderer opens a child RendererSubcomponent for each mediation relay.
 * Fields marked final are assigned exactly once, in the constructor. The others are public and can
 * still be reassigned after construction.
 */
public final class RendererComponent extends AdapterComponent {
    /**
     * Set by its initializer before the constructor body runs, so createRenderer always passes
     * this same component as the child's second argument.
     */
    public final RendererComponent self = this;
    /**
     * Assigned first in the constructor, and createRenderer hands it to every child, so all
     * children share this one SignalComponent.
     */
    public final SignalComponent parent;
    /**
     * Besides being kept here, it is passed to requestProvider, PolicyFactory, ModuleProvider and
     * every SingleFactory below; those SingleFactory instances each get a different trailing
     * integer, 0 through 19.
     */
    public final FactoryModule dispatchModule;
    /**
     * Source of the shared SettingsScope and also of the surface ConfigFactory, optionsProvider,
     * ConfigValueFactory, ConfigOptionsFactory, ConfigFlagsFactory and listenerFactory.
     */
    public final ConfigModule contextModule;
    /**
     * Reaches the renderers through RegistryProvider and is also the only input of adLoader and
     * adHandler.
     */
    public final AdsRegistry appModule;
    /**
     * The constructor hands non-final fields like this one to later constructors through locals,
     * so reassigning the field afterwards leaves bannerProvider and webViewGateway on the old
     * instance.
     */
    public Provider signalsProvider;
    public ProviderFactory bannerProvider;
    /**
     * Shared by rendererProvider and requestAssembler, so both read the same StateHolder over
     * contextHandle.
     */
    public StateHolder requestFactory;
    public Provider sdkSettingsProvider;
    public Provider rendererProvider;
    /**
     * Built with ofNullable from the valueSource argument; cacheProvider and memoryTask both read
     * this one supplier.
     */
    public ValueSupplier memoryCache;
    public Provider cacheProvider;
    public Provider cacheExecutorProvider;
    /**
     * The single SettingsScope over contextModule; the constructor's local settings alias goes to
     * dozens of factories, handlers and renderers, so all of them share this instance.
     */
    public SettingsScope listenerHolder;
    public Provider configProvider;
    public Provider viewProvider;
    public Provider boundsProvider;
    public Provider networkProvider;
    public Provider clockProvider;
    public Provider timerProvider;
    public Provider eventProvider;
    public Mapper eventSink;
    public SingleFactory lifecycleHook;
    public Provider gateProvider;
    public Combiner visibilityGate;
    public Provider signalsSource;
    public Provider rendererSource;
    public Provider sessionProvider;
    public Provider trackerProvider;
    public Provider sinkProvider;
    public Mapper stateSink;
    public Provider bridgeProvider;
    /**
     * Also passed to RequestPipeline, so the callback chain and the request pipeline use the same
     * DispatcherProvider.
     */
    public DispatcherProvider threadBridge;
    public Provider callbackProvider;
    public Provider commandProvider;
    public Provider surfaceProvider;
    /**
     * Wraps surfaceProvider and is read by layoutProvider, imageProvider and requestAssembler.
     */
    public SurfaceHolder surfaceHolder;
    public Provider layoutProvider;
    public Provider metricsProvider;
    public ProviderWrapper logSink;
    /**
     * The only place the contextHolder argument is used; loaderRouter, dispatchDelegate and
     * RecursiveBannerRenderer share it.
     */
    public HandleHolder cookieStore;
    public ArgsFactory loaderRouter;
    public TripleFactory dispatchDelegate;
    public Provider urlProvider;
    /**
     * Wraps urlProvider and is given to webViewGateway and bannerRendererProvider.
     */
    public ValueHolder urlHolder;
    public OctFactory webViewGateway;
    public TripleFactory bannerFactory;
    public ProviderWrapper htmlProvider;
    public PairFactory fontProvider;
    public TripleFactory contentFactory;
    public ProviderWrapper contentProvider;
    public ValueFactory adCounter;
    public ValueMapper measureTask;
    public ProviderWrapper userProvider;
    public PairFactory imageProvider;
    public ValueMapper memoryTask;
    public TripleFactory tokenFactory;
    public ProviderWrapper tokenProvider;
    public ProviderWrapper pageFactory;
    public TripleFactory frameFactory;
    public ProviderWrapper configSink;
    public ValueMapper appTask;
    public PairFactory resizeSink;
    public ValueMapper cueTask;
    public ValueMapper errorTask;
    public ProviderWrapper pageProvider;
    /**
     * Built from the parent's widthSource and read by signalFactory and by the RTB renderer's
     * config.
     */
    public Provider layoutProviderHolder;
    public SextFactory signalFactory;
    public ProviderWrapper keyboardHook;
    public ValueMapper altValueTask;
    public ProviderWrapper cacheSink;
    public TripleFactory eventFactory;
    public ProviderWrapper focusChangeHook;
    public HexFactory measurementFactory;
    public ProviderWrapper clickProvider;
    public TripleFactory blurFactory;
    public PairFactory scrollHandler;
    public ValueFactory pixelFactory;
    public TripleFactory debugFactory;
    public ValueMapper pollTask;
    /**
     * Backs both topicsFactory and the invokeGetTopicsApiWithRecordObservation handler, so they
     * share one ConfigStore.
     */
    public ConfigStore configStore;
    public HexFactory topicsFactory;
    /**
     * Holds 40 entries, 39 added one by one and logSink added through addAll, and is consumed only
     * by configBuilder.
     */
    public ProviderList factorySet;
    public Provider retryProvider;
    /**
     * Feeds requestAssembler, so it must exist before the request pipeline is built.
     */
    public ConfigBuilder configBuilder;
    public Provider resumeProvider;
    /**
     * Wraps resumeProvider and ends up as the only addAll entry of the pause set handed to
     * requestAssembler.
     */
    public Provider pauseProvider;
    /**
     * Read by DelayedBannerRenderer and BannerRenderPipeline, both built after it is assigned.
     */
    public final Provider requestProvider;
    /**
     * Must be assigned before clientSource, which takes it as an input; it also reaches the
     * recursive renderer, the render pipeline and RequestComponentFactory.
     */
    public final Provider optionsProvider;
    public final Provider bannerRendererProvider;
    public final Provider rendererConfigProvider;
    /**
     * Shared by the renderer config factory and RecursiveBannerRenderer.
     */
    public final LifecycleTracker lifecycleTracker;
    /**
     * Wraps the seven-entry renderer map; both RendererSelector and BannerRenderPipeline read it.
     */
    public final Provider rendererMapProvider;
    /**
     * The last object built in the main sequence, since it needs nearly every pipeline assembled
     * before it.
     */
    public final Provider requestComponentProvider;
    public final Mapper loadMapper;
    public final SingleFactory loadFactory;
    public final SimpleFactory urlFactory;
    public final Mapper showMapper;
    public final SingleFactory showFactory;
    public final ListenerFactory listenerFactory;
    public final SimpleFactory urlFallbackFactory;
    public final Provider clickEventProvider;
    public final Mapper clickMapper;
    public final SingleFactory clickFactory;
    public final SimpleFactory urlClickFactory;
    public final Provider impressionEventProvider;
    public final Mapper impressionMapper;
    public final SingleFactory impressionFactory;
    public final SingleFactory closeFactory;
    public final SingleFactory openFactory;
    public final SingleFactory leaveFactory;
    public final SingleFactory rewardFactory;
    public final Provider urlEventProvider;
    public final Provider resumeEventProvider;
    public final Provider adEventProvider;
    public final Provider bannerEventProvider;
    public final Provider pipelineProvider;
    public final SingleFactory swipeFactory;
    public final Provider gestureSetProvider;
    public final SingleFactory failureFactory;
    /**
     * The only member built here with no arguments.
     */
    public final ServiceHolderKeys serviceKeys;
    public final SingleFactory metadataFactory;
    public final AdLoader adLoader;
    public final Mapper metricsMapper;
    public final SingleFactory metricsFactory;
    public final SingleFactory videoFactory;
    public final PolicyFactory policyFactory;
    public final SingleFactory policyEventFactory;
    public final Combiner gateCombiner;
    public final AdHandler adHandler;
    public final Provider appEventSetProvider;
    public final SingleFactory appEventFactory;
    public final SingleFactory adapterEventFactory;

    /**
     * Every argument is used below: componentHolder feeds bannerProvider and componentHolder2
     * feeds bannerTask, contextHolder only the cookie store, objectWrapper only clientSource,
     * settingsSource both SettingsAdapter and SettingsBridge, viewHolder the lifecycle tracker and
     * two ViewFactory instances, and valueSource and altValueSource the two ofNullable suppliers.
     */
    public RendererComponent(SignalComponent signalComponent, ContextHolder contextHolder, AdsRegistry appModule, ScopeHolder componentHolder, ScopeHolder componentHolder2, FactoryModule dispatchModule, ConfigModule contextModule, ObjectWrapper objectWrapper, SettingsSource settingsSource, ViewHolder viewHolder, ValueSource valueSource, AltValueSource altValueSource) {
        // parent is assigned before anything else, so it is already set when objects further down
        // receive this component through componentSupplier.
        this.parent = signalComponent;
        this.dispatchModule = dispatchModule;
        this.contextModule = contextModule;
        this.appModule = appModule;

        // These three handles are read from the parent's fields once and reused; later code also
        // reaches the parent through static accessors such as SignalComponent.contextHandleOf,
        // which are separate reads.
        ContextHandle contextHandle = signalComponent.contextHandle;
        ScopeHandle scopeHandle = signalComponent.scopeHandle;
        FactoryHandle factoryHandle = signalComponent.factoryHandle;
        // A chained assignment stores the scoped provider both in the field and in a local, and
        // later constructors take the local.
        Provider signals = this.signalsProvider = ProviderUtil.scoped(new ProviderWrapper(contextHandle, scopeHandle, 21));
        this.bannerProvider = new ProviderFactory(componentHolder, signals, 4);
        this.requestFactory = new StateHolder(contextHandle);
        // One settings provider shared by rendererProvider, networkProvider, cacheSink and
        // requestAssembler.
        Provider sdkSettings = ProviderUtil.scoped(PresenterHelper.sdkSettings);
        this.sdkSettingsProvider = sdkSettings;
        // Combines the request state holder, factoryHandle, renderer defaults and sdkSettings;
        // cacheProvider, the session combiner and the renderer config factory all read it.
        this.rendererProvider = ProviderUtil.scoped(new ArgsFactory(contextHandle, this.requestFactory, factoryHandle, PresenterHelper.rendererDefaults, sdkSettings, 5));
        ValueSupplier valueSupplier = this.memoryCache = ValueSupplier.ofNullable(valueSource);
        // Joins rendererProvider with memoryCache. It is then wrapped with the executor six times,
        // with trailing integers 9 to 14, as cacheExecutorProvider, cacheTask, cacheSignalTask,
        // clickEventProvider, impressionEventProvider and adEventProvider, each a separate wrapper
        // over this one provider.
        Provider cache = this.cacheProvider = ProviderUtil.scoped(new Combiner(this.rendererProvider, valueSupplier, 16));
        // This one executor is the executor argument for nearly every task, combiner and factory
        // below.
        ExecutorProvider executor = StateDefaults.executor;
        this.cacheExecutorProvider = CoordinatorUtils.withExecutor(cache, executor, 10);
        SettingsScope settings = new SettingsScope(contextModule);
        this.listenerHolder = settings;
        // Built from the shared settings and read by viewProvider, gateProvider, cacheSink,
        // resumeProvider and optionsProvider.
        Provider config = this.configProvider = ProviderUtil.scoped(new ValueFactory(settings, 22));
        StaticFactory viewDefaults = SignalDefaults.viewDefaults;
        // Takes the parent's contextProvider, which boundsProvider on the next line also reads.
        Provider view = this.viewProvider = ProviderUtil.scoped(new ArgsFactory(signalComponent.contextProvider, scopeHandle, settings, config, viewDefaults, 6));
        this.boundsProvider = ProviderUtil.scoped(new Combiner(view, signalComponent.contextProvider, 17));
        Provider network = this.networkProvider = ProviderUtil.scoped(new ValueFactory(sdkSettings, 23));
        // Depends on networkProvider, so the network provider must be built first.
        Provider clock = this.clockProvider = ProviderUtil.scoped(new PairFactory(network, signalComponent.scopeProvider, scopeHandle, 1));
        // timerTask and bannerEventProvider further down take the same three inputs; the three
        // differ only in trailing integer, 25, 24 and 26, and are separate objects.
        this.timerProvider = CoordinatorUtils.combineWithExecutor(this.boundsProvider, executor, clock, 25);
        ValueSupplier appSettings = signalComponent.appSettings;
        // Joins the parent's nestedProvider with appSettings. Nine Mapper instances are built over
        // it below, with trailing integers 0 through 8, each different.
        Provider event = this.eventProvider = ProviderUtil.scoped(new Combiner(signalComponent.nestedProvider, appSettings, 20));
        this.eventSink = new Mapper(event, 1);
        this.lifecycleHook = new SingleFactory(dispatchModule, 5);
        Provider inspector = signalComponent.inspectorProvider;
        // Built from inspector, settings and config; it is wrapped with the executor three times,
        // as visibilityGate, gateTask and gateCombiner, with trailing integers 24, 23 and 22.
        Provider gate = this.gateProvider = ProviderUtil.scoped(new QuadFactory(inspector, settings, config, 29));
        this.visibilityGate = new Combiner(gate, executor, 24);
        this.signalsSource = ProviderUtil.scoped(TagConstants.signalsFactory);
        this.rendererSource = ProviderUtil.scoped(RendererTags.rendererFactory);

        // A two-entry map keyed by ProviderKey; it is joined with rendererProvider and then with
        // the executor to form sessionProvider.
        MapBuilder rendererMapBuilder = ProviderMap.builder(2);
        rendererMapBuilder.put(ProviderKey.SIGNALS, this.signalsSource);
        rendererMapBuilder.put(ProviderKey.RENDERER, this.rendererSource);
        ProviderMap rendererMap = rendererMapBuilder.build();
        ProviderCombiner sessionCombiner = new ProviderCombiner(this.rendererProvider, rendererMap);
        // sessionProvider enters the command list through addAll rather than add.
        this.sessionProvider = ProviderUtil.scoped(new Combiner(executor, sessionCombiner, 15));

        // The two builder arguments equal the counts of add and addAll calls that follow, here 2
        // and 0, and every ProviderList builder in this constructor keeps that match (39 and 1 for
        // factorySet), so adding or removing an entry leaves them out of step unless the counts
        // are changed too.
        ListenerWrapper trackerSetBuilder = ProviderList.builder(2, 0);
        trackerSetBuilder.add(TrackerDefaults.tracker);
        trackerSetBuilder.add(ConsentDefaults.tracker);
        ProviderList trackers = trackerSetBuilder.build();
        Provider eventSource = signalComponent.eventSource;
        // Takes the view provider, the two default trackers and the parent's eventSource.
        this.trackerProvider = ProviderUtil.scoped(new QuadFactory(view, trackers, eventSource, 28));

        ListenerWrapper networkSetBuilder = ProviderList.builder(1, 0);
        networkSetBuilder.add(SignalDefaults.networkDefaults);
        ProviderList networkSet = networkSetBuilder.build();
        // Joins the single network default with networkProvider; sinkProvider then combines it
        // with trackerProvider on the executor.
        Provider networkTrackers = ProviderUtil.scoped(new ProviderWrapper(networkSet, network, 1));
        this.sinkProvider = CoordinatorUtils.combineWithExecutor(this.trackerProvider, executor, networkTrackers, 27);
        // A second Mapper over the same event provider as eventSink, with a different trailing
        // integer.
        this.stateSink = new Mapper(event, 8);

        // This bridge also reaches RequestPipeline and the network signal factory, so all three
        // share it.
        Provider bridge = this.bridgeProvider = ProviderUtil.scoped(TagConstants.bridgeFactory);
        ThreadBridgeHolder threadBridgeHolder = new ThreadBridgeHolder(contextHandle);
        // The bridge holder and the parent's cacheHandle form the dispatcher; the poller then
        // joins it with retryPolicy, and the binder joins the poller with the bridge.
        DispatcherProvider dispatcher = this.threadBridge = new DispatcherProvider(threadBridgeHolder, signalComponent.cacheHandle);
        DispatchPoller poller = new DispatchPoller(dispatcher, signalComponent.retryPolicy);
        ProviderBinder binder = new ProviderBinder(bridge, poller);
        this.callbackProvider = ProviderUtil.scoped(new ProviderWrapper(binder, executor, 4));

        // Command list order is sessionProvider, sinkProvider, stateSink, callbackProvider, with
        // two add and two addAll entries.
        ListenerWrapper commandSetBuilder = ProviderList.builder(2, 2);
        commandSetBuilder.addAll(this.sessionProvider);
        commandSetBuilder.add(this.sinkProvider);
        commandSetBuilder.addAll(this.stateSink);
        commandSetBuilder.add(this.callbackProvider);
        ProviderList commands = commandSetBuilder.build();
        ChainProvider commandChain = new ChainProvider(commands);
        Provider surfaceSource = signalComponent.surfaceSource;
        // This becomes the command local used by the request assembler, the RTB, third-party and
        // custom renderers, the render pipeline, the request dispatcher, the request executor and
        // RequestComponentFactory.
        this.commandProvider = ProviderUtil.scoped(new PairFactory(executor, surfaceSource, commandChain, 16));

        // The surface provider is one of the most widely shared inputs, reaching the layout,
        // metrics, content and image providers, the measurement and signal factories, the cookie
        // handler and most banner renderers.
        Provider surface = ProviderUtil.scoped(new ConfigFactory(contextModule, contextHandle, 1));
        this.surfaceProvider = surface;
        SurfaceHolder holder = this.surfaceHolder = new SurfaceHolder(surface);
        this.layoutProvider = ProviderUtil.scoped(new Combiner(surface, holder, 29));
        // Reads commandProvider, so the command chain must be complete before this line.
        this.metricsProvider = ProviderUtil.scoped(new Combiner(this.commandProvider, surface, 27));
        ValueMapper executorTask = new ValueMapper(executor, 2);
        // The one entry that joins factorySet through addAll.
        this.logSink = new ProviderWrapper(executorTask, surfaceSource, 13);
        HandleHolder handleHolder = this.cookieStore = new HandleHolder(contextHolder);
        // Joins the parent's appContextProvider, executor, contextHandle, settings and the cookie
        // store.
        this.loaderRouter = new ArgsFactory(signalComponent.appContextProvider, executor, contextHandle, settings, handleHolder, 14);

        // A one-element list holding viewDefaults, shared by dispatchDelegate, fontProvider and
        // adCounter.
        ListenerWrapper viewDefaultsSetBuilder = ProviderList.builder(1, 0);
        viewDefaultsSetBuilder.add(viewDefaults);
        ProviderList viewDefaultsSet = viewDefaultsSetBuilder.build();
        this.dispatchDelegate = new TripleFactory(executor, handleHolder, surface, viewDefaultsSet, 23);
        // eventSource goes into this combine twice, once directly and once inside the scoped
        // QuadFactory with scopeHandle and settings.
        Provider url = CoordinatorUtils.combine(eventSource, ProviderUtil.scoped(new QuadFactory(eventSource, scopeHandle, settings, 11)), 8);
        this.urlProvider = url;
        ValueHolder valueHolder = this.urlHolder = new ValueHolder(url);
        // Takes eight inputs, among them urlProvider both directly and through urlHolder, plus the
        // parent's webViewProvider and htmlSource.
        this.webViewGateway = new OctFactory(contextHandle, valueHolder, signalComponent.webViewProvider, url, signals, settings, view, signalComponent.htmlSource, 5);
        this.bannerFactory = new TripleFactory(signalComponent.sinkSource, settings, contextHandle, signalComponent.sessionSource, 18);
        this.htmlProvider = new ProviderWrapper(eventSource, settings, 7);
        this.fontProvider = new PairFactory(executor, contextHandle, viewDefaultsSet, 9);
        // Draws width, height and layout straight from the parent's sources.
        this.contentFactory = new TripleFactory(executor, signalComponent.widthSource, signalComponent.heightSource, signalComponent.layoutSource, 19);
        this.contentProvider = new ProviderWrapper(surface, executor, 15);
        this.adCounter = new ValueFactory(viewDefaultsSet, 29);
        ConfigValueFactory configValueFactory = new ConfigValueFactory(contextModule);
        this.measureTask = new ValueMapper(configValueFactory, 7);
        this.userProvider = new ProviderWrapper(contextHandle, executor, 14);
        this.imageProvider = new PairFactory(this.surfaceHolder, this.layoutProvider, contextHandle, 10);
        this.memoryTask = new ValueMapper(this.memoryCache, 8);
        this.tokenFactory = new TripleFactory(executor, settings, factoryHandle, scopeHandle, 20);
        this.tokenProvider = new ProviderWrapper(executor, contextHandle, 10);
        // A scoped pair over the parent's timerSource, contextHandle and executor, read only by
        // pageFactory.
        Provider timerSource = ProviderUtil.scoped(new PairFactory(signalComponent.timerSource, contextHandle, executor, 0));
        this.pageFactory = new ProviderWrapper(timerSource, executor, 8);
        this.frameFactory = new TripleFactory(executor, contextHandle, factoryHandle, signalComponent.clockHandle, 26);
        this.configSink = new ProviderWrapper(executor, contextHandle, 20);
        this.appTask = new ValueMapper(executor, 5);
        this.resizeSink = new PairFactory(signalComponent.orientationSource, executor, contextHandle, 11);
        this.cueTask = new ValueMapper(executor, 4);
        // Uses the parent's browserSettingSource, the same source the setRenderInBrowser handler
        // reads.
        this.errorTask = new ValueMapper(signalComponent.browserSettingSource, 6);
        this.pageProvider = new ProviderWrapper(executor, signalComponent.sessionSource, 9);
        Provider layoutHolder = this.layoutProviderHolder = ProviderUtil.scoped(new ValueFactory(signalComponent.widthSource, 25));
        this.signalFactory = new SextFactory(executor, surfaceSource, viewDefaults, signalComponent.idleSource, surface, settings, layoutHolder, signalComponent.widthSource, signalComponent.localeSource, 2);
        this.keyboardHook = new ProviderWrapper(executor, contextHandle, 19);
        // Built like memoryCache, with ofNullable over the optional altValueSource argument.
        ValueSupplier altValues = ValueSupplier.ofNullable(altValueSource);
        this.altValueTask = new ValueMapper(altValues, 1);
        this.cacheSink = new ProviderWrapper(sdkSettings, this.configProvider, 18);
        this.eventFactory = new TripleFactory(executor, signalComponent.pageSource, settings, viewDefaults, 22);
        // Shares the inspector provider with gateProvider and three of the command handlers.
        this.focusChangeHook = new ProviderWrapper(executor, inspector, 17);
        this.measurementFactory = new HexFactory(executor, surfaceSource, viewDefaults, surface, settings, appSettings, 7);
        this.clickProvider = new ProviderWrapper(executor, settings, 16);
        this.blurFactory = new TripleFactory(contextHandle, signalComponent.sessionSource, surfaceSource, executor, 21);
        this.scrollHandler = new PairFactory(executor, settings, signalComponent.consentSource, 8);
        this.pixelFactory = new ValueFactory(contextHandle, 28);
        this.debugFactory = new TripleFactory(contextHandle, executor, settings, factoryHandle, 25);
        this.pollTask = new ValueMapper(executor, 0);
        // The ConfigStore local is passed to topicsFactory and later to the topics handler.
        ConfigStore store = this.configStore = new ConfigStore(contextHandle);
        // retryPolicy from the parent reaches the poller, topicsFactory, requestAssembler, the
        // request pipeline, pipelineSource and both content opt-out handlers.
        SettingsHandle retryPolicy = signalComponent.retryPolicy;
        this.topicsFactory = new HexFactory(retryPolicy, contextHandle, executor, surfaceSource, store, settings, 8);

        // Entries are listed in a fixed order; two of them, sinkSource and keySource, are taken
        // straight from the parent rather than built here.
        ListenerWrapper factorySetBuilder = ProviderList.builder(39, 1);
        factorySetBuilder.addAll(this.logSink);
        factorySetBuilder.add(this.loaderRouter);
        factorySetBuilder.add(this.dispatchDelegate);
        factorySetBuilder.add(this.webViewGateway);
        factorySetBuilder.add(this.bannerFactory);
        factorySetBuilder.add(this.htmlProvider);
        factorySetBuilder.add(this.fontProvider);
        factorySetBuilder.add(this.contentFactory);
        factorySetBuilder.add(this.contentProvider);
        factorySetBuilder.add(this.adCounter);
        factorySetBuilder.add(this.measureTask);
        factorySetBuilder.add(this.userProvider);
        factorySetBuilder.add(this.imageProvider);
        factorySetBuilder.add(this.memoryTask);
        factorySetBuilder.add(this.tokenFactory);
        factorySetBuilder.add(this.tokenProvider);
        factorySetBuilder.add(this.pageFactory);
        factorySetBuilder.add(this.frameFactory);
        factorySetBuilder.add(signalComponent.sinkSource);
        factorySetBuilder.add(this.configSink);
        factorySetBuilder.add(signalComponent.keySource);
        factorySetBuilder.add(this.appTask);
        factorySetBuilder.add(this.resizeSink);
        factorySetBuilder.add(this.cueTask);
        factorySetBuilder.add(this.errorTask);
        factorySetBuilder.add(this.pageProvider);
        factorySetBuilder.add(this.signalFactory);
        factorySetBuilder.add(this.keyboardHook);
        factorySetBuilder.add(this.altValueTask);
        factorySetBuilder.add(this.cacheSink);
        factorySetBuilder.add(this.eventFactory);
        factorySetBuilder.add(this.focusChangeHook);
        factorySetBuilder.add(this.measurementFactory);
        factorySetBuilder.add(this.clickProvider);
        factorySetBuilder.add(this.blurFactory);
        factorySetBuilder.add(this.scrollHandler);
        factorySetBuilder.add(this.pixelFactory);
        factorySetBuilder.add(this.debugFactory);
        factorySetBuilder.add(this.pollTask);
        factorySetBuilder.add(this.topicsFactory);
        this.factorySet = factorySetBuilder.build();

        // retry reaches configBuilder, EventPublisher, the renderer config provider, the network
        // signal factory, the render pipeline and the request executor.
        Provider retry = this.retryProvider = ProviderUtil.scoped(new ValueMapper(signalComponent.moduleSource, 16));
        // Needs factorySet complete, which is why it follows the long builder block.
        this.configBuilder = new ConfigBuilder(contextHandle, this.factorySet, retry, signalComponent.webSource);
        // resumeProvider feeds both pauseProvider (trailing 19) and, later, resumeEventProvider
        // (trailing 18).
        Provider resume = this.resumeProvider = ProviderUtil.scoped(new TripleFactory(eventSource, signalComponent.htmlSource, settings, this.configProvider, 5));
        this.pauseProvider = ProviderUtil.scoped(new KeyedFactory(resume, 19));
        ListenerWrapper pauseSetBuilder = ProviderList.builder(0, 1);
        pauseSetBuilder.addAll(this.pauseProvider);
        // The pause set is cached through fromSetCached, as are cacheSet and gestureSetProvider.
        Provider pauseSet = CoordinatorUtils.fromSetCached(pauseSetBuilder.build(), 3);
        // Reads the field into a local so the renderer and request code below can share one
        // reference.
        Provider command = this.commandProvider;
        // Takes eleven inputs; this same assembler instance is given again to
        // RequestComponentFactory at the end.
        RequestAssembler requestAssembler = new RequestAssembler(command, factoryHandle, this.surfaceHolder, this.requestFactory, this.layoutProvider, this.metricsProvider, retryPolicy, sdkSettings, this.configBuilder, settings, pauseSet);
        RequestPipeline pipeline = new RequestPipeline(contextHandle, requestAssembler, this.bridgeProvider, this.threadBridge, retryPolicy);
        // pipelineSource is wrapped twice with the executor: executedPipeline here (trailing 2)
        // and pipelineProvider later (trailing 3).
        Provider pipelineSource = ProviderUtil.scoped(new ProviderWrapper(pipeline, retryPolicy, 5));
        Provider executedPipeline = ProviderUtil.scoped(new ProviderWrapper(pipelineSource, executor, 2));

        // Mirrors the signal set built later: banner, cache, timer, event and module entries, a
        // gate, then a final task, here the executed pipeline.
        ListenerWrapper requestSetBuilder = ProviderList.builder(5, 2);
        requestSetBuilder.add(this.bannerProvider);
        requestSetBuilder.add(this.cacheExecutorProvider);
        requestSetBuilder.add(this.timerProvider);
        requestSetBuilder.addAll(this.eventSink);
        requestSetBuilder.addAll(this.lifecycleHook);
        requestSetBuilder.add(this.visibilityGate);
        requestSetBuilder.add(executedPipeline);
        ProviderList requestSet = requestSetBuilder.build();
        // Joins dispatchModule with requestSet; it must exist before DelayedBannerRenderer and
        // BannerRenderPipeline, which read it.
        this.requestProvider = ProviderUtil.scoped(new ProviderFactory(dispatchModule, requestSet, 1));
        // Reads this.viewProvider and the shared retry provider along with the parent's
        // appSettings.
        EventPublisher eventPublisher = new EventPublisher(appSettings, contextHandle, factoryHandle, settings, viewDefaults, retry, this.viewProvider);

        // Message handlers keyed by their command names
        KeyedFactory measurementNpa = new KeyedFactory(signalComponent.measurementSource, 10);
        // The two handlers in this first map are registered with put, while the nine in the second
        // map use putProvider.
        KeyedFactory inspectorServerData = new KeyedFactory(inspector, 7);
        MapBuilder measurementMapBuilder = ProviderMap.builder(2);
        measurementMapBuilder.put("setAppMeasurementNPA", measurementNpa);
        measurementMapBuilder.put("setInspectorServerData", inspectorServerData);
        ProviderMap measurementHandlers = measurementMapBuilder.build();
        KeyedFactory cookie = new KeyedFactory(surface, 11);
        KeyedFactory renderInBrowser = new KeyedFactory(signalComponent.browserSettingSource, 9);
        // contentUrlOptOut is the only handler wrapped in ProviderUtil.scoped;
        // contentVerticalOptOut shares retryPolicy but is a plain KeyedFactory.
        Provider contentUrlOptOut = ProviderUtil.scoped(new KeyedFactory(retryPolicy, 3));
        KeyedFactory contentVerticalOptOut = new KeyedFactory(retryPolicy, 4);
        KeyedFactory measurementConsent = new KeyedFactory(contextHandle, 8);
        KeyedFactory inspectorGesture = new KeyedFactory(inspector, 5);
        KeyedFactory testMode = new KeyedFactory(inspector, 12);
        // The only handler taken from a default through SingleProviderUtil.single rather than
        // built as a KeyedFactory.
        Provider privacyConsent = SingleProviderUtil.single(ConsentDefaults.privacyConsent);
        KeyedFactory topicsApi = new KeyedFactory(store, 6);
        MapBuilder handlerMapBuilder = ProviderMap.builder(9);
        handlerMapBuilder.putProvider("setCookie", cookie);
        handlerMapBuilder.putProvider("setRenderInBrowser", renderInBrowser);
        handlerMapBuilder.putProvider("contentUrlOptedOutSetting", contentUrlOptOut);
        handlerMapBuilder.putProvider("contentVerticalOptedOutSetting", contentVerticalOptOut);
        handlerMapBuilder.putProvider("setAppMeasurementConsentConfig", measurementConsent);
        handlerMapBuilder.putProvider("setInspectorGesture", inspectorGesture);
        handlerMapBuilder.putProvider("setTestMode", testMode);
        handlerMapBuilder.putProvider("setPrivacyPreservingApiConsent", privacyConsent);
        handlerMapBuilder.putProvider("invokeGetTopicsApiWithRecordObservation", topicsApi);
        ProviderMap handlers = handlerMapBuilder.build();
        // The registry receives both maps, so a command name may be found in either.
        HandlerRegistry handlerRegistry = new HandlerRegistry(measurementHandlers, handlers);

        // Bundles four ad sources read through the parent's static accessors; it goes only to
        // clientSource.
        ProviderBundle adBundle = new ProviderBundle(SignalComponent.adSizeSourceOf(signalComponent), SignalComponent.adFormatSourceOf(signalComponent), SignalComponent.adUnitSourceOf(signalComponent), SignalComponent.adRequestSourceOf(signalComponent));
        this.optionsProvider = ProviderUtil.scoped(new ConfigFactory(contextModule, this.configProvider, 0));
        // clientSource wraps the parent's client source; bannerRendererProvider,
        // RecursiveBannerRenderer, RendererSelector and the render pipeline all read it.
        Provider clientSource = ProviderUtil.scoped(new WrapperFactory(objectWrapper, SignalComponent.clientSourceOf(signalComponent), adBundle, this.optionsProvider, SignalComponent.loggerSourceOf(signalComponent), 3));
        ConfigOptionsFactory configOptions = new ConfigOptionsFactory(contextModule);
        Provider presenterEvents = ProviderUtil.scoped(PresenterDefaults.eventFactory);
        // The parent's clientSourceOf is passed twice here, once already wrapped inside
        // clientSource and once directly.
        this.bannerRendererProvider = ProviderUtil.scoped(new SextFactory(clientSource, SignalComponent.factoryHandleOf(signalComponent), this.urlHolder, SignalComponent.sdkSourceOf(signalComponent), surface, configOptions, presenterEvents, SignalComponent.clientSourceOf(signalComponent), SignalComponent.optionsSourceOf(signalComponent), 3));

        // Banner renderers, looked up by name
        ValueSupplier componentSupplier = ValueSupplier.of(this);
        // componentSupplier, made just above, holds this component while the constructor is still
        // running; rtbSource, firstPartyFactory, delayedRenderer, thirdPartyFactory and
        // customRenderer receive it, and final fields assigned later, such as
        // requestComponentProvider and the event factories, stay null until the constructor
        // returns.
        RtbRendererSource rtbSource = new RtbRendererSource(surface, componentSupplier);
        RtbRendererConfig rtbConfig = new RtbRendererConfig(layoutHolder, SignalComponent.layoutSourceOf(signalComponent));
        TripleFactory rtbRenderer = new TripleFactory(command, SignalComponent.screenSourceOf(signalComponent), rtbSource, rtbConfig, 2);
        // Takes the shared retry provider as its last input; rendererConfig on the next lines
        // depends on it.
        this.rendererConfigProvider = ProviderUtil.scoped(new TripleFactory(SignalComponent.contextHandleOf(signalComponent), SignalComponent.viewSourceOf(signalComponent), SignalComponent.configHandleOf(signalComponent), retry, 0));
        this.lifecycleTracker = new LifecycleTracker(viewHolder);
        // Gathers ten inputs, including rendererProvider and lifecycleTracker, so both must
        // already exist.
        Provider rendererConfig = ProviderUtil.scoped(new TenArgFactory(TagConstants.rendererDefaults, surface, SignalComponent.optionsSourceOf(signalComponent), this.rendererConfigProvider, SignalComponent.factoryHandleOf(signalComponent), SignalComponent.hostConfigOf(signalComponent), this.rendererProvider, this.lifecycleTracker, SignalComponent.gestureSourceOf(signalComponent), SignalComponent.featureSourceOf(signalComponent), 1));
        Provider rendererSettings = ProviderUtil.scoped(new QuadFactory(surface, SignalComponent.factoryHandleOf(signalComponent), settings, 16));
        // firstPartyFactory is shared: delayedRenderer and firstPartyRenderer both take it.
        FirstPartyRendererFactory firstPartyFactory = new FirstPartyRendererFactory(componentSupplier, surface, SignalComponent.metricsSourceOf(signalComponent), rendererConfig, settings, rendererSettings);
        DelayedBannerRenderer delayedRenderer = new DelayedBannerRenderer(componentSupplier, firstPartyFactory, this.requestProvider, SignalComponent.viewSourceOf(signalComponent), this.viewProvider);
        // firstPartyRenderer wraps delayedRenderer and firstPartyFactory, so the delayed renderer
        // is also reachable through it.
        QuadFactory firstPartyRenderer = new QuadFactory(settings, delayedRenderer, firstPartyFactory, 8);
        RendererSwitchFactory switchFactory = new RendererSwitchFactory(settings);
        ConfigFlagsFactory configFlags = new ConfigFlagsFactory(contextModule);
        SettingsAdapter settingsAdapter = new SettingsAdapter(settingsSource);
        ModuleProvider moduleProvider = new ModuleProvider(dispatchModule);
        RegistryProvider registryProvider = new RegistryProvider(appModule);
        Provider viewFactory = ProviderUtil.scoped(new ViewFactory(viewHolder, 1));
        // Takes ten inputs, including the cookie store, the lifecycle tracker, clientSource and
        // optionsProvider.
        RecursiveBannerRenderer recursiveRenderer = new RecursiveBannerRenderer(SignalComponent.settingsOf(signalComponent), configFlags, settingsAdapter, moduleProvider, registryProvider, this.lifecycleTracker, this.cookieStore, viewFactory, clientSource, this.optionsProvider);
        PairFactory thirdPartyFactory = new PairFactory(surface, componentSupplier, SignalComponent.metricsSourceOf(signalComponent), 3);
        ThirdPartyBannerRenderer thirdPartyRenderer = new ThirdPartyBannerRenderer(command, SignalComponent.screenSourceOf(signalComponent), SignalComponent.userSourceOf(signalComponent), thirdPartyFactory);
        // The switcher combines RendererSwitchFactory over settings with the recursive and
        // third-party renderers built just above.
        QuadFactory recursiveSwitcher = new QuadFactory(switchFactory, recursiveRenderer, thirdPartyRenderer, 9);
        SettingsBridge settingsBridge = new SettingsBridge(settingsSource);
        // Joins surface, this component, command, the parent's screen source and a SettingsBridge
        // over settingsSource.
        ArgsFactory customRenderer = new ArgsFactory(surface, componentSupplier, command, SignalComponent.screenSourceOf(signalComponent), settingsBridge, 12);
        // Seven names map to renderers, and several objects are reachable under more than one
        // name: recursiveRenderer and thirdPartyRenderer are both registered alone and also inside
        // RecursiveRendererSwitcher, and delayedRenderer is registered alone and inside
        // FirstPartyRendererBanner.
        MapBuilder rendererBuilder = ProviderMap.builder(7);
        rendererBuilder.putProvider("RtbRendererBanner", rtbRenderer);
        rendererBuilder.putProvider("FirstPartyRendererBanner", firstPartyRenderer);
        rendererBuilder.putProvider("RecursiveRendererSwitcher", recursiveSwitcher);
        rendererBuilder.putProvider("ThirdPartyRendererBanner", thirdPartyRenderer);
        rendererBuilder.putProvider("FirstPartyDelayBannerRenderer", delayedRenderer);
        rendererBuilder.putProvider("CustomRenderer", customRenderer);
        rendererBuilder.putProvider("RecursiveRendererBanner", recursiveRenderer);
        ProviderMap renderers = rendererBuilder.build();
        // The finished renderer map is wrapped once here and read by both the selector and the
        // render pipeline.
        this.rendererMapProvider = ProviderUtil.scoped(new KeyedFactory(renderers, 16));
        // Picks from rendererMapProvider using the parent's view source, clientSource and
        // bannerRendererProvider.
        RendererSelector rendererSelector = new RendererSelector(SignalComponent.viewSourceOf(signalComponent), this.rendererMapProvider, clientSource, this.bannerRendererProvider);
        // Takes eleven inputs, among them requestProvider, the renderer map and the selector built
        // just above.
        BannerRenderPipeline renderPipeline = new BannerRenderPipeline(SignalComponent.contextHandleOf(signalComponent), command, clientSource, this.requestProvider, this.bannerRendererProvider, SignalComponent.loggerSourceOf(signalComponent), this.rendererMapProvider, SignalComponent.viewSourceOf(signalComponent), this.optionsProvider, retry, rendererSelector);

        // urlTask and cacheTask are new objects over urlProvider and cacheProvider, separate from
        // the url and cache wrappers used in the signal set.
        SimpleFactory urlTask = new SimpleFactory(this.urlProvider, 5);
        Provider cacheTask = CoordinatorUtils.withExecutor(this.cacheProvider, executor, 12);
        ListenerWrapper cacheSetBuilder = ProviderList.builder(2, 0);
        cacheSetBuilder.add(urlTask);
        cacheSetBuilder.add(cacheTask);
        Provider cacheSet = CoordinatorUtils.fromSetCached(cacheSetBuilder.build(), 2);
        // An explicit null goes through ofNullable, the same call used for the optional
        // valueSource and altValueSource arguments.
        ValueSupplier emptySupplier = ValueSupplier.ofNullable(null);

        // Signal collection
        ContextSignalSource contextSignals = new ContextSignalSource(SignalComponent.contextHandleOf(signalComponent));
        HandleWrapper keyHandle = new HandleWrapper(SignalComponent.keyHandleOf(signalComponent));
        ContextHandle signalContext = SignalComponent.contextHandleOf(signalComponent);
        StaticFactory requestDefaults = SignalDefaults.requestDefaults;
        HttpHandle httpHandle = SignalComponent.httpHandleOf(signalComponent);
        Provider jsonSource = SignalComponent.jsonSourceOf(signalComponent);
        StaticFactory signalDefaults = PresenterHelper.signalDefaults;
        // signalRequest is shared by signalGatherer and the composite signal source, and shares
        // keyHandle, signalDefaults and requestDefaults with responseFactory.
        OctFactory signalRequest = new OctFactory(signalContext, executor, requestDefaults, httpHandle, keyHandle, jsonSource, signalDefaults, SignalComponent.mainSourceOf(signalComponent), 1);
        SignalGatherer signalGatherer = new SignalGatherer(contextSignals, signalRequest, SignalComponent.mainSourceOf(signalComponent), SignalComponent.contextHandleOf(signalComponent), SignalComponent.factoryHandleOf(signalComponent));
        SurfaceSignalSource surfaceSignals = new SurfaceSignalSource(surface);
        // Joins the surface signal source with the same signalRequest used by signalGatherer.
        CompositeSignalSource compositeSignals = new CompositeSignalSource(surfaceSignals, signalRequest);
        // Takes seven inputs, among them the bridge provider and retry, and is registered under
        // the single key "Network" in a lazy map.
        SevenArgFactory networkSignals = new SevenArgFactory(SignalComponent.contextHandleOf(signalComponent), settings, compositeSignals, executor, SignalComponent.viewSourceOf(signalComponent), this.bridgeProvider, retry, 2);
        MapBuilder networkBuilder = LazyProviderMap.builder();
        networkBuilder.put("Network", networkSignals);
        LazyProviderMap networkMap = networkBuilder.buildLazy();
        SimpleFactory urlSignalTask = new SimpleFactory(this.urlProvider, 4);
        Provider cacheSignalTask = CoordinatorUtils.withExecutor(this.cacheProvider, executor, 14);
        Provider settingsTask = ProviderUtil.scoped(new HexFactory(SignalComponent.contextHandleOf(signalComponent), settings, SignalComponent.factoryHandleOf(signalComponent), SignalComponent.settingsHandleOf(signalComponent), SignalComponent.headerSourceOf(signalComponent), SignalComponent.mainSourceOf(signalComponent), 1));
        // Mirrors bannerProvider but draws on componentHolder2 and the settingsTask built on the
        // previous line.
        Provider bannerTask = ProviderUtil.scoped(new ProviderFactory(componentHolder2, settingsTask, 0));
        // Same inputs as timerProvider, a separate object with trailing integer 24.
        Provider timerTask = CoordinatorUtils.combineWithExecutor(this.boundsProvider, executor, this.clockProvider, 24);
        Mapper eventMapper = new Mapper(this.eventProvider, 4);
        SingleFactory moduleTask = new SingleFactory(dispatchModule, 14);
        Combiner gateTask = new Combiner(this.gateProvider, executor, 23);
        ContextExtras contextExtras = new ContextExtras(SignalComponent.contextHandleOf(signalComponent), SignalComponent.webViewSourceOf(signalComponent));
        Provider extrasTask = ProviderUtil.scoped(new Combiner(contextExtras, executor, 28));
        Provider viewTask = ProviderUtil.scoped(new ViewFactory(viewHolder, 0));
        // Seven entries are added and two, eventMapper and moduleTask, enter through addAll.
        ListenerWrapper signalSetBuilder = ProviderList.builder(7, 2);
        signalSetBuilder.add(urlSignalTask);
        signalSetBuilder.add(cacheSignalTask);
        signalSetBuilder.add(bannerTask);
        signalSetBuilder.add(timerTask);
        signalSetBuilder.addAll(eventMapper);
        signalSetBuilder.addAll(moduleTask);
        signalSetBuilder.add(gateTask);
        signalSetBuilder.add(extrasTask);
        signalSetBuilder.add(viewTask);
        ProviderList signalSet = signalSetBuilder.build();
        // One holder over signalSet, shared by networkSource and requestExecutor.
        ProviderSetHolder signalSetHolder = new ProviderSetHolder(signalSet);
        NetworkSignalSource networkSource = new NetworkSignalSource(networkMap, signalSetHolder);
        RequestContext requestContext = new RequestContext(SignalComponent.contextHandleOf(signalComponent), SignalComponent.viewSourceOf(signalComponent));
        RequestContextWrapper requestContextWrapper = new RequestContextWrapper(requestContext);
        // Pairs a wrapped request context with command.
        RequestDispatcher requestDispatcher = new RequestDispatcher(requestContextWrapper, command);
        ResponseContext responseContext = new ResponseContext(SignalComponent.contextHandleOf(signalComponent), SignalComponent.viewSourceOf(signalComponent));
        // Reads primary and secondary options from the parent along with keyHandle, the executor
        // and both default factories.
        SevenArgFactory responseFactory = new SevenArgFactory(SignalComponent.contextHandleOf(signalComponent), SignalComponent.primaryOptionsOf(signalComponent), SignalComponent.secondaryOptionsOf(signalComponent), signalDefaults, keyHandle, executor, requestDefaults, 3);
        ResponseHandler responseHandler = new ResponseHandler(responseContext, responseFactory);
        RequestExecutor requestExecutor = new RequestExecutor(signalSetHolder, responseHandler, command, settings, SignalComponent.factoryHandleOf(signalComponent), SignalComponent.mainSourceOf(signalComponent), retry, SignalComponent.contextHandleOf(signalComponent));
        // RequestComponentFactory takes thirteen inputs, so every one of them, including
        // requestAssembler, the render pipeline and the request executor, must be built first.
        this.requestComponentProvider = ProviderUtil.scoped(new RequestComponentFactory(eventPublisher, settings, command, handlerRegistry, renderPipeline, cacheSet, emptySupplier, signalGatherer, requestAssembler, networkSource, this.optionsProvider, requestDispatcher, requestExecutor));

        // From here on, the exposed event fields reuse the base providers set up earlier: events
        // is eventProvider, urls is urlProvider and caches is cacheProvider.
        Provider events = this.eventProvider;
        this.loadMapper = new Mapper(events, 2);
        this.loadFactory = new SingleFactory(dispatchModule, 0);
        Provider urls = this.urlProvider;
        this.urlFactory = new SimpleFactory(urls, 1);
        this.showMapper = new Mapper(events, 0);
        this.showFactory = new SingleFactory(dispatchModule, 8);
        this.listenerFactory = new ListenerFactory(contextModule);
        this.urlFallbackFactory = new SimpleFactory(urls, 0);
        Provider caches = this.cacheProvider;
        // One of the six executor wrappers over cacheProvider, here with trailing integer 9.
        this.clickEventProvider = CoordinatorUtils.withExecutor(caches, executor, 9);
        this.clickMapper = new Mapper(events, 6);
        this.clickFactory = new SingleFactory(dispatchModule, 4);
        this.urlClickFactory = new SimpleFactory(urls, 2);
        this.impressionEventProvider = CoordinatorUtils.withExecutor(caches, executor, 11);
        this.impressionMapper = new Mapper(events, 7);
        this.impressionFactory = new SingleFactory(dispatchModule, 7);
        this.closeFactory = new SingleFactory(dispatchModule, 13);
        this.openFactory = new SingleFactory(dispatchModule, 17);
        this.leaveFactory = new SingleFactory(dispatchModule, 19);
        this.rewardFactory = new SingleFactory(dispatchModule, 16);
        this.urlEventProvider = ProviderUtil.scoped(new SimpleFactory(urls, 3));
        // Reads the same resumeProvider as pauseProvider, with a different trailing integer.
        this.resumeEventProvider = ProviderUtil.scoped(new KeyedFactory(this.resumeProvider, 18));
        this.adEventProvider = CoordinatorUtils.withExecutor(caches, executor, 13);
        // Same three inputs as timerProvider and timerTask, a third separate object with trailing
        // integer 26.
        this.bannerEventProvider = CoordinatorUtils.combineWithExecutor(this.boundsProvider, executor, this.clockProvider, 26);
        // A second executor wrapper over pipelineSource, separate from executedPipeline in
        // requestSet.
        this.pipelineProvider = ProviderUtil.scoped(new ProviderWrapper(pipelineSource, executor, 3));
        this.swipeFactory = new SingleFactory(dispatchModule, 12);
        Mapper gestureMapper = new Mapper(events, 5);
        SingleFactory gestureFactory = new SingleFactory(dispatchModule, 15);
        ListenerWrapper gestureSetBuilder = ProviderList.builder(0, 2);
        gestureSetBuilder.addAll(gestureMapper);
        gestureSetBuilder.addAll(gestureFactory);
        // Gesture mapper and gesture factory both enter through addAll, and the set is cached
        // through fromSetCached.
        this.gestureSetProvider = CoordinatorUtils.fromSetCached(gestureSetBuilder.build(), 1);
        this.failureFactory = new SingleFactory(dispatchModule, 2);
        this.serviceKeys = new ServiceHolderKeys();
        this.metadataFactory = new SingleFactory(dispatchModule, 6);
        // adLoader and adHandler are both built from appModule alone.
        this.adLoader = new AdLoader(appModule);
        this.metricsMapper = new Mapper(this.eventProvider, 3);
        this.metricsFactory = new SingleFactory(dispatchModule, 9);
        this.videoFactory = new SingleFactory(dispatchModule, 1);
        this.policyFactory = new PolicyFactory(dispatchModule);
        this.policyEventFactory = new SingleFactory(dispatchModule, 10);
        this.gateCombiner = new Combiner(this.gateProvider, executor, 22);
        this.adHandler = new AdHandler(appModule);
        SingleFactory appEventTask = new SingleFactory(dispatchModule, 11);
        ListenerWrapper appEventSetBuilder = ProviderList.builder(0, 1);
        appEventSetBuilder.addAll(appEventTask);
        // Built through fromSet, unlike the pause, cache and gesture sets, which use
        // fromSetCached.
        this.appEventSetProvider = CoordinatorUtils.fromSet(appEventSetBuilder.build(), 26);
        this.appEventFactory = new SingleFactory(dispatchModule, 18);
        this.adapterEventFactory = new SingleFactory(dispatchModule, 3);
    }

    /**
     * Each call builds a new RendererSubcomponent from parent and self, and nothing is cached. Two calls
     * yield two separate children over the same parent and component.
     */
    @Override
    public final RendererSubcomponent createRenderer(MediationAdapterRelay relay, ViewConfig adData) {
        // relay and adData go to the child unchanged, alongside parent and self.
        return new RendererSubcomponent(parent, self, relay, adData);
    }
}
