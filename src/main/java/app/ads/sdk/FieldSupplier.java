/*
 * Returns a listener set chosen by a kind number fixed at construction. Each getValue call looks
 * at that kind and either reads one of the ListenerModule's stored sets or returns an empty set.
 * The instance keeps no state of its own beyond those two fields.
 */
package app.ads.sdk;

import java.util.Collections;
import java.util.Set;

/**
 * Maps a kind number to one listener set of the module.
 */
public final class FieldSupplier implements ValueProvider {
    /**
     * Read only by getValue, and only for kinds 2 and 4 through 16; every other kind never touches
     * it.
     */
    public final ListenerModule source;
    /**
     * Set once, so an instance always picks the same branch; for example, kind 8 always returns
     * source.closeListeners.
     */
    public final int kind;

    public FieldSupplier(ListenerModule source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Nothing is cached. Each call reads the module's field at call time, so the caller gets
     * whatever set the module holds then.
     */
    @Override
    public final Object getValue() {
        int kind = this.kind;
        ListenerModule source = this.source;
        switch (kind) {
            // Kinds 0, 1, 3, 17, 18 and any unknown kind return the shared immutable empty set,
            // passed through checkProvided first.
            case 0: {
                Set set = Collections.emptySet();
                inject.InjectChecks.checkProvided(set);
                return set;
            }
            case 1: {
                Set set = Collections.emptySet();
                inject.InjectChecks.checkProvided(set);
                return set;
            }
            // Kinds 2 and 4 through 16 return the module's set as stored, without checkProvided.
            case 2:
                return source.clickListeners;
            case 3: {
                Set set = Collections.emptySet();
                inject.InjectChecks.checkProvided(set);
                return set;
            }
            case 4:
                return source.impressionListeners;
            case 5:
                return source.loadListeners;
            case 6:
                return source.failureListeners;
            case 7:
                return source.openListeners;
            case 8:
                return source.closeListeners;
            case 9:
                return source.leaveListeners;
            case 10:
                return source.rewardListeners;
            case 11:
                return source.metadataListeners;
            case 12:
                return source.appEventListeners;
            case 13:
                return source.videoListeners;
            case 14:
                return source.pauseListeners;
            case 15:
                return source.resumeListeners;
            case 16:
                return source.disposeListeners;
            case 17: {
                Set set = Collections.emptySet();
                inject.InjectChecks.checkProvided(set);
                return set;
            }
            case 18: {
                Set set = Collections.emptySet();
                inject.InjectChecks.checkProvided(set);
                return set;
            }
            // Negative or out-of-range kinds end up here and do not throw, so they return an empty
            // set.
            default: {
                Set set = Collections.emptySet();
                inject.InjectChecks.checkProvided(set);
                return set;
            }
        }
    }
}
