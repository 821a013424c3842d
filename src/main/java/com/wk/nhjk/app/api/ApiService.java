/*
 * Retrofit interface declaring the app's HTTP endpoints. Every method takes its path as a @Url
 * argument, usually an ApiUrl constant, so it is resolved against the base URL given when
 * ApiServerRequest builds the service. Most endpoints POST form-encoded bodies that combine a
 * @FieldMap of device info with named fields. Observable methods wrap the payload in BaseResponse
 * for the Rx pipeline, the Call methods are run synchronously on worker threads, and the
 * @Streaming GET returns the raw body for downloads.
 */
package com.wk.nhjk.app.api;

import com.wk.nhjk.app.api.response.APPResponse;
import com.wk.nhjk.app.api.response.AgreementResponse;
import com.wk.nhjk.app.api.response.InitConfigResponse;
import com.wk.nhjk.app.api.response.NoticeResponse;
import com.wk.nhjk.app.api.response.ResourceResponse;
import com.wk.nhjk.app.api.response.UpdateResponse;
import com.wk.nhjk.app.api.response.WeatherResponse;
import com.wk.nhjk.app.network.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 初始化
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<InitConfigResponse>> initApp(
            @Url String url,
            @FieldMap Map<String, String> map,
            @Field("versionCode") int versionCode,
            @Field("appModifyVersionCode") long appModifyVersionCode
    );

    /**
     * 时长上报
     */
    @FormUrlEncoded
    @POST
    Call<BaseResponse<Void>> addDurationLog(
            @Url String url,
            @FieldMap Map<String, String> map,
            @Field("event") String interval);

    /**
     * 事件上报
     */
    @FormUrlEncoded
    @POST
    Call<BaseResponse<Void>> event(
            @Url String url,
            @FieldMap Map<String, String> map,
            @Field("event") String eventType);

    /**
     * Same request as event, but returned as an Observable so it can go through NetworkApi's
     * scheduler transformer instead of a blocking execute.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<Void>> event2(
            @Url String url,
            @FieldMap Map<String, String> map,
            @Field("event") String eventType);

    /**
     * 查询应用列表
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<APPResponse>> queryList(
            @Url String url,
            @FieldMap Map<String, String> map,
            @Field("versionCode") int versionCode
    );

    /**
     * 查询公告
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<NoticeResponse>> queryNotice(
            @Url String url,
            @FieldMap Map<String, String> map
    );

    /**
     * 查询天气
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<WeatherResponse>> queryWeather(
            @Url String url,
            @FieldMap Map<String, String> map,
            @Field("city") String city,
            @Field("county") String county
    );

    /**
     * 查询资源
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<List<ResourceResponse>>> queryResource(
            @Url String url,
            @FieldMap Map<String, String> map,
            @Field("type") int type
    );

    /**
     * 查询协议
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<AgreementResponse>> queryAgreement(
            @Url String url,
            @FieldMap Map<String, String> map,
            @Field("channelCode") String channelCode
    );

    /**
     * 查询新版本信息
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<UpdateResponse>> queryNewVersion(
            @Url String url,
            @FieldMap Map<String, String> map,
            @Field("versionCode") String versionCode
    );

    /**
     * 下载APK
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);

    /**
     * 下载数据上报
     */
    @FormUrlEncoded
    @POST
    Call<BaseResponse<Void>> downloadReport(
            @Url String url,
            @FieldMap Map<String, String> map,
            @Field("versionCode") int versionCode,
            @Field("type") int type
    );


}
