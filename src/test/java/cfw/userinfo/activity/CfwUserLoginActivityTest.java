/*
 * Drives the login pager through registration, password login and the agreement link, and the
 * forgot-password screen through a reset, checking each outcome by the latest toast. Codes are
 * fetched over HTTP only after the sent-code toast shows. Each failing attempt uses a code built
 * to differ from the real one before the real code is entered. The reset test then logs in on the
 * still-open login activity.
 */
package cfw.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.wellebex.login.Accounts;
import com.wellebex.mine.R;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.welcome.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

/** 我的: register with the SMS code the gateway sent, log in by password through the signed gateway, reset a forgotten password, the agreement. */
@RunWith(RobolectricTestRunner.class)
public class CfwUserLoginActivityTest {

    /**
     * Idles the main looper and sleeps 20 ms, up to 500 times (about ten seconds), stopping once
     * the latest toast equals the expected text. Because only the latest toast is checked, a wait
     * for the same text as the previous toast passes at once, so consecutive waits need distinct
     * texts.
     */
    public static void waitToast(String expected) throws Exception {
        for (int i = 0; i < 500 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The SMS stand-in's read endpoint: the last code sent to the number. */
    static String smsCode(String mobile) throws Exception {
        // Returns the first whitespace-separated token of the response, or an empty string when
        // the body is empty; the register test's six-character check rejects that.
        try (Scanner s = new Scanner(new URL("https://user.gateway.example/mobilegw/sms?mobile=" + mobile).openStream())) {
            return s.hasNext() ? s.next() : "";
        }
    }

    static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    @Test
    public void registerWithSmsCodeThenLogInByPassword() throws Exception {
        CfwUserLoginActivity a = Robolectric.buildActivity(CfwUserLoginActivity.class).setup().get();
        View pager = a.findViewById(R.id.VP_login_view);
        String mobile = Accounts.newMobile();

        type(pager, R.id.ET_phone_num_register, mobile);
        pager.findViewById(R.id.TV_get_verify_num).performClick();
        waitToast("验证码已发送");
        String code = smsCode(mobile);
        assertEquals(6, code.length());
        // Picks a code that cannot match: a real code of 000000 gives 111111, and any other code
        // gives 000000.
        type(pager, R.id.ET_verify_num, code.equals("000000") ? "111111" : "000000");
        type(pager, R.id.set_pwd, "pass_123");
        pager.findViewById(R.id.CB_protocol).performClick();
        pager.findViewById(R.id.BT_next).performClick();
        waitToast("验证码错误");
        // Only the code is corrected before resubmitting, so the password and the agreement tick
        // carry over; clicking the checkbox again would untick it.
        type(pager, R.id.ET_verify_num, code);
        pager.findViewById(R.id.BT_next).performClick();
        waitToast("注册成功");

        type(pager, R.id.ET_phone_num_login, mobile);
        type(pager, R.id.ET_password, "wrong_1");
        pager.findViewById(R.id.BT_login).performClick();
        waitToast("密码错误");
        type(pager, R.id.ET_password, "pass_123");
        pager.findViewById(R.id.BT_login).performClick();
        waitToast("登录成功");
        // Login leaves the account in shared preferences: a role id beginning with R, and the
        // number that was typed.
        assertTrue(((String) HSSharedPreferencesUtils.getParam("role_id", "")).startsWith("R"));
        assertEquals(mobile, HSSharedPreferencesUtils.getParam("mobile_number", ""));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        CfwUserLoginActivity login = Robolectric.buildActivity(CfwUserLoginActivity.class).setup().get();
        UserForgetActivity forget = StartTest.open(login, login.findViewById(R.id.TV_forget_password), UserForgetActivity.class);

        type(forget.getWindow().getDecorView(), R.id.ET_phone_num, "13800138002");
        forget.findViewById(R.id.TV_get_verify_num).performClick();
        waitToast("验证码已发送");
        String code = smsCode("13800138002");
        // The new password follows this run's code, e.g. code 482913 gives new_482913.
        String password = "new_" + code;
        type(forget.getWindow().getDecorView(), R.id.ET_verify_num, code.equals("000000") ? "111111" : "000000");
        type(forget.getWindow().getDecorView(), R.id.ET_password, password);
        // The confirmation ends in an extra x, so the mismatch toast shows even though the code is
        // also wrong.
        type(forget.getWindow().getDecorView(), R.id.ET_again_password, password + "x");
        forget.findViewById(R.id.BT_finish).performClick();
        waitToast("两次密码输入不一致");
        type(forget.getWindow().getDecorView(), R.id.ET_again_password, password);
        forget.findViewById(R.id.BT_finish).performClick();
        // With the passwords matching, the wrong code is reported as a system error.
        waitToast("系统错误");
        type(forget.getWindow().getDecorView(), R.id.ET_verify_num, code);
        forget.findViewById(R.id.BT_finish).performClick();
        waitToast("密码修改成功");
        assertTrue(forget.isFinishing());

        // Logs in on the original login activity, still alive under the finished reset screen,
        // with the new password.
        type(login.getWindow().getDecorView(), R.id.ET_phone_num_login, "13800138002");
        type(login.getWindow().getDecorView(), R.id.ET_password, password);
        login.findViewById(R.id.BT_login).performClick();
        waitToast("登录成功");
    }

    @Test
    public void registerPageOpensTheAgreement() {
        CfwUserLoginActivity login = Robolectric.buildActivity(CfwUserLoginActivity.class).setup().get();
        UserRegProtocolActivity agreement = StartTest.open(login, login.findViewById(R.id.TV_protocol), UserRegProtocolActivity.class);
        assertEquals("file:///android_asset/uc_reg_protocol.html",
                shadowOf((WebView) agreement.findViewById(R.id.wv_general)).getLastLoadedUrl());
    }
}
