/*
 * Fully qualified activity class names, used with ComponentName to start screens by name without
 * referencing their classes.
 */
package com.wellebex.constant;

public class URIs {
	// 登录
	public final static String LOGIN_URI = "com.wellebex.login.LoginActivity";
	// 首页--》资讯
	public final static String INFO_DETAIL_URI = "com.wellebex.webview.DetailsActivity";
    // 首页--》资讯--首页行情
	public final static String HOME_INFO_DETAIL_URI = "com.wellebex.info.home.HomeDetailsActivity";
	/**
	 * LegalRListRvHolder sends "filename", "pdfurl" and "baseUrl" extras to this screen.
	 */
	public final static String OPEN_PDF_URI = "com.wellebex.info.info_publish.view.OpenPdfActivity";

	public final static String OPEN_WORD_URI = "com.wellebex.info.info_publish.view.OpenWordActivity";

	//TXT预览页面
	public final static String OPEN_TXT_URI="com.wellebex.view.OpenTxtActivity";
}
