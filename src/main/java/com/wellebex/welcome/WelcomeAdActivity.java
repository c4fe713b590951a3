/*
 * Ad page opened from the welcome screen, built on HomeDetailsActivity. When isToMainAct is set,
 * leaving by the title back button or the system back key opens the main screen before this page
 * finishes. The title button first steps back through web history.
 */
package com.wellebex.welcome;

import android.os.Bundle;
import android.view.View;

import com.cfbond.cfw.R;
import com.wellebex.config.Config;
import com.wellebex.info.home.HomeDetailsActivity;
import com.wellebex.winner.um.ShareTools;

public class WelcomeAdActivity extends HomeDetailsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //当前信息页跳转页面
    private void toGoMainAct() {
        // isClose is false because each caller finishes this page itself right after.
        ToGoActUtils.toAct(this, false);
    }

    @Override
    public void onClick(View v) {
        // Only the title back button is handled here; other ids do nothing, and the inherited
        // handler is not called.
        switch (v.getId()) {
            case R.id.iv_title_left_opt://返回按钮
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    //如果是从启动页面跳转过来的，再跳转主页
                    if (isToMainAct) {
                        isToMainAct = false;
                        toGoMainAct();
                    }
                    this.finish();
                }

                break;
        }
    }


    @Override
    protected void onHsTitleCreate() {
        super.onHsTitleCreate();
        // Only project 1 swaps the back and share icons and shares the current url with a fixed
        // title.
        if (Config.getProjectInt() == 1) {
            backIv.setImageResource(R.drawable.black_home_title_btn_back);
            rightImage.setImageResource(R.drawable.cfw_share_button);
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareTools.shareUrl(mUrl, "示例资讯", null, WelcomeAdActivity.this);
                }
            });
        }
    }

    //按返回键
    @Override
    public void onBackPressed() {
        if (isToMainAct) {
            isToMainAct = false;
            toGoMainAct();
            this.finish();
        } else {
            super.onBackPressed();
        }

    }

}
