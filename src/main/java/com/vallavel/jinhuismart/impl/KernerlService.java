/*
 * Declares the client's HTTP endpoints as a Retrofit interface, and Retrofit generates an
 * implementation in which each method sends one POST request. Most methods post a RequestBody
 * built by the caller and return an RxJava Observable of BaseInfo. The BaseInfo is typed by the
 * expected payload, or left raw when only the wrapper matters, and nothing is sent until the
 * Observable is subscribed. Three methods differ from that pattern: uploadImg sends multipart
 * parts, getCommand sends form fields, and refreshToken returns a Call rather than an Observable.
 */
package com.vallavel.jinhuismart.impl;

import com.vallavel.jinhuismart.bean.AppVersionInfo;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.BlueDeviceInfo;
import com.vallavel.jinhuismart.bean.CarInfo;
import com.vallavel.jinhuismart.bean.CustomerInfo;
import com.vallavel.jinhuismart.bean.DeviceListInfo;
import com.vallavel.jinhuismart.bean.HomeNoticeListInfo;
import com.vallavel.jinhuismart.bean.HouseAndCustomerCountInfo;
import com.vallavel.jinhuismart.bean.HouseInfo;
import com.vallavel.jinhuismart.bean.HouseKeeperInfo;
import com.vallavel.jinhuismart.bean.ImageSubmitInfo;
import com.vallavel.jinhuismart.bean.LoginInfo;
import com.vallavel.jinhuismart.bean.MDAkskInfo;
import com.vallavel.jinhuismart.bean.MDInfo;
import com.vallavel.jinhuismart.bean.MqttInfo;
import com.vallavel.jinhuismart.bean.NoticeDeviceListInfo;
import com.vallavel.jinhuismart.bean.NoticeFamilyListInfo;
import com.vallavel.jinhuismart.bean.NoticeOtherListInfo;
import com.vallavel.jinhuismart.bean.NoticePropertyListInfo;
import com.vallavel.jinhuismart.bean.NoticeSystemListInfo;
import com.vallavel.jinhuismart.bean.RankingInfo;
import com.vallavel.jinhuismart.bean.RoomEnvironmentListInfo;
import com.vallavel.jinhuismart.bean.RoomListInfo;
import com.vallavel.jinhuismart.bean.SceneInfo;
import com.vallavel.jinhuismart.bean.ServiceInfo;
import com.vallavel.jinhuismart.bean.ServiceJinHuiInfo;
import com.vallavel.jinhuismart.bean.SipInfo;
import com.vallavel.jinhuismart.bean.UnBindHouseListInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every path starts with a slash, so Retrofit resolves it against the base URL's host and drops
 * any path segments the base URL carries. For example, a base URL ending in /api/ would lose its
 * /api segment.
 */
public interface KernerlService {

    /**
     * The payload is declared as a List, so a JSON array is expected under the BaseInfo wrapper.
     * Compare listApplicationServiceJinHui below, which expects a single object.
     */
    @POST("/basis-user/app/application/listApplicationService")
    Observable<BaseInfo<List<ServiceInfo>>> listApplicationService(@Body RequestBody body);

    /**
     * Raw BaseInfo return: no payload type is declared, so only the wrapper's own fields are
     * useful to callers.
     */
    @POST("/basis-footstone/mgmt/main/verification/send")
    Observable<BaseInfo> getCode(@Body RequestBody body);

    @POST("/basis-footstone/member/oauth/registerLogin")
    Observable<BaseInfo<LoginInfo>> login(@Body RequestBody body);

    @POST("/basis-footstone/app/memberInfo/getMemberInfo")
    Observable<BaseInfo<LoginInfo>> getUserInfo(@Body RequestBody body);

    /**
     * Posts to the same path as refreshToken below. This variant is reactive, while refreshToken
     * is a plain Call.
     */
    @POST("/basis-member/member/oauth/login")
    Observable<BaseInfo<LoginInfo>> loginPwd(@Body RequestBody body);

    @POST("/basis-user/app/customer/getHouseAndCustomerCount")
    Observable<BaseInfo<HouseAndCustomerCountInfo>> getHouseAndCustomerCount(@Body RequestBody body);

    @POST("/basis-user/app/customer/detail")
    Observable<BaseInfo<CustomerInfo>> getUserDetail(@Body RequestBody body);

    @POST("/basis-user/app/customer/listHouse")
    Observable<BaseInfo<List<HouseInfo>>> getHouseList(@Body RequestBody body);

    @POST("/basis-user/app/customer/houseSortTop")
    Observable<BaseInfo> houseSortTop(@Body RequestBody body);

    /**
     * Posts to the same path as getVisitorList, and only the declared return type differs. The
     * list that comes back therefore depends on the body the caller posts.
     */
    @POST("/basis-user/app/pushMessage/selfPushMessage")
    Observable<BaseInfo<NoticeFamilyListInfo>> getFamilyList(@Body RequestBody body);

    @POST("/basis-user/app/pushMessage/selfPushMessage")
    Observable<BaseInfo<NoticeOtherListInfo>> getVisitorList(@Body RequestBody body);

    @POST("/basis-user/app/sysMessage/listByPage")
    Observable<BaseInfo<NoticeSystemListInfo>> getMessageSystemList(@Body RequestBody body);

    @POST("/smart-footstone/app/message/querySelfDeviceMessage")
    Observable<BaseInfo<NoticeDeviceListInfo>> getMessageDeviceList(@Body RequestBody body);

    @POST("/community-footstone/app/notice/listByPage")
    Observable<BaseInfo<NoticePropertyListInfo>> getPropertyList(@Body RequestBody body);

    @POST("/community-footstone/app/notice/list")
    Observable<BaseInfo<HomeNoticeListInfo>> getNoticeList(@Body RequestBody body);

    @POST("/community-footstone/app/notice/readAllNotice")
    Observable<BaseInfo> readAllNotice(@Body RequestBody body);

    /**
     * Marks all family messages read, whereas readOneFamilyMessage below posts to a separate
     * single-message path.
     */
    @POST("/basis-user/app/pushMessage/readAllMessage")
    Observable<BaseInfo> readAllFamilyMessage(@Body RequestBody body);

    @POST("/basis-user/app/pushMessage/readMessage")
    Observable<BaseInfo> readOneFamilyMessage(@Body RequestBody body);

    @Multipart
    @POST("/basis-cosmos/file/upload")
    Observable<BaseInfo<ImageSubmitInfo>> uploadImg(@Part List<MultipartBody.Part> files);

    @POST("/basis-footstone/app/appVersion/check")
    Observable<BaseInfo<AppVersionInfo>> appVersionCheck(@Body RequestBody body);

    /**
     * The payload is a single string inside the BaseInfo wrapper.
     */
    @POST("/smart-footstone/app/push-information/addPushToken")
    Observable<BaseInfo<String>> pushIdBind(@Body RequestBody body);

    @POST("/smart-footstone/app/push-information/unBindPushToken")
    Observable<BaseInfo> unBindPushToken(@Body RequestBody body);

    @POST("/home-wisdom/app/room/list")
    Observable<BaseInfo<RoomListInfo>> getRoomList(@Body RequestBody body);

    @POST("/home-wisdom/app/mqtt/getRemoteInfo")
    Observable<BaseInfo<MqttInfo>> getMqttInfo(@Body RequestBody body);

    @POST("/smart-footstone/app/customer/getCustomerSip")
    Observable<BaseInfo<SipInfo>> getCustomerSip(@Body RequestBody body);

    @POST("/home-wisdom/app/device/list")
    Observable<BaseInfo<DeviceListInfo>> getDeviceList(@Body RequestBody body);

    /**
     * The server path is synHouseBind, and callers parse the reply as UnBindHouseListInfo.
     */
    @POST("/smart-footstone/app/house/synHouseBind")
    Observable<BaseInfo<UnBindHouseListInfo>> getUnBindHouseList(@Body RequestBody body);

    /**
     * Shares the loginPwd path but returns a Call of raw ResponseBody, so it can run synchronously
     * with execute(). The caller must read and close the body itself.
     */
    @POST("/basis-member/member/oauth/login")
    Call<ResponseBody> refreshToken(@Body RequestBody body);

    @POST("/home-wisdom/app/statistics/device/getEnvironmentData")
    Observable<BaseInfo<RoomEnvironmentListInfo>> getEnvironmentData(@Body RequestBody body);

    /**
     * Raw BaseInfo: the result is only the wrapper, with no device state returned.
     */
    @POST("/home-wisdom/app/device/control")
    Observable<BaseInfo> deviceControl(@Body RequestBody body);

    @POST("/home-wisdom/app/scene/list")
    Observable<BaseInfo<List<SceneInfo>>> getSceneList(@Body RequestBody body);

    /**
     * Returns the same SceneInfo list type as getSceneList, fetched from a separate path.
     */
    @POST("/home-wisdom/app/scene/listSortByCounterAndTime")
    Observable<BaseInfo<List<SceneInfo>>> listSortByCounterAndTime(@Body RequestBody body);

    @POST("/home-wisdom/app/scene/delete")
    Observable<BaseInfo> sceneDelete(@Body RequestBody body);

    @POST("/home-wisdom/app/scene/execute")
    Observable<BaseInfo> sceneExecute(@Body RequestBody body);

    /**
     * Form-encoded: the three arguments are sent as pid, agt_num and app_key fields. Retrofit
     * omits any field whose argument is null instead of sending it.
     */
    @FormUrlEncoded
    @POST("/mdserver/service/getData")
    Observable<BaseInfo<MDInfo>> getCommand(@Field("pid") String pid, @Field("agt_num") String agtNum, @Field("app_key") String appKey);

    @POST("/community-wisdom/app/runway/statistics/selfRanking")
    Observable<BaseInfo<RankingInfo>> selfRanking(@Body RequestBody body);

    @POST("/community-wisdom/app/parking/getCarList")
    Observable<BaseInfo<List<CarInfo>>> getCarList(@Body RequestBody body);

    @POST("/community-wisdom/app/runway/runner/notice")
    Observable<BaseInfo> initRunAway(@Body RequestBody body);

    /**
     * Unlike listApplicationService, the payload here is one ServiceJinHuiInfo object, not a list.
     */
    @POST("/basis-footstone/mgmt/community/manage/getCommunityAppInfo")
    Observable<BaseInfo<ServiceJinHuiInfo>> listApplicationServiceJinHui(@Body RequestBody body);

    @POST("/community-wisdom/app/doorDevice/getUserAuthDevice")
    Observable<BaseInfo<List<BlueDeviceInfo>>> getUserAuthDevice(@Body RequestBody body);

    @POST("/community-wisdom/app/doorDevice/inputJhUserFace")
    Observable<BaseInfo> inputUserFace(@Body RequestBody body);

    @POST("/community-wisdom/app/doorDevice/updateJhCustomerFaceClose")
    Observable<BaseInfo> updateCustomerFaceClose(@Body RequestBody body);

    @POST("/community-wisdom/app/doorDevice/getMiaoDouData")
    Observable<BaseInfo<MDAkskInfo>> getMiaoDouData(@Body RequestBody body);

    /**
     * Raw BaseInfo with no payload; it posts under the /iot-link service rather than the community
     * ones.
     */
    @POST("/iot-link/callback/smartDoorReport/miaodou")
    Observable<BaseInfo> miaodou(@Body RequestBody body);

    /**
     * Returns a single HouseKeeperInfo object for the house identified in the body.
     */
    @POST("/community-footstone/app/housekeeper/forHouse")
    Observable<BaseInfo<HouseKeeperInfo>> housekeeper(@Body RequestBody body);

}
