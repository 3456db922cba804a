/*
 * Builds, in its constructor, a fixed graph of providers and factories from a
 * MediationAdapterRelay, a ComponentConfig and two ComponentHolder inputs. Many nodes are
 * switching factories given earlier nodes plus a trailing integer index, and most are wrapped with
 * ProviderUtil.memoize before being kept in a final field or a local. Each node receives nodes
 * that are already built, so the constructor's statement order is a dependency order. Static
 * getters hand out the stored nodes, while getExecutor and getScheduler resolve the executor and
 * scheduler providers on demand.
 */
package app.ads.sdk;

import com.google.android.gms.ads.internal.util.zzcg;
import com.google.android.gms.ads.nonagon.signalgeneration.zzab;
import com.google.android.gms.ads.nonagon.signalgeneration.zzd;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * All state lives in final fields assigned once, either at declaration or in the constructor.
 * BaseComponent's getExecutor and getScheduler are overridden at the end.
 */
public final class SignalComponent extends BaseComponent {
    /**
     * Points back to this instance. As a declaration initializer, it is set before the constructor
     * body runs.
     */
    public final SignalComponent self = this;
    /**
     * The constructor builds ModuleBindingFactory, ModuleCoreFactory, ModuleCompanionFactory,
     * ModuleExtrasFactory and ModuleInfoFactory from this relay.
     */
    public final MediationAdapterRelay relay;
    /**
     * Stored without memoize and passed to many later nodes, so it is created early in the
     * constructor.
     */
    public final ModuleCoreFactory coreFactory;
    public final ModuleCompanionFactory companionFactory;
    /**
     * Feeds pipelineProvider, aggregateProvider, ForwardingFactory, PairedFactory and the zzab
     * node.
     */
    public final Provider settingsProvider;
    public final Provider pipelineProvider;
    /**
     * Resolved by getExecutor; aggregateProvider and the composite source node also take it.
     */
    public final Provider executorProvider;
    public final Provider defaultProvider;
    public final Provider compassProvider;
    public final Provider stateProvider;
    public final Provider sourceProvider;
    public final Provider wrappedSourceProvider;
    public final Provider commonTaskProvider;
    public final Provider moduleBindingProvider;
    /**
     * Built from five inputs with index 7. moduleRequestProvider, builtRequestProvider, the zzab
     * node and zzd all take it.
     */
    public final Provider requestProvider;
    public final Provider lookupProvider;
    /**
     * Resolved by getScheduler and fed into aggregateProvider, loaderProvider, scheduledProvider,
     * CoreLinkFactory and configuredProvider, so it is built before all of them.
     */
    public final Provider schedulerProvider;
    public final Provider aggregateProvider;
    public final Provider trackerProvider;
    public final Provider commonBindingProvider;
    public final Provider featureProvider;
    public final CoreStateFactory coreStateFactory;
    public final Provider combinedProvider;
    public final Provider loaderProvider;
    /**
     * Wraps this component itself; the zzab node and ComponentRefFactory receive it.
     */
    public final InstanceProvider componentInstance;
    public final Provider relayProvider;
    /**
     * ConstantSwitchingFactory takes only an index, so this factory and the alternate, fallback
     * and trailing constant factories differ solely by indexes 0, 1, 2 and 3.
     */
    public final ConstantSwitchingFactory constantFactory;
    public final Provider coreCommonProvider;
    public final Provider scheduledProvider;
    public final Provider builtRequestProvider;
    public final Provider requestPipelineProvider;
    public final Provider relayDerivedProvider;
    /**
     * Holds compositeSourceProvider paired with commonProvider under index 3; the zzab node takes
     * it.
     */
    public final Provider compositeProvider;
    public final Provider signalGenerationProvider;
    public final Provider signalRequestProvider;
    public final Provider sharedListProvider;
    public final Provider utilProvider;
    public final Provider eventSourceProvider;
    public final EventSinkFactory eventSinkFactory;
    public final Provider compassDerivedProvider;
    public final EventSourceFactory eventSourceFactory;
    public final Provider flagProvider;
    public final Provider extraProvider;
    public final Provider specProvider;
    public final Provider noneProvider;
    public final Provider queryProvider;
    public final Provider compassWrappedProvider;
    public final CoreOptionsFactory coreOptionsFactory;
    public final Provider eventProvider;
    public final ConstantSwitchingFactory alternateConstantFactory;
    public final Provider sourceWrapperProvider;
    public final ComponentRefFactory componentRefFactory;
    public final CoreLinkFactory coreLinkFactory;
    public final Provider optionProvider;
    /**
     * This field and alternateComponentFactory both take this component directly and differ only
     * by index 0 versus 1.
     */
    public final ComponentSwitchingFactory componentFactory;
    public final ComponentSwitchingFactory alternateComponentFactory;
    public final ConstantSwitchingFactory fallbackConstantFactory;
    public final Provider configuredProvider;
    public final ConstantSwitchingFactory trailingConstantFactory;
    public final PairedFactory pairedFactory;
    public final Provider globalProvider;
    public final Provider helperProvider;
    public final Provider coreLinkedProvider;
    public final Provider utilityProvider;
    public final Provider coreWrappedProvider;

    /**
     * Assigns every final field except self, in dependency order. Locals such as commonProvider
     * and linkedProvider are passed into stored nodes but are not stored themselves.
     */
    public SignalComponent(MediationAdapterRelay relay, ComponentConfig config,
                           ComponentHolder tracker, ComponentHolder compassFactory) {
        this.relay = relay;
        // Index 3 is one of four relay bindings here; indexes 2, 1 and 0 become
        // moduleBindingProvider, relayProvider and eventSourceProvider.
        Provider moduleProvider = ProviderUtil.memoize(new ModuleBindingFactory(relay, 3));
        // Wrapped with SingleProviderUtil.memoizeOnce instead of ProviderUtil.memoize. It later
        // feeds requestProvider, scheduledProvider and requestPipelineProvider.
        Provider linkedProvider = SingleProviderUtil.memoizeOnce(new LinkedSwitchingFactory(moduleProvider, 2));
        // Taken as is, without memoize, and passed to 13 later constructor calls.
        StaticProvider commonProvider = CoreBindings.DEFAULT.commonProvider;
        // Pairs commonProvider with linkedProvider under index 22; only stagedProvider uses the
        // result.
        Provider linkedCommonProvider = ProviderUtil.memoize(new PairSwitchingFactory(commonProvider, linkedProvider, 22));
        this.coreFactory = new ModuleCoreFactory(relay);
        this.companionFactory = new ModuleCompanionFactory(relay);
        // Joins the two relay-built factories; stagedProvider, baseCompanionFactory and
        // requestProvider take the joined result.
        CoreCompanionFactory coreCompanionFactory = new CoreCompanionFactory(this.coreFactory, this.companionFactory);
        BoundProvider baseProvider = SharedBindings.PRIMARY.baseProvider;
        Provider stagedProvider = ProviderUtil.memoize(new TripleSwitchingFactory(linkedCommonProvider, baseProvider, coreCompanionFactory, 18));
        PairSwitchingFactory baseCompanionFactory = new PairSwitchingFactory(baseProvider, coreCompanionFactory, 23);
        Provider platformSourceProvider = ProviderUtil.memoize(PlatformBindings.PRIMARY.sourceProvider);
        this.settingsProvider = ProviderUtil.memoize(new SingleSwitchingFactory(platformSourceProvider, 14));
        // Needs stagedProvider, baseCompanionFactory and settingsProvider, so it follows all
        // three. modulePipelineProvider, requestPipelineProvider and the composite source node
        // depend on it in turn.
        this.pipelineProvider = ProviderUtil.memoize(new TripleSwitchingFactory(stagedProvider, baseCompanionFactory, this.settingsProvider, 17));
        this.executorProvider = ProviderUtil.memoize(ExecutorBindings.DEFAULT.executorProvider);
        this.defaultProvider = ProviderUtil.memoize(ConstantBindings.defaultProvider);
        // compassFactory enters the graph only through this node, with index 5. specProvider,
        // queryProvider, compassWrappedProvider, compassDerivedProvider and PairedFactory then
        // take it.
        this.compassProvider = ProviderUtil.memoize(new HolderSwitchingFactory(compassFactory, 5));
        CoreSourceFactory coreSourceFactory = new CoreSourceFactory(this.coreFactory);
        this.stateProvider = ProviderUtil.memoize(PlatformBindings.SECONDARY.stateProvider);
        // Takes stateProvider, so the assignment on the line before must stay ahead of it.
        this.sourceProvider = ProviderUtil.memoize(new DualSwitchingFactory(coreSourceFactory, this.stateProvider, 8));
        // Index 1 here and index 0 for sourceWrapperProvider yield two separate wrappers around
        // the same sourceProvider.
        this.wrappedSourceProvider = ProviderUtil.memoize(new WrapperSwitchingFactory(this.sourceProvider, 1));
        this.commonTaskProvider = ProviderUtil.memoize(new SourceSwitchingFactory(commonProvider, 26));
        ModuleExtrasFactory extrasFactory = new ModuleExtrasFactory(relay);
        this.moduleBindingProvider = ProviderUtil.memoize(new ModuleBindingFactory(relay, 2));
        // Built before moduleRequestProvider on the next line, which pairs it with
        // moduleBindingProvider under index 19.
        this.requestProvider = ProviderUtil.memoize(new QuintSwitchingFactory(commonProvider, linkedProvider, coreCompanionFactory, baseProvider, this.coreFactory, 7));
        Provider moduleRequestProvider = ProviderUtil.memoize(new DualSwitchingFactory(this.moduleBindingProvider, this.requestProvider, 19));
        Provider modulePipelineProvider = ProviderUtil.memoize(new PairSwitchingFactory(this.moduleBindingProvider, this.pipelineProvider, 0));
        // This entry and lookupSetEntry, with indexes 1 and 2, each pair a node with
        // commonProvider. They become the two entries of the provider set.
        Provider pipelineSetEntry = ProviderUtil.memoize(new BiSwitchingFactory(modulePipelineProvider, commonProvider, 1));
        this.lookupProvider = ProviderUtil.memoize(CoreBindings.DEFAULT.lookupProvider);
        Provider lookupSetEntry = ProviderUtil.memoize(new BiSwitchingFactory(this.lookupProvider, commonProvider, 2));
        // Reading the static field makes sure ProviderSetFactory is initialized.
        int setInitToken = ProviderSetFactory.INIT_TOKEN;
        // The individual list is presized to 0 and stays empty. The collection list is presized to
        // 2 for exactly the two entries added next.
        List individualProviders = SharedBindings.SECONDARY.newPresizedList(0);
        List collectionProviders = SharedBindings.SECONDARY.newPresizedList(2);
        collectionProviders.add(pipelineSetEntry);
        collectionProviders.add(lookupSetEntry);
        ProviderSetFactory setFactory = new ProviderSetFactory(individualProviders, collectionProviders);
        // The wrapped set reaches only aggregateProvider, as its ninth input.
        SetWrappingFactory setProvider = new SetWrappingFactory(setFactory);
        FixedProvider staticValueProvider = PlatformBindings.PRIMARY.staticValueProvider;
        FixedProvider valueProvider = PlatformBindings.SECONDARY.valueProvider;
        // Built before aggregateProvider, which takes it as its tenth input.
        this.schedulerProvider = ProviderUtil.memoize(new QuintSwitchingFactory(this.coreFactory, this.companionFactory, this.stateProvider, staticValueProvider, valueProvider, 16));
        // Built from ten inputs plus index 2; aggregateStateProvider and loaderProvider consume
        // the result.
        this.aggregateProvider = ProviderUtil.memoize(new WideSwitchingFactory(this.executorProvider, this.coreFactory, extrasFactory, commonProvider, this.sourceProvider, this.settingsProvider, moduleRequestProvider, this.companionFactory, setProvider, this.schedulerProvider, 2));
        // tracker, like compassFactory, enters only through a HolderSwitchingFactory, here with
        // index 0.
        this.trackerProvider = ProviderUtil.memoize(new HolderSwitchingFactory(tracker, 0));
        this.commonBindingProvider = ProviderUtil.memoize(new SourceSwitchingFactory(commonProvider, 18));
        // coreCompanionProvider, coreIndexProvider and coreStatusProvider are locals that go into
        // combinedProvider. coreCompanionProvider also goes into featureProvider.
        Provider coreCompanionProvider = ProviderUtil.memoize(new DualSwitchingFactory(this.coreFactory, this.companionFactory, 26));
        Provider coreIndexProvider = ProviderUtil.memoize(new SourceSwitchingFactory(this.coreFactory, 21));
        Provider coreStatusProvider = ProviderUtil.memoize(new SourceSwitchingFactory(this.coreFactory, 20));
        Provider aggregateStateProvider = ProviderUtil.memoize(new DualSwitchingFactory(this.aggregateProvider, this.stateProvider, 25));
        StaticProvider featureSource = FeatureBindings.DEFAULT.featureProvider;
        // featureSource appears only here, alongside coreCompanionProvider built above.
        this.featureProvider = ProviderUtil.memoize(new QuintSwitchingFactory(this.coreFactory, extrasFactory, coreCompanionProvider, featureSource, commonProvider, 8));
        this.coreStateFactory = new CoreStateFactory(this.coreFactory);
        // Built from eight inputs plus index 0. coreStateFactory is created on the line before
        // because it is both stored and passed here.
        this.combinedProvider = ProviderUtil.memoize(new OctSwitchingFactory(coreCompanionProvider, coreIndexProvider, coreStatusProvider, this.coreFactory, this.companionFactory, aggregateStateProvider, this.featureProvider, this.coreStateFactory, 0));
        ModuleInfoFactory infoFactory = new ModuleInfoFactory(relay);
        Provider emptyProvider = ProviderUtil.memoize(ConstantBindings.emptyProvider);
        // AggregateFactory takes 13 inputs and no index; infoFactory and emptyProvider are used
        // nowhere else.
        this.loaderProvider = ProviderUtil.memoize(new AggregateFactory(this.coreFactory, this.companionFactory, this.sourceProvider, this.wrappedSourceProvider, this.commonTaskProvider, this.aggregateProvider, this.trackerProvider, this.commonBindingProvider, this.combinedProvider, infoFactory, this.schedulerProvider, coreSourceFactory, emptyProvider));
        // Wraps this component while the fields below are still unassigned. All of them are set by
        // the time the constructor returns.
        this.componentInstance = InstanceProvider.of(this);
        this.relayProvider = ProviderUtil.memoize(new ModuleBindingFactory(relay, 1));
        this.constantFactory = new ConstantSwitchingFactory(0);
        // coreCommonProvider is stored and also feeds requestPipelineProvider and the composite
        // source node.
        this.coreCommonProvider = ProviderUtil.memoize(new PairSwitchingFactory(this.coreFactory, commonProvider, 6));
        // Needs schedulerProvider and linkedProvider, both built earlier. The composite source
        // node and zzab use it.
        this.scheduledProvider = ProviderUtil.memoize(new QuadSwitchingFactory(this.coreFactory, commonProvider, linkedProvider, this.schedulerProvider, 28));
        // Built with ProviderBuilders.DEFAULT.create rather than ProviderUtil.memoize, from
        // requestProvider, commonProvider and index 18.
        this.builtRequestProvider = ProviderBuilders.DEFAULT.create(this.requestProvider, commonProvider, 18);
        this.requestPipelineProvider = ProviderUtil.memoize(new QuintSwitchingFactory(this.coreFactory, this.coreCommonProvider, linkedProvider, this.builtRequestProvider, this.pipelineProvider, 9));
        // Index 13 over relayProvider; the composite source node and zzab both take it.
        this.relayDerivedProvider = ProviderUtil.memoize(new SingleSwitchingFactory(this.relayProvider, 13));
        // Built from ten inputs, including the two nodes from the lines just above. It is kept as
        // a local and stored only through the index-3 BiSwitchingFactory on the next line.
        Provider compositeSourceProvider = ProviderUtil.memoize(new CompositeFactory(this.coreFactory, this.executorProvider, this.relayProvider, this.companionFactory, this.coreCommonProvider, this.scheduledProvider, this.builtRequestProvider, this.pipelineProvider, this.requestPipelineProvider, this.relayDerivedProvider));
        this.compositeProvider = ProviderUtil.memoize(new BiSwitchingFactory(compositeSourceProvider, commonProvider, 3));
        ForwardingFactory forwardingFactory = new ForwardingFactory(this.settingsProvider);
        // Takes eleven inputs, among them componentInstance and a ForwardingFactory wrapping
        // settingsProvider.
        this.signalGenerationProvider = ProviderUtil.memoize(new zzab(this.componentInstance, this.coreFactory, this.relayProvider, this.compositeProvider, commonProvider, this.settingsProvider, this.requestProvider, this.scheduledProvider, this.companionFactory, forwardingFactory, this.relayDerivedProvider));
        this.signalRequestProvider = ProviderUtil.memoize(new zzd(this.requestProvider));
        this.sharedListProvider = ProviderUtil.memoize(SharedBindings.SECONDARY.listBackedProvider);
        this.utilProvider = ProviderUtil.memoize(new zzcg(this.coreFactory));
        this.eventSourceProvider = ProviderUtil.memoize(new ModuleBindingFactory(relay, 0));
        // EventSinkFactory and EventSourceFactory both wrap eventSourceProvider, so it is assigned
        // first.
        this.eventSinkFactory = new EventSinkFactory(this.eventSourceProvider);
        // Index 19 over compassProvider. SourceSwitchingFactory elsewhere wraps commonProvider
        // with 26 and 18, and coreFactory with 21 and 20.
        this.compassDerivedProvider = ProviderUtil.memoize(new SourceSwitchingFactory(this.compassProvider, 19));
        this.eventSourceFactory = new EventSourceFactory(this.eventSourceProvider);
        this.flagProvider = ProviderUtil.memoize(FeatureBindings.DEFAULT.flagProvider);
        this.extraProvider = ProviderUtil.memoize(SharedBindings.PRIMARY.extraProvider);
        CoreSpecFactory specFactory = new CoreSpecFactory(this.coreFactory);
        // specProvider and queryProvider each pair a factory built from coreFactory with
        // compassProvider, under indexes 12 and 11.
        this.specProvider = ProviderUtil.memoize(new PairSwitchingFactory(specFactory, this.compassProvider, 12));
        this.noneProvider = ProviderUtil.memoize(ConstantBindings.noneProvider);
        CoreQueryFactory queryFactory = new CoreQueryFactory(this.coreFactory);
        this.queryProvider = ProviderUtil.memoize(new PairSwitchingFactory(queryFactory, this.compassProvider, 11));
        this.compassWrappedProvider = ProviderUtil.memoize(new SingleSwitchingFactory(this.compassProvider, 3));
        this.coreOptionsFactory = new CoreOptionsFactory(this.coreFactory);
        this.eventProvider = ProviderUtil.memoize(EventBindings.DEFAULT.eventProvider);
        this.alternateConstantFactory = new ConstantSwitchingFactory(1);
        this.sourceWrapperProvider = ProviderUtil.memoize(new WrapperSwitchingFactory(this.sourceProvider, 0));
        this.componentRefFactory = new ComponentRefFactory(this.componentInstance);
        // Takes coreFactory and schedulerProvider directly, with no memoize.
        this.coreLinkFactory = new CoreLinkFactory(this.coreFactory, this.schedulerProvider);
        this.optionProvider = ProviderUtil.memoize(FeatureBindings.DEFAULT.optionProvider);
        // Passes this directly, not the componentInstance wrapper.
        this.componentFactory = new ComponentSwitchingFactory(this, 0);
        this.alternateComponentFactory = new ComponentSwitchingFactory(this, 1);
        this.fallbackConstantFactory = new ConstantSwitchingFactory(2);
        // The only use of the ComponentConfig, and the only QuadSwitchingFactory here given no
        // trailing index.
        this.configuredProvider = ProviderUtil.memoize(new QuadSwitchingFactory(config, this.coreFactory, this.companionFactory, this.schedulerProvider));
        this.trailingConstantFactory = new ConstantSwitchingFactory(3);
        // Pairs settingsProvider with compassProvider without any index.
        this.pairedFactory = new PairedFactory(this.settingsProvider, this.compassProvider);
        this.globalProvider = ProviderUtil.memoize(GlobalBindings.DEFAULT.globalProvider);
        this.helperProvider = ProviderUtil.memoize(HelperBindings.DEFAULT.helperProvider);
        // Index 0 here and index 2 for linkedProvider give separate LinkedSwitchingFactory nodes,
        // one over coreFactory and one over moduleProvider.
        this.coreLinkedProvider = ProviderUtil.memoize(new LinkedSwitchingFactory(this.coreFactory, 0));
        this.utilityProvider = ProviderUtil.memoize(HelperBindings.DEFAULT.utilityProvider);
        // Index 9. SingleSwitchingFactory is also used with indexes 14, 13 and 3 over other
        // inputs.
        this.coreWrappedProvider = ProviderUtil.memoize(new SingleSwitchingFactory(this.coreFactory, 9));
    }

    /**
     * The static getters read final fields, so repeated calls on one component return the same
     * object.
     */
    public static Provider getCommonTaskProvider(SignalComponent component) {
        return component.commonTaskProvider;
    }

    public static EventSinkFactory getEventSinkFactory(SignalComponent component) {
        return component.eventSinkFactory;
    }

    public static Provider getScheduledProvider(SignalComponent component) {
        return component.scheduledProvider;
    }

    public static Provider getLookupProvider(SignalComponent component) {
        return component.lookupProvider;
    }

    public static ComponentSwitchingFactory getAlternateComponentFactory(SignalComponent component) {
        return component.alternateComponentFactory;
    }

    public static ComponentSwitchingFactory getComponentFactory(SignalComponent component) {
        return component.componentFactory;
    }

    public static Provider getRequestPipelineProvider(SignalComponent component) {
        return component.requestPipelineProvider;
    }

    public static ConstantSwitchingFactory getConstantFactory(SignalComponent component) {
        return component.constantFactory;
    }

    public static Provider getEventSourceProvider(SignalComponent component) {
        return component.eventSourceProvider;
    }

    public static Provider getOptionProvider(SignalComponent component) {
        return component.optionProvider;
    }

    public static Provider getCompassProvider(SignalComponent component) {
        return component.compassProvider;
    }

    public static ModuleCoreFactory getCoreFactory(SignalComponent component) {
        return component.coreFactory;
    }

    public static Provider getSchedulerProvider(SignalComponent component) {
        return component.schedulerProvider;
    }

    public static ConstantSwitchingFactory getAlternateConstantFactory(SignalComponent component) {
        return component.alternateConstantFactory;
    }

    public static Provider getRelayProvider(SignalComponent component) {
        return component.relayProvider;
    }

    public static CoreStateFactory getCoreStateFactory(SignalComponent component) {
        return component.coreStateFactory;
    }

    public static Provider getCombinedProvider(SignalComponent component) {
        return component.combinedProvider;
    }

    public static CoreLinkFactory getCoreLinkFactory(SignalComponent component) {
        return component.coreLinkFactory;
    }

    public static Provider getFlagProvider(SignalComponent component) {
        return component.flagProvider;
    }

    public static Provider getPipelineProvider(SignalComponent component) {
        return component.pipelineProvider;
    }

    public static Provider getSourceWrapperProvider(SignalComponent component) {
        return component.sourceWrapperProvider;
    }

    public static Provider getCompassWrappedProvider(SignalComponent component) {
        return component.compassWrappedProvider;
    }

    public static EventSourceFactory getEventSourceFactory(SignalComponent component) {
        return component.eventSourceFactory;
    }

    public static Provider getRelayDerivedProvider(SignalComponent component) {
        return component.relayDerivedProvider;
    }

    public static Provider getExtraProvider(SignalComponent component) {
        return component.extraProvider;
    }

    public static Provider getAggregateProvider(SignalComponent component) {
        return component.aggregateProvider;
    }

    public static Provider getNoneProvider(SignalComponent component) {
        return component.noneProvider;
    }

    /**
     * Returns the wrapper made around this component partway through the constructor.
     */
    public static InstanceProvider getComponentInstance(SignalComponent component) {
        return component.componentInstance;
    }

    public static Provider getQueryProvider(SignalComponent component) {
        return component.queryProvider;
    }

    public static Provider getSpecProvider(SignalComponent component) {
        return component.specProvider;
    }

    public static Provider getExecutorProvider(SignalComponent component) {
        return component.executorProvider;
    }

    public static Provider getStateProvider(SignalComponent component) {
        return component.stateProvider;
    }

    public static Provider getCommonBindingProvider(SignalComponent component) {
        return component.commonBindingProvider;
    }

    public static Provider getSharedListProvider(SignalComponent component) {
        return component.sharedListProvider;
    }

    public static Provider getBuiltRequestProvider(SignalComponent component) {
        return component.builtRequestProvider;
    }

    public static Provider getRequestProvider(SignalComponent component) {
        return component.requestProvider;
    }

    public static Provider getSourceProvider(SignalComponent component) {
        return component.sourceProvider;
    }

    public static Provider getEventProvider(SignalComponent component) {
        return component.eventProvider;
    }

    public static PairedFactory getPairedFactory(SignalComponent component) {
        return component.pairedFactory;
    }

    public static Provider getSettingsProvider(SignalComponent component) {
        return component.settingsProvider;
    }

    public static Provider getTrackerProvider(SignalComponent component) {
        return component.trackerProvider;
    }

    public static ComponentRefFactory getComponentRefFactory(SignalComponent component) {
        return component.componentRefFactory;
    }

    public static Provider getModuleBindingProvider(SignalComponent component) {
        return component.moduleBindingProvider;
    }

    public static ModuleCompanionFactory getCompanionFactory(SignalComponent component) {
        return component.companionFactory;
    }

    /**
     * Resolves executorProvider on each call and casts the result; a value of another type throws
     * ClassCastException.
     */
    @Override
    public final Executor getExecutor() {
        return (Executor) this.executorProvider.get();
    }

    /**
     * Works like getExecutor but goes through schedulerProvider and casts to TaskScheduler.
     */
    @Override
    public final TaskScheduler getScheduler() {
        return (TaskScheduler) this.schedulerProvider.get();
    }
}
