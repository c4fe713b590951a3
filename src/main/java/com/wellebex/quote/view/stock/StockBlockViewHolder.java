/*
 * Binds one block model to a grid cell: the block's name and coloured change, plus the leading
 * stock's name, price and signed percent. refresh runs for each bind, and a tap opens a sorted
 * list for that block. checkText formats the block change: increase code 0 adds a plus sign and
 * red, 1 uses the down colour, and any other code uses grey.
 */
package com.wellebex.quote.view.stock;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.list.activity.QuoteSingleSortListActivity;
import com.wellebex.quote.model.StockBlockModel;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

import me.grantland.widget.AutofitTextView;

@RLayout(layoutName = "stock_block_item")
public class StockBlockViewHolder  extends RViewHolder<Object>{
    private AutofitTextView bolckName;
    private TextView blockRadio;
    private TextView riseName;
    private TextView riseValue;
    private TextView risePercent;
    private View rootView;
    /**
     * The child views are looked up once here and reused on every refresh.
     */
    public StockBlockViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        bolckName = (AutofitTextView) itemView.findViewById(R.id.block_name);
        blockRadio = (TextView) itemView.findViewById(R.id.block_percent);
        riseName = (TextView) itemView.findViewById(R.id.lead_stock_name);
        riseValue = (TextView) itemView.findViewById(R.id.lead_stock_value);
        risePercent = (TextView) itemView.findViewById(R.id.lead_stock_percent);
    }

    @Override
    public void refresh() {
        // The holder's data must be a StockBlockModel, or the cast throws.
        final StockBlockModel stockBlockModel = (StockBlockModel)data;
        bolckName.setText(stockBlockModel.getBlockName());
        checkText(blockRadio,stockBlockModel.getBlockRadio(),stockBlockModel.getBlockIncrease());
        riseName.setText(stockBlockModel.getRiseName());
        String value = Tools.checkString(stockBlockModel.getRiseCodeValue());
        riseValue.setText(value);
        // Example with percent "1.23%": code 0 shows "+1.23%", code 1 shows "-1.23%", and any
        // other code shows it unchanged; this text gets no colour change.
        if(stockBlockModel.getRiseIncrease() == 0) {
            risePercent.setText("+" + stockBlockModel.getRiseCodePercent());
        } else if(stockBlockModel.getRiseIncrease() == 1) {
            risePercent.setText("-" + stockBlockModel.getRiseCodePercent());
        } else {
            risePercent.setText(stockBlockModel.getRiseCodePercent());
        }
        // The listener is set again on each refresh, so a recycled cell opens the block it
        // currently shows.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(itemView.getContext(),QuoteSingleSortListActivity.class);
                intent.putExtra("sort_type",1);
                // The market type is passed as a one-element array holding the block type.
                intent.putExtra("sort_maket_type",new String[]{stockBlockModel.getBlockType()});
                intent.putExtra("title",stockBlockModel.getBlockName());
                intent.putExtra("stock_code",stockBlockModel.getBlockCode());
                intent.putExtra("sort_field",20038);
                intent.putExtra("maket_total_num",stockBlockModel.getBlockCount());
                itemView.getContext().startActivity(intent);
            }
        });
    }

    public void checkText(TextView textView,String value,int inrease) {
        // A blank value shows "--" and leaves the colour as it was; a null value throws on trim.
        if(TextUtils.isEmpty(value.trim())) {
            textView.setText("--");
        } else {
            if(inrease == 0) {
                //涨
                value = "+"+value;
                textView.setTextColor(ColorUtils.getColor(R.color.title_bg_red));
            } else if(inrease == 1) {
                textView.setTextColor(ColorUtils.getColor(R.color.stock_down_color));
            } else {
                textView.setTextColor(ColorUtils.getColor(R.color._9B9B9B));
            }
            textView.setText(value);
        }
    }
}
