/*
 * Checks the home screen's second pager page, the 7×24 flash list, against the stub's first page
 * of 20 flashes. One test works a single row: tap expands it, long press copies title and body to
 * the clipboard, the star saves it, and share opens a board whose third item reports success in a
 * toast. The other jumps to a distant page and back, and expects a new list view that loads the
 * first page again.
 */
package com.wellebex.info.home.everyday;

import static com.wellebex.info.NewsScreens.await;
import static com.wellebex.info.NewsScreens.findText;
import static com.wellebex.info.NewsScreens.items;
import static com.wellebex.info.NewsScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellebex.info.NewsScreens;
import com.wellebex.info.R;
import com.wellebex.widget.HsXRecyclerView.XRecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 7×24: the flash list from the stub; a row opens on tap, copies on long press, likes and shares. */
@RunWith(RobolectricTestRunner.class)
public class EverydayFragmentTest {

    @Test
    public void flashesExpandCopyLikeAndShare() throws Exception {
        FragmentActivity activity = NewsScreens.home();
        ((ViewPager) activity.findViewById(R.id.home_viewPager)).setCurrentItem(1);
        final XRecyclerView list = activity.findViewById(R.id.recycler_view_everyday);
        await("flashes", () -> items(list, 0) == 20);

        // row climbs from the matching TextView to the list's direct child, so the clicks below
        // hit the whole row.
        View row = row(list, "【央行公开市场净投放1500亿元】");
        row.performClick();
        assertTrue(row.findViewById(R.id.title_tv_everyday_open).isShown());
        assertTrue(findText(row, "财联社讯，央行公开市场净投放1500亿元。").isShown());

        // The clipboard text joins title and body with no separator, which the contains check
        // relies on.
        row.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().contains("【央行公开市场净投放1500亿元】财联社讯"));

        row.findViewById(R.id.zx_star).performClick();
        // The star stores the flash by its id, here 5023, rather than by its title.
        assertTrue(SaveStarUtils.isSaveStar("5023"));

        row.findViewById(R.id.zx_share).performClick();
        // Idling runs what the share click posted, so the board dialog exists before it is read.
        NewsScreens.idle();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(2);                              // 微博, the third of the board
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagingAwayAndBackShowsTheFirstPageAgain() throws Exception {
        FragmentActivity activity = NewsScreens.home();
        ViewPager pager = activity.findViewById(R.id.home_viewPager);
        pager.setCurrentItem(1);
        final XRecyclerView list = activity.findViewById(R.id.recycler_view_everyday);
        await("flashes", () -> items(list, 0) == 20);

        // Jumping four pages away without animation lets the pager drop the 7×24 page's view; back
        // on page 1 it is made anew.
        pager.setCurrentItem(5, false);
        NewsScreens.idle();
        pager.setCurrentItem(1, false);
        final XRecyclerView remade = activity.findViewById(R.id.recycler_view_everyday);
        // A different instance proves the view was rebuilt, so the await below checks a fresh
        // load, not the old rows.
        assertTrue(remade != list);
        await("flashes again", () -> items(remade, 0) == 20);
    }
}
