// Stands in for the ad-quality SDK's string hiding: decodes nothing, the first argument comes back as it is.
package com.ironsource.adqualitysdk.sdk;

public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String data, String key) {
        return data;
    }
}
