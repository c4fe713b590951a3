package cfw.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.wellebex.mine.R;
import com.wellebex.utils.HSSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

/** 我的: register with the SMS code the gateway sent, then log in by password through the signed gateway. */
@RunWith(RobolectricTestRunner.class)
public class CfwUserLoginActivityTest {

    static void waitToast(String expected) throws Exception {
        for (int i = 0; i < 500 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The SMS stand-in's read endpoint: the last code sent to the number. */
    static String smsCode(String mobile) throws Exception {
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

        type(pager, R.id.ET_phone_num_register, "13900139001");
        pager.findViewById(R.id.TV_get_verify_num).performClick();
        waitToast("验证码已发送");
        String code = smsCode("13900139001");
        assertEquals(6, code.length());
        type(pager, R.id.ET_verify_num, code.equals("000000") ? "111111" : "000000");
        type(pager, R.id.set_pwd, "pass_123");
        pager.findViewById(R.id.CB_protocol).performClick();
        pager.findViewById(R.id.BT_next).performClick();
        waitToast("验证码错误");
        type(pager, R.id.ET_verify_num, code);
        pager.findViewById(R.id.BT_next).performClick();
        waitToast("注册成功");

        type(pager, R.id.ET_phone_num_login, "13900139001");
        type(pager, R.id.ET_password, "wrong_1");
        pager.findViewById(R.id.BT_login).performClick();
        waitToast("密码错误");
        type(pager, R.id.ET_password, "pass_123");
        pager.findViewById(R.id.BT_login).performClick();
        waitToast("登录成功");
        assertTrue(((String) HSSharedPreferencesUtils.getParam("role_id", "")).startsWith("R"));
        assertEquals("13900139001", HSSharedPreferencesUtils.getParam("mobile_number", ""));
    }
}
