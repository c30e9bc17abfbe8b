/*
 * Shows the quick-operation devices of one room in a two-column grid, or of all rooms when the
 * room id is "-999", above a card with that room's temperature, humidity and PM2.5 level. Setting
 * or selecting a room reloads the device list over HTTP, while environment data is pushed in from
 * outside and drawn by changeEnvUI. Control callbacks from the adapter send a signed deviceControl
 * request and, on success, patch the matching status in the adapter's list so the tile redraws
 * without a reload. EventBus keeps the grid current: a uni-app change event reloads the whole
 * list, and an MQTT change event patches the statuses of matching devices in place. Every request
 * method clears and refills the inherited params map before sending.
 */
package com.vallavel.jinhuismart.ui.iot.function;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseFragment;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.DeviceCmdInfo;
import com.vallavel.jinhuismart.bean.DeviceInfo;
import com.vallavel.jinhuismart.bean.DeviceListInfo;
import com.vallavel.jinhuismart.bean.DeviceStatusInfo;
import com.vallavel.jinhuismart.bean.RoomEnvironmentListInfo;
import com.vallavel.jinhuismart.bean.event.EventDeviceChangeInfo;
import com.vallavel.jinhuismart.bean.event.EventDeviceChangeUniInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.ui.MainActivity;
import com.vallavel.jinhuismart.ui.iot.IoTFragment;
import com.vallavel.jinhuismart.ui.iot.IoTPresenter;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunctionFragment extends BaseFragment {

    @BindView(R.id.tv_temper)
    TextView tvTemper;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    @BindView(R.id.tv_air)
    TextView tvAir;
    @BindView(R.id.rv_Recycler)
    RecyclerView rvRecycler;

    @BindView(R.id.ly_Empty)
    LinearLayout lyEmpty;
    @BindView(R.id.sf_Refresh)
    VerticalSwipeRefreshLayout sfRefresh;
    @BindView(R.id.ly_Env)
    CardView lyEnv;

    private FunctionIoTAdapter adapter;
    /**
     * Holds the last loaded device list; every load clears it, refills it and hands it to the
     * adapter.
     */
    private List<DeviceInfo> list_Device = new ArrayList<>();
    private RoomEnvironmentListInfo roomEnvironmentListInfo;
    /**
     * "-999" stands for all rooms; the initial empty string matches no room, so changeEnvUI leaves
     * the card untouched until a real id is set.
     */
    private String roomId="";
    //刚进去的item所在位置
    private int itemPos = 0;

    public RoomEnvironmentListInfo getRoomEnvironmentListInfo() {
        return roomEnvironmentListInfo;
    }

    /**
     * Redraws the environment card at once, so it needs the bound views and a room id already in
     * place.
     */
    public void setRoomEnvironmentListInfo(RoomEnvironmentListInfo roomEnvironmentListInfo) {
        this.roomEnvironmentListInfo = roomEnvironmentListInfo;
        changeEnvUI();
    }

    /**
     * For one room it scans the rooms for a matching id; for "-999" it uses the house-wide
     * averages. If no room matches, the loop ends without touching the card, so the previous
     * values stay on screen.
     */
    public void changeEnvUI() {
        if (!"-999".equals(roomId)) {
            for (int i = 0; i < roomEnvironmentListInfo.getRooms().size(); i++) {
                if (roomId.equals(roomEnvironmentListInfo.getRooms().get(i).getRoomId())) {
                    // The card is hidden only when all three values are empty strings. If only
                    // temperature "26" is filled, the card shows "26℃", a bare "%" for humidity
                    // and an empty air text.
                    if ("".equals(roomEnvironmentListInfo.getRooms().get(i).getHumidity())
                            && "".equals(roomEnvironmentListInfo.getRooms().get(i).getTemperature())
                            && "".equals(roomEnvironmentListInfo.getRooms().get(i).getPm25Leve())
                    ) {
                        lyEnv.setVisibility(View.GONE);
                    } else {
                        lyEnv.setVisibility(View.VISIBLE);
                        tvTemper.setText(roomEnvironmentListInfo.getRooms().get(i).getTemperature() + "℃");
                        tvHumidity.setText(roomEnvironmentListInfo.getRooms().get(i).getHumidity() + "%");
                        tvAir.setText(roomEnvironmentListInfo.getRooms().get(i).getPm25Leve());
                    }
                    // Stops at the first room whose id matches.
                    return;
                }
            }
        } else {
            if ("".equals(roomEnvironmentListInfo.getHumidityAvg())
                    && "".equals(roomEnvironmentListInfo.getTemperatureAvg())
                    && "".equals(roomEnvironmentListInfo.getPm25LevelAvg()))
            {
                lyEnv.setVisibility(View.GONE);
            } else {
                lyEnv.setVisibility(View.VISIBLE);
                // Units are appended to the text: "24" and "55" show as "24℃" and "55%". The PM2.5
                // level is shown as it comes.
                tvTemper.setText(roomEnvironmentListInfo.getTemperatureAvg() + "℃");
                tvHumidity.setText(roomEnvironmentListInfo.getHumidityAvg() + "%");
                tvAir.setText(roomEnvironmentListInfo.getPm25LevelAvg());
            }
        }
    }

    public String getRoomId() {
        return roomId==null?"":roomId;
    }

    /**
     * Reloads the device list only. selectRoom also redraws the card, which requires environment
     * data to have been set first.
     */
    public void setRoomId(String roomIDs) {
        roomId=roomIDs;
        getDeviceData();
    }

    public void selectRoom(String roomIDs) {
        roomId=roomIDs;
        getDeviceData();
        changeEnvUI();
    }

    public static Fragment getFragment() {
        return new FunctionFragment();

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_function;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected IoTPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // Registration here is paired with unregister in onDestroy; both onMessageEvent methods
        // receive events only between the two.
        EventBus.getDefault().register(this);
        rvRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        adapter = new FunctionIoTAdapter(mActivity);
        rvRecycler.setAdapter(adapter);
        // Only the light callback carries brightness and rgb extras; curtain and air-conditioner
        // controls send just their key and value.
        adapter.setFunctionCallBack(new FunctionIoTAdapter.FunctionCallBack() {
            @Override
            public void lightControl(String key, String value, String brightness, boolean hasBrightness, String rgb, boolean hasRgb, int position) {
                setDeviceCmd(key, value, position, brightness, hasBrightness, rgb, hasRgb, 1);
            }

            @Override
            public void curtainControl(String key, String value, int position) {
                setDeviceCmd(key, value, position, "", false, "", false, 2);
            }

            @Override
            public void airConditionControl(String key, String value, int position) {
                setDeviceCmd(key, value, position, "", false, "", false, 3);
            }
        });
        adapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped device is serialised to JSON for MainActivity before the uni mini-app
                // is started with the device app id. A failure to start is printed and swallowed,
                // so the tap then does nothing visible.
                itemPos = position;
                ((MainActivity) mActivity).getDeviceInfo(JSON.toJSONString(adapter.getmList().get(itemPos)));
                try {
                    DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIDEVICEAPPID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Pull-to-refresh reloads devices here and asks the parent to refetch environment data.
        // The cast requires this fragment to be hosted inside an IoTFragment.
        sfRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDeviceData();
                ((IoTFragment) getParentFragment()).getEnvironment();
            }
        });
    }

    /**
     * Loads the quick-operation device list of the current room ("-999" means all rooms).
     */
    private void getDeviceData() {
        // Clearing matters because setDeviceCmd fills the same map with gatewayId and actions,
        // which would otherwise ride along with this request.
        params.clear();
        params.put("homeId", SharedPreferencesUtils.getInstance().getStringParam("houseId"));
        if ("-999".equals(roomId)) {
            // The all-rooms marker is sent as an empty roomId, never as "-999".
            params.put("roomId", "");
        } else {
            params.put("roomId", roomId);
        }
        params.put("quickOperation", true);

        addSubscribe(HttpUtils.mService.getDeviceList(HttpUtils.getSignRequestBody(params)).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new HDLSubscriber<BaseInfo<DeviceListInfo>>(mActivity) {
            @Override
            public void successCallBack(BaseInfo<DeviceListInfo> info) {
                // The refresh spinner is stopped on both success and error.
                sfRefresh.setRefreshing(false);

                // An empty result swaps the grid for the empty placeholder; any other size shows
                // the grid.
                if (info.getData().getList().size() == 0) {
                    lyEmpty.setVisibility(View.VISIBLE);
                    rvRecycler.setVisibility(View.GONE);
                } else {
                    lyEmpty.setVisibility(View.GONE);
                    rvRecycler.setVisibility(View.VISIBLE);
                }
                list_Device.clear();
                list_Device.addAll(info.getData().getList());
                adapter.addRefreshData(list_Device);
            }

            @Override
            public void errorCallBack(int code, String message) {
                // On error the list is emptied rather than kept, so devices of a previously
                // selected room do not stay on screen.
                list_Device.clear();
                adapter.addRefreshData(list_Device);
                sfRefresh.setRefreshing(false);
                lyEmpty.setVisibility(View.VISIBLE);
                rvRecycler.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * 设备控制
     */
    private void setDeviceCmd(final String key, final String value, final int pos, String brightnessValue, boolean hasBrightness, String rgbValue, boolean hasRgb, int cmdType) {
        // Sends one action for the device at pos through its gateway. The attribute list puts
        // brightness and rgb first when flagged and the main key last. A light turned on at
        // brightness 80 without rgb therefore sends [brightness=80, key=value].
        params.clear();
        params.put("homeId", SharedPreferencesUtils.getInstance().getStringParam("houseId"));
        // pos indexes the adapter's current list, so the list must not have been replaced between
        // the tap and this call.
        params.put("gatewayId", adapter.getmList().get(pos).getGatewayId());

        List<DeviceCmdInfo> actions = new ArrayList<>();
        //此下面数据数组是一台设备下，多个value数据
        List<DeviceStatusInfo> attributes = new ArrayList<>();

        DeviceCmdInfo cmdInfo = new DeviceCmdInfo();
        cmdInfo.setDeviceId(adapter.getmList().get(pos).getDeviceId());
        cmdInfo.setSpk(adapter.getmList().get(pos).getSpk());


        DeviceStatusInfo statusInfo = new DeviceStatusInfo();

        statusInfo.setKey(key);
        statusInfo.setValue(value);

        if (hasBrightness) {
            DeviceStatusInfo brightnessInfo = new DeviceStatusInfo();
            brightnessInfo.setKey("brightness");
            brightnessInfo.setValue(brightnessValue);
            attributes.add(brightnessInfo);
        }
        if (hasRgb) {
            DeviceStatusInfo rgbInfo = new DeviceStatusInfo();
            rgbInfo.setKey("rgb");
            rgbInfo.setValue(rgbValue);
            attributes.add(rgbInfo);
        }
        attributes.add(statusInfo);
        cmdInfo.setAttributes(attributes);


        actions.add(cmdInfo);
        params.put("actions", actions);
        addSubscribe(HttpUtils.mService.deviceControl(HttpUtils.getSignRequestBody(params)).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
            @Override
            public void successCallBack(BaseInfo response) {
                // Only the main key is written back locally; brightness and rgb sent with it are
                // left as they were. If the device has statuses but none with this key, nothing
                // changes and the tile is not redrawn.
                if (adapter.getmList().get(pos).getStatus().size() > 0) {
                    for (int i = 0; i < adapter.getmList().get(pos).getStatus().size(); i++) {
                        if (key.equals(adapter.getmList().get(pos).getStatus().get(i).getKey())) {
                            adapter.getmList().get(pos).getStatus().get(i).setValue(value);
                            adapter.notifyItemChanged(pos);
                            break;
                        }
                    }
                } else {
                    // A device with no statuses yet gets a new entry for the key and is marked
                    // online before its tile redraws.
                    DeviceStatusInfo statusInfo = new DeviceStatusInfo();
                    statusInfo.setValue(value);
                    statusInfo.setKey(key);
                    adapter.getmList().get(pos).setOnline(true);
                    adapter.getmList().get(pos).getStatus().add(statusInfo);
                    adapter.notifyItemChanged(pos);
                }
            }

            @Override
            public void errorCallBack(int code, String message) {
                // A failed command only stops the spinner; the tile keeps its old state.
                sfRefresh.setRefreshing(false);
            }
        }));
    }

    /**
     * A change made inside the uni mini-app is handled by reloading the whole list rather than
     * patching one device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeviceChangeUniInfo deviceChangeUniInfo) {
        getDeviceData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除注册（当前的页面不再处理啦）
    }

    /**
     * for mqtt device change
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventDeviceChangeInfo messageEvent) {
        // Each pushed object is matched by sid against the adapter's devices, and the first match
        // is patched and redrawn. Pushed keys the device does not already hold are ignored, and a
        // matched device is redrawn even when no key matched.
        for (int i = 0; i < messageEvent.getObjects().size(); i++) {
            for (int j = 0; j < adapter.getmList().size(); j++) {
                //对应到某一个具体设备
                if (messageEvent.getObjects().get(i).getSid().equals(adapter.getmList().get(j).getSid())) {
                    // The first two dot-separated parts of spk pick the rule: "light.dimmer" gets
                    // the brightness guard below, while "light.switch" and any non-light take
                    // every matching value.
                    String[] spk = adapter.getmList().get(j).getSpk().split("\\.");
                    //为灯的设备
                    if ("light".equals(spk[0]) && !"switch".equals(spk[1])) {
                        //服务器返回的数据
                        for (int k = 0; k < messageEvent.getObjects().get(i).getStatus().size(); k++) {
                            //自己应用中的设备
                            for (int l = 0; l < adapter.getmList().get(j).getStatus().size(); l++) {
                                if (messageEvent.getObjects().get(i).getStatus().get(k).getKey().equals(adapter.getmList().get(j).getStatus().get(l).getKey())) {
                                    //灯且key=brightness时，此时value=0,说明是关灯，不改变亮度；value=非0时，说明开灯，就可以改变亮度
                                    if (!"brightness".equals(messageEvent.getObjects().get(i).getStatus().get(k).getKey()) || !"0".equals(messageEvent.getObjects().get(i).getStatus().get(k).getValue())) {
                                        adapter.getmList().get(j).getStatus().get(l).setValue(messageEvent.getObjects().get(i).getStatus().get(k).getValue());
                                    }
                                }
                            }
                        }
                    } else {
                        for (int k = 0; k < messageEvent.getObjects().get(i).getStatus().size(); k++) {
                            for (int l = 0; l < adapter.getmList().get(j).getStatus().size(); l++) {
                                if (messageEvent.getObjects().get(i).getStatus().get(k).getKey().equals(adapter.getmList().get(j).getStatus().get(l).getKey())) {
                                    adapter.getmList().get(j).getStatus().get(l).setValue(messageEvent.getObjects().get(i).getStatus().get(k).getValue());
                                }
                            }
                        }
                    }
                    adapter.notifyItemChanged(j);
                    break;
                }
            }
        }
    }
}
