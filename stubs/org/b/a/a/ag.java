/*
 * Stand-in for the billing library's purchase (see f_2).
 */
package org.b.a.a;

public class ag {
    /** The purchased sku. */
    public final String a;

    ag(String sku) {
        a = sku;
    }
}
