// Stands in for the FIDO callback that completes a task source.
package fido;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskResultCallback {
    public final TaskCompletionSource completion;

    public TaskResultCallback(TaskCompletionSource completion) {
        this.completion = completion;
    }
}
