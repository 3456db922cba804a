/*
 * Builds, in one constructor, the object graph behind one ad component from providers read off a
 * SignalComponent and from the holders and factories passed in. Factories are wrapped into
 * providers and grouped into maps and provider lists, which feed larger objects. Request sources
 * and settings meet in responseProvider. That provider, together with the dispatch registry,
 * loader graph, render pipeline and request handlers, ends in renderGraph, whose product
 * getAdService casts to AdService. The graph has no wiring other than the order of constructor
 * lines, so each field must be assigned before a later line reads it. After construction, the four
 * overrides only read fields: the network session, the ad service, a value held by the scheduler
 * holder, and a new SessionHandle for each call.
 */
package app.ads.sdk;

// Wires the ad loading, rendering and settings graph of one component instance.
public final class AdsComponent extends BaseComponent {

    /**
     * The constructor reads most shared providers from this component, for example looperProvider,
     * eventProvider and postBidSource. createSessionHandle also passes it into every new handle.
     */
    public final SignalComponent module;

    /**
     * Set to this as the constructor's first step. createSessionHandle reads module through it and
     * passes it as the handle's component.
     */
    public final AdsComponent self;

    /**
     * Kept so that getSession can read its session field on each call. The constructor builds the
     * ContextHolder, both SettingsFactory instances, the LazyHolder and several network sources
     * from this same holder.
     */
    public final NetworkHolder network;

    /**
     * getSessionConfig returns this holder's network field. Every SupplierHolder in the
     * constructor is built over this same object, each with its own integer argument.
     */
    public final SchedulerHolder scheduler;

    /**
     * Built from the network holder at the start of construction and passed to most later
     * factories. It must stay ahead of every line that reads this.contextHolder, or those
     * factories receive null.
     */
    public ContextHolder contextHolder;

    public ContextFactory contextFactory;

    /**
     * Wraps a GdprSource over the module's looper provider. The ad request factory, dispatch
     * registry, renderer registry, render pipeline, network events and response joiner all receive
     * it.
     */
    public Provider mainThreadProvider;

    public Provider dispatcherProvider;

    /**
     * Combines the module's bid config and config holder with the context holder, dispatcher and
     * context factory. The ad request factory, auction pipeline, bidder config provider and
     * renderer manager all take it.
     */
    public Provider bidderProvider;

    public AdRequestFactory adRequestFactory;

    public AdMetadataFactory adMetadataFactory;

    public ContextFactory timeoutFactory;

    public Provider platformProvider;

    public Provider rendererProvider;

    public Provider signalsProvider;

    public Provider rendererConfigProvider;

    public Provider adapterProvider;

    public Provider auctionProvider;

    /**
     * One-entry list holding the setup factory. It feeds the BannerFactory that is merged with the
     * auction provider into fetcherProvider.
     */
    public ProviderList providerSet;

    public Provider configProvider;

    public Provider fetcherProvider;

    public Provider settingsProvider;

    /**
     * A MapHolder over settingsProvider with argument 8, added as a collection entry to the source
     * set behind responseProvider.
     */
    public MapHolder cacheDecorator;

    public Provider clockProvider;

    public StorageHolder storageHolder;

    public Provider requestProvider;

    /**
     * Built from the four-entry source set and the module executor. The loader graph, the
     * third-party, native and RTB renderers, the render pipeline, the request notifier, the
     * response joiner and the runtime all read it.
     */
    public Provider responseProvider;

    public NpaSettingConsumer appMeasurementNpa;

    public NpaSettingConsumer inspectorServerData;

    /**
     * Two bindings keyed by method name, each an NpaSettingConsumer. They are combined with the
     * nine setting bindings in bindingSet.
     */
    public ImmutableMap javascriptBindings;

    public Provider settingsHolder;

    public NpaSettingConsumer cookieSetter;

    public NpaSettingConsumer renderInBrowserSetter;

    public Provider optedOutContentUrl;

    public NpaSettingConsumer optedOutVertical;

    public NpaSettingConsumer consentConfig;

    public NpaSettingConsumer inspectorGesture;

    public NpaSettingConsumer testMode;

    public Provider privacyConsent;

    public TopicsHelper topicsHelper;

    public NpaSettingConsumer topicsApiSetter;

    /**
     * Pairs the two-entry javascriptBindings map, passed first, with the nine-entry setting map.
     * The runtime behind renderGraph receives it.
     */
    public BindingSet bindingSet;

    public IdentifierSource identifierSource;

    public Provider adsSettings;

    public Provider sessionProvider;

    /**
     * Built from the first ComponentHolder and the config entry created just before it. It is the
     * first entry of the broker list.
     */
    public LoaderHolder loaderHolder;

    /**
     * Created with ofNullable, so a null firstSourceFactory is accepted at this point. The source
     * provider and the app state source both take it.
     */
    public InstanceProvider contextSupplier;

    public Provider sourceProvider;

    public Provider sourceEntryProvider;

    public Provider bidderConfigProvider;

    public Provider configEntryProvider;

    public Provider mergedConfigProvider;

    /**
     * Another MapHolder over settingsProvider, this time with argument 1, added as a collection
     * entry to the broker list.
     */
    public MapHolder settingsMapHolder;

    public SupplierHolder schedulerSupplier;

    public Provider inspectorEntryProvider;

    public WrapperBuilder inspectorBuilder;

    /**
     * Built over settingsHolder. filteredSettingsProvider, the consent tracker and the loader
     * graph all share this same instance.
     */
    public SettingsFilter settingsFilter;

    public Provider filteredSettingsProvider;

    public Provider responseSettingsProvider;

    /**
     * Combines the scheduler holder with a seven-entry list: the loader holder, source entry,
     * merged config, inspector builder and loader task, plus two collection entries. The render
     * pipeline reads it.
     */
    public final Provider adBrokerProvider;

    public final Provider supplierProvider;

    public final Provider loaderProvider;

    public final Provider rendererRegistry;

    /**
     * Provider over the AdRuntime that joins the request, binding, render, loader, adapter and
     * response parts. getAdService casts whatever it returns.
     */
    public final Provider renderGraph;

    /**
     * This field and the final fields after it are assigned near the end of the constructor. Java
     * requires every final field to be definitely assigned exactly once there, so a field and its
     * assignment must be removed together.
     */
    public final MapHolder limitHolder;

    public final SupplierHolder delayHolder;

    public final EventQueue eventQueue;

    public final MapHolder retryPolicy;

    public final SupplierHolder jitterHolder;

    public final ContextFactory clockHolder;

    public final LazyHolder lazyHolder;

    public final EventQueue pendingQueue;

    public final Provider workerProvider;

    public final MapHolder batchPolicy;

    public final SupplierHolder flushHolder;

    public final SupplierHolder pauseHolder;

    public final EventQueue resumeSource;

    public final Provider auctionRunner;

    public final MapHolder throttlePolicy;

    public final SupplierHolder cooldownHolder;

    public final SupplierHolder expiryHolder;

    public final SupplierHolder staleHolderTwo;

    public final SupplierHolder warmupHolder;

    public final Provider nonceProvider;

    public final Provider metricsProvider;

    public final Provider tokenProvider;

    public final Provider webViewProvider;

    public final MapHolder limitPolicy;

    public final SupplierHolder quotaHolder;

    public final SupplierHolder counterHolder;

    public final Provider fallbackProvider;

    public final Provider topicsProvider;

    public final SupplierHolder flagHolder;

    /**
     * Created with no arguments, so nothing from this graph is passed to it.
     */
    public final ServiceGraphHolder sharedStore;

    public final SupplierHolder flagHolderTwo;

    public final Provider tokenHolder;

    public final SupplierHolder labelHolder;

    public final SupplierHolder keyHolder;

    public BannerFactory bannerFactory;

    public Provider engineProvider;

    public EventHandler eventHandler;

    public RendererManager rendererManager;

    public RecorderFactory recorderFactory;

    public BannerFactory adEventFactory;

    public ViewabilityTracker viewabilityTracker;

    public RecorderFactory loadTracker;

    public BannerFactory impressionTracker;

    public ContextFactory impressionHolder;

    public GdprSource gdprSource;

    public BannerFactory consentSource;

    public ViewabilityTracker consentTracker;

    public GdprSource appStateSource;

    public RecorderFactory bannerTracker;

    public BannerFactory networkTracker;

    public BannerFactory sdkSource;

    public RecorderFactory viewTracker;

    public BannerFactory clickTracker;

    public GdprSource visibilitySource;

    public ViewabilityTracker ctaTracker;

    public GdprSource volumeSource;

    public GdprSource lifecycleSource;

    public BannerFactory endCardTracker;

    public Provider postBidProvider;

    /**
     * Built from the executor, context factory, settings holder, post-bid provider and module
     * coordinator inputs. It is one of the ad entries handed to the dispatch registry.
     */
    public AdCoordinator adCoordinator;

    public BannerFactory staleHolder;

    public GdprSource refreshTracker;

    /**
     * holder1 feeds loaderHolder and holder2 feeds the native holder entry. firstSourceFactory and
     * secondSourceFactory may each be null, because both go through InstanceProvider.ofNullable.
     * Only the session provider reads objectWrapper.
     */
    public AdsComponent(SignalComponent module, ComponentHolder holder1, ComponentHolder holder2, SchedulerHolder schedulerHolder, NetworkHolder networkHolder, ObjectWrapper objectWrapper, FirstSourceFactory firstSourceFactory, SecondSourceFactory secondSourceFactory) {
        // Assigned before anything else, so self is already set even though this is passed out
        // again later in the constructor.
        this.self = this;
        this.module = module;
        this.network = networkHolder;
        this.scheduler = schedulerHolder;
        // The local and the field refer to the same ContextHolder. Later lines read either one
        // interchangeably.
        ContextHolder contextHolder = new ContextHolder(networkHolder);
        this.contextHolder = contextHolder;
        // Depends on contextHolder above. bidderProvider, the ad request factory, the context set,
        // the ad coordinator, the ping recorder and the settings mediator read it, so it must come
        // before them.
        this.contextFactory = new ContextFactory(contextHolder, 17);
        this.mainThreadProvider = ProviderUtil.provide(new GdprSource(module.looperProvider, 16));
        // The bidder provider, the inspector pipeline, the render input entry, adsSettings and
        // platform dispatch all read this dispatcher, so it must be built ahead of them.
        this.dispatcherProvider = ProviderUtil.provide(new ContextFactory(this.contextHolder, 22));
        Provider bidConfig = module.bidConfigProvider;
        ConfigHolder configHolder = module.configHolder;
        // These locals, along with executor and listenerMeta later, hold the same references as
        // the fields or module members they are read from. They only shorten the calls that
        // follow.
        ContextFactory contextFactory = this.contextFactory;
        // Needs dispatcherProvider and contextFactory from the lines above. Moving it earlier
        // would hand null to RendererFactory.
        this.bidderProvider = ProviderUtil.provide(new RendererFactory(bidConfig, configHolder, contextHolder, this.dispatcherProvider, contextFactory, 6));
        InstanceProvider contextInstance = module.contextInstance;
        CacheHolder cacheHolder = module.cacheHolder;
        PrefsStore prefsStore = module.prefsStore;
        ListenerMeta listenerMeta = ExecutorSource.DEFAULT.listenerMeta;
        Provider mainThread = this.mainThreadProvider;
        // Takes mainThread and bidderProvider, both assigned just above. The finished factory is
        // later passed to the AdRuntime behind renderGraph.
        this.adRequestFactory = new AdRequestFactory(contextInstance, cacheHolder, prefsStore, this.contextHolder, contextFactory, mainThread, this.bidderProvider);
        this.adMetadataFactory = new AdMetadataFactory(cacheHolder);
        this.timeoutFactory = new ContextFactory(this.contextHolder, 16);
        this.platformProvider = ProviderUtil.provide(PresenterHelper.PLATFORM.platformFactory);
        // Combines the metadata factory, timeout factory and platform provider built on the
        // preceding lines. The adapter, sourceProvider and the first-party request all read it.
        this.rendererProvider = ProviderUtil.provide(new RendererFactory(cacheHolder, this.adMetadataFactory, prefsStore, this.timeoutFactory, this.platformProvider, 5));
        this.signalsProvider = ProviderUtil.provide(TagConstants.SIGNALS.signalsFactory);
        this.rendererConfigProvider = ProviderUtil.provide(TagConstants.RENDERER.rendererFactory);
        // Sized for the two entries put next. The built map goes into a SourceSelector together
        // with rendererProvider, keyed by SourceType.
        MapBuilder rendererSources = ImmutableMap.builder(2);
        rendererSources.put(SourceType.SIGNALS, this.signalsProvider);
        rendererSources.put(SourceType.RENDERER, this.rendererConfigProvider);
        this.adapterProvider = ProviderUtil.provide(new WrapperBuilder(listenerMeta, new SourceSelector(this.rendererProvider, rendererSources.build()), 15));
        // The arguments 2 and 0 match the two addProvider calls and the absence of
        // addCollectionProvider calls below. Every ProviderList.builder call in this constructor
        // follows that same count pattern; for example, the source list uses 2 and 2 for two calls
        // of each kind.
        ListenerWrapper auctionEntries = ProviderList.builder(2, 0);
        auctionEntries.addProvider(DefaultEntries.entryFactory);
        auctionEntries.addProvider(PolicyDefaults.policyEntry);
        // The auction pipeline reads bidderProvider, the two default entries and the module event
        // provider.
        this.auctionProvider = ProviderUtil.provide(new PipelineFactory(this.bidderProvider, auctionEntries.build(), module.eventProvider, 28));
        ListenerWrapper setupEntries = ProviderList.builder(1, 0);
        setupEntries.addProvider(PresenterHelper.SETUP.setupFactory);
        this.providerSet = setupEntries.build();
        this.configProvider = ProviderUtil.provide(new ContextFactory(this.platformProvider, 23));
        // Merges the auction pipeline with a BannerFactory over providerSet and configProvider.
        // configProvider is built on the line above from the platform provider, so that line must
        // stay first.
        this.fetcherProvider = CoordinatorUtils.DEFAULT.mergeWith(this.auctionProvider, listenerMeta, ProviderUtil.provide(new BannerFactory(this.providerSet, this.configProvider, 1)), 27);
        // Nine MapHolder instances wrap this provider, with integer arguments 0 through 8, each
        // used once.
        this.settingsProvider = ProviderUtil.provide(new WrapperBuilder(module.loaderSource, module.contextInstance, 20));
        this.cacheDecorator = new MapHolder(this.settingsProvider, 8);
        this.clockProvider = ProviderUtil.provide(TagConstants.SIGNALS.clockFactory);
        Provider storage = module.storageProvider;
        // Combines a TagFactory over the cache holder with the module's storage provider.
        // requestProvider and the loader factory both read this holder.
        StorageHolder storageHolder = new StorageHolder(new TagFactory(cacheHolder), storage);
        this.storageHolder = storageHolder;
        StorageConfig storageConfig = module.storageConfig;
        // A SettingsLoader reads the clock provider and a StorageReader over the storage holder
        // and storage config. The result is wrapped with listenerMeta.
        this.requestProvider = ProviderUtil.provide(new BannerFactory(new SettingsLoader(this.clockProvider, new StorageReader(storageHolder, storageConfig)), listenerMeta, 4));
        // Adds two collection entries (adapterProvider and cacheDecorator) and two single entries
        // (fetcherProvider and requestProvider), interleaved. The list is then held in a
        // ProviderSetHolder.
        ListenerWrapper sourceEntries = ProviderList.builder(2, 2);
        sourceEntries.addCollectionProvider(this.adapterProvider);
        sourceEntries.addProvider(this.fetcherProvider);
        sourceEntries.addCollectionProvider(this.cacheDecorator);
        sourceEntries.addProvider(this.requestProvider);
        ProviderSetHolder sourceSet = new ProviderSetHolder(sourceEntries.build());
        Provider executor = module.executorProvider;
        this.responseProvider = ProviderUtil.provide(new ViewabilityTracker(listenerMeta, executor, sourceSet, 16));
        AppMeasureComponent component = module.appMeasurement;
        // Both javascript bindings wrap module providers, the app measurement component here and
        // the inspector provider next.
        this.appMeasurementNpa = new NpaSettingConsumer(component, 10);
        Provider inspector = module.inspectorProvider;
        this.inspectorServerData = new NpaSettingConsumer(inspector, 7);
        MapBuilder npaBindings = ImmutableMap.builder(2);
        npaBindings.put("setAppMeasurementNPA", this.appMeasurementNpa);
        npaBindings.put("setInspectorServerData", this.inspectorServerData);
        this.javascriptBindings = npaBindings.build();
        this.settingsHolder = ProviderUtil.provide(new SettingsFactory(networkHolder, cacheHolder, 1));
        this.cookieSetter = new NpaSettingConsumer(this.settingsHolder, 11);
        Provider renderInBrowser = module.renderInBrowserProvider;
        this.renderInBrowserSetter = new NpaSettingConsumer(renderInBrowser, 9);
        // The only setting in the map that goes through ProviderUtil.provide. privacyConsent uses
        // SingleCheckUtil.provide instead, and the other seven are stored as raw consumers.
        this.optedOutContentUrl = ProviderUtil.provide(new NpaSettingConsumer(storageConfig, 3));
        this.optedOutVertical = new NpaSettingConsumer(storageConfig, 4);
        this.consentConfig = new NpaSettingConsumer(cacheHolder, 8);
        this.inspectorGesture = new NpaSettingConsumer(inspector, 5);
        this.testMode = new NpaSettingConsumer(inspector, 12);
        this.privacyConsent = SingleCheckUtil.provide(PolicyDefaults.privacyConsentFactory);
        TopicsHelper topicsHelper = new TopicsHelper(cacheHolder);
        this.topicsHelper = topicsHelper;
        this.topicsApiSetter = new NpaSettingConsumer(topicsHelper, 6);
        // Sized for the nine setting bindings put next, one per key.
        MapBuilder settingMap = ImmutableMap.builder(9);
        settingMap.put("setCookie", this.cookieSetter);
        settingMap.put("setRenderInBrowser", this.renderInBrowserSetter);
        settingMap.put("contentUrlOptedOutSetting", this.optedOutContentUrl);
        settingMap.put("contentVerticalOptedOutSetting", this.optedOutVertical);
        settingMap.put("setAppMeasurementConsentConfig", this.consentConfig);
        settingMap.put("setInspectorGesture", this.inspectorGesture);
        settingMap.put("setTestMode", this.testMode);
        settingMap.put("setPrivacyPreservingApiConsent", this.privacyConsent);
        settingMap.put("invokeGetTopicsApiWithRecordObservation", this.topicsApiSetter);
        ImmutableMap settingBindings = settingMap.build();
        ImmutableMap immutableMap = this.javascriptBindings;
        this.bindingSet = new BindingSet(immutableMap, settingBindings);
        // Combines four module providers. The session provider receives it along with adsSettings.
        this.identifierSource = new IdentifierSource(module.identifierProvider, module.deviceIdProvider, module.timeProvider, module.userAgentProvider);
        Provider dispatcher = this.dispatcherProvider;
        this.adsSettings = ProviderUtil.provide(new SettingsFactory(networkHolder, dispatcher, 0));
        // The loader provider, the recursive renderer, the render engine and the render pipeline
        // all share this session provider.
        this.sessionProvider = ProviderUtil.provide(new ServiceFactory(objectWrapper, module.eventProvider, this.identifierSource, this.adsSettings, module.versionProvider, 3));
        // The loader holder and the renderer manager share this one config entry.
        Provider configEntry = ProviderUtil.provide(new BannerFactory(cacheHolder, configHolder, 21));
        this.loaderHolder = new LoaderHolder(holder1, configEntry, 4);
        this.contextSupplier = InstanceProvider.ofNullable(firstSourceFactory);
        this.sourceProvider = ProviderUtil.provide(new WrapperBuilder(this.rendererProvider, this.contextSupplier, 16));
        // The first of six wrapWith calls over sourceProvider and listenerMeta, with arguments 10,
        // 12, 14, 11, 9 and 13. Each result is stored in its own local or field.
        this.sourceEntryProvider = CoordinatorUtils.DEFAULT.wrapWith(this.sourceProvider, listenerMeta, 10);
        this.bidderConfigProvider = ProviderUtil.provide(new WrapperBuilder(this.bidderProvider, module.bidConfigProvider, 17));
        this.configEntryProvider = ProviderUtil.provide(new ViewabilityTracker(this.configProvider, module.userAgentProvider, configHolder, 1));
        // The first of three mergeWith calls over the same bidder config and config entry pair,
        // with arguments 25, 24 and 26.
        this.mergedConfigProvider = CoordinatorUtils.DEFAULT.mergeWith(this.bidderConfigProvider, listenerMeta, this.configEntryProvider, 25);
        this.settingsMapHolder = new MapHolder(this.settingsProvider, 1);
        this.schedulerSupplier = new SupplierHolder(schedulerHolder, 5);
        // inspectorBuilder, with argument 24, and nativeInspector, with argument 23, both wrap
        // this pipeline.
        this.inspectorEntryProvider = ProviderUtil.provide(new PipelineFactory(inspector, this.contextHolder, this.dispatcherProvider, 29));
        this.inspectorBuilder = new WrapperBuilder(this.inspectorEntryProvider, listenerMeta, 24);
        this.settingsFilter = new SettingsFilter(this.settingsHolder);
        // Both constructor arguments come from settingsHolder: the holder itself and the filter
        // built over it on the line above.
        this.filteredSettingsProvider = ProviderUtil.provide(new WrapperBuilder(this.settingsHolder, this.settingsFilter, 29));
        this.responseSettingsProvider = ProviderUtil.provide(new WrapperBuilder(this.responseProvider, this.settingsHolder, 27));
        GdprSource executorSource = new GdprSource(listenerMeta, 2);
        // The only collection entry in the ad entry list. It is built from a GdprSource over
        // listenerMeta and the module executor.
        this.bannerFactory = new BannerFactory(executorSource, executor, 13);
        Provider eventProvider = module.eventProvider;
        // Combines the module event provider with a pipeline over that same provider. Six
        // EventQueue instances are later built over the result, with integers 0 through 5.
        this.engineProvider = CoordinatorUtils.DEFAULT.combineWith(eventProvider, ProviderUtil.provide(new PipelineFactory(eventProvider, configHolder, this.contextHolder, 11)), 8);
        this.eventHandler = new EventHandler(this.engineProvider);
        this.rendererManager = new RendererManager(cacheHolder, this.eventHandler, module.rendererContextProvider, this.engineProvider, configEntry, this.contextHolder, this.bidderProvider, module.renderInputProvider, 5);
        this.recorderFactory = new RecorderFactory(module.adEntryProvider, this.contextHolder, cacheHolder, module.eventBusProvider, 18);
        this.adEventFactory = new BannerFactory(eventProvider, this.contextHolder, 7);
        ListenerWrapper contextEntries = ProviderList.builder(1, 0);
        contextEntries.addProvider(this.contextFactory);
        // The built one-entry list holding contextFactory is used twice: by the viewability
        // tracker and by the impression holder.
        ProviderList contextSet = contextEntries.build();
        this.viewabilityTracker = new ViewabilityTracker(listenerMeta, cacheHolder, contextSet, 9);
        this.loadTracker = new RecorderFactory(listenerMeta, module.postBidSource, module.networkProvider, module.jobProvider, 19);
        this.impressionTracker = new BannerFactory(this.settingsHolder, listenerMeta, 15);
        this.impressionHolder = new ContextFactory(contextSet, 29);
        // The only ad entry that reads the network holder, through a NetworkStateSource.
        this.gdprSource = new GdprSource(new NetworkStateSource(networkHolder), 7);
        this.consentSource = new BannerFactory(cacheHolder, listenerMeta, 14);
        this.consentTracker = new ViewabilityTracker(this.settingsFilter, this.filteredSettingsProvider, cacheHolder, 10);
        this.appStateSource = new GdprSource(this.contextSupplier, 8);
        this.bannerTracker = new RecorderFactory(listenerMeta, this.contextHolder, prefsStore, configHolder, 20);
        this.networkTracker = new BannerFactory(listenerMeta, cacheHolder, 10);
        // Wraps the module task provider. The SDK source reads it through the provider, not
        // directly.
        Provider taskEntry = ProviderUtil.provide(new ViewabilityTracker(module.taskProvider, cacheHolder, listenerMeta, 0));
        this.sdkSource = new BannerFactory(taskEntry, listenerMeta, 8);
        this.viewTracker = new RecorderFactory(listenerMeta, cacheHolder, prefsStore, module.deviceInfo, 26);
        this.clickTracker = new BannerFactory(listenerMeta, cacheHolder, 20);
        this.visibilitySource = new GdprSource(listenerMeta, 5);
        this.ctaTracker = new ViewabilityTracker(module.offlineProvider, listenerMeta, cacheHolder, 11);
        this.volumeSource = new GdprSource(listenerMeta, 4);
        this.lifecycleSource = new GdprSource(renderInBrowser, 6);
        this.endCardTracker = new BannerFactory(listenerMeta, module.eventBusProvider, 9);
        // The ad coordinator and the config source of the RTB renderer share this post-bid
        // provider.
        this.postBidProvider = ProviderUtil.provide(new ContextFactory(module.postBidSource, 25));
        this.adCoordinator = new AdCoordinator(listenerMeta, executor, this.contextFactory, module.coordinatorInputProvider, this.settingsHolder, this.contextHolder, this.postBidProvider, module.postBidSource, module.layoutProvider, 2);
        this.staleHolder = new BannerFactory(listenerMeta, cacheHolder, 19);
        // ofNullable, so a null secondSourceFactory is accepted here, just like the first one.
        InstanceProvider secondInstance = InstanceProvider.ofNullable(secondSourceFactory);
        this.refreshTracker = new GdprSource(secondInstance, 1);
        // The locals from here down to topicsMediator are kept in no field. They only enter the ad
        // entry list below.
        BannerFactory platformDispatch = new BannerFactory(this.platformProvider, this.dispatcherProvider, 18);
        RecorderFactory pingRecorder = new RecorderFactory(listenerMeta, module.pingProvider, this.contextHolder, this.contextFactory, 22);
        BannerFactory inspectorBanner = new BannerFactory(listenerMeta, module.inspectorProvider, 17);
        MediatorFactory settingsMediator = new MediatorFactory(listenerMeta, executor, this.contextFactory, this.settingsHolder, this.contextHolder, module.contextInstance, 7);
        BannerFactory contextBanner = new BannerFactory(listenerMeta, this.contextHolder, 16);
        RecorderFactory eventBusRecorder = new RecorderFactory(cacheHolder, module.eventBusProvider, executor, listenerMeta, 21);
        ViewabilityTracker consentViewTracker = new ViewabilityTracker(listenerMeta, this.contextHolder, module.consentProvider, 8);
        ContextFactory cacheFactory = new ContextFactory(cacheHolder, 28);
        RecorderFactory prefsRecorder = new RecorderFactory(cacheHolder, listenerMeta, this.contextHolder, prefsStore, 25);
        GdprSource executorGdpr = new GdprSource(listenerMeta, 0);
        MediatorFactory topicsMediator = new MediatorFactory(storageConfig, cacheHolder, listenerMeta, executor, this.topicsHelper, this.contextHolder, 8);
        // The arguments 37 and 1 equal the counts of addProvider and addCollectionProvider calls
        // that follow. Two of the single entries come straight from the module, and the rest are
        // built above.
        ListenerWrapper adEntries = ProviderList.builder(37, 1);
        adEntries.addCollectionProvider(this.bannerFactory);
        adEntries.addProvider(this.rendererManager);
        adEntries.addProvider(this.recorderFactory);
        adEntries.addProvider(this.adEventFactory);
        adEntries.addProvider(this.viewabilityTracker);
        adEntries.addProvider(this.loadTracker);
        adEntries.addProvider(this.impressionTracker);
        adEntries.addProvider(this.impressionHolder);
        adEntries.addProvider(this.gdprSource);
        adEntries.addProvider(this.consentSource);
        adEntries.addProvider(this.consentTracker);
        adEntries.addProvider(this.appStateSource);
        adEntries.addProvider(this.bannerTracker);
        adEntries.addProvider(this.networkTracker);
        adEntries.addProvider(this.sdkSource);
        adEntries.addProvider(this.viewTracker);
        adEntries.addProvider(module.adEntryProvider);
        adEntries.addProvider(this.clickTracker);
        adEntries.addProvider(module.extraAdEntryProvider);
        adEntries.addProvider(this.visibilitySource);
        adEntries.addProvider(this.ctaTracker);
        adEntries.addProvider(this.volumeSource);
        adEntries.addProvider(this.lifecycleSource);
        adEntries.addProvider(this.endCardTracker);
        adEntries.addProvider(this.adCoordinator);
        adEntries.addProvider(this.staleHolder);
        adEntries.addProvider(this.refreshTracker);
        adEntries.addProvider(platformDispatch);
        adEntries.addProvider(pingRecorder);
        adEntries.addProvider(inspectorBanner);
        adEntries.addProvider(settingsMediator);
        adEntries.addProvider(contextBanner);
        adEntries.addProvider(eventBusRecorder);
        adEntries.addProvider(consentViewTracker);
        adEntries.addProvider(cacheFactory);
        adEntries.addProvider(prefsRecorder);
        adEntries.addProvider(executorGdpr);
        adEntries.addProvider(topicsMediator);
        ProviderList adSet = adEntries.build();
        // The 38-entry ad set reaches the public surface only through this registry, which in turn
        // is passed to the loader graph.
        DispatchRegistry dispatchRegistry = new DispatchRegistry(cacheHolder, adSet, this.mainThreadProvider, module.timeProvider);
        // metricsProvider is later built from this same entry with argument 18, while the setting
        // below uses 19.
        Provider renderInputEntry = ProviderUtil.provide(new RecorderFactory(eventProvider, module.renderInputProvider, this.contextHolder, this.dispatcherProvider, 5));
        Provider renderInputSetting = ProviderUtil.provide(new NpaSettingConsumer(renderInputEntry, 19));
        // One collection entry and no single ones. The built list becomes a provider through
        // fromSet with argument 3.
        ListenerWrapper renderInputEntries = ProviderList.builder(0, 1);
        renderInputEntries.addCollectionProvider(renderInputSetting);
        Provider renderInputSet = CoordinatorUtils.DEFAULT.fromSet(renderInputEntries.build(), 3);
        // The loader graph collects the response, settings filter, metadata, dispatch registry and
        // render input set. It also goes directly to the AdRuntime.
        AdLoaderGraph loaderGraph = new AdLoaderGraph(this.responseProvider, prefsStore, this.settingsFilter, this.adMetadataFactory, this.filteredSettingsProvider, this.responseSettingsProvider, storageConfig, this.platformProvider, dispatchRegistry, this.contextHolder, renderInputSet);
        AdLoaderFactory loaderFactory = new AdLoaderFactory(cacheHolder, loaderGraph, this.clockProvider, this.storageHolder, storageConfig);
        // loaderTask, with argument 2, and fallbackProvider, with argument 3, both wrap this
        // entry.
        Provider loaderEntry = ProviderUtil.provide(new BannerFactory(loaderFactory, storageConfig, 5));
        Provider loaderTask = ProviderUtil.provide(new BannerFactory(loaderEntry, listenerMeta, 2));
        // Five single entries and two collection entries, matching the builder arguments.
        ListenerWrapper brokerEntries = ProviderList.builder(5, 2);
        brokerEntries.addProvider(this.loaderHolder);
        brokerEntries.addProvider(this.sourceEntryProvider);
        brokerEntries.addProvider(this.mergedConfigProvider);
        brokerEntries.addCollectionProvider(this.settingsMapHolder);
        brokerEntries.addCollectionProvider(this.schedulerSupplier);
        brokerEntries.addProvider(this.inspectorBuilder);
        brokerEntries.addProvider(loaderTask);
        this.adBrokerProvider = ProviderUtil.provide(new LoaderHolder(schedulerHolder, brokerEntries.build(), 1));
        // The loader provider and the recursive renderer share this one source over the network
        // holder.
        NetworkInfoSource networkInfo = new NetworkInfoSource(networkHolder);
        this.supplierProvider = ProviderUtil.provide(SupplierDefaults.DEFAULT.supplierFactory);
        this.loaderProvider = ProviderUtil.provide(new AdCoordinator(this.sessionProvider, prefsStore, this.eventHandler, module.rendererContextProvider, this.settingsHolder, networkInfo, this.supplierProvider, eventProvider, module.taskProvider, 3));
        // Wraps this while the constructor is still running. Fields assigned after this line, such
        // as rendererRegistry, renderGraph and the final holders at the end, are still null at
        // this point. Any code that reads them through selfInstance before the constructor returns
        // would get null.
        InstanceProvider selfInstance = InstanceProvider.of(this);
        Provider settings = this.settingsHolder;
        Provider callbackProvider = module.callbackProvider;
        ViewabilityTracker thirdPartyTracker = new ViewabilityTracker(settings, callbackProvider, selfInstance, 7);
        Provider response = this.responseProvider;
        Provider gestureProvider = module.gestureProvider;
        RenderSourceFactory thirdPartySource = new RenderSourceFactory(response, gestureProvider, module.httpProvider, thirdPartyTracker);
        ViewabilityTracker nativeTracker = new ViewabilityTracker(settings, callbackProvider, selfInstance, 6);
        RenderSourceFactory nativeSource = new RenderSourceFactory(response, gestureProvider, module.nativeProvider, nativeTracker);
        // Combines the HTTP-based and native-based sources into the entry registered as
        // "ThirdPartyRenderer".
        PipelineFactory thirdPartyRenderer = new PipelineFactory(thirdPartySource, nativeSource, this.contextHolder, 23);
        BidSourceFactory bidSource = new BidSourceFactory(settings, selfInstance);
        ConfigSourceFactory configSource = new ConfigSourceFactory(this.postBidProvider, module.postBidSource);
        // The RTB entry combines the response and gesture providers with a bid source over
        // settings and selfInstance, and a config source over the post-bid provider.
        RecorderFactory rtbRenderer = new RecorderFactory(response, gestureProvider, bidSource, configSource, 13);
        this.rendererRegistry = ProviderUtil.provide(new RecorderFactory(cacheHolder, executor, module.flags, this.mainThreadProvider, 0));
        NpaSettingConsumer reporterSetting = new NpaSettingConsumer(module.reporter, 20);
        StaticFactory requestSource = TagConstants.SIGNALS.sourceFactory;
        Provider firstPartyRequest = ProviderUtil.provide(new RequestFactory(requestSource, settings, module.taskProvider, this.rendererRegistry, prefsStore, module.featureFlags, this.rendererProvider, reporterSetting, module.experimentProvider, module.yieldProvider, 1));
        RendererManager firstPartyRenderer = new RendererManager(settings, prefsStore, this.contextHolder, callbackProvider, selfInstance, firstPartyRequest, PolicyDefaults.policySource, module.experimentProvider, 4);
        NetworkConfigSource networkConfig = new NetworkConfigSource(networkHolder);
        SchedulerSource schedulerSource = new SchedulerSource(schedulerHolder);
        // Reads no response provider. It combines module context, network config, scheduler
        // source, network info, session and adsSettings.
        MediatorFactory recursiveRenderer = new MediatorFactory(module.contextInstance, networkConfig, schedulerSource, networkInfo, this.sessionProvider, this.adsSettings, 6);
        // Sized for the four named renderers. The built map is wrapped in an NpaSettingConsumer
        // with 16 and shared by the render engine and the render pipeline.
        MapBuilder rendererMap = ImmutableMap.builder(4);
        rendererMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMap.put("RtbRendererRewarded", rtbRenderer);
        rendererMap.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMap.put("RecursiveRenderer", recursiveRenderer);
        Provider renderers = ProviderUtil.provide(new NpaSettingConsumer(rendererMap.build(), 16));
        RenderEngine renderEngine = new RenderEngine(executor, renderers, this.sessionProvider, this.loaderProvider);
        // Receives the render engine from the line above as its last argument, so the engine is
        // built first. It also reads the broker and loader providers assigned earlier.
        RenderPipeline renderPipeline = new RenderPipeline(cacheHolder, response, this.sessionProvider, this.adBrokerProvider, this.loaderProvider, module.versionProvider, renderers, executor, this.adsSettings, this.mainThreadProvider, renderEngine);
        EventQueue engineQueue = new EventQueue(this.engineProvider, 5);
        Provider sourceEntry = CoordinatorUtils.DEFAULT.wrapWith(this.sourceProvider, listenerMeta, 12);
        ListenerWrapper engineEntries = ProviderList.builder(2, 0);
        engineEntries.addProvider(engineQueue);
        engineEntries.addProvider(sourceEntry);
        // Combines an engine queue with argument 5 and a source wrapper with argument 12 into one
        // provider through fromSet with argument 2.
        Provider engineSet = CoordinatorUtils.DEFAULT.fromSet(engineEntries.build(), 2);
        // ofNullable(null), so this slot of the AdRuntime receives an InstanceProvider built from
        // null.
        InstanceProvider emptyInstance = InstanceProvider.ofNullable(null);
        ViewInfoSource viewInfo = new ViewInfoSource(cacheHolder);
        LocaleFactory localeFactory = new LocaleFactory(module.localeHolder);
        StaticFactory setupSource = PresenterHelper.SETUP.setupSource;
        StaticFactory platformSource = PresenterHelper.PLATFORM.platformSource;
        // Shared by the native ad factory and the dispatch factory. It also reuses the locale
        // factory and the setup and platform sources that the query events read later.
        RendererManager nativeRenderer = new RendererManager(cacheHolder, listenerMeta, setupSource, module.packageHolder, localeFactory, module.overlayProvider, platformSource, module.looperProvider, 1);
        NativeAdFactory nativeAdFactory = new NativeAdFactory(viewInfo, nativeRenderer, module.looperProvider, cacheHolder, prefsStore);
        HandlerFactory handlerFactory = new HandlerFactory(this.settingsHolder);
        DispatchFactory dispatchFactory = new DispatchFactory(handlerFactory, nativeRenderer);
        EventFactory networkEvents = new EventFactory(cacheHolder, this.contextHolder, dispatchFactory, listenerMeta, executor, this.clockProvider, this.mainThreadProvider, 2);
        // A lazy map with the single key "Network", mapped to the event factory built with
        // argument 2. The query events use argument 3.
        MapBuilder networkMap = LazyProviderMap.builder();
        networkMap.put("Network", networkEvents);
        LazyProviderMap networkRenderers = networkMap.buildLazy();
        EventQueue nativeEngineQueue = new EventQueue(this.engineProvider, 4);
        Provider nativeSourceEntry = CoordinatorUtils.DEFAULT.wrapWith(this.sourceProvider, listenerMeta, 14);
        // Reads the module through the static accessor getRequestProvider, which the response
        // joiner also calls.
        Provider requestEntry = ProviderUtil.provide(new MediatorFactory(cacheHolder, this.contextHolder, prefsStore, storageConfig, module.networkProvider, SignalComponent.getRequestProvider(module), 1));
        Provider holderEntry = ProviderUtil.provide(new LoaderHolder(holder2, requestEntry, 0));
        Provider nativeConfigEntry = CoordinatorUtils.DEFAULT.mergeWith(this.bidderConfigProvider, listenerMeta, this.configEntryProvider, 24);
        MapHolder nativeSettings = new MapHolder(this.settingsProvider, 4);
        SupplierHolder nativeScheduler = new SupplierHolder(schedulerHolder, 14);
        WrapperBuilder nativeInspector = new WrapperBuilder(this.inspectorEntryProvider, listenerMeta, 23);
        CacheSource cacheSource = new CacheSource(SignalComponent.getCache(module), SignalComponent.getTimeline(module));
        Provider cacheEntry = ProviderUtil.provide(new WrapperBuilder(cacheSource, listenerMeta, 28));
        // Six single entries and two collection entries. The built list is wrapped in a SetAdapter
        // shared by the adapter registry and the response joiner.
        ListenerWrapper nativeEntries = ProviderList.builder(6, 2);
        nativeEntries.addProvider(nativeEngineQueue);
        nativeEntries.addProvider(nativeSourceEntry);
        nativeEntries.addProvider(holderEntry);
        nativeEntries.addProvider(nativeConfigEntry);
        nativeEntries.addCollectionProvider(nativeSettings);
        nativeEntries.addCollectionProvider(nativeScheduler);
        nativeEntries.addProvider(nativeInspector);
        nativeEntries.addProvider(cacheEntry);
        SetAdapter setAdapter = new SetAdapter(nativeEntries.build());
        AdapterRegistry adapterRegistry = new AdapterRegistry(networkRenderers, setAdapter);
        // The request source and the query builder are both built from the module's cache and
        // value provider accessors.
        RequestSource requestValues = new RequestSource(SignalComponent.getCache(module), SignalComponent.getValueProvider(module));
        RequestMapper requestMapper = new RequestMapper(requestValues);
        RequestNotifier requestNotifier = new RequestNotifier(requestMapper, response);
        QueryBuilder queryBuilder = new QueryBuilder(SignalComponent.getCache(module), SignalComponent.getValueProvider(module));
        EventFactory queryEvents = new EventFactory(SignalComponent.getCache(module), SignalComponent.getPrimaryOptions(module), SignalComponent.getSecondaryOptions(module), platformSource, localeFactory, listenerMeta, setupSource, 3);
        QueryHandler queryHandler = new QueryHandler(queryBuilder, queryEvents);
        // Joins the shared set adapter, the query handler and the response with module prefs,
        // request provider, main thread and cache.
        ResponseJoiner responseJoiner = new ResponseJoiner(setAdapter, queryHandler, response, this.contextHolder, SignalComponent.getPrefs(module), SignalComponent.getRequestProvider(module), this.mainThreadProvider, SignalComponent.getCache(module));
        // The runtime is the last object that depends on the main graph. Every part it takes is
        // assigned above, so this line must stay after all of them.
        this.renderGraph = ProviderUtil.provide(new AdRuntime(this.adRequestFactory, this.contextHolder, response, this.bindingSet, renderPipeline, engineSet, emptyInstance, nativeAdFactory, loaderGraph, adapterRegistry, this.adsSettings, requestNotifier, responseJoiner));
        this.limitHolder = new MapHolder(this.settingsProvider, 2);
        this.delayHolder = new SupplierHolder(schedulerHolder, 0);
        this.eventQueue = new EventQueue(this.engineProvider, 1);
        this.retryPolicy = new MapHolder(this.settingsProvider, 0);
        this.jitterHolder = new SupplierHolder(schedulerHolder, 8);
        Provider bufferEntry = ProviderUtil.provide(BufferDefaults.DEFAULT.bufferFactory);
        // Wraps a provider over the default buffer factory with argument 15.
        this.clockHolder = new ContextFactory(bufferEntry, 15);
        this.lazyHolder = new LazyHolder(networkHolder);
        this.pendingQueue = new EventQueue(this.engineProvider, 2);
        this.workerProvider = CoordinatorUtils.DEFAULT.wrapWith(this.sourceProvider, listenerMeta, 11);
        this.batchPolicy = new MapHolder(this.settingsProvider, 7);
        this.flushHolder = new SupplierHolder(schedulerHolder, 7);
        this.pauseHolder = new SupplierHolder(schedulerHolder, 13);
        this.resumeSource = new EventQueue(this.engineProvider, 0);
        this.auctionRunner = CoordinatorUtils.DEFAULT.wrapWith(this.sourceProvider, listenerMeta, 9);
        this.throttlePolicy = new MapHolder(this.settingsProvider, 6);
        this.cooldownHolder = new SupplierHolder(schedulerHolder, 4);
        this.expiryHolder = new SupplierHolder(schedulerHolder, 17);
        this.staleHolderTwo = new SupplierHolder(schedulerHolder, 19);
        this.warmupHolder = new SupplierHolder(schedulerHolder, 16);
        // The only EventQueue wrapped by ProviderUtil.provide. The other five are stored directly.
        this.nonceProvider = ProviderUtil.provide(new EventQueue(this.engineProvider, 3));
        this.metricsProvider = ProviderUtil.provide(new NpaSettingConsumer(renderInputEntry, 18));
        this.tokenProvider = CoordinatorUtils.DEFAULT.wrapWith(this.sourceProvider, listenerMeta, 13);
        this.webViewProvider = CoordinatorUtils.DEFAULT.mergeWith(this.bidderConfigProvider, listenerMeta, this.configEntryProvider, 26);
        this.limitPolicy = new MapHolder(this.settingsProvider, 3);
        this.quotaHolder = new SupplierHolder(schedulerHolder, 9);
        this.counterHolder = new SupplierHolder(schedulerHolder, 1);
        // Shares loaderEntry with loaderTask and differs only in the argument, 3 instead of 2.
        this.fallbackProvider = ProviderUtil.provide(new BannerFactory(loaderEntry, listenerMeta, 3));
        // Two collection entries, a MapHolder with 5 and a SupplierHolder with 15, combined
        // through fromSet with argument 1.
        MapHolder topicsMap = new MapHolder(this.settingsProvider, 5);
        SupplierHolder topicsSupplier = new SupplierHolder(schedulerHolder, 15);
        ListenerWrapper topicsEntries = ProviderList.builder(0, 2);
        topicsEntries.addCollectionProvider(topicsMap);
        topicsEntries.addCollectionProvider(topicsSupplier);
        this.topicsProvider = CoordinatorUtils.DEFAULT.fromSet(topicsEntries.build(), 1);
        this.flagHolder = new SupplierHolder(schedulerHolder, 2);
        this.sharedStore = new ServiceGraphHolder();
        this.flagHolderTwo = new SupplierHolder(schedulerHolder, 6);
        SupplierHolder tokenSupplier = new SupplierHolder(schedulerHolder, 11);
        ListenerWrapper tokenEntries = ProviderList.builder(0, 1);
        tokenEntries.addCollectionProvider(tokenSupplier);
        // Built with fromSetOnce, while the other list-based providers use fromSet. It holds one
        // SupplierHolder with argument 11.
        this.tokenHolder = CoordinatorUtils.DEFAULT.fromSetOnce(tokenEntries.build(), 26);
        this.labelHolder = new SupplierHolder(schedulerHolder, 18);
        this.keyHolder = new SupplierHolder(schedulerHolder, 3);
    }

    @Override
    public final NetworkSession getSession()
    {
        // Read on each call, so the result follows whatever session the network holder has at that
        // moment.
        NetworkSession session = network.session;
        // The session passes this check before it is returned.
        PresenterHelper.PLATFORM.checkNotNull(session);
        return session;
    }

    @Override
    public final AdService getAdService()
    {
        // Casts the provider's result. If the provider returned something other than an AdService,
        // the cast would throw ClassCastException.
        return (AdService) renderGraph.get();
    }

    @Override
    public final SessionConfigHolder getSessionConfig()
    {
        // Returns the scheduler holder's network field, not this component's network holder.
        return scheduler.network;
    }

    @Override
    public final SessionHandle createSessionHandle(MediationAdapterRelay relay, SessionConfig config)
    {
        // Builds a new handle on every call. self is this, so the handle receives this component
        // and its module together with the relay and config.
        return new SessionHandle(self.module, self, relay, config);
    }
}
