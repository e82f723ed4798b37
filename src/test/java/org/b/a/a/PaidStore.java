package org.b.a.a;

/**
 * Test only: makes the billing stand-in's store hold a sku as bought or know its price.
 */
public class PaidStore {

    public static void markPurchased(f_2 billing, String sku) {
        billing.purchased.add(sku);
    }

    public static void setPrice(f_2 billing, String sku, String price) {
        billing.prices.put(sku, price);
    }
}
