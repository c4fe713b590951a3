/*
 * Plain holder for the quote server address, gateway key pair and user credentials; fields are
 * written only through the nested Builder and read through getters.
 */
package com.wellebex.quote.base;

/**
 * @desc 行情连接配置
 */
public class QuoteSetting {
    /**
     * Unset fields keep Java defaults, null strings and port 0, since build performs no
     * validation.
     */
    private String ip;
    private int port;
    private String appKey;
    private String appSecret;
    private String userName;
    private String userPassword;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    /**
     * <p>
     * 1，配置基础ipPort,调用new QuoteSetting.Builder().Ip("203.0.113.10").port(18889)
     * <p>
     * 2，配置api网关的appKey,new QuoteSetting.Builder().appKey("YOUR_APP_KEY").appSecret("YOUR_APP_SECRET")
     * <p>
     * 3，配置user信息属性,由于内部升级认证机制，请求行情之前的用户信息属性,系统的QID用户，请联系相关
     * 产品和运维同事进行用户信息属性的配置，普通用户通过相关http接口进进行用户认证后，行情就不必机需调用该配置即可
     * .new QuoteSetting.Builder().userName("YOUR_USER_NAME").userPassword("YOUR_PASSWORD")
     * <p>
     * 也可以链式创建
     * QuoteSetting setting = new QuoteSetting.Builder().Ip("203.0.113.10").port(18889)
     *      .appKey("YOUR_APP_KEY").appSecret("YOUR_APP_SECRET")
     *      .userName("YOUR_USER_NAME").userPassword("YOUR_PASSWORD")
     *      .build();
     *
     */
    public static class Builder {
        /**
         * The builder owns a single instance from construction, and every setter writes straight
         * into it.
         */
        private QuoteSetting setting = new QuoteSetting();

        /**
         * Each setter returns this so calls chain, and a later call for the same field overwrites
         * the earlier value.
         */
        public Builder Ip(String ip) {
            setting.ip = ip;
            return this;
        }

        public Builder port(int port) {
            setting.port = port;
            return this;
        }

        public Builder appKey(String appKey) {
            setting.appKey = appKey;
            return this;
        }

        public Builder appSecret(String appSecret) {
            setting.appSecret = appSecret;
            return this;
        }

        public Builder userPassword(String userPassword) {
            setting.userPassword = userPassword;
            return this;
        }

        public Builder userName(String userName) {
            setting.userName = userName;
            return this;
        }

        /**
         * Returns that same instance rather than a copy, so calling a setter after build changes
         * the returned setting, and calling build twice yields one shared object.
         */
        public QuoteSetting build() {
            return setting;
        }

    }


}
