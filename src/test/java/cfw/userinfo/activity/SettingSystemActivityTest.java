/*
 * Seeds a login uid and one saved self stock in preferences, then opens the settings screen. It
 * triggers the data reset and confirms it in the latest dialog. Finally it checks that the login
 * uid and the self-stock code list both read back empty.
 */
package cfw.userinfo.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.wellebex.config.Config;
import com.wellebex.mine.R;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.mystock.MystockUtils;
import com.wellebex.quote.utils.SaveStockUtils;
import com.wellebex.utils.HSSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 设置: resetting the system clears the saved self stocks and account before it reports success. */
@RunWith(RobolectricTestRunner.class)
public class SettingSystemActivityTest {

    @Test
    public void resetClearsTheSavedStocksAndAccount() {
        Application app = RuntimeEnvironment.getApplication();
        // This state is stored before the settings activity exists, so the reset has something to
        // remove.
        HSSharedPreferencesUtils.setParam("uid", "1001");
        Stock stock = new Stock();
        stock.setStockCode("600000");
        stock.setCodeType("XSHG.ESA.M");
        MystockUtils.saveMystockToPref(app, stock);

        SettingSystemActivity activity = Robolectric.setupActivity(SettingSystemActivity.class);
        activity.findViewById(R.id.TV_reset_data).performClick();
        // OK in the first dialog; the second one says the reset is done
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        // Both values are read back through the app's own helpers, so an empty string means the
        // stored value was removed or blanked.
        assertEquals("", Config.getLoginUid());
        assertEquals("", SaveStockUtils.getSelfStockCode(app));
    }
}
