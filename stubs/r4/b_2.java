// Stands in for Mobile Ads RewardItem (shrunk name).
package r4;

public final class b_2 {
    public final String type;
    public final int amount;

    public b_2(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
