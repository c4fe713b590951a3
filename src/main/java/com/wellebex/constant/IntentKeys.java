/*
 * Shared names for Intent extras, so the screen that sends an extra and the screen that reads it
 * use the same key text; the last group is for a video detail page.
 */
package com.wellebex.constant;

public class IntentKeys {


	public final static String TITLE_NAME = "title_name";

	public final static String URL = "url";
	public final static String SHARE_TITLE = "share_title";
	public final static String SHARE_URL = "share_url";
	public final static String SHARE_IMAGE_URL = "share_image_url";
	public final static String IS_SHOW_SHARE_BUTTON = "is_show_share_button";
	public final static String IS_NEED_TITLE = "is_need_title";

	public final static String IS_ENGLISH = "is_english";

	//公共行情视频详情页会用到的字段
	public final static String VIDEO_ID = "video_id";
	public final static String VIDEO_MODEL = "video_model";
	public final static String VIDEO_SUMMARY = "video_summary";
	/**
	 * The key text is video_time, not published_time.
	 */
	public final static String PUBLISHED_TIME = "video_time";
}
