/*
 * Checks that LazyViewPager asks LazyViewpagerAdapter.getItem for a page only when that page is
 * shown. It does so even with an offscreen limit that would let a plain ViewPager build all four
 * pages. Each getItem call is logged in created, and each object passed to setPrimaryItem is
 * logged in primary, so the test can read the shown page's text.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LazyViewPagerTest {

    @Test
    public void pageIsCreatedOnlyWhenItIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> created = new ArrayList<>();
        final List<Object> primary = new ArrayList<>();
        LazyViewPager pager = new LazyViewPager(activity);
        // With 4 pages, a limit of 3 reaches every page from any position, so any page missing
        // from created was held back by the lazy pager.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(new LazyViewpagerAdapter() {
            @Override
            public int getCount() {
                return 4;
            }

            @Override
            protected View getItem(ViewGroup container, int position) {
                created.add(position);
                TextView page = new TextView(container.getContext());
                page.setText("page " + position);
                return page;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // Like HomeViewAdapter: the shown page must be the real view.
                primary.add((View) object);
                super.setPrimaryItem(container, position, object);
            }
        });
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[0]", created.toString());

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1 lies between 0 and 2 but is still not built, and page 0 is not built a second
        // time.
        assertEquals("[0, 2]", created.toString());
        assertEquals("page 2", ((TextView) primary.get(primary.size() - 1)).getText().toString());
        assertEquals(2, pager.getCurrentItem());
    }
}
