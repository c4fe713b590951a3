package com.wellebex.winner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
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

import view.HomeNavigationView;

/** The home tab of the P1 shell: the columns the server lists, a news column, the news flash and the video column, with paging. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    static RecyclerView waitRows(FragmentActivity a, int rows) throws Exception {
        return waitRows(a, R.id.home_view_recycle, rows);
    }

    static RecyclerView waitRows(FragmentActivity a, int id, int rows) throws Exception {
        RecyclerView list = null;
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            list = a.findViewById(id);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    static void showColumn(FragmentActivity a, int id) throws Exception {
        HomeNavigationView nav = a.findViewById(R.id.home_navigation);
        for (int i = 0; i < 500 && nav.getCurrentView() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        nav.changeView(id);
    }

    @Test
    public void featuredColumnShowsTheAudioNewsAndPickedNews() throws Exception {
        FragmentActivity a = StartTest.shell(1, R.id.main_home_btn).get();

        waitRows(a, R.id.ywjh_recycler_view, 6);
        TextView audio = a.findViewById(R.id.news_title);
        for (int i = 0; i < 500 && audio.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("听新闻：6月18日财经早报", audio.getText().toString());
    }

    @Test
    public void newsColumnsPageToTheEnd() throws Exception {
        FragmentActivity a = StartTest.shell(1, R.id.main_home_btn).get();
        showColumn(a, 3);       // 要闻

        RecyclerView list = waitRows(a, 10);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("要闻速递（1）", ((TextView) list.getChildAt(0).findViewById(R.id.title_p1)).getText().toString());
        assertEquals("中国财富网", ((TextView) list.getChildAt(0).findViewById(R.id.source_p1)).getText().toString());

        HomeNavigationView nav = a.findViewById(R.id.home_navigation);
        nav.getCurrentView().loadNext((SmartRefreshLayout) a.findViewById(R.id.refreshLayout));
        waitRows(a, 13);

        nav.changeView(2);      // 快讯: ten a page by offset
        waitRows(a, R.id.new_flash, 10);
        nav.getCurrentView().loadNext((SmartRefreshLayout) a.findViewById(R.id.refreshLayout));
        waitRows(a, R.id.new_flash, 12);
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

        list.getChildAt(1).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        WebViewGeneralActivity web = Robolectric.buildActivity(WebViewGeneralActivity.class, page).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.wv_general)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.journal.example/news-h5/news_detail.html?id=yw002&Imei="));
        assertTrue(url.endsWith("&wid=yw002"));
    }
}
