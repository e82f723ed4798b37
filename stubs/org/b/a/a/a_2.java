/*
 * Stand-in for the billing library's checkout of an activity (see f_2).
 */
package org.b.a.a;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final f_2 billing;
    private final List<n.a_2> waiting = new ArrayList<>();
    private boolean started;
    private s<ag> purchaseListener;

    a_2(f_2 billing) {
        this.billing = billing;
    }

    /**
     * Starts the checkout; listeners that were waiting hear it is ready.
     */
    public void b() {
        started = true;
        for (n.a_2 listener : waiting) {
            listener.a(new h(billing));
        }
        waiting.clear();
    }

    /**
     * Calls the listener with the requests once the checkout is started.
     */
    public void b(n.a_2 listener) {
        if (started) {
            listener.a(new h(billing));
        } else {
            waiting.add(listener);
        }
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
     * Stops the checkout: no waiting listener hears from it any more.
     */
    public void d() {
        started = false;
        waiting.clear();
    }
}
