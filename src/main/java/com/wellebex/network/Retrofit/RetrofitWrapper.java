/*
 * Builds one Retrofit service for a given request packet. It creates an OkHttp client with the
 * same timeout for connect, read and write. An interceptor on that client copies the packet's
 * Authorization value into each outgoing request. Retrofit is rooted at the packet's base URL,
 * converts responses as plain strings and exposes calls as RxJava 2 types. Callers construct the
 * wrapper with the packet, then call getServer to reach the NetServer endpoints.
 */
package com.wellebex.network.Retrofit;

import android.text.TextUtils;

import com.wellebex.network.data.BasePacket;
import com.wellebex.network.data.Constant;
import com.wellebex.network.data.Head;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 按请求包创建Retrofit：根地址取自请求包，请求头带上包里的Authorization，结果按字符串返回
 */
public class RetrofitWrapper {
    private NetServer mServer;

    /**
     * The packet's base URL must be non-null and well formed; Retrofit's builder throws on a null
     * or malformed URL, and on one that does not end in "/".
     */
    public RetrofitWrapper(final BasePacket packet) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Constant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(Constant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Constant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // The head is read again on every request rather than captured here, so a
                        // token set on the packet after construction is still sent.
                        Head head = packet.getHead();
                        // Skips the header when the head is null or its value is null or empty, so
                        // no blank Authorization header is sent.
                        if (head != null && !TextUtils.isEmpty(head.getAuthorization())) {
                            // header() replaces any Authorization value already on the request
                            // instead of adding a second one.
                            builder.header("Authorization", head.getAuthorization());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(packet.getBaseUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mServer = retrofit.create(NetServer.class);
    }

    public NetServer getServer() {
        return mServer;
    }
}
