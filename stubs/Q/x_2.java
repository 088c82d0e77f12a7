// Stands in for a shrunk Compose suspend lambda: hands the pointer event scope to the block.
package Q;

public final class x_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final C7.c_2 block;
    public final kotlin.coroutines.Continuation completion;

    public x_2(C7.c_2 block, kotlin.coroutines.Continuation completion) {
        this.block = block;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        block.invoke(scope);
        return kotlin.Unit.INSTANCE;
    }
}
