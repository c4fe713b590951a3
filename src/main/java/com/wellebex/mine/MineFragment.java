package com.wellebex.mine;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wellebex.base.HsAbstractFragment;
import com.wellebex.config.Config;
import com.wellebex.constant.URIs;
import com.wellebex.modle.AvatarMessage;
import com.wellebex.modle.UnReadTextUpdate;
import com.wellebex.modle.UserModifyMessage;
import com.wellebex.utils.HSSharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * “我的”页：登录后显示昵称和头像（登录时保存的 nickname、avatar），否则显示登录入口；
 * 各行打开消息中心、收藏、维权查询、设置、意见反馈、关于我们。
 * 收藏、维权查询和编辑资料需要登录，未登录时先去登录。
 */
public class MineFragment extends HsAbstractFragment implements MineContract.MineView, View.OnClickListener {
    private static final String USER_EDITORS = "com.wellebex.view.UserEditorsActivity";
    private static final String NEWS_CENTER = "com.wellebex.view.NewsCenterActivity";
    private static final String COLLECT = "com.wellebex.collect.CollectActivity";
    private static final String LEGAL_RIGHT = "com.wellebex.view.LegalRightActivity";
    private static final String SETTING = "com.wellebex.view.SettingActivity";
    private static final String USER_FEEDBACK = "com.wellebex.view.UserFeedbackActivity";
    private static final String ABOUT = "com.wellebex.view.AboutActivity";
    private static final String MODIFY_PWD = "com.wellebex.view.ModifyPwdActivity";

    ImageView userImage;
    TextView userName;
    TextView newsCount;
    View modifyPwd;

    public MineFragment() {
        new MinePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void setPresenter(MineContract.MinePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected void initView() {
        userImage = (ImageView) rootView.findViewById(R.id.mine_user_image);
        userName = (TextView) rootView.findViewById(R.id.mine_user_name);
        newsCount = (TextView) rootView.findViewById(R.id.rtv_msg_tip);
        modifyPwd = rootView.findViewById(R.id.modify_pwd_layout);
        int[] entries = {R.id.rl_head, R.id.news_center_layout, R.id.my_favorite, R.id.mine_legalright_layout,
                R.id.modify_pwd_layout, R.id.setting_layout, R.id.user_feedback_layout, R.id.about_layout};
        for (int id : entries) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从登录、编辑资料、消息中心返回时刷新资料和未读数
        showUser();
        if (Config.isLogined) {
            ((MineContract.MinePresenter) mPresenter).RequestNewsCount((String) HSSharedPreferencesUtils.getParam("token", ""));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void showUser() {
        // 修改密码（原密码方式）只对登录用户显示
        modifyPwd.setVisibility(Config.isLogined ? View.VISIBLE : View.GONE);
        if (Config.isLogined) {
            String nickname = (String) HSSharedPreferencesUtils.getParam("nickname", "");
            if (TextUtils.isEmpty(nickname)) {
                nickname = (String) HSSharedPreferencesUtils.getParam("username", "");
            }
            userName.setText(nickname);
            Glide.with(this).load((String) HSSharedPreferencesUtils.getParam("avatar", ""))
                    .apply(new RequestOptions().placeholder(R.drawable.cfw_user_icon_login).error(R.drawable.cfw_user_icon_login))
                    .into(userImage);
        } else {
            userName.setText(R.string.mine_login);
            Glide.with(this).clear(userImage);
            userImage.setImageResource(R.drawable.cfw_user_icon);
            showNewsCount(0);
        }
    }

    @Override
    public void showNewsCount(int count) {
        if (count > 0) {
            newsCount.setText(count > 99 ? "99+" : String.valueOf(count));
            newsCount.setVisibility(View.VISIBLE);
        } else {
            newsCount.setText("");
            newsCount.setVisibility(View.GONE);
        }
        // 主界面标题栏的未读角标
        EventBus.getDefault().post(new UnReadTextUpdate(count));
    }

    /**
     * 登录、退出登录、换头像后都会发出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvatarMessage(AvatarMessage message) {
        showUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserModifyMessage(UserModifyMessage message) {
        userName.setText(message.getNickname());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head:
                toActivity(Config.isLogined ? USER_EDITORS : URIs.LOGIN_URI);
                break;
            case R.id.news_center_layout:
                // 未登录时消息中心自己显示“去登录”
                toActivity(NEWS_CENTER);
                break;
            case R.id.my_favorite:
                toActivity(Config.isLogined ? COLLECT : URIs.LOGIN_URI);
                break;
            case R.id.mine_legalright_layout:
                toActivity(Config.isLogined ? LEGAL_RIGHT : URIs.LOGIN_URI);
                break;
            case R.id.modify_pwd_layout:
                toActivity(MODIFY_PWD);
                break;
            case R.id.setting_layout:
                toActivity(SETTING);
                break;
            case R.id.user_feedback_layout:
                toActivity(USER_FEEDBACK);
                break;
            case R.id.about_layout:
                toActivity(ABOUT);
                break;
        }
    }

    private void toActivity(String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getActivity().getPackageName(), className));
        startActivity(intent);
    }
}
