/*
 * Taps the IPO calendar picture in the 推荐 header and follows the started intent into
 * HomeDetailsActivity, checking its title and the URL its web view loads.
 */
package com.wellebex.info.home.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.wellebex.info.NewsScreens;
import com.wellebex.info.R;
import com.wellebex.info.home.HomeDetailsActivity;
import com.wellebex.webview.ZzbWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 新股日历: the picture in the 推荐 header opens the IPO calendar page. */
@RunWith(RobolectricTestRunner.class)
public class NewStockCalendarTest {

    @Test
    public void calendarPictureOpensTheCalendarPage() {
        FragmentActivity activity = NewsScreens.home();

        activity.findViewById(R.id.newstock_calendar).performClick();
        // Robolectric only records the intent and does not launch it, so the test builds the
        // details activity from it by hand.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // setup runs create, start and resume, so the title and web view are filled before they
        // are read.
        HomeDetailsActivity page = Robolectric.buildActivity(HomeDetailsActivity.class, opened).setup().get();

        assertEquals("新股日历", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        ZzbWebview web = page.findViewById(R.id.m_webview);
        assertEquals("https://h5.example/index.html#/new_shareIPO/claendar", shadowOf(web).getLastLoadedUrl());
    }
}
