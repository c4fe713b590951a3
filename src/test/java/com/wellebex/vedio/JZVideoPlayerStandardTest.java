/*
 * Checks the video player in three cases. Start plays the url given to setUp and makes the player
 * the current one. Back first leaves full screen and returns the player to its page. The video
 * screen fetches a video by its id and plays it. Each url is first registered with
 * ShadowMediaPlayer so the fake player can prepare it. All videos are released after each test.
 */
package com.wellebex.vedio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.cfbond.cfw.R;
import com.wellebex.winner.buss.NativeVideoGeneralActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class JZVideoPlayerStandardTest {

    @After
    public void release() {
        JZVideoPlayer.releaseAllVideos();
    }

    private static void playable(String url) {
        // Registers a 60-second clip with no preparation delay; ShadowMediaPlayer needs this info
        // for the url before it can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void startPlaysTheUrlOfSetUp() {
        String url = "https://video.news.example/vod/1002_hd.mp4";
        playable(url);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JZVideoPlayerStandard player = new JZVideoPlayerStandard(activity);
        activity.setContentView(player);
        player.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "投资课堂");

        player.startButton.performClick();
        // Idling the main looper runs the posted preparation and start, so the fake player reaches
        // STARTED.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DataSource.toDataSource(url), shadowOf(player.mediaPlayer).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.mediaPlayer).getState());
        // The clicked player becomes the one the manager holds as current.
        assertSame(player, JZVideoPlayerManager.getCurrentJzvd());
    }

    @Test
    public void backLeavesFullScreenFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        JZVideoPlayerStandard player = new JZVideoPlayerStandard(activity);
        // The player sits in a page of its own, so the test can see it return there after full
        // screen.
        page.addView(player);
        activity.setContentView(page);
        String url = "https://video.news.example/vod/1001_hd.mp4";
        playable(url);
        player.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "首席论市");
        player.startButton.performClick();

        // Full screen moves this same player view into the activity's content view instead of
        // making a copy.
        player.fullscreenButton.performClick();
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, player.currentScreen);
        assertSame(activity.findViewById(android.R.id.content), player.getParent());

        // The first back leaves full screen and returns true. The second finds nothing to undo and
        // returns false.
        assertTrue(JZVideoPlayer.backPress());
        assertSame(page, player.getParent());
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_NORMAL, player.currentScreen);
        assertFalse(JZVideoPlayer.backPress());
    }

    /**
     * The video screen fetches the video by its id and plays the last of its urls at once.
     */
    @Test
    public void theVideoScreenPlaysTheLastUrlOfTheVideo() throws InterruptedException {
        String hd = "https://video.news.example/vod/1001_hd.mp4";
        playable(hd);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeVideoGeneralActivity.class)
                .putExtra("video_id", "1001");
        NativeVideoGeneralActivity activity = Robolectric.buildActivity(NativeVideoGeneralActivity.class, intent).setup().get();
        JZVideoPlayerStandard player = activity.findViewById(R.id.video_play);

        // The video is fetched off the main thread, so the test sleeps and idles in turns, up to
        // 100 times at 100 ms, until the player has a media player.
        for (int i = 0; i < 100 && player.mediaPlayer == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle lets the start posted after preparation run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DataSource.toDataSource(hd), shadowOf(player.mediaPlayer).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.mediaPlayer).getState());
        // The title comes from the fetched video; the intent carries only the id.
        assertEquals("首席论市：下半年A股展望", player.titleTextView.getText().toString());
    }
}
