/*
 * Tests custom marker views that act when they are built or clicked, driven by attribute sets
 * whose tag and contentDescription carry their settings. Each test starts from a fresh plain
 * activity, with IapHelper's static instance cleared by reflection. Covered are the membership
 * views that ask the user to upgrade until ads are removed, and the markers that request
 * permissions, remove ads or show device data at construction. Also covered are NativeHomeView's
 * show_after and random rules, the full-screen markers that count calls against a local AdServer,
 * and ShowRate's prompt with its step and stop rules.
 */
package com.appsflyer.adx.custom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RatingBar;

import adserver.AdServer;
import adserver.TestAdServer;

import com.appsflyer.adx.ads.MonsterInterstitialActivity;
import com.appsflyer.adx.ads.SplashAdsActivity;
import com.appsflyer.adx.ads.monster.InterstitialAdViewLayout;
import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.custom.utils.RateUtil;
import com.appsflyer.adx.feedback.FeedbackActivity;
import com.appsflyer.adx.iap.IapHelper;
import com.appsflyer.adx.iap.RemoveAdsActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomUiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // IapHelper keeps the application of the test that made it first.
        Field instance = IapHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field makes the next IapHelper use build a new one bound to this
        // test's application.
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * tag and contentDescription are the two attributes the marker views read their settings from.
     */
    private AttributeSet attrs(String tag, String description) {
        return Robolectric.buildAttributeSet().addAttribute(android.R.attr.tag, tag)
                .addAttribute(android.R.attr.contentDescription, description).build();
    }

    /**
     * Pops the next activity started from the application and gives its class name, or null when
     * nothing was started.
     */
    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void vipViewsAskForMembershipUntilAdsAreRemoved() {
        // contentDescription names the activity the image opens once the user is a member.
        ImageViewVip image = new ImageViewVip(activity, attrs(null, FeedbackActivity.class.getName()));
        VipCheckBoxPreference check = new VipCheckBoxPreference(activity);
        VipSwitchPreference toggle = new VipSwitchPreference(activity);
        image.performClick();
        check.onClick();
        toggle.onClick();
        // Each of the three clicks showed a membership dialog, and its positive button must lead
        // to RemoveAdsActivity.
        for (int i = 0; i < 3; i++) {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getShownDialogs().get(i);
            assertEquals("Membership Feature", shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the click's posted work run before the started activity is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(RemoveAdsActivity.class.getName(), nextStarted());
        }
        // Both preferences stay unchecked while the user is not a member.
        assertFalse(check.isChecked() || toggle.isChecked());

        // Once ads are removed, the image opens its named activity and both toggles check with no
        // new dialog, so the count stays at three.
        AppConfig.getInstance(app).setRemoveAds(true);
        image.performClick();
        assertEquals(FeedbackActivity.class.getName(), nextStarted());
        check.onClick();
        toggle.onClick();
        assertTrue(check.isChecked() && toggle.isChecked());
        assertEquals(3, ShadowAlertDialog.getShownDialogs().size());
    }

    @Test
    public void markersRemoveAdsAskPermissionsAndShowTheDeviceData() {
        // Only CAMERA is expected in the request, although WRITE_SETTINGS is also listed in the
        // package info.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
                new String[] {Manifest.permission.CAMERA, "android.permission.WRITE_SETTINGS"};
        new AutoRequestPermission(activity, attrs(null, null));
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        new RemoveAd(activity, attrs(null, null));
        assertTrue(AppConfig.getInstance(app).isRemoveAds());

        new ShowData(activity, attrs(null, null));
        // The message is also passed as the assertion's failure text, so a mismatch prints the
        // whole device data.
        String data = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(data, data.contains("package_name: " + app.getPackageName()));
    }

    @Test
    public void nativeHomeViewHonoursShowAfterAndRandom() {
        // random=1 starts the splash at once; random=2 and the first two show_after=2 views start
        // nothing. The third such view does, passing its tag as the placement and the colour from
        // its description.
        new NativeHomeView(activity, attrs("camera", "random=1"));
        assertEquals(SplashAdsActivity.class.getName(), nextStarted());
        new NativeHomeView(activity, attrs("camera", "random=2"));
        for (int i = 0; i < 2; i++) {
            new NativeHomeView(activity, attrs("camera", "show_after=2,background_color=#123456"));
            assertNull(nextStarted());
        }
        new NativeHomeView(activity, attrs("camera", "show_after=2,background_color=#123456"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashAdsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("camera", intent.getStringExtra("placement"));
        assertEquals("#123456", intent.getStringExtra("background_color"));
    }

    @Test
    public void fullScreenMarkersShowTheNodesAdOnTheCountedCall() throws Exception {
        // Only this test starts a server; the other tests here need no network.
        AdServer server = TestAdServer.start(app);
        // With a count of 2, the first marker starts nothing within 300 ms, and the second starts
        // the interstitial, whose title comes from the server.
        new ShowFullScreen(activity, attrs("camera", "2"));
        assertEquals(null, waitForStart(300));
        new ShowFullScreen(activity, attrs("camera", "2"));
        Intent intent = waitForStart(10000);
        MonsterInterstitialActivity ad = Robolectric.buildActivity(MonsterInterstitialActivity.class, intent).setup().get();
        InterstitialAdViewLayout layout = (InterstitialAdViewLayout) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Snap Notes", layout.getAdTitleView().getText().toString());

        // The first-time marker shows once per tag; a second one with the same tag starts nothing.
        new ShowFullScreenFirstTime(activity, attrs("camera", null));
        assertEquals(MonsterInterstitialActivity.class.getName(), waitForStart(10000).getComponent().getClassName());
        new ShowFullScreenFirstTime(activity, attrs("camera", null));
        assertEquals(null, waitForStart(300));
        server.stop();
    }

    @Test
    public void showRateAsksAfterItsStepThenStopsAsking() {
        // The default locale is switched to French and restored in finally, yet the prompt's title
        // is still expected in English.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.FRENCH);
        try {
            // With step 1, the first call shows no dialog; each call at the top of the loop does.
            new ShowRate(activity, attrs("1", null));
            assertEquals(0, ShadowAlertDialog.getShownDialogs().size());
            // Three stars, five stars, cancel: each ends the prompts.
            String[] expected = {FeedbackActivity.class.getName(), "market://details?id=" + app.getPackageName(), null};
            for (int i = 0; i < 3; i++) {
                new ShowRate(activity, attrs("1", null));
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
                // Two seconds of looper time pass before the stars are read, and they are expected
                // at five.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                RatingBar stars = (RatingBar) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1);
                assertEquals(5f, stars.getRating(), 0f);
                if (i == 0) stars.setRating(3);
                // Neutral submits the rating: three stars open FeedbackActivity, five open the
                // store page; negative cancels.
                dialog.getButton(i < 2 ? DialogInterface.BUTTON_NEUTRAL : DialogInterface.BUTTON_NEGATIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(dialog.isShowing());
                Intent intent = shadowOf(app).getNextStartedActivity();
                assertEquals(expected[i], intent == null ? null : i == 0 ? intent.getComponent().getClassName() : intent.getDataString());
                // A further call shows no new dialog, because each answer stops the prompts.
                new ShowRate(activity, attrs("1", null));
                assertEquals(i + 1, ShadowAlertDialog.getShownDialogs().size());
                // Writing rate_value back to 1 lets the next round show the prompt again.
                AppConfig.getInstance(app).putInteger("rate_value", 1);
            }
            // Without rating.json it logs and shows nothing.
            final AssetManager noAssets = new AssetManager();
            // The wrapper overrides only getAssets, so RateUtil reads an empty AssetManager while
            // everything else comes from the activity.
            RateUtil.show(new ContextWrapper(activity) {
                @Override
                public AssetManager getAssets() {
                    return noAssets;
                }
            }, 0);
            assertEquals(3, ShadowAlertDialog.getShownDialogs().size());
            assertEquals("No rating file", ShadowLog.getLogsForTag("adx").get(ShadowLog.getLogsForTag("adx").size() - 1).msg);
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * Polls for a started activity, advancing the looper 10 ms and sleeping 10 ms of real time
     * each round so background loads can progress; it returns null if the time runs out.
     */
    private Intent waitForStart(long millis) throws InterruptedException {
        Intent intent = null;
        for (long end = System.currentTimeMillis() + millis; intent == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }
}
