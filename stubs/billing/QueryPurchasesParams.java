// Stand-in for Google Play Billing, not the real library: the product type whose purchases are asked for.
package billing;

public final class QueryPurchasesParams {
    public final String productType;

    QueryPurchasesParams(Builder builder) {
        productType = builder.productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public String productType;

        public QueryPurchasesParams build() {
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new QueryPurchasesParams(this);
        }
    }
}
