/*
 * Binds one company news row from either a CompanyHqItems, which carries a quote, or a
 * CompanyItems, which does not. refresh fills in the title, the formatted publish time and the
 * security name. For quote rows it also colors the two change texts with getColor and sets
 * matching backgrounds with setTextBackBg; both compare the latest price with the previous close.
 * A row click opens HomeDetailsActivity with the link and share title stored by the last refresh,
 * while the toGoGeguXQ area, shown only for quote rows, opens StockDetailActivity.
 */
package com.wellebex.info.home.company;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.info.R;
import com.wellebex.info.home.HomeDetailsActivity;
import com.wellebex.info.model.CompanyHqItems;
import com.wellebex.info.model.CompanyItems;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.utils.HSDateUtils;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

@RLayout(layoutName = "item_rv_company")
public class CompanyRvHolder extends RViewHolder<Object>{

    TextView titleTv,publicTimeTv,secNameTv,riseOrFallTv;
    TextView percentTv;

    LinearLayout lLayout;
    LinearLayout toGoGeguXQ;

    /**
     * Kept in fields rather than locals so the row click listener reads the values of the latest
     * bind, since holders are reused for other items.
     */
    String souceLink = "";
    String shareTitle = "";

    // 系统资源管理类
    Resources res = context.getResources();

    public CompanyRvHolder(View itemView) {
        super(itemView);

        titleTv = itemView.findViewById(R.id.title_item_company);
        publicTimeTv = itemView.findViewById(R.id.time_item_company);
        secNameTv = itemView.findViewById(R.id.sec_name_item_company);
        riseOrFallTv = itemView.findViewById(R.id.rise_or_fall);
        percentTv = itemView.findViewById(R.id.percent_item_company);
        lLayout = itemView.findViewById(R.id.llayout_company);
        toGoGeguXQ =  itemView.findViewById(R.id.togo_geguxq);
    }

    @Override
    public void refresh(){
        // Any data that is not a CompanyHqItems falls to the else branch and is cast to
        // CompanyItems, so any other type throws ClassCastException there.
        if (data instanceof CompanyHqItems){
            final CompanyHqItems datas = (CompanyHqItems) data;
            toGoGeguXQ.setVisibility(View.VISIBLE);

            souceLink = datas.getSouceLink();
            shareTitle = datas.getTitle();

            titleTv.setText(datas.getTitle());
            publicTimeTv.setText(HSDateUtils.convertTimeToFormat(datas.getPublicTime()));
            // An empty or null security name shows "--"; the tap check below depends on this,
            // since "--" never equals an empty or null name.
            if (!TextUtils.isEmpty(datas.getSecName())) {
                secNameTv.setText(datas.getSecName());
            }else {
                secNameTv.setText("--");
            }

            riseOrFallTv.setText(datas.getPriceChange());
            percentTv.setText(datas.getPriceChangePrecent());
            riseOrFallTv.setTextColor(getColor(datas.getNewPrice(),datas.getPreClosePrice()));
            percentTv.setTextColor(getColor(datas.getNewPrice(),datas.getPreClosePrice()));

            setTextBackBg(secNameTv, lLayout,datas.getNewPrice(),datas.getPreClosePrice());

            // The listener is replaced on every refresh because the holder is reused; a row that
            // shows "--" for a missing name does nothing when this area is tapped.
            toGoGeguXQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //保证跳转的个股是自己所被选中的
                    if (TextUtils.equals(datas.getSecName(), secNameTv.getText())){
                        Intent intent = new Intent(context,StockDetailActivity.class);
                        intent.putExtra("stock_code",datas.getSecCode());
                        intent.putExtra("code_type",datas.getSecMarket());
                        context.startActivity(intent);
                    }
                }
            });


        }else {
            CompanyItems datas = (CompanyItems) data;
            // Cleared so a reused holder does not keep the share title left by an earlier quote
            // row.
            shareTitle = "";

            souceLink = datas.getSouceLink();

            titleTv.setText(datas.getTitle());
            publicTimeTv.setText(HSDateUtils.convertTimeToFormat(datas.getPublicTime()));

            if (!TextUtils.isEmpty(datas.getSecName())) {
                secNameTv.setText(datas.getSecName());
            }else {
                secNameTv.setText("--");
            }

            // Plain rows have no quote, so both change fields show "--" and the stock link area is
            // hidden.
            riseOrFallTv.setText("--");
            percentTv.setText("--");

            toGoGeguXQ.setVisibility(View.GONE);

        }

        // Reads souceLink and shareTitle when tapped, not when the listener is set, so the intent
        // always carries the values of the most recent refresh.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeDetailsActivity.class);
                intent.putExtra(DetailsActivity.FLAG, "zx");
                intent.putExtra(DetailsActivity.ISSHOWCENTERIV,true);
                intent.putExtra(DetailsActivity.SHATR_TITLE, shareTitle);
                intent.putExtra(DetailsActivity.JUMPLINK, souceLink);
                context.startActivity(intent);
            }
        });

    }


    /**
     * Returns a color by comparing the latest price with the previous close. A higher price gets
     * one color, a lower price another, and an equal price gets the neutral color that a zero
     * price also gets, since zero is treated as no quote. For example, newPrice 10.5 and prevClose
     * 10.0 give a positive Double.compare and the first branch's color.
     */
    public int getColor(double newPrice, double prevClose){
        int retColor;

        if (newPrice == 0){
            retColor = res.getColor(com.wellebex.quote.R.color._56626C);
        }else{
            int temp = Double.compare(newPrice,prevClose);
            if (temp > 0){
                retColor = res.getColor(com.wellebex.quote.R.color._E70012);
            }else if (temp == 0){
                retColor = res.getColor(com.wellebex.quote.R.color._56626C);
            }else{
                retColor = res.getColor(com.wellebex.quote.R.color._36B353);
            }
        }

        return retColor;
    }


    /**
     * Uses the same three-way comparison as getColor to pick matching upper and lower backgrounds,
     * so the name label and the row area always change together.
     */
    public void setTextBackBg(TextView secNameTv,LinearLayout lLayout,double newPrice, double prevClose){
        if (newPrice == 0){
            secNameTv.setBackgroundResource(R.drawable.shape_text_default_above_bg);
            lLayout.setBackgroundResource(R.drawable.shape_text_default_below_bg);
        }else{
            int temp = Double.compare(newPrice,prevClose);
            if (temp > 0){
                secNameTv.setBackgroundResource(R.drawable.shape_text_up_above_bg);
                lLayout.setBackgroundResource(R.drawable.shape_text_up_below_bg);
            }else if (temp == 0){
                secNameTv.setBackgroundResource(R.drawable.shape_text_default_above_bg);
                lLayout.setBackgroundResource(R.drawable.shape_text_default_below_bg);
            }else{
                secNameTv.setBackgroundResource(R.drawable.shape_text_fall_above_bg);
                lLayout.setBackgroundResource(R.drawable.shape_text_fall_below_bg);
            }
        }
    }


}
