/*
 * Schedules the job's next attempt (attempt + 1) through the owner's scheduler, non-forced, and
 * returns null. The owner must be a TaskHost and the job a Job, or the casts throw.
 */
package app.callbacks2;

import transport.Job;
import sync.Task2;

public final class RetryTask implements Task2 {

  public final Object owner;
  public final Object job;
  public final int attempt;

  public RetryTask(int attempt, Object owner, Object job) {
    this.owner = owner;
    this.job = job;
    this.attempt = attempt;
  }

  @Override
  public Object runTransaction() {
    // Schedules the next attempt of the job
    int retryAttempt = this.attempt + 1;

    ((TaskHost) owner).scheduler.scheduleRetry((Job) job, retryAttempt, false);
    return null;
  }
}
