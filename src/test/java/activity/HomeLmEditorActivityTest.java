package activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import adapter.HomeLmEditorAdapter;

import com.example.hs_home.R;
import com.wellebex.utils.HSSharedPreferencesUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Column editing: removing a column and dragging another, saved as the home's column list. */
@RunWith(RobolectricTestRunner.class)
public class HomeLmEditorActivityTest {

    static String column(String id, String name) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"lmbs\":\"c" + id + "\",\"version\":\"1\",\"url\":\"\",\"isH5\":\"0\"}";
    }

    @Test
    public void removedAndDraggedColumnsAreSaved() {
        HSSharedPreferencesUtils.setParam("key_home_column_data", "{\"lmList\":[" + column("1", "精选") + "," + column("2", "快讯") + ","
                + column("3", "要闻") + "," + column("4", "债券") + "," + column("5", "基金") + "]}");
        HSSharedPreferencesUtils.setParam("key_home_column_choice_data", "{\"lmList\":[]}");
        HomeLmEditorActivity a = Robolectric.buildActivity(HomeLmEditorActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("要闻", ((TextView) list.getChildAt(3).findViewById(R.id.lm_title)).getText().toString());

        // rows 1 and 2 are the fixed 精选 and 快讯; the editable columns follow
        list.getChildAt(3).findViewById(R.id.lm_image_editor).performClick();   // 要闻 leaves
        ((HomeLmEditorAdapter) list.getAdapter()).onItemMove(3, 4);             // 债券 dragged below 基金
        a.findViewById(R.id.right_tv).performClick();

        String saved = (String) HSSharedPreferencesUtils.getParam("key_home_column_data", "");
        Matcher m = Pattern.compile("\"name\":\"([^\"]*)\"").matcher(saved);
        StringBuilder names = new StringBuilder();
        while (m.find()) {
            names.append(names.length() == 0 ? "" : ",").append(m.group(1));
        }
        assertEquals("精选,快讯,基金,债券", names.toString());
        assertEquals(true, ((String) HSSharedPreferencesUtils.getParam("key_home_column_choice_data", "")).contains("要闻"));
    }
}
