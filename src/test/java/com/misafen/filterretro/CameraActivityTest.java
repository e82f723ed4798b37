/*
 * Tests the camera screen: the permission flow and preview layout, capture, the flash, preview,
 * grid and back controls, tap to focus, the filter strip with its intensity bar and locked items,
 * and gallery import. launch builds the activity from the package's launch intent with an
 * isFromHandle extra. open grants the camera first and drains the main looper, so the screen is
 * fully set up. Leaving for the editor is checked by assertEditorOpened, and captured or picked
 * images pass through the static CaptureHolder.capturedBitmap.
 */
package com.misafen.filterretro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.misafen.filterretro.helper.CaptureHolder;
import com.misafen.filterretro.helper.FilterProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.wysaid.view.CameraGLSurfaceView;

import util.edithandle.FuncBottomListView;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<CameraActivity> launch(boolean fromHandle) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The controller is returned before any lifecycle step, so each caller picks full setup or
        // single steps.
        return Robolectric.buildActivity(CameraActivity.class, intent.putExtra("isFromHandle", fromHandle));
    }

    private CameraActivity open(boolean fromHandle) {
        // Granting before setup lets the screen find the permission on start and skip asking for
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity a = launch(fromHandle).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /**
     * The expected preview height comes from the root view's width through
     * CaptureHolder.getLongSize, so the tests compare against this value and not a fixed number.
     */
    private static int longSize(Activity a) {
        return CaptureHolder.getLongSize(a.findViewById(R.id.rootview).getWidth());
    }

    private static void assertEditorOpened(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call checks a newer start.
        assertEquals(MainViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void asksForTheCameraThenLaysOutThePreview() {
        ActivityController<CameraActivity> controller = launch(false).setup();
        CameraActivity a = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Without the permission, setup makes the screen request the camera with request code 233.
        assertEquals(233, asked.requestCode);
        // A denial for good comes straight back; the screen does not ask again on its own.
        controller.pause().resume();
        // The same request object means resuming issued no new request.
        assertSame(asked, shadowOf(a).getLastRequestedPermission());

        // Once a rationale is due, resuming shows a dialog, and its positive button sends a fresh
        // request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        controller.pause().resume();
        idle();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertNotSame(asked, shadowOf(a).getLastRequestedPermission());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        idle();
        // With the permission granted, the preview sits at the top with the longSize height, and
        // the capture area below it must be at least 100 dp tall in pixels.
        View preview = a.findViewById(R.id.camera_view_container);
        assertEquals(0, preview.getTop());
        assertEquals(longSize(a), preview.getHeight());
        assertTrue(a.findViewById(R.id.capture_container).getHeight() >= 100 * app.getResources().getDisplayMetrics().density);
    }

    @Test
    public void captureOpensTheEditorOrReturns() {
        CameraActivity a = open(false);
        // The click is not followed by idle, so the "Saving.." progress dialog can be seen before
        // the queued save runs.
        a.findViewById(R.id.capturebutton).performClick();
        assertEquals("Saving..", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        idle();
        CameraGLSurfaceView camera = a.findViewById(R.id.camera_view);
        // The captured bitmap has the camera's picture size exactly.
        assertEquals(camera.getPictureWidth(), CaptureHolder.capturedBitmap.getWidth());
        assertEquals(camera.getPictureHeight(), CaptureHolder.capturedBitmap.getHeight());
        assertEditorOpened(a);

        // When opened from the editor, capture returns RESULT_OK and finishes without starting the
        // editor again.
        a = open(true);
        tap(a, R.id.capturebutton);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void controlsSwitchFlashPreviewGridAndBack() {
        CameraActivity a = open(false);
        CameraGLSurfaceView camera = a.findViewById(R.id.camera_view);
        camera.b(1, 1);
        tap(a, R.id.switchcambutton);
        assertFalse(camera.isBackFacing());
        // After switching to the front camera, the picture height equals the longSize value.
        assertEquals(longSize(a), camera.getPictureHeight());

        ImageButton flash = a.findViewById(R.id.flashbutton);
        String[] modes = {"torch", "off", "auto"};
        int[] icons = {R.drawable.flash_on, R.drawable.flash_off, R.drawable.flash_auto};
        // Each tap moves the flash one step through torch, off and auto in that order, and the
        // button icon follows each mode.
        for (int i = 0; i < 3; i++) {
            tap(flash);
            assertEquals(modes[i], camera.getFlashMode());
            assertEquals(icons[i], shadowOf(flash.getDrawable()).getCreatedFromResId());
        }

        View preview = a.findViewById(R.id.camera_view_container);
        tap(a, R.id.previewbutton);
        assertTrue(camera.isFitFullView());
        // In full view the preview fills the root view's height, give or take one pixel of
        // rounding.
        assertEquals(a.findViewById(R.id.rootview).getHeight(), preview.getHeight(), 1);
        tap(a, R.id.previewbutton);
        assertFalse(camera.isFitFullView());
        assertEquals(longSize(a), preview.getHeight());

        View grid = a.findViewById(R.id.viewfinder_grid);
        // The level button toggles the grid, which starts visible: the first tap hides it and the
        // second shows it again.
        tap(a, R.id.levelButton);
        assertEquals(View.GONE, grid.getVisibility());
        tap(a, R.id.levelButton);
        assertEquals(View.VISIBLE, grid.getVisibility());

        tap(a, R.id.backbutton);
        assertEditorOpened(a);
    }

    @Test
    public void tapToFocusMovesAndHidesTheMarker() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Only onCreate runs here, so the marker can be read before the rest of the lifecycle.
        ActivityController<CameraActivity> controller = launch(false).create();
        View marker = controller.get().findViewById(R.id.focus_image);
        // Checked right after onCreate, as the marker hides itself one real second after it shows.
        assertEquals(View.VISIBLE, marker.getVisibility());
        CameraActivity a = controller.start().resume().visible().get();
        // Sleeping 1200 ms leaves a 200 ms margin past the hide delay, so idle then runs the hide.
        Thread.sleep(1200);
        idle();
        assertEquals(View.INVISIBLE, marker.getVisibility());

        // A press at x 100 centres the marker there: leftMargin is 100 minus half its width, so a
        // 60 px marker gets 70.
        a.findViewById(R.id.camera_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) marker.getLayoutParams();
        assertEquals(100 - marker.getWidth() / 2, params.leftMargin);
        assertEquals(View.VISIBLE, marker.getVisibility());
        assertNotNull(marker.getAnimation());
        // Idling runs the queued work, and the marker hides again after the focus tap.
        idle();
        assertEquals(View.INVISIBLE, marker.getVisibility());
    }

    @Test
    public void filtersApplyTuneClearAndUnlock() {
        CameraActivity a = open(false);
        CameraGLSurfaceView camera = a.findViewById(R.id.camera_view);
        FuncBottomListView strip = a.findViewById(R.id.filterlistview);
        // The strip has one item per FilterProvider filter and is drawn fully opaque.
        assertEquals(FilterProvider.getFilters().size(), strip.getAdapter().getItems().size());
        assertEquals(1f, strip.getAlpha(), 0f);
        ViewGroup row = (ViewGroup) strip.getChildAt(0);
        // The first tap on item 0 applies the film LUT at its starting intensity of 0.8.
        tap(row.getChildAt(0));
        assertEquals("@adjust lut film", camera.getFilterConfig());
        assertEquals(0.8f, camera.getFilterIntensity(), 0f);

        View bar = a.findViewById(R.id.filterseekbar);
        // A second tap on the selected item shows the seek bar, and dragging from the left edge to
        // the full width sets the intensity to 1.
        tap(row.getChildAt(0));
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, bar.getWidth(), 10, 0));
        assertEquals(1f, camera.getFilterIntensity(), 0f);
        // A third tap hides the bar, and no-filter clears the config to "". Applying film again
        // keeps the intensity of 1 instead of going back to 0.8.
        tap(row.getChildAt(0));
        assertEquals(View.GONE, bar.getVisibility());
        tap(a, R.id.noFilterButton);
        assertEquals("", camera.getFilterConfig());
        tap(row.getChildAt(0));
        assertEquals("@adjust lut film", camera.getFilterConfig());
        assertEquals(1f, camera.getFilterIntensity(), 0f);

        // Item 3 is locked, so the tap starts the purchase screen with request 3025 and
        // PUTCHASE_FILTER. The current filter and the selection on item 0 are left as they were.
        tap(row.getChildAt(3));
        ShadowActivity.IntentForResult buy = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3025, buy.requestCode);
        assertEquals(AppPurchaseActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals("PUTCHASE_FILTER", buy.intent.getStringExtra("PURCHASE_TYPE"));
        assertEquals("@adjust lut film", camera.getFilterConfig());
        assertTrue(row.getChildAt(0).isSelected());
        assertFalse(row.getChildAt(3).isSelected());

        // The flag is set before the result comes in, so on RESULT_OK the strip reloads its lock
        // states, item 3 unlocks and a tap applies polaroid.
        AppPreferences.PurchaseChecker.setFilterUnlocked(a, true);
        shadowOf(a).receiveResult(buy.intent, Activity.RESULT_OK, new Intent());
        assertFalse(strip.getAdapter().getItems().get(3).locked);
        tap(row.getChildAt(3));
        assertEquals("@adjust lut polaroid", camera.getFilterConfig());
    }

    @Test
    public void galleryPickOpensTheEditor() throws Exception {
        CameraActivity a = open(false);
        tap(a, R.id.galleryButton);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The gallery picker is started for a result with request code 188.
        assertEquals(188, pick.requestCode);

        // The static field is reset first, so a null after the cancelled result shows that nothing
        // was picked.
        CaptureHolder.capturedBitmap = null;
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(CaptureHolder.capturedBitmap);

        File file = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(900, 700, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file must be over 1000 KiB before it is handed to the screen.
        assertTrue(file.length() > 1000 * 1024);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Bitmap picked = CaptureHolder.capturedBitmap;
        // The picked image is scaled so its width equals longSize, and the shadow description
        // shows it went through a JPEG encode.
        assertEquals(longSize(a), picked.getWidth());
        assertTrue(shadowOf(picked).getDescription().contains(".jpg"));
        assertEditorOpened(a);
    }
}
