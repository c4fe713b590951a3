/*
 * Follows a push notification to the page it opens from several start states, and checks how each
 * shell handles back. Pushes enter through PushAgent.deliver, a direct
 * NotificationReceiver.onReceive call, or MipushActivity. Each chain of screens is followed by
 * building every started activity in turn with build and next. StartTest.acceptMedia runs before
 * each test and settleReplies after it. Tests that call setProject(1) expect the
 * com.wellebex.cfw.MainActivity shell, and p0BackTwiceExits builds
 * com.wellebex.winner.MainActivity itself.
 */
package com.wellebex.winner.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cfbond.cfw.R;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.welcome.SplashActivity;
import com.wellebex.welcome.StartTest;
import com.wellebex.welcome.WelcomeActivity;
import com.wellebex.winner.um.activity.MipushActivity;
import com.wellebex.winner.um.activity.PushJavaScript;
import com.wellebex.winner.um.activity.PushMessageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A push from the Umeng stand-in to its page (and sharing the article there), and leaving each shell. */
@RunWith(RobolectricTestRunner.class)
public class PushShareExitTest {

    @org.junit.Before
    public void acceptMedia() {
        com.wellebex.welcome.StartTest.acceptMedia();
    }

    @org.junit.After
    public void settle() throws Exception {
        com.wellebex.welcome.StartTest.settleReplies();
    }


    /**
     * The link pushed in every test. The push page's WebView only has to load a URL starting with
     * it.
     */
    static final String ARTICLE = "http://app.news.example/h5/news.html?id=n1001";

    /**
     * Builds whatever activity the intent names, looked up by class name, so a chain of starts can
     * be followed without knowing each class. It throws if the name is not an Activity class.
     */
    static Activity build(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Reads from the application's shadow, so starts made by receivers or the application context
     * are seen too. Each call removes and returns the most recent start, so a second call gives
     * the one started before it.
     */
    static Intent next() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Asks the server over HTTP for a news item's share count and blocks until the reply arrives.
     * It throws if the body is not JSON with a shareCount field.
     */
    static int shareCount(String newsId) throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url("http://app-server.example/api/news/shareCount?newsId=" + newsId).build()).execute().body().string();
        return new JSONObject(body).getInt("shareCount");
    }

    /** A push of an article, tapped with the app closed: launcher, welcome, shell, then the push page; sharing it there is counted. */
    @Test
    public void pushOpensItsPageFromAColdStartAndSharesTheArticle() throws Exception {
        StartTest.token();
        HSSharedPreferencesUtils.setParam("first_qdkey", true);
        Application app = RuntimeEnvironment.getApplication();
        UMessage msg = new UMessage();
        msg.title = "新闻推送";
        msg.text = "要闻";
        msg.extra = new HashMap<>();
        msg.extra.put("type", "h5");
        msg.extra.put("url", ARTICLE);
        // The message's extras carry the same type and url keys that the vendor test puts in its
        // body JSON.
        PushAgent.getInstance(app).deliver(msg);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("新闻推送", shadowOf(notification).getContentTitle().toString());
        // the user taps it: NotificationReceiver, then the app from its launcher with the link
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent launch = next();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(launch.getBooleanExtra("is_open", false));
        // Each screen starts the next: splash starts welcome, the skip click moves welcome on to
        // the shell, and the shell starts the push page.
        Activity splash = build(launch);
        WelcomeActivity welcome = (WelcomeActivity) build(shadowOf(splash).getNextStartedActivity());
        welcome.findViewById(R.id.layout_skip).performClick();
        Activity shell = build(shadowOf(welcome).getNextStartedActivity());
        Intent page = shadowOf(shell).getNextStartedActivity();
        assertEquals(PushMessageActivity.class.getName(), page.getComponent().getClassName());
        Activity push = build(page);
        WebView web = push.findViewById(R.id.wv_general);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(ARTICLE));

        // the page's share button calls the bridge: shared to WeChat, counted by the server
        PushJavaScript bridge = (PushJavaScript) shadowOf(web).getJavascriptInterface("MyWebView");
        // The count is read before sharing, so the check holds whatever the server already had.
        // waitFor polls because the count changes only after the bridge call's request completes.
        int before = shareCount("n1001");
        bridge.jumpViewActionForH5("{\"type\":\"4\",\"id\":\"n1001\",\"title\":\"要闻\"}");
        StartTest.waitFor(() -> shareCount("n1001") == before + 1);
        assertEquals(before + 1, shareCount("n1001"));
    }

    /** P1: a push tapped while the app runs opens the P1 shell under the push page. */
    @Test
    public void p1PushWhileRunningOpensTheP1ShellUnderThePage() throws Exception {
        StartTest.setProject(1);
        Application app = RuntimeEnvironment.getApplication();
        // A running task whose base is SplashActivity lets NotificationReceiver find the app
        // already running.
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.baseActivity = new android.content.ComponentName(app, SplashActivity.class);
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        Intent tap = new Intent(app, NotificationReceiver.class).putExtra("open_url", ARTICLE);
        // The receiver is called directly with open_url as the link, rather than through a
        // notification's PendingIntent.
        new NotificationReceiver().onReceive(app, tap);
        // the page is the latest started, the shell under it
        Intent page = next();
        assertEquals(PushMessageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ARTICLE, page.getStringExtra("url"));
        // The second next() returns the start made before the page. Resolving it through the
        // package manager gives the target activity whether the intent names a class or not.
        assertEquals(com.wellebex.cfw.MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(next(), 0).activityInfo.name);
    }

    /** P1: a push tapped with the app closed goes through splash and welcome to the P1 shell, which opens the page. */
    @Test
    public void p1PushFromAColdStartReachesThePage() throws Exception {
        StartTest.setProject(1);
        HSSharedPreferencesUtils.setParam("first_qdkey", true);
        Application app = RuntimeEnvironment.getApplication();
        // No running task is set here, so the same tap has to go through splash.
        new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class).putExtra("open_url", ARTICLE));
        Activity splash = build(next());
        WelcomeActivity welcome = (WelcomeActivity) build(shadowOf(splash).getNextStartedActivity());
        welcome.findViewById(R.id.layout_skip).performClick();
        Activity shell = build(shadowOf(welcome).getNextStartedActivity());
        assertTrue(shell instanceof com.wellebex.cfw.MainActivity);
        Intent page = shadowOf(shell).getNextStartedActivity();
        assertEquals(PushMessageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ARTICLE, page.getStringExtra("url"));
    }

    /** A push through the vendor channel (MipushActivity) with the app closed starts the splash with the link. */
    @Test
    public void vendorPushStartsTheAppWithTheLink() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MipushActivity.class);
        intent.putExtra("body", "{\"extra\":{\"type\":\"h5\",\"url\":\"" + ARTICLE + "\"}}");
        Activity mipush = Robolectric.buildActivity(MipushActivity.class, intent).setup().get();
        // Runs anything MipushActivity posted before its started intent is read.
        ShadowLooper.idleMainLooper();
        Intent launch = shadowOf(mipush).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(ARTICLE, launch.getStringExtra("open_url"));
        assertTrue(launch.getBooleanExtra("is_open", false));
    }

    /** P0: the first back only warns; a second one within two seconds leaves. */
    @Test
    public void p0BackTwiceExits() {
        Activity shell = Robolectric.buildActivity(com.wellebex.winner.MainActivity.class).setup().get();
        // Both presses come immediately, so the second falls well inside the two-second window.
        shell.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(shell.isFinishing());
        shell.onBackPressed();
        assertTrue(shell.isFinishing());
    }

    /** P1: back asks in a dialog (its confirm would end the process, so it is not pressed here). */
    @Test
    public void p1BackAsksBeforeExit() throws Exception {
        StartTest.setProject(1);
        Activity shell = Robolectric.buildActivity(com.wellebex.cfw.MainActivity.class).setup().get();
        // Clears dialogs left from setup, so getLatestDialog returns the one the back key opens.
        ShadowDialog.reset();
        // Back is sent through onKeyDown with a down event, not onBackPressed.
        shell.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The joined text is also the failure message, so it shows every text the dialog held.
        assertTrue(texts(dialog.getWindow().getDecorView()), texts(dialog.getWindow().getDecorView()).contains("确定退出"));
        assertFalse(shell.isFinishing());
    }

    /**
     * Joins the text of every TextView under the view, depth-first, each followed by ';', so
     * contains can match a label. A view that is neither a TextView nor a group gives "".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + ";";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
