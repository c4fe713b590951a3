package com.wellebex.info.info_publish.view;

import static com.wellebex.info.NewsScreens.await;
import static com.wellebex.info.NewsScreens.findText;
import static com.wellebex.info.NewsScreens.items;
import static com.wellebex.info.NewsScreens.row;
import static com.wellebex.info.NewsScreens.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.wellebex.info.NewsScreens;
import com.wellebex.info.R;
import com.wellebex.utils.HSSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的公告: a listed company's account (user_type 3) sees its own notices, read from the server's XML pages. */
@RunWith(RobolectricTestRunner.class)
public class MyNoticeFragmentTest {

    @Test
    public void companyAccountSeesItsOwnNoticesPageByPage() throws Exception {
        // what the club login stores for a listed company's account (LoginActivity)
        HSSharedPreferencesUtils.setParam("user_type", 3);
        HSSharedPreferencesUtils.setParam("stock_code", "600000");

        FragmentActivity activity = NewsScreens.infoPublish();
        TabLayout tabs = activity.findViewById(R.id.info_publish_tab);
        assertEquals("我的公告", tabs.getTabAt(0).getText().toString());

        final RecyclerView list = activity.findViewById(R.id.recycler_view_mynotice);
        await("page 1", () -> items(list, 0) == 5);
        assertNotNull(findText(row(list, "浦发银行：关于召开2023年年度股东大会的通知"), "2024-06-28 15:00"));
        scrollToEnd(list);
        await("page 2", () -> items(list, 0) == 7);
        scrollToEnd(list);
        await("end", () -> findText(list, "没有更多数据了！") != null);
        assertNotNull(findText(list, "浦发银行：关联交易公告"));
    }
}
