/*
 * Stand-in for a billing library (obfuscated names kept as the app calls them) that answers
 * unpaid: no store runs here, so nothing is purchased, no price is known and every purchase fails.
 * f_2 is the app's billing object: it holds what the store knows. Only test
 * code in this package fills purchased and prices.
 */
package org.b.a.a;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class f_2 {
    /** Skus the store holds as bought. */
    final Set<String> purchased = new HashSet<>();
    /** Prices the store knows, by sku. */
    final Map<String, String> prices = new HashMap<>();

    public f_2(Context context, c_2 configuration) {
    }

    /**
     * The app's billing configuration.
     */
    public interface c_2 {
        /** The app's public key. */
        String a();
    }
}
