package com.wellebex.quote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.message.interfaces.IH5Session;
import com.wellebex.message.interfaces.IOnSessionEvent;
import com.wellebex.quote.network.H5DataCenter;
import com.wellebex.quote.network.TDCSession;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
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
     * Waits until the app's quote session is logged in, as screens opened before that get no
     * answer. The session is one per process (H5DataCenter): a test that ended in the middle of its
     * handshake leaves it waiting for events that went with that test's main looper, so it is
     * started again then.
     */
    public static void waitForQuoteSession() throws Exception {
        Object manager = ReflectionHelpers.getField(H5DataCenter.getInstance(), "tdcNetManager");
        final TDCSession session = ReflectionHelpers.getField(manager, "session");
        if (!session.isAlive()) {
            IH5Session h5 = ReflectionHelpers.getField(session, "session");
            h5.initiate((IOnSessionEvent) ReflectionHelpers.getField(manager, "l1SessionEvent"));
        }
        idleUntil("the quote session", session::isAlive);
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
