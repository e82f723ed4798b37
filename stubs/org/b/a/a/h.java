/*
 * Stand-in for the billing library's requests (see f_2).
 */
package org.b.a.a;

public class h {
    /** Response code of a purchase that the store cannot serve. */
    static final int BILLING_UNAVAILABLE = 3;
    private final f_2 billing;

    h(f_2 billing) {
        this.billing = billing;
    }

    /**
     * Asks the store for sku of product; the flow's listener hears the purchase, or the failure
     * when the store does not hold the sku as bought.
     */
    public void a(String product, String sku, String payload, PurchaseFlow flow) {
        if (billing.purchased.contains(sku)) {
            flow.listener.a(new ag(sku));
        } else {
            flow.listener.a(BILLING_UNAVAILABLE, new Exception("No store: " + sku + " not purchased"));
        }
    }
}
