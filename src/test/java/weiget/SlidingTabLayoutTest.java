/*
 * Checks that clicking a tab in SlidingTabLayout moves the bound ViewPager to that tab's page and
 * reports a select. Clicking the tab of the page already shown reports a reselect instead. A
 * StringBuilder records the listener's calls as "kind position;" entries so the whole sequence is
 * checked in one assertion.
 */
package weiget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import listener.OnCfTabSelectListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlidingTabLayoutTest {

    @Test
    public void tabClickShowsItsPageAndIsReported() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        // Three pages, one per title passed to setViewPager, so tab index and page index match.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // The layout is built in code with no XML attributes and is never measured or drawn; only
        // clicks are exercised.
        SlidingTabLayout tabs = new SlidingTabLayout(context);
        tabs.setViewPager(pager, new String[]{"A", "B", "C"});
        final StringBuilder events = new StringBuilder();
        tabs.setOnTabSelectListener(new OnCfTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                events.append("reselect ").append(position).append(';');
            }

            @Override
            public void onTabSelect(int position) {
                events.append("select ").append(position).append(';');
            }
        });
        // The test relies on the layout's first child being the strip that holds one tab view per
        // title, in title order.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);

        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Moving the pager directly makes page 0 current, so the next click on tab 0 is a
        // reselect; the expected string shows that this direct change adds no event of its own.
        pager.setCurrentItem(0);
        strip.getChildAt(0).performClick();
        assertEquals("select 2;reselect 0;", events.toString());
    }
}
