/*
 * Stand-in for the billing library's purchase flow (see f_2): carries the listener that hears
 * how a purchase ends.
 */
package org.b.a.a;

public class PurchaseFlow {
    final s<ag> listener;

    PurchaseFlow(s<ag> listener) {
        this.listener = listener;
    }
}
