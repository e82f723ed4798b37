/*
 * Stand-in for the billing library's inventory (see f_2): answers what the store holds for the
 * requested products and skus.
 */
package org.b.a.a;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class x {
    private final f_2 billing;

    x(f_2 billing) {
        this.billing = billing;
    }

    /**
     * Answers the request with one entry per requested product.
     */
    public void a(d_2 request, a_2 callback) {
        c_2 products = new c_2();
        for (Map.Entry<String, List<String>> entry : request.skus.entrySet()) {
            b_2 product = new b_2();
            for (String sku : entry.getValue()) {
                product.purchased.put(sku, request.purchases && billing.purchased.contains(sku));
                String price = billing.prices.get(sku);
                if (price != null) {
                    product.details.put(sku, new aw(price));
                }
            }
            products.products.put(entry.getKey(), product);
        }
        callback.a(products);
    }

    /**
     * Hears the inventory's answer.
     */
    public interface a_2 {
        void a(c_2 products);
    }

    /**
     * The answer: the requested products.
     */
    public static class c_2 {
        final Map<String, b_2> products = new HashMap<>();

        /** The number of products. */
        public int a() {
            return products.size();
        }

        /** One product, or null when not requested. */
        public b_2 a(String product) {
            return products.get(product);
        }
    }

    /**
     * One product: its skus' purchase state and details.
     */
    public static class b_2 {
        final Map<String, Boolean> purchased = new HashMap<>();
        final Map<String, aw> details = new HashMap<>();

        /** Whether sku is purchased. */
        public boolean a(String sku) {
            return Boolean.TRUE.equals(purchased.get(sku));
        }

        /** The details of sku, or null when its price is unknown. */
        public aw b(String sku) {
            return details.get(sku);
        }
    }

    /**
     * A request: the skus of each product, with their purchases when c() was called.
     */
    public static class d_2 {
        final Map<String, List<String>> skus = new HashMap<>();
        boolean purchases;

        public static d_2 b() {
            return new d_2();
        }

        /** Asks for the purchases too. */
        public d_2 c() {
            purchases = true;
            return this;
        }

        /** Asks for the skus of product. */
        public d_2 a(String product, List<String> skus) {
            this.skus.put(product, skus);
            return this;
        }
    }
}
