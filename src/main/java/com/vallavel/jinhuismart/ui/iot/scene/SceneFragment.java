/*
 * Shows a home's scenes in a two-column grid, runs a scene when it is tapped, and shows
 * temperature, humidity and air quality for the selected room or for the whole home. The parent
 * screen supplies the room id and environment data through setRoomId, selectRoom and
 * setRoomEnvironmentListInfo. getSceneData loads the scene list into list_Scene and hands it to
 * the adapter. sceneExecute starts a scene, and for a delayed scene marks its entry with an end
 * time so the adapter shows a countdown. Pulling to refresh, and an EventSceneChangeInfo event
 * received on the main thread, both reload the list.
 */
package com.vallavel.jinhuismart.ui.iot.scene;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseFragment;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.RoomEnvironmentListInfo;
import com.vallavel.jinhuismart.bean.SceneInfo;
import com.vallavel.jinhuismart.bean.event.EventSceneChangeInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.LogUtils;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.ToastUtils;
import com.vallavel.jinhuismart.ui.iot.IoTFragment;
import com.vallavel.jinhuismart.ui.iot.IoTPresenter;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 场景控制界面
 */
public class SceneFragment extends BaseFragment {
    @BindView(R.id.rv_Recycler)
    RecyclerView rvRecycler;
    @BindView(R.id.sf_Refresh)
    VerticalSwipeRefreshLayout sfRefresh;//刷新布局

    @BindView(R.id.tv_temper)
    TextView tvTemper;//温度
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;//湿度
    @BindView(R.id.tv_air)
    TextView tvAir;//空气质量
    @BindView(R.id.ly_Empty)
    LinearLayout lyEmpty;//空布局
    @BindView(R.id.ly_Env)
    LinearLayout lyEnv;//环境

    private SceneIoTAdapter adapter;//适配器
    /**
     * The same list is passed to the adapter and indexed by the click handler and sceneExecute, so
     * positions in it match adapter positions.
     */
    private List<SceneInfo> list_Scene = new ArrayList<>();//场景集合
    /**
     * The value "-999" takes the whole-home branch in changeEnvUI and is sent as an empty roomId
     * in getSceneData.
     */
    private String roomId = "";

    private boolean isGetData=false;//是否获取过数据

    /**
     * Set only through setRoomEnvironmentListInfo; changeEnvUI reads it without a null check, so
     * it must be set before changeEnvUI or selectRoom runs.
     */
    private RoomEnvironmentListInfo roomEnvironmentListInfo;

    public RoomEnvironmentListInfo getRoomEnvironmentListInfo() {
        return roomEnvironmentListInfo;
    }

    /**
     * Stores the new data and redraws the environment row at once for the current roomId.
     */
    public void setRoomEnvironmentListInfo(RoomEnvironmentListInfo roomEnvironmentListInfo) {
        this.roomEnvironmentListInfo = roomEnvironmentListInfo;
        changeEnvUI();

    }

    /**
     * For a single room, it scans the rooms for a matching id and draws that room's values. If no
     * room matches, the row keeps whatever it showed before. For "-999" it draws the home averages
     * instead.
     */
    public void changeEnvUI() {
        if (!"-999".equals(roomId)) {//选中区域
            for (int i = 0; i < roomEnvironmentListInfo.getRooms().size(); i++) {
                if (roomId.equals(roomEnvironmentListInfo.getRooms().get(i).getRoomId())) {

                    // The row is hidden only when all three values are empty strings. If any one
                    // is present, all three are shown. For example, temperature "25" with empty
                    // humidity shows "25℃" and "%".
                    if ("".equals(roomEnvironmentListInfo.getRooms().get(i).getHumidity()) &&
                            "".equals(roomEnvironmentListInfo.getRooms().get(i).getTemperature()) &&
                            "".equals(roomEnvironmentListInfo.getRooms().get(i).getPm25Leve())) {
                        lyEnv.setVisibility(View.GONE);
                        return;
                    } else {
                        lyEnv.setVisibility(View.VISIBLE);
                        tvTemper.setText(roomEnvironmentListInfo.getRooms().get(i).getTemperature() + "℃");
                        tvHumidity.setText(roomEnvironmentListInfo.getRooms().get(i).getHumidity() + "%");
                        tvAir.setText(roomEnvironmentListInfo.getRooms().get(i).getPm25Leve());
                    }

                    // Room ids are expected to be unique, so the scan stops at the first match.
                    break;
                }
            }

        } else {//所有区域
            if ("".equals(roomEnvironmentListInfo.getHumidityAvg()) &&
                    "".equals(roomEnvironmentListInfo.getTemperatureAvg()) &&
                    "".equals(roomEnvironmentListInfo.getPm25LevelAvg())) {
                lyEnv.setVisibility(View.GONE);
            } else {
                lyEnv.setVisibility(View.VISIBLE);
                tvTemper.setText(roomEnvironmentListInfo.getTemperatureAvg() + "℃");
                tvHumidity.setText(roomEnvironmentListInfo.getHumidityAvg() + "%");
                tvAir.setText(roomEnvironmentListInfo.getPm25LevelAvg());
            }
        }
    }

    public String getRoomId() {
        // Returns "" when roomId is null, while the field itself is left as it is.
        return roomId == null ? "" : roomId;
    }

    /**
     * Reloads only the scene list; the environment row is not redrawn here, unlike selectRoom.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
        getSceneData();
    }

    /**
     * Reloads scenes and redraws the environment row. The redraw uses the environment data already
     * held; no new data is fetched here.
     */
    public void selectRoom(String roomId) {
        this.roomId = roomId;
        getSceneData();
        changeEnvUI();
    }

    public static Fragment getFragment() {
        return new SceneFragment();
    }


    @Override
    protected void initEventAndData() {

    }

    @Override
    protected IoTPresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_scene;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        // Lays the scene cards out two to a row.
        rvRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        adapter = new SceneIoTAdapter(mActivity);
        rvRecycler.setAdapter(adapter);
        sfRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The cast requires this fragment to be hosted inside an IoTFragment; that parent
                // refetches the environment, which comes back through setRoomEnvironmentListInfo.
                getSceneData();
                ((IoTFragment) getParentFragment()).getEnvironment();

            }
        });
        adapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                LogUtils.d("lalalalallal=====" + JSON.toJSONString(adapter.getmList().get(pos)));
                // A scene whose countdown is still running (check set, positive delay) is not sent
                // again; the user gets a toast instead.
                if (list_Scene.get(pos).isCheck() && Long.parseLong(list_Scene.get(pos).getDelay()) > 0) {
                    ToastUtils.getInstance().showLong("场景执行中，请勿重复操作");
                } else {
                    sceneExecute(list_Scene.get(pos).getUserSceneId(), pos);
                }

            }
        });
    }

    /**
     * 获取场景列表信息
     */
    private void getSceneData() {
        // params is shared with sceneExecute, so it is cleared before every request to drop the
        // other call's keys.
        params.clear();
        params.put("homeId", SharedPreferencesUtils.getInstance().getStringParam("houseId"));
        if("-999".equals(roomId)){
            params.put("roomId", "");
        }else{
            params.put("roomId", roomId);
        }
       
        addSubscribe(HttpUtils.mService.getSceneList(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<List<SceneInfo>>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<List<SceneInfo>> info) {
                        // The spinner is stopped on success and on error, so a pull-to-refresh
                        // never stays stuck.
                        sfRefresh.setRefreshing(false);
                        if (info.getData().size() == 0) {
                            lyEmpty.setVisibility(View.VISIBLE);
                            rvRecycler.setVisibility(View.GONE);
                        } else {
                            lyEmpty.setVisibility(View.GONE);
                            rvRecycler.setVisibility(View.VISIBLE);
                        }
                        // The list is replaced in place rather than swapped, so the reference the
                        // adapter and click handler share stays valid.
                        list_Scene.clear();
                        list_Scene.addAll(info.getData());
                        adapter.addRefreshData(list_Scene);
                    }

                    @Override
                    public void errorCallBack(int code, String msg) {
                        sfRefresh.setRefreshing(false);
                        // On failure the old scenes are dropped and the empty layout is shown, the
                        // same as for an empty result.
                        list_Scene.clear();
                        adapter.addRefreshData(list_Scene);
                        lyEmpty.setVisibility(View.VISIBLE);
                        rvRecycler.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * 场景执行
     */
    private void sceneExecute(String sceneId, int pos) {
        params.clear();
        // The endpoint takes a list of ids; here it always carries one.
        List<String> ids = new ArrayList<>();
        ids.add(sceneId);
        params.put("userSceneIds", ids);
        addSubscribe(HttpUtils.mService.sceneExecute(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo info) {
                        ToastUtils.getInstance().showLong("执行成功！");
                        // Only a scene with a delay other than null, "" or "0" gets a countdown.
                        // For example, delay "30" run at time T gets endingTime T + 30000 ms, and
                        // the adapter then counts down from about 30s.
                        long startMesc = System.currentTimeMillis();//开始时间，也就是当前时间
                        if (list_Scene.get(pos).getDelay() != null && !"".equals(list_Scene.get(pos).getDelay())
                                && !"0".equals(list_Scene.get(pos).getDelay())) {
                            list_Scene.get(pos).setCheck(true);
                            list_Scene.get(pos).setEndingTime(startMesc + Long.parseLong(list_Scene.get(pos).getDelay()) * 1000);
                            adapter.notifyItemChanged(pos);
                        }

                    }

                    @Override
                    public void errorCallBack(int code, String msg) {

                    }
                }));
    }

    /**
     * 场景改变监听
     *
     * @param messageEvent 接受信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSceneChangeInfo messageEvent) {
        // Any scene-change event reloads the list for the current roomId.
        getSceneData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops calling into this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
