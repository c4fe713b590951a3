/*
 * Opens an article in HomeDetailsActivity with a zx flag and a link, then drives the page's
 * JavaScript bridge as the H5 page would, through the interface registered as MyWebView. The first
 * test checks the URL the web view actually loads and that bridge type 2 starts DetailsActivity
 * with the given link. The second checks that after type 1 sends the user to log in, resuming
 * while logged in starts the article again with its original link.
 */
package com.wellebex.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.wellebex.base.R;
import com.wellebex.config.Config;
import com.wellebex.info.home.HomeDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Test
    public void anArticleLoadsItsLinkAndThePageCanOpenAnotherArticleThroughTheBridge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDetailsActivity.class)
                .putExtra(DetailsActivity.FLAG, "zx")
                .putExtra(DetailsActivity.JUMPLINK, "http://news.example/h5/detail.html?id=7");
        HomeDetailsActivity activity = Robolectric.buildActivity(HomeDetailsActivity.class, intent).setup().get();

        ZzbWebview webview = (ZzbWebview) activity.findViewById(R.id.m_webview);
        ShadowWebView shadow = shadowOf(webview);
        // The link already has a query, so font_size=0 and an empty client_id are appended with &.
        assertEquals("http://news.example/h5/detail.html?id=7&font_size=0&client_id=", shadow.getLastLoadedUrl());

        // the H5 page calls window.MyWebView.jumpViewActionForH5: type 2 opens the article with that id
        ZzbWebViewJavaScript bridge = (ZzbWebViewJavaScript) shadow.getJavascriptInterface("MyWebView");
        bridge.jumpViewActionForH5("{\"type\":\"2\",\"id\":\"http://news.example/h5/detail.html?id=8\"}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://news.example/h5/detail.html?id=8", next.getStringExtra(DetailsActivity.JUMPLINK));
    }

    @Test
    public void loggingInFromAnArticleReopensItWithItsOwnLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDetailsActivity.class)
                .putExtra(DetailsActivity.FLAG, "zx")
                .putExtra(DetailsActivity.JUMPLINK, "http://news.example/h5/detail.html?id=7");
        ActivityController<HomeDetailsActivity> controller = Robolectric.buildActivity(HomeDetailsActivity.class, intent).setup();
        ZzbWebview webview = (ZzbWebview) controller.get().findViewById(R.id.m_webview);
        // type 1 asks for the login screen; the user logs in and comes back
        ((ZzbWebViewJavaScript) shadowOf(webview).getJavascriptInterface("MyWebView")).jumpViewActionForH5("{\"type\":\"1\"}");
        // Consumes the login intent so the next call returns the reopened article.
        shadowOf(controller.get()).getNextStartedActivity();
        Config.isLogined = true;
        try {
            controller.pause().resume();
            Intent reopened = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals("http://news.example/h5/detail.html?id=7", reopened.getStringExtra(DetailsActivity.JUMPLINK));
        } finally {
            // Config.isLogined is static, so it is reset even when an assertion fails, keeping
            // later tests logged out.
            Config.isLogined = false;
        }
    }
}
