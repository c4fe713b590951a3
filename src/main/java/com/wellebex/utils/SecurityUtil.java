/*
 * Encrypts text with AES/CBC/PKCS5Padding and returns it as Base64. The result is URL-encoded
 * unless the caller passes false.
 */
package com.wellebex.utils;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述：加密工具类
 */
public class SecurityUtil {

    private static final String KEY="YOUR_AES_KEY_16B";
    private static final String IVPARAMETER="ea8a706c4c34a168";

    public static String encrypt(String sSrc) throws Exception {
        return encrypt(sSrc,KEY,IVPARAMETER,true);
    }

    public static String encrypt(String sSrc,boolean isbm) throws Exception {
        return encrypt(sSrc,KEY,IVPARAMETER,isbm);
    }

    public static String encrypt(String sSrc,String key,String IVPARAMETER,boolean isBm) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key and IV use the platform default charset. AES needs a 16-, 24- or 32-byte key and
        // a 16-byte IV, or init throws.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv = new IvParameterSpec(IVPARAMETER.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

        // NO_CLOSE still wraps lines every 76 characters, so the newlines are removed to give one
        // line before URL-encoding.
        String st= android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_CLOSE).replace("\n", "");

        if (isBm){
            st= URLEncoder.encode(st, "UTF-8");
        }

        return st;
    }
}
