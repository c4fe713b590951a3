/*
 * Binds a Stock search result to a row with its name, its code and a toggle for the locally stored
 * own-stock list. The toggle icon reflects whether MystockUtils finds the stock. A tap on the
 * toggle adds or removes the stock and then uploads the list, and a tap on the row saves the
 * keyword and opens StockDetailActivity for that stock.
 */
package com.wellebex.search.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cfbond.cfw.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.mystock.MystockUtils;
import com.wellebex.quote.utils.UploadOrDownUtils;
import com.wellebex.search.SearchActivity;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

@RLayout(layoutName = "item_stock_search_layout")
public class StockSearchRvHolder extends RViewHolder<Object> {
    TextView stockCodeName, stockCode;
    ImageView addStockImage;

    public StockSearchRvHolder(View itemView) {
        super(itemView);

        stockCodeName = (TextView) itemView.findViewById(R.id.stockName);
        stockCode = (TextView) itemView.findViewById(R.id.stockCode);
        addStockImage = (ImageView) itemView.findViewById(R.id.add_or_delete_stock);
    }

    @Override
    public void refresh() {
        final Stock mData = (Stock) data;
        stockCodeName.setText(mData.getStockName());
        stockCode.setText(mData.getStockCode());

        //在本地查询是否为自选股
        if (MystockUtils.isExistMystock(context, mData)) {
            addStockImage.setImageResource(R.drawable.remove_selfstock_image);
        } else {
            addStockImage.setImageResource(R.drawable.add_selfstock_image);
        }

        addStockImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //本地修改自选股后上传
                if (MystockUtils.isExistMystock(context, mData)) {
                    MystockUtils.deleteMystockFromPref(context, mData);
                    addStockImage.setImageResource(R.drawable.add_selfstock_image);
                } else {
                    MystockUtils.saveMystockToPref(context, mData);
                    addStockImage.setImageResource(R.drawable.remove_selfstock_image);
                }
                // The upload runs after each toggle, in either direction.
                new UploadOrDownUtils().uploadSelfStock(context);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.getInStance().saveKeyWordTo();
                Intent intent = new Intent(context, StockDetailActivity.class);
                intent.putExtra("stock_code", mData.getStockCode());
                intent.putExtra("code_type", mData.getCodeType());
                context.startActivity(intent);
                // finishAct is called only after startActivity has been requested for the detail
                // screen.
                SearchActivity.finishAct();
            }
        });
    }
}
