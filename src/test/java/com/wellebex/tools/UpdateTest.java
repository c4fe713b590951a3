/*
 * Drives each app shell through its start-up version check and asserts on the update dialog it
 * shows: the offered version, whether a close control shows, and what tapping update does.
 * dialogOf waits for a dialog that is showing. installOf waits for the install intent, checks that
 * it carries a readable content uri, and maps that uri back to the file under external storage, so
 * a test can compare it with what was downloaded. In project 0 the shell writes the package itself
 * and starts the installer. In project 1 the tap only starts AppUpgradeService, which the test
 * then runs by hand with mounted storage.
 */
package com.wellebex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.cfbond.cfw.R;
import com.wellebex.cfw.service.AppUpgradeService;
import com.wellebex.config.Config;
import com.wellebex.welcome.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The version check of each shell against the stub, its optional and forced dialog, the download and the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Each test starts and ends with the same shared set-up and settling as StartTest's own tests.
     */
    @org.junit.Before
    public void acceptMedia() {
        com.wellebex.welcome.StartTest.acceptMedia();
    }

    @org.junit.After
    public void settle() throws Exception {
        com.wellebex.welcome.StartTest.settleReplies();
    }


    static Dialog dialogOf(Activity shell) throws Exception {
        // Waits until a dialog has been created and is showing, then returns that latest one.
        StartTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The package the installer is handed: a content uri of the app's FileProvider, readable by it (a file uri throws from Android 7.0). */
    static File installOf(Activity activity) throws Exception {
        // Peeks first, so the intent stays queued until it exists, then takes it off the queue.
        StartTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().startsWith("content://com.cfbond.cfw.fileprovider/external/"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Strips the /external/ prefix from the uri path and resolves the rest under external
        // storage; for example, a path of /external/latest.apk gives latest.apk in that folder.
        return new File(Environment.getExternalStorageDirectory(), install.getData().getPath().substring("/external/".length()));
    }

    /** P0: the app's 1.0 may update to the stub's 1.2.0; the download is installed. */
    @Test
    public void p0OptionalUpdateDownloadsAndInstalls() throws Exception {
        StartTest.token();
        // Grants storage writing and lets the app request package installs before the shell
        // starts, so this path can run through to the install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Activity shell = Robolectric.buildActivity(com.wellebex.winner.MainActivity.class).setup().get();
        Dialog dialog = dialogOf(shell);
        assertEquals("版本：1.2.0", ((TextView) dialog.findViewById(R.id.version_update_dialog)).getText().toString());
        // A visible close control is what marks this update as optional.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.close_update_dialog).getVisibility());
        dialog.findViewById(R.id.update_btn).performClick();
        // the package is written off the main thread: it fills while the main looper stands still
        File apk = new File(Environment.getExternalStorageDirectory(), "latest.apk");
        // Polls up to 500 times at 20 ms, about 10 seconds, until the file holds more than 100
        // bytes. The loop only sleeps the test thread, because the writer runs elsewhere.
        for (int i = 0; i < 500 && apk.length() <= 100; i++) {
            Thread.sleep(20);
        }
        assertTrue(apk.length() > 100);
        // The install intent must name that same downloaded file.
        assertEquals(apk, installOf(shell));
    }

    /** P0: below the stub's minimum version (1.0.0) the update is forced: no close button. */
    @Test
    public void p0ForcedUpdateHasNoClose() throws Exception {
        StartTest.token();
        // Edits the installed package info in place, so the shell reads version 0.8, which is
        // below the minimum of 1.0.0.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "0.8";
        Activity shell = Robolectric.buildActivity(com.wellebex.winner.MainActivity.class).setup().get();
        Dialog dialog = dialogOf(shell);
        // INVISIBLE rather than GONE: the control keeps its space but cannot be seen or tapped.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.close_update_dialog).getVisibility());
    }

    /** P1: the stub's 1.1 with ifc false is forced (the continue button stays covered); update downloads and installs. */
    @Test
    public void p1ForcedUpdateDownloadsAndInstalls() throws Exception {
        // Switches to project 1, whose shell is the cfw MainActivity; the next line confirms the
        // switch took hold.
        StartTest.setProject(1);
        assertEquals(1, Config.getProjectInt());
        Activity shell = Robolectric.buildActivity(com.wellebex.cfw.MainActivity.class).setup().get();
        Dialog dialog = dialogOf(shell);
        // The version text can fill in after the dialog first shows, so the test waits for it.
        StartTest.waitFor(() -> "1.1".equals(((TextView) dialog.findViewById(R.id.version_code)).getText().toString()));
        assertEquals("1.1", ((TextView) dialog.findViewById(R.id.version_code)).getText().toString());
        // The visible background over the continue button is what covers it.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.continue_use_btn_background).getVisibility());
        // the covered continue button can't be tapped; the close control shows
        View button = dialog.findViewById(R.id.continue_use_btn);
        // Taps the button's centre by sending down and up events through the decor view, as a
        // finger would, so the covering view gets the touch. A direct performClick would skip the
        // cover.
        int[] at = new int[2];
        button.getLocationInWindow(at);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            dialog.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action,
                    at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
        }
        // Still showing: the tap did not get past the forced update.
        assertTrue(dialog.isShowing());
        // A height above zero means the close button was laid out and shows.
        assertTrue(dialog.findViewById(R.id.close_update_dialog_button).getHeight() > 0);
        dialog.findViewById(R.id.update_btn).performClick();
        // The tap only queues a service start; nothing runs the service until the test builds it
        // below.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppUpgradeService.class.getName(), service.getComponent().getClassName());
        assertEquals("https://app.newsportal.example/cfw/app/latest.apk", service.getStringExtra("mDownloadUrl"));
        // Storage must read as mounted before the service runs, so it can write the package there.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Robolectric records started services without running them, so the test creates the
        // service and delivers one start command with start id 1.
        Robolectric.buildService(AppUpgradeService.class, service).create().startCommand(0, 1);
        // The file named by the install intent must hold more than 100 bytes, which shows the
        // download reached it.
        assertTrue(installOf(shell).length() > 100);
    }
}
