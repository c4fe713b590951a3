package com.wellebex.network.Retrofit;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NetServer{
	/***
	 * 对于retrofit 中不需要在body中添加json 的接口，直接用@Query或者@QueryMap 添加参数即可
	 * 对于retrofit 中需要在body中添加json 的接口，需使用okhttp 先封装一个带json body的request对象，传入才行
	 * @param url
	 * @param params
	 * @return
	 */
	@GET
	Observable<String> getRequest(@Url String url,@QueryMap Map<String,Object> params);
	/***
	 * 对于retrofit 中不需要在body中添加json 的接口，直接用@Query或者@QueryMap 添加参数即可
	 * 对于retrofit 中需要在body中添加json 的接口，需使用okhttp 先封装一个带json body的request对象，传入才行
	 * @param url
	 * @param params
	 * @return
	 */
	@FormUrlEncoded
	@POST
	Observable<String> postRequest(@Url String url, @FieldMap Map<String,Object> params);

	/***
	 * Streaming 注解用来下载大数据文件
	 * @param url
	 * @return
	 */
	@Streaming
	@GET
	Observable<ResponseBody> downloadPicFromNet(@Url String url);

	/***
	 * 搜索基金
	 * @param body
	 * @return
	 */
	@Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
	@POST("/search?")
	Observable<String> getSearchFundResult(@Body RequestBody body);


	/**
	 * Same JSON headers as search; the body must already be serialized JSON inside a RequestBody.
	 */
	@Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
	@POST("/fund/fetch?")
	Observable<String> requestSelfFundData(@Body RequestBody body);


	/**
	 * Sends no JSON headers, so the RequestBody's own media type sets the content type.
	 */
	@POST("appApi/index.php?mod=member&act=avatar&token=")
	Observable<String> uploadAvatar(@Body RequestBody body);


	/**
	 * The path has no leading slash, so it resolves under the base URL's path, while "/search?"
	 * and "/fund/fetch?" start at the host root.
	 */
	@Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
	@POST("optional/stock/sync")
	Observable<String> ReqSelfStockUpload(@Body RequestBody body);
}
