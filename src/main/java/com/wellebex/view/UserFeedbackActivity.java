/*
 * Shows a feedback form whose text box has a live character counter, and whose title-bar text
 * button sends the text through a presenter. onHsCreate binds the views with ButterKnife, then
 * creates and starts the presenter. After that, the contract methods onInitView, submitSuccess,
 * requestFailed and reqToken are the presenter's way back into the screen. When the presenter asks
 * for a token, a token request is sent, and success for the feedback type runs the submit handler
 * again, which resends the same text. The view binding is released in onDestroy.
 */
package com.wellebex.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.config.Config;
import com.wellebex.mine.R;
import com.wellebex.mine.R2;
import com.wellebex.presenter.UserFeedbackContract;
import com.wellebex.presenter.UserFeedbackPresenter;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.HsReqTokenUtils;
import com.wellebex.utils.ReqTokenCallBack;
import com.wellebex.utils.ReqType;
import com.wellebex.winner.um.StatisticsUtils;

public class UserFeedbackActivity extends HsAbstractActivity implements UserFeedbackContract.UserFeedbackView {

    @BindView(R2.id.word_count)
    TextView wordCount;
    @BindView(R2.id.user_feedback_content)
    EditText userFeedbackEt;
    @BindView(R2.id.tv_title)
    TextView titleTV;
    @BindView(R2.id.iv_title_left_opt)
    ImageView leftBackIV;
    @BindView(R2.id.tv_title_right_opt)
    TextView rightSubmitTV;

    /**
     * Returned by ButterKnife.bind in onHsCreate and released in onDestroy, so onDestroy relies on
     * onHsCreate having run.
     */
    Unbinder unbinder;
    /**
     * Only assigned through setPresenter, and stays null if the presenter never calls it, in which
     * case submit clicks do nothing.
     */
    UserFeedbackContract.UserFeedbackPresent mPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_feedback_layout;
    }

    @Override
    protected void onHsCreate() {
        unbinder = ButterKnife.bind(this);
        // The new presenter isn't kept here. mPresenter is filled only when the presenter hands
        // itself to setPresenter, which must happen during this construction or the start() call
        // below throws NullPointerException.
        new UserFeedbackPresenter(this);
        mPresenter.start();
    }

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected void onHsTitleCreate() {
        titleTV.setText(R.string.user_feedback);
        leftBackIV.setImageResource(R.drawable.back_image);
        rightSubmitTV.setText(R.string.submit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "UserFeedbackActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "UserFeedbackActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(UserFeedbackContract.UserFeedbackPresent presenter) {
        // A null argument is ignored, leaving any earlier presenter in place.
        if (null != presenter) {
            mPresenter = presenter;
        }
    }

    @Override
    public void onInitView() {
        userFeedbackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading and trailing spaces don't count: typing "
                // hi " shows 2/100. The 100 is only displayed; nothing in this class cuts the text
                // at that length.
                String feedbackContent = userFeedbackEt.getEditableText().toString().trim();
                if (!TextUtils.isEmpty(feedbackContent)) {
                    wordCount.setText(feedbackContent.length() + "/" + 100);
                } else {
                    wordCount.setText("0/100");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void submitSuccess(String message) {
        // Clears the form and resets the counter, then shows the server's message.
        userFeedbackEt.setText("");
        wordCount.setText("0/100");
        HSToast.showToast(this, message, Toast.LENGTH_SHORT);

    }

    @Override
    public void requestFailed(String message) {
        HSToast.showToast(this, message, Toast.LENGTH_SHORT);
    }

    @OnClick(R2.id.iv_title_left_opt)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R2.id.tv_title_right_opt)
    public void onSubmitClicked() {
        if (null != mPresenter) {
            // Logged-out users have no uid, so "-1" is sent as the token instead.
            String token = Config.getLoginUid();
            if (TextUtils.isEmpty(token)) {
                token = "-1";
            }
            // This check uses the untrimmed text, so input made only of spaces passes it and is
            // sent.
            if (TextUtils.isEmpty(userFeedbackEt.getEditableText())) {
                HSToast.showToast(this, "内容不能为空!", Toast.LENGTH_SHORT);
            } else {
                // Sends the stored mobile number with the raw text; the box is cleared only when
                // submitSuccess is called back.
                mPresenter.RequestSubmit(Config.getMobile(),
                        userFeedbackEt.getEditableText().toString(), token);
            }

        }
    }
    @Override
    public void reqToken(ReqType type) {
        // Sends a token request whose result comes back through reqTokenCallBack below.
        new HsReqTokenUtils(this, reqTokenCallBack, type).send();
    }
    /**
     * Created with the activity. A successful token request of type USERFEED calls onSubmitClicked
     * again, which resends the current text; other types and a null type are ignored.
     */
    ReqTokenCallBack reqTokenCallBack = new ReqTokenCallBack() {
        @Override
        public void onReqTokenSuccess(ReqType type) {
            if (type != null) {
                switch (type) {
                    case USERFEED:
                        onSubmitClicked();
                        break;
                }
            }
        }
    };
}
