/*
 * Checks that the preferences helper returns the caller's default, typed like that default, for a
 * key not yet stored, and returns the stored value after put, for both a String key and an int
 * key.
 */
package com.wellebex.quote.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuoteSharedPreferencesUtilTest {

    @Test
    public void valuesComeBackWithTheTypeOfTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", QuoteSharedPreferencesUtil.get(context, "pref_mystock", ""));
        assertEquals(1, QuoteSharedPreferencesUtil.get(context, "kline_indicator", 1));

        QuoteSharedPreferencesUtil.put(context, "pref_mystock", "XSHG.ESA.M-600570");
        QuoteSharedPreferencesUtil.put(context, "kline_indicator", 3);
        assertEquals("XSHG.ESA.M-600570", QuoteSharedPreferencesUtil.get(context, "pref_mystock", ""));
        // The stored 3 comes back rather than the default 1, so the put before it took effect for
        // the int key.
        assertEquals(3, (int) QuoteSharedPreferencesUtil.get(context, "kline_indicator", 1));
    }
}
