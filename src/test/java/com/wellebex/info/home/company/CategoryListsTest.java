/*
 * Walks the home pager through four category tabs, waiting for each list to reach its expected row
 * count and show its banner, then opening a row as a news article. On the company tab it also
 * waits for quote badges, including one on a row after entries the quote server cannot price. It
 * then opens the stock detail page from a row's quote link.
 */
package com.wellebex.info.home.company;

import static com.wellebex.info.NewsScreens.await;
import static com.wellebex.info.NewsScreens.findText;
import static com.wellebex.info.NewsScreens.items;
import static com.wellebex.info.NewsScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wellebex.info.NewsScreens;
import com.wellebex.info.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.webview.DetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 公司, 市场, 机构, 宏观: each tab shows its banner and list from the stub; 公司 rows carry the stock's quote. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListsTest {

    @Test
    public void eachCategoryShowsItsBannerAndNewsAndCompanyRowsOpenTheQuote() throws Exception {
        // Resets the quote session because the company rows request quotes.
        NewsScreens.newQuoteSession();
        FragmentActivity activity = NewsScreens.home();
        ViewPager pager = activity.findViewById(R.id.home_viewPager);

        // Each entry holds the pager index, the list id, a row title to open, the banner text and
        // the number of data rows.
        Object[][] tabs = {
                {2, R.id.recycler_view_company, "浦发银行发布半年度业绩预告", "上市公司股东大会季", 8},
                {3, R.id.recycler_view_market, "两市震荡整理 成交温和放大", "市场半年回顾", 6},
                {4, R.id.recycler_view_organization, "公募基金二季度策略展望", "机构调研动向", 5},
                {5, R.id.recycler_view_macroscopic, "5月社融增量超预期", "宏观数据解读", 5},
        };
        for (final Object[] tab : tabs) {
            pager.setCurrentItem((Integer) tab[0]);
            final RecyclerView list = activity.findViewById((Integer) tab[1]);
            // items subtracts the refresh header, the footer and the one header, so the company
            // tab's 8 data rows mean an adapter count of 11.
            await(tab[2] + " list", () -> items(list, 1) == (Integer) tab[4] && findText(list, (String) tab[2]) != null);
            await(tab[3] + " banner", () -> findText(list, (String) tab[3]) != null);

            row(list, (String) tab[2]).performClick();
            // Taking the started intent here also clears it, so the quote-page check below sees
            // only the next start.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals("zx", opened.getStringExtra(DetailsActivity.FLAG));
            assertNotNull(opened.getStringExtra(DetailsActivity.JUMPLINK));

            if ((Integer) tab[0] == 2) {
                // the row's badge shows 浦发银行's change once the quote server answers
                await("quote", () -> !"--".equals(((TextView) row(list, "浦发银行发布半年度业绩预告")
                        .findViewById(R.id.percent_item_company)).getText().toString()));
                // 隆基绿能 is unknown to the quote server and 招商银行's row has no market: both rows
                // stay, and the rows after them still get their own quotes
                assertEquals(8, items(list, 1));
                await("quote after the unquoted row", () -> !"--".equals(((TextView) row(list, "宁德时代发布新一代电池")
                        .findViewById(R.id.percent_item_company)).getText().toString()));
                // The row's quote link, not the row itself, opens the stock detail page with the
                // code and the market.
                row(list, "浦发银行发布半年度业绩预告").findViewById(R.id.togo_geguxq).performClick();
                Intent quote = shadowOf(activity).getNextStartedActivity();
                assertEquals(StockDetailActivity.class.getName(), quote.getComponent().getClassName());
                assertEquals("600000", quote.getStringExtra("stock_code"));
                assertEquals("XSHG.ESA.M", quote.getStringExtra("code_type"));
            }
        }
    }
}
