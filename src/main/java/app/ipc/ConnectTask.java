/*
 * Runs under the helper's lock. It records the connection's completion source, attaches a
 * completion listener, logs when the connection count was already above zero, and hands the
 * wrapped task to BaseActivityHelper.runTask. Exceptions from execute go to the source passed to
 * super, not to the connection's source.
 */
package app.ipc;

import adtracking.MapLayer;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

/** Registers a pending connection and hands its task to the service helper. */
public final class ConnectTask extends TaskRunnable {

  public final TaskCompletionSource completion;

  public final TaskRunnable task;

  public final BaseActivityHelper owner;

  public ConnectTask(
      BaseActivityHelper eventListener, TaskCompletionSource tcsSource, TaskCompletionSource tcsConnection, TaskRunnable task) {
    super(tcsSource);
    this.completion = tcsConnection;
    this.task = task;
    this.owner = Objects.requireNonNull(eventListener);
  }

  @Override
  public final void execute() {
    BaseActivityHelper listener = owner;
    synchronized (listener.lock) {
      TaskCompletionSource tcs = this.completion;
      listener.pendingSources.add(tcs);
      tcs.getTask().addOnCompleteListener(new MapLayer(18, listener, tcs));
      if (listener.connectCount.getAndIncrement() > 0) {
        listener.logger.info("Already connected to the service.");
      }
      BaseActivityHelper.runTask(listener, this.task);
    }
  }
}
