// Stands in for kotlinx.coroutines' launch: hands on to N7.H_2.D.
package async;

public final class Launch {
    private Launch() {
    }

    public static kotlinx.coroutines.Job start(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlin.jvm.functions.Function2 block, int mask) {
        return N7.H_2.D(scope, context, block, mask);
    }
}
