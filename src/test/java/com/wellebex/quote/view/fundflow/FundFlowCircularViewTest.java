/*
 * Drives the fund-flow tab of the stock detail page against the local cloud stub. It first obtains
 * a cloud token, then opens the detail activity for one stock and finds the histogram inside the
 * fund-flow view. After waiting for four bars, it compares each bar with the net flow computed
 * from the stub's own reply, fetched directly with the same token. The await helper does the
 * polling for both waits.
 */
package com.wellebex.quote.view.fundflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.utils.HsReqCloudTokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** 资金 tab of the detail page: the cloud token chain, then the flows the cloud stub computed. */
@RunWith(RobolectricTestRunner.class)
public class FundFlowCircularViewTest {

    /**
     * Polls done up to 500 times, draining the main looper and sleeping 20 ms between tries so
     * callbacks posted to the main thread can run; after roughly ten seconds the final assertion
     * fails with "timed out".
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }

    @Test
    public void theCapitalTabShowsTheNetInflowsOfTheCloudServer() throws Exception {
        // the splash gets the cloud token (hashmac, then token with the HMAC digest)
        HsReqCloudTokenUtils.requestCloudToken();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !TextUtils.isEmpty(HsReqCloudTokenUtils.getCloudToken());
            }
        });

        // The extras name the stock by code plus exchange type; the stub is later queried under
        // the 000001.SZ form of the same stock.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class)
                .putExtra("stock_code", "000001").putExtra("code_type", "XSHE.ESA.M");
        StockDetailActivity activity = Robolectric.buildActivity(StockDetailActivity.class, intent).setup().get();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.info_container);
        // The first child of the info container is cast to the fund-flow view, so the page's
        // default tab content must be that view or the cast fails.
        FundFlowCircularView flow = (FundFlowCircularView) container.getChildAt(0);
        HistogramView histogram = null;
        // Scans every child and keeps the last HistogramView found; if there is none, histogram
        // stays null and the reflective read below fails.
        for (int i = 0; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            if (child instanceof HistogramView) {
                histogram = (HistogramView) child;
            }
        }
        // The private list is read once by reflection, so the wait only sees bars added to this
        // same list object.
        final List<HistogramView.ItemData> bars = ReflectionHelpers.getField(histogram, "mItemDatas");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return bars.size() == 4;
            }
        });

        // what the cloud stub answers for 000001.SZ: [inflow, outflow] of little, medium, large, super orders
        String reply = new OkHttpClient().newCall(new Request.Builder().url("http://localhost/cloud/quote/v1/fundflow")
                .post(new FormBody.Builder().add("access_token", HsReqCloudTokenUtils.getCloudToken())
                        .add("en_prod_code", "000001.SZ").add("get_type", "byorder").build()).build())
                .execute().body().string();
        JsonArray flows = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("fundflow").getAsJsonArray("000001.SZ");
        // the histogram: net super, large, medium, little in 万元
        for (int i = 0; i < 4; i++) {
            // Bar i uses stub entry 3 - i because the reply runs from little to super orders and
            // the histogram from super to little, so bar 0 uses entry 3. Each bar is inflow minus
            // outflow over 10000: inflow 50000 and outflow 20000 give 3.0, matched within 0.01.
            JsonArray pair = flows.get(3 - i).getAsJsonArray();
            assertEquals((pair.get(0).getAsDouble() - pair.get(1).getAsDouble()) / 10000.0, bars.get(i).mValue, 0.01);
        }
        assertEquals("净超大单", bars.get(0).mName);
    }
}
