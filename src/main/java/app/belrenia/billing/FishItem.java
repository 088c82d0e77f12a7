package app.belrenia.billing;

import com.android.billingclient.api.ProductDetails;

/**
 * One subscription offer shown in the offers dialog: the product, the offer token to buy it with,
 * the row label and the sort order (the billing cycle in months).
 */
public final class FishItem {
	public final ProductDetails productDetails;
	public final String offerToken;
	public final String label;
	public final int sortOrder;

	public FishItem(ProductDetails productDetails, String offerToken, String label, int sortOrder) {
		this.productDetails = productDetails;
		this.offerToken = offerToken;
		this.label = label;
		this.sortOrder = sortOrder;
	}
}
