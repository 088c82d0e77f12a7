// Stands in for Mobile Ads LoadAdError (shrunk name): e is the response info.
package V3;

public final class l_2 extends a_2 {
    public final t_2 e;

    public l_2(int code, String message, String domain, t_2 responseInfo) {
        super(code, message, domain);
        e = responseInfo;
    }
}
