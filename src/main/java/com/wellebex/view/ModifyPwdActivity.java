/*
 * A password screen that works in one of two modes: change a password by giving the old one, or
 * reset it with a phone number and an SMS-style verification code. A boolean intent extra picks
 * the mode. onInitView reads that extra and shows the matching input block. Clicks check the
 * fields locally and then hand the values to the presenter. The presenter reports back through
 * ModifyPwdSuccess, sendCodeSuccess or RequestFailed. In reset mode, a TimeCount locks the
 * send-code label for a countdown after a code is sent. onDestroy cancels that countdown and
 * releases the view bindings.
 */
package com.wellebex.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.mine.R;
import com.wellebex.presenter.ModifyPwdContract;
import com.wellebex.presenter.ModifyPwdPresenter;
import com.wellebex.tools.DialogUtils;
import com.wellebex.tools.LoginUtils;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.widget.HsDialog.BaseDialog;
import com.wellebex.winner.um.StatisticsUtils;

/**
 * Acts as the view side of ModifyPwdContract. Its bound fields are filled by ButterKnife.bind and
 * set back to null by unbinder.unbind in onDestroy.
 */
public class ModifyPwdActivity extends HsAbstractActivity implements ModifyPwdContract.ModifyPwdView{


    Unbinder unbinder;
    ModifyPwdContract.ModifyPwdPresent mPresenter;
    @BindView(R.id.iv_title_left_opt)
    ImageView leftBackIV;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.identifying_code_send)
    TextView sendIdCodeTv;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.new_password_edit)
    EditText newPwdEt;
    @BindView(R.id.confirm_password_edit)
    EditText confirmPwdEt;
    @BindView(R.id.old_password_edit)
    EditText oldPwdEt;
    @BindView(R.id.modify_confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.old_password_layout)
    LinearLayout oldPwdLayout;
    @BindView(R.id.forget_pwd_top_layout)
    LinearLayout forgetPwdTopLayout;

    /**
     * Stays false until onInitView copies the intent extra in. Every mode check below reads this
     * field, not the intent.
     */
    boolean IS_FORGET_PWD = false;
    /**
     * Intent extra key for the mode. A caller passes true to open the reset flow. If the extra is
     * absent, getBooleanExtra falls back to false, which is change mode.
     */
    public static final String FORGETPASSWORD_KEY = "forget_password";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void onHsCreate() {
        unbinder = ButterKnife.bind(this);
        // mPresenter is assigned only in setPresenter. So the start() call on the next line works
        // only if this constructor passes the presenter back through that method.
        new ModifyPwdPresenter(this,this);
        mPresenter.start();
    }

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected void onHsTitleCreate() {
        // The title follows IS_FORGET_PWD as it stands when this runs. onInitView is where that
        // field is read from the intent.
        if(IS_FORGET_PWD){
            titleTV.setText(R.string.forget_password);
        }else {
            titleTV.setText(R.string.modify_password);
        }
        leftBackIV.setImageResource(R.drawable.back_image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this,"ModifyPwdActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this,"ModifyPwdActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is created only in reset mode, so it is null in change mode.
        if (time != null) {
            time.cancel();
        }
        // Unbinding sets every bound view field to null, which is why the TimeCount callbacks
        // check sendIdCodeTv first.
        unbinder.unbind();
    }

    @Override
    public void setPresenter(ModifyPwdContract.ModifyPwdPresent presenter) {
        // A null presenter fails right away, with the class name in the message, rather than
        // failing later at the first presenter call.
        if(presenter == null) {
            throw  new NullPointerException(ModifyPwdActivity.class.getSimpleName()+"\tpresenter is null !");
        }
        mPresenter = presenter;
    }

    @Override
    public void onInitView() {
        IS_FORGET_PWD = getIntent().getBooleanExtra(FORGETPASSWORD_KEY,false);
        if(IS_FORGET_PWD){
            // The countdown runs 60000 ms in total, with a tick every 1000 ms. It is only created
            // here, so the send-code path depends on reset mode.
            time = new TimeCount(60000, 1000);
            forgetPwdTopLayout.setVisibility(View.VISIBLE);
            oldPwdLayout.setVisibility(View.GONE);
        }else {
            forgetPwdTopLayout.setVisibility(View.GONE);
            oldPwdLayout.setVisibility(View.VISIBLE);
        }

        // Only one watcher is attached: to the new password in reset mode, or to the old password
        // in change mode. It switches the confirm button's background.
        if(IS_FORGET_PWD){
            newPwdEt.addTextChangedListener(new mTextWatcher(newPwdEt));
        }else {
            oldPwdEt.addTextChangedListener(new mTextWatcher(oldPwdEt));
        }
    }

    @OnClick({R.id.identifying_code_send})
    public void  onSendCodeClicked(){
        // Clicks are ignored while no presenter is set. An empty phone field shows a message and
        // sends nothing.
        if(mPresenter!=null){
            if(TextUtils.isEmpty(phoneNumber.getText())){
               DialogUtils.showMessage(this,"手机号码不能为空");
                 return;
            }
            // The typed phone number is sent along with a fixed type string. The countdown starts
            // only when sendCodeSuccess comes back.
            mPresenter.RequestCode(phoneNumber.getText().toString(),"forgetpassword");
        }
    }

    @Override
    public void ModifyPwdSuccess(String msg) {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        BaseDialog.Param param = new BaseDialog.Param();
        // The dialog takes four fifths of the display width, using integer maths: a 1080-pixel
        // display gives 1080 * 4 / 5 = 864.
        param.width = display.getWidth() * 4 / 5;
        param.layoutId = R.layout.dialog_modify_pwd;
        param.listenedItems = new int[]{R.id.confrim};
        final BaseDialog mDialog = new BaseDialog(this, param);
        mDialog.show();
        mDialog.setMessage(R.id.content,"修改密码成功!");;
        mDialog.setWindowAlpa(true);
        mDialog.setOnCenterItemClickListener(new BaseDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(BaseDialog dialog, View view) {
                // Confirming undoes the window alpha, logs the user out, closes the dialog and
                // finishes the screen. After a password change, the user must sign in again.
                mDialog.setWindowAlpa(false);
                LoginUtils.loginOut();
                mDialog.dismiss();
                ModifyPwdActivity.this.finish();
            }
        });
        // The fields are cleared while the dialog is still showing, so the entered passwords are
        // gone before the user confirms.
        cleareEidt();
    }

    @Override
    public void sendCodeSuccess() {
            // Starting the timer is posted to the UI thread, so this callback may be called from
            // any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    time.start();
                }
            });
    }

    @Override
    public void RequestFailed(String message) {
        DialogUtils.showMessage(this, message);
        // A failed request also wipes every field, so the user has to type all of them again.
        cleareEidt();
    }

    @OnClick({R.id.iv_title_left_opt})
    public void onBackClicked(){
        finish();
    }

    @OnClick({R.id.modify_confirm_btn})
    public void onModifyPwdClicked(){
        // Each click first resets the button to its default background selector, whatever state
        // the text watcher left it in.
        mConfirmBtn.setBackgroundResource(R.drawable.confirm_btn_backgrund_selector);
        if(mPresenter != null){
            // Reset mode checks the phone number first and then the code. The first empty one
            // shows its message and returns before the password checks run.
            if(IS_FORGET_PWD){
                if(TextUtils.isEmpty(phoneNumber.getText())){
                    DialogUtils.showMessage(this, "手机号码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(editCode.getText())){
                    DialogUtils.showMessage(this, "验证码不能为空");
                    return;
                }
            }
            // The old password is required only in change mode. In this chain, only the first
            // failing check shows a message, and a request is sent only when every check passes.
            if(TextUtils.isEmpty(oldPwdEt.getText()) && !IS_FORGET_PWD){
                DialogUtils.showMessage(this, "旧密码不能为空");

            }else if(TextUtils.isEmpty(newPwdEt.getText())){
                DialogUtils.showMessage(this, "新密码不能为空");

            }else if(!newPwdEt.getText().toString().equals(confirmPwdEt.getText().toString())){
                DialogUtils.showMessage(this, "确认密码跟新密码不一致");

            }else {
                // The stored token is read as a String, with an empty string when nothing is
                // stored. Both request types are sent with it.
                String token = (String) HSSharedPreferencesUtils.getParam("token", "");
                if(IS_FORGET_PWD){
                    // A reset sends the token, code, phone, new password and confirmation. A
                    // change sends only the token, the new password and the old password.
                    mPresenter.RequestFrogetPwd(token,editCode.getText().toString(),phoneNumber.getText().toString(),newPwdEt.getText().toString(),confirmPwdEt.getText().toString());
                }else {
                    mPresenter.RequestModifyPwd(token,newPwdEt.getText().toString(),oldPwdEt.getText().toString());
                }
            }
        }
    }

    private void cleareEidt() {
        // The phone and code fields are cleared only in reset mode. The three password fields are
        // cleared in both modes.
        if (IS_FORGET_PWD){
            phoneNumber.setText("");
            editCode.setText("");
        }
        newPwdEt.setText("");
        oldPwdEt.setText("");
        confirmPwdEt.setText("");
    }


    /**
     * This is the countdown for the send-code label. It is created in onInitView in reset mode
     * only, started by sendCodeSuccess and cancelled in onDestroy.
     */
    private TimeCount time;
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // A code reply that arrives after onDestroy can still start the timer, and unbinding
            // has set sendIdCodeTv to null.
            if(sendIdCodeTv!=null) {
                // When the countdown ends, the label becomes clickable again and gets back its
                // normal colour and text.
                sendIdCodeTv.setClickable(true);
                sendIdCodeTv.setTextColor(getResources().getColor(R.color._6D9FF9));
                sendIdCodeTv.setText(getResources().getString(R.string.send_code_forget));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if(sendIdCodeTv!=null) {
                // While counting, the label is kept unclickable so no second code can be
                // requested. The whole seconds left are shown: 45300 ms shows 45.
                sendIdCodeTv.setClickable(false);
                sendIdCodeTv.setTextColor(getResources().getColor(R.color._9B9B9B_100));
                sendIdCodeTv.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Changes the confirm button's look based on whether the watched password field has text. The
     * other two callbacks do nothing.
     */
    private class mTextWatcher implements TextWatcher {
        private EditText editText;

        private mTextWatcher(EditText editText){
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int editTextId = editText.getId();
            // The button shows the selected background while the watched field is non-empty, and
            // goes back to the default selector when it is emptied.
            if (editTextId == R.id.old_password_edit || editTextId == R.id.new_password_edit) {
                if(!TextUtils.isEmpty(s)){
                    mConfirmBtn.setBackgroundResource(R.drawable.shape_btn_selected_bg);
                }else {
                    mConfirmBtn.setBackgroundResource(R.drawable.confirm_btn_backgrund_selector);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
