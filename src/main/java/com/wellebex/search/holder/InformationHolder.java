/*
 * Fills a news search result row from an InformationItems object and wires its taps. The title
 * size follows a stored font setting, and the stock name and image are shown only when present.
 * Tapping the stock name requests quote data for that one stock, and tapping the row saves the
 * search keyword and opens HomeDetailsActivity with the article's title and link. Each refresh
 * sets visibility in both branches, so views bound again for another item never keep an earlier
 * state.
 */
package com.wellebex.search.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cfbond.cfw.R;
import com.wellebex.config.Config;
import com.wellebex.info.home.HomeDetailsActivity;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.utils.ReqHqDataUtils;
import com.wellebex.search.SearchActivity;
import com.wellebex.search.model.InformationItems;
import com.wellebex.utils.HSDateUtils;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

import java.util.ArrayList;
import java.util.List;

@RLayout(layoutName = "item_infomation_layout")
public class InformationHolder extends RViewHolder<Object> {
    TextView titleText, publicTimeText, secNameText;
    ImageView mImage;

    public InformationHolder(View itemView) {
        super(itemView);

        titleText = (TextView) itemView.findViewById(R.id.title_text);
        publicTimeText = (TextView) itemView.findViewById(R.id.time_text);
        secNameText = (TextView) itemView.findViewById(R.id.keyword_text);
        mImage = (ImageView) itemView.findViewById(R.id.info_image);
    }

    @Override
    public void refresh() {
        final InformationItems mData = (InformationItems) data;

        //根据设置选择标题字体大小
        int fontSize = ((Integer) HSSharedPreferencesUtils.getParam("font_sise_key", Integer.valueOf(0))).intValue();
        if (fontSize == 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Config.STANDARD_FONT_SIZE);
        } else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Config.LARGE_FONT_SIZE);
        }
        titleText.setText(mData.getTitle());
        // publicTime should be a numeric string. Null, empty or non-numeric text shows no time.
        publicTimeText.setText(HSDateUtils.convertTimeToFormat(mData.getPublicTime()));
        if (!TextUtils.isEmpty(mData.getSecName())) { //为空不展示
            // Visibility is set back to VISIBLE because an earlier bind with no name may have set
            // it to GONE.
            secNameText.setVisibility(View.VISIBLE);
            secNameText.setText(mData.getSecName());
            secNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a one-element list holding only the result's code and market, which
                    // is all ReqHqDataUtils receives for the request.
                    List<Stock> stocks = new ArrayList<Stock>();
                    Stock stock = new Stock();
                    stock.setStockCode(mData.getSecCode());
                    stock.setCodeType(mData.getSecMarket());
                    stocks.add(stock);
                    new ReqHqDataUtils(context, stocks).send();
                }
            });
        } else {
            secNameText.setVisibility(View.GONE);
        }

        //为空不展示
        if (!TextUtils.isEmpty(mData.getImgUrl())) {
            mImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(mData.getImgUrl()).into(mImage);
        } else {
            mImage.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is saved before the details screen is started; the intent extras
                // carry the fixed flag "zx", the centre-icon flag, the title and the source link.
                SearchActivity.getInStance().saveKeyWordTo();
                Intent infoIntent = new Intent(context, HomeDetailsActivity.class);
                infoIntent.putExtra(DetailsActivity.FLAG, "zx");
                infoIntent.putExtra(DetailsActivity.ISSHOWCENTERIV, true);
                infoIntent.putExtra(DetailsActivity.SHATR_TITLE, mData.getTitle());
                infoIntent.putExtra(DetailsActivity.JUMPLINK, mData.getSouceLink());
                context.startActivity(infoIntent);
            }
        });
    }
}
