/*
 * Requests a code for a number on the quick-login screen and waits for the sent toast. It reads
 * the code back from the gateway's SMS endpoint, submits it, and expects the success toast and a
 * stored role id of R10001.
 */
package cfw.userinfo.activity;

import static cfw.userinfo.activity.CfwUserLoginActivityTest.smsCode;
import static cfw.userinfo.activity.CfwUserLoginActivityTest.waitToast;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.wellebex.mine.R;
import com.wellebex.utils.HSSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的: log in with the SMS code that the gateway sent to the number. */
@RunWith(RobolectricTestRunner.class)
public class VerifyNumLoginActivityTest {

    @Test
    public void smsCodeLogsTheNumberIn() throws Exception {
        Activity a = Robolectric.buildActivity(VerifyNumLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone_num)).setText("13800138000");
        a.findViewById(R.id.tv_get_verify_num).performClick();
        waitToast("验证码已发送");

        ((EditText) a.findViewById(R.id.et_verify_num)).setText(smsCode("13800138000"));
        a.findViewById(R.id.bt_login_quckly).performClick();
        waitToast("登录成功");
        // Unlike the password-login test, which only checks the R prefix, this pins the exact role
        // id.
        assertEquals("R10001", HSSharedPreferencesUtils.getParam("role_id", ""));
    }
}
