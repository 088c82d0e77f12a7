package catalog;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A parsed comments catalog: entries by id, and the ordered entry ids of each category.
 */
public final class CatalogData {
    public final int kind;
    public final HashMap entries = new HashMap();
    public final LinkedHashMap categories = new LinkedHashMap();

    public CatalogData(int kind) {
        this.kind = kind;
    }
}
