/*
 * Returns the held listener on each get call, or for type 0 a new ListenerBinding pairing it with
 * the shared default executor.
 */
package app.ads.sdk;

/**
 * Supplies the holder's listener; type 0 binds it, or an empty one, to the shared executor.
 */
public final class LazyProvider implements InstanceFactory {
    public final ValueHolder source;
    public final int type;

    @Override
    public final Object get() {
        final ValueHolder holder = this.source;
        final int type = this.type;

        switch (type) {
            case 0 -> {
                final AdEventListener listener = (AdEventListener) holder.value;

                // A null listener is replaced by an EmptyAdEventListener, so a type 0 binding
                // never wraps null.
                final ListenerBinding binding = listener == null
                        ? new ListenerBinding(new EmptyAdEventListener(), SharedExecutors.defaultExecutor)
                        : new ListenerBinding(listener, SharedExecutors.defaultExecutor);

                return binding;
            }
            // Any type other than 0 returns the held value as-is, which may be null.
            default -> {
                return (AdEventListener) holder.value;
            }
        }
    }

    public LazyProvider(ValueHolder source, int type) {
        this.type = type;
        this.source = source;
    }
}
