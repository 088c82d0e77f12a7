// Stands in for Compose UI's DelegatingNode: a node that keeps the nodes it delegates to.
package node;

import java.util.ArrayList;

public abstract class EmptyClickListener {
    public final ArrayList<Object> delegates = new ArrayList<>();

    public Object addDelegate(Object node) {
        delegates.add(node);
        return node;
    }
}
