/*
 * Shows a fixed risk disclaimer under a white title bar whose back arrow closes the screen. The
 * base activity takes the two layout ids, onHsCreate looks up the title and text views, and
 * onHsTitleCreate then fills them. onHsTitleCreate therefore relies on onHsCreate having run
 * first, or its fields are still null. onResume and onPause report the page to the statistics
 * helper under the name DisclaimerActivity.
 */
package cfw.userinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.mine.R;
import com.wellebex.winner.um.StatisticsUtils;

/**
 * 免责声明界面
 */
public class DisclaimerActivity extends HsAbstractActivity{
    private TextView tvDisclaimer;
    private RelativeLayout userTitleColor;
    private TextView titleTV;
    private ImageView leftBackIV;//返回按钮

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.disclaimer_layout;
    }

    @Override
    protected void onHsCreate() {
        tvDisclaimer = (TextView) findViewById(R.id.TV_disclaimer);
        userTitleColor = (RelativeLayout) findViewById(R.id.user_title_color);
        titleTV = (TextView) findViewById(R.id.tv_title);
        leftBackIV = (ImageView) findViewById(R.id.iv_title_left_opt);
    }

    @Override
    protected void onHsTitleCreate(){
        titleTV.setText("免责声明");
        titleTV.setTextColor(getResources().getColor(R.color.hint_info));
        leftBackIV.setImageResource(R.drawable.black_home_title_btn_back);
        leftBackIV.setOnClickListener(new View.OnClickListener() {//点击返回
            @Override
            public void onClick(View v) {
                // Closes only this screen, returning to whichever activity started it.
                finish();
            }
        });
        userTitleColor.setBackgroundColor(getResources().getColor(R.color._FFFFFF_100));
        tvDisclaimer.setText("本着对投资者负责的态度，本软件在此郑重提醒投资者，本软件是指用户通过无线互联网络，用手机等无线终端进行行情浏览，自行下达期货交易指令、获取成交结果及其他相关资讯的一种服务方式。" +
                "投资者在得到服务的同时存在着以下风险：由于无线通信网、互联网上存在被恶意攻击、感染病毒的可能性，无线通信网、互联网服务器可能会出现故障及其他不可预测因素，" +
                "交易指令可能会出现中断、停顿、延迟、数据错误等情况；行情信息及其他证券信息可能会出现错误或者延迟；手机内的期货交易、资讯信息及相关信息可以能被他人获知，投资者必须谨慎。");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed in onPause, so both calls refer to one page.
        StatisticsUtils.umOnResume(this,"DisclaimerActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this,"DisclaimerActivity");
    }
}
