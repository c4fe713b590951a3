/*
 * List adapter that shows tick-by-tick deals from a TickViewModel, reading the model's deal list
 * in reverse so its last entry appears at the top. Each row shows a formatted time, the price
 * colored against the stock's previous close, and volume in lots colored by trade flag. Rows reuse
 * inflated views through ViewHolder, which keeps the volume view's original text size so it can be
 * restored after shrinking.
 */
package com.wellebex.quote.view.trend;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockTickItem;
import com.wellebex.quote.model.TickViewModel;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;

/**
 * 分笔Adapter
 */
public class StockTickAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private TickViewModel mTcikViewModel;

    public StockTickAdapter(Context context, TickViewModel data) {
	super();
	mInflater = LayoutInflater.from(context);
	mTcikViewModel = data;
    }

    /**
     * Replaces the model and refreshes the list; passing null empties it through getCount.
     */
    public void setStockDatas(TickViewModel data) {
    	mTcikViewModel = data;
		notifyDataSetChanged();
    }

    public int getCount() {
	return mTcikViewModel == null ? 0 : mTcikViewModel.getDealDetailsData().getDealDetails().size();
    }

    @Override
    public StockTickItem getItem(int position) {
		// Position 0 maps to the last deal in the model's list, position 1 to the one before it,
		// and so on.
		return mTcikViewModel == null ? null : mTcikViewModel.getDealDetailsData().getDealDetails().get(getCount() - 1 - position);
    }

    @Override
    public long getItemId(int i) {
		return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		int size = mTcikViewModel.getDealDetailsData().getDealDetails().size();
		StockTickItem item = mTcikViewModel.getDealDetailsData().getDealDetails().get(size-1-position);
		if (convertView == null) {
			convertView  = mInflater.inflate(R.layout.qii_widget_deal_detail_item, null);
			holder = new ViewHolder();
			holder.timeTv = (TextView)convertView.findViewById(R.id.quote_deal_time);
			holder.priceTv = (TextView)convertView.findViewById(R.id.quote_deal_price);
			holder.volumeTv = (TextView)convertView.findViewById(R.id.quote_deal_volume);
			// Saved in pixels on first inflation so a recycled row shrunk to 9sp can be restored.
			holder.volumeTextSize = holder.volumeTv.getTextSize();
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		Stock stock = mTcikViewModel.getStock();
	
		double price = item.getPrice();
		holder.priceTv.setText(FormatUtils.formatPrice(stock, price));

		// Example: getMinutes() of 93000000 gives 930, and a colon inserted two digits from the
		// end gives 9:30; a result of 0 leaves the time blank.
		int displayTime = item.getMinutes() / 100000;
		StringBuffer sb = new StringBuffer();
		if (displayTime != 0) {
			sb.append(displayTime);
			sb.insert(sb.length() -2, ":");
		}

		holder.timeTv.setText(sb.toString());

		// Volume is shown in lots; a lot count of zero or less shows --.
		if (item.getTotalVolume() / mTcikViewModel.getStocksPerHand() <= 0) {
			holder.volumeTv.setText("--");
		} else {
			holder.volumeTv.setText(FormatUtils.formatBigNumber(item.getTotalVolume() / mTcikViewModel.getStocksPerHand()));
		}
		

		//设置价格颜色
		int color = ColorUtils.getColor(price, stock.getPreClosePrice());
		holder.priceTv.setTextColor(color);

		// Trade flag 0 gets one color and every other value the other.
		if (item.getTradeFlag() == 0) {
			holder.volumeTv.setTextColor(ColorUtils.getColor(R.color._36B353));
		} else {
			holder.volumeTv.setTextColor(ColorUtils.getColor(R.color._E70012));
		}
		// Labels longer than three characters drop to 9sp; otherwise the saved pixel size is
		// restored, since a recycled view may still carry 9sp from an earlier row.
		if (!TextUtils.isEmpty(holder.volumeTv.getText()) && holder.volumeTv.getText().length() > 3) {
			holder.volumeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		} else {
			holder.volumeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.volumeTextSize);
		}
		
		return convertView;
    }

    class ViewHolder {
    	TextView timeTv;
    	TextView priceTv;
    	TextView volumeTv;
    	float volumeTextSize;
    }
}
