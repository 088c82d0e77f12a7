// Stands in for Play Billing ProductDetails: the store knows the supporter subscription and its three base plans.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final List<SubscriptionOfferDetails> offers;

    private ProductDetails(String productId, List<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.offers = offers;
    }

    /** The store's catalogue: one subscription with a monthly, a three-month and a yearly plan. */
    static ProductDetails forProduct(String productId, String productType) {
        // Prices and plans are fixed here, unlike Play Billing, which returns them from the Play
        // Store.
        if (!"belrenia_supporter".equals(productId) || !"subs".equals(productType)) return null;
        List<SubscriptionOfferDetails> offers = new ArrayList<>();
        offers.add(new SubscriptionOfferDetails("supporter-1-month", "€2.99", "P1M"));
        offers.add(new SubscriptionOfferDetails("supporter-3-months", "€7.99", "P3M"));
        offers.add(new SubscriptionOfferDetails("supporter-1-year", "€24.99", "P1Y"));
        return new ProductDetails(productId, Collections.unmodifiableList(offers));
    }

    public String getProductId() {
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, String formattedPrice, String billingPeriod) {
            this.basePlanId = basePlanId;
            this.pricingPhases = new PricingPhases(Collections.singletonList(new PricingPhase(formattedPrice, billingPeriod)));
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferToken() {
            // The token is built from the base plan id, as in "offer-token:supporter-1-year",
            // unlike Play Billing's token issued by the store.
            return "offer-token:" + basePlanId;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final String billingPeriod;

        PricingPhase(String formattedPrice, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
