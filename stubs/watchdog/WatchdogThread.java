// Stands in for Okio's watchdog thread: times out the queued nodes.
package watchdog;

public class WatchdogThread extends Thread {
    public WatchdogThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        while (true) {
            timeout.TimeoutNode.lock.lock();
            try {
                // Okio calls timedOut on the returned node; this stub just drops it.
                timeout.TimeoutNode timedOut = app.media.MediaHelper.awaitTimeout();
                if (timedOut == timeout.TimeoutNode.head) {
                    timeout.TimeoutNode.head = null;
                    return;
                }
            } catch (InterruptedException ignored) {
            } finally {
                timeout.TimeoutNode.lock.unlock();
            }
        }
    }
}
