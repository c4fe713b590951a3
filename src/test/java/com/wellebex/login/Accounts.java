package com.wellebex.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.wellebex.config.Config;
import com.wellebex.message.interfaces.IH5Session;
import com.wellebex.message.interfaces.IOnSessionEvent;
import com.wellebex.mine.R;
import com.wellebex.quote.network.H5DataCenter;
import com.wellebex.quote.network.TDCSession;
import com.wellebex.utils.HsReqTokenUtils;
import com.wellebex.utils.ReqTokenCallBack;
import com.wellebex.utils.ReqType;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * For the account screens' tests: users on the club server (stubs/http/account.py), whose SMS
 * stand-in is read as the phone would, and a login through the app's own LoginActivity.
 */
public final class Accounts {
    public static final String CLUB = "http://club.news.example/appApi/index.php";

    private Accounts() {
    }

    /**
     * Idles the main looper while replies arrive, until done holds or about 10 s pass. It idles at
     * least once, so what a click posted (ButterKnife lets the next click through then) has run.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** GET url, or POST the form fields (name, value, ...) when some are given. */
    public static JSONObject http(String url, String... form) throws Exception {
        if (form.length == 0) {
            return send(url, null, null);
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        return send(url, "application/x-www-form-urlencoded", body.toString());
    }

    /** GET url from the app server with the app's stored access token. */
    public static JSONObject getWithToken(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", Config.getToken());
        return read(c);
    }

    /** POST a JSON body. */
    public static JSONObject postJson(String url, JSONObject body) throws Exception {
        return send(url, "application/json", body.toString());
    }

    private static JSONObject send(String url, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        return read(c);
    }

    private static JSONObject read(HttpURLConnection c) throws Exception {
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new JSONObject(bytes.toString("UTF-8"));
    }

    /** A mobile number no one has registered (with high probability). */
    public static String newMobile() {
        return "137" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** The code the SMS service last sent to mobile, read as the phone would. */
    public static String smsCode(String mobile) throws Exception {
        return http("http://club.news.example/stub/sms?mobile=" + mobile).getString("code");
    }

    /** The code that the SMS service sends to mobile once a tap asked for it: waits until the phone has it. */
    public static String awaitSmsCode(String mobile) throws Exception {
        final String[] code = new String[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                try {
                    code[0] = smsCode(mobile);
                } catch (Exception notYet) {
                    return false;
                }
                return true;
            }
        });
        return code[0];
    }

    /** Registers a new user with the given password and returns the mobile number. */
    public static String register(String password) throws Exception {
        String mobile = newMobile();
        http(CLUB + "?mod=msgCode", "mobile", mobile, "type", "register");
        JSONObject done = http(CLUB + "?mod=register", "mobile", mobile, "password", password, "code", smsCode(mobile));
        if (!"E00000".equals(done.getString("error"))) {
            throw new IllegalStateException(done.toString());
        }
        return mobile;
    }

    /**
     * ButterKnife lets one click through and turns a JVM-wide flag back on in a task it posts; a
     * test that ended before that task ran leaves every later click ignored. This turns it on.
     */
    public static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Logs in through LoginActivity, which stores the user and its token as the app keeps them. */
    public static void logIn(String mobile, String password) throws Exception {
        enableClicks();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        if (!login.isFinishing()) {
            throw new IllegalStateException("login failed for " + mobile);
        }
        controller.pause().stop().destroy();
    }

    /** The first shown TextView under root whose text contains text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Gets the app server's access token as the launch does (HsReqTokenUtils), for screens that don't renew it. */
    public static void appToken() throws Exception {
        final boolean[] got = new boolean[1];
        new HsReqTokenUtils(RuntimeEnvironment.getApplication(), new ReqTokenCallBack() {
            public void onReqTokenSuccess(ReqType type) {
                got[0] = true;
            }
        }, ReqType.CHECK_UPDATE).send();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return got[0];
            }
        });
    }

    /**
     * The quote session is one per process (H5DataCenter); a test that ended in the middle of its
     * handshake leaves it waiting for events of that test's main looper: this starts it again (as
     * StockDetailActivityTest does) and waits until it is up.
     */
    public static void quoteSessionUp() throws Exception {
        Object manager = ReflectionHelpers.getField(H5DataCenter.getInstance(), "tdcNetManager");
        final TDCSession session = ReflectionHelpers.getField(manager, "session");
        if (!session.isAlive()) {
            IH5Session h5 = ReflectionHelpers.getField(session, "session");
            h5.initiate((IOnSessionEvent) ReflectionHelpers.getField(manager, "l1SessionEvent"));
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return session.isAlive();
            }
        });
    }

    /** The list row (a direct child of list) that shows text, or null. */
    public static View row(ViewGroup list, String text) {
        View row = findText(list, text);
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }
}
