/*
 * Obtains an access token from the cloud service through two chained asynchronous HTTP calls and
 * hands it to a registered listener. send starts a GET to the hash endpoint, and its JSON fills
 * mHashValue. Only after that succeeds does requestToken sign "appkey:appsecret" with HMAC-SHA256
 * keyed by hash_value, Base64-encode the hex digest and POST it with hash_key to the token
 * endpoint. The token reply fills mCloudToken, and its access_token goes to mCloudServerListener.
 * Failed calls and non-success statuses end the chain without any callback.
 */
package com.wellebex.quote.packet;

import android.util.Base64;

import com.google.gson.Gson;
import com.wellebex.config.HsConfiguration;
import com.wellebex.utils.OkHttpUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 云服务平台的请求包
 *
 */
public class CloudServerInitPacket {
    public static final String APPKEY = "app_key";
    public static final String APPSECRET = "app_secret";
    private HashValue mHashValue;
    private CloudToken mCloudToken;
    private CloudServerListener mCloudServerListener;
    private String appkey = HsConfiguration.getInstance().getConfig("securities_company_appkey");
    private String appsecret =  HsConfiguration.getInstance().getConfig("securities_company_appsecret");
    /**
     * The credentials and both endpoint URLs are read from HsConfiguration during field
     * initialization, so assigning preUrl later does not change hashServer or tokenServer.
     */
    public String preUrl = HsConfiguration.getInstance().getConfig("cloud_server_url");
    private String tokenServer = preUrl + "/token";
    private String hashServer = preUrl + "/hashmac";

    /**
     * Receives only the access_token string; nothing calls it when either request fails.
     */
    public interface CloudServerListener{
        void onResponse(String est);
    }

    public void send()
    {
        requestHashValue();
    }

    /**
     * Lets a caller supply the hash directly; requestToken reads mHashValue and needs it set,
     * either here or by requestHashValue.
     */
    public void setHashValue(HashValue hs){
        mHashValue = hs;
    }

    public static class CloudToken{
        public String access_token;
        public String scope;
        public long expires_in;
        public String refresh_token;
        public String token_type;
    }

    public static class HashValue{
        public String hash_value;
        public String hash_key;
    }

    /**
     * Returns the lowercase hex of the 32-byte MAC, so 64 characters on success; returns null only
     * when Mac reports NoSuchAlgorithmException or InvalidKeyException.
     */
    public static String HMACSHA256(byte[] data, byte[] key)
    {
        try  {
            SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            return byte2hex(mac.doFinal(data));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each byte is masked to 0..255 and padded to two digits: 0x0A gives "0a" and -1 gives "ff". A
     * null array yields an empty string.
     */
    public static String byte2hex(byte[] b) {
        StringBuilder hs = new StringBuilder();
        String stmp = "";
        for (int n = 0; b != null && n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0XFF);
            if (stmp.length() == 1)
                hs.append('0');
            hs.append(stmp);
        }
        return hs.toString();
    }

    public void specialDealWithString(String string){
        // 特殊符号处理
        string.replace("%", "%25"); // 这一行要放在第一个，否则会造成影响
        string.replace(" ", "%20");
        string.replace("+", "%2B");
        string.replace("/", "%2F");
        string.replace("?", "%3F");
        string.replace("#", "%23");
        string.replace("&", "%26");
        string.replace("=", "%3D");
    }

    public void requestHashValue()
    {
        OkHttpUtils.getEnqueue(hashServer, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful())
                {
                    Gson gson;
                    try {
                        gson = new Gson();
                        // Exceptions from parsing or from the synchronous part of requestToken are
                        // caught and dropped here, so a malformed body or a missing hash_value
                        // ends the chain silently.
                        mHashValue = gson.fromJson(response.body().string(),HashValue.class);
                        requestToken();
                    }catch (Exception e){
                    }
                }
                // Closing here also releases responses whose status was not successful and whose
                // body was never read.
                response.close();
            }
        });
    }

    public void requestToken (){
        String string = HMACSHA256((appkey + ":" + appsecret).getBytes(), mHashValue.hash_value.getBytes());
        // Encodes the 64 hex characters rather than the raw MAC bytes; NO_WRAP keeps the
        // 88-character result on one line.
        string = Base64.encodeToString(string.getBytes(), Base64.NO_WRAP); // 做BASE64转换
        specialDealWithString(string);

        Map<String,String> map = new HashMap<>();
        map.put("digest",string);
        map.put("hash_key",mHashValue.hash_key);
        map.put(APPKEY,appkey);
        map.put("grant_type","CLIENT_CREDENTIALS");

        OkHttpUtils.postEnqueue(tokenServer, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    Gson gson;
                    gson = new Gson();
                    mCloudToken = gson.fromJson(response.body().string(),CloudToken.class);
                    if (mCloudServerListener != null){
                        // Called from inside the HTTP callback, so the listener runs on whatever
                        // thread delivers that callback, and a listener set after this point
                        // misses the token.
                        mCloudServerListener.onResponse(mCloudToken.access_token);
                    }
                }
                response.close();
            }
        });
    }

    public void setCloudServerListener(CloudServerListener listener){
        mCloudServerListener = listener;
    }
}
