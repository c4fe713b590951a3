/*
 * Checks 我的公告, the tab only a listed company's account gets, in two ways. The first test fakes the
 * login by writing user_type 3 and a stock code to preferences, then pages the notices until the
 * end text. The second logs in the stub's company account for real, expects the main title to show
 * the 信披 name, and opens its three notices in their viewers. The @After hook lowers both static
 * flags.
 */
package com.wellebex.info.info_publish.view;

import static com.wellebex.info.NewsScreens.await;
import static com.wellebex.info.NewsScreens.findText;
import static com.wellebex.info.NewsScreens.items;
import static com.wellebex.info.NewsScreens.row;
import static com.wellebex.info.NewsScreens.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.info.NewsScreens;
import com.wellebex.info.R;
import com.wellebex.login.Accounts;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.view.OpenTxtActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的公告: a listed company's account (user_type 3) sees its own notices, read from the server's XML pages. */
@RunWith(RobolectricTestRunner.class)
public class MyNoticeFragmentTest {

    @After
    public void signOut() {
        // Both flags are static; resetting them keeps later tests from starting signed in or
        // reloading info.
        Config.isLogined = false;
        Config.isReLoadInfo = false;
    }

    @Test
    public void companyAccountSeesItsOwnNoticesPageByPage() throws Exception {
        // what the club login stores for a listed company's account (LoginActivity)
        HSSharedPreferencesUtils.setParam("user_type", 3);
        // user_type 3 with a stock code makes 我的公告 the first tab, ahead of 最新公告.
        HSSharedPreferencesUtils.setParam("stock_code", "600000");

        FragmentActivity activity = NewsScreens.infoPublish();
        TabLayout tabs = activity.findViewById(R.id.info_publish_tab);
        assertEquals("我的公告", tabs.getTabAt(0).getText().toString());

        final RecyclerView list = activity.findViewById(R.id.recycler_view_mynotice);
        await("page 1", () -> items(list, 0) == 5);
        // The date is looked for inside that row only, so it must belong to that notice.
        assertNotNull(findText(row(list, "浦发银行：关于召开2023年年度股东大会的通知"), "2024-06-28 15:00"));
        scrollToEnd(list);
        // The second page adds 2 rows, 5 to 7.
        await("page 2", () -> items(list, 0) == 7);
        scrollToEnd(list);
        await("end", () -> findText(list, "没有更多数据了！") != null);
        // The page-2 notice is still listed once the end text shows.
        assertNotNull(findText(list, "浦发银行：关联交易公告"));
    }

    /** The stub's company account logs in; the shell opens again on 信披 under its title, and its stock's notices open in their viewers. */
    @Test
    public void companyLoginListsItsStocksNotices() throws Exception {
        // Granted as in AnnouncementDocumentsTest, since the viewers opened below download files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Accounts.logIn("13900000002", "pass456");
        FragmentActivity activity = NewsScreens.infoPublish();
        TextView title = activity.findViewById(R.id.tv_main_title);
        assertTrue(title.isShown());
        assertEquals(activity.getString(R.string.info_publish_full), title.getText().toString());

        final RecyclerView list = activity.findViewById(R.id.recycler_view_mynotice);
        // This account's stock is 600036, with 3 notices.
        await("notices of 600036", () -> items(list, 0) == 3);
        AnnouncementDocumentsTest.open(activity, list, "招商银行：2024年半年度业绩快报", OpenPdfActivity.class);
        AnnouncementDocumentsTest.open(activity, list, "招商银行：董事会决议公告", OpenTxtActivity.class);
        final Activity word = AnnouncementDocumentsTest.open(activity, list, "招商银行：关于独立董事辞职的公告", OpenWordActivity.class);
        // Only the Word viewer's text is awaited; the other two opens are only expected to start
        // their viewers.
        await("word", () -> AnnouncementDocumentsTest.text(word, R.id.word_text).startsWith("招商银行：关于独立董事辞职的公告"));
    }
}
