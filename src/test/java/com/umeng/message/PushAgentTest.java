package com.umeng.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Messages handed to the push stand-in reach the app's handlers, as UmApplication sets them up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushAgentTest {

    @Test
    public void notificationAndCustomMessagesReachTheirHandlerMethods() {
        final StringBuilder calls = new StringBuilder();
        final UMessage[] got = new UMessage[1];
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        agent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                calls.append("notification;");
                got[0] = msg;
            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                calls.append("custom;");
            }
        });
        UMessage notification = new UMessage();
        notification.title = "t";
        agent.deliver(notification);
        UMessage custom = new UMessage();
        custom.display_type = "custom";
        agent.deliver(custom);
        assertEquals("notification;custom;", calls.toString());
        assertSame(notification, got[0]);
    }

    @Test
    public void aClickGoesToTheClickHandlerMethodNamedByAfterOpen() {
        final StringBuilder calls = new StringBuilder();
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        agent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) { calls.append("app;"); }

            @Override
            public void openUrl(Context context, UMessage msg) { calls.append("url;"); }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) { calls.append("custom;"); }
        });
        UMessage msg = new UMessage();
        agent.click(msg);
        msg.after_open = "go_url";
        agent.click(msg);
        msg.after_open = "go_custom";
        agent.click(msg);
        assertEquals("app;url;custom;", calls.toString());
    }
}
