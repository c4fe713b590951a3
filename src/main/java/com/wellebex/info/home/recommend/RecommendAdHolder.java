/*
 * Binds a recommend-list item that shows a single advertising image with an optional title. The
 * constructor looks up the two views once, and refresh() fills them from the bound RecommendItems
 * each time the holder is bound. Binding reads the stored font-size preference, hides the title
 * when it is empty, and loads the image with an error drawable. It also attaches a click handler
 * that opens HomeDetailsActivity for jump type "1".
 */
package com.wellebex.info.home.recommend;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.info.R;
import com.wellebex.info.home.HomeDetailsActivity;
import com.wellebex.info.model.RecommendItems;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HsGlideUtils;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

/**
 * 只有一张图的广告
 */
@RLayout(layoutName = "item_ad_recommend")
public class RecommendAdHolder extends RViewHolder<RecommendItems> {

    /**
     * Looked up once in the constructor so that refresh() can reuse the view references on every
     * rebind.
     */
    ImageView mImage;
    TextView titleText;

    public RecommendAdHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.ad_title_text);
        mImage = (ImageView) itemView.findViewById(R.id.ad_image);
    }

    @Override
    public void refresh() {
        // The preference is read on every bind, so a changed font setting takes effect the next
        // time the list rebinds. A stored 0 selects the standard size and any other value selects
        // the large size.
        int size = (Integer) HSSharedPreferencesUtils.getParam("font_sise_key", 0);
        if (size == 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Config.STANDARD_FONT_SIZE);
        } else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Config.LARGE_FONT_SIZE);
        }
        // The title is hidden with GONE rather than cleared, so an ad without a title takes no
        // vertical space, for example when it comes from a recycled holder that showed a titled
        // ad.
        if (TextUtils.isEmpty(data.getTitle())) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(data.getTitle());
        }
        /**
         * 广告图片
         */
        HsGlideUtils.showImage(context, data.getImgUrl1(), com.wellebex.base.R.drawable.ad_errer_iamge,
                com.wellebex.base.R.drawable.ad_errer_iamge, mImage);
        // The listener reads the holder's current data field at click time, so after the holder is
        // rebound a click acts on the newly bound item.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
                    public void onClick(View v) {
                String jumpType = data.getJumpType();
                String jumpLink = data.getJumpLink();
                // Only jump type "1" with a non-empty link navigates. Any other type, or a missing
                // link, makes the click do nothing.
                if (!TextUtils.isEmpty(jumpType) && jumpType.equals("1") && !TextUtils.isEmpty(jumpLink)) {
                    Intent intent = new Intent(context, HomeDetailsActivity.class);
                    intent.putExtra(DetailsActivity.FLAG, "ad");
                    intent.putExtra(DetailsActivity.JUMPLINK, jumpLink);
                    // The match is case-insensitive because the link is lowercased first, so
                    // "TopicId=" and "topicid=" both open the detail screen in topic mode. Any
                    // other link gets the center-icon flag and the ad title as its share title.
                    if (jumpLink.toLowerCase().indexOf("topicid=") != -1) {
                        intent.putExtra("topicId", true);
                        intent.putExtra(DetailsActivity.TITLE, "专题");
                    } else {
                        intent.putExtra(DetailsActivity.ISSHOWCENTERIV, true);
                        intent.putExtra(DetailsActivity.SHATR_TITLE, data.getTitle());
                    }
                    context.startActivity(intent);
                }
            }
        });
    }
}
