// Stands in for a Firebase delegating future's completer (shrunk name): i sets the result, j the failure.
package a6;

public class g_2 {
    public Object result;
    public Exception failure;

    public void i(Object value) {
        result = value;
    }

    public void j(Exception e) {
        failure = e;
    }
}
