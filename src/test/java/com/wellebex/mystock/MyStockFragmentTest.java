/*
 * Registers a fresh account and puts a two-stock list on the app server for it, as if saved
 * elsewhere. It then logs in and checks that the list comes down, is quoted, shows news for its
 * stocks and survives the pager rebuilding its pages, and that a deletion reaches the server and a
 * later download. Accounts supplies registration, HTTP calls, login and polling, and StartTest
 * supplies the app shell; every wait goes through Accounts.waitFor.
 */
package com.wellebex.mystock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.login.Accounts;
import com.wellebex.mine.R;
import com.wellebex.quote.mystock.MystockUtils;
import com.wellebex.quote.utils.UploadOrDownUtils;
import com.wellebex.utils.SecurityUtil;
import com.wellebex.welcome.StartTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

/**
 * P0 自选: the list kept on the server comes down at login, is quoted live by the quote
 * server, its stocks' news is listed, and a deletion goes back up.
 */
@RunWith(RobolectricTestRunner.class)
public class MyStockFragmentTest {

    @After
    public void tearDown() {
        Config.isLogined = false;
    }

    /**
     * Polls until the locally kept list has exactly count entries; a list that overshoots count
     * never matches and the wait runs out.
     */
    static void waitForStocks(final Activity activity, final int count) throws Exception {
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MystockUtils.getMystock(activity).size() == count;
            }
        });
    }

    @Test
    public void theServersListIsQuotedWithItsNewsAndADeletionIsSynced() throws Exception {
        // A new mobile number each run keeps lists stored by earlier runs out of the test.
        String mobile = Accounts.register("pw1234");
        // the list this user saved on another phone
        String uid = Accounts.http(Accounts.CLUB + "?mod=login", "mobile", mobile, "password", "pw1234")
                .getJSONObject("data").getString("uid");
        // The openId is the encrypted uid, the same form the query further down uses to read the
        // list back.
        Accounts.postJson("http://app-server.example/api/optional/stock/sync", new JSONObject()
                .put("openId", SecurityUtil.encrypt(uid))
                .put("stockList", new JSONArray()
                        .put(new JSONObject().put("stockCode", "600000").put("market", "XSHG.ESA.M"))
                        .put(new JSONObject().put("stockCode", "000001").put("market", "XSHE.ESA.M"))));

        // The quote session, app token and login are set up before the shell opens; the list then
        // comes down at login, and waitForStocks sees it arrive locally.
        Accounts.quoteSessionUp();
        Accounts.appToken();
        Accounts.logIn(mobile, "pw1234");
        FragmentActivity host = StartTest.shell(0, R.id.main_home_btn).get();
        waitForStocks(host, 2);
        ((RadioGroup) host.findViewById(R.id.main_bottom_menu_view)).check(R.id.main_my_stock_btn);
        ShadowLooper.idleMainLooper();   // the pager makes its pages
        View page = StartTest.tab(host, MyStockFragment.class);
        final RecyclerView stocks = (RecyclerView) page.findViewById(R.id.recycler_view_selfstock);
        // Names come from the quote server, so both rows show up only after the quote reply.
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Accounts.findText(stocks, "平安银行") != null && Accounts.findText(stocks, "浦发银行") != null;
            }
        });
        // names and prices come from the quote server
        View pufa = Accounts.row(stocks, "浦发银行");
        assertNotNull(pufa);
        String price = ((TextView) pufa.findViewById(R.id.codePrice)).getText().toString();
        // The price must be digits, a dot and digits; the message shows the actual text if it is
        // not.
        assertTrue(price, price.matches("\\d+\\.\\d+"));

        ((ViewPager) page.findViewById(R.id.my_stock_viewPager)).setCurrentItem(1);
        final View news = page.findViewById(R.id.recycler_view_news);
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Accounts.findText(news, "平安银行零售业务转型成效显现") != null;
            }
        });
        assertNotNull(Accounts.findText(news, "浦发银行：一季度净利润同比增长"));

        // paging to the last page and back makes the first two pages' views again, each stock once
        int rows = stocks.getAdapter().getItemCount();
        ViewPager pager = page.findViewById(R.id.my_stock_viewPager);
        // Passing false skips the animation, so one looper idle settles each switch.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        final RecyclerView remade = page.findViewById(R.id.recycler_view_selfstock);
        // A different RecyclerView instance proves the page was rebuilt rather than kept.
        assertTrue(remade != stocks);
        assertEquals(rows, remade.getAdapter().getItemCount());
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Accounts.findText(remade, "平安银行") != null;
            }
        });

        // Deleting asks for confirmation first, and the latest dialog is that confirmation.
        Accounts.row(remade, "平安银行").findViewById(R.id.iv_delete_my_stock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // The local list shrinks at once, but the upload to the server is asynchronous, hence the
        // poll below.
        assertEquals(1, MystockUtils.getMystock(host).size());

        // the server keeps the list without it, and a phone that logs in now gets that list
        final String query = "http://app-server.example/api/optional/query?openId="
                + URLEncoder.encode(SecurityUtil.encrypt(uid), "UTF-8");
        // URL-encoding keeps the encrypted openId intact inside the query string.
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Accounts.getWithToken(query).getJSONArray("stockList").length() == 1;
            }
        });
        // With the local list cleared first, the single entry afterwards can only have come from
        // the server.
        MystockUtils.deleteAllMystockFromPref(host);
        new UploadOrDownUtils().selfStockDownLoad(host);
        waitForStocks(host, 1);
        assertEquals("600000", MystockUtils.getMystock(host).get(0).getStockCode());
    }
}
