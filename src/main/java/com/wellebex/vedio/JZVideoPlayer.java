/*
 * Plays one video URL with MediaPlayer and renders it on a TextureView created anew for each
 * playback, driving its controls from a small state machine. Clicks and MediaPlayer callbacks
 * change state through setState, which calls onStateChanged so subclasses can restyle their own
 * controls. startVideo first releases whichever player JZVideoPlayerManager holds and then
 * registers itself, so at most one player is active. Full screen moves this view itself into the
 * Activity's content view and back, and the saved SurfaceTexture keeps the picture alive across
 * that detach and reattach.
 */
package com.wellebex.vedio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cfbond.cfw.R;

import java.io.IOException;

/**
 * 视频播放器：MediaPlayer 播放，画面画在 TextureView 上。点开始按钮开始播放，播放中点画面暂停，
 * 再点开始按钮继续。同一时间只有一个播放器在播（JZVideoPlayerManager 记着它）。
 * 全屏时把播放器本身挪到页面的 content 上铺满，退出全屏时放回原处。
 */
public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener, TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * SCREEN_WINDOW_LIST makes onScrollReleaseAllVideos consider this player;
     * SCREEN_WINDOW_FULLSCREEN is set only by startWindowFullscreen.
     */
    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /**
     * currentState changes only through setState here, so every change also refreshes the
     * controls.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 3;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 4;
    public static final int CURRENT_STATE_ERROR = 5;

    /**
     * 所在页面：0 普通，1 列表，2 全屏
     */
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public int currentState = CURRENT_STATE_NORMAL;
    public String url;
    /**
     * Extra arguments from setUp; the standard subclass shows objects[0] as the title.
     */
    public Object[] objects;

    public ImageView startButton;
    public ViewGroup topContainer;
    public ImageView fullscreenButton;
    protected FrameLayout textureViewContainer;

    /**
     * Created in startVideo, released and set to null in release.
     */
    MediaPlayer mediaPlayer;
    private TextureView textureView;
    /**
     * 画面所在的 SurfaceTexture；全屏切换时 TextureView 离开又回到窗口，靠它接回原来的画面
     */
    private SurfaceTexture savedSurfaceTexture;
    /**
     * Decoded video size from onVideoSizeChanged; while it is 0 the TextureView simply fills its
     * container.
     */
    private int videoWidth, videoHeight;

    // 进入全屏前的位置
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalLayoutParams;
    /**
     * Restores NORMAL or LIST on exit, so list-scroll release applies again after leaving full
     * screen.
     */
    private int normalScreen;
    // 当前铺满页面的播放器
    private static JZVideoPlayer fullscreenPlayer;

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // inflate calls the abstract getLayoutId while this constructor runs, before subclass
        // fields are initialised, so it must return a constant; the layout must contain
        // surface_container, start, layout_top and fullscreen, since the listener calls below need
        // them.
        inflate(context, getLayoutId(), this);
        textureViewContainer = findViewById(R.id.surface_container);
        startButton = findViewById(R.id.start);
        topContainer = findViewById(R.id.layout_top);
        fullscreenButton = findViewById(R.id.fullscreen);
        textureViewContainer.setOnClickListener(this);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
    }

    public abstract int getLayoutId();

    /**
     * 设置视频地址和页面类型（0 普通，1 列表），objects[0] 是标题；回到未播放状态
     */
    public void setUp(String url, int screen, Object... objects) {
        // Calling setUp on the active player stops and frees it first, so a new url never plays
        // through the old MediaPlayer.
        if (JZVideoPlayerManager.getCurrentJzvd() == this) {
            releaseAllVideos();
        }
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        setState(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // PAUSE resumes the same MediaPlayer; NORMAL, AUTO_COMPLETE and ERROR start over
            // through startVideo; PLAYING and PREPARING ignore the click.
            if (currentState == CURRENT_STATE_PAUSE) {
                mediaPlayer.start();
                setState(CURRENT_STATE_PLAYING);
            } else if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PREPARING) {
                startVideo();
            }
        } else if (id == R.id.surface_container) {
            // Tapping the picture only pauses; resuming takes the start button, which becomes
            // visible again in PAUSE.
            if (currentState == CURRENT_STATE_PLAYING) {
                mediaPlayer.pause();
                setState(CURRENT_STATE_PAUSE);
            }
        } else if (id == R.id.fullscreen) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                quitWindowFullscreen();
            } else {
                startWindowFullscreen();
            }
        }
    }

    /**
     * 停掉正在播的播放器，从头准备 url，准备好就开始播
     */
    public void startVideo() {
        // If this player was active, it is released here too, leaving full screen first if needed,
        // so a restart after completion or error gets a fresh MediaPlayer and TextureView.
        releaseAllVideos();
        JZVideoPlayerManager.setCurrentJzvd(this);
        videoWidth = 0;
        videoHeight = 0;
        // 按视频宽高比缩放，在容器里居中
        textureView = new TextureView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int height = MeasureSpec.getSize(heightMeasureSpec);
                if (videoWidth > 0 && videoHeight > 0) {
                    // Fits the video inside the box: 1280x720 in 1080x1000 gives 1280*1000 >
                    // 1080*720, so height becomes 1080*720/1280 = 607 while width stays 1080, and
                    // Gravity.CENTER centres it.
                    if (videoWidth * height > width * videoHeight) {
                        height = width * videoHeight / videoWidth;
                    } else {
                        width = height * videoWidth / videoHeight;
                    }
                }
                setMeasuredDimension(width, height);
            }
        };
        textureView.setSurfaceTextureListener(this);
        // The TextureView's surface becomes available only after it is attached and laid out, so
        // it reaches mediaPlayer in onSurfaceTextureAvailable, after prepareAsync has been called.
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // PREPARING is set before setDataSource so that a synchronous failure there can replace it
        // with ERROR; network and decoding failures arrive later through onError.
        setState(CURRENT_STATE_PREPARING);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            setState(CURRENT_STATE_ERROR);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as preparation ends; there is no separate play step.
        mp.start();
        setState(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(CURRENT_STATE_AUTO_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(CURRENT_STATE_ERROR);
        // Returning true marks the error handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // Re-runs the custom onMeasure in startVideo with the new size.
        textureView.requestLayout();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture is kept and given to mediaPlayer as its Surface; a later availability
        // comes from reattaching after a full-screen move, and swapping the kept texture back in
        // continues the same picture.
        if (savedSurfaceTexture == null) {
            savedSurfaceTexture = surface;
            mediaPlayer.setSurface(new Surface(surface));
        } else {
            textureView.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * 播放中离开窗口（全屏切换）时留着 SurfaceTexture，由 release 释放
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false while a texture is kept tells TextureView not to free it, so it survives
        // detaching; release removes the view before freeing the texture, so this returns false
        // there too and release frees it itself.
        return savedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * 释放 MediaPlayer 和画面，回到未播放状态
     */
    void release() {
        if (mediaPlayer != null) {
            // The player is released before its texture so it is no longer rendering into it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            textureViewContainer.removeView(textureView);
            textureView = null;
        }
        if (savedSurfaceTexture != null) {
            savedSurfaceTexture.release();
            savedSurfaceTexture = null;
        }
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * Every state change goes through here so the controls are refreshed with it.
     */
    protected void setState(int state) {
        currentState = state;
        onStateChanged();
    }

    /**
     * 按状态和页面更新控件；子类在此之上更新自己的控件
     */
    protected void onStateChanged() {
        // The start button is hidden while PLAYING or PREPARING, shows the restart icon after
        // completion or error and the play icon otherwise; the screen is kept on only while
        // playing.
        startButton.setVisibility(currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PREPARING ? INVISIBLE : VISIBLE);
        startButton.setImageResource(currentState == CURRENT_STATE_AUTO_COMPLETE || currentState == CURRENT_STATE_ERROR
                ? R.drawable.jz_restart_normal : R.drawable.jz_play_normal);
        fullscreenButton.setImageResource(currentScreen == SCREEN_WINDOW_FULLSCREEN ? R.drawable.jz_shrink : R.drawable.jz_enlarge);
        setKeepScreenOn(currentState == CURRENT_STATE_PLAYING);
    }

    /**
     * 把播放器挪到页面的 content 上铺满，隐藏状态栏
     */
    public void startWindowFullscreen() {
        Activity activity = scanForActivity(getContext());
        // Parent, index and layout params are saved before removal so quitWindowFullscreen can put
        // the view back in the same slot with the same params.
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalLayoutParams = getLayoutParams();
        normalScreen = currentScreen;
        normalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Added last, it draws over the page's other content.
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        fullscreenPlayer = this;
        // Only the screen changed, so the controls are refreshed without touching currentState.
        onStateChanged();
    }

    private void quitWindowFullscreen() {
        scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ViewGroup) getParent()).removeView(this);
        // Needs a preceding startWindowFullscreen, which is where normalParent is set.
        normalParent.addView(this, normalIndex, normalLayoutParams);
        normalParent = null;
        // Clears the full-screen record only if it points at this player.
        if (fullscreenPlayer == this) {
            fullscreenPlayer = null;
        }
        currentScreen = normalScreen;
        onStateChanged();
    }

    private static Activity scanForActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found; if the chain ends at a context
        // that is not an Activity, the cast throws ClassCastException.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 未给定高度时按 16:9
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Without an exact height the player is 16:9, e.g. width 1080 gives height 1080*9/16 =
            // 607; an exact height, as in full screen, is kept.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 停掉并释放正在播的播放器（全屏的先退出全屏）
     */
    public static void releaseAllVideos() {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current != null) {
            // Full screen is left first so the view is back in its original parent and the window
            // flag is cleared before release.
            if (current.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                current.quitWindowFullscreen();
            }
            current.release();
            // Clearing the manager means later pause or scroll checks find no active player.
            JZVideoPlayerManager.setCurrentJzvd(null);
        }
    }

    /**
     * 返回键：正在全屏就退出全屏并返回 true（返回键已处理），否则返回 false
     */
    public static boolean backPress() {
        // Uses the full-screen record rather than the manager, since a player can enter full
        // screen before it ever starts playing.
        JZVideoPlayer current = fullscreenPlayer;
        if (current != null && current.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            current.quitWindowFullscreen();
            return true;
        }
        return false;
    }

    /**
     * 页面不可见时调用：正在播的暂停，回来后点开始按钮继续
     */
    public static void goOnPlayOnPause() {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        // Only PLAYING pauses; a player still PREPARING is left alone and starts when onPrepared
        // arrives.
        if (current != null && current.currentState == CURRENT_STATE_PLAYING) {
            current.mediaPlayer.pause();
            current.setState(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * 列表停止滚动时调用：列表里正在播的播放器所在的行已不在可见的
     * [firstVisibleItem, firstVisibleItem + visibleItemCount) 之内（或已被回收）时释放它
     */
    public static void onScrollReleaseAllVideos(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current == null || current.currentScreen != SCREEN_WINDOW_LIST) {
            return;
        }
        // findContainingItemView returns null when the player is not inside an attached row of
        // recyclerView.
        View row = recyclerView.findContainingItemView(current);
        int position = row == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(row);
        // Example: firstVisibleItem 3 and visibleItemCount 4 cover positions 3 to 6, so a player
        // in row 2 or row 7 is released.
        if (position == RecyclerView.NO_POSITION || position < firstVisibleItem || position >= firstVisibleItem + visibleItemCount) {
            releaseAllVideos();
        }
    }
}
