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
     * Asks the store for sku of product; the flow hears the purchase, or the failure
     * when the store does not hold the sku as bought.
     */
    public void a(String product, String sku, String payload, s<ag> flow) {
        if (billing.purchased.contains(sku)) {
            flow.a(new ag(sku));
        } else {
            flow.a(BILLING_UNAVAILABLE, new Exception("No store: " + sku + " not purchased"));
        }
    }
}
