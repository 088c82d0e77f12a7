// Stands in for Mobile Ads ResponseInfo (shrunk name): a() adapter class, b() extras, c() response id, c the loaded source.
package V3;

import android.os.Bundle;

public final class t_2 {
    public final i_2 c;
    private final String responseId;
    private final String adapterClassName;

    public t_2(String responseId, String adapterClassName, String sourceName, String sourceInstanceName) {
        this.responseId = responseId;
        this.adapterClassName = adapterClassName;
        this.c = new i_2(new c4.x1_2(sourceName, sourceInstanceName));
    }

    public String a() {
        return adapterClassName;
    }

    public Bundle b() {
        return new Bundle();
    }

    public String c() {
        return responseId;
    }
}
