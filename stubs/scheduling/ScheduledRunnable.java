// Stands in for a concurrent-futures internal: runs the work when its delay is over.
package scheduling;

import app.dispatch.DelegatingHandler;

public final class ScheduledRunnable implements Runnable {
    public final ExecutorPool pool;
    public final Runnable work;
    public final DelegatingHandler scopes;
    public final int kind;

    public ScheduledRunnable(ExecutorPool pool, Runnable work, DelegatingHandler scopes, int kind) {
        this.pool = pool;
        this.work = work;
        this.scopes = scopes;
        this.kind = kind;
    }

    @Override
    public void run() {
        work.run();
    }
}
