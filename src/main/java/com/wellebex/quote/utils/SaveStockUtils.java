/*
 * Keeps stock-search state in HSSharedPreferencesUtils as '|'-separated strings: a self-stock
 * search history, a hot-search click history and a keyword history. It also builds a comma-joined
 * code list from MystockUtils.getMystock. Stock records are stored as 'name,code,codeType', newest
 * first. The self-stock history grows without limit and ignores repeats, while the hot-search and
 * keyword histories move a repeated entry to the front and keep at most three entries. Readers
 * parse each record from its end, taking the last two fields as code and code type and rejoining
 * the rest as the name.
 */
package com.wellebex.quote.utils;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.quote.model.Stock;
import com.wellebex.quote.mystock.MystockUtils;
import com.wellebex.utils.HSSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaveStockUtils {
	/** 热门股票点击历史记录 */
	private final static String HOT_SEARCH_HISTORY = "hot_search_history_key";
	/** 关键字搜索历史记录 */
	public static final String KEYWORD_HISTORY_KEY = "keyword_history_key";
	/** 自选股搜索历史记录 */
	private final static String SEARCH_HISTORY = "selfstock_search_history_key";

	/*** 获取自选股的的代码拼装成特定格式--无　*/
	public static String getSelfStockCode(Context context){
		// Joins the stock codes with commas: stocks 600000 and 000001 give "600000,000001", and an
		// empty list gives an empty string.
		String strSb = "";
		List<Stock> stocks = MystockUtils.getMystock(context);
		StringBuilder sb = new StringBuilder();
		if(stocks != null && stocks.size()>0) {
			for (Stock stock : stocks) {
				sb.append(stock.getStockCode()+",");
			}
			if (sb.length() > 0) {
				strSb = sb.deleteCharAt(sb.length() - 1).toString();
			}
		}
		return strSb;
	}


	/*****************
	 * 自选股历史记录保存---无
	 *
	 * 数据格式：股票名称，代码，交易所类型　|
	 *
	 */
	public static void saveSelfStockSearchHistory(Context context,  String stockName, String stockCode, String mCodeType) {
		// A record is added only when it has a code and a code type and that pair is not already
		// stored; stockName may be empty and is not checked.
		String strs = (String) HSSharedPreferencesUtils.getParam(SEARCH_HISTORY,"");
		if (!TextUtils.isEmpty(stockCode)  && !TextUtils.isEmpty(mCodeType)
				&& !isSaveSelfSearchHistory(context, stockCode, mCodeType)) {
			StringBuffer sb = new StringBuffer();
			sb.append(stockName + ",").append(stockCode + ",")
			.append(mCodeType + "|");
			if (!TextUtils.isEmpty(strs)) {
				sb.append(strs);
			}
			HSSharedPreferencesUtils.setParam(SEARCH_HISTORY, sb.toString());
		}
	}

	/*** 判断该股票是否在本地数据中--无 */
	public static boolean isSaveSelfSearchHistory(Context context, String stockCode,
            String codeType) {
		// Matches on both code and code type, so the same code under another type counts as a new
		// entry.
		if (!TextUtils.isEmpty(stockCode) && !TextUtils.isEmpty(codeType)) {
			List<Stock> stocks = getSaveSelfStcokHistory(context);
			if (stocks != null && stocks.size() > 0) {
				for (int i = 0; i < stocks.size(); i++) {
					if (!TextUtils.isEmpty(stockCode) && !TextUtils.isEmpty(codeType)
							&& stocks.get(i).getStockCode().equals(stockCode)
							&& stocks.get(i).getCodeType().equals(codeType)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	/*** 获取自选股的历史记录的本地数据--无 */
	public static List<Stock> getSaveSelfStcokHistory(Context context) {
		String strs = (String) HSSharedPreferencesUtils.getParam(SEARCH_HISTORY,"");
		List<Stock> stockList = new ArrayList<Stock>();
		if (!TextUtils.isEmpty(strs)) {
			String[] datas = strs.split("\\|");
			for (int i = 0; i < datas.length; i++) {
				Stock stock = new Stock();
				if (!TextUtils.isEmpty(datas[i])) {
					String[] stockStrs = datas[i].split(",");
					// Taking the name as every field before the last two keeps commas inside
					// names: "A,B,600000,1" gives name "A,B", code 600000 and type 1.
					stock.setStockName(TextUtils.join(",", Arrays.copyOfRange(stockStrs, 0, stockStrs.length - 2)));
					stock.setStockCode(stockStrs[stockStrs.length - 2]);
					stock.setCodeType(stockStrs[stockStrs.length - 1]);
					stockList.add(stock);
				}
			}
		}
		return stockList;
	}

	/*****************
	 * 删除自选股的历史记录表里面的数据--无
	 *
	 * @param context
	 */
	public static void deleteSelfStockHistory(Context context) {
		HSSharedPreferencesUtils.setParam(SEARCH_HISTORY, "");
	}

	/*****************
	 * 保存point 历史记录的保存 的本地数据--无 点击Item的历史记录的保存 最多３条
	 *
	 * @param context
	 * @param stock
	 */
	public static void saveHotSearchHistory(Context context, Stock stock) {
		if (stock != null && !TextUtils.isEmpty(stock.getStockCode())
				&& !TextUtils.isEmpty(stock.getCodeType())) {
			// doDealWith builds the whole new string, which replaces the stored value rather than
			// being appended to it.
			HSSharedPreferencesUtils.setParam(HOT_SEARCH_HISTORY, doDealWith(context, stock).toString());
		}
	}

	/**
	 * Parses the hot-search history the same way as the self-stock history, newest first.
	 */
	public static List<Stock> getSaveHotSearchHistory(Context context) {
		String strs = (String) HSSharedPreferencesUtils.getParam(HOT_SEARCH_HISTORY,"");
		List<Stock> stockList = new ArrayList<Stock>();
		if (!TextUtils.isEmpty(strs)) {
			String[] datas = strs.split("\\|");
			for (int i = 0; i < datas.length; i++) {
				Stock stock = new Stock();
				if (!TextUtils.isEmpty(datas[i])) {
					String[] stockStrs = datas[i].split(",");
					stock.setStockName(TextUtils.join(",", Arrays.copyOfRange(stockStrs, 0, stockStrs.length - 2)));
					stock.setStockCode(stockStrs[stockStrs.length - 2]);
					stock.setCodeType(stockStrs[stockStrs.length - 1]);
					stockList.add(stock);
				}
			}
		}
		return stockList;
	}

	/*****************
	 * 删除热门股票的历史记录表里面的数据
	 *
	 * @param context
	 */
	public static void deleteHotSearchHistory(Context context) {
		HSSharedPreferencesUtils.setParam(HOT_SEARCH_HISTORY, "");

	}
	/*****************
	 * 热门股票的历史记录的保存--无
	 *
	 * 数据格式：股票名称，代码，交易所类型　|
	 */
	private static String doDealWith(Context context, Stock stock) {
		String strs = "";

		// An older entry equal to stock, as Stock.equals decides, is removed so that a repeated
		// click moves to the front rather than appearing twice.
		List<Stock> stocks = getSaveHotSearchHistory(context);
		if (stocks != null && stocks.size() > 0 && stock != null
				&& stocks.contains(stock)) {
			stocks.remove(stock);
		}
		int stockLeaght = 0;
		// At most two older entries follow the new one, which caps the history at three: stored
		// A|B|C plus a click on D gives D|A|B.
		if (stocks.size() > 2) {
			stockLeaght = 2;
		} else {
			stockLeaght = stocks.size();
		}
		StringBuffer sb = new StringBuffer();

		sb.append(stock.getStockName() + ",").append(stock.getStockCode() + ",")
		.append(stock.getCodeType() + "|");

		for (int i = 0; i < stockLeaght; i++) {
			sb.append(stocks.get(i).getStockName() + ",")
			.append(stocks.get(i).getStockCode() + ",").append(stocks.get(i).getCodeType()+ "|");
		}

		// Drops the final '|'; the buffer always holds the new record, so it is never empty here.
		if (sb.length() > 0) {
			strs = sb.deleteCharAt(sb.length() - 1).toString();
		}
		return strs;
	}



	/**
	 * Works like the hot-search history: a repeated keyword is removed, the keyword goes first and
	 * two older ones are kept, so stored x|y|z plus y gives y|x|z.
	 */
	public static void saveKeyWordSearchHistory(Context context, String keyword) {
		if(!TextUtils.isEmpty(keyword)){
			List<String> strLists = getKeyWordLists();
			if(strLists!=null && strLists.size()>0){
				if(strLists.contains(keyword)){
					strLists.remove(keyword);
				}
			}
			int strLeaght = 0;
			if(strLists.size() > 2){
				strLeaght = 2;
			}else{
				strLeaght = strLists.size();
			}
			StringBuffer sb = new StringBuffer();
			sb.append(keyword+"|");
			for(int i=0;i<strLeaght;i++){
				sb.append(strLists.get(i)+"|");
			}
			String strs = "";
			if(sb.length() > 0){
				strs = sb.deleteCharAt(sb.length()-1).toString();
			}
			HSSharedPreferencesUtils.setParam(KEYWORD_HISTORY_KEY, strs.toString());
		}
	}

	public static void deleteKeyWordHistory() {
		HSSharedPreferencesUtils.setParam(KEYWORD_HISTORY_KEY, "");
	}

	public static List<String> getKeyWordLists() {
		// Blank segments are skipped, so the returned list holds only non-empty keywords, newest
		// first.
		String recStr = (String) HSSharedPreferencesUtils.getParam(KEYWORD_HISTORY_KEY,"");
		List<String> strLists = new ArrayList<String>();
		if (!TextUtils.isEmpty(recStr)) {
			String[] strs = recStr.split("\\|");
			for(int i=0;i<strs.length;i++){
				if(!TextUtils.isEmpty(strs[i])){
					strLists.add(strs[i]);
				}
			}
		}
		return strLists;
	}
}
