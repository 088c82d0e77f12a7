// Stands in for the ad-quality SDK script interpreter's value cell.
package adtracking;

public class Value {
    public Object value;
    public boolean active = true;

    public Value(Object value) {
        this.value = value;
    }

    public boolean isTrue() {
        return Boolean.TRUE.equals(value);
    }
}
