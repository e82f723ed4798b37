/*
 * Stand-in for a Fabric kit: one service that Fabric starts.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
