package activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hs_home.R;

import java.util.ArrayList;

import modle.SreachItemModle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** News search: typing a word lists the news whose titles hold it. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeSearchActivityTest {

    @Test
    public void typedWordListsTheMatchingNews() throws Exception {
        // the home's search box hands over its default words
        ArrayList<SreachItemModle> hot = new ArrayList<>();
        SreachItemModle word = new SreachItemModle();
        word.setTitle("央行开展逆回购操作");
        hot.add(word);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeSearchActivity.class).putExtra("homeTitleList", hot);
        RealTimeSearchActivity a = Robolectric.buildActivity(RealTimeSearchActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.home_search_tv)).setText("债市");

        ListView list = a.findViewById(R.id.sreach_listView);
        for (int i = 0; i < 500 && list.getAdapter().getCount() != 4; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(4, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.title);
        assertEquals("债市观察（1）", title.getText().toString());
    }
}
