/*
 * Tests the photo editor, opened the way the camera opens it: the photo is put in
 * CaptureHolder.capturedBitmap before setup. Each effect category has a bottom bar button that
 * shows its list. Picking an item puts that category's effect into one space-joined filter config,
 * and the shared seek bar sets the intensity. Further tests cover locked items and the purchase
 * screen, the random filter, the date stamp, and the ad button against a local test server.
 */
package com.misafen.filterretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adserver.AdServer;
import adserver.TestAdServer;

import com.appsflyer.adx.ads.MonsterInterstitialActivity;
import com.misafen.filterretro.helper.CaptureHolder;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.wysaid.view.ImageGLSurfaceView;

import util.edithandle.FuncBottomListView;

@RunWith(RobolectricTestRunner.class)
public class MainViewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the editor as the camera does. */
    private MainViewActivity open(Bitmap photo) {
        // The editor reads this static field during setup, so it must be assigned before the
        // activity is built; null is allowed, as a later test shows.
        CaptureHolder.capturedBitmap = photo;
        return Robolectric.buildActivity(MainViewActivity.class, new Intent(app, MainViewActivity.class)).setup().get();
    }

    private static ImageGLSurfaceView image(MainViewActivity activity) {
        return (ImageGLSurfaceView) activity.mimageContainer.getChildAt(0);
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike tap, this does not idle the looper, and the tests assert right after it, so list item
     * clicks must take effect at once.
     */
    private static void tapItem(FuncBottomListView list, int index) {
        ((ViewGroup) list.getChildAt(0)).getChildAt(index).performClick();
    }

    /** The index of the strip's highlighted item, -1 when none is. */
    private static int selected(FuncBottomListView list) {
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // Only the list's first child row is scanned, and the first selected index is returned.
        for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i).isSelected()) return i;
        return -1;
    }

    private static void touch(View view, int action, float x) {
        // The y coordinate is fixed at 10 and only x varies, which is enough for seek bar drags
        // and compare presses.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    @Test
    public void opensShowingThePhotoAndHoldingCompareShowsTheOriginal() {
        Bitmap photo = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        MainViewActivity a = open(photo);
        // Both the edited view and the original overlay hold the very same Bitmap instance.
        assertSame(photo, ((BitmapDrawable) image(a).getDrawable()).getBitmap());
        assertSame(photo, ((BitmapDrawable) a.originiamgeview.getDrawable()).getBitmap());
        assertEquals(View.GONE, a.originiamgeview.getVisibility());
        // Holding compare shows the original overlay, and releasing it hides the overlay again.
        touch(a.comparebutton, MotionEvent.ACTION_DOWN, 0);
        assertEquals(View.VISIBLE, a.originiamgeview.getVisibility());
        touch(a.comparebutton, MotionEvent.ACTION_UP, 0);
        assertEquals(View.GONE, a.originiamgeview.getVisibility());
    }

    @Test
    public void opensWithoutAPhotoAndItsControlsStillAnswer() {
        MainViewActivity a = open(null);
        // With no photo, the view still holds a BitmapDrawable wrapping a null bitmap, and an
        // adjust item still sets brightness 0.2.
        assertNull(((BitmapDrawable) image(a).getDrawable()).getBitmap());
        tap(a.mainbottombar.findViewById(R.id.adjustbutton));
        tapItem(a.adjustListView, 0);
        assertEquals("@adjust brightness 0.2", image(a).getFilterConfig());
        touch(a.comparebutton, MotionEvent.ACTION_DOWN, 0);
        assertEquals(View.VISIBLE, a.originiamgeview.getVisibility());
    }

    @Test
    public void categoriesShowTheirListsAndHandTheJoinedConfigWithTheSeekBarIntensity() {
        MainViewActivity a = open(Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));
        int[] buttons = {R.id.filterbutton, R.id.adjustbutton, R.id.lightshadowbutton, R.id.colorfilterbutton,
                R.id.grainfilterbutton, R.id.gradientfilterbutton, R.id.threedfilterbutton};
        FuncBottomListView[] lists = {a.hujifilterlistview, a.adjustListView, a.hujiaddblendfilterlistview,
                a.colorfilterlistview, a.hujigrainfilterlistview, a.gradientfilterlistview, a.hujithreedeffectlistview};
        // shown mirrors lists except in the adjust category, where the view that appears is the
        // adjust container rather than its list.
        View[] shown = Arrays.copyOf(lists, lists.length, View[].class);
        shown[1] = a.adjustcontainer;
        // Each button shows only its own view and hides the rest; item 1 of each list is then
        // picked, adding one effect per category.
        for (int i = 0; i < buttons.length; i++) {
            tap(a.mainbottombar.findViewById(buttons[i]));
            for (int j = 0; j < shown.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, shown[j].getVisibility());
            }
            tapItem(lists[i], 1);
        }
        assertEquals(1f, image(a).getFilterIntensity(), 0f);
        String rest = " @adjust contrast 1.3 @adjust shadowhighlight -80 0 @adjust whitebalance -0.3 1"
                + " @blend overlay grain_coarse 80 @blend softlight gradient_sky 80 @blend screen threed_split 70";
        // The filter category's LUT leads the config, followed by the other categories' effects in
        // the order asserted in rest.
        assertEquals("@adjust lut kodak" + rest, image(a).getFilterConfig());

        int width = a.mSeekbar.getWidth();
        assertTrue(width > 0);
        // Pressing near the right end and moving to half the width sets the intensity to 0.5.
        touch(a.mSeekbar, MotionEvent.ACTION_DOWN, width - 1);
        touch(a.mSeekbar, MotionEvent.ACTION_MOVE, width / 2f);
        assertEquals(0.5f, image(a).getFilterIntensity(), 0f);
        // Another choice replaces its category's effect and keeps the intensity.
        tapItem(a.hujifilterlistview, 0);
        assertEquals("@adjust lut film" + rest, image(a).getFilterConfig());
        assertEquals(0.5f, image(a).getFilterIntensity(), 0f);

        // The none button clears the config, hides every category view and deselects every list.
        tap(a.mainbottombar.findViewById(R.id.nonefilterbutton));
        assertEquals("", image(a).getFilterConfig());
        for (int j = 0; j < shown.length; j++) {
            assertEquals(View.GONE, shown[j].getVisibility());
            assertEquals(-1, selected(lists[j]));
        }
    }

    @Test
    public void lockedItemsOpenThePurchaseScreenAndApplyOnceUnlocked() {
        MainViewActivity a = open(Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));
        // Item 5 of the filter list is locked: the tap opens the purchase screen with
        // PUTCHASE_FILTER and request 3025, and nothing becomes selected.
        tapItem(a.hujifilterlistview, 5);
        IntentForResult filter = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AppPurchaseActivity.class.getName(), filter.intent.getComponent().getClassName());
        assertEquals("PUTCHASE_FILTER", filter.intent.getStringExtra("PURCHASE_TYPE"));
        assertEquals(3025, filter.requestCode);
        assertEquals(-1, selected(a.hujifilterlistview));
        // A purchase that failed also returns RESULT_OK: nothing applies.
        shadowOf(a).receiveResult(filter.intent, Activity.RESULT_OK, null);
        assertEquals("", image(a).getFilterConfig());

        // Item 3 of the color list is locked too; its purchase intent has no PURCHASE_TYPE, which
        // is the color effect case.
        tapItem(a.colorfilterlistview, 3);
        IntentForResult effect = shadowOf(a).getNextStartedActivityForResult();
        assertFalse(effect.intent.hasExtra("PURCHASE_TYPE"));
        assertEquals(3025, effect.requestCode);
        // The flag is set before the result comes in, so item 3 is applied and selected. Other
        // color items unlock as well, while the filter list stays locked.
        AppPreferences.PurchaseChecker.setColorEffectUnlocked(app, true);
        shadowOf(a).receiveResult(effect.intent, Activity.RESULT_OK, null);
        assertEquals("@adjust colorbalance -0.2 0.1 0.3", image(a).getFilterConfig());
        assertEquals(3, selected(a.colorfilterlistview));
        assertFalse(a.colorfilterlistview.getAdapter().getItems().get(4).locked);
        assertTrue(a.hujifilterlistview.getAdapter().getItems().get(5).locked);
    }

    @Test
    public void randomFilterAppliesTheUsableLutFilters() {
        MainViewActivity a = open(Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));
        Set<String> configs = new HashSet<>();
        // Forty taps are expected to produce exactly these three configs, so the random button may
        // only pick among the unlocked LUT filters.
        for (int i = 0; i < 40; i++) {
            tap(a.randomfilterbutton);
            configs.add(image(a).getFilterConfig());
        }
        assertEquals(Set.of("@adjust lut film", "@adjust lut kodak", "@adjust lut fuji"), configs);
    }

    @Test
    public void removeDateHidesTodaysDateStampAndShowsItAgain() {
        MainViewActivity a = open(Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));
        TextView date = (TextView) a.timeviewcontainer.getChildAt(0);
        // In the pattern, the doubled quote prints one apostrophe, followed by a two-digit year,
        // month and day separated by spaces.
        assertEquals(new SimpleDateFormat("''yy MM dd").format(new Date()), date.getText().toString());
        assertEquals(View.VISIBLE, date.getVisibility());
        tap(a.removedateButton);
        assertEquals(View.GONE, date.getVisibility());
        tap(a.removedateButton);
        assertEquals(View.VISIBLE, date.getVisibility());
    }

    @Test
    public void adButtonShowsTheFullScreenAd() throws Exception {
        AdServer server = TestAdServer.start(app);
        try {
            MainViewActivity a = open(Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));
            tap(a.adbutton);
            // Each round advances the looper clock 100 ms and sleeps 10 ms of real time, so work
            // on other threads can finish. The loop stops once an activity has started or after
            // 500 rounds.
            for (int i = 0; i < 500 && shadowOf(a).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            assertEquals(MonsterInterstitialActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The server is stopped in finally, so it shuts down even when an assertion fails.
            server.stop();
        }
    }
}
