/*
 * Static helpers for an Android screen: debug-gated logging, logging that splits long messages,
 * dp-to-pixel conversion, drawable lookup by name, and a two-button confirmation dialog.
 * AlertDialog builds a dialog, wires each button to report its choice to the callback and then
 * close that same dialog, and stores it in a shared static field. cancelledAlertDialog reads that
 * field, so it can only close the dialog from the latest AlertDialog call.
 */
package com.mivazo.model;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mivazo.Inteface.Callback;
import com.mivazo.R;

public class Functions {

    /**
     * Gates Loge only; LOGE logs whatever this flag holds.
     */
    public static boolean isDebug = true;

    public static void Loge(String classname, String message) {
        if (!isDebug)
            return;

        Log.e("" + classname, "" + message);
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by density relative to 160 dpi, e.g. densityDpi 320 gives a factor of 2, so 8dp
        // becomes 16px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static int GetResourcePath(String noti_iamge_url, Context context) {
        // With a null type, getIdentifier parses the type from the "@drawable/" prefix and returns
        // 0 when no drawable matches; a null name throws before the lookup.
        String uri = "@drawable/" + noti_iamge_url.toLowerCase();
        int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());

        return imageResource;
    }

    /**
     * Each AlertDialog call overwrites this, so it refers to only the most recently built dialog.
     */
    public static Dialog dialog;


    public static void AlertDialog(Context ctx, String title, String message, String btnCancel, String btnOK, boolean canceller, final Callback callback) {

        dialog = new Dialog(ctx);
        // The buttons close their own dialog, which the static field may no longer hold.
        final Dialog shown = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("");
        dialog.setContentView(R.layout.dialog_alert);
        final TextView btn_cancel = dialog.findViewById(R.id.tv_cancel);
        final TextView btnOK1 = dialog.findViewById(R.id.tv_ok);
        TextView tv_heading = dialog.findViewById(R.id.tv_heading);
        TextView tv_subheading = dialog.findViewById(R.id.tv_subheading);
        tv_heading.setText("" + title);
        tv_subheading.setText("" + message);

        // A null btnOK hides the OK button, while btnCancel must be non-null or equals throws; an
        // empty label keeps the layout's default text.
        if (btnOK == null) {
            btnOK1.setVisibility(View.GONE);
        }
        if (!btnCancel.equals("")) {
            btn_cancel.setText("" + btnCancel);
        }
        if (!(btnOK == null) && !btnOK.equals("")) {
            btnOK1.setText("" + btnOK);
        }


        btnOK1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback gets "yes" or "no" with an empty string and Bundle.EMPTY, and is
                // skipped when null.
                if (callback != null)
                    callback.Responce("yes", "", Bundle.EMPTY);

                shown.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.Responce("no", "", Bundle.EMPTY);

                shown.dismiss();

            }
        });

        dialog.setCancelable(canceller);

        dialog.show();
        // Window size and background are set after show: full width, content height, and a
        // transparent window background.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }

    public static void LOGE(String classname, String message) {
        try {

            // Logs in 4000-character pieces by recursing on the remainder, e.g. 9000 characters
            // log as 4000, 4000 and 1000; a null message throws inside the try and is caught as a
            // RuntimeException.
            if (message.length() > 4000) {
                Log.e("" + classname, "" + message.substring(0, 4000));
                LOGE(classname, message.substring(4000));
            } else
                Log.e("" + classname, "" + message);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

        } catch (RuntimeException e) {
            e.printStackTrace();

        }
    }

    /**
     * Does nothing when no dialog was built or the latest one is already hidden.
     */
    public static void cancelledAlertDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
