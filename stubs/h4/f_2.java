// Stands in for an ad SDK request logger's JSON part (shrunk name): e writes its params.
package h4;

import android.util.JsonWriter;

import java.io.IOException;

public interface f_2 {
    void e(JsonWriter writer) throws IOException;
}
