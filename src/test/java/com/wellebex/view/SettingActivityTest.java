/*
 * Walks one settings screen through three flows: choosing the large font on the font screen it
 * opens, clearing the cache through a confirm dialog, and checking for an update against the app
 * server. A 2048-byte file written into the cache directory first gives the cache label a known
 * start. Asynchronous results are awaited by polling with Accounts.waitFor, and each dialog is
 * read as ShadowDialog's latest one.
 */
package com.wellebex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.wellebex.login.Accounts;
import com.wellebex.mine.R;
import com.wellebex.utils.HSSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Font size, clearing the cache and the P0 update check (app server version/get). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Casts without checking, so the id must belong to a TextView on the settings screen.
     */
    static String text(SettingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theLargeFontIsKeptTheCacheClearedAndTheNewerVersionOffered() throws Exception {
        Accounts.enableClicks();
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 zero bytes read as 2048 / 1024 = 2.00KB, the value asserted below.
            out.write(new byte[2048]);
        }
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        final SettingActivity setting = controller.get();
        assertEquals("标准", text(setting, R.id.word_size));
        assertEquals("2.00KB", text(setting, R.id.cache_size));

        setting.findViewById(R.id.setting_font_layout).performClick();
        SettingFontActivity font = Robolectric.buildActivity(SettingFontActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        Accounts.enableClicks();
        font.findViewById(R.id.large_font).performClick();
        // The settings screen is not resumed here, so the font screen's click must update this
        // label straight away.
        assertEquals("大号", text(setting, R.id.word_size));
        assertEquals(1, HSSharedPreferencesUtils.getParam("font_sise_key", 0));

        Accounts.enableClicks();
        setting.findViewById(R.id.clear_cache_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "0B".equals(text(setting, R.id.cache_size));
            }
        });
        assertEquals("清理完成!", ShadowToast.getTextOfLatestToast());

        // the installed version is 1.0; the server offers 1.2.0
        Accounts.appToken();
        // The clear-cache dialog is still the latest, so the wait compares against it to notice
        // the update dialog appearing.
        final Dialog before = ShadowDialog.getLatestDialog();
        setting.findViewById(R.id.check_update_layout).performClick();
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != before;
            }
        });
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("版本：1.2.0", ((TextView) update.findViewById(R.id.version_update_dialog)).getText().toString());
        assertEquals("1.新增自选股云同步\n2.消息中心支持删除\n3.修复已知问题",
                ((TextView) update.findViewById(R.id.content_update_dialog)).getText().toString());
    }
}
