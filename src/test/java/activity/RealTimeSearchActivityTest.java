/*
 * Runs the search flow from the P1 shell built by StartTest. It waits for the home title box to
 * show a word, taps it, and builds RealTimeSearchActivity from the exact intent the home started.
 * Results arrive asynchronously, so the test polls the main looper until the list shows them
 * before checking rows.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hs_home.R;
import com.wellebex.welcome.StartTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** News search from the P1 home's title: its five default words, then typing a word lists the news whose titles hold it. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeSearchActivityTest {

    @org.junit.After
    public void settle() throws Exception {
        com.wellebex.welcome.StartTest.settleReplies();
    }

    @Test
    public void typedWordListsTheMatchingNews() throws Exception {
        FragmentActivity home = StartTest.shell(1, R.id.main_home_btn).get();
        final TextView box = home.findViewById(R.id.home_search_tv);
        // The word appears asynchronously; waiting for it means the tap below carries the loaded
        // list in its intent.
        StartTest.waitFor(() -> "央行开展逆回购操作".equals(box.getText().toString()));
        box.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(5, ((List<?>) intent.getSerializableExtra("homeTitleList")).size());
        RealTimeSearchActivity a = Robolectric.buildActivity(RealTimeSearchActivity.class, intent).setup().get();
        EditText word = a.findViewById(R.id.home_search_tv);
        word.setText("债市");

        ListView list = a.findViewById(R.id.sreach_listView);
        // Polls up to 500 times with 20 ms sleeps, about 10 seconds, running queued main-thread
        // work each time so posted results reach the list.
        for (int i = 0; i < 500 && list.getChildCount() != 4; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(4, list.getChildCount());
        // getView with a null convertView builds a fresh row for position 0, so the title is read
        // from the adapter rather than from an on-screen child.
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.title);
        assertEquals("债市观察（1）", title.getText().toString());

        // a new word drops the last word's rows at once, and the list is told so (a word with no
        // hits then shows none)
        final boolean[] told = {false};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        word.setText("无此新闻");
        // Checked right after setText with no looper idling, so the notification has to happen
        // synchronously.
        assertTrue(told[0]);
        assertEquals(0, list.getAdapter().getCount());
    }
}
