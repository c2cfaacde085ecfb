// Stand-in for Google Play Billing, not the real library: the details of one product.
package billing;

public final class ProductDetails {
    private final String packageName;
    private final OneTimePurchaseOfferDetails offer;
    /** Product id. */
    public final String c;
    /** Product type ("inapp", "subs"). */
    public final String d;
    /** SKU details token; empty in the stand-in. */
    public final String f;
    /** Serialized doc id; null in the stand-in. */
    public final String g;

    public ProductDetails(String productId, String productType, String packageName, OneTimePurchaseOfferDetails offer) {
        this.c = productId;
        this.d = productType;
        this.packageName = packageName;
        this.offer = offer;
        this.f = "";
        this.g = null;
    }

    /** The one-time purchase offer, null for a subscription. */
    public OneTimePurchaseOfferDetails a() {
        return offer;
    }

    /** The package name of the app that sells the product. */
    public String b() {
        return packageName;
    }

    public static final class OneTimePurchaseOfferDetails {
        /** Formatted price, e.g. "$1.99". */
        public final String a;
        /** Offer token. */
        public final String b;

        public OneTimePurchaseOfferDetails(String formattedPrice, String offerToken) {
            this.a = formattedPrice;
            this.b = offerToken;
        }
    }
}
