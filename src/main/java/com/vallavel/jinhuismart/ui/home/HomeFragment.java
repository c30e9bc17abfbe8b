/*
 * Drives the home screen: it asks HomePresenter for data and fills the house selector, notice bar,
 * service grids, advert banner, scene list and housekeeper popup from the view callbacks. Loading
 * starts in initView with getData, and on first entry showUnBingHouseList goes on to
 * mPresenter.getHouseList. showHouseList then takes the first house, stores its fields in
 * SharedPreferences and requests notices, services, scenes and housekeeper through
 * getDataWithOutHouseList. Choosing another house in the popup, or calling setCustomerId, reruns
 * that same per-house request set. customerId, listHouse and firstDataSuccess are the state these
 * paths share.
 */
package com.vallavel.jinhuismart.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseFragment;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.HomeNoticeListInfo;
import com.vallavel.jinhuismart.bean.HouseInfo;
import com.vallavel.jinhuismart.bean.HouseKeeperInfo;
import com.vallavel.jinhuismart.bean.RankingInfo;
import com.vallavel.jinhuismart.bean.SceneInfo;
import com.vallavel.jinhuismart.bean.ServiceInfo;
import com.vallavel.jinhuismart.bean.ServiceJinHuiInfo;
import com.vallavel.jinhuismart.bean.SipInfo;
import com.vallavel.jinhuismart.bean.UnBindHouseListInfo;
import com.vallavel.jinhuismart.bean.event.EventHomeNotifyShowSceneInfo;
import com.vallavel.jinhuismart.bean.event.EventHouseItemNotfiy;
import com.vallavel.jinhuismart.tools.DensityUtil;
import com.vallavel.jinhuismart.tools.GlideUtils;
import com.vallavel.jinhuismart.tools.LogUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.ToastUtils;
import com.vallavel.jinhuismart.ui.MainActivity;
import com.vallavel.jinhuismart.ui.home.adapter.AdvertAdapter;
import com.vallavel.jinhuismart.ui.home.adapter.CommunityAdapter;
import com.vallavel.jinhuismart.ui.home.adapter.HeadServiceAdapter;
import com.vallavel.jinhuismart.ui.home.adapter.MiddleServiceAdapter;
import com.vallavel.jinhuismart.ui.home.adapter.SceneHomeAdapter;
import com.vallavel.jinhuismart.view.SingleLineTextView;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;
import com.vallavel.jinhuismart.view.popview.HomeBindItemPopView;
import com.vallavel.jinhuismart.view.popview.HomeItemPopView;
import com.vallavel.jinhuismart.view.popview.HouseKeeperPopView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Parameterised with HomePresenter, which getPresenter builds with the host activity and this
 * fragment as its view.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.tv_Home_Name)
    SingleLineTextView tvHomeName;
    @BindView(R.id.iv_Arrow)
    ImageView ivArrow;
    @BindView(R.id.ly_Choose_Item)
    LinearLayout lyChooseItem;
    @BindView(R.id.tv_Main_Service_Name)
    TextView tvMainServiceName;
    @BindView(R.id.rv_Head_Service)
    RecyclerView rvHeadService;
    @BindView(R.id.rv_Middle_Service)
    RecyclerView rvMiddleService;
    @BindView(R.id.ly_Notice)
    LinearLayout lyNotice;
    @BindView(R.id.tv_Content)
    SingleLineTextView tvContent;
    @BindView(R.id.tv_Scene_More)
    TextView tvSceneMore;
    @BindView(R.id.rv_Scene)
    RecyclerView rvScene;
    @BindView(R.id.rv_Community)
    RecyclerView rvCommunity;
    @BindView(R.id.iv_Main_Bg)
    ImageView ivMainBg;

    /**
     * House selector popup; showHouseList fills it, and its click listener makes the chosen house
     * current.
     */
    private HomeItemPopView homeItemPopView;
    /**
     * Created once in initView, filled by showHousekeeper, and shown centred by jumpService for
     * service label 2.
     */
    private HouseKeeperPopView houseKeeperPopView;
    /**
     * Rebuilt in showUnBingHouseList on every load that returns unbound houses.
     */
    private HomeBindItemPopView homeBindItemPopView;
    private HeadServiceAdapter adapterHeadService;
    private MiddleServiceAdapter adapterMiddleService;
    private CommunityAdapter adapterCommunity;
    private SceneHomeAdapter adapterScene;
    /**
     * Reset to a new ServiceInfo on every service list, then replaced by the last head-main entry
     * if there is one; the background image click reads it when tapped.
     */
    private ServiceInfo serviceMain;
    /**
     * Latest housekeeper, read by the popup's call button at tap time, not when the listener is
     * attached.
     */
    private HouseKeeperInfo keeperInfo;
    /**
     * Set by the pull-to-refresh listener and cleared in showUnBingHouseList, which uses it to
     * tell a refresh from the first load.
     */
    private boolean isRefresh = false;
    /**
     * Current customer; empty until a house list, a popup selection or setCustomerId supplies one.
     */
    private String customerId = "";
    /**
     * Becomes true once showHouseList runs, even with an empty list; after that a refresh skips
     * the house list and reloads only per-house data.
     */
    private boolean firstDataSuccess = false;
    @BindView(R.id.ly_Root)
    LinearLayout lyRoot;
    @BindView(R.id.sf_Refresh)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ly_Lock)
    FrameLayout lyLock;
    @BindView(R.id.banner)
    Banner banner;
    private AdvertAdapter advertAdapter;
    /**
     * Cleared and refilled by showHouseList; setCustomerId searches it to find the title for a
     * customer id.
     */
    private List<HouseInfo> listHouse = new ArrayList<>();
    /**
     * Id of the first notice shown, appended to the detail path when the bar is tapped; stays
     * empty until a notice arrives.
     */
    private String noticeId = "";

    public static HomeFragment getFragment() {
        return new HomeFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(mActivity, this);
    }

    @Override
    protected void initView(View v) {
        // Caps the house name at screen width minus 82dp, e.g. a 1080px screen at density 3 leaves
        // about 1080 - 246 = 834px.
        tvHomeName.setMaxWidth(DensityUtil.getScreenWidth(mActivity) - DensityUtil.dp2px(82f));
        rvScene.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        adapterScene = new SceneHomeAdapter(mActivity);
        rvScene.setAdapter(adapterScene);
        adapterScene.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Runs the tapped scene, looked up by position in the adapter's current list.
                mPresenter.sceneExecute(adapterScene.getmList().get(position).getUserSceneId());
            }
        });
        // Two-column grid; showServiceList passes at most four head services, so at most two rows.
        rvHeadService.setLayoutManager(new GridLayoutManager(mActivity, 2));
        adapterHeadService = new HeadServiceAdapter(mActivity);
        rvHeadService.setAdapter(adapterHeadService);

        rvMiddleService.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        adapterMiddleService = new MiddleServiceAdapter(mActivity);
        rvMiddleService.setAdapter(adapterMiddleService);

        rvCommunity.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        adapterCommunity = new CommunityAdapter(mActivity);
        rvCommunity.setAdapter(adapterCommunity);

        // Width is screen width minus 64dp and height wraps its content.
        houseKeeperPopView = new HouseKeeperPopView(mActivity, R.layout.housekeeper_layout,
                DensityUtil.getScreenWidth(mActivity) - DensityUtil.dp2px(64), ViewGroup.LayoutParams.WRAP_CONTENT);
        houseKeeperPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Returns alpha to 1 after jumpService dimmed it to 0.5 for this popup.
                backgroundAlpha(1f);
            }
        });

        homeItemPopView = new HomeItemPopView(mActivity, R.layout.fragment_home_item_pop_layout);
        homeItemPopView.setPopClickListener(new HomeItemPopView.PopClickListener() {
            @Override
            public void itemClick(HouseInfo house) {
                // Switching house: update the title and check mark, then store the house's fields
                // under the same keys showHouseList uses, so the stored values describe the chosen
                // house.
                tvHomeName.setText(house.getHouseFullName());
                homeItemPopView.getHomeItemAdapter().setItemCheck(house.getCustomerId());
                customerId = house.getCustomerId();
                SharedPreferencesUtils.getInstance().putStringParam("customerType", house.getCustomerType());
                SharedPreferencesUtils.getInstance().putStringParam("communityId", house.getCommunityId());
                SharedPreferencesUtils.getInstance().putStringParam("communityName", house.getCommunityName());
                SharedPreferencesUtils.getInstance().putStringParam("communityCode", house.getCommunityCode());
                SharedPreferencesUtils.getInstance().putStringParam("houseCode", house.getHouseCode());
                SharedPreferencesUtils.getInstance().putStringParam("houseFullName", house.getHouseFullName());
                SharedPreferencesUtils.getInstance().putStringParam("customerId", house.getCustomerId());
                SharedPreferencesUtils.getInstance().putStringParam("houseId", house.getHouseId());
                // Reload per-house data for the new customer, notify listeners through
                // EventHouseItemNotfiy, ask the presenter to sort this house to the top, and pass
                // the id to MainActivity.
                getDataWithOutHouseList(customerId);
                EventBus.getDefault().post(new EventHouseItemNotfiy());
                mPresenter.houseSortTop(customerId);
                ((MainActivity)mActivity).setHome2UserCustomerId(customerId);
            }
        });
        homeItemPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the down arrow that the ly_Choose_Item click swapped for the up arrow.
                ivArrow.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_home_arrow_down));
            }
        });

        // First load; everything else follows from showUnBingHouseList.
        getData();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the fetch as a refresh so showUnBingHouseList stops the spinner and picks
                // what to reload.
                isRefresh = true;
                getData();
            }
        });

    }


    /**
     * Each load, on first entry and on every pull-to-refresh, starts from the unbound house list.
     */
    private void getData() {
        mPresenter.getUnBindHouseList();
    }

    /**
     * Sends the notice, service, scene and housekeeper requests together.
     */
    private void getDataWithOutHouseList(String customerId) {
        mPresenter.getNoticeList();
        mPresenter.getUserServiceList();
        mPresenter.getSceneList();
        mPresenter.housekeeper();
    }

    @Override
    public void refreshDataWithHouseId(String customerId) {

    }

    @OnClick({R.id.ly_Choose_Item, R.id.ly_Notice, R.id.tv_Scene_More})
    public void onClick(View v) {
        switch (v.getId()) {
            // This item opens the house popup below it, with the arrow up.
            case R.id.ly_Choose_Item:
                homeItemPopView.showAsDropDown(lyChooseItem, 0, 20, Gravity.BOTTOM);
                ivArrow.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_home_arrow_up));
                break;
            // Opens the notice detail page of the uni mini program for the first notice; if
            // startup throws, the error is only printed and the tap has no effect.
            case R.id.ly_Notice:
                try {
                    DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID, "/pages/notice/notice_detail?action=redirect&&noticeId=" + noticeId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Asks MainActivity to jump to target 1, then posts EventHomeNotifyShowSceneInfo.
            case R.id.tv_Scene_More:
                ((MainActivity) mActivity).judgeJump(1);
                EventBus.getDefault().post(new EventHomeNotifyShowSceneInfo());
                break;
            default:
                break;
        }
    }

    @Override
    public void showUnBingHouseList(UnBindHouseListInfo houseListInfo) {
        // On a refresh after a successful house list, the houses are kept and only per-house data
        // reloads; on a refresh before that, or on first entry, the house list is fetched again. A
        // refresh also clears the flag and stops the spinner.
        if (isRefresh) {
            if (!firstDataSuccess) {
                mPresenter.getHouseList();
            } else {
                getDataWithOutHouseList(customerId);
            }
            isRefresh = false;
            swipeRefreshLayout.setRefreshing(false);
        } else {//刚开始进入页面时
            mPresenter.getHouseList();
        }
        // Any unbound houses bring up a new centred popup on every load, with alpha set to 0.5
        // until it is dismissed.
        if (houseListInfo.getCustomerUnbounds().size() > 0) {
            homeBindItemPopView = new HomeBindItemPopView(mActivity, R.layout.bind_houselist_pop_layout, DensityUtil.getScreenWidth(mActivity) - DensityUtil.dp2px(64), ViewGroup.LayoutParams.WRAP_CONTENT);
            homeBindItemPopView.setPopClickListener(new HomeBindItemPopView.PopClickListener() {
                @Override
                public void itemClick() {
                }
            });
            homeBindItemPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            homeBindItemPopView.addRefreshData(houseListInfo.getCustomerUnbounds());
            homeBindItemPopView.showAtLocation(lyRoot, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.5f);
        }
    }

    @Override
    public void showJinHuiServiceList(ServiceJinHuiInfo serviceJinHuiInfo) {

    }

    @Override
    public void showHouseList(List<HouseInfo> houseInfoList) {
        LogUtils.d(JSON.toJSONString(houseInfoList) + "");
        // Set before the size check, so an empty result still counts as a first success.
        firstDataSuccess = true;
        // With at least one house, the first becomes current: its fields are stored, listeners are
        // notified and per-house data is requested. An empty list leaves the previous selection
        // and stored values as they were.
        if (houseInfoList.size() > 0) {
            tvHomeName.setText(houseInfoList.get(0).getHouseFullName());
            customerId = houseInfoList.get(0).getCustomerId();
            SharedPreferencesUtils.getInstance().putStringParam("customerType", houseInfoList.get(0).getCustomerType());
            SharedPreferencesUtils.getInstance().putStringParam("communityId", houseInfoList.get(0).getCommunityId());
            SharedPreferencesUtils.getInstance().putStringParam("communityName", houseInfoList.get(0).getCommunityName());
            SharedPreferencesUtils.getInstance().putStringParam("communityCode", houseInfoList.get(0).getCommunityCode());
            SharedPreferencesUtils.getInstance().putStringParam("houseCode", houseInfoList.get(0).getHouseCode());
            SharedPreferencesUtils.getInstance().putStringParam("houseFullName", houseInfoList.get(0).getHouseFullName());
            SharedPreferencesUtils.getInstance().putStringParam("customerId", houseInfoList.get(0).getCustomerId());
            SharedPreferencesUtils.getInstance().putStringParam("houseId", houseInfoList.get(0).getHouseId());
            EventBus.getDefault().post(new EventHouseItemNotfiy());
            getDataWithOutHouseList(customerId);
            //注册id
            String pushId = JPushInterface.getRegistrationID(mActivity);
            List<String> communityList = new ArrayList<>();
            for (HouseInfo houseInfo:houseInfoList) {
                communityList.add(houseInfo.getCommunityCode());
            }
            // 利用set转list去除重复项
            LinkedHashSet set = new LinkedHashSet<String>(communityList);
            ArrayList list = new ArrayList<String>(set);//去除重复元素
            mPresenter.pushIdBind(pushId, list);
            mPresenter.getMqttInfo();
        }
        // The popup and MainActivity get the list even when it is empty.
        listHouse.clear();
        listHouse.addAll(houseInfoList);
        homeItemPopView.addRefreshData(listHouse);
        ((MainActivity) mActivity).setListHouse(listHouse);
    }

    /**
     * Selects a house from outside the popup. Unlike a popup click, it writes nothing to
     * SharedPreferences and posts no EventHouseItemNotfiy. The title changes only when a house's
     * trimmed customer id equals the given id exactly; with no match the old title stays, but
     * per-house data still reloads.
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

    @Override
    public void showRanking(RankingInfo rankingInfo) {

    }

    @Override
    public void showNoticeList(HomeNoticeListInfo noticeListInfo) {
        // Only the first notice is shown, and its id is kept for the detail link; with none, the
        // bar is hidden and noticeId keeps its previous value.
        if (noticeListInfo.getList().size() > 0) {
            lyNotice.setVisibility(View.VISIBLE);
            tvContent.setText(noticeListInfo.getList().get(0).getAbstractContent());
            noticeId = noticeListInfo.getList().get(0).getNoticeId();
        } else {
            lyNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServiceList(List<ServiceInfo> serviceInfoList) {
        serviceMain = new ServiceInfo();
        List<ServiceInfo> serviceHeadList = new ArrayList<>();
        List<ServiceInfo> serviceMiddleList = new ArrayList<>();
        List<ServiceInfo> serviceMiddleAdvertList = new ArrayList<>();
        List<ServiceInfo> serviceBottomList = new ArrayList<>();
        // Sorts services by serviceCustomType: the last head-main wins, only the first four
        // head-service entries are kept, and middle-advert entries go to the banner. For example,
        // with five head-service items, items one to four are shown.
        for (ServiceInfo serviceInfo : serviceInfoList) {
            if ("head-main".equals(serviceInfo.getServiceCustomType())) {
                serviceMain = serviceInfo;
            } else if ("head-service".equals(serviceInfo.getServiceCustomType())) {
                if (serviceHeadList.size() < 4) {
                    serviceHeadList.add(serviceInfo);
                }
            } else if ("middle-service".equals(serviceInfo.getServiceCustomType())) {
                serviceMiddleList.add(serviceInfo);
            } else if ("middle-advert".equals(serviceInfo.getServiceCustomType())) {
                serviceMiddleAdvertList.add(serviceInfo);
            } else if ("bottom-service".equals(serviceInfo.getServiceCustomType())) {
                serviceBottomList.add(serviceInfo);
            }
        }
        // With no head-main entry, logo and name come from the blank ServiceInfo created above.
        GlideUtils.LoadImg(mActivity, serviceMain.getServiceCustomLogo(), ivMainBg);
        tvMainServiceName.setText(serviceMain.getServiceCustomName());
        adapterHeadService.addRefreshData(serviceHeadList);
        adapterMiddleService.addRefreshData(serviceMiddleList);
        // Listeners are attached again on every list; this one reads serviceMain when tapped, so
        // it follows the latest list.
        ivMainBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpService(serviceMain);
            }
        });
        adapterHeadService.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                jumpService(adapterHeadService.getmList().get(position));
            }
        });
        adapterMiddleService.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                jumpService(adapterMiddleService.getmList().get(position));
            }
        });
        useBanner(serviceMiddleAdvertList);
    }

    /**
     * Routes a service by serviceLabel: 1 opens its serviceCustomContent path in the uni mini
     * program with action=redirect, skipped when the path is empty; 2 shows the housekeeper popup
     * with alpha 0.5; any other label does nothing.
     */
    private void jumpService(ServiceInfo serviceInfo) {
        if ("1".equals(serviceInfo.getServiceLabel())) {//走服务列表页面
            if (!"".equals(serviceInfo.getServiceCustomContent())) {
                try {
                    DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID, serviceInfo.getServiceCustomContent() + "?action=redirect");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("2".equals(serviceInfo.getServiceLabel())) {//走服务管家接口
            houseKeeperPopView.showAtLocation(lyRoot, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.5f);
        } else if ("3".equals(serviceInfo.getServiceLabel())) {
        }
    }

    @Override
    public void showSipInfo(SipInfo sipInfo) {

    }

    @Override
    public void showSceneList(List<SceneInfo> sceneInfoList) {
        // Scenes from the presenter replace the horizontal list's contents through addRefreshData.
        adapterScene.addRefreshData(sceneInfoList);
    }

    @Override
    public void showHousekeeper(HouseKeeperInfo houseKeeperInfo) {
        // Fills the shared popup; the call listener reads keeperInfo when tapped, so a later
        // housekeeper changes the number that is dialled.
        keeperInfo = houseKeeperInfo;
        houseKeeperPopView.setName(houseKeeperInfo.getKeeperName());
        houseKeeperPopView.setDesc(keeperInfo.getKeeperMemo());
        houseKeeperPopView.setImge(keeperInfo.getKeeperPicture());
        houseKeeperPopView.setPopClickListener(new HouseKeeperPopView.PopClickListener() {
            @Override
            public void callClick() {
                // An empty phone shows a toast instead; ACTION_DIAL only pre-fills the dialler and
                // needs no call permission.
                if (!"".equals(keeperInfo.getKeeperPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + keeperInfo.getKeeperPhone());
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    ToastUtils.getInstance().showLong("当前无联系电话！");
                }
            }

            @Override
            public void closeClick() {

            }
        });
    }

    /**
     * Builds a new AdvertAdapter over the advert list each time services load; a banner click goes
     * through jumpService like the other service entries, and the lifecycle observer ties the
     * banner to this fragment.
     */
    public void useBanner(List<ServiceInfo> list) {
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new AdvertAdapter(list, new AdvertAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        jumpService(list.get(position));
                    }
                }, mActivity))
                .setIndicator(new CircleIndicator(mActivity));
        // Starts auto-play; onDestroy stops it.
        banner.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks the bound banner field before calling stop().
        if (null != banner) {
            banner.stop();
        }

    }
}
