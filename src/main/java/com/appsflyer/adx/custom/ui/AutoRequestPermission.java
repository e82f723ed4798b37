/*
 * Invisible view that, when inflated from layout XML, asks the user at runtime for the permissions
 * listed in the app's own manifest. The two-argument constructor reads the package's requested
 * permissions and removes any found in a fixed exclusion list. It then passes the remainder to
 * ActivityCompat in a single request. The one-argument constructor does none of this, so only
 * layout inflation triggers the prompt.
 */
package com.appsflyer.adx.custom.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class AutoRequestPermission extends View {
    private String[] permissions;
    /**
     * Request code handed to ActivityCompat and echoed back to the Activity's result callback;
     * nothing in this class reads the result.
     */
    private final int CODE_REQUEST_PERMISSION = 1;

    public AutoRequestPermission(Context context) {
        super(context);
    }

    public AutoRequestPermission(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        permissions = retrievePermissions();
        requestPermissions();
    }

    private void requestPermissions() {
        // Runtime permission dialogs exist only from API 23 (M), so nothing is requested on older
        // devices. The context must be an Activity, or the cast throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions((Activity) getContext(), permissions, CODE_REQUEST_PERMISSION);
        }
    }

    private String[] retrievePermissions() {
        try {
            // The GET_PERMISSIONS flag is what fills requestedPermissions; without it that field
            // is not populated.
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_PERMISSIONS);
            return removeSystemPermission(packageInfo.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package name, so the checked exception is rethrown
            // unchecked rather than handled.
            throw new RuntimeException("This should have never happened.", e);
        }
    }

    /**
     * Keeps the input order and drops only excluded entries, e.g. [CAMERA, READ_LOGS] becomes
     * [CAMERA].
     */
    private String[] removeSystemPermission(String[] requestedPermissions) {
        List<String> requestPermissions = new ArrayList<>();
        for (String permission : requestedPermissions) {
            if (!isSystemPermission(permission)) {
                requestPermissions.add(permission);
            }
        }
        return requestPermissions.toArray(new String[requestPermissions.size()]);
    }

    private boolean isSystemPermission(String permission) {
        // Matching is exact and case-sensitive, and the array is rebuilt on every call.
        String[] systemPermissions = new String[] {
                "android.permission.WRITE_SETTINGS",
                "android.permission.CHANGE_CONFIGURATION",
                "android.permission.MEDIA_CONTENT_CONTROL",
                "android.permission.READ_LOGS",
                "android.permission.SYSTEM_ALERT_WINDOW",
                "android.permission.INSTALL_PACKAGES",
                "android.permission.PACKAGE_USAGE_STATS",
                "com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE",
        };
        for (String s : systemPermissions) {
            if (s.equals(permission)) {
                return true;
            }
        }
        return false;
    }
}
