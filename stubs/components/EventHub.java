// Stands in for Firebase components' event bus: subscribers and the executor they run on.
package components;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class EventHub {
    public final Executor defaultExecutor = Runnable::run;
    public final List<Object> subscribers = new ArrayList<>();

    public synchronized void subscribe(Executor executor, Object handler) {
        subscribers.add(handler);
    }
}
