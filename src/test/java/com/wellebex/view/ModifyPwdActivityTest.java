/*
 * Walks a newly registered account through the forgotten-password reset and then the logged-in
 * password change, reading each reply from the dialog the screen shows. Each wrong attempt comes
 * before the right one, and the same screen is reused with freshly typed fields. login asks the
 * club server directly, so the stored password is checked apart from the app's own screens. The
 * login flag is cleared after the test.
 */
package com.wellebex.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.login.Accounts;
import com.wellebex.mine.MineFragment;
import com.wellebex.welcome.StartTest;
import com.wellebex.mine.R;
import com.wellebex.utils.HSSharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Reset a forgotten password with an SMS code, then change it while logged in. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    @After
    public void tearDown() {
        Config.isLogined = false;
    }

    static void type(ModifyPwdActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Confirms and returns the text of the dialog the screen then shows. */
    static String confirm(ModifyPwdActivity screen) throws Exception {
        // Remembered so the wait ends only when a different dialog becomes the latest one.
        final Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.modify_confirm_btn).performClick();
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != before;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.findViewById(R.id.content);
        // Two dialog layouts are in use, so the message is read from whichever of the two ids the
        // dialog holds.
        return (message != null ? message : (TextView) dialog.findViewById(R.id.base_dialog_content)).getText().toString();
    }

    static String login(String mobile, String password) throws Exception {
        // Returns the server's error code: E10002 for the old password and E00000 for the new one,
        // as asserted below.
        return Accounts.http(Accounts.CLUB + "?mod=login", "mobile", mobile, "password", password).getString("error");
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndThenChanged() throws Exception {
        final String mobile = Accounts.register("first1");
        Intent forget = new Intent(RuntimeEnvironment.getApplication(), ModifyPwdActivity.class)
                .putExtra(ModifyPwdActivity.FORGETPASSWORD_KEY, true);
        ModifyPwdActivity reset = Robolectric.buildActivity(ModifyPwdActivity.class, forget).setup().get();
        type(reset, R.id.phone_number, mobile);
        // Asks for an SMS code for the typed mobile; awaitSmsCode then reads the code that was
        // sent.
        reset.findViewById(R.id.identifying_code_send).performClick();
        final String code = Accounts.awaitSmsCode(mobile);
        // Types a code certain to differ from the real one: 111111 if the real code is 000000,
        // else 000000.
        type(reset, R.id.edit_code, "000000".equals(code) ? "111111" : "000000");
        type(reset, R.id.new_password_edit, "second2");
        type(reset, R.id.confirm_password_edit, "second2");
        assertEquals("验证码错误", confirm(reset));

        // Every field is typed again before the second try, so nothing depends on what the first
        // reply left in them.
        type(reset, R.id.phone_number, mobile);
        type(reset, R.id.edit_code, code);
        type(reset, R.id.new_password_edit, "second2");
        type(reset, R.id.confirm_password_edit, "second2");
        assertEquals("修改密码成功!", confirm(reset));
        // After the reset, the old password fails and the new one works.
        assertEquals("E10002", login(mobile, "first1"));
        assertEquals("E00000", login(mobile, "second2"));

        // logged in, 我的 opens the change screen, which checks the old password
        Accounts.logIn(mobile, "second2");
        FragmentActivity shell = StartTest.shell(0, R.id.main_mine_btn).get();
        View mine = StartTest.tab(shell, MineFragment.class);
        // Taps the change-password row of the mine tab and returns the screen it opens.
        ModifyPwdActivity change = StartTest.open(shell, mine.findViewById(R.id.modify_pwd_layout), ModifyPwdActivity.class);
        type(change, R.id.old_password_edit, "wrong99");
        type(change, R.id.new_password_edit, "third3");
        type(change, R.id.confirm_password_edit, "third3");
        // The change screen checks the old password before anything else changes.
        assertEquals("原密码错误", confirm(change));
        type(change, R.id.old_password_edit, "second2");
        type(change, R.id.new_password_edit, "third3");
        type(change, R.id.confirm_password_edit, "third3");
        assertEquals("修改密码成功!", confirm(change));
        assertEquals("E00000", login(mobile, "third3"));
        // the success dialog's button logs the user out
        ShadowDialog.getLatestDialog().findViewById(R.id.confrim).performClick();
        // The logout clears both the login flag and the stored token.
        assertEquals(false, Config.isLogined);
        assertEquals("", HSSharedPreferencesUtils.getParam("token", ""));
    }
}
