/*
 * Builds, in one constructor, the provider graph for an ad session and keeps the parts others need
 * in public fields. Inputs come from two places: shared sources read off the parent
 * SignalComponent (storage, workerPool, eventSource, metrics and so on), and the per-session
 * constructor arguments, above all requestMonitor and methodContext. Each provider is made from
 * ones created before it, so statement order is dependency order. Groups of providers are gathered
 * with SetSource and MapSource builders into sets and maps, which then feed aggregating objects
 * such as adapter, forwarder, starter, requestCollector and finally launcher.
 * createRequestComponent later passes the parent and this instance into a new AdRequestComponent.
 */
package app.ads.sdk;

/**
 * Wires the providers used for one ad session and creates the per-request child component.
 */
public final class AdSessionComponent extends BaseAdSessionComponent {

    /**
     * Holds the same reference as this. It is final and set by its initializer, so it is assigned
     * before the constructor body runs. createRequestComponent passes it as the second argument of
     * AdRequestComponent.
     */
    public final AdSessionComponent self = this;
    /**
     * The first constructor argument. Most shared inputs below are read from its fields, and it is
     * passed again to each AdRequestComponent this component creates.
     */
    public final SignalComponent parent;
    /**
     * The methodContext argument. The same object feeds every ContextEntryFactory, the starter
     * HolderBoundFactory and the ContextSource inside recursiveRenderer.
     */
    public final SessionContext context;
    /**
     * This and the following non-final fields are each assigned exactly once in the constructor
     * but remain publicly writable. Providers built here keep the object they received at
     * construction, so reassigning one of these fields later does not change what those providers
     * hold.
     */
    public DependencyProvider sessionState;
    public HolderBoundFactory loader;
    public StorageBinding registry;
    public DependencyProvider config;
    public DependencyProvider network;
    public InstanceProvider factory;
    public DependencyProvider cache;
    public DependencyProvider monitor;
    public MonitorSource configProvider;
    public DependencyProvider storage;
    public DependencyProvider session;
    public DependencyProvider tracker;
    public DependencyProvider listener;
    public DependencyProvider sampler;
    public DependencyProvider reporter;
    public DependencyProvider buffer;
    public CollectionEntryFactory timer;
    public ContextEntryFactory queue;
    public DependencyProvider gateway;
    public DualProviderFactory requestBuilder;
    public DependencyProvider locale;
    public DependencyProvider theme;
    public DependencyProvider logger;
    public DependencyProvider parser;
    public DependencyProvider mapper;
    public CollectionEntryFactory decoder;
    public DependencyProvider encoder;
    public ReaderResolver resolver;
    public DependencyProvider validator;
    public DependencyProvider adapter;
    public DependencyProvider binder;
    public BinderScanner scanner;
    public DependencyProvider extractor;
    public DependencyProvider filter;
    public BiProviderFactory broker;
    public DependencyProvider notifier;
    public RendererSource rendererFactory;
    public OctoProviderFactory builder;
    public QuadProviderFactory wrapper;
    public BiProviderFactory shield;
    public TriProviderFactory pool;
    public QuadProviderFactory context2;
    public BiProviderFactory codec;
    public SingleProviderFactory emitter;
    public UnaryProviderFactory collector;
    public BiProviderFactory tokenizer;
    public TriProviderFactory indexer;
    public UnaryProviderFactory formatter;
    public QuadProviderFactory handler;
    public BiProviderFactory observer;
    public BiProviderFactory normalizer;
    public QuadProviderFactory finder;
    public BiProviderFactory aggregator;
    public UnaryProviderFactory merger;
    public TriProviderFactory exporter;
    public UnaryProviderFactory reader;
    public UnaryProviderFactory writer;
    public BiProviderFactory sorter;
    public DependencyProvider hub;
    public NineProviderFactory planner;
    public BiProviderFactory shaper;
    public UnaryProviderFactory labeler;
    public BiProviderFactory matcher;
    public QuadProviderFactory pipeline;
    public BiProviderFactory limiter;
    public HexProviderFactory watcher;
    public BiProviderFactory supervisor;
    public QuadProviderFactory assembler;
    public TriProviderFactory sink;
    public SingleProviderFactory stamper;
    public QuadProviderFactory verifier;
    public UnaryProviderFactory pruner;
    public StorageVault vault;
    public HexProviderFactory guard;
    public SetSource rendererRegistry;
    public DependencyProvider bridge;
    public RendererForwarder forwarder;
    public DependencyProvider probe;
    public DependencyProvider gate;
    public NetworkClient networkClient;
    public DependencyProvider backoffPolicy;
    /**
     * Final fields must be assigned exactly once on every constructor path, and the compiler
     * rejects reading them before that. starter, renderer, injector and publisher are also inputs
     * to later providers, so their assignments must stay above those uses.
     */
    public final DependencyProvider starter;
    public final DependencyProvider renderer;
    public final DependencyProvider injector;
    public final DependencyProvider publisher;
    public final DependencyProvider launcher;
    public final CollectionEntryFactory stream;
    public final ContextEntryFactory opener;
    public final NotifierFactory sequencer;
    public final CollectionEntryFactory splitter;
    public final ContextEntryFactory checker;
    public final SingleProviderFactory tagger;
    public final MonitorFetcher fetcher;
    public final NotifierFactory archiver;
    public final DependencyProvider compiler;
    public final CollectionEntryFactory mixer;
    public final ContextEntryFactory cleaner;
    public final ContextEntryFactory lookup;
    public final NotifierFactory packer;
    public final DependencyProvider decorator;
    public final CollectionEntryFactory chain;
    public final ContextEntryFactory converter;
    public final ContextEntryFactory debouncer;
    public final ContextEntryFactory batcher;
    public final ContextEntryFactory recorder;
    public final DependencyProvider invoker;
    public final DependencyProvider inspector;
    public final DependencyProvider translator;
    public final DependencyProvider projector;
    public final CollectionEntryFactory accumulator;
    public final ContextEntryFactory tracer;
    public final ContextEntryFactory crawler;
    public final DependencyProvider consumer;
    public final DependencyProvider scope;
    public final ContextEntryFactory yielder;
    public final DefaultFactory counter;
    public final ContextEntryFactory bundler;
    public final DependencyProvider stash;
    public final ContextEntryFactory streamer;
    public final ContextEntryFactory flusher;

    /**
     * Wires everything in a single pass. Some arguments have only one consumer: loaderHolder goes
     * only to loader, extraHolder only to extraLoader, cookieJar only to rendererBase,
     * eventFactory only to factory, callbackFactory only to labeler, and reporterFactory only to
     * ReporterSource and ReporterTracker. requestMonitor is read through several separate
     * wrappers: MonitorSource, two MonitorBoundFactory objects, MonitorReader, MonitorView,
     * MonitorProbe and MonitorFetcher.
     */
    public AdSessionComponent(
            SignalComponent sessionComponent,
            ComponentHolder loaderHolder, ComponentHolder extraHolder,
            SessionContext methodContext,
            RequestMonitor requestMonitor,
            ObjectWrapper cookieJar,
            ReporterFactory reporterFactory,
            EventFactory eventFactory,
            CallbackFactory callbackFactory
    ) {
        // Must come before any read of parent. Because parent is a final field, the compiler
        // enforces this order.
        parent = sessionComponent;
        context = methodContext;
        // cacheHolder, like prefsStore and retryPolicy further down, is read from parent once into
        // a local. Every later provider therefore receives the object parent held at this moment.
        CacheHolder cacheHolder = parent.cacheHolder;
        // sessionState is shared by loader and by the eight-input builder, so both of them receive
        // the same wrapped object.
        sessionState = ProviderUtil.memoize(
                new BiProviderFactory(parent.storage, cacheHolder, 21)
        );
        // Binds loaderHolder to sessionState. loader is later added as a last child of
        // startEntries.
        loader = new HolderBoundFactory(loaderHolder, sessionState, 4);
        // Wraps parent.storage. The result is read by network and by networkClient, so it must
        // exist before both.
        registry = new StorageBinding(parent.storage);
        // Comes from a shared constant source. config is read by network, listener, matcher and
        // networkClient.
        config = ProviderUtil.memoize(ProviderConstants.primary.configSource);
        PrefsStore prefsStore = parent.prefsStore;
        // Combines parent.storage, registry, prefsStore, a constant network source and config, so
        // registry and config must already be set. network in turn feeds cache, the SignalMapper
        // inside logger, and firstPartySource.
        network = ProviderUtil.memoize(
                new QuintProviderFactory(
                        parent.storage,
                        registry,
                        prefsStore,
                        NetworkConstants.instance.networkSource,
                        config,
                        5
                )
        );
        // eventFactory is wrapped with ofNullable, whereas componentInstance below uses of. The
        // result feeds cache and formatter.
        factory = InstanceProvider.ofNullable(eventFactory);
        // cache pairs network with factory. Six CoordinatorUtils.instance.bind calls reuse it with
        // commonSource and a different integer each (10, 12, 14, 11, 9 and 13). Each call yields
        // its own provider: monitor, preloadCache, prefetchCache, compiler, decorator and
        // translator.
        cache = ProviderUtil.memoize(
                new DualProviderFactory(
                        network,
                        factory,
                        16
                )
        );
        // A shared constant read once and passed to many providers below.
        CommonSource commonSource = CommonConstants.instance.commonSource;
        monitor = CoordinatorUtils.instance.bind(
                cache,
                commonSource,
                10
        );
        // Despite its name this is a MonitorSource over requestMonitor. It is one of the most
        // widely passed inputs here, reaching session, gateway, builder, networkClient,
        // networkInitializer and launcher's dependencies, among others.
        configProvider = new MonitorSource(requestMonitor);
        // This storage field is distinct from parent.storage. It is built from configProvider and
        // feeds session, gateway, matcher, probe and renderer, so check which of the two a change
        // should touch.
        storage = ProviderUtil.memoize(
                new SingleProviderFactory(
                        configProvider,
                        22
                )
        );
        // A shared constant. It is reused by session, sessionSet, planner, pipeline, watcher and
        // networkInitializer.
        ConstantSource sessionSource = SessionConstants.instance.sessionSource;
        // Needs configProvider and this component's storage, so it must follow both. session feeds
        // tracker, parser, builder and networkInitializer.
        session = ProviderUtil.memoize(
                new QuintProviderFactory(
                        parent.lazyHolder,
                        cacheHolder,
                        configProvider,
                        storage,
                        sessionSource,
                        6
                )
        );
        // tracker is the first input of three bindWith calls, all paired with commonSource and
        // sampler: reporter (25), trackedSampler (24) and projector (26).
        tracker = ProviderUtil.memoize(
                new DualProviderFactory(
                        session,
                        parent.lazyHolder,
                        17
                )
        );
        // Depends only on config. listener feeds sampler and responseSource.
        listener = ProviderUtil.memoize(
                new SingleProviderFactory(
                        config,
                        23
                )
        );
        // Combines listener, parent.clock and cacheHolder. builder and injector use parent.sampler
        // instead, which is a different object from this one.
        sampler = ProviderUtil.memoize(
                new TriProviderFactory(
                        listener,
                        parent.clock,
                        cacheHolder,
                        1
                )
        );
        reporter = CoordinatorUtils.instance.bindWith(
                tracker,
                commonSource,
                sampler,
                25
        );
        // Built from parent.sessionLock and parent.instanceHolder. Every CollectionEntryFactory in
        // this constructor takes buffer with an index, and across the nine of them the indexes 0
        // through 8 each appear exactly once: splitter 0, timer 1, stream 2, accumulator 3,
        // bufferEntries 4, scopeBufferEntries 5, chain 6, mixer 7, decoder 8.
        buffer = ProviderUtil.memoize(
                new DualProviderFactory(
                        parent.sessionLock,
                        parent.instanceHolder,
                        20
                )
        );
        // timer and queue are the two first children of startEntries.
        timer = new CollectionEntryFactory(buffer, 1);
        // This constructor creates eighteen ContextEntryFactory objects over methodContext. No two
        // share an index; values run from 0 to 19 with 10 and 12 unused.
        queue = new ContextEntryFactory(methodContext, 5);
        // Built from parent.mapper, configProvider and storage. requestBuilder and gatewayEntry
        // each wrap this same gateway with commonSource and a different integer (24 and 23), and
        // neither of those wrappers is memoized itself.
        gateway = ProviderUtil.memoize(
                new TernaryProviderFactory(
                        parent.mapper,
                        configProvider,
                        storage,
                        29
                )
        );
        requestBuilder = new DualProviderFactory(
                gateway,
                commonSource,
                24
        );
        // This locale field is not parent.locale, which pipeline-adjacent providers such as
        // context2 and extraRequest read instead.
        locale = ProviderUtil.memoize(SignalConstants.primary.signalsSource);
        theme = ProviderUtil.memoize(SignalConstants.secondary.themeSource);
        // Every MapSource.builder size here equals the number of put calls that follow: 2, 2, 9
        // and 6. Adding or removing an entry means changing that argument.
        MapSourceBuilder signalMapBuilder = MapSource.builder(2);
        signalMapBuilder.put(SignalType.SIGNALS, locale);
        signalMapBuilder.put(SignalType.RENDERER, theme);
        MapSource signalMap = signalMapBuilder.build();
        // Pairs commonSource with a SignalMapper over network and the two-entry signalMap. logger
        // becomes a first child of signalEntries.
        logger = ProviderUtil.memoize(
                new DualProviderFactory(
                        commonSource,
                        new SignalMapper(
                                network,
                                signalMap
                        ),
                        15
                )
        );
        // For every SetSource.builder in this constructor, the first argument equals the number of
        // addLastChild calls and the second equals the number of addFirstChild calls. Here that is
        // two last children and none first; for rendererEntries it is 37 and 1.
        ListenerWrapper xmlReaderConfig = SetSource.builder(
                2,
                0
        );
        xmlReaderConfig.addLastChild(DefaultBindings.signalEntry);
        xmlReaderConfig.addLastChild(CoreBindings.signalEntry);
        // Built from session, the two-entry set and parent.eventSource.
        parser = ProviderUtil.memoize(
                new TernaryProviderFactory(
                        session,
                        xmlReaderConfig.build(),
                        parent.eventSource,
                        28
                )
        );
        ListenerWrapper responseFactoryConfig = SetSource.builder(
                1,
                0
        );
        responseFactoryConfig.addLastChild(ProviderConstants.secondary.responseEntry);
        // Local, and read only by the bindWith call that produces mapper.
        DependencyProvider responseSource = ProviderUtil.memoize(
                new BiProviderFactory(
                        responseFactoryConfig.build(),
                        listener,
                        1
                )
        );
        // This mapper field is distinct from parent.mapper, which feeds gateway, limiter and three
        // of the settings providers.
        mapper = CoordinatorUtils.instance.bindWith(
                parser,
                commonSource,
                responseSource,
                27
        );
        // decoder is a first child of signalEntries, alongside logger.
        decoder = new CollectionEntryFactory(buffer, 8);
        encoder = ProviderUtil.memoize(SignalConstants.primary.encoderSource);
        // Reads parent.storage through a StorageReader together with parent.dataSource. resolver
        // is shared by validator, through PolicyResolver, and by NetworkRequester.
        resolver = new ReaderResolver(new StorageReader(parent.storage), parent.dataSource);
        RetryPolicy retryPolicy = parent.retryPolicy;
        // Layers encoder and PolicyResolver(resolver, retryPolicy) inside an EncodedResolver, then
        // pairs the result with commonSource.
        validator = ProviderUtil.memoize(
                new BiProviderFactory(
                        new EncodedResolver(
                                encoder,
                                new PolicyResolver(
                                        resolver,
                                        retryPolicy
                                )
                        ),
                        commonSource,
                        4
                )
        );
        // logger and decoder are added as first children; mapper and validator as last children.
        // The built set goes to the SetAggregator inside adapter.
        ListenerWrapper signalEntries = SetSource.builder(
                2,
                2
        );
        signalEntries.addFirstChild(logger);
        signalEntries.addLastChild(mapper);
        signalEntries.addFirstChild(decoder);
        signalEntries.addLastChild(validator);
        // adapter is among the most shared providers. It reaches filter, networkClient, three
        // renderer factories, rendererResolver, requestTaskRunner and taskOrchestrator.
        adapter = ProviderUtil.memoize(
                new TriProviderFactory(
                        commonSource,
                        parent.workerPool,
                        new SetAggregator(signalEntries.build()),
                        16
                )
        );
        // binder and the final field renderer are both MonitorBoundFactory over requestMonitor.
        // binder uses parent.storage with 1; renderer uses this component's storage with 0.
        binder = ProviderUtil.memoize(
                new MonitorBoundFactory(
                        requestMonitor,
                        parent.storage,
                        1
                )
        );
        // scanner wraps binder, and extractor pairs them. scanner and extractor are also passed to
        // indexer and networkClient.
        scanner = new BinderScanner(binder);
        extractor = ProviderUtil.memoize(
                new DualProviderFactory(
                        binder,
                        scanner,
                        29
                )
        );
        // Pairs adapter with binder, so it must follow both.
        filter = ProviderUtil.memoize(
                new DualProviderFactory(
                        adapter,
                        binder,
                        27
                )
        );
        // The only first child of rendererEntries. Its inner UnaryProviderFactory over
        // commonSource is created here and shared with nothing else.
        broker = new BiProviderFactory(
                new UnaryProviderFactory(
                        commonSource,
                        2
                ),
                parent.workerPool,
                13
        );
        // Links parent.eventSource with a wrapped TernaryProviderFactory over eventSource,
        // cacheHolder and configProvider. notifier feeds rendererFactory, builder, and six
        // NotifierFactory objects whose indexes 0 through 5 each appear once.
        notifier = CoordinatorUtils
                .instance
                .link(
                        parent.eventSource,
                        ProviderUtil.memoize(
                                new TernaryProviderFactory(
                                        parent.eventSource,
                                        cacheHolder,
                                        configProvider,
                                        11
                                )
                        ),
                        8
                );
        // Wraps notifier. The same rendererFactory object goes to builder and to injector.
        rendererFactory = new RendererSource(notifier);
        // Takes eight inputs, including sessionState and session. Every input must already be
        // assigned, which places it after session and notifier.
        builder = new OctoProviderFactory(
                parent.storage,
                rendererFactory,
                parent.sampler,
                notifier,
                sessionState,
                configProvider,
                session,
                parent.rendererHints,
                5
        );
        wrapper = new QuadProviderFactory(
                parent.extraSignals,
                configProvider,
                parent.storage,
                parent.eventLog,
                18
        );
        shield = new BiProviderFactory(
                parent.eventSource,
                configProvider,
                7
        );
        // sessionSet holds only sessionSource and is reused as-is by pool and emitter.
        ListenerWrapper sessionEntries = SetSource.builder(
                1,
                0
        );
        sessionEntries.addLastChild(sessionSource);
        SetSource sessionSet = sessionEntries.build();
        pool = new TriProviderFactory(
                commonSource,
                parent.storage,
                sessionSet,
                9
        );
        context2 = new QuadProviderFactory(
                commonSource,
                parent.session,
                parent.locale,
                parent.consentState,
                19
        );
        codec = new BiProviderFactory(
                binder,
                commonSource,
                15
        );
        emitter = new SingleProviderFactory(sessionSet, 29);
        collector = new UnaryProviderFactory(
                new MonitorReader(requestMonitor),
                7
        );
        tokenizer = new BiProviderFactory(
                parent.storage,
                commonSource,
                14
        );
        indexer = new TriProviderFactory(
                scanner,
                extractor,
                parent.storage,
                10
        );
        formatter = new UnaryProviderFactory(
                factory,
                8
        );
        handler = new QuadProviderFactory(
                commonSource,
                configProvider,
                prefsStore,
                cacheHolder,
                20
        );
        observer = new BiProviderFactory(
                commonSource,
                parent.storage,
                10
        );
        // Only the inner TriProviderFactory is memoized; the outer normalizer is not.
        normalizer = new BiProviderFactory(
                ProviderUtil.memoize(
                        new TriProviderFactory(
                                parent.taskRunner,
                                parent.storage,
                                commonSource,
                                0
                        )
                ),
                commonSource,
                8
        );
        finder = new QuadProviderFactory(
                commonSource,
                parent.storage,
                prefsStore,
                parent.platformInfo,
                26
        );
        aggregator = new BiProviderFactory(
                commonSource,
                parent.storage,
                20
        );
        merger = new UnaryProviderFactory(
                commonSource,
                5
        );
        exporter = new TriProviderFactory(
                parent.optionsStore,
                commonSource,
                parent.storage,
                11
        );
        reader = new UnaryProviderFactory(
                commonSource,
                4
        );
        writer = new UnaryProviderFactory(
                parent.renderFlags,
                6
        );
        sorter = new BiProviderFactory(
                commonSource,
                parent.eventLog,
                9
        );
        // Memoized once from parent.session. planner and hubRenderer receive this same hub object.
        hub = ProviderUtil.memoize(
                new SingleProviderFactory(
                        parent.session,
                        25
                )
        );
        planner = new NineProviderFactory(
                commonSource,
                parent.workerPool,
                sessionSource,
                parent.idSource,
                binder,
                configProvider,
                hub,
                parent.session,
                parent.logSink,
                2
        );
        shaper = new BiProviderFactory(
                commonSource,
                parent.storage,
                19
        );
        // callbackFactory is wrapped with ofNullable here; this is its only use.
        labeler = new UnaryProviderFactory(
                InstanceProvider.ofNullable(callbackFactory),
                1
        );
        matcher = new BiProviderFactory(
                config,
                storage,
                18
        );
        pipeline = new QuadProviderFactory(
                commonSource,
                parent.preferences,
                configProvider,
                sessionSource,
                22
        );
        limiter = new BiProviderFactory(
                commonSource,
                parent.mapper,
                17
        );
        watcher = new HexProviderFactory(
                commonSource,
                parent.workerPool,
                sessionSource,
                binder,
                configProvider,
                parent.instanceHolder,
                7
        );
        supervisor = new BiProviderFactory(
                commonSource,
                configProvider,
                16
        );
        assembler = new QuadProviderFactory(
                parent.storage,
                parent.eventLog,
                parent.workerPool,
                commonSource,
                21
        );
        sink = new TriProviderFactory(
                commonSource,
                configProvider,
                parent.cookieStore,
                8
        );
        stamper = new SingleProviderFactory(parent.storage, 28);
        verifier = new QuadProviderFactory(
                parent.storage,
                commonSource,
                configProvider,
                prefsStore,
                25
        );
        pruner = new UnaryProviderFactory(
                commonSource,
                0
        );
        // Wraps parent.storage. vault is shared by guard and topicsSetting.
        vault = new StorageVault(parent.storage);
        guard = new HexProviderFactory(
                retryPolicy,
                parent.storage,
                commonSource,
                parent.workerPool,
                vault,
                configProvider,
                8
        );

        // Thirty-eight entries in total: broker first, then thirty-seven last children. Two of
        // them, parent.extraSignals and parent.adSignals, are taken straight from parent. The
        // resulting rendererRegistry goes only to forwarder.
        ListenerWrapper rendererEntries = SetSource.builder(
                37,
                1
        );
        rendererEntries.addFirstChild(broker);
        rendererEntries.addLastChild(builder);
        rendererEntries.addLastChild(wrapper);
        rendererEntries.addLastChild(shield);
        rendererEntries.addLastChild(pool);
        rendererEntries.addLastChild(context2);
        rendererEntries.addLastChild(codec);
        rendererEntries.addLastChild(emitter);
        rendererEntries.addLastChild(collector);
        rendererEntries.addLastChild(tokenizer);
        rendererEntries.addLastChild(indexer);
        rendererEntries.addLastChild(formatter);
        rendererEntries.addLastChild(handler);
        rendererEntries.addLastChild(observer);
        rendererEntries.addLastChild(normalizer);
        rendererEntries.addLastChild(finder);
        rendererEntries.addLastChild(parent.extraSignals);
        rendererEntries.addLastChild(aggregator);
        rendererEntries.addLastChild(parent.adSignals);
        rendererEntries.addLastChild(merger);
        rendererEntries.addLastChild(exporter);
        rendererEntries.addLastChild(reader);
        rendererEntries.addLastChild(writer);
        rendererEntries.addLastChild(sorter);
        rendererEntries.addLastChild(planner);
        rendererEntries.addLastChild(shaper);
        rendererEntries.addLastChild(labeler);
        rendererEntries.addLastChild(matcher);
        rendererEntries.addLastChild(pipeline);
        rendererEntries.addLastChild(limiter);
        rendererEntries.addLastChild(watcher);
        rendererEntries.addLastChild(supervisor);
        rendererEntries.addLastChild(assembler);
        rendererEntries.addLastChild(sink);
        rendererEntries.addLastChild(stamper);
        rendererEntries.addLastChild(verifier);
        rendererEntries.addLastChild(pruner);
        rendererEntries.addLastChild(guard);
        rendererRegistry = rendererEntries.build();
        // Built from parent.metrics. bridge is shared by forwarder, networkInitializer, publisher,
        // networkSource, rendererResolver and taskOrchestrator.
        bridge = ProviderUtil.memoize(
                new UnaryProviderFactory(
                        parent.metrics,
                        16
                )
        );
        forwarder = new RendererForwarder(
                parent.storage,
                rendererRegistry,
                bridge,
                parent.webSettings
        );

        // Built from parent.eventSource, parent.rendererHints, configProvider and storage. gate
        // and inspector each wrap it with their own MonoProviderFactory, using 19 and 18.
        probe = ProviderUtil.memoize(
                new QuadProviderFactory(
                        parent.eventSource,
                        parent.rendererHints,
                        configProvider,
                        storage,
                        5
                )
        );
        gate = ProviderUtil.memoize(
                new MonoProviderFactory(
                        probe,
                        19
                )
        );
        // A single first child. The combined gateChain is passed only to networkClient.
        ListenerWrapper gateEntries = SetSource.builder(
                0,
                1
        );
        gateEntries.addFirstChild(gate);
        DependencyProvider gateChain = CoordinatorUtils.instance.combine(
                gateEntries.build(),
                3
        );

        // Eleven inputs. It must follow forwarder, gateChain, filter and extractor. The client is
        // used inside NetworkRequester and is also passed directly to launcher.
        networkClient = new NetworkClient(
                adapter,
                prefsStore,
                scanner,
                registry,
                extractor,
                filter,
                retryPolicy,
                config,
                forwarder,
                configProvider,
                gateChain
        );

        // Wraps a NetworkRequester built around networkClient, so it must come after
        // networkClient. backoffEntry and consumer each pair this provider with commonSource,
        // using 2 and 3.
        backoffPolicy = ProviderUtil.memoize(
                new BiProviderFactory(
                        new NetworkRequester(
                                parent.storage,
                                networkClient,
                                encoder,
                                resolver,
                                retryPolicy
                        ),
                        retryPolicy,
                        5
                )
        );
        DependencyProvider backoffEntry = ProviderUtil.memoize(
                new BiProviderFactory(
                        backoffPolicy,
                        commonSource,
                        2
                )
        );

        // Five last children and two first children (timer and queue). starter binds methodContext
        // to this set and is consumed by rendererResolver.
        ListenerWrapper startEntries = SetSource.builder(5, 2);
        startEntries.addLastChild(loader);
        startEntries.addLastChild(monitor);
        startEntries.addLastChild(reporter);
        startEntries.addFirstChild(timer);
        startEntries.addFirstChild(queue);
        startEntries.addLastChild(requestBuilder);
        startEntries.addLastChild(backoffEntry);
        starter = ProviderUtil.memoize(
                new HolderBoundFactory(
                        methodContext,
                        startEntries.build(),
                        1
                )
        );

        // Local, and passed only to launcher.
        NetworkInitializer networkInitializer = new NetworkInitializer(
                parent.instanceHolder,
                parent.storage,
                prefsStore,
                configProvider,
                sessionSource,
                bridge,
                session
        );

        // Settings keyed by the name of the call that applies them.
        MonoProviderFactory npaSetting = new MonoProviderFactory(parent.queue, 10);
        // inspectorServerSetting, inspectorGestureSetting and testModeSetting all wrap
        // parent.mapper, with 7, 5 and 12.
        MonoProviderFactory inspectorServerSetting = new MonoProviderFactory(parent.mapper, 7);
        MapSourceBuilder measurementBuilder = MapSource.builder(2);
        measurementBuilder.put("setAppMeasurementNPA", npaSetting);
        measurementBuilder.put("setInspectorServerData", inspectorServerSetting);
        MapSource measurementSettings = measurementBuilder.build();
        MonoProviderFactory cookieSetting = new MonoProviderFactory(binder, 11);
        MonoProviderFactory renderInBrowserSetting = new MonoProviderFactory(parent.renderFlags, 9);
        // contentUrlSetting and contentVerticalSetting both wrap retryPolicy, with 3 and 4. Only
        // contentUrlSetting is memoized.
        DependencyProvider contentUrlSetting = ProviderUtil.memoize(new MonoProviderFactory(retryPolicy, 3));
        MonoProviderFactory contentVerticalSetting = new MonoProviderFactory(retryPolicy, 4);
        MonoProviderFactory consentConfigSetting = new MonoProviderFactory(parent.storage, 8);
        MonoProviderFactory inspectorGestureSetting = new MonoProviderFactory(parent.mapper, 5);
        MonoProviderFactory testModeSetting = new MonoProviderFactory(parent.mapper, 12);
        // Unlike its neighbours, this entry is a constant source wrapped by OnceProvider.wrap
        // rather than a MonoProviderFactory.
        DependencyProvider privacyConsentSetting = OnceProvider.wrap(CoreBindings.consentSource);
        MonoProviderFactory topicsSetting = new MonoProviderFactory(vault, 6);
        // The nine keys are literal strings. A lookup must use exactly these spellings.
        MapSourceBuilder requestSettingsBuilder = MapSource.builder(9);
        requestSettingsBuilder.put("setCookie", cookieSetting);
        requestSettingsBuilder.put("setRenderInBrowser", renderInBrowserSetting);
        requestSettingsBuilder.put("contentUrlOptedOutSetting", contentUrlSetting);
        requestSettingsBuilder.put("contentVerticalOptedOutSetting", contentVerticalSetting);
        requestSettingsBuilder.put("setAppMeasurementConsentConfig", consentConfigSetting);
        requestSettingsBuilder.put("setInspectorGesture", inspectorGestureSetting);
        requestSettingsBuilder.put("setTestMode", testModeSetting);
        requestSettingsBuilder.put("setPrivacyPreservingApiConsent", privacyConsentSetting);
        requestSettingsBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsSetting);
        MapSource requestSettings = requestSettingsBuilder.build();
        // Receives the two-entry and nine-entry maps separately and is passed only to launcher.
        SettingsDispatcher settingsDispatcher = new SettingsDispatcher(measurementSettings, requestSettings);

        // Bundles four parent values and is used only by rendererBase.
        RequestOptions requestOptions = new RequestOptions(
                parent.mediationConfig,
                parent.flags,
                parent.webSettings,
                parent.clock
        );
        // Must be assigned before rendererBase reads it. renderer is also shared by
        // recursiveRenderer, rendererResolver and launcher.
        renderer = ProviderUtil.memoize(
                new MonitorBoundFactory(
                        requestMonitor,
                        storage,
                        0
                )
        );
        // cookieJar reaches the graph only here. rendererBase in turn feeds injector,
        // recursiveRenderer, rendererSelector and rendererResolver.
        DependencyProvider rendererBase = ProviderUtil.memoize(
                new RendererBaseFactory(
                        cookieJar,
                        parent.eventSource,
                        requestOptions,
                        renderer,
                        parent.visibility,
                        3
                )
        );
        MonitorView monitorView = new MonitorView(requestMonitor);
        DependencyProvider rendererCache = ProviderUtil.memoize(RendererConstants.instance.cacheSource);
        // Nine inputs, including the same rendererFactory that builder got. injector feeds
        // rendererSelector and rendererResolver.
        injector = ProviderUtil.memoize(
                new NineProviderFactory(
                        rendererBase,
                        prefsStore,
                        rendererFactory,
                        parent.sampler,
                        binder,
                        monitorView,
                        rendererCache,
                        parent.eventSource,
                        parent.taskRunner,
                        3
                )
        );

        // Wraps this while the constructor is still running. Anything reading fields through it
        // before the constructor returns sees publisher, launcher and the final fields from stream
        // onward still unset.
        InstanceProvider componentInstance = InstanceProvider.of(this);
        // boundRenderer and hubRenderer exist only as inputs to interstitialRenderer.
        BoundRendererSource boundRenderer = new BoundRendererSource(binder, componentInstance);
        HubRendererSource hubRenderer = new HubRendererSource(hub, parent.session);
        QuadProviderFactory interstitialRenderer = new QuadProviderFactory(
                adapter,
                parent.gestureSource,
                boundRenderer,
                hubRenderer,
                7
        );
        QuadProviderFactory thirdPartyDelegate = new QuadProviderFactory(
                binder,
                prefsStore,
                componentInstance,
                commonSource,
                16
        );
        // Combines adapter, parent.gestureSource, parent.navigation and the four-input
        // thirdPartyDelegate.
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(
                adapter,
                parent.gestureSource,
                parent.navigation,
                thirdPartyDelegate
        );
        // publisher is read only by firstPartySource, so it must be assigned before it.
        publisher = ProviderUtil.memoize(
                new QuadProviderFactory(
                        parent.storage,
                        parent.workerPool,
                        parent.adConfig,
                        bridge,
                        0
                )
        );
        MonoProviderFactory timingSetting = new MonoProviderFactory(parent.timing, 20);
        // Ten inputs plus an integer, including publisher, network and timingSetting.
        // firstPartySource feeds only firstPartyRenderer.
        DependencyProvider firstPartySource = ProviderUtil.memoize(
                new DecaProviderFactory(
                        SignalConstants.primary.rendererSource,
                        binder,
                        parent.taskRunner,
                        publisher,
                        prefsStore,
                        parent.adOptions,
                        network,
                        timingSetting,
                        parent.connectivity,
                        parent.userAgent,
                        1
                )
        );
        OctoProviderFactory firstPartyRenderer = new OctoProviderFactory(
                binder,
                prefsStore,
                configProvider,
                parent.cacheStore,
                componentInstance,
                firstPartySource,
                CoreBindings.rendererConfig,
                parent.connectivity,
                3
        );
        QuadProviderFactory customRenderer = new QuadProviderFactory(
                adapter,
                parent.gestureSource,
                new ReporterSource(reporterFactory),
                new ComponentRendererSource(componentInstance),
                17
        );
        QuadProviderFactory customTabsRenderer = new QuadProviderFactory(
                binder,
                parent.cacheStore,
                componentInstance,
                parent.renderFlags,
                15
        );
        // Gathers views of requestMonitor, reporterFactory and methodContext together with
        // rendererBase and renderer.
        HexProviderFactory recursiveRenderer = new HexProviderFactory(
                parent.instanceHolder,
                new MonitorProbe(requestMonitor),
                new ReporterTracker(reporterFactory),
                new ContextSource(methodContext),
                rendererBase,
                renderer,
                5
        );
        // Six renderers keyed by name. renderers wraps the map once, so rendererSelector and
        // rendererResolver share the same wrapper over these six entries.
        MapSourceBuilder rendererMapBuilder = MapSource.builder(6);
        rendererMapBuilder.put("RtbRendererInterstitial", interstitialRenderer);
        rendererMapBuilder.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMapBuilder.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMapBuilder.put("CustomRenderer", customRenderer);
        rendererMapBuilder.put("CustomTabsRenderer", customTabsRenderer);
        rendererMapBuilder.put("RecursiveRenderer", recursiveRenderer);
        MapSource rendererMap = rendererMapBuilder.build();
        DependencyProvider renderers = ProviderUtil.memoize(new MonoProviderFactory(rendererMap, 16));
        RendererSelector rendererSelector = new RendererSelector(
                parent.workerPool,
                renderers,
                rendererBase,
                injector
        );
        // Eleven inputs, including rendererSelector, starter and injector. rendererResolver is
        // passed only to launcher.
        RendererResolver rendererResolver = new RendererResolver(
                parent.storage,
                adapter,
                rendererBase,
                starter,
                injector,
                parent.visibility,
                renderers,
                parent.workerPool,
                renderer,
                bridge,
                rendererSelector
        );

        // preloadChain combines this notifier (5) with a bind over cache (12). The prefetch pair
        // further down repeats the pattern with 4 and 14.
        NotifierFactory preloadNotifier = new NotifierFactory(notifier, 5);
        DependencyProvider preloadCache = CoordinatorUtils.instance.bind(cache, commonSource, 12);
        ListenerWrapper preloadEntries = SetSource.builder(2, 0);
        preloadEntries.addLastChild(preloadNotifier);
        preloadEntries.addLastChild(preloadCache);
        DependencyProvider preloadChain = CoordinatorUtils.instance.combine(preloadEntries.build(), 2);
        // A provider built from null. It fills one of launcher's thirteen argument slots.
        InstanceProvider emptyInstance = InstanceProvider.ofNullable(null);

        StorageInspector storageInspector = new StorageInspector(parent.storage);
        LocaleResolver localeResolver = new LocaleResolver(parent.localeModule);
        ConstantSource adapterSource = ProviderConstants.secondary.adapterSource;
        ConstantSource settingsSource = ProviderConstants.primary.settingsSource;
        // The same gatewaySource object goes to gatewayJob and inspectorChain.
        OctoProviderFactory gatewaySource = new OctoProviderFactory(
                parent.storage,
                commonSource,
                adapterSource,
                parent.deviceInfo,
                localeResolver,
                parent.outputSource,
                settingsSource,
                parent.metrics,
                1
        );
        GatewayJob gatewayJob = new GatewayJob(
                storageInspector,
                gatewaySource,
                parent.metrics,
                parent.storage,
                prefsStore
        );
        InspectorChain inspectorChain = new InspectorChain(new BinderInspector(binder), gatewaySource);
        // The only entry of networkMap, under the key "Network".
        SeptProviderFactory networkSource = new SeptProviderFactory(
                parent.storage,
                configProvider,
                inspectorChain,
                commonSource,
                parent.workerPool,
                encoder,
                bridge,
                2
        );
        // Unlike MapSource.builder, ProviderMapSource.builder takes no size argument.
        MapSourceBuilder networkMapBuilder = ProviderMapSource.builder();
        networkMapBuilder.put("Network", networkSource);
        ProviderMapSource networkMap = networkMapBuilder.buildProviderMap();

        NotifierFactory prefetchNotifier = new NotifierFactory(notifier, 4);
        DependencyProvider prefetchCache = CoordinatorUtils.instance.bind(cache, commonSource, 14);
        DependencyProvider extraRequest = ProviderUtil.memoize(
                new HexProviderFactory(
                        parent.storage,
                        configProvider,
                        prefsStore,
                        retryPolicy,
                        parent.locale,
                        parent.metrics,
                        1
                )
        );
        // extraHolder's only use is here, bound to the memoized extraRequest.
        DependencyProvider extraLoader = ProviderUtil.memoize(new HolderBoundFactory(extraHolder, extraRequest, 0));
        DependencyProvider trackedSampler = CoordinatorUtils.instance.bindWith(tracker, commonSource, sampler, 24);
        CollectionEntryFactory bufferEntries = new CollectionEntryFactory(buffer, 4);
        ContextEntryFactory contextEntries = new ContextEntryFactory(methodContext, 14);
        DualProviderFactory gatewayEntry = new DualProviderFactory(gateway, commonSource, 23);
        StorageIndexer storageIndexer = new StorageIndexer(parent.storage, parent.optionsStore);
        DependencyProvider indexEntry = ProviderUtil.memoize(new DualProviderFactory(storageIndexer, commonSource, 28));
        // Six last children and two first children. requestCollector wraps this set and is shared
        // by networkAggregator and taskOrchestrator, so both see the same entries.
        ListenerWrapper requestEntries = SetSource.builder(6, 2);
        requestEntries.addLastChild(prefetchNotifier);
        requestEntries.addLastChild(prefetchCache);
        requestEntries.addLastChild(extraLoader);
        requestEntries.addLastChild(trackedSampler);
        requestEntries.addFirstChild(bufferEntries);
        requestEntries.addFirstChild(contextEntries);
        requestEntries.addLastChild(gatewayEntry);
        requestEntries.addLastChild(indexEntry);
        SetCollector requestCollector = new SetCollector(requestEntries.build());
        NetworkAggregator networkAggregator = new NetworkAggregator(networkMap, requestCollector);
        // A RequestTask over parent.storage and parent.workerPool, wrapped and paired with
        // adapter.
        RequestTaskRunner requestTaskRunner = new RequestTaskRunner(
                new RequestTaskWrapper(new RequestTask(parent.storage, parent.workerPool)),
                adapter
        );
        QueryTask queryTask = new QueryTask(parent.storage, parent.workerPool);
        SeptProviderFactory querySource = new SeptProviderFactory(
                parent.storage,
                parent.primaryOptions,
                parent.secondaryOptions,
                settingsSource,
                localeResolver,
                commonSource,
                adapterSource,
                3
        );
        // Pairs queryTask with the seven-input querySource. The chain is passed only to
        // taskOrchestrator.
        QueryTaskChain queryTaskChain = new QueryTaskChain(queryTask, querySource);
        TaskOrchestrator taskOrchestrator = new TaskOrchestrator(
                requestCollector,
                queryTaskChain,
                adapter,
                configProvider,
                prefsStore,
                parent.metrics,
                bridge,
                parent.storage
        );
        // The final aggregate. Its thirteen inputs must all exist first, which is why it is built
        // after every other provider it uses.
        launcher = ProviderUtil.memoize(
                new LaunchFactory(
                        networkInitializer,
                        configProvider,
                        adapter,
                        settingsDispatcher,
                        rendererResolver,
                        preloadChain,
                        emptyInstance,
                        gatewayJob,
                        networkClient,
                        networkAggregator,
                        renderer,
                        requestTaskRunner,
                        taskOrchestrator
                )
        );
        // None of the final fields from here on is read elsewhere in this constructor. They are
        // reachable only through the public fields.
        stream = new CollectionEntryFactory(buffer, 2);
        opener = new ContextEntryFactory(methodContext, 0);
        sequencer = new NotifierFactory(notifier, 1);
        splitter = new CollectionEntryFactory(buffer, 0);
        checker = new ContextEntryFactory(methodContext, 8);
        tagger = new SingleProviderFactory(
                ProviderUtil.memoize(TaggingConstants.instance.source),
                10
        );
        // Another separate view over requestMonitor.
        fetcher = new MonitorFetcher(requestMonitor);
        archiver = new NotifierFactory(notifier, 2);
        compiler = CoordinatorUtils.instance.bind(
                cache,
                commonSource,
                11
        );
        mixer = new CollectionEntryFactory(buffer, 7);
        cleaner = new ContextEntryFactory(methodContext, 7);
        lookup = new ContextEntryFactory(methodContext, 13);
        packer = new NotifierFactory(notifier, 0);
        decorator = CoordinatorUtils.instance.bind(
                cache,
                commonSource,
                9
        );
        chain = new CollectionEntryFactory(buffer, 6);
        converter = new ContextEntryFactory(methodContext, 4);
        debouncer = new ContextEntryFactory(methodContext, 17);
        batcher = new ContextEntryFactory(methodContext, 19);
        recorder = new ContextEntryFactory(methodContext, 16);
        // Among the six NotifierFactory objects, this is the only one wrapped in memoize.
        invoker = ProviderUtil.memoize(
                new NotifierFactory(notifier, 3)
        );
        // Wraps the same probe as gate but with 18 instead of 19.
        inspector = ProviderUtil.memoize(
                new MonoProviderFactory(
                        probe,
                        18
                )
        );
        translator = CoordinatorUtils.instance.bind(
                cache,
                commonSource,
                13
        );
        projector = CoordinatorUtils.instance.bindWith(
                tracker,
                commonSource,
                sampler,
                26
        );
        accumulator = new CollectionEntryFactory(buffer, 3);
        tracer = new ContextEntryFactory(methodContext, 9);
        crawler = new ContextEntryFactory(methodContext, 1);
        // Mirrors backoffEntry over backoffPolicy and commonSource, with 3 instead of 2.
        consumer = ProviderUtil.memoize(
                new BiProviderFactory(
                        backoffPolicy,
                        commonSource,
                        3
                )
        );
        CollectionEntryFactory scopeBufferEntries = new CollectionEntryFactory(buffer, 5);
        ContextEntryFactory scopeContextEntries = new ContextEntryFactory(methodContext, 15);
        // Two first children combined with 1.
        ListenerWrapper scopeEntries = SetSource.builder(0, 2);
        scopeEntries.addFirstChild(scopeBufferEntries);
        scopeEntries.addFirstChild(scopeContextEntries);
        scope = CoordinatorUtils.instance.combine(scopeEntries.build(), 1);
        yielder = new ContextEntryFactory(methodContext, 2);
        counter = new DefaultFactory();
        bundler = new ContextEntryFactory(methodContext, 6);
        ContextEntryFactory stashContextEntries = new ContextEntryFactory(methodContext, 11);
        ListenerWrapper stashEntries = SetSource.builder(0, 1);
        stashEntries.addFirstChild(stashContextEntries);
        // Uses merge, whereas scope, gateChain and preloadChain use combine.
        stash = CoordinatorUtils
                .instance
                .merge(
                        stashEntries.build(),
                        26
                );
        streamer = new ContextEntryFactory(methodContext, 18);
        flusher = new ContextEntryFactory(methodContext, 3);
    }

    /**
     * Makes a new AdRequestComponent on each call from parent, this component, relay and
     * adsRegistry. Nothing here keeps the result, so each call returns a distinct object.
     */
    @Override
    public final AdRequestComponent createRequestComponent(MediationAdapterRelay relay, AdsRegistry adsRegistry) {
        return new AdRequestComponent(parent, self, relay, adsRegistry);
    }
}
