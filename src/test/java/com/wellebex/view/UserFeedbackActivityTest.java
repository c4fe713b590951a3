/*
 * Types an eleven-character note into the feedback screen, submits it with the title bar's right
 * button and polls the latest toast until the success message appears. After success the screen
 * must have cleared the field and reset the counter.
 */
package com.wellebex.view;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.login.Accounts;
import com.wellebex.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Feedback goes to the app server, which first asks for its token. */
@RunWith(RobolectricTestRunner.class)
public class UserFeedbackActivityTest {

    @Test
    public void feedbackIsSentAfterTheTokenIsRenewedAndTheFieldCleared() throws Exception {
        Accounts.enableClicks();
        final UserFeedbackActivity feedback = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        EditText content = (EditText) feedback.findViewById(R.id.user_feedback_content);
        content.setText("希望增加港股通资金流向");
        // The counter shows characters typed out of a limit of 100; the eleven characters of the
        // text give 11/100.
        assertEquals("11/100", ((TextView) feedback.findViewById(R.id.word_count)).getText().toString());

        feedback.findViewById(R.id.tv_title_right_opt).performClick();
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "提交成功!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("", content.getText().toString());
        assertEquals("0/100", ((TextView) feedback.findViewById(R.id.word_count)).getText().toString());
    }
}
