/*
 * Holds the endpoint strings the app uses. Some are full URLs; others are relative paths with no
 * scheme, which callers combine with a base themselves. Only the constants built from BASE_URL are
 * joined here, and the rest are literal. Several values contain brace placeholders or end in '?',
 * '=' or '/', so the caller must complete them before making a request.
 */
package com.wellebex.packet;

public class Api {

    /**
     * Private, so other classes reach this host only through the constants derived from it or
     * written out in full.
     */
    private static final String BASE_URL = "https://app.portal.example/portal_app/";

    /**
     * BASE_URL already ends in portal_app/, so this resolves to
     * .../portal_app/portal_app/App.{lmbs}.action. The {lmbs} placeholder must be replaced before
     * use.
     */
    public final static String HOME_BASE_URL = BASE_URL + "portal_app/App.{lmbs}.action";
    /**
     * The entries from here to REPORT_QUERY are relative paths with no host.
     */
    public final static String BANNER_QUERY = "banner/query"; //banner
    public final static String START_AD_QUERY = "start/ad/query"; //启动广告
    public final static String EVERYDAY_QUERY = "news/query7x24"; //快讯
    public final static String RECOMMEND_QUERY = "news/queryRecommend"; //24资讯
    public final static String COMPANY_QUERY = "news/queryCompany"; //公司
    public final static String MARKET_QUERY = "news/queryMarket"; //市场
    public final static String MACROSCOPIC_QUERY = "news/queryMacrography"; //宏观
    public final static String ORGANIZATION_QUERY = "news/queryOrganization"; //机构
    public final static String REPORT_QUERY = "market/report/query"; //报告

    public final static String FUND_DETAILS_JINNIU = "http://funds.partner.example/link/fundDetail?secCode="; //基金详情(后面加基金代码)
    /**
     * Already carries its query string, so any extra parameter must start with '&'.
     */
    public final static String FUND_JINNIU_LIST = "http://funds.partner.example/link/fundlist?code=hs"; //基金列表

    //新PDF
    public static String PDF_BASE_URL = "http://files.journal.example/file/";
    /**
     * These bulletin paths end in '/', so a following segment is appended directly. PDF_BASE_URL
     * just above is the only non-final field here and may be reassigned at run time.
     */
    public final static String SHSTOCK_MARKET_QUERY = "new/data/bulletin/012001_all/"; //上交所市场
    public final static String SZSTOCK_MARKET_QUERY = "new/data/bulletin/012002_all/"; //深交所市场
    public final static String URGENT_NOTICE_QUERY = "new/data/bulletin/all_0199/"; //紧急通知
    public final static String FUND_XINPI_QUERY = "new/data/bulletin/all_01010509/"; //基金
    public final static String NEWS_NOTICE_QUERY = "new/data/bulletin/all_all/"; //新闻公告
    public final static String MY_NOTICE_QUERY = "csjgonggao/data/company/"; //我的公告

    //自选股相关
    public final static String DOWNLOAD_SELFSTOCK_QUERY = "optional/query";
    /**
     * These stock-list paths, NOTICE_QUERY among them, are relative and have no leading slash.
     */
    public final static String SELFSTOCKNEWS_QUERY = "optional/stock/news/query";
    public final static String NOTICE_QUERY = "optional/stock/announcement/query";
    public final static String RESEARCHREPORT_QUERY = "optional/stock/research/report/query";

    /**
     * Like the other BASE_URL-built entries below, each of these resolves to a path with
     * portal_app twice, e.g. .../portal_app/portal_app/App.getBottomIcon.action.
     */
    public final static String BOTTOM_ICON = BASE_URL + "portal_app/App.getBottomIcon.action";//底部图标
    public final static String TOP_NINEVIEW_ICON = BASE_URL + "portal_app/App.getTopIcon.action";//顶部九宫格图标
    public final static String TOP_BACKGROUND = BASE_URL + "portal_app/App.getTopBg.action";//顶部背景


    public final static String VIDEODATA_URL = BASE_URL + "portal_app/App.getVideo.action";//视频列表
    public final static String COLUMNDATA_URL = BASE_URL + "portal_app/App.getList.action";//栏目列表
    public final static String FINANCIAL_URL = BASE_URL + "portal_app/App.jz.action";//焦点页面
    public final static String YWJH_URL = BASE_URL + "portal_app/App.ywjh.action";
    public final static String MARKET_URL = BASE_URL + "portal_app/App.sc.action";//市场页面
    public final static String COMPANY_URL = BASE_URL + "portal_app/App.gs.action";//公司页面
    public final static String ADVERTISE_URL = BASE_URL + "portal_app/App.jdt.action";
    /**
     * HOME_AUDIO_MP3 and LISTEN_NEWS_URL below hold the same string.
     */
    public final static String HOME_AUDIO_MP3 = BASE_URL + "portal_app/App.getAudio.action";//首页音频

    public final static String ENGLISH_URL = BASE_URL + "portal_app/App.english.action";//英文新闻
    public final static String ART_URL = BASE_URL + "portal_app/App.ysp.action";
    public final static String LISTEN_NEWS_URL = BASE_URL + "portal_app/App.getAudio.action";//音频新闻

    /**
     * Written out in full, this URL has a single portal_app segment, unlike the entries built from
     * BASE_URL.
     */
    public final static String HOME_SPECIAL_URL = "https://app.portal.example/portal_app/App.app_zt.action"; //首页专题列表
    public final static String HOME_VIDEO_URL = "http://video.portal.example/APPkhdspym/jx/index.shtml"; //首页视频
    /**
     * The query string and the fragment after '#' are part of the constant itself.
     */
    public final static String HOME_NINE_FUND = "https://app1.h5.example/jjf10_index.html?s=000021&p=HSJY_1104&gc=0&u=lights#/jjf10/jjf10index";//基金入口
    public final static String HOME_NINE_INSURANCE = "http://insurance.portal.example/ranking?type=1";//保险入口
    /**
     * The three brace placeholders must be substituted by the caller before the URL is opened.
     */
    public final static String HOME_NINE_STOCK = "https://trade.broker.example?cnl=zgcfw&opStation={localAdressIp}-{macAddress}-{imei}"; //证券入口
    public final static String HOME_NINE_QUERY = "http://fi.portal.example/index.html"; //黄历入口
    public final static String HOME_NINE_DIAGNOSIS = "https://app1.h5.example/secudiagnosis_plus.html?s=000001&p=hsjy_1104&u=abc123";//证券诊断入口


    /**
     * Other constants are built from this base rather than repeating it.
     */
    public final static String USA_QUOTE_BASE = "http://10.26.210.29:8081/hczq_zhzx/";

    /**
     * Ends with an empty openid= parameter, so the value is appended directly.
     */
    public final static String USA_QUOTE_URL = USA_QUOTE_BASE + "price/us-market-list.html?prod=tzyjhtml5&chnl=tzyjzgzqb&user_impType=ios&openid="; //美股行情
    public final static String PingAn_URL = "https://user.portal.example/mobilegw/gateway"; //登录网关
    /**
     * Spelled out in full, this equals BASE_URL + "portal_app/App.newsList.action", with the same
     * doubled segment as the derived entries.
     */
    public final static String NEWSFLASSH_URL = "https://app.portal.example/portal_app/portal_app/App.newsList.action";//快讯
    public final static String NEWSLIVE_URL = BASE_URL + "portal_app/App.news.action";
    public final static String VERSION_UP = "https://app.portal.example/portal_app/portal_app/App.getVersion.action";//版本更新
    public final static String SPLASH_URL = "https://app.portal.example/portal_app/portal_app/App.startUp.action";//开机广告html


    public final static String FEEDBACK_URL = "https://app.portal.example/portal_app/portal_app/App.feedback.action";//用户意见反馈
    public final static String NEWSTOCK_CALENDAR_URL = "https://app2.h5.example/index.html#/new_shareIPO/claendar"; //新闻-新股日历
    /**
     * VEDIO_URL has one portal_app segment, so it names a different path from VIDEODATA_URL, which
     * is built from BASE_URL.
     */
    public final static String VEDIO_URL = "https://app.portal.example/portal_app/App.getVideo.action";//视频
    public final static String VEDIO_ENGLISH_DETAILS_URL = "https://app.portal.example/portal_app/App.getVideoDetail_english.action"; //英文视频
    public final static String VEDIO_DETAILS_URL = "https://app.portal.example/portal_app/App.getVideoDetail.action"; //中文视频


    public final static String SEARCH_TIP_URL = BASE_URL + "portal_app/App.searchDefault.action";//搜索--初始数据
    public final static String SEARCH_REALTIME_URL = BASE_URL + "portal_app/App.search.action";//搜索--实时获取
    /**
     * These appApi paths already contain '?mod=...', so extra parameters must be joined with '&'
     * rather than '?'.
     */
    public final static String LEGALRIGHT_LIST = "appApi/index.php?mod=rightsList"; //法律声明
    public final static String DIGITAL_NEWS_URL = "http://epaper.journal.example/dnis/acl.jsp";//电子报日期
    public final static String DIGITAL_NEWS_JUDGE_URL = "http://epaper.journal.example/dnis/client/app/m_index.jsp";//电子报期数判断

    // 注册登录相关
    public final static String SEND_SMS_QUERY = "appApi/index.php?mod=msgCode"; //发送短信验证码
    public final static String REGISTER_QUERY = "appApi/index.php?mod=register"; //用户注册
    public final static String LOGIN_QUERY = "appApi/index.php?mod=login"; //用户登录
    public final static String DELETED_NEWS_QUERY = "appApi/index.php?mod=notice&act=delete"; //删除新闻消息
    public final static String READ_UPDATE_QUERY = "appApi/index.php?mod=notice&act=update"; //更新阅读数
    /**
     * Unlike the appApi entries around them, this path and the next one carry no query string.
     */
    public final static String REQ_TOKEN_QUERY = "token/get"; //获取token
    public final static String TIMESTAMP_QUERY = "ts/get";  // 获取服务器时间戳
    public final static String UPLOAD_AVATAR_QUERY = "appApi/index.php?mod=member&act=avatar"; //头像
    public final static String MODIFY_USERDATA_QUERY = "appApi/index.php?mod=member&act=space"; //修改昵称和邮箱
    public final static String MODIFY_PWD_QUERY = "appApi/index.php?mod=member&act=password"; //修改密码
    public final static String FORGET_PWD_QUERY = "appApi/index.php?mod=forgetpwd"; //忘记密码，重置密码
    public final static String GET_NEWS_COUNT_QUERY = "appApi/index.php?mod=notice&act=index"; //已读未读信息
    public final static String GET_NEWS_QUERY = "appApi/index.php?mod=notice&act=list"; //消息新闻
    public final static String USER_LEGALRIGHT_QUERY = "appApi/index.php?mod=rights"; //法律条款
    public final static String DIGITAL_LOGIN = "appApi/index.php?mod=epaper&act=index"; //电子报登录


    // 热门搜索
    public final static String HOT_SEARCH_QUERY = "hotSearch/queryHotSearch"; //热门搜索点击量
    public final static String INFOMATION_SEARCH_QUERY = "news/searchNews";  // 资讯搜索
    public final static String TODA_STAR_QUERY = "news/savePraise"; // 点赞
    public final static String COLLECT_QUERY = "collect/query"; // 收藏
    public final static String DELETE_QUERY = "collect/delete"; // 删除收藏
    public final static String USERFEEDBACK_QUERY = "feedback/save"; // 用户反馈
    public final static String CHECK_UPDATE_QUERY = "version/get"; // 检查更新
    public final static String COUNT_SHARE_QUERY = "news/saveShare"; // 分享统计
    /**
     * These page URLs end in '?', so callers append only name=value pairs.
     */
    public final static String STOCKLIST_ITEM_DETAILS_URL = "http://h5.journal.example/news-h5/news_detail.html?"; //分享详情
    public final static String SPECIAL_DETAILS_URL = "http://h5.journal.example/news-h5/topic.html?"; //专题详情
    public static final String ZZB_STOCK_URLS = "http://h5.journal.example/news-h5/news_list.html?"; //股票关联新闻列表
    public static final String STOCK_MORELIST_URL = "http://h5.journal.example/news-h5/news_list_more.html?"; //股票关联市场新闻列表
    /**
     * MORE_SPECIAL_URL has no trailing '?', unlike the four entries before it.
     */
    public final static String MORE_SPECIAL_URL = "http://h5.journal.example/news-h5/topic_list.html"; //专题列表-更多专题

}
