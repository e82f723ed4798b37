/*
 * Tests the purchase screen against the store object PicApplication hands out. PaidStore helpers
 * set the store's prices and owned SKUs; the SKUs used are filterlock, coloreffectlock and
 * alllock. open adds PURCHASE_TYPE only when a type is given: "PUTCHASE_FILTER" picks the filter
 * screen and no extra picks the color effect screen. tap drains the main looper after each click
 * so the purchase results land before the assertions, and premium reads the flag from the
 * "ad_settings" preferences.
 */
package com.misafen.filterretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.misafen.filterretro.AppPreferences.PurchaseChecker;

import org.b.a.a.PaidStore;
import org.b.a.a.f_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppPurchaseActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * This is the same store instance the activity uses, so prices and purchases set here are what
     * the screen sees.
     */
    private final f_2 store = PicApplication.getInstance().getConfigProvider();

    private AppPurchaseActivity open(String type) {
        Intent intent = new Intent(app, AppPurchaseActivity.class);
        // A null type leaves the extra out entirely, which gives the color effect texts and the
        // coloreffectlock SKU.
        if (type != null) {
            intent.putExtra("PURCHASE_TYPE", type);
        }
        return Robolectric.buildActivity(AppPurchaseActivity.class, intent).setup().get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean premium() {
        return app.getSharedPreferences("ad_settings", Context.MODE_PRIVATE).getBoolean("premium", false);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void applicationStartsWithMirrorAndBillingConfiguration() {
        assertSame(app, PicApplication.getInstance());
        assertNotNull(store);
        assertTrue(CaptureConfig.isMirrorEnabled());
        // The mirror option reads as on while the preference is absent; after false is committed,
        // the next read sees it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("mirror", false).commit();
        assertFalse(CaptureConfig.isMirrorEnabled());
    }

    @Test
    public void screenShowsTheTextsAndPricesOfItsType() {
        PaidStore.setPrice(store, "filterlock", "$1.99");
        Activity filter = open("PUTCHASE_FILTER");
        assertEquals(app.getString(R.string.description_unlock_filter), text(filter, R.id.textview_unlockfilter_content));
        assertEquals(app.getString(R.string.title_effect_pro), text(filter, R.id.textview_unlockfilter_title));
        assertEquals(app.getString(R.string.text_unlock_filter_price, "$1.99"), text(filter, R.id.textview_unlockfilter_price));
        // A price the store does not know shows as "-", as here for the unlock-all price, which
        // was never set.
        assertEquals(app.getString(R.string.text_unlock_all_price, "-"), text(filter, R.id.textview_unlockall_price));

        Activity effect = open(null);
        assertEquals(app.getString(R.string.description_unlock_effect), text(effect, R.id.textview_unlockfilter_content));
        assertEquals(app.getString(R.string.title_filter_pro), text(effect, R.id.textview_unlockfilter_title));
        assertEquals(app.getString(R.string.text_unlock_colorfilter_price, "-"), text(effect, R.id.textview_unlockfilter_price));
    }

    @Test
    public void unpaidPurchasesFailAndUnlockNothing() {
        AppPurchaseActivity activity = open("PUTCHASE_FILTER");
        // The loading dialog cannot be cancelled, so only the end of the purchase flow can close
        // it; the failed taps below must dismiss it.
        activity.showLoading("Buying..");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(shadowOf(loading).isCancelable());

        // No SKU is owned, so both purchases fail: the dialog closes, no unlock flag or premium is
        // set, and the screen stays open.
        tap(activity, R.id.button_unlocall);
        tap(activity, R.id.button_unlockfilter);
        assertFalse(loading.isShowing());
        assertFalse(PurchaseChecker.isAllUnlocked(activity) || PurchaseChecker.isFilterUnlocked(activity)
                || PurchaseChecker.isColorEffectUnlocked(activity) || premium());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidPurchaseUnlocksTheSkuOfTheType() {
        AppPurchaseActivity activity = open(null);
        // With no type, the single-item button buys coloreffectlock, sets only the color effect
        // flag and returns RESULT_OK. The unlock-all tap before it fails because alllock is not
        // owned yet.
        PaidStore.markPurchased(store, "coloreffectlock");
        tap(activity, R.id.button_unlocall);
        tap(activity, R.id.button_unlockfilter);
        assertTrue(PurchaseChecker.isColorEffectUnlocked(activity));
        assertFalse(PurchaseChecker.isAllUnlocked(activity) || premium()
                || billing.PurchaseChecker.isPurchased(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Once alllock is owned, unlock-all sets all three records at once: the all-unlocked flag,
        // ad_settings premium and billing.PurchaseChecker's purchased state.
        PaidStore.markPurchased(store, "alllock");
        tap(activity, R.id.button_unlocall);
        assertTrue(PurchaseChecker.isAllUnlocked(activity) && premium()
                && billing.PurchaseChecker.isPurchased(activity));
    }

    @Test
    public void openingTakesTheUnlocksAndPricesTheStoreKnows() {
        // The filter flag is set locally, but the store owns only alllock. Opening the screen
        // brings the flags in line with the store: all-unlocked and premium come on and the filter
        // flag is cleared.
        PurchaseChecker.setFilterUnlocked(app, true);
        PaidStore.markPurchased(store, "alllock");
        PaidStore.setPrice(store, "alllock", "$4.99");
        Activity activity = open("PUTCHASE_FILTER");
        assertTrue(PurchaseChecker.isAllUnlocked(app) && premium());
        assertFalse(PurchaseChecker.isFilterUnlocked(app) || PurchaseChecker.isColorEffectUnlocked(app));
        assertEquals("$4.99", PurchaseChecker.getAllUnlockPrice(app, "-"));
        // When alllock is owned, the unlock-all price text shows the restore message instead of
        // the $4.99 price.
        assertEquals("Restore successful", text(activity, R.id.textview_unlockall_price));
    }
}
