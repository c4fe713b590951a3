/*
 * Drives the 我的 tab of the P1 shell through user flows. openMine builds the shell and finds the
 * tab's view, and tap opens the activity a row starts. logIn and changePassword fill in and submit
 * the forms, then wait for the toast that reports the result. The shell and the tab view are kept
 * in fields, so openMine must run before any other helper in a test.
 */
package cfw.userinfo;

import static cfw.userinfo.activity.CfwUserLoginActivityTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.mine.R;
import com.wellebex.welcome.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cfw.userinfo.activity.CfAboutActivity;
import cfw.userinfo.activity.CfwUserLoginActivity;
import cfw.userinfo.activity.DisclaimerActivity;
import cfw.userinfo.activity.ModifyPasswordActivity;

/** 我的 in the P1 shell: log in and out, change the password, about and the disclaimer. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @org.junit.After
    public void settle() throws Exception {
        com.wellebex.welcome.StartTest.settleReplies();
    }
    private ActivityController<? extends FragmentActivity> shell;
    private View mine;

    /** Starts the P1 shell and shows its 我的 tab. */
    private void openMine() throws Exception {
        shell = StartTest.shell(1, R.id.main_mine_btn);
        mine = StartTest.tab(shell.get(), UserInfoFragment.class);
    }

    /** Taps a row of 我的 and builds the activity it starts. */
    private <T extends Activity> T tap(int id, Class<T> next) {
        return StartTest.open(shell.get(), mine.findViewById(id), next);
    }

    private void logIn(String mobile, String password) throws Exception {
        CfwUserLoginActivity login = tap(R.id.user_login, CfwUserLoginActivity.class);
        ((EditText) login.findViewById(R.id.ET_phone_num_login)).setText(mobile);
        ((EditText) login.findViewById(R.id.ET_password)).setText(password);
        login.findViewById(R.id.BT_login).performClick();
        waitToast("登录成功");
        assertTrue(login.isFinishing());
        // Pausing and resuming the shell runs its resume path again, as returning from the login
        // screen would, before the tab's views are checked.
        shell.pause().resume();
    }

    private void changePassword(String old, String changed, String toast) throws Exception {
        ModifyPasswordActivity modify = tap(R.id.motify_password, ModifyPasswordActivity.class);
        ((EditText) modify.findViewById(R.id.ET_old_password)).setText(old);
        ((EditText) modify.findViewById(R.id.ET_password)).setText(changed);
        ((EditText) modify.findViewById(R.id.ET_again_password)).setText(changed);
        // Clearing Robolectric's recorded toasts means the toast checked next has to come from
        // this submit, not from an earlier call.
        ShadowToast.reset();
        modify.findViewById(R.id.BT_finish).performClick();
        waitToast(toast);
    }

    @Test
    public void logInThenLogOut() throws Exception {
        openMine();
        // Before any login, the logout row is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.user_login_out).getVisibility());
        logIn("13800138000", "abc123");
        // The login row now shows the mobile with its middle four digits masked: 13800138000 keeps
        // 138 and 8000.
        assertEquals("138****8000", ((TextView) mine.findViewById(R.id.user_login)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.user_login_out).getVisibility());

        mine.findViewById(R.id.user_login_out).performClick();
        waitToast("退出成功");
        assertEquals("立即登录/注册", ((TextView) mine.findViewById(R.id.user_login)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.user_login_out).getVisibility());
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        openMine();
        logIn("13800138001", "abc123");
        // A wrong old password is rejected with 旧密码错误 and, as the next call shows, leaves abc123
        // in place.
        changePassword("abc999", "xyz789", "旧密码错误");
        changePassword("abc123", "xyz789", "修改成功");
        // the server now holds the new one: changing it back needs it as the old password
        changePassword("xyz789", "abc123", "修改成功");
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheDisclaimer() throws Exception {
        openMine();
        CfAboutActivity about = tap(R.id.about_us, CfAboutActivity.class);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.TV_version)).getText().toString());

        // The disclaimer is opened from the about activity rather than the shell, because its row
        // is on the about page.
        DisclaimerActivity disclaimer = StartTest.open(about, about.findViewById(R.id.FL_disclaimer), DisclaimerActivity.class);
        assertEquals("免责声明", ((TextView) disclaimer.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) disclaimer.findViewById(R.id.TV_disclaimer)).getText().toString().startsWith("本着对投资者负责的态度"));
    }
}
