/*
 * Resets a login password in two steps against a remote gateway: the get-code label asks for a
 * verification code for the entered phone number, and the finish button sends that code, the token
 * the server returned and the new password. Both handlers build the request the same way. Business
 * fields are turned into JSON and wrapped with operation fields. The result is AES-encrypted with
 * a configured key and placed in a parameter map, which is signed with a configured private key
 * and posted asynchronously. The token field links the two steps. Network callbacks hand every UI
 * change back to the main thread through runOnUiThread or mHandler.
 */
package cfw.userinfo.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.wellebex.base.HsAbstractActivity;
import com.wellebex.config.HsConfiguration;
import com.wellebex.mine.R;
import com.wellebex.tools.TimeCount;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.ConstantDialog;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.OkHttpUtils;
import com.wellebex.utils.StatusBarUtil;
import com.wellebex.winner.um.StatisticsUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class UserForgetActivity extends HsAbstractActivity {
    private Button btFinish;
    private TextView tvGetVerifyNum;
    private EditText etPhoneNum;
    private EditText etVerifyNum;
    private EditText etPassword;
    private EditText etAgainPassword;
    private RelativeLayout userTitleColor;
    /* 标题 */
    private TextView titleTV;
    /* 标题的返回按钮 */
    private ImageView leftBackIV;

    private boolean isExist;    // 手机号码是否存在
    /**
     * Set only when the send-code reply carries returnCode 0000. The finish handler refuses to
     * submit while it is empty, so a reset can only follow a code sent successfully in this
     * activity instance.
     */
    private String token;       // 发送验证码后返回的token

    /**
     * Written by the reset response callback and then read by the runnable it posts to the UI
     * thread; it stays empty until the first reply.
     */
    private String subMsg="";
    /**
     * Outer parameters for the send-code request. The same map instance is kept across clicks, and
     * each click puts its keys into it again.
     */
    Map<String,String> map=new HashMap<>();
    /**
     * Outer parameters for the reset request. Like map, it is kept across clicks of the finish
     * button.
     */
    Map<String,String> maps=new HashMap<>();

    /**
     * Created with no Looper argument during construction, so it posts to the main thread; the
     * send-code callback uses it to start the countdown there.
     */
    Handler mHandler=new Handler();

    // 启动倒计时的类
    private TimeCount mTimeCount;
    /**
     * Loading dialog shown just before each request is enqueued; both callbacks of each request
     * cancel it as their first step.
     */
    private ConstantDialog constantDialog=new ConstantDialog();

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.cfw_layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_forget_layout;
    }

    /**
     * Binds every view field and only then calls initEvent, because the listeners are attached to
     * btFinish and tvGetVerifyNum and would fail on null fields.
     */
    @Override
    protected void onHsCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color._FFFFFF_100), 255);
        userTitleColor = (RelativeLayout) findViewById(R.id.user_title_color);
        titleTV = (TextView) findViewById(R.id.tv_title);
        leftBackIV = (ImageView) findViewById(R.id.iv_title_left_opt);

        btFinish=(Button)findViewById(R.id.BT_finish);
        tvGetVerifyNum=(TextView)findViewById(R.id.TV_get_verify_num);
        etPhoneNum=(EditText)findViewById(R.id.ET_phone_num);
        etVerifyNum=(EditText)findViewById(R.id.ET_verify_num);
        etPassword=(EditText)findViewById(R.id.ET_password);
        etAgainPassword=(EditText)findViewById(R.id.ET_again_password);

        initEvent();
    }

    /**
     * Uses titleTV, leftBackIV and userTitleColor, which are assigned in onHsCreate, so those
     * lookups must already have run.
     */
    @Override
    protected void onHsTitleCreate() {
        titleTV.setText(R.string.forget_password);
        leftBackIV.setImageResource(R.drawable.black_home_title_btn_back);
        leftBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without setting a result.
                finish();
            }
        });
        userTitleColor.setBackgroundColor(getResources().getColor(R.color._FFFFFF_100));

    }

    /**
     * Only attaches listeners; no request is made until the user taps one of the two controls.
     */
    protected void initEvent() {


        /**
         * 完成
         */
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = CommonTools.getEditTextStr(etPhoneNum);
                String etVerifyNumValue=CommonTools.getEditTextStr(etVerifyNum);
                String password=CommonTools.getEditTextStr(etPassword);
                String againPassword=CommonTools.getEditTextStr(etAgainPassword);

                // Checks run in a fixed order, and the first one that fails shows its toast and
                // stops. Example: a 10-digit entry fails the length check, so isMobile is never
                // called.
                if (CommonTools.isEmpty(phoneNum)) {
                    Toast.makeText(UserForgetActivity.this,"手机号码不能为空", Toast.LENGTH_LONG).show();
                } else if (phoneNum.length()!=11){
                    Toast.makeText(UserForgetActivity.this,"手机号码输入有误", Toast.LENGTH_LONG).show();
                }else{
                    boolean mobile = CommonTools.isMobile(phoneNum);
                    if(!mobile){
                        Toast.makeText(UserForgetActivity.this,"您输入的手机号有误,请重新输入", Toast.LENGTH_LONG).show();
                    }else{
                        if(CommonTools.isEmpty(etVerifyNumValue)){
                            Toast.makeText(UserForgetActivity.this,"验证码不能为空", Toast.LENGTH_LONG).show();
                        }else{
                            // A filled-in code field is not enough: without a token from a
                            // successful send-code reply, this shows the verification-failed
                            // toast.
                            if (CommonTools.isEmpty(token)) {
                                Toast.makeText(UserForgetActivity.this,"验证码验证失败", Toast.LENGTH_LONG).show();
                            } else {
                                if (CommonTools.isEmpty(password)) {
                                    Toast.makeText(UserForgetActivity.this,"新密码不能为空", Toast.LENGTH_LONG).show();
                                } else {
                                    // Only the trimmed length is tested, against a minimum of 6.
                                    // Example: "  abc  " trims to 3 characters and is rejected.
                                    // The untrimmed password is the one that gets sent.
                                    if(TextUtils.isEmpty(password.trim())||password.trim().length()<6){
                                        Toast.makeText(UserForgetActivity.this,"密码必须是6-16位的字母、数字或者下划线组成", Toast.LENGTH_LONG).show();
                                    }else{
                                        if (CommonTools.isEmpty(againPassword)) {
                                            Toast.makeText(UserForgetActivity.this,"确认密码不能为空", Toast.LENGTH_LONG).show();
                                        } else if (!password.equals(againPassword)) {
                                            Toast.makeText(UserForgetActivity.this,"两次密码输入不一致", Toast.LENGTH_LONG).show();
                                        } else {
                                            String  register_id = (String) HSSharedPreferencesUtils.getParam("role_id","");
                                            // Inner business payload. It carries the phone as
                                            // checkNumber, along with the code, the token and the
                                            // new password.
                                            final HashMap<String, String> VerifyNumMap = new HashMap<String, String>();
                                            //requestData json
                                            VerifyNumMap.put("tntInstId","YOUR_APP_ID");
                                            VerifyNumMap.put("channelCode","YOUR_APP_ID");
                                            VerifyNumMap.put("channelType","01");
                                            long time = System.currentTimeMillis();
                                            Date date = new Date(time);
                                            // Gives a 14-digit local-time string from year through
                                            // seconds. The same value is used for both sendTime
                                            // and the outer timestamp, so the two always agree.
                                            SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
                                            String nowTime = sd.format(date);
                                            VerifyNumMap.put("sendTime", nowTime);
                                            VerifyNumMap.put("versionNo", "1.0.0");
                                            VerifyNumMap.put("newLoginPassword",password);
                                            VerifyNumMap.put("checkNumber",phoneNum);
                                            VerifyNumMap.put("verifyCode",etVerifyNumValue);
                                            VerifyNumMap.put("token", token);
                                            String VerifyNumJson = JSON.toJSONString(VerifyNumMap);
                                            //post json
                                            HashMap<String, String> VerifyNumMap2 = new HashMap<String, String>();
                                            // operationType repeats the outer method value put
                                            // below; both name the reset operation.
                                            VerifyNumMap2.put("operationType", "eigpay.sp.cInfo.resetLoginPassword.reset");
                                            VerifyNumMap2.put("requestData", VerifyNumJson);
                                            VerifyNumMap2.put("merchId", "YOUR_APP_ID");
                                            VerifyNumMap2.put("instId", "YOUR_APP_ID");
                                            String json = JSON.toJSONString(VerifyNumMap2);
                                            String bizContent = "";
                                            // If encryption throws, the stack trace is printed and
                                            // the request still goes out with an empty bizContent.
                                            try {
                                                bizContent = CommonTools.encrypt(json,HsConfiguration.getInstance().getConfig("cfw_aes_key"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            //获取所有 子参数集合
                                            maps.put("appid", "YOUR_APP_ID");
                                            maps.put("signType", "SHA1WithRSA");
                                            maps.put("version", "1.0");
                                            maps.put("timestamp", nowTime);
                                            maps.put("bizContent", bizContent);
                                            Log.i("bizContent：", bizContent);
                                            maps.put("encryptType", "AES");// 加密类型-AES
                                            maps.put("method", "eigpay.sp.cInfo.resetLoginPassword.reset");
                                            maps.put("aesVer", "1.0");
                                            maps.put("rsaVer", "1.0");
                                            // 签名
                                            String signValue = "";
                                            try {
                                                // The signature is taken over the UTF-8 bytes of
                                                // maps' string form, as the map stands before the
                                                // sign entry is put. If signing throws, an empty
                                                // sign is sent.
                                                signValue = CommonTools.sign(CommonTools.coverMapToString(maps).getBytes("UTF-8"), HsConfiguration.getInstance().getConfig("cfw_private_key"),"SHA1WithRSA");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            maps.put("sign", signValue);
                                            // Dialog is shown just before the call is enqueued;
                                            // the callback may run after the user has left this
                                            // screen.
                                            constantDialog.loadDialogShow(UserForgetActivity.this);
                                            OkHttpUtils.postEnqueueJson("https://gateway.example/mobilegw/gateway",maps, new Callback() {
                                                @Override
                                                public void onFailure(Call call, IOException e) {
                                                    // Dismisses the dialog and shows a network-check
                                                    // toast; nothing is retried.
                                                    constantDialog.loadDialogCancel();
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(UserForgetActivity.this,"请检查网络状态", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onResponse(Call call, Response response) throws IOException {
                                                    constantDialog.loadDialogCancel();
                                                    // On a non-2xx status nothing is shown; the dialog
                                                    // is already cancelled and the response is only
                                                    // closed.
                                                    if (response.isSuccessful()) {
                                                        String result = response.body().string();
                                                        JSONObject jsonObjects = null;
                                                        try {
                                                            jsonObjects = new JSONObject(result);
                                                            // The reply is nested: the outer object's result
                                                            // field holds JSON that is parsed again to reach
                                                            // returnCode, and "0000" means success.
                                                            String value = jsonObjects.get("result").toString();
                                                            JSONObject jsonObjectss = new JSONObject(value);
                                                            String code = jsonObjectss.getString("returnCode");
                                                            if ("0000".equals(code)) {
                                                                subMsg = "密码修改成功";
                                                                // On success the activity finishes first; the toast
                                                                // is posted afterwards with this activity as its
                                                                // context.
                                                                finish();
                                                            } else {
                                                                subMsg = "系统错误";
                                                            }
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    HSToast.showToastShort(UserForgetActivity.this, subMsg);
                                                                }
                                                            });
                                                        } catch (JSONException e1) {
                                                            e1.printStackTrace();
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    HSToast.showToastShort(UserForgetActivity.this, "系统错误");
                                                                }
                                                            });
                                                        }
                                                    }
                                                    // Closed on every path that returns normally,
                                                    // including a non-2xx status, so the connection is
                                                    // released.
                                                    response.close();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        /**
         * 获取验证
         */
        tvGetVerifyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same three phone checks as the finish button, then requests a code
                // without touching the other fields.
                final String phoneNum = CommonTools.getEditTextStr(etPhoneNum);
                if (CommonTools.isEmpty(phoneNum)) {
                    Toast.makeText(UserForgetActivity.this,"手机号码不能为空", Toast.LENGTH_LONG).show();
                } else if (phoneNum.length()!=11){
                    Toast.makeText(UserForgetActivity.this,"手机号码输入有误", Toast.LENGTH_LONG).show();
                }else{
                    boolean mobile = CommonTools.isMobile(phoneNum);
                    if(!mobile){
                        Toast.makeText(UserForgetActivity.this,"您输入的手机号有误,请重新输入", Toast.LENGTH_LONG).show();
                    }else{
                      //请求验证码
                        HashMap<String, String> VerifyNumMap = new HashMap<String, String>();
                        VerifyNumMap.put("tntInstId","YOUR_APP_ID");
                        VerifyNumMap.put("channelCode","YOUR_APP_ID");
                        VerifyNumMap.put("channelType","01");
                        long time = System.currentTimeMillis();
                        Date date = new Date(time);
                        SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
                        String nowTime = sd.format(date);
                        VerifyNumMap.put("sendTime", nowTime);
                        VerifyNumMap.put("versionNo", "1.0.0");
                        // bizType marks the code as one for a login-password reset, which the
                        // later reset request relies on.
                        VerifyNumMap.put("bizType", "SECURITY_RESET_LOGON_PASSWORD");
                        VerifyNumMap.put("verifyNumber", CommonTools.getEditTextStr(etPhoneNum));
                        String VerifyNumJson = JSON.toJSONString(VerifyNumMap);
                        Log.i("VerifyNumJson：", VerifyNumJson);
                        //post json
                        HashMap<String, String> VerifyNumMap2 = new HashMap<String, String>();
                        VerifyNumMap2.put("operationType", "eigpay.sp.cInfo.common.sendVerifyCode");
                        VerifyNumMap2.put("requestData", VerifyNumJson);
                        VerifyNumMap2.put("merchId", "YOUR_APP_ID");
                        VerifyNumMap2.put("instId", "YOUR_APP_ID");
                        String json = JSON.toJSONString(VerifyNumMap2);
                        String bizContent = "";
                        try {
                            bizContent = CommonTools.encrypt(json,HsConfiguration.getInstance().getConfig("cfw_aes_key"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("VerifyNumJson：", json);
                        //获取所有 子参数集合
                        map.put("appid", "YOUR_APP_ID");
                        map.put("signType", "SHA1WithRSA");
                        map.put("version", "1.0");
                        map.put("timestamp", nowTime);
                        map.put("bizContent", bizContent);
                        Log.i("bizContent：", bizContent);
                        map.put("encryptType", "AES");// 加密类型-AES
                        map.put("method", "eigpay.sp.cInfo.common.sendVerifyCode");
                        map.put("aesVer", "1.0");
                        map.put("rsaVer", "1.0");
                        // 签名
                        String signValue = "";
                        try {
                            signValue = CommonTools.sign(CommonTools.coverMapToString(map).getBytes("UTF-8"), HsConfiguration.getInstance().getConfig("cfw_private_key"),"SHA1WithRSA");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        map.put("sign", signValue);
                        constantDialog.loadDialogShow(UserForgetActivity.this);
                        OkHttpUtils.postEnqueueJson("https://gateway.example/mobilegw/gateway",map, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                constantDialog.loadDialogCancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(UserForgetActivity.this,"请检查网络状态", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                constantDialog.loadDialogCancel();
                                if (response.isSuccessful()) {
                                    String result = response.body().string();
                                    JSONObject jsonObjects = null;
                                    // Becomes true only when returnCode is "0000" and a token is
                                    // read. Any other code, or any parse error, leads to the
                                    // send-failed toast.
                                    boolean sent = false;
                                    try {
                                        jsonObjects = new JSONObject(result);
                                        String value = jsonObjects.get("result").toString();
                                        JSONObject jsonObjectss = new JSONObject(value);
                                        if ("0000".equals(jsonObjectss.getString("returnCode"))) {
                                            // Assigned on the callback thread and read later by
                                            // the finish handler on the UI thread.
                                            token = jsonObjectss.get("token").toString();
                                            sent = true;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (sent) {
                                        // A new TimeCount is built for each successful send and
                                        // bound to the get-code label. It runs on the shared
                                        // thread pool, so it does not wait behind other AsyncTasks
                                        // on the default serial executor.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTimeCount = new TimeCount();
                                                mTimeCount.setTextView(tvGetVerifyNum);
                                                mTimeCount.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            }
                                        });
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(UserForgetActivity.this,"验证码已发送", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(UserForgetActivity.this,"验证码发送失败", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                }
                                // Released whether or not the status was successful.
                                response.close();
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Reports the screen as resumed under a fixed name; it pairs with the report in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "UserForgetActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "UserForgetActivity");
    }

    /**
     * Cancels the countdown with interruption before the base teardown, so it stops updating the
     * label of a destroyed screen.
     */
    @Override
    protected void onDestroy() {

        // Null when no code was ever sent successfully while this screen was open.
        if (mTimeCount != null) {
            mTimeCount.cancel(true);
        }
        super.onDestroy();
    }
}
