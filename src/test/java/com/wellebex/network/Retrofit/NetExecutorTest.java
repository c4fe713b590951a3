/*
 * Sends packets through NetExecutor and records which of its callbacks fires, waiting by pumping
 * the main looper. One test checks a normal reply and one checks that a reply with error 999 lands
 * in onReqToken. The third checks that a stale stored token also ends in onReqToken, after which
 * HsReqTokenUtils renews the token and its success callback replays the request with it.
 */
package com.wellebex.network.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.wellebex.application.BaseApplication;

import com.wellebex.network.data.BasePacket;
import com.wellebex.network.data.Head;
import com.wellebex.packet.home.TimeStampPacket;
import com.wellebex.packet.mine.HotSearchPacket;
import com.wellebex.search.model.HotSearchBean;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HsReqTokenUtils;
import com.wellebex.utils.ReqTokenCallBack;
import com.wellebex.utils.ReqType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Packets go through NetExecutor and RetrofitWrapper to the stub HTTP server (stubs/http_stub.py). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetExecutorTest {

    /** Records what NetExecutor hands to its callback. */
    static class Recorder implements NetResultCallBack {
        /**
         * Each field holds the last value its callback received; null means that callback has not
         * fired.
         */
        String started, success, failed, reqToken;

        public void onStart(String actionId) { started = actionId; }
        public void onSuccess(String actionId, String resultStr) { success = resultStr; }
        public void onFailed(String actionId, String msg) { failed = msg; }
        public void onReqToken(String actionId, String info) { reqToken = info; }

        /**
         * Any of the three final callbacks ends the wait; onStart does not.
         */
        boolean done() { return success != null || failed != null || reqToken != null; }
    }

    /**
     * The recorder is registered under the packet's UUID before excute, so the reply finds it; the
     * call then blocks until a final callback fires or the wait runs out.
     */
    static Recorder send(BasePacket packet) throws InterruptedException {
        Recorder recorder = new Recorder();
        NetExecutor executor = new NetExecutor(packet);
        executor.registNotify(packet.PACKET_UUID, recorder);
        executor.excute();
        waitFor(recorder);
        return recorder;
    }

    /**
     * Up to 500 rounds of 10 ms; on timeout it just returns, and the caller's assertions fail.
     */
    static void waitFor(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 500 && !recorder.done(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** A hot-words request that carries the stored token, as SearchPresenter sends it. */
    static HotSearchPacket hotSearch() {
        HotSearchPacket packet = new HotSearchPacket();
        Head head = new Head();
        // The token is read when the packet is built, so a packet built after renewal carries the
        // new one.
        head.setAuthorization(com.wellebex.config.Config.getToken());
        packet.setHead(head);
        return packet;
    }

    @Test
    public void packetReplyReachesItsCallback() throws Exception {
        long before = System.currentTimeMillis();
        Recorder recorder = send(new TimeStampPacket());
        assertEquals(null, recorder.failed);
        assertTrue(recorder.started != null);
        // The success body is a millisecond timestamp, accepted within 1 s on either side of the
        // request, for example from before−1000 to now+1000.
        long stamp = Long.parseLong(recorder.success);
        assertTrue(stamp >= before - 1000 && stamp <= System.currentTimeMillis() + 1000);
    }

    @Test
    public void replyWithErrorNo999GoesToOnReqToken() throws Exception {
        // A packet built without a head carries no token; the stub's answer must reach onReqToken
        // and never onSuccess.
        Recorder recorder = send(new HotSearchPacket());
        assertEquals(null, recorder.success);
        assertTrue(recorder.reqToken != null);
    }

    @Test
    public void expiredTokenIsRenewedAndTheRequestReplayed() throws Exception {
        // Preferences need the application context before a token can be stored.
        BaseApplication.init(RuntimeEnvironment.getApplication());
        // The stale value is stored so that Config.getToken returns it for the first request.
        HSSharedPreferencesUtils.setParam("authorization_key", "Bearer=stale");
        Recorder first = send(hotSearch());
        assertTrue(first.reqToken != null);

        final Recorder replay = new Recorder();
        new HsReqTokenUtils(RuntimeEnvironment.getApplication(), new ReqTokenCallBack() {
            @Override
            public void onReqTokenSuccess(ReqType type) {
                // The callback receives the type given to HsReqTokenUtils, which tells it which
                // request to replay.
                assertEquals(ReqType.HOT_SEARCH_LIST, type);
                // hotSearch() runs again here so the replayed packet picks up the renewed token.
                HotSearchPacket packet = hotSearch();
                NetExecutor executor = new NetExecutor(packet);
                executor.registNotify(packet.PACKET_UUID, replay);
                executor.excute();
            }
        }, ReqType.HOT_SEARCH_LIST).send();
        waitFor(replay);

        // The renewed token must keep the "Bearer=" form that requests send.
        assertTrue(com.wellebex.config.Config.getToken().startsWith("Bearer="));
        HotSearchBean bean = JSON.parseObject(replay.success, HotSearchBean.class);
        assertEquals("降准", bean.getItems().get(0).getHotTitle());
    }
}
