/*
 * Stand-in for the Crashlytics crash-report kit of Fabric: reports nothing here.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
