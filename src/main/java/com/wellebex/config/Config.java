/*
 * Gives app-wide access to configuration key names, login state and user values. Most getters read
 * a saved value from HSSharedPreferencesUtils with a default: an empty string, -1, or the caller's
 * value. getProjectInt instead reads the bundled configuration in HsConfiguration, which must
 * already be loaded. The public static flags and font sizes are mutable fields shared by the whole
 * process and are not saved anywhere.
 */
package com.wellebex.config;

import com.wellebex.utils.HSSharedPreferencesUtils;

public class Config {
	/**
	 * Each constant is the text of a lookup key; getProjectInt passes KEY_PROJECT_INT to
	 * HsConfiguration.getConfigInt.
	 */
	public static final String KEY_F10_URL = "f10_url";
	public static final String KEY_UM_APPKEY = "um_appkey";
	public static final String KEY_UM_SECRET = "um_appsecret";
	public static final String KEY_WX_APP_KEY = "wx_appkey";
	public static final String KEY_WX_APP_secert = "wx_appsecert";
	public static final String KEY_QQ_APP_KEY = "qq_appkey";
	public static final String KEY_QQ_APP_secert = "qq_appsecert";
    public static final String KEY_WB_APP_URL = "wb_appurl";
    public static final String KEY_WB_APP_KEY = "wb_appkey";
    public static final String KEY_WB_APP_secert = "wb_appsecert";
    public static final String KEY_BUGFLY_APPID = "bugfly_appid";
	public static final String KEY_MY_STOCK_URLS = "my_stock_url";
	public static final String KEY_IS_OPEN_SPLASH = "is_open_splash";
	public static final String KEY_AES_KEY = "cfw_aes_key";
	public static final String KEY_PRIVATE_KEY = "cfw_private_key";
	public static final String KEY_TEST_STRING = "test_string";
	public static final String KEY_TEST_BOOLEAN = "test_boolean";
	public static final String KEY_TEST_INT = "test_int";
	public static final String KEY_MAIN_SCHEME = "main_scheme";
	/**
	 * Unlike its neighbours, the key text here is "1", so a lookup with this constant reads the
	 * entry named "1".
	 */
	public static final String KEY_NEED_HK_FRESH = "1";
	public static final String KEY_INTRODUCE_PAGES = "introducepages";
	public static final String KEY_HQ_TABLAYOUT = "hq_tablayout";
	public static final String KEY_HQ_HOME_INDEX_MORE = "hq_home_index_more";
	public static final String KEY_IS_SUPPORT_TRADE = "is_support_trade";
	/**
	 * Lookups with this constant read the is_splash_type entry, whatever the constant's name
	 * suggests.
	 */
	public static final String KEY_IS_SUPPORT_DOWONLOAD = "is_splash_type";
	public static final String KEY_IS_SUPPORT_UM = "is_support_um";
	public static final String KEY_IS_SUPPORT_OPEN_UMTD = "is_support_open_umtd";
	public static final String KEY_HQ_HEADVIEW_LAYOUT = "hq_headview_int";
	public static final String KEY_STOCK_URLS = "stock_urls";
	public static final String KEY_PROJECT_INT = "is_project_int";
	public static final String KEY_SHARE_DESCRIPTION = "share_description";
	public static final String KEY_MAIN_THEME_COLOR = "main_theme_color";
	public static final String KEY_NEED_CLOUD_TOKEN = "need_cloud_token";
	public static final String KEY_NEED_HS_TOKEN = "need_hs_token";
	public static final String KEY_CLOUD_SERVER_URL = "cloud_server_url";
	public static final String KEY_QUOTE_SERVER = "quote_server";
	public static final String KEY_QUOTE_APPKEY = "quote_appkey";
	public static final String KEY_QUOTE_APPSECERT = "quote_appsecert";
	public static final String KEY_UM_XIAOMI_APPKEY = "umxiaomitd_appkey";
	public static final String KEY_UM_XIAOMI_APPID = "umxmtd_appid";
	public static final String KEY_SECURITIES_COMPANY_APPKEY = "securities_company_appkey";
	public static final String KEY_SECURITIES_COMPANY_APPSECRET = "securities_company_appsecret";
	public static final String KEY_USA_BASE_URL = "usa_base_url";
	public static final String KEY_USA_CHINA_BASE_URL = "usa_china_base_url";
	public static final String KEY_STOCK_DETAIL_INFO_SORT = "stock_detail_info_sort";
	/**
	 * These flags live only in memory: they start false on every process start and any code may
	 * flip them.
	 */
	public static boolean isLogined = false;
	public static boolean isReLoadInfo = false;
	public static boolean isDigitalLoginBack = false;
	//特殊行情页获取搜索行情类型
	public static final String KEY_STOCK_SEARCH_TYPE = "stock_serach_type";
	//获取海外证券url
	public static final String KEY_FOREIGN_EXCHANGE_URL = "foreign_exchange_url";
	/**
	 * 获取当前登录的token
	 * 
	 * @return
	 */
	public static String getToken() {
		// The empty-string default sets the expected type, and the cast assumes the stored value
		// is a String.
		String token = (String) HSSharedPreferencesUtils.getParam("authorization_key", "");
		return token;
	} 
	/**
	 * 获取当前用户userId
	 * 
	 * @return
	 */
	public static String getLoginUid() {
		return (String) HSSharedPreferencesUtils
				.getParam("uid", "");
	}
	
	public static String getMobile() {
		return (String) HSSharedPreferencesUtils
				.getParam("mobile", "");
	}

	/**
	 * 获取项目类型
	 * 
	 * @return
	 */
	public static int getProjectInt() {
		// Throws NumberFormatException if is_project_int is missing or not a plain integer,
		// including when HsConfiguration.initConfig has not run yet.
		return HsConfiguration.getInstance().getConfigInt(KEY_PROJECT_INT);
	}

	/**
	 * 获取用户类型
	 * 
	 * @return
	 */
	public static int getUserType(){
		// The -1 default is boxed and cast back, so -1 is returned where getParam falls back to
		// the default.
		return (Integer) HSSharedPreferencesUtils.getParam("user_type", -1);
	}

	/**
	 * 字体大小
	 */
	public static int STANDARD_FONT_SIZE = 16;
	/**
	 * Not final, so any code can change these sizes for the rest of the process.
	 */
	public static int LARGE_FONT_SIZE = 18;



	/**
	 * 获取int型的键值对
	 *
	 * @param key 键名
	 * @param defaultValue 如果键名不存在，则返回该默认值
	 * @return
	 */
	public static int getIntValue(String key, int defaultValue) {
		// The result is cast to Integer and unboxed, so a stored value of another type throws
		// ClassCastException.
		return (Integer) HSSharedPreferencesUtils.getParam(key, defaultValue);
	}

}
