/*
 * SettingDefinition whose second and fourth constructor arguments are fixed decrypted strings,
 * leaving the first and third to the caller.
 */
package adtracking;

import com.ironsource.adqualitysdk.sdk.StringFog;

public class DecryptedPairSetting extends SettingDefinition {
    public DecryptedPairSetting(String string, String string2) {
        super(string, StringFog.decrypt("", ""), string2,
                StringFog.decrypt("", ""));
    }
}
