/*
 * Exercises the ad module against a local AdServer that each test starts before and stops after,
 * with TestAdServer pointing the app's api_url at it. The tests cover the splash screen with a
 * native ad, the four native ad view layouts, the full-screen interstitial with its loading dialog
 * and countdown close button, the reward video helper, and the location permission check. Loads
 * run off the main thread, so results are awaited with waitFor or by advancing the main looper's
 * clock with idleFor. Events records listener callbacks in order so each test can assert the exact
 * sequence.
 */
package com.appsflyer.adx.ads;

import static adserver.TestAdServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adserver.AdServer;
import adserver.TestAdServer;

import com.appsflyer.adx.ads.monster.AdNativeSmall;
import com.appsflyer.adx.ads.monster.AdViewBanner;
import com.appsflyer.adx.ads.monster.AdViewIcon;
import com.appsflyer.adx.ads.monster.AdViewSimple;
import com.appsflyer.adx.ads.monster.BaseAdView;
import com.appsflyer.adx.ads.monster.InterstitialAdViewLayout;
import com.appsflyer.adx.commons.AppConfig;
import com.misafen.filterretro.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced per test; the reward test stops it and starts a new one, and stopServer stops
     * whichever is current.
     */
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = TestAdServer.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashShowsTheAppAndANativeAdAndCloses() throws Exception {
        // A distinct drawable, so assertSame can prove the top bar shows the package manager's
        // application icon and not some other image.
        ColorDrawable appIcon = new ColorDrawable(0xff00ff00);
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), appIcon);
        Intent intent = new Intent(app, SplashAdsActivity.class)
                .putExtra("placement", "native").putExtra("background_color", "#123456");
        SplashAdsActivity activity = Robolectric.buildActivity(SplashAdsActivity.class, intent).setup().get();
        // The splash tree is read by position: a background view first, then a layout whose first
        // child is the top bar and whose second child holds the SplashAdView.
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0xff123456, ((ColorDrawable) container.getBackground()).getColor());
        assertNotNull(container.getChildAt(0).getBackground());
        ViewGroup layout = (ViewGroup) container.getChildAt(1);
        ViewGroup top = (ViewGroup) layout.getChildAt(0);
        assertSame(appIcon, ((ImageView) top.getChildAt(0)).getDrawable());
        assertNotNull(((ImageView) top.getChildAt(1)).getDrawable());
        TextView appName = (TextView) ((ViewGroup) top.getChildAt(2)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), appName.getText().toString());

        SplashAdView ad = (SplashAdView) ((ViewGroup) layout.getChildAt(1)).getChildAt(0);
        // Waiting on the icon drawable gives the background load time to finish before the text
        // fields are checked.
        waitFor(() -> ad.getAdIconView().getDrawable() != null);
        assertEquals("Pixel Diary", ad.getAdTitleView().getText().toString());
        assertEquals("Keep one photo a day in a tidy diary.", ad.getAdDescriptionView().getText().toString());
        assertEquals("Install", ad.getAdActionView().getText().toString());
        // The top bar's second image acts as the close control; clicking it must finish the
        // activity.
        top.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());

        // Reuses the intent with placement "none"; this activity is expected to finish on its own
        // once loading ends.
        intent.putExtra("placement", "none");
        SplashAdsActivity empty = Robolectric.buildActivity(SplashAdsActivity.class, intent).setup().get();
        waitFor(empty::isFinishing);
    }

    @Test
    public void nativeAdViewsShowTheAdAndOpenItsPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseAdView[] views = {new AdViewSimple(activity), new AdNativeSmall(activity),
                new AdViewBanner(activity), new AdViewIcon(activity)};
        // Each layout is wrapped in a MonsterNativeAdView; only the banner layout asks for the
        // "banner" placement and is awaited on its cover image, the others on their icon.
        for (BaseAdView adView : views) {
            boolean banner = adView instanceof AdViewBanner;
            MonsterNativeAdView nativeAd = new MonsterNativeAdView(activity, banner ? "banner" : "native");
            nativeAd.setCustomAdview(adView);
            Events events = new Events();
            nativeAd.setAdListener(events);
            nativeAd.loadAd();
            ImageView image = (ImageView) (banner ? adView.getAdCoverView() : adView.getAdIconView());
            waitFor(() -> image.getDrawable() != null);
            assertEquals(List.of("loaded"), events);
            if (adView.getAdTitleView() != null) {
                assertEquals(banner ? "Snap Notes" : "Pixel Diary", adView.getAdTitleView().getText().toString());
            }
            if (adView.getAdActionView() != null) {
                assertEquals("Install", adView.getAdActionView().getText().toString());
            }
            (adView.getAdActionView() != null ? adView.getAdActionView() : adView).performClick();
            assertEquals(banner ? "https://example.com/snapnotes" : "market://details?id=com.example.pixeldiary",
                    shadowOf(app).getNextStartedActivity().getDataString());
        }
        // Per-layout fields are checked after the loop: the small native view has a description
        // and a rating near 4.5, the banner a description, and the icon view exactly two children.
        assertEquals("Keep one photo a day in a tidy diary.", views[1].getAdDescriptionView().getText().toString());
        assertEquals(4.5f, views[1].getAdRating().getRating(), 0.01f);
        assertEquals("Turn photos of pages into notes.", views[2].getAdDescriptionView().getText().toString());
        assertEquals(2, views[3].getChildCount());
    }

    @Test
    public void fullScreenAdCountsDownThenClosesUnlessAdsAreRemoved() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Events removed = new Events();
        // With ads removed, the call must leave the listener untouched; removed is checked as
        // empty only at the end, after everything else has run.
        AppConfig.getInstance(activity).setRemoveAds(true);
        AdsUtils.showFullScreenAds(activity, removed);
        AppConfig.getInstance(activity).setRemoveAds(false);

        Events events = new Events();
        AdsUtils.showFullScreenAds(activity, events);
        waitFor(() -> events.contains("loaded"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A LoadingAdsDialog shows while the ad loads; the interstitial activity is started only
        // after a second of main-looper time.
        assertTrue(dialog instanceof LoadingAdsDialog && dialog.isShowing());
        idleFor(1000);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Robolectric does not launch started activities, so the intent is taken from the shadow
        // and the activity is built by hand.
        ActivityController<MonsterInterstitialActivity> controller =
                Robolectric.buildActivity(MonsterInterstitialActivity.class, intent).setup();
        assertEquals(List.of("loaded", "opened"), events);
        // The loading dialog is expected to close half a second later.
        idleFor(500);
        assertFalse(dialog.isShowing());

        InterstitialAdViewLayout layout = (InterstitialAdViewLayout)
                ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Tiny Weather", layout.getAdTitleView().getText().toString());
        // A refresh swaps the image views that the first showAd put in.
        layout.showAd(MonsterInterstitialAd.showing.monsterAd);
        assertSame(layout.getAdIconView().getParent(), layout.getAdTitleView().getParent());
        TextView close = (TextView) layout.getChildAt(0);
        // The close button counts down from 5 and ignores clicks until it reads X, after about six
        // seconds of looper time.
        assertEquals("5", close.getText().toString());
        close.performClick();
        assertFalse(controller.get().isFinishing());
        idleFor(6000);
        assertEquals("X", close.getText().toString());
        close.performClick();
        assertTrue(controller.get().isFinishing());
        // The activity is destroyed to finish its lifecycle before "closed" is expected in the
        // list.
        controller.destroy();
        assertEquals(List.of("loaded", "opened", "closed"), events);
        assertTrue(removed.isEmpty());
    }

    @Test
    public void rewardVideoShowsALoadedAdAndRewardsWhenClosed() throws Exception {
        // Stopped first so the reward ad cannot load: the call logs "not load" under the Reward
        // tag, and the test waits for two failed-load lines under the adx tag before restarting
        // the server.
        server.stop();
        int[] rewards = {0};
        AdsUtils.rewardVideo(app, () -> rewards[0]++);
        assertEquals("not load", ShadowLog.getLogsForTag("Reward").get(0).msg);
        waitFor(() -> ShadowLog.getLogsForTag("adx").stream().filter(l -> l.msg.startsWith("#Load ad failed")).count() == 2);
        server = TestAdServer.start(app);
        // With the server back, this call starts a load; the call after isLoaded turns true shows
        // the ad.
        AdsUtils.rewardVideo(app, () -> rewards[0]++);
        waitFor(() -> RewardAdsHelper.getInstance(app).isLoaded());

        AdsUtils.rewardVideo(app, () -> rewards[0]++);
        ActivityController<MonsterInterstitialActivity> controller = Robolectric.buildActivity(
                MonsterInterstitialActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // No reward is given while the ad is on screen; it comes only after the interstitial
        // activity finishes and is destroyed.
        assertEquals(0, rewards[0]);
        controller.get().finish();
        controller.destroy();
        assertEquals(1, rewards[0]);
    }

    @Test
    public void checkPermissionAnswersWhetherFineLocationIsGranted() {
        // Fine location starts ungranted in a fresh Robolectric application.
        assertFalse(AdsUtils.checkPermission(app));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(AdsUtils.checkPermission(app));
    }

    /**
     * Advances the main looper's clock without real sleeping, so delayed posts such as the
     * countdown run at once.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Records what an ad listener hears. */
    private static class Events extends ArrayList<String> implements MonsterAdListener {
        @Override
        public void onAdLoaded() {
            add("loaded");
        }

        /**
         * Errors are recorded too, so an unexpected failure shows up as a mismatch in the expected
         * list.
         */
        @Override
        public void onAdError() {
            add("error");
        }

        @Override
        public void onAdOpened() {
            add("opened");
        }

        @Override
        public void onAdClosed() {
            add("closed");
        }
    }
}
