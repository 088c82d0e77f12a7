// Stands in for Mobile Ads AdapterResponseInfo (shrunk name): a holds the ad source.
package V3;

public final class i_2 {
    public final c4.x1_2 a;

    public i_2(c4.x1_2 source) {
        a = source;
    }
}
