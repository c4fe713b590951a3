/*
 * Stores and reads single values in one private SharedPreferences file, choosing the typed put or
 * get call from the runtime type of the value being written or of the default being read. Both
 * methods open the file through the application held by BaseApplication. A value should be read
 * with a default of the same type it was written with, because each type goes through its own
 * typed accessor.
 */
package com.wellebex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellebex.application.BaseApplication;

/**
 * 本地键值存储：按默认值（或写入值）的类型选择 SharedPreferences 的存取方法。
 * 使用 BaseApplication.init 保存的 Application，所以必须在 init 之后调用。
 */
public class HSSharedPreferencesUtils {

    public static final String FILE_NAME = "hs_share_data";

    private static SharedPreferences getSp() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，支持 String、Integer、Boolean、Float、Long，其他类型按 toString 存为 String
     */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // getParam right after this call already sees the new value.
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型与 defaultObject 相同；键不存在时返回 defaultObject
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any default that is not Integer, Boolean, Float or Long, including null, lands here, so
        // it must be a String or null for the cast to succeed.
        return sp.getString(key, (String) defaultObject);
    }
}
