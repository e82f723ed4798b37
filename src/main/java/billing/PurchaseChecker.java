package billing;

import android.content.Context;

import com.misafen.filterretro.AppPreferences;

/**
 * Whether the locked filters may be used.
 */
public class PurchaseChecker {

    /**
     * True when all or the filters are unlocked.
     */
    public static boolean isPurchased(Context context) {
        return AppPreferences.PurchaseChecker.isAllUnlocked(context)
                || AppPreferences.PurchaseChecker.isFilterUnlocked(context);
    }
}
