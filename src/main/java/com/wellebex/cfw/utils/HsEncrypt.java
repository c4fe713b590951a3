/*
 * Thin static wrapper over android.util.Base64 that returns the encoded bytes rather than a
 * String.
 */
package com.wellebex.cfw.utils;

import android.util.Base64;

/**
 * 编码工具
 */
public class HsEncrypt {

    /**
     * Base64 编码，不换行（结果要拼进文件名）
     */
    public static byte[] base64Encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
