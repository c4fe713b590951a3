/*
 * Bridges the page's script to native actions: the page calls jumpViewActionForH5 with a JSON
 * string whose "type" picks the action. The actions open login, open another detail page or the
 * home detail page, share the current page, post a stock-jump event, or open a topic page. Opening
 * pages and sharing both go through the most recent DetailsActivity from getInstance. Login sets
 * that class's static reload flag so the page reopens after the user logs in. Any parse or
 * missing-key error is caught and printed, and the action is dropped.
 */
package com.wellebex.webview;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.wellebex.config.Config;
import com.wellebex.winner.um.ShareTools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZzbWebViewJavaScript {

	private Context context;
	private ZzbWebview mWebView;
	/**
	 * Login uid captured once at construction; it stays empty if the user wasn't logged in then.
	 */
	String clientId = "";
	public ZzbWebViewJavaScript(Context context,
			ZzbWebview webView) {
		this.context = context;
		this.mWebView = webView;
		if (Config.isLogined) {
			clientId = Config.getLoginUid();
		}
	}

	@JavascriptInterface
	public void jumpViewActionForH5(String jsonStr) {
		String shareTitle = "";
		String brief = "";
		// A null or empty string does nothing.
		if (!TextUtils.isEmpty(jsonStr)) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(jsonStr);
				// getString throws when a key is missing, so JSON without "type" ends in the catch
				// block with no action taken.
				String type = jsonObject.getString("type");
				
				if (jsonObject != null && jsonObject.has("title")) {
					shareTitle = jsonObject.getString("title");
				}
				if (jsonObject != null && jsonObject.has("brief")) {
					brief = jsonObject.getString("brief");
				}
				// The optional id is passed to ShareTools before the switch, whatever the type.
				if(jsonObject != null && jsonObject.has("id")){
					ShareTools.setNewsId(jsonObject.getString("id"));
				}
				switch (type) {

				case "1": // 跳转app登陆页面
					// The flag is set before login opens, so DetailsActivity.onResume reloads the
					// page once login has succeeded.
					DetailsActivity.isReLoadWebview = true;
					togoLogin();
					break;
				case "2": { // 跳转app内部H5详情
					// For this type the "id" value is used as the link of a "zx" page, which
					// appends the font size and the client id.
					final String idUrl = jsonObject.getString("id");

					// Script-interface calls don't arrive on the main thread, so the start is
					// posted to the UI thread of the current detail page.
					DetailsActivity.getInstance().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Intent mintent = new Intent(context,
									DetailsActivity.class);
							mintent.putExtra(DetailsActivity.FLAG, "zx");
							mintent.putExtra(DetailsActivity.JUMPLINK, idUrl);
							mintent.putExtra(DetailsActivity.ISSHOWCENTERIV,
									true);
							context.startActivity(mintent);
						}
					});

					break;
				}
				case "3": {// 跳转App外部H5或者app内部其他页面

					final String jumpUrl = jsonObject.getString("jumpUrl");
					if (!TextUtils.isEmpty(jumpUrl)) {

						DetailsActivity.getInstance().runOnUiThread(
								new Runnable() {

									@Override
									public void run() {
										Intent mintent = new Intent();
										ComponentName cn = new ComponentName(
												context.getPackageName(),
												"com.wellebex.info.home.HomeDetailsActivity");
										mintent.setComponent(cn);
										mintent.putExtra(DetailsActivity.FLAG,
												"ad");
										mintent.putExtra(
												DetailsActivity.JUMPLINK,
												jumpUrl);
										// A case-insensitive check: a link containing topicid=
										// opens with a fixed topic title and the topicId extra,
										// and other links show the center image and share icon.
										if (jumpUrl.toLowerCase().indexOf(
												"topicid=") != -1) {
											mintent.putExtra("topicId", true);
											mintent.putExtra(
													DetailsActivity.TITLE,
													"专题");
										} else {
											mintent.putExtra(
													DetailsActivity.ISSHOWCENTERIV,
													true);
										}

										context.startActivity(mintent);
									}
								});
					}
					break;
				}
					

				case "4": //微信分享
					// Types 4 to 7 differ only in the SHARE_MEDIA target. Each shares the current
					// page's flagged share URL with the title and brief from the JSON, which
					// default to empty.
					ShareTools.share(DetailsActivity.getInstance().getShareUrl(),
							shareTitle, brief, SHARE_MEDIA.WEIXIN, null,
							DetailsActivity.getInstance());
					break;
				case "5": //微信朋友圈分享
					ShareTools.share(DetailsActivity.getInstance().getShareUrl(),
							shareTitle, brief, SHARE_MEDIA.WEIXIN_CIRCLE, null,
							DetailsActivity.getInstance());
					break;
				case "6": 	//新浪微博分享
					ShareTools.share(DetailsActivity.getInstance().getShareUrl(),
							shareTitle, brief, SHARE_MEDIA.SINA, null,
							DetailsActivity.getInstance());
					break;
				case "7": {     //QQ分享
					ShareTools.share(DetailsActivity.getInstance().getShareUrl(),
							shareTitle, brief, SHARE_MEDIA.QQ, null,
							DetailsActivity.getInstance());
				}
					break;
				case "8":
					{
						// All three keys must exist, or getString throws and nothing is posted.
						// secType may be empty, but the code and market must not be.
						String secType = jsonObject.getString("secType");
						String stock_code = jsonObject.getString("stock_code");
						String market = jsonObject.getString("market");
						if (!TextUtils.isEmpty(stock_code)  && !TextUtils.isEmpty(market)) {
							EventBus.getDefault().post(new JumpStockDetailMessage(stock_code, market, secType));
						}
					}
					break;
				case "9": {        //跳转专题页面
					String topicId = jsonObject.getString("topicId");
                    // The page is opened under "special_details", which getLoadUrl loads and
                    // shares unchanged.
                    String url = "http://app.example/zzb-h5/topic.html?topicId=" + topicId;
					Intent mintent = new Intent(context, DetailsActivity.class);
					mintent.putExtra(DetailsActivity.FLAG, "special_details");
					mintent.putExtra(DetailsActivity.JUMPLINK, url);
					context.startActivity(mintent);
					break;
				}
					
				default:
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	// 未登录跳转到登陆页面
	private void togoLogin() {
		// Does nothing when already logged in or when there is no context; otherwise it opens the
		// login screen by class name.
		if (!Config.isLogined) {
			if (context != null) {
				Intent intent = new Intent();
				ComponentName cnword = new ComponentName(
						context.getPackageName(),
						"com.wellebex.login.LoginActivity");
				intent.setComponent(cnword);
				context.startActivity(intent);
			}
		}

	}
}
