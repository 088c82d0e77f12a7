// Stands in for a shrunk Compose suspend lambda: hands the tapped position to the block.
package z;

public final class c_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final C7.c_2 block;
    public final kotlin.coroutines.Continuation completion;

    public c_2(C7.c_2 block, kotlin.coroutines.Continuation completion) {
        this.block = block;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object position, Object continuation) {
        block.invoke(position);
        return kotlin.Unit.INSTANCE;
    }
}
