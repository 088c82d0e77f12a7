// Stands in for the ad-quality SDK script interpreter's member call node: a name and its argument nodes.
package adtracking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public abstract class MemberCall extends Node {
    public final String name;
    public final Node[] argNodes;

    public MemberCall(String name, ArrayList argNodes) {
        this.name = name;
        // A null list becomes an empty array, so it equals an empty list.
        this.argNodes = argNodes == null ? new Node[0] : (Node[]) argNodes.toArray(new Node[0]);
    }

    public abstract String describe(Object[] items);

    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        MemberCall other = (MemberCall) obj;
        return Objects.equals(name, other.name) && Arrays.equals(argNodes, other.argNodes);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name) * 31 + Arrays.hashCode(argNodes);
    }
}
