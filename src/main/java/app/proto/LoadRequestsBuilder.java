/*
 * Builder whose working message starts from the shared LoadRequests default instance.
 */
package app.proto;

import d8.a0_2;

public final class LoadRequestsBuilder extends a0_2 {
    public LoadRequestsBuilder() {
        super(LoadRequests.DEFAULT_INSTANCE);
    }
}
