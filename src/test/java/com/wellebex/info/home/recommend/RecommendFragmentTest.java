/*
 * Checks the home screen's first page, 推荐: a first page of 20 feed rows with the first banner, the
 * 7×24 marquee, two more pages by scrolling, and the row click that opens details. Paging is
 * driven by scrolling to the end and polling until the row count or end text appears. The opened
 * intent is only inspected, never launched.
 */
package com.wellebex.info.home.recommend;

import static com.wellebex.info.NewsScreens.await;
import static com.wellebex.info.NewsScreens.findText;
import static com.wellebex.info.NewsScreens.items;
import static com.wellebex.info.NewsScreens.row;
import static com.wellebex.info.NewsScreens.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ViewFlipper;

import com.wellebex.info.NewsScreens;
import com.wellebex.info.R;
import com.wellebex.info.home.HomeDetailsActivity;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.widget.HsXRecyclerView.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 推荐: banners, the 7×24 marquee and the news feed from the stub, paged by the last row's time and id. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @Test
    public void feedShowsTheStubsPagesUntilTheEndAndOpensARow() throws Exception {
        FragmentActivity activity = NewsScreens.home();
        final XRecyclerView list = activity.findViewById(R.id.recycler_view_recommend);

        // The second argument of items differs from the 7×24 test's 0; both tests expect 20 rows
        // on the first page.
        await("first page", () -> items(list, 1) == 20);
        assertNotNull(findText(list, "央行开展2000亿元逆回购操作"));
        assertNotNull(findText(list, "陆家嘴论坛专题报道"));          // the first banner's title
        ViewFlipper marquee = activity.findViewById(R.id.marquee_viewFlipper);
        await("marquee", () -> marquee.getChildCount() == 10);      // 20 flashes, two per flip
        assertNotNull(findText(marquee.getChildAt(0), "央行公开市场净投放1500亿元"));

        scrollToEnd(list);
        // The second page adds only 4 rows, 20 to 24.
        await("second page", () -> items(list, 1) == 24);
        scrollToEnd(list);
        // A third scroll gets no rows, so the footer shows the end text and the count below stays
        // at 24.
        await("end of the feed", () -> findText(list, "没有更多数据了!") != null);
        assertEquals(24, items(list, 1));

        row(list, "外汇储备规模稳中有升").performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The row's link and the "zx" flag travel as extras under DetailsActivity's keys.
        assertEquals("http://news.example/h5/news.html?id=1001", opened.getStringExtra(DetailsActivity.JUMPLINK));
        assertEquals("zx", opened.getStringExtra(DetailsActivity.FLAG));
    }
}
