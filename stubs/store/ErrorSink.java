// Stands in for the ad-quality SDK's encrypted settings store (values and cipher) and its script root.
package store;

import android.content.Context;

public class ErrorSink {
    public final Object values;
    public final Object cipher;
    public final java.util.HashMap<String, adtracking.ScriptFunction> functions = new java.util.HashMap<>();

    public ErrorSink(Context context, String name, String key) {
        this.values = new adtracking.KeyValueStore(context, name);
        this.cipher = new adtracking.ValueCipher(key);
    }

    public adtracking.ScriptFunction findFunction(String name) {
        return functions.get(name);
    }
}
