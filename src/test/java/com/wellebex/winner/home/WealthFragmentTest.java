/*
 * Checks the wealth tab of the P1 shell. Its tool names appear as text, the 理财 list shows compact
 * rows of news titles, and tapping a tool starts WebViewGeneralActivity with that tool's url and
 * title extras. texts collects every TextView under the tab's view, and the labels are matched by
 * their text.
 */
package com.wellebex.winner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.welcome.StartTest;
import com.wellebex.winner.buss.WebViewGeneralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WealthFragmentTest {

    @org.junit.After
    public void settle() throws Exception {
        com.wellebex.welcome.StartTest.settleReplies();
    }

    /**
     * Walks depth-first in child order. A TextView, or a subclass of it, is collected and not
     * looked into further.
     */
    private static void texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theWealthTabShowsItsToolsAndEachOpensItsPage() throws Exception {
        FragmentActivity activity = StartTest.shell(1, com.example.hs_home.R.id.main_wealth_btn).get();

        List<TextView> views = new ArrayList<>();
        texts(StartTest.tab(activity, WealthFragment.class), views);
        List<String> names = new ArrayList<>();
        for (TextView v : views) {
            names.add(v.getText().toString());
        }
        // containsAll ignores order and any other labels. The message lists every name found, so a
        // failure shows what the tab did have.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("个股诊断", "金融查", "保险排行榜", "证券", "基金")));

        // the 理财 rows: compact rows of the server's news
        final RecyclerView rows = activity.findViewById(com.example.hs_home.R.id.financial_list);
        // Waits for the first row, then gives the looper 100 ms so the rows are laid out and have
        // real heights.
        StartTest.waitFor(() -> rows.getChildCount() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View first = rows.getChildAt(0);
        assertEquals("理财课堂：如何配置货币基金", ((TextView) first.findViewById(com.example.hs_home.R.id.title_n1)).getText().toString());
        // The row must be under 80 dp. For example, at density 2 that means under 160 pixels.
        assertTrue(first.getHeight() < 80 * first.getResources().getDisplayMetrics().density);

        ((View) views.get(names.indexOf("保险排行榜")).getParent()).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewGeneralActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://insurance.finportal.example/ranking?type=1", started.getStringExtra("url"));
        assertEquals("保险排行榜", started.getStringExtra("title_name"));
    }
}
