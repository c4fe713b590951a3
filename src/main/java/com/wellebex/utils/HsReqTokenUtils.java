/*
 * Fetches an access token in two network steps and stores it for later requests. send asks for a
 * server timestamp. onSuccess then passes that reply to requsetToken, which signs a random number
 * and the timestamp and sends the token request. The token reply is saved as tokenType=accessToken
 * under authorization_key and reported through ReqTokenCallBack with the ReqType given at
 * construction.
 */
package com.wellebex.utils;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.packet.home.ReqTokenPacket;
import com.wellebex.packet.home.TimeStampPacket;

import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * 描述：网络请求token和时间戳工具类的描述
 */
public class HsReqTokenUtils implements NetResultCallBack {

    TimeStampPacket timeStampPacket;
    ReqTokenPacket reqTokenPacket;
    Context context;
    ReqTokenCallBack callBack;
    ReqType type;
    /**
     * Counts token replies that parse as JSON, error ones included. The retry on error 500 stops
     * once this reaches 3.
     */
    int count;
    static HsReqTokenUtils instance;

    public HsReqTokenUtils(Context context,ReqTokenCallBack callBack,ReqType type) {
        this.context=context;
        this.callBack=callBack;
        this.type=type;
        count=0;
    }

    public void send(){
        requestTime();
    }

    /**
     *  获取token
     */
    private void requsetToken(String timeStamp){
        // Gives a six-digit number from 100000 to 999999: Math.random() in [0,1) times 9 plus 1
        // lies in [1,10), and that times 100000 is truncated. Example: 0.5 gives 5.5 * 100000 =
        // 550000.
        int r = (int) ((Math.random() * 9 + 1) * 100000);
        //随机数
        String rstr = String.valueOf(r);
        //密码生成规则为：md5(random + timestamp +AppSecret）
        String key = "YOUR_APP_SECRET";
        // The sign is the lowercase hex MD5 of random, timestamp and key joined in that order with
        // no separator. It is sent together with the random and timestamp values it covers.
        String pwd=rstr+timeStamp+key;
        String MD5Pwd=encryptMD5(pwd);
        reqTokenPacket=new ReqTokenPacket();
        reqTokenPacket.setHead(null);
        reqTokenPacket.setInfoByParam("random",rstr);
        reqTokenPacket.setInfoByParam("timestamp",timeStamp);
        reqTokenPacket.setInfoByParam("sign",MD5Pwd);

        NetExecutor netExecutor=new NetExecutor(reqTokenPacket);
        netExecutor.registNotify(reqTokenPacket.PACKET_UUID,this);
        netExecutor.excute();
    }


    /**
     * 去获取时间戳
     */
    private void requestTime(){
        timeStampPacket=new TimeStampPacket();
        timeStampPacket.setHead(null);
        NetExecutor netExecutor=new NetExecutor(timeStampPacket);
        netExecutor.registNotify(timeStampPacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String resultStr) {
        if (TextUtils.isEmpty(resultStr)){
            return;
        }
        try {
            // Only the timestamp packet's id is matched, and any other id is treated as the token
            // reply. The raw timestamp body is passed on without parsing.
            if (actonId!=null&&timeStampPacket!=null&&actonId.equals(timeStampPacket.PACKET_UUID)) {
                requsetToken(resultStr);
            }else {
                JSONObject jsonObject=new JSONObject(resultStr);
                if (jsonObject!=null){
                    count++;
                    String accessToken = jsonObject.getString("accessToken");
                    String tokenType = jsonObject.getString("tokenType");
                    // expiresIn is read only to require it: a missing key throws and falls into
                    // the error handling below, as does a missing accessToken or tokenType.
                    jsonObject.getString("expiresIn");
                    if (!TextUtils.isEmpty(accessToken)){
                        String token=tokenType+"="+accessToken;
                        HSSharedPreferencesUtils.setParam("authorization_key",token);
                        if (callBack!=null) {
                            callBack.onReqTokenSuccess(type);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The body is parsed again for error_no and error_info. For 500, send restarts from
            // the timestamp step while count is 1 or 2. At count 3 the error text is shown as a
            // toast instead, giving two retries.
            try {
                JSONObject json=new JSONObject(resultStr);
                String error_no =json.getString("error_no");
                String error_info = json.getString("error_info");
                if (!TextUtils.isEmpty(error_no)&&error_no.equals("500")){
                    if (count < 3) {
                        send();
                        System.out.println("error_no>"+error_no+"error_info"+error_info);
                    }else {
                        HSToast.showToastShort(context,error_info);
                    }
                    return;
                }
            } catch (Exception ess) {
                e.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        System.out.println("获取时间戳"+"---actionId："+actionId+"msg："+msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {

    }

    /**
     * MD5加密
     * @param plaintext
     * @return
     */
    public String encryptMD5(String plaintext) {
        // Each digest byte becomes two lowercase hex characters, high nibble first, so the 16-byte
        // MD5 digest gives 32 characters. Returns null if hashing throws.
        char hexDigits[] = {'0','1', '2', '3', '4', '5','6', '7', '8', '9', 'a', 'b','c', 'd', 'e', 'f' };
        String md5 = null;
        try {
            //获取消息摘要，参数为消息摘要算法的名称，如果没有这种算法，会抛出异常NoSuchAlgorithmException
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            byte[] btInput = plaintext.getBytes();//得到使用平台默认字符集将此 String 编码为 byte序列，并将结果存储到一个新的 byte 数组中。
            mdInst.update(btInput);//使用指定的字节数组更新摘要
            byte[] md = mdInst.digest();//完成摘要计算
            // /把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended before >>> 4, so the & 0xf mask keeps the index in
                // 0..15. For byte 0xA7 (-89), this picks 'a' and then '7'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            md5 = new String(str);
        } catch (Exception e) {
        }
        return md5;
    }
}
