package as.asd.adlibrary;

import android.content.Context;

/**
 * The ad ids, read from the app's strings by name.
 */
public class AdConfig {

    /**
     * The app's string facebook_banner_id, "" when it has none.
     */
    public static String getFacebookBannerId(Context context) {
        int id = context.getResources().getIdentifier("facebook_banner_id", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
