/*
 * Registration screen that collects a phone number, an SMS code and a password, and hands them to
 * a presenter through RegisterContract. onHsCreate binds the views and creates RegisterPresenter,
 * which injects itself through setPresenter. It also wires the phone text watcher, the agreement
 * checkbox and a 60-second resend countdown. Clicks validate input locally, then call RequestCode
 * or RequestRegister. The presenter answers asynchronously through getIdentCode, RegisterSuccess
 * or RegisterFailed. The register button starts disabled and is enabled only while the phone field
 * has text.
 */
package com.wellebex.register;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.mine.R;
import com.wellebex.tools.DialogUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.view.ServiceAgrmActivity;
import com.wellebex.widget.HsDialog.BaseDialog;
import com.wellebex.winner.um.StatisticsUtils;

public class RegisterActivity extends HsAbstractActivity implements RegisterContract.RegisterView {
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.iv_title_left_opt)
    ImageView leftBackIV;
    @BindView(R.id.edit_phone_number)
    EditText phoneNumberEidt;
    @BindView(R.id.edit_identifying_code)
    EditText identifyingCodeEidt;
    @BindView(R.id.send_identifying_code)
    TextView sendIdCodeTv;
    @BindView(R.id.checkbox_btn)
    CheckBox checkboxBtn;
    @BindView(R.id.edit_setting_password)
    EditText etPwdsEidt;
    @BindView(R.id.register_btn)
    Button mRegisterBtn;
    /**
     * Assigned only through setPresenter, which RegisterPresenter's constructor calls; it stays
     * null until onHsCreate creates the presenter.
     */
    RegisterContract.RegisterPresent mPresenter;
    Unbinder unbinder;
    /**
     * Resend countdown created at the end of onHsCreate; onDestroy cancels it, so onDestroy relies
     * on onHsCreate having run.
     */
    private TimeCount time;
    /**
     * Starts true whatever the checkbox's initial state in the layout is, and only the change
     * listener below updates it, so registration is allowed until the user unticks the box.
     */
    boolean isCheckBox = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_regsiter;
    }

    @Override
    protected void onHsCreate() {
        unbinder = ButterKnife.bind(this);
        // The constructor calls setPresenter back on this activity, which fills mPresenter; the
        // start call on the next line depends on that injection having happened.
        new RegisterPresenter(this, this);
        mPresenter.start();


        // The cursor stays hidden until the field is first clicked; the watcher attached here
        // makes the register button react to every edit of the phone number.
        if (phoneNumberEidt != null) {
            phoneNumberEidt.setCursorVisible(false);
            phoneNumberEidt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneNumberEidt.setCursorVisible(true);
                }
            });
            phoneNumberEidt.addTextChangedListener(watcher);
        }


        if (mRegisterBtn != null) {
            // Stays disabled until the watcher sees a non-empty phone number.
            mRegisterBtn.setEnabled(false);
        }

        if (checkboxBtn != null) {
            checkboxBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        isCheckBox = true;
                    } else {
                        isCheckBox = false;
                    }
                }
            });
        }
        //初始化60秒倒计时
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected void onHsTitleCreate() {
        titleTV.setText(R.string.register);
        leftBackIV.setImageResource(R.drawable.back_image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "RegisterActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "RegisterActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick or onFinish callbacks after the activity is gone; unbind
        // then clears the bound view fields.
        time.cancel();
        unbinder.unbind();
    }

    //检测输入框信息

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The enabled state follows the phone text alone; for example, deleting the last digit
            // disables the button and restores the unselected background.
            if (!TextUtils.isEmpty(s)) {
                mRegisterBtn.setEnabled(true);
                mRegisterBtn.setBackgroundResource(R.drawable.shape_btn_selected_bg);
            } else {
                mRegisterBtn.setEnabled(false);
                mRegisterBtn.setBackgroundResource(R.drawable.confirm_btn_backgrund_selector);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void setPresenter(RegisterContract.RegisterPresent presenter) {
        // Rejects a null presenter with an exception naming this class; otherwise it stores the
        // presenter for the click handlers.
        if (presenter == null) {
            throw new NullPointerException(RegisterActivity.class.getSimpleName() + "\t" + "presenter is null !");
        } else {
            mPresenter = presenter;
        }
    }

    @OnClick({R.id.iv_title_left_opt})
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.send_identifying_code})
    public void onSendSmsCodeClicked() {
        // Without a presenter the click does nothing. Checks run in order: empty number, then
        // fewer than 11 characters. For example, a 10-digit number only shows the too-short toast
        // and neither starts the timer nor sends a request.
        if (mPresenter != null) {
            if (!TextUtils.isEmpty(phoneNumberEidt.getText())) {
                if (phoneNumberEidt.getText().toString().length() < 11) {
                    HSToast.showToastShort(this, "手机号位数不足!");
                } else {
                    // The countdown starts before the request is sent, so the resend view is
                    // locked for 60 seconds whether or not the request later succeeds.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time.start();

                        }
                    });
                    // "register" is passed through as the packet's type parameter for the code
                    // request.
                    mPresenter.RequestCode(phoneNumberEidt.getText().toString(), "register");
                }
            } else {
                HSToast.showToastShort(this, "手机号不能为空!");
            }
        }
    }

    @Override
    public void getIdentCode(String code) {
        // Fills the code field with the code the server returned, skipping an empty code or an
        // unbound field.
        if (!TextUtils.isEmpty(code) && identifyingCodeEidt != null) {
            identifyingCodeEidt.setText(code);
        }
    }

    @Override
    public void RegisterSuccess(String message) {
        final WindowManager wm = getWindowManager();
        final Display display = wm.getDefaultDisplay();
        BaseDialog.Param param = new BaseDialog.Param();
        // The dialog takes four fifths of the screen width. For example, a 1080 px display gives
        // 4*1080/5 = 864 px, and multiplying before dividing keeps integer division from losing
        // more.
        param.width = 4 * display.getWidth() / 5;
        param.layoutId = R.layout.dialog_modify_layout;
        param.listenedItems = new int[]{R.id.close_dialog, R.id.content_tv_dialog};
        final BaseDialog mDialog = new BaseDialog(this, param);
        mDialog.show();
        mDialog.setMessage(R.id.content_tv_dialog, message + "!");
        // Turns on the window alpha effect while the dialog is shown; both the dismiss listener
        // and the item click turn it off again.
        mDialog.setWindowAlpa(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDialog.setWindowAlpa(false);
            }
        });
        mDialog.setOnCenterItemClickListener(new BaseDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(BaseDialog dialog, View view) {
                mDialog.setWindowAlpa(false);
                // Only the close view dismisses the dialog, but clicking either listened view
                // finishes the activity.
                if (view.getId() == R.id.close_dialog) {
                    mDialog.dismiss();
                }

                RegisterActivity.this.finish();
            }
        });
    }

    @Override
    public void RegisterFailed(String message) {
        // Restores the button background to match whether a phone number is present, since
        // onRegisterClicked switched it to the unselected look before sending the request.
        if (phoneNumberEidt != null && !TextUtils.isEmpty(phoneNumberEidt.getText())) {
            mRegisterBtn.setBackgroundResource(R.drawable.shape_btn_selected_bg);
        } else {
            mRegisterBtn.setBackgroundResource(R.drawable.confirm_btn_backgrund_selector);
        }
        DialogUtils.showMessage(this, message);
    }

    @OnClick({R.id.register_btn})
    public void onRegisterClicked() {
        // Checks stop at the first failure, in the order phone, code, password, agreement, and
        // each failure shows its own message dialog.
        if (phoneNumberEidt != null && TextUtils.isEmpty(phoneNumberEidt.getText())) {
            DialogUtils.showMessage(this, "手机号码不能为空");
        } else if (identifyingCodeEidt != null && TextUtils.isEmpty(identifyingCodeEidt.getText())) {
            DialogUtils.showMessage(this, "验证码不能为空");
        } else if (etPwdsEidt != null && TextUtils.isEmpty(etPwdsEidt.getText())) {
            DialogUtils.showMessage(this, "密码不能为空");
        } else if (!isCheckBox) {
            DialogUtils.showMessage(this, "请接受服务协议");
        } else {
            // The button shows the unselected look while the request is out; RegisterFailed
            // restores it.
            mRegisterBtn.setBackgroundResource(R.drawable.confirm_btn_backgrund_selector);
            if (mPresenter != null) {
                // Order is phone, password, code, matching RequestRegister's parameters.
                mPresenter.RequestRegister(phoneNumberEidt.getText().toString(), etPwdsEidt.getText().toString(),
                        identifyingCodeEidt.getText().toString());
            }
        }
    }


    /**
     * 服务协议
     */
    @OnClick({R.id.server_agreement_text})
    public void onServerAgrmClicked() {
        // Opens the service agreement screen through the base class helper.
        curActToGoNextActivity(this, ServiceAgrmActivity.class);
    }

    //60秒倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Once the 60 seconds run out, this makes the resend view clickable again and restores
            // its highlight colour and label.
            if (sendIdCodeTv != null) {
                sendIdCodeTv.setClickable(true);
                sendIdCodeTv.setTextColor(getResources().getColor(R.color._6D9FF9));
                sendIdCodeTv.setText(getResources().getString(R.string.send_code));
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Keeps the resend view unclickable and shows the whole seconds left; for example,
            // 45300 ms left shows 45 because of integer division.
            if (sendIdCodeTv != null) {
                sendIdCodeTv.setClickable(false);
                sendIdCodeTv.setTextColor(getResources().getColor(R.color._9B9B9B_100));
                sendIdCodeTv.setText("重新发送" + "(" + millisUntilFinished / 1000 + ")");
            }

        }
    }


    /**
     * 判断字符串是否符合手机号码格式
     * @param mobileNums 待检测的字符串
     * @return 是否符合手机号码格式
     */
    public static boolean isMobileNO(String mobileNums) {
        // Accepts exactly 11 characters: a three-character prefix from the listed groups plus
        // eight digits. For example, 13812345678 matches, while 15412345678 fails because 15 must
        // not be followed by 4.
        String telRegex = "^((13[0-9])|(14[579])|(15[^4])|" +
                "(18[0-9])|(17[0135678]))\\d{8}$";
        // Null or empty input returns false before the regex runs.
        if (TextUtils.isEmpty(mobileNums)) return false;
        else
            return mobileNums.matches(telRegex);
    }
}
