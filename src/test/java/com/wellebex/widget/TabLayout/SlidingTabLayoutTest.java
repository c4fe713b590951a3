/*
 * Checks that SlidingTabLayout follows its ViewPager and reports clicks on tabs. The tabs are
 * built from three SlidingModel titles made by models. A page change made in code moves the
 * current tab and turns the selected title _C8000B without calling the listener. Clicking a tab
 * moves the pager and reports onTabSelect, and clicking the current tab again reports
 * onTabReselect. events records those calls as text, so their order and number are checked with
 * one string comparison.
 */
package com.wellebex.widget.TabLayout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellebex.widget.R;
import com.wellebex.widget.TabLayout.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlidingTabLayoutTest {

    /**
     * Each entry is "select" or "reselect", then the position and the tab's title text, ended by
     * ';'.
     */
    private final StringBuilder events = new StringBuilder();

    @Test
    public void tabsFollowThePagerAndReportClicks() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        // The pager has a count of 3 and creates no pages, because only the page count matters to
        // the tabs.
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
        SlidingTabLayout tabs = new SlidingTabLayout(context);
        tabs.setViewPager(pager, models("A", "B", "C"));
        tabs.setOnTabSelectListener(listener);

        // The pager is moved from code, so the tabs must follow while events stays empty.
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getCurrentTab());
        int red = context.getResources().getColor(R.color._C8000B);
        assertEquals(red, tabs.getTitleView(2).getCurrentTextColor());
        assertEquals("", events.toString());

        // Tab 1 is not current, so the first click moves the pager and the tab to 1 and logs
        // "select". The second click, on the now-current tab, logs "reselect".
        tabs.getTitleView(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getCurrentTab());
        tabs.getTitleView(1).performClick();
        assertEquals("select 1 B;reselect 1 B;", events.toString());
    }

    private List<SlidingModel> models(String... titles) {
        List<SlidingModel> models = new ArrayList<>();
        for (String title : titles) {
            SlidingModel model = new SlidingModel();
            model.setText(title);
            models.add(model);
        }
        return models;
    }

    /**
     * Only the overloads that take a View append to events; the position-only ones do nothing. The
     * expected log therefore also shows that the layout calls the View overloads.
     */
    private final OnTabSelectListener listener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
        }

        @Override
        public void onTabSelect(int position, View v) {
            events.append("select ").append(position).append(' ').append(((android.widget.TextView) v).getText()).append(';');
        }

        @Override
        public void onTabReselect(int position) {
        }

        @Override
        public void onTabReselect(int position, View v) {
            events.append("reselect ").append(position).append(' ').append(((android.widget.TextView) v).getText()).append(';');
        }
    };
}
