/*
 * Adapts a MeasurementApi to the AnalyticsBridgeBase type. Each method passes its arguments
 * unchanged to one delegate and returns the delegate's result as is, with no checks, caching or
 * state of its own.
 */
package analytics.bridge;

import android.os.Bundle;

import measurement.MeasurementApi;

import java.util.List;
import java.util.Map;

// Forwards every call to the wrapped measurement implementation.
public final class AnalyticsBridge extends AnalyticsBridgeBase {
    /**
     * The field is set once in the constructor without a null check, so each call on a bridge
     * built with null throws NullPointerException.
     */
    public final MeasurementApi delegate;

    public AnalyticsBridge(MeasurementApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        this.delegate.logEvent(origin, name, params);
    }

    @Override
    public final Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        // No copy is made here, so the caller gets the same map reference the delegate returned.
        return this.delegate.getUserProperties(origin, prefix, includeInternal);
    }

    @Override
    public final int getUserPropertyCount(String origin) {
        return this.delegate.getUserPropertyCount(origin);
    }

    @Override
    public final void unsetUserProperty(String name) {
        this.delegate.unsetUserProperty(name);
    }

    @Override
    public final void setUserId(String userId) {
        this.delegate.setUserId(userId);
    }

    @Override
    public final long getTimestamp() {
        return this.delegate.getTimestamp();
    }

    @Override
    public final String getAppId() {
        return this.delegate.getAppId();
    }

    @Override
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.delegate.getCurrentScreenClass();
    }

    @Override
    public final List getConditionalUserProperties(String origin, String prefix) {
        // The list is handed back as the delegate returned it, with no copying or filtering by
        // origin or prefix at this level.
        return this.delegate.getConditionalUserProperties(origin, prefix);
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle params) {
        this.delegate.setConditionalUserProperty(origin, name, params);
    }

    @Override
    public final void setDefaultEventParameters(Bundle params) {
        this.delegate.setDefaultEventParameters(params);
    }
}
