// Stands in for a Firebase/Play services internal: a component that takes a result intent.
package s6;

import android.content.Intent;

public interface g_2 {
    void a(Intent intent);
}
