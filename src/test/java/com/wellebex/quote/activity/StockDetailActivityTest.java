/*
 * Opens the stock detail screen for one code and checks the quote head, the order book, the daily
 * K-line and the info tabs against the market file and the H5 pages of the HTTP stub. The quote
 * session is shared across the process, so quoteSessionUp restarts it through reflection when an
 * earlier test left it dead and then waits until it is alive. await pumps the main looper between
 * checks and fails on timeout. Reflection also reaches the K-line view's model, and find walks the
 * view tree for the first view of a class.
 */
package com.wellebex.quote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellebex.message.interfaces.IH5Session;
import com.wellebex.message.interfaces.IOnSessionEvent;
import com.wellebex.quote.R;
import com.wellebex.quote.network.H5DataCenter;
import com.wellebex.quote.network.TDCSession;
import com.wellebex.quote.view.kline.KlineViewModel;
import com.wellebex.quote.view.kline.KlineWidget;
import com.wellebex.quote.web.HtmlObject;
import com.wellebex.quote.web.JsFunction;
import com.wellebex.quote.web.WinnerWebView;
import com.wellebex.widget.TabLayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The stock detail page against the quote stub (market.json) and the H5 pages of the HTTP stub. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailActivityTest {

    /**
     * Up to 500 rounds of 20 ms, about 10 s; unlike a bare loop it asserts at the end, so a
     * timeout fails right here with "timed out".
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }

    /**
     * The quote session is one per process (H5DataCenter). A test that ended in the middle of its
     * handshake leaves it waiting for events that went with that test's main looper: start it again.
     */
    static void quoteSessionUp() throws Exception {
        // Private fields are read by name, and the session is re-initiated with the manager's own
        // event listener, so sync and login are handled as at app start.
        Object manager = ReflectionHelpers.getField(H5DataCenter.getInstance(), "tdcNetManager");
        final TDCSession session = ReflectionHelpers.getField(manager, "session");
        if (!session.isAlive()) {
            IH5Session h5 = ReflectionHelpers.getField(session, "session");
            h5.initiate((IOnSessionEvent) ReflectionHelpers.getField(manager, "l1SessionEvent"));
        }
        await(new Callable<Boolean>() {
            public Boolean call() {
                return session.isAlive();
            }
        });
    }

    /** The entry of market.json with this code and type. */
    static JsonObject security(String code, String type) throws Exception {
        // Returns the first entry whose code and type both match, so a code listed under several
        // types is told apart by its type.
        JsonObject market = new JsonParser().parse(new InputStreamReader(
                Files.newInputStream(Paths.get("stubs/data/market.json")), Charset.forName("UTF-8"))).getAsJsonObject();
        for (com.google.gson.JsonElement e : market.getAsJsonArray("codes")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("code").getAsString().equals(code) && s.get("type").getAsString().equals(type)) {
                return s;
            }
        }
        // No match fails the test with the code in the message.
        throw new AssertionError(code);
    }

    /** Closing price of the bar that many days before the last one. */
    static double close(JsonObject security, int daysBack) {
        JsonArray bars = security.getAsJsonArray("bars");
        // daysBack 0 is the last bar and 1 the one before, so with 60 bars close(s, 1) reads index
        // 58; element 3 of a bar is the close.
        return bars.get(bars.size() - 1 - daysBack).getAsJsonArray().get(3).getAsDouble();
    }

    /**
     * Depth-first, root before children and children in index order; returns null when no view of
     * that class exists under root.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theDetailPageShowsTheStubsQuoteDayKlineAndInfoPages() throws Exception {
        quoteSessionUp();
        final JsonObject pufa = security("600000", "XSHG.ESA.M");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class)
                .putExtra("stock_code", "600000").putExtra("code_type", "XSHG.ESA.M");
        final StockDetailActivity activity = Robolectric.buildActivity(StockDetailActivity.class, intent).setup().get();

        // the head: name in the title, yesterday's close of the file, the last price near today's close
        final TextView title = (TextView) activity.findViewById(R.id.quote_title);
        final TextView newPrice = (TextView) activity.findViewById(R.id.stock_newprice);
        // The title is filled only when the quote reply arrives, so it signals that the head has
        // data.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().toString().startsWith(pufa.get("name").getAsString());
            }
        });
        assertEquals("浦发银行(600000)", title.getText().toString());
        // The previous close is shown with two decimals, for example 10.5 as "10.50".
        assertEquals(String.format("%.2f", close(pufa, 1)),
                ((TextView) activity.findViewById(R.id.close_price)).getText().toString());
        double price = Double.parseDouble(newPrice.getText().toString());
        // The tolerance is 0.5% of today's close plus 0.001; a close of 10.00 accepts 9.949
        // through 10.051.
        assertTrue(price + "", Math.abs(price - close(pufa, 0)) <= close(pufa, 0) * 0.005 + 0.001);
        // the order book: five bids below five offers
        double bid1 = Double.parseDouble(((TextView) activity.findViewById(R.id.quotre_bid_price1)).getText().toString());
        double offer1 = Double.parseDouble(((TextView) activity.findViewById(R.id.quotre_offer_price1)).getText().toString());
        // The best bid must be positive and below the best offer.
        assertTrue(bid1 + " " + offer1, bid1 > 0 && offer1 > bid1);

        // 日K: the 60 daily bars of the file, the last one today's
        SlidingTabLayout chartTabs = (SlidingTabLayout) activity.findViewById(R.id.quote_tablayout);
        // Title 2 of the chart tabs opens the daily K-line.
        chartTabs.getTitleView(2).performClick();
        final View chart = activity.findViewById(R.id.quote_widget);
        await(new Callable<Boolean>() {
            public Boolean call() {
                KlineWidget widget = find(chart, KlineWidget.class);
                // The model sits two private fields deep, and the widget does not exist until the
                // tab's page is made, hence the null checks.
                KlineViewModel model = widget == null ? null : (KlineViewModel) ReflectionHelpers.getField(
                        ReflectionHelpers.getField(widget, "mKlineView"), "mModel");
                return model != null && model.getStockDatas() != null && model.getStockDatas().size() > 0;
            }
        });
        KlineViewModel model = ReflectionHelpers.getField(
                ReflectionHelpers.getField(find(chart, KlineWidget.class), "mKlineView"), "mModel");
        // Index 59 is the last of the 60 bars.
        assertEquals(60, model.getStockDatas().size());
        assertEquals(20240628, model.getStockDatas().get(59).getDate());
        // K-line prices stay in the server's unit (x1000) until drawn
        assertEquals(close(pufa, 1) * 1000, model.getStockDatas().get(58).getClosePrice(), 1e-6);

        // info tabs in the order of stock_detail_info_sort; 新闻 and F10 load their H5 pages with both bridges
        SlidingTabLayout infoTabs = (SlidingTabLayout) activity.findViewById(R.id.info_sliding);
        assertEquals("资金", infoTabs.getTitleView(0).getText().toString());
        infoTabs.getTitleView(1).performClick();
        // Both tabs must be clicked for the web views read from the container below to exist.
        infoTabs.getTitleView(4).performClick();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.info_container);
        ShadowWebView news = shadowOf(((WinnerWebView) container.getChildAt(1)).getWebView());
        ShadowWebView f10 = shadowOf(((WinnerWebView) container.getChildAt(2)).getWebView());
        assertEquals("http://news.example/h5/news_list.html?stock_code=600000&type=0", news.getLastLoadedUrl());
        // Only the prefix is fixed: the market parameter is empty and the openid value follows at
        // the end.
        assertTrue(f10.getLastLoadedUrl(), f10.getLastLoadedUrl().startsWith(
                "http://localhost/h5/f10.html?code=600000&type=f10_red&market=&app=android&openid="));
        // Each page must have its bridge registered under the JavaScript name it expects, "egos"
        // for news and "action" for F10.
        assertTrue(news.getJavascriptInterface("egos") instanceof HtmlObject);
        assertTrue(f10.getJavascriptInterface("action") instanceof JsFunction);
        // Fetching the F10 URL over HTTP checks that the page renders the code and type taken from
        // its query string.
        String page = new OkHttpClient().newCall(new Request.Builder().url(f10.getLastLoadedUrl()).build())
                .execute().body().string();
        assertTrue(page, page.contains("<span id=\"code\">600000</span>") && page.contains("<span id=\"type\">f10_red</span>"));
    }
}
