/*
 * Builds a PageFrameLayout in a bare FragmentActivity from the page names in the introducepages
 * setting. Each name is looked up as an app mipmap, and the layout gets those ids plus the on and
 * off dot pictures. Moving the pager then shows the highlighted dot moving with it.
 */
package com.wellebex.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cfbond.cfw.R;
import com.wellebex.config.HsConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The intro pages of the setting introducepages, with one dot per page that follows the shown page. */
@RunWith(RobolectricTestRunner.class)
public class PageFrameLayoutTest {

    static int dot(LinearLayout dots, int i) {
        // Robolectric records the resource id a drawable was loaded from, which tells dot_on from
        // dot_off.
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void dotsFollowTheConfiguredPages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // split takes a regex, so the bar separator is escaped.
        String[] names = HsConfiguration.getInstance().getConfig("introducepages").split("\\|");
        int[] pages = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // getIdentifier returns 0 for a name with no such mipmap rather than throwing.
            pages[i] = activity.getResources().getIdentifier(names[i], "mipmap", activity.getPackageName());
        }
        PageFrameLayout layout = new PageFrameLayout(activity);
        layout.setActivity(activity);
        layout.setUpViews(pages, R.mipmap.dot_on, R.mipmap.dot_off);

        ViewPager pager = (ViewPager) layout.findViewById(R.id.page_view_pager);
        LinearLayout dots = (LinearLayout) layout.findViewById(R.id.page_dot_layout);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals(R.mipmap.dot_on, dot(dots, 0));
        assertEquals(R.mipmap.dot_off, dot(dots, 2));

        pager.setCurrentItem(2);
        assertEquals(R.mipmap.dot_off, dot(dots, 0));
        assertEquals(R.mipmap.dot_on, dot(dots, 2));
    }
}
