/*
 * A tab page that stores the selected room id and the room environment data handed to it by its
 * owner. Its view and data hooks are empty, so setting or selecting a room only records the id and
 * triggers no request or redraw.
 */
package com.vallavel.jinhuismart.ui.iot.auto;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseFragment;
import com.vallavel.jinhuismart.bean.RoomEnvironmentListInfo;
import com.vallavel.jinhuismart.ui.iot.IoTPresenter;

public class AutoFragment extends BaseFragment {

    private RoomEnvironmentListInfo roomEnvironmentListInfo;
    private String roomId="";

    public RoomEnvironmentListInfo getRoomEnvironmentListInfo() {
        return roomEnvironmentListInfo;
    }

    public void setRoomEnvironmentListInfo(RoomEnvironmentListInfo roomEnvironmentListInfo) {
        this.roomEnvironmentListInfo = roomEnvironmentListInfo;
    }

    /**
     * Returns an empty string in place of null, so callers can compare the id without a null
     * check.
     */
    public String getRoomId() {
        return roomId==null?"":roomId;
    }

    public void setRoomId(String roomIDs) {
        roomId=roomIDs;
    }

    public void selectRoom(String roomIDs) {
        roomId=roomIDs;
    }
    public static Fragment getFragment() {
        return new AutoFragment();

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_auto;
    }

    @Override
    protected IoTPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    protected void initView(View view) {

    }
}
