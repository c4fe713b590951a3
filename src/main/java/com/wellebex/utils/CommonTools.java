/*
 * Collects unrelated static helpers: input checks by regular expression, version comparison, dp
 * and image-size maths, server-date formatting, device identifiers and network addresses, a file
 * uri for other apps, and the building, encrypting and signing of request parameters. The methods
 * keep no state. The date helpers share SERVER_DATE_PATTERN and hand relative-time display to
 * HSDateUtils.
 */
package com.wellebex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.EditText;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 通用工具
 */
public class CommonTools {

    private static final String SERVER_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static boolean isEmpty(String str) {
        // Null and whitespace-only strings both count as empty, so "  " is empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 输入框内容，去掉首尾空格
     */
    public static String getEditTextStr(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 11 位大陆手机号：1 开头，第二位 3~9
     */
    public static boolean isMobile(String str) {
        // Example: an 11-digit string starting with 15 passes, while one starting with 12, or one
        // with only 10 digits, fails.
        return str != null && str.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String str) {
        return str != null && str.matches("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
    }

    /**
     * 密码为 6~16 位字母、数字或下划线
     */
    public static boolean isValidPassWord(String str) {
        // Only word characters (letters, digits, underscore) are allowed, so strings of 5 or 17
        // characters fail.
        return str != null && str.matches("^\\w{6,16}$");
    }

    /**
     * 比较点分版本号，逐段按数字比较，缺的段当 0：v1 小于、等于、大于 v2 时分别返回 -1、0、1
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        // Example: "1.10" against "1.9" compares 10 with 9 and returns 1, and "1.0" against "1"
        // pads the missing segment with 0 and returns 0. A non-numeric segment such as "2-beta"
        // makes parseInt throw NumberFormatException.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28. The density comes from system resources, not from a context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    /**
     * 按屏幕宽度等比缩放：宽为 width、高为 height 的图片铺满屏宽时的高度
     */
    public static int scaleBanderImageHeight(Activity activity, int width, int height) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen and a 750 by
        // 300 image give 1080 * 300 / 750 = 432.
        return dm.widthPixels * height / width;
    }

    /**
     * 服务器时间 "yyyy-MM-dd HH:mm:ss" 转为列表显示的时间（见 HSDateUtils.convertTimeToFormat），
     * 无法解析时原样返回
     */
    public static String formatDate(String date) {
        try {
            long time = new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.CHINA).parse(date).getTime();
            return HSDateUtils.convertTimeToFormat(time);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 视频详情页的发布日期："yyyy-MM-dd HH:mm:ss" 取 "yyyy-MM-dd"，无法解析时原样返回
     */
    public static String formatDateVideo(String date) {
        try {
            SimpleDateFormat in = new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.CHINA);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(in.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 设备号：能取到 IMEI 就用 IMEI（需要电话权限），否则用 ANDROID_ID，都没有时为 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            // An empty IMEI is treated like a missing one, so it also falls back to ANDROID_ID.
            if (!isEmpty(imei)) {
                return imei;
            }
        } catch (Exception e) {
            // 没有权限或系统不允许
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * 由设备号生成的 UUID，同一设备上不变
     */
    public static String getUuid(Context context) {
        // nameUUIDFromBytes hashes the id with MD5 into a type-3 UUID, so the same id always
        // yields the same UUID.
        return UUID.nameUUIDFromBytes(getImei(context).getBytes()).toString();
    }

    /**
     * 本机第一个非回环的 IPv4 地址，没有时为 ""
     */
    public static String getLocalIpAddress(Context context) throws SocketException {
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        // getNetworkInterfaces can return null when the host has no interfaces, and the loop
        // treats that as none.
        while (interfaces != null && interfaces.hasMoreElements()) {
            Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
            while (addresses.hasMoreElements()) {
                InetAddress address = addresses.nextElement();
                // The first match in enumeration order wins, and IPv6 addresses are skipped.
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        return "";
    }

    /**
     * wlan0 的 MAC 地址（Android 6.0 起 WifiInfo 不再给出真实地址），取不到时为 "02:00:00:00:00:00"
     */
    public static String getMacAddr() {
        try {
            // Any exception here, including a null interface enumeration, ends in the fixed
            // fallback address below.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    // An interface without a hardware address stops the search and returns the
                    // fallback.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte is printed as two uppercase hex digits plus a colon, so 0x0A and
                    // 0xFF give "0A:FF:"; the trailing colon is then removed.
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 交给别的应用（安装器、相机）的文件 uri：7.0 起文件 uri 会抛异常，改用清单里 FileProvider 的 content uri，
     * 调用方还要给 intent 加上读或写的授权
     */
    public static Uri uriForOtherApps(Context context, File file) {
        // The authority is the package name plus ".fileprovider" and must match the authority of a
        // FileProvider declared in the manifest.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
    }

    /**
     * 待签名串：按 key 升序，跳过空值和 sign 本身，拼成 "k1=v1&k2=v2"
     */
    public static String coverMapToString(Map<String, String> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Keys are sorted in String natural order, which is case-sensitive, so uppercase keys come
        // before lowercase ones.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = map.get(key);
            // Example: {b=2, a=1, sign=x, c=""} yields "a=1&b=2", because the sign entry and the
            // empty value are dropped.
            if (isEmpty(key) || isEmpty(value) || "sign".equals(key)) {
                continue;
            }
            sb.append(sb.length() == 0 ? "" : "&").append(key).append('=').append(value);
        }
        return sb.toString();
    }

    /**
     * AES/ECB/PKCS5Padding 加密（key 为 16/24/32 字节的文本），结果为 Base64（不换行）
     */
    public static String encrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is used as its UTF-8 bytes, so its byte length must be 16, 24 or 32, or init
        // throws InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * RSA 签名：privateKey 为 Base64 的 PKCS8 私钥，algorithm 如 "SHA1WithRSA"，结果为 Base64（不换行）
     */
    public static String sign(byte[] content, String privateKey, String algorithm) throws Exception {
        // The Base64 text decodes to PKCS8 bytes, from which the RSA private key is rebuilt.
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        Signature signature = Signature.getInstance(algorithm);
        signature.initSign(key);
        signature.update(content);
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
