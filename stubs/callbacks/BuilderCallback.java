// Stands in for a library callback that adds each (name, values) pair to a values builder; kind tells the builder role.
package callbacks;

import java.util.List;

public class BuilderCallback implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Object builder;
    public final int kind;

    public BuilderCallback(Object builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object name, Object values) {
        ((headers.ValuesBuilder) builder).addAllValues((List<String>) values, (String) name);
        return kotlin.Unit.INSTANCE;
    }
}
