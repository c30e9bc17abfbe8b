/*
 * Shows the rooms of the stored house in a three-column grid and lets a tap switch off that room's
 * devices that are on. Loading the rooms starts one device request per room, and each reply is
 * tagged with its room's grid position. A reply that finds any device with on_off set to "on"
 * marks the room hasOn and redraws that cell. A tap uses the tagged device list for that position
 * to send one deviceControl request turning those devices off, then clears the room's flag. There
 * is no presenter: the requests are built here with params and addSubscribe.
 */
package com.vallavel.jinhuismart.ui.home;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseActivity;
import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.DeviceCmdInfo;
import com.vallavel.jinhuismart.bean.DeviceInfo;
import com.vallavel.jinhuismart.bean.DeviceListInfo;
import com.vallavel.jinhuismart.bean.DeviceStatusInfo;
import com.vallavel.jinhuismart.bean.RoomInfo;
import com.vallavel.jinhuismart.bean.RoomListInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerActivity extends BaseActivity {
    @BindView(R.id.rv_Recycler)
    RecyclerView rvRecycler;

    /**
     * Positions in this adapter's getmList() are the pos values used by device replies, by
     * list_Device tags and by clicks.
     */
    private RoomManagerAdapter roomItemAdapter;

    private List<RoomInfo> list = new ArrayList<>();
    /**
     * One entry per device reply, in arrival order rather than room order, each tagged with its
     * room position through setPos.
     */
    private List<DeviceListInfo> list_Device = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_room_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Returns no presenter; every request in this screen is made by the activity itself.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        rvRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        roomItemAdapter = new RoomManagerAdapter(mActivity);
        rvRecycler.setAdapter(roomItemAdapter);
        // A tap passes the adapter position straight to setDeviceCmd.
        roomItemAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                setDeviceCmd(pos);
            }
        });
    }

    /**
     * getRoomList's callback uses roomItemAdapter, so initView must already have created it.
     */
    @Override
    protected void initEventAndData() {
        getRoomList();
    }

    /**
     * A page size of 10000 on page 1 is meant to bring back all rooms of type ROOM in a single
     * reply.
     */
    public void getRoomList(){
        params.clear();
        params.put("homeId", SharedPreferencesUtils.getInstance().getStringParam("houseId"));
        params.put("roomType", "ROOM");
        params.put("pageSize", "10000");
        params.put("pageNo", "1");
        addSubscribe(HttpUtils.mService.getRoomList(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<RoomListInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<RoomListInfo> data) {
                        // Both lists are emptied on each reload; list_Device has to be cleared
                        // here because device replies only ever append to it.
                        list.clear();
                        list_Device.clear();
                        list.addAll(data.getData().getList());
                        // Every room starts with hasOn false, so only a device reply can mark it
                        // on.
                        for (RoomInfo roomInfo : data.getData().getList()){
                            roomInfo.setHasOn(false);
                        }
                        roomItemAdapter.addRefreshData(list);
                        // One device request per adapter item, with its index as pos. Ten rooms
                        // start ten requests, whose replies may arrive in any order.
                        for (int i = 0; i < roomItemAdapter.getmList().size(); i ++){
                            getDeviceData(roomItemAdapter.getmList().get(i).getRoomId(), i);
                        }
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * Builds its own JSONObject body instead of using the shared params map.
     */
    private void getDeviceData(String roomId, int pos) {
        JSONObject object = new JSONObject();
        object.clear();
        object.put("homeId", SharedPreferencesUtils.getInstance().getStringParam("houseId"));
        object.put("roomId", roomId);
        addSubscribe(HttpUtils.mService.getDeviceList(HttpUtils.getSignRequestBody(object))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<DeviceListInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<DeviceListInfo> data) {
                        // The tag lets setDeviceCmd find this room's devices later, whatever order
                        // the replies came in.
                        data.getData().setPos(pos);
                        list_Device.add(data.getData());
                        if (data.getData().getList().size() > 0){
                            for (DeviceInfo deviceInfo : data.getData().getList()){
                                if (deviceInfo.getStatus().size() > 0){
                                    for (int i = 0; i < deviceInfo.getStatus().size(); i ++){
                                        // The first device with on_off "on" marks the room and
                                        // redraws its cell, and the return ends the scan, since
                                        // one device that is on is enough. Rooms with no such
                                        // device keep false.
                                        if ("on_off".equals(deviceInfo.getStatus().get(i).getKey())){
                                            if ("on".equals(deviceInfo.getStatus().get(i).getValue())){
                                                roomItemAdapter.getmList().get(pos).setHasOn(true);
                                                roomItemAdapter.notifyItemChanged(pos);
                                                return;
                                            }
                                        }
                                    }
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
     * Builds one deviceControl request for the room at pos and reads its device data from the
     * list_Device entry whose getPos() is pos, since replies arrive in any order.
     */
    private void setDeviceCmd(int pos) {
        // If several entries share pos, the last one in list_Device wins, because the loop does
        // not stop at the first match.
        DeviceListInfo roomDevices = null;
        for (DeviceListInfo info : list_Device) {
            if (info.getPos() == pos) {
                roomDevices = info;
            }
        }
        params.clear();
        params.put("homeId", SharedPreferencesUtils.getInstance().getStringParam(
                "houseId"));
        // gatewayId comes from the first device in the room, and the whole action list goes
        // through that one gateway.
        params.put("gatewayId", roomDevices.getList().get(0).getGatewayId());
        List<DeviceCmdInfo> actions = new ArrayList<>();
        // Example: a room with three devices, two of them on, gives two actions, each with that
        // device's deviceId and spk and a single attribute on_off = "off". Devices that are off,
        // or that have no on_off status, add nothing.
        for (int i = 0; i < roomDevices.getList().size(); i ++){
            for (DeviceStatusInfo statusInfo : roomDevices.getList().get(i).getStatus()){
                if ("on_off".equals(statusInfo.getKey())){
                    if ("on".equals(statusInfo.getValue())){
                        List<DeviceStatusInfo> attributes = new ArrayList<>();
                        DeviceCmdInfo cmdInfo = new DeviceCmdInfo();
                        cmdInfo.setDeviceId(roomDevices.getList().get(i).getDeviceId());
                        cmdInfo.setSpk(roomDevices.getList().get(i).getSpk());
                        DeviceStatusInfo attribute = new DeviceStatusInfo();
                        attribute.setKey("on_off");
                        attribute.setValue("off");
                        attributes.add(attribute);
                        cmdInfo.setAttributes(attributes);
                        actions.add(cmdInfo);
                        // Stops scanning this device's statuses once its action is added, so each
                        // device gets at most one action.
                        break;
                    }
                }
            }
        }
        params.put("actions", actions);
        addSubscribe(HttpUtils.mService.deviceControl(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo data) {
                        // On success the room's name is toasted, its hasOn flag is cleared and its
                        // cell is redrawn; the error callback changes nothing.
                        ToastUtils.getInstance().showLong(roomItemAdapter.getmList().get(pos).getRoomName() + "的设备已全部关闭！");
                        roomItemAdapter.getmList().get(pos).setHasOn(false);
                        roomItemAdapter.notifyItemChanged(pos);
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                }));
    }
}
