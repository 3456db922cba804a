/*
 * Abstract AdProvider base holding an error handler fixed at construction, plus a concurrent map
 * and two public mutable fields for subclasses or callers to fill in.
 */
package app.ads;

import java.util.concurrent.ConcurrentHashMap;

import query.QueryInfo;

import scar.AdLoader;

public abstract class AdHolderBase implements AdProvider {

    public final ConcurrentHashMap pendingAds = new ConcurrentHashMap<>();
    public final AdErrorHandler errorHandler;
    public QueryInfo queryInfoHolder;
    public AdLoader adLoader;

    public AdHolderBase(final AdErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }
}
