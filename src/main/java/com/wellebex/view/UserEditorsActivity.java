/*
 * Edits the signed-in user's avatar, nickname and email, and offers logout. On creation it fills
 * the avatar image and text fields from stored preferences, then creates the presenter, which
 * hands itself back through setPresenter, and a photo helper. Choosing camera or gallery first
 * asks for runtime permissions. On success the helper captures or picks an image and returns it to
 * onFinish, the presenter uploads it, and the result comes back through UploadImageSuccess or
 * RequstFailed. Saving sends the edited text to the presenter, whose SaveUserDataModify reply
 * stores the values, posts change events on the default EventBus and closes the screen.
 */
package com.wellebex.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wellebex.base.HsAbstractActivity;
import com.wellebex.mine.R;
import com.wellebex.modle.AvatarMessage;
import com.wellebex.modle.LoginData;
import com.wellebex.modle.UserModifyMessage;
import com.wellebex.presenter.UserEditorsContract;
import com.wellebex.presenter.UserEditorsPresenter;
import com.wellebex.tools.LQRPhotoSelectUtils;
import com.wellebex.tools.LoginUtils;
import com.wellebex.tools.PermissionFail;
import com.wellebex.tools.PermissionGen;
import com.wellebex.tools.PermissionSuccess;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.widget.BottomPopupOption;
import com.wellebex.widget.HsDialog.BaseDialog;
import com.wellebex.widget.HsImageView.CircleImageView;
import com.wellebex.winner.um.StatisticsUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UserEditorsActivity extends HsAbstractActivity implements UserEditorsContract.UserEditorsView,
        LQRPhotoSelectUtils.PhotoSelectListener {
    @BindView(R.id.user_editor_image)
    CircleImageView userImage;
    @BindView(R.id.nickname)
    EditText nickName;
    @BindView(R.id.mailbox)
    EditText mailBox;
    @BindView(R.id.tv_title_right_opt)
    TextView mSaveTv;
    @BindView(R.id.iv_title_left_opt)
    ImageView leftBackIV;
    @BindView(R.id.tv_title)
    TextView titleTV;

    /**
     * Assigned only through setPresenter, and while it is null a tap on save does nothing.
     */
    UserEditorsContract.UserEditorsPresent mPresenter;
    /**
     * Created at the end of onHsCreate and used by the permission-success handlers and by
     * onActivityResult.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;

    Unbinder unbinder;

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_editor;
    }

    @Override
    protected void onHsCreate() {
        unbinder = ButterKnife.bind(this);
        // The new instance is not kept here; this activity gets its reference only when
        // setPresenter is called with it.
        new UserEditorsPresenter(this, this);
        if (userImage != null) {
            String imageUrl = (String) HSSharedPreferencesUtils.getParam("avatar", "");
            // If loading fails, Glide shows the user_head drawable, which is also the placeholder
            // while loading.
            Glide.with(this).load(imageUrl).
                    apply(new RequestOptions().placeholder(R.drawable.user_head).error(R.drawable.user_head)).
                    into(userImage);
        }

        if (nickName != null) {
            String nickname = (String) HSSharedPreferencesUtils.getParam("nickname", "");
            nickName.setText(nickname);
            // Places the cursor after the last character of the restored nickname, for example at
            // index 5 for a five-character name.
            nickName.setSelection(nickName.getText().toString().length());
        }
        if (mailBox != null) {
            String emil = (String) HSSharedPreferencesUtils.getParam("email", "");
            mailBox.setText(emil);
        }

        // This activity is passed as the PhotoSelectListener, so the chosen image comes back
        // through onFinish.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, this, true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "UserEditorsActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this,"UserEditorsActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onHsTitleCreate() {
        titleTV.setText(R.string.user_editors);
        mSaveTv.setText(R.string.user_save);
        leftBackIV.setImageResource(R.drawable.back_image);
    }

    @Override
    public void setPresenter(UserEditorsContract.UserEditorsPresent presenter) {
        // A null presenter is ignored, and any earlier one stays in place.
        if (presenter != null) {
            mPresenter = presenter;
        }
    }

    @OnClick(R.id.iv_title_left_opt)
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.head_portrait_layout)
    public void onViewClicked() {
        final BottomPopupOption bottomPopupOption = new BottomPopupOption(this);
        // Item 0 is the camera option and item 1 is the gallery option, and the position in
        // onItemClick follows this order.
        String[] itemArray = {"拍照", "从手机相册中选择"};
        bottomPopupOption.setItemText(itemArray[0], itemArray[1]);
        bottomPopupOption.setColors(getResources().getColor(R.color._444444), getResources().getColor(R.color._C8000B));
        bottomPopupOption.showPopupWindow();
        bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        // Camera capture asks for storage and camera permissions; request code
                        // 10001 then routes the outcome to takePhoto or showTakePhoto.
                        PermissionGen.with(UserEditorsActivity.this)
                                .addRequestCode(10001)
                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, 
                                        Manifest.permission.CAMERA)
                                .request();
                        bottomPopupOption.dismiss();
                        break;
                    case 1:
                        // Gallery selection asks only for storage permissions; request code 10002
                        // routes the outcome to selectPhoto or showSelectPhoto.
                        PermissionGen.needPermission(UserEditorsActivity.this,
                                10002, new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        bottomPopupOption.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onFinish(File outputFile, Uri outputUri) {
        // Hands the chosen image's file and URI to the presenter for upload, and the outcome
        // arrives in UploadImageSuccess or RequstFailed.
        mPresenter.RequestUploadImage(outputFile,outputUri);
    }

    /**
     * PermissionGen finds this method through its annotation's request code, so the code must
     * match the one used in onViewClicked.
     */
    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        // 用户允许当前 takePhoto 方法操作
        mLqrPhotoSelectUtils.takePhoto();
    }

    @PermissionSuccess(requestCode = 10002)
    private void selectPhoto() {
        // 用户允许当前 selectPhoto 方法操作
        mLqrPhotoSelectUtils.selectPhoto();
    }

    /**
     * A denial for either request code leads to the same settings dialog.
     */
    @PermissionFail(requestCode = 10001)
    private void showTakePhoto() {
        // 用户拒绝当前 takePhoto 方法操作
        showDialog();
    }

    @PermissionFail(requestCode = 10002)
    private void showSelectPhoto() {
        // 用户拒绝当前 selectPhoto 方法操作
        showDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result here lets PermissionGen dispatch to the annotated success and fail
        // methods above.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the camera or gallery result on to the photo helper, which reports the selected
        // image through onFinish.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-权限中开启相机、存储权限，才能正常使用拍照或图片选择功能!");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's own details page in the system settings, identified by a
                // package URI built from getPackageName().
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Cancel only closes the dialog and takes no further action.
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void UploadImageSuccess(String avatar, String message) {
        // The toast and the avatar update are independent, so either can happen without the other.
        if(!TextUtils.isEmpty(message)){
            HSToast.showToast(this, message, Toast.LENGTH_SHORT);
        }
        // Without an avatar URL, the shown image, the stored preference and the listeners are all
        // left untouched.
        if(!TextUtils.isEmpty(avatar)){
            Glide.with(this).load(avatar).into(userImage);
            //更新数据
            HSSharedPreferencesUtils.setParam("avatar",avatar);
            //通知外面已经修改头像了
            LoginData loginData = new LoginData();
            // The posted LoginData carries only the avatar set here.
            loginData.setAvatar(avatar.toString());
            EventBus.getDefault().post(new AvatarMessage(loginData));
        }
    }

    @Override
    public void SaveUserDataModify(String message) {
        HSToast.showToastShort(this, message);
        // Empty text is not stored, so a cleared nickname keeps the previously stored value and no
        // UserModifyMessage is sent.
        if(null != nickName && !TextUtils.isEmpty(nickName.getText().toString())){
            HSSharedPreferencesUtils.setParam("nickname",nickName.getText().toString());
            //通知外面已经修改用户名了
            EventBus.getDefault().post(new UserModifyMessage(nickName.getText().toString()));
        }
        // Email follows the same rule, but no event is posted for it.
        if(null != mailBox && !TextUtils.isEmpty(mailBox.getText().toString())){
            HSSharedPreferencesUtils.setParam("email",mailBox.getText().toString());
        }
        // Closes the screen on every save reply, whether or not anything was stored.
        finish();
    }

    @Override
    public void RequstFailed(String message) {
        HSToast.showToast(this, message, Toast.LENGTH_SHORT);
    }

    @OnClick(R.id.logoutbtn)
    public void onLogoutClicked() {
        final BaseDialog baseDialog = new BaseDialog(this, R.layout.dialog_base_layout, new int[]{R.id.dialog_cancel,
                R.id.dialog_sure});
        baseDialog.show();
        baseDialog.setMessage(R.id.base_dialog_content, "是否退出当前账号？");
        baseDialog.setOnCenterItemClickListener(new BaseDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(BaseDialog dialog, View view) {
                // Cancel only dismisses the dialog. Any other id dismisses it and closes the
                // activity, but only dialog_sure logs out first.
                if (view.getId() == R.id.dialog_cancel) {
                    baseDialog.dismiss();
                } else {
                    if (view.getId() == R.id.dialog_sure) {
                        LoginUtils.loginOut();
                    }
                    baseDialog.dismiss();
                    UserEditorsActivity.this.finish();
                }
            }
        });
    }

    @OnClick(R.id.tv_title_right_opt)
    public void onSaveEidersClicked() {
        // A blank field is sent as an empty string rather than null.
        String nicename = "";
        String mailbox = "";
        // Without a presenter the tap does nothing.
        if(null != mPresenter){
            if (null != nickName && !TextUtils.isEmpty(nickName.getText().toString()) ){
                nicename = nickName.getText().toString();
            }
            if (null != mailBox && !TextUtils.isEmpty(mailBox.getText().toString()) ){
                mailbox = mailBox.getText().toString();
            }
            mPresenter.RequestModifyUserData(nicename,mailbox);
        }
    }
}
