/*
 * Sends the user screen's requests to the backend and passes each successful result to the view.
 * Every request uses the same steps: it fills the shared params map, which is cleared first, and
 * builds a signed body from it. It then runs the call through RxUtils.rxSchedulerHelper and
 * subscribes with an HDLSubscriber bound to the activity. addSubscribe registers the subscription
 * with the base presenter. The avatar change takes two requests: submitImgFileToOSS uploads the
 * file, and its success calls submitData with the returned URL, whose success updates the header.
 * Error callbacks leave the view as it is.
 */
package com.vallavel.jinhuismart.ui.user;

import android.app.Activity;

import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.CustomerInfo;
import com.vallavel.jinhuismart.bean.HouseAndCustomerCountInfo;
import com.vallavel.jinhuismart.bean.ImageSubmitInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;

import java.io.File;

public class UserPresenter extends BasePresenter<UserContract.View> implements UserContract.Presenter {
    public UserPresenter(Activity mActivity, UserContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void houseSortTop(String houseId) {
        // The same map serves every request here, so clearing it drops keys left by an earlier
        // call, such as userFace.
        params.clear();
        // memberId is read from the stored "userId" preference rather than passed in by the
        // caller.
        params.put("memberId", SharedPreferencesUtils.getInstance().getStringParam("userId"));//	会员ID
        params.put("customerId", houseId);//	客户ID
        addSubscribe(HttpUtils.mService.houseSortTop(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo data) {
                        // houseId is captured from the argument, so the view refreshes the entry
                        // that was actually sent.
                        mView.refreshDataWithHouseId(houseId);
                    }

                    // A failure changes nothing in the view, so the list keeps its current order.
                    @Override
                    public void errorCallBack(int errorCode, String msg) {

                    }
                }));
    }

    /**
     * 提交头像到OSS
     */
    @Override
    public void submitImgFileToOSS(File file) {
        // The file is sent as a file request body, without params or signing, unlike the other
        // requests in this class.
        addSubscribe(HttpUtils.mService.uploadImg(HttpUtils.getFileRequestBody(file))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<ImageSubmitInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<ImageSubmitInfo> data) {
                        ImageSubmitInfo info = data.getData();
                        // The returned URL is passed straight to submitData, so the header changes
                        // only after this second request also succeeds.
                        submitData(info.getUrl());
                    }

                    @Override
                    public void errorCallBack(int errorCode, String msg) {
                    }
                }));
    }

    /**
     * 提交数据到后台
     */
    @Override
    public void submitData(String url) {
        // Clearing here matters because submitData runs from the upload callback, after other
        // calls may have filled the map.
        params.clear();
        params.put("userFace", url);//	图片路径
        addSubscribe(HttpUtils.mService.inputUserFace(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo data) {
                        // The view is given the uploaded URL that was sent, not a value read back
                        // from the server.
                        mView.showHeader(url);
                    }

                    @Override
                    public void errorCallBack(int errorCode, String msg) {
                    }
                }));
    }

    /**
     * 获取用户信息
     *
     * @param customerId 客户ID
     */
    @Override
    public void getCustomerInfo(String customerId) {
        params.clear();
        params.put("customerId", customerId);
        addSubscribe(HttpUtils.mService.getUserDetail(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<CustomerInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<CustomerInfo> data) {
                        // The CustomerInfo payload is handed to the view unchanged.
                        mView.showCustomerInfo(data.getData());
                    }

                    @Override
                    public void errorCallBack(int errorCode, String msg) {

                    }
                }));
    }

    @Override
    public void getHouseAndCustomerCount() {
        params.clear();
        // Like houseSortTop, this takes the member from the stored "userId" preference, so it has
        // no argument.
        params.put("memberId", SharedPreferencesUtils.getInstance().getStringParam("userId"));
        addSubscribe(HttpUtils.mService.getHouseAndCustomerCount(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<HouseAndCustomerCountInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<HouseAndCustomerCountInfo> data) {
                        mView.showHouseAndCustomerCount(data.getData());
                    }

                    @Override
                    public void errorCallBack(int errorCode, String msg) {

                    }
                }));
    }
}
