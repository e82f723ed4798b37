package com.misafen.filterretro;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that wait on a purchase or a save: shows a progress dialog meanwhile and
 * reports RESULT_OK when done.
 */
public class BasePurchaseActivity extends FragmentActivity {
    private ProgressDialog loadingDialog;

    /**
     * Shows a progress dialog with the message, which the user cannot cancel.
     */
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * Hides the progress dialog and sets RESULT_OK.
     */
    public void onPurchaseFinished() {
        dismissLoading();
        setResult(RESULT_OK);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
