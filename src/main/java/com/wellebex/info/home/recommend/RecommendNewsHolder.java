/*
 * Binds one recommended news item to a list row. refresh sets the title size from a stored font
 * setting, then fills in the title, a formatted time, an optional security label and an optional
 * picture, and wires two click actions. Tapping the label requests quote data for that security.
 * Tapping the row opens a details screen. Both listeners read the holder's data field when
 * clicked, so they act on whatever item the row holds at that moment.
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
public class RecommendNewsHolder extends RViewHolder<RecommendItems> {
    /**
     * Looked up once in the constructor and reused on every refresh of this recycled row.
     */
    TextView titleText;
    TextView publicTimeText;
    TextView secNameText;
    ImageView mImage;

    public RecommendNewsHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.title_tv_recommend);
        publicTimeText = (TextView) itemView.findViewById(R.id.time_tv_recommend);
        secNameText = (TextView) itemView.findViewById(R.id.keyword_tv_recommend);
        mImage = (ImageView) itemView.findViewById(R.id.news_image_recommend);
    }

    @Override
    public void refresh() {
        // 0 is the default passed here and selects the standard size; any other stored value, such
        // as 1, selects the large size.
        int fontSize = (int) HSSharedPreferencesUtils.getParam("font_sise_key", 0);
        if (fontSize == 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,Config.STANDARD_FONT_SIZE);
        } else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,Config.LARGE_FONT_SIZE);
        }
        titleText.setText(data.getTitle());
        // publicTime should be a numeric string; a null or non-numeric value shows no time.
        publicTimeText.setText(HSDateUtils.convertTimeToFormat(data.getPublicTime()));
        // Both branches set visibility because rows are recycled; without the GONE branch a row
        // could keep the label of an earlier item.
        if (!TextUtils.isEmpty(data.getSecName())) {
            secNameText.setVisibility(View.VISIBLE);
            secNameText.setText(data.getSecName());
            secNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wraps the item's code and market in a one-element stock list, which is what
                    // the quote request is built from.
                    List<Stock> reqStockList = new ArrayList<>();
                    Stock stock = new Stock();
                    stock.setStockCode(data.getSecCode());
                    stock.setCodeType(data.getSecMarket());
                    reqStockList.add(stock);
                    new ReqHqDataUtils(context, reqStockList).send();
                }
            });
        } else {
            secNameText.setVisibility(View.GONE);
        }
        // Only type "01" items with a non-empty first image URL show a picture; every other row
        // hides the image view so a recycled row does not keep an old picture.
        if (data.getType().equals("01") && !TextUtils.isEmpty(data.getImgUrl1())) {
            mImage.setVisibility(View.VISIBLE);
            HsGlideUtils.showImage(context,data.getImgUrl1(),mImage);
        } else {
            mImage.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen gets the "zx" flag, the title under the SHATR_TITLE key, a
                // flag to show the centre icon, and the item's source link under JUMPLINK.
                Intent intent = new Intent(context, HomeDetailsActivity.class);
                intent.putExtra(DetailsActivity.FLAG,"zx");
                intent.putExtra(DetailsActivity.SHATR_TITLE,data.getTitle());
                intent.putExtra(DetailsActivity.ISSHOWCENTERIV,true);
                intent.putExtra(DetailsActivity.JUMPLINK,data.getSouceLink());
                context.startActivity(intent);
            }
        });
    }
}
