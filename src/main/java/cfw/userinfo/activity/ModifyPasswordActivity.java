/*
 * Lets a user change the login password. The Finish button validates the three inputs, then builds
 * an encrypted, signed gateway request and posts it asynchronously. The request is layered: the
 * password fields go into an inner JSON string, that string is wrapped with the operation name,
 * and the wrapper is AES-encrypted into bizContent. The outer parameters, bizContent among them,
 * are then signed with RSA, and the sign value is added last. A loading dialog is shown before
 * posting and cancelled in both callbacks, which reach the UI only through runOnUiThread.
 */
package cfw.userinfo.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.wellebex.base.HsAbstractActivity;
import com.wellebex.config.HsConfiguration;
import com.wellebex.mine.R;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.ConstantDialog;
import com.wellebex.utils.HSSharedPreferencesUtils;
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
 * 修改密码界面
 */
public class ModifyPasswordActivity extends HsAbstractActivity{
    private Button btFinish;//完成按钮
    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etAgainPassword;
    private ImageView leftBackIV;//返回按钮
    private TextView titleTV;
    /**
     * Holds the result toast's text: it is written in the network callback and read later in the
     * Runnable posted to the UI thread, so it has to outlive the callback's locals.
     */
    private String subMsg = "";
    /**
     * One loading dialog is reused across clicks; it is shown before each request and cancelled in
     * either callback.
     */
    private ConstantDialog constantDialog = new ConstantDialog();

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.cfw_layout_base_title;//在指定布局文件中显示
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_modify_password_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this,"ModifyPasswordActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this,"ModifyPasswordActivity");
    }

    @Override
    protected void onHsCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color._FFFFFF_100), 255);//设置状态栏颜色

        btFinish = (Button) findViewById(R.id.BT_finish);
        etOldPassword = (EditText) findViewById(R.id.ET_old_password);
        etNewPassword = (EditText) findViewById(R.id.ET_password);
        etAgainPassword = (EditText) findViewById(R.id.ET_again_password);
        leftBackIV = (ImageView) findViewById(R.id.iv_title_left_opt);
        leftBackIV.setOnClickListener(new View.OnClickListener() {//点击返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTV = findViewById(R.id.tv_title);
        initEvent();
    }

    @Override
    protected void onHsTitleCreate() {
        titleTV.setText(getResources().getString(R.string.modify_password));
        leftBackIV.setImageResource(R.drawable.black_home_title_btn_back);
    }

    /**
     * Registers the Finish handler; it reads btFinish, so it must run after the findViewById calls
     * in onHsCreate.
     */
    protected void initEvent() {
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = CommonTools.getEditTextStr(etOldPassword);
                String newPassword = CommonTools.getEditTextStr(etNewPassword);
                String againPassword = CommonTools.getEditTextStr(etAgainPassword);

                // Checks run in a fixed order, and the first failure shows one toast and stops; an
                // empty old password is reported even when the new and confirmation entries also
                // differ.
                if(CommonTools.isEmpty(oldPassword)){//判断旧密码是否为空
                    Toast.makeText(ModifyPasswordActivity.this,"旧密码不能为空",Toast.LENGTH_LONG).show();
                    return;
                }
                if(CommonTools.isEmpty(newPassword)){//判断新密码是否为空
                    Toast.makeText(ModifyPasswordActivity.this,"新密码不能为空",Toast.LENGTH_LONG).show();
                    return;
                }
                if(CommonTools.isEmpty(againPassword)){//判断确认密码是否为空
                    Toast.makeText(ModifyPasswordActivity.this,"确认密码不能为空",Toast.LENGTH_LONG).show();
                    return;
                }
                // Old and new passwords must both pass the format check; the confirmation needs no
                // check of its own because it must equal the new one below.
                if(!CommonTools.isValidPassWord(newPassword) || !CommonTools.isValidPassWord(oldPassword)){//判断密码格式是否合法
                    Toast.makeText(ModifyPasswordActivity.this,"密码必须是6-16位的字母、数字或者下划线组成",Toast.LENGTH_LONG).show();
                    return;
                }
                if(!newPassword.equals(againPassword)){
                    Toast.makeText(ModifyPasswordActivity.this,"两次密码输入不一致",Toast.LENGTH_LONG).show();//判断新密码和确认密码输出是否一致
                    return;
                }
                // Reached only when every earlier check passes; old, new and confirmation all
                // "abc123" pass format and match, but are rejected here.
                if(oldPassword.equals(newPassword)) {
                    Toast.makeText(ModifyPasswordActivity.this,"旧密码和新密码不能一样",Toast.LENGTH_LONG).show();//判断新密码和旧密码是否一致
                    return;
                }

                // map is the outer gateway parameter set that is signed and posted; the two
                // HashMaps below build the business payload that ends up encrypted inside it.
                Map<String,String> map = new HashMap<>();
                HashMap<String,String> VerifyNumMap = new HashMap<String,String>();//此处HashMap，json参数赋值

                VerifyNumMap.put("tntInstId", "YOUR_APP_ID");
                VerifyNumMap.put("channelCode","YOUR_APP_ID");
                VerifyNumMap.put("channelType","01");//渠道类型

                // One timestamp, formatted as 14 digits of device local time, feeds both sendTime
                // and the gateway timestamp, so the two always agree.
                long time = System.currentTimeMillis();
                Date date = new Date(time);// 转换Date输出格式
                SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
                String nowTime = sd.format(date);
                VerifyNumMap.put("sendTime",nowTime);//         请求时间
                VerifyNumMap.put("versionNo","1.0.0");//        版本号
                // role_id is read from shared preferences with an empty default, so a missing
                // value sends an empty roleId rather than failing here.
                VerifyNumMap.put("roleId",(String) HSSharedPreferencesUtils.getParam("role_id",""));//用户编号
                VerifyNumMap.put("oldLoginPassword",oldPassword);//旧登录密码
                VerifyNumMap.put("newLoginPassword",newPassword);//新登录密码

                String VerifyNumJson = JSON.toJSONString(VerifyNumMap);//将map转化为json字符串


                HashMap<String,String> VerifyNumMap2 = new HashMap<String,String>();//此处HashMap，json参数赋值
                VerifyNumMap2.put("operationType", "eigpay.sp.cInfo.modifyLoginPassword.modify");// 接口名称
                // requestData carries the inner JSON as a string value, so the payload holds JSON
                // nested inside a JSON string.
                VerifyNumMap2.put("requestData", VerifyNumJson);// 请求包
                VerifyNumMap2.put("merchId","YOUR_APP_ID");// 应用标识
                VerifyNumMap2.put("instId","YOUR_APP_ID");// 业务管理平台实例标识


                String json = JSON.toJSONString(VerifyNumMap2);//将map转化为json字符串
                String bizContent = "";
                try {
                    // If encryption throws, the trace is printed, bizContent stays an empty string
                    // and the request is still built with it.
                    bizContent = CommonTools.encrypt(json, HsConfiguration.getInstance().getConfig("cfw_aes_key"));//业务参数加密
                } catch (Exception e) {
                    e.printStackTrace();
                }

                map.put("appid", "YOUR_APP_ID");//应用标识
                map.put("signType", "SHA1WithRSA");//签名算法类型，RSA
                map.put("version", "1.0");//协议版本
                map.put("timestamp", nowTime);//网关请求时间戳
                map.put("bizContent", bizContent);//业务参数
                Log.i("bizContent：", bizContent);
                map.put("encryptType", "AES");//业务参数加解密算法
                map.put("method", "eigpay.sp.cInfo.modifyLoginPassword.modify");
                map.put("aesVer", "1.0");//业务参数AES秘钥版本
                map.put("rsaVer", "1.0");//业务参数RSA秘钥版本

                String signValue = "";
                try {
                    // The signature covers every outer parameter set above, flattened by
                    // coverMapToString and taken as UTF-8 bytes. sign is added only afterwards, so
                    // it is not part of the signed text, and any parameter put into map after this
                    // call would not be covered.
                    signValue = CommonTools.sign(CommonTools.coverMapToString(map).getBytes("UTF-8"), HsConfiguration.getInstance().getConfig("cfw_private_key"), "SHA1WithRSA");
                } catch (Exception e) {
                    e.printStackTrace();
                }//签名值
                map.put("sign", signValue);

                constantDialog.loadDialogShow(ModifyPasswordActivity.this);

                // The toasts in this Callback go through runOnUiThread because OkHttp runs
                // enqueued callbacks on a background thread.
                OkHttpUtils.postEnqueueJson("https://user.gateway.example/mobilegw/gateway", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        constantDialog.loadDialogCancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ModifyPasswordActivity.this,"请检查网络状态",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The dialog is cancelled before the status is checked, so a
                        // non-successful response only closes the dialog and shows no toast.
                        constantDialog.loadDialogCancel();
                        if (response.isSuccessful()) {
                            String result = response.body().string();
                            try {
                                // The body's result field holds JSON text, so it is read as a
                                // string and parsed a second time to reach returnCode.
                                String value = new JSONObject(result).get("result").toString();
                                JSONObject jsonObjects = new JSONObject(value);
                                String returnCode = jsonObjects.getString("returnCode");
                                // "0000" is the only code treated as success; any other code shows
                                // the server's subMsg instead.
                                if ("0000".equals(returnCode)) {
                                    subMsg = "修改成功";
                                    finish();
                                } else {
                                    subMsg = jsonObjects.getString("subMsg");
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ModifyPasswordActivity.this, subMsg, Toast.LENGTH_LONG).show();
                                    }
                                });
                            } catch (JSONException e) {
                                // A malformed body or a missing returnCode or subMsg ends here,
                                // and a generic message is shown.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ModifyPasswordActivity.this, "服务返回数据异常", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                        // On success this runs after the body has been read; on a non-successful
                        // response the body is never read and this is the only cleanup.
                        response.close();
                    }
                });
            }
        });
    }
}
