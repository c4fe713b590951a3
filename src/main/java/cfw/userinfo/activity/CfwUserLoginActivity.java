/*
 * Shows a two-page login and registration screen and posts each user action as a signed, encrypted
 * request to one remote gateway. initData inflates both pages into views and binds their widgets,
 * and initEvent then attaches click handlers to them. Every request builds its business fields
 * into an inner map, wraps it with an operation type, AES-encrypts the JSON into bizContent, fills
 * the shared field map, signs it with SHA1WithRSA and posts it asynchronously. The send-code
 * response stores token, which registration needs before it will send. A successful login stores
 * role_id and mobile_number in shared preferences and finishes the activity.
 */
package cfw.userinfo.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.wellebex.base.HsAbstractActivity;
import com.wellebex.config.HsConfiguration;
import com.wellebex.mine.R;
import com.wellebex.presenter.OnTabChangeListener;
import com.wellebex.tools.TimeCount;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.ConstantDialog;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.OkHttpUtils;
import com.wellebex.utils.StatusBarUtil;
import com.wellebex.widget.ScrollViewPager;
import com.wellebex.widget.TabPageIndicator;
import com.wellebex.winner.um.StatisticsUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity hosting a non-swipeable pager with a login page at index 0 and a registration page at
 * index 1, selected through a tab indicator.
 */
public class CfwUserLoginActivity extends HsAbstractActivity {
    private String nextActivityId = null;
    private boolean isExist = true;
    private ViewPager mViewPager = null;
    private List<View> views = new ArrayList<>();
    private TabPageIndicator indicator;
    private Button btLogin2;
    private EditText etPhoneNum2;
    private EditText etPassword;
    private TextView tvForgetPassword;
    private TextView tvLoginType2;
    private EditText setPwd;
    private EditText email;
    private Button btNext;
    private EditText etPhoneNum;
    private EditText resetVerifyNum;
    private TextView restvGetVerifyNum;
    private CheckBox cbProtocol;
    private TextView tvProtocol;
    private TimeCount mTimeCount;
    /**
     * Outer request map reused by all three requests (login, register, send code); each request
     * puts its own values over the same keys before signing and posting it.
     */
    Map<String,String> map = new HashMap<String, String>();
    /**
     * Set only by a successful send-code response; registration refuses to send while this is
     * empty, so a code must be requested first.
     */
    private String token;
    private ImageView ivBack;
    private ImageView imageViewIv, imageViewTxt;
    private int firstHeight = 0;
    private int moveY = 0;
    private boolean isMove = false;
    /**
     * Message toasted after login or registration, written on the HTTP callback thread and read
     * inside the Runnable posted to the UI thread.
     */
    private String subMsg = "";
    /**
     * One loading dialog shared by all requests, shown before each post and cancelled at the start
     * of both onFailure and onResponse.
     */
    private ConstantDialog constantDialog = new ConstantDialog();

    /**
     * Maps the selected tab straight to the pager page of the same index, with smooth scrolling;
     * positions other than 0 and 1 are ignored.
     */
    OnTabChangeListener onTabChangeListener=new OnTabChangeListener() {
        @Override
        public void onPageSelected(int position) {
            switch (position){
                case 0:
                    mViewPager.setCurrentItem(0,true);



                    break;
                case 1:
                    mViewPager.setCurrentItem(1,true);


                    break;
            }
        }
    };




    /**
     * Supplies no title layout id; onHsTitleCreate below is also left empty.
     */
    @Override
    protected Integer getTitleLayoutId() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {

        return R.layout.cfw_user_login_activity;
    }


    /**
     * Reports this screen to StatisticsUtils; onPause passes the same name so the two calls pair
     * up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "CfwUserLoginActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this,"CfwUserLoginActivity");
    }

    @Override
    protected void onHsCreate() {
        // STATE_HIDDEN keeps the soft keyboard closed when the screen opens, and ADJUST_PAN pans
        // the window instead of resizing it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        indicator = (TabPageIndicator) findViewById(R.id.user_indicator);

        StatusBarUtil.setColor(this, getResources().getColor(R.color._2388F0),255);
        // Tab titles in page order: index 0 is the login page and index 1 the register page,
        // matching the order initData adds views and the indices onTabChangeListener switches to.
        String[] titles=new String[]{"登录","注册"};
        indicator.setUserLoginSomeParam(onTabChangeListener,null,null,titles,titles.length,this);
        ivBack = (ImageView)findViewById(R.id.iv_back);

        findViewById(R.id.root_layout).setVisibility(View.VISIBLE);

        root = findViewById(R.id.LL_user_login_root);


        mViewPager = (ViewPager) findViewById(R.id.VP_login_view);

        checkRoot = findViewById(R.id.FL_user_login_root);


        // initData must run before initEvent, because initEvent attaches listeners to widgets that
        // initData looks up in the inflated pages.
        initData();
        initEvent();
    }

    @Override
    protected void onHsTitleCreate() {

    }












    protected void initData(){
        // Phone number saved by the last successful login, used to prefill the login field; the
        // default is an empty string.
        String telPhone = (String) HSSharedPreferencesUtils.getParam("mobile_number", "");
        // Page 0, login by phone number and password; its widgets are looked up in view1 rather
        // than the activity, since the page is not yet attached.
        View view1 = View.inflate(this, R.layout.user_login_password_item, null);

        etPhoneNum2 = (EditText)view1.findViewById(R.id.ET_phone_num_login);
        etPassword = (EditText)view1.findViewById(R.id.ET_password);
        tvForgetPassword = (TextView)view1.findViewById(R.id.TV_forget_password);
        btLogin2 = (Button)view1.findViewById(R.id.BT_login);
        tvLoginType2 = (TextView)view1.findViewById(R.id.TV_login_type);
        views.add(view1);


        // Page 1, registration by phone, verification code, password and optional email.
        View view2 = View.inflate(this, R.layout.user_register_layout, null);

        setPwd = (EditText)view2.findViewById(R.id.set_pwd);
        email = (EditText)view2.findViewById(R.id.email);
        btNext = (Button)view2.findViewById(R.id.BT_next);
        etPhoneNum = (EditText)view2.findViewById(R.id.ET_phone_num_register);
        resetVerifyNum = (EditText)view2.findViewById(R.id.ET_verify_num);
        restvGetVerifyNum = (TextView)view2.findViewById(R.id.TV_get_verify_num);
        cbProtocol = (CheckBox)view2.findViewById(R.id.CB_protocol);
        tvProtocol = (TextView)view2.findViewById(R.id.TV_protocol);
        views.add(view2);

        // Prefills only when the stored number, trimmed, has exactly 11 characters, the same
        // length the login button requires; setSelection puts the cursor after the last digit.
        if (telPhone != null && telPhone.trim().length() == 11) {
            etPhoneNum2.setText(telPhone);
            etPhoneNum2.setSelection(telPhone.length());
        }


        // Adapter serves the two inflated views in list order; the cast on the next line throws
        // ClassCastException unless the layout's pager is a ScrollViewPager, and
        // setCanScroll(false) leaves tab selection as the shown way to change pages.
        mViewPager.setAdapter(new MyViewPageAdapter());

        ((ScrollViewPager) mViewPager).setCanScroll(false);








    }

    protected void initEvent() {
        // Login: checks the phone number, builds and signs a login request, and on return code
        // "0000" saves the role and number and closes the screen.
        btLogin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness and a length of exactly 11 are checked here; the password is sent
                // as typed, including empty.
                String mobileTel = CommonTools.getEditTextStr(etPhoneNum2);
                if(CommonTools.isEmpty(mobileTel)){
                    Toast.makeText(CfwUserLoginActivity.this, "手机号码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }else if(mobileTel.length() != 11){
                    Toast.makeText(CfwUserLoginActivity.this, "手机号码输入有误", Toast.LENGTH_LONG).show();
                    return;
                }
                // Inner business fields of the login request; they are serialized to JSON and
                // nested as requestData in the wrapper map below.
                HashMap<String,String> VerifyNumMap = new HashMap<String,String>();
                VerifyNumMap.put("tntInstId","YOUR_APP_ID");
                VerifyNumMap.put("channelCode","YOUR_APP_ID");
                VerifyNumMap.put("channelType","01");
                long time = System.currentTimeMillis();
                Date date=new Date(time);
                // Fourteen digits (year, month, day, 24-hour hour, minute, second) in the device's
                // default time zone; the same string goes into sendTime and the outer timestamp so
                // the two match.
                SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
                String nowTime=sd.format(date);
                VerifyNumMap.put("sendTime",nowTime);
                VerifyNumMap.put("versionNo","1.0.0");
                VerifyNumMap.put("loginId",mobileTel);
                VerifyNumMap.put("password",etPassword.getText().toString());
                VerifyNumMap.put("userType","01");
                VerifyNumMap.put("forceLogin","true");
                VerifyNumMap.put("loginMethod","01");
                String VerifyNumJson= JSON.toJSONString(VerifyNumMap);
                // Wrapper naming the operation; its JSON is what gets AES-encrypted into
                // bizContent, so the inner fields travel only in encrypted form.
                HashMap<String,String> VerifyNumMap2 = new HashMap<String,String>();
                VerifyNumMap2.put("operationType","eigpay.sp.cInfo.login.login");
                VerifyNumMap2.put("requestData",VerifyNumJson);
                VerifyNumMap2.put("merchId","YOUR_APP_ID");
                VerifyNumMap2.put("instId","YOUR_APP_ID");
                String json=JSON.toJSONString(VerifyNumMap2);
                String bizContent="";
                try {
                    // Key comes from HsConfiguration under "cfw_aes_key"; if encryption throws,
                    // the exception is printed and bizContent stays an empty string, and the
                    // request is still sent.
                    bizContent=CommonTools.encrypt(json, HsConfiguration.getInstance().getConfig("cfw_aes_key"));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Outer fields sent in clear; method repeats the wrapper's operationType.
                map.put("appid","YOUR_APP_ID");
                map.put("signType", "SHA1WithRSA");
                map.put("version", "1.0");
                map.put("timestamp", nowTime);
                map.put("bizContent", bizContent);
                map.put("encryptType","AES");
                map.put("method","eigpay.sp.cInfo.login.login");
                map.put("aesVer","1.0");
                map.put("rsaVer","1.0");
                String signValue = "";
                try {
                    // The signature is computed over the string CommonTools builds from the map at
                    // this point, so every outer field that should be covered must be put before
                    // this call.
                    String stringSign = CommonTools.coverMapToString(map);
                    byte[] contentBase = stringSign.getBytes("UTF-8");
                    signValue = CommonTools.sign(contentBase, HsConfiguration.getInstance().getConfig("cfw_private_key"), "SHA1WithRSA");

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Added after the signing step; if signing threw, an empty sign value is sent.
                map.put("sign",signValue);
                // Dialog must be shown before posting, since both callbacks start by cancelling
                // it.
                constantDialog.loadDialogShow(CfwUserLoginActivity.this);
                OkHttpUtils.postEnqueueJson("https://user.gateway.example/mobilegw/gateway", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Toasts are wrapped in runOnUiThread so they show on the main thread
                        // whatever thread delivers the callback.
                        constantDialog.loadDialogCancel();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CfwUserLoginActivity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        constantDialog.loadDialogCancel();

                        // Only a successful HTTP status is parsed; otherwise the dialog is already
                        // cancelled and the body is just closed below, with no toast.
                        if (response.isSuccessful()) {
                            String result = response.body().string();
                            try {
                                // The gateway nests the reply under "result"; calling toString and
                                // parsing again gives one JSONObject whether "result" arrived as a
                                // nested object or as a JSON-encoded string.
                                Object objects=new JSONObject(result).get("result");
                                String value = objects.toString();
                                JSONObject jsonObjects = new JSONObject(value);
                                String returnCode = jsonObjects.getString("returnCode");
                                // "0000" is the only return code treated as success; any other
                                // code shows the server's subMsg text.
                                if ("0000".equals(returnCode)) {
                                    subMsg = "登录成功";
                                    // getString throws JSONException if roleId is missing, which
                                    // skips the saves and finish and shows the generic
                                    // login-failed toast instead.
                                    String roleId = jsonObjects.getString("roleId");
                                    HSSharedPreferencesUtils.setParam("role_id", roleId);
                                    HSSharedPreferencesUtils.setParam("mobile_number",mobileTel);

                                    // finish is called before the success toast is posted; the
                                    // toast still shows because it is queued on the UI thread with
                                    // the activity as context.
                                    CfwUserLoginActivity.this.finish();

                                } else {
                                    subMsg = jsonObjects.getString("subMsg");
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CfwUserLoginActivity.this, subMsg, Toast.LENGTH_LONG).show();
                                    }
                                });

                            } catch (JSONException e) {
                                // Malformed JSON or a missing returnCode, result or subMsg key
                                // lands here and shows a generic login-failed toast.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CfwUserLoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                        // Closes the response on every onResponse path, including non-successful
                        // statuses.
                        response.close();
                    }
                });

            }
        });

        // Opens the forgot-password screen without finishing this one, so Back returns to login.
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CfwUserLoginActivity.this, UserForgetActivity.class);
                startActivity(intent);
            }
        });


        // ivBack is looked up in the activity layout in onHsCreate; the null check skips the
        // listener if that view is absent.
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CfwUserLoginActivity.this.finish();
                }
            });
        }




        // Switches to verification-code login, passing the screen title as the "title" extra.
        tvLoginType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CfwUserLoginActivity.this, VerifyNumLoginActivity.class);
                //传递的标题
                intent.putExtra("title", "手机快捷登录");
                startActivity(intent);
                // Finishing here means Back from the code-login screen does not return to this
                // screen.
                CfwUserLoginActivity.this.finish();
            }
        });


        // Registration: validates the form in a fixed order and stops at the first failure with a
        // toast, then sends a signed insert request.
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of checks: protocol box, phone empty, phone length 11, token present, code
                // non-empty, password non-empty, password format via CommonTools.isValidPassWord.
                if (!cbProtocol.isChecked()) {
                    Toast.makeText(CfwUserLoginActivity.this, "请接收服务协议", Toast.LENGTH_LONG).show();
                } else {
                    String phoneNum = etPhoneNum.getText().toString();
                    if(CommonTools.isEmpty(phoneNum)){
                        Toast.makeText(CfwUserLoginActivity.this, "手机号码不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }else if(phoneNum.length() != 11){
                        Toast.makeText(CfwUserLoginActivity.this, "手机号码输入有误", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // An empty token means no send-code request has succeeded yet in this activity
                    // instance, so the code cannot be matched server-side.
                    if(CommonTools.isEmpty(token)) {
                        Toast.makeText(CfwUserLoginActivity.this, "验证码验证失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String verifyNumString = resetVerifyNum.getText().toString();
                    if(CommonTools.isEmpty(verifyNumString)){
                        Toast.makeText(CfwUserLoginActivity.this, "验证码不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String pwdString = setPwd.getText().toString();
                    if(CommonTools.isEmpty(pwdString)){
                        Toast.makeText(CfwUserLoginActivity.this, "设置密码不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if(!CommonTools.isValidPassWord(pwdString)){
                        Toast.makeText(CfwUserLoginActivity.this, "密码必须是6-16位的字母、数字或者下划线组成", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Inner fields for the individual insert request; token pairs the typed code
                    // with the send-code response that issued it.
                    HashMap<String,String> VerifyNumMap = new HashMap<String,String>();
                    VerifyNumMap.put("tntInstId","YOUR_APP_ID");
                    VerifyNumMap.put("channelCode","YOUR_APP_ID");
                    VerifyNumMap.put("channelType","01");
                    long time = System.currentTimeMillis();
                    Date date=new Date(time);
                    SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
                    String nowTime=sd.format(date);
                    VerifyNumMap.put("sendTime",nowTime);
                    VerifyNumMap.put("versionNo","1.0.0");
                    VerifyNumMap.put("loginPwd",setPwd.getText().toString());
                    VerifyNumMap.put("verificationCode",resetVerifyNum.getText().toString());
                    VerifyNumMap.put("token",token);
                    VerifyNumMap.put("mobilePhoneNum",phoneNum);
                    // email is added only when non-empty, so an empty field leaves the key out of
                    // the request instead of sending an empty value.
                    if(!CommonTools.isEmpty(email.getText().toString())){
                        VerifyNumMap.put("email",email.getText().toString());
                    }

                    // Sends the phone number a second time under verifyNumber, the same key the
                    // send-code request uses for the number.
                    VerifyNumMap.put("verifyNumber",etPhoneNum.getText().toString());
                    VerifyNumMap.put("sysName","YOUR_APP_ID");
                    String VerifyNumJson= JSON.toJSONString(VerifyNumMap);
                    HashMap<String,String> VerifyNumMap2 = new HashMap<String,String>();
                    // Same wrap, encrypt and sign sequence as login, with the insert operation
                    // name in both operationType and method.
                    VerifyNumMap2.put("operationType","eigpay.sp.cInfo.individual.insert");
                    VerifyNumMap2.put("requestData",VerifyNumJson);
                    VerifyNumMap2.put("merchId","YOUR_APP_ID");
                    VerifyNumMap2.put("instId","YOUR_APP_ID");
                    String json=JSON.toJSONString(VerifyNumMap2);
                    String bizContent="";
                    try {
                        bizContent=CommonTools.encrypt(json, HsConfiguration.getInstance().getConfig("cfw_aes_key"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    map.put("appid","YOUR_APP_ID");
                    map.put("signType", "SHA1WithRSA");
                    map.put("version", "1.0");
                    map.put("timestamp", nowTime);
                    map.put("bizContent", bizContent);
                    map.put("encryptType","AES");
                    map.put("method","eigpay.sp.cInfo.individual.insert");
                    map.put("aesVer","1.0");
                    map.put("rsaVer","1.0");
                    String signValue = "";
                    try {
                        String stringSign = CommonTools.coverMapToString(map);
                        byte[] contentBase = stringSign.getBytes("UTF-8");
                        signValue = CommonTools.sign(contentBase, HsConfiguration.getInstance().getConfig("cfw_private_key"), "SHA1WithRSA");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    map.put("sign",signValue);
                    constantDialog.loadDialogShow(CfwUserLoginActivity.this);
                    OkHttpUtils.postEnqueueJson("https://user.gateway.example/mobilegw/gateway", map, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            constantDialog.loadDialogCancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CfwUserLoginActivity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            constantDialog.loadDialogCancel();
                            // Non-successful statuses are not parsed; only the dialog is cancelled
                            // and the body closed.
                            if (response.isSuccessful()) {

                                String result = response.body().string();
                                try {
                                    Object objects=new JSONObject(result).get("result");
                                    String value = objects.toString();
                                    JSONObject jsonObjects = new JSONObject(value);
                                    String returnCode = jsonObjects.getString("returnCode");
                                    // On "0000" the screen finishes and the success message is
                                    // toasted; otherwise the server's subMsg is shown and the form
                                    // stays open.
                                    if ("0000".equals(returnCode)) {
                                        subMsg = "注册成功";
                                        CfwUserLoginActivity.this.finish();
                                    } else {
                                        subMsg = jsonObjects.getString("subMsg");
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(CfwUserLoginActivity.this, subMsg, Toast.LENGTH_LONG).show();
                                        }
                                    });

                                } catch (JSONException e) {
                                    // A parse error here is only printed; no toast is shown to the
                                    // user.
                                    e.printStackTrace();
                                }
                            }
                            response.close();
                        }
                    });
                }
            }
        });


        // Requests a registration verification code for the number in the register page's phone
        // field.
        restvGetVerifyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same empty and 11-character checks as the other buttons, applied to the register
                // phone field.
                if(CommonTools.isEmpty(etPhoneNum.getText().toString())){
                    Toast.makeText(CfwUserLoginActivity.this, "手机号码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }else if(etPhoneNum.getText().toString().length() != 11){
                    Toast.makeText(CfwUserLoginActivity.this, "手机号码输入有误", Toast.LENGTH_LONG).show();
                    return;
                }



                HashMap<String,String> VerifyNumMap = new HashMap<String,String>();
                VerifyNumMap.put("tntInstId","YOUR_APP_ID");
                VerifyNumMap.put("channelCode","YOUR_APP_ID");
                VerifyNumMap.put("channelType","01");
                long time = System.currentTimeMillis();
                Date date=new Date(time);
                SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
                String nowTime=sd.format(date);
                VerifyNumMap.put("sendTime",nowTime);
                VerifyNumMap.put("versionNo","1.0.0");
                // bizType REGISTER tells the send-code operation which flow the code is for.
                VerifyNumMap.put("bizType","REGISTER");
                VerifyNumMap.put("verifyNumber",etPhoneNum.getText().toString());
                String VerifyNumJson= JSON.toJSONString(VerifyNumMap);
                HashMap<String,String> VerifyNumMap2 = new HashMap<String,String>();
                VerifyNumMap2.put("operationType","eigpay.sp.cInfo.common.sendVerifyCode");
                VerifyNumMap2.put("requestData",VerifyNumJson);
                VerifyNumMap2.put("merchId","YOUR_APP_ID");
                VerifyNumMap2.put("instId","YOUR_APP_ID");
                String json=JSON.toJSONString(VerifyNumMap2);
                String bizContent="";
                try {
                    bizContent=CommonTools.encrypt(json, HsConfiguration.getInstance().getConfig("cfw_aes_key"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                map.put("appid","YOUR_APP_ID");
                map.put("signType", "SHA1WithRSA");
                map.put("version", "1.0");
                map.put("timestamp", nowTime);
                map.put("bizContent", bizContent);
                map.put("encryptType","AES");
                map.put("method","eigpay.sp.cInfo.common.sendVerifyCode");
                map.put("aesVer","1.0");
                map.put("rsaVer","1.0");
                String signValue = "";
                try {
                    String stringSign = CommonTools.coverMapToString(map);
                    byte[] contentBase = stringSign.getBytes("UTF-8");
                    signValue = CommonTools.sign(contentBase, HsConfiguration.getInstance().getConfig("cfw_private_key"), "SHA1WithRSA");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                map.put("sign",signValue);
                constantDialog.loadDialogShow(CfwUserLoginActivity.this);
                OkHttpUtils.postEnqueueJson("https://user.gateway.example/mobilegw/gateway", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        constantDialog.loadDialogCancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CfwUserLoginActivity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        constantDialog.loadDialogCancel();
                        if (response.isSuccessful()) {
                            String result = response.body().string();
                            try {
                                Object objects=new JSONObject(result).get("result");
                                String value = objects.toString();
                                JSONObject jsonObjects = new JSONObject(value);
                                String returnCode = jsonObjects.getString("returnCode");
                                // Any code other than "0000" toasts the server's subMsg (optString
                                // gives an empty string if it is absent) and returns early, so
                                // token keeps its earlier value and the countdown does not start.
                                if (!"0000".equals(returnCode)) {
                                    final String errMsg = jsonObjects.optString("subMsg");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(CfwUserLoginActivity.this, errMsg, Toast.LENGTH_LONG).show();
                                        }
                                    });
                                    // Closed here because the early return skips the close at the
                                    // end of onResponse.
                                    response.close();
                                    return;
                                }
                                // mHandler was created with the activity, on the main thread, so
                                // the TimeCount is created and started on that thread; it is bound
                                // to the get-code label and run on the shared AsyncTask thread
                                // pool.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTimeCount = new TimeCount();
                                        mTimeCount.setTextView(restvGetVerifyNum);
                                        mTimeCount.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                });
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CfwUserLoginActivity.this, "验证码已发送", Toast.LENGTH_LONG).show();
                                    }
                                });
                                // Saved last, after the UI work is queued; if "token" is missing,
                                // get throws JSONException, the exception is printed and token
                                // keeps its earlier value.
                                token = jsonObjects.get("token").toString();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        response.close();
                    }
                });

            }
        });


        // Opens the registration protocol screen; this screen stays open underneath.
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CfwUserLoginActivity.this, UserRegProtocolActivity.class);
                startActivity(intent);
            }
        });



    }
    /**
     * Handler built with the no-argument constructor during activity construction, so it posts to
     * the main looper; used to start the TimeCount from the HTTP callback.
     */
    Handler mHandler = new Handler();
    @Override
    protected void onDestroy() {
        // mTimeCount is null until a send-code request has succeeded; cancel(true) also interrupts
        // its thread if it is running, and is called before super.onDestroy.
        if(mTimeCount != null){

            mTimeCount.cancel(true);
        }


        super.onDestroy();
    }

    /**
     * Serves the pre-inflated login and register pages from views; both views are kept in the list
     * for the activity's life and only attached or detached here.
     */
    class MyViewPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Attaches the stored view for this position, index 0 for login and 1 for register,
            // instead of inflating a new one, so typed text survives page switches.
            View view = views.get(position);


            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the same list view that instantiateItem added for this position, leaving it
            // in views for reuse.
            container.removeView(views.get(position));
        }
    }
    /**
     * root and checkRoot are looked up in onHsCreate.
     */
    View root;
    View checkRoot;

}
