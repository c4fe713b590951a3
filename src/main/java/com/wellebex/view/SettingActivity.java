/*
 * Settings screen that shows the font size label and the cache size, and offers font settings,
 * cache clearing, update checks and a reset action. onHsCreate registers with EventBus, binds
 * views, creates a SettingPresenter and prepares a CheckUpdateManager; onDestroy undoes the
 * registration and the binding. Font changes made elsewhere arrive as SetFontMessageEvent. Cache
 * clearing runs on a worker thread and reports back through handler. Permission and activity
 * results are forwarded to the update manager.
 */
package com.wellebex.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.mine.R;
import com.wellebex.modle.CheckUpdateBean;
import com.wellebex.modle.SetFontMessageEvent;
import com.wellebex.presenter.SettingContract;
import com.wellebex.presenter.SettingPresenter;
import com.wellebex.tools.CacheDataManager;
import com.wellebex.tools.CheckUpdateManager;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.widget.HsDialog.BaseDialog;
import com.wellebex.winner.um.StatisticsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends HsAbstractActivity implements SettingContract.SettingView {


    Unbinder unbinder;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onHsCreate() {
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        // The presenter is not stored here; mPresenter.start() works only if the SettingPresenter
        // constructor has called setPresenter, otherwise mPresenter is still null.
        new SettingPresenter(this);
        mPresenter.start();
        checkUpdateManager = new CheckUpdateManager(this);
    }

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @BindView(R.id.tv_title)
    TextView titleTV;

    @BindView(R.id.iv_title_left_opt)
    ImageView leftBackIV;

    @Override
    protected void onHsTitleCreate() {
        titleTV.setText(R.string.setting);
        leftBackIV.setImageResource(R.drawable.back_image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The cache size is re-read on every resume, so it reflects changes made on other
            // screens. A failure is printed and leaves the old text.
            if (cacheSize != null) {
                cacheSize.setText(CacheDataManager.getTotalCacheSize(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatisticsUtils.umOnResume(this, "SettingActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "SettingActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    SettingContract.SettingPresent mPresenter;

    @BindView(R.id.font_size)
    TextView fontSize;

    @BindView(R.id.cache_size)
    TextView cacheSize;

    @Override
    public void setPresenter(SettingContract.SettingPresent presenter) {
        if (presenter == null) {
            // A null presenter is rejected at once rather than failing later at an mPresenter
            // call.
            throw new NullPointerException(
                    SettingActivity.class.getSimpleName() + "\tpresenter is null !");
        }
        mPresenter = presenter;
    }

    @Override
    public void onInitView() {
        // The key "font_sise_key" is read as it stands. Index 0, which is also the default when
        // unset, shows the standard label; any other index shows the large one.
        int font_size_index = ((Integer) HSSharedPreferencesUtils.getParam("font_sise_key", Integer.valueOf(0))).intValue();
        if (font_size_index == 0) {
            fontSize.setText("标准");
        } else {
            fontSize.setText("大号");
        }
    }

    /**
     * Receives font events posted to the default EventBus while this activity is registered,
     * between onHsCreate and onDestroy; a null message is ignored.
     */
    @Subscribe
    public void onMessageEvent(SetFontMessageEvent message) {
        if (message != null) {
            fontSize.setText(message.getMessage());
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

    @OnClick(R.id.setting_font_layout)
    public void onSettingFontClicked() {
        curActToGoNextActivity(this, SettingFontActivity.class);
    }

    @OnClick(R.id.clear_cache_layout)
    public void onViewClicked() {
        final BaseDialog baseDialog = new BaseDialog(this, R.layout.dialog_base_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        baseDialog.show();
        baseDialog.setMessage(R.id.base_dialog_content, "确定要清除缓存？");
        baseDialog.setOnCenterItemClickListener(new BaseDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(BaseDialog dialog, View view) {
                // Cancel does nothing here; both buttons fall through to the dismiss below.
                if (view.getId() == R.id.dialog_cancel) {

                } else if (view.getId() == R.id.dialog_sure) {
                    // Clearing runs off the main thread. The toast and label update happen only
                    // through handler, and only when the recomputed size text starts with "0", so
                    // a partial clear or an exception gives no feedback.
                    new Thread() {

                        @Override
                        public void run() {
                            try {
                                CacheDataManager.clearAllCache(SettingActivity.this);
                                if (CacheDataManager.getTotalCacheSize(SettingActivity.this).startsWith("0")) {
                                    handler.sendEmptyMessage(291);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }.start();
                }
                baseDialog.dismiss();
            }
        });

    }

    CheckUpdateManager checkUpdateManager;

    @OnClick(R.id.check_update_layout)
    public void onCheckUpdateClicked() {
        if (mPresenter != null) {
            // The platform name and local version go to the presenter, which delivers the answer
            // to checkUpdateSuccess.
            mPresenter.RequestCheckUpdate("android", checkUpdateManager.getLocalVersion(this));
        }
    }

    @Override
    public void checkUpdateSuccess(CheckUpdateBean bean) {
        if (bean != null) {
            checkUpdateManager.checkUpdate(bean, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded, whatever its request code.
        checkUpdateManager.dealRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkUpdateManager.dealActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may update
     * cacheSize; 291 is the code the clearing thread sends.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                try {
                    HSToast.showToast(SettingActivity.this, "清理完成!", Toast.LENGTH_SHORT);
                    cacheSize.setText(CacheDataManager.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @OnClick(R.id.reset_system_layout)
    public void onReSetSystemClicked() {
        // Only shows a toast; this method changes no state.
        HSToast.showToastShort(this, "重置成功!");
    }

}
