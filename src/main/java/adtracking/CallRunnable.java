/*
 * Task that later runs a stored script function call, passing the saved scope, that scope's
 * parent, the instance and the argument list fixed at construction.
 */
package adtracking;

import java.util.ArrayList;

public final class CallRunnable extends BackgroundTask {

    public final PendingCall context;

    public final ArrayList args;

    public CallRunnable(PendingCall context, ArrayList args) {
        this.context = context;
        this.args = args;
    }

    @Override
    public final void run() {
        Scope scope = this.context.scope;
        this.context.function.call(scope, scope.parent, this.context.instance, this.args);
    }
}
