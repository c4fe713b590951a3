/*
 * Drives the login screen through a refused login and then an accepted one against the account
 * server, checking the refusal dialog, the static login flag and the stored preferences. It then
 * relaunches the splash, profile and login screens to show that the stored values alone bring the
 * session back. Accounts.waitFor polls until each asynchronous reply has landed before any
 * assertion runs.
 */
package com.wellebex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.mine.R;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.view.UserEditorsActivity;
import com.wellebex.welcome.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Log in with mobile and password against the club server (stubs/http/account.py). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Config.isLogined is static and outlives the test, so it is reset here; otherwise a later
     * test in the same process would start logged in.
     */
    @After
    public void tearDown() {
        Config.isLogined = false;
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessageAndTheRightOneKeepsTheUserLoggedIn() throws Exception {
        // setup() takes the activity through create, start and resume, so the views exist and the
        // click listener is wired before the fields are filled.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The login request is asynchronous and a refusal shows only as a dialog, so the wait ends
        // as soon as any dialog has been shown.
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("密码错误", ((TextView) refused.findViewById(R.id.base_dialog_content)).getText().toString());
        // A refused login must leave the flag untouched.
        assertEquals(false, Config.isLogined);

        ((EditText) login.findViewById(R.id.et_login_password)).setText("abc123");
        // The same activity is reused, which checks that a failed attempt does not block a second
        // one.
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the activity, and that is the only visible signal this test
        // can wait on.
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertTrue(login.isFinishing());
        assertTrue(Config.isLogined);
        // The uid the server returns and the keeplogin flag are written to shared preferences, and
        // these are what the relaunch below reads.
        assertEquals("10001", HSSharedPreferencesUtils.getParam("uid", ""));
        assertEquals(true, HSSharedPreferencesUtils.getParam("keeplogin", false));

        // after a restart (a new process knows only what was stored) the launch keeps the login
        Config.isLogined = false;
        // The flag is asserted right after setup(), so it must be restored within the splash
        // screen's launch lifecycle.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Config.isLogined);
        UserEditorsActivity profile = Robolectric.buildActivity(UserEditorsActivity.class).setup().get();
        assertEquals("老股民", ((EditText) profile.findViewById(R.id.nickname)).getText().toString());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen pre-fills the last mobile number that logged in.
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_login_account)).getText().toString());
    }
}
