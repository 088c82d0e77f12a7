// Stands in for a Compose foundation suspend lambda that animates the scroll.
package scrolling;

public class AnimateScrollTask implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Object owner;
    public final kotlin.coroutines.Continuation completion;

    public AnimateScrollTask(Object owner, kotlin.coroutines.Continuation completion) {
        this.owner = owner;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
