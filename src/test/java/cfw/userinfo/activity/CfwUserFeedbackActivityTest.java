/*
 * Fills in a freshly set-up feedback form, submits it from the title bar's right-hand button and
 * waits for the thank-you toast. It reuses the toast poller from the login test.
 */
package cfw.userinfo.activity;

import static cfw.userinfo.activity.CfwUserLoginActivityTest.waitToast;

import android.app.Activity;
import android.widget.EditText;

import com.wellebex.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的: feedback goes to the feedback server, which thanks the user. */
@RunWith(RobolectricTestRunner.class)
public class CfwUserFeedbackActivityTest {

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        Activity a = Robolectric.buildActivity(CfwUserFeedbackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.feedback_content)).setText("快讯能否按板块筛选？");
        ((EditText) a.findViewById(R.id.email_or_phone)).setText("13800138000");
        a.findViewById(R.id.tv_title_right_opt).performClick();
        // Fails after about ten seconds if the thank-you text never becomes the latest toast.
        waitToast("感谢您提交的宝贵意见，我们将及时处理");
    }
}
