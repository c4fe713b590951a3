/*
 * Drives the video tab of the P1 shell and the NativeVideoGeneralActivity it opens. videoPages
 * finds the channel pages, which are the VideoFragment tab's child fragments. channel polls until
 * the visible page's list has a given row count, then lays the list out so the rows exist as child
 * views for title and clicks. The second test destroys the video screen straight after creating
 * it, then lets pending replies arrive, to show a late detail reply does not crash.
 */
package com.wellebex.winner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.hs_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellebex.welcome.StartTest;
import com.wellebex.winner.buss.NativeVideoGeneralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The video tab of the P1 shell: each channel lists its catalog's videos page by page, and a video opens to play with its detail and recommendations. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @org.junit.After
    public void settle() throws Exception {
        com.wellebex.welcome.StartTest.settleReplies();
    }

    /** The list of the channel page in view, once it holds the given number of rows. */
    static RecyclerView channel(FragmentActivity a, int rows) throws Exception {
        RecyclerView list = null;
        // Uses the same 500 by 20 ms bound as the other polls. The visible page is re-read each
        // round because a page's view may not exist yet and the pager may have moved. Among pages
        // whose user-visible hint is set and whose view exists, the last one wins.
        for (int i = 0; i < 500 && (list == null || list.getAdapter().getItemCount() != rows); i++) {
            ShadowLooper.idleMainLooper();
            for (Fragment page : videoPages(a)) {
                if (page.getUserVisibleHint() && page.getView() != null) {
                    list = page.getView().findViewById(R.id.video_recycle);
                }
            }
            Thread.sleep(20);
        }
        // If no page was ever found, list is null and this throws NullPointerException rather than
        // reporting a count.
        assertEquals(rows, list.getAdapter().getItemCount());
        // Measuring unspecified and laying out to 1080 by 4000 makes the list create its row
        // views, which getChildAt and title read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Returns an empty list while the VideoFragment tab is not among the activity's fragments,
     * which just keeps channel polling.
     */
    static java.util.List<Fragment> videoPages(FragmentActivity a) {
        for (Fragment tab : a.getSupportFragmentManager().getFragments()) {
            if (tab instanceof VideoFragment) {
                return tab.getChildFragmentManager().getFragments();
            }
        }
        return java.util.Collections.emptyList();
    }

    static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.vedio_title)).getText().toString();
    }

    @Test
    public void channelListsItsVideosAndOneOpensWithItsDetail() throws Exception {
        FragmentActivity a = StartTest.shell(1, R.id.main_vedio_btn).get();

        RecyclerView list = channel(a, 5);
        assertEquals("首页视频1：财经早知道", title(list, 0));
        // pulling up loads the next page
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        list = channel(a, 6);

        // The first row's thumbnail opens the player with video_id "3001", the id of the row
        // titled 首页视频1.
        list.getChildAt(0).findViewById(R.id.thumb).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals("3001", play.getStringExtra("video_id"));
        NativeVideoGeneralActivity v = Robolectric.buildActivity(NativeVideoGeneralActivity.class, play).setup().get();
        TextView title = null;
        RecyclerView recommended = v.findViewById(R.id.video_recycle_tuijian);
        // Polls until the detail title has text and the recommended list has rows. The title view
        // is looked up again each round because it may not exist at first.
        for (int i = 0; i < 500 && (title == null || title.getText().length() == 0 || recommended.getAdapter() == null
                || recommended.getAdapter().getItemCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            title = v.findViewById(R.id.vedio_title);
            Thread.sleep(20);
        }
        assertEquals("首页视频1：财经早知道", title.getText().toString());
        // the page scrolls down to its recommendations
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(recommended.getHeight() > 0);

        // 财富会客厅 lists its own catalog
        ((ViewPager) a.findViewById(R.id.shi_pin_viewpager)).setCurrentItem(9);
        assertEquals("财富会客厅：第1期", title(channel(a, 3), 0));
    }

    @Test
    public void leavingAVideoBeforeItsDetailArrivesSetsUpNoPlayer() throws Exception {
        Intent play = new Intent(RuntimeEnvironment.getApplication(), NativeVideoGeneralActivity.class)
                .putExtra("video_id", "3001");
        // The screen is created and destroyed without resuming, so any detail reply is still
        // pending when it closes. settleReplies then delivers that reply.
        Robolectric.buildActivity(NativeVideoGeneralActivity.class, play).create().destroy();
        // the detail reply lands on the closed screen without a crash
        StartTest.settleReplies();
    }
}
