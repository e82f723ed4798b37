/*
 * Stand-in for the GL renderer library's camera device (obfuscated name kept as the app calls it):
 * one instance; there is no camera hardware here.
 */
package org.wysaid.a;

public class a_2 {
    private static final a_2 instance = new a_2();

    /** The camera instance. */
    public static a_2 a() {
        return instance;
    }

    /** Sets the focus mode, e.g. "continuous-video"; no device runs here to take it. */
    public void a(String focusMode) {
    }

    /** Stops the camera; no device runs here, so there is nothing to stop. */
    public void h() {
    }
}
