/*
 * Pairs the presenter calls that fetch the current home's room list and room environment data with
 * the view callbacks that receive each result.
 */
package com.vallavel.jinhuismart.ui.iot;

import com.vallavel.jinhuismart.base.BaseView;
import com.vallavel.jinhuismart.bean.RoomEnvironmentListInfo;
import com.vallavel.jinhuismart.bean.RoomListInfo;

public interface IoTContract {

    interface Presenter {
        void getRoomList();
        void getRoomEnvironment();
    }

    interface View extends BaseView {
        void showRoomList(RoomListInfo roomListInfo);
        void showRoomEnvironment(RoomEnvironmentListInfo roomEnvironmentListInfo);
    }
}
