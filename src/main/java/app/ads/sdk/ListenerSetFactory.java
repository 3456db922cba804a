/*
 * Supplier that, on each get, asks one provider for a handle and another for options and pairs
 * them in a new PairedAction tagged 14.
 */
package app.ads.sdk;

public final class ListenerSetFactory implements Supplier {
    public final ProviderHolder handleProvider;
    public final ProviderHolder optionsProvider;

    @Override
    public final Object get() {
        handles.Handle handle = (handles.Handle) this.handleProvider.provide();
        return new PairedAction(handle, 14, (Options) this.optionsProvider.provide());
    }

    public ListenerSetFactory(InstanceProvider handleProvider, InstanceProvider optionsProvider) {
        this.handleProvider = handleProvider;
        this.optionsProvider = optionsProvider;
    }
}
