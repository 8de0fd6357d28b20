/*
 * Checks LoginForm's local validation without needing any server answer. launch() first confirms
 * that the app's launcher intent resolves to LoginForm, then builds the activity from that intent.
 * The test taps login three times with fuller input each time and reads the field errors and
 * toasts.
 */
package com.mivazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.mivazo.R;
import com.mivazo.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFormTest {

    private LoginForm launch() {
        StandIn.host();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivazo");
        // Fails if the launcher points at another activity, so the real entry point is what gets
        // tested.
        assertEquals(LoginForm.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LoginForm.class, launch).setup().get();
    }

    @Test
    public void launcherShowsTheFormAndChecksItsFieldsLocally() {
        LoginForm form = launch();
        EditText mobile = form.findViewById(R.id.edt_mobno);
        EditText password = form.findViewById(R.id.edit_pwd);

        form.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter Mobile No.", mobile.getError().toString());

        mobile.setText("987654321");
        form.findViewById(R.id.btn_login).performClick();
        // A nine-digit number is refused by a toast rather than a field error, and the password
        // check is never reached, so its error stays null.
        assertEquals("Enter Valid 10-digits Mobile Number ", ShadowToast.getTextOfLatestToast());
        assertNull(password.getError());

        mobile.setText("9876543210");
        form.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter Password ", password.getError().toString());
        // Even with a valid mobile number, the empty password stops the login here, so the form
        // does not finish.
        assertTrue(!form.isFinishing());
    }
}
