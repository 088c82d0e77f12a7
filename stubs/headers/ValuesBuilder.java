// Stands in for ktor's StringValuesBuilder.
package headers;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ValuesBuilder {
    Set<Map.Entry<String, List<String>>> entries();

    Set<String> names();

    List<String> getAll(String name);

    void addAllValues(Iterable<String> values, String name);
}
