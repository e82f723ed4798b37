/*
 * Stand-in for the billing library's checkout factory (see f_2).
 */
package org.b.a.a;

import android.app.Activity;

public final class n {

    /**
     * A checkout for the activity, talking to the store through billing.
     */
    public static org.b.a.a.a_2 a(Activity activity, f_2 billing) {
        return new org.b.a.a.a_2(billing);
    }

    /**
     * Hears when the checkout is ready for requests.
     */
    public interface a_2 {
        void a(h requests);
    }
}
