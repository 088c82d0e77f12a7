// Stands in for AndroidX ActivityResult (shrunk name): a the result code, b the data.
package f;

import android.content.Intent;

public class a_2 {
    public final int a;
    public final Intent b;

    public a_2(int resultCode, Intent data) {
        a = resultCode;
        b = data;
    }
}
