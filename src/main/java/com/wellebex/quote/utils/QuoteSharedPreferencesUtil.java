/*
 * Reads and writes values in one private SharedPreferences file, choosing the typed accessor from
 * the runtime class of the value passed in. A value is read back only when get receives a default
 * of the same type that put saved it as; for example, put with an Integer pairs with get and an
 * Integer default.
 */
package com.wellebex.quote.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 行情模块的本地存储（自选股、指数、基金列表，K线设置等）。值按缺省值的类型读写。
 */
public class QuoteSharedPreferencesUtil {

    public static final String FILE_NAME = "quote_share_data";

    private static SharedPreferences getPreferences(Context context) {
        // Every call reopens the same private file by name, so all callers share the stored keys.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按 value 的类型保存：String、Integer、Boolean、Float、Long，其他类型存为 toString()。
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // The checks use the boxed wrapper class, so a primitive int passed in arrives here as an
        // Integer.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Anything else, including a Double, is stored as text; String.valueOf turns a null
            // value into the four-letter string "null" rather than removing the key.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a get right after put sees the new value.
        editor.apply();
    }

    /**
     * 按 defaultValue 的类型读取，没有保存过时返回 defaultValue。
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getPreferences(context);
        if (defaultValue instanceof Integer) {
            // SharedPreferences throws ClassCastException when the stored value under this key has
            // a different type, such as a Long read through getInt.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default lands here, so a key that was never saved yields null.
        return sp.getString(key, (String) defaultValue);
    }
}
