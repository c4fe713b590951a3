/*
 * Integer event IDs shared between modules; the news-live widget posts one as an EventAction's ID
 * and another as its data.
 */
package event;

/**
 * 模块间的事件ID声明
 */
public class EventId {
    public static final int SKIP_FALSH_VIEW = 0x00;//跳过闪屏页面进入主界面
    public static final int UPDATE_HOME_COLUMN = 0x01;//更新首页栏目===即侧滑动栏目是否树形展现
    public static final int STOP_HOME_MP3 = 0x02;//停止首页MP3播放========针对 当进入MP3界面时，首页的MP3栏目自动停止
    public static final int SPLASH_COPUY_ASSERT = 0x03;//copy资源文件给uimodule
}
