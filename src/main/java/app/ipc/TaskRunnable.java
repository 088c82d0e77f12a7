/*
 * Base for runnables whose run calls execute and passes any thrown Exception to fail, which sets
 * it on the optional TaskCompletionSource.
 */
package app.ipc;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
  private final TaskCompletionSource completionSource;

  public TaskRunnable() {
    completionSource = null;
  }

  public TaskRunnable(TaskCompletionSource tcs) {
    this.completionSource = tcs;
  }

  public abstract void execute();

  @Override
  public final void run() {
    try {
      execute();
    } catch (Exception e) {
      fail(e);
    }
  }

  public void fail(Exception e) {
    final TaskCompletionSource tcs = this.completionSource;
    // Without a completion source, as from the no-argument constructor, the default fail discards
    // the exception; trySetException has no effect if the task already completed.
    if (tcs != null) {
      tcs.trySetException(e);
    }
  }

  public final TaskCompletionSource getCompletionSource() {
    return completionSource;
  }
}
