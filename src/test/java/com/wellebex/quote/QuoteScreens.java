package com.wellebex.quote;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.network.QuoteNetwork;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** What the quote screen tests share: waiting for the quote stub's replies and reading the screen. */
public final class QuoteScreens {

    private QuoteScreens() {
    }

    /** Idles the main looper until the condition holds, at most 10 s. */
    public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("not shown within 10 s: " + what);
    }

    /**
     * Waits until the app's quote session (opened when the application starts) answers a quote
     * request, as screens opened before the login get no answer.
     */
    public static void waitForQuoteSession() throws Exception {
        final boolean[] answered = {false};
        HSQuoteHandler handler = new HSQuoteHandler(Looper.getMainLooper()) {
            @Override
            public void handleData(int funcNo, Object data, Object object) {
                answered[0] = true;
            }

            @Override
            public void handleError(int funcNo, Object errorInfo, Object object) {
            }

            @Override
            public void handleNoData(int funcNo, Object object) {
            }
        };
        long end = System.currentTimeMillis() + 10000;
        while (!answered[0] && System.currentTimeMillis() < end) {
            QuoteNetwork.loadRealtime(Collections.singletonList(new Stock("000001", "XSHG.MRI")),
                    QuoteFiles.REALTIME_FIELDS, handler, null);
            long next = System.currentTimeMillis() + 500;
            while (!answered[0] && System.currentTimeMillis() < next) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
        if (!answered[0]) {
            throw new AssertionError("the quote session did not answer within 10 s");
        }
    }

    /** The texts of the shown TextViews with this id under root, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The price a label shows, as a number. */
    public static double price(String text) {
        return Double.parseDouble(text.replace(",", ""));
    }
}
