/*
 * Methods that page JavaScript calls through a WebView bridge. They add or remove a fund code in
 * the saved watchlist, return the saved list as a string, and start fund detail, news list or
 * article screens with URLs built from the caller's arguments. Each method does nothing for a null
 * or empty argument. The methods that take JSON log parse failures and start nothing.
 */
package com.wellebex.quote.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.wellebex.quote.activity.FundDetailActivity;
import com.wellebex.quote.activity.QuoteNewsActivity;
import com.wellebex.quote.model.FundSearchBean;
import com.wellebex.quote.utils.SaveFundUtils;
import com.wellebex.webview.DetailsActivity;

import org.json.JSONObject;

/**
 * 
 * js 和 java 交互的方法
 * 
 *
 */
public class JsFunction {
	/**
	 * Context used by the watchlist storage calls and to start activities.
	 */
	Context mContext;
	WebView mWebview;
	public JsFunction(Context mContext, WebView mWebview) {
		this.mContext = mContext;
		this.mWebview = mWebview;

	}
	/**
	 * js调用java的方法 加入自选股
	 */
	@JavascriptInterface
	public void addFundStock(String _strCode){
		if(!TextUtils.isEmpty(_strCode)){
			//加入自选股
			FundSearchBean fs=new FundSearchBean();
			// Only the code comes from the page; the name and the other code field get placeholder
			// dashes.
			fs.setName("--");
			fs.setStrbakcode(_strCode);
			fs.setStrscode("--");
			SaveFundUtils.saveFundStock(mContext,fs);
		}
	};


	/**
	 * 删除自选
	 */
	@JavascriptInterface
	public void removeFundStock(String _strCode){
		if(!TextUtils.isEmpty(_strCode)){
			//删除自选股
			FundSearchBean fs=new FundSearchBean();
			// Builds a bean of the same shape as addFundStock before asking storage to delete it.
			fs.setName("--");
			fs.setStrbakcode(_strCode);
			fs.setStrscode("--");
			SaveFundUtils.deletedFundStock(mContext,fs);
		}
	};

	/**
	 * 获得自选股字符串 为空时返回空字符串
	 */
	@JavascriptInterface
	public String getCollectFundStr(){
		//获得自选股的字符串
		String str=SaveFundUtils.getStrSaveSelfFund(mContext);
		String result="";
		// Turns a null or empty result from storage into an empty string, so JavaScript always
		// gets a string back.
		if(TextUtils.isEmpty(str)){
		}else{
			result=str;
		}
		return result;
	};
	/**
	 *  跳转到基金详情
	 * @param strcode 基金代码
	 */
	@JavascriptInterface
	public void pushToDetail(final String strcode){
		if(!TextUtils.isEmpty(strcode)){
			Intent intent = new Intent(mContext, FundDetailActivity.class);
			intent.putExtra("fundTitle", "基金详情");
			// The fund code is appended unencoded as the query value of the detail page URL.
			intent.putExtra("fundDetailUrl", "http://fund.example/link/fundDetail?secCode="+strcode);
			mContext.startActivity(intent);
		}
	};

	/**
	 * type 0: 新闻  1:公告  2:研报
	 * @param str 参数json格式数据  {"stock_code":"sz000001","type":"0"}
	  */
	@JavascriptInterface
	public void openMore(String str){
		if (!TextUtils.isEmpty(str)){

			try {
				JSONObject jsonObject = new JSONObject(str);
				// getString throws if either key is missing; the catch then logs the error and no
				// screen is started.
				String type = jsonObject.getString("type");
				String code = jsonObject.getString("stock_code");
				String title = "";
				String url = null;
				// Example: {"stock_code":"sz000001","type":"1"} gives the announcements title and
				// a list URL ending in stock_code=sz000001&type=1.
				switch (type){
					case "0":
						title = "新闻";
						url = "http://news.example/h5/news_list_more.html?stock_code="+code+"&type=0";
						break;
					case "1":
						title = "公告";
						url = "http://news.example/h5/news_list_more.html?stock_code="+code+"&type=1";
						break;
					case "2":
						title = "研报";
						url = "http://news.example/h5/news_list_more.html?stock_code="+code+"&type=2";
						break;
				}
				Intent intent = new Intent();
				intent.putExtra("url",url);
				intent.putExtra("title",title);
				intent.setClass(mContext, QuoteNewsActivity.class);
				mContext.startActivity(intent);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * 跳转到详情页面
	 * @param str 详情json
	 *  jyId这个是资讯的id 跳转页面用到了  jyTableId 资讯的表id 跳转页面用到了
	 */
	@JavascriptInterface
		public void openDetailsWeb(String str){
			if (!TextUtils.isEmpty(str)){
				try {
					JSONObject jsonObject = new JSONObject(str);
					// Both ids must be present or a JSONException skips the navigation.
					String jyTableId = jsonObject.getString("jyTableId");
					String jyId = jsonObject.getString("jyId");
					// The ids are inserted unencoded into the article URL. DetailsActivity also
					// gets a fixed flag and the center icon switched on.
					String url = "http://news.example/h5/news_detail.html?jyTableId="
                            +jyTableId+"&jyId="+jyId;
					Intent intent = new Intent(mContext, DetailsActivity.class);
					intent.putExtra(DetailsActivity.FLAG, "zx_stock");
					intent.putExtra(DetailsActivity.ISSHOWCENTERIV, true);
					intent.putExtra(DetailsActivity.JUMPLINK, url);
					mContext.startActivity(intent);

				}catch (Exception e){
					e.printStackTrace();
				}
			}
	}

}
