/*
 * Adds three click event codes to the user action callback interface.
 */
package com.wellebex.vedio;

/**
 * 用户操作的回调
 */
public interface JZUserActionStandard extends JZUserAction {
    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;
    int ON_CLICK_START_WIFIDIALOG = 103;
}
