/*
 * Binds one organization row: title, formatted time, optional security name and optional image.
 * The title size follows the saved font preference. Tapping the security name asks for quote data
 * for that one security, and tapping the row opens the detail screen for its source link.
 * Visibility and click listeners are set again on every refresh because a holder is reused for
 * other rows.
 */
package com.wellebex.info.home.organization;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.info.R;
import com.wellebex.info.home.HomeDetailsActivity;
import com.wellebex.info.model.OrganizationItems;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.utils.ReqHqDataUtils;
import com.wellebex.utils.HSDateUtils;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HsGlideUtils;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构列表recycleView的itemView ViewHolder
 */
@RLayout(layoutName = "item_normal_recommend")
public class OrganizationVHolder extends RViewHolder<OrganizationItems> {

    TextView titleText,publicTimeText,secNameText;
    ImageView mImage;

    public OrganizationVHolder(View itemView) {
        super(itemView);
        titleText = (TextView)itemView.findViewById(R.id.title_tv_recommend);
        publicTimeText = (TextView)itemView.findViewById(R.id.time_tv_recommend);
        secNameText = (TextView)itemView.findViewById(R.id.keyword_tv_recommend);
        mImage = (ImageView) itemView.findViewById(R.id.news_image_recommend);
    }

    @Override
    public void refresh() {

        // A stored value of 0 selects the standard size, and any other value selects the large
        // size.
        if((Integer)HSSharedPreferencesUtils.getParam("font_sise_key", 0) == 0){
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,Config.STANDARD_FONT_SIZE);
        }else{
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,Config.LARGE_FONT_SIZE);
        }

        titleText.setText(data.getTitle());
        // publicTime should be a numeric string. A null or non-numeric value shows no time.
        publicTimeText.setText(HSDateUtils.convertTimeToFormat(data.getPublicTime()));
        // Both branches set visibility, because a recycled holder may still show the name from an
        // earlier row.
        if(!TextUtils.isEmpty(data.getSecName())){
            secNameText.setVisibility(View.VISIBLE);
            secNameText.setText(data.getSecName());
            secNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a one-item list with the code and market of the row bound at tap time
                    // and sends a quote request for it.
                    List<Stock> stocks = new ArrayList<>();
                    Stock stock = new Stock();
                    stock.setStockCode(data.getSecCode());
                    stock.setCodeType(data.getSecMarket());
                    stocks.add(stock);
                    new ReqHqDataUtils(context,stocks).send();
                }
            });
        }else{
            secNameText.setVisibility(View.GONE);
        }
        // A row with no image URL hides the image view so the text can use that space.
        if(!TextUtils.isEmpty(data.getImgUrl())){
            mImage.setVisibility(View.VISIBLE);
            HsGlideUtils.showImage(context,data.getImgUrl(),mImage);
        }else{
            mImage.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen with the "zx" flag, the title for sharing, the center
                // image switch on and the row's source link to load.
                Intent it = new Intent(context, HomeDetailsActivity.class);
                it.putExtra(DetailsActivity.FLAG, "zx");
                it.putExtra(DetailsActivity.SHATR_TITLE, data.getTitle());
                it.putExtra(DetailsActivity.ISSHOWCENTERIV,true);
                it.putExtra(DetailsActivity.JUMPLINK, data.getSouceLink());
                context.startActivity(it);
            }
        });
    }
}
