package com.mivazo.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.mivazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared alert dialog, as listTicket shows it for a payment result. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {

    @Test
    public void eachAlertsButtonClosesItsOwnDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Functions.AlertDialog(activity, "Payment Status", "Payment Faild ", "Ok", null, true, null);
        Dialog first = Functions.dialog;
        Functions.AlertDialog(activity, "Payment Status", "Payment captured", "Ok", null, true, null);
        first.findViewById(R.id.tv_cancel).performClick();
        assertFalse(first.isShowing());
        assertTrue(Functions.dialog.isShowing());
    }
}
