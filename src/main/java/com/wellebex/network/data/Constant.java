/*
 * Holds shared network settings as static constants: root addresses for several services, of which
 * BASEURL is the default baseUrl of every BasePacket, a network error message, two negative error
 * codes and a default timeout value.
 */
package com.wellebex.network.data;

public class Constant {


    //基础url
    public static final String BASEURL = "http://app-server.example/api/";
    public static final String BASEURL_H5 = "http://app-server.example/h5/";
    public static final String BASEURL_TOKEN_GET = "http://app-server.example/token/";
    public static final String BASEURL_XINPI = "http://disclosure-server.example/";
    public static final String BASEURL_LOGIN_OR_REGISTER = "http://club-server.example/";

    public static final String NET_ERROR = "网络异常";
    public static final int CODE_TIME_OUT = -5000;
    public static final int CODE_RESPONSE_EMPTY = -5002;

    public static final long DEFAULT_TIMEOUT = 12;

    /*
    基金查询BASE_URL
     */
    public static final String FUND_SEARCH_BASEURL = "http://fund-server.example";



}
