/*
 * Adapts the app's handler-based request style to OkHttp. Each public method passes the request to
 * com.wellebex.utils.OkHttpUtils together with a Callback built by toCallback. That callback turns
 * the outcome into one OKMessage and posts it to the given OKhanlder.
 */
package utils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 旧版异步 HTTP 请求：结果包成 OKMessage 发给 OKhanlder，在 handler 所在线程（通常是主线程）处理。
 * 成功时 data 为响应文本；网络失败为 ERROR_NETWORK；非 2xx 或读取失败为 ERROR_EXCEPTION。
 */
public class OkHttpUtils {

    static final String MSG_NETWORK = "网络连接失败，请检查网络";
    static final String MSG_NO_DATA = "暂无数据";
    static final String MSG_SERVER = "服务器异常";

    public static void getEnqueue(String url, HashMap<String, String> params, OKhanlder handler) {
        com.wellebex.utils.OkHttpUtils.getEnqueue(url, params, toCallback(handler));
    }

    public static void getEnqueue(String url, OKhanlder handler) {
        com.wellebex.utils.OkHttpUtils.getEnqueue(url, toCallback(handler));
    }

    public static void postEnqueue(String url, HashMap<String, String> params, OKhanlder handler) {
        com.wellebex.utils.OkHttpUtils.postEnqueue(url, params, toCallback(handler));
    }

    /**
     * Every path through the callback sends exactly one message, so the handler hears once per
     * request. handler must be non-null, because send calls methods on it directly.
     */
    static Callback toCallback(final OKhanlder handler) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                send(handler, new OKMessage(OKMessage.ErroNo.ERROR_NETWORK, MSG_NETWORK, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // A missing body is sent as an empty string instead of failing.
                        String body = response.body() == null ? "" : response.body().string();
                        // 20 个字符及以下的响应由 OKhanlder 当作无数据，交给 handleNoData(errorInfo)
                        send(handler, new OKMessage(OKMessage.ErroNo.SUCCESS, MSG_NO_DATA, body));
                    } else {
                        // The status code is appended to the text, so a 500 reply gives errorInfo
                        // 服务器异常500.
                        send(handler, new OKMessage(OKMessage.ErroNo.ERROR_EXCEPTION, MSG_SERVER + response.code(), null));
                    }
                } catch (IOException e) {
                    send(handler, new OKMessage(OKMessage.ErroNo.ERROR_EXCEPTION, MSG_NETWORK, null));
                } finally {
                    // Closing in finally releases the response on all three paths, including when
                    // reading the body throws.
                    response.close();
                }
            }
        };
    }

    private static void send(OKhanlder handler, OKMessage message) {
        // obtainMessage(0, message) stores the OKMessage in the Message's obj with what set to 0.
        // sendMessage queues it on the handler's Looper, so the handler code runs on that thread
        // rather than on the thread that invoked the callback.
        handler.sendMessage(handler.obtainMessage(0, message));
    }
}
