/*
 * Loads the current home's room list and room environment data through signed HTTP requests and
 * passes each successful result to the view. Both calls read the home id from the stored "houseId"
 * value and refill the shared params map. On error nothing reaches the view, so it keeps what it
 * last showed. The view's showRoomList calls getRoomEnvironment, so a room reload is followed by
 * an environment load.
 */
package com.vallavel.jinhuismart.ui.iot;

import android.app.Activity;

import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.RoomEnvironmentListInfo;
import com.vallavel.jinhuismart.bean.RoomListInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;

public class IoTPresenter extends BasePresenter<IoTContract.View> implements IoTContract.Presenter {


    public IoTPresenter(Activity mActivity, IoTContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void getRoomList() {
        // params is shared by both requests, so it is cleared first to keep the previous request's
        // keys out of this one.
        params.clear();
        params.put("homeId", SharedPreferencesUtils.getInstance().getStringParam("houseId"));
        params.put("roomType", "ROOM");
        // Asks for page 1 with up to 10000 rooms, so one request returns the whole list for a home
        // with at most that many rooms.
        params.put("pageSize", "10000");
        params.put("pageNo", "1");
        HDLSubscriber<BaseInfo<RoomListInfo>> subscriber = new HDLSubscriber<BaseInfo<RoomListInfo>>(mActivity) {
            @Override
            public void successCallBack(BaseInfo<RoomListInfo> baseInfo) {
                mView.showRoomList(baseInfo.getData());
            }

            @Override
            public void errorCallBack(int code, String message) {

            }
        };
        // The request body is signed from params as it stands at this call, and the subscription
        // is passed to addSubscribe.
        addSubscribe(HttpUtils.mService.getRoomList(HttpUtils.getSignRequestBody(params)).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(subscriber));
    }

    @Override
    public void getRoomEnvironment() {
        params.clear();
        params.put("homeId", SharedPreferencesUtils.getInstance().getStringParam("houseId"));
        HDLSubscriber<BaseInfo<RoomEnvironmentListInfo>> subscriber = new HDLSubscriber<BaseInfo<RoomEnvironmentListInfo>>(mActivity) {
            @Override
            public void successCallBack(BaseInfo<RoomEnvironmentListInfo> baseInfo) {
                mView.showRoomEnvironment(baseInfo.getData());
            }

            @Override
            public void errorCallBack(int code, String message) {

            }
        };
        // Same request pattern as getRoomList, with homeId as the only parameter.
        addSubscribe(HttpUtils.mService.getEnvironmentData(HttpUtils.getSignRequestBody(params)).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(subscriber));
    }


}
