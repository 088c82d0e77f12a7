/*
 * Holds the saved state of one suspended call: the collector, flow and scope fields, the step
 * label and the last result. Resuming stores the result and re-enters G5.b_2.m with this
 * continuation.
 */
package app.input;

import M.k0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public x0.D_2 collector;
    public x0.q_2 flow;
    public k0_2 scope;
    public int label;
    public Object result;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags that the call resumes from this continuation
        this.label |= Integer.MIN_VALUE;
        return G5.b_2.m(null, null, null, this);
    }
}
