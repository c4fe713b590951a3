/*
 * Opens bulletins from the 最新公告 list in the viewer chosen by their file type, and waits for each
 * viewer to show the fetched content. Write permission to external storage is granted first, since
 * the second test shows the txt viewer using a folder there. The two static helpers are shared
 * with MyNoticeFragmentTest.
 */
package com.wellebex.info.info_publish.view;

import static com.wellebex.info.NewsScreens.await;
import static com.wellebex.info.NewsScreens.items;
import static com.wellebex.info.NewsScreens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellebex.info.NewsScreens;
import com.wellebex.info.R;
import com.wellebex.view.OpenTxtActivity;
import com.wellebex.welcome.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A bulletin row opens its document, fetched from the file server, in the viewer for its type. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementDocumentsTest {

    @Test
    public void pdfTxtAndWordBulletinsOpenInTheirViewers() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity activity = NewsScreens.infoPublish();
        final RecyclerView list = activity.findViewById(R.id.recycler_view_newsnotice);
        // The list must hold its first page of 5 before rows can be found by title.
        await("bulletins", () -> items(list, 0) == 5);

        final Activity pdf = open(activity, list, "浦发银行：关于召开2023年年度股东大会的通知", OpenPdfActivity.class);
        // The page counter reads 1/2 once the downloaded PDF has been opened at its first of two
        // pages.
        await("pdf pages", () -> "1/2".equals(text(pdf, R.id.bottom_title)));

        final Activity txt = open(activity, list, "平安银行：董事会决议公告", OpenTxtActivity.class);
        // The txt viewer shows the title line first, then the body.
        await("txt", () -> text(txt, R.id.txt_text).startsWith("平安银行：董事会决议公告\n公告正文"));

        final Activity word = open(activity, list, "中国平安：关于回购股份的进展公告", OpenWordActivity.class);
        await("word", () -> text(word, R.id.word_text).equals(
                "中国平安：关于回购股份的进展公告\n本公司及董事会全体成员保证信息披露的内容真实、准确、完整。"));
    }

    @Test
    public void aTxtWithoutAnAddressStopsLoadingOnceTheCacheFolderExists() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a document viewed before has left the folder behind
        new File(Environment.getExternalStorageDirectory(), "txts").mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenTxtActivity.class).putExtra("baseUrl", "http://files.example/");
        Activity txt = Robolectric.buildActivity(OpenTxtActivity.class, intent).setup().get();
        // With the txts folder present and no address, the spinner must already be hidden once
        // setup ends.
        assertEquals(View.GONE, txt.findViewById(R.id.load_progressbar).getVisibility());
    }

    /**
     * Clicks the row showing title and returns the viewer activity started from it; StartTest.open
     * does the work.
     */
    static Activity open(FragmentActivity host, RecyclerView list, String title, Class<? extends Activity> viewer) {
        return StartTest.open(host, row(list, title), viewer);
    }

    /**
     * Reads a TextView's text as a String, for use in awaits.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
