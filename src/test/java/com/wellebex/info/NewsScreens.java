package com.wellebex.info;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Shared steps of the 首页 and 信披 screen tests: hosting a tab, waiting for the stubs, finding rows. */
public class NewsScreens {

    /** An activity to hold a tab the way the main shell holds it. */
    public static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    public static void show(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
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

    /** The list row (a direct child of the list) that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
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
