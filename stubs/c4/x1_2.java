// Stands in for a Mobile Ads internal (shrunk name): the ad source, e name, f id, g instance name, s instance id.
package c4;

public final class x1_2 {
    public final String e;
    public final String f;
    public final String g;
    public final String s;

    public x1_2(String sourceName, String sourceInstanceName) {
        e = sourceName;
        f = "";
        g = sourceInstanceName;
        s = "";
    }
}
