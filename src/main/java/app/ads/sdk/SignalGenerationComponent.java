/*
 * Wires together a signal generation graph. The constructor takes a parent SignalComponent, a
 * module and a HostModule, and wraps new factory objects in providers through ProviderUtil.create.
 * Each provider is then fed into factories built after it. Data from the parent's storage, prefs
 * store, time module and client providers passes through map, list and set builders into a
 * SignalCollector and a GeneratorDependencies bundle. Those two, together with signalProvider and
 * serviceChain, make up the generator. The only state kept is the three final provider fields, and
 * zza, zzb and zzc call get on them and cast the result.
 */
package app.ads.sdk;

import app.common.CoordinatorUtils;
import app.defaults.PresenterDefaults;
import app.presenters.PresenterFactories;
import app.presenters.PresenterHelper;
import app.signals.SignalGenerator;
import app.support.ListFactory;
import app.support.TagConstants;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaf;
import com.google.android.gms.ads.nonagon.signalgeneration.zzag;
import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.ads.nonagon.signalgeneration.zzai;
import com.google.android.gms.ads.nonagon.signalgeneration.zzal;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;

import java.util.List;

/**
 * Builds the whole signal generation graph in the constructor. The three final fields are the only
 * parts the accessors below hand out.
 */
public final class SignalGenerationComponent extends zzh {
  /**
   * Built from the parent's configuration provider and time module, plus hostModule2, eventBinder
   * and moduleSettings. Returned by zza, and also given to sourceProvider and hostContext, so it
   * is both an output and an internal input.
   */
  public final Provider signalConfigProvider;
  /**
   * Wraps the parent's getCoreProvider in a SingleFactory. Returned by zzb and also handed to the
   * SignalCollector.
   */
  public final Provider coreServiceProvider;
  /**
   * The last stage of the graph, returned by zzc. It depends on nearly every other local in the
   * constructor.
   */
  public final Provider signalGeneratorProvider;

  // Builds the provider graph from the parent component and the two modules.
  public SignalGenerationComponent(
      SignalComponent signalComponent,
      zzae module,
      HostModule hostModule) {
    // One NetworkModule instance goes to both placementSource and the generator dependencies, so
    // both see the same object.
    NetworkModule networkModule =
        new NetworkModule(signalComponent.storage);
    // The module argument is wrapped three times, here, at moduleSettings and at moduleInfo. Each
    // wrapper class takes the same module and produces a separate provider.
    Provider moduleProvider = ProviderUtil.create(new zzaf(module));
    // Reused later by helperBinder, binderScheduler and the generator dependencies, so those three
    // get this one provider.
    Provider helperProvider = ProviderUtil.create(PresenterHelper.providerFactory);
    // Given only to placementModule. EmptyPlacement is built again for signalConfigProvider, with
    // different inputs and a trailing argument of 6 rather than 5.
    Provider placementSource =
        ProviderUtil.create(
            new EmptyPlacement(
                signalComponent.storage,
                networkModule,
                signalComponent.prefsStore,
                moduleProvider,
                helperProvider,
                5));
    // This provider and the one below are the only values of the keyed map, stored under
    // SignalKind.SIGNALS and SignalKind.RENDERER.
    Provider signalsProvider =
        ProviderUtil.create(TagConstants.signalsFactory);
    Provider rendererProvider =
        ProviderUtil.create(
            ListFactory.rendererFactory);
    int mapMarker = KeyedMap.marker;
    // Sized for the two entries put just below.
    KeyedMapBuilder mapValue = new KeyedMapBuilder(2);
    mapValue.put(
        SignalKind.SIGNALS, signalsProvider);
    mapValue.put(
        SignalKind.RENDERER, rendererProvider);
    // The map is built once and joined with placementSource in placementModule, which reaches the
    // rest of the graph only through metadataProvider.
    KeyedMap signal = mapValue.build();
    PlacementModule placementModule = new PlacementModule(placementSource, signal);
    // This shared factory is passed to most of the factories built below, as are storage and
    // hostModule2.
    InstanceFactory placementProvider = PresenterDefaults.factory;
    // Combines the shared factory with placementModule. It is the first entry of signalCollections
    // further down.
    Provider metadataProvider =
        ProviderUtil.create(new MetadataProviderImpl(placementProvider, placementModule, 15));
    // hostModule2 wraps the hostModule argument once, and every later use passes this same
    // instance.
    HostModule2 hostModule2 = new HostModule2(hostModule);
    // Used three times, in signalConfigProvider, binderScheduler and eventSignals, so all three
    // share this provider.
    Provider eventBinder = ProviderUtil.create(new EventBinderImpl(hostModule2, 22));
    Provider moduleSettings = ProviderUtil.create(new zzag(module));
    // Must be assigned before sourceProvider and hostContext are built, because both take it as an
    // argument.
    signalConfigProvider =
        ProviderUtil.create(
            new EmptyPlacement(
                signalComponent.configurationProvider,
                signalComponent.timeModule,
                hostModule2,
                eventBinder,
                moduleSettings,
                6));
    int setMarker = ListPair.marker;
    // The sizes given to newList match the adds that follow: two providers and no collections.
    List sourceProviders = ListFactory.newList(2);
    List sourceCollections = ListFactory.newList(0);
    sourceProviders.add(BaseSources.factory);
    sourceProviders.add(ExtraSources.factory);
    ListPair sources = new ListPair(sourceProviders, sourceCollections);
    // Joins signalConfigProvider, the two source factories and the parent's app context provider.
    Provider sourceProvider =
        ProviderUtil.create(
            new CompositeFactory(
                signalConfigProvider, sources, signalComponent.appContextProvider, 28));
    // One provider and no collections, matching the single add below.
    List presenterProviders = ListFactory.newList(1);
    List presenterCollections = ListFactory.newList(0);
    presenterProviders.add(PresenterFactories.factory);
    ListPair presenterSources = new ListPair(presenterProviders, presenterCollections);
    // Feeds only the Scheduler built with presenterSources in the next statement.
    Provider helperBinder = ProviderUtil.create(new EventBinderImpl(helperProvider, 23));
    // Merges sourceProvider, the shared factory and a presenter Scheduler into one provider, which
    // becomes the first entry of signalProviders.
    Provider combinedSources =
        CoordinatorUtils.combine(
            sourceProvider,
            placementProvider,
            ProviderUtil.create(new Scheduler(presenterSources, helperBinder, 1)),
            27);
    Provider flagsMetadata =
        ProviderUtil.create(
            new MetadataProviderImpl(
                signalComponent.flagsProvider, signalComponent.fixedInstance, 20));
    // Unlike the other providers, flagsFactory is not passed through ProviderUtil.create before it
    // goes into signalCollections.
    MappedFactory flagsFactory = new MappedFactory(flagsMetadata, 8);
    Provider settingsProvider = ProviderUtil.create(TagConstants.settingsFactory);
    // Each holder from here to chainHolder takes the one before it, so they must be built in this
    // order: logger, stateful, repo, then chain.
    LoggerHolder loggerHolder = new LoggerHolder(signalComponent.storage);
    StatefulHolder statefulHolder =
        new StatefulHolder(loggerHolder, signalComponent.getScheduler);
    RepoHolder repoHolder = new RepoHolder(statefulHolder, signalComponent.retryPolicy);
    ChainHolder chainHolder = new ChainHolder(settingsProvider, repoHolder);
    // Second and last entry of signalProviders.
    Provider chainScheduler =
        ProviderUtil.create(new Scheduler(chainHolder, placementProvider, 4));
    // Two entries go in each list. The adds are interleaved, but each list keeps its own order.
    List signalProviders = ListFactory.newList(2);
    List signalCollections = ListFactory.newList(2);
    signalCollections.add(metadataProvider);
    signalProviders.add(combinedSources);
    signalCollections.add(flagsFactory);
    signalProviders.add(chainScheduler);
    ListPair list = new ListPair(signalProviders, signalCollections);
    // Wraps both lists so that signalProvider below sees all four entries gathered above.
    ListBinder listBinder = new ListBinder(list);
    // Used by signalHostProvider, by the generator dependencies and directly by the generator.
    Provider signalProvider =
        ProviderUtil.create(
            new ProviderWrapper2(
                placementProvider, signalComponent.clientFactory, listBinder, 16));
    // This local is signalComponent.storage, the same object already given to networkModule and
    // loggerHolder.
    StorageModule storage = signalComponent.storage;
    // Together with clockHolder and contextProvider below, this feeds managerProvider, which feeds
    // serviceChain.
    SessionFactory sessionFactory = new SessionFactory(storage);
    ClockHolder clockHolder = new ClockHolder(signalComponent.clockGate);
    ContextProvider contextProvider =
        new ContextProvider(
            storage,
            placementProvider,
            PresenterFactories.keyHolder,
            signalComponent.requestCache,
            clockHolder,
            signalComponent.getListenerOne,
            PresenterHelper.keyHolder,
            signalComponent.getCoreProvider,
            1);
    ManagerProvider managerProvider =
        new ManagerProvider(signalComponent.clientFactory, sessionFactory, contextProvider);
    // Passed only to the generator at the end.
    zzal serviceChain = new zzal(placementProvider, managerProvider);
    // Built from the raw hostModule argument rather than hostModule2. It is reused by sessionRef,
    // sessionProvider, signalHostProvider, sessionScheduler, requestFactory and clientBuilder.
    Provider hostProvider = ProviderUtil.create(new ProviderWrapper(hostModule, storage, 1));
    // One sessionRef is shared by sessionProvider, sessionWrapper and the generator dependencies.
    SessionRef sessionRef = new SessionRef(hostProvider);
    Provider sessionProvider =
        ProviderUtil.create(new MetadataProviderImpl(hostProvider, sessionRef, 29));
    Provider signalHostProvider =
        ProviderUtil.create(new MetadataProviderImpl(signalProvider, hostProvider, 27));
    SingleFactory executorSource = new SingleFactory(placementProvider, 2);
    // Added to the set with addAll rather than add.
    Scheduler clientScheduler =
        new Scheduler(executorSource, signalComponent.clientFactory, 13);
    TimeModule timeModule = signalComponent.timeModule;
    Provider appContext = signalComponent.appContextProvider;
    // linkedContext is passed to both hostWrapper and hostContext, so they share one linked
    // provider.
    Provider linkedContext =
        CoordinatorUtils.link(
            appContext,
            ProviderUtil.create(new CompositeFactory(appContext, timeModule, hostModule2, 11)),
            8);
    // Shares linkedContext with hostContext, so both wrap the same linked provider.
    HostWrapper hostWrapper = new HostWrapper(linkedContext);
    Provider storageTime = ProviderUtil.create(new Scheduler(storage, timeModule, 21));
    // Takes signalConfigProvider, so it can only be built after that field is assigned. It is the
    // first single entry added to the set.
    ContextProvider hostContext =
        new ContextProvider(
            storage,
            hostWrapper,
            signalComponent.sdkProvider,
            linkedContext,
            storageTime,
            hostModule2,
            signalConfigProvider,
            signalComponent.headerProvider,
            5);
    // From here to stateBuilder, each local is built only to be added to setBuilder. None is used
    // anywhere else in the constructor.
    CompoundFactory installSignal =
        new CompoundFactory(
            signalComponent.installProvider,
            hostModule2,
            storage,
            signalComponent.eventProvider,
            18);
    Scheduler appHostScheduler = new Scheduler(appContext, hostModule2, 7);
    Provider moduleInfo = ProviderUtil.create(new zzah(module));
    ProviderWrapper2 moduleWrapper =
        new ProviderWrapper2(placementProvider, storage, moduleInfo, 9);
    CompoundFactory networkSignal =
        new CompoundFactory(
            placementProvider,
            signalComponent.gmsProvider,
            signalComponent.networkProvider,
            signalComponent.jobProvider,
            19);
    Scheduler sessionScheduler = new Scheduler(hostProvider, placementProvider, 15);
    EventBinderImpl moduleBinder = new EventBinderImpl(moduleInfo, 29);
    HostSource hostSource = new HostSource(hostModule);
    SingleFactory hostSourceFactory = new SingleFactory(hostSource, 7);
    // Several Schedulers pair storage with the shared factory in either order, with different
    // trailing arguments, at 14 here and 10, 20 and 19 below. Each is a separate object and a
    // separate set entry.
    Scheduler storageScheduler = new Scheduler(storage, placementProvider, 14);
    ProviderWrapper2 sessionWrapper =
        new ProviderWrapper2(sessionRef, sessionProvider, storage, 10);
    // A second null InstanceProvider is made for nullFactory. The two are separate objects wrapped
    // with different trailing arguments, 8 here and 1 there.
    InstanceProvider emptyInstance = InstanceProvider.of(null);
    SingleFactory emptyFactory = new SingleFactory(emptyInstance, 8);
    PrefsStore prefsStore = signalComponent.prefsStore;
    CompoundFactory prefsSignal =
        new CompoundFactory(placementProvider, hostModule2, prefsStore, timeModule, 20);
    Scheduler executorScheduler = new Scheduler(placementProvider, storage, 10);
    Provider taskWrapper =
        ProviderUtil.create(
            new ProviderWrapper2(signalComponent.taskProvider, storage, placementProvider, 0));
    Scheduler taskScheduler = new Scheduler(taskWrapper, placementProvider, 8);
    CompoundFactory deviceSignal =
        new CompoundFactory(
            placementProvider, storage, prefsStore, signalComponent.deviceModule, 26);
    Scheduler storageExecutorScheduler = new Scheduler(placementProvider, storage, 20);
    SingleFactory executorSingle = new SingleFactory(placementProvider, 5);
    ProviderWrapper2 offlineWrapper =
        new ProviderWrapper2(signalComponent.offlineProvider, placementProvider, storage, 11);
    SingleFactory executorMapper = new SingleFactory(placementProvider, 4);
    SingleFactory locationFactory = new SingleFactory(signalComponent.locationProvider, 6);
    Scheduler eventScheduler =
        new Scheduler(placementProvider, signalComponent.eventProvider, 9);
    Provider gmsBinder =
        ProviderUtil.create(new EventBinderImpl(signalComponent.gmsProvider, 25));
    // The only set entry that takes gmsBinder. gmsBinder and the raw gmsProvider are both passed
    // in.
    RequestFactory requestFactory =
        new RequestFactory(
            placementProvider,
            signalComponent.clientFactory,
            moduleSettings,
            signalComponent.idProvider,
            hostProvider,
            hostModule2,
            gmsBinder,
            signalComponent.gmsProvider,
            signalComponent.loggerProvider,
            2);
    Scheduler storageTaskScheduler = new Scheduler(placementProvider, storage, 19);
    InstanceProvider nullInstance = InstanceProvider.of(null);
    SingleFactory nullFactory = new SingleFactory(nullInstance, 1);
    Scheduler binderScheduler = new Scheduler(helperProvider, eventBinder, 18);
    CompoundFactory paramsSignal =
        new CompoundFactory(
            placementProvider, signalComponent.paramsProvider, hostModule2, moduleSettings, 22);
    Scheduler requestScheduler =
        new Scheduler(placementProvider, signalComponent.requestProvider, 17);
    Provider clientFactory = signalComponent.clientFactory;
    // Takes the parent's fixedInstance, which is also given to flagsMetadata.
    BuilderFactory clientBuilder =
        new BuilderFactory(
            placementProvider,
            clientFactory,
            moduleSettings,
            hostProvider,
            hostModule2,
            signalComponent.fixedInstance,
            7);
    Scheduler hostScheduler = new Scheduler(placementProvider, hostModule2, 16);
    CompoundFactory eventSignal =
        new CompoundFactory(
            storage, signalComponent.eventProvider, clientFactory, placementProvider, 21);
    ProviderWrapper2 cacheWrapper =
        new ProviderWrapper2(placementProvider, hostModule2, signalComponent.cacheProvider, 8);
    EventBinderImpl storageBinder = new EventBinderImpl(storage, 28);
    CompoundFactory hostPrefsSignal =
        new CompoundFactory(storage, placementProvider, hostModule2, prefsStore, 25);
    SingleFactory executorDefault = new SingleFactory(placementProvider, 0);
    StateSource stateSource = new StateSource(storage);
    BuilderFactory stateBuilder =
        new BuilderFactory(
            signalComponent.retryPolicy,
            storage,
            placementProvider,
            clientFactory,
            stateSource,
            hostModule2,
            8);
    // 37 matches the 37 add calls below and 1 matches the single addAll. Keep both counts in step
    // when entries change.
    SetBuilder setBuilder = new SetBuilder(37, 1);
    // clientScheduler is added as a whole collection, unlike the single entries that follow.
    setBuilder.addAll(clientScheduler);
    setBuilder.add(hostContext);
    setBuilder.add(installSignal);
    setBuilder.add(appHostScheduler);
    setBuilder.add(moduleWrapper);
    setBuilder.add(networkSignal);
    setBuilder.add(sessionScheduler);
    setBuilder.add(moduleBinder);
    setBuilder.add(hostSourceFactory);
    setBuilder.add(storageScheduler);
    setBuilder.add(sessionWrapper);
    setBuilder.add(emptyFactory);
    setBuilder.add(prefsSignal);
    setBuilder.add(executorScheduler);
    setBuilder.add(taskScheduler);
    setBuilder.add(deviceSignal);
    // This entry and keyProvider below are the parent's own providers, added without any wrapping.
    setBuilder.add(signalComponent.installProvider);
    setBuilder.add(storageExecutorScheduler);
    setBuilder.add(signalComponent.keyProvider);
    setBuilder.add(executorSingle);
    setBuilder.add(offlineWrapper);
    setBuilder.add(executorMapper);
    setBuilder.add(locationFactory);
    setBuilder.add(eventScheduler);
    setBuilder.add(requestFactory);
    setBuilder.add(storageTaskScheduler);
    setBuilder.add(nullFactory);
    setBuilder.add(binderScheduler);
    setBuilder.add(paramsSignal);
    setBuilder.add(requestScheduler);
    setBuilder.add(clientBuilder);
    setBuilder.add(hostScheduler);
    setBuilder.add(eventSignal);
    setBuilder.add(cacheWrapper);
    setBuilder.add(storageBinder);
    setBuilder.add(hostPrefsSignal);
    setBuilder.add(executorDefault);
    setBuilder.add(stateBuilder);
    // The finished set reaches the rest of the graph only through signalCollector.
    ListPair signalSet = setBuilder.build();
    // Assigned before signalCollector is built, because the collector takes it as an argument.
    coreServiceProvider =
        ProviderUtil.create(new SingleFactory(signalComponent.getCoreProvider, 15));
    // Combines the finished set with the core service provider and the parent's storage and worker
    // provider. It is passed to the generator only through dependencies.
    SignalCollector signalCollector =
        new SignalCollector(
            signalComponent.storage,
            signalSet,
            coreServiceProvider,
            signalComponent.workerProvider);
    // Shares hostModule2 and eventBinder with signalConfigProvider, and the parent's header
    // provider with hostContext.
    Provider eventSignals =
        ProviderUtil.create(
            new CompoundFactory(
                signalComponent.appContextProvider,
                signalComponent.headerProvider,
                hostModule2,
                eventBinder,
                5));
    // Only this forwarding wrapper, not eventSignals itself, goes on to the collected set.
    Provider forwardedSignals = ProviderUtil.create(new ForwardingFactory(eventSignals, 19));
    // No single providers here. The forwarded signals are the only contribution, added as a
    // collection.
    List forwardedProviders = ListFactory.newList(0);
    List forwardedCollections = ListFactory.newList(1);
    forwardedCollections.add(forwardedSignals);
    // Made from a one-collection ListPair, then passed to the generator dependencies as their last
    // argument.
    Provider forwardedSet =
        CoordinatorUtils.collect(new ListPair(forwardedProviders, forwardedCollections), 3);
    // Gathers instances built above. networkModule, sessionRef, helperProvider and hostModule2 are
    // also used by other factories, so the same objects are shared.
    GeneratorDependencies dependencies =
        new GeneratorDependencies(
            signalProvider,
            signalComponent.prefsStore,
            sessionRef,
            networkModule,
            sessionProvider,
            signalHostProvider,
            signalComponent.retryPolicy,
            helperProvider,
            signalCollector,
            hostModule2,
            forwardedSet);
    // Built last, because it needs signalProvider, serviceChain and dependencies from all the
    // earlier steps.
    signalGeneratorProvider =
        ProviderUtil.create(new zzai(signalProvider, serviceChain, dependencies));
  }

  /**
   * Each accessor casts what its provider returns. The provider fields are final and set once in
   * the constructor.
   */
  @Override
  public final SignalConfig zza() {
    // A ClassCastException is thrown here if the provider returns anything other than a
    // SignalConfig.
    return (SignalConfig) signalConfigProvider.get();
  }

  @Override
  public final CoreService zzb() {
    // Reads the same provider that was given to signalCollector during construction.
    return (CoreService) coreServiceProvider.get();
  }

  @Override
  public final SignalGenerator zzc() {
    // Whether each call yields a new generator or the same one depends on the provider that
    // ProviderUtil.create returned.
    return (SignalGenerator) signalGeneratorProvider.get();
  }
}
