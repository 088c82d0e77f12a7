// Stands in for a library pair of task inputs.
package prefetch;

public class TaskInputs {
    public final Object first;
    public final Object second;

    public TaskInputs(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
