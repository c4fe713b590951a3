/*
 * Shows the About screen. onHsCreate tints the status bar and looks up the views. onHsTitleCreate
 * then fills the title, wires the back arrow to finish, makes the disclaimer row open
 * DisclaimerActivity and writes the app's version name. Resume and pause are reported to
 * StatisticsUtils under the screen name CfAboutActivity.
 */
package cfw.userinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.mine.R;
import com.wellebex.utils.StatusBarUtil;
import com.wellebex.winner.um.StatisticsUtils;

/**
 * 关于界面类
 */
public class CfAboutActivity extends HsAbstractActivity {
    private TextView tvAbout,tvCopyright,tvVersion,tvPhone;
    private ImageView imageAbout;
    private TextView titleTV;
    private ImageView leftBackIV;
    private FrameLayout flDisclaimer;
    private RelativeLayout userTitleColor;

    /**
     * Layout hooks of the base activity: the shared title-bar layout here, and the about content
     * below.
     */
    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.cfw_layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.about_layout;
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "CfAboutActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this,"CfAboutActivity");
    }

    /**
     * Only tints the status bar and looks up views; onHsTitleCreate dereferences titleTV,
     * leftBackIV, userTitleColor, flDisclaimer and tvVersion, so it depends on these lookups
     * having run first.
     */
    @Override
    protected void onHsCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color._FFFFFF_100), 255);
        userTitleColor=(RelativeLayout)findViewById(R.id.user_title_color);
        titleTV=(TextView)findViewById(R.id.tv_title);
        leftBackIV=(ImageView)findViewById(R.id.iv_title_left_opt);
        tvAbout=(TextView)findViewById(R.id.TV_about);
        imageAbout=(ImageView)findViewById(R.id.image_about);
        tvCopyright=(TextView)findViewById(R.id.TV_copyright);
        tvVersion=(TextView)findViewById(R.id.TV_version);
        tvPhone=(TextView)findViewById(R.id.TV_phone);
        flDisclaimer=(FrameLayout)findViewById(R.id.FL_disclaimer);
    }



    @Override
    protected void onHsTitleCreate() {
        titleTV.setText(R.string.about);
        leftBackIV.setImageResource(R.drawable.black_home_title_btn_back);
        leftBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userTitleColor.setBackgroundColor(getResources().getColor(R.color._FFFFFF_100));
        flDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CfAboutActivity.this, DisclaimerActivity.class));
            }
        });

        tvVersion.setText(getLocalVersion(this));

        }

    /**
     * 获取当前客户端版本信息
     */
    public String getLocalVersion(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

}
