/*
 * Registers and logs in an account, then stars two articles for it over HTTP, using the encrypted
 * uid as openId. It opens the favourites screen and deletes one article in edit mode. A second,
 * freshly built favourites screen must show only the remaining article, so the delete is checked
 * against what the server returns, not just the first list's rows.
 */
package com.wellebex.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;

import com.wellebex.config.Config;
import com.wellebex.login.Accounts;
import com.wellebex.mine.R;
import com.wellebex.utils.SecurityUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** My favourites as the app server keeps them, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /**
     * Login state is a static flag, so it is reset after each test to keep it from leaking into
     * the next.
     */
    @After
    public void tearDown() {
        Config.isLogined = false;
    }

    /**
     * Builds a new favourites activity and waits until its list has at least one row; it does not
     * wait for a particular count.
     */
    static RecyclerView showList() throws Exception {
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) collect.findViewById(R.id.collect_recyclerview);
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        return list;
    }

    @Test
    public void theStarredArticlesAreListedAndADeletedOneIsGone() throws Exception {
        Accounts.logIn(Accounts.register("pw1234"), "pw1234");
        // two articles starred from their pages (which send the reader's openId)
        String openId = SecurityUtil.encrypt(Config.getLoginUid());
        Accounts.http("http://app-server.example/api/collect/save", "openId", openId,
                "title", "降准落地 银行板块集体走强", "jumpLink", "http://news.example/h5/news_detail.html?id=702");
        Accounts.http("http://app-server.example/api/collect/save", "openId", openId,
                "title", "芯片国产化提速 多家公司扩产", "jumpLink", "http://news.example/h5/news_detail.html?id=708");

        final RecyclerView list = showList();
        assertEquals(2, list.getChildCount());
        assertNotNull(Accounts.findText(list, "降准落地"));

        list.getRootView().findViewById(R.id.tv_right_edit).performClick();
        ShadowLooper.idleMainLooper();   // the rows are laid out again in edit mode
        // In edit mode the row click marks the article that the delete button then removes.
        Accounts.row(list, "降准落地").performClick();
        list.getRootView().findViewById(R.id.delete_button).performClick();
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "删除成功！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // The first list drops the row locally once the delete succeeds.
        assertEquals(1, list.getChildCount());

        RecyclerView again = showList();
        assertEquals(1, again.getChildCount());
        assertNotNull(Accounts.findText(again, "芯片国产化提速"));
        assertNull(Accounts.findText(again, "降准落地"));
    }
}
