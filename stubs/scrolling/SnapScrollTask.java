// Stands in for a Compose foundation suspend lambda that snaps the scroll.
package scrolling;

public class SnapScrollTask implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Object owner;
    public final kotlin.coroutines.Continuation completion;

    public SnapScrollTask(Object owner, kotlin.coroutines.Continuation completion) {
        this.owner = owner;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
