/*
 * Lets a user send feedback text plus a contact that must be a mobile number or an email address.
 * onHsCreate binds the views and keeps a live character count under the text box. onHsTitleCreate
 * wires the title bar, where Submit validates input, shows a loading dialog and sends an
 * asynchronous GET with the device IMEI, content and contact. After any HTTP response the dialog
 * is dismissed and the screen finishes, with a thank-you toast only for a successful status. On a
 * network failure the screen stays open with an error toast.
 */
package cfw.userinfo.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.mine.R;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.ConstantDialog;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.OkHttpUtils;
import com.wellebex.utils.StatusBarUtil;
import com.wellebex.winner.um.StatisticsUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CfwUserFeedbackActivity extends HsAbstractActivity {

    private RelativeLayout userTitleColor;
    private TextView titleTV;
    private ImageView leftBackIV;
    private TextView textRight;
    private EditText feedbackContent;
    private TextView textSize;
    private ConstantDialog constantDialog=new ConstantDialog();
    private EditText emailOrPhone;

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.cfw_layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_feedback_activity_layout;
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "CfwUserFeedbackActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this,"CfwUserFeedbackActivity");
    }

    @Override
    protected void onHsCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color._ffffff), 255);
        userTitleColor=(RelativeLayout)findViewById(R.id.user_title_color);
        titleTV=(TextView)findViewById(R.id.tv_title);
        leftBackIV=(ImageView)findViewById(R.id.iv_title_left_opt);
        textRight=(TextView)findViewById(R.id.tv_title_right_opt);
        feedbackContent=(EditText) findViewById(R.id.feedback_content);
        textSize=(TextView)findViewById(R.id.text_size);
        // The back listener is set again in onHsTitleCreate with the same finish behaviour, and
        // that later call replaces this one.
        leftBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

            feedbackContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Counts characters, not words; typing the 100th character shows 100 and the
                    // limit toast.
                    int number = editable.length();
                    textSize.setText(number + "");

                    // Equality means the toast fires only when the length lands exactly on 100; a
                    // paste that jumps from 95 to 105 shows no toast.
                    if (number==100){
                        Toast.makeText(CfwUserFeedbackActivity.this,"您的输入字数已超过最大限制",Toast.LENGTH_LONG).show();
                    }

                }
            });
        emailOrPhone = (EditText)findViewById(R.id.email_or_phone);
    }

    @Override
    protected void onHsTitleCreate() {
        titleTV.setText("用户反馈");
        titleTV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-press on the title turns on the is_show_log preference; returning false
                // leaves the long click unconsumed.
                HSSharedPreferencesUtils.setParam("is_show_log", true);
                Toast.makeText(CfwUserFeedbackActivity.this, "日志开启成功", Toast.LENGTH_LONG).show();
                return false;
            }
        });
        leftBackIV.setImageResource(R.drawable.black_home_title_btn_back);
        textRight.setText("提交");
        userTitleColor.setBackgroundColor(getResources().getColor(R.color._FFFFFF_100));
        leftBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 反馈内容不能为空
                if (CommonTools.isEmpty(feedbackContent.getText().toString())){
                    Toast.makeText(CfwUserFeedbackActivity.this,"提交内容不能为空",Toast.LENGTH_LONG).show();
                    return;
                }
                // Both fields are required; each empty check returns before anything is sent.
                if (CommonTools.isEmpty(emailOrPhone.getText().toString())){
                    Toast.makeText(CfwUserFeedbackActivity.this,"联系方式不能为空",Toast.LENGTH_LONG).show();
                    return;
                }
                // The device IMEI is sent as userID, so feedback is tied to the device, not to
                // role_id.
                String imei = CommonTools.getImei(CfwUserFeedbackActivity.this);
                // map is filled before the contact check; if that check fails, the map is dropped
                // with the method's return.
                Map<String, String> map = new HashMap<>();
                map.put("userID", imei);
                map.put("content", feedbackContent.getText().toString());
                map.put("lxfs", emailOrPhone.getText().toString());
                boolean mobile1;
                // Length picks the check: exactly 11 characters must pass isMobile, anything else
                // must pass isEmail, so an 11-character email address is judged only as a phone
                // number.
                if (emailOrPhone.getText().toString().length()==11){
                     mobile1 = CommonTools.isMobile(emailOrPhone.getText().toString());
                    if (!mobile1){
                        Toast.makeText(CfwUserFeedbackActivity.this,"您输入的手机号或邮箱账号有误,请重新输入",Toast.LENGTH_LONG).show();
                    return;
                }
                }else{
                    boolean isEmail = CommonTools.isEmail(emailOrPhone.getText().toString());
                    if (!isEmail){
                        Toast.makeText(CfwUserFeedbackActivity.this,"您输入的手机号或邮箱账号有误,请重新输入",Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // The loading dialog is dismissed at the start of both callbacks, before any
                // toast.
                ConstantDialog.loadDialogShow(CfwUserFeedbackActivity.this);
                // Sent as a GET with map as parameters; the callback runs on an OkHttp thread, so
                // toasts are posted with runOnUiThread.
                OkHttpUtils.getEnqueue("https://app.feedback.example/service_app/service_app/App.feedback.action", map, new Callback() {
                    // On a network failure the screen stays open, so the user can submit again.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ConstantDialog.loadDialogCancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CfwUserFeedbackActivity.this, "链接失败，请检查您的网络", Toast.LENGTH_LONG).show();

                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ConstantDialog.loadDialogCancel();
                        // A 2xx status alone triggers the thank-you toast; the body is then read
                        // and parsed only as a JSON check, and the parsed object is not used.
                        if (response.isSuccessful()){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CfwUserFeedbackActivity.this, "感谢您提交的宝贵意见，我们将及时处理", Toast.LENGTH_LONG).show();
                                }
                            });

                            String result = response.body().string();
                            try {
                                new JSONObject(result);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Non-2xx responses are closed without any message to the user.
                            response.body().close();
                        }
                        // Runs after any HTTP response, successful or not, so the screen closes
                        // even when the server rejected the request.
                        finish();

                    }
                });


            }
        });

    }
}
