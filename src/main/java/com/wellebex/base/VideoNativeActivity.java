package com.wellebex.base;

/**
 * 原生视频播放页面的基类，页面结构与 HsAbstractActivity 相同（标题 + 内容），
 * 播放器的释放和返回键由子类处理。
 */
public abstract class VideoNativeActivity extends HsAbstractActivity {
}
