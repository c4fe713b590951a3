/*
 * Drives the home screen's eighth pager page, the e-paper tab, and checks that a signed-in user
 * gets a session cookie on the e-paper domain and that the page's web view loads the access page.
 * The first test fakes a login by writing token and uid to shared preferences and raising
 * Config.isLogined. The second logs in for real through Accounts while the activity is stopped,
 * then checks the cookie once it resumes. The @After hook lowers the shared login flag.
 */
package com.wellebex.info.home.digital_news;

import static com.wellebex.info.NewsScreens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.CookieManager;

import com.wellebex.config.Config;
import com.wellebex.info.NewsScreens;
import com.wellebex.info.R;
import com.wellebex.login.Accounts;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.webview.ZzbWebview;
import com.wellebex.winner.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 电子报: a signed-in user is signed in to the e-paper site too (club server mod=epaper), then sees the paper. */
@RunWith(RobolectricTestRunner.class)
public class DigitalNewsFragmentTest {

    @After
    public void signOut() {
        // Config.isLogined is static and outlives the test, so leaving it true would make later
        // tests in the same process start signed in.
        Config.isLogined = false;
    }

    @Test
    public void signedInUserGetsTheEpaperSessionCookieAndThePaper() throws Exception {
        // what the club login stores (LoginActivity)
        HSSharedPreferencesUtils.setParam("token", "club-token-1");
        HSSharedPreferencesUtils.setParam("uid", "10086");
        // Raised after the preferences are written, so the screen built next sees a login and the
        // uid it puts into the cookie.
        Config.isLogined = true;

        FragmentActivity activity = NewsScreens.home();
        ((ViewPager) activity.findViewById(R.id.home_viewPager)).setCurrentItem(7);

        // Polls until the sign-on reply has set the cookie; the pattern needs uid 10086 followed
        // by exactly 32 lowercase hex digits.
        await("e-paper sign-on", () -> {
            String cookies = CookieManager.getInstance().getCookie(".sample.example");
            return cookies != null && cookies.matches(".*trsidsssosessionid=10086[0-9a-f]{32}.*");
        });
        ZzbWebview web = activity.findViewById(R.id.digital_web);
        // getLastLoadedUrl reports only the most recent load, so this checks the page the web view
        // ended on.
        assertEquals("http://epaper.sample.example/dnis/acl.jsp", shadowOf(web).getLastLoadedUrl());
    }

    /** A user who opens 电子报 signed out, logs in and comes back is signed on to the e-paper without a restart. */
    @Test
    public void loginFromThePaperSignsOnWhenBack() throws Exception {
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) shell.get().findViewById(R.id.home_viewPager)).setCurrentItem(7);
        // Lets the tab's first load run signed out before the activity is left.
        NewsScreens.idle();
        // Pausing and stopping stands for leaving the screen to log in; restart, start and resume
        // then bring it back as the user returning.
        shell.pause().stop();
        Accounts.logIn(Accounts.register("abc123"), "abc123");
        shell.restart().start().resume();
        // The uid comes from the real login of a randomly numbered user, so it is read back here
        // rather than fixed.
        String uid = (String) HSSharedPreferencesUtils.getParam("uid", "");
        await("e-paper sign-on", () -> {
            String cookies = CookieManager.getInstance().getCookie(".sample.example");
            return cookies != null && cookies.contains("trsidsssosessionid=" + uid);
        });
    }
}
