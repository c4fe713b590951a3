/*
 * Binds one index row on the more-indexes list from a StockRealtime: name, code, latest price and
 * change, coloured by comparing the price with the previous close. The icon adds or removes the
 * index from the list saved under "hushen_index_stock_key", keeping that list between 3 and 6
 * entries and posting an IndexUpdateMessage on EventBus after each change. Tapping the row opens
 * StockDetailActivity for the code and code type held from the last bind.
 */
package com.wellebex.quote.holder;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.application.H5QuoteApplication;
import com.wellebex.quote.model.IndexUpdateMessage;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.utils.SavaIndexUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.utils.HSToast;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**  
 * 更多页面指数的数据展示
 */
@RLayout(layoutName = "item_indexmore_recycleview")
public class IndexMoreRVHolder extends RViewHolder<Object> {
	
	ImageView indexImage;   // 添加指数图片
	TextView  indexNameTv,  // 指数名称
	          indexCodeTv,  // 指数代码
	          newPriceTv,   // 最新价
	          indexWillchangeTv;   // 涨跌幅度
	
	
	/**
	 * Loaded once when the class is first used, from the application object, so getColor can stay
	 * static.
	 */
	static Resources res = H5QuoteApplication.getApplication().getResources();
	
	/**
	 * Overwritten on each bind and read by the row click listener at click time, so a recycled row
	 * opens the stock it currently shows.
	 */
	String mStockCode = "";
	String mStockCodeType = "";
	
	public IndexMoreRVHolder(View itemView) {
		super(itemView);
		
		indexImage = (ImageView) itemView.findViewById(R.id.index_image);
		indexNameTv = (TextView) itemView.findViewById(R.id.indexName_item);
		indexCodeTv = (TextView) itemView.findViewById(R.id.indexCode_item);
		newPriceTv  = (TextView) itemView.findViewById(R.id.newPrice_item);
		indexWillchangeTv = (TextView) itemView.findViewById(R.id.indexWillchange_item);
	}

	@Override
	public void refresh() {
		
		// Any other data type binds nothing and leaves the row's previous content and listeners in
		// place.
		if (data instanceof StockRealtime) {
			
			final StockRealtime stockData = (StockRealtime) data;
			
			mStockCode = stockData.getCode();  //点击Item请求的股票数据
			mStockCodeType = stockData.getCodeType();   //点击Item请求的股票数据的交易市场类型
			
			indexNameTv.setText(stockData.getName());  // 指数名称
			indexCodeTv.setText(stockData.getCode());  // 指数代码
			newPriceTv.setText(Tools.convertString(stockData.getNewPrice())); //最新数据
			indexWillchangeTv.setText(stockData.getPriceChangePrecent());  //涨跌幅度
			int color = getColor(stockData.getNewPrice(), stockData.getPreClosePrice());  //字体颜色
			newPriceTv.setTextColor(color);
			indexWillchangeTv.setTextColor(color);
			
			// A fresh Stock with name, code and code type is what the saved-index helpers compare
			// against.
			final Stock stock = new Stock();
			stock.setStockName(stockData.getName());
			stock.setStockCode(stockData.getCode());
			stock.setCodeType(stockData.getCodeType());
			
			if(SavaIndexUtils.isExistIndex(context, "hushen_index_stock_key", stock)){
				indexImage.setImageResource(R.drawable.deleted_index_image);
			}else{
				indexImage.setImageResource(R.drawable.add_index_image);
			}
			
			indexImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					List<Stock> stocks = SavaIndexUtils.getIndex(context, "hushen_index_stock_key");
					
					if(SavaIndexUtils.isExistIndex(context, "hushen_index_stock_key", stock)){
						
						// Example: with 4 saved, removal goes through and leaves 3; with 3 saved,
						// the toast is shown and nothing changes. A null list also lands on the
						// toast.
						if(stocks!=null && stocks.size() >3){
							SavaIndexUtils.deleteIndex(context, stock,"hushen_index_stock_key");
							indexImage.setImageResource(R.drawable.add_index_image);
							EventBus.getDefault().post(new IndexUpdateMessage(stock,IndexUpdateMessage.UpdateType.DELETED));
						}else{
							HSToast.showToastShort(context, "最少选择3条指数");
						}
						
					}else{
						// Example: with 5 saved, the index is added as the sixth; with 6 saved,
						// the toast is shown instead.
						if(stocks!=null && stocks.size()<6){
							SavaIndexUtils.saveIndexToAft(context,stock, "hushen_index_stock_key");
							indexImage.setImageResource(R.drawable.deleted_index_image);
							EventBus.getDefault().post(new IndexUpdateMessage(stock,IndexUpdateMessage.UpdateType.ADD));
						}else{
							HSToast.showToastShort(context, "最多可选择6条指数");
						}
					}
				}
			});
			
			 itemView.setOnClickListener(new View.OnClickListener() {   //点击Item跳转到指数详情
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, StockDetailActivity.class);
					intent.putExtra("stock_code", mStockCode);
					intent.putExtra("code_type", mStockCodeType);
					context.startActivity(intent);
				}
			});
			
		}
		
	}
	
	/**
	 * Returns _E70012 when newPrice is above prevClose, _36B353 when below, and _56626C when equal
	 * or when newPrice is 0, which counts as no price. Example: 10.5 against 10.0 gives _E70012.
	 */
	public static int getColor(double newPrice, double prevClose) {
		int retColor;

		if (newPrice == 0) {
			retColor = res.getColor(R.color._56626C);
		} else{
			// Double.compare also orders NaN, placing a NaN price above any close.
			int temp = Double.compare(newPrice, prevClose);
			retColor = temp > 0 ? res.getColor(R.color._E70012) : (temp == 0 ? res.getColor(R.color._56626C): res.getColor(R.color._36B353));
		}
		
		return retColor;
	}

	
}
