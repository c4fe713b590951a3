/*
 * Cycles an ImageView through frameRes, with each frame scheduling the next one from inside
 * nextFrame.
 */
package com.wellebex.base;

import android.widget.ImageView;

/**
 * 逐帧动画：创建后立即开始，每 duration 毫秒把 imageView 换成下一张图片，循环播放。
 * 帧切换通过 imageView.postDelayed 进行，View 离开窗口后不再执行。
 */
public class ImageAnimation {

    private final ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private int index;

    public ImageAnimation(ImageView imageView, int[] frameRes, int duration) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.duration = duration;
        nextFrame();
    }

    private void nextFrame() {
        imageView.setImageResource(frameRes[index]);
        // With three frames the shown index runs 0, 1, 2, 0, and so on. The constructor's call
        // shows frame 0 at once. An empty frameRes fails at the first setImageResource with an
        // index error.
        index = (index + 1) % frameRes.length;
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                nextFrame();
            }
        }, duration);
    }
}
