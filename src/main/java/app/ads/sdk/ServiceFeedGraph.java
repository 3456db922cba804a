/*
 * Wires a graph of providers for ten feed services and one session set, taking its inputs from an
 * app component, a module component, a host, an option source and a health source. The constructor
 * builds each provider from ones made earlier, then gathers them into ProviderSet objects of
 * direct entries and group bindings, and turns those into providers with Bindings.setOf or
 * Bindings.groupOf. createServices and createServicesHolder call get() on the ten feed providers
 * in one fixed order, and getSession reads the session set. signalHolder is handed to several
 * providers while it has no delegate, and only the constructor's last statement gives it one.
 */
package app.ads.sdk;

import java.util.List;

/**
 * Builds the whole provider graph in the constructor. Every public provider field is assigned
 * there, so each statement has to stay after the providers it reads.
 */
public final class ServiceFeedGraph extends ServiceGraphBase {

    /**
     * Built by QuadFactory from the user list, the one-entry check set, runnerFactory and the app
     * schedule; it is the last feed passed to both Services constructors.
     */
    public final InstanceProvider userFlow;
    /**
     * Made with groupOf over the lifecycle pair and the module's adSets; HealthFactory also takes
     * it.
     */
    public final InstanceProvider adFlow;
    /**
     * Six direct entries and two module groups; HealthFactory also takes this provider.
     */
    public final InstanceProvider dataFlow;
    /**
     * Besides its own feed, it is the source the reward route is built from, through the adView
     * alias.
     */
    public final InstanceProvider stateFlow;
    public final InstanceProvider rewardFlow;
    /**
     * Read again by EventFactory, so it has to be assigned before eventFactory is built.
     */
    public final InstanceProvider bannerFlow;
    /**
     * Wraps a CacheFactory over the set made of the option load and the module's cache binding.
     */
    public final InstanceProvider cacheFlow;
    /**
     * Made with groupOf over one entry and an empty groups list.
     */
    public final InstanceProvider timerFlow;
    /**
     * Supplies most listener, monitor and set bindings; createServices also reads its
     * mediaProvider directly.
     */
    public final ModuleComponent moduleComponent;
    public final AppComponent appComponent;
    /**
     * A single loader built from host and shared by the adapter, render, request, view, extra,
     * source, health and page-state factories.
     */
    public final PageLoader pageLoader;
    /**
     * Shared by the availability, renderer and render-result factories through the log alias, and
     * later by EventFactory.
     */
    public final EventRecorder eventLog;
    /**
     * Shared by the availability request factory and the source factory.
     */
    public final RequestBuffer requestQueue;
    /**
     * Has no delegate during construction; the constructor's final statement sets it to the
     * wrapped adapter.
     */
    public final DelegateProvider signalHolder;
    /**
     * The only field getSession reads; no feed is built from it, but EventFactory takes it.
     */
    public final InstanceProvider sessionProvider;
    /**
     * Also used under the alias nativeAdRenderer, so renderState, setup, dataLink, dataState,
     * lifecycleState, rewardLink and userLink all share this one provider.
     */
    public final InstanceProvider clock;
    /**
     * Assigned through this. and captured as configRef before HealthFactory takes it.
     */
    public final InstanceProvider configFlow;

    /**
     * Statements run in dependency order: each provider is built before any factory that reads it.
     * host feeds pageLoader, eventLog, requestQueue and hostSource; optionSource feeds one
     * OptionModule; healthSource feeds the three health readers and the bridge.
     */
    public ServiceFeedGraph(AppComponent appComponent, ModuleComponent moduleComponent, Host host, OptionSource optionSource,
                  HealthSource healthSource) {
        // Both components are stored first because later statements read them back through
        // this.appComponent and this.moduleComponent.
        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;

        new CapacityHint(16);
        // Built before adAdapterInst, which is its first reader.
        this.pageLoader = new PageLoader(host);

        InstanceProvider stateRef = moduleComponent.stateProvider;
        AppConfig config = appComponent.config;
        // adAdapterInst is shared: the session holder below and activityMgr in the banner set both
        // forward to it, each with a different trailing argument.
        InstanceProvider adAdapterInst = CachingProvider.of(new TripleFactory(stateRef, pageLoader, config, 17));
        // Wraps the shared adapter with trailing argument 1; activityMgr wraps the same adapter
        // with 2, so the two are separate providers over one source.
        InstanceProvider adAdapterHolder = CachingProvider.of(new ForwardFactory(adAdapterInst, 1));
        int sizeHint = ProviderSet.sizeHint;
        // The session set has one direct entry (the adapter holder) and two groups from the module
        // component; the presize counts match the adds below.
        List sessionEntries = shared.Util.presizedList(1);
        List sessionGroups = shared.Util.presizedList(2);
        ((List) sessionGroups).add(moduleComponent.sessionListeners);
        ((List) sessionGroups).add(moduleComponent.sessionMonitors);
        ((List) sessionEntries).add(adAdapterHolder);
        // The session set gets its provider here, with trailing argument 23.
        sessionProvider = wiring.Bindings.setOf(new ProviderSet((List) sessionEntries, (List) sessionGroups), 23);
        // The clock comes from the shared clockFactory and is wrapped once, so every alias below
        // points to the same provider.
        clock = CachingProvider.of(shared.Util.clockFactory);
        // This pair of clock and app context is the direct entry renderState in the state set.
        InstanceProvider renderState = CachingProvider.of(new PairFactory(clock, appComponent.contextProvider, 18));

        // eventLog and requestQueue must exist before availability and rendered are built, since
        // both take them.
        eventLog = new EventRecorder(host);
        requestQueue = new RequestBuffer(host);

        AppModule appModule = appComponent.appModule;
        InstanceProvider adapterRef = CachingProvider.of(new SingleFactory(appModule, 24));
        InstanceProvider valueInst = CachingProvider.of(base.BaseFactories.valueFactory);
        HostAccessor hostAccessor = appComponent.hostAccessor;
        RunnerFactory runnerFactory = core.CoreFactories.runnerFactory;
        InstanceProvider hostRef = appComponent.hostProvider;
        InstanceProvider schedule = appComponent.scheduleProvider;
        // composed collects the app module, host accessor, adapter, value, runner factory, host
        // and schedule providers; only availability reads it.
        InstanceProvider composed = CachingProvider.of(new ComposeFactory(appModule, hostAccessor, adapterRef, valueInst,
                runnerFactory, hostRef, schedule, 0));

        InstanceProvider renderSource = appComponent.renderStateProvider;
        InstanceProvider viewSource = appComponent.viewProvider;
        InstanceProvider nativeView = moduleComponent.nativeViewProvider;
        EventRecorder log = eventLog;
        // nativeAdRenderer is the same provider as clock, under a second name.
        InstanceProvider nativeAdRenderer = clock;
        // availability combines render and view sources, the loader, the request queue, composed
        // and the native view; only rendered reads it.
        InstanceProvider availability =
                CachingProvider.of(new RequestFactory(renderSource, viewSource, pageLoader, requestQueue, composed,
                        nativeView, 10));
        // The two FlagFactory objects, with 1 and 0, go to RendererFactory as separate arguments
        // in this order; swapping them swaps what the renderer receives.
        FlagFactory enabledFlag = new FlagFactory(1);
        FlagFactory disabledFlag = new FlagFactory(0);
        InstanceProvider contextSource = appComponent.contextProvider;
        InstanceProvider scheduleSource = appComponent.scheduleProvider;
        InstanceProvider impressions = moduleComponent.impressionProvider;
        InstanceProvider trackerSource = appComponent.trackerProvider;
        InstanceProvider interactions = moduleComponent.interactionProvider;
        InstanceProvider nativeViewSource = moduleComponent.nativeViewProvider;
        TrackerBinding tracker = moduleComponent.tracker;
        // rendered is the one renderer shared by six sets: state, config, data, event, banner and
        // user each pair it with runnerFactory.
        InstanceProvider rendered =
                CachingProvider.of(new RendererFactory(appModule, contextSource, scheduleSource, log, pageLoader,
                        impressions, availability, enabledFlag, disabledFlag, trackerSource, interactions,
                        nativeViewSource, tracker));

        // rendered is paired with runnerFactory into one entry for each of the state, config,
        // data, event, banner and user sets, each with its own trailing argument.
        PairFactory renderedStateEntry = new PairFactory(rendered, runnerFactory, 11);
        // paramsState pairs the loader with app params; paramsEntry below pairs it again with
        // runnerFactory for the state set.
        InstanceProvider paramsState = CachingProvider.of(new PairFactory(pageLoader, appComponent.paramsProvider, 4));
        PairFactory paramsEntry = new PairFactory(paramsState, runnerFactory, 26);
        // Four entries and two groups are added below; keep the presize counts in step when a
        // binding is added or removed.
        List stateEntries = shared.Util.presizedList(4);
        List stateGroups = shared.Util.presizedList(2);
        SingleBinding stateListeners = moduleComponent.stateListeners;
        ((List) stateEntries).add(stateListeners);
        GroupBinding stateMonitors = moduleComponent.stateMonitors;
        ((List) stateGroups).add(stateMonitors);
        SetBinding stateSets = moduleComponent.stateSets;
        ((List) stateGroups).add(stateSets);
        ((List) stateEntries).add(renderState);
        ((List) stateEntries).add(renderedStateEntry);
        ((List) stateEntries).add(paramsEntry);

        // The state set's provider is assigned here; adView and the reward route read it later.
        stateFlow = wiring.Bindings.setOf(new ProviderSet((List) stateEntries, (List) stateGroups), 24);
        AppModule checkModule = appComponent.appModule;
        InstanceProvider metrics = appComponent.metricsProvider;
        InstanceProvider web = appComponent.webProvider;
        InstanceProvider checkInput = appComponent.renderStateProvider;
        // canShow takes the app module, metrics, web, log, loader and render state; it is the
        // first input to all four combine calls.
        InstanceProvider canShow = CachingProvider.of(new RequestFactory(checkModule, metrics, web, log, pageLoader,
                checkInput, 3));
        AppModule renderModule = appComponent.appModule;
        InstanceProvider renderMetrics = appComponent.metricsProvider;
        InstanceProvider renderInput = appComponent.renderStateProvider;
        InstanceProvider timer = appComponent.timerProvider;
        InstanceProvider timerHost = moduleComponent.timerHostProvider;
        // Reads stateFlow, so it must stay after the state set is built; the reward route below is
        // built from it.
        InstanceProvider adView = stateFlow;
        PageLoader loader = pageLoader;
        // renderResult is the third input to the same four combine calls, next to canShow and
        // runnerFactory.
        InstanceProvider renderResult =
                CachingProvider.of(new ComposeFactory(renderModule, renderMetrics, log, pageLoader, renderInput, timer,
                        timerHost, 4));
        // Same three inputs as dataCheck, timerCheck and userCheck; only the trailing argument
        // differs, and each call yields a separate provider.
        InstanceProvider next = wiring.Bindings.combine(canShow, runnerFactory, renderResult, 14);
        // setup has the same two inputs as dataState, trailing argument 17 against 23, so each
        // yields its own provider.
        InstanceProvider setup = CachingProvider.of(new PairFactory(nativeAdRenderer, appComponent.contextProvider, 17));
        ListenerRegistry registry = moduleComponent.registry;
        // history pairs app history with the module registry; historyEntry wraps it with
        // runnerFactory as a config group.
        InstanceProvider history = CachingProvider.of(new PairFactory(appComponent.historyProvider, registry, 16));
        InstanceProvider historyEntry = CachingProvider.of(new PairFactory(history, runnerFactory, 24));
        PairFactory renderedConfigEntry = new PairFactory(rendered, runnerFactory, 10);
        // Five entries and three groups; historyEntry goes into the groups list, not the entries.
        List configEntries = shared.Util.presizedList(5);
        List configGroups = shared.Util.presizedList(3);
        SingleBinding configListeners = moduleComponent.configListeners;
        ((List) configEntries).add(configListeners);
        InstanceProvider configSource = moduleComponent.configProvider;
        ((List) configEntries).add(configSource);
        GroupBinding configMonitors = moduleComponent.configMonitors;
        ((List) configGroups).add(configMonitors);
        SetBinding configSets = moduleComponent.configSets;
        ((List) configGroups).add(configSets);
        ((List) configEntries).add(next);
        ((List) configEntries).add(setup);
        ((List) configGroups).add(historyEntry);
        ((List) configEntries).add(renderedConfigEntry);

        this.configFlow = wiring.Bindings.setOf(new ProviderSet((List) configEntries, (List) configGroups), 21);
        // dataCheck is built the same way as next with trailing argument 15 and goes only into the
        // data set.
        InstanceProvider dataCheck = wiring.Bindings.combine(canShow, runnerFactory, renderResult, 15);

        // dataLink uses Bindings.pair rather than a wrapped PairFactory over the same clock and
        // context inputs.
        InstanceProvider dataLink = wiring.Bindings.pair(nativeAdRenderer, appComponent.contextProvider, 20);
        InstanceProvider dataState = CachingProvider.of(new PairFactory(nativeAdRenderer, appComponent.contextProvider, 23));
        // extra is used twice: in extraLink here and as an argument to AdapterFactory at the end.
        InstanceProvider extra = CachingProvider.of(core.CoreFactories.extraFactory);
        LinkFactory extraLink = new LinkFactory(extra, runnerFactory, 3);
        List extraEntries = shared.Util.presizedList(2);
        List extraGroups = shared.Util.presizedList(1);
        SetBinding dataExtraSets = moduleComponent.dataExtraSets;
        // Must come after configFlow is assigned; the health provider takes this reference.
        InstanceProvider configRef = this.configFlow;
        ((List) extraGroups).add(dataExtraSets);
        ((List) extraEntries).add(dataState);
        ((List) extraEntries).add(extraLink);
        // The extra set is not exposed on its own: it is paired with the loader and enters the
        // data set as a single entry.
        ProviderSet extraSet = new ProviderSet((List) extraEntries, (List) extraGroups);
        // extraState pairs the extra set with the loader; extraEntry then pairs it with
        // runnerFactory.
        InstanceProvider extraState = CachingProvider.of(new PairFactory(extraSet, loader, 27));
        PairFactory extraEntry = new PairFactory(extraState, runnerFactory, 6);
        PairFactory renderedDataEntry = new PairFactory(rendered, runnerFactory, 13);
        // Six entries and two groups are added below.
        List dataEntries = shared.Util.presizedList(6);
        List dataGroups = shared.Util.presizedList(2);
        SingleBinding dataListeners = moduleComponent.dataListeners;
        ((List) dataEntries).add(dataListeners);
        InstanceProvider dataSource = moduleComponent.dataProvider;
        ((List) dataEntries).add(dataSource);
        GroupBinding dataMonitors = moduleComponent.dataMonitors;
        ((List) dataGroups).add(dataMonitors);
        SetBinding dataSets = moduleComponent.dataSets;
        ((List) dataGroups).add(dataSets);
        ((List) dataEntries).add(dataCheck);
        ((List) dataEntries).add(dataLink);
        ((List) dataEntries).add(extraEntry);
        ((List) dataEntries).add(renderedDataEntry);

        // The data set's provider is assigned here; HealthFactory reads it later.
        dataFlow = wiring.Bindings.setOf(new ProviderSet((List) dataEntries, (List) dataGroups), 22);

        // The event set has one rendered entry and the module's eventSets group.
        PairFactory renderedEventEntry = new PairFactory(rendered, runnerFactory, 15);
        List eventEntries = shared.Util.presizedList(1);
        List eventGroups = shared.Util.presizedList(1);
        SetBinding eventSets = moduleComponent.eventSets;
        ((List) eventGroups).add(eventSets);
        ((List) eventEntries).add(renderedEventEntry);
        ProviderSet eventSet = new ProviderSet((List) eventEntries, (List) eventGroups);

        // Built with groupOf rather than setOf, and passed only to the event factory.
        InstanceProvider events = wiring.Bindings.groupOf(eventSet, 5);
        InstanceProvider viewInput = appComponent.viewProvider;
        // viewState pairs the loader with the app view; viewEntry wraps it with runnerFactory for
        // the view set.
        InstanceProvider viewState = CachingProvider.of(new PairFactory(loader, viewInput, 28));
        PairFactory viewEntry = new PairFactory(viewState, runnerFactory, 9);
        List viewEntries = shared.Util.presizedList(1);
        List viewGroups = shared.Util.presizedList(1);
        SetBinding viewSets = moduleComponent.viewSets;
        ((List) viewGroups).add(viewSets);
        ((List) viewEntries).add(viewEntry);
        ProviderSet viewSet = new ProviderSet((List) viewEntries, (List) viewGroups);
        CachingProvider.of(new SingleFactory(viewSet, 7));

        // lifecycleState is the only direct entry in the ad set.
        InstanceProvider lifecycleState = wiring.Bindings.pair(nativeAdRenderer, appComponent.contextProvider, 25);
        List adEntries = shared.Util.presizedList(1);
        List adGroups = shared.Util.presizedList(1);
        SetBinding adSets = moduleComponent.adSets;
        ((List) adGroups).add(adSets);
        ((List) adEntries).add(lifecycleState);
        // adFlow is assigned here, before HealthFactory reads it.
        adFlow = wiring.Bindings.groupOf(new ProviderSet((List) adEntries, (List) adGroups), 6);
        // activityMgr forwards to the same adapter as adAdapterHolder, with trailing argument 2,
        // and goes into the banner set.
        InstanceProvider activityMgr = CachingProvider.of(new ForwardFactory(adAdapterInst, 2));
        PairFactory renderedBannerEntry = new PairFactory(rendered, runnerFactory, 14);
        // Six entries and four groups; bannerExtra goes into the groups list.
        List bannerEntries = shared.Util.presizedList(6);
        List bannerGroups = shared.Util.presizedList(4);
        InstanceProvider banner = moduleComponent.bannerProvider;
        ((List) bannerEntries).add(banner);
        InstanceProvider bannerExtra = moduleComponent.bannerExtraProvider;
        ((List) bannerGroups).add(bannerExtra);
        InstanceProvider bannerLoad = moduleComponent.bannerLoadProvider;
        ((List) bannerEntries).add(bannerLoad);
        InstanceProvider bannerClick = moduleComponent.bannerClickProvider;
        ((List) bannerEntries).add(bannerClick);
        GroupBinding bannerMonitors = moduleComponent.bannerMonitors;
        ((List) bannerGroups).add(bannerMonitors);
        SetBinding bannerSets = moduleComponent.bannerSets;
        ((List) bannerGroups).add(bannerSets);
        SetBinding bannerExtraSets = moduleComponent.bannerExtraSets;
        ((List) bannerGroups).add(bannerExtraSets);
        InstanceProvider bannerShow = moduleComponent.bannerShowProvider;
        ((List) bannerEntries).add(bannerShow);
        ((List) bannerEntries).add(activityMgr);
        ((List) bannerEntries).add(renderedBannerEntry);

        // The banner set's provider is assigned here; EventFactory reads it later.
        bannerFlow = wiring.Bindings.setOf(new ProviderSet((List) bannerEntries, (List) bannerGroups), 25);
        // The reward set routes off the state set, so rewardFlow depends on stateFlow.
        InstanceProvider routed = CachingProvider.of(new RouteFactory(adView, 17));
        // routedEntry forwards to the routed provider with trailing argument 0 and is the first
        // reward entry.
        ForwardFactory routedEntry = new ForwardFactory(routed, 0);
        // rewardLink is the second reward entry, from the shared clock and app context.
        InstanceProvider rewardLink = wiring.Bindings.pair(nativeAdRenderer, appComponent.contextProvider, 22);
        List rewardEntries = shared.Util.presizedList(2);
        List rewardGroups = shared.Util.presizedList(1);
        SetBinding rewardSets = moduleComponent.rewardSets;
        ((List) rewardGroups).add(rewardSets);
        ((List) rewardEntries).add(routedEntry);
        ((List) rewardEntries).add(rewardLink);
        ProviderSet rewardSet = new ProviderSet((List) rewardEntries, (List) rewardGroups);
        rewardFlow = wiring.Bindings.setOf(rewardSet, 28);
        // One option module backs the cache load, the signal factory, the host providers and the
        // option state below.
        OptionModule options = new OptionModule(optionSource);
        // optionWrapper wraps the option module, and optionLoad pairs it with the app context as
        // the single cache entry.
        OptionWrapper optionWrapper = new OptionWrapper(options);
        InstanceProvider ldAttrs = this.appComponent.contextProvider;
        LoadFactory optionLoad = new LoadFactory(optionWrapper, ldAttrs);
        List cacheEntries = shared.Util.presizedList(1);
        List cacheGroups = shared.Util.presizedList(1);
        CacheBinding cacheBinding = this.moduleComponent.cacheBinding;
        ((List) cacheGroups).add(cacheBinding);
        ((List) cacheEntries).add(optionLoad);
        ProviderSet cacheSet = new ProviderSet((List) cacheEntries, (List) cacheGroups);
        // CacheFactory takes the cache set and is wrapped by CachingProvider.of.
        cacheFlow = CachingProvider.of(new CacheFactory(cacheSet));
        // timerCheck is built the same way as next with trailing argument 13 and is the timer
        // set's only entry.
        InstanceProvider timerCheck = wiring.Bindings.combine(canShow, runnerFactory, renderResult, 13);
        List timerEntries = shared.Util.presizedList(1);
        // Presized to 0 because the timer set has a single entry and no groups.
        List timerGroups = shared.Util.presizedList(0);
        ((List) timerEntries).add(timerCheck);
        timerFlow = wiring.Bindings.groupOf(new ProviderSet((List) timerEntries, (List) timerGroups), 0);
        // userLink reads clock directly, the same provider the other pairs read through
        // nativeAdRenderer.
        InstanceProvider userLink = wiring.Bindings.pair(clock, this.appComponent.contextProvider, 19);
        PairFactory renderedUserEntry = new PairFactory(rendered, runnerFactory, 12);
        List userEntries = shared.Util.presizedList(2);
        List userGroups = shared.Util.presizedList(1);
        SetBinding userSets = this.moduleComponent.userSets;
        ((List) userGroups).add(userSets);
        ((List) userEntries).add(userLink);
        ((List) userEntries).add(renderedUserEntry);
        ProviderSet userSet = new ProviderSet((List) userEntries, (List) userGroups);
        // The user list, the check set, runnerFactory and the schedule together form userFlow.
        UserListFactory userList = new UserListFactory(userSet);
        // userCheck, with trailing argument 12, is the only entry of userCheckSet; that set has no
        // groups.
        InstanceProvider userCheck = wiring.Bindings.combine(canShow, runnerFactory, renderResult, 12);
        List userCheckEntries = shared.Util.presizedList(1);
        List userCheckGroups = shared.Util.presizedList(0);
        ((List) userCheckEntries).add(userCheck);
        ProviderSet userCheckSet = new ProviderSet((List) userCheckEntries, (List) userCheckGroups);
        InstanceProvider userSchedule = this.appComponent.scheduleProvider;
        // userFlow takes the user list, the check set, runnerFactory and the app schedule, with
        // trailing argument 6.
        userFlow = CachingProvider.of(new QuadFactory(userList, userCheckSet, runnerFactory, userSchedule, 6));
        // hostSource is shared by the source factory and the three host providers built from
        // signalHolder.
        HostSource hostSource = new HostSource(host);
        InstanceProvider source = this.moduleComponent.sourceProvider;
        InstanceProvider sink = this.moduleComponent.sinkProvider;
        // sourceFactory combines the loader, host source, module source, request queue and module
        // sink; only EventFactory reads it.
        SourceFactory sourceFactory = new SourceFactory(pageLoader, hostSource, source, requestQueue, sink);
        List listenerEntries = shared.Util.presizedList(1);
        List listenerGroups = shared.Util.presizedList(1);
        SetBinding listenerSets = this.moduleComponent.listenerSets;
        ((List) listenerGroups).add(listenerSets);
        LinkFactory listenerFactory = this.moduleComponent.listenerFactory;
        ((List) listenerEntries).add(listenerFactory);
        ProviderSet listenerSet = new ProviderSet((List) listenerEntries, (List) listenerGroups);
        // listenerList wraps the set made of the module listener factory and listenerSets;
        // EventFactory takes it.
        ListenerListFactory listenerList = new ListenerListFactory(listenerSet);
        PageLoader activeLoader = pageLoader;
        ViewAttachment viewBinding = moduleComponent.viewBinding;
        // Reads sessionProvider, bannerFlow and clock, so it must follow their assignments.
        EventFactory eventFactory = new EventFactory(eventLog, activeLoader, sessionProvider, this.bannerFlow, viewBinding,
                sourceFactory, this.clock, listenerList, events);
        // All three health readers are built from the one healthSource.
        HealthStatus healthStatus = new HealthStatus(healthSource);
        HealthIds healthIds = new HealthIds(healthSource);
        HealthKinds healthKinds = new HealthKinds(healthSource);
        InstanceProvider state = moduleComponent.stateProvider;
        AppComponent app = this.appComponent;
        IdentityInfo identity = app.identity;
        ListenerRegistry healthRegistry = moduleComponent.registry;
        // Takes dataFlow, configFlow and adFlow; all three must already be assigned here.
        InstanceProvider health = CachingProvider.of(new HealthFactory(healthStatus, healthIds, healthKinds, this.dataFlow,
                configRef, this.adFlow, state, activeLoader, identity, healthRegistry, 0));
        // healthBridge joins healthSource and the health provider with trailing argument 2, and
        // only AdapterFactory takes it.
        HealthBridge healthBridge = new HealthBridge(healthSource, health, 2);
        // pageState is shared by SignalFactory and AdapterFactory.
        InstanceProvider pageState = CachingProvider.of(new SingleFactory(activeLoader, 14));
        // The toggles go to SignalFactory with the 0 toggle before the 1 toggle; that order
        // matters.
        ToggleFactory toggleOff = new ToggleFactory(0);
        ToggleFactory toggleOn = new ToggleFactory(1);
        OptionReader optionReader = new OptionReader(options);
        // optionState reads options through optionReader; both SignalFactory and AdapterFactory
        // take it.
        InstanceProvider optionState = CachingProvider.of(new SingleFactory(optionReader, 13));
        HostAccessor accessor = app.hostAccessor;
        ListenerRegistry signalRegistry = moduleComponent.registry;
        InstanceProvider signalContext = app.contextProvider;
        // signals is shared by signalModule and AdapterFactory.
        SignalFactory signals = new SignalFactory(accessor, signalRegistry, pageState, options, toggleOff, toggleOn,
                signalContext, optionState);
        // Starts without a delegate. hostSignals, hostEvents, hostWeb, optionLink and signalModule
        // hold it, and the adapter takes those, so the adapter can only be plugged in once they
        // exist.
        this.signalHolder = new DelegateProvider();
        // hostSignals and hostEvents share the same three inputs and differ only by trailing
        // argument, 22 against 21.
        InstanceProvider hostSignals = CachingProvider.of(new TripleFactory(hostSource, signalHolder, options, 22));
        InstanceProvider hostEvents = CachingProvider.of(new TripleFactory(hostSource, signalHolder, options, 21));
        InstanceProvider webSource = app.webProvider;
        InstanceProvider hostWeb = CachingProvider.of(new QuadFactory(hostSource, signalHolder, options, webSource, 12));
        InstanceProvider optionLink = CachingProvider.of(new LinkFactory(signalHolder, options, 6));
        AppModule adapterModule = app.appModule;
        InstanceProvider signalModule = CachingProvider.of(new QuadFactory(adapterModule, options, signals, signalHolder, 11));
        ListenerRegistry bindingRegistry = moduleComponent.registry;
        // registryBinding pairs the app module with the module registry for the adapter.
        RegistryBinding registryBinding = new RegistryBinding(adapterModule, bindingRegistry);
        InstanceProvider adapterContext = app.contextProvider;
        KeyBinding keyBinding = moduleComponent.keyBinding;
        InstanceProvider adapterTracker = app.trackerProvider;
        IdentityInfo adapterIdentity = app.identity;
        InstanceProvider sdkAdapterLazy = app.adapterProvider;
        // The adapter gathers the event factory, health bridge, signal and host providers, option
        // state, extra and the app's adapter provider; wrapped, it becomes signalHolder's
        // delegate.
        AdapterFactory adapter = new AdapterFactory(eventFactory, adapterContext, options, healthBridge, signals,
                pageState, keyBinding, hostSignals, hostEvents, hostWeb, optionLink, signalModule, registryBinding,
                adapterTracker, adapterIdentity, adapterModule, optionState, extra, sdkAdapterLazy, 1);
        // the adapter is built from providers that read signalHolder, so its delegate is set last
        DelegateProvider.setDelegate(signalHolder, CachingProvider.of(adapter));
    }

    /**
     * Each call runs get() on every feed provider. mediaProvider comes from the module component,
     * not from this graph.
     */
    public final Services createServices() {
        // Each cast must match the type the provider returns, or a ClassCastException is thrown;
        // media comes sixth, from the module component.
        return new Services((ConfigFeed) configFlow.get(), (AdFeed) adFlow.get(), (DataFeed) dataFlow.get(),
                (StateFeed) stateFlow.get(), (BannerFeed) bannerFlow.get(), (MediaFeed) moduleComponent.mediaProvider.get(),
                (RewardFeed) rewardFlow.get(), (CacheFeed) cacheFlow.get(), (TimerFeed) timerFlow.get(),
                (UserFeed) userFlow.get());
    }

    /**
     * Same ten feeds in the same order as createServices; keep the two argument lists in step.
     */
    public final ServicesHolder createServicesHolder() {
        // Reads the same providers as createServices, each with its own get() call.
        return new ServicesHolder((ConfigFeed) configFlow.get(), (AdFeed) adFlow.get(), (DataFeed) dataFlow.get(),
                (StateFeed) stateFlow.get(), (BannerFeed) bannerFlow.get(), (MediaFeed) moduleComponent.mediaProvider.get(),
                (RewardFeed) rewardFlow.get(), (CacheFeed) cacheFlow.get(), (TimerFeed) timerFlow.get(),
                (UserFeed) userFlow.get());
    }

    /**
     * Returns the set built from the adapter holder and the module's session listener and monitor
     * groups.
     */
    public final Session getSession() {
        // The cast to Session must match what the session set provider returns, or a
        // ClassCastException is thrown.
        return (Session) sessionProvider.get();
    }
}
