// Stands in for ktor's StringValues: each name with its values.
package valuesets;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StringValues {
    public final Map<String, List<String>> values = new LinkedHashMap<>();

    public void forEach(kotlin.jvm.functions.Function2<Object, Object, Object> body) {
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            body.invoke(entry.getKey(), entry.getValue());
        }
    }
}
