/*
 * Stand-in for the ad service's SDK (com.facebook.ads): an ad that its listener hears about.
 */
package com.facebook.ads;

public interface Ad {
}
