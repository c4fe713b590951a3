/*
 * Binds one market news item to a list row: the title at the user's chosen font size, the
 * formatted publish time, an optional security name and an optional image. Tapping the security
 * name requests quote data for that one stock, and tapping the row opens the detail screen with
 * the item's title and link. Rows are reused, so each view's visibility is set in both branches
 * and the listeners are set again on every refresh.
 */
package com.wellebex.info.home.market;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.info.R;
import com.wellebex.info.home.HomeDetailsActivity;
import com.wellebex.info.model.MarketItems;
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
 * The row layout is named by this annotation rather than passed in code.
 */
@RLayout(layoutName = "item_normal_recommend")
public class MarketViewHolder extends RViewHolder<MarketItems> {
    TextView titleText;
    TextView publicTimeText;
    TextView secNameText;
    ImageView mImage;

    public MarketViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.title_tv_recommend);
        publicTimeText = (TextView) itemView.findViewById(R.id.time_tv_recommend);
        secNameText = (TextView) itemView.findViewById(R.id.keyword_tv_recommend);
        mImage = (ImageView)itemView.findViewById(R.id.news_image_recommend);
    }

    @Override
    public void refresh() {
        // A stored font-size setting of 0, which is also the default when unset, selects the
        // standard size; any other value selects the large size.
        int light= (Integer) HSSharedPreferencesUtils.getParam("font_sise_key",0);
        if(light==0){
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Config.STANDARD_FONT_SIZE);
        }else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Config.LARGE_FONT_SIZE);
        }
        titleText.setText(data.getTitle());
        // publicTime should be a numeric string; anything else shows no time. The same value
        // serves as the load-more cursor.
        publicTimeText.setText(HSDateUtils.convertTimeToFormat(data.getPublicTime()));
        if(!TextUtils.isEmpty(data.getSecName())) {
            secNameText.setVisibility(View.VISIBLE);
            secNameText.setText(data.getSecName());
            // The click reads data at tap time, so it uses whatever item the holder shows then.
            secNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a one-element stock list from the item's security code and market,
                    // then sends a quote request for it.
                    List<Stock> stocks = new ArrayList<>();
                    Stock stock = new Stock();
                    stock.setStockCode(data.getSecCode());
                    stock.setCodeType(data.getSecMarket());
                    stocks.add(stock);
                    new ReqHqDataUtils(context, stocks).send();
                }
            });
        }else {
            secNameText.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(data.getImgUrl())){
            mImage.setVisibility(View.VISIBLE);
            HsGlideUtils.showImage(context, data.getImgUrl(), mImage);
        }else {
            mImage.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeDetailsActivity.class);
                // Passes a fixed flag, a true show flag, the item title and its source link as
                // extras to the detail screen.
                intent.putExtra(DetailsActivity.FLAG, "zx");
                intent.putExtra(DetailsActivity.ISSHOWCENTERIV, true);
                intent.putExtra(DetailsActivity.SHATR_TITLE, data.getTitle());
                intent.putExtra(DetailsActivity.JUMPLINK, data.getSouceLink());
                context.startActivity(intent);
            }
        });
    }
}
