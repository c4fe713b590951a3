package com.wellebex.winner.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.hs_home.R;
import com.wellebex.welcome.StartTest;
import com.wellebex.winner.buss.NativeVideoGeneralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The video tab of the P1 shell: the 精选 channel lists its catalog's videos, and a video opens to play with its detail. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Test
    public void channelListsItsVideosAndOneOpensWithItsDetail() throws Exception {
        FragmentActivity a = StartTest.shell(1, R.id.main_vedio_btn).get();

        RecyclerView list = null;
        for (int i = 0; i < 500 && (list == null || list.getAdapter().getItemCount() < 5); i++) {
            ShadowLooper.idleMainLooper();
            list = StartTest.tab(a, VideoFragment.class).findViewById(R.id.video_recycle);
            Thread.sleep(20);
        }
        assertEquals(5, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("首页视频1：财经早知道", ((TextView) list.getChildAt(0).findViewById(R.id.vedio_title)).getText().toString());

        list.getChildAt(0).findViewById(R.id.thumb).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals("3001", play.getStringExtra("video_id"));
        NativeVideoGeneralActivity v = Robolectric.buildActivity(NativeVideoGeneralActivity.class, play).setup().get();
        TextView title = null;
        for (int i = 0; i < 500 && (title == null || title.getText().length() == 0); i++) {
            ShadowLooper.idleMainLooper();
            title = v.findViewById(R.id.vedio_title);
            Thread.sleep(20);
        }
        assertEquals("首页视频1：财经早知道", title.getText().toString());
    }
}
