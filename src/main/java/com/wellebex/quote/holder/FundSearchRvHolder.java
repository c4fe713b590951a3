/*
 * Binds one fund search result row: name, backup code and an add or remove icon reflecting whether
 * SaveFundUtils already holds the fund. Tapping the icon toggles the saved state and flips the
 * icon; tapping the row records the fund in the search history once and opens FundDetailActivity
 * for it.
 */
package com.wellebex.quote.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.FundDetailActivity;
import com.wellebex.quote.model.FundSearchBean;
import com.wellebex.quote.utils.SaveFundUtils;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

@RLayout(layoutName = "item_stock_search_layout")
public class FundSearchRvHolder extends RViewHolder<Object>{
    TextView stockCodeName,stockCode;
    ImageView addStockImage;

    public FundSearchRvHolder(View itemView) {
        super(itemView);
        stockCodeName = (TextView) itemView.findViewById(R.id.stockName);
        stockCode = (TextView) itemView.findViewById(R.id.stockCode);
        addStockImage = (ImageView) itemView.findViewById(R.id.add_or_delete_stock);
    }

    @Override
    public void refresh() {
        // data is cast without a type check, so the adapter must bind only FundSearchBean items to
        // this holder.
        final FundSearchBean mData = (FundSearchBean) data;
        stockCodeName.setText(mData.getName());
        stockCode.setText(mData.getStrbakcode());
        if (SaveFundUtils.isSaveFundStock(context,mData)){
            addStockImage.setImageResource(R.drawable.remove_selfstock_image);
        }else{
            addStockImage.setImageResource(R.drawable.add_selfstock_image);
        }

        addStockImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is read again at click time rather than taken from refresh, so a change
                // made elsewhere after binding is respected.
                if(SaveFundUtils.isSaveFundStock(context,mData)){
                    SaveFundUtils.deletedFundStock(context,mData);
                    addStockImage.setImageResource(R.drawable.add_selfstock_image);
                }else{
                    SaveFundUtils.saveFundStock(context,mData);
                    addStockImage.setImageResource(R.drawable.remove_selfstock_image);
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked first so repeated taps do not add duplicate history entries; history is
                // saved even when the code is empty.
                if(!SaveFundUtils.isSaveFundStockHistroy(context,mData)){
                    SaveFundUtils.saveFundStockHistroy(context,mData);
                }
                // Without a backup code there is nothing for the detail URL's secCode parameter,
                // so no screen opens.
                if(!TextUtils.isEmpty(mData.getStrbakcode())){
                    Intent intent = new Intent(context,FundDetailActivity.class);
                    intent.putExtra("fundTitle",mData.getName());
                    intent.putExtra("fundDetailUrl","http://fund.example/link/fundDetail?secCode="+mData.getStrbakcode());
                    context.startActivity(intent);
                }

            }
        });

    }
}
