/*
 * Builds and holds one request's object graph. The constructor wires the Binding fields from the
 * SignalComponent, AdComponent, RequestContext and Registry. Most are wrapped with Scoped.of, and
 * several are grouped into BindingSets of single items plus collections. The statement order
 * matters: each binding is made from ones assigned earlier, so a field must be set before any
 * factory that takes it. createRelay, the getters and the snapshot methods then resolve values
 * through these bindings at call time.
 */
package app.ads.sdk;

import android.content.Context;

import bind.Bindings;
import check.Checks;
import collect.Lists;
import lifecycle.LifecycleState;
import request.RequestParams;
import run.Runners;
import sched.Schedulers;

import java.util.List;
import java.util.Set;

public final class RequestComponent extends BaseComponent {
    public final AdComponent adComponent;
    public final IndexedModule parentComponent;
    /**
     * The request context whose info, data, tag and options createRelay reads; the constructor
     * also hands it to storeProvider and to the context field, value and data factories.
     */
    public final RequestContext relay;
    public final Binding requestFactory;
    public final ContextStore storeProvider;
    public final SignalComponent signalComponent;
    public final Registry registry;
    public final LifecycleState lifecycle;
    public final Binding configFactory;
    public final Binding clientProvider;
    public final Binding trackerProvider;
    public final Binding adapterFactory;
    public final Binding repoFactory;
    public final Binding snapshotProvider;
    public final Binding stateProvider;
    public final Binding controllerProvider;
    public final Binding metricsProvider;
    public final Binding sensorProvider;
    public final Binding toolkitProvider;
    public final Binding storageProvider;
    public final Binding contentProvider;
    public final Binding dataProvider;
    public final Binding loaderFactory;
    public final Binding settingsProvider;
    public final Binding sessionFactory;
    public final Binding timerProvider;
    public final Binding defaultsProvider;
    public final Binding presenterFactory;
    public final Binding viewFactory;
    public final Binding shellFactory;
    public final Binding viewModelProvider;
    /**
     * Handed to the scope module factory; parentComponent is used the same way for the parent
     * module.
     */
    public final IndexedModule scopeRegistry;
    public final Binding controllerFactory;

    @Override
    public final Relay createRelay() {
        // info and data are cast from the relay and each passes Checks.checkNotNull before they go
        // into RequestParams.
        RequestContext relay = this.relay;
        RequestInfo info = (RequestInfo) relay.info;
        Checks.checkNotNull(info);
        RequestData data = (RequestData) relay.data;
        Checks.checkNotNull(data);
        RequestSettings settings = (RequestSettings) this.settingsProvider.get();
        RequestMetrics metrics = (RequestMetrics) this.metricsProvider.get();
        AdComponent ads = this.adComponent;
        ClientInfo clientInfo = ads.environment.clientInfo;

        // relay.data is read again for the summary and checked separately; tag is cast but not
        // checked.
        RequestData summaryData = (RequestData) relay.data;
        Checks.checkNotNull(summaryData);
        String tag = (String) relay.tag;

        EventLog eventLog = (EventLog) ads.eventLog.get();
        RequestOptions options = relay.options();
        String name = (String) ads.name.get();
        RequestSummary summary = new RequestSummary(summaryData, tag, eventLog, options, name);
        RequestClient client = (RequestClient) this.clientProvider.get();
        int sizeHint = FrozenSet.sizeHint;
        // The listener set holds the environment's base listeners plus the error handler wrapped
        // to run on the main dispatcher.
        FrozenSetBuilder listenerBuilder = new FrozenSetBuilder(2);
        listenerBuilder.addAll(ads.environment.baseListeners);
        ErrorHandler errorHandler = (ErrorHandler) ads.errorHandler.get();
        // The main dispatcher is checked before it is wrapped, because the listener captures it.
        Dispatcher main = Dispatchers.main;
        Checks.checkNotNull(main);
        listenerBuilder.add(new DispatchedListener(errorHandler, main));
        FrozenSet listeners = listenerBuilder.build();
        ListenerGroup group = new ListenerGroup(listeners);
        LoaderResult loaderResult = (LoaderResult) this.loaderFactory.get();

        // RequestParams takes nine values in this order; the settings, metrics, client and loader
        // values are resolved through their bindings at this call.
        RequestParams params = new RequestParams(info, data, settings, metrics, clientInfo, summary, client, group, loaderResult);
        Context context = (Context) ads.context.get();

        Registry registry = this.registry;
        RegistryHost host = (RegistryHost) registry.host;
        // Only the current lifecycle state is read, once, so the Relay receives a snapshot int
        // rather than the LifecycleState.
        int state = this.lifecycle.getState();
        SignalComponent signals = this.signalComponent;

        DataStore dataStore = (DataStore) signals.dataStore.get();
        RequestInfo recordInfo = (RequestInfo) relay.info;
        Checks.checkNotNull(recordInfo);
        PreferenceStore preferences = (PreferenceStore) signals.preferences.get();
        // The recorder reads relay.info again, with its own null check, and combines it with the
        // data store and preferences.
        RequestRecorder recorder = new RequestRecorder(dataStore, recordInfo, preferences);

        RegistryConfig registryConfig = (RegistryConfig) registry.config;

        // The observer set holds the registry's listeners for the current adapter state, plus the
        // repository and the sensor listener, each wrapped to run on the background dispatcher.
        FrozenSetBuilder observerBuilder = new FrozenSetBuilder(3);
        // adapterFactory.get() is cast to AdapterState; the returned set is checked before its
        // members are added.
        Set adapterListeners = registry.listenersFor((AdapterState) this.adapterFactory.get());
        Checks.checkNotNull(adapterListeners);
        observerBuilder.addAll(adapterListeners);
        Repository repository = (Repository) this.repoFactory.get();
        Dispatcher background = Dispatchers.background;
        observerBuilder.add(new DispatchedListener(repository, background));
        SensorListener sensor = (SensorListener) this.sensorProvider.get();
        observerBuilder.add(new DispatchedListener(sensor, background));
        FrozenSet observers = observerBuilder.build();
        ObserverGroup observerGroup = new ObserverGroup(observers);

        Controller controller = (Controller) this.controllerProvider.get();

        // The view state is taken from the shared state at call time, not cached.
        ViewState viewState = ((SharedState) signals.sharedState.get()).viewState;

        // Relay receives the nine assembled values in constructor order; a new Relay is built on
        // each call.
        return new Relay(params, context, host, state, recorder, registryConfig, observerGroup, controller, viewState);
    }

    @Override
    public final Tracker getTracker() {
        return (Tracker) trackerProvider.get();
    }

    public final RequestSettings getSettings() {
        return (RequestSettings) settingsProvider.get();
    }

    /**
     * Resolves ten bindings on each call and passes them in this fixed order; createAltSnapshot
     * passes the same values in the same order to AltSnapshot.
     */
    public final Snapshot createSnapshot() {
        return new Snapshot((StateHolder) stateProvider.get(),
                       (DataHolder) dataProvider.get(),
                       (Tracker) trackerProvider.get(),
                       (SnapshotSource) snapshotProvider.get(),
                       (RequestMetrics) metricsProvider.get(),
                       (RecordSource) adComponent.records.get(),
                       (ContentSource) contentProvider.get(),
                       (Toolkit) toolkitProvider.get(),
                       (StorageSource) storageProvider.get(),
                       (Controller) controllerProvider.get());
    }

    public final AltSnapshot createAltSnapshot() {
        return new AltSnapshot((StateHolder) stateProvider.get(),
                       (DataHolder) dataProvider.get(),
                       (Tracker) trackerProvider.get(),
                       (SnapshotSource) snapshotProvider.get(),
                       (RequestMetrics) metricsProvider.get(),
                       (RecordSource) adComponent.records.get(),
                       (ContentSource) contentProvider.get(),
                       (Toolkit) toolkitProvider.get(),
                       (StorageSource) storageProvider.get(),
                       (Controller) controllerProvider.get());
    }

    // Wires the component's bindings from the signal and ad components.
    public RequestComponent(SignalComponent signalComponent,
               AdComponent adComponent,
               RequestContext relay,
               Registry registry,
               LifecycleState lifecycle) {
        this.signalComponent = signalComponent;
        this.adComponent = adComponent;
        new IndexedModule(16);
        this.relay = relay;
        this.registry = registry;
        this.lifecycle = lifecycle;
        // Both modules are passed into the module factories near the end of the constructor, so
        // they must exist before those factories are built.
        this.parentComponent = new IndexedModule(15);
        this.scopeRegistry = new IndexedModule(18);
        // Wraps the relay; many later factories take storeProvider as an input, so it is assigned
        // early.
        this.storeProvider = new ContextStore(relay);

        Binding context = adComponent.context;
        ConstantBinding sessionSeed = signalComponent.sessionSeed;
        // The session factory combines the app context, the store and the session seed;
        // SingleFactory entries later derive sessionBinding and sessionMetrics from it.
        this.sessionFactory = Scoped.of(new TripleFactory(context, this.storeProvider, sessionSeed, 17));

        Binding sessionBinding = Scoped.of(new SingleFactory(this.sessionFactory, 1));

        Binding platformBinding = Scoped.of(new ForwardFactory(signalComponent.platformInfo, 13));
        // requestFactory forwards storeProvider and feeds the config request chain and each queued
        // config entry.
        this.requestFactory = Scoped.of(new ForwardFactory(this.storeProvider, 14));

        TaskRunner direct = Runners.direct;
        // The config chain starts here: config plus requestFactory on the direct runner.
        // contextRequest adds the app context, queuedRequest adds platform info on the serial
        // queue, and configFactory joins them with core and the event bus.
        Binding configRequest = Scoped.of(new TripleFactory(signalComponent.config, this.requestFactory, direct, 4));
        Binding contextRequest = Scoped.of(new PairFactory(signalComponent.appContext, configRequest, 5));
        TaskQueue serial = Queues.serial;

        Binding queuedRequest = Scoped.of(new TripleFactory(configRequest, platformBinding, serial, 2));
        Binding core = signalComponent.core;
        Binding eventBus = signalComponent.eventBus;
        this.configFactory = Scoped.of(new QuintFactory(platformBinding, contextRequest, core, queuedRequest, eventBus, 0));
        TaskQueue main = Schedulers.main;
        // Queues configFactory on the main queue together with requestFactory; the same pattern
        // appears later for the tracker and view-model sets.
        Binding configEntry = Bindings.queued(this.configFactory, main, this.requestFactory, 5);
        int sizeHint = BindingSet.sizeHint;
        // The settings set has one item (sessionBinding) and three collections: the ad component's
        // settings listener and listeners, plus configEntry. The list capacities match these
        // counts.
        List settingsItems = Lists.withCapacity(1);
        List settingsCollections = Lists.withCapacity(3);
        settingsCollections.add(adComponent.settingsListener);
        settingsCollections.add(adComponent.settingsListeners);
        settingsItems.add(sessionBinding);
        settingsCollections.add(configEntry);
        this.settingsProvider = Bindings.scopedSet(new BindingSet(settingsItems, settingsCollections), 23);
        // clientProvider is paired with signal core several times below to make separate entries
        // for the snapshot, tracker, state, data, content and controller sets.
        this.clientProvider = Scoped.of(Lists.emptyBinding);
        Binding clientCore = Bindings.paired(this.clientProvider, signalComponent.core, 18);
        ContextFieldFactory contextField = new ContextFieldFactory(relay);
        ContextValueFactory contextValue = new ContextValueFactory(relay);

        AppContextBinding appContext = signalComponent.appContext;
        Binding appContextWrap = Scoped.of(new WrapFactory(appContext, 24));
        // Shared by timerProvider and viewModelProvider, so it must be built before both.
        this.defaultsProvider = Scoped.of(Checks.defaultBinding);
        ExtrasBinding extras = signalComponent.extras;
        Binding globals = signalComponent.globals;
        Binding scheduler = signalComponent.scheduler;
        // The timer takes seven inputs, including the wrapped app context and the main queue.
        this.timerProvider = Scoped.of(new SeptFactory(appContext, extras, appContextWrap, this.defaultsProvider, main, globals, scheduler, 0));

        Binding userStore = signalComponent.userStore;
        Binding viewStore = signalComponent.viewStore;
        Binding options = adComponent.options;
        Binding configRef = this.configFactory;
        // The timed store takes the context value and timerProvider, which is why timerProvider is
        // built first.
        Binding timedStore = Scoped.of(new SextFactory(userStore, viewStore, this.storeProvider, contextValue, this.timerProvider, options, 10));
        RegistryFactory registryFactory = new RegistryFactory(registry, 1);
        RegistryReader registryReader = new RegistryReader(registry);
        // The presenter is assembled from thirteen inputs. PairFactory entries then place it on
        // the main queue for the snapshot, tracker, state, loader, metrics and controller sets.
        this.presenterFactory = Scoped.of(new PresenterAssembly(appContext,
                                 signalComponent.core,
                                 signalComponent.scheduler,
                                 contextField,
                                 this.storeProvider,
                                 adComponent.presenterConfig,
                                 timedStore,
                                 registryFactory,
                                 registryReader,
                                 signalComponent.timeSource,
                                 adComponent.presenterState,
                                 adComponent.options,
                                 adComponent.presenterAdapter));
        // queue, and later queueRef, are both the main scheduler queue, so every queued entry
        // below runs there.
        TaskQueue queue = main;
        PairFactory presenterMain = new PairFactory(this.presenterFactory, queue, 11);
        Binding storeAnalytics = Scoped.of(new PairFactory(this.storeProvider, signalComponent.analytics, 4));
        PairFactory analyticsMain = new PairFactory(storeAnalytics, queue, 26);
        // viewFactory and shellFactory are combined by Bindings.queued into view-shell entries for
        // the tracker, state, storage and controller sets.
        this.viewFactory = Scoped.of(new SextFactory(appContext, signalComponent.manager, signalComponent.dataStore, contextField, this.storeProvider, signalComponent.userStore, 3));
        Binding viewRef = this.viewFactory;
        this.shellFactory = Scoped.of(new SeptFactory(appContext, signalComponent.manager, contextField, this.storeProvider, signalComponent.userStore, signalComponent.preferences, adComponent.shellConfig, 4));
        Binding viewShell = Bindings.queued(viewRef, queue, this.shellFactory, 15);
        Binding clientCoreScoped = Scoped.of(new PairFactory(this.clientProvider, signalComponent.core, 20));
        Binding clientCoreShared = Bindings.paired(this.clientProvider, signalComponent.core, 23);
        // The shared set has one item (client paired with core) and the ad component's shared
        // listeners. It is paired with the store and then placed on the main queue as a tracker
        // item.
        List sharedItems = Lists.withCapacity(1);
        List sharedCollections = Lists.withCapacity(1);
        sharedCollections.add(adComponent.sharedListeners);
        sharedItems.add(clientCoreShared);
        BindingSet sharedSet = new BindingSet(sharedItems, sharedCollections);
        Binding sharedStore = Scoped.of(new PairFactory(sharedSet, this.storeProvider, 27));
        PairFactory sharedMain = new PairFactory(sharedStore, queue, 6);
        PairFactory presenterTracker = new PairFactory(this.presenterFactory, queue, 13);
        Binding configRequestEntry = Bindings.queued(configRef, queue, this.requestFactory, 3);
        ConfigBinding config = signalComponent.config;
        TaskRunner io = Schedulers.io;
        Binding presenterRef = this.presenterFactory;
        Binding shellRef = this.shellFactory;
        // The reader store runs on the io runner; RegistryBinding entries register it in the
        // tracker, metrics and content sets.
        Binding readerStore = Scoped.of(new QuintFactory(signalComponent.appContext, registryReader, this.storeProvider, config, io, 2));
        RegistryBinding readerEntry = new RegistryBinding(registry, readerStore, 4);
        // The tracker set has seven items and three collections, matching the list capacities.
        List trackerItems = Lists.withCapacity(7);
        List trackerCollections = Lists.withCapacity(3);
        trackerItems.add(adComponent.trackerHandler);
        trackerItems.add(adComponent.trackerBinding);
        trackerCollections.add(adComponent.trackerListener);
        trackerCollections.add(adComponent.trackerListeners);
        trackerItems.add(viewShell);
        trackerItems.add(clientCoreScoped);
        trackerItems.add(sharedMain);
        trackerItems.add(presenterTracker);
        trackerCollections.add(configRequestEntry);
        trackerItems.add(readerEntry);
        this.trackerProvider = Bindings.scopedSet(new BindingSet(trackerItems, trackerCollections), 22);
        ContextDataFactory contextData = new ContextDataFactory(relay);
        Binding schedulerRef = signalComponent.scheduler;
        Binding clientRef = this.clientProvider;
        TaskQueue queueRef = queue;
        // adapterFactory takes trackerProvider as an input, so the tracker set must be built
        // first. Registry entries made from adapterFactory join the snapshot, storage, controller
        // and view-model sets.
        this.adapterFactory = Scoped.of(new QuintFactory(this.trackerProvider,
                                             this.storeProvider,
                                             schedulerRef,
                                             queueRef,
                                             contextData,
                                             1));
        RegistryBinding adapterEntry = new RegistryBinding(registry, this.adapterFactory, 8);
        ScopeBinding scope = this.adComponent.scope;
        ScopedContextFactory repo = new ScopedContextFactory(signalComponent.appContext, scope);
        RegistryAdapter registryAdapter = new RegistryAdapter(registry);
        // The repository is built on the io runner from a scope-aware context, the observer and a
        // registry adapter; repoEntry places it on the main queue for the snapshot set.
        this.repoFactory = Scoped.of(new QuintFactory(repo, signalComponent.appContext, signalComponent.observer, registryAdapter, io, 3));
        ModuleTripleFactory repoEntry = new ModuleTripleFactory(registry, this.repoFactory, queueRef, 2);
        // The snapshot set has five items and three collections; snapshotBinding keeps a local
        // reference for the view model.
        List snapshotItems = Lists.withCapacity(5);
        List snapshotCollections = Lists.withCapacity(3);
        snapshotItems.add(this.adComponent.snapshotHandler);
        snapshotCollections.add(this.adComponent.snapshotListener);
        snapshotCollections.add(this.adComponent.snapshotListeners);
        snapshotItems.add(clientCore);
        snapshotItems.add(presenterMain);
        snapshotItems.add(analyticsMain);
        snapshotCollections.add(adapterEntry);
        snapshotItems.add(repoEntry);
        Binding snapshotBinding;
        this.snapshotProvider = snapshotBinding = Bindings.scopedSet(new BindingSet(snapshotItems, snapshotCollections), 24);
        Binding viewShellState = Bindings.queued(viewRef, queueRef, shellRef, 14);
        SignalComponent signals = this.signalComponent;
        Binding clientCoreState = Bindings.paired(clientRef, signals.core, 17);
        ScopeBinding stateScope = this.adComponent.scope;
        Binding hostScope = Scoped.of(new PairFactory(signals.host, stateScope, 16));
        Binding hostScopeMain = Scoped.of(new PairFactory(hostScope, queueRef, 24));
        Binding presenter = presenterRef;
        PairFactory presenterState = new PairFactory(presenter, queueRef, 10);
        // The state set has five items and three collections, including the host scope on the main
        // queue.
        List stateItems = Lists.withCapacity(5);
        List stateCollections = Lists.withCapacity(3);
        stateItems.add(this.adComponent.stateHandler);
        stateItems.add(this.adComponent.stateBinding);
        stateCollections.add(this.adComponent.stateListener);
        stateCollections.add(this.adComponent.stateListeners);
        stateItems.add(viewShellState);
        stateItems.add(clientCoreState);
        stateCollections.add(hostScopeMain);
        stateItems.add(presenterState);
        Binding stateBinding;
        this.stateProvider = stateBinding = Bindings.scopedSet(new BindingSet(stateItems, stateCollections), 21);
        // The loader set holds only the presenter on the main queue, plus the loader listeners; it
        // is built with plainSet like the data and storage sets, unlike the scopedSet groups.
        PairFactory presenterLoader = new PairFactory(presenter, queueRef, 15);
        List loaderItems = Lists.withCapacity(1);
        List loaderCollections = Lists.withCapacity(1);
        loaderCollections.add(this.adComponent.loaderListeners);
        loaderItems.add(presenterLoader);
        this.loaderFactory = Bindings.plainSet(new BindingSet(loaderItems, loaderCollections), 5);
        Binding signalViewStore = this.signalComponent.viewStore;
        Binding storeView = Scoped.of(new PairFactory(this.storeProvider, signalViewStore, 28));
        PairFactory storeViewMain = new PairFactory(storeView, queueRef, 9);
        List auxItems = Lists.withCapacity(1);
        List auxCollections = Lists.withCapacity(1);
        auxCollections.add(this.adComponent.auxListeners);
        auxItems.add(storeViewMain);
        BindingSet auxSet = new BindingSet(auxItems, auxCollections);
        Scoped.of(new WrapFactory(auxSet, 7));

        // The data set holds the client paired with core, plus the data listeners; dataBinding is
        // kept for the view model.
        Binding clientCoreData = Bindings.paired(this.clientProvider, this.signalComponent.core, 25);
        List dataItems = Lists.withCapacity(1);
        List dataCollections = Lists.withCapacity(1);
        dataCollections.add(this.adComponent.dataListeners);
        dataItems.add(clientCoreData);
        Binding dataBinding;
        this.dataProvider = dataBinding = Bindings.plainSet(new BindingSet(dataItems, dataCollections), 6);
        Binding sessionMetrics = Scoped.of(new SingleFactory(this.sessionFactory, 2));
        PairFactory presenterMetrics = new PairFactory(presenter, queueRef, 14);
        RegistryBinding readerMetrics = new RegistryBinding(registry, readerStore, 5);

        AdComponent metricsComponent = this.adComponent;
        Binding metricsContext = metricsComponent.context;
        ConfigBinding metricsConfig = this.signalComponent.config;
        ScopeBinding metricsScope = metricsComponent.scope;
        Binding adapterRef = this.adapterFactory;

        ModuleQuintFactory metricsModule = new ModuleQuintFactory(registry,
                                                metricsContext,
                                                metricsConfig,
                                                this.storeProvider,
                                                metricsScope,
                                                2);

        // The builder's sizes match what is added: eight items and four collections.
        BindingSetBuilder metricsBuilder = new BindingSetBuilder(8, 4);
        metricsBuilder.addItem(this.adComponent.metricsSource);
        metricsBuilder.addCollection(this.adComponent.metricsListeners);

        metricsBuilder.addItem(this.adComponent.metricsSink);
        metricsBuilder.addItem(this.adComponent.metricsReporter);

        metricsBuilder.addCollection(this.adComponent.metricsObservers);

        metricsBuilder.addCollection(this.adComponent.metricsHandlers);
        metricsBuilder.addCollection(this.adComponent.metricsCallbacks);

        metricsBuilder.addItem(this.adComponent.metricsSampler);

        metricsBuilder.addItem(sessionMetrics);
        metricsBuilder.addItem(presenterMetrics);
        metricsBuilder.addItem(readerMetrics);
        metricsBuilder.addItem(metricsModule);
        this.metricsProvider = Bindings.scopedSet(metricsBuilder.build(), 25);

        // The content set forwards snapshotProvider, so it has to come after the snapshot set, and
        // it adds client-core and reader-store entries.
        Binding snapshotForward = Scoped.of(new ForwardFactory(this.snapshotProvider, 17));
        SingleFactory snapshotEntry = new SingleFactory(snapshotForward, 0);
        Binding clientCoreContent = Bindings.paired(this.clientProvider, this.signalComponent.core, 22);
        RegistryBinding readerContent = new RegistryBinding(registry, readerStore, 6);
        List contentItems = Lists.withCapacity(3);
        List contentCollections = Lists.withCapacity(1);
        contentCollections.add(this.adComponent.contentListeners);
        contentItems.add(snapshotEntry);
        contentItems.add(clientCoreContent);
        contentItems.add(readerContent);
        Binding contentBinding;
        this.contentProvider = contentBinding = Bindings.scopedSet(new BindingSet(contentItems, contentCollections), 28);

        // The toolkit set has no items, only the ad component's toolkit listeners.
        List toolkitItems = Lists.withCapacity(0);
        List toolkitCollections = Lists.withCapacity(1);
        toolkitCollections.add(this.adComponent.toolkitListeners);
        BindingSet toolkitSet = new BindingSet(toolkitItems, toolkitCollections);
        this.toolkitProvider = Scoped.of(new SetHolderFactory(toolkitSet));
        // The storage set has one item, the view-shell entry, and one collection, the adapter
        // registry entry.
        Binding viewShellStorage = Bindings.queued(this.viewFactory, queueRef, shellRef, 13);
        Binding adapterBinding = adapterRef;
        RegistryBinding adapterStorage = new RegistryBinding(registry, adapterBinding, 3);
        List storageItems = Lists.withCapacity(1);
        List storageCollections = Lists.withCapacity(1);
        storageItems.add(viewShellStorage);
        storageCollections.add(adapterStorage);
        this.storageProvider = Bindings.plainSet(new BindingSet(storageItems, storageCollections), 0);
        SignalComponent controllerSignals = this.signalComponent;
        Binding clientCoreController = Bindings.paired(this.clientProvider, controllerSignals.core, 19);
        PairFactory presenterController = new PairFactory(this.presenterFactory, queueRef, 12);
        RegistryBinding adapterController = new RegistryBinding(registry, adapterBinding, 0);
        Binding sensorOptions = this.adComponent.options;
        // The sensor provider is registered both in the controller set and in the final set;
        // createRelay also adds it as a background observer.
        this.sensorProvider = Scoped.of(new ContextPairFactory(controllerSignals.appContext, sensorOptions, 24));
        RegistryBinding sensorEntry = new RegistryBinding(registry, this.sensorProvider, 1);
        // The controller set has three items and two collections; it is wrapped and then
        // aggregated below with a one-item set that holds the view-shell entry.
        List controllerItems = Lists.withCapacity(3);
        List controllerCollections = Lists.withCapacity(2);
        controllerCollections.add(this.adComponent.controllerListeners);
        controllerItems.add(clientCoreController);
        controllerItems.add(presenterController);
        controllerCollections.add(adapterController);
        controllerItems.add(sensorEntry);
        BindingSet controllerSet = new BindingSet(controllerItems, controllerCollections);
        SetWrapper controllerWrapper = new SetWrapper(controllerSet);
        Binding viewShellController = Bindings.queued(this.viewFactory, queueRef, this.shellFactory, 12);
        List extraItems = Lists.withCapacity(1);
        List extraCollections = Lists.withCapacity(0);
        extraItems.add(viewShellController);
        BindingSet extraSet = new BindingSet(extraItems, extraCollections);
        Binding controllerScheduler = this.signalComponent.scheduler;
        // The controller aggregates both sets on the main queue with the signal scheduler.
        this.controllerProvider = Scoped.of(new AggregateFactory(controllerWrapper, extraSet, queueRef, controllerScheduler, 6));
        Binding configRequestViewModel = Bindings.queued(this.configFactory, queueRef, this.requestFactory, 6);
        RegistryBinding adapterViewModel = new RegistryBinding(registry, adapterBinding, 9);
        // The view-model set has no items and three collections: the listeners, a queued config
        // entry and an adapter registry entry.
        List viewModelItems = Lists.withCapacity(0);
        List viewModelCollections = Lists.withCapacity(3);
        viewModelCollections.add(this.adComponent.viewModelListeners);
        viewModelCollections.add(configRequestViewModel);
        viewModelCollections.add(adapterViewModel);
        BindingSet viewModelSet = new BindingSet(viewModelItems, viewModelCollections);
        AdComponent viewModelComponent = this.adComponent;
        Binding viewModelContext = viewModelComponent.context;
        ContextStore store = this.storeProvider;
        Binding viewModelStore = Scoped.of(new TripleFactory(viewModelContext, viewModelSet, store, 18));
        Binding moduleContext = viewModelComponent.context;
        SignalComponent moduleSignals = this.signalComponent;
        ConfigBinding moduleConfig = moduleSignals.config;
        ConstantBinding moduleSeed = moduleSignals.moduleSeed;
        // scopeModule builds on scopeRegistry and the module seed; parentModule nests it under
        // parentComponent, so scopeModule comes first.
        Binding scopeModule = Scoped.of(new ModuleQuintFactory(scopeRegistry, moduleContext, moduleConfig, store, moduleSeed, 1));
        Binding parentModule = Scoped.of(new ModuleTripleFactory(this.parentComponent, viewModelComponent.context, scopeModule, 1));
        RegistryBinding coreEntry = new RegistryBinding(registry, moduleSignals.core, 10);
        List assemblyItems = Lists.withCapacity(1);
        List assemblyCollections = Lists.withCapacity(1);
        assemblyCollections.add(this.adComponent.assemblyListeners);
        assemblyItems.add(coreEntry);
        Binding assemblySet = Bindings.scopedSet(new BindingSet(assemblyItems, assemblyCollections), 29);
        AdComponent assemblyComponent = this.adComponent;
        SignalComponent assemblySignals = this.signalComponent;
        // The view model takes the state, snapshot, content and data sets, the timer and the
        // defaults, so it must follow all of them.
        this.viewModelProvider = Scoped.of(new ViewModelAssembly(stateBinding, snapshotBinding, assemblyComponent.assemblyState,
                contentBinding, assemblyComponent.records, assemblySignals.core, viewModelStore, this.configFactory, parentModule,
                scopeModule, assemblySignals.timeSource, assemblySet, assemblySignals.userStore, assemblySignals.viewStore,
                assemblySignals.dataStore, assemblySignals.preferences, dataBinding, this.timerProvider, this.defaultsProvider, 2));
        Binding settingsForward = Scoped.of(new WrapFactory(this.settingsProvider, 11));
        WrapFactory settingsEntry = new WrapFactory(settingsForward, 9);
        RegistryBinding sensorFinal = new RegistryBinding(registry, this.sensorProvider, 2);
        List finalItems = Lists.withCapacity(1);
        List finalCollections = Lists.withCapacity(1);
        finalCollections.add(settingsEntry);
        finalItems.add(sensorFinal);
        // The final binding pairs contentProvider with a plain set made of the sensor registry
        // entry and a wrapped settingsProvider.
        this.controllerFactory = Bindings.paired(this.contentProvider, Bindings.plainSet(new BindingSet(finalItems, finalCollections), 4), 29);
    }
}
