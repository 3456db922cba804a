/*
 * Builds the dependency graph behind an ad session and then assembles sessions from it. The
 * constructor takes two component modules, a relay holding request and response data, and a
 * session module. From these it creates providers through factory objects. Many of them are
 * grouped into BindingSet pairs of provider and collection lists, which Helpers.setOf or
 * Helpers.lazySetOf wraps. buildSession reads results from those providers and from the relay's
 * fields, packs them into SessionParts and two listener sets, and returns a new AdSession. The
 * getters hand out the router, the event sink and the event dispatcher from the same providers.
 */
package app.ads.sdk;

import android.content.Context;

import checks.NullChecks;
import collect.PresizedLists;
import executors.BackgroundExecutors;
import helpers.Helpers;
import session.SessionParts;

import java.util.List;
import java.util.Set;

/**
 * The constructor wires every provider once. buildSession and the getters only read results from
 * those providers.
 */
public final class ServiceGraph extends ComponentBase {
   /**
    * Supplies most shared inputs (clock, scheduler, storage, network, log, handler, timer and app
    * context), and in buildSession the provider of the AdStore.
    */
   public final SignalComponent config;
   /**
    * Supplies the listener and binding collections added to the sets below, plus the context,
    * click handler, impression handler, collector, token and task runner providers that
    * buildSession reads.
    */
   public final AdsComponent appModule;
   /**
    * buildSession reads its delegate, context and state fields and casts them to AdRequestInfo,
    * AdResponseInfo and String. It also backs rpcBridge and the three relay factories.
    */
   public final MediationAdapterRelay dataHolder;
   /**
    * Passed to ModuleAdapter, ModuleSource, ModuleIndexFactory and every ModuleLinkFactory.
    * buildSession reads adapterConfig, biddingInfo and listenersFrom from it.
    */
   public final SessionModule sessionState;
   /**
    * Used only by cachedModule, which wraps lazyModule.
    */
   public final ComponentHolder cacheRegistry;
   /**
    * Used only by lazyModule.
    */
   public final ComponentHolder lazyRegistry;
   /**
    * Built from dataHolder and handed to many factories, either directly or as the local locator.
    */
   public final ServiceLocator rpcBridge;
   /**
    * Read by two IndexedFactory wrappers: one for the event set and one for the report set.
    */
   public final Provider baseProvider;
   public final Provider bridgeProvider;
   public final Provider coreProvider;
   public final Provider eventProvider;
   /**
    * Paired with the clock provider seven times, each pair with its own trailing number, to feed
    * the event, sink, router, click, impression and cache sets. buildSession also reads it as the
    * AdTracker.
    */
   public final Provider trackerProvider;
   public final Provider defaultsProvider;
   public final Provider loaderProvider;
   public final Provider adRequestProvider;
   public final Provider renderProvider;
   public final Provider displayProvider;
   public final Provider eventSinkProvider;
   public final Provider listenerProvider;
   public final Provider filterProvider;
   public final Provider adEventProvider;
   public final Provider routerProvider;
   public final Provider watcherProvider;
   public final Provider clickProvider;
   public final Provider reporterProvider;
   public final Provider monitorProvider;
   public final Provider impressionProvider;
   public final Provider signalProvider;
   public final Provider loadProvider;
   public final Provider viewProvider;
   public final Provider cacheProvider;
   public final Provider responseProvider;
   public final Provider adapterProvider;
   public final Provider presenterProvider;
   public final Provider sessionProvider;

   // Wires the scoped providers of this component from its modules.
   public ServiceGraph(SignalComponent config, AdsComponent appModule, MediationAdapterRelay dataHolder, SessionModule sessionState) {
      // Statements run in dependency order: every provider is assigned before any factory that
      // takes it. Moving a line above its inputs hands a factory an unset field or an undeclared
      // local.
      this.config = config;
      this.appModule = appModule;
      new ComponentHolder(16);
      // This holder, built with 21, is used only by holderFactory, which ends up in the event
      // provider list.
      ComponentHolder holder = new ComponentHolder(21);
      this.dataHolder = dataHolder;
      this.sessionState = sessionState;
      this.cacheRegistry = new ComponentHolder(15);
      this.lazyRegistry = new ComponentHolder(18);
      this.rpcBridge = new ServiceLocator(dataHolder);
      // The same app-module context provider is used again for contextReport, contextPresenter,
      // lazyModule and cachedModule.
      Provider contextSource = appModule.contextProvider;
      ComponentModule baseModule = config.baseModule;
      this.baseProvider = ScopedProvider.of(new TripleFactory(contextSource, this.rpcBridge, baseModule, 17));
      // Index 1 over baseProvider. Index 2 is built for the report set further down.
      Provider indexed = ScopedProvider.of(new IndexedFactory(this.baseProvider, 1));
      Provider prefs = ScopedProvider.of(new LinkedFactory(config.prefsProvider, 13));
      this.bridgeProvider = ScopedProvider.of(new LinkedFactory(this.rpcBridge, 14));
      ModuleFactory adFormatFactory = appModule.adFormatFactory;
      // configured takes bridgeProvider, so bridgeProvider must be assigned on the line before.
      Provider configured = ScopedProvider.of(new TripleFactory(config.configHolder, this.bridgeProvider, adFormatFactory, 4));
      Provider contextual = ScopedProvider.of(new PairFactory(config.appContext, configured, 5));
      ExecutorSource directExecutor = DirectExecutors.instance;
      // Wraps configured and prefs with the shared direct executor instead of the background one.
      Provider prefsConfigured = ScopedProvider.of(new TripleFactory(configured, prefs, directExecutor, 2));
      Provider clock = config.clockProvider;
      Provider executor = config.executorProvider;
      ServiceLocator locator = this.rpcBridge;
      // coreProvider combines prefs, contextual and prefsConfigured, all built from prefs or
      // configured above. It is then paired again and again with background and bridgeProvider.
      this.coreProvider = ScopedProvider.of(new QuintFactory(prefs, contextual, clock, prefsConfigured, executor, 0));
      // The background executor is paired with many providers below to make their event-set
      // entries.
      ExecutorSource background = BackgroundExecutors.instance;
      // The same three inputs recur below with other trailing numbers (3, 7, 6). Each call builds
      // its own provider, so keep every number with its call.
      Provider coreBinding = Helpers.triple(this.coreProvider, background, this.bridgeProvider, 5);
      // One ModuleAdapter instance is shared by adapterFactory, the request factory and the
      // response factory, so all three see the same session module.
      ModuleAdapter moduleAdapter = new ModuleAdapter(sessionState);
      AdapterFactory adapterFactory = new AdapterFactory(moduleAdapter);
      HolderFactory holderFactory = new HolderFactory(holder, adapterFactory, 3);
      int sizeMarker = BindingSet.sizeMarker;
      // These lists are presized to the adds that follow: 2 providers and 3 collections. Change
      // the size and the adds together.
      List eventProviders = PresizedLists.create(2);
      List eventCollections = PresizedLists.create(3);
      eventCollections.add(appModule.clickCollection);
      eventCollections.add(appModule.clickListeners);
      eventProviders.add(indexed);
      eventCollections.add(coreBinding);
      eventProviders.add(holderFactory);
      // buildSession and getConfig read this result as an AdEventDispatcher. It is also wrapped
      // twice, through events and eventModule, for the response set.
      this.eventProvider = Helpers.setOf(new BindingSet(eventProviders, eventCollections), 23);
      // trackerProvider is assigned ahead of trackerBinding and every later pairing with
      // clockProvider. buildSession also reads it for AdTracker.
      this.trackerProvider = ScopedProvider.of(PresizedLists.emptyProvider);
      // This pairing goes into the ad-event provider list, not the event list built just above.
      Provider trackerBinding = Helpers.pair(this.trackerProvider, config.clockProvider, 18);
      // relayInfo feeds the request, render and display factories. relayState is used only by
      // loader.
      RelayInfoFactory relayInfo = new RelayInfoFactory(dataHolder);
      RelayStateFactory relayState = new RelayStateFactory(dataHolder);
      AppContextHolder appContext = config.appContext;
      // Feeds loaderProvider together with the util adapter, the version and scheduler providers,
      // and defaultsProvider.
      Provider contextModule = ScopedProvider.of(new ModuleFactory(appContext, 24));
      // defaultsProvider and loaderProvider are kept as fields because presenterProvider, near the
      // end, takes both.
      this.defaultsProvider = ScopedProvider.of(NullChecks.defaultProvider);
      ProviderAdapter utilAdapter = config.utilAdapter;
      Provider version = config.versionProvider;
      Provider scheduler = config.schedulerProvider;
      this.loaderProvider = ScopedProvider.of(new HeptaFactory(appContext, utilAdapter, contextModule, this.defaultsProvider, background, version, scheduler, 0));
      Provider core = this.coreProvider;
      // loader needs loaderProvider and relayState, and adRequestProvider takes loader, so these
      // three lines keep this order.
      Provider loader = ScopedProvider.of(new HexaFactory(config.storageProvider, config.networkProvider, locator, relayState, this.loaderProvider, appModule.requestProvider, 10));
      // Passed only to the request factory, next to moduleAdapter.
      ModuleIndexFactory moduleIndex = new ModuleIndexFactory(sessionState, 1);
      // adRequestProvider feeds six PairFactory wrappers with background, spread over the event,
      // sink, router, watcher, report and view sets.
      this.adRequestProvider = ScopedProvider.of(new RequestFactory(appContext, config.clockProvider, config.schedulerProvider, relayInfo, locator, appModule.layoutProvider, loader, moduleIndex, moduleAdapter, config.timerProvider, appModule.overlayProvider, appModule.requestProvider, appModule.requestBinding));
      PairFactory requestEvents = new PairFactory(this.adRequestProvider, background, 11);
      // Pairs locator with the settings provider. The background-wrapped settingsEvents goes into
      // the ad-event list.
      Provider settings = ScopedProvider.of(new PairFactory(locator, config.settingsProvider, 4));
      PairFactory settingsEvents = new PairFactory(settings, background, 26);
      // renderProvider and displayProvider travel together. Helpers.triple combines them with
      // background four times (15, 14, 13, 12) for the sink, router, load and cache sets.
      this.renderProvider = ScopedProvider.of(new HexaFactory(appContext, config.mediationProvider, config.logProvider, relayInfo, locator, config.storageProvider, 3));
      Provider render = this.renderProvider;
      this.displayProvider = ScopedProvider.of(new HeptaFactory(appContext, config.mediationProvider, relayInfo, locator, config.storageProvider, config.handlerProvider, appModule.dataProvider, 4));
      Provider renderBinding = Helpers.triple(render, background, this.displayProvider, 15);
      // Unlike the Helpers.pair trackers, this pairing is wrapped in ScopedProvider.of before it
      // joins the sink list.
      Provider trackerClock = ScopedProvider.of(new PairFactory(this.trackerProvider, config.clockProvider, 20));
      Provider trackerLoad = Helpers.pair(this.trackerProvider, config.clockProvider, 23);
      // The load set holds one tracker pairing and the load listeners. It is wrapped with locator
      // and then with background, and the result joins the sink set as loadEvents.
      List loadProviders = PresizedLists.create(1);
      List loadCollections = PresizedLists.create(1);
      loadCollections.add(appModule.loadListeners);
      loadProviders.add(trackerLoad);
      BindingSet loadSet = new BindingSet(loadProviders, loadCollections);
      Provider loadBinding = ScopedProvider.of(new PairFactory(loadSet, locator, 27));
      PairFactory loadEvents = new PairFactory(loadBinding, background, 6);
      PairFactory requestSinkEvents = new PairFactory(this.adRequestProvider, background, 13);
      // The sink set takes this core triple as a collection entry, not as a provider.
      Provider coreBridge = Helpers.triple(core, background, this.bridgeProvider, 3);
      // response is shared by three ModuleLinkFactory links, numbered 4, 5 and 6, in the sink,
      // report and impression sets.
      Provider response = ScopedProvider.of(new QuintFactory(config.appContext, moduleAdapter, locator, config.configHolder, appModule.responseFactory, 2));
      // The response provider's first link (4) goes to the sink set.
      ModuleLinkFactory responseLink = new ModuleLinkFactory(sessionState, response, 4);
      // Sized for 7 provider adds and 3 collection adds below.
      List sinkProviders = PresizedLists.create(7);
      List sinkCollections = PresizedLists.create(3);
      sinkProviders.add(appModule.impressionBinding);
      sinkProviders.add(appModule.impressionProvider);
      sinkCollections.add(appModule.impressionCollection);
      sinkCollections.add(appModule.impressionListeners);
      sinkProviders.add(renderBinding);
      sinkProviders.add(trackerClock);
      sinkProviders.add(loadEvents);
      sinkProviders.add(requestSinkEvents);
      sinkCollections.add(coreBridge);
      sinkProviders.add(responseLink);
      // getEventSink returns this result. listenerProvider and sessionProvider both take it as an
      // input.
      this.eventSinkProvider = Helpers.setOf(new BindingSet(sinkProviders, sinkCollections), 22);
      RelayTargetFactory relayTarget = new RelayTargetFactory(dataHolder);
      // listenerProvider takes eventSinkProvider, so it comes after it. It is then linked into the
      // event, load, cache and presenter sets.
      this.listenerProvider = ScopedProvider.of(new QuintFactory(this.eventSinkProvider, locator, config.schedulerProvider, background, relayTarget, 1));
      // Link 8 of listenerProvider goes into the ad-event collections. Links 3, 0 and 9 go to the
      // load, cache and presenter sets.
      ModuleLinkFactory listenerLink = new ModuleLinkFactory(sessionState, this.listenerProvider, 8);
      ContextBinding contextBinding = appModule.contextBinding;
      // contextFactory and moduleSource exist only to build filterProvider.
      ContextFactory contextFactory = new ContextFactory(config.appContext, contextBinding);
      ModuleSource moduleSource = new ModuleSource(sessionState);
      // buildSession reads this result as the AdFilter and runs it on the worker executor.
      this.filterProvider = ScopedProvider.of(new QuintFactory(contextFactory, config.appContext, config.optionsProvider, moduleSource, appModule.responseFactory, 3));
      // filterLink combines the filter with background for the ad-event provider list.
      TriLinkFactory filterLink = new TriLinkFactory(sessionState, this.filterProvider, background, 2);
      // Sized for 6 provider adds and 3 collection adds below.
      List adEventProviders = PresizedLists.create(6);
      List adEventCollections = PresizedLists.create(3);
      adEventProviders.add(appModule.eventBinding);
      adEventCollections.add(appModule.eventCollection);
      adEventCollections.add(appModule.eventListeners);
      adEventProviders.add(appModule.eventFactory);
      adEventProviders.add(trackerBinding);
      adEventProviders.add(requestEvents);
      adEventProviders.add(settingsEvents);
      adEventCollections.add(listenerLink);
      adEventProviders.add(filterLink);
      // monitorProvider, adEventLinks, presenterProvider and sessionProvider all read
      // adEventProvider, so it is assigned before them.
      this.adEventProvider = Helpers.setOf(new BindingSet(adEventProviders, adEventCollections), 24);
      // These three inputs to the router set follow the same render, tracker and request shapes
      // used for the sink set, but with their own numbers.
      Provider renderRouter = Helpers.triple(render, background, this.displayProvider, 14);
      Provider trackerRouter = Helpers.pair(this.trackerProvider, config.clockProvider, 17);
      // info pairs the info provider with the context binding. Its background-wrapped form goes
      // into the router collections.
      Provider info = ScopedProvider.of(new PairFactory(config.infoProvider, appModule.contextBinding, 16));
      Provider infoEvents = ScopedProvider.of(new PairFactory(info, background, 24));
      PairFactory requestRouter = new PairFactory(this.adRequestProvider, background, 10);
      // Sized for 5 provider adds and 3 collection adds below.
      List routerProviders = PresizedLists.create(5);
      List routerCollections = PresizedLists.create(3);
      routerProviders.add(appModule.routerBinding);
      routerProviders.add(appModule.routerSource);
      routerCollections.add(appModule.routerCollection);
      routerCollections.add(appModule.routerListeners);
      routerProviders.add(renderRouter);
      routerProviders.add(trackerRouter);
      routerCollections.add(infoEvents);
      routerProviders.add(requestRouter);
      // getRouter returns this result, and presenterProvider and sessionProvider each take it as
      // their first input.
      this.routerProvider = Helpers.setOf(new BindingSet(routerProviders, routerCollections), 21);
      PairFactory requestWatcher = new PairFactory(this.adRequestProvider, background, 15);
      List watcherProviders = PresizedLists.create(1);
      List watcherCollections = PresizedLists.create(1);
      watcherCollections.add(appModule.watcherListeners);
      watcherProviders.add(requestWatcher);
      // A lazy set whose only provider is the request pairing numbered 15. buildSession reads it
      // as the AdWatcher.
      this.watcherProvider = Helpers.lazySetOf(new BindingSet(watcherProviders, watcherCollections), 5);
      // network pairs rpcBridge with the network provider. Its background-wrapped form is the one
      // provider of videoSet.
      Provider network = ScopedProvider.of(new PairFactory(this.rpcBridge, config.networkProvider, 28));
      PairFactory networkEvents = new PairFactory(network, background, 9);
      List videoProviders = PresizedLists.create(1);
      List videoCollections = PresizedLists.create(1);
      videoCollections.add(appModule.videoListeners);
      videoProviders.add(networkEvents);
      BindingSet videoSet = new BindingSet(videoProviders, videoCollections);
      ScopedProvider.of(new ModuleFactory(videoSet, 7));
      Provider trackerClicks = Helpers.pair(this.trackerProvider, config.clockProvider, 25);
      List clickProviders = PresizedLists.create(1);
      List clickCollections = PresizedLists.create(1);
      clickCollections.add(appModule.trackingListeners);
      clickProviders.add(trackerClicks);
      // A lazy set of one tracker pairing and the tracking listeners. presenterProvider and
      // sessionProvider both read it.
      this.clickProvider = Helpers.lazySetOf(new BindingSet(clickProviders, clickCollections), 6);
      Provider indexedReport = ScopedProvider.of(new IndexedFactory(this.baseProvider, 2));
      PairFactory requestReport = new PairFactory(this.adRequestProvider, background, 14);
      ModuleLinkFactory responseReport = new ModuleLinkFactory(sessionState, response, 5);
      // Builds the report set's session-module link over the context provider, config holder,
      // rpcBridge and context binding.
      ModuleQuintFactory contextReport = new ModuleQuintFactory(sessionState, appModule.contextProvider, config.configHolder, this.rpcBridge, appModule.contextBinding, 2);
      // Builder sized for the 8 addProvider and 4 addCollection calls that follow.
      BindingSetBuilder reportBuilder = new BindingSetBuilder(8, 4);
      reportBuilder.addProvider(appModule.reportProvider);
      reportBuilder.addCollection(appModule.reportCollection);
      reportBuilder.addProvider(appModule.errorProvider);
      reportBuilder.addProvider(appModule.metricProvider);
      reportBuilder.addCollection(appModule.errorCollection);
      reportBuilder.addCollection(appModule.metricCollection);
      reportBuilder.addCollection(appModule.traceCollection);
      reportBuilder.addProvider(appModule.traceProvider);
      reportBuilder.addProvider(indexedReport);
      reportBuilder.addProvider(requestReport);
      reportBuilder.addProvider(responseReport);
      reportBuilder.addProvider(contextReport);
      // buildSession reads this result as the AdReporter. sessionProvider takes it too.
      this.reporterProvider = Helpers.setOf(reportBuilder.build(), 25);
      // The impression set takes monitorIndexed, so monitorProvider must exist before
      // impressionProvider.
      this.monitorProvider = ScopedProvider.of(new LinkedFactory(this.adEventProvider, 17));
      // Index 0 over monitorProvider goes into the impression set. buildSession reads
      // monitorProvider itself as the AdMonitor.
      IndexedFactory monitorIndexed = new IndexedFactory(this.monitorProvider, 0);
      Provider trackerImpressions = Helpers.pair(this.trackerProvider, config.clockProvider, 22);
      // A fourth core, background and bridge triple, numbered 7 and used as an impression
      // collection.
      Provider coreImpressions = Helpers.triple(this.coreProvider, background, this.bridgeProvider, 7);
      ModuleLinkFactory responseImpressions = new ModuleLinkFactory(sessionState, response, 6);
      // Sized for 3 provider adds and 2 collection adds below.
      List impressionProviders = PresizedLists.create(3);
      List impressionCollections = PresizedLists.create(2);
      impressionCollections.add(appModule.monitorListeners);
      impressionProviders.add(monitorIndexed);
      impressionProviders.add(trackerImpressions);
      impressionCollections.add(coreImpressions);
      impressionProviders.add(responseImpressions);
      // Read afterwards by responseProvider, presenterProvider and sessionProvider.
      this.impressionProvider = Helpers.setOf(new BindingSet(impressionProviders, impressionCollections), 28);
      // The provider list is created with size 0 and stays empty. Only signalBinding is added, as
      // a collection.
      List signalProviders = PresizedLists.create(0);
      List signalCollections = PresizedLists.create(1);
      signalCollections.add(appModule.signalBinding);
      BindingSet signalSet = new BindingSet(signalProviders, signalCollections);
      // SignalSetFactory gets the set with an empty provider list and the one signal binding.
      this.signalProvider = ScopedProvider.of(new SignalSetFactory(signalSet));
      Provider renderLoad = Helpers.triple(this.renderProvider, background, this.displayProvider, 13);
      ModuleLinkFactory listenerLoad = new ModuleLinkFactory(sessionState, this.listenerProvider, 3);
      List loadStateProviders = PresizedLists.create(1);
      List loadStateCollections = PresizedLists.create(1);
      loadStateProviders.add(renderLoad);
      loadStateCollections.add(listenerLoad);
      // A lazy set of one render triple and one listener link. In this class only sessionProvider
      // reads it.
      this.loadProvider = Helpers.lazySetOf(new BindingSet(loadStateProviders, loadStateCollections), 0);
      Provider trackerViews = Helpers.pair(this.trackerProvider, config.clockProvider, 19);
      PairFactory requestViews = new PairFactory(this.adRequestProvider, background, 12);
      ModuleLinkFactory listenerViews = new ModuleLinkFactory(sessionState, this.listenerProvider, 0);
      // viewProvider comes before viewLink and viewResponse, which link it into the session
      // module. buildSession also reads it for ViewTracker.
      this.viewProvider = ScopedProvider.of(new ViewFactory(config.appContext, appModule.requestProvider, 24));
      // Link 1 of viewProvider goes to the cache set, and link 2 (viewResponse) goes to the
      // response set.
      ModuleLinkFactory viewLink = new ModuleLinkFactory(sessionState, this.viewProvider, 1);
      // Sized for 3 provider adds and 2 collection adds below.
      List cacheProviders = PresizedLists.create(3);
      List cacheCollections = PresizedLists.create(2);
      cacheCollections.add(appModule.loadStateListeners);
      cacheProviders.add(trackerViews);
      cacheProviders.add(requestViews);
      cacheCollections.add(listenerViews);
      cacheProviders.add(viewLink);
      BindingSet cacheSet = new BindingSet(cacheProviders, cacheCollections);
      // loadFactory wraps the cache set, and cacheProvider then combines it with the one-entry
      // render set.
      LoadFactory loadFactory = new LoadFactory(cacheSet);
      Provider renderCache = Helpers.triple(this.renderProvider, background, this.displayProvider, 12);
      // One render provider and no collections.
      List renderProviders = PresizedLists.create(1);
      List renderCollections = PresizedLists.create(0);
      renderProviders.add(renderCache);
      BindingSet renderSet = new BindingSet(renderProviders, renderCollections);
      // buildSession reads this result as the AdCache.
      this.cacheProvider = ScopedProvider.of(new QuadFactory(loadFactory, renderSet, background, config.schedulerProvider, 6));
      // events wraps eventProvider with 11, and eventModule wraps that again with 9. The result is
      // the response set's one collection.
      Provider events = ScopedProvider.of(new ModuleFactory(this.eventProvider, 11));
      ModuleFactory eventModule = new ModuleFactory(events, 9);
      ModuleLinkFactory viewResponse = new ModuleLinkFactory(sessionState, this.viewProvider, 2);
      List responseProviders = PresizedLists.create(1);
      List responseCollections = PresizedLists.create(1);
      responseCollections.add(eventModule);
      responseProviders.add(viewResponse);
      // The pair reads impressionProvider, which must already be assigned.
      this.responseProvider = Helpers.pair(this.impressionProvider, Helpers.lazySetOf(new BindingSet(responseProviders, responseCollections), 4), 29);
      // adEventLinks links adEventProvider with rpcBridge. Its session link numbered 7 is the only
      // provider in the adapter set.
      Provider adEventLinks = ScopedProvider.of(new PairLinkFactory(this.adEventProvider, this.rpcBridge, 7));
      ModuleLinkFactory adapterLink = new ModuleLinkFactory(sessionState, adEventLinks, 7);
      // One adapter link and no collections.
      List adapterProviders = PresizedLists.create(1);
      List adapterCollections = PresizedLists.create(0);
      adapterProviders.add(adapterLink);
      // In this class only sessionProvider takes this lazy set.
      this.adapterProvider = Helpers.lazySetOf(new BindingSet(adapterProviders, adapterCollections), 8);
      Provider coreAdapters = Helpers.triple(this.coreProvider, background, this.bridgeProvider, 6);
      ModuleLinkFactory listenerAdapters = new ModuleLinkFactory(sessionState, this.listenerProvider, 9);
      // No providers; the three adds below all go to collections.
      List presenterProviders = PresizedLists.create(0);
      List presenterCollections = PresizedLists.create(3);
      presenterCollections.add(appModule.adapterListeners);
      presenterCollections.add(coreAdapters);
      presenterCollections.add(listenerAdapters);
      BindingSet presenterSet = new BindingSet(presenterProviders, presenterCollections);
      // Combines the context provider with the collections-only presenter set and rpcBridge, and
      // feeds the result to presenterProvider.
      Provider contextPresenter = ScopedProvider.of(new TripleFactory(appModule.contextProvider, presenterSet, this.rpcBridge, 18));
      // lazyModule uses lazyRegistry, and cachedModule wraps it with cacheRegistry. Both
      // registries are created at the top so they exist by here.
      Provider lazyModule = ScopedProvider.of(new ModuleQuintFactory(this.lazyRegistry, appModule.contextProvider, config.configHolder, this.rpcBridge, config.extraModule, 1));
      Provider cachedModule = ScopedProvider.of(new TriLinkFactory(this.cacheRegistry, appModule.contextProvider, lazyModule, 1));
      // Links the config clock provider into the session module with 10. The set it forms with the
      // presenter listeners goes to presenterProvider as clockSet.
      ModuleLinkFactory clockLink = new ModuleLinkFactory(sessionState, config.clockProvider, 10);
      List clockProviders = PresizedLists.create(1);
      List clockCollections = PresizedLists.create(1);
      clockCollections.add(appModule.presenterListeners);
      clockProviders.add(clockLink);
      Provider clockSet = Helpers.setOf(new BindingSet(clockProviders, clockCollections), 29);
      // presenterProvider takes nineteen inputs, including router, click, impression, loader and
      // defaults providers. It can only run after all of them are assigned.
      this.presenterProvider = ScopedProvider.of(new PresenterFactory(this.routerProvider, this.adEventProvider, appModule.impressionHandlerProvider, this.impressionProvider, appModule.visibilityProvider, config.clockProvider, contextPresenter, this.coreProvider, cachedModule, lazyModule, config.timerProvider, clockSet, config.storageProvider, config.networkProvider, config.logProvider, config.handlerProvider, this.clickProvider, this.loaderProvider, this.defaultsProvider, 2));
      // sessionProvider reads eleven providers, all assigned above, so it stays the last
      // statement.
      this.sessionProvider = ScopedProvider.of(new SessionFactory(this.routerProvider, this.clickProvider, this.eventSinkProvider, this.adEventProvider, this.reporterProvider, this.cacheProvider, appModule.visibilityProvider, this.signalProvider, this.impressionProvider, this.adapterProvider, this.loadProvider));
   }

   @Override
   public final AdSession buildSession() {
      // Every call reads the relay's fields again and builds a new AdSession, so each session
      // reflects the relay's values at call time.
      MediationAdapterRelay relay = this.dataHolder;
      // requireValue is applied to the request info and, three separate times, to relay.context.
      // The state string is passed to AdContext without such a check.
      AdRequestInfo requestInfo = (AdRequestInfo)relay.delegate;
      NullChecks.requireValue(requestInfo);
      AdResponseInfo responseInfo = (AdResponseInfo)relay.context;
      NullChecks.requireValue(responseInfo);
      AdEventDispatcher dispatcher = (AdEventDispatcher)this.eventProvider.getResult();
      AdReporter reporter = (AdReporter)this.reporterProvider.getResult();
      AdsComponent appModule = this.appModule;
      // The configuration comes straight from the app module's request config, not from a
      // provider.
      AdConfiguration configuration = appModule.requestConfig.configuration;
      AdResponseInfo contextResponse = (AdResponseInfo)relay.context;
      NullChecks.requireValue(contextResponse);
      String state = (String)relay.state;
      // AdContext is built from the response info, the relay state, the collector, the relay
      // settings and the token, in that order.
      SignalCollector collector = (SignalCollector)appModule.collectorProvider.getResult();
      AdSettings settings = relay.getSettings();
      String token = (String)appModule.tokenProvider.getResult();
      AdContext adContext = new AdContext(contextResponse, state, collector, settings, token);
      AdTracker tracker = (AdTracker)this.trackerProvider.getResult();
      int flags = FixedSet.flags;
      // Click listeners are the configured listeners plus the click handler, which runs on the
      // main executor.
      FixedSetBuilder clickBuilder = new FixedSetBuilder(2);
      // Entries from the request config's listeners come first, and the click handler is added
      // after them.
      clickBuilder.addAll(appModule.requestConfig.listeners);
      ClickHandler clickHandler = (ClickHandler)appModule.clickHandlerProvider.getResult();
      ExecutorHandle mainExecutor = SharedExecutors.mainExecutor;
      // The click handler's entry is bound to the main executor, checked just before use.
      NullChecks.requireValue(mainExecutor);
      clickBuilder.add(new ListenerEntry(clickHandler, mainExecutor));
      FixedSet clickSet = clickBuilder.build();
      ClickListenerSet clickListeners = new ClickListenerSet(clickSet);
      AdWatcher watcher = (AdWatcher)this.watcherProvider.getResult();
      // SessionParts takes its nine values in this order. Reordering the arguments would swap
      // values of the declared parameter types.
      SessionParts parts = new SessionParts(requestInfo, responseInfo, dispatcher, reporter, configuration, adContext, tracker, clickListeners, watcher);
      Context context = (Context)appModule.contextProvider.getResult();
      SessionModule sessionState = this.sessionState;
      // Both values are cast from the session module's fields with no null check.
      AdapterConfig adapterConfig = (AdapterConfig)sessionState.adapterConfig;
      BiddingInfo biddingInfo = (BiddingInfo)sessionState.biddingInfo;
      // Event listeners are the session's listeners from listenerProvider's registry, then the
      // filter and the view tracker, both on the worker executor.
      FixedSetBuilder eventBuilder = new FixedSetBuilder(3);
      // The session module picks its listeners out of listenerProvider's result, cast to
      // ListenerRegistry, and the set must not be null.
      Set listeners = sessionState.listenersFrom((ListenerRegistry)this.listenerProvider.getResult());
      NullChecks.requireValue(listeners);
      eventBuilder.addAll(listeners);
      AdFilter filter = (AdFilter)this.filterProvider.getResult();
      ExecutorHandle workerExecutor = SharedExecutors.workerExecutor;
      // The filter and the view tracker, added after the session's own listeners, share the worker
      // executor.
      eventBuilder.add(new ListenerEntry(filter, workerExecutor));
      ViewTracker viewTracker = (ViewTracker)this.viewProvider.getResult();
      eventBuilder.add(new ListenerEntry(viewTracker, workerExecutor));
      FixedSet eventSet = eventBuilder.build();
      EventListenerSet eventListeners = new EventListenerSet(eventSet);
      // The cache, impression handler, monitor and store come from four separate providers.
      AdCache cache = (AdCache)this.cacheProvider.getResult();
      ImpressionHandler impressionHandler = (ImpressionHandler)appModule.impressionHandlerProvider.getResult();
      AdMonitor monitor = (AdMonitor)this.monitorProvider.getResult();
      AdResponseInfo sessionResponse = (AdResponseInfo)relay.context;
      NullChecks.requireValue(sessionResponse);
      AdStore store = (AdStore)this.config.adStoreProvider.getResult();
      TaskRunner runner = (TaskRunner)appModule.taskRunnerProvider.getResult();
      // AdSession receives the parts and the event listener set built above. The click listener
      // set is already inside parts.
      return new AdSession(parts, context, adapterConfig, biddingInfo, eventListeners, cache, impressionHandler, monitor, sessionResponse, store, runner);
   }

   @Override
   public final AdRouter getRouter() {
      // Casts the routerProvider result, the same provider passed to presenterProvider and
      // sessionProvider, to AdRouter.
      return (AdRouter)this.routerProvider.getResult();
   }

   @Override
   public final AdEventSink getEventSink() {
      // Casts the eventSinkProvider result, the set built from the sink lists and also fed to
      // listenerProvider, to AdEventSink.
      return (AdEventSink)this.eventSinkProvider.getResult();
   }

   /**
    * Reads eventProvider, the same provider buildSession uses for the dispatcher in SessionParts.
    */
   public final AdEventDispatcher getConfig() {
      // The result is cast to AdEventDispatcher here, the same cast buildSession applies.
      return (AdEventDispatcher)this.eventProvider.getResult();
   }
}
