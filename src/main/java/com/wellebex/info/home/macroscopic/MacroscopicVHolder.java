/*
 * Binds one MacroscopicItems entry to a row of the item_normal_recommend layout. The constructor
 * looks up the four views once. refresh runs on each binding and sets the title size from a stored
 * preference, the title and the time, an optional security tag that requests quote data when
 * tapped, an optional image, and a row click that opens the item's source link in
 * HomeDetailsActivity.
 */
package com.wellebex.info.home.macroscopic;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.info.R;
import com.wellebex.info.home.HomeDetailsActivity;
import com.wellebex.info.model.MacroscopicItems;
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

@RLayout(layoutName = "item_normal_recommend")
public class MacroscopicVHolder extends RViewHolder<MacroscopicItems> {
    TextView titleText;
    TextView publicTimeText;
    TextView secNameText;
    ImageView mImage;
    public MacroscopicVHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.title_tv_recommend);
        publicTimeText = itemView.findViewById(R.id.time_tv_recommend);
        secNameText = itemView.findViewById(R.id.keyword_tv_recommend);
        mImage = itemView.findViewById(R.id.news_image_recommend);
    }

    @Override
    public void refresh() {
        // font_sise_key 0, which is also the default when nothing is stored, gives the standard
        // size; any other value gives the large size.
        int fontSize = (Integer) HSSharedPreferencesUtils.getParam("font_sise_key",Integer.valueOf(0));
        if(fontSize==0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,Config.STANDARD_FONT_SIZE);
        }else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,Config.LARGE_FONT_SIZE);
        }
        titleText.setText(data.getTitle());
        // publicTime should be a numeric string; a null or non-numeric value shows no time.
        publicTimeText.setText(HSDateUtils.convertTimeToFormat(data.getPublicTime()));
        // Visibility is set in both branches because a holder can be rebound to an item that has,
        // or lacks, a security name.
        if(!TextUtils.isEmpty(data.getSecName())) {
            secNameText.setVisibility(View.VISIBLE);
            secNameText.setText(data.getSecName());
            secNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a one-item Stock list from the row's secCode and secMarket and hands
                    // it to ReqHqDataUtils.
                    List<Stock> list = new ArrayList<>();
                    Stock stock = new Stock();
                    stock.setStockCode(data.getSecCode());
                    stock.setCodeType(data.getSecMarket());
                    list.add(stock);
                    new ReqHqDataUtils(context,list).send();
                }
            });
        }else {
            secNameText.setVisibility(View.GONE);
        }
        // The image follows the same rule: it is shown and loaded through HsGlideUtils only when a
        // URL is present, and hidden otherwise.
        if(!TextUtils.isEmpty(data.getImgUrl())) {
            mImage.setVisibility(View.VISIBLE);
            HsGlideUtils.showImage(context,data.getImgUrl(),mImage);
        }else {
            mImage.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras: FLAG "zx", the title under SHATR_TITLE, ISSHOWCENTERIV true, and
                // JUMPLINK set to the item's souceLink.
                Intent intent = new Intent(context,HomeDetailsActivity.class);
                intent.putExtra(DetailsActivity.FLAG,"zx");
                intent.putExtra(DetailsActivity.SHATR_TITLE,data.getTitle());
                intent.putExtra(DetailsActivity.ISSHOWCENTERIV,true);
                intent.putExtra(DetailsActivity.JUMPLINK,data.getSouceLink());
                context.startActivity(intent);
            }
        });
    }
}
