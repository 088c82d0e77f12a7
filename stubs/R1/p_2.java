// Stands in for AndroidX Fragment (shrunk name): q() gets an activity result.
package R1;

import android.content.Intent;

public class p_2 {
    public void q(int requestCode, int resultCode, Intent data) {
    }
}
