/*
 * Runs the app's main tabbed screen: four fragments in a paging container, switched only by taps
 * on the bottom bar, with a first-run guide overlay on top. It holds the customer id and house
 * list that the fragments share, and pushes each update into the other fragment. Events from the
 * app-wide EventBus are bridged into the embedded uni mini-program runtime. Calls coming back from
 * the mini-program are handled here: network parameters, token refresh or expiry, scene, room and
 * device change notices, and device commands, which go out as signed HTTP requests. On destroy it
 * tears down the MQTT client, VoIP and push services.
 */
package com.vallavel.jinhuismart.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.cynonex.voip.sdk.EVVoipManager;
import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseActivity;
import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.DeviceInfo;
import com.vallavel.jinhuismart.bean.HouseInfo;
import com.vallavel.jinhuismart.bean.UniCmdInfo;
import com.vallavel.jinhuismart.bean.event.EventDeviceChangeInfo;
import com.vallavel.jinhuismart.bean.event.EventDeviceChangeUniInfo;
import com.vallavel.jinhuismart.bean.event.EventHouseItemNotfiy;
import com.vallavel.jinhuismart.bean.event.EventRoomChangeInfo;
import com.vallavel.jinhuismart.bean.event.EventSceneChangeInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.impl.PermissionCallBack;
import com.vallavel.jinhuismart.impl.UniDeviceCmdCallBack;
import com.vallavel.jinhuismart.tools.AppManagerUtils;
import com.vallavel.jinhuismart.tools.CheckPermissionUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.IntentUtil;
import com.vallavel.jinhuismart.tools.LogUtils;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.StatusBarUtil;
import com.vallavel.jinhuismart.tools.ToastUtils;
import com.vallavel.jinhuismart.tools.mqtt.MqttRecvClient;
import com.vallavel.jinhuismart.ui.home.HomeJinHuiFragment;
import com.vallavel.jinhuismart.ui.iot.IoTFragment;
import com.vallavel.jinhuismart.ui.login.LoginActivity;
import com.vallavel.jinhuismart.ui.message.MessageFragment;
import com.vallavel.jinhuismart.ui.user.UserFragment;
import com.vallavel.jinhuismart.view.NoScrollViewPager;
import com.vallavel.jinhuismart.view.ViewPagerAdapter;

import io.dcloud.feature.sdk.DCUniMPJSCallback;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Subscribes to EventBus in initView and unsubscribes in onDestroy, so the subscriber methods
 * below only run while the activity is alive.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_Viewpager)
    NoScrollViewPager vpViewpager;
    @BindView(R.id.iv_Home)
    ImageView ivHome;
    @BindView(R.id.tv_Home)
    TextView tvHome;
    @BindView(R.id.ll_Home)
    LinearLayout llHome;
    @BindView(R.id.iv_IoT)
    ImageView ivIoT;
    @BindView(R.id.tv_IoT)
    TextView tvIoT;
    @BindView(R.id.ll_IoT)
    LinearLayout llIoT;
    @BindView(R.id.iv_Message)
    ImageView ivMessage;
    @BindView(R.id.tv_Message)
    TextView tvMessage;
    @BindView(R.id.ll_Message)
    LinearLayout llMessage;
    @BindView(R.id.iv_User)
    ImageView ivUser;
    @BindView(R.id.tv_User)
    TextView tvUser;
    @BindView(R.id.ll_User)
    LinearLayout llUser;
    @BindView(R.id.iv_Glide1)
    LinearLayout ivGlide1;
    private ViewPagerAdapter homeViewPagerAdapter;
    /**
     * Pages in tab order; the list is handed to the adapter in initView and its indices are the
     * ones judgeJump uses.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Shared house list; setListHouse replaces the reference and hands the same list object to the
     * user fragment.
     */
    private List<HouseInfo> listHouse = new ArrayList<>();
    /**
     * 0 means the next back press only warns; 1 means a press within the reset window exits the
     * app.
     */
    private int backPressTimes; //返回键按次
    /**
     * The four fragments are obtained when the activity is constructed, before onCreate, so the
     * setters below can reach them before the pager attaches them.
     */
    private HomeJinHuiFragment homeFagment = HomeJinHuiFragment.getFragment();
    private IoTFragment iotFragment = IoTFragment.getFragment();
    private MessageFragment messageFragment = MessageFragment.getFragment();
    private UserFragment userFragment = UserFragment.getFragment();
    private String customerId = "";
    /**
     * Raw JSON of the device the mini-program is showing, sent back unchanged when it asks with
     * requestDataEvent.
     */
    private String deviceInfo = "";
    /**
     * Parsed form of deviceInfo; its sid selects which device-change entries are forwarded to the
     * mini-program.
     */
    private DeviceInfo deviceInfoO = new DeviceInfo();
    /**
     * Current guide page, starting at 1; each tap on the overlay advances it and the fourth step
     * ends the guide.
     */
    private int glideindex = 1;

    private File hdl_Dir;
    /**
     * Image file whose absolute path the handler below sends to the mini-program.
     */
    private File outputImagepath;

    /**
     * Never returns null: a null id becomes an empty string.
     */
    public String getCustomerId() {
        if (customerId == null)
            return "";
        return customerId;
    }

    /**
     * Stores the id here and also on the user fragment, so both stay in step after the home side
     * changes it.
     */
    public void setHome2UserCustomerId(String customerId) {
        this.customerId = customerId;
        userFragment.setCustomerId(customerId);
    }


    /**
     * Mirror of setHome2UserCustomerId: stores the id and pushes it to the home fragment.
     */
    public void setUser2HomeCustomerId(String customerId) {
        this.customerId = customerId;
        homeFagment.setCustomerId(customerId);
    }

    /**
     * Returns a fresh empty list when the field is null, so callers can iterate without a null
     * check; writes to that empty list are not kept.
     */
    public List<HouseInfo> getListHouse() {
        if (listHouse == null) {
            return new ArrayList<>();
        }
        return listHouse;
    }

    /**
     * Keeps the same list reference rather than a copy, so later changes through either holder are
     * seen by both.
     */
    public void setListHouse(List<HouseInfo> listHouse) {
        this.listHouse = listHouse;
        userFragment.setListHouse(listHouse);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: this screen does its work directly in the activity.
        return null;
    }

    @Override
    protected void initView() {
        // Registration must match the unregister call in onDestroy; without it the @Subscribe
        // methods never receive events.
        EventBus.getDefault().register(this);
        // The order added here fixes the page indices used by judgeJump and onPageSelected: home
        // at 0, IoT at 1, messages at 2, user at 3.
        mFragment.add(homeFagment);
        mFragment.add(iotFragment);
        mFragment.add(messageFragment);
        mFragment.add(userFragment);

        homeViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragment);
        vpViewpager.setAdapter(homeViewPagerAdapter);
        vpViewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        // A limit of 3 keeps all four pages alive, so the fragment fields stay usable for the
        // setters in this class while another tab is shown.
        vpViewpager.setOffscreenPageLimit(3);
        //显示引导图片
        if (SharedPreferencesUtils.getInstance().getBooleanParam("hasGlide"))
            ivGlide1.setVisibility(View.GONE);
        else
            ivGlide1.setVisibility(View.VISIBLE);

        // Asks for storage, phone, phone-state and camera access at startup; the callback is
        // empty, so nothing more runs once they are granted.
        CheckPermissionUtils.getInstance().initPermission(this, 0x7b, new PermissionCallBack() {
            @Override
            public void permissionNext() {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the same helper that sent the request in initView, which matches it
        // by the request code used there.
        CheckPermissionUtils.getInstance().permissionsResultOr(requestCode, permissions, grantResults);
    }


    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's inflated views.
        ButterKnife.bind(this);
    }

    /**
     * 两次退出应用
     */
    @Override
    public void onBackPressed() {
        // First press: show a hint, set the flag and start a thread that clears it after 2000 ms.
        // A second press within that window reaches the exit path below.
        if (backPressTimes == 0) {
            ToastUtils.getInstance().showShort("再按一次退出应用");
            backPressTimes = 1;
            new Thread() {
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // Clearing the flag in finally resets it even if the sleep is interrupted,
                        // so the next press is treated as a first press again.
                        backPressTimes = 0;
                    }
                }
            }.start();
            return;
        }
        // Exit path: finishes every activity tracked by the app manager and then ends the process.
        AppManagerUtils.getAppManager().finishAllActivity();
        Process.killProcess(Process.myPid());
        super.onBackPressed();
    }

    /**
     * Restyles the bottom bar whenever the visible page changes; scroll callbacks are not used.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Page indices follow the order in mFragment: 0 home, 1 IoT, 2 messages, 3 user; each
            // case highlights its own tab.
            switch (position) {
                case 0:
                    tvHome.setTextColor(ContextCompat.getColor(mActivity, R.color.black_22));
                    ivHome.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_home_chcek));
                    tvIoT.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivIoT.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_iot_unchcek));
                    tvMessage.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivMessage.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_unchcek));
                    tvUser.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivUser.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_user_unchcek));
                    break;
                case 1:
                    tvHome.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivHome.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_home_unchcek));
                    tvIoT.setTextColor(ContextCompat.getColor(mActivity, R.color.black_22));
                    ivIoT.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_iot_chcek));
                    tvMessage.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivMessage.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_unchcek));
                    tvUser.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivUser.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_user_unchcek));
                    break;
                case 2:
                    tvHome.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivHome.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_home_unchcek));
                    tvIoT.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivIoT.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_iot_unchcek));
                    tvMessage.setTextColor(ContextCompat.getColor(mActivity, R.color.black_22));
                    ivMessage.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_chcek));
                    tvUser.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivUser.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_user_unchcek));
                    break;
                case 3:
                    tvHome.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivHome.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_home_unchcek));
                    tvIoT.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivIoT.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_iot_unchcek));
                    tvMessage.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivMessage.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_unchcek));
                    tvUser.setTextColor(ContextCompat.getColor(mActivity, R.color.black_22));
                    ivUser.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_user_chcek));
                    break;
            }
        }

    }

    /**
     * Only moves the pager. The tab colours and icons are updated by onPageSelected, which the
     * pager calls when the page changes.
     */
    public void judgeJump(int index) {
        vpViewpager.setCurrentItem(index);
    }

    @OnClick({R.id.ll_Home, R.id.ll_IoT, R.id.ll_Message, R.id.ll_User, R.id.iv_Glide1})
    public void onClick(View view) {
        switch (view.getId()) {
            // The home and user tabs also switch the status bar to light mode; the IoT and message
            // tabs leave it as it is.
            case R.id.ll_Home:
                judgeJump(0);
                StatusBarUtil.setLightStatusBar(this,true,isUseFullScreenMode());
                break;
            case R.id.ll_IoT:
                judgeJump(1);
                break;
            case R.id.ll_Message:
                judgeJump(2);
                break;
            case R.id.ll_User:
                judgeJump(3);
                StatusBarUtil.setLightStatusBar(this,true,isUseFullScreenMode());
                break;
            case R.id.iv_Glide1:
                // Trace from the start value 1: the first tap gives 2 and shows bg_main2, the
                // second gives 3 and shows bg_main3, the third gives 4, which saves hasGlide and
                // hides the overlay. Later values match no branch.
                glideindex++;
                if (glideindex == 1) {
                    ivGlide1.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.bg_main1));
                } else if (glideindex == 2) {
                    ivGlide1.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.bg_main2));
                } else if (glideindex == 3) {
                    ivGlide1.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.bg_main3));
                } else if (glideindex == 4) {
                    SharedPreferencesUtils.getInstance().putBooleanParam("hasGlide", true);
                    ivGlide1.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the user fragment whatever the request code; the fragment
        // decides which ones concern it.
        userFragment.setPhotoDataForResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventDeviceChangeInfo uiDataEvent) {
        LogUtils.d("设备状态变更======" + JSON.toJSONString(uiDataEvent));
        for (int i = 0; i < uiDataEvent.getObjects().size(); i++) {
            if (uiDataEvent.getObjects().get(i).getSid().equals(deviceInfoO.getSid())) {
                try {
                    LogUtils.d("uiDataEvent=======" + DCUniMPSDK.getInstance().sendUniMPEvent("DeviceChangeDataEvent", JSON.parse(JSON.toJSONString(uiDataEvent.getObjects().get(i)))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventHouseItemNotfiy houseItemNotfiy) {
        try {
            final JSONObject arguments = new JSONObject();
            arguments.put("accessToken", SharedPreferencesUtils.getInstance().getStringParam("accessToken"));
            arguments.put("userId", SharedPreferencesUtils.getInstance().getStringParam("userId"));
            arguments.put("userPhone", SharedPreferencesUtils.getInstance().getStringParam("userPhone"));
            arguments.put("communityCode", SharedPreferencesUtils.getInstance().getStringParam("communityCode"));
            arguments.put("houseId", SharedPreferencesUtils.getInstance().getStringParam("houseId"));
            arguments.put("houseCode", SharedPreferencesUtils.getInstance().getStringParam("houseCode"));
            arguments.put("customerType", SharedPreferencesUtils.getInstance().getStringParam("customerType"));
            arguments.put("refreshToken", SharedPreferencesUtils.getInstance().getStringParam("refreshToken"));
            arguments.put("expiration", SharedPreferencesUtils.getInstance().getLongParam("expiration"));
            arguments.put("url", Config.getIOTUrl());
            arguments.put("appKey", Config.getApp_key());
            arguments.put("appSecret", Config.getApp_secret());
            DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new DCUniMPSDK.IOnUniMPEventCallBack() {
                @Override
                public void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback) {
                    if ("getNetworkParams".equals(event)) {
                        Log.i("cs", "onUniMPEventReceive    event=" + event);
                        callback.invoke(arguments);  // 返回数据给js

                    } else if ("changeScene".equals(event)) {
                        EventBus.getDefault().post(new EventSceneChangeInfo());
                    } else if ("sendRefrenchTokenData".equals(event)) {
                        // The payload is converted to JSON, and its "msg" field is itself a JSON
                        // string that has to be parsed a second time to reach the token fields.
                        com.alibaba.fastjson.JSONObject noteObject = com.alibaba.fastjson.JSONObject.parseObject(JSON.toJSONString(data));
                        com.alibaba.fastjson.JSONObject obj = com.alibaba.fastjson.JSONObject.parseObject(noteObject.getString("msg"));
                        String accessToken = obj.getString("accessToken");
                        // fastjson's getLongValue yields 0 when the key is missing, so absent
                        // expiry times are stored as 0.
                        long expiration = obj.getLongValue("expiration");
                        String refreshToken = obj.getString("refreshToken");
                        long refreshExpiration = obj.getLongValue("refreshExpiration");
                        LogUtils.d("expiration====" + expiration + "   refreshExpiration====" + refreshExpiration);
                        SharedPreferencesUtils.getInstance().putStringParam("accessToken", accessToken);
                        SharedPreferencesUtils.getInstance().putLongParam("expiration", expiration);
                        SharedPreferencesUtils.getInstance().putStringParam("refreshToken", refreshToken);
                        SharedPreferencesUtils.getInstance().putLongParam("refreshExpiration", refreshExpiration);

                    } else if ("updateTokenFail".equals(event)) {
                        // Token renewal failed: close the mini-program, wipe all stored
                        // preferences including the tokens, open the login screen and finish the
                        // other tracked activities.
                        ToastUtils.getInstance().showLong("登录失效，请重新登录");
                        //关闭当前小程序。
                        DCUniMPSDK.getInstance().closeCurrentApp();
                        //清空本地Preferences数据
                        SharedPreferencesUtils.getInstance().clearAll();
                        //回到登录页
                        IntentUtil.start(mActivity, LoginActivity.class);
                        AppManagerUtils.getAppManager().finishAllActivity();

                    } else if ("changeRoom".equals(event)) {
                        // The scene, room and device change notices carry no data; they only post
                        // an event so listeners elsewhere in the app can reload.
                        EventBus.getDefault().post(new EventRoomChangeInfo());
                    } else if ("changeDevice".equals(event)) {
                        EventBus.getDefault().post(new EventDeviceChangeUniInfo());
                    } else if ("requestDataEvent".equals(event)) {
                        try {
                            // Replies with the stored raw device JSON; a parse or send failure is
                            // printed and no reply is sent.
                            DCUniMPSDK.getInstance().sendUniMPEvent("UIDataEvent", JSON.parse(deviceInfo));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("sendCmdEvent".equals(event)) {
                        // The untyped payload is turned into a UniCmdInfo by serialising it and
                        // parsing it back. The callback below is empty, so the mini-program gets
                        // no command result.
                        UniCmdInfo uniCmdInfo = JSON.parseObject(JSON.toJSONString(data), UniCmdInfo.class);
                        setDeviceCmd(uniCmdInfo, new UniDeviceCmdCallBack() {
                            @Override
                            public void cmdResult(int resultCode, String msg) {

                            }
                        });
                        LogUtils.d("event======" + JSON.toJSONString(data));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before the mini-program asks for data or sends device events: it sets both
     * the raw JSON returned by requestDataEvent and the sid used to filter device changes.
     */
    public void getDeviceInfo(String deviceInfo) {
        deviceInfoO = com.alibaba.fastjson.JSONObject.parseObject(deviceInfo, DeviceInfo.class);
        LogUtils.d("deviceInfoO====" + JSON.toJSONString(deviceInfoO));
        this.deviceInfo = deviceInfo;
    }

    /**
     * Sends a device control request for the current house and the gateway and actions given by
     * the mini-program. Only failures reach cmdCallBack; success does nothing.
     */
    private void setDeviceCmd(UniCmdInfo uniCmdInfo, UniDeviceCmdCallBack cmdCallBack) {
        // params is shared request state from the base class, so it is cleared first to keep keys
        // from earlier requests out of this body.
        params.clear();
        params.put("homeId", SharedPreferencesUtils.getInstance().getStringParam("houseId"));
        params.put("gatewayId", uniCmdInfo.getGatewayId());
        params.put("actions", uniCmdInfo.getActions());
        // The body is signed by HttpUtils.getSignRequestBody, and RxUtils.rxSchedulerHelper sets
        // the threads the request runs and reports on.
        addSubscribe(HttpUtils.mService.deviceControl(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo baseInfo) {
                    }

                    @Override
                    public void errorCallBack(int code, String msg) {
                        cmdCallBack.cmdResult(code, msg);
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The MQTT client is stopped only when its singleton exists, then VoIP and push are shut
        // down with the application context.
        if (MqttRecvClient.getInstance() != null) {
            MqttRecvClient.getInstance().stop();
        }

        EVVoipManager.deInit(mActivity.getApplicationContext());

        JPushInterface.stopPush(getApplicationContext());
    }

    /**
     * Created during activity construction, so it is bound to the main thread's looper. Any
     * message sends the outputImagepath absolute path to the mini-program under the key
     * sceneImage; the message contents are not read, and any exception is printed and swallowed.
     */
    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("sceneImage",outputImagepath.getAbsolutePath());
                DCUniMPSDK.getInstance().sendUniMPEvent("dongdongbo",jsonObject);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

}
