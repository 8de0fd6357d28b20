package com.mivazo.Utils;

import android.app.Activity;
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
     * The context must be an activity for the dialog to show; a finishing activity shows nothing.
     */
    public void showDialog(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already detached, e.g. the activity closed first.
                e.printStackTrace();
            }
        }
        progressDialog = null;
    }
}
