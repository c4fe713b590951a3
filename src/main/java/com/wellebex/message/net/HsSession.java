/*
 * Implements the session over a plain TCP socket using HsCommMessage frames. initiate starts a
 * Connection on its own thread, which connects, sends the template sync and then reads frames
 * until an error. send assigns a sequence number, records a Pending entry and queues the write on
 * the single writer thread; received matches each reply to its Pending entry by sequence. The
 * pending map, connection and status are shared by the caller, session, writer and main threads
 * and are guarded by the session's lock. Callbacks are posted to the main looper, and results from
 * a replaced connection are dropped.
 */
package com.wellebex.message.net;

import android.os.Handler;
import android.os.Looper;

import com.wellebex.message.HsCommMessage;
import com.wellebex.message.HsCommRecord;
import com.wellebex.message.HsHeaderRecord;
import com.wellebex.message.interfaces.IH5Session;
import com.wellebex.message.interfaces.IH5SessionSettings;
import com.wellebex.message.interfaces.INetworkResponse;
import com.wellebex.message.interfaces.INetworkServerPush;
import com.wellebex.message.interfaces.IOnSessionEvent;
import com.wellebex.message.interfaces.IUserOperationCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 一条 TCP 会话。连接和读取在会话自己的线程上，写在一个写线程上，所有回调都转到主线程。
 * <p>
 * 过程：依次连接设置的地址(都连不上报 CONNECTED_FAIL)；连上后发模板同步(1001)，服务器回模板和一个随机串，
 * 模板存到模板目录，报 TEMPLATE_SYNC_SUCCESS；调用方再 loginByUser(1002，带应用标识和用应用密钥对随机串
 * 做的 HMAC-SHA256)，成功后状态为 INITIATED，才能发业务消息。应答按消息头里的序号配对，序号为 0 的是主推。
 * 连接断开时，等待应答的消息都以 MSG_DISCONNECTED 回调，并报 CONNECTED_FAIL。
 */
class HsSession implements IH5Session {

    /**
     * Function numbers of the two control messages, which are sent with system and business number
     * 0.
     */
    static final int FUNC_TEMPLATE_SYNC = 1001;
    static final int FUNC_LOGIN = 1002;

    /** 控制消息(1001、1002)消息体的字段 */
    static final int CLIENT_TYPE = 1, APP_KEY = 2, TEMPLATE = 3, NONCE = 4, SIGN = 5, USER_NAME = 6, PASSWORD = 7;

    /**
     * The limit applies per address, in milliseconds, so three unreachable addresses can take
     * about 15 seconds before CONNECTED_FAIL.
     */
    private static final int CONNECT_TIMEOUT = 5000;
    /** 上次失败后至少隔这么久再连，免得连不上时反复重连 */
    private static final long RETRY_DELAY = 3000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String name;
    /**
     * Its fields are read directly at connect, sign and send time rather than copied when initiate
     * is called.
     */
    private final HsSessionSettings settings = new HsSessionSettings();
    /**
     * Every callback goes through this handler, so callbacks run on the main thread in the order
     * they were posted.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * One thread with an unbounded queue: frames are written in send order and never interleave.
     * The idle thread ends after 30 seconds and is recreated on the next write.
     */
    private final ThreadPoolExecutor writer;
    /**
     * Shared across connections, so sequence numbers keep rising after a reconnect.
     */
    private final AtomicInteger sequence = new AtomicInteger();
    /**
     * Maps a sequence number to the request waiting for that reply; guarded by synchronized(this).
     */
    private final Map<Integer, Pending> pending = new HashMap<Integer, Pending>();

    private volatile SessionStatus status = SessionStatus.UNINITIATED;
    /**
     * The current connection. Any Connection that differs from this field is stale, and its
     * results are dropped; the field is null after destroy, a failure or a rejected login.
     */
    private volatile Connection connection;
    private volatile IOnSessionEvent listener;
    private volatile INetworkServerPush push;
    /**
     * Set by a successful template sync and signed in loginByUser.
     */
    private volatile String nonce = "";
    /**
     * Time of the last failure, which Connection.run uses to space out reconnects.
     */
    private volatile long lastFailure;

    HsSession(String name) {
        this.name = name;
        // A daemon thread, so queued writes never keep the process alive.
        writer = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), r -> {
            Thread thread = new Thread(r, "h5-writer-" + name);
            thread.setDaemon(true);
            return thread;
        });
        writer.allowCoreThreadTimeOut(true);
    }

    @Override
    public IH5SessionSettings getSessionSettings() {
        return settings;
    }

    @Override
    public SessionStatus getStatus() {
        return status;
    }

    /**
     * Starts a fresh connection in place of any current one. Closing the old socket makes its
     * reader fail, but failed() then sees a different connection and stays silent, so the pending
     * requests are flushed here as MSG_DISCONNECTED instead. Because this method holds the lock,
     * the old reader cannot enter failed() until the new connection is in place.
     */
    @Override
    public synchronized void initiate(IOnSessionEvent listener) {
        this.listener = listener;
        close(connection);
        final List<Pending> lost = new ArrayList<Pending>(pending.values());
        pending.clear();
        main.post(() -> {
            for (Pending p : lost) {
                p.response.handleMessage(MessageErrors.MSG_DISCONNECTED, p.message);
            }
        });
        // Set before the thread starts, so sendMessage refuses from now until login succeeds.
        status = SessionStatus.INITIATING;
        Connection c = new Connection();
        connection = c;
        Thread thread = new Thread(c, "h5-session-" + name);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public HsCommMessage createMessage(int systemNo, int functionId, int businessNo) {
        return new HsCommMessage(systemNo, functionId, businessNo);
    }

    /**
     * The checks run under the lock, but the send itself happens outside it. Refusals are posted
     * to the main thread, so the callback never runs inside this call. Example: with queueSize 2
     * and two replies outstanding, a third call gets MSG_QUEUE_FULL.
     */
    @Override
    public void sendMessage(final HsCommMessage message, final INetworkResponse response) {
        Connection c = connection;
        MessageErrors refused = null;
        synchronized (this) {
            if (status != SessionStatus.INITIATED || c == null) {
                refused = MessageErrors.MSG_NOT_CONNECTED;
            } else if (pending.size() >= settings.queueSize) {
                refused = MessageErrors.MSG_QUEUE_FULL;
            }
        }
        if (refused != null) {
            final MessageErrors error = refused;
            main.post(() -> response.handleMessage(error, message));
        } else {
            send(c, message, response);
        }
    }

    @Override
    public void setPushCallback(INetworkServerPush push) {
        this.push = push;
    }

    /**
     * Sends the login on the current connection without the INITIATED check, because login is what
     * reaches that state; the signature uses the nonce from the last template sync.
     */
    @Override
    public void loginByUser(String userName, String password, final IUserOperationCallback callback) {
        final Connection c = connection;
        if (c == null) {
            main.post(() -> callback.onResponse(loginResult("-1", "not connected"), this));
            return;
        }
        HsCommMessage login = createMessage(0, FUNC_LOGIN, 0);
        HsCommRecord body = login.getBodyRecord();
        body.setFieldValue(APP_KEY, settings.appKey.getBytes(UTF8));
        body.setFieldValue(SIGN, sign(settings.appSecret, nonce).getBytes(UTF8));
        if (userName != null) {
            body.setFieldValue(USER_NAME, userName.getBytes(UTF8));
        }
        if (password != null) {
            body.setFieldValue(PASSWORD, password.getBytes(UTF8));
        }
        // Runs on the main thread when the reply arrives or the connection fails.
        send(c, login, (error, reply) -> {
            HashMap<String, String> result;
            // If the connection was replaced while waiting, this login is stale, so it reports
            // "-1" and leaves the status alone.
            if (connection != c) {
                result = loginResult("-1", "not connected");
            } else if (error == MessageErrors.MSG_SUCCESS) {
                // The only place that sets INITIATED, which lets sendMessage through.
                status = SessionStatus.INITIATED;
                result = loginResult("0", "");
            } else if (error == MessageErrors.MSG_SERVER_ERROR) {
                // 登录被拒：关掉连接，不报事件(重连也一样会被拒)
                synchronized (HsSession.this) {
                    // Clearing connection before closing makes the reader's failed() return early.
                    connection = null;
                    status = SessionStatus.FAILED;
                }
                close(c);
                result = loginResult(String.valueOf(reply.getHeaderRecord().getErrorNo()),
                        reply.getHeaderRecord().getErrorInfo());
            } else {
                // For example, a lost connection gives result "-1" with "MSG_DISCONNECTED".
                result = loginResult("-1", error.name());
            }
            callback.onResponse(result, HsSession.this);
        });
    }

    /**
     * Clears everything under the lock. Pending requests are dropped without callbacks, and the
     * reader's failed() returns early because connection is already null.
     */
    @Override
    public void destroy() {
        Connection c;
        synchronized (this) {
            c = connection;
            connection = null;
            status = SessionStatus.UNINITIATED;
            pending.clear();
        }
        close(c);
    }

    /**
     * Both keys are always present; a successful login uses "0" and an empty error.
     */
    private static HashMap<String, String> loginResult(String result, String error) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", result);
        map.put("userinfo_error", error);
        return map;
    }

    /** 用应用密钥对服务器给的随机串做 HMAC-SHA256，十六进制小写。 */
    static String sign(String secret, String nonce) {
        // HMAC-SHA256 yields 32 bytes, so the result is 64 hex characters; b & 0xFF keeps negative
        // bytes as two digits, so -1 becomes "ff".
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(UTF8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(nonce.getBytes(UTF8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as a missing algorithm, becomes an unchecked exception thrown to
            // the caller of loginByUser.
            throw new IllegalStateException(e);
        }
    }

    /** 登记等待应答，再交给写线程发出。 */
    private void send(final Connection c, final HsCommMessage message, INetworkResponse response) {
        // Zero is reserved for pushes, so when the counter wraps from -1 to 0 it is stepped again,
        // to 1.
        int seq = sequence.incrementAndGet();
        if (seq == 0) {
            seq = sequence.incrementAndGet();
        }
        message.getHeaderRecord().setFieldValue(HsHeaderRecord.SEQUENCE, seq);
        synchronized (this) {
            // Registered before the write is queued, so a reply that arrives right after the write
            // always finds its entry.
            pending.put(seq, new Pending(message, response));
        }
        writer.execute(() -> {
            try {
                c.write(message.toFrame());
            } catch (IOException e) {
                // A write error tears down the whole connection and fails every pending request,
                // this one included.
                failed(c, e.toString());
            }
        });
    }

    /** 会话线程收到一条消息：主推交给主推回调，应答按序号交给等待它的回调。 */
    private void received(Connection c, final HsCommMessage message) {
        HsHeaderRecord header = message.getHeaderRecord();
        // Sequence 0 marks a server push rather than a reply.
        if (header.getSequence() == 0) {
            main.post(() -> {
                INetworkServerPush callback = push;
                // Checked on the main thread, so a push that arrives just before a reconnect is
                // dropped.
                if (connection == c && callback != null) {
                    callback.handleMessage(MessageErrors.MSG_SUCCESS, message, this);
                }
            });
            return;
        }
        final Pending waiting;
        synchronized (this) {
            // Removing under the lock delivers each reply only once; a reply with an unknown
            // sequence is ignored.
            waiting = pending.remove(header.getSequence());
        }
        if (waiting != null) {
            // Any non-zero error number counts as a server error; the reply itself is passed on so
            // its header can be read.
            final MessageErrors error = header.getErrorNo() == 0 ? MessageErrors.MSG_SUCCESS : MessageErrors.MSG_SERVER_ERROR;
            main.post(() -> waiting.response.handleMessage(error, message));
        }
    }

    /** 连接失败或断开：等待应答的消息都失败，报 CONNECTED_FAIL。已被替换或销毁的连接不再回调。 */
    private void failed(Connection c, String why) {
        final List<Pending> lost;
        synchronized (this) {
            // A stale connection ends silently; this covers the socket closes done by initiate, by
            // destroy and after a rejected login.
            if (connection != c) {
                return;
            }
            connection = null;
            status = SessionStatus.FAILED;
            // Recorded so the next Connection.run waits out RETRY_DELAY; if initiate follows 1
            // second later, the wait is 2 seconds.
            lastFailure = System.currentTimeMillis();
            lost = new ArrayList<Pending>(pending.values());
            pending.clear();
        }
        close(c);
        main.post(() -> {
            for (Pending p : lost) {
                p.response.handleMessage(MessageErrors.MSG_DISCONNECTED, p.message);
            }
        });
        // evenIfGone is true because connection is already null here, and the usual
        // current-connection check would drop the event.
        event(c, SessionEvents.CONNECTED_FAIL, why, true);
    }

    /**
     * Posted to the main thread; unless evenIfGone is set, the event is dropped if c is no longer
     * current by then.
     */
    private void event(final Connection c, final SessionEvents event, final String message, final boolean evenIfGone) {
        main.post(() -> {
            IOnSessionEvent l = listener;
            if (l != null && (evenIfGone || connection == c)) {
                l.onEvent(event, message, this);
            }
        });
    }

    /**
     * Null-safe and ignores close errors; closing the socket unblocks the reader, which then ends
     * through failed().
     */
    private static void close(Connection c) {
        if (c != null && c.socket != null) {
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 模板同步的应答：存模板，记下登录用的随机串。 */
    private INetworkResponse templateSync(final Connection c) {
        // Runs on the main thread. A MSG_DISCONNECTED result sends no sync event, because failed()
        // reports CONNECTED_FAIL for the same loss.
        return (error, reply) -> {
            if (error == MessageErrors.MSG_SERVER_ERROR) {
                event(c, SessionEvents.TEMPLATE_SYNC_FAIL, reply.getHeaderRecord().getErrorInfo(), false);
            } else if (error == MessageErrors.MSG_SUCCESS) {
                // Kept even if saving the template fails, so the login can still be signed.
                nonce = reply.getBodyRecord().getStringValue(NONCE);
                try {
                    if (settings.templatePath != null) {
                        // Written as templatePath/name.template, replacing any earlier file; with
                        // no templatePath the template is not saved.
                        OutputStream out = new FileOutputStream(new File(settings.templatePath, name + ".template"));
                        try {
                            out.write(reply.getBodyRecord().getStringValue(TEMPLATE).getBytes(UTF8));
                        } finally {
                            out.close();
                        }
                    }
                    event(c, SessionEvents.TEMPLATE_SYNC_SUCCESS, "", false);
                } catch (IOException e) {
                    event(c, SessionEvents.TEMPLATE_SYNC_FAIL, e.toString(), false);
                }
            }
        };
    }

    /**
     * A sent message and its callback, kept until the reply arrives or the connection is lost.
     */
    private static final class Pending {
        final HsCommMessage message;
        final INetworkResponse response;

        Pending(HsCommMessage message, INetworkResponse response) {
            this.message = message;
            this.response = response;
        }
    }

    /** 一次连接：在会话线程上连接，然后一直读。 */
    private final class Connection implements Runnable {

        /**
         * Set once a connect succeeds; stays null if every address fails.
         */
        volatile Socket socket;
        private volatile DataOutputStream out;

        /**
         * Runs on the session thread for the whole life of the connection and ends through
         * failed() or when it finds itself replaced.
         */
        @Override
        public void run() {
            // Negative once the last failure is older than RETRY_DELAY, in which case there is no
            // wait.
            long wait = lastFailure + RETRY_DELAY - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // initiate may have been called again during the wait.
            if (connection != this) {
                return;
            }
            String why = "no server address";
            // The first address that connects wins. why keeps the error of the last address tried,
            // or the default text if the list is empty.
            for (NetworkAddr addr : settings.addrs) {
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(addr.getServerIP(), addr.getServerPort()), CONNECT_TIMEOUT);
                    s.setKeepAlive(true);
                    s.setTcpNoDelay(true);
                    socket = s;
                    break;
                } catch (IOException e) {
                    why = addr.getServerIP() + ":" + addr.getServerPort() + " " + e;
                }
            }
            if (socket == null) {
                failed(this, why);
                return;
            }
            try {
                out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                // Checked again after the slow connect; a replaced connection closes its own
                // socket and ends quietly.
                if (connection != this) {
                    close(this);
                    return;
                }
                event(this, SessionEvents.CONNECTED_SUCCESS, socket.getInetAddress().getHostAddress() + ":" + socket.getPort(), false);
                HsCommMessage sync = createMessage(0, FUNC_TEMPLATE_SYNC, 0);
                sync.getBodyRecord().setFieldValue(CLIENT_TYPE, settings.clientType.getBytes(UTF8));
                sync.getBodyRecord().setFieldValue(APP_KEY, settings.appKey.getBytes(UTF8));
                // Calls send directly instead of sendMessage, because the status is still
                // INITIATING.
                send(this, sync, templateSync(this));
                // readFrame blocks, and the loop ends only on an IOException, including the
                // EOFException raised when the server closes the connection.
                while (true) {
                    received(this, HsCommMessage.readFrame(in));
                }
            } catch (IOException e) {
                failed(this, e.toString());
            }
        }

        /**
         * Called only from writer-thread tasks; flush pushes each frame out at once instead of
         * leaving it in the buffer.
         */
        void write(byte[] frame) throws IOException {
            out.write(frame);
            out.flush();
        }
    }
}
