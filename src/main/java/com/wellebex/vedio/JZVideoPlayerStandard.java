/*
 * Adds a cover image, a title bar with a back button for full screen, and a loading spinner to the
 * base player, all from jz_layout_standard. These views are found after the base constructor
 * returns and are updated by extending onStateChanged, so their visibility follows every state or
 * screen change.
 */
package com.wellebex.vedio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cfbond.cfw.R;

/**
 * 带封面图、标题栏（全屏时有返回键）和加载圈的播放器
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {

    public ImageView thumbImageView;
    public TextView titleTextView;
    public ImageView backButton;
    public ProgressBar loadingProgressBar;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = findViewById(R.id.thumb);
        titleTextView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        loadingProgressBar = findViewById(R.id.loading);
        backButton.setOnClickListener(this);
        // The first refresh runs here, once the subclass views are assigned; onStateChanged reads
        // them, so it cannot run earlier.
        onStateChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // Called as setUp(url, screen) with no extra arguments, objects is empty and the title is
        // cleared.
        titleTextView.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // Delegates to the static backPress, which leaves whichever player is in full screen.
            backPress();
        } else {
            super.onClick(v);
        }
    }

    /**
     * 播放和暂停时显示画面，其余状态显示封面；标题栏只在不播放时显示
     */
    @Override
    protected void onStateChanged() {
        super.onStateChanged();
        // In PREPARING the cover stays visible together with the spinner, and the picture replaces
        // the cover only while playing or paused.
        boolean showingPicture = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE;
        thumbImageView.setVisibility(showingPicture ? GONE : VISIBLE);
        loadingProgressBar.setVisibility(currentState == CURRENT_STATE_PREPARING ? VISIBLE : GONE);
        // The title bar hides only while playing, so it comes back on pause; the back button
        // exists only in full screen.
        topContainer.setVisibility(currentState == CURRENT_STATE_PLAYING ? GONE : VISIBLE);
        backButton.setVisibility(currentScreen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : GONE);
    }
}
