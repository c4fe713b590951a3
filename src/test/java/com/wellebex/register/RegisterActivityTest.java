/*
 * Registers a fresh phone number end to end. It types the number, requests a code, reads the code
 * the SMS stub holds for that number, then submits the code and a password. It waits for the
 * success dialog and finally logs in over HTTP with the same credentials to confirm the account
 * exists.
 */
package com.wellebex.register;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.login.Accounts;
import com.wellebex.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Register with the code the SMS service sent to the number. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void theCodeSentToTheNumberRegistersItAndTheNewUserCanLogIn() throws Exception {
        final String mobile = Accounts.newMobile();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edit_phone_number)).setText(mobile);
        register.findViewById(R.id.send_identifying_code).performClick();
        // Blocks until a code for this number is available, so the code field is filled only after
        // the send button's request has reached the SMS service.
        final String code = Accounts.awaitSmsCode(mobile);

        ((EditText) register.findViewById(R.id.edit_identifying_code)).setText(code);
        ((EditText) register.findViewById(R.id.edit_setting_password)).setText("s3cret");
        register.findViewById(R.id.register_btn).performClick();
        // Polls until any dialog is shown; the text check below separates the success dialog from
        // any other.
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("注册成功!", ((TextView) done.findViewById(R.id.content_tv_dialog)).getText().toString());

        // Logs in directly against the club endpoint; the error field E00000 in the JSON reply is
        // what the test accepts as a successful login.
        assertEquals("E00000", Accounts.http(Accounts.CLUB + "?mod=login", "mobile", mobile, "password", "s3cret")
                .getString("error"));
    }
}
