/*
 * Binds one stock search result row with name, code and an icon showing whether MystockUtils holds
 * the stock in the saved stock list. Tapping the icon toggles membership, flips the icon and then
 * uploads the self-stock list with UploadOrDownUtils. Tapping the row records the stock in the
 * search history once, opens StockDetailActivity and calls ZZBStockFundSearchActivity.finishAct.
 */
package com.wellebex.quote.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.activity.ZZBStockFundSearchActivity;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.mystock.MystockUtils;
import com.wellebex.quote.utils.SaveStockUtils;
import com.wellebex.quote.utils.UploadOrDownUtils;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

@RLayout(layoutName = "item_stock_search_layout")
public class SelfStockSearchRvHolder extends RViewHolder<Object>{
    TextView stockCodeName,stockCode;
    ImageView addStockImage;

    public SelfStockSearchRvHolder(View itemView) {
        super(itemView);
        stockCodeName = (TextView) itemView.findViewById(R.id.stockName);
        stockCode = (TextView) itemView.findViewById(R.id.stockCode);
        addStockImage = (ImageView) itemView.findViewById(R.id.add_or_delete_stock);
    }

    @Override
    public void refresh() {
        // data must be a Stock; the cast has no type check.
        final Stock mData = (Stock) data;
        stockCodeName.setText(mData.getStockName());
        stockCode.setText(mData.getStockCode());
        if (MystockUtils.isExistMystock(context,mData)){
            addStockImage.setImageResource(R.drawable.remove_selfstock_image);
        }else{
            addStockImage.setImageResource(R.drawable.add_selfstock_image);
        }

        addStockImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membership is read again at click time, so the toggle follows the stored state
                // rather than the icon.
                if(MystockUtils.isExistMystock(context,mData)){
                    MystockUtils.deleteMystockFromPref(context,mData);
                    addStockImage.setImageResource(R.drawable.add_selfstock_image);
                }else{
                    MystockUtils.saveMystockToPref(context,mData);
                    addStockImage.setImageResource(R.drawable.remove_selfstock_image);
                }
                // Runs after both the add and the remove branch, so each toggle is followed by an
                // upload of the list just changed.
                new UploadOrDownUtils().uploadSelfStock(context);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check takes code and code type, so a stock already in the history is not
                // saved again.
                if(!SaveStockUtils.isSaveSelfSearchHistory(context,mData.getStockCode(),mData.getCodeType())){
                    SaveStockUtils.saveSelfStockSearchHistory(context,mData.getStockName(),mData.getStockCode(),mData.getCodeType());
                }
                Intent intent = new Intent(context, StockDetailActivity.class);
                intent.putExtra("stock_code", mData.getStockCode());
                intent.putExtra("code_type", mData.getCodeType());
                context.startActivity(intent);
                // Called after startActivity, so the detail screen is launched before the search
                // screen's static finishAct runs.
                ZZBStockFundSearchActivity.finishAct();
            }
        });

    }
}
