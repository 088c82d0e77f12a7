// Stands in for a disk LRU cache: its directory and the number of values per entry.
package diskcache;

import java.io.File;
import java.io.IOException;

public final class DiskCache {
    public final File directory;
    public final int valueCount;

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    public static void completeEdit(DiskCache cache, Object editor, boolean success) throws IOException {
    }
}
