/*
 * Supplies the colors for quote displays: fixed ARGB constants, chart colors held in mutable
 * static fields, and helpers that choose rise, fall or neutral colors. Rise and fall colors come
 * from app resources read through one Resources object, which is taken from H5QuoteApplication
 * when the class loads. The application must therefore exist before any member is first used.
 * Neutral cases use COLOR_DEFAULT.
 */
package com.wellebex.quote.utils;

import android.content.res.Resources;

import com.wellebex.quote.R;
import com.wellebex.quote.application.H5QuoteApplication;

public class ColorUtils {
    /**
     * Values are 32-bit ARGB with the alpha byte first; 0xFF means fully opaque.
     */
    public static final int COLOR_RED = 0xFFF24957;
    public static final int COLOR_GREEN = 0xFF07A75A;
    public static final int COLOR_GRAY = 0xFF676769;
    public static final int COLOR_BLACK = 0xFF333333;
    public static final int COLOR_DEFAULT = 0xFF9B9B9C;
    public static final int COLOR_WHITE = 0xFFFFFFFF;

    /**
     * These are not final, so any code may reassign them at runtime for every chart.
     */
    public static int TREND_PRICE_LINE_COLOR = 0xFF50B2E5;
    /**
     * Same hue as TREND_PRICE_LINE_COLOR with alpha 0x11, giving a mostly transparent fill.
     */
    public static int TREND_PRICE_LINE_COLOR_BG = 0x1150B2E5;
    public static int KLINE_PRICE_LINE_COLOR_BG = 0xDDFFFFFF;
    public static int TREND_AVERAGE_LINE_COLOR = 0xFFEDD927;
    public static int CHAR_COLOR = 0xFF494949;
    public static int FOCUS_LINE_COLOR = 0xFF89898B;
    public static int AMOUNT_COLOR = 0xFFFFBB22;
    public static int[] UPDOWN_COLOR = {0xFFF24957, 0xFF00A934};
    public static int K_DATE_COLOR = 0xFF1F518A;
    /**
     * MA_COLOR and TECHNICAL_INDICATOR_COLOR are final references, but their elements can still be
     * reassigned.
     */
    public static final int[] MA_COLOR = {0xFFDE8D0E, 0xFFEC44AB, 0xFF068CE1};
    public static final int[] TECHNICAL_INDICATOR_COLOR = {0xFFCD4A4C, 0xFF8B3139, 0xFF0E58A1, 0xFF44E2DC};
    public static int TREND_FOCUSDATA_BG_COLOR = 0xF6F6F8;

    /**
     * Resolved once at class initialization and reused by every helper.
     */
    static Resources res = H5QuoteApplication.getApplication().getResources();

    /**
     * Picks the color by sign alone: 0 gives COLOR_DEFAULT, 1.5 gives stock_up_color, -0.2 gives
     * stock_down_color.
     */
    public static int getValueColor(double d) {

        int retColor;
        if (d == 0) {
            retColor = COLOR_DEFAULT;
        } else if (d > 0) {
            retColor = res.getColor(R.color.stock_up_color);
        } else {
            retColor = res.getColor(R.color.stock_down_color);
        }

        return retColor;
    }

    /**
     * A zero new price means no price and gives COLOR_DEFAULT whatever the previous close is.
     * Otherwise 10.5 against 10.0 gives title_bg_red, equal prices give the default, and a lower
     * price gives stock_down_color.
     */
    public static int getColor(float newPrice, float preClosePx) {
        int retColor;
        if (newPrice == 0) {
            retColor = COLOR_DEFAULT;
        } else {
            // Float.compare orders the values as float bits, so -0.0 counts as lower than 0.0
            // here.
            int temp = Float.compare(newPrice, preClosePx);
            if (temp > 0) {
                retColor = res.getColor(R.color.title_bg_red);
            } else if (temp == 0) {
                retColor = COLOR_DEFAULT;
            } else {
                retColor = res.getColor(R.color.stock_down_color);
            }
        }

        return retColor;
    }


    /**
     * Same decision as the float overload, using Double.compare.
     */
    public static int getColor(double newPrice, double preClosePx) {
        int retColor;
        if (newPrice == 0) {
            retColor = COLOR_DEFAULT;
        } else {
            int temp = Double.compare(newPrice, preClosePx);
            if (temp > 0) {
                retColor = res.getColor(R.color.title_bg_red);
            } else if (temp == 0) {
                retColor = COLOR_DEFAULT;
            } else {
                retColor = res.getColor(R.color.stock_down_color);
            }
        }

        return retColor;
    }

    /**
     * Plain lookup of any color resource id through the shared Resources.
     */
    public static int getColor(int id) {
        return res.getColor(id);
    }
}
