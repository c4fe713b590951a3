/*
 * Integer codes for user actions on the video player, numbered 0 to 7, from start clicks through
 * entering and leaving full screen.
 */
package com.wellebex.vedio;

/**
 * 用户操作的事件码（JZUserActionStandard 在此之上再加几种）
 */
public interface JZUserAction {

    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_START_ERROR = 1;
    int ON_CLICK_START_AUTO_COMPLETE = 2;
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_AUTO_COMPLETE = 5;
    int ON_ENTER_FULLSCREEN = 6;
    int ON_QUIT_FULLSCREEN = 7;
}
