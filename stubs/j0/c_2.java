// Stands in for a Compose UI autofill/semantics holder (shrunk name): the values handed to it by id.
package j0;

import android.util.LongSparseArray;

public class c_2 {
    public LongSparseArray<?> values;
}
