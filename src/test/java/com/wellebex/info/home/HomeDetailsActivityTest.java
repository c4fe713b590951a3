/*
 * Opens an article detail screen with a link, a share title and the centre-icon flag, then checks
 * the loaded URL, the share board and the stock-tag bridge. The quote session is reset first
 * because the stock tag leads to a quote page.
 */
package com.wellebex.info.home;

import static com.wellebex.info.NewsScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.wellebex.info.NewsScreens;
import com.wellebex.info.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.webview.ZzbWebViewJavaScript;
import com.wellebex.webview.ZzbWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** An article opened from a list: its link with the font size and client id, sharing, and the page's stock tag. */
@RunWith(RobolectricTestRunner.class)
public class HomeDetailsActivityTest {

    @Test
    public void articleLoadsItsLinkSharesAndItsStockTagOpensTheQuote() throws Exception {
        NewsScreens.newQuoteSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDetailsActivity.class)
                .putExtra(DetailsActivity.FLAG, "zx")
                .putExtra(DetailsActivity.JUMPLINK, "http://news.example/h5/news.html?id=1024")
                .putExtra(DetailsActivity.SHATR_TITLE, "央行开展2000亿元逆回购操作")
                .putExtra(DetailsActivity.ISSHOWCENTERIV, true);
        final HomeDetailsActivity activity = Robolectric.buildActivity(HomeDetailsActivity.class, intent).setup().get();
        ZzbWebview web = activity.findViewById(R.id.m_webview);
        // The font size and client id are appended with an ampersand because the link already has
        // a query; here the font size is 0 and the client id is empty.
        assertEquals("http://news.example/h5/news.html?id=1024&font_size=0&client_id=", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_title_center).getVisibility());

        activity.findViewById(R.id.iv_title_right_opt).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());   // the share board

        // the page's stock tag calls window.MyWebView.jumpViewActionForH5
        ((ZzbWebViewJavaScript) shadowOf(web).getJavascriptInterface(ZzbWebview.JS_NAME)).jumpViewActionForH5(
                "{\"type\":\"8\",\"stock_code\":\"600519\",\"market\":\"XSHG.ESA.M\",\"secType\":\"stock\"}");
        // A one-slot array lets the lambda store the intent, since lambdas capture only
        // effectively final locals. getNextStartedActivity consumes each intent, so the intent
        // must be kept from the call that found it.
        final Intent[] quote = new Intent[1];
        // Polled rather than read once, for up to about ten seconds.
        await("quote page", () -> (quote[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(StockDetailActivity.class.getName(), quote[0].getComponent().getClassName());
        assertEquals("600519", quote[0].getStringExtra("stock_code"));
    }
}
