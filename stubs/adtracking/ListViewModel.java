// Stands in for an ad-quality SDK internal: turns call arguments into the recorded argument list.
package adtracking;

import java.util.ArrayList;
import java.util.List;

public final class ListViewModel {
    public static ArrayList<Object> buildArguments(ListViewModel model, List<?> args, Object[] extra) {
        ArrayList<Object> arguments = new ArrayList<>(args);
        for (Object e : extra) arguments.add(e);
        return arguments;
    }

    /** The same mapping under the name the media player hook calls. */
    public static ArrayList<Object> buildArgs(ListViewModel model, List<?> args, Object[] extra) {
        return buildArguments(model, args, extra);
    }
}
