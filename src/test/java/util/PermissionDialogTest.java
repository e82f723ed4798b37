/*
 * Shows the permission dialog from a support fragment activity and checks that its message and
 * button text come from the string resources passed to newInstance, and that pressing the button
 * requests the given permissions with the given request code.
 */
package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.misafen.filterretro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    @Test
    public void buttonRequestsThePermissionsWithTheCode() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionDialog dialog = PermissionDialog.newInstance(R.string.open_camera_permission_settings,
                new String[]{Manifest.permission.CAMERA}, 233, R.string.granted);
        dialog.show(activity.getSupportFragmentManager(), "fragmentdialog");
        // Runs the show transaction now, so getDialog returns the created dialog on the next line.
        activity.getSupportFragmentManager().executePendingTransactions();

        AlertDialog shown = (AlertDialog) dialog.getDialog();
        assertEquals(activity.getString(R.string.open_camera_permission_settings), shadowOf(shown).getMessage().toString());
        assertEquals(activity.getString(R.string.granted), shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the click run before the request is read back.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 233 is the code passed to newInstance, checked together with the exact permission array.
        assertEquals(233, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
    }
}
