// Stand-in for Google Play Billing, not the real library: the products whose details are asked for.
package billing;

import billingutil.BillingList;

public final class QueryProductDetailsParams {
    public final BillingList<Product> productList;

    /**
     * Nothing is checked here; the real build rejects empty or mixed-type product lists.
     */
    public QueryProductDetailsParams(Builder builder) {
        productList = builder.productList;
    }

    public static final class Builder {
        public BillingList<Product> productList;
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        public Product(Builder builder) {
            productId = builder.productId;
            productType = builder.productType;
        }

        public static final class Builder {
            public String productId;
            public String productType;
        }
    }
}
