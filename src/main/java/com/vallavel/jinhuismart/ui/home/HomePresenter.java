/*
 * Loads and sends the home screen's data, and handles push binding, app updates and MQTT setup.
 * Each request method clears the shared params map, fills it mostly from values stored in
 * SharedPreferencesUtils (userPhone, userId, communityCode, houseId, houseCode), signs it with
 * HttpUtils.getSignRequestBody, calls one HttpUtils.mService endpoint, and subscribes through
 * RxUtils.rxSchedulerHelper and an HDLSubscriber registered with addSubscribe. Most success
 * callbacks pass the payload to one mView method. A few act directly instead: they store the push
 * id, show a toast, start ApkDownLoadService or initialize MqttRecvClient. Every error callback is
 * empty, so a failed request leaves the view unchanged.
 */
package com.vallavel.jinhuismart.ui.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.bean.AppVersionInfo;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.HomeNoticeListInfo;
import com.vallavel.jinhuismart.bean.HouseInfo;
import com.vallavel.jinhuismart.bean.HouseKeeperInfo;
import com.vallavel.jinhuismart.bean.MqttInfo;
import com.vallavel.jinhuismart.bean.RankingInfo;
import com.vallavel.jinhuismart.bean.SceneInfo;
import com.vallavel.jinhuismart.bean.ServiceInfo;
import com.vallavel.jinhuismart.bean.ServiceJinHuiInfo;
import com.vallavel.jinhuismart.bean.SipInfo;
import com.vallavel.jinhuismart.bean.UnBindHouseListInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.service.ApkDownLoadService;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.LogUtils;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.ToastUtils;
import com.vallavel.jinhuismart.tools.mqtt.MqttRecvClient;
import com.vallavel.jinhuismart.view.StandardDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The Activity given to the constructor is used for each HDLSubscriber, for reading package info,
 * for building update dialogs and for starting the download service.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(Activity activity, HomeContract.View view) {
        super(activity, view);
    }


    /**
     * Sends the stored userPhone as customerPhone and passes the UnBindHouseListInfo payload to
     * showUnBingHouseList as it arrives.
     */
    @Override
    public void getUnBindHouseList() {
        // params is shared by every request method here, so each one clears it first; without
        // this, keys from an earlier call, such as customerId, would also go into this body.
        params.clear();
        params.put("customerPhone", SharedPreferencesUtils.getInstance().getStringParam("userPhone"));
        addSubscribe(HttpUtils.mService.getUnBindHouseList(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<UnBindHouseListInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<UnBindHouseListInfo> data) {
                        mView.showUnBingHouseList(data.getData());
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * The stored userId is sent as memberId, and the reply's list of HouseInfo goes to
     * showHouseList.
     */
    @Override
    public void getHouseList() {
        params.clear();
        params.put("memberId", SharedPreferencesUtils.getInstance().getStringParam("userId"));
        addSubscribe(HttpUtils.mService.getHouseList(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<List<HouseInfo>>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<List<HouseInfo>> data) {
                        mView.showHouseList(data.getData());
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * On success the view refreshes with the customerId captured from the argument; nothing from
     * the reply is read.
     */
    @Override
    public void houseSortTop(String customerId) {
        params.clear();
        params.put("memberId", SharedPreferencesUtils.getInstance().getStringParam("userId"));
        params.put("customerId", customerId);
        addSubscribe(HttpUtils.mService.houseSortTop(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo data) {
                    mView.refreshDataWithHouseId(customerId);
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * Binds the push token to the given community codes, with fixed deviceName, deviceType and
     * software values.
     */
    @Override
    public void pushIdBind(String jpushId, List<String> communityCodes) {
        params.clear();
        params.put("communityCodes", communityCodes);
        params.put("pushToken", jpushId);
        params.put("deviceName", "hdlDevice");
        // produce is sent as the string "true" or "false", following Config.isIsOut().
        if (Config.isIsOut()){
            params.put("produce", "true");
        }else {
            params.put("produce", "false");
        }
        params.put("deviceType", "0");
        params.put("software", "4");
        addSubscribe(HttpUtils.mService.pushIdBind(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<String>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<String> data) {
                        // The string returned by the server is what gets stored under jpushId, not
                        // the jpushId argument.
                        SharedPreferencesUtils.getInstance().putStringParam("jpushId", data.getData());
                        LogUtils.d("极光推送绑定成功");
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * Asks for page 1 with a page size of 5 for the stored communityCode; the paging values go as
     * strings.
     */
    @Override
    public void getNoticeList() {
        params.clear();
        params.put("communityCode", SharedPreferencesUtils.getInstance().getStringParam("communityCode"));
        params.put("pageNo", "1");
        params.put("pageSize", "5");
        addSubscribe(HttpUtils.mService.getNoticeList(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<HomeNoticeListInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<HomeNoticeListInfo> data) {
                        mView.showNoticeList(data.getData());
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * Calls listApplicationServiceJinHui for the stored communityCode and passes its single
     * ServiceJinHuiInfo payload to showJinHuiServiceList.
     */
    @Override
    public void getServiceList() {
        params.clear();
        params.put("communityCode", SharedPreferencesUtils.getInstance().getStringParam("communityCode"));
        addSubscribe(HttpUtils.mService.listApplicationServiceJinHui(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<ServiceJinHuiInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<ServiceJinHuiInfo> data) {
                        mView.showJinHuiServiceList(data.getData());
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * The user's services of the stored community (listApplicationService), shown by the older
     * home screen's service areas and banner.
     */
    public void getUserServiceList() {
        params.clear();
        params.put("communityCode", SharedPreferencesUtils.getInstance().getStringParam("communityCode"));
        addSubscribe(HttpUtils.mService.listApplicationService(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<List<ServiceInfo>>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<List<ServiceInfo>> data) {
                        mView.showServiceList(data.getData());
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * Requests selfRanking with type "1" for the stored communityCode.
     */
    @Override
    public void getRanking() {
        params.clear();
        params.put("communityCode", SharedPreferencesUtils.getInstance().getStringParam("communityCode"));
        params.put("type", "1");
        addSubscribe(HttpUtils.mService.selfRanking(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<RankingInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<RankingInfo> data) {
                        mView.showRanking(data.getData());
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * Sends a signed request with an empty parameter map; both callbacks are empty, so the reply
     * is not used.
     */
    @Override
    public void initRunAway() {
        params.clear();
        addSubscribe(HttpUtils.mService.initRunAway(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo data) {

                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * type 1 sends releaseSystem "wgt" and may start a download with no prompt, while type 0 sends
     * "Android" and shows an update dialog. Any other type sends no releaseSystem, and its success
     * callback does nothing. appCode is always "jh_app".
     */
    @Override
    public void checkVersion(String version, int type) {
        params.clear();
        params.put("version", version);
        if (type == 1){
            params.put("releaseSystem", "wgt");
        }else if (type == 0){
            params.put("releaseSystem", "Android");
        }
        params.put("appCode", "jh_app");
        addSubscribe(HttpUtils.mService.appVersionCheck(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<AppVersionInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<AppVersionInfo> data) {
                        if (type == 1){
                            // A payload and a packageUrl that is neither empty nor null are both
                            // needed; "".equals(null) is false, so a null URL reaches the explicit
                            // null test and stops there.
                            if (data.getData() != null && !"".equals(data.getData().getPackageUrl()) && data.getData().getPackageUrl() != null) {
                                try {
                                    // If the package name cannot be found, the exception is caught
                                    // below and no download starts.
                                    String localVersionCode = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
                                    // The download starts when limitGt is at or below the local
                                    // versionName, compared part by part as numbers.
                                    if (compareVersion(data.getData().getLimitGt(), localVersionCode) <= 0){
                                        // Example: limitGt "2.3" against local "2.10" gives -1,
                                        // because 3 is less than 10, so the service starts.
                                        // limitGt "2.11" gives 1, and nothing happens. The extras
                                        // carry the URL, the app name and downLoadType "1".
                                        Intent intent = new Intent(mActivity, ApkDownLoadService.class);
                                        intent.putExtra("updateUrl", data.getData().getPackageUrl());
                                        intent.putExtra("downLoadName", data.getData().getAppName());
                                        intent.putExtra("downLoadType", type + "");
                                        mActivity.startService(intent);
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                        }else if (type == 0){
                            if (data.getData() != null && !"".equals(data.getData().getPackageUrl()) && data.getData().getPackageUrl() != null) {
                                // Forced update: only the positive button gets a listener, which
                                // starts ApkDownLoadService with downLoadType "0".
                                if (data.getData().isEnforce()){
                                    //隐藏取消键
                                    new StandardDialog.Builder(mActivity, "有版本更新", data.getData().getUpdateDescription(), "",
                                            "更新", 0)
                                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(mActivity, ApkDownLoadService.class);
                                                    intent.putExtra("updateUrl", data.getData().getPackageUrl());
                                                    intent.putExtra("downLoadName", data.getData().getAppName());
                                                    intent.putExtra("downLoadType", type + "");
                                                    mActivity.startService(intent);
                                                }
                                            }).create().show();

                                }else {
                                    // Optional update: both buttons are set, and the cancel
                                    // listener does nothing.
                                    new StandardDialog.Builder(mActivity, "有版本更新", data.getData().getUpdateDescription(), "取消",
                                            "更新", 0)
                                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(mActivity, ApkDownLoadService.class);
                                                    intent.putExtra("updateUrl", data.getData().getPackageUrl());
                                                    intent.putExtra("downLoadName", data.getData().getAppName());
                                                    intent.putExtra("downLoadType", type + "");
                                                    mActivity.startService(intent);
                                                }
                                            }).setCancelButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).create().show();

                                }
                            }
                        }
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * houseId is sent as homeId. limit goes as the integer 10, unlike the string paging values
     * elsewhere in this file.
     */
    @Override
    public void getSceneList() {
        params.clear();
        params.put("homeId", SharedPreferencesUtils.getInstance().getStringParam("houseId"));
        params.put("limit", 10);
        addSubscribe(HttpUtils.mService.listSortByCounterAndTime(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<List<SceneInfo>>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<List<SceneInfo>> data) {
                        mView.showSceneList(data.getData());
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * The single userSceneId is wrapped in a list, because the body field userSceneIds takes a
     * list. A toast confirms on success.
     */
    @Override
    public void sceneExecute(String userSceneId) {
        params.clear();
        List list = new ArrayList();
        list.add(userSceneId);
        params.put("userSceneIds", list);
        addSubscribe(HttpUtils.mService.sceneExecute(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo data) {
                        ToastUtils.getInstance().showLong("执行成功！");
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * Sends the stored houseCode and passes the HouseKeeperInfo payload to showHousekeeper.
     */
    @Override
    public void housekeeper() {
        params.clear();
        params.put("houseCode", SharedPreferencesUtils.getInstance().getStringParam("houseCode"));
        addSubscribe(HttpUtils.mService.housekeeper(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<HouseKeeperInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<HouseKeeperInfo> data) {
                        mView.showHousekeeper(data.getData());
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * value is drawn once, before the request, in the range 0 to 999,999,999, and is captured by
     * the callback. It is appended to the server's clientId by string concatenation, so "c" and 42
     * give "c42", and two installs given the same clientId connect under different ids unless
     * their draws match. attachClientId and homeType are fixed.
     */
    public void getMqttInfo(){
        int value = new Random().nextInt(1000000000);
        params.clear();
        params.put("attachClientId", "aa");
        params.put("homeType", "A");
        addSubscribe(HttpUtils.mService.getMqttInfo(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<MqttInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<MqttInfo> data) {
                        MqttRecvClient.init(mActivity, data.getData().getUrl(), data.getData().getClientId() + value,
                                data.getData().getUserName(), data.getData().getPassWord());
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * Only a non-null payload is forwarded, so showSipInfo never receives null from this method.
     */
    public void getCustomerSip(String customerId){
        params.clear();
        params.put("customerId", customerId);
        addSubscribe(HttpUtils.mService.getCustomerSip(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<SipInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<SipInfo> data) {
                        if (data.getData() != null){
                            mView.showSipInfo(data.getData());
                        }
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.10" is above "1.9"; a missing or
     * empty part counts as 0.
     */
    private static int compareVersion(String a, String b) {
        // Splits on a literal dot, so "1.2.0" gives ["1", "2", "0"].
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Drops every non-digit character, so "2-beta" reads as 2. A part past the end of the
            // shorter array becomes "" and counts as 0.
            String p = i < x.length ? x[i].replaceAll("\\D", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D", "") : "";
            // The first unequal part decides. "1.10" against "1.9" compares 10 with 9 and returns
            // 1. "1.2" against "1.2.0" ends with "" against "0", both 0, and returns 0.
            int d = Long.compare(p.isEmpty() ? 0 : Long.parseLong(p), q.isEmpty() ? 0 : Long.parseLong(q));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
