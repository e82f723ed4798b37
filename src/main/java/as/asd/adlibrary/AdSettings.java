package as.asd.adlibrary;

import android.content.Context;

/**
 * The ad library's stored settings.
 */
public class AdSettings {
    private static final String PREFERENCES = "ad_settings";
    private static final String PREMIUM = "premium";

    /**
     * Stores whether the user bought premium.
     */
    public static void setPremium(Context context, boolean premium) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(PREMIUM, premium).apply();
    }
}
