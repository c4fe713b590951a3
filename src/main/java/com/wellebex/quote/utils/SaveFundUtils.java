/*
 * Keeps two lists of funds in QuoteSharedPreferencesUtil: the self-selected funds under
 * FUND_STOCK_KEY and a search history under FUND_STOCK_HISTORY_KEY. Each list is one string of
 * records in the form 'name,strbakcode,strscode|'. Save methods read the stored string, skip the
 * fund when its strbakcode is empty or already present, and put the new record in front, so the
 * newest entry comes first. Readers split the string back into FundSearchBean objects, and the
 * membership checks and getStrSaveSelfFund work on those parsed lists. Funds are matched only by
 * strbakcode; name and strscode play no part in matching.
 */
package com.wellebex.quote.utils;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.quote.model.FundSearchBean;

import java.util.ArrayList;
import java.util.List;

public class SaveFundUtils {
	/** 自选基金*/
	public static final String FUND_STOCK_KEY = "fund_stock_search_key";
	/** 基金历史记录*/
	public static final String FUND_STOCK_HISTORY_KEY = "fund_stock_history_key";
	

	/** 获取自选基金的的代码拼装成特定格式---无*/
	public static String getStrSaveSelfFund(Context context){
		// Joins each saved fund's strbakcode with commas in stored order, so funds coded 001 and
		// 002 give "001,002". The comma left after the last code is removed, and with no saved
		// funds the result is an empty string.
		String strSb = "";
		List<FundSearchBean> fundSearchBeans = getSaveFundStock(context);
		StringBuilder sb = new StringBuilder();
		if(fundSearchBeans != null && fundSearchBeans.size()>0) {
			for (FundSearchBean fundSearchBean : fundSearchBeans) {
				sb.append(fundSearchBean.getStrbakcode()+",");
			}
			if (sb.length() > 0) {
				strSb = sb.deleteCharAt(sb.length() - 1).toString();
			}
		}
		return strSb;
	}
	/***
	 * 自选基金保存---无
	 * 
	 * 数据格式：基金名，沪基金交易用的代码，深基金交易用的代码|
	 */
	public static void saveFundStock(Context context,FundSearchBean fundSearchBean){
		// The old string is read here, before the duplicate check reads it again. The new record
		// goes in front of the old text: stored "B,2,x|" plus fund A with code 1 and strscode y
		// becomes "A,1,y|B,2,x|".
		String strs = (String) QuoteSharedPreferencesUtil.get(context, FUND_STOCK_KEY, "");
		if(!TextUtils.isEmpty(fundSearchBean.getStrbakcode()) && !isSaveFundStock(context,fundSearchBean))
		{
			StringBuffer sb = new StringBuffer();
			sb.append(fundSearchBean.getName() + ",").append(fundSearchBean.getStrbakcode() + ",").
				append(fundSearchBean.getStrscode() + "|");
			if (!TextUtils.isEmpty(strs)) {
				sb.append(strs);
			}
		   QuoteSharedPreferencesUtil.put(context, FUND_STOCK_KEY, sb.toString());
		}
	}
	/*** 判断该基金是否在本地数据中---无*/
	public static boolean isSaveFundStock(Context context,FundSearchBean fund){
		// A fund with no strbakcode counts as not saved; otherwise it matches the first stored
		// record whose strbakcode is equal.
		if(TextUtils.isEmpty(fund.getStrbakcode())) {
			return false;
		}
		List<FundSearchBean> funds = getSaveFundStock(context);
		if(funds!=null && funds.size() > 0) {
			for (int i = 0; i < funds.size(); i++) {
				if (!TextUtils.isEmpty(fund.getStrbakcode()) &&
						funds.get(i).getStrbakcode().equals(fund.getStrbakcode())) {
					return true;
				}
			}
		}
		return false;
	}
	/*** 获取自选基金的本地数据---无*/
	public static List<FundSearchBean> getSaveFundStock(Context context){
		String strs = (String) QuoteSharedPreferencesUtil.get(context, FUND_STOCK_KEY, "");
		List<FundSearchBean> funds = new ArrayList<FundSearchBean>();
		if(!TextUtils.isEmpty(strs)){
			// Empty segments, such as those from a doubled '|', are skipped below; String.split
			// already drops the empty piece after the final '|'.
			String [] datas = strs.split("\\|");
			for(int i=0;i<datas.length;i++){
				FundSearchBean fund = new FundSearchBean();
				if(!TextUtils.isEmpty(datas[i])) {
					// Each record has three fields. The limit -1 keeps trailing empties, so an
					// empty strscode still gives three fields.
					String [] stockStrs = datas[i].split(",", -1);
					fund.setName(stockStrs[0]);
					fund.setStrbakcode(stockStrs[1]);
					fund.setStrscode(stockStrs[2]);
					funds.add(fund);
				}
			}
		}
		return funds;
	}
	/***
	 * 删除该基金in自选--无
	 */
	public static void deletedFundStock(Context context,FundSearchBean fund){
		String strs = (String) QuoteSharedPreferencesUtil.get(context, FUND_STOCK_KEY, "");
		// Does nothing when the fund has no strbakcode or nothing is stored.
		if(!TextUtils.isEmpty(fund.getStrbakcode()) && !TextUtils.isEmpty(strs)) {
			String [] datas = strs.split("\\|");
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<datas.length;i++) {
				// Keeps each record whose second field differs from the fund's strbakcode and
				// restores its '|' separator; removing the only record stores an empty string.
				if(!TextUtils.isEmpty(datas[i]) && !datas[i].split(",")[1].equals(fund.getStrbakcode()))
				{
					sb.append(datas[i]+"|");
				}
			}
			QuoteSharedPreferencesUtil.put(context, FUND_STOCK_KEY, sb.toString());
		}
	}
	
	///////////////////////////////////////基金历史记录-无/////////////////////////////////////////////////
	/***
	 * 自选基金历史纪录保存--无
	 * 
	 * 数据格式：基金名，沪基金交易用的代码，深基金交易用的代码|
	 */
	public static void saveFundStockHistroy(Context context,FundSearchBean fundSearchBean){
		// Uses the same scheme as saveFundStock but on the history key, so a fund can be in both
		// lists independently.
		String strs = (String) QuoteSharedPreferencesUtil.get(context, FUND_STOCK_HISTORY_KEY, "");
		if(!TextUtils.isEmpty(fundSearchBean.getStrbakcode()) && !isSaveFundStockHistroy(context,fundSearchBean))
		{
			StringBuffer sb = new StringBuffer();
			sb.append(fundSearchBean.getName() + ",").append(fundSearchBean.getStrbakcode() + ",").
				append(fundSearchBean.getStrscode() + "|");
			if (!TextUtils.isEmpty(strs)) {
				sb.append(strs);
			}
			 QuoteSharedPreferencesUtil.put(context, FUND_STOCK_HISTORY_KEY, sb.toString());
		}
	}
	/*** 判断该基金是否在本地数据中--无*/
	public static boolean isSaveFundStockHistroy(Context context,FundSearchBean fund){
		if(TextUtils.isEmpty(fund.getStrbakcode())) {
			return false;
		}
		// Matches against the history list only, not the self-selected funds.
		List<FundSearchBean> funds = getSaveFundStockHistroy(context);
		if(funds!=null && funds.size() > 0) {
			for (int i = 0; i < funds.size(); i++) {
				if (!TextUtils.isEmpty(fund.getStrbakcode()) &&
					funds.get(i).getStrbakcode().equals(fund.getStrbakcode())) {
					return true;
				}
			}
		}
		return false;
	}
	/*** 获取自选基金历史纪录的本地数据--无*/
	public static List<FundSearchBean> getSaveFundStockHistroy(Context context){
		String strs = (String) QuoteSharedPreferencesUtil.get(context, FUND_STOCK_HISTORY_KEY, "");
		List<FundSearchBean> funds = new ArrayList<FundSearchBean>();
		if(!TextUtils.isEmpty(strs)){
			String [] datas = strs.split("\\|");
			for(int i=0;i<datas.length;i++){
				FundSearchBean fund = new FundSearchBean();
				if(!TextUtils.isEmpty(datas[i])) {
					String [] stockStrs = datas[i].split(",", -1);
					fund.setName(stockStrs[0]);
					fund.setStrbakcode(stockStrs[1]);
					fund.setStrscode(stockStrs[2]);
					funds.add(fund);
				}
			}
		}
		return funds;
	}
	
	/*** 删除基金历史记录里面的数据--无*/
	public static void deleteFundHistory(Context context)
	{
		// Clears the whole history; the self-selected list under FUND_STOCK_KEY is left as it is.
		QuoteSharedPreferencesUtil.put(context, FUND_STOCK_HISTORY_KEY, "");
	}
}
