/*
 * Shows a message dialog whose single button requests the given permissions for the hosting
 * activity. newInstance stores the message, permissions, request code and button label in the
 * arguments bundle, and onCreateDialog reads them back. Keeping them in the arguments lets a
 * recreated fragment rebuild the same dialog.
 */
package util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;

/**
 * Explains why permissions are needed; its button asks for them with the given request code, so
 * the answer reaches the activity's onRequestPermissionsResult.
 */
public class PermissionDialog extends DialogFragment {

    public static PermissionDialog newInstance(int messageRes, String[] permissions, int requestCode, int buttonRes) {
        Bundle args = new Bundle();
        args.putInt("message", messageRes);
        args.putStringArray("permissions", permissions);
        args.putInt("requestCode", requestCode);
        args.putInt("button", buttonRes);
        PermissionDialog dialog = new PermissionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // args is final so the click listener can read the permissions and request code from it.
        final Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getInt("message"))
                .setPositiveButton(args.getInt("button"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is made for the activity, so its result is delivered to the
                        // activity rather than to this fragment.
                        ActivityCompat.requestPermissions(getActivity(), args.getStringArray("permissions"), args.getInt("requestCode"));
                    }
                })
                .create();
    }
}
