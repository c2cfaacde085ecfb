// Stand-in for Google Play Billing, not the real library: what the buy flow sells. Its fields keep the
// names the buy flow (SubscribeClickListener2) sets and reads.
package billing;

import java.util.ArrayList;

import billingutil.BillingList;

public final class BillingFlowParams {
    /** True when the first product names its package. */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Obfuscated profile id. */
    public String c;
    public SubscriptionUpdateParams d;
    /** The ProductDetailsParams to buy. */
    public BillingList productDetailsParamsList;
    /** SkuDetails to buy (old API). */
    public ArrayList f;
    /** Offer personalized by the developer. */
    public boolean g;

    public static final class ProductDetailsParams {
        public final ProductDetails a;
        /** Offer token. */
        public final String b;

        public ProductDetailsParams(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class Builder {
            public ProductDetails a;
            public String b;
        }
    }

    public static final class SubscriptionUpdateParams {
        /** Old purchase token. */
        public String a;
        /** Proration (replacement) mode; 0 none. */
        public int b;
    }
}
