/*
 * Network helpers. Connectivity and Wi-Fi checks go through ConnectivityManager, and another
 * helper opens the wireless settings screen. setPaFixParam fills the caller's map in place for a
 * signed login request: it adds fixed fields, wraps them as AES-encrypted bizContent, and then
 * adds an RSA signature of the whole map as sign.
 */
package com.wellebex.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.HsConfiguration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class NetUtils {

	/**
	 * 判断网络情况
	 * @param context
	 * @return false:表示没有网络;true:表示有网络
	 */
	public static boolean isConnected(Context context)
	{
		if (context == null) {
			HSLogUtils.d( "传进来的context实例为空！");
		}
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null)
		{
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// True only when an active network reports both isConnected and the CONNECTED state.
			// It is false with no active network or a null ConnectivityManager.
			if (info != null && info.isConnected())
			{
				if (info.getState() == NetworkInfo.State.CONNECTED)
				{
					return true;
				}
			}

		}
		return false;
	}

	public static boolean isWifi( Context context ){
		boolean isWifi=false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if( cm!=null ){
			NetworkInfo info = cm.getActiveNetworkInfo();
			// Only the active network's type counts: false when there is none or when it is not
			// TYPE_WIFI.
			isWifi = (info != null && info.getType()== ConnectivityManager.TYPE_WIFI);
		}

		return isWifi;
	}

	public static void	 openSetting( Activity mActivity){
		Intent intent = new Intent("/");

		// Targets the Settings app's WirelessSettings activity as an explicit component. The "/"
		// action above is replaced by VIEW, and request code 0 returns to the Activity's
		// onActivityResult.
		ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
		intent.setComponent(cm);
		intent.setAction("android.intent.action.VIEW");
		mActivity.startActivityForResult(intent, 0);
	}

	public static void setPaFixParam(HashMap<String, String> param){
		String instId = "YOUR_INST_ID";
		param.put("tntInstId" , 	instId);
		param.put("channelCode" , 	instId); 	//渠道号
		param.put("channelType" , 	"01");  	//渠道类型
		long timeMillis = System.currentTimeMillis();
		Date date = new Date(timeMillis);
		// sendTime and timestamp both take this single value, in local time as yyyyMMddHHmmss, so
		// they always match.
		SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
		String nowTime = sd.format(date);
		param.put("sendTime" , 	nowTime); 	//请求发送时间 - 格式yyyyMMddHHmmss
		param.put("versionNo" , 	"1.0.0");  	//版本号
		param.put("userType" , 		"01");  	//用户类型
		param.put("forceLogin" , 	"true");  	//是否强登
		param.put("loginMethod" , 	"01");  	//登录方式

		// This JSON holds the caller's entries plus the fields put so far, and it becomes
		// requestData inside the encrypted bizContent.
		String VerifyNumJson = JSON.toJSONString(param);
		HashMap<String, String> VerifyNumMap2 = new HashMap<String, String>();
		VerifyNumMap2.put("operationType", 	"eigpay.sp.cInfo.login.login"); 		//合作方交易码
		VerifyNumMap2.put("requestData", 	     VerifyNumJson); 		//业务请求入参
		VerifyNumMap2.put("merchId", 			instId); 		//平台商户号
		VerifyNumMap2.put("instId", 			instId); 		//清算柜台号
		String json = JSON.toJSONString(VerifyNumMap2);
		// If encryption throws, bizContent stays empty and the request is still assembled and
		// signed.
		String bizContent = "";
		try {
			bizContent = CommonTools.encrypt(json, HsConfiguration.getInstance().getConfig("cfw_aes_key"));
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		param.put("appid", 			instId);		//合作方商户号,与merchId 一致
		param.put("signType", 		"SHA1WithRSA");  	//加签算法
		param.put("version", 			"1.0");  	    //接口版本号
		param.put("timestamp", 		nowTime);  	    //请求时间，格式yyyyMMddHHmmss
		param.put("bizContent", 	bizContent);  	//AES加密后的业务请求参数
		param.put("encryptType", 	"AES");  	    //参数加密类型
		param.put("method", 			"eigpay.sp.cInfo.login.login");  	   //接口名称，与operationType 一致
		param.put("aesVer", 			"1.0");  	    //AES密钥版本号
		param.put("rsaVer", 			"1.0");  	    //加签密钥版本号

		String signValue = "";
		try {
			// The signature covers every entry put before it, bizContent included, serialized by
			// CommonTools.coverMapToString as UTF-8 bytes. sign is added afterwards, so it is not
			// part of what it signs, and it stays empty if signing fails.
			signValue = CommonTools.sign(
					CommonTools.coverMapToString(param).getBytes("UTF-8"),
					HsConfiguration.getInstance().getConfig("cfw_private_key"), "SHA1WithRSA");

		} catch (Exception e1) {
			e1.printStackTrace();
		}



		param.put("sign", 				signValue); 	//签名
	}
}
