/*
 * Walks the five 信披 bulletin lists of an account that isn't a listed company. 最新公告 is paged by
 * scrolling until the server returns an empty page. Each other tab is then selected in turn and
 * awaited for its row count and one known title.
 */
package com.wellebex.info.info_publish;

import static com.wellebex.info.NewsScreens.await;
import static com.wellebex.info.NewsScreens.findText;
import static com.wellebex.info.NewsScreens.items;
import static com.wellebex.info.NewsScreens.scrollToEnd;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.wellebex.info.NewsScreens;
import com.wellebex.info.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 信披: each bulletin list shows the disclosure server's pages; 最新公告 pages until the server's last page. */
@RunWith(RobolectricTestRunner.class)
public class InfoPublishListsTest {

    @Test
    public void bulletinListsShowTheirPagesAndStopAfterTheLast() throws Exception {
        FragmentActivity activity = NewsScreens.infoPublish();
        TabLayout tabs = activity.findViewById(R.id.info_publish_tab);
        assertEquals(5, tabs.getTabCount());                          // no 我的公告 for other accounts
        assertEquals("最新公告", tabs.getTabAt(0).getText().toString());

        final RecyclerView latest = activity.findViewById(R.id.recycler_view_newsnotice);
        // Waits for both the count and a known title, so a list filled with other rows doesn't
        // pass.
        await("page 1", () -> items(latest, 0) == 5 && findText(latest, "浦发银行：关于召开2023年年度股东大会的通知") != null);
        scrollToEnd(latest);
        // Pages hold 5, 5 and 4 rows, giving 5, 10 and 14 in all.
        await("page 2", () -> items(latest, 0) == 10);
        scrollToEnd(latest);
        await("page 3", () -> items(latest, 0) == 14);
        scrollToEnd(latest);                                          // page 4 is empty: the list ends
        await("end", () -> findText(latest, "没有更多数据了！") != null);
        // The empty fourth page adds nothing, so the total stays 14.
        assertEquals(14, items(latest, 0));

        ViewPager pager = activity.findViewById(R.id.info_publish_viewPager);
        // Each entry: pager index, list view id, a title that list must show, and its expected row
        // count.
        Object[][] lists = {
                {1, R.id.recycler_view_urgentnotice, "紧急公告：浦发银行股票临时停牌", 4},
                {2, R.id.recycler_view_shstockmarket, "中国平安：关于回购股份的进展公告", 5},
                {3, R.id.recycler_view_szstockmarket, "平安银行：董事会决议公告", 5},
                {4, R.id.recycler_view_fund, "招商中证白酒：基金经理变更公告", 4},
        };
        for (final Object[] list : lists) {
            pager.setCurrentItem((Integer) list[0]);
            final RecyclerView rows = activity.findViewById((Integer) list[1]);
            // The lambda captures the loop's final array and view, so every await checks its own
            // list.
            await((String) list[2], () -> items(rows, 0) == (Integer) list[3] && findText(rows, (String) list[2]) != null);
        }
    }
}
