// Stands in for a library observable value holder.
package observable;

public class ObservableValues {
    public volatile Object value;

    public ObservableValues(Object value) {
        this.value = value;
    }

    public static ObservableValues of(Object value) {
        return new ObservableValues(value);
    }
}
