/*
 * Exercises the quote session library directly. open() builds one session named "test" for a
 * host:port, initiates it, and logs in from the event callback once the template sync succeeds,
 * while await() pumps the main looper so that callbacks posted there run. send() wraps one request
 * and its reply in a blocking wait, and the tests build request bodies from numeric field ids and
 * compare the replies with the bars read from the market file. tearDown destroys and unregisters
 * the named session so the next test can create it again.
 */
package com.wellebex.message.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellebex.application.BaseApplication;
import com.wellebex.config.HsConfiguration;
import com.wellebex.message.HsCommMessage;
import com.wellebex.message.HsCommRecord;
import com.wellebex.message.fields.HsCommSequenceItem;
import com.wellebex.message.interfaces.IH5Session;
import com.wellebex.message.interfaces.IH5SessionSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * The session library against the quote stub (stubs/quote_stub.py on the quote_server setting), used
 * the way TDCSession and TDCNetManager use it: initiate, login on TEMPLATE_SYNC_SUCCESS, then send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HsSessionTest {

    /**
     * Codes and types go on the wire as UTF-8 bytes, and the market file is read in the same
     * charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Every session event the initiate callback receives, in order; tests look in it for the sync
     * success or the connection failure.
     */
    private final ArrayList<SessionEvents> events = new ArrayList<SessionEvents>();
    /**
     * Filled with the login result map; it stays empty until the login callback has run, which is
     * what open() waits for.
     */
    private final HashMap<String, String> login = new HashMap<String, String>();
    private IH5Session session;

    @After
    public void tearDown() {
        // The release runs only if open() got as far as creating a session; a test that failed
        // earlier leaves nothing to release.
        if (session != null) {
            session.destroy();
            HsSessionManager.removeSession("test");
        }
    }

    /**
     * Polls up to 1500 times with 10 ms sleeps (about 15 s plus idling time), running pending
     * main-looper tasks each round so callbacks posted there are delivered. On timeout it returns
     * silently and leaves the verdict to the caller's assertions.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private IH5Session open(String server, String appSecret) throws Exception {
        // The application context must be set before HsConfiguration reads its settings.
        BaseApplication.init(RuntimeEnvironment.getApplication());
        HsConfiguration config = HsConfiguration.getInstance();
        NetworkAddr addr = new NetworkAddr();
        addr.setServerIP(server.split(":")[0]);
        addr.setServerPort(Integer.parseInt(server.split(":")[1]));
        ArrayList<NetworkAddr> addrs = new ArrayList<NetworkAddr>();
        addrs.add(addr);
        session = HsSessionManager.createSession("test");
        IH5SessionSettings settings = session.getSessionSettings();
        settings.setNetworkAddrList(addrs);
        settings.setTemplatePath(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/");
        settings.setClientType("mobile");
        settings.setAppKey(config.getConfig("quote_appkey"));
        // A null appSecret takes the configured one; a test passes its own to make the login fail.
        settings.setAppSecret(appSecret == null ? config.getConfig("quote_appsecert") : appSecret);
        session.initiate((event, message, s) -> {
            events.add(event);
            // Login has to wait for the template sync, and the session s handed to the callback is
            // used so the call goes to the session that raised the event.
            if (event == SessionEvents.TEMPLATE_SYNC_SUCCESS) {
                s.loginByUser(null, null, (result, s2) -> login.putAll(result));
            }
        });
        // The wait ends on either a login result or a connection failure, so an unreachable server
        // does not use up the whole timeout.
        await(() -> !login.isEmpty() || events.contains(SessionEvents.CONNECTED_FAIL));
        return session;
    }

    /**
     * Fails the test at once unless the login result is "0", so later requests always run on a
     * logged-in session.
     */
    private IH5Session loggedIn() throws Exception {
        open(HsConfiguration.getInstance().getConfig("quote_server"), null);
        assertEquals("0", login.get("result"));
        return session;
    }

    private HsCommMessage send(HsCommMessage message) throws Exception {
        final HsCommMessage[] reply = new HsCommMessage[1];
        // Any error other than MSG_SUCCESS fails inside the callback. The one-element array lets
        // the lambda hand the reply back, because a captured local must be effectively final.
        session.sendMessage(message, (error, msg) -> {
            assertEquals(IH5Session.MessageErrors.MSG_SUCCESS, error);
            reply[0] = msg;
        });
        await(() -> reply[0] != null);
        // The reply is still null only when await timed out.
        assertNotNull(reply[0]);
        return reply[0];
    }

    /**
     * Appends one record to the sequence, with the code under field 48 and the type under field
     * 167, both as byte arrays.
     */
    private static void addStock(HsCommSequenceItem seq, String code, String type) {
        HsCommRecord record = seq.newRecord();
        record.setFieldValue(48, code.getBytes(UTF8));
        record.setFieldValue(167, type.getBytes(UTF8));
    }

    /**
     * Returns the bars of the entry whose code and type both match, so expected values follow the
     * file rather than fixed numbers. Try-with-resources closes the reader even when the match
     * returns early.
     */
    private static JsonArray bars(String code, String type) throws Exception {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get("stubs/data/market.json")), UTF8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("codes")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("code").getAsString().equals(code) && c.get("type").getAsString().equals(type)) {
                    return c.getAsJsonArray("bars");
                }
            }
        }
        // Reached only when no entry matches, failing the test with the missing code.
        throw new AssertionError(code + " not in market.json");
    }

    @Test
    public void sessionSyncsTemplateAndLogsIn() throws Exception {
        open(HsConfiguration.getInstance().getConfig("quote_server"), null);
        assertEquals("0", login.get("result"));
        assertTrue(events.contains(SessionEvents.TEMPLATE_SYNC_SUCCESS));
        // A successful login leaves the session INITIATED, while the two failing tests below
        // expect FAILED.
        assertEquals(IH5Session.SessionStatus.INITIATED, session.getStatus());
    }

    @Test
    public void wrongSecretIsRefusedAtLogin() throws Exception {
        open(HsConfiguration.getInstance().getConfig("quote_server"), "not-the-secret");
        // The result must be present and not "0"; a null result would mean no login reply arrived
        // at all.
        assertTrue(!"0".equals(login.get("result")) && login.get("result") != null);
        assertEquals(IH5Session.SessionStatus.FAILED, session.getStatus());
    }

    @Test
    public void unreachableServerReportsConnectedFail() throws Exception {
        open("127.0.0.1:1", null);
        assertTrue(events.contains(SessionEvents.CONNECTED_FAIL));
        assertEquals(IH5Session.SessionStatus.FAILED, session.getStatus());
    }

    @Test
    public void realtimeReturnsTheStubsPriceOfTheCode() throws Exception {
        loggedIn();
        HsCommMessage msg = session.createMessage(3, 3001, 0);
        addStock(msg.getBodyRecord().newSequenceField(20030), "600000", "XSHG.ESA.M");
        HsCommSequenceItem fields = msg.getBodyRecord().newSequenceField(20057);
        fields.newRecord().setFieldValue(20069, 31);
        fields.newRecord().setFieldValue(20069, 140);

        // The single stock asked for comes back as the first record of the sequence under field
        // 20030.
        HsCommRecord quote = ((HsCommSequenceItem) send(msg).getBodyRecord().getItemByFieldId(20030)).getRecord(0);
        JsonArray bars = bars("600000", "XSHG.ESA.M");
        // Element 3 of each bar is the value compared here, taken from the last bar and from the
        // one before it. For example, a last value of 10.52 allows the price to be off by 0.0526
        // plus 0.0001.
        double close = bars.get(bars.size() - 1).getAsJsonArray().get(3).getAsDouble();
        double preClose = bars.get(bars.size() - 2).getAsJsonArray().get(3).getAsDouble();
        assertEquals("浦发银行", quote.getStringValue(55));
        // Field 140 carries thousandths, so a previous close of 10.5 must arrive as 10500;
        // Math.round keeps a value like 10.4999999 from truncating to 10499.
        assertEquals(Math.round(preClose * 1000), quote.getInt64Value(140));
        // the stub's timer keeps the price within 0.5% of the day's close
        assertEquals(close, quote.getInt64Value(31) / 1000.0, close * 0.005 + 0.0001);
    }

    @Test
    public void rankComesBackSortedByTheFieldAsked() throws Exception {
        loggedIn();
        // The same query runs twice with 0 and then 1 in field 102, and the check below treats 0
        // as ascending and 1 as descending on field 97.
        for (int order = 0; order <= 1; order++) {
            HsCommMessage msg = session.createMessage(3, 5001, 0);
            HsCommRecord body = msg.getBodyRecord();
            body.setFieldValue(20068, 97);
            body.setFieldValue(50002, 0);
            body.setFieldValue(20047, 6);
            body.setFieldValue(102, order);
            HsCommSequenceItem types = body.newSequenceField(20071);
            types.newRecord().setFieldValue(167, "XSHG.ESA".getBytes(UTF8));
            types.newRecord().setFieldValue(167, "XSHE.ESA".getBytes(UTF8));
            body.newSequenceField(20057).newRecord().setFieldValue(20069, 97);

            HsCommSequenceItem rows = (HsCommSequenceItem) send(msg).getBodyRecord().getItemByFieldId(20070);
            // Field 20047 was set to 6, and exactly six rows must come back.
            assertEquals(6, rows.getRecordCount());
            // Starting at 1 compares each row with the one before it, which makes five comparisons
            // for six rows; the type check here skips row 0.
            for (int i = 1; i < rows.getRecordCount(); i++) {
                int before = rows.getRecord(i - 1).getIntValue(97), now = rows.getRecord(i).getIntValue(97);
                assertTrue(order == 0 ? before <= now : before >= now);
                assertTrue(rows.getRecord(i).getStringValue(167).matches("XSH[GE]\\.ESA.*"));
            }
        }
    }

    @Test
    public void subscriptionDeliversPushes() throws Exception {
        loggedIn();
        final ArrayList<HsCommMessage> pushes = new ArrayList<HsCommMessage>();
        // Pushes arrive through this callback, not through the reply callback that send() uses.
        session.setPushCallback((error, msg, s) -> pushes.add(msg));
        HsCommMessage msg = session.createMessage(3, 4001, 0);
        HsCommRecord body = msg.getBodyRecord();
        body.setUint32Value(13, 1L);
        HsCommSequenceItem stocks = body.newSequenceField(20030);
        addStock(stocks, "600036", "XSHG.ESA.M");
        addStock(stocks, "000858", "XSHE.ESA.M");
        addStock(stocks, "00700", "XHKG-M.ES");
        body.newSequenceField(20057).newRecord().setFieldValue(20069, 31);
        // The subscribe reply lists all three stocks asked for, one record each.
        assertEquals(3, ((HsCommSequenceItem) send(msg).getBodyRecord().getItemByFieldId(20030)).getRecordCount());

        // Which subscribed stock the first push carries is not fixed, hence the alternation in the
        // match below.
        await(() -> !pushes.isEmpty());
        HsCommMessage push = pushes.get(0);
        // A push carries the same function id as the subscription request.
        assertEquals(4001, push.getHeaderRecord().getFuncId());
        HsCommRecord quote = ((HsCommSequenceItem) push.getBodyRecord().getItemByFieldId(20030)).getRecord(0);
        assertTrue(quote.getStringValue(48).matches("600036|000858|00700"));
        assertTrue(quote.getInt64Value(31) > 0);
    }
}
