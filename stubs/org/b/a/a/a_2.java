/*
 * Stand-in for the billing library's checkout of an activity (see f_2).
 */
package org.b.a.a;

import android.content.Intent;

public class a_2 {
    private final f_2 billing;
    private s<ag> purchaseListener;

    a_2(f_2 billing) {
        this.billing = billing;
    }

    /**
     * Starts the checkout; it is ready at once.
     */
    public void b() {
    }

    /**
     * Calls the listener with the requests.
     */
    public void b(n.a_2 listener) {
        listener.a(new h(billing));
    }

    /**
     * Sets the listener that hears how purchases end.
     */
    public void a(s<ag> listener) {
        purchaseListener = listener;
    }

    /**
     * The purchase flow: the listener set with a(s), which hears how a purchase ends.
     */
    public s<ag> e() {
        return purchaseListener;
    }

    /**
     * The inventory of the store.
     */
    public x c() {
        return new x(billing);
    }

    /**
     * Takes an activity result; no store screen is opened here.
     */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Stops the checkout.
     */
    public void d() {
    }
}
