// Stands in for a disk LRU cache entry: its editor, whether it is readable, and its dirty files.
package diskcache;

import java.io.File;

public final class CacheEntry {
    public Object currentEditor;
    public boolean readable;
    public File[] dirtyFiles;
    public File[] cleanFiles;
}
