package com.mivazo.Utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A non-cancelable "Loading.." spinner. Each instance holds at most one dialog; showDialog
 * replaces an earlier one and dismiss is safe to call at any time.
 */
public class LoadingDialog {

    ProgressDialog progressDialog;

    public LoadingDialog() {
    }

    /**
     * The context must be an activity for the dialog to show.
     */
    public void showDialog(Context context) {
        dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
