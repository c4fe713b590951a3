/*
 * Opens the home screen's seventh pager page and checks that its web view loads the video
 * channel's page.
 */
package com.wellebex.info.home.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.wellebex.info.NewsScreens;
import com.wellebex.info.R;
import com.wellebex.webview.ZzbWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 视频: the tab shows the video channel's page in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Test
    public void videoTabLoadsTheChannelPage() {
        FragmentActivity activity = NewsScreens.home();
        ((ViewPager) activity.findViewById(R.id.home_viewPager)).setCurrentItem(6);
        // Idling lets the page's view build and start its load before the URL is read.
        NewsScreens.idle();

        ZzbWebview web = activity.findViewById(R.id.video_web);
        assertEquals("http://video.news.example/APPkhdspym/jx/index.shtml", shadowOf(web).getLastLoadedUrl());
    }
}
