// Stands in for a Firebase executors thread config (shrunk name): c the thread priority, d the StrictMode policy or null.
package a6;

import android.os.StrictMode;

public class a_2 {
    public int c;
    public StrictMode.ThreadPolicy d;
}
