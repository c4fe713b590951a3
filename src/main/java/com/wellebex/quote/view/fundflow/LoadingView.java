/*
 * Animates a centred grey loading label through a Handler on the main looper. A Runnable that
 * posts itself again rewrites the label every 500 ms. The attach and detach callbacks restart or
 * cancel that Runnable. hideLoadingView() sets a flag, drops the Runnable and sends a message
 * whose handling hides the view, and the flag stops a later attach from restarting the animation.
 */
package com.wellebex.quote.view.fundflow;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows an animated "加载中" text centred in a full-size vertical layout. The animation starts on
 * construction, pauses while detached from a window and stops through hideLoadingView().
 */
public class LoadingView extends LinearLayout{
    private TextView loading;
    private int count = 0;
    private String[] points = new String[]{".", "..", "..."};
    private volatile boolean hidden = false;

    /**
     * Any message reaching this handler sets the view to GONE, whatever its what value; in this
     * class only hideLoadingView() sends one.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(final Message msg) {
            setVisibility(GONE);
        }
    };

    // Cycles the trailing dots every 500 ms while attached, until hideLoadingView() is called
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // count indexes the dots array: with count 2 the label gets three dots, count becomes
            // 3 and the next line resets it to 0, so the index stays within 0 to 2.
            loading.setText("加载中" + points[(count++) % points.length]);
            if(count >= points.length)
                count = 0;
            handler.postDelayed(runnable, 500);
        }
    };


    public LoadingView(Context context) {
        super(context, null);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);

        loading = new TextView(getContext());
        loading.setText("加载中...");
        loading.setTextColor(Color.parseColor("#666666"));
        loading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        loading.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(loading);

        handler.post(runnable);
    }

    public void resetLayoutParams(int height){
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);
        // The same params object goes to the layout and the label, so the label spans the full
        // width at the given height and the gravity set next centres its text there.
        loading.setLayoutParams(layoutParams);
        loading.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!hidden) {
            // Removing before posting keeps at most one pending Runnable, so repeated attaches do
            // not speed up the cycle.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    public void hideLoadingView(){
        hidden = true;
        handler.removeCallbacks(runnable);
        // Hiding goes through the main-looper handler, so a call from any thread changes
        // visibility on the UI thread; the volatile flag is then seen by onAttachedToWindow.
        handler.sendEmptyMessage(0);
    }
}
