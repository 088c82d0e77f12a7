// Stands in for a Firebase components lazy set (shrunk name): a the providers queued, b the values once read (null before).
package Z5;

import java.util.HashSet;
import java.util.Set;

public class o_2 {
    public final Set<Object> a = new HashSet<>();
    public Set<Object> b;
}
