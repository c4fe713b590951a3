/*
 * Mirrors an update-check response: an error code and message at the top level, plus a nested Data
 * object with a version text, a URL, an update mode and a change log. error_no and error_info keep
 * the same names as the JSON keys NetExecutor reads from responses.
 */
package com.wellebex.modle;

public class CheckUpdateBean {

    /**
     * Kept as a String, so a code such as "999" is compared as text, as NetExecutor does.
     */
    private String error_no;
    private String error_info;
    private Data data;
    private String os;
    /**
     * This field is separate from Data.appVersionText, so setting one leaves the other unchanged.
     */
    private String appVersionText;

    public String getError_no() {
        return error_no;
    }

    public void setError_no(String error_no) {
        this.error_no = error_no;
    }

    public String getError_info() {
        return error_info;
    }

    public void setError_info(String error_info) {
        this.error_info = error_info;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAppVersionText() {
        return appVersionText;
    }

    public void setAppVersionText(String appVersionText) {
        this.appVersionText = appVersionText;
    }

    public static class Data {

        private String appVersionText;
        private String url;
        /**
         * An int that reads 0 when never set; no mode values are defined here.
         */
        private int updateMode;
        private String changeLog;

        public String getAppVersionText() {
            return appVersionText;
        }

        public void setAppVersionText(String appVersionText) {
            this.appVersionText = appVersionText;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getUpdateMode() {
            return updateMode;
        }

        public void setUpdateMode(int updateMode) {
            this.updateMode = updateMode;
        }

        public String getChangeLog() {
            return changeLog;
        }

        public void setChangeLog(String changeLog) {
            this.changeLog = changeLog;
        }
    }
}
