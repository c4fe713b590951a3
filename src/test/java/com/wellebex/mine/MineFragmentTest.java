/*
 * Shows the mine tab inside the app shell and checks which screen each entry opens, first with no
 * user and then with a stored one, including the unread count sent over EventBus and the reset on
 * logout. The test instance subscribes to UnReadTextUpdate only in the logged-in case and records
 * the last count in unread. tearDown unregisters it, shuts the host down and clears the static
 * login flag.
 */
package com.wellebex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.modle.UnReadTextUpdate;
import com.wellebex.tools.LoginUtils;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.welcome.StartTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The 我的 page in a host activity, with the app's stored login data. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    ActivityController<? extends FragmentActivity> controller;
    /**
     * -1 means no update has arrived yet, which is kept apart from the 0 sent on logout.
     */
    int unread = -1;

    @Subscribe
    public void onUnread(UnReadTextUpdate update) {
        unread = update.getCount();
    }

    /** The P0 shell's 我的 tab. */
    View showMine() throws Exception {
        // The controller is kept so tearDown can pause, stop and destroy the host.
        controller = StartTest.shell(0, R.id.main_mine_btn);
        return StartTest.tab(controller.get(), MineFragment.class);
    }

    /**
     * Clicks the entry and returns the class of the activity it started. Each call consumes one
     * started intent, so clicks and reads must pair one to one; if the click started nothing, the
     * chained call throws.
     */
    String nextStarted(View root, int entry) {
        root.findViewById(entry).performClick();
        return shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        // Runs after both tests, so the host is always torn down and the flag cleared whichever
        // test ran.
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
        Config.isLogined = false;
    }

    @Test
    public void withNoUserTheLoginEntryShowsAndLoginGatedEntriesOpenLogin() throws Exception {
        Config.isLogined = false;
        View root = showMine();

        assertEquals("登录/注册", text(root, R.id.mine_user_name));
        // With no user, the head and favourites both route to login, while settings and the news
        // center open directly.
        assertEquals("com.wellebex.login.LoginActivity", nextStarted(root, R.id.rl_head));
        assertEquals("com.wellebex.login.LoginActivity", nextStarted(root, R.id.my_favorite));
        assertEquals("com.wellebex.view.SettingActivity", nextStarted(root, R.id.setting_layout));
        assertEquals("com.wellebex.view.NewsCenterActivity", nextStarted(root, R.id.news_center_layout));
        assertEquals(View.GONE, root.findViewById(R.id.modify_pwd_layout).getVisibility());
    }

    @Test
    public void storedUserShowsNicknameAndUnreadCountUntilLogout() throws Exception {
        HSSharedPreferencesUtils.setParam("nickname", "老股民");
        HSSharedPreferencesUtils.setParam("token", "t-123");
        Config.isLogined = true;
        // Registering before the page is shown makes sure the count sent while it loads is caught.
        EventBus.getDefault().register(this);
        View root = showMine();

        assertEquals("老股民", text(root, R.id.mine_user_name));
        assertEquals("com.wellebex.view.UserEditorsActivity", nextStarted(root, R.id.rl_head));
        assertEquals("com.wellebex.collect.CollectActivity", nextStarted(root, R.id.my_favorite));
        // the unread count comes from the club server (stubs/http/account.py)
        for (int i = 0; i < 500 && unread != 3; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The loop above polls up to 500 times at 10 ms and falls through on timeout, so this
        // assertion is what reports a missing count.
        assertEquals(3, unread);
        assertEquals("3", text(root, R.id.rtv_msg_tip));
        assertEquals(View.VISIBLE, root.findViewById(R.id.modify_pwd_layout).getVisibility());
        // the page scrolls down to its last row, above the bottom tabs
        ScrollView page = (ScrollView) root;
        View about = root.findViewById(R.id.about_layout);
        page.scrollTo(0, about.getBottom());
        // After scrolling to the last row's bottom, that bottom must lie within the visible height
        // of the page.
        assertTrue(about.getBottom() - page.getScrollY() <= page.getHeight());

        // Logging out must update the page already shown, without recreating it, and post a count
        // of 0.
        LoginUtils.loginOut();
        assertEquals("登录/注册", text(root, R.id.mine_user_name));
        assertEquals(View.GONE, root.findViewById(R.id.rtv_msg_tip).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.modify_pwd_layout).getVisibility());
        assertEquals(0, unread);
    }
}
