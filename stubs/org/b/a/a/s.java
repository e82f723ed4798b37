/*
 * Stand-in for the billing library's request listener (see f_2).
 */
package org.b.a.a;

public abstract class s<R> {

    /** The request succeeded with result. */
    public abstract void a(R result);

    /** The request failed with the store's response code. */
    public abstract void a(int responseCode, Exception e);
}
