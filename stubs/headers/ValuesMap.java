// Stands in for ktor's case-insensitive map of values.
package headers;

import java.util.List;
import java.util.TreeMap;

public class ValuesMap extends TreeMap<String, List<String>> {
    public ValuesMap() {
        super(String.CASE_INSENSITIVE_ORDER);
    }
}
