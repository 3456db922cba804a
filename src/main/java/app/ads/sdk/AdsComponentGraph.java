/*
 * Builds a graph of providers in its constructor from a root component, a session component, a
 * mediation relay and a registry, then serves values from it on demand. The constructor first
 * creates shared pieces such as the service locator, a registry adapter, the request pipeline, the
 * loader, two stage providers and the loader state. It then groups links to them with session
 * event, listener and module bindings into item and collection lists for SetFactory or SetBuilder,
 * and keeps each resulting set as a store provider in a final field. createAdsRuntime, the two
 * controller factories and the getters only call zzb() on those fields and cast the results.
 */
package app.ads.sdk;

import android.content.Context;

import java.util.List;
import java.util.Set;

import app.bindings.SharedBindings;
import app.check.NullChecks;
import app.config.AdConfiguration;
import app.defaults.DefaultBindings;
import app.di.ProviderSets;
import app.runtime.RuntimeBindings;
import app.util.CollectionUtil;

// Wires the providers of an ad component from the root and session components.
public final class AdsComponentGraph extends BaseComponent {
    /**
     * Supplies app-wide inputs (context source, app info, common, shared, utility, manager,
     * worker, backend and others) to the constructor, and platform and SDK info to
     * createAdsRuntime.
     */
    public final RootComponent rootComponent;
    /**
     * Supplies per-session inputs: event, listener and module bindings, context and activity
     * providers, and the query store that both controller factories read directly.
     */
    public final AdSessionComponent sessionComponent;
    /**
     * Read directly by createAdsRuntime for request info, targeting, ad unit id and request
     * options; it is also wrapped by ServiceLocator and the RelayInfo, RelayConfig and RelayExtras
     * factories.
     */
    public final MediationAdapterRelay relay;
    /**
     * Shared by every RegistryLinkFactory, TripleLinkFactory and QuintLinkFactory built on it
     * here, and read by createAdsRuntime for its context, its handle and the listeners tied to the
     * loader state.
     */
    public final AdsRegistry registry;
    /**
     * Feeds only holderInfo, which also depends on the secondary info built on holderB.
     */
    public final ComponentHolder holderA;
    /**
     * Feeds only the secondary info, which holderInfo and the aggregate both take.
     */
    public final ComponentHolder holderB;
    /**
     * Built from relay in the constructor and reused under the local names locator, setLocator and
     * appLocator by most factories below.
     */
    public final ServiceLocator serviceLocator;
    /**
     * Each provider field is assigned once in the constructor, and many are passed into factories
     * built later there, so an assignment has to stay ahead of its first use.
     */
    public final Provider sessionSourceProvider;
    public final Provider locatorProvider;
    public final Provider requestPipelineProvider;
    public final Provider settingsProvider;
    public final Provider historyProvider;
    public final Provider sharedStateProvider;
    public final Provider configuredProvider;
    public final Provider loaderProvider;
    public final Provider firstStageProvider;
    public final Provider secondStageProvider;
    public final Provider cacheStoreProvider;
    public final Provider loaderStateProvider;
    public final Provider registryObserverProvider;
    public final Provider eventStoreProvider;
    public final Provider adStoreProvider;
    public final Provider eventDispatcherProvider;
    public final Provider auxiliaryProvider;
    public final Provider configStoreProvider;
    public final Provider storageProvider;
    public final Provider statusTrackerProvider;
    public final Provider resultStoreProvider;
    public final Provider policyStoreProvider;
    public final Provider notificationStoreProvider;
    public final Provider extraObserverProvider;
    public final Provider requestMonitorProvider;
    /**
     * Pairs the result store with a small set holding the settings store, reached through two
     * LinkedFactory layers, and an extra-observer registry link.
     */
    public final Provider combinedProvider;
    /**
     * Built last because its factory takes the ad, event, result, config and video stores, the
     * pipeline, both holder infos and other providers assigned earlier.
     */
    public final Provider aggregateProvider;

    /**
     * Builds the graph top-down, creating each value before any factory that takes it; several
     * locals only re-name values already held, for example stageExecutor and monitorExecutor are
     * RuntimeBindings.executor, loaderRef is the loader, setLocator is the service locator.
     */
    public AdsComponentGraph(RootComponent rootComponent, AdSessionComponent sessionComponent, MediationAdapterRelay relay, AdsRegistry registry) {
        this.rootComponent = rootComponent;
        this.sessionComponent = sessionComponent;
        new ComponentHolder(16);
        // Used only by holderLink, one of the two single items of the settings set.
        ComponentHolder linkHolder = new ComponentHolder(21);
        this.relay = relay;
        this.registry = registry;
        this.holderA = new ComponentHolder(15);
        this.holderB = new ComponentHolder(18);
        this.serviceLocator = new ServiceLocator(relay);
        Provider sessionContext = sessionComponent.contextProvider;
        InstanceProvider primaryInstance = rootComponent.primaryInstance;
        // The session source is read through IndexedFactory twice: index 1 gives the settings item
        // below, index 2 gives an item of the storage set.
        sessionSourceProvider = ProviderUtil.singleton(new TripleFactory(sessionContext, this.serviceLocator, primaryInstance, 17));
        Provider sessionSource = ProviderUtil.singleton(new IndexedFactory(sessionSourceProvider, 1));
        Provider preferences = ProviderUtil.singleton(new SingleSourceFactory(rootComponent.preferencesProvider, 13));
        locatorProvider = ProviderUtil.singleton(new SingleSourceFactory(this.serviceLocator, 14));
        SharedFactory defaultFactory = DefaultBindings.defaultFactory;
        // appInfoLink joins root app info, the locator provider and
        // DefaultBindings.defaultFactory; contextInfo and preferencesLink are both built on it and
        // both feed the request pipeline.
        Provider appInfoLink = ProviderUtil.singleton(new TripleFactory(rootComponent.appInfo, locatorProvider, defaultFactory, 4));
        Provider contextInfo = ProviderUtil.singleton(new PairFactory(rootComponent.contextSource, appInfoLink, 5));
        // DirectExecutors.instance is used only by preferencesLink; every other link below that
        // takes an executor gets RuntimeBindings.executor.
        ExecutorSource directExecutor = DirectExecutors.instance;
        Provider preferencesLink = ProviderUtil.singleton(new TripleFactory(appInfoLink, preferences, directExecutor, 2));
        Provider common = rootComponent.commonProvider;
        Provider environment = rootComponent.environmentProvider;
        ServiceLocator locator = this.serviceLocator;
        // The request pipeline is linked into four sets, each time through ProviderSets.fromTriple
        // with the runtime executor and locatorProvider but its own trailing integer: 5 for
        // settings, 3 for cache, 7 for result and 6 for the app set.
        this.requestPipelineProvider = ProviderUtil.singleton(new FiveArgFactory(preferences, contextInfo, common, preferencesLink, environment, 0));
        ExecutorSource executor = RuntimeBindings.executor;
        Provider pipelineLink = ProviderSets.fromTriple(this.requestPipelineProvider, executor, locatorProvider, 5);
        // This one RegistryAdapter instance is shared by holderLink (through AdapterWrapper), the
        // loader factory and appContextInfo.
        RegistryAdapter registryAdapter = new RegistryAdapter(registry);
        AdapterWrapper adapterWrapper = new AdapterWrapper(registryAdapter);
        HolderLinkFactory holderLink = new HolderLinkFactory(linkHolder, adapterWrapper, 3);
        int setMarker = SetFactory.baseSize;
        // Settings set: two single items (session source, holderLink) and three collections (ad
        // listeners, ad events, pipelineLink); the presized lengths 2 and 3 match those counts.
        List settingsItems = CollectionUtil.presizedList(2);
        List settingsCollections = CollectionUtil.presizedList(3);
        ListenerBinding adListeners = sessionComponent.adListeners;
        settingsCollections.add(adListeners);
        EventBinding adEvents = sessionComponent.adEvents;
        settingsCollections.add(adEvents);
        settingsItems.add(sessionSource);
        settingsCollections.add(pipelineLink);
        settingsItems.add(holderLink);
        settingsProvider = ProviderSets.cachedSet(new SetFactory(settingsItems, settingsCollections), 23);
        // The history provider is paired with root common through fromPair six times, with
        // integers 18, 23, 17, 25, 22 and 19, giving separate links for the event, load-history,
        // ad store, config, result and visibility sets.
        this.historyProvider = ProviderUtil.singleton(CollectionUtil.defaultFactory);
        Provider historyLink = ProviderSets.fromPair(this.historyProvider, rootComponent.commonProvider, 18);
        RelayInfoFactory relayInfo = new RelayInfoFactory(relay);
        RelayConfigFactory relayConfig = new RelayConfigFactory(relay);
        ContextSource contextSource = rootComponent.contextSource;
        Provider contextLink = ProviderUtil.singleton(new LinkedFactory(contextSource, 24));
        // sharedStateProvider is also passed to the aggregate factory at the end of the
        // constructor.
        sharedStateProvider = ProviderUtil.singleton(NullChecks.sharedFactory);
        ComponentSource componentSource = rootComponent.componentSource;
        Provider global = rootComponent.globalProvider;
        Provider shared = rootComponent.sharedProvider;
        ContextSource loaderContext;
        // The assignment inside the call makes loaderContext another name for the root
        // contextSource, reused later by the loader and, as stageContext, by both stage factories.
        this.configuredProvider = ProviderUtil.singleton(new SevenArgFactory(loaderContext = contextSource, componentSource, contextLink, sharedStateProvider, executor, global, shared, 0));
        Provider utility = rootComponent.utilityProvider;
        Provider value = rootComponent.valueProvider;
        Provider activity = sessionComponent.activityProvider;
        Provider pipeline = this.requestPipelineProvider;
        // configuredLink takes configuredProvider, relayConfig and the session activity, and is
        // consumed only by the loader factory, so the configured provider must be assigned before
        // it.
        Provider configuredLink = ProviderUtil.singleton(new SixArgFactory(utility, value, locator, relayConfig, this.configuredProvider, activity, 10));
        RegistryIndexFactory registryIndex = new RegistryIndexFactory(registry, 1);
        Provider loaderCommon = rootComponent.commonProvider;
        Provider loaderShared = rootComponent.sharedProvider;
        Provider gesture = sessionComponent.gestureProvider;
        Provider task = rootComponent.taskProvider;
        Provider handler = sessionComponent.handlerProvider;
        Provider loaderActivity = sessionComponent.activityProvider;
        SessionBinding sessionBinding = sessionComponent.sessionBinding;
        // The loader takes thirteen inputs, among them configuredLink, the registry index, the
        // shared registryAdapter, and the session gesture, handler, activity and session-binding
        // values.
        this.loaderProvider = ProviderUtil.singleton(new LoaderFactory(loaderContext, loaderCommon, loaderShared, relayInfo, locator, gesture, configuredLink, registryIndex, registryAdapter, task, handler, loaderActivity, sessionBinding));
        ExecutorSource stageExecutor;
        // The loader is paired with the runtime executor six times, with integers 11 for events,
        // 13 for cache, 10 for ad store, 15 for dispatcher, 14 for storage and 12 for visibility.
        PairFactory loaderLink = new PairFactory(this.loaderProvider, stageExecutor = executor, 11);
        // auxLink pairs the locator with root aux, then auxExecutorLink adds the runtime executor;
        // that link goes only into the event set.
        Provider auxLink = ProviderUtil.singleton(new PairFactory(locator, rootComponent.auxProvider, 4));
        PairFactory auxExecutorLink = new PairFactory(auxLink, stageExecutor, 26);
        Provider manager = rootComponent.managerProvider;
        Provider worker = rootComponent.workerProvider;
        Provider stageUtility = rootComponent.utilityProvider;
        ContextSource stageContext;
        // The first stage draws on root manager, worker and utility plus relayInfo and the
        // locator.
        this.firstStageProvider = ProviderUtil.singleton(new SixArgFactory(stageContext = loaderContext, manager, worker, relayInfo, locator, stageUtility, 3));
        Provider secondManager = rootComponent.managerProvider;
        Provider secondUtility = rootComponent.utilityProvider;
        Provider backend = rootComponent.backendProvider;
        Provider bundle = sessionComponent.bundleProvider;
        Provider firstStage = this.firstStageProvider;
        // The second stage reuses stageContext, relayInfo and the locator and adds root backend
        // and the session bundle; the two stages are joined by fromTriple with the runtime
        // executor under 15, 14, 13 and 12 for the cache, ad store, notification and monitor sets.
        secondStageProvider = ProviderUtil.singleton(new SevenArgFactory(stageContext, secondManager, relayInfo, locator, secondUtility, backend, bundle, 4));
        Provider stageLink = ProviderSets.fromTriple(firstStage, stageExecutor, secondStageProvider, 15);
        Provider historyCommon;
        // historyPair wraps history and root common with PairFactory (20) rather than fromPair,
        // and goes only into the cache set.
        Provider historyPair = ProviderUtil.singleton(new PairFactory(this.historyProvider, historyCommon = rootComponent.commonProvider, 20));
        Provider loadHistoryLink = ProviderSets.fromPair(this.historyProvider, historyCommon, 23);
        // Load-history set: one item (history link 23) and one collection (session load events);
        // it is not kept as a field but wrapped with the locator and then with the runtime
        // executor for the cache set.
        List loadHistoryItems = CollectionUtil.presizedList(1);
        List loadHistoryCollections = CollectionUtil.presizedList(1);
        EventBinding loadEvents = sessionComponent.loadEvents;
        loadHistoryCollections.add(loadEvents);
        loadHistoryItems.add(loadHistoryLink);
        SetFactory loadHistorySet = new SetFactory(loadHistoryItems, loadHistoryCollections);
        ServiceLocator setLocator;
        Provider loadHistoryProvider = ProviderUtil.singleton(new PairFactory(loadHistorySet, setLocator = locator, 27));
        PairFactory loadHistoryExecutorLink = new PairFactory(loadHistoryProvider, stageExecutor, 6);
        PairFactory loaderStatusLink = new PairFactory(this.loaderProvider, stageExecutor, 13);
        Provider pipelineStatusLink = ProviderSets.fromTriple(pipeline, stageExecutor, locatorProvider, 3);
        ContextSource infoContext = rootComponent.contextSource;
        AppInfo appInfo = rootComponent.appInfo;
        SharedFactory sharedFactory = SharedBindings.sharedFactory;
        // appContextInfo is shared by three RegistryLinkFactory entries, with integers 4, 5 and 6,
        // placed in the cache, storage and result sets.
        Provider appContextInfo = ProviderUtil.singleton(new FiveArgFactory(infoContext, registryAdapter, setLocator, appInfo, sharedFactory, 2));
        RegistryLinkFactory appContextLoadLink = new RegistryLinkFactory(registry, appContextInfo, 4);
        // Cache set: seven items (load module, load extras, stage link, historyPair, load-history
        // link, loader link, app-context link) and three collections (load listeners, load failure
        // events, pipeline link), matching the presized 7 and 3.
        List cacheItems = CollectionUtil.presizedList(7);
        List cacheCollections = CollectionUtil.presizedList(3);
        ModuleBinding loadModule = sessionComponent.loadModule;
        cacheItems.add(loadModule);
        Provider loadExtras = sessionComponent.loadExtrasProvider;
        cacheItems.add(loadExtras);
        ListenerBinding loadListeners = sessionComponent.loadListeners;
        cacheCollections.add(loadListeners);
        EventBinding loadFailureEvents = sessionComponent.loadFailureEvents;
        cacheCollections.add(loadFailureEvents);
        cacheItems.add(stageLink);
        cacheItems.add(historyPair);
        cacheItems.add(loadHistoryExecutorLink);
        cacheItems.add(loaderStatusLink);
        cacheCollections.add(pipelineStatusLink);
        cacheItems.add(appContextLoadLink);
        cacheStoreProvider = ProviderSets.cachedSet(new SetFactory(cacheItems, cacheCollections), 22);
        RelayExtrasFactory relayExtras = new RelayExtrasFactory(relay);
        RootComponent root = this.rootComponent;
        Provider rootShared = root.sharedProvider;
        Provider loader = this.loaderProvider;
        // The loader state takes the cache store, so cacheStoreProvider must be assigned first; it
        // is linked to the registry for the event (8), notification (3), visibility (0) and app
        // (9) sets, and createAdsRuntime asks the registry for its listeners.
        this.loaderStateProvider = ProviderUtil.singleton(new FiveArgFactory(cacheStoreProvider, setLocator, rootShared, stageExecutor, relayExtras, 1));
        RegistryLinkFactory loaderStateLink = new RegistryLinkFactory(registry, this.loaderStateProvider, 8);
        ContextBinding contextBinding = this.sessionComponent.contextBinding;
        // contextBindingLink joins the root context source with the session context binding and
        // feeds only the registry observer.
        ContextLinkFactory contextBindingLink = new ContextLinkFactory(root.contextSource, contextBinding);
        RegistryConfigFactory registryConfig = new RegistryConfigFactory(registry);
        ContextSource observerContext = root.contextSource;
        Provider options = root.optionsProvider;
        // The registry observer is added to the event set through observerLink, and
        // createAdsRuntime also registers it on the background executor.
        registryObserverProvider = ProviderUtil.singleton(new FiveArgFactory(contextBindingLink, observerContext, options, registryConfig, sharedFactory, 3));
        TripleLinkFactory observerLink = new TripleLinkFactory(registry, registryObserverProvider, stageExecutor, 2);
        // Event set: six items (click module, click link, history link, loader link, aux link,
        // observer link) and three collections (click listeners, click events, loader-state link),
        // matching the presized 6 and 3.
        List eventItems = CollectionUtil.presizedList(6);
        List eventCollections = CollectionUtil.presizedList(3);
        ModuleBinding clickModule = this.sessionComponent.clickModule;
        eventItems.add(clickModule);
        ListenerBinding clickListeners = this.sessionComponent.clickListeners;
        eventCollections.add(clickListeners);
        EventBinding clickEvents = this.sessionComponent.clickEvents;
        eventCollections.add(clickEvents);
        LinkedFactory clickLink = this.sessionComponent.clickLink;
        eventItems.add(clickLink);
        eventItems.add(historyLink);
        eventItems.add(loaderLink);
        eventItems.add(auxExecutorLink);
        eventCollections.add(loaderStateLink);
        eventItems.add(observerLink);
        // The event store is read again to build the status tracker, and is passed to both
        // controllers and the aggregate.
        this.eventStoreProvider = ProviderSets.cachedSet(new SetFactory(eventItems, eventCollections), 24);
        Provider impressionStageLink = ProviderSets.fromTriple(firstStage, stageExecutor, secondStageProvider, 14);
        RootComponent hostRoot = this.rootComponent;
        Provider impressionHistoryLink = ProviderSets.fromPair(this.historyProvider, hostRoot.commonProvider, 17);
        ContextBinding hostContextBinding = this.sessionComponent.contextBinding;
        // hostLink pairs root host with the session context binding; with the runtime executor
        // added it becomes a collection of the ad store set.
        Provider hostLink = ProviderUtil.singleton(new PairFactory(hostRoot.hostProvider, hostContextBinding, 16));
        Provider hostExecutorLink = ProviderUtil.singleton(new PairFactory(hostLink, stageExecutor, 24));
        Provider loaderRef;
        PairFactory impressionLoaderLink = new PairFactory(loaderRef = loader, stageExecutor, 10);
        // Ad store set: five items (impression module, impression extras, stage link, history
        // link, loader link) and three collections (impression listeners, impression events, host
        // link), matching the presized 5 and 3.
        List adStoreItems = CollectionUtil.presizedList(5);
        List adStoreCollections = CollectionUtil.presizedList(3);
        ModuleBinding impressionModule = this.sessionComponent.impressionModule;
        adStoreItems.add(impressionModule);
        Provider impressionExtras = this.sessionComponent.impressionExtrasProvider;
        adStoreItems.add(impressionExtras);
        ListenerBinding impressionListeners = this.sessionComponent.impressionListeners;
        adStoreCollections.add(impressionListeners);
        EventBinding impressionEvents = this.sessionComponent.impressionEvents;
        adStoreCollections.add(impressionEvents);
        adStoreItems.add(impressionStageLink);
        adStoreItems.add(impressionHistoryLink);
        adStoreCollections.add(hostExecutorLink);
        adStoreItems.add(impressionLoaderLink);
        Provider adStore;
        // The local adStore keeps the same provider for the aggregate factory.
        this.adStoreProvider = adStore = ProviderSets.cachedSet(new SetFactory(adStoreItems, adStoreCollections), 21);
        PairFactory openLoaderLink = new PairFactory(loaderRef, stageExecutor, 15);
        // Dispatcher set: one item (loader link 15) and one collection (open events), wrapped with
        // setProvider instead of cachedSet; createAdsRuntime passes its value into
        // AdConfiguration.
        List dispatcherItems = CollectionUtil.presizedList(1);
        List dispatcherCollections = CollectionUtil.presizedList(1);
        EventBinding openEvents = this.sessionComponent.openEvents;
        dispatcherCollections.add(openEvents);
        dispatcherItems.add(openLoaderLink);
        this.eventDispatcherProvider = ProviderSets.setProvider(new SetFactory(dispatcherItems, dispatcherCollections), 5);
        Provider rootValue = this.rootComponent.valueProvider;
        // valueLink pairs the service locator with root value; with the runtime executor added it
        // is the single item of the auxiliary set, beside session close events.
        Provider valueLink = ProviderUtil.singleton(new PairFactory(this.serviceLocator, rootValue, 28));
        PairFactory valueExecutorLink = new PairFactory(valueLink, stageExecutor, 9);
        List auxiliaryItems = CollectionUtil.presizedList(1);
        List auxiliaryCollections = CollectionUtil.presizedList(1);
        EventBinding closeEvents = this.sessionComponent.closeEvents;
        auxiliaryCollections.add(closeEvents);
        auxiliaryItems.add(valueExecutorLink);
        this.auxiliaryProvider = ProviderSets.setProvider(new SetFactory(auxiliaryItems, auxiliaryCollections), 7);
        Provider rewardHistoryLink = ProviderSets.fromPair(this.historyProvider, this.rootComponent.commonProvider, 25);
        // Config set: one item (history link 25) and one collection (session reward events),
        // wrapped with setProvider; the local configStore feeds the aggregate.
        List configItems = CollectionUtil.presizedList(1);
        List configCollections = CollectionUtil.presizedList(1);
        EventBinding rewardEvents = this.sessionComponent.rewardEvents;
        configCollections.add(rewardEvents);
        configItems.add(rewardHistoryLink);
        Provider configStore;
        configStoreProvider = configStore = ProviderSets.setProvider(new SetFactory(configItems, configCollections), 6);
        Provider sessionSourceLink = ProviderUtil.singleton(new IndexedFactory(sessionSourceProvider, 2));
        PairFactory storageLoaderLink = new PairFactory(loaderRef, stageExecutor, 14);
        RegistryLinkFactory appContextStorageLink = new RegistryLinkFactory(registry, appContextInfo, 5);
        AdSessionComponent session = this.sessionComponent;
        Provider storageContext = session.contextProvider;
        AppInfo storageAppInfo = this.rootComponent.appInfo;
        ContextBinding storageContextBinding = session.contextBinding;
        Provider loaderState = this.loaderStateProvider;
        // storageInfoLink joins the registry, session context, root app info, locator and session
        // context binding, and is used only in the storage set.
        QuintLinkFactory storageInfoLink = new QuintLinkFactory(registry, storageContext, storageAppInfo, this.serviceLocator, storageContextBinding, 2);
        // SetBuilder gets 8 and 4, matching the eight addProvider and four addCollectionProvider
        // calls that follow.
        SetBuilder storageSet = new SetBuilder(8, 4);
        storageSet.addProvider(this.sessionComponent.lifecycleProvider);
        storageSet.addCollectionProvider(this.sessionComponent.lifecycleSetProvider);
        storageSet.addProvider(this.sessionComponent.networkProvider);
        storageSet.addProvider(this.sessionComponent.orientationProvider);
        storageSet.addCollectionProvider(this.sessionComponent.networkSetProvider);
        storageSet.addCollectionProvider(this.sessionComponent.orientationSetProvider);
        storageSet.addCollectionProvider(this.sessionComponent.pauseSetProvider);
        storageSet.addProvider(this.sessionComponent.pauseProvider);
        storageSet.addProvider(sessionSourceLink);
        storageSet.addProvider(storageLoaderLink);
        storageSet.addProvider(appContextStorageLink);
        storageSet.addProvider(storageInfoLink);
        this.storageProvider = ProviderSets.cachedSet(storageSet.build(), 25);
        // The status tracker is built from the event store, so it must follow eventStoreProvider;
        // the result set takes it through IndexedFactory index 0, and createAdsRuntime passes it
        // to AdsRuntime.
        this.statusTrackerProvider = ProviderUtil.singleton(new SingleSourceFactory(this.eventStoreProvider, 17));
        IndexedFactory statusLink = new IndexedFactory(this.statusTrackerProvider, 0);
        Provider statusHistoryLink = ProviderSets.fromPair(this.historyProvider, this.rootComponent.commonProvider, 22);
        Provider statusPipelineLink = ProviderSets.fromTriple(this.requestPipelineProvider, stageExecutor, locatorProvider, 7);
        RegistryLinkFactory appContextStatusLink = new RegistryLinkFactory(registry, appContextInfo, 6);
        // Result set: three items (status link, history link 22, app-context link 6) and two
        // collections (status events, pipeline link 7), matching the presized 3 and 2.
        List resultItems = CollectionUtil.presizedList(3);
        List resultCollections = CollectionUtil.presizedList(2);
        EventBinding statusEvents = this.sessionComponent.statusEvents;
        resultCollections.add(statusEvents);
        resultItems.add(statusLink);
        resultItems.add(statusHistoryLink);
        resultCollections.add(statusPipelineLink);
        resultItems.add(appContextStatusLink);
        Provider resultStore;
        this.resultStoreProvider = resultStore = ProviderSets.cachedSet(new SetFactory(resultItems, resultCollections), 28);
        // Policy set has no items and one collection (session callback binding); unlike the other
        // stores it is wrapped in SetBackedFactory and then ProviderUtil.singleton.
        List policyItems = CollectionUtil.presizedList(0);
        List policyCollections = CollectionUtil.presizedList(1);
        CallbackBinding callbackBinding = this.sessionComponent.callbackBinding;
        policyCollections.add(callbackBinding);
        SetFactory policySet = new SetFactory(policyItems, policyCollections);
        this.policyStoreProvider = ProviderUtil.singleton(new SetBackedFactory(policySet));
        // Notification set: one item (stage link 13) and one collection (loader-state registry
        // link 3), wrapped with setProvider under 0.
        Provider notificationStageLink = ProviderSets.fromTriple(this.firstStageProvider, stageExecutor, secondStageProvider, 13);
        Provider loaderStateRef;
        RegistryLinkFactory loaderStateNotificationLink = new RegistryLinkFactory(registry, loaderStateRef = loaderState, 3);
        List notificationItems = CollectionUtil.presizedList(1);
        List notificationCollections = CollectionUtil.presizedList(1);
        notificationItems.add(notificationStageLink);
        notificationCollections.add(loaderStateNotificationLink);
        this.notificationStoreProvider = ProviderSets.setProvider(new SetFactory(notificationItems, notificationCollections), 0);
        RootComponent visibilityRoot = this.rootComponent;
        Provider visibilityHistoryLink = ProviderSets.fromPair(this.historyProvider, visibilityRoot.commonProvider, 19);
        PairFactory visibilityLoaderLink = new PairFactory(this.loaderProvider, stageExecutor, 12);
        RegistryLinkFactory loaderStateVisibilityLink = new RegistryLinkFactory(registry, loaderStateRef, 0);
        Provider visibilityActivity = this.sessionComponent.activityProvider;
        // The extra observer is built from the root context source and session activity, linked to
        // the registry for the visibility (1) and combined (2) sets, and registered by
        // createAdsRuntime on the background executor.
        extraObserverProvider = ProviderUtil.singleton(new ContextPairFactory(visibilityRoot.contextSource, visibilityActivity, 24));
        RegistryLinkFactory extraObserverLink = new RegistryLinkFactory(registry, extraObserverProvider, 1);
        List visibilityItems = CollectionUtil.presizedList(3);
        List visibilityCollections = CollectionUtil.presizedList(2);
        EventBinding visibilityEvents = this.sessionComponent.visibilityEvents;
        visibilityCollections.add(visibilityEvents);
        visibilityItems.add(visibilityHistoryLink);
        visibilityItems.add(visibilityLoaderLink);
        visibilityCollections.add(loaderStateVisibilityLink);
        visibilityItems.add(extraObserverLink);
        SetFactory visibilitySet = new SetFactory(visibilityItems, visibilityCollections);
        // The visibility set (three items, two collections) is not stored as a field;
        // SetWrapperFactory wraps it for the request monitor only.
        SetWrapperFactory visibilityWrapper = new SetWrapperFactory(visibilitySet);
        // Monitor set: one item, the stage link 12, and no collections.
        Provider monitorStageLink = ProviderSets.fromTriple(this.firstStageProvider, stageExecutor, secondStageProvider, 12);
        List monitorItems = CollectionUtil.presizedList(1);
        List monitorCollections = CollectionUtil.presizedList(0);
        monitorItems.add(monitorStageLink);
        SetFactory monitorSet = new SetFactory(monitorItems, monitorCollections);
        Provider monitorShared = this.rootComponent.sharedProvider;
        ExecutorSource monitorExecutor;
        // The request monitor combines the wrapped visibility set, the monitor set, the runtime
        // executor and root shared; both controllers and createAdsRuntime read it.
        requestMonitorProvider = ProviderUtil.singleton(new FourArgFactory(visibilityWrapper, monitorSet, monitorExecutor = stageExecutor, monitorShared, 6));
        // The settings store reaches the combined provider through two LinkedFactory layers, 11
        // then 9.
        Provider settingsLink = ProviderUtil.singleton(new LinkedFactory(settingsProvider, 11));
        LinkedFactory settingsLinkFactory = new LinkedFactory(settingsLink, 9);
        RegistryLinkFactory extraObserverCombinedLink = new RegistryLinkFactory(registry, extraObserverProvider, 2);
        List combinedItems = CollectionUtil.presizedList(1);
        List combinedCollections;
        List combinedCollectionsRef = combinedCollections = CollectionUtil.presizedList(1);
        combinedCollections.add(settingsLinkFactory);
        combinedItems.add(extraObserverCombinedLink);
        combinedProvider = ProviderSets.fromPair(this.resultStoreProvider, ProviderSets.setProvider(new SetFactory(combinedItems, combinedCollectionsRef), 4), 29);
        Provider appPipelineLink = ProviderSets.fromTriple(this.requestPipelineProvider, monitorExecutor, locatorProvider, 6);
        RegistryLinkFactory loaderStateAppLink = new RegistryLinkFactory(registry, this.loaderStateProvider, 9);
        // App set has no items and three collections: app events, pipeline link 6 and loader-state
        // link 9; it feeds appEventsProvider, which only the aggregate takes.
        List appItems = CollectionUtil.presizedList(0);
        List appCollections = CollectionUtil.presizedList(3);
        EventBinding appEvents = this.sessionComponent.appEvents;
        appCollections.add(appEvents);
        appCollections.add(appPipelineLink);
        appCollections.add(loaderStateAppLink);
        SetFactory appSet = new SetFactory(appItems, appCollections);
        AdSessionComponent appSession = this.sessionComponent;
        Provider appContext = appSession.contextProvider;
        ServiceLocator appLocator = this.serviceLocator;
        Provider appEventsProvider = ProviderUtil.singleton(new TripleFactory(appContext, appSet, appLocator, 18));
        Provider secondaryContext = appSession.contextProvider;
        RootComponent secondaryRoot = this.rootComponent;
        AppInfo secondaryAppInfo = secondaryRoot.appInfo;
        InstanceProvider secondaryInstance = secondaryRoot.secondaryInstance;
        Provider secondaryInfo;
        // The secondary info built on holderB and root secondaryInstance is used twice: inside
        // holderInfo on holderA and directly by the aggregate.
        Provider secondaryInfoRef = secondaryInfo = ProviderUtil.singleton(new QuintLinkFactory(this.holderB, secondaryContext, secondaryAppInfo, appLocator, secondaryInstance, 1));
        Provider holderContext = appSession.contextProvider;
        Provider holderInfo = ProviderUtil.singleton(new TripleLinkFactory(this.holderA, holderContext, secondaryInfoRef, 1));
        // Video set: one item (a registry link on root common, 10) and one collection (session
        // video events); its provider is used only by the aggregate.
        RegistryLinkFactory videoLink = new RegistryLinkFactory(registry, secondaryRoot.commonProvider, 10);
        List videoItems = CollectionUtil.presizedList(1);
        List videoCollections = CollectionUtil.presizedList(1);
        EventBinding videoEvents = this.sessionComponent.videoEvents;
        videoCollections.add(videoEvents);
        videoItems.add(videoLink);
        Provider videoProvider = ProviderSets.cachedSet(new SetFactory(videoItems, videoCollections), 29);
        AdSessionComponent aggregateSession = this.sessionComponent;
        Provider requestState = aggregateSession.requestStateProvider;
        Provider queryStore = aggregateSession.queryStoreProvider;
        RootComponent aggregateRoot = this.rootComponent;
        Provider aggregateCommon = aggregateRoot.commonProvider;
        Provider aggregateTask = aggregateRoot.taskProvider;
        Provider aggregateUtility = aggregateRoot.utilityProvider;
        Provider aggregateValue = aggregateRoot.valueProvider;
        Provider aggregateWorker = aggregateRoot.workerProvider;
        Provider aggregateBackend = aggregateRoot.backendProvider;
        // The aggregate takes twenty arguments in this fixed order, ending with the config store,
        // the configured provider, shared state and trailing integer 2.
        aggregateProvider = ProviderUtil.singleton(new AggregateFactory(adStore, this.eventStoreProvider, requestState, resultStore, queryStore, aggregateCommon, appEventsProvider, this.requestPipelineProvider, holderInfo, secondaryInfo, aggregateTask, videoProvider, aggregateUtility, aggregateValue, aggregateWorker, aggregateBackend,
                configStore, this.configuredProvider, sharedStateProvider, 2));
    }

    /**
     * Assembles an AdsRuntime from values read at call time: an AdConfiguration, then an observer
     * group, then registry, status, platform, monitor and version data.
     */
    @Override
    public final AdsRuntime createAdsRuntime() {
        MediationAdapterRelay relay = this.relay;
        // Relay fields are held as broader types and cast here, so a value of another type throws
        // ClassCastException at this point.
        RequestInfo requestInfo = (RequestInfo) relay.requestInfo;
        NullChecks.checkNotNull(requestInfo);
        AdTargeting targeting = (AdTargeting) relay.targeting;
        NullChecks.checkNotNull(targeting);
        SettingsStore settings = (SettingsStore) this.settingsProvider.zzb();
        StorageManager storage = (StorageManager) this.storageProvider.zzb();
        AdSessionComponent session = this.sessionComponent;
        AppSettings appSettings = session.settingsModule.appSettings;
        // Targeting is read and checked a second time for the request context, which also gets the
        // ad unit id, session info, request options and session id.
        AdTargeting requestTargeting = (AdTargeting) relay.targeting;
        NullChecks.checkNotNull(requestTargeting);
        String adUnitId = (String) relay.adUnitId;
        SessionInfo sessionInfo = (SessionInfo) session.sessionInfoProvider.zzb();
        RequestOptions requestOptions = relay.getRequestOptions();
        String sessionId = (String) session.sessionIdProvider.zzb();
        RequestContext requestContext = new RequestContext(requestTargeting, adUnitId, sessionInfo, requestOptions, sessionId);
        HistoryStore history = (HistoryStore) this.historyProvider.zzb();
        int setMarker = ListenerSet.emptyMarker;
        // Configuration listeners: the session settings' base listeners plus one registration of
        // the session observer on ExecutorPool.primary.
        ListenerSetBuilder listenerBuilder = new ListenerSetBuilder(2);
        listenerBuilder.addAll(session.settingsModule.baseListeners);
        SessionObserver sessionObserver = (SessionObserver) session.sessionObserverProvider.zzb();
        ExecutorHandle primaryExecutor = ExecutorPool.primary;
        NullChecks.checkNotNull(primaryExecutor);
        listenerBuilder.add(new ListenerRegistration(sessionObserver, primaryExecutor));
        ListenerSet listeners = listenerBuilder.build();
        ListenerGroup listenerGroup = new ListenerGroup(listeners);
        EventDispatcher dispatcher = (EventDispatcher) eventDispatcherProvider.zzb();
        // AdConfiguration receives request info, targeting, settings, storage, app settings,
        // request context, history, listener group and dispatcher in this order.
        AdConfiguration configuration = new AdConfiguration(requestInfo, targeting, settings, storage, appSettings, requestContext, history, listenerGroup, dispatcher);
        Context context = (Context) session.contextProvider.zzb();
        AdsRegistry registry = this.registry;
        RegistryContext registryContext = (RegistryContext) registry.context;
        // Observer group: the listeners the registry returns for the current loader state, then
        // the registry observer and the extra observer, both registered on
        // ExecutorPool.background.
        ListenerSetBuilder observerBuilder = new ListenerSetBuilder(3);
        Set loaderListeners = registry.listenersFor((LoaderState) loaderStateProvider.zzb());
        NullChecks.checkNotNull(loaderListeners);
        observerBuilder.addAll(loaderListeners);
        RegistryObserver registryObserver = (RegistryObserver) registryObserverProvider.zzb();
        ExecutorHandle backgroundExecutor = ExecutorPool.background;
        observerBuilder.add(new ListenerRegistration(registryObserver, backgroundExecutor));
        ExtraObserver extraObserver = (ExtraObserver) extraObserverProvider.zzb();
        observerBuilder.add(new ListenerRegistration(extraObserver, backgroundExecutor));
        ListenerSet observers = observerBuilder.build();
        ObserverGroup observerGroup = new ObserverGroup(observers);
        RegistryHandle handle = (RegistryHandle) registry.handle;
        StatusTracker statusTracker = (StatusTracker) statusTrackerProvider.zzb();
        RootComponent root = this.rootComponent;
        PlatformInfo platformInfo = (PlatformInfo) root.platformInfoProvider.zzb();
        RequestMonitor monitor = (RequestMonitor) this.requestMonitorProvider.zzb();
        // The version info comes from the root SDK info provider's value, not from the relay.
        VersionInfo versionInfo = ((SdkInfo) root.sdkInfoProvider.zzb()).versionInfo;
        return new AdsRuntime(configuration, context, registryContext, observerGroup, handle, statusTracker, platformInfo, monitor, versionInfo);
    }

    /**
     * Passes ten values in the same order as createSecondaryController: nine results from this
     * graph's provider fields plus the session query store; only the controller class differs.
     */
    public final PrimaryAdController createPrimaryController() {
        return new PrimaryAdController((AdStore) adStoreProvider.zzb(), (ConfigStore) configStoreProvider.zzb(), (CacheStore) cacheStoreProvider.zzb(), (EventStore) eventStoreProvider.zzb(), (StorageManager) storageProvider.zzb(), (QueryStore) sessionComponent.queryStoreProvider.zzb(),
                (ResultStore) resultStoreProvider.zzb(), (PolicyStore) policyStoreProvider.zzb(), (NotificationStore) notificationStoreProvider.zzb(), (RequestMonitor) requestMonitorProvider.zzb());
    }

    /**
     * Argument list identical to createPrimaryController's, value for value.
     */
    public final SecondaryAdController createSecondaryController() {
        return new SecondaryAdController((AdStore) adStoreProvider.zzb(), (ConfigStore) configStoreProvider.zzb(), (CacheStore) cacheStoreProvider.zzb(), (EventStore) eventStoreProvider.zzb(), (StorageManager) storageProvider.zzb(), (QueryStore) sessionComponent.queryStoreProvider.zzb(),
                (ResultStore) resultStoreProvider.zzb(), (PolicyStore) policyStoreProvider.zzb(), (NotificationStore) notificationStoreProvider.zzb(), (RequestMonitor) requestMonitorProvider.zzb());
    }

    /**
     * Returns the same ad store value that both controllers receive and that the aggregate is
     * built on.
     */
    @Override
    public final AdStore getAdStore() {
        return (AdStore) adStoreProvider.zzb();
    }

    /**
     * Returns the cache store, the value the loader state was built from.
     */
    @Override
    public final CacheStore getCacheStore() {
        return (CacheStore) cacheStoreProvider.zzb();
    }

    /**
     * Returns the settings store, which createAdsRuntime also places in AdConfiguration.
     */
    public final SettingsStore getSettings() {
        return (SettingsStore) settingsProvider.zzb();
    }
}
