/*
 * Shows home-screen ranking lists for the "NEEQ" market. initItems declares three list groups,
 * requestData sends three sorted requests, and setListData draws ten rows per group. Each row
 * frame carries a RealtimeHolder tag, so onClick can open either a stock detail screen or a
 * sort-list screen for the tapped entry. initData makes one round of requests and builds the
 * SortTimerTask that registerTimerTask hands to ScheduledFactory to repeat them. sortTimerTask
 * stays null until initData has run.
 */
package com.wellebex.quote.view.home.gz;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.list.activity.QuoteSingleSortListActivity;
import com.wellebex.quote.list.view.QuoteExpandableListView;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.ScheduledFactory;
import com.wellebex.quote.utils.TimerTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 股转首页列表
 */
public class GZQuoteList extends QuoteExpandableListView {

	/**
	 * The same three ids tag both the group items and the requests, so each response is matched to
	 * the group with the same id.
	 */
	public static final int ZF_LIST = 2;// 涨幅榜
	public static final int DF_LIST = 3;// 跌幅榜
	public static final int CJE_LIST = 5;// 成交额榜
	/**
	 * Created in initData; registerTimerTask and unRegisterTimerTask both pass this one instance
	 * to ScheduledFactory.
	 */
	private TimerTask sortTimerTask;
	/**
	 * Type codes that every request in requestData sorts over. The list starts empty, and
	 * setGzTypeCodes replaces it whole. The next request, including a timer tick, then uses the
	 * new list.
	 */
	public List<String> gzTypeCodes = new ArrayList<String>();

	public GZQuoteList(Context context) {
		super(context);
		init();
	}

	public GZQuoteList(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public List<String> getGzTypeCodes() {
		return gzTypeCodes;
	}

	public void setGzTypeCodes(List<String> gzTypeCodes) {
		this.gzTypeCodes = gzTypeCodes;
	}

	@Override
	protected void initItems() {
		// All three groups cover the "NEEQ" type code. The gainer and loser groups share sort
		// field 20038 and differ only in the byte argument, 1 versus 0; the turnover-value group
		// uses field 8504.
		groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_zf_list, ZF_LIST, "涨幅榜", Integer.MIN_VALUE, new String[] { "NEEQ" }, (byte) 1, 20038,
				-1));
		groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_df_list, DF_LIST, "跌幅榜", Integer.MIN_VALUE, new String[] { "NEEQ" }, (byte) 0, 20038,
				-1));
		groupItems.add(new GroupItem(GroupType.LIST, R.string.hs_cje_list, CJE_LIST, "成交额榜", Integer.MIN_VALUE, new String[] { "NEEQ" }, (byte) 1, 8504,
				-1));
	}

	@Override
	protected void initData() {
		// The first round of requests goes out at once, before the timer task exists.
		requestData();
		sortTimerTask = new SortTimerTask();
	}

	@Override
	protected void requestData() {
		// Each call asks for 10 rows from offset 0, which matches the ten rows setListData
		// requires. The first two calls differ only in the sixth argument, 1 versus 0. The last
		// call sorts by field 8504.
		QuoteNetwork.loadSortByTypeCode(gzTypeCodes, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1, hsQuoteHandler, ZF_LIST, sm);
		QuoteNetwork.loadSortByTypeCode(gzTypeCodes, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 0, hsQuoteHandler, DF_LIST, sm);
		QuoteNetwork.loadSortByTypeCode(gzTypeCodes, 8504, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1, hsQuoteHandler, CJE_LIST, sm);
	}

	@Override
	public void onClick(View v) {
		// Handles the six block frames and the list-row frame; any other view falls through to the
		// superclass handler.
		if (v.getId() == R.id.ll_frame_0 || v.getId() == R.id.ll_frame_1 || v.getId() == R.id.ll_frame_2 || v.getId() == R.id.ll_frame_3
				|| v.getId() == R.id.ll_frame_4 || v.getId() == R.id.ll_frame_5 || v.getId() == R.id.ll_list_frame) {
			RealtimeHolder reatime = (RealtimeHolder) v.getTag(R.id.tag_quote_realtime);
			Intent intent;
			// The group type stored as a tag when the frame was filled picks the target. Block
			// frames open a sort list limited to the block's code type, sorted by field 20038 and
			// passed the block's stock total. List rows open the stock detail screen.
			if (v.getTag(R.id.tag_group_item_type).equals(GroupType.BLOCK)) {
				intent = new Intent(getContext(), QuoteSingleSortListActivity.class);
				intent.putExtra("sort_type", 1);
				intent.putExtra("sort_maket_type", new String[] { reatime.codeType });
				intent.putExtra("title", reatime.name);
				intent.putExtra("stock_code", reatime.code);
				intent.putExtra("sort_field", 20038);
				intent.putExtra("maket_total_num", reatime.totalStocks);
			} else {
				intent = new Intent(getContext(), StockDetailActivity.class);
				intent.putExtra("stock_code", reatime.code);
				intent.putExtra("code_type", reatime.codeType);
			}
			getContext().startActivity(intent);
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected void setBlockData(GroupItem item, List<StockRealtime> list) {
		// With fewer than six entries, every block slot keeps its previous values; entries past
		// the sixth are ignored.
		if (list == null || list.size() < 6) {
			return;
		}
		BlockViewHolder bvh = (BlockViewHolder) item.viewHolder;
		for (int i = 0; i < 6; i++) {
			StockRealtime realtime = list.get(i);
			bvh.blockName[i].setText(realtime.getName());
			bvh.blockUpDown[i].setText(realtime.getPriceChangePrecent());
			// ColorUtils compares the new price with the previous close, so rising and falling
			// blocks get their own colours.
			int color = ColorUtils.getColor(realtime.getNewPrice(), realtime.getPreClosePrice());
			bvh.blockUpDown[i].setTextColor(color);
			// With no leading stock, that slot's leader text is cleared.
			if (realtime.getRiseLeadingStock() != null) {
				bvh.leadName[i].setText(realtime.getRiseLeadingStock().getName());
				bvh.leadUpDown[i].setText(FormatUtils.formatPrice(realtime.getRiseLeadingStock().getCodeType(), realtime.getRiseLeadingStock().getNewPrice()));
				bvh.leadUpDownPrecent[i].setText(realtime.getRiseLeadingStock().getPriceChangePrecent());
				color = ColorUtils.getColor(realtime.getRiseLeadingStock().getNewPrice(), realtime.getRiseLeadingStock().getPreClosePrice());
				bvh.leadUpDown[i].setTextColor(color);
				bvh.leadUpDownPrecent[i].setTextColor(color);
			} else {
				bvh.leadName[i].setText("");
				bvh.leadUpDown[i].setText("");
				bvh.leadUpDownPrecent[i].setText("");
			}
			// One holder is created per frame and then reused. Each refresh overwrites its fields,
			// so a tap reads the row most recently bound to that frame.
			RealtimeHolder holder;
			if (bvh.frame[i].getTag(R.id.tag_quote_realtime) == null) {
				holder = new RealtimeHolder();
				bvh.frame[i].setTag(R.id.tag_quote_realtime, holder);
			} else {
				holder = (RealtimeHolder) bvh.frame[i].getTag(R.id.tag_quote_realtime);
			}
			holder.code = realtime.getCode();
			holder.codeType = realtime.getCodeType();
			holder.name = realtime.getName();
			holder.totalStocks = realtime.getTotalStocks();
			bvh.frame[i].setTag(R.id.tag_group_item_type, GroupType.BLOCK);
			bvh.frame[i].setOnClickListener(this);
		}
	}

	@Override
	protected void setListData(GroupItem item, List<StockRealtime> list) {
		// The ten rows need a full list: a response of, say, nine rows changes nothing, and rows
		// beyond ten are dropped.
		if (list == null || list.size() < 10) {
			return;
		}
		ListViewHolder lh = (ListViewHolder) item.viewHolder;
		for (int i = 0; i < 10; i++) {
			StockRealtime realtime = list.get(i);
			lh.stockName[i].setText(realtime.getName());
			lh.stockCode[i].setText(realtime.getCode());
			lh.stockPrice[i].setText(FormatUtils.formatPrice(realtime.getCodeType(), realtime.getNewPrice()));
			int color = ColorUtils.getColor(realtime.getNewPrice(), realtime.getPreClosePrice());
			lh.stockPrice[i].setTextColor(color);
			// The turnover-value group shows total money through formatBigNumber in the default
			// text colour. The other groups show the change percent, coloured like the price.
			if (item.titleId == R.string.hs_cje_list) {
				lh.stockUpDownPrecent[i].setText(FormatUtils.formatBigNumber(realtime.getTotalMoney()));
				lh.stockUpDownPrecent[i].setTextColor(getResources().getColor(R.color.hs_quote_default_text));
			} else {
				lh.stockUpDownPrecent[i].setText(realtime.getPriceChangePrecent());
				lh.stockUpDownPrecent[i].setTextColor(color);
			}

			RealtimeHolder holder;
			if (lh.frame[i].getTag(R.id.tag_quote_realtime) == null) {
				holder = new RealtimeHolder();
				lh.frame[i].setTag(R.id.tag_quote_realtime, holder);
			} else {
				holder = (RealtimeHolder) lh.frame[i].getTag(R.id.tag_quote_realtime);
			}
			holder.code = realtime.getCode();
			holder.codeType = realtime.getCodeType();
			holder.name = realtime.getName();
			lh.frame[i].setTag(R.id.tag_quote_realtime, holder);
			lh.frame[i].setTag(R.id.tag_group_item_type, GroupType.LIST);
			lh.frame[i].setOnClickListener(this);
		}
	}

	private class RealtimeHolder {
		String codeType;
		String code;
		String name;
		int totalStocks;
	}

	/**
	 * Timer job whose every tick reissues all three sorted requests; setPeriodTime receives 5000
	 * at construction.
	 */
	private class SortTimerTask extends TimerTask {

		SortTimerTask() {
			setPeriodTime(5000);
		}

		@Override
		public void run() {
			requestData();
		}
	}

	/**
	 * 注册定时刷新任务
	 */
	public void registerTimerTask() {
		ScheduledFactory.regiest(sortTimerTask);
	}

	/**
	 * 注销定时刷新任务
	 */
	public void unRegisterTimerTask() {
		ScheduledFactory.unRegiest(sortTimerTask);

	}

}
