/*
 * Holds fixed height ratios used to size parts of the keyboard.
 */
package com.wellebex.widget.HsKeyBoard;

public class SIZE {
    public static final float KEYBOARY_H = 0.391f;           // 键盘区域占整个数字键盘比例
    public static final float KEYBOARY_T_H = 0.053f;         // 标题区域占整个键盘比例
}
