/*
 * Welcome screen that shows an ad for a few seconds with a countdown, then moves to the main
 * screen. onHsCreate builds a WelcomePresenter, which registers itself through setPresenter and
 * then calls onInitView. onInitView picks the ad request by configuration and starts a one-second
 * tick on the handler. Each tick runs countNum, which reveals the ad and skip control, updates the
 * seconds shown, and leaves when time is up or the device is offline. A tap on the ad or the skip
 * control ends the count early.
 */
package com.wellebex.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cfbond.cfw.R;
import com.wellebex.base.HsAbstractActivity;
import com.wellebex.config.Config;
import com.wellebex.config.HsConfiguration;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.NetUtils;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.winner.MainActivity;
import com.wellebex.winner.um.StatisticsUtils;

public class WelcomeActivity extends HsAbstractActivity implements WelcomeContract.WelcomeView {

    /**
     * 倒计时的时间，单位是秒
     */
    int welcomeTime = 1;

    /**
     * Ticks handled so far; each tick adds one, about a second apart.
     */
    int timeCount = 0;

    /**
     * Cleared whenever the screen is about to leave, which stops the handler from queueing another
     * tick.
     */
    boolean continueCount = true;

    /**
     * Total ticks before the automatic move to the main screen, set in onInitView to 6 for project
     * 1 and 4 otherwise.
     */
    private int initTimeCount = 0;

    private Bitmap bitmap;

    WelcomeContract.WelcomePresenter mPresenter;
    @BindView(R.id.iv_advertising)
    ImageView ivAdvertising;
    @BindView(R.id.layout_skip)
    LinearLayout layoutSkip;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    Unbinder unbinder;

    /**
     * Cleared when the user taps through to the ad page, so a countdown that reaches its end does
     * not also open the main screen.
     */
    private boolean IsToAd = true;
    /**
     * Set false in onDestroy so that an ad result arriving after the screen is gone is ignored by
     * setCFAdImg.
     */
    private boolean Flag = true;


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            countNum();

            if (continueCount) {
                handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All pending ticks are dropped before the views are unbound.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        if (bitmap != null) {
            bitmap.recycle();
        }
        Flag = false;
    }

    @Override
    protected Integer getTitleLayoutId() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_welcome_layout;
    }

    @Override
    protected void onHsCreate() {
        // The presenter constructor registers itself through setPresenter, and start then calls
        // onInitView, so mPresenter is set before onInitView uses it.
        WelcomePresenter appPresenter = new WelcomePresenter(this, this);

        appPresenter.start();

    }

    @Override
    protected void onHsTitleCreate() {

    }

    @Override
    public void setPresenter(WelcomeContract.WelcomePresenter presenter) {
        if (presenter != null) {
            mPresenter = presenter;
        }
    }

    @Override
    public void onInitView() {
        IsToAd = true;
        timeCount = 0;
        // 初始化时间长度
        if (Config.getProjectInt() == 1) {
            initTimeCount = 6;
        } else {
            initTimeCount = 4;
        }
        // 设置全屏属性
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 判断是否执行广告图片请求
        if (HsConfiguration.getInstance().getConfigInt("is_splash_type") == 0) {
            if (NetUtils.isConnected(this)) {//联网
                mPresenter.RequestAdImage();
            }
        } else if (HsConfiguration.getInstance().getConfigInt("is_splash_type") == 1) {
            mPresenter.RequestCFWAdImage();
        }

        if (layoutSkip != null)
            layoutSkip.setVisibility(View.INVISIBLE);

        // The first tick comes one second later, and the skip control stays hidden until then.
        handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);

    }

    private int countNum() {
        timeCount++;
        // With welcomeTime 1 this runs on the first tick. When offline the screen leaves at once;
        // otherwise the ad and the skip control become visible.
        if (timeCount == welcomeTime) {
            if (!NetUtils.isConnected(this)) {
                continueCount = false;
                toMainActivity();
            }

            if (ivAdvertising != null)
                ivAdvertising.setVisibility(View.VISIBLE);
            if (layoutSkip != null)
                layoutSkip.setVisibility(View.VISIBLE);
        }
        // Example with initTimeCount 4: ticks 1 to 4 show 3, 2, 1 and 0, and on tick 4 the screen
        // moves on unless the ad was opened.
        if (timeCount >= welcomeTime && tvSecond != null)
            tvSecond.setText(initTimeCount - timeCount + "");

        if (timeCount == initTimeCount && IsToAd) {
            continueCount = false;
            toMainActivity();
        }
        return timeCount;
    }

    @Override
    public void setAdImg(Bitmap bitmap) {
        // A null bitmap, as from a file BitmapFactory cannot decode, ends the countdown and goes
        // straight to the main screen.
        if (bitmap != null && ivAdvertising != null) {
            ivAdvertising.setImageBitmap(bitmap);
        } else {
            continueCount = false;
            //广告图片获取失败直接跳转主页
            toMainActivity();
        }
    }

    @Override
    public void setCFAdImg(final String path,final String url) {
        // Results come from a network callback thread, so image loading is posted to the main
        // thread. Flag and the view are checked again there because the activity may be destroyed
        // in between.
        if (Flag) {
            final ImageView iv = ivAdvertising;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!Flag || ivAdvertising == null) {
                        return;
                    }
                    Glide.with(WelcomeActivity.this).load(path)
                            .apply(new RequestOptions().placeholder(R.drawable.cfw_splash_image).error(R.drawable.cfw_splash_image)
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(ivAdvertising);
                }
            });


            // This listener replaces the one ButterKnife bound for the ad view. In this path a tap
            // therefore opens the url from this response rather than the stored jumpLink.
            if (!path.isEmpty() && iv != null) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        continueCount = false;
                        IsToAd = false;
                        Intent i = new Intent(WelcomeActivity.this, WelcomeAdActivity.class);
                        i.putExtra(DetailsActivity.JUMPLINK,url );
                        i.putExtra(DetailsActivity.FLAG, "welcome_ad");
                        i.putExtra(DetailsActivity.ISSHOWCENTERIV, true);
                        WelcomeActivity.this.startActivity(i);
                        finish();
                    }
                });
            }
        }

    }

    @OnClick({R.id.iv_advertising, R.id.layout_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_advertising:
                // The presenter writes the stored link only after an ad image is fully saved. An
                // empty link leaves the tap without effect.
                String jumpLink = (String) HSSharedPreferencesUtils.getParam("jumpLink", "");
                if (!TextUtils.isEmpty(jumpLink)) {
                    continueCount = false;
                    IsToAd = false;

                    Intent intent = new Intent(this, WelcomeAdActivity.class);
                    intent.putExtra(DetailsActivity.FLAG, "welcome_ad");
                    intent.putExtra(DetailsActivity.JUMPLINK, jumpLink);
                    // The match ignores case, so a link containing TopicId= is also opened as a
                    // topic page.
                    if (jumpLink.toLowerCase().indexOf("topicid=") != -1) {
                        intent.putExtra("topicId", true);
                        intent.putExtra(DetailsActivity.TITLE, "专题");
                    }
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.layout_skip:
                continueCount = false;
                toMainActivity();
                break;
            default:
                break;
        }
    }


    /**
     * Forwards the launch extras received from SplashActivity and picks the main screen for
     * project 0 or 1.
     */
    private void toMainActivity() {
        // A tick queued before a tap on skip would open the main screen a second time.
        handler.removeMessages(-1);
        Intent i = new Intent();
        i.putExtra("open_url", getIntent().getStringExtra("open_url"));
        i.putExtra("title", getIntent().getStringExtra("title"));
        i.putExtra("is_open", getIntent().getBooleanExtra("is_open", false));
        if (Config.getProjectInt() == 0) {
            i.setClass(this, MainActivity.class);
        } else if (Config.getProjectInt() == 1) {
            i.setClass(this, com.wellebex.cfw.MainActivity.class);
        }
        startActivity(i);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "WelcomeActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "WelcomeActivity");
    }


}
