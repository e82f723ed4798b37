/*
 * Starts Crashlytics through Fabric, publishes the application and its base context in static
 * fields, and initialises CaptureConfig with that context. The static accessors return null until
 * onCreate has run.
 */
package com.misafen.filterretro;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import as.asd.adlibrary.AdPackages;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import org.b.a.a.f_2;

public class PicApplication extends MultiDexApplication {
    private f_2 configProvider;
    public static Context appContext;
    private static PicApplication instance;

    /**
     * Returns the instance set in onCreate, or null before that.
     */
    public static PicApplication getInstance(){
        return instance;

    }



    public f_2 getConfigProvider() {
        return configProvider;

    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Fabric is started first, so crash reporting covers the setup that follows.
        Fabric.with(new Fabric.Builder(this).kits(new Kit[]{new Crashlytics()}).debuggable(true).build());

        instance = this;
        // Assigned before CaptureConfig.init, which receives it.
        appContext = this.getBaseContext();
        CaptureConfig.init(appContext);
        // Key chosen by the installed package name; the billing object made from it is kept
        configProvider = new f_2(appContext, new f_2.c_2() {
            @Override
            public String a() {
                return appContext.getPackageName().equalsIgnoreCase(AdPackages.firstPackage)
                        ? "abadasdaaasasd\u00e1dasdasdasadsa" : appContext.getPackageName().equalsIgnoreCase(AdPackages.secondPackage)
                        ? "adsssbbbaaaaaaaaaaassssdasb" : appContext.getPackageName().equalsIgnoreCase(AdPackages.fourthPackage)
                        ? "oammm11msdmndkdmnekle" : appContext.getPackageName().equalsIgnoreCase(AdPackages.fifthPackage)
                        ? "amneeesjgjgkkejkekjerjg" : "kamdjdjeidjdkdjnsdjdhdidjhdjh";
            }
        });

    }
}
