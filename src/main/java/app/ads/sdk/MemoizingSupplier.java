/*
 * Lazily computes a value from a delegate Supplier on the first get and returns that same value
 * afterwards, replacing the delegate with SupplierSentinel.INSTANCE to mark it done.
 */
package app.ads.sdk;

import app.common.CoordinatorUtils;

public final class MemoizingSupplier implements Supplier {
    public volatile Supplier delegate;
    public Object value;

    @Override
    public final Object get() {
        // Double-checked: value is assigned before the volatile sentinel write, so a thread that
        // sees the sentinel also sees value. If delegate.get() throws, nothing is marked done and
        // the next call retries.
        if (delegate != SupplierSentinel.INSTANCE) {
            synchronized (this) {
                if (delegate != SupplierSentinel.INSTANCE) {
                    value = delegate.get();
                    delegate = SupplierSentinel.INSTANCE;
                    return value;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        Object delegate = this.delegate;
        return CoordinatorUtils.concat(
                "Suppliers.memoize(",
                String.valueOf(
                        delegate == SupplierSentinel.INSTANCE
                                ? CoordinatorUtils.concat(
                                        "<supplier that returned ",
                                        String.valueOf(value),
                                        ">")
                                : delegate),
                ")");
    }
}
