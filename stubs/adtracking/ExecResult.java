// Stands in for the ad-quality SDK script interpreter's statement result.
package adtracking;

public class ExecResult {
    public final Object value;
    public boolean isBreak;
    public boolean isReturn;

    public ExecResult(Object value) {
        this.value = value;
    }
}
