package com.wellebex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.login.Accounts;
import com.wellebex.mine.MineFragment;
import com.wellebex.mine.R;
import com.wellebex.welcome.StartTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The message centre, its unread count on 我的, read marks and delete (club server). */
@RunWith(RobolectricTestRunner.class)
public class NewsCenterActivityTest {

    @After
    public void tearDown() {
        Config.isLogined = false;
    }

    @Test
    public void openingTheMessagesMarksThemReadAndDeleteRemovesOne() throws Exception {
        Accounts.logIn(Accounts.register("pw1234"), "pw1234");
        ActivityController<? extends FragmentActivity> host = StartTest.shell(0, R.id.main_mine_btn);
        final TextView unread = (TextView) StartTest.tab(host.get(), MineFragment.class).findViewById(R.id.rtv_msg_tip);
        // a new user has the two notices sent to everyone, both unread
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "2".equals(unread.getText().toString());
            }
        });
        assertEquals("2", unread.getText().toString());

        ActivityController<NewsCenterActivity> centerShown = Robolectric.buildActivity(NewsCenterActivity.class).setup();
        final NewsCenterActivity center = centerShown.get();
        final RecyclerView list = (RecyclerView) center.findViewById(R.id.news_recyclerview);
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        View newest = list.getChildAt(0);
        assertEquals("系统维护通知：6月8日凌晨暂停服务两小时", ((TextView) newest.findViewById(R.id.news_title)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.read_indicate).getVisibility());

        // two seconds after opening, the screen marks them read; 我的 shows no count when back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the read mark goes out asynchronously: each resume asks for the count again, until the
        // server has the mark
        for (int i = 0; i < 10 && unread.getVisibility() != View.GONE; i++) {
            host.pause().resume();
            for (int j = 0; j < 50 && unread.getVisibility() != View.GONE; j++) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
        assertEquals(View.GONE, unread.getVisibility());

        newest.findViewById(R.id.delete_news_layout).performClick();
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        assertNull(Accounts.findText(list, "系统维护通知"));
        // leaving and coming back reloads (the next page after what is shown): it stays gone
        final int pageBefore = center.page;
        centerShown.pause().stop().restart().start().resume();
        Accounts.waitFor(() -> center.page > pageBefore);
        assertEquals(1, list.getAdapter().getItemCount());
        // the server keeps the deletion: a new message centre lists only the other notice
        NewsCenterActivity again = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        final RecyclerView relisted = (RecyclerView) again.findViewById(R.id.news_recyclerview);
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return relisted.getChildCount() == 1;
            }
        });
        assertNotNull(Accounts.findText(relisted, "欢迎使用本客户端"));
        assertEquals(View.GONE, relisted.getChildAt(0).findViewById(R.id.read_indicate).getVisibility());
    }
}
