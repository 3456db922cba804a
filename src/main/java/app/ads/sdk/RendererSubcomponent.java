/*
 * Wires a provider graph from a SignalComponent, a RendererComponent, a MediationAdapterRelay and
 * a HostView, then resolves objects from it on demand. Each step wraps earlier providers, or the
 * components' own, in a filter, combiner, wrapper or set tagged with an int, and the fields keep
 * the ones the methods need. createState resolves relay services, host views and several providers
 * into a ComponentHolderState. createRootComponent and createOtherComponent each resolve ten
 * services. buildEventSet assembles a fresh thirteen-entry listener set that the host turns into a
 * TaskRunner, and createState and both create methods call it.
 */
package app.ads.sdk;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import collect.ListUtils;
import common.CoordinatorUtils;
import exec.ExecutorHolder;
import model.ServiceI;
import support.Defaults;
import support.Util;

/**
 * Builds the whole provider graph once, in the constructor. The create and get methods below only
 * resolve values from it. Every provider takes earlier ones as arguments, so the constructor's
 * order is the dependency order. Reading a final field through this before its assignment does not
 * compile, and moving a local above its definition fails the same way.
 */
public final class RendererSubcomponent extends BaseScreen {

    /**
     * The constructor arguments are kept for createState, buildEventSet and the create methods,
     * which read them after construction.
     */
    public final SignalComponent component;
    public final RendererComponent dependencies;
    /**
     * createState reads its views, and buildEventSet asks it to turn the finished set into a
     * TaskRunner.
     */
    public final HostView host;
    /**
     * createState takes serviceA, serviceB, appId and serviceC from it, and buildEventSet takes
     * serviceB; the constructor also wraps it in holderProvider, cacheHolder, storeHolder and a
     * ServiceLookup.
     */
    public final MediationAdapterRelay relay;
    /**
     * factoryCache and sharedFactory are read only by webViewPresenter and supplierProvider near
     * the end of the constructor.
     */
    public final ComponentHolder factoryCache;
    public final ComponentHolder sharedFactory;
    public final ServiceLocator holderProvider;
    public final Provider contextProvider;
    public final Provider lifecycleProvider;
    public final Provider repositoryProvider;
    public final PresenterFactory presenterFactory;
    public final Provider eventSetProvider;
    public final Provider schedulerProvider;
    /**
     * cacheHolder goes to the loader, mediationProvider, storeWriter and serviceGraph, and
     * storeHolder goes to adSessionProvider and serviceBinder. Both wrap the relay.
     */
    public final CacheHolder cacheHolder;
    public final StoreHolder storeHolder;
    public final Provider settingsProvider;
    public final Provider configProvider;
    /**
     * Built from the host view and given to both the loader provider and factoryBinder.
     */
    public final LifecycleCallbacks lifecycleCallbacks;
    public final Provider loaderProvider;
    /**
     * viewProvider and the overlay, logger, retry, session, security, render and state providers
     * below are the eight values from this graph that createRootComponent and createOtherComponent
     * resolve on each call.
     */
    public final Provider viewProvider;
    public final Provider overlayProvider;
    /**
     * toastProvider, policyProvider and gestureProvider are resolved again by every buildEventSet
     * call, and each becomes one entry of the set: toast paired with ServiceF.secondary, policy
     * with ServiceF.tertiary, and gesture added as resolved.
     */
    public final Provider toastProvider;
    public final Provider loggerProvider;
    /**
     * createState resolves dialogProvider and pageProvider; dialogProvider is also given to
     * serviceGraph and pageProvider to factoryBinder.
     */
    public final Provider dialogProvider;
    public final Provider pageProvider;
    public final Provider retryProvider;
    public final Provider policyProvider;
    public final Provider gestureProvider;
    public final Provider sessionProvider;
    public final Provider securityProvider;
    public final Provider renderProvider;
    public final Provider stateProvider;
    /**
     * createState wraps it with ProviderUtil.lazy instead of resolving it.
     */
    public final LazyHolder lazyHolder;
    public final Provider factoryProvider;
    public final Provider rootProvider;

    /**
     * No provider is resolved here: the constructor only builds provider objects and sets, and get
     * is called only by the methods that follow.
     */
    public RendererSubcomponent(SignalComponent signalComponent, RendererComponent rendererComponent, MediationAdapterRelay mediationAdapterRelay, HostView hostView) {
        // this.component must be set before the later steps that read component.deviceProvider and
        // component.executorProvider through the field rather than through the parameter.
        this.component = signalComponent;
        this.dependencies = rendererComponent;

        new ComponentHolder(16);

        // This holder is local, and only the OfferBinder below receives it.
        ComponentHolder componentHolder = new ComponentHolder(21);
        this.host = hostView;
        this.relay = mediationAdapterRelay;
        this.factoryCache = new ComponentHolder(15);

        this.sharedFactory = new ComponentHolder(18);

        // holderProvider wraps the relay and is passed into most providers below, so it has to be
        // built before them.
        this.holderProvider = new ServiceLocator(mediationAdapterRelay);

        // contextProvider feeds both rootMapper and gestureProvider, each a ProviderMapper over it
        // with its own int argument.
        this.contextProvider = ProviderUtil.scoped(
            new ProviderCombiner(
                rendererComponent.contextProvider,
                this.holderProvider,
                signalComponent.contextModule,
                17
            )
        );

        // Tag 1 mapper over contextProvider and the first entry of the event set's first list;
        // gestureProvider is the tag 2 mapper over the same provider.
        Provider rootMapper = ProviderUtil.scoped(
            new ProviderMapper(this.contextProvider, 1));

        // Tag 13 wrapper over the signal component's signalProvider, read by signalClockProvider
        // and used as repositoryProvider's first input.
        Provider signalProvider = ProviderUtil.scoped(
            new ProviderWrapper(signalComponent.signalProvider, 13));

        // Tag 14 wrapper over holderProvider; clockProvider reads it, and so do the three triples
        // built over repositoryProvider.
        this.lifecycleProvider = ProviderUtil.scoped(
            new ProviderWrapper(this.holderProvider, 14));

        // This reads lifecycleProvider, so it follows it. appClockProvider and signalClockProvider
        // in turn read this one.
        Provider clockProvider = ProviderUtil.scoped(
            new ProviderCombiner(
                signalComponent.clockModule,
                this.lifecycleProvider,
                Defaults.instance,
                4
            )
        );

        // Tag 5 filter of the application module over clockProvider, used only as
        // repositoryProvider's second input.
        Provider appClockProvider = ProviderUtil.scoped(
            new ProviderFilter(signalComponent.applicationModule, clockProvider, 5));

        // Combines clockProvider and signalProvider with ExecutorDefaults.instance under tag 2,
        // and is repositoryProvider's fourth input.
        Provider signalClockProvider = ProviderUtil.scoped(
            new ProviderCombiner(
                clockProvider,
                signalProvider,
                ExecutorDefaults.instance,
                2
            )
        );

        // The executor and events providers are taken from the signal component without wrapping,
        // as repositoryProvider's third and fifth inputs.
        Provider executorProvider = signalComponent.executorProvider;
        Provider eventsProvider = signalComponent.eventsProvider;

        // repositoryProvider combines five providers built above. It is reused by three
        // tripleProvider calls (ints 5, 3 and 6) and by rootProvider.
        this.repositoryProvider = ProviderUtil.scoped(
            new ProviderBinder(
                signalProvider,
                appClockProvider,
                executorProvider,
                signalClockProvider,
                eventsProvider,
                0
            )
        );

        // The same three inputs go to tripleProvider again for eventQueueNav and
        // eventQueueRequest. Each call gets its own int and yields a separate instance.
        Provider repoViewBinder = CoordinatorUtils.tripleProvider(
            this.repositoryProvider, 
            ExecutorHolder.instance, 
            this.lifecycleProvider, 
            5
        );

        // presenterFactory is also passed to loaderProvider, toastProvider and factoryBinder.
        this.presenterFactory = new PresenterFactory(hostView);

        // Pairs the local tag 21 componentHolder with an OfferFactory over presenterFactory, so
        // presenterFactory must exist first; the result is the second entry of the event set's
        // first list.
        OfferBinder webViewInit = new OfferBinder(
            componentHolder,
            new OfferFactory(this.presenterFactory),
            3
        );

        int setMarker = ProviderSet.marker;
        // The capacities match the adds that follow: rootMapper and webViewInit go into the first
        // list, and the renderer's listeners, extras and repoViewBinder go into the second.
        List filterList = ListUtils.withCapacity(2);
        // The adds below alternate between the two lists, but each list is complete before
        // ProviderSet is built, so only the order within each list is passed on.
        List filterList2 = ListUtils.withCapacity(3);

        ((List) filterList2).add(rendererComponent.eventSetListeners);
        ((List) filterList2).add(rendererComponent.eventSetExtras);
        ((List) filterList).add(rootMapper);
        ((List) filterList2).add(repoViewBinder);
        ((List) filterList).add(webViewInit);

        // Resolved as a SessionFactory by createState and getSettings, and passed into
        // serviceGraph.
        this.eventSetProvider = CoordinatorUtils.setProvider(
            new ProviderSet(
                (List) filterList,
                (List) filterList2
            ),
            23
        );

        // schedulerProvider is shared by every pairProvider call below, by attributionProvider and
        // schedulerFilter, and by serviceGraph and createState.
        this.schedulerProvider = ProviderUtil.scoped(ListUtils.defaultFactory);
        // Tag 18 pair of schedulerProvider and the signal executor; it is the second entry of the
        // view set's first list, after viewObserver.
        Provider schedulerNavigate = CoordinatorUtils.pairProvider(
            this.schedulerProvider, 
            signalComponent.executorProvider, 
            18
        );

        // Both wrap the relay, and they must exist before the loader, adSessionProvider,
        // mediationProvider and storeWriter that take them.
        this.cacheHolder = new CacheHolder(mediationAdapterRelay);
        this.storeHolder = new StoreHolder(mediationAdapterRelay);

        ApplicationModule applicationModule = signalComponent.applicationModule;

        // Tag 24 factory over the application module, read only by configProvider.
        Provider appFactoryProvider = ProviderUtil.scoped(
            new ProviderFactory(applicationModule, 24)
        );

        // Built from Util.settingsFactory alone; configProvider and rootProvider read it.
        this.settingsProvider = ProviderUtil.scoped(Util.settingsFactory);

        // This needs appFactoryProvider and settingsProvider, both built just above.
        // adSessionProvider and rootProvider read it later.
        this.configProvider = ProviderUtil.scoped(
            new ProviderBuilder(
                applicationModule,
                signalComponent.configModule,
                appFactoryProvider,
                this.settingsProvider,
                ExecutorHolder.instance,
                signalComponent.optionsProvider,
                signalComponent.timeProvider,
                0
            )
        );

        // Tag 10 wrapper over six inputs, including storeHolder, configProvider and the renderer's
        // sharedStateProvider; the loader provider is its only reader.
        Provider adSessionProvider = ProviderUtil.scoped(
            new ProviderWrapper2(
                signalComponent.sessionStateProvider,
                signalComponent.deviceProvider,
                this.holderProvider,
                this.storeHolder,
                this.configProvider,
                rendererComponent.sharedStateProvider,
                10
            )
        );

        this.lifecycleCallbacks = new LifecycleCallbacks(hostView);

        // ProviderLoader takes thirteen inputs, including adSessionProvider and
        // lifecycleCallbacks, so both must come first. Its result is wrapped by six separate
        // ProviderFilter instances (ints 11, 10, 13, 15, 12 and 14), one per set or registry.
        // buildEventSet also resolves it directly.
        this.loaderProvider = ProviderUtil.scoped(
            new ProviderLoader(
                applicationModule,
                signalComponent.executorProvider,
                signalComponent.timeProvider,
                this.cacheHolder,
                this.holderProvider,
                rendererComponent.loaderConfigProvider,
                adSessionProvider,
                this.lifecycleCallbacks,
                this.presenterFactory,
                signalComponent.trackingProvider,
                rendererComponent.loaderOptionsProvider,
                rendererComponent.sharedStateProvider,
                rendererComponent.loaderModule
            )
        );

        // Of the six loader filters, tag 11 goes to the view set, 10 to the overlay set, 13 to the
        // logger set, 15 to the dialog set, 12 to the state loader source and 14 to the service
        // registry.
        ProviderFilter loaderFilter = new ProviderFilter(
            this.loaderProvider,
            ExecutorHolder.instance,
            11
        );

        // Tag 4 filter of holderProvider over the signal binding provider; apiProvider wraps it
        // for the view set.
        Provider bindingProvider = ProviderUtil.scoped(
            new ProviderFilter(
                this.holderProvider,
                signalComponent.bindingProvider,
                4
            )
        );

        // Unlike bindingProvider, this is not passed to ProviderUtil.scoped; it is the last entry
        // of the view set's first list.
        ProviderFilter apiProvider = new ProviderFilter(
            bindingProvider,
            ExecutorHolder.instance,
            26
        );

        // Four adds go into the first list and two into the second, matching the capacities.
        List initList = ListUtils.withCapacity(4);

        List initList2 = ListUtils.withCapacity(2);
        ((List) initList).add(rendererComponent.viewObserver);
        ((List) initList2).add(rendererComponent.viewListeners);
        ((List) initList2).add(rendererComponent.viewExtras);
        ((List) initList).add(schedulerNavigate);
        ((List) initList).add(loaderFilter);
        ((List) initList).add(apiProvider);

        // Tag 24 set; both create methods resolve it as ServiceM, viewBindingProvider wraps it for
        // the session set, and rootProvider takes it as its second input.
        this.viewProvider = CoordinatorUtils.setProvider(
            new ProviderSet(
                (List) initList,
                (List) initList2
            ),
            24
        );

        // mediationProvider and storeWriter feed four tripleProvider calls below (ints 14, 15, 13
        // and 12). Each of those calls builds its own instance.
        Provider mediationProvider = ProviderUtil.scoped(
            new ProviderWrapper2(
                signalComponent.applicationModule,
                signalComponent.mediationProvider,
                signalComponent.workerProvider,
                this.cacheHolder,
                this.holderProvider,
                signalComponent.sessionStateProvider,
                3
            )
        );

        // Shares the application module, mediation provider, cacheHolder, holderProvider and
        // session state with mediationProvider; mediationProvider adds the worker provider, and
        // this one adds the buffer and writer providers.
        Provider storeWriter = ProviderUtil.scoped(
            new ProviderBuilder(
                signalComponent.applicationModule,
                signalComponent.mediationProvider,
                this.cacheHolder,
                this.holderProvider,
                signalComponent.sessionStateProvider,
                signalComponent.bufferProvider,
                rendererComponent.writerProvider,
                4
            )
        );

        // Tag 14 triple over mediationProvider and storeWriter; it is the third entry of the
        // overlay set's first list.
        Provider screenViewBinder = CoordinatorUtils.tripleProvider(
            mediationProvider, 
            ExecutorHolder.instance, 
            storeWriter, 
            14
        );

        // This and schedulerFilter are both ProviderFilter over schedulerProvider and the
        // executor, with ints 17 and 20. Each is scoped on its own.
        Provider attributionProvider = ProviderUtil.scoped(
            new ProviderFilter(
                this.schedulerProvider, 
                signalComponent.executorProvider, 
                17
            )
        );

        // Tag 16 filter of the signal navigation provider over the renderer's adapter module, read
        // only by trimProvider.
        Provider navigateProvider = ProviderUtil.scoped(
            new ProviderFilter(
                signalComponent.navigationProvider, 
                rendererComponent.adapterModule, 
                16
            )
        );

        // trimProvider filters navigateProvider and goes into the second overlay list.
        Provider trimProvider = ProviderUtil.scoped(
            new ProviderFilter(
                navigateProvider, 
                ExecutorHolder.instance, 
                24
            )
        );

        // The tag 10 loader filter, the last entry of the overlay set's first list.
        ProviderFilter overlayLoaderFilter = new ProviderFilter(
            this.loaderProvider, 
            ExecutorHolder.instance, 
            10
        );

        // Five adds go into the first list and three into the second.
        List containerList = ListUtils.withCapacity(5);

        List containerList2 = ListUtils.withCapacity(3);
        ((List) containerList).add(rendererComponent.overlayObserver);
        ((List) containerList).add(rendererComponent.overlayListener);
        ((List) containerList2).add(rendererComponent.overlayListeners);
        ((List) containerList2).add(rendererComponent.overlayExtras);
        ((List) containerList).add(screenViewBinder);
        ((List) containerList).add(attributionProvider);
        ((List) containerList2).add(trimProvider);
        ((List) containerList).add(overlayLoaderFilter);

        // Tag 21 set; both create methods resolve it as EventSource, and it is rootProvider's
        // first input.
        this.overlayProvider = CoordinatorUtils.setProvider(
            new ProviderSet(
                (List) containerList,
                (List) containerList2
            ),
            21
        );

        // Tag 4 dispatch over the application module, presenterFactory, holderProvider and clock
        // module; besides the two initializers, buildEventSet resolves it and pairs it with
        // ServiceF.secondary.
        this.toastProvider = ProviderUtil.scoped(
            new ProviderDispatch(
                signalComponent.applicationModule,
                this.presenterFactory,
                this.holderProvider,
                signalComponent.clockModule,
                4
            )
        );

        // toastProvider must already exist, since this initializer wraps it.
        ProviderInitializer eventRoot = new ProviderInitializer(
            hostView, 
            this.toastProvider, 
            2
        );

        // Tag 15 triple over the same mediation and store-writer pair; it is the fourth entry of
        // the logger set's first list.
        Provider attributionNavigate = CoordinatorUtils.tripleProvider(
            mediationProvider, 
            ExecutorHolder.instance, 
            storeWriter, 
            15
        );

        // This goes into the logger set, while attributionProvider went into the overlay set.
        Provider schedulerFilter = ProviderUtil.scoped(
            new ProviderFilter(
                this.schedulerProvider, 
                signalComponent.executorProvider, 
                20
            )
        );

        // Tag 23 pair of schedulerProvider and the signal executor; it is eventQueue's only own
        // entry, beside the renderer's queueExtras.
        Provider errorRelay = CoordinatorUtils.pairProvider(
            this.schedulerProvider, 
            signalComponent.executorProvider, 
            23
        );

        List eventQueueList = ListUtils.withCapacity(1);

        List eventQueueList2 = ListUtils.withCapacity(1);
        ((List) eventQueueList2).add(rendererComponent.queueExtras);
        ((List) eventQueueList).add(errorRelay);

        // Kept as a plain ProviderSet rather than passed through setProvider or listProvider;
        // queueProvider filters it with holderProvider under tag 27.
        ProviderSet eventQueue = new ProviderSet(
            (List) eventQueueList, 
            (List) eventQueueList2
        );

        // queueProvider is shared by eventQueueFilter and policyQueueFilter, each its own
        // ProviderFilter (ints 6 and 7).
        Provider queueProvider = ProviderUtil.scoped(
            new ProviderFilter(
                eventQueue,
                this.holderProvider, 
                27
            )
        );

        // The tag 6 copy goes into the logger set, and the tag 7 copy, policyQueueFilter, goes
        // into the policy set.
        ProviderFilter eventQueueFilter = new ProviderFilter(
            queueProvider, 
            ExecutorHolder.instance, 
            6
        );

        ProviderFilter loggerLoaderFilter = new ProviderFilter(
            this.loaderProvider, 
            ExecutorHolder.instance, 
            13
        );

        // Tag 3 triple over repositoryProvider and lifecycleProvider; it is the only entry of the
        // logger set's second list that does not come from the renderer.
        Provider eventQueueNav = CoordinatorUtils.tripleProvider(
            this.repositoryProvider, 
            ExecutorHolder.instance, 
            this.lifecycleProvider, 
            3
        );

        // Seven adds go into the first list and three into the second.
        List redirectList = ListUtils.withCapacity(7);

        List redirectList2 = ListUtils.withCapacity(3);
        ((List) redirectList).add(rendererComponent.loggerObserver);
        ((List) redirectList).add(rendererComponent.loggerListener);
        ((List) redirectList2).add(rendererComponent.loggerListeners);
        ((List) redirectList2).add(rendererComponent.loggerExtras);
        ((List) redirectList).add(eventRoot);
        ((List) redirectList).add(attributionNavigate);
        ((List) redirectList).add(schedulerFilter);
        ((List) redirectList).add(eventQueueFilter);
        ((List) redirectList).add(loggerLoaderFilter);
        ((List) redirectList2).add(eventQueueNav);

        // This must precede policyProvider, which takes loggerProvider as an input.
        this.loggerProvider = CoordinatorUtils.setProvider(
            new ProviderSet(
                (List) redirectList,
                (List) redirectList2
            ),
            22
        );

        // The tag 15 loader filter is the dialog set's only own entry, beside the renderer's
        // dialogExtras.
        ProviderFilter dialogLoaderFilter = new ProviderFilter(
            this.loaderProvider, 
            ExecutorHolder.instance, 
            15
        );

        List dialogList = ListUtils.withCapacity(1);

        List dialogList2 = ListUtils.withCapacity(1);
        ((List) dialogList2).add(rendererComponent.dialogExtras);
        ((List) dialogList).add(dialogLoaderFilter);

        // The dialog, page, retry and render sets go through listProvider rather than setProvider.
        this.dialogProvider = CoordinatorUtils.listProvider(
            new ProviderSet(
                (List) dialogList, 
                (List) dialogList2
            ),
            5
        );

        // Tag 28 filter of holderProvider over the signal device provider, read through
        // this.component; the tag 9 pageFilter below is the page set's only own entry.
        Provider pageBindingProvider = ProviderUtil.scoped(
            new ProviderFilter(
                this.holderProvider, 
                this.component.deviceProvider, 
                28
            )
        );

        ProviderFilter pageFilter = new ProviderFilter(
            pageBindingProvider, 
            ExecutorHolder.instance, 
            9
        );

        List pageList = ListUtils.withCapacity(1);

        List pageList2 = ListUtils.withCapacity(1);
        ((List) pageList2).add(rendererComponent.pageExtras);
        ((List) pageList).add(pageFilter);

        // Tag 7 list; createState resolves it as ViewE, and factoryBinder receives it.
        this.pageProvider = CoordinatorUtils.listProvider(
            new ProviderSet(
                (List) pageList, 
                (List) pageList2
            ),
            7
        );

        // Tag 25 pair; it is the retry set's only own entry, beside the renderer's retryExtras.
        Provider eventQueueError = CoordinatorUtils.pairProvider(
            this.schedulerProvider, 
            this.component.executorProvider, 
            25
        );

        List eventQueueErrorList = ListUtils.withCapacity(1);

        List eventQueueErrorList2 = ListUtils.withCapacity(1);
        ((List) eventQueueErrorList2).add(rendererComponent.retryExtras);
        ((List) eventQueueErrorList).add(eventQueueError);

        // Tag 6 list; both create methods resolve it as ServiceK, and rootProvider takes it as its
        // seventeenth input.
        this.retryProvider = CoordinatorUtils.listProvider(
            new ProviderSet(
                (List) eventQueueErrorList, 
                (List) eventQueueErrorList2
            ),
            6
        );

        // Tag 21 pair; together with policyQueueFilter it fills both slots of policyList.
        Provider policyError = CoordinatorUtils.pairProvider(
            this.schedulerProvider, 
            this.component.executorProvider, 
            21
        );

        ProviderFilter policyQueueFilter = new ProviderFilter(
            queueProvider, 
            ExecutorHolder.instance, 
            7
        );

        List policyList = ListUtils.withCapacity(2);

        List policyList2 = ListUtils.withCapacity(1);
        ((List) policyList2).add(rendererComponent.policyExtras);
        ((List) policyList).add(policyError);
        ((List) policyList).add(policyQueueFilter);

        // Tag 27 set kept as a local; policyProvider is its only reader.
        Provider policySetProvider = CoordinatorUtils.setProvider(
            new ProviderSet(
                (List) policyList, 
                (List) policyList2
            ),
            27
        );

        // This combines holderProvider, loggerProvider and policySetProvider, so it comes after
        // all three. policyInitializer, policyPageInitializer and buildEventSet read it.
        this.policyProvider = ProviderUtil.scoped(
            new ProviderCombiner(
                this.holderProvider, 
                this.loggerProvider, 
                policySetProvider, 
                10
            )
        );

        // Resolved in buildEventSet and also added to serviceRegistry.
        this.gestureProvider = ProviderUtil.scoped(
            new ProviderMapper(this.contextProvider, 2));

        // Tag 17 wrapper over the finished view set, so viewProvider must already exist;
        // viewMapper, the tag 0 mapper over it, is the session set's first entry.
        Provider viewBindingProvider = ProviderUtil.scoped(
            new ProviderWrapper(this.viewProvider, 17));

        ProviderMapper viewMapper = new ProviderMapper(viewBindingProvider, 0);

        // Tag 22 pair, the session set's second entry.
        Provider sessionSchedulerProvider = CoordinatorUtils.pairProvider(
            this.schedulerProvider, 
            this.component.executorProvider, 
            22
        );

        List sessionList = ListUtils.withCapacity(2);

        List sessionList2 = ListUtils.withCapacity(1);
        ((List) sessionList2).add(rendererComponent.sessionExtras);
        ((List) sessionList).add(viewMapper);
        ((List) sessionList).add(sessionSchedulerProvider);

        // Tag 28 set; both create methods resolve it as ServiceO, and rootProvider takes it as its
        // fourth input.
        this.sessionProvider = CoordinatorUtils.setProvider(
            new ProviderSet(
                (List) sessionList, 
                (List) sessionList2
            ),
            28
        );

        // The first list stays empty, so the security set comes only from the renderer's
        // securityListeners. Unlike the other sets, it is wrapped in ProviderSource and scoped
        // instead of going through setProvider or listProvider.
        List securityList = ListUtils.withCapacity(0);

        List securityList2 = ListUtils.withCapacity(1);
        ((List) securityList2).add(rendererComponent.securityListeners);

        // Both create methods resolve it as ServiceP.
        this.securityProvider = ProviderUtil.scoped(
            new ProviderSource(
                new ProviderSet(
                    (List) securityList, 
                    (List) securityList2
                )
            )
        );

        // Tag 13 triple over mediationProvider and storeWriter.
        Provider renderSource = CoordinatorUtils.tripleProvider(
            mediationProvider, 
            ExecutorHolder.instance, 
            storeWriter, 
            13
        );

        List renderList = ListUtils.withCapacity(1);

        // The second list stays empty; only renderSource goes in. stateList2 below is left empty
        // the same way.
        List renderList2 = ListUtils.withCapacity(0);
        ((List) renderList).add(renderSource);

        // Tag 0 list; both create methods resolve it as ServiceQ.
        this.renderProvider = CoordinatorUtils.listProvider(
            new ProviderSet(
                (List) renderList, 
                (List) renderList2
            ),
            0
        );

        // Tag 19 pair; with the tag 12 loader filter it fills dropList, whose set goes straight
        // into LoaderSource.
        Provider errorEvent = CoordinatorUtils.pairProvider(
            this.schedulerProvider, 
            this.component.executorProvider, 
            19
        );

        ProviderFilter stateLoaderFilter = new ProviderFilter(
            this.loaderProvider, 
            ExecutorHolder.instance, 
            12
        );

        List dropList = ListUtils.withCapacity(2);

        List dropList2 = ListUtils.withCapacity(1);
        ((List) dropList2).add(rendererComponent.pageFlowExtras);
        ((List) dropList).add(errorEvent);
        ((List) dropList).add(stateLoaderFilter);

        // The set built from dropList is neither scoped nor passed to a set call; LoaderSource
        // wraps it for stateProvider.
        LoaderSource loaderSource = new LoaderSource(
            new ProviderSet(
                (List) dropList, 
                (List) dropList2
            )
        );

        // Tag 12 triple over mediationProvider and storeWriter, the sole entry of stateSourceSet.
        Provider stateSource = CoordinatorUtils.tripleProvider(
            mediationProvider, 
            ExecutorHolder.instance, 
            storeWriter, 
            12
        );

        List stateList = ListUtils.withCapacity(1);

        List stateList2 = ListUtils.withCapacity(0);
        ((List) stateList).add(stateSource);

        ProviderSet stateSourceSet = new ProviderSet(
            (List) stateList,
            (List) stateList2
        );

        // This combines the loader set and the state set built just above, together with the time
        // provider.
        this.stateProvider = ProviderUtil.scoped(
            new ProviderDispatch(
                loaderSource,
                stateSourceSet,
                ExecutorHolder.instance,
                signalComponent.timeProvider,
                6
            )
        );

        // policyProvider and toastProvider each get two ProviderInitializer instances over
        // hostView: ints 1 and 4 for policy, 2 and 3 for toast.
        ProviderInitializer policyInitializer = new ProviderInitializer(hostView, this.policyProvider, 1);
        ProviderInitializer toastInitializer = new ProviderInitializer(hostView, this.toastProvider, 3);

        // Tag 0 supplier over the host view and the renderer context; supplierProvider below is
        // the tag 1 supplier, which takes sharedFactory in place of the host and the secondary
        // context module in place of the adapter module.
        ProviderSupplier contextSupplier = new ProviderSupplier(
            hostView,
            rendererComponent.contextProvider,
            signalComponent.clockModule,
            this.holderProvider,
            rendererComponent.adapterModule,
            0
        );

        // The tag 14 loader filter, the last entry of the service registry.
        ProviderFilter registryLoaderFilter = new ProviderFilter(
            this.loaderProvider,
            ExecutorHolder.instance,
            14
        );

        // 8 and 5 match the single add calls and the addAll calls that follow. The thirteen
        // entries parallel buildEventSet: start, start list, stop, pause, three lists, close,
        // policy, toast, one more entry, gesture, then a loader entry.
        GroupRegistry serviceRegistry = new GroupRegistry(8, 5);
        serviceRegistry.add(rendererComponent.startListener);
        serviceRegistry.addAll(rendererComponent.startListeners);
        serviceRegistry.add(rendererComponent.stopListener);
        serviceRegistry.add(rendererComponent.pauseListener);
        serviceRegistry.addAll(rendererComponent.resumeListeners);
        serviceRegistry.addAll(rendererComponent.clickListeners);
        serviceRegistry.addAll(rendererComponent.impressionListeners);
        serviceRegistry.add(rendererComponent.closeListener);
        // policyInitializer goes in through addAll and toastInitializer through add, and that
        // split gives the counts 8 and 5; moving either one changes them.
        serviceRegistry.addAll(policyInitializer);
        serviceRegistry.add(toastInitializer);
        serviceRegistry.add(contextSupplier);
        serviceRegistry.add(this.gestureProvider);
        serviceRegistry.add(registryLoaderFilter);

        // The registry is built once here and handed to the initializer.
        ProviderInitializer layoutHost = new ProviderInitializer(
            hostView,
            serviceRegistry.build(),
            0
        );

        // A second wrapper over the relay, used only by serviceBinder.
        ServiceLookup lookup = new ServiceLookup(mediationAdapterRelay);

        // serviceGraph takes it; createState resolves the same requestInfo and feature providers
        // again for Settings.
        ServiceBinder serviceBinder = new ServiceBinder(
            this.holderProvider,
            lookup,
            rendererComponent.requestInfoProvider,
            this.storeHolder,
            rendererComponent.featureProvider
        );

        List rewardList = ListUtils.withCapacity(1);

        List rewardList2 = ListUtils.withCapacity(1);
        ((List) rewardList2).add(rendererComponent.rewardExtras);
        ((List) rewardList).add(rendererComponent.rewardListeners);

        // Wraps a plain set of the renderer's reward listeners and extras, and is passed only to
        // serviceGraph.
        ConfigLoader rewardService = new ConfigLoader(
            new ProviderSet(
                (List) rewardList,
                (List) rewardList2
            )
        );

        // serviceGraph takes eventSetProvider, dialogProvider and schedulerProvider, all of which
        // are already built above.
        ServiceGraph serviceGraph = new ServiceGraph(
            this.cacheHolder,
            this.holderProvider,
            this.eventSetProvider,
            layoutHost,
            rendererComponent.graphModule,
            serviceBinder,
            this.schedulerProvider,
            rewardService,
            this.dialogProvider
        );

        // listenerFactory and messageDispatch are both built from the host view, and only
        // factoryBinder uses them.
        ListenerFactory listenerFactory = new ListenerFactory(hostView);

        MessageDispatcher messageDispatch = new MessageDispatcher(hostView);

        this.lazyHolder = new LazyHolder();

        // Ten inputs, including serviceGraph, pageProvider and the still empty lazyHolder; Ticker
        // wraps it next.
        FactoryBinder factoryBinder = new FactoryBinder(
            serviceGraph,
            rendererComponent.contextProvider,
            listenerFactory,
            this.lifecycleCallbacks,
            this.presenterFactory,
            messageDispatch,
            rendererComponent.binderModule,
            this.pageProvider,
            this.lazyHolder,
            signalComponent.executorProvider
        );

        // factoryBinder already holds lazyHolder, and the delegate below holds ticker, which holds
        // factoryBinder. The holder breaks that cycle. It must therefore be created before
        // factoryBinder and filled only after ticker exists.
        Ticker ticker = new Ticker(factoryBinder);

        // The lazy holder is created first so that it can be handed out before its delegate exists
        LazyHolder.setDelegate(
            this.lazyHolder,
            new ProviderBinder(
                rendererComponent.contextProvider,
                rendererComponent.lazyModule,
                rendererComponent.adapterModule,
                ticker,
                signalComponent.workerProvider,
                13
            )
        );

        // Tag 4 initializer over policyProvider, for the factory set's second list; the tag 1
        // policyInitializer went into the service registry instead.
        ProviderInitializer policyPageInitializer = new ProviderInitializer(hostView, this.policyProvider, 4);

        // Built from the application and adapter modules, then wrapped under tag 15 and scoped for
        // viewSource.
        ViewFactory viewFactory = new ViewFactory(signalComponent.applicationModule, rendererComponent.adapterModule);
        Provider viewFactoryProvider = ProviderUtil.scoped(
            new ProviderWrapper(viewFactory, 15));

        // Tag 0 ViewSource over the host; it is the only entry of the factory set's first list.
        ViewSource viewSource = new ViewSource(
            hostView,
            viewFactoryProvider,
            ExecutorHolder.instance,
            0
        );

        // Tag 6 triple over repositoryProvider and lifecycleProvider; it comes last in the factory
        // set's second list, after factoryExtras and policyPageInitializer.
        Provider eventQueueRequest = CoordinatorUtils.tripleProvider(
            this.repositoryProvider,
            ExecutorHolder.instance,
            this.lifecycleProvider,
            6
        );

        // One add goes into the first list and three into the second.
        List webViewDispatchList = ListUtils.withCapacity(1);

        List webViewDispatchList2 = ListUtils.withCapacity(3);
        ((List) webViewDispatchList2).add(rendererComponent.factoryExtras);
        ((List) webViewDispatchList2).add(policyPageInitializer);
        ((List) webViewDispatchList).add(viewSource);
        ((List) webViewDispatchList2).add(eventQueueRequest);

        // Tag 18 combiner of the renderer context, the factory set and holderProvider;
        // rootProvider takes it as its seventh input.
        this.factoryProvider = ProviderUtil.scoped(
            new ProviderCombiner(
                rendererComponent.contextProvider,
                new ProviderSet(
                    (List) webViewDispatchList,
                    (List) webViewDispatchList2
                ),
                this.holderProvider,
                18
            )
        );

        // supplierProvider reads sharedFactory, and webViewPresenter reads factoryCache and
        // supplierProvider. Both are inputs to rootProvider.
        Provider supplierProvider = ProviderUtil.scoped(
            new ProviderSupplier(
                this.sharedFactory,
                rendererComponent.contextProvider,
                signalComponent.clockModule,
                this.holderProvider,
                signalComponent.secondaryContextModule,
                1
            )
        );

        // Tag 1 ViewSource that takes factoryCache and supplierProvider where viewSource took the
        // host and the view factory; rootProvider takes it as its ninth input.
        Provider webViewPresenter = ProviderUtil.scoped(
            new ViewSource(
                this.factoryCache,
                rendererComponent.contextProvider,
                supplierProvider,
                1
            )
        );

        // Tag 5 initializer over the renderer's startup provider; it is the reporter set's only
        // own entry.
        ProviderInitializer webViewStartup = new ProviderInitializer(
            hostView,
            rendererComponent.startupProvider,
            5
        );

        List webViewStartupList = ListUtils.withCapacity(1);

        List webViewStartupList2 = ListUtils.withCapacity(1);
        ((List) webViewStartupList2).add(rendererComponent.reporterExtras);
        ((List) webViewStartupList).add(webViewStartup);

        // Tag 29 set, rootProvider's twelfth input.
        Provider webViewReporter = CoordinatorUtils.setProvider(
            new ProviderSet(
                (List) webViewStartupList,
                (List) webViewStartupList2
            ),
            29
        );

        // This reads nineteen inputs, including the overlay, view, session, factory, retry, config
        // and settings providers, so it must stay last.
        this.rootProvider = ProviderUtil.scoped(
            new ProviderLinker(
                this.overlayProvider,
                this.viewProvider,
                rendererComponent.linkerProvider,
                this.sessionProvider,
                rendererComponent.statusProvider,
                signalComponent.executorProvider,
                this.factoryProvider,
                this.repositoryProvider,
                webViewPresenter,
                supplierProvider,
                signalComponent.trackingProvider,
                webViewReporter,
                signalComponent.sessionStateProvider,
                signalComponent.deviceProvider,
                signalComponent.workerProvider,
                signalComponent.bufferProvider,
                this.retryProvider,
                this.configProvider,
                this.settingsProvider,
                2
            )
        );
    }

    /**
     * Resolves everything ComponentHolderState needs on each call. Relay services and a fresh
     * event set go into ServiceI together with Settings, the scheduler, an accessories config and
     * the dialog set. The host views, the page value, a Lazy over lazyHolder and the executor
     * complete the state.
     */
    @Override
    public final ComponentHolderState createState() {
        MediationAdapterRelay relay = this.relay;

        // serviceA and serviceB are checked with Util.requireNonNull before any provider below is
        // resolved.
        ServiceA serviceA = (ServiceA) relay.serviceA;
        Util.requireNonNull(serviceA);

        ServiceB serviceB = (ServiceB) relay.serviceB;
        Util.requireNonNull(serviceB);

        SessionFactory sessionFactory = (SessionFactory) this.eventSetProvider.get();

        TaskRunner taskRunner = this.buildEventSet();

        RendererComponent dependencies = this.dependencies;
        // The key module is read twice: keyStore for ServiceI here, and extraListeners for the
        // accessories list below.
        KeyStore keyStore = dependencies.keyModule.keyStore;

        // relay.serviceB is read a second time for Settings and checked again.
        ServiceB settingsServiceB = (ServiceB) relay.serviceB;
        Util.requireNonNull(settingsServiceB);

        // appId, requestInfo, serviceC and feature go into Settings without a null check here.
        String appId = (String) relay.appId;

        RequestInfo requestInfo = (RequestInfo) dependencies.requestInfoProvider.get();

        ServiceC serviceC = relay.getServiceC();

        String feature = (String) dependencies.featureProvider.get();

        Settings settings = new Settings(settingsServiceB, appId, requestInfo, serviceC, feature);

        // schedulerProvider, the input of every pairProvider entry, is resolved here as ServiceD.
        ServiceD serviceD = (ServiceD) this.schedulerProvider.get();

        // 2 matches the calls below: an addAll of the key module's extra listeners, then one add
        // of the tracker wrapped with the primary dispatcher.
        ListBuilder builder = new ListBuilder(2);
        builder.addAll(dependencies.keyModule.extraListeners);

        ServiceE tracker = (ServiceE) dependencies.trackerProvider.get();

        // The tracker is paired with the same ServiceF.primary that buildEventSet uses for the
        // listener-source set and the loader entry.
        Dispatcher primary = ServiceF.primary;
        Util.requireNonNull(primary);
        builder.add(new ServiceWrapper(tracker, primary));

        SetUtils accessories = builder.build();

        ServiceG config = new ServiceG(accessories);

        ServiceH dialog = (ServiceH) this.dialogProvider.get();

        ServiceI params = new ServiceI(serviceA, serviceB, sessionFactory, taskRunner, keyStore, settings, serviceD, config, dialog);

        // This is the renderer's context provider, which buildEventSet also reads for ServiceY.
        Context context = (Context) dependencies.contextProvider.get();

        HostView host = this.host;

        ViewA viewA = (ViewA) host.viewA;
        Util.requireNonNull(viewA);

        View view = (View) host.view;
        Util.requireNonNull(view);

        // viewB and viewC are passed on without a null check, unlike viewA, view and viewD.
        ViewB viewB = (ViewB) host.viewB;

        ViewC viewC = (ViewC) host.viewC;

        // viewD comes from the renderer's view module rather than from the host.
        ViewD viewD = (ViewD) dependencies.viewModule.value;
        Util.requireNonNull(viewD);

        ViewE viewE = (ViewE) this.pageProvider.get();
        // The delegate of lazyHolder was set in the constructor, before this method can run.
        Lazy lazy = ProviderUtil.lazy(this.lazyHolder);

        // The signal executor provider, the same one behind the pairProvider entries.
        Executor executor = (Executor) this.component.executorProvider.get();

        return new ComponentHolderState(params, context, viewA, view, viewB, viewC, viewD, viewE, lazy, executor);
    }

    /**
     * This resolves the same ten values in the same order as createOtherComponent, and only the
     * result type differs. status comes from the renderer, not from this graph.
     */
    public final EventSetA createRootComponent() {
        // The lookups follow the argument order of the EventSetA call, with the fresh event set in
        // fifth place.
        EventSource overlay = (EventSource) this.overlayProvider.get();
        ServiceK retry = (ServiceK) this.retryProvider.get();
        ServiceL logger = (ServiceL) this.loggerProvider.get();
        ServiceM view = (ServiceM) this.viewProvider.get();
        TaskRunner eventSet = this.buildEventSet();

        ServiceT status = (ServiceT) this.dependencies.statusProvider.get();

        ServiceO session = (ServiceO) this.sessionProvider.get();
        ServiceP security = (ServiceP) this.securityProvider.get();
        ServiceQ render = (ServiceQ) this.renderProvider.get();
        ServiceR state = (ServiceR) this.stateProvider.get();

        return new EventSetA(overlay, retry, logger, view, eventSet, status, session, security, render, state);
    }

    /**
     * Keep its lookups in step with createRootComponent, since both pass the ten values in the
     * same order.
     */
    public final EventSetB createOtherComponent() {
        EventSource overlay = (EventSource) this.overlayProvider.get();
        ServiceK retry = (ServiceK) this.retryProvider.get();
        ServiceL logger = (ServiceL) this.loggerProvider.get();
        ServiceM view = (ServiceM) this.viewProvider.get();
        TaskRunner eventSet = this.buildEventSet();

        ServiceT status = (ServiceT) this.dependencies.statusProvider.get();

        ServiceO session = (ServiceO) this.sessionProvider.get();
        ServiceP security = (ServiceP) this.securityProvider.get();
        ServiceQ render = (ServiceQ) this.renderProvider.get();
        ServiceR state = (ServiceR) this.stateProvider.get();

        return new EventSetB(overlay, retry, logger, view, eventSet, status, session, security, render, state);
    }

    /**
     * Builds a fresh set on every call, including a new ServiceY and new wrappers. createState and
     * both create methods each call this. 13 equals the number of add and addAll calls below.
     */
    public final TaskRunner buildEventSet() {
        int marker = SetUtils.marker;
        ListBuilder eventSet = new ListBuilder(13);
        RendererComponent dependencies = this.dependencies;

        // The four singular listeners are resolved and cast to ServiceWrapper, while
        // startListeners resolves to an Iterable whose elements are added one by one.
        ServiceWrapper startListener = (ServiceWrapper) dependencies.startListener.get();
        eventSet.add(startListener);

        Iterable iterable = (Iterable) dependencies.startListeners.get();
        eventSet.addAll(iterable);

        ServiceWrapper stopListener = (ServiceWrapper) dependencies.stopListener.get();
        eventSet.add(stopListener);

        ServiceWrapper pauseListener = (ServiceWrapper) dependencies.pauseListener.get();
        eventSet.add(pauseListener);

        // setOf pairs listenerSource with primary, and the set's elements go in through addAll.
        ListenerSource listenerSource = (ListenerSource) dependencies.listenerSourceProvider.get();
        // primary is checked here and reused for the loader entry at the end.
        Dispatcher primary = ServiceF.primary;
        Util.requireNonNull(primary);
        Set listenerSet = ComponentHolder.setOf(listenerSource, primary);

        Util.requireNonNull(listenerSet);
        eventSet.addAll(listenerSet);

        // baseListeners is read from the key module directly, not through a provider.
        eventSet.addAll(dependencies.keyModule.baseListeners);

        // Collections.emptySet contributes no elements.
        Set emptySet = Collections.emptySet();
        Util.requireNonNull(emptySet);
        eventSet.addAll(emptySet);

        ServiceWrapper closeListener = (ServiceWrapper) dependencies.closeListener.get();
        eventSet.add(closeListener);

        ServiceU policy = (ServiceU) this.policyProvider.get();
        // Unlike primary, tertiary and secondary are not null-checked. tertiary wraps both policy
        // and serviceY.
        Dispatcher tertiary = ServiceF.tertiary;
        Set policySet = Collections.singleton(new ServiceWrapper(policy, tertiary));

        Util.requireNonNull(policySet);
        eventSet.addAll(policySet);

        // secondary is used only for the toast entry.
        ServiceV toast = (ServiceV) this.toastProvider.get();
        eventSet.add(new ServiceWrapper(toast, ServiceF.secondary));

        // ServiceY is built from the renderer context, the signal root module's value, the relay's
        // serviceB and the renderer's serviceX, each fetched and checked just before.
        Context context = (Context) dependencies.contextProvider.get();
        ServiceW serviceW = (ServiceW) this.component.rootModule.value;
        Util.requireNonNull(serviceW);
        ServiceB serviceB = (ServiceB) this.relay.serviceB;
        Util.requireNonNull(serviceB);
        ServiceX serviceX = dependencies.serviceModule.serviceX;
        Util.requireNonNull(serviceX);

        ServiceY serviceY = new ServiceY(context, serviceW, serviceB, serviceX, 0);

        eventSet.add(new ServiceWrapper(serviceY, tertiary));

        ServiceWrapper gesture = (ServiceWrapper) this.gestureProvider.get();
        eventSet.add(gesture);

        // The loader entry closes the set, mirroring the tag 14 loader filter at the end of the
        // constructor's registry.
        ServiceZ loader = (ServiceZ) this.loaderProvider.get();
        eventSet.add(new ServiceWrapper(loader, primary));

        SetUtils built = eventSet.build();
        // The host turns the finished set into the TaskRunner.
        return this.host.createTaskRunner(built);
    }

    /**
     * Resolves the same loggerProvider that both create methods read.
     */
    @Override
    public final ServiceL getLogger() {
        return (ServiceL) this.loggerProvider.get();
    }

    /**
     * Returns the eventSetProvider value, the same source that createState passes to ServiceI as
     * sessionFactory.
     */
    public final SessionFactory getSettings() {
        return (SessionFactory) this.eventSetProvider.get();
    }
}
