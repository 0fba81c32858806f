/** Stand-in for Google Play Billing's ProductDetails: an in-app product listed in the stand-in store of BillingClient. */
package com.android.billingclient.api;

public class ProductDetails {

    private final String productId;
    private final OneTimePurchaseOfferDetails offerDetails;

    ProductDetails(String productId, String formattedPrice) {
        this.productId = productId;
        this.offerDetails = new OneTimePurchaseOfferDetails(formattedPrice);
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Never null here, unlike the library, which gives null for products without a one-time offer.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offerDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", price=" + offerDetails.formattedPrice + "}";
    }

    public static class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
