/*
 * Lets a user log in with a phone number and an SMS verification code. Both click handlers build
 * the same nested request: business fields go into an inner JSON, which is wrapped with an
 * operationType, AES-encrypted into bizContent, placed with gateway parameters in the shared field
 * map, signed with SHA1WithRSA and posted asynchronously. The send-code response stores a token
 * that the login request then sends back, so the code request is expected to complete before login
 * is tapped. A successful login saves the role id and phone number to shared preferences and
 * closes the screen, and onDestroy cancels any running countdown.
 */
package cfw.userinfo.activity;

import android.os.AsyncTask;
import android.os.Handler;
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
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for quick login by phone number and SMS code, built on the base activity's title and
 * content layout hooks.
 */
public class VerifyNumLoginActivity extends HsAbstractActivity {

    /**
     * 标题控件
     */
    private TextView titleTV;
    /**
     * Back arrow in the title bar; its click listener set in onHsTitleCreate closes the screen.
     */
    private ImageView leftBackIV;
    /**
     * Title bar container whose background is set to white in onHsTitleCreate.
     */
    private RelativeLayout userTitleColor ;

    /**
     * 获取验证码的控件
     */
    private TextView tvGetVerifyNum;
    /**
     * 输入手机号的控件
     */
    private EditText etPhoneNum;
    /**
     * 输入验证码的控件
     */
    private EditText etVerifyNum;
    /**
     * 登录的按钮
     */
    private Button btLoginQuckly;
    /**
     * 发送验证码时返回的Token
     */
    private String token;
    /**
     * 验证时交易返回的信息
     */
    private String subMsg = "";
    /**
     * 让验证码按钮显示为秒且不可点击状态
     */
    private TimeCount mTimeCount;
    /**
     * 转菊花的控件
     */
    private ConstantDialog constantDialog = new ConstantDialog();

    private boolean isExist;
    /**
     * Phone number captured by the send-code handler; the login handler reads the field again, so
     * login uses whatever number is entered at that moment.
     */
    private String phoneNum;
    /**
     * Created during construction on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    Handler mHandler = new Handler();
    /**
     * Outer gateway parameters shared by both requests; each request puts the same keys again,
     * overwriting the values from the previous one before signing.
     */
    Map<String, String> map = new HashMap<String, String>();

    @Override
    protected Integer getTitleLayoutId() {
        // Layout the base class inflates for the title bar.
        return R.layout.cfw_layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        // Layout the base class inflates for the body holding the phone, code and login views.
        return R.layout.verify_num_login_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-level statistics start for this screen, paired with the end call in onPause under
        // the same page name.
        StatisticsUtils.umOnResume(this,"VerifyNumLoginActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the statistics page session opened in onResume.
        StatisticsUtils.umOnPause(this,"VerifyNumLoginActivity");
    }

    @Override
    protected void onHsCreate() {
        // Sets the status bar to the white color resource so it matches the white title bar.
        StatusBarUtil.setColor(this,getResources().getColor(com.wellebex.mine.R.color._ffffff),255);
        getIntent().getStringExtra("title");

        // Views are looked up before initEvent runs, because the listeners are attached to these
        // references.
        userTitleColor = (RelativeLayout) findViewById(R.id.user_title_color);
        titleTV = (TextView) findViewById(R.id.tv_title);
        leftBackIV = (ImageView) findViewById(R.id.iv_title_left_opt);
        tvGetVerifyNum = (TextView) findViewById(R.id.tv_get_verify_num);
        etPhoneNum = (EditText) findViewById(R.id.et_phone_num);
        etVerifyNum = (EditText) findViewById(R.id.et_verify_num);
        btLoginQuckly = (Button) findViewById(R.id.bt_login_quckly);
        initEvent();
    }

    @Override
    protected void onHsTitleCreate() {
        // Fills the title bar with the quick-login text and a dark back arrow suited to the white
        // background.
        titleTV.setText(R.string.phone_login_quickly);
        leftBackIV.setImageResource(R.drawable.black_home_title_btn_back);
        leftBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userTitleColor.setBackgroundColor(getResources().getColor(R.color._FFFFFF_100));
    }

    /**
     * Wires the two click handlers; both do their work asynchronously and report back through
     * toasts.
     */
    protected void initEvent() {
        tvGetVerifyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation only checks emptiness and an exact length of 11 characters, so a
                // 10-character entry shows the input-error toast while 11 non-digit characters
                // pass.
                phoneNum = CommonTools.getEditTextStr(etPhoneNum);
                if (CommonTools.isEmpty(phoneNum)) {
                    HSToast.showToast("手机号码不能为空");
                } else if (phoneNum.length() != 11) {
                    HSToast.showToast("手机号码输入有误");
                } else {
                    HashMap<String, String> VerifyNumMap = new HashMap<String, String>();
                    VerifyNumMap.put("tntInstId", "CF_USER_001_01");
                    VerifyNumMap.put("channelCode", "CF_USER_001_01");
                    VerifyNumMap.put("channelType", "01");
                    // Formatted with HH, so the time is 24-hour and always 14 digits; the same
                    // string is used as sendTime inside the payload and as the outer timestamp.
                    long time = System.currentTimeMillis();
                    Date date = new Date(time);
                    SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
                    String nowTime = sd.format(date);
                    VerifyNumMap.put("sendTime", nowTime);
                    VerifyNumMap.put("versionNo", "1.0.0");
                    VerifyNumMap.put("bizType", "VERIFY_IDENTITY");
                    VerifyNumMap.put("verifyNumber", phoneNum);
                    // Inner business JSON; it is embedded as a string value under requestData
                    // below, not as a nested object.
                    String VerifyNumJson = com.alibaba.fastjson.JSON.toJSONString(VerifyNumMap);
                    Log.i("VerifyNumJson：", VerifyNumJson);

                    HashMap<String, String> VerifyNumMap2 = new HashMap<String, String>();
                    // operationType repeats the gateway method name that is also put under method
                    // in the outer map.
                    VerifyNumMap2.put("operationType", "eigpay.sp.cInfo.common.sendVerifyCode");
                    VerifyNumMap2.put("requestData", VerifyNumJson);
                    VerifyNumMap2.put("merchId", "CF_USER_001_01");
                    VerifyNumMap2.put("instId", "CF_USER_001_01");
                    String json = JSON.toJSONString(VerifyNumMap2);
                    String bizContent = "";
                    try {
                        // Encrypts the wrapped JSON with the AES key read from configuration; if
                        // encryption throws, the trace is printed and bizContent stays an empty
                        // string.
                        bizContent = CommonTools.encrypt(json, HsConfiguration.getInstance().getConfig("cfw_aes_key"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    Log.i("VerifyNumJson：", json);
                    // Outer envelope fields; encryptType and signType describe how bizContent and
                    // sign were produced.
                    map.put("appid", "CF_USER_001_01");
                    map.put("signType", "SHA1WithRSA");
                    map.put("version", "1.0");
                    map.put("timestamp", nowTime);
                    map.put("bizContent", bizContent);
                    map.put("encryptType", "AES");
                    map.put("method", "eigpay.sp.cInfo.common.sendVerifyCode");
                    map.put("aesVer", "1.0");
                    map.put("rsaVer", "1.0");
                    // 对数据进行签名
                    String signValue = "";
                    try {
                        // The map is flattened to a string by coverMapToString, encoded as UTF-8
                        // and signed with the private key from configuration using SHA1WithRSA; on
                        // an exception sign stays empty.
                        signValue = CommonTools.sign(
                                CommonTools.coverMapToString(map).getBytes("UTF-8"),
                                HsConfiguration.getInstance().getConfig("cfw_private_key"),
                                "SHA1WithRSA");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 将签名的内容保存同时传递过去
                    map.put("sign", signValue);
                    // Loading spinner is shown before the call is queued, and both the failure and
                    // the response callback dismiss it.
                    constantDialog.loadDialogShow(VerifyNumLoginActivity.this);
                    // The callbacks run off the UI thread, which is why every toast and the
                    // countdown are posted back through runOnUiThread or mHandler.
                    OkHttpUtils.postEnqueueJson("https://user.gateway.example/mobilegw/gateway", map, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            constantDialog.loadDialogCancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any transport failure, such as no connection or a timeout,
                                    // shows the network-check toast.
                                    Toast.makeText(VerifyNumLoginActivity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            constantDialog.loadDialogCancel();
                            // The countdown and the "sent" toast are shown only once a token has
                            // been read from the body. Non-2xx responses show nothing.
                            if (response.isSuccessful()) {
                                // The body can be read only once, so it is kept as a string before
                                // parsing.
                                String result = response.body().string();
                                String value;
                                try {
                                    // The result value is itself parsed as JSON; get().toString()
                                    // handles both an embedded JSON string and a nested object,
                                    // e.g. {"result":"{\"token\":\"abc\"}"} yields token "abc".
                                    JSONObject jsonObject = new JSONObject(result);
                                    value = jsonObject.get("result").toString();
                                    JSONObject jsonObjects = new JSONObject(value);
                                    token = jsonObjects.get("token").toString();
                                    // A new TimeCount is built on each successful send because an
                                    // AsyncTask instance can be executed only once; the thread
                                    // pool executor keeps it from waiting behind other serial
                                    // tasks.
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
                                            HSToast.showToast("验证码已发送");

                                        }
                                    });
                                } catch (JSONException e) {
                                    // A missing result or token key lands here: no countdown
                                    // starts, the failure toast is shown and the previous token,
                                    // if any, is kept.
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            HSToast.showToast("验证码发送失败");
                                        }
                                    });
                                }

                            }
                            // Closes the response for both successful and unsuccessful status
                            // codes so the connection is released.
                            response.close();
                        }
                    });
                }
            }
        });

        // Login handler; it repeats the send-code validation and request building with the login
        // operation instead.
        btLoginQuckly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks as the send-code handler: empty, or not exactly 11 characters, stops
                // before any request.
                String mobileTel = CommonTools.getEditTextStr(etPhoneNum);
                if (CommonTools.isEmpty(mobileTel)) {
                    HSToast.showToast("手机号码不能为空");
                } else if (mobileTel.length() != 11) {
                    HSToast.showToast("手机号码输入有误");
                } else {
                    HashMap<String, String> VerifyNumMap = new HashMap<String, String>();
                    VerifyNumMap.put("tntInstId", "CF_USER_001_01");
                    VerifyNumMap.put("channelCode", "CF_USER_001_01");
                    VerifyNumMap.put("channelType", "01");
                    long time = System.currentTimeMillis();
                    Date date = new Date(time);
                    SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
                    String nowTime = sd.format(date);
                    VerifyNumMap.put("sendTime", nowTime);
                    VerifyNumMap.put("versionNo", "1.0.0");
                    // The login fields identify the user by phone number and carry the entered
                    // code plus the token returned by the send-code call.
                    VerifyNumMap.put("loginId", mobileTel);
                    VerifyNumMap.put("userType", "01");
                    VerifyNumMap.put("forceLogin", "true");
                    VerifyNumMap.put("loginMethod", "02");
                    // The code field is sent as typed, with no emptiness or length check here; the
                    // server decides whether it is valid.
                    VerifyNumMap.put("verifyCode", etVerifyNum.getText().toString());
                    VerifyNumMap.put("token", token);

                    String VerifyNumJson = com.alibaba.fastjson.JSON.toJSONString(VerifyNumMap);

                    HashMap<String, String> VerifyNumMap2 = new HashMap<String, String>();
                    // Login operation name, mirrored in the outer method key.
                    VerifyNumMap2.put("operationType", "eigpay.sp.cInfo.login.login");
                    VerifyNumMap2.put("requestData", VerifyNumJson);
                    VerifyNumMap2.put("merchId", "CF_USER_001_01");
                    VerifyNumMap2.put("instId", "CF_USER_001_01");
                    String json = JSON.toJSONString(VerifyNumMap2);
                    String bizContent = "";
                    try {
                        // Same encryption step as the send-code request, with the same
                        // empty-string result on failure.
                        bizContent = CommonTools.encrypt(json, HsConfiguration.getInstance().getConfig("cfw_aes_key"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    map.put("appid", "CF_USER_001_01");
                    map.put("signType", "SHA1WithRSA");
                    map.put("version", "1.0");
                    map.put("timestamp", nowTime);
                    map.put("bizContent", bizContent);
                    map.put("encryptType", "AES");
                    map.put("method", "eigpay.sp.cInfo.login.login");
                    map.put("aesVer", "1.0");
                    map.put("rsaVer", "1.0");

                    // 对数据进行签名
                    String signValue = "";
                    try {
                        // Signature covers the flattened outer map exactly as in the send-code
                        // handler.
                        String stringSign = CommonTools.coverMapToString(map);
                        signValue = CommonTools.sign(
                                stringSign.getBytes("UTF-8"),
                                HsConfiguration.getInstance().getConfig("cfw_private_key"),
                                "SHA1WithRSA");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 将签名的内容保存同时传递过去
                    map.put("sign", signValue);

                    // Spinner shown for the login round trip and dismissed in both callbacks.
                    constantDialog.loadDialogShow(VerifyNumLoginActivity.this);
                    OkHttpUtils.postEnqueueJson("https://user.gateway.example/mobilegw/gateway", map, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            constantDialog.loadDialogCancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(VerifyNumLoginActivity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            constantDialog.loadDialogCancel();
                            // Non-2xx responses show no toast and leave the screen open.
                            if (response.isSuccessful()) {
                                String result = response.body().string();
                                String value;
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    value = jsonObject.get("result").toString();
                                    JSONObject jsonObjects = new JSONObject(value);
                                    // Only the exact return code "0000" counts as success; any
                                    // other code takes the server's subMsg as the message.
                                    String returnCode = jsonObjects.getString("returnCode");
                                    if ("0000".equals(returnCode)) {
                                        subMsg = "登录成功";
                                        String roleId = jsonObjects.getString("roleId");
                                        // Role id and phone number are persisted under role_id and
                                        // mobile_number for use after this screen closes.
                                        HSSharedPreferencesUtils.setParam("role_id", roleId);
                                        HSSharedPreferencesUtils.setParam("mobile_number", mobileTel);
                                        // finish is requested before the toast is posted, and the
                                        // toast is still shown because it uses the
                                        // application-level toast helper with this activity as
                                        // context.
                                        finish();
                                    } else {
                                        subMsg = jsonObjects.getString("subMsg");
                                    }
                                    // One toast covers both outcomes: the success text set above
                                    // or the server-provided subMsg.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            HSToast.showToastShort(VerifyNumLoginActivity.this,subMsg);
                                        }
                                    });
                                } catch (JSONException e) {
                                    // If a key is missing or the JSON is malformed, a failure
                                    // toast is shown and the screen stays open.
                                    e.printStackTrace();
                                    // A missing returnCode, roleId or subMsg, or malformed JSON,
                                    // shows the generic login-failure toast instead.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            HSToast.showToastShort(VerifyNumLoginActivity.this, "登录失败");
                                        }
                                    });
                                }
                            }
                            // Releases the response regardless of status or parse outcome.
                            response.close();

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown if one was started, so it stops updating the code text view after
        // the screen is destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel(true);
        }
        super.onDestroy();
    }
}
