/*
 * Stand-in for the billing library's sku details (see f_2).
 */
package org.b.a.a;

public class aw {
    /** The price, as the store shows it. */
    public final String b;

    aw(String price) {
        b = price;
    }
}
