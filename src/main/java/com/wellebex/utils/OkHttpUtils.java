/*
 * Sends GET, form POST and JSON POST requests asynchronously through one shared OkHttpClient.
 * Every public method builds a Request and hands it to enqueue, so it returns at once and the
 * response or failure arrives only through the given Callback. GET turns the map into query
 * parameters; the two POST variants build a form or JSON body and share the private post helper.
 */
package com.wellebex.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 异步 HTTP 请求。callback 在 OkHttp 的工作线程回调，更新界面需自行切回主线程。
 */
public class OkHttpUtils {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for every call, so all requests share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * GET，params 作为查询参数拼到 url 后
     */
    public static void getEnqueue(String url, Map<String, String> params, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException for a string that is not a well-formed http
        // or https URL, before anything is queued.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Keys and values are percent-encoded and appended after any query already in url,
                // e.g. {"q": "a b"} adds q=a%20b.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(callback);
    }

    public static void getEnqueue(String url, Callback callback) {
        getEnqueue(url, null, callback);
    }

    /**
     * POST 表单
     */
    public static void postEnqueue(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        post(url, builder.build(), callback);
    }

    /**
     * POST JSON：params 转成一个 JSON 对象作为请求体
     */
    public static void postEnqueueJson(String url, Map<String, String> params, Callback callback) {
        // fastjson writes the map as one flat object such as {"id":"7"}, with every value as a
        // JSON string.
        post(url, RequestBody.create(JSON_TYPE, JSON.toJSONString(params)), callback);
    }

    private static void post(String url, RequestBody body, Callback callback) {
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }
}
