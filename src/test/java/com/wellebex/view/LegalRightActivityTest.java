/*
 * Logs a user in, opens the legal-rights screen and waits for its grid to fill with three columns.
 * It then follows the first column's tap to that column's document list and checks that the newest
 * document sits above the oldest. Last, it opens a Word document and reads its text. Each step
 * polls with Accounts.waitFor, because the server's replies arrive asynchronously. The login flag
 * is cleared after the test, so later tests in the process start logged out.
 */
package com.wellebex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.info.info_publish.view.OpenWordActivity;
import com.wellebex.login.Accounts;
import com.wellebex.mine.R;
import com.wellebex.welcome.StartTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The user's legal-rights columns and a column's documents (club server). */
@RunWith(RobolectricTestRunner.class)
public class LegalRightActivityTest {

    @After
    public void tearDown() {
        // The login flag is static and outlives the test in this process.
        Config.isLogined = false;
    }

    @Test
    public void theUsersColumnsAreShownAndAColumnListsItsDocumentsNewestFirst() throws Exception {
        // Storage writing is granted before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Accounts.logIn("13800000001", "abc123");
        LegalRightActivity rights = Robolectric.buildActivity(LegalRightActivity.class).setup().get();
        final RecyclerView grid = (RecyclerView) rights.findViewById(R.id.review_lright);
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getChildCount() == 3;
            }
        });
        assertEquals(3, grid.getChildCount());
        assertEquals("电子报", ((TextView) grid.getChildAt(0).findViewById(R.id.lright_title)).getText().toString());
        assertEquals("投资参考", ((TextView) grid.getChildAt(2).findViewById(R.id.lright_title)).getText().toString());

        // The tap only records the intent; the column screen is built from that intent below.
        grid.getChildAt(0).performClick();
        Intent column = shadowOf(rights).getNextStartedActivity();
        // The first column carries id 1.
        assertEquals(1, column.getIntExtra("id", -1));
        LegalRListActivity docs = Robolectric.buildActivity(LegalRListActivity.class, column).setup().get();
        final RecyclerView list = (RecyclerView) docs.findViewById(R.id.legalrlist_recyclerview);
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the oldest document, which shows the list has loaded.
                return Accounts.findText(list, "转载声明") != null;
            }
        });
        assertEquals("电子报", ((TextView) docs.findViewById(R.id.tv_title)).getText().toString());
        TextView newest = Accounts.findText(list, "2024年第二季度版面使用授权书");
        TextView oldest = Accounts.findText(list, "转载声明");
        assertNotNull(newest);
        // Comparing row tops checks the order on screen: a smaller top lies higher up, so the
        // newest document is listed first.
        assertEquals(true, Accounts.row(list, newest.getText().toString()).getTop()
                < Accounts.row(list, oldest.getText().toString()).getTop());

        // the Word document, fetched from the club server, shows its text
        final Activity word = StartTest.open(docs, Accounts.row(list, "转载声明"), OpenWordActivity.class);
        // The text fills in only once the document arrives, so the test waits for it before
        // asserting.
        Accounts.waitFor(() -> "转载声明".equals(((TextView) word.findViewById(R.id.word_text)).getText().toString()));
        assertEquals("转载声明", ((TextView) word.findViewById(R.id.word_text)).getText().toString());
    }
}
