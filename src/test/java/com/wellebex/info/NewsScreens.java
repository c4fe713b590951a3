package com.wellebex.info;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.message.net.HsSessionManager;
import com.wellebex.winner.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Shared steps of the 首页 and 信披 screen tests: hosting a tab, waiting for the stubs, finding rows. */
public class NewsScreens {

    /** The P0 main shell (winner.MainActivity) as the app starts it, on its 首页 tab. */
    public static FragmentActivity home() {
        return shell(new Intent());
    }

    /** The P0 main shell on its 信披 tab, as the shell starts itself again to show a fresh 信披 tab. */
    public static FragmentActivity infoPublish() {
        return shell(new Intent().putExtra("infoPublishFragment", true));
    }

    private static FragmentActivity shell(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Closes the quote session, so that the screen's first quote request opens it again, as a
     * new process of the app would. The session is one per process (H5DataCenter), opened by the
     * application of the first test that ran; when that test ended before the session had logged
     * in, the handshake's messages on the main looper went with that test, and the session would
     * wait for them for ever. Tests whose screens ask for quotes start with this.
     */
    public static void newQuoteSession() {
        HsSessionManager.createSession("quote_session").destroy();
    }

    /** Runs the main looper, while replies from the stubs come in, until the condition holds (at most ~10 s). */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a direct child of the list) that shows the text, or null; scrolls down to it as a finger would. */
    public static View row(RecyclerView list, String text) {
        View row = shownRow(list, text);
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            row = shownRow(list, text);
        }
        return row;
    }

    private static View shownRow(RecyclerView list, String text) {
        TextView view = findText(list, text);
        View row = view;
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The rows of an XRecyclerView's data, without its refresh header, its one header view and its footer. */
    public static int items(RecyclerView list, int headers) {
        return list.getAdapter().getItemCount() - headers - 2;
    }

    /** Scrolls to the last row, as a finger would, which asks the list for its next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
