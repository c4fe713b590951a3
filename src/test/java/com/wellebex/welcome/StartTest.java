package com.wellebex.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cfbond.cfw.R;
import com.wellebex.config.HsConfiguration;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.webview.DetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Map;

/** The app's start from the launcher: intro pages on a first run, the ad with its countdown later, then the shell. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    public static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** A token from the stub's token service, as the splash asks for it. */
    public static void token() throws Exception {
        new com.wellebex.utils.HsReqTokenUtils(Robolectric.buildActivity(Activity.class).setup().get(), null, null).send();
        waitFor(() -> !com.wellebex.config.Config.getToken().isEmpty());
    }

    /** The shell that is_project_int picks, set in the settings the app loaded (there is no setter). */
    @SuppressWarnings("unchecked")
    public static void setProject(int project) throws Exception {
        Field map = HsConfiguration.class.getDeclaredField("configMap");
        map.setAccessible(true);
        ((Map<String, String>) map.get(HsConfiguration.getInstance())).put("is_project_int", String.valueOf(project));
        // the README's P1 switch: main_scheme goes with it
        ((Map<String, String>) map.get(HsConfiguration.getInstance())).put("main_scheme", project == 0 ? "cfw://main" : "cfw://cfwmain");
        acceptMedia();
    }

    /** The project's main shell (0: winner.MainActivity, 1: cfw.MainActivity) as the launch opens it, on the tab of a bottom button. */
    public static ActivityController<? extends FragmentActivity> shell(int project, int tab) throws Exception {
        setProject(project);
        Class<? extends FragmentActivity> type = project == 0 ? com.wellebex.winner.MainActivity.class : com.wellebex.cfw.MainActivity.class;
        ActivityController<? extends FragmentActivity> shell = Robolectric.buildActivity(type).setup();
        ((RadioGroup) shell.get().findViewById(R.id.main_bottom_menu_view)).check(tab);
        ShadowLooper.idleMainLooper();
        return shell;
    }

    /** The view of the shell's tab fragment of the given type. */
    public static View tab(FragmentActivity shell, Class<? extends Fragment> type) {
        for (Fragment fragment : shell.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Taps a view and builds the activity that its host starts, as the app goes on there. */
    public static <T extends Activity> T open(Activity host, View view, Class<T> next) {
        view.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(next, started).setup().get();
    }

    /** The P1 home plays its audio news (its reply may also land in a later test): Robolectric's media player accepts the stub's URLs. */
    @org.junit.Before
    public void acceptMediaBeforeEachTest() {
        acceptMedia();
    }

    @org.junit.After
    public void settle() throws Exception {
        settleReplies();
    }

    public static void acceptMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Lets the shell's replies (the P1 audio news) land in the test that asked, not while the next one sets up. */
    public static void settleReplies() throws Exception {
        java.lang.reflect.Field field = com.wellebex.utils.OkHttpUtils.class.getDeclaredField("client");
        field.setAccessible(true);
        okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) field.get(null)).dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** First run: the intro pages; the last page's button opens the shell of the project. */
    static Activity throughIntro(Class<?> shell) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        ViewPager pager = splash.findViewById(R.id.page_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(null, shown(splash.getWindow().getDecorView(), R.id.id_ok));
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        shown(splash.getWindow().getDecorView(), R.id.id_ok).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(shell.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(shell.asSubclass(Activity.class), next).setup().get();
    }

    /** Later runs: the splash forwards to the welcome screen, which loads the stub's ad picture. */
    static WelcomeActivity welcome() throws Exception {
        HSSharedPreferencesUtils.setParam("first_qdkey", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        final ImageView ad = welcome.findViewById(R.id.iv_advertising);
        waitFor(() -> ad.getDrawable() instanceof BitmapDrawable);
        // the stub's picture: a 36x64 PNG
        assertEquals(36, ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth());
        return welcome;
    }

    @Test
    public void firstRunToP0Shell() {
        Activity shell = throughIntro(com.wellebex.winner.MainActivity.class);
        assertNotNull(shell.findViewById(R.id.main_bottom_menu_view));
    }

    @Test
    public void firstRunToP1Shell() throws Exception {
        setProject(1);
        throughIntro(com.wellebex.cfw.MainActivity.class);
    }

    @Test
    public void laterRunSkipInTheLastSecondOpensOneP0Shell() throws Exception {
        WelcomeActivity welcome = welcome();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.layout_skip).getVisibility());
        assertEquals("3", ((TextView) welcome.findViewById(R.id.tv_second)).getText().toString());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("1", ((TextView) welcome.findViewById(R.id.tv_second)).getText().toString());
        welcome.findViewById(R.id.layout_skip).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(com.wellebex.winner.MainActivity.class.getName(), next.getComponent().getClassName());
        // the tick queued before the tap starts no second shell
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        Robolectric.buildActivity(com.wellebex.winner.MainActivity.class, next).setup();
    }

    @Test
    public void laterRunCountdownEndsInP1Shell() throws Exception {
        setProject(1);
        HSSharedPreferencesUtils.setParam("first_qdkey", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // project 1 counts six ticks of a second before it goes on
        Intent next = null;
        for (int second = 1; next == null && second < 10; second++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals(6, welcome.timeCount);
        assertEquals(com.wellebex.cfw.MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(com.wellebex.cfw.MainActivity.class, next).setup();
    }

    @Test
    public void tappingTheAdOpensItsPage() throws Exception {
        WelcomeActivity welcome = welcome();
        welcome.findViewById(R.id.iv_advertising).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WelcomeAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://app.news.example/h5/ad.html?id=1", next.getStringExtra(DetailsActivity.JUMPLINK));
        WelcomeAdActivity page = Robolectric.buildActivity(WelcomeAdActivity.class, next).setup().get();
        // leaving the ad page goes on to the shell
        page.onBackPressed();
        assertEquals(com.wellebex.winner.MainActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
