/*
 * Lets the user choose between standard and large text size. On creation it reads the stored
 * choice under "font_sise_key" and shows the matching marker image. A stored 0 means standard and
 * any other value means large. Tapping an option posts a SetFontMessageEvent on the default
 * EventBus, stores 0 or 1 under the same key and closes the screen. onHsCreate binds the views
 * through ButterKnife, and onDestroy releases that binding.
 */
package com.wellebex.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.mine.R;
import com.wellebex.modle.SetFontMessageEvent;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.winner.um.StatisticsUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingFontActivity extends HsAbstractActivity {
    @BindView(R.id.standart_image)
    ImageView standartImage;
    @BindView(R.id.large_image)
    ImageView largeImage;
    @BindView(R.id.iv_title_left_opt)
    ImageView leftBackIV;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    Unbinder unbinder;

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting_font_layout;
    }

    @Override
    protected void onHsCreate() {
        unbinder = ButterKnife.bind(this);
        // The default of 0 means a user who never chose sees the standard option marked; the cast
        // assumes the stored value is an Integer.
        int currentSize = (Integer) HSSharedPreferencesUtils.getParam("font_sise_key", 0);
        // Only 0 counts as standard, so a stored 1, or any other nonzero value, shows the large
        // marker instead.
        if(currentSize == 0){
            standartImage.setVisibility(View.VISIBLE);
            largeImage.setVisibility(View.GONE);
        }else{
            standartImage.setVisibility(View.GONE);
            largeImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onHsTitleCreate() {
        tvTitle.setText("字号调整");
        leftBackIV.setImageResource(R.drawable.back_image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "SettingFontActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "SettingFontActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the unbinder assigned in onHsCreate, so this relies on onHsCreate having run.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_title_left_opt)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @OnClick(R.id.standard_font)
    public void onStandartFontClicked() {
        // The event is posted before the preference is written, so a subscriber delivered on the
        // posting thread that reads font_sise_key would still see the old value.
        EventBus.getDefault().post(new SetFontMessageEvent("标准"));
        // 0 matches the only value that onHsCreate treats as standard.
        HSSharedPreferencesUtils.setParam("font_sise_key",0);
        finish();
    }

    @OnClick(R.id.large_font)
    public void onLargeFontClicked() {
        EventBus.getDefault().post(new SetFontMessageEvent("大号"));
        // 1 is nonzero, so the next time this screen opens onHsCreate shows the large marker.
        HSSharedPreferencesUtils.setParam("font_sise_key", 1);
        finish();
    }
}
