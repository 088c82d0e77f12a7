/*
 * Creates one static DelegatingHandler whose delegate is state.obtainResult() when j.d() returns
 * true and null otherwise.
 */
package app.state;

import app.dispatch.DelegatingHandler;

import M1.j;

public final class SharedHolder {

    public static final DelegatingHandler sharedState;

    static {
        DelegatingHandler state = new DelegatingHandler(15);
        boolean debug = j.d();
        Object result = debug ? state.obtainResult() : null;
        state.delegate = result;
        sharedState = state;
    }
}
