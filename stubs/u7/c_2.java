// Stands in for the shrunk name of kotlin.coroutines.jvm.internal.ContinuationImpl.
package u7;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
