// Stand-in for Google Play Billing (com.android.billingclient): no store here, so it answers unpaid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Product> products = new ArrayList<>();

        /**
         * Null, empty or mixed-type lists are accepted here; Play Billing rejects them with
         * IllegalArgumentException.
         */
        public Builder setProductList(List<Product> productList) {
            products.clear();
            products.addAll(productList);
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(new ArrayList<>(products));
        }
    }

    public static final class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * A null id or type builds here; Play Billing's build throws IllegalArgumentException.
             */
            public Product build() {
                return new Product(productId, productType);
            }
        }
    }
}
