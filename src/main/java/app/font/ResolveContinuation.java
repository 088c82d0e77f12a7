/*
 * Continuation frame that keeps the locals of a suspended RecordsViewModel method between
 * resumptions. Each resumption stores the result, sets the sign bit of flags and re-enters through
 * resume.
 */
package app.font;

import java.util.List;

public final class ResolveContinuation extends u7.c_2 {

    public final RecordsViewModel resolver;

    public RecordsViewModel savedResolver;
    public FontResolveState state;
    public List pending;
    public int index;
    public int count;
    public Object result;
    public int flags;

    public ResolveContinuation(RecordsViewModel resolver, u7.c_2 continuation) {
        super(continuation);
        this.resolver = resolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of flags
        // unchanged for resume to read.
        this.flags = this.flags | Integer.MIN_VALUE;
        return this.resolver.resume(this);
    }
}
