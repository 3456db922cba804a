/*
 * Builds, in one constructor, a fixed graph of provider objects for loading and rendering app-open
 * interstitial ads. Almost every input comes from a SignalComponent, plus a few factories, holders
 * and settings sources, and selected nodes are published as public final fields. Intermediate
 * nodes live in locals and are fed into later ones, so nodes such as mediaConfig, guardedSource,
 * storageGuard, rendererProvider and filteredPair sit under many branches at once. The branches
 * meet in a ComponentAssembly stored in serviceProvider, which getServiceRegistry casts and
 * returns, while getSessionState and getLoader skip the graph and read requestFactory and
 * adSlotFactory directly. The component hands itself to some nodes before its last fields are set,
 * so those nodes depend on construction having finished.
 */
package app.ads.sdk;

import coordinator.CoordinatorUtils;
import platform.PlatformDefaults;
import presenter.PresenterConfig;
import presenter.PresenterHelper;
import tags.TagConstants;
import tags.TagValues;
import media.MediaSettings;

/**
 * Dependency component that wires the providers used to load and render app-open interstitial ads.
 */
public final class AdComponent extends ComponentBase {

    /**
     * Always refers to this same instance.
     */
    public final AdComponent selfRef = this;
    /**
     * Stores the SignalComponent argument. The constructor reads that argument through its
     * parameter, partly through public fields such as coreProvider and storage and partly through
     * static SignalComponent getters, and never through this field.
     */
    public final SignalComponent appContext;
    /**
     * The constructor argument, kept for getSessionState, which reads its session field on each
     * call. Inside the constructor the parameter builds configHolder, both FactoryHolder nodes,
     * RequestSource, ClientSource, RendererGroup and eventBridge.
     */
    public final RequestFactory requestFactory;
    /**
     * Kept for getLoader. The constructor's parameter of this name feeds every FieldSupplier, the
     * SlotRenderer and sessionProvider. Only dispatchProvider takes the factory held by
     * signalComponent instead.
     */
    public final AdSlotFactory adSlotFactory;
    /**
     * Built once from requestFactory and shared. configProvider, chainedProvider, requestBuilder,
     * viewProvider, cacheTransform, providerGroup, several SelectorProvider and ExpiringProvider
     * nodes, sessionChain and ComponentAssembly all receive this one object.
     */
    public final ConfigHolder configHolder;
    /**
     * A MappedProvider over signalComponent.coreProvider with 16. It is read by requestBuilder,
     * DispatchState, tokenProvider, router, resolverProvider and sessionChain.
     */
    public final Provider contextProvider;
    /**
     * A ScopedProvider over configHolder with 22. It feeds chainedProvider, viewProvider,
     * loaderProvider, signalConfig and selectorRaw.
     */
    public final Provider configProvider;
    /**
     * Wraps the static PresenterHelper.contextHolder. It feeds storageChain, signalScoped,
     * signalConfig and componentSetup.
     */
    public final Provider signalProvider;
    /**
     * A FactoryHolder over requestFactory and storage with 1. It backs the setCookie value in
     * privacyMap, and under the name rendererChain it reaches the filter, dispatch, bundle,
     * expiring, resolver and router nodes built later.
     */
    public final Provider rendererProvider;
    /**
     * A FactoryHolder over requestFactory and configProvider with 0. It is read by
     * handlerProvider, chainRenderer, router and ComponentAssembly.
     */
    public final Provider loaderProvider;
    /**
     * A TransformProvider over a throttle provider, configHolder and configProvider with 29. It
     * sits under viewGuard in listSix and viewMedia in listSeven.
     */
    public final Provider viewProvider;
    /**
     * A ComponentFactory over adSlotFactory and listSix with 1. Inside the constructor only router
     * reads it.
     */
    public final Provider sessionProvider;
    /**
     * A BundleProvider combining handlerProvider, sessionSource2, rendererChain, clientSource and
     * several signalComponent providers. Both stateProvider and router read it.
     */
    public final Provider interstitialProvider;
    /**
     * A SelectorProvider over storage, loop, gateOne and contextProvider with 0. resourceRouter
     * reads it, and through providerGroup2 it reaches the FirstPartyRendererAppOpenInterstitial
     * entry.
     */
    public final Provider tokenProvider;
    /**
     * The top of the graph: a wrapped ComponentAssembly taking requestBuilder, mapPair, router,
     * networkResolver, sessionChain and other branches. getServiceRegistry is its only reader in
     * this class.
     */
    public final Provider serviceProvider;
    /**
     * This and the other slot fields are assigned after serviceProvider, and no statement of the
     * constructor reads them. They serve code that reads the component after construction.
     */
    public final CountingProvider slotCounter;
    public final FieldSupplier slotTimer;
    /**
     * An EventProvider over filteredPair with 1. eventSender, slotTrackerC and inspectorProvider
     * use the same filteredPair with other integers.
     */
    public final EventProvider slotTracker;
    public final CountingProvider slotCounterB;
    public final FieldSupplier slotTimerB;
    /**
     * Built directly from requestFactory rather than from any provider in the graph.
     */
    public final EventBridge eventBridge;
    public final EventProvider eventSender;
    /**
     * Unlike bound, bound2 and bound3, which go into provider lists, this bind result with 11 is
     * exposed directly as a field.
     */
    public final Provider measurementProvider;
    public final CountingProvider slotCounterC;
    public final FieldSupplier slotTimerC;
    public final FieldSupplier slotTimerD;
    public final EventProvider slotTrackerC;
    public final Provider consentProvider;
    public final CountingProvider slotCounterD;
    public final FieldSupplier slotTimerE;
    public final FieldSupplier slotTimerF;
    public final FieldSupplier slotTimerG;
    public final FieldSupplier slotTimerH;
    /**
     * The only EventProvider passed through ProviderUtil.wrap; every other EventProvider instance
     * is used bare.
     */
    public final Provider inspectorProvider;
    /**
     * A ValueProvider over selectorRaw with 18. selectorRaw also backs valueWrap, with 19, inside
     * the limited list given to componentSetup.
     */
    public final Provider gestureProvider;
    public final Provider testModeProvider;
    public final Provider privacyProvider;
    public final CountingProvider slotCounterE;
    public final FieldSupplier slotTimerI;
    public final FieldSupplier slotTimerJ;
    /**
     * Wraps routeCombined with mediaConfig and 3. routeMediaCombined has the same shape with 2 and
     * goes into listSix instead.
     */
    public final Provider topicsProvider;
    public final Provider observerProvider;
    public final FieldSupplier slotTimerK;
    /**
     * Created with no arguments, so unlike the provider fields it takes nothing from the
     * constructor's inputs.
     */
    public final SimpleHolder holder;
    public final FieldSupplier slotTimerL;
    /**
     * A select call with 26 over a one-entry list. That entry exists nowhere else in the graph.
     */
    public final Provider optOutProvider;
    public final FieldSupplier slotTimerM;
    public final FieldSupplier slotTimerN;

    /**
     * Builds every provider in one pass, so the order of statements follows the data flow. Each
     * final field is assigned before any later statement reads it, and Java rejects reading a
     * blank final field through this before it is assigned. componentHolder feeds only the
     * ComponentFactory built from storageCache, and otherComponentHolder only the one built from
     * expiringWrap. wrapper reaches only handlerProvider. settingsSource and fallbackSettings are
     * each wrapped in a LazyHolder.
     */
    public AdComponent(SignalComponent signalComponent, ComponentHolder componentHolder,
                ComponentHolder otherComponentHolder,
                AdSlotFactory adSlotFactory, RequestFactory requestFactory,
                ObjectWrapper wrapper, SettingsSource settingsSource,
                FallbackSettings fallbackSettings) {
        // These three arguments are stored unchanged. The constructor keeps using the parameters,
        // so the fields matter only to code that reads the finished component; getSessionState and
        // getLoader read two of them.
        this.appContext = signalComponent;
        this.requestFactory = requestFactory;
        this.adSlotFactory = adSlotFactory;
        // This has to be assigned first, because configProvider, chainedProvider and
        // requestBuilder all take it.
        this.configHolder = new ConfigHolder(requestFactory);
        // Read here as a public field, whereas the later coreProvider2 comes from the static
        // getter getCoreProvider. Both read the same signalComponent argument.
        Provider coreProvider = signalComponent.coreProvider;
        // Assigned before requestBuilder, which takes this field a few lines below.
        this.contextProvider = ProviderUtil.wrap(new MappedProvider(coreProvider, 16));
        // Assigned before chainedProvider, which takes it on the next lines. loaderProvider and
        // viewProvider also read it later.
        this.configProvider = ProviderUtil.wrap(new ScopedProvider(this.configHolder, 22));
        // This filterProvider field feeds only chainedProvider. Later filter providers are fetched
        // again through getFilterProvider.
        Provider filterProvider = signalComponent.filterProvider;
        CacheHolder cacheHolder = signalComponent.cacheHolder;
        // A static key reused by requestBuilder, listFour, bundle1, selector5 and expiring, as
        // well as chainedProvider.
        ResourceKey defaultKey = PlatformDefaults.defaultKey;
        // This ChainedProvider with 6 is the pipeline. Under the name pipelineProvider it is
        // reused by transformProvider, providerGroup and pipelineGuard, and requestBuilder also
        // takes it.
        Provider chainedProvider = ProviderUtil.wrap(new ChainedProvider(filterProvider, cacheHolder, this.configHolder, this.configProvider, defaultKey, 6));
        LazyHolder lazyHolder = signalComponent.lazyHolder;
        Storage storage = signalComponent.storage;
        PrefsStore prefsStore = signalComponent.prefsStore;
        // The static media configuration taken by most CombinedProvider, SelectorProvider,
        // DispatchProvider, bind and combine calls below.
        MediaConfig mediaConfig = MediaSettings.mediaConfig;
        // From here on the unqualified name configHolder is this local, which holds the same
        // object as the field. The same shadowing applies further down to signalProvider,
        // contextProvider, rendererProvider, viewProvider, configProvider, loaderProvider,
        // interstitialProvider and sessionProvider. In each case the local and the final field are
        // one reference.
        ConfigHolder configHolder = this.configHolder;
        // Built now but not read again until ComponentAssembly takes it as its first argument at
        // the end of the constructor.
        RequestBuilder requestBuilder = new RequestBuilder(lazyHolder, storage, prefsStore, this.configHolder, defaultKey, this.contextProvider, chainedProvider);
        // Feeds storageChain here and, much later, componentSetup.
        StorageFactory storageFactory = new StorageFactory(storage);
        // The wrapped holder is a static field of PresenterHelper, so every AdComponent instance
        // wraps the same underlying object.
        this.signalProvider = ProviderUtil.wrap(PresenterHelper.contextHolder);
        Storage storageRef = signalComponent.storage;
        PrefsStore prefsRef = signalComponent.prefsStore;
        ResourceKey mediaKey = MediaSettings.mediaKey;
        // The storage chain with 5. signalMap, storageGuard and resourceRouter each receive this
        // one object.
        Provider storageChain = ProviderUtil.wrap(new ChainedProvider(storageRef, storageFactory, prefsRef, mediaKey, this.signalProvider, 5));
        // Both tag providers are wrapped and then filed under ComponentKind keys in kindMap.
        Provider signalsProvider = ProviderUtil.wrap(TagConstants.signalsProvider);
        Provider rendererSource = ProviderUtil.wrap(TagValues.rendererSource);
        // Two entries keyed by ComponentKind follow, matching the size of 2.
        MapBuilder mapBuilder = ProviderMap.newBuilder(2);
        mapBuilder.put(ComponentKind.SIGNALS, signalsProvider);
        mapBuilder.put(ComponentKind.RENDERER, rendererSource);
        ProviderMap kindMap = mapBuilder.build();
        // Pairs storageChain with the two-entry kind map. guardedProvider is its only consumer.
        SignalMap signalMap = new SignalMap(storageChain, kindMap);
        // A GuardedProvider with 15 over mediaConfig and signalMap. It is added to listThree with
        // addFirstChild.
        Provider guardedProvider = ProviderUtil.wrap(new GuardedProvider(mediaConfig, signalMap, 15));
        // listOne holds the static listener and registry providers. transformProvider is its only
        // reader.
        ListenerWrapper listBuilder = ProviderList.newBuilder(2, 0);
        listBuilder.addLastChild(ListenerHolder.listenerProvider);
        listBuilder.addLastChild(ProviderRegistry.registryProvider);
        ProviderList listOne = listBuilder.build();
        // pipelineProvider is another name for chainedProvider; both refer to the one
        // ChainedProvider built above.
        Provider pipelineProvider = chainedProvider;
        // Combines the pipeline, listOne and signalComponent.settingsProvider with 28.
        // combinedSignal is its only consumer.
        Provider transformProvider = ProviderUtil.wrap(new TransformProvider(pipelineProvider, listOne, signalComponent.settingsProvider, 28));
        // listTwo holds the single static presenterProvider.
        ListenerWrapper listBuilder2 = ProviderList.newBuilder(1, 0);
        listBuilder2.addLastChild(PresenterConfig.presenterProvider);
        ProviderList listTwo = listBuilder2.build();
        // A scoped view of signalProvider with 23. Both combinedSignal and dispatch2 take it.
        Provider signalScoped = ProviderUtil.wrap(new ScopedProvider(this.signalProvider, 23));
        // combinedSignal merges transformProvider with a CombinedProvider over listTwo and
        // signalScoped, using 27. It is added to listThree with addLastChild.
        Provider combinedSignal = CoordinatorUtils.combine(transformProvider, mediaConfig, ProviderUtil.wrap(new CombinedProvider(listTwo, signalScoped, 1)), 27);
        Provider signalProvider = this.signalProvider;
        // Guards signalComponent.sourceProvider with the same lazyHolder field that was read for
        // requestBuilder.
        Provider guardedSource = ProviderUtil.wrap(new GuardedProvider(signalComponent.sourceProvider, signalComponent.lazyHolder, 20));
        // guardedSource is shared. This counter and every other CountingProvider below, including
        // the slotCounter fields, wrap the same guardedSource and differ only in the integer
        // argument.
        CountingProvider guardCounter = new CountingProvider(guardedSource, 8);
        // The wrapped static renderer tag provider. bindingChain, routeFactory and
        // resolverProvider take it.
        Provider rendererTagProvider = ProviderUtil.wrap(TagConstants.rendererProvider);
        Provider contextProvider = this.contextProvider;
        // The next steps nest. Storage goes into StorageWrapper, that plus schedulerProvider into
        // StorageBinding, that plus retryPolicy into RetryBinding, and the renderer tag plus the
        // retry binding into BindingChain.
        StorageWrapper storageWrapper = new StorageWrapper(signalComponent.storage);
        StorageBinding storageBinding = new StorageBinding(storageWrapper, signalComponent.schedulerProvider);
        RetryBinding retryBinding = new RetryBinding(storageBinding, signalComponent.retryPolicy);
        BindingChain bindingChain = new BindingChain(rendererTagProvider, retryBinding);
        // chainedBinding, with 4, is added to listThree with addLastChild.
        Provider chainedBinding = ProviderUtil.wrap(new CombinedProvider(bindingChain, mediaConfig, 4));
        // The two counts match the calls that follow. The first is the number of addLastChild
        // calls and the second the number of addFirstChild calls, here 2 and 2. Every
        // ProviderList.newBuilder call in this constructor keeps that pairing, so adding or
        // removing a child means changing the matching count.
        ListenerWrapper listBuilder3 = ProviderList.newBuilder(2, 2);
        listBuilder3.addFirstChild(guardedProvider);
        listBuilder3.addLastChild(combinedSignal);
        listBuilder3.addFirstChild(guardCounter);
        listBuilder3.addLastChild(chainedBinding);
        ProviderList listThree = listBuilder3.build();
        // Wraps listThree. dispatchProvider is its only consumer.
        ListenerSet listenerSet = new ListenerSet(listThree);
        // This factory comes from signalComponent, not from the adSlotFactory constructor
        // argument. The FieldSupplier instances below use that argument, so the two factories may
        // be different objects.
        Provider dispatchProvider = ProviderUtil.wrap(new DispatchProvider(mediaConfig, signalComponent.adSlotFactory, listenerSet, 16));
        // Wrap signalComponent.dispatcher and inspectorData with 10 and 7, for the two measurement
        // keys below.
        ValueProvider dispatcherValue = new ValueProvider(signalComponent.dispatcher, 10);
        ValueProvider inspectorValue = new ValueProvider(signalComponent.inspectorData, 7);
        // Two entries follow, matching the size of 2.
        MapBuilder mapBuilder2 = ProviderMap.newBuilder(2);
        mapBuilder2.put("setAppMeasurementNPA", dispatcherValue);
        mapBuilder2.put("setInspectorServerData", inspectorValue);
        // measurementMap is paired with privacyMap in mapPair.
        ProviderMap measurementMap = mapBuilder2.build();
        // Assigned here because the local rendererProvider, and the rendererChain alias taken from
        // it, read this field below.
        this.rendererProvider = ProviderUtil.wrap(new FactoryHolder(requestFactory, signalComponent.storage, 1));
        // rendererValue, built over the rendererProvider field, is the entry filed below under
        // setCookie.
        ValueProvider rendererValue = new ValueProvider(this.rendererProvider, 11);
        ValueProvider renderInBrowserValue = new ValueProvider(signalComponent.renderInBrowserProvider, 9);
        // getRetryPolicy is called separately for each wrapper. contentUrlProvider goes through
        // ProviderUtil.wrap, while its privacyMap siblings are bare ValueProvider instances, apart
        // from registryConstant.
        ProviderAdapter retryPolicy = SignalComponent.getRetryPolicy(signalComponent);
        Provider contentUrlProvider = ProviderUtil.wrap(new ValueProvider(retryPolicy, 3));
        ProviderAdapter retryPolicy2 = SignalComponent.getRetryPolicy(signalComponent);
        ValueProvider contentVerticalValue = new ValueProvider(retryPolicy2, 4);
        Storage storageValue = SignalComponent.getStorage(signalComponent);
        Provider rendererProvider = this.rendererProvider;
        ValueProvider consentValue = new ValueProvider(storageValue, 8);
        Provider throttleProvider = SignalComponent.getThrottleProvider(signalComponent);
        ValueProvider inspectorGestureValue = new ValueProvider(throttleProvider, 5);
        Provider throttleProvider2 = SignalComponent.getThrottleProvider(signalComponent);
        ValueProvider testModeValue = new ValueProvider(throttleProvider2, 12);
        // Supplies the static registryValue, which is filed below under
        // setPrivacyPreservingApiConsent.
        Provider registryConstant = ConstantProvider.of(ProviderRegistry.registryValue);
        Storage storageValue2 = SignalComponent.getStorage(signalComponent);
        // sessionLockHolder over storage feeds topicsValue here and expiring3 later, so both
        // receive this one object.
        SessionLockHolder sessionLockHolder = new SessionLockHolder(storageValue2);
        ValueProvider topicsValue = new ValueProvider(sessionLockHolder, 6);
        // Nine entries follow, matching the size of 9; keep the two equal when adding a key. The
        // string keys are stored exactly as spelled, so renaming one changes the name its provider
        // is filed under.
        MapBuilder mapBuilder3 = ProviderMap.newBuilder(9);
        mapBuilder3.putProvider("setCookie", rendererValue);
        mapBuilder3.putProvider("setRenderInBrowser", renderInBrowserValue);
        mapBuilder3.putProvider("contentUrlOptedOutSetting", contentUrlProvider);
        mapBuilder3.putProvider("contentVerticalOptedOutSetting", contentVerticalValue);
        mapBuilder3.putProvider("setAppMeasurementConsentConfig", consentValue);
        mapBuilder3.putProvider("setInspectorGesture", inspectorGestureValue);
        mapBuilder3.putProvider("setTestMode", testModeValue);
        mapBuilder3.putProvider("setPrivacyPreservingApiConsent", registryConstant);
        mapBuilder3.putProvider("invokeGetTopicsApiWithRecordObservation", topicsValue);
        ProviderMap privacyMap = mapBuilder3.build();
        // mapPair bundles both maps. ComponentAssembly is its only reader.
        MapPairProvider mapPair = new MapPairProvider(measurementMap, privacyMap);
        Provider measureProvider = SignalComponent.getMeasureProvider(signalComponent);
        Provider cacheProvider = SignalComponent.getCacheProvider(signalComponent);
        Provider windowProvider = SignalComponent.getWindowProvider(signalComponent);
        Provider bindProvider = SignalComponent.getBindProvider(signalComponent);
        // quadProvider groups the measure, cache, window and bind providers. handlerProvider is
        // its only consumer.
        QuadProvider quadProvider = new QuadProvider(measureProvider, cacheProvider, windowProvider, bindProvider);
        // Must be assigned before handlerProvider, which takes it.
        this.loaderProvider = ProviderUtil.wrap(new FactoryHolder(requestFactory, this.configProvider, 0));
        Provider filterSource = SignalComponent.getFilterProvider(signalComponent);
        Provider sessionSource = SignalComponent.getSessionProvider(signalComponent);
        // handlerProvider with 3 takes quadProvider and loaderProvider. interstitialProvider,
        // chainRenderer, stateProvider and router all reuse it.
        Provider handlerProvider = ProviderUtil.wrap(new HandlerProvider(wrapper, filterSource, quadProvider, this.loaderProvider, sessionSource, 3));
        Storage storageValue3 = SignalComponent.getStorage(signalComponent);
        CacheHolder cacheHolder2 = SignalComponent.getCacheHolder(signalComponent);
        // storageCache with 21 feeds componentFactory here and providerGroup later.
        Provider storageCache = ProviderUtil.wrap(new CombinedProvider(storageValue3, cacheHolder2, 21));
        // componentFactory with 4 is the first entry added to listSix with addLastChild.
        ComponentFactory componentFactory = new ComponentFactory(componentHolder, storageCache, 4);
        // lazySettings guards storageChain on the next line and is mapped again as lazyMapped for
        // listFive.
        LazyHolder lazySettings = LazyHolder.of(settingsSource);
        Provider storageGuard = ProviderUtil.wrap(new GuardedProvider(storageChain, lazySettings, 16));
        // bind is applied to the same storageGuard several times in this constructor, with 10 here
        // and then 12, 14, 11, 9 and 13. measurementProvider, consentProvider, testModeProvider
        // and the list entries built this way all sit over one storageGuard.
        Provider bound = CoordinatorUtils.bind(storageGuard, mediaConfig, 10);
        Provider keyProvider = SignalComponent.getKeyProvider(signalComponent);
        // pipelineGuard with 17 guards the pipeline by signalComponent's key provider.
        Provider pipelineGuard = ProviderUtil.wrap(new GuardedProvider(pipelineProvider, keyProvider, 17));
        Provider bindProvider2 = SignalComponent.getBindProvider(signalComponent);
        CacheHolder cacheHolder3 = SignalComponent.getCacheHolder(signalComponent);
        // dispatch2 with 1 is built over signalScoped, a bind provider and a cache holder.
        Provider dispatch2 = ProviderUtil.wrap(new DispatchProvider(signalScoped, bindProvider2, cacheHolder3, 1));
        // The same pipelineGuard and dispatch2 are combined again, with 24 for listSeven and 26
        // for privacyProvider.
        Provider combined2 = CoordinatorUtils.combine(pipelineGuard, mediaConfig, dispatch2, 25);
        // guardCounter2 with 1 and adSlotTimer with 5 are the two entries added to listSix with
        // addFirstChild.
        CountingProvider guardCounter2 = new CountingProvider(guardedSource, 1);
        FieldSupplier adSlotTimer = new FieldSupplier(adSlotFactory, 5);
        Provider throttleProvider3 = SignalComponent.getThrottleProvider(signalComponent);
        // Must be assigned before viewGuard and, later, viewMedia, which both read it.
        this.viewProvider = ProviderUtil.wrap(new TransformProvider(throttleProvider3, configHolder, this.configProvider, 29));
        // viewGuard is left unwrapped, as is its sibling viewMedia, with 23, in listSeven.
        GuardedProvider viewGuard = new GuardedProvider(this.viewProvider, mediaConfig, 24);
        // rendererChain is the field rendererProvider under another name. Many of the providers
        // below receive it.
        Provider rendererChain = rendererProvider;
        // filterWrapper, later also named filterWrapperRef, wraps rendererChain. filterGuard,
        // dispatchFilter and componentSetup take it.
        FilterProvider filterWrapper = new FilterProvider(rendererChain);
        Provider viewProvider = this.viewProvider;
        // filterGuard with 29 guards rendererChain by a filter built from rendererChain itself, so
        // both of its inputs come from the same renderer provider.
        Provider filterGuard = ProviderUtil.wrap(new GuardedProvider(rendererChain, filterWrapper, 29));
        Provider configProvider = this.configProvider;
        // dispatchGuard with 27 feeds only componentSetup. dispatchProvider itself also goes
        // directly to componentSetup, selectorWrap, rendererFactory, router, requestChain,
        // sessionChain and ComponentAssembly.
        Provider dispatchGuard = ProviderUtil.wrap(new GuardedProvider(dispatchProvider, rendererChain, 27));
        MappedProvider mediaMapped = new MappedProvider(mediaConfig, 2);
        Provider loopProvider = SignalComponent.getLoopProvider(signalComponent);
        // loopCombined with 13 becomes the single addFirstChild entry of listFive.
        CombinedProvider loopCombined = new CombinedProvider(mediaMapped, loopProvider, 13);
        Provider filterSource2 = SignalComponent.getFilterProvider(signalComponent);
        CacheHolder cacheHolder4 = SignalComponent.getCacheHolder(signalComponent);
        Provider cacheTransform = ProviderUtil.wrap(new TransformProvider(filterSource2, cacheHolder4, configHolder, 11));
        // filteredPair with 8 pairs a freshly fetched filter provider with cacheTransform. It
        // feeds sessionSource2, providerGroup and, as filteredPairRef, every EventProvider in this
        // constructor.
        Provider filteredPair = CoordinatorUtils.pair(SignalComponent.getFilterProvider(signalComponent), cacheTransform, 8);
        // sessionSource2 feeds providerGroup and interstitialProvider.
        SessionSource sessionSource2 = new SessionSource(filteredPair);
        Storage storageValue4 = SignalComponent.getStorage(signalComponent);
        Provider tokenSource = SignalComponent.getTokenProvider(signalComponent);
        Provider monitorProvider = SignalComponent.getMonitorProvider(signalComponent);
        Provider loaderProvider = this.loaderProvider;
        // providerGroup with 5 gathers storage, session, token, filteredPair, storageCache,
        // configHolder, the pipeline and a monitor provider. It is the first addLastChild entry of
        // listFive.
        ProviderGroup providerGroup = new ProviderGroup(storageValue4, sessionSource2, tokenSource, filteredPair, storageCache, configHolder, pipelineProvider, monitorProvider, 5);
        Provider specProvider = SignalComponent.getSpecProvider(signalComponent);
        Storage storageValue5 = SignalComponent.getStorage(signalComponent);
        Provider fetchProvider = SignalComponent.getFetchProvider(signalComponent);
        SelectorProvider selector1 = new SelectorProvider(specProvider, configHolder, storageValue5, fetchProvider, 18);
        Provider filterSource3 = SignalComponent.getFilterProvider(signalComponent);
        CombinedProvider filterCombined = new CombinedProvider(filterSource3, configHolder, 7);
        ListenerWrapper listBuilder4 = ProviderList.newBuilder(1, 0);
        listBuilder4.addLastChild(defaultKey);
        // listFour holds defaultKey alone. Both dispatchCfg and listScoped take it.
        ProviderList listFour = listBuilder4.build();
        Storage storageValue6 = SignalComponent.getStorage(signalComponent);
        // mediaSource is mediaConfig, which is the static MediaSettings.mediaConfig. Every use of
        // either name below refers to that one object.
        MediaConfig mediaSource = mediaConfig;
        DispatchProvider dispatchCfg = new DispatchProvider(mediaSource, storageValue6, listFour, 9);
        Provider gateProvider = SignalComponent.getGateProvider(signalComponent);
        Provider poolProvider = SignalComponent.getPoolProvider(signalComponent);
        Provider decodeProvider = SignalComponent.getDecodeProvider(signalComponent);
        // selector2 with 19 draws the gate, pool and decode providers from signalComponent.
        SelectorProvider selector2 = new SelectorProvider(mediaSource, gateProvider, poolProvider, decodeProvider, 19);
        CombinedProvider rendererCombined = new CombinedProvider(rendererChain, mediaSource, 15);
        ScopedProvider listScoped = new ScopedProvider(listFour, 29);
        RequestSource requestSource = new RequestSource(requestFactory);
        // requestMapped maps a RequestSource built directly from requestFactory.
        MappedProvider requestMapped = new MappedProvider(requestSource, 7);
        Storage storageValue7 = SignalComponent.getStorage(signalComponent);
        CombinedProvider storageMedia = new CombinedProvider(storageValue7, mediaSource, 14);
        Storage storageValue8 = SignalComponent.getStorage(signalComponent);
        FilterProvider filterWrapperRef = filterWrapper;
        // dispatchFilter with 10 takes filterWrapper and filterGuard, which both come from
        // rendererChain.
        DispatchProvider dispatchFilter = new DispatchProvider(filterWrapperRef, filterGuard, storageValue8, 10);
        MappedProvider lazyMapped = new MappedProvider(lazySettings, 8);
        PrefsStore prefsStore2 = SignalComponent.getPrefsStore(signalComponent);
        CacheHolder cacheHolder5 = SignalComponent.getCacheHolder(signalComponent);
        SelectorProvider selector3 = new SelectorProvider(mediaSource, configHolder, prefsStore2, cacheHolder5, 20);
        Storage storageValue9 = SignalComponent.getStorage(signalComponent);
        CombinedProvider combinedStore = new CombinedProvider(mediaSource, storageValue9, 10);
        Provider taskProvider = SignalComponent.getTaskProvider(signalComponent);
        Storage storageValue10 = SignalComponent.getStorage(signalComponent);
        // taskDispatch is wrapped first, and taskCombined then adds mediaSource with 8.
        Provider taskDispatch = ProviderUtil.wrap(new DispatchProvider(taskProvider, storageValue10, mediaSource, 0));
        CombinedProvider taskCombined = new CombinedProvider(taskDispatch, mediaSource, 8);
        Storage storageValue11 = SignalComponent.getStorage(signalComponent);
        PrefsStore prefsStore3 = SignalComponent.getPrefsStore(signalComponent);
        ClientFactory clientFactory = SignalComponent.getClientFactory(signalComponent);
        SelectorProvider selector4 = new SelectorProvider(mediaSource, storageValue11, prefsStore3, clientFactory, 26);
        Storage storageValue12 = SignalComponent.getStorage(signalComponent);
        CombinedProvider combinedStorage2 = new CombinedProvider(mediaSource, storageValue12, 20);
        MappedProvider mappedMedia = new MappedProvider(mediaSource, 5);
        Provider guardProvider = SignalComponent.getGuardProvider(signalComponent);
        Storage storageValue13 = SignalComponent.getStorage(signalComponent);
        DispatchProvider dispatchGuard2 = new DispatchProvider(guardProvider, mediaSource, storageValue13, 11);
        MappedProvider mappedMedia2 = new MappedProvider(mediaSource, 4);
        Provider storageProvider = SignalComponent.getStorageProvider(signalComponent);
        MappedProvider mappedStorage = new MappedProvider(storageProvider, 6);
        Provider fetchProvider2 = SignalComponent.getFetchProvider(signalComponent);
        CombinedProvider combinedFetch = new CombinedProvider(mediaSource, fetchProvider2, 9);
        Provider gateProvider2 = SignalComponent.getGateProvider(signalComponent);
        // scopedGate is shared by bundle1 here and by composite later.
        Provider scopedGate = ProviderUtil.wrap(new ScopedProvider(gateProvider2, 25));
        Provider loopProvider2 = SignalComponent.getLoopProvider(signalComponent);
        Provider signalSource = SignalComponent.getSignalProvider(signalComponent);
        Provider gateProvider3 = SignalComponent.getGateProvider(signalComponent);
        Provider featureProvider = SignalComponent.getFeatureProvider(signalComponent);
        BundleProvider bundleProvider;
        BundleProvider bundle1;
        // bundleProvider and bundle1 name the same object. bundle1, with 2, is the name added to
        // listFive.
        bundle1 = bundleProvider = new BundleProvider(mediaSource, loopProvider2, defaultKey, signalSource,
                rendererChain, configHolder, scopedGate, gateProvider3, featureProvider, 2);
        Storage storageValue14 = SignalComponent.getStorage(signalComponent);
        CombinedProvider combinedStorage3 = new CombinedProvider(mediaSource, storageValue14, 19);
        LazyHolder lazyFallback = LazyHolder.of(fallbackSettings);
        // mappedFallback with 1 carries fallbackSettings into listFive. It is that argument's only
        // route into the graph.
        MappedProvider mappedFallback = new MappedProvider(lazyFallback, 1);
        // signalConfig with 18 joins signalProvider and configProvider.
        CombinedProvider signalConfig = new CombinedProvider(signalProvider, configProvider, 18);
        Provider policyProvider = SignalComponent.getPolicyProvider(signalComponent);
        SelectorProvider selector5 = new SelectorProvider(mediaSource, policyProvider, configHolder, defaultKey, 22);
        Provider throttle4 = SignalComponent.getThrottleProvider(signalComponent);
        CombinedProvider combined10 = new CombinedProvider(mediaSource, throttle4, 17);
        Provider loop3 = SignalComponent.getLoopProvider(signalComponent);
        LazyHolder fetchState = SignalComponent.getFetchState(signalComponent);
        ExpiringProvider expiring;
        // expiring with 7 takes loop, defaultKey, rendererChain, configHolder and fetchState.
        expiring = new ExpiringProvider(mediaSource, loop3, defaultKey, rendererChain, configHolder, fetchState, 7);
        ConfigHolder configRef;
        // configRef is set inside this call and from here on stands for the field configHolder.
        CombinedProvider combinedConfig = new CombinedProvider(mediaSource, configRef = configHolder, 16);
        Storage storageValue15 = SignalComponent.getStorage(signalComponent);
        Provider fetchProvider3 = SignalComponent.getFetchProvider(signalComponent);
        Provider loop4 = SignalComponent.getLoopProvider(signalComponent);
        SelectorProvider selector6 = new SelectorProvider(storageValue15, fetchProvider3, loop4, mediaSource, 21);
        Provider signalStore = SignalComponent.getSignalStore(signalComponent);
        // dispatch3 with 8 joins mediaSource, configRef and signalStore.
        DispatchProvider dispatch3 = new DispatchProvider(mediaSource, configRef, signalStore, 8);
        Storage storageValue16 = SignalComponent.getStorage(signalComponent);
        ScopedProvider scoped = new ScopedProvider(storageValue16, 28);
        Storage storageValue17 = SignalComponent.getStorage(signalComponent);
        PrefsStore prefsStore4 = SignalComponent.getPrefsStore(signalComponent);
        SelectorProvider selector7;
        // selector7 and selector8 are one object. selector8 is the name added to listFive.
        SelectorProvider selector8 = selector7 = new SelectorProvider(storageValue17, mediaSource, configRef, prefsStore4, 25);
        MappedProvider mappedMedia3 = new MappedProvider(mediaSource, 0);
        ProviderAdapter retryPolicy3 = SignalComponent.getRetryPolicy(signalComponent);
        Storage storageValue18 = SignalComponent.getStorage(signalComponent);
        Provider loop5 = SignalComponent.getLoopProvider(signalComponent);
        ExpiringProvider expiring2;
        // expiring2 and expiring3 are one object with 8, reusing sessionLockHolder from the topics
        // entry. expiring3 is the last entry of listFive.
        ExpiringProvider expiring3 = expiring2 = new ExpiringProvider(retryPolicy3, storageValue18,
                mediaSource, loop5, sessionLockHolder, configRef, 8);
        // Thirty-seven addLastChild calls and one addFirstChild call follow, which matches the
        // counts 37 and 1. Keep both counts in step when entries change.
        ListenerWrapper listBuilder5 = ProviderList.newBuilder(37, 1);
        listBuilder5.addFirstChild(loopCombined);
        listBuilder5.addLastChild(providerGroup);
        listBuilder5.addLastChild(selector1);
        listBuilder5.addLastChild(filterCombined);
        listBuilder5.addLastChild(dispatchCfg);
        listBuilder5.addLastChild(selector2);
        listBuilder5.addLastChild(rendererCombined);
        listBuilder5.addLastChild(listScoped);
        listBuilder5.addLastChild(requestMapped);
        listBuilder5.addLastChild(storageMedia);
        listBuilder5.addLastChild(dispatchFilter);
        listBuilder5.addLastChild(lazyMapped);
        listBuilder5.addLastChild(selector3);
        listBuilder5.addLastChild(combinedStore);
        listBuilder5.addLastChild(taskCombined);
        listBuilder5.addLastChild(selector4);
        // This entry and the filter gate two lines down are fetched inline from signalComponent
        // rather than built or wrapped first.
        listBuilder5.addLastChild(SignalComponent.getSpecProvider(signalComponent));
        listBuilder5.addLastChild(combinedStorage2);
        listBuilder5.addLastChild(SignalComponent.getFilterGate(signalComponent));
        listBuilder5.addLastChild(mappedMedia);
        listBuilder5.addLastChild(dispatchGuard2);
        listBuilder5.addLastChild(mappedMedia2);
        listBuilder5.addLastChild(mappedStorage);
        listBuilder5.addLastChild(combinedFetch);
        listBuilder5.addLastChild(bundle1);
        listBuilder5.addLastChild(combinedStorage3);
        listBuilder5.addLastChild(mappedFallback);
        listBuilder5.addLastChild(signalConfig);
        listBuilder5.addLastChild(selector5);
        listBuilder5.addLastChild(combined10);
        listBuilder5.addLastChild(expiring);
        listBuilder5.addLastChild(combinedConfig);
        listBuilder5.addLastChild(selector6);
        listBuilder5.addLastChild(dispatch3);
        listBuilder5.addLastChild(scoped);
        listBuilder5.addLastChild(selector8);
        listBuilder5.addLastChild(mappedMedia3);
        listBuilder5.addLastChild(expiring3);
        // listFive is read only by dispatchState.
        ProviderList listFive = listBuilder5.build();
        Storage storageValue19 = SignalComponent.getStorage(signalComponent);
        Provider windowProvider2 = SignalComponent.getWindowProvider(signalComponent);
        // Combines storage, listFive, contextProvider and a window provider. componentSetup is its
        // only consumer.
        DispatchState dispatchState = new DispatchState(storageValue19, listFive, contextProvider, windowProvider2);
        Provider filterSource4 = SignalComponent.getFilterProvider(signalComponent);
        Provider monitorProvider2 = SignalComponent.getMonitorProvider(signalComponent);
        // selectorRaw is wrapped once and shared by valueWrap with 19 and gestureProvider with 18.
        Provider selectorRaw = ProviderUtil.wrap(new SelectorProvider(filterSource4, monitorProvider2, configRef, configProvider, 5));
        Provider valueWrap = ProviderUtil.wrap(new ValueProvider(selectorRaw, 19));
        ListenerWrapper listBuilder6 = ProviderList.newBuilder(0, 1);
        listBuilder6.addFirstChild(valueWrap);
        // limited applies limit with 3 to a list holding only valueWrap. componentSetup takes it.
        Provider limited = CoordinatorUtils.limit(listBuilder6.build(), 3);
        PrefsStore prefsStore5 = SignalComponent.getPrefsStore(signalComponent);
        ProviderAdapter retryPolicy4 = SignalComponent.getRetryPolicy(signalComponent);
        // Gathers the dispatch, filter, storageFactory, retry, signal, dispatchState, config and
        // limited nodes. Both routeFactory and ComponentAssembly take it.
        ComponentSetup componentSetup = new ComponentSetup(dispatchProvider, prefsStore5, filterWrapperRef,
                storageFactory, filterGuard, dispatchGuard, retryPolicy4, signalProvider, dispatchState, configRef, limited);
        Storage storageValue20 = SignalComponent.getStorage(signalComponent);
        ProviderAdapter retryPolicy5 = SignalComponent.getRetryPolicy(signalComponent);
        // routeFactory reuses storageBinding from the binding chain, so that binding sits under
        // both listThree and the route branch.
        RouteFactory routeFactory = new RouteFactory(storageValue20, componentSetup, rendererTagProvider, storageBinding, retryPolicy5);
        ProviderAdapter retryPolicy6 = SignalComponent.getRetryPolicy(signalComponent);
        // routeCombined with 5 is shared by routeMediaCombined with 2 and topicsProvider with 3.
        Provider routeCombined = ProviderUtil.wrap(new CombinedProvider(routeFactory, retryPolicy6, 5));
        Provider routeMediaCombined = ProviderUtil.wrap(new CombinedProvider(routeCombined, mediaSource, 2));
        ListenerWrapper listBuilder7 = ProviderList.newBuilder(5, 2);
        listBuilder7.addLastChild(componentFactory);
        listBuilder7.addLastChild(bound);
        listBuilder7.addLastChild(combined2);
        listBuilder7.addFirstChild(guardCounter2);
        listBuilder7.addFirstChild(adSlotTimer);
        listBuilder7.addLastChild(viewGuard);
        listBuilder7.addLastChild(routeMediaCombined);
        // listSix feeds only sessionProvider.
        ProviderList listSix = listBuilder7.build();
        // Assigned here so the local copy further down can read it. It uses the same adSlotFactory
        // argument as the FieldSupplier entries inside listSix.
        this.sessionProvider = ProviderUtil.wrap(new ComponentFactory(adSlotFactory, listSix, 1));
        // clientSource, built from requestFactory, and the wrapped static defaultProvider are both
        // arguments of interstitialProvider.
        ClientSource clientSource = new ClientSource(requestFactory);
        Provider defaultProviderWrap = ProviderUtil.wrap(PlatformDefaults.defaultProvider);
        PrefsStore prefsStore6 = SignalComponent.getPrefsStore(signalComponent);
        Provider tokenProvider2 = SignalComponent.getTokenProvider(signalComponent);
        Provider filterSource5 = SignalComponent.getFilterProvider(signalComponent);
        Provider taskProvider2 = SignalComponent.getTaskProvider(signalComponent);
        this.interstitialProvider = ProviderUtil.wrap(new BundleProvider(handlerProvider, prefsStore6, sessionSource2, tokenProvider2, rendererChain, clientSource, defaultProviderWrap, filterSource5, taskProvider2, 3));
        // This hands the component out while the constructor is still running. tokenProvider,
        // serviceProvider and every slot field below are still null at this point, so nothing
        // reached through lazySelf may read them until construction has finished.
        LazyHolder lazySelf = LazyHolder.ofInstance(this);
        // lazySelf reaches configResolver here, and dispatch4 and providerGroup2 below. Those
        // three nodes are the ones that hold the component itself.
        ConfigResolver configResolver = new ConfigResolver(rendererChain, lazySelf);
        Provider gateProvider4 = SignalComponent.getGateProvider(signalComponent);
        // composite joins scopedGate with another gate provider.
        CompositeProvider composite = new CompositeProvider(scopedGate, gateProvider4);
        Provider configSource = SignalComponent.getConfigProvider(signalComponent);
        // selectorWrap with 1 becomes the RtbRendererAppOpenInterstitial entry.
        SelectorProvider selectorWrap = new SelectorProvider(dispatchProvider, configSource, configResolver, composite, 1);
        Storage storageValue21 = SignalComponent.getStorage(signalComponent);
        Provider loop6 = SignalComponent.getLoopProvider(signalComponent);
        GateHandle gateOne = SignalComponent.getGateOne(signalComponent);
        // Must be assigned before resourceRouter, which takes this.tokenProvider.
        this.tokenProvider = ProviderUtil.wrap(new SelectorProvider(storageValue21, loop6, gateOne, contextProvider, 0));
        TimerSource timerSource = SignalComponent.getTimerProvider(signalComponent);
        // timerValue with 20 wraps the timer source for resourceRouter.
        ValueProvider timerValue = new ValueProvider(timerSource, 20);
        ResourceKey keyTag = TagConstants.keyTag;
        Provider taskProvider3 = SignalComponent.getTaskProvider(signalComponent);
        PrefsStore prefsStore7 = SignalComponent.getPrefsStore(signalComponent);
        GateHandle monitorGate = SignalComponent.getMonitorGate(signalComponent);
        Provider requestProvider = SignalComponent.getRequestProvider(signalComponent);
        Provider loaderSource = SignalComponent.getLoaderProvider(signalComponent);
        // resourceRouter with 1 takes keyTag, rendererChain, storageChain, tokenProvider and the
        // request and loader providers. providerGroup2 is its only consumer.
        Provider resourceRouter = ProviderUtil.wrap(new ResourceRouter(keyTag, rendererChain, taskProvider3, this.tokenProvider, prefsStore7, monitorGate, storageChain, timerValue, requestProvider, loaderSource, 1));
        Provider coreProvider2 = SignalComponent.getCoreProvider(signalComponent);
        PrefsStore prefsStore8 = SignalComponent.getPrefsStore(signalComponent);
        ResourceKey registryKey = ProviderRegistry.registryKey;
        Provider requestProvider2 = SignalComponent.getRequestProvider(signalComponent);
        // Local copies of the two fields assigned above, read by stateProvider and router below.
        Provider interstitialProvider = this.interstitialProvider;
        Provider sessionProvider = this.sessionProvider;
        ProviderGroup providerGroup2;
        // providerGroup2 with 2 becomes the FirstPartyRendererAppOpenInterstitial entry.
        providerGroup2 = new ProviderGroup(lazySelf, rendererChain, coreProvider2,
                resourceRouter, configRef, prefsStore8, registryKey, requestProvider2, 2);
        RendererGroup rendererGroup = new RendererGroup(requestFactory);
        SlotRenderer slotRenderer = new SlotRenderer(adSlotFactory);
        LazyHolder fetchState2 = SignalComponent.getFetchState(signalComponent);
        // chainRenderer with 11, over fetchState, rendererGroup, slotRenderer, handlerProvider and
        // loaderProvider, becomes the RecursiveRendererAppOpenInterstitial entry.
        ChainedProvider chainRenderer = new ChainedProvider(fetchState2, rendererGroup, slotRenderer,
                handlerProvider, loaderProvider, 11);
        DispatchProvider dispatch4 = new DispatchProvider(rendererChain, lazySelf, mediaSource, 2);
        Provider configSource2 = SignalComponent.getConfigProvider(signalComponent);
        Provider limitProvider = SignalComponent.getLimitProvider(signalComponent);
        // rendererFactory becomes the ThirdPartyRendererAppOpenInterstitial entry. The dispatch4
        // inside it holds lazySelf.
        RendererFactory rendererFactory = new RendererFactory(dispatchProvider, configSource2, limitProvider, dispatch4);
        // Four renderer entries follow, matching the size of 4. The keys differ only in their
        // prefix, and all end in AppOpenInterstitial.
        MapBuilder mapBuilder4 = ProviderMap.newBuilder(4);
        mapBuilder4.putProvider("RtbRendererAppOpenInterstitial", selectorWrap);
        mapBuilder4.putProvider("FirstPartyRendererAppOpenInterstitial", providerGroup2);
        mapBuilder4.putProvider("RecursiveRendererAppOpenInterstitial", chainRenderer);
        mapBuilder4.putProvider("ThirdPartyRendererAppOpenInterstitial", rendererFactory);
        ProviderMap rendererMap = mapBuilder4.build();
        // rendererValue2 with 16 wraps the four-entry renderer map.
        Provider rendererValue2 = ProviderUtil.wrap(new ValueProvider(rendererMap, 16));
        Provider loopProvider4 = SignalComponent.getLoopProvider(signalComponent);
        // stateProvider and router both receive the same rendererValue2, handlerProvider and
        // interstitialProvider.
        StateProvider stateProvider = new StateProvider(loopProvider4, rendererValue2, handlerProvider, interstitialProvider);
        Storage storageValue22 = SignalComponent.getStorage(signalComponent);
        Provider sessionSource3 = SignalComponent.getSessionProvider(signalComponent);
        Provider loop7 = SignalComponent.getLoopProvider(signalComponent);
        // Gathers the dispatch, handler, session, interstitial, renderer map, loader, context and
        // stateProvider nodes. ComponentAssembly is its only consumer.
        RouterProvider router = new RouterProvider(storageValue22, dispatchProvider, handlerProvider, sessionProvider, interstitialProvider, sessionSource3, rendererValue2, loop7, loaderProvider, contextProvider, stateProvider);
        Provider filteredPairRef = filteredPair;
        // eventPair with 5 and bound2 with 12 form the two-entry list that limit with 2 turns into
        // limited2 for ComponentAssembly.
        EventProvider eventPair = new EventProvider(filteredPairRef, 5);
        Provider bound2 = CoordinatorUtils.bind(storageGuard, mediaSource, 12);
        ListenerWrapper listBuilder8 = ProviderList.newBuilder(2, 0);
        listBuilder8.addLastChild(eventPair);
        listBuilder8.addLastChild(bound2);
        Provider limited2 = CoordinatorUtils.limit(listBuilder8.build(), 2);
        // This holder is built around null and handed to ComponentAssembly as it is.
        LazyHolder lazyNull = LazyHolder.of(null);
        Storage storageValue23 = SignalComponent.getStorage(signalComponent);
        VersionHolder versionHolder = new VersionHolder(storageValue23);
        Delegate delegateSource = SignalComponent.getDelegateProvider(signalComponent);
        // lookupHolder is shared by providerGroup3 and resolver2.
        LookupHolder lookupHolder = new LookupHolder(delegateSource);
        Storage storageValue24 = SignalComponent.getStorage(signalComponent);
        ResourceKey presenterKey = PresenterConfig.presenterKey;
        SessionHolder sessionHolder = SignalComponent.getSessionHolder(signalComponent);
        Provider dispatchProvider2 = SignalComponent.getDispatchProvider(signalComponent);
        ResourceKey presenterView = PresenterHelper.presenterView;
        Provider clockProvider = SignalComponent.getClockProvider(signalComponent);
        // providerGroup3 with 1 collects storage, media, the presenter key and view, a session
        // holder, lookupHolder, a dispatch provider and a clock.
        ProviderGroup providerGroup3 = new ProviderGroup(storageValue24, mediaSource, presenterKey, sessionHolder, lookupHolder, dispatchProvider2, presenterView, clockProvider, 1);
        Provider clockProvider2 = SignalComponent.getClockProvider(signalComponent);
        Storage storageValue25 = SignalComponent.getStorage(signalComponent);
        PrefsStore prefsStore9 = SignalComponent.getPrefsStore(signalComponent);
        // groupProvider adds versionHolder, a clock, storage and prefs. ComponentAssembly takes
        // it.
        GroupProvider groupProvider = new GroupProvider(versionHolder, providerGroup3, clockProvider2, storageValue25, prefsStore9);
        // providerGroup3 is shared by groupProvider and dispatchResolver.
        DispatchHolder dispatchHolder = new DispatchHolder(rendererChain);
        DispatchResolver dispatchResolver = new DispatchResolver(dispatchHolder, providerGroup3);
        Storage storageValue26 = SignalComponent.getStorage(signalComponent);
        Provider loop8 = SignalComponent.getLoopProvider(signalComponent);
        ResolverProvider resolverProvider;
        // resolverProvider with 2 becomes the single Network entry of networkMap.
        resolverProvider = new ResolverProvider(storageValue26, configRef, dispatchResolver,
                mediaSource, loop8, rendererTagProvider, contextProvider, 2);
        // networkMap holds a single entry, keyed "Network".
        MapBuilder networkBuilder = NetworkMap.newBuilder();
        networkBuilder.put("Network", resolverProvider);
        NetworkMap networkMap = networkBuilder.buildNetwork();
        // eventPair2 with 4, bound3 with 14, componentWrap and combined11 are the first four
        // addLastChild entries of listSeven.
        EventProvider eventPair2 = new EventProvider(filteredPairRef, 4);
        Provider bound3 = CoordinatorUtils.bind(storageGuard, mediaSource, 14);
        Storage storageValue27 = SignalComponent.getStorage(signalComponent);
        PrefsStore prefsStore10 = SignalComponent.getPrefsStore(signalComponent);
        ProviderAdapter retryPolicy7 = SignalComponent.getRetryPolicy(signalComponent);
        Provider poolProvider2 = SignalComponent.getPoolProvider(signalComponent);
        Provider clockProvider3 = SignalComponent.getClockProvider(signalComponent);
        // expiringWrap with 1 feeds componentWrap, the node that carries otherComponentHolder.
        Provider expiringWrap = ProviderUtil.wrap(new ExpiringProvider(storageValue27, configRef, prefsStore10, retryPolicy7, poolProvider2, clockProvider3, 1));
        Provider componentWrap = ProviderUtil.wrap(new ComponentFactory(otherComponentHolder, expiringWrap, 0));
        Provider combined11 = CoordinatorUtils.combine(pipelineGuard, mediaSource, dispatch2, 24);
        CountingProvider guardCounter3 = new CountingProvider(guardedSource, 4);
        FieldSupplier adSlotTimer2 = new FieldSupplier(adSlotFactory, 14);
        GuardedProvider viewMedia = new GuardedProvider(viewProvider, mediaSource, 23);
        Storage storageValue28 = SignalComponent.getStorage(signalComponent);
        Provider guardProvider2 = SignalComponent.getGuardProvider(signalComponent);
        // wrapperState joins storage and a guard provider. wrapperGuard, with 28, is the last
        // entry of listSeven.
        WrapperState wrapperState = new WrapperState(storageValue28, guardProvider2);
        Provider wrapperGuard = ProviderUtil.wrap(new GuardedProvider(wrapperState, mediaSource, 28));
        ListenerWrapper listBuilder9 = ProviderList.newBuilder(6, 2);
        listBuilder9.addLastChild(eventPair2);
        listBuilder9.addLastChild(bound3);
        listBuilder9.addLastChild(componentWrap);
        listBuilder9.addLastChild(combined11);
        listBuilder9.addFirstChild(guardCounter3);
        listBuilder9.addFirstChild(adSlotTimer2);
        listBuilder9.addLastChild(viewMedia);
        listBuilder9.addLastChild(wrapperGuard);
        ProviderList listSeven = listBuilder9.build();
        // providerArray is shared by networkResolver and sessionChain.
        ProviderArray providerArray = new ProviderArray(listSeven);
        NetworkResolver networkResolver;
        // Pairs networkMap with providerArray. ComponentAssembly takes the result.
        networkResolver = new NetworkResolver(networkMap, providerArray);
        Storage storageValue29 = SignalComponent.getStorage(signalComponent);
        Provider loop9 = SignalComponent.getLoopProvider(signalComponent);
        RequestHolder requestHolder = new RequestHolder(storageValue29, loop9);
        RequestWrapper requestWrapper = new RequestWrapper(requestHolder);
        // requestChain nests storage and loop in RequestHolder, wraps that in RequestWrapper and
        // pairs it with dispatchProvider.
        RequestChain requestChain = new RequestChain(requestWrapper, dispatchProvider);
        Storage storageValue30 = SignalComponent.getStorage(signalComponent);
        Provider loop10 = SignalComponent.getLoopProvider(signalComponent);
        ErrorHolder errorHolder = new ErrorHolder(storageValue30, loop10);
        Storage storageValue31 = SignalComponent.getStorage(signalComponent);
        Listener listenerOne = SignalComponent.getListenerOne(signalComponent);
        Listener listenerTwo = SignalComponent.getListenerTwo(signalComponent);
        ResolverProvider resolver2 = new ResolverProvider(storageValue31, listenerOne, listenerTwo, presenterView, lookupHolder, mediaSource, presenterKey, 3);
        // errorChain pairs errorHolder with resolver2, whose inputs include the two
        // signalComponent listeners and the shared lookupHolder.
        ErrorChain errorChain = new ErrorChain(errorHolder, resolver2);
        PrefsStore prefsStore11 = SignalComponent.getPrefsStore(signalComponent);
        Provider clockProvider4 = SignalComponent.getClockProvider(signalComponent);
        Storage storageValue32 = SignalComponent.getStorage(signalComponent);
        SessionChain sessionChain;
        // sessionChain adds errorChain, dispatchProvider, config, prefs, a clock, contextProvider
        // and storage around providerArray.
        sessionChain = new SessionChain(providerArray, errorChain, dispatchProvider, configRef, prefsStore11, clockProvider4, contextProvider, storageValue32);
        // Built last among the large providers, because ComponentAssembly takes most of the pieces
        // assembled above. getServiceRegistry reads this field.
        this.serviceProvider = ProviderUtil.wrap(new ComponentAssembly(requestBuilder, configRef, dispatchProvider, mapPair, router, limited2, lazyNull, groupProvider, componentSetup, networkResolver, loaderProvider, requestChain, sessionChain));
        // The remaining slot fields come from three sources: CountingProvider over guardedSource,
        // FieldSupplier over the adSlotFactory argument, and EventProvider over filteredPair. Only
        // the integer differs between instances. Across the whole constructor no two instances of
        // the same kind share an integer: CountingProvider uses 0 to 8 once each, EventProvider
        // uses 0 to 5 once each, and FieldSupplier uses 0 to 19 apart from 10 and 12.
        this.slotCounter = new CountingProvider(guardedSource, 2);
        this.slotTimer = new FieldSupplier(adSlotFactory, 0);
        this.slotTracker = new EventProvider(filteredPairRef, 1);
        this.slotCounterB = new CountingProvider(guardedSource, 0);
        this.slotTimerB = new FieldSupplier(adSlotFactory, 8);
        this.eventBridge = new EventBridge(requestFactory);
        this.eventSender = new EventProvider(filteredPairRef, 2);
        // The three bind fields use 11, 9 and 13, so no two of them share an integer with bound,
        // bound2 or bound3.
        this.measurementProvider = CoordinatorUtils.bind(storageGuard, mediaSource, 11);
        this.slotCounterC = new CountingProvider(guardedSource, 7);
        this.slotTimerC = new FieldSupplier(adSlotFactory, 7);
        this.slotTimerD = new FieldSupplier(adSlotFactory, 13);
        this.slotTrackerC = new EventProvider(filteredPairRef, 0);
        this.consentProvider = CoordinatorUtils.bind(storageGuard, mediaSource, 9);
        this.slotCounterD = new CountingProvider(guardedSource, 6);
        this.slotTimerE = new FieldSupplier(adSlotFactory, 4);
        this.slotTimerF = new FieldSupplier(adSlotFactory, 17);
        this.slotTimerG = new FieldSupplier(adSlotFactory, 19);
        this.slotTimerH = new FieldSupplier(adSlotFactory, 16);
        this.inspectorProvider = ProviderUtil.wrap(new EventProvider(filteredPairRef, 3));
        // Built over the same selectorRaw as valueWrap, so this field and componentSetup's limited
        // list reach one SelectorProvider.
        this.gestureProvider = ProviderUtil.wrap(new ValueProvider(selectorRaw, 18));
        this.testModeProvider = CoordinatorUtils.bind(storageGuard, mediaSource, 13);
        this.privacyProvider = CoordinatorUtils.combine(pipelineGuard, mediaSource, dispatch2, 26);
        this.slotCounterE = new CountingProvider(guardedSource, 3);
        this.slotTimerI = new FieldSupplier(adSlotFactory, 9);
        this.slotTimerJ = new FieldSupplier(adSlotFactory, 1);
        this.topicsProvider = ProviderUtil.wrap(new CombinedProvider(routeCombined, mediaSource, 3));
        // guardCounter4 with 5 and adSlotTimer3 with 15 exist only as entries of
        // observerProvider's list.
        CountingProvider guardCounter4 = new CountingProvider(guardedSource, 5);
        FieldSupplier adSlotTimer3 = new FieldSupplier(adSlotFactory, 15);
        ListenerWrapper listBuilder10 = ProviderList.newBuilder(0, 2);
        listBuilder10.addFirstChild(guardCounter4);
        listBuilder10.addFirstChild(adSlotTimer3);
        // The limited list holds only guardCounter4 and adSlotTimer3, both added as first
        // children.
        this.observerProvider = CoordinatorUtils.limit(listBuilder10.build(), 1);
        this.slotTimerK = new FieldSupplier(adSlotFactory, 2);
        this.holder = new SimpleHolder();
        this.slotTimerL = new FieldSupplier(adSlotFactory, 6);
        // adSlotTimer4 with 11 exists only inside optOutProvider's list.
        FieldSupplier adSlotTimer4 = new FieldSupplier(adSlotFactory, 11);
        ListenerWrapper listBuilder11 = ProviderList.newBuilder(0, 1);
        listBuilder11.addFirstChild(adSlotTimer4);
        // The list passed to select has one entry, adSlotTimer4.
        this.optOutProvider = CoordinatorUtils.select(listBuilder11.build(), 26);
        this.slotTimerM = new FieldSupplier(adSlotFactory, 18);
        this.slotTimerN = new FieldSupplier(adSlotFactory, 3);
    }

    /**
     * Reads the session from requestFactory on every call, passes it to PresenterHelper.initialize
     * and then returns that same reference. Repeated calls therefore repeat the initialize call.
     */
    @Override
    public final SessionState getSessionState() {
        SessionState session = requestFactory.session;
        // The call comes before the return, so callers get the session only after
        // PresenterHelper.initialize has been called with it.
        PresenterHelper.initialize(session);
        return session;
    }

    /**
     * Returns what serviceProvider yields, and serviceProvider is the ComponentAssembly built last
     * in the constructor. Each call asks the provider again rather than keeping an earlier result.
     */
    @Override
    public final ServiceRegistry getServiceRegistry() {
        // The cast throws ClassCastException if the provider yields anything other than a
        // ServiceRegistry. A null result passes the cast and is returned as null.
        return (ServiceRegistry) serviceProvider.getResult();
    }

    /**
     * The adSlotFactory behind this getter is also the one inside sessionProvider, slotRenderer
     * and every FieldSupplier.
     */
    @Override
    public final Loader getLoader() {
        // Read straight from the adSlotFactory constructor argument on each call, with no provider
        // in between.
        return adSlotFactory.loader;
    }
}
