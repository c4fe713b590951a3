/*
 * Password login screen. onHsCreate binds the views, builds a LoginPresenter that registers itself
 * through setPresenter, and fills the account field with the stored mobile number. onClickedLogin
 * checks the fields and calls RequestLogin. The presenter then calls LoginSuccess, which saves the
 * user data to preferences, posts an AvatarMessage, downloads the watchlist and closes the screen,
 * or LoginOnFailed, which restores the button look and shows the message. The label below the
 * fields switches between the phone and password layouts.
 */
package com.wellebex.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.wellebex.config.Config;
import com.wellebex.mine.R;
import com.wellebex.mine.R2;
import com.wellebex.modle.AvatarMessage;
import com.wellebex.modle.LoginData;
import com.wellebex.quote.utils.UploadOrDownUtils;
import com.wellebex.register.RegisterActivity;
import com.wellebex.tools.DialogUtils;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.view.ModifyPwdActivity;
import com.wellebex.winner.um.StatisticsUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends HsAbstractActivity implements LoginContract.LoginView {


    @BindView(R2.id.layout_password)
    LinearLayout passwordLayout;

    @BindView(R2.id.et_login_account)
    EditText accountEt;

    @BindView(R2.id.et_login_password)
    EditText passwordEt;

    @BindView(R2.id.layout_phone)
    LinearLayout phoneLayput;

    @BindView(R2.id.et_login_phone)
    EditText phoneET;

    @BindView(R2.id.et_login_code)
    EditText codeET;


    @BindView(R2.id.tv_login_type)
    TextView loginTypeTv;

    @BindView(R2.id.tv_title)
    TextView titleTV;

    @BindView(R2.id.iv_title_left_opt)
    ImageView leftBackIV;

    @BindView(R2.id.btn_login)
    Button mLoginBtn;

    Unbinder unbinder;

    LoginContract.LoginPresent mPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;

    }

    @Override
    protected void onHsCreate() {
        unbinder = ButterKnife.bind(this);
        // The constructor calls setPresenter, so mPresenter is set before start() below; swapping
        // these two lines would make start() hit a null field.
        new LoginPresenter(this, this);
        mPresenter.start();
        if (accountEt != null) {
            // The watcher is added before setText, so the prefilled mobile number already runs
            // onTextChanged and gives the button its highlighted background.
            accountEt.addTextChangedListener(watcher);
            accountEt.setText(Config.getMobile());
            accountEt.setSelection(accountEt.getText().toString().length());
        }
    }

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected void onHsTitleCreate() {
        titleTV.setText(R.string.login_by_password);
        leftBackIV.setImageResource(R.drawable.back_image);

    }


    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "LoginActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "LoginActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view fields are null after this, which is why setBackGrounRes checks mLoginBtn for
        // null.
        unbinder.unbind();
    }

    @Override
    public void setPresenter(LoginContract.LoginPresent presenter) {
        // Fails at once, so a missing presenter never shows up later as a silent no-op in
        // onClickedLogin.
        if (presenter == null)
            throw new NullPointerException(LoginActivity.class.getSimpleName() + "\tpresenter is null !");
        mPresenter = presenter;
    }

    /**
     * 登录方式切换
     */
    @OnClick(R2.id.tv_login_type)
    public void onLoginTypeClick() {
        // The label names the mode the user can switch to. Example: when it reads login_by_phone,
        // the phone layout is shown, the label becomes login_by_password and the title becomes
        // login_by_phone.
        String type = loginTypeTv.getText().toString();
        //切换为手机登录
        if (getString(R.string.login_by_phone).equals(type)) {
            phoneLayput.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            loginTypeTv.setText(R.string.login_by_password);
            titleTV.setText(R.string.login_by_phone);
        } else {
            phoneLayput.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
            loginTypeTv.setText(R.string.login_by_phone);
            titleTV.setText(R.string.login_by_password);
        }
    }

    /**
     * 返回
     */
    @OnClick(R2.id.iv_title_left_opt)
    public void onBackClicked() {
        finish();
    }

    /**
     * 注册
     */
    @OnClick(R2.id.tv_register)
    public void onRegisterClick() {
        curActToGoNextActivity(this, RegisterActivity.class);
    }

    @Override
    public void LoginSuccess(LoginData loginData, String message) {
        // The flag is set even when loginData is null. The user fields are saved only when
        // loginData is present. 电子报 signs on to the e-paper when it resumes.
        Config.isLogined = true;
        Config.isDigitalLoginBack = true;
        if (loginData != null) {
            saveInfo("token", loginData.getToken());
            saveInfo("user_type", loginData.getUser_type());
            saveInfo("stock_code", loginData.getStock_code());
            saveInfo("avatar", loginData.getAvatar());
            saveInfo("uid", loginData.getUid());
            saveInfo("mobile", loginData.getMobile());
            saveInfo("username", loginData.getUsername());
            saveInfo("nickname", loginData.getNickname());
            saveInfo("gender", loginData.getGender());
            saveInfo("birthday", loginData.getBirthday());
            saveInfo("address", loginData.getAddress());
            saveInfo("bio", loginData.getBio());
            saveInfo("email", loginData.getEmail());
            // Always saved as true on success, unlike the fields above, which come from loginData.
            saveInfo("keeplogin", true);
            EventBus.getDefault().post(new AvatarMessage(loginData));
            if (Config.getUserType() == 3) {
                Config.isReLoadInfo = true;
            }
        }
        //登录成功后下载自选股
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If this callback already runs on the UI thread, the download starts at once;
                // otherwise it is queued, and finish() below does not wait for it.
                new UploadOrDownUtils().selfStockDownLoad(LoginActivity.this);
            }
        });
        finish();


    }

    @Override
    public void LoginOnFailed(String message) {

        // Applies the same rule as the watcher, because onClickedLogin set the button to the plain
        // look while the request was pending.
        if (accountEt != null && !TextUtils.isEmpty(accountEt.getText())) {
            setBackGrounRes(R.drawable.shape_btn_selected_bg);
        } else {
            setBackGrounRes(R.drawable.confirm_btn_backgrund_selector);

        }

        DialogUtils.showMessage(this, message);

    }

    private void saveInfo(String ley, Object obj) {
        // Thin wrapper; every login field goes into shared preferences under the given key.
        HSSharedPreferencesUtils.setParam(ley, obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 登录
     */
    @OnClick(R2.id.btn_login)
    public void onClickedLogin() {
        // Does nothing when there is no presenter. The account is checked before the password, so
        // only the first missing field is reported.
        if (mPresenter != null) {
            if (TextUtils.isEmpty(accountEt.getText())) {
                DialogUtils.showMessage(this, "账号不能为空");
                return;
            }
            if (TextUtils.isEmpty(passwordEt.getText())) {
                DialogUtils.showMessage(this, "密码不能为空");
                return;
            }
            // The plain look marks the request as pending; LoginOnFailed restores the highlighted
            // look when there is account text.
            setBackGrounRes(R.drawable.confirm_btn_backgrund_selector);
            mPresenter.RequestLogin(accountEt.getText().toString(), passwordEt.getText().toString());
        }
    }

    @OnClick(R2.id.tv_forget_password)
    public void onForGetPwdClicked() {
        Intent intent = new Intent(this, ModifyPwdActivity.class);
        // Opens the password screen with the boolean extra forget_password set to true.
        intent.putExtra("forget_password", true);
        startActivity(intent);
    }

    /**
     * Attached only to the account field. Only onTextChanged does anything, and it picks the
     * background from whether the current text is empty.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                mLoginBtn.setBackgroundResource(R.drawable.shape_btn_selected_bg);

            } else {
                mLoginBtn.setBackgroundResource(R.drawable.confirm_btn_backgrund_selector);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void setBackGrounRes(int resid) {
        if (mLoginBtn != null) {
            mLoginBtn.setBackgroundResource(resid);
        }
    }
}
