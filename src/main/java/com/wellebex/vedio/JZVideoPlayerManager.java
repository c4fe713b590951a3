/*
 * Holds the active player in a static field; JZVideoPlayer sets it in startVideo and clears it in
 * releaseAllVideos.
 */
package com.wellebex.vedio;

/**
 * 记着当前在用的播放器（最后一个开始播放的），同一时间只有它在播
 */
public class JZVideoPlayerManager {

    private static JZVideoPlayer currentJzvd;

    public static JZVideoPlayer getCurrentJzvd() {
        return currentJzvd;
    }

    static void setCurrentJzvd(JZVideoPlayer jzvd) {
        currentJzvd = jzvd;
    }
}
