package activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import adapter.HomeLmEditorAdapter;

import com.example.hs_home.R;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.welcome.StartTest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Column editing from the P1 home: the server's columns under their names, removing one and dragging another, saved as the home's column list. */
@RunWith(RobolectricTestRunner.class)
public class HomeLmEditorActivityTest {

    @org.junit.After
    public void settle() throws Exception {
        com.wellebex.welcome.StartTest.settleReplies();
    }

    static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.lm_title)).getText().toString();
    }

    @Test
    public void removedAndDraggedColumnsAreSaved() throws Exception {
        // the P1 home keeps the server's columns, and its editor button opens the editor
        FragmentActivity home = StartTest.shell(1, R.id.main_home_btn).get();
        StartTest.waitFor(() -> !"".equals(HSSharedPreferencesUtils.getParam("key_home_column_data", "")));
        HomeLmEditorActivity a = StartTest.open(home, home.findViewById(R.id.lm_editor), HomeLmEditorActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // rows 1 and 2 stand for the fixed 精选 and 快讯; the editable columns follow under their own names
        assertEquals("要闻", title(list, 3));
        assertEquals("视频", title(list, 4));
        assertEquals("债券", title(list, 5));

        list.getChildAt(3).findViewById(R.id.lm_image_editor).performClick();   // 要闻 leaves
        ((HomeLmEditorAdapter) list.getAdapter()).onItemMove(3, 4);             // 视频 dragged below 债券
        a.findViewById(R.id.right_tv).performClick();

        String saved = (String) HSSharedPreferencesUtils.getParam("key_home_column_data", "");
        Matcher m = Pattern.compile("\"name\":\"([^\"]*)\"").matcher(saved);
        StringBuilder names = new StringBuilder();
        while (m.find()) {
            names.append(names.length() == 0 ? "" : ",").append(m.group(1));
        }
        assertEquals("精选,快讯,债券,视频", names.toString());
        assertEquals(true, ((String) HSSharedPreferencesUtils.getParam("key_home_column_choice_data", "")).contains("要闻"));
    }
}
