/*
 * Builds a list video player in code from a VideoView, with a cover image, a title and a play
 * button stacked over it. Two static fields are shared by every instance. playingPlayer is kept by
 * start and reset pointing at the one player in use, and the display type is read whenever the
 * video surface is measured. setUp loads a new address and returns to the cover, and start hides
 * the overlays and plays, resetting any other player first. reset is reached from setUp,
 * completion and detach; it stops playback and shows the overlays again.
 */
package weiget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * 列表里的小视频播放器：未播放时显示封面图、标题和播放按钮，点播放按钮开始播放，
 * 播放中点画面暂停/继续，播完回到封面。同一时间只有一个播放器在播。
 */
public class HSVideoPlayer extends FrameLayout {

    /**
     * 画面的显示方式：0 保持视频宽高比居中，1 拉伸铺满播放器
     */
    private static int videoImageDisplayType = 0;

    /**
     * 正在播放的那个播放器
     */
    private static HSVideoPlayer playingPlayer;

    /**
     * 封面图
     */
    public ImageView thumbImageView;

    /**
     * 在列表中的位置，由调用方设置
     */
    public int positionInList = -1;

    private VideoView videoView;
    private ImageView startButton;
    private TextView titleView;
    private String url;

    public HSVideoPlayer(Context context) {
        this(context, null);
    }

    public HSVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Type 1 takes whatever size the parent's specs give, which with the MATCH_PARENT
                // params below is the whole player, so the picture is stretched. Otherwise
                // VideoView's own measuring keeps the video's aspect ratio, and Gravity.CENTER
                // centres it.
                if (videoImageDisplayType == 1) {
                    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        };
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Added after the VideoView so it draws on top and hides the video surface until start
        // sets it GONE.
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(20, 10, 20, 10);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    startButton.setVisibility(VISIBLE);
                } else if (playingPlayer != HSVideoPlayer.this) {
                    start();
                } else {
                    videoView.start();
                    startButton.setVisibility(GONE);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                reset();
            }
        });
    }

    /**
     * Static, so the choice applies to every player and takes effect the next time each one is
     * measured.
     */
    public static void setVideoImageDisplayType(int type) {
        videoImageDisplayType = type;
    }

    /**
     * 设置视频地址和标题（objects[0]），回到未播放状态。screen 是调用方所处的页面（0 普通，1 列表），
     * 两者播放方式相同。
     */
    public void setUp(String url, int screen, Object... objects) {
        reset();
        this.url = url;
        titleView.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : null);
    }

    private void start() {
        if (url == null) {
            return;
        }
        // The previous player is reset before this one claims playingPlayer, because reset only
        // clears playingPlayer while it still points at the player being reset.
        if (playingPlayer != null && playingPlayer != this) {
            playingPlayer.reset();
        }
        playingPlayer = this;
        thumbImageView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        startButton.setVisibility(GONE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    private void reset() {
        videoView.stopPlayback();
        thumbImageView.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        // Only the current player clears the shared reference. Resetting an idle player, as setUp
        // does for a reused row, leaves another player's playback tracked.
        if (playingPlayer == this) {
            playingPlayer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 未给定高度时按 16:9
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // For example, width 1080 with a height that is not EXACTLY gives 1080 * 9 / 16 = 607
            // px, because integer division drops the .5.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 滑出屏幕或页面关闭就停止播放
        reset();
        super.onDetachedFromWindow();
    }
}
