/*
 * Follows the quote H5 screens through one chain. It opens the China-concept list in the web view
 * activity with a URL built from two configuration keys, then checks the loaded URL and title. It
 * then calls the JavaScript bridges directly, as the pages would, and checks that each one starts
 * the expected activity with the expected URL. Each started intent is built into its activity to
 * check the web view, title and bridge object, while get fetches the same URLs from the HTTP stub
 * to confirm the served pages call those bridges. The chain ends by adding a fund and finding it,
 * with a price, on the watch-list tab.
 */
package com.wellebex.quote.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellebex.config.HsConfiguration;
import com.wellebex.login.Accounts;
import com.wellebex.quote.R;
import com.wellebex.quote.activity.FundDetailActivity;
import com.wellebex.quote.activity.QuoteNewsActivity;
import com.wellebex.welcome.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The quote H5 screens load their pages from the HTTP stub and join the bridges the pages call. */
@RunWith(RobolectricTestRunner.class)
public class QuoteWebViewActivityTest {

    /**
     * Fetches a URL synchronously with a new OkHttp client and returns the body text, blocking the
     * test thread until the stub answers.
     */
    static String get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void theQuotePagesLoadTheirUrlsAndTheirBridgesOpenTheNextPages() throws Exception {
        // 中概股, as QuoteMoreView opens it: usa_base_url + usa_china_base_url, bridge MyWebView
        HsConfiguration config = HsConfiguration.getInstance();
        // Base and path are joined with no separator, and the load assertion below shows the
        // joined URL this configuration yields.
        String chinaUrl = config.getConfig("usa_base_url") + config.getConfig("usa_china_base_url");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteWebViewActivity.class)
                .putExtra("is_need_title", true).putExtra("title_name", "中概股").putExtra("url", chinaUrl);
        Activity usa = Robolectric.buildActivity(QuoteWebViewActivity.class, intent).setup().get();
        // The shadow records the last URL passed to the web view and the objects registered under
        // JavaScript interface names, which is where the bridges are read from.
        ShadowWebView usaWeb = shadowOf((WebView) usa.findViewById(R.id.quote_web_view));
        assertEquals("http://localhost/h5/usa/price/china-concept-list.html?prod=tzyjhtml5&chnl=tzyjzgzqb",
                usaWeb.getLastLoadedUrl());
        assertEquals("中概股", ((TextView) usa.findViewById(R.id.quote_title)).getText().toString());
        assertTrue(get(chinaUrl).contains("MyWebView.openCompositeWebPage"));
        // the page's row asks for a stock's page under usa_base_url
        ((UsaHtmlObject) usaWeb.getJavascriptInterface("MyWebView"))
                .openCompositeWebPage("{\"detailUrl\":\"detail/stock.html?code=BABA\"}");
        // getNextStartedActivity removes and returns the oldest intent the activity started, so
        // each bridge call is checked right after it is made.
        Intent detail = shadowOf(usa).getNextStartedActivity();
        // The relative detailUrl from the JSON argument is resolved under usa_base_url, giving the
        // stock page beneath /h5/usa/.
        assertEquals("http://localhost/h5/usa/detail/stock.html?code=BABA", detail.getStringExtra("url"));
        assertTrue(get(detail.getStringExtra("url")).contains("<span id=\"code\">BABA</span>"));

        // the stock's news list calls action.openMore: the more-news page with the bridge action again
        new JsFunction(usa, null).openMore("{\"stock_code\":\"600000\",\"type\":\"1\"}");
        Intent more = shadowOf(usa).getNextStartedActivity();
        // The openMore intent is built into the news activity, whose URL carries stock_code and
        // type as query parameters; type 1 gives the title checked below.
        QuoteNewsActivity news = Robolectric.buildActivity(QuoteNewsActivity.class, more).setup().get();
        ShadowWebView newsWeb = shadowOf((WebView) news.findViewById(R.id.wv_general));
        assertEquals("http://news.example/h5/news_list_more.html?stock_code=600000&type=1", newsWeb.getLastLoadedUrl());
        assertEquals("公告", ((TextView) news.findViewById(R.id.quote_title)).getText().toString());
        assertTrue(newsWeb.getJavascriptInterface("action") instanceof JsFunction);
        assertTrue(get(newsWeb.getLastLoadedUrl()).contains("600000 公告 第5条"));

        // the fund list calls action.pushToDetail: the fund detail page in a WinnerWebView
        new JsFunction(usa, null).pushToDetail("510300");
        // The pushToDetail intent opens the fund detail activity, whose web view sits inside a
        // WinnerWebView and is reached through getWebView.
        FundDetailActivity fund = Robolectric.buildActivity(FundDetailActivity.class,
                shadowOf(usa).getNextStartedActivity()).setup().get();
        ShadowWebView fundWeb = shadowOf(((WinnerWebView) fund.findViewById(R.id.fund_web)).getWebView());
        assertEquals("http://fund.example/link/fundDetail?secCode=510300", fundWeb.getLastLoadedUrl());
        assertEquals("基金详情", ((TextView) fund.findViewById(R.id.tv_title_fund)).getText().toString());
        assertTrue(fundWeb.getJavascriptInterface("action") instanceof JsFunction);
        assertTrue(get(fundWeb.getLastLoadedUrl()).contains("action.addFundStock('510300')"));

        // the page's add button: 自选 (P0) lists the fund with its price from the funds server
        ((JsFunction) fundWeb.getJavascriptInterface("action")).addFundStock("510300");
        // The added fund is checked from the main shell opened on the watch-list tab; waitFor
        // polls until a row with the fund's name appears.
        FragmentActivity shell = StartTest.shell(0, R.id.main_my_stock_btn).get();
        final ViewGroup funds = shell.findViewById(R.id.recycler_view_selffund);
        StartTest.waitFor(() -> Accounts.findText(funds, "沪深300ETF") != null);
        String price = ((TextView) Accounts.row(funds, "沪深300ETF").findViewById(R.id.codePrice)).getText().toString();
        // Only the prefix 3.2 is compared, so any displayed price from 3.2 up to just below 3.3
        // passes.
        assertTrue(price, price.startsWith("3.2"));
    }
}
