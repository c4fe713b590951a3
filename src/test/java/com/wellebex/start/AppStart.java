package com.wellebex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.welcome.StartTest;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, run as its host would run it, under Robolectric against the running stubs:
 * it builds the launcher activity from the manifest's launcher intent with the real application,
 * follows each activity that the app starts, taps through the tabs of the main shell, and saves a
 * picture of each screen in target/screens while printing the activity's name.
 * Run it with `mvn -B test-compile exec:exec@start` (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) throws Exception {
        // the stubs the app talks to, unless they already run
        new ProcessBuilder("bash", "stubs/start.sh").inheritIO().start().waitFor();
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final File screens = new File("target/screens");
    private int count;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        // Robolectric's media player stands in for the device's: it plays the audio the stub names (P1 home)
        StartTest.acceptMedia();
        Application app = RuntimeEnvironment.getApplication();
        // a first run (intro pages), then a later run of the same install (welcome ad and its countdown)
        for (int run = 0; run < 2; run++) {
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int i = 0; next != null && i < 10; i++) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                settle(1);
                save(activity);
                RadioGroup tabs = findTabs(activity.getWindow().getDecorView());
                if (tabs != null) {
                    for (int t = 0; run == 0 && t < tabs.getChildCount(); t++) {
                        if (tabs.getChildAt(t) instanceof RadioButton) {
                            tabs.getChildAt(t).performClick();
                            settle(3);
                            save(activity);
                        }
                    }
                    break;
                }
                next = shadowOf(activity).getNextStartedActivity();
                for (int wait = 0; next == null && wait < 10 && !activity.isFinishing(); wait++) {
                    settle(1);
                    save(activity);
                    if (wait == 0) {
                        enterIntro(activity);
                    }
                    next = shadowOf(activity).getNextStartedActivity();
                }
            }
        }
    }

    /** On the intro pages: swipes to the last page and taps its enter button, as a user would. */
    private void enterIntro(Activity activity) throws Exception {
        int pagerId = activity.getResources().getIdentifier("page_view_pager", "id", activity.getPackageName());
        android.support.v4.view.ViewPager pager = activity.findViewById(pagerId);
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle(1);
        save(activity);
        View enter = findShown(activity.getWindow().getDecorView(),
                activity.getResources().getIdentifier("id_ok", "id", activity.getPackageName()));
        if (enter != null) {
            enter.performClick();
        }
    }

    private static View findShown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the app run for some seconds of its clock, while the stubs' replies come in. */
    private static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static RadioGroup findTabs(View view) {
        if (view instanceof RadioGroup && view.getId() != View.NO_ID
                && "main_bottom_menu_view".equals(view.getResources().getResourceEntryName(view.getId()))) {
            return (RadioGroup) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioGroup found = findTabs(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++count, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + count + ": " + activity.getClass().getName() + " -> " + file);
    }
}
