/*
 * Shows the registration terms from an HTML file bundled in the app's assets in a WebView, under a
 * title bar whose back arrow closes the screen.
 */
package cfw.userinfo.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.mine.R;
import com.wellebex.utils.StatusBarUtil;
import com.wellebex.winner.um.StatisticsUtils;

/**
 * 注册服务条款
 */
public class UserRegProtocolActivity extends HsAbstractActivity {
    /** 标题 */
    private TextView titleTV;
    /** 显示内容 */
    private WebView mWebView = null;


    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.cfw_layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.web_general_layout;
    }

    @Override
    protected void onHsCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color._ffffff), 255);
        mWebView = (WebView) findViewById(R.id.wv_general);
        //加载网页内容
        mWebView.loadUrl("file:///android_asset/uc_reg_protocol.html");

        initData();

        // The title is set here rather than in onHsTitleCreate, which is left empty.
        titleTV = (TextView) findViewById(R.id.tv_title);
        titleTV.setText("示例网站服务条款");
        ImageView leftBackIV = (ImageView) findViewById(R.id.iv_title_left_opt);
        leftBackIV.setImageResource(R.drawable.black_home_title_btn_back);
        leftBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onHsTitleCreate() {

    }

    /**
     * Empty hook, called right after the page load starts.
     */
    protected void initData() {

    }

    /**
     * Reports the screen under its class name; it pairs with the report in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "UserRegProtocolActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "UserRegProtocolActivity");
    }
}
