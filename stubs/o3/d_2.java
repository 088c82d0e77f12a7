// Stands in for Glide's GlideExecutor (shrunk name): runs loads; the stand-in loads on the main looper, so it runs tasks where it is asked to.
package o3;

import java.util.concurrent.Executor;

public final class d_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
