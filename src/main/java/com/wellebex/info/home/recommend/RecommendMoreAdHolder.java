/*
 * Binds a recommend-list ad that shows two or three images under an optional title. The fragment's
 * delegate routes types "12" and "13" here. refresh() hides the third image for type "12" and
 * otherwise loads it. Any image slot with an empty URL is cleared through Glide, so a recycled
 * holder never keeps a previous item's picture. A click anywhere on the row opens
 * HomeDetailsActivity for jump type "1", using the same link rules as the single-image ad.
 */
package com.wellebex.info.home.recommend;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wellebex.info.R;
import com.wellebex.info.home.HomeDetailsActivity;
import com.wellebex.info.model.RecommendItems;
import com.wellebex.utils.HsGlideUtils;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

/**
 * 多张图的广告
 */
@RLayout(layoutName = "item_more_ad_recommend")
public class RecommendMoreAdHolder extends RViewHolder<RecommendItems> {

    /**
     * Looked up once in the constructor so that refresh() can reuse the view references on every
     * rebind.
     */
    ImageView mImageOne;
    ImageView mImageTwo;
    ImageView mImageThree;
    TextView titleText;

    public RecommendMoreAdHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.ad_more_title);
        mImageOne = (ImageView) itemView.findViewById(R.id.ad_image_one);
        mImageTwo = (ImageView) itemView.findViewById(R.id.ad_image_two);
        mImageThree = (ImageView) itemView.findViewById(R.id.ad_image_three);
    }

    @Override
    public void refresh() {
        if (TextUtils.isEmpty(data.getTitle())) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(data.getTitle());
        }
        // The delegate sends only types "12" and "13" here, so getType() is non-null on this path.
        // Type "12" shows two images and hides the third.
        if(data.getType().equals("12")){
            //2图
            mImageThree.setVisibility(View.GONE);
        } else{
            //3图
            mImageThree.setVisibility(View.VISIBLE);
            // Clearing the view when there is no URL cancels any pending load and removes the
            // image a recycled holder may still show.
            if (!TextUtils.isEmpty(data.getImgUrl3())) {
                HsGlideUtils.showImage(context, data.getImgUrl3(), mImageThree);
            } else {
                Glide.with(context).clear(mImageThree);
            }
        }
        if (!TextUtils.isEmpty(data.getImgUrl2())) {
            HsGlideUtils.showImage(context, data.getImgUrl2(), mImageTwo);
        } else {
            Glide.with(context).clear(mImageTwo);
        }
        if (!TextUtils.isEmpty(data.getImgUrl1())) {
            HsGlideUtils.showImage(context, data.getImgUrl1(), mImageOne);
        } else {
            Glide.with(context).clear(mImageOne);
        }

        // The listener is set on the whole row rather than on one image. It reads the holder's
        // current data at click time, so a rebound holder acts on its new item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jumpType = data.getJumpType();
                String jumpLink = data.getJumpLink();
                if (!TextUtils.isEmpty(jumpType) && jumpType.equals("1") && !TextUtils.isEmpty(jumpLink)){
                    Intent intent = new Intent(context, HomeDetailsActivity.class);
                    intent.putExtra(DetailsActivity.FLAG,"ad");
                    intent.putExtra(DetailsActivity.JUMPLINK,jumpLink);
                    // The match is case-insensitive because the link is lowercased first. A topic
                    // link opens in topic mode, and any other link gets the center-icon flag with
                    // the ad title as its share title.
                    if(jumpLink.toLowerCase().indexOf("topicid=") != -1){
                        intent.putExtra("topicId",true);
                        intent.putExtra(DetailsActivity.TITLE,"专题");
                    }else{
                        intent.putExtra(DetailsActivity.ISSHOWCENTERIV,true);
                        intent.putExtra(DetailsActivity.SHATR_TITLE,data.getTitle());
                    }
                    context.startActivity(intent);
                }
            }
        });
    }
}
