/*
 * A header record with fixed field numbers and typed accessors. Missing fields read as 0 or ""
 * through the HsCommRecord getters, so a header without an error number counts as no error.
 */
package com.wellebex.message;

import java.nio.charset.Charset;

/**
 * 消息头：系统号、功能号、业务号、配对应答用的序号、调用方的 user key，以及应答的错误号和错误信息。
 * 服务器在应答里原样带回前五项；主推消息的序号为 0。
 */
public class HsHeaderRecord extends HsCommRecord {

    public static final int SYSTEM_NO = 1;
    public static final int FUNCTION_ID = 2;
    public static final int BUSINESS_NO = 3;
    public static final int SEQUENCE = 4;
    public static final int USER_KEY = 5;
    public static final int ERROR_NO = 6;
    public static final int ERROR_INFO = 7;

    /**
     * Returns 0 when the field was never set.
     */
    public int getFuncId() {
        return getIntValue(FUNCTION_ID);
    }

    public String getUserKey() {
        return getStringValue(USER_KEY);
    }

    /**
     * Stored as UTF-8 bytes, so getUserKey decodes the same text back.
     */
    public void setUserKey(String userKey) {
        setFieldValue(USER_KEY, userKey.getBytes(Charset.forName("UTF-8")));
    }

    public int getSequence() {
        return getIntValue(SEQUENCE);
    }

    public int getErrorNo() {
        return getIntValue(ERROR_NO);
    }

    public String getErrorInfo() {
        return getStringValue(ERROR_INFO);
    }
}
