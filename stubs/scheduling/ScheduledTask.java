// Stands in for a concurrent-futures internal: schedules itself and hands back the future.
package scheduling;

import java.util.concurrent.ScheduledFuture;

import app.dispatch.DelegatingHandler;

public interface ScheduledTask {
    ScheduledFuture schedule(DelegatingHandler scopes);
}
