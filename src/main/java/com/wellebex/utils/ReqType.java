package com.wellebex.utils;

/**
 * 描述：请求参数
 */
public enum ReqType {
    /*广告*/
    BANNER,
    /*速览*/
    QUICKINFO,
    /*推荐*/
    RECOMMEND,
    /*快讯列表*/
    QUICKINFO_LIST,
    /*快讯关注*/
    QUICKINFO_TO_STAR,
    /*资讯商品列表*/
    MARKEET_LIST,
    /*公司*/
    COMPANY_LIST,
    /*机构*/
    ORGANIZATION_LIST,
    /*宏观*/
    MACROSCOPIC_LIST,
    /*检测版本更新*/
    CHECK_UPDATE,
    /*热门搜索*/
    HOT_SEARCH_LIST,
    /*综合搜索*/
    ZH_SEARCH_INFO,
    /*收藏*/
    COLLECT_LIST,
    /*取消收藏*/
    DELETED_COLLECT,
    /*user中feed流推荐列表*/
    USERFEED,
    /*我的自选政策*/
    ZXG_NEWS_LIST,
    /*我的自选公告*/
    ZXG_NOTICE_LIES,
    /*我的自选研报*/
    ZXG_YANBAO_LIST
}
