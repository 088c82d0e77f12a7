package app.shop;

/**
 * What equipping an item costs first: how many have to be bought, the price of them and the
 * money the user has.
 */
public final class ItemQuote {
    public final int quantity;
    public final long price;
    public final long balance;

    public ItemQuote(int quantity, long price, long balance) {
        this.quantity = quantity;
        this.price = price;
        this.balance = balance;
    }
}
