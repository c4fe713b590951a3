/*
 * Shows the user-centre screen and routes its taps. Login state is the shared-preferences value
 * role_id: loginStatus uses it to switch the header between a masked mobile number and a login
 * prompt, and to show or hide the logout row. Taps on login, password change, feedback and about
 * open other activities, and password change opens only when role_id is set. Logout builds a
 * nested JSON request, encrypts it with the configured cfw_aes_key, signs the gateway parameters
 * with SHA1WithRSA and posts them asynchronously. Its callback clears role_id on return code 0000
 * and hops back to the UI thread to refresh the header and show a toast.
 */
package cfw.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cfw.userinfo.activity.CfAboutActivity;
import cfw.userinfo.activity.CfwUserFeedbackActivity;
import cfw.userinfo.activity.CfwUserLoginActivity;
import cfw.userinfo.activity.ModifyPasswordActivity;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.HsConfiguration;
import com.wellebex.mine.R;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.OkHttpUtils;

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

public class UserInfoFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout userIconLayout;
    private LinearLayout aboutUs;
    private LinearLayout LoginOut;
    private TextView loginBtn;
    private TextView lastLoginTimeTv;
    private ImageView userIconCircleImageView;
    /**
     * Gateway parameters for the logout request; as a field, entries from an earlier logout tap
     * stay in it until the next tap puts the same keys again.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Text for the logout toast; written on the OkHttp callback thread and read later inside the
     * Runnable posted to the UI thread.
     */
    private String subMsg = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.user_info_fragment_layout,container,false);
        initView(view);
        return view;
    }
    /**
     * Binds the views and registers this fragment as the click listener for every tappable row;
     * the logout row is hidden when role_id is empty, and onResume applies the same rule again
     * through loginStatus.
     */
    private void initView(View view) {
        loginBtn=(TextView)view.findViewById(R.id.user_login);
        lastLoginTimeTv=(TextView)view.findViewById(R.id.last_login_time_tv);
        view.findViewById(R.id.motify_password).setOnClickListener(this);
        view.findViewById(R.id.user_feedback).setOnClickListener(this);
        view.findViewById(R.id.my_favorite).setOnClickListener(this);
        userIconCircleImageView=(ImageView)view.findViewById(R.id.user_icon);
        userIconCircleImageView.setOnClickListener(this);
        LoginOut = (LinearLayout) view.findViewById(R.id.user_login_out);
        aboutUs = (LinearLayout) view.findViewById(R.id.about_us);

        userIconLayout=(RelativeLayout)view.findViewById(R.id.user_icon_layout);
        userIconLayout.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        LoginOut.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        String roleID = (String) HSSharedPreferencesUtils.getParam("role_id", "");

        if (TextUtils.isEmpty(roleID)){
            LoginOut.setVisibility(View.GONE);
        }else {
            LoginOut.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View v) {

        // The login text and the avatar share one branch: with a stored role_id only a toast says
        // the user is already logged in, otherwise the login screen opens.
        if (v.getId()==R.id.user_login || v.getId()==R.id.user_icon){
            String roleID = (String) HSSharedPreferencesUtils.getParam("role_id", "");
            if (!TextUtils.isEmpty(roleID)) {
                Toast.makeText(getActivity(), "已登录", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CfwUserLoginActivity.class);
                startActivity(intent);
            }
        }else if (v.getId()==R.id.motify_password){

            String roleID = (String) HSSharedPreferencesUtils.getParam("role_id", "");
            // Password change needs a login; without role_id the login screen opens instead.
            if (CommonTools.isEmpty(roleID)){
                startActivity(new Intent(getActivity(), CfwUserLoginActivity.class));
            }else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ModifyPasswordActivity.class);
                    startActivity(intent);

            }
        }else if (v.getId()==R.id.user_feedback){
            // Feedback opens without any login check.
            Intent intent = new Intent();
            intent.setClass(getActivity(), CfwUserFeedbackActivity.class);
            startActivity(intent);
        }else if (v.getId()==R.id.my_favorite){
            // Favourites only shows a coming-soon toast.
            Toast.makeText(getActivity(), "此功能敬请期待", Toast.LENGTH_LONG).show();
        }else if (v.getId() == R.id.user_login_out){
                // The logout request is built in layers: the inner map names tenant, channel, send
                // time and login id; it is serialised into requestData of an outer map with the
                // operation name; that JSON becomes the encrypted bizContent of the gateway
                // parameters.
                String tntInstId;
                String channelCode;
                String channelType;
                String versionNo;
                String sendTime;
                String loginId;
                String userType;

                HashMap<String, String> VerifyNumMap = new HashMap<>();
                tntInstId = "YOUR_APP_ID";
                channelCode = "YOUR_APP_ID";
                channelType = "01";
                long time = System.currentTimeMillis();
                Date date = new Date(time);
                // Fourteen-digit local timestamp from year down to seconds; the same value goes
                // into sendTime and into the gateway timestamp.
                SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
                String nowTime = sd.format(date);
                sendTime = nowTime;
                // The login id is the stored mobile number, or an empty string if none was saved.
                loginId = (String) HSSharedPreferencesUtils.getParam("mobile_number", "");
                versionNo = "1.0.0";
                userType = "01";
                VerifyNumMap.put("tntInstId", tntInstId);
                VerifyNumMap.put("channelCode", channelCode);
                VerifyNumMap.put("channelType", channelType);
                VerifyNumMap.put("sendTime", sendTime);
                VerifyNumMap.put("versionNo", versionNo);
                VerifyNumMap.put("loginId", loginId);
                VerifyNumMap.put("userType", userType);

                String VerifyNumJson = JSON.toJSONString(VerifyNumMap);
                Log.i("VerifyNumJson：",VerifyNumJson);
                //外层
                HashMap<String, String> VerifyNumMap2 = new HashMap<>();
                VerifyNumMap2.put("operationType", "eigpay.sp.cInfo.login.logout");
                VerifyNumMap2.put("requestData", VerifyNumJson);
                VerifyNumMap2.put("merchId", "YOUR_APP_ID");
                VerifyNumMap2.put("instId", "YOUR_APP_ID");
                String json = JSON.toJSONString(VerifyNumMap2);
                String bizContent = "";
                // If encryption throws, the trace is printed, bizContent stays empty, and the
                // request is still signed and sent.
                try {
                    bizContent = CommonTools.encrypt(json, HsConfiguration.getInstance().getConfig("cfw_aes_key"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.i("VerifyNumJson：",json);
                map.put("appid", "YOUR_APP_ID");
                map.put("signType", "SHA1WithRSA");
                map.put("version", "1.0");
                map.put("timestamp",nowTime);
                map.put("bizContent", bizContent);
                Log.i("bizContent：", bizContent);

                map.put("encryptType", "AES");
                map.put("method", "eigpay.sp.cInfo.login.logout");
                map.put("aesVer", "1.0");
                map.put("rsaVer", "1.0");



                String signValue = "";
                try {
                    // The signature covers the entries in map at this moment as flattened by
                    // coverMapToString; the sign value put in afterwards is not part of this pass.
                    String stringSign = CommonTools.coverMapToString(map);
                    signValue = CommonTools.sign(stringSign.getBytes("UTF-8"), HsConfiguration.getInstance().getConfig("cfw_private_key"), "SHA1WithRSA");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If signing throws, sign is sent as an empty string.
                map.put("sign", signValue);
                // Posted asynchronously; the callback runs off the UI thread, which is why every
                // view change below goes through runOnUiThread.
                OkHttpUtils.postEnqueueJson("https://user.gateway.example/mobilegw/gateway", map, new Callback() {
                    // A network failure ends here without any message to the user.
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Captured once; it is null when the fragment is no longer attached, and
                        // then no UI work is posted.
                        final Activity activity = getActivity();
                        if (response.isSuccessful()){
                            String result = response.body().string();
                            try {
                                JSONObject js = new JSONObject(result);
                                // The payload arrives as a JSON string under result, so it is
                                // parsed a second time to reach returnCode and subMsg.
                                String value = js.get("result").toString();
                                JSONObject jsonObjects = new JSONObject(value);
                                String returnCode = jsonObjects.getString("returnCode");
                                // Read before it may be cleared below, so the branches see the
                                // login state from before this response.
                                String roleID = (String) HSSharedPreferencesUtils.getParam("role_id", "");
                                // Example: returnCode 0000 clears role_id, refreshes the header
                                // and shows the success text; any other code with no stored
                                // role_id shows the not-logged-in toast and returns; otherwise the
                                // server's subMsg is shown.
                                if ("0000".equals(returnCode)){
                                    subMsg = "退出成功";
                                    HSSharedPreferencesUtils.setParam("role_id", "");
                                    // loginStatus touches views, so it must run on the UI thread;
                                    // it is posted before the toast, so the header updates first.
                                    if (activity != null) activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loginStatus();
                                        }
                                    });


                                }else if (CommonTools.isEmpty(roleID)){
                                    if (activity != null) activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, "退出失败，用户未登录", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                    // Returning here skips the shared toast below, so only the
                                    // not-logged-in message appears.
                                    return;
                                } else {
                                    subMsg = jsonObjects.getString("subMsg");
                                }
                                if (activity != null) activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, subMsg, Toast.LENGTH_LONG).show();
                                    }
                                });
                            } catch (JSONException e) {
                                // A body that is not JSON, or one missing result, returnCode or
                                // subMsg, lands here and no toast is shown.
                                e.printStackTrace();
                            }
                        }
                        // Non-2xx responses reach here without showing anything.
                        response.close();
                    }
                });
        }else if (v.getId()==R.id.about_us){
            Intent intentAbout=new Intent(getActivity(),CfAboutActivity.class);
            startActivity(intentAbout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a login finished in the login activity.
        loginStatus();
    }
    /**
     * Rebuilds the header from preferences: with role_id set it shows the masked mobile number and
     * the logout row, otherwise the login prompt, and it hides the logout row.
     */
    public void loginStatus(){
        String roleID = (String) HSSharedPreferencesUtils.getParam("role_id", "");
        String mobile = (String) HSSharedPreferencesUtils.getParam("mobile_number", "");

        if (!TextUtils.isEmpty(roleID)){
            lastLoginTimeTv.setVisibility(View.VISIBLE);
            userIconCircleImageView.setImageResource(R.drawable.cfw_user_icon_login);
            // Masks the middle four digits of an 11-digit run, e.g. 12345678901 becomes
            // 123****8901; a value with no such run is shown unchanged.
            loginBtn.setText(mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            LoginOut.setVisibility(View.VISIBLE);
        }else {
            lastLoginTimeTv.setVisibility(View.GONE);
            loginBtn.setText("立即登录/注册");
            // Only the logged-out branch sets this background; the logged-in branch leaves
            // whatever background the view already has.
            loginBtn.setBackgroundResource(R.drawable.user_login_bg);
            userIconCircleImageView.setImageResource(R.drawable.cfw_user_icon);
            LoginOut.setVisibility(View.GONE);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
