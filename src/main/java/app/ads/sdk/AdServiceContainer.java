/*
 * Builds the object graph for one ad component. Each provider, service, renderer and setter map is
 * created while the container is constructed and is exposed through public fields or passed on to
 * other objects. The constructor stores the parent and runs initServices to fill the non-final
 * fields. It then reads those fields to build the request-signal list, the ad manager, the
 * renderer maps, and the network and mediation pieces, then adLoader and the remaining final
 * fields. Objects such as tokenHolder, registryBinding and eventRoute are shared by many
 * consumers, so each step depends on the objects built before it.
 */
package app.ads.sdk;

import java.util.List;

// Wires the ad request, signal and renderer providers of one component.
public final class AdServiceContainer extends AdComponentBase {

    /**
     * Every field from here down to sessionIdPair25 is assigned inside initServices rather than in
     * the constructor body, which is why none of them is final; the constructor reads them only
     * after initServices returns.
     */
    public Provider tokenWrapper;
    public Provider signalFilterView;
    public Provider eventView;
    public Provider backgroundLink;
    public Provider uiValue;
    public SettingsStore settingsStore;
    public FieldSupplier clockField5;
    public ServiceProvider filterService;
    public RouteProvider contextRoute;
    public RendererProvider rendererProvider;
    public SignalFilterHolder signalFilter;
    public ContextSupplier configInstance;
    public GateHolder gateHolder;
    public ComponentMap measurementSetters;
    public ComponentProvider componentProvider;
    public Provider contextNumber;
    public ProviderPair presenterSet;
    public RegistryHolder registryHolder;
    public LazyProvider appMeasurementNpaSetter;
    public GateProvider applicationGate8;
    public HttpProvider httpProvider;
    public ValueProvider registryValue;
    public CoordinatorProvider coordinatorProvider;
    public ScrollHolder scrollHolder;
    public SourceProvider numberSource;
    public MapPairProvider settingHandlers;
    public SourceHolder sourceHolder;
    public CoordinatorHolder coordinatorHolder;
    public TagManagerImpl tagManager;
    public NumberProvider stateNumber;
    public TokenHolder tokenHolder;
    public ViewHolder tokenWrapperView24;
    public ServiceProvider settingsService;
    public RouteProvider filterRoute;
    public Provider tokenValue;
    public LazyProvider inspectorServerDataSetter;
    public GateProvider applicationGate1;
    public ValueProvider registrySetValue;
    public SourceProvider backgroundTokenSource;
    public NumberProvider configNumber;
    public ServiceProvider contextService;
    public RouteProvider storeRoute;
    public Provider sessionComposite;
    public LazyProvider cookieSetter;
    public SourceProvider registryBindingSource;
    public NumberProvider baseNumber5;
    public ServiceProvider uiService;
    public Provider idValue;
    public LazyProvider renderInBrowserSetter;
    public SourceProvider contextSource;
    public NumberProvider baseNumber4;
    public ServiceProvider clockService;
    public Provider signalComposite;
    public LazyProvider contentVerticalOptedOutSetting;
    public SourceProvider baseContextSource10;
    public NumberProvider renderNumber;
    public ServiceProvider deviceService;
    public Provider signalsSource;
    public LazyProvider appMeasurementConsentConfigSetter;
    public SourceProvider requestQueueSource;
    public Provider rendererSource;
    public LazyProvider inspectorGestureSetter;
    public SourceProvider baseContextSource20;
    public Provider signalRouterView;
    public LazyProvider testModeSetter;
    public SourceProvider baseSource9;
    public Provider sessionSignals;
    public LazyProvider topicsApiInvoker;
    public Provider idValueHolder;
    public Provider sessionSignalPair;
    public Provider applicationView;
    public Provider mainSource;
    public Provider bridgeSource;
    public Provider eventRoute;
    public Provider registryBinding;
    public Provider contentUrlOptedOutSetting;
    public Provider privacyPreservingApiConsentSetter;
    public Provider tokenBinding;
    public Provider wrappedObjectSupplier;
    public Provider registrySource;
    public Provider configView;
    public Provider configBinding10;
    public Provider sessionView;
    public Provider idRoute;
    public Provider sessionIdPair25;
    /**
     * Set by the field initializer, so it already holds this container before the constructor body
     * and initServices run.
     */
    public final AdServiceContainer self = this;
    /**
     * Assigned first in the constructor because initServices reads parentComponent (tagRegistry,
     * sessionState, executor and more); the constructor body uses parent and parentComponent
     * interchangeably since both name the same object.
     */
    public final SignalComponent parentComponent;
    public final AdsRegistry contextProvider;
    /**
     * The final fields from here on are assigned in the constructor body after initServices, each
     * once its inputs exist; several share one source and differ only in the trailing integer, for
     * example applicationGate0, 2, 3, 6 and 7 all wrap applicationView.
     */
    public final Provider backgroundService;
    public final AdManager adManager;
    public final Provider coordinatorSource;
    public final Provider clockComponent;
    public final Provider rendererSupplier;
    public final Provider configService;
    public final Provider renderProvider;
    public final Provider adLoader;
    public final GateProvider applicationGate2;
    public final FieldSupplier clockField0;
    public final ProviderSource backgroundTask1;
    public final GateProvider applicationGate0;
    public final FieldSupplier clockField8;
    public final CloseProvider closeProvider;
    public final ProviderSource backgroundTask0;
    public final Provider configBinding9;
    public final GateProvider applicationGate6;
    public final FieldSupplier clockField4;
    public final ProviderSource backgroundTask2;
    public final Provider configBinding11;
    public final GateProvider applicationGate7;
    public final FieldSupplier clockField7;
    public final FieldSupplier clockField13;
    public final FieldSupplier clockField17;
    public final FieldSupplier clockField19;
    public final FieldSupplier clockField16;
    public final Provider backgroundTask3;
    public final Provider backgroundServiceLazy18;
    public final Provider configBinding13;
    public final Provider sessionIdPair26;
    public final GateProvider applicationGate3;
    public final FieldSupplier clockField9;
    public final FieldSupplier clockField1;
    public final Provider coordinatorSource3;
    public final Provider gateClockSet;
    public final FieldSupplier clockField2;
    public final BridgeFactory bridgeFactory;
    public final FieldSupplier clockField6;
    public final BridgeLoaderFactory bridgeLoaderFactory;
    public final FieldSupplier clockField10;
    public final ViewHolder tokenWrapperView22;
    public final FieldSupplier clockField18;
    public final Provider clockSet;

    /**
     * componentHolder and componentHolder2 are used separately: the first goes to initServices for
     * componentProvider, the second only into holderComponent for the adapter signal set.
     * serviceFactory and configHolder are wrapped with ContextSupplier.ofNullable.
     */
    public AdServiceContainer(
            SignalComponent parent, ServiceConfig config, AdsRegistry contextProvider,
            ComponentHolder componentHolder, ComponentHolder componentHolder2, ClockSource systemClock,
            SettingsHolder settingsHolder, ObjectWrapper objectWrapper, ConfigHolder configHolder,
            ServiceFactory serviceFactory) {
        this.parentComponent = parent;
        this.contextProvider = contextProvider;
        // Must run before every later line, since nearly each step below reads a field it sets
        // (tokenHolder, registryBinding, eventRoute, idValue, tokenValue and others); until it
        // runs those fields are still null.
        initServices(config, contextProvider, componentHolder, systemClock, settingsHolder, objectWrapper, configHolder);
        ConstantProvider baseProvider = CommonModule.shared.baseProvider;
        ContextHolder context = parent.context;
        // The locals built from here to loggerAdapter exist only to become request-signal
        // children; several reuse fields from initServices, such as registryBinding and
        // tokenHolder in executorAdapter and sourceHolder in loggerAdapter.
        SourceProvider contextSource19 = new SourceProvider(baseProvider, context, 19);
        // serviceFactory reaches the graph only through this wrapper, as the input of
        // factoryNumber.
        ContextSupplier factoryInstance = ContextSupplier.ofNullable(serviceFactory);
        NumberProvider factoryNumber = new NumberProvider(factoryInstance, 1);
        SourceProvider idTokenSource = new SourceProvider(idValue, tokenValue, 18);
        ProviderFactory defaultFactory = CoreModule.defaultFactory;
        ServiceProvider publisherService = new ServiceProvider(baseProvider, parent.publisherSettings, tokenHolder, defaultFactory, 22);
        SourceProvider inspectorSource = new SourceProvider(baseProvider, parent.inspector, 17);
        Provider executor = parent.executor;
        ProviderAdapterBuilder executorAdapter = new ProviderAdapterBuilder(baseProvider, executor, defaultFactory, registryBinding, tokenHolder, parent.application, 7);
        SourceProvider tokenSource = new SourceProvider(baseProvider, tokenHolder, 16);
        ServiceProvider privacyService = new ServiceProvider(context, parent.privacySettings, executor, baseProvider, 21);
        RouteProvider collectorRoute = new RouteProvider(baseProvider, tokenHolder, parent.signalCollector, 8);
        ValueProvider contextValue = new ValueProvider(context, 28);
        ServiceProvider clockContextService = new ServiceProvider(context, baseProvider, tokenHolder, parent.clock, 25);
        NumberProvider baseNumber0 = new NumberProvider(baseProvider, 0);
        ProviderAdapterBuilder loggerAdapter = new ProviderAdapterBuilder(parent.eventLogger, context, baseProvider, executor, sourceHolder, tokenHolder, 8);
        // Collects 40 signal providers into one ProviderPair: numberSource goes in through
        // addFirstChild and the other 39 through addLastChild, and the arguments 39 and 1 equal
        // those two counts. The last-child order follows the order in which initServices creates
        // those fields, with parent.contextSignals and parent.sharedSignals inserted between them
        // and the locals built above appended at the end.
        ListenerWrapper requestSignals = new ListenerWrapper(39, 1);
        requestSignals.addFirstChild(numberSource);
        requestSignals.addLastChild(filterService);
        requestSignals.addLastChild(settingsService);
        requestSignals.addLastChild(coordinatorProvider);
        requestSignals.addLastChild(contextService);
        requestSignals.addLastChild(backgroundTokenSource);
        requestSignals.addLastChild(contextRoute);
        requestSignals.addLastChild(uiService);
        requestSignals.addLastChild(registryBindingSource);
        requestSignals.addLastChild(registrySetValue);
        requestSignals.addLastChild(stateNumber);
        requestSignals.addLastChild(contextSource);
        requestSignals.addLastChild(filterRoute);
        requestSignals.addLastChild(configNumber);
        requestSignals.addLastChild(clockService);
        requestSignals.addLastChild(baseContextSource10);
        requestSignals.addLastChild(requestQueueSource);
        requestSignals.addLastChild(deviceService);
        requestSignals.addLastChild(parent.contextSignals);
        requestSignals.addLastChild(baseContextSource20);
        requestSignals.addLastChild(parent.sharedSignals);
        requestSignals.addLastChild(baseNumber5);
        requestSignals.addLastChild(storeRoute);
        requestSignals.addLastChild(baseNumber4);
        requestSignals.addLastChild(renderNumber);
        requestSignals.addLastChild(baseSource9);
        requestSignals.addLastChild(rendererProvider);
        requestSignals.addLastChild(contextSource19);
        requestSignals.addLastChild(factoryNumber);
        requestSignals.addLastChild(idTokenSource);
        requestSignals.addLastChild(publisherService);
        requestSignals.addLastChild(inspectorSource);
        requestSignals.addLastChild(executorAdapter);
        requestSignals.addLastChild(tokenSource);
        requestSignals.addLastChild(privacyService);
        requestSignals.addLastChild(collectorRoute);
        requestSignals.addLastChild(contextValue);
        requestSignals.addLastChild(clockContextService);
        requestSignals.addLastChild(baseNumber0);
        requestSignals.addLastChild(loggerAdapter);
        // requestSignalSet is used only by renderBundle, which is passed into adManager, so the
        // request signals reach the ad pipeline through adManager.
        ProviderPair requestSignalSet = requestSignals.build();
        RenderBundle renderBundle = new RenderBundle(context, requestSignalSet, contextNumber, parent.appState);
        // backgroundService is built before adManager because backgroundServiceLazy19, the content
        // of adSet, wraps it; backgroundServiceLazy18, assigned near the end, wraps the same
        // instance.
        backgroundService = ProviderUtil.cached(new ServiceProvider(parent.backgroundExecutor, parent.clientInfo, tokenHolder, tokenValue, 5));
        Provider backgroundServiceLazy19 = ProviderUtil.cached(new LazyProvider(backgroundService, 19));
        // Each newList argument in this class equals the number of adds that follow for that list:
        // here 0 providers and 1 collection entry, so adSet holds only backgroundServiceLazy19.
        List adProviders = ModuleRegistry.collections.newList(0);
        List adCollections = ModuleRegistry.collections.newList(1);
        adCollections.add(backgroundServiceLazy19);
        Provider adSet = CoordinatorUtils.shared.fromSet(new ProviderPair(adProviders, adCollections), 3);
        EventLogger eventLogger = parent.eventLogger;
        // adManager combines the event, filter and gate objects from initServices with
        // renderBundle and adSet; the same instance is later passed to adCoordinator and to
        // AdLoaderFactory, so both work with one manager.
        adManager = new AdManager(eventRoute, parent.clock, signalFilter, gateHolder, signalFilterView, eventView,
                eventLogger, idValue, renderBundle, tokenHolder, adSet);
        AdCoordinatorImpl adCoordinator = new AdCoordinatorImpl(context, adManager, mainSource, tagManager, eventLogger);
        // coordinatorSource wraps adCoordinator; coordinatorSource2 for the clock signal set and
        // the coordinatorSource3 field are both built over this same instance.
        coordinatorSource = ProviderUtil.cached(new SourceProvider(adCoordinator, eventLogger, 5));
        Provider coordinatorSource2 = ProviderUtil.cached(new SourceProvider(coordinatorSource, baseProvider, 2));
        // The adds alternate between two lists, but each list keeps its own order: providers are
        // componentProvider, configBinding10, sessionIdPair25, tokenWrapperView24 and
        // coordinatorSource2 (5, as sized), collections are applicationGate1 and clockField5 (2).
        List clockProviders = ModuleRegistry.collections.newList(5);
        List clockCollections = ModuleRegistry.collections.newList(2);
        clockProviders.add(componentProvider);
        clockProviders.add(configBinding10);
        clockProviders.add(sessionIdPair25);
        clockCollections.add(applicationGate1);
        clockCollections.add(clockField5);
        clockProviders.add(tokenWrapperView24);
        clockProviders.add(coordinatorSource2);
        ProviderPair clockSignalSet = new ProviderPair(clockProviders, clockCollections);
        // clockComponent pairs systemClock with that set and is later passed to renderCoordinator.
        clockComponent = ProviderUtil.cached(new ComponentProvider(systemClock, clockSignalSet, 1));
        ThreadProvider threadProvider = new ThreadProvider(settingsHolder);
        Provider storageSource = ProviderUtil.cached(RenderModule.shared.storageSource);
        // rendererSupplier is shared by renderMonitor and renderCoordinator; besides the parent's
        // clock, storage, executor and queue it takes threadProvider and storageSource from just
        // above and coordinatorHolder and registryBinding from initServices.
        rendererSupplier = ProviderUtil.cached(new RendererProvider(
                wrappedObjectSupplier, parent.clock, coordinatorHolder, parent.storage, registryBinding, threadProvider,
                storageSource, parent.backgroundExecutor, parent.requestQueue, 3));
        // nativeBrowserService, appInfoService and deviceAccountService are each created once and
        // passed both to recursiveRenderer and, in a different argument order, to
        // rendererAdapters.
        NativeBrowserService nativeBrowserService = new NativeBrowserService(contextProvider);
        AppInfoService appInfoService = new AppInfoService(settingsHolder);
        DeviceAccountService deviceAccountService = new DeviceAccountService(systemClock);
        ProviderAdapterBuilder recursiveRenderer = new ProviderAdapterBuilder(
                parent.application, nativeBrowserService, appInfoService, deviceAccountService, wrappedObjectSupplier, tokenBinding, 4);
        // Three renderer maps are keyed by fixed strings, RecursiveRendererNative here,
        // ThirdPartyRenderer and RtbRendererNative in nativeRenderers, FirstPartyRenderer further
        // down; each builder's size argument equals its number of puts, and all three maps end up
        // in the renderers composite.
        MapBuilder recursiveBuilder = new MapBuilder(1);
        recursiveBuilder.put("RecursiveRendererNative", recursiveRenderer);
        ComponentMap recursiveRenderers = recursiveBuilder.build();
        // Wraps this container with ContextSupplier.of so thirdPartyRoute, rtbRoute and
        // firstPartyRenderer take it as an input; serviceFactory and configHolder use ofNullable
        // instead.
        ContextSupplier selfInstance = ContextSupplier.of(this);
        RouteProvider thirdPartyRoute = new RouteProvider(registryBinding, selfInstance, parent.webViewFactory, 4);
        // thirdPartyRenderer and rtbRenderer share eventRoute and parent.rendererRegistry and
        // differ in their config and route; rtbConfig uses uiValue, which initServices builds
        // before rendererProvider.
        RendererAdapter thirdPartyRenderer = new RendererAdapter(eventRoute, parent.rendererRegistry, parent.thirdPartyConfig, thirdPartyRoute);
        RendererConfig rtbConfig = new RendererConfig(uiValue, parent.uiExecutor);
        RouteProvider rtbRoute = new RouteProvider(registryBinding, selfInstance, parent.clock, 5);
        RendererAdapter rtbRenderer = new RendererAdapter(eventRoute, parent.rendererRegistry, rtbConfig, rtbRoute);
        MapBuilder nativeBuilder = new MapBuilder(2);
        nativeBuilder.put("ThirdPartyRenderer", thirdPartyRenderer);
        nativeBuilder.put("RtbRendererNative", rtbRenderer);
        ComponentMap nativeRenderers = nativeBuilder.build();
        // contextLazy and contextWrapper are wrapped with SingleProviderUtil.single, not
        // ProviderUtil.cached; contextWrapper goes only to renderRequestFactory.
        Provider contextLazy = SingleProviderUtil.single(new LazyProvider(context, 1));
        Provider contextWrapper = SingleProviderUtil.single(new ProviderWrapper(contextLazy, parent.backgroundExecutor, baseProvider, 19));
        // configService is built before renderProvider because renderProvider takes it as an
        // argument.
        configService = ProviderUtil.cached(new ServiceProvider(context, executor, parent.sdkConfig, contextNumber, 0));
        LazyProvider timingLazy = new LazyProvider(parent.timing, 20);
        ProviderFactory requestFactory = ModuleRegistry.providers.requestFactory;
        // renderProvider is passed both to firstPartyRendererProvider and directly to
        // renderRequestFactory, so both hold the same instance.
        renderProvider = ProviderUtil.cached(new RenderProvider(
                requestFactory, registryBinding, parent.requestQueue, configService, parent.clock, parent.adConfig,
                signalComposite, timingLazy, parent.renderOptions, parent.renderCache, 1));
        Provider optionsSource = ProviderUtil.cached(RenderModule.shared.optionsSource);
        Provider firstPartyRendererProvider = ProviderUtil.cached(new RendererProvider(
                tokenHolder, parent.webViewFactory, renderProvider, registryBinding, parent.appState, parent.scheduler,
                parent.webViewCache, parent.userAgent, optionsSource, 0));
        // renderRequestFactory is shared by renderRequestAdapter and renderPipeline, and the
        // pipeline becomes firstPartyRenderer, the only entry of firstPartyRenderers; it repeats
        // the appState, scheduler, webViewCache, userAgent and optionsSource inputs that
        // firstPartyRendererProvider received.
        RenderRequestFactory renderRequestFactory = new RenderRequestFactory(
                registryBinding, contextWrapper, parent.requestQueue, parent.clock, signalComposite, tokenHolder,
                firstPartyRendererProvider, renderProvider, executor, parent.appState, parent.scheduler,
                parent.webViewCache, parent.userAgent, optionsSource, parent.renderOptions, parent.renderCache);
        RenderRequestAdapter renderRequestAdapter = new RenderRequestAdapter(renderRequestFactory);
        RenderPipeline renderPipeline = new RenderPipeline(renderRequestFactory, renderRequestAdapter);
        CompositeProvider firstPartyRenderer = new CompositeProvider(selfInstance, baseProvider, renderPipeline, parent.firstPartyConfig, optionsSource, 10);
        MapBuilder firstPartyBuilder = new MapBuilder(1);
        firstPartyBuilder.put("FirstPartyRenderer", firstPartyRenderer);
        ComponentMap firstPartyRenderers = firstPartyBuilder.build();
        Provider rendererAdapters = ProviderUtil.cached(new ProviderAdapterBuilder(
                parent.application, appInfoService, deviceAccountService, nativeBrowserService, parent.timing, wrappedObjectSupplier, 0));
        // renderers merges the three renderer maps with rendererAdapters and registryHolder;
        // renderMonitor and renderCoordinator both take this instance, and renderMonitor is itself
        // an argument of renderCoordinator, so it must be built first.
        Provider renderers = ProviderUtil.cached(new CompositeProvider(
                recursiveRenderers, nativeRenderers, firstPartyRenderers, rendererAdapters, registryHolder, 4));
        RenderMonitor renderMonitor = new RenderMonitor(executor, renderers, wrappedObjectSupplier, rendererSupplier);
        RenderCoordinator renderCoordinator = new RenderCoordinator(
                context, eventRoute, wrappedObjectSupplier, clockComponent, rendererSupplier, parent.webViewCache,
                renderers, executor, tokenBinding, contextNumber, renderMonitor);
        // renderSet holds backgroundTask5 and configBinding12 as its two providers and no
        // collection entries; it reaches the graph only through AdLoaderFactory.
        ProviderSource backgroundTask5 = new ProviderSource(backgroundLink, 5);
        Provider configBinding12 = CoordinatorUtils.shared.bind(configView, baseProvider, 12);
        List renderProviders = ModuleRegistry.collections.newList(2);
        List renderCollections = ModuleRegistry.collections.newList(0);
        renderProviders.add(backgroundTask5);
        renderProviders.add(configBinding12);
        Provider renderSet = CoordinatorUtils.shared.fromSet(new ProviderPair(renderProviders, renderCollections), 2);
        // A literal null passed through ofNullable; emptyInstance is used only as an
        // AdLoaderFactory argument.
        ContextSupplier emptyInstance = ContextSupplier.ofNullable(null);
        // From here the code reads parentComponent instead of parent; both refer to the object
        // assigned at the top of the constructor.
        NetworkContext networkContext = new NetworkContext(parentComponent.context);
        VersionChecker versionChecker = new VersionChecker(parentComponent.versionInfo);
        ProviderFactory presenterFactory = PresenterHelper.presenters.presenterFactory;
        ProviderFactory idFactory = PresenterHelper.identifiers.idFactory;
        // networkCoordinator is shared by networkLoader and networkRequestFactory; versionChecker,
        // presenterFactory and idFactory from just above are reused by mediationAdapter.
        CoordinatorProvider networkCoordinator = new CoordinatorProvider(
                context, baseProvider, presenterFactory, parentComponent.packageInfo, versionChecker,
                parentComponent.networkConfig, idFactory, parentComponent.tagRegistry, 1);
        NetworkLoader networkLoader = new NetworkLoader(networkContext, networkCoordinator, parentComponent.tagRegistry, context, parentComponent.clock);
        NetworkConfig networkSettings = new NetworkConfig(registryBinding);
        NetworkRequestFactory networkRequestFactory = new NetworkRequestFactory(networkSettings, networkCoordinator);
        NetworkAdapter networkAdapter = new NetworkAdapter(
                context, tokenHolder, networkRequestFactory, baseProvider, parentComponent.executor, mainSource, contextNumber, 2);
        // Unlike the other MapBuilders, this one gets no size argument and is finished with
        // buildProviderMap instead of build; "Network" is its only key.
        MapBuilder networkBuilder = new MapBuilder();
        networkBuilder.put("Network", networkAdapter);
        ProviderMap networkAdapters = networkBuilder.buildProviderMap();
        ProviderSource backgroundTask4 = new ProviderSource(backgroundLink, 4);
        Provider configBinding14 = CoordinatorUtils.shared.bind(configView, baseProvider, 14);
        // loggerAdapterSource exists only to build holderComponent, which pairs it with
        // componentHolder2.
        Provider loggerAdapterSource = ProviderUtil.cached(new ProviderAdapterBuilder(
                parentComponent.context, tokenHolder, parentComponent.clock, parentComponent.eventLogger,
                parentComponent.networkState, parentComponent.tagRegistry, 1));
        Provider holderComponent = ProviderUtil.cached(new ComponentProvider(componentHolder2, loggerAdapterSource, 0));
        Provider sessionIdPair24 = CoordinatorUtils.shared.bindPair(sessionView, baseProvider, idRoute, 24);
        GateProvider applicationGate4 = new GateProvider(applicationView, 4);
        FieldSupplier clockField14 = new FieldSupplier(systemClock, 14);
        ViewHolder tokenWrapperView23 = new ViewHolder(tokenWrapper, baseProvider, 23);
        ContentLoader contentLoader = new ContentLoader(parentComponent.context, parentComponent.contentStore);
        Provider contentView = ProviderUtil.cached(new ViewHolder(contentLoader, baseProvider, 28));
        // The adapter set's providers are backgroundTask4, configBinding14, holderComponent,
        // sessionIdPair24, tokenWrapperView23 and contentView (6), and its collections
        // applicationGate4 and clockField14 (2); the interleaved adds keep each list's own order.
        List adapterProviders = ModuleRegistry.collections.newList(6);
        List adapterCollections = ModuleRegistry.collections.newList(2);
        adapterProviders.add(backgroundTask4);
        adapterProviders.add(configBinding14);
        adapterProviders.add(holderComponent);
        adapterProviders.add(sessionIdPair24);
        adapterCollections.add(applicationGate4);
        adapterCollections.add(clockField14);
        adapterProviders.add(tokenWrapperView23);
        adapterProviders.add(contentView);
        ProviderPair adapterSet = new ProviderPair(adapterProviders, adapterCollections);
        // adapterSignals is shared by adapterRegistry and mediationCoordinator, so both receive
        // the same adapter signal set.
        SignalSet adapterSignals = new SignalSet(adapterSet);
        AdapterRegistry adapterRegistry = new AdapterRegistry(networkAdapters, adapterSignals);
        // mediationConfig feeds mediationConfigProvider and then mediationLoader, while
        // mediationContext and mediationAdapter feed mediationRequestFactory for
        // mediationCoordinator; mediationAdapter uses a different NetworkAdapter argument list
        // from networkAdapter, including the primary and secondary stores.
        MediationConfig mediationConfig = new MediationConfig(parentComponent.context, parentComponent.executor);
        MediationConfigProvider mediationConfigProvider = new MediationConfigProvider(mediationConfig);
        MediationLoader mediationLoader = new MediationLoader(mediationConfigProvider, eventRoute);
        MediationContext mediationContext = new MediationContext(parentComponent.context, parentComponent.executor);
        NetworkAdapter mediationAdapter = new NetworkAdapter(
                parentComponent.context, parentComponent.primaryStore, parentComponent.secondaryStore, idFactory,
                versionChecker, baseProvider, presenterFactory, 3);
        MediationRequestFactory mediationRequestFactory = new MediationRequestFactory(mediationContext, mediationAdapter);
        MediationCoordinator mediationCoordinator = new MediationCoordinator(
                adapterSignals, mediationRequestFactory, eventRoute, tokenHolder, parentComponent.clock,
                parentComponent.tagRegistry, contextNumber, parentComponent.context);
        // adLoader gathers the outputs of the earlier steps: httpProvider and settingHandlers from
        // initServices, renderCoordinator, renderSet, networkLoader, adManager, adapterRegistry
        // and the two mediation objects, so it can only be built after all of them exist.
        adLoader = ProviderUtil.cached(new AdLoaderFactory(
                httpProvider, tokenHolder, eventRoute, settingHandlers, renderCoordinator, renderSet, emptyInstance,
                networkLoader, adManager, adapterRegistry, tokenBinding, mediationLoader, mediationCoordinator));
        // The final fields assigned from here wrap one of applicationView, systemClock,
        // backgroundLink, configView, sessionView with idRoute, backgroundService or
        // coordinatorSource, each with its own trailing integer; their inputs all exist by this
        // point.
        applicationGate2 = new GateProvider(applicationView, 2);
        clockField0 = new FieldSupplier(systemClock, 0);
        backgroundTask1 = new ProviderSource(backgroundLink, 1);
        applicationGate0 = new GateProvider(applicationView, 0);
        clockField8 = new FieldSupplier(systemClock, 8);
        closeProvider = new CloseProvider(settingsHolder);
        backgroundTask0 = new ProviderSource(backgroundLink, 0);
        configBinding9 = CoordinatorUtils.shared.bind(configView, baseProvider, 9);
        applicationGate6 = new GateProvider(applicationView, 6);
        clockField4 = new FieldSupplier(systemClock, 4);
        backgroundTask2 = new ProviderSource(backgroundLink, 2);
        configBinding11 = CoordinatorUtils.shared.bind(configView, baseProvider, 11);
        applicationGate7 = new GateProvider(applicationView, 7);
        clockField7 = new FieldSupplier(systemClock, 7);
        clockField13 = new FieldSupplier(systemClock, 13);
        clockField17 = new FieldSupplier(systemClock, 17);
        clockField19 = new FieldSupplier(systemClock, 19);
        clockField16 = new FieldSupplier(systemClock, 16);
        backgroundTask3 = ProviderUtil.cached(new ProviderSource(backgroundLink, 3));
        backgroundServiceLazy18 = ProviderUtil.cached(new LazyProvider(backgroundService, 18));
        configBinding13 = CoordinatorUtils.shared.bind(configView, baseProvider, 13);
        sessionIdPair26 = CoordinatorUtils.shared.bindPair(sessionView, baseProvider, idRoute, 26);
        applicationGate3 = new GateProvider(applicationView, 3);
        clockField9 = new FieldSupplier(systemClock, 9);
        clockField1 = new FieldSupplier(systemClock, 1);
        coordinatorSource3 = ProviderUtil.cached(new SourceProvider(coordinatorSource, baseProvider, 3));
        // applicationGate5 and clockField15 are locals used only as the two collection entries of
        // gateClockSet, which has no provider entries; gateClockSet uses fromSet while clockSet
        // below uses fromSetCached.
        GateProvider applicationGate5 = new GateProvider(applicationView, 5);
        FieldSupplier clockField15 = new FieldSupplier(systemClock, 15);
        List gateProviders = ModuleRegistry.collections.newList(0);
        List gateCollections = ModuleRegistry.collections.newList(2);
        gateCollections.add(applicationGate5);
        gateCollections.add(clockField15);
        gateClockSet = CoordinatorUtils.shared.fromSet(new ProviderPair(gateProviders, gateCollections), 1);
        clockField2 = new FieldSupplier(systemClock, 2);
        bridgeFactory = new BridgeFactory();
        clockField6 = new FieldSupplier(systemClock, 6);
        bridgeLoaderFactory = new BridgeLoaderFactory(systemClock);
        clockField10 = new FieldSupplier(systemClock, 10);
        tokenWrapperView22 = new ViewHolder(tokenWrapper, baseProvider, 22);
        clockField18 = new FieldSupplier(systemClock, 18);
        // clockField11 is likewise local and is the single collection entry of clockSet.
        FieldSupplier clockField11 = new FieldSupplier(systemClock, 11);
        List clockSetProviders = ModuleRegistry.collections.newList(0);
        List clockSetCollections = ModuleRegistry.collections.newList(1);
        clockSetCollections.add(clockField11);
        clockSet = CoordinatorUtils.shared.fromSetCached(new ProviderPair(clockSetProviders, clockSetCollections), 26);
    }

    /**
     * Builds the shared base of the graph and assigns every non-final field; the constructor calls
     * it after setting parentComponent and before anything else, since its lines read
     * parentComponent and the fields set earlier here. The contextProvider parameter shadows the
     * field of that name and is what registryHolder receives.
     */
    public final void initServices(
            ServiceConfig config, AdsRegistry contextProvider, ComponentHolder componentHolder, ClockSource systemClock,
            SettingsHolder settingsHolder, ObjectWrapper objectWrapper, ConfigHolder configHolder) {
        // tokenHolder comes first because tokenValue, sessionComposite, httpProvider and most
        // services below take it.
        tokenHolder = new TokenHolder(settingsHolder);
        // Reads parentComponent.tagRegistry, so parentComponent must already be assigned;
        // contextNumber also goes to httpProvider and, in the constructor, to renderBundle,
        // configService, renderCoordinator, networkAdapter and mediationCoordinator.
        contextNumber = ProviderUtil.cached(new NumberProvider(parentComponent.tagRegistry, 16));
        tokenValue = ProviderUtil.cached(new ValueProvider(tokenHolder, 22));
        ProviderFactory defaultFactory = CoreModule.defaultFactory;
        // sessionComposite needs tokenValue from the previous line; it is reused by httpProvider,
        // sessionSignals, sessionView and coordinatorProvider.
        sessionComposite = ProviderUtil.cached(new CompositeProvider(
                parentComponent.sessionState, parentComponent.flags, tokenHolder, tokenValue, defaultFactory, 6));
        ContextHolder context = parentComponent.context;
        ConstantProvider baseProvider = CommonModule.shared.baseProvider;
        httpProvider = new HttpProvider(parentComponent.application, context,
                parentComponent.clock, tokenHolder, defaultFactory, contextNumber, sessionComposite);
        // gateHolder and idValue must exist before signalComposite, which combines them with the
        // context and clock; signalComposite then feeds signalRouter, configView and, in the
        // constructor, renderProvider and renderRequestFactory.
        gateHolder = new GateHolder(context);
        idValue = ProviderUtil.cached(PresenterHelper.identifiers.idSource);
        signalComposite = ProviderUtil.cached(new CompositeProvider(
                context, gateHolder, parentComponent.clock, SignalModule.signalFactory, idValue, 5));
        signalsSource = ProviderUtil.cached(ModuleRegistry.providers.signalsSource);
        rendererSource = ProviderUtil.cached(ModuleRegistry.collections.rendererSource);
        int mapSize = ComponentMap.size;
        // Keys signalsSource and rendererSource by ComponentKeys.SIGNALS and
        // ComponentKeys.RENDERER; signalRouter receives the map together with signalComposite.
        MapBuilder componentBuilder = new MapBuilder(2);
        componentBuilder.put(ComponentKeys.SIGNALS, signalsSource);
        componentBuilder.put(ComponentKeys.RENDERER, rendererSource);
        ComponentMap componentMap = componentBuilder.build();
        SignalRouter signalRouter = new SignalRouter(signalComposite, componentMap);
        signalRouterView = ProviderUtil.cached(new ViewHolder(baseProvider, signalRouter, 15));
        int setSize = ProviderPair.size;
        // signalSet has two providers, SignalModule.signalProvider and CoreModule.defaultProvider,
        // and no collection entries; sessionSignals combines it with sessionComposite and the
        // background executor.
        List signalProviders = ModuleRegistry.collections.newList(2);
        List signalCollections = ModuleRegistry.collections.newList(0);
        signalProviders.add(SignalModule.signalProvider);
        signalProviders.add(CoreModule.defaultProvider);
        ProviderPair signalSet = new ProviderPair(signalProviders, signalCollections);
        sessionSignals = ProviderUtil.cached(
                new ProviderWrapper(sessionComposite, signalSet, parentComponent.backgroundExecutor, 28));
        // presenterSet holds one provider, presenterSource pairs it with idValueHolder, and
        // sessionSignalPair binds sessionSignals to presenterSource.
        List presenterProviders = ModuleRegistry.collections.newList(1);
        List presenterCollections = ModuleRegistry.collections.newList(0);
        presenterProviders.add(PresenterHelper.presenters.presenterProvider);
        presenterSet = new ProviderPair(presenterProviders, presenterCollections);
        idValueHolder = ProviderUtil.cached(new ValueProvider(idValue, 23));
        Provider presenterSource = ProviderUtil.cached(new SourceProvider(presenterSet, idValueHolder, 1));
        sessionSignalPair = CoordinatorUtils.shared.bindPair(sessionSignals, baseProvider, presenterSource, 27);
        applicationView = ProviderUtil.cached(new ViewHolder(parentComponent.applicationContext, parentComponent.application, 20));
        applicationGate8 = new GateProvider(applicationView, 8);
        mainSource = ProviderUtil.cached(ModuleRegistry.providers.mainSource);
        // tagManager is stored as a field because the constructor passes the same instance to
        // adCoordinator; here it feeds eventRouter, which bridgeHolder wraps with mainSource.
        TagSource tagSource = new TagSource(context);
        tagManager = new TagManagerImpl(tagSource, parentComponent.preferences);
        EventLogger eventLogger = parentComponent.eventLogger;
        EventRouterImpl eventRouter = new EventRouterImpl(tagManager, eventLogger);
        BridgeHolder bridgeHolder = new BridgeHolder(mainSource, eventRouter);
        bridgeSource = ProviderUtil.cached(new SourceProvider(bridgeHolder, baseProvider, 4));
        // The event table's providers are sessionSignalPair and bridgeSource and its collections
        // signalRouterView and applicationGate8, so those four must be built first; eventRoute
        // runs it on the parent executor and is passed in the constructor to adManager, the
        // renderers, AdLoaderFactory and the mediation objects.
        List eventProviders = ModuleRegistry.collections.newList(2);
        List eventCollections = ModuleRegistry.collections.newList(2);
        eventCollections.add(signalRouterView);
        eventProviders.add(sessionSignalPair);
        eventCollections.add(applicationGate8);
        eventProviders.add(bridgeSource);
        EventTable eventTable = new EventTable(new ProviderPair(eventProviders, eventCollections));
        Provider executor = parentComponent.executor;
        eventRoute = ProviderUtil.cached(new RouteProvider(baseProvider, executor, eventTable, 16));
        appMeasurementNpaSetter = new LazyProvider(parentComponent.measurement, 10);
        Provider inspector = parentComponent.inspector;
        inspectorServerDataSetter = new LazyProvider(inspector, 7);
        // measurementSetters and the nine-entry settingSetters map are keyed by fixed strings;
        // settingHandlers joins the two maps for AdLoaderFactory. Several setters wrap one source
        // with different integers, such as inspectorGestureSetter and testModeSetter on inspector.
        MapBuilder measurementBuilder = new MapBuilder(2);
        measurementBuilder.put("setAppMeasurementNPA", appMeasurementNpaSetter);
        measurementBuilder.put("setInspectorServerData", inspectorServerDataSetter);
        measurementSetters = measurementBuilder.build();
        // registryBinding must precede cookieSetter and is reused by signalFilter,
        // signalFilterView, eventView, settingsService, registryBindingSource, rendererProvider
        // and, in the constructor, many renderer and network objects.
        registryBinding = ProviderUtil.cached(new BindingProvider(settingsHolder, context, 1));
        cookieSetter = new LazyProvider(registryBinding, 11);
        Provider renderSettings = parentComponent.renderSettings;
        renderInBrowserSetter = new LazyProvider(renderSettings, 9);
        // contentUrlOptedOutSetting is wrapped with ProviderUtil.cached while
        // contentVerticalOptedOutSetting, built from the same eventLogger, is not;
        // privacyPreservingApiConsentSetter uses SingleProviderUtil.single instead.
        contentUrlOptedOutSetting = ProviderUtil.cached(new LazyProvider(eventLogger, 3));
        contentVerticalOptedOutSetting = new LazyProvider(eventLogger, 4);
        appMeasurementConsentConfigSetter = new LazyProvider(context, 8);
        inspectorGestureSetter = new LazyProvider(inspector, 5);
        testModeSetter = new LazyProvider(inspector, 12);
        privacyPreservingApiConsentSetter = SingleProviderUtil.single(CoreModule.consentSource);
        // sourceHolder is kept as a field because the constructor's loggerAdapter also takes it;
        // topicsApiInvoker wraps it here.
        sourceHolder = new SourceHolder(context);
        topicsApiInvoker = new LazyProvider(sourceHolder, 6);
        MapBuilder settingBuilder = new MapBuilder(9);
        settingBuilder.put("setCookie", cookieSetter);
        settingBuilder.put("setRenderInBrowser", renderInBrowserSetter);
        settingBuilder.put("contentUrlOptedOutSetting", contentUrlOptedOutSetting);
        settingBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptedOutSetting);
        settingBuilder.put("setAppMeasurementConsentConfig", appMeasurementConsentConfigSetter);
        settingBuilder.put("setInspectorGesture", inspectorGestureSetter);
        settingBuilder.put("setTestMode", testModeSetter);
        settingBuilder.put("setPrivacyPreservingApiConsent", privacyPreservingApiConsentSetter);
        settingBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsApiInvoker);
        ComponentMap settingSetters = settingBuilder.build();
        settingHandlers = new MapPairProvider(measurementSetters, settingSetters);
        Provider scheduler = parentComponent.scheduler;
        // scrollHolder must precede wrappedObjectSupplier, which combines it with objectWrapper,
        // tokenBinding and the web view cache; wrappedObjectSupplier is then shared by the
        // constructor's rendererSupplier, renderer adapters, renderMonitor and renderCoordinator.
        scrollHolder = new ScrollHolder(
                parentComponent.layoutInfo,
                parentComponent.displayMetrics,
                parentComponent.appState,
                scheduler
        );
        tokenBinding = ProviderUtil.cached(new BindingProvider(settingsHolder, tokenValue, 0));
        wrappedObjectSupplier = ProviderUtil.cached(new ProviderSupplier(
                objectWrapper, parentComponent.backgroundExecutor, scrollHolder, tokenBinding, parentComponent.webViewCache, 3));
        FlagSource flags = parentComponent.flags;
        // registrySource feeds componentProvider here and coordinatorProvider further down.
        registrySource = ProviderUtil.cached(new SourceProvider(context, flags, 21));
        componentProvider = new ComponentProvider(componentHolder, registrySource, 4);
        // configInstance goes into configView and configNumber; configView is the source for
        // configBinding10 here and configBinding9 and 11 to 14 in the constructor.
        configInstance = ContextSupplier.ofNullable(configHolder);
        configView = ProviderUtil.cached(new ViewHolder(signalComposite, configInstance, 16));
        configBinding10 = CoordinatorUtils.shared.bind(configView, baseProvider, 10);
        // sessionView and idRoute together form sessionIdPair25; the constructor binds the same
        // pair again with 24 and 26.
        sessionView = ProviderUtil.cached(new ViewHolder(sessionComposite, parentComponent.sessionState, 17));
        idRoute = ProviderUtil.cached(new RouteProvider(idValueHolder, scheduler, flags, 1));
        sessionIdPair25 = CoordinatorUtils.shared.bindPair(sessionView, baseProvider, idRoute, 25);
        applicationGate1 = new GateProvider(applicationView, 1);
        clockField5 = new FieldSupplier(systemClock, 5);
        // tokenWrapper backs tokenWrapperView24 here and tokenWrapperView22 and 23 in the
        // constructor.
        tokenWrapper = ProviderUtil.cached(new ProviderWrapper(inspector, tokenHolder, tokenValue, 29));
        tokenWrapperView24 = new ViewHolder(tokenWrapper, baseProvider, 24);
        // signalFilter is built before signalFilterView, which wraps it, and both later reach
        // filterRoute and adManager; eventView needs eventRoute, built above.
        signalFilter = new SignalFilterHolder(registryBinding);
        signalFilterView = ProviderUtil.cached(new ViewHolder(registryBinding, signalFilter, 29));
        eventView = ProviderUtil.cached(new ViewHolder(eventRoute, registryBinding, 27));
        // From here to the end, the fields built are the children the constructor adds to
        // requestSignals, created in the order they are added; baseNumber2 is local and used only
        // by numberSource.
        NumberProvider baseNumber2 = new NumberProvider(baseProvider, 2);
        numberSource = new SourceProvider(baseNumber2, executor, 13);
        filterService = new ServiceProvider(baseProvider, tokenHolder, signalFilterView, parentComponent.eventLogger, 24);
        settingsStore = new SettingsStore(config);
        registryHolder = new RegistryHolder(contextProvider);
        registryValue = new ValueProvider(registryHolder, 12);
        // registrySet holds defaultFactory as its one provider and registryValue as its one
        // collection entry; settingsService, contextRoute and registrySetValue all receive it.
        List registryProviders = ModuleRegistry.collections.newList(1);
        List registryCollections = ModuleRegistry.collections.newList(1);
        registryCollections.add(registryValue);
        registryProviders.add(defaultFactory);
        ProviderPair registrySet = new ProviderPair(registryProviders, registryCollections);
        settingsService = new ServiceProvider(baseProvider, settingsStore, registryBinding, registrySet, 23);
        Provider backgroundExecutor = parentComponent.backgroundExecutor;
        // Links the background executor to a wrapper of that executor with flags and tokenHolder;
        // coordinatorHolder and coordinatorProvider take backgroundLink here, and the constructor
        // builds backgroundTask0 to 5 from it.
        backgroundLink = CoordinatorUtils.shared.link(backgroundExecutor,
                ProviderUtil.cached(new ProviderWrapper(backgroundExecutor, flags, tokenHolder, 11)), 8);
        coordinatorHolder = new CoordinatorHolder(backgroundLink);
        coordinatorProvider = new CoordinatorProvider(
                context, coordinatorHolder, parentComponent.storage, backgroundLink, registrySource, tokenHolder,
                sessionComposite, parentComponent.clientInfo, 5);
        contextService = new ServiceProvider(parentComponent.contextSignals, tokenHolder, context, parentComponent.privacySettings, 18);
        backgroundTokenSource = new SourceProvider(backgroundExecutor, tokenHolder, 7);
        contextRoute = new RouteProvider(baseProvider, context, registrySet, 9);
        uiService = new ServiceProvider(baseProvider, parentComponent.uiExecutor, parentComponent.networkState, parentComponent.bannerSettings, 19);
        registryBindingSource = new SourceProvider(registryBinding, baseProvider, 15);
        registrySetValue = new ValueProvider(registrySet, 29);
        StateHolder stateHolder = new StateHolder(settingsHolder);
        stateNumber = new NumberProvider(stateHolder, 7);
        contextSource = new SourceProvider(context, baseProvider, 14);
        filterRoute = new RouteProvider(signalFilter, signalFilterView, context, 10);
        configNumber = new NumberProvider(configInstance, 8);
        clockService = new ServiceProvider(baseProvider, tokenHolder, parentComponent.clock, parentComponent.flags, 20);
        baseContextSource10 = new SourceProvider(baseProvider, context, 10);
        // requestQueueRoute is local and reaches the graph only through requestQueueSource.
        Provider requestQueueRoute = ProviderUtil.cached(new RouteProvider(parentComponent.requestQueue, context, baseProvider, 0));
        requestQueueSource = new SourceProvider(requestQueueRoute, baseProvider, 8);
        deviceService = new ServiceProvider(baseProvider, context, parentComponent.clock, parentComponent.deviceInfo, 26);
        baseContextSource20 = new SourceProvider(baseProvider, context, 20);
        baseNumber5 = new NumberProvider(baseProvider, 5);
        storeRoute = new RouteProvider(parentComponent.contentStore, baseProvider, context, 11);
        baseNumber4 = new NumberProvider(baseProvider, 4);
        renderNumber = new NumberProvider(renderSettings, 6);
        baseSource9 = new SourceProvider(baseProvider, parentComponent.privacySettings, 9);
        // uiValue is built before rendererProvider because rendererProvider takes it; the
        // constructor's rtbConfig also uses it.
        uiValue = ProviderUtil.cached(new ValueProvider(parentComponent.uiExecutor, 25));
        // rendererProvider is the last of these fields added to requestSignals, just before the
        // constructor's locals; it is a separate instance from rendererSupplier and
        // firstPartyRendererProvider, though all three are RendererProviders.
        rendererProvider = new RendererProvider(baseProvider, parentComponent.executor, defaultFactory,
                parentComponent.cookieManager, registryBinding, tokenHolder, uiValue, parentComponent.uiExecutor,
                parentComponent.contentResolver, 2);
    }

}
