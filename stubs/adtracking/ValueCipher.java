// Stands in for the ad-quality SDK's value encoding of its store: Base64 of the UTF-8 text.
package adtracking;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class ValueCipher {
    public final String key;

    public ValueCipher(String key) {
        this.key = key;
    }

    public String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String decode(String stored) throws DecodeException {
        try {
            return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new DecodeException(e.getMessage());
        }
    }
}
