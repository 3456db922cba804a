/*
 * Pairs a tagged view action with its binding listener, both fixed at construction.
 */
package app.ads.sdk;

public final class ViewBinding {
    public final BindingListener listener;
    public final TaggedAction view;

    public ViewBinding(TaggedAction view, BindingListener listener) {
        this.view = view;
        this.listener = listener;
    }
}
