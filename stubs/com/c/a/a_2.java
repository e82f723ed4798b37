/*
 * Stand-in for a blur renderer's algorithm (obfuscated name kept as the app calls it): blurs
 * nothing.
 */
package com.c.a;

import android.content.Context;

public class a_2 {

    public a_2(Context context) {
    }
}
