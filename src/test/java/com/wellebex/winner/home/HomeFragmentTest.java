/*
 * Drives the home tab of the P1 shell started by StartTest.shell and checks what its columns load
 * and open. waitRows, showColumn and pull are package-visible static helpers. waitRows polls the
 * main looper until a list holds a given number of rows, showColumn waits for the navigation's
 * first column before switching, and pull starts the refresh layout's refresh or load-more and
 * lets it run. Every test ends with StartTest.settleReplies before the next one starts.
 */
package com.wellebex.winner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.hs_home.R;
import com.wellebex.welcome.StartTest;
import com.wellebex.winner.buss.WebViewGeneralActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import adapter.HomeAdapter;
import view.HomeNavigationView;

/** The home tab of the P1 shell: the columns the server lists, a news column, the news flash and the video column, with paging. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @org.junit.After
    public void settle() throws Exception {
        com.wellebex.welcome.StartTest.settleReplies();
    }

    /**
     * Defaults to the common column list id and searches from the activity's decor view.
     */
    static RecyclerView waitRows(FragmentActivity a, int rows) throws Exception {
        return waitRows(a, R.id.home_view_recycle, rows);
    }

    static RecyclerView waitRows(FragmentActivity a, int id, int rows) throws Exception {
        return waitRows(a.getWindow().getDecorView(), id, rows);
    }

    /** The list of that id under root, once it holds the given number of rows. */
    static RecyclerView waitRows(View root, int id, int rows) throws Exception {
        // Polls up to 500 rounds, 20 ms apart, and runs the main looper each round because replies
        // and adapter updates are delivered there. The view is looked up again each round because
        // it may not exist yet.
        RecyclerView list = null;
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            list = root.findViewById(id);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows) {
                break;
            }
            Thread.sleep(20);
        }
        // If the wait runs out, this reports the row count actually reached. If the list was never
        // found, it throws NullPointerException instead.
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    static void showColumn(FragmentActivity a, int id) throws Exception {
        HomeNavigationView nav = a.findViewById(R.id.home_navigation);
        // Waits, with the same 500 by 20 ms bound, until the navigation has a current view.
        // changeView is called even if that never happens.
        for (int i = 0; i < 500 && nav.getCurrentView() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        nav.changeView(id);
    }

    /** A finger's pull on the home's refresh layout: down refreshes the column, up loads its next page. */
    static void pull(FragmentActivity a, boolean down) {
        SmartRefreshLayout layout = a.findViewById(R.id.refreshLayout);
        if (down) {
            // The pull is triggered in code rather than by touch. Three seconds of looper time let
            // the animation finish and the request go out.
            layout.autoRefresh();
        } else {
            layout.autoLoadMore();
        }
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void featuredColumnShowsTheAudioNewsAndPickedNews() throws Exception {
        FragmentActivity a = StartTest.shell(1, R.id.main_home_btn).get();

        // the first page of picked news: its ten items, with the topics row put in at row 7
        RecyclerView picked = waitRows(a, R.id.ywjh_recycler_view, 11);
        assertEquals(HomeAdapter.TYPE_SP, picked.getAdapter().getItemViewType(7));
        TextView audio = a.findViewById(R.id.news_title);
        View play = a.findViewById(R.id.play);
        View pause = a.findViewById(R.id.play_on);
        // Each round taps play once the audio title has text, and stops as soon as the pause
        // button is visible.
        for (int i = 0; i < 500 && pause.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            if (audio.getText().length() > 0) {
                play.performClick();    // before the player is prepared, this only asks to wait
            }
            Thread.sleep(20);
        }
        assertEquals("听新闻：6月18日财经早报", audio.getText().toString());
        // Another 100 ms of looper time lets the layout pass run. A non-zero height shows the
        // pause button is really laid out, not only marked visible.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(pause.getHeight() > 0);
        // switching tab pauses the audio news
        ((RadioGroup) a.findViewById(R.id.main_bottom_menu_view)).check(R.id.main_vedio_btn);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());
        // and stops its progress updater, which the next play tap posts again
        View elite = audio;
        // Climbs from the audio title to the enclosing HomeEliteView. Its private mViews list
        // holds the ListenNewsWidget, whose handler and updateThread runnable are read by
        // reflection.
        while (!(elite instanceof view.HomeEliteView)) {
            elite = (View) elite.getParent();
        }
        Object widget = ((java.util.List<?>) ReflectionHelpers.getField(elite, "mViews")).stream()
                .filter(homewidget.ListenNewsWidget.class::isInstance).findFirst().get();
        android.os.Handler updates = ReflectionHelpers.getField(widget, "handler");
        // hasCallbacks stays true while the runnable is queued, so false means leaving the tab
        // removed it.
        assertFalse(updates.hasCallbacks(ReflectionHelpers.getField(widget, "updateThread")));
    }

    @Test
    public void newsColumnsPageToTheEnd() throws Exception {
        FragmentActivity a = StartTest.shell(1, R.id.main_home_btn).get();
        showColumn(a, 3);       // 要闻

        RecyclerView list = waitRows(a, 10);
        // measure(0, 0) uses UNSPECIFIED specs. The layout to 1080 by 4000 then makes the
        // RecyclerView create row views, without which getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("要闻速递（1）", ((TextView) list.getChildAt(0).findViewById(R.id.title_p1)).getText().toString());
        assertEquals("中国财富网", ((TextView) list.getChildAt(0).findViewById(R.id.source_p1)).getText().toString());

        // The page sizes move 10, then 13 after load-more, then 10 after refresh, which shows that
        // refresh replaces the rows rather than appending the first page again.
        pull(a, false);
        waitRows(a, 13);
        pull(a, true);
        waitRows(a, 10);

        HomeNavigationView nav = a.findViewById(R.id.home_navigation);
        nav.changeView(2);      // 快讯: ten a page by offset
        waitRows(a, R.id.new_flash, 10);
        pull(a, false);
        waitRows(a, R.id.new_flash, 12);
        nav.changeView(4);      // 债券: one page
        // The 要闻 column checked earlier uses the same list id, so the search starts at the current
        // column's view. Searching the whole window could find the old list.
        waitRows(nav.getCurrentView(), R.id.home_view_recycle, 4);
        pull(a, false);
        // All four rows fit on one page, so load-more shows a last-page toast instead of adding
        // rows.
        assertEquals("当前是最后一页", ShadowToast.getTextOfLatestToast());
        nav.changeView(25);     // 视频: five a page of its catalog
        waitRows(a, R.id.video_recycle, 5);
    }

    @Test
    public void homeNewsOpensItsWebPage() throws Exception {
        FragmentActivity a = StartTest.shell(1, R.id.main_home_btn).get();
        showColumn(a, 3);       // 要闻
        RecyclerView list = waitRows(a, 10);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        // The row needs the layout above to exist. The intent its click starts is taken from the
        // activity's shadow and built, so the WebView's loaded URL can be read.
        list.getChildAt(1).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        WebViewGeneralActivity web = Robolectric.buildActivity(WebViewGeneralActivity.class, page).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.wv_general)).getLastLoadedUrl();
        // Only the start, which ends at "Imei=", and the "&wid=yw002" end are fixed. The Imei
        // value and anything between it and wid are left unchecked.
        assertTrue(url, url.startsWith("https://h5.journal.example/news-h5/news_detail.html?id=yw002&Imei="));
        assertTrue(url.endsWith("&wid=yw002"));
    }
}
