/*
 * Home screen for the signed-in resident. It loads the resident's houses, tracks which one is
 * selected, and opens community features as mini-program pages, web pages or the phone dialer.
 * getData asks the presenter for unbound houses. showUnBingHouseList then requests the house list.
 * showHouseList saves the first house and fans out the service, SIP, push-binding and MQTT
 * requests, and the results come back through the other HomeContract.View callbacks. Several
 * pieces of state are shared across callbacks and click handlers: customerId, listHouse, the
 * refresh flags, and the service and layout data stored by showJinHuiServiceList.
 */
package com.vallavel.jinhuismart.ui.home;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.cynonex.voip.sdk.EVVoipException;
import com.cynonex.voip.sdk.EVVoipManager;
import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseFragment;
import com.vallavel.jinhuismart.bean.HomeNoticeListInfo;
import com.vallavel.jinhuismart.bean.HouseInfo;
import com.vallavel.jinhuismart.bean.HouseKeeperInfo;
import com.vallavel.jinhuismart.bean.JinHuiCommunityAppLayoutList;
import com.vallavel.jinhuismart.bean.JinHuiCommunityAppServiceInfoList;
import com.vallavel.jinhuismart.bean.RankingInfo;
import com.vallavel.jinhuismart.bean.SceneInfo;
import com.vallavel.jinhuismart.bean.ServiceInfo;
import com.vallavel.jinhuismart.bean.ServiceJinHuiInfo;
import com.vallavel.jinhuismart.bean.SipInfo;
import com.vallavel.jinhuismart.bean.UnBindHouseListInfo;
import com.vallavel.jinhuismart.bean.event.EventHouseItemNotfiy;
import com.vallavel.jinhuismart.impl.NoDoubleClickListener;
import com.vallavel.jinhuismart.receiver.BlueToothFoundReceiver;
import com.vallavel.jinhuismart.tools.DensityUtil;
import com.vallavel.jinhuismart.tools.GlideUtils;
import com.vallavel.jinhuismart.tools.IntentUtil;
import com.vallavel.jinhuismart.tools.LeePhoneUtils;
import com.vallavel.jinhuismart.tools.LogUtils;
import com.vallavel.jinhuismart.tools.NoDoubleClickUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.SwitchSoundsUtils;
import com.vallavel.jinhuismart.tools.ToastUtils;
import com.vallavel.jinhuismart.ui.MainActivity;
import com.vallavel.jinhuismart.ui.WebViewActivity;
import com.vallavel.jinhuismart.ui.leephone.VoipManager;
import com.vallavel.jinhuismart.ui.message.MessageActivity;
import com.vallavel.jinhuismart.view.SingleLineTextView;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;
import com.vallavel.jinhuismart.view.popview.HomeBindItemPopView;
import com.vallavel.jinhuismart.view.popview.HomeItemPopView;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view half of the home contract: getPresenter builds a HomePresenter with this
 * fragment, and the presenter reports back through the show* and refresh callbacks below.
 */
public class HomeJinHuiFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.sf_Refresh)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ly_Root)
    LinearLayout lyRoot;
    @BindView(R.id.ly_Choose_Item)
    LinearLayout lyChooseItem;
    @BindView(R.id.tv_Home_Name)
    SingleLineTextView tvHomeName;
    @BindView(R.id.iv_Arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_Scene_More)
    TextView tvSceneMore;
    @BindView(R.id.iv_Header_Bg)
    ImageView ivHeaderBg;
    @BindView(R.id.iv_Lock)
    ImageView ivLock;
    @BindView(R.id.iv_Visitor)
    ImageView ivVisitor;
    @BindView(R.id.iv_Family)
    ImageView ivFamily;
    @BindView(R.id.iv_Video)
    ImageView ivVideo;
    @BindView(R.id.iv_Notice)
    ImageView ivNotice;
    /**
     * Dropdown house picker built in initView. showHouseList and setCustomerId both reach into it,
     * so they rely on initView having already run.
     */
    private HomeItemPopView homeItemPopView;
    /**
     * Set by showHousekeeper; nothing else in this class reads it.
     */
    private HouseKeeperInfo keeperInfo;
    @BindView(R.id.iv_Sport_Detail)
    ImageView ivSportDetail;
    @BindView(R.id.ly_Sport)
    LinearLayout lySport;
    @BindView(R.id.ly_Running)
    LinearLayout lyRunning;
    @BindView(R.id.tv_Heat)
    TextView tvHeat;
    @BindView(R.id.tv_Speed)
    TextView tvSpeed;
    @BindView(R.id.tv_Time)
    TextView tvTime;
    /**
     * Rebuilt from scratch each time showUnBingHouseList finds at least one unbound house.
     */
    private HomeBindItemPopView homeBindItemPopView;

    /**
     * Takes no arguments and returns a new instance on every call.
     */
    public static HomeJinHuiFragment getFragment() {
        return new HomeJinHuiFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_jinhui;
    }

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(mActivity, this);
    }

    /**
     * Starts the load chain, since the unbound-house result is what triggers the house list
     * request in showUnBingHouseList. It runs once from initView and again on every
     * pull-to-refresh.
     */
    private void getData() {
        mPresenter.getUnBindHouseList();
        mPresenter.initRunAway();
    }

    /**
     * Requests the service list from the presenter. It is called after every change of selected
     * house: picker choice, first house list, setCustomerId, or a refresh after the first
     * successful load.
     */
    private void getDataWithOutHouseList(String customerId) {
        mPresenter.getServiceList();
    }

    @Override
    protected void initView(View view) {

        // Checks the mini-program version 1500 ms after setup, on the view's message queue. If
        // getAppVersionInfo returns null, no check is made. Type 1 here versus type 0 below tells
        // checkVersion which version it is comparing.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                JSONObject infoObj = DCUniMPSDK.getInstance().getAppVersionInfo(Config.UNIAPPID);
                if (infoObj != null) {
                    String versionName = null;
                    // If the info object has no "name" entry, getString throws JSONException.
                    // checkVersion is then skipped and only the stack trace is printed.
                    try {
                        versionName = infoObj.getString("name");
                        mPresenter.checkVersion(versionName, 1);
                        LogUtils.d("unimpinfo===" + infoObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1500);


        // Reads the installed version name of this app's own package and checks it right away as
        // type 0. If the package lookup fails, no check is made.
        String packageName = mActivity.getPackageName();
        try {
            PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;

            mPresenter.checkVersion(versionName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        homeItemPopView = new HomeItemPopView(mActivity, R.layout.fragment_home_item_pop_layout);
        // Choosing a house in the dropdown updates the title and checked row, persists the house,
        // reloads services, notifies listeners, asks the server to sort it first, and passes the
        // id to MainActivity.
        homeItemPopView.setPopClickListener(new HomeItemPopView.PopClickListener() {
            @Override
            public void itemClick(HouseInfo houseInfo) {
                tvHomeName.setText(houseInfo.getHouseFullName());
                homeItemPopView.getHomeItemAdapter().setItemCheck(houseInfo.getCustomerId());
                customerId = houseInfo.getCustomerId();
                // Writes the same eight preference keys as showHouseList, so both paths leave
                // other screens reading the same house fields. Keep the two key lists in step.
                SharedPreferencesUtils.getInstance().putStringParam("customerType", houseInfo.getCustomerType());
                SharedPreferencesUtils.getInstance().putStringParam("communityId", houseInfo.getCommunityId());
                SharedPreferencesUtils.getInstance().putStringParam("communityName", houseInfo.getCommunityName());
                SharedPreferencesUtils.getInstance().putStringParam("communityCode", houseInfo.getCommunityCode());
                SharedPreferencesUtils.getInstance().putStringParam("houseCode", houseInfo.getHouseCode());
                SharedPreferencesUtils.getInstance().putStringParam("houseFullName", houseInfo.getHouseFullName());
                SharedPreferencesUtils.getInstance().putStringParam("customerId", houseInfo.getCustomerId());
                SharedPreferencesUtils.getInstance().putStringParam("houseId", houseInfo.getHouseId());
                // The customerId field is assigned just above, so this call and the ones below all
                // use the newly picked house.
                getDataWithOutHouseList(customerId);

                //通知其他页面刷新
                EventBus.getDefault().post(new EventHouseItemNotfiy());
                // Sends the chosen customerId to the presenter so this house can be moved to the
                // top of the list on the server side.
                mPresenter.houseSortTop(customerId);
                ((MainActivity) mActivity).setHome2UserCustomerId(customerId);
            }
        });
        // Resets the arrow to point down. onClick turns it up when the dropdown opens.
        homeItemPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_home_arrow_down));
            }
        });
        // First load. The result arrives later through showUnBingHouseList.
        getData();
        // A pull sets isRefresh, which tells showUnBingHouseList to take the lighter path and stop
        // the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getData();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // Turns off the VoIP device flag and initialises the phone helper before any SIP login,
        // then listens on the activity for Bluetooth device-found and discovery start and finish
        // broadcasts.
        EVVoipManager.setIsDevice(false);
        LeePhoneUtils.getInstance().init(mActivity);
        blueToothFoundReceiver = new BlueToothFoundReceiver();
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        mActivity.registerReceiver(blueToothFoundReceiver, intentFilter);
    }

    /**
     * Registered in initEventAndData and unregistered in onDestroyView. Android's
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * these two calls must stay paired.
     */
    private BlueToothFoundReceiver blueToothFoundReceiver;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters on the same activity context used for registration.
        mActivity.unregisterReceiver(blueToothFoundReceiver);
    }

    /**
     * Every tap goes through NoDoubleClickUtils. Features gated by containService depend on
     * communityAppServiceInfoList, which stays empty until showJinHuiServiceList runs, so until
     * then every gated tap only shows the toast.
     */
    @OnClick({R.id.ly_Choose_Item, R.id.iv_Lock, R.id.iv_Notice, R.id.ly_Sport, R.id.iv_Sport_Detail
            , R.id.iv_Visitor, R.id.iv_Family, R.id.iv_Video, R.id.iv_Header_Bg, R.id.tv_Scene_More
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Choose_Item://选择房屋条目
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // Opens the picker below lyChooseItem with a 20 px vertical offset and
                        // flips the arrow up. The dismiss listener from initView turns it back
                        // down.
                        homeItemPopView.showAsDropDown(lyChooseItem, 0, 20, Gravity.BOTTOM);
                        ivArrow.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_home_arrow_up));
                    }
                });
                break;
            case R.id.iv_Lock:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // The lock screen opens only if the community's service list includes the
                        // code "door"; otherwise a toast is shown.
                        if (containService("door")) {
                            IntentUtil.startnofinish(mActivity, SmartLockActivity.class);
                        } else {
                            ToastUtils.getInstance().showLong("正在开发中...");
                        }

                    }
                });

                break;
            case R.id.iv_Sport_Detail:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // Dispatches on the bottom layout's action label. "6" opens the content as
                        // a mini-program path with "?action=redirect" appended, but only when
                        // "runway" is offered. "2" dials the content. "1" opens it in
                        // WebViewActivity under the "url" extra. "3" and any other label do
                        // nothing. For example, content "/a/b" with label "6" starts
                        // "/a/b?action=redirect".
                        if ("6".equals(bottomBg.getActionLabel())) {
                            if (containService("runway")) {

                                // An empty action content skips the launch silently, with no
                                // toast.
                                if (!"".equals(bottomBg.getActionContent())) {
                                    // Any exception from starting the mini-program is caught and
                                    // only printed, so the tap simply has no effect.
                                    try {
                                        DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID, bottomBg.getActionContent() + "?action=redirect");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                ToastUtils.getInstance().showLong("正在开发中...");
                            }

                        } else if ("2".equals(bottomBg.getActionLabel())) {
                            if (!"".equals(bottomBg.getActionContent())) {
                                callPhone(bottomBg.getActionContent());
                            }

                        } else if ("3".equals(bottomBg.getActionLabel())) {

                        } else if ("1".equals(bottomBg.getActionLabel())) {
                            if (!"".equals(bottomBg.getActionContent())) {
                                IntentUtil.startnofinishwithbundle(mActivity, WebViewActivity.class,
                                        "url", bottomBg.getActionContent());
                            }

                        }

                    }
                });

                break;

            case R.id.iv_Header_Bg:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // Uses the same label dispatch as the bottom image, except that label "6"
                        // here needs no service code to be present.
                        if ("6".equals(headerBg.getActionLabel())) {
                            if (!"".equals(headerBg.getActionContent())) {
                                try {
                                    DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID, headerBg.getActionContent() + "?action=redirect");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ("2".equals(headerBg.getActionLabel())) {
                            if (!"".equals(headerBg.getActionContent())) {
                                callPhone(headerBg.getActionContent());
                            }

                        } else if ("3".equals(headerBg.getActionLabel())) {

                        } else if ("1".equals(headerBg.getActionLabel())) {
                            if (!"".equals(headerBg.getActionContent())) {
                                IntentUtil.startnofinishwithbundle(mActivity, WebViewActivity.class,
                                        "url", headerBg.getActionContent());
                            }

                        }


                    }
                });

                break;

            case R.id.iv_Visitor:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // The string passed must match a getServiceCode value exactly, because
                        // containService uses case-sensitive equals.
                        if (containService("vistor")) {
                            try {
                                DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID, "/visitorDoor/pages/appointment?action=redirect");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.getInstance().showLong("正在开发中...");
                        }
                    }
                });

                break;
            case R.id.iv_Family:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // Opens the fixed family page only when the "familyCare" code is offered.
                        if (containService("familyCare")) {
                            try {
                                DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID, "/family/pages/index?action=redirect");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.getInstance().showLong("正在开发中...");
                        }
                    }
                });

                break;
            case R.id.iv_Video:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // Opens the fixed public video page only when the "video" code is offered.
                        if (containService("video")) {
                            try {
                                DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID, "/pages/homePage/publicVideo?action=redirect");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.getInstance().showLong("正在开发中...");
                        }
                    }
                });


                break;

            case R.id.iv_Notice:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // Messages open without any service check.
                        IntentUtil.startnofinish(mActivity, MessageActivity.class);
                    }
                });

                break;
            case R.id.ly_Sport:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // Guarded by the same "runway" code as label "6" on the bottom image.
                        if (containService("runway")) {
                            try {
                                DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID, "/smartTrack/pages/sport/mySport?action=redirect");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.getInstance().showLong("正在开发中...");
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Plays "switch.mp3" through SwitchSoundsUtils with the activity as context.
     */
    private void switchSounds() {

        SwitchSoundsUtils.getInstance().selectSounds(mActivity, "switch.mp3");
    }

    /**
     * 打电话
     */
    public void callPhone(String phone) {
        // ACTION_DIAL only pre-fills the dialer and the user still places the call, so no call
        // permission is needed. For example, "123" becomes the URI "tel:123".
        Intent phoneIntent = new Intent(
                Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        //启动
        startActivity(phoneIntent);
    }

    /**
     * Scans the list in order and stops at the first case-sensitive match. An empty list returns
     * false, which makes every gated feature show the toast.
     */
    private boolean containService(String serviceCode) {
        boolean hasService = false;
        for (int i = 0; i < communityAppServiceInfoList.size(); i++) {
            if (serviceCode.equals(communityAppServiceInfoList.get(i).getServiceCode())) {
                hasService = true;
                break;
            }
        }
        return hasService;
    }

    /**
     * The contract requires this callback, but it does nothing here.
     */
    @Override
    public void refreshDataWithHouseId(String houseId) {

    }

    /**
     * isRefresh is set only by pull-to-refresh and cleared in showUnBingHouseList. customerId
     * stays "" until a house is known. firstDataSuccess turns true in showHouseList and is never
     * reset.
     */
    private boolean isRefresh = false;
    private String customerId = "";
    private boolean firstDataSuccess = false;

    @Override
    public void showUnBingHouseList(UnBindHouseListInfo unBindHouseListInfo) {
        // On a refresh, the house list is fetched again only if it has never loaded; otherwise
        // only services for the current customerId are reloaded. The spinner is stopped here, once
        // the unbound-house reply arrives. Without a refresh, the house list is always requested.
        if (isRefresh) {
            if (!firstDataSuccess) {
                mPresenter.getHouseList();
            } else {
                getDataWithOutHouseList(customerId);
            }
            isRefresh = false;
            swipeRefreshLayout.setRefreshing(false);
        } else {
            mPresenter.getHouseList();
        }
        /**************** 判断是否有未认证的房屋start *********************/
        if (unBindHouseListInfo.getCustomerUnbounds().size() > 0) {
            // The popup is screen width minus 64 dp wide and wraps its height. For example, a 1080
            // px screen at density 3 gives 1080 - 192 = 888 px.
            homeBindItemPopView = new HomeBindItemPopView(mActivity, R.layout.bind_houselist_pop_layout,
                    DensityUtil.getScreenWidth(mActivity) - DensityUtil.dp2px(64), LinearLayout.LayoutParams.WRAP_CONTENT);
            homeBindItemPopView.setPopClickListener(new HomeBindItemPopView.PopClickListener() {
                @Override
                public void itemClick() {

                }
            });
            // Dismissing restores full background alpha, undoing the 0.5 dimming applied when the
            // popup is shown below.
            homeBindItemPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            homeBindItemPopView.addRefreshData(unBindHouseListInfo.getCustomerUnbounds());
            // Centered over the root layout with no offset.
            homeBindItemPopView.showAtLocation(lyRoot, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.5f);

        }
        /**************** 判断是否有未认证的房屋end *********************/

    }

    private List<HouseInfo> listHouse = new ArrayList<>();

    @Override
    public void showHouseList(List<HouseInfo> list) {
        LogUtils.d(JSON.toJSONString(list).toString());
        // Set even for an empty list, so later refreshes skip the house list request and only
        // reload services.
        firstDataSuccess = true;
        // The first house becomes the current one and is persisted under the same keys as the
        // picker uses. The service, SIP, push and MQTT requests run only when at least one house
        // exists.
        if (list.size() > 0) {
            tvHomeName.setText(list.get(0).getHouseFullName());
            customerId = list.get(0).getCustomerId();
            SharedPreferencesUtils.getInstance().putStringParam("customerType", list.get(0).getCustomerType());
            SharedPreferencesUtils.getInstance().putStringParam("communityId", list.get(0).getCommunityId());
            SharedPreferencesUtils.getInstance().putStringParam("communityName", list.get(0).getCommunityName());
            SharedPreferencesUtils.getInstance().putStringParam("communityCode", list.get(0).getCommunityCode());
            SharedPreferencesUtils.getInstance().putStringParam("houseCode", list.get(0).getHouseCode());
            SharedPreferencesUtils.getInstance().putStringParam("houseFullName", list.get(0).getHouseFullName());
            SharedPreferencesUtils.getInstance().putStringParam("customerId", list.get(0).getCustomerId());
            SharedPreferencesUtils.getInstance().putStringParam("houseId", list.get(0).getHouseId());

            //通知其他页面刷新
            EventBus.getDefault().post(new EventHouseItemNotfiy());
            getDataWithOutHouseList(customerId);


            // Community codes are collected per house and de-duplicated by LinkedHashSet, which
            // keeps first-seen order: ["A","B","A"] becomes ["A","B"]. getCustomerSip is requested
            // once per house, so several showSipInfo callbacks can follow.
            String pushId = JPushInterface.getRegistrationID(mActivity);
            List<String> codeList = new ArrayList<>();
            for (HouseInfo houseInfo : list) {
                codeList.add(houseInfo.getCommunityCode());
                mPresenter.getCustomerSip(houseInfo.getCustomerId());

            }
            LinkedHashSet<String> hashSet = new LinkedHashSet<>(codeList);
            ArrayList<String> newCodeList = new ArrayList<>(hashSet);

            mPresenter.pushIdBind(pushId, newCodeList);
            mPresenter.getMqttInfo();


        }
        // Cleared and refilled even when the list is empty, so the picker and MainActivity never
        // keep houses the server no longer returns.
        listHouse.clear();
        listHouse.addAll(list);
        homeItemPopView.addRefreshData(listHouse);

        ((MainActivity) mActivity).setListHouse(listHouse);


    }

    /**
     * Lets other code select a house by customer id. It needs initView to have run and each house
     * to have a non-null customer id. The house id is trimmed before comparing; if nothing
     * matches, the title keeps its old text. Unlike a picker choice, it writes no preferences and
     * posts no event.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
        homeItemPopView.getHomeItemAdapter().setItemCheck(customerId);
        for (HouseInfo houseInfo : listHouse) {
            if (this.customerId.equals(houseInfo.getCustomerId().toString().trim())) {
                tvHomeName.setText(houseInfo.getHouseFullName());
            }
        }
        getDataWithOutHouseList(customerId);
    }


    /**
     * Reset by each showServiceList call. If the list has no "head-main" entry, it stays an empty
     * ServiceInfo.
     */
    private ServiceInfo serviceMain;
    /**
     * Replaced by showJinHuiServiceList and read by containService to gate the feature taps.
     */
    private List<JinHuiCommunityAppServiceInfoList> communityAppServiceInfoList = new ArrayList<>();


    @Override
    public void showServiceList(List<ServiceInfo> unimpServiceList) {
        // Sorts services into buckets by custom type. For "head-main" the last entry wins.
        // "head-service" keeps only the first four, so six such entries yield four. Unknown types
        // are dropped, and the buckets live only for this call.
        List<ServiceInfo> listServiceHead = new ArrayList<>();
        List<ServiceInfo> listServiceMiddle = new ArrayList<>();
        List<ServiceInfo> listServiceMiddleAdvert = new ArrayList<>();
        List<ServiceInfo> listServiceOther = new ArrayList<>();

        serviceMain = new ServiceInfo();
        for (ServiceInfo serviceInfo : unimpServiceList) {
            if ("head-main".equals(serviceInfo.getServiceCustomType())) {
                serviceMain = serviceInfo;
            } else if ("head-service".equals(serviceInfo.getServiceCustomType())) {
                if (listServiceHead.size() < 4) {
                    listServiceHead.add(serviceInfo);
                }
            } else if ("middle-service".equals(serviceInfo.getServiceCustomType())) {
                listServiceMiddle.add(serviceInfo);
            } else if ("middle-advert".equals(serviceInfo.getServiceCustomType())) {
                listServiceMiddleAdvert.add(serviceInfo);
            } else if ("bottom-service".equals(serviceInfo.getServiceCustomType())) {
                listServiceOther.add(serviceInfo);
            }

        }

    }


    /**
     * headerBg and bottomBg start as new empty objects, so the tap handlers have a non-null object
     * to read even before showJinHuiServiceList arrives.
     */
    private String noticeId = "";
    private JinHuiCommunityAppLayoutList headerBg = new JinHuiCommunityAppLayoutList();
    private JinHuiCommunityAppLayoutList bottomBg = new JinHuiCommunityAppLayoutList();

    @Override
    public void showNoticeList(HomeNoticeListInfo noticeListInfo) {


    }

    @Override
    public void showSceneList(List<SceneInfo> sceneInfos) {

    }


    public void useBanner(List<ServiceInfo> unimpBannerList) {
    }

    @Override
    public void showJinHuiServiceList(ServiceJinHuiInfo jinHuiInfo) {
        // A null result leaves all earlier service and layout data in place. Otherwise the service
        // list is replaced wholesale.
        if (jinHuiInfo != null) {
            communityAppServiceInfoList.clear();
            communityAppServiceInfoList.addAll(jinHuiInfo.getCommunityAppServiceInfoList());
            // Layout entries are matched by location, and the last "header" or "bottom" entry
            // wins. A response without one of them keeps the previous object for that slot.
            for (int i = 0; i < jinHuiInfo.getCommunityAppLayoutList().size(); i++) {
                if ("header".equals(jinHuiInfo.getCommunityAppLayoutList().get(i).getLocation())) {
                    headerBg = jinHuiInfo.getCommunityAppLayoutList().get(i);
                } else if ("bottom".equals(jinHuiInfo.getCommunityAppLayoutList().get(i).getLocation())) {
                    bottomBg = jinHuiInfo.getCommunityAppLayoutList().get(i);
                }
            }

            // The header image is always loaded. The bottom image loads only when its URL is not
            // "". Each successful response also shows the running panel and requests a new
            // ranking.
            GlideUtils.LoadImg(mActivity, headerBg.getImageUrl(), ivHeaderBg);
            lyRunning.setVisibility(View.VISIBLE);
            mPresenter.getRanking();
            if (!"".equals(bottomBg.getImageUrl())) {
                GlideUtils.LoadImg(mActivity, bottomBg.getImageUrl(), ivSportDetail);
            }
        }
    }

    /**
     * Label "1" opens the custom content as a mini-program path with "?action=redirect" appended,
     * skipping empty content. Labels "2", "3" and any others do nothing.
     */
    private void jumpService(ServiceInfo serviceContentInfo) {
        if ("1".equals(serviceContentInfo.getServiceLabel())) {//跳页面
            if (!"".equals(serviceContentInfo.getServiceCustomContent())) {
                try {
                    DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID,
                            serviceContentInfo.getServiceCustomContent() + "?action=redirect");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if ("2".equals(serviceContentInfo.getServiceLabel())) {

        } else if ("3".equals(serviceContentInfo.getServiceLabel())) {//无跳转

        }

    }


    @Override
    public void showHousekeeper(HouseKeeperInfo keeperInfo) {
        // Keeps the latest housekeeper info, replacing any earlier value.
        this.keeperInfo = keeperInfo;
    }

    @Override
    public void showRanking(RankingInfo rankingInfo) {
        if (rankingInfo != null) {
            // Each empty field shows a fixed placeholder: "0", "0km/h" or "00:00:00". Non-empty
            // values are shown exactly as received, with no unit added.
            if ("".equals(rankingInfo.getBurnCalories())) {
                tvHeat.setText("0");
            } else {
                tvHeat.setText(rankingInfo.getBurnCalories());
            }
            if ("".equals(rankingInfo.getAverageSpeed())) {
                tvSpeed.setText("0km/h");
            } else {
                tvSpeed.setText(rankingInfo.getAverageSpeed());
            }
            if ("".equals(rankingInfo.getDateFormat())) {
                tvTime.setText("00:00:00");
            } else {
                tvTime.setText(rankingInfo.getDateFormat());
            }

        }

    }

    @Override
    public void showSipInfo(SipInfo sipInfo) {
        // Logs the shared VoipManager in with this customer's SIP details, once per callback. Only
        // EVVoipException is caught. A port string that Integer.parseInt rejects throws
        // NumberFormatException out of this callback.
        try {
            VoipManager.getInstance().setContext(mActivity);
            VoipManager.getInstance().login(sipInfo.getSipAccount(), sipInfo.getSipPasswd(), sipInfo.getSipHost(), Integer.parseInt(sipInfo.getSipPort()));

        } catch (EVVoipException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Only defers to the base class; the Bluetooth receiver is released earlier, in
        // onDestroyView.
        super.onDestroy();

    }


}
