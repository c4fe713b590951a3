/*
 * Builds the landscape K-line activity under Robolectric with the extras the detail page's day tab
 * would pass, polls until the chart's private model holds its bars, and checks one loaded close.
 * It then walks the settings dialog: it opens it, shows the first tab, steps the first
 * moving-average spinner from 5 to 6 and confirms. The final checks follow the value from the
 * preference store into the model's static period table and on to a redraw of the chart, so each
 * stage of that path is pinned.
 */
package com.wellebex.quote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.wellebex.quote.R;
import com.wellebex.quote.utils.QuoteSharedPreferencesUtil;
import com.wellebex.quote.view.kline.KlineViewModel;
import com.wellebex.quote.view.kline.LandKlineWidget;
import com.wellebex.quote.view.kline.QwKlineView;
import com.wellebex.quote.view.kline.setting.KLineSetView;
import com.wellebex.quote.view.kline.setting.NumberSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** The landscape chart opened from the detail page on 日K, and its K-line index settings. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailLandActivityTest {

    @Test
    public void theLandscapeDayKlineTakesANewMaPeriodFromTheSettings() throws Exception {
        // Runs before the activity is built, using the helper of the detail-page test whose other
        // helpers this class also borrows.
        StockDetailActivityTest.quoteSessionUp();
        // as StockDetailView opens it from the day K-line tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailLandActivity.class)
                .putExtra("stock_code", "600519").putExtra("code_type", "XSHG.ESA.M").putExtra("landType", 2);
        final StockDetailLandActivity activity = Robolectric.buildActivity(StockDetailLandActivity.class, intent).setup().get();
        final LandKlineWidget widget = StockDetailActivityTest.find(
                activity.findViewById(R.id.stock_detail_container), LandKlineWidget.class);
        final QwKlineView chart = widget.getmKlineView();
        // mModel is read by reflection and may still be null, or hold no bars, until the reply
        // lands, so each poll checks both.
        StockDetailActivityTest.await(new Callable<Boolean>() {
            public Boolean call() {
                KlineViewModel model = ReflectionHelpers.getField(chart, "mModel");
                return model != null && model.getStockDatas() != null;
            }
        });
        KlineViewModel model = ReflectionHelpers.getField(chart, "mModel");
        // The window has 60 bars, and index 58 is the bar before the last. It is compared with the
        // helper's close at offset 1 times 1000, to within 1e-6.
        assertEquals(60, model.getStockDatas().size());
        assertEquals(StockDetailActivityTest.close(StockDetailActivityTest.security("600519", "XSHG.ESA.M"), 1) * 1000,
                model.getStockDatas().get(58).getClosePrice(), 1e-6);

        // 设置 → 均线: MA1 5 → 6, 确定
        widget.findViewById(R.id.setting_btn).performClick();
        // The click on setting_btn must have shown a dialog, and the latest one Robolectric
        // recorded is taken as that dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The settings view is searched inside the dialog's own decor view, not the activity's,
        // since the dialog has its own window.
        KLineSetView setView = StockDetailActivityTest.find(dialog.getWindow().getDecorView(), KLineSetView.class);
        ((com.wellebex.widget.TabLayout.SlidingTabLayout) setView.findViewById(R.id.setting_sliding))
                .getTitleView(0).performClick();
        // The click on title 0 selects the moving-average page, where spinner 0 is MA1.
        NumberSpinner ma1 = setView.getSpinnerList().get(0);
        // The value must start at 5, the same default the preference read below falls back to, so
        // one add step gives 6.
        assertEquals(5, ma1.getValue());
        ma1.findViewById(R.id.number_spinner_add).performClick();
        // Clearing the flag here means the check at the end sees only a redraw caused by the
        // submit.
        shadowOf(chart).clearWasInvalidated();
        dialog.findViewById(R.id.submit_setting).performClick();

        // stored, taken by the chart's moving averages, and redrawn
        assertEquals(6, QuoteSharedPreferencesUtil.get(activity, "kline_set_ma1", 5));
        assertEquals(6, KlineViewModel.MA_PARAM[0]);
        assertTrue(shadowOf(chart).wasInvalidated());
        // Confirming also closes the dialog.
        assertTrue(!dialog.isShowing());
    }
}
