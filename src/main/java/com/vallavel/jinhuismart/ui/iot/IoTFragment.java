/*
 * Hosts a three-page pager of scene, function and automation pages, keeps all three on one
 * selected room, and places the add popup and the room-picker popup. Home-change and room-change
 * events make the presenter reload the room list. showRoomList then resets the picker to its fixed
 * first entry, pushes that room id to the three pages and asks for environment data, which
 * showRoomEnvironment hands to the same three pages. Tapping a room in the popup pushes that
 * room's id instead. The tab headers and the pager stay in step through onClick and
 * MyOnPageChangeListener, and both rely on the page order scene, function, automation.
 */
package com.vallavel.jinhuismart.ui.iot;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseFragment;
import com.vallavel.jinhuismart.bean.RoomEnvironmentListInfo;
import com.vallavel.jinhuismart.bean.RoomInfo;
import com.vallavel.jinhuismart.bean.RoomListInfo;
import com.vallavel.jinhuismart.bean.event.EventHomeNotifyShowSceneInfo;
import com.vallavel.jinhuismart.bean.event.EventHouseItemNotfiy;
import com.vallavel.jinhuismart.bean.event.EventRoomChangeInfo;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.ToastUtils;
import com.vallavel.jinhuismart.ui.iot.auto.AutoFragment;
import com.vallavel.jinhuismart.ui.iot.function.FunctionFragment;
import com.vallavel.jinhuismart.ui.iot.scene.SceneFragment;
import com.vallavel.jinhuismart.view.SingleLineTextView;
import com.vallavel.jinhuismart.view.ViewPagerAdapter;
import com.vallavel.jinhuismart.view.popview.IoTAddFunctionPopView;
import com.vallavel.jinhuismart.view.popview.RoomItemPopView;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IoTFragment extends BaseFragment<IoTPresenter> implements IoTContract.View {

    @BindView(R.id.tv_Home_Name)
    SingleLineTextView tvHomeName;
    @BindView(R.id.iv_Add)
    ImageView ivAdd;
    @BindView(R.id.tv_Scene)
    TextView tvScene;
    @BindView(R.id.ly_Scene)
    LinearLayout lyScene;
    @BindView(R.id.tv_Function)
    TextView tvFunction;
    @BindView(R.id.ly_Function)
    LinearLayout lyFunction;
    @BindView(R.id.tv_Auto)
    TextView tvAuto;
    @BindView(R.id.ly_Auto)
    LinearLayout lyAuto;
    @BindView(R.id.tv_Room_Name)
    TextView tvRoomName;
    @BindView(R.id.iv_Arrow)
    ImageView ivArrow;
    @BindView(R.id.vp_IoT)
    ViewPager vpIoT;
    @BindView(R.id.ly_Room_Choose)
    LinearLayout lyRoomChoose;
    @BindView(R.id.ly_Root)
    LinearLayout lyRoot;
    @BindView(R.id.tv_Scene_Dot)
    ImageView tvSceneDot;
    @BindView(R.id.tv_Function_Dot)
    ImageView tvFunctionDot;
    @BindView(R.id.iv_Auto_Dot)
    ImageView ivAutoDot;

    /**
     * The order of this list fixes the pager indices used in onClick and onPageSelected: 0 is
     * scene, 1 is function, 2 is automation.
     */
    private List<Fragment >mFragment = new ArrayList<>();;
    private ViewPagerAdapter ioTViewPagerAdapter;
    private SceneFragment sceneFragment;
    private FunctionFragment functionFragment;
    private AutoFragment autoFragment;
    private RoomItemPopView roomItemPopView;
    private IoTAddFunctionPopView ioTAddFunctionPopView;
    /**
     * Entries shown in the room popup; showRoomList clears and refills this same list, with its
     * fixed first entry at index 0.
     */
    private List<RoomInfo> listRoom = new ArrayList<>();
    /**
     * Height of ivAdd in pixels, recorded on each global layout; it stays 0 until the first layout
     * pass, so popup offsets computed before then leave it out.
     */
    private int  pupupWindowMarginTop = 0;

    /**
     * Builds a new fragment with no arguments on every call.
     */
    public static IoTFragment getFragment() {
        return new IoTFragment();
    }


    @Override
    protected IoTPresenter getPresenter() {
        return new IoTPresenter(mActivity, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_iot;
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroy; the three onMessageEvent methods only receive
        // events while this registration holds.
        EventBus.getDefault().register(this);
        sceneFragment = new SceneFragment();
        functionFragment = new FunctionFragment();
        autoFragment = new AutoFragment();
        mFragment.add(sceneFragment);
        mFragment.add(functionFragment);
        mFragment.add(autoFragment);
        ioTViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragment);
        vpIoT.setAdapter(ioTViewPagerAdapter);
        vpIoT.addOnPageChangeListener(new MyOnPageChangeListener());
        // A limit of 3 covers every neighbour of any of the three pages, so none of them is torn
        // down while the user switches tabs.
        vpIoT.setOffscreenPageLimit(3);
        ioTAddFunctionPopView = new IoTAddFunctionPopView(mActivity, R.layout.iot_add_function_layout);
        ioTAddFunctionPopView.setPopClickListener(new IoTAddFunctionPopView.PopClickListener() {
            @Override
            public void addFunctionClick() {
                ToastUtils.getInstance().showShort("添加设备");
            }

            @Override
            public void addSceneClick() {
                // Opens the manual scene guide page in the uni mini-app; any exception from the
                // launch is printed and otherwise ignored.
                try {
                    DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID,"/manualScene/pages/manualScene/manualSceneGuilde?action=redirect");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void addAutoClick() {
                ToastUtils.getInstance().showShort("添加自动化");
            }
        });
        roomItemPopView = new RoomItemPopView(mActivity, R.layout.fragment_room_item_pop_layout);
        roomItemPopView.setPopClickListener(new RoomItemPopView.PopClickListener() {
            @Override
            public void itemClick(RoomInfo roomInfo) {
                tvRoomName.setText(roomInfo.getFloorRoomName());
                // Marks the picked room in the popup list and pushes the same room id to all three
                // pages. This path uses selectRoom, while a list reload uses setRoomId.
                roomItemPopView.getRoomItemAdapter().setItemCheck(roomInfo.getRoomId());
                sceneFragment.selectRoom(roomInfo.getRoomId());
                functionFragment.selectRoom(roomInfo.getRoomId());
                autoFragment.selectRoom(roomInfo.getRoomId());
            }
        });
        // Hands the popup the shared listRoom list, which is still empty here and is filled later
        // by showRoomList.
        roomItemPopView.addRefreshData(listRoom);
        // Turns the arrow back down whenever the room popup closes, undoing the up arrow set when
        // onClick opened it.
        roomItemPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_home_arrow_down));
            }
        });
        ivAdd.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is never removed, so this is refreshed after every layout of the
                // tree; e.g. bottom 140 and top 100 give 40.
                pupupWindowMarginTop = ivAdd.getBottom() - ivAdd.getTop();
            }
        });
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Tab taps only move the pager, and onPageSelected then restyles the headers; the add and room
     * taps open popups anchored near their icons.
     */
    @OnClick({R.id.ly_Scene, R.id.ly_Function, R.id.ly_Auto, R.id.ly_Room_Choose, R.id.iv_Add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Scene:
                vpIoT.setCurrentItem(0);
                break;
            case R.id.ly_Function:
                vpIoT.setCurrentItem(1);
                break;
            case R.id.ly_Auto:
                vpIoT.setCurrentItem(2);
                break;
            case R.id.iv_Add:// 添加按钮
                // With RIGHT gravity the x offset counts from the window's right edge; getRight is
                // in the parent's coordinates, so e.g. a root 1080 wide and an icon right edge at
                // 1040 give a 40 px gap.
                int willShowWidth = lyRoot.getRight() - lyRoot.getLeft() - ivAdd.getRight();
                int[] location = new int[2];
                ivAdd.getLocationOnScreen(location);
                // Places the popup one and a half add-button heights below the button's top on
                // screen: top 100 and height 40 give 100 + 40 + 20 = 160; the halving is integer
                // division, so a height of 41 adds 20.
                ioTAddFunctionPopView.showAtLocation(tvScene, Gravity.TOP | Gravity.RIGHT, willShowWidth, location[1] + pupupWindowMarginTop + pupupWindowMarginTop/2);
                break;
            case R.id.ly_Room_Choose:
                // Same right-edge gap as for the add popup, measured from the arrow icon instead.
                int willShowWidthRoom = lyRoot.getRight() - lyRoot.getLeft() - ivArrow.getRight();
                int[] locationRoom = new int[2];
                ivArrow.getLocationOnScreen(locationRoom);
                int roomHeight = ivArrow.getBottom() - ivArrow.getTop();
                // The y value is the arrow's screen top plus its height plus half the add button's
                // height: 300 + 24 + 20 = 344 for a 24 px arrow and a 40 px button.
                roomItemPopView.showAtLocation(lyRoot, Gravity.TOP | Gravity.RIGHT, willShowWidthRoom, roomHeight + locationRoom[1] + pupupWindowMarginTop/2);
                ivArrow.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_home_arrow_up));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventHouseItemNotfiy info) {
        // Only a stored customerType of "1" shows the add button; any other value, including a
        // missing one, hides it, because "1".equals returns false for null.
        String customerType = SharedPreferencesUtils.getInstance().getStringParam("customerType");
        if ("1".equals(customerType)) {
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setVisibility(View.GONE);
        }
        tvHomeName.setText(SharedPreferencesUtils.getInstance().getStringParam("houseFullName"));
        // The reload also ends in a fresh environment request, since showRoomList makes it.
        mPresenter.getRoomList();
    }

    /**
     * Rooms changed elsewhere rebuild the list, which also resets the selection to the first
     * entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRoomChangeInfo info) {
        mPresenter.getRoomList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventHomeNotifyShowSceneInfo info) {
        // When this changes the page, onPageSelected restyles the headers to match the scene tab.
        vpIoT.setCurrentItem(0);
    }

    @Override
    public void showRoomList(RoomListInfo roomListInfo) {
        // Rebuilds listRoom from scratch: the fixed first entry with id "-999", then the server's
        // rooms, so index 0 exists even when the server returns an empty list.
        listRoom.clear();
        listRoom.add(new RoomInfo("-999", "所有区域", "所有区域", "", "room", "-999"));
        listRoom.addAll(roomListInfo.getList());
        roomItemPopView.addRefreshData(listRoom);
        // Every reload sets the label and all three pages to the first entry, so a room picked
        // earlier in the popup is not kept across reloads.
        tvRoomName.setText(listRoom.get(0).getFloorRoomName());
        sceneFragment.setRoomId(listRoom.get(0).getRoomId());
        functionFragment.setRoomId(listRoom.get(0).getRoomId());
        autoFragment.setRoomId(listRoom.get(0).getRoomId());
        // Environment data is requested only after the room ids are set, so the pages already hold
        // the room id when showRoomEnvironment delivers the data.
        mPresenter.getRoomEnvironment();
    }

    /**
     * Lets other code refresh environment data for all three pages without reloading the room
     * list.
     */
    public void getEnvironment() {
        mPresenter.getRoomEnvironment();
    }

    @Override
    public void showRoomEnvironment(RoomEnvironmentListInfo roomEnvironmentListInfo) {
        // The same object instance is passed to all three pages.
        sceneFragment.setRoomEnvironmentListInfo(roomEnvironmentListInfo);
        functionFragment.setRoomEnvironmentListInfo(roomEnvironmentListInfo);
        autoFragment.setRoomEnvironmentListInfo(roomEnvironmentListInfo);
    }

    /**
     * Keeps the three tab headers in step with the pager: the selected tab turns purple and bold
     * with its dot shown, and the other two turn gray and regular with their dots hidden.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions follow the order of mFragment; any other position leaves the headers
            // unchanged.
            switch (position) {
                case 0:
                    tvScene.setTextColor(ContextCompat.getColor(mActivity, R.color.purple_b5));
                    tvSceneDot.setVisibility(View.VISIBLE);
                    tvScene.setTypeface(Typeface.DEFAULT_BOLD);
                    tvFunction.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    tvFunctionDot.setVisibility(View.GONE);
                    tvFunction.setTypeface(Typeface.DEFAULT);
                    tvAuto.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivAutoDot.setVisibility(View.GONE);
                    tvAuto.setTypeface(Typeface.DEFAULT);
                    break;
                case 1:
                    tvScene.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    tvSceneDot.setVisibility(View.GONE);
                    tvScene.setTypeface(Typeface.DEFAULT);
                    tvFunction.setTextColor(ContextCompat.getColor(mActivity, R.color.purple_b5));
                    tvFunctionDot.setVisibility(View.VISIBLE);
                    tvFunction.setTypeface(Typeface.DEFAULT_BOLD);
                    tvAuto.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    ivAutoDot.setVisibility(View.GONE);
                    tvAuto.setTypeface(Typeface.DEFAULT);
                    break;
                case 2:
                    tvScene.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    tvSceneDot.setVisibility(View.GONE);
                    tvScene.setTypeface(Typeface.DEFAULT);
                    tvFunction.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
                    tvFunctionDot.setVisibility(View.GONE);
                    tvFunction.setTypeface(Typeface.DEFAULT);
                    tvAuto.setTextColor(ContextCompat.getColor(mActivity, R.color.purple_b5));
                    ivAutoDot.setVisibility(View.VISIBLE);
                    tvAuto.setTypeface(Typeface.DEFAULT_BOLD);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown so no further events reach this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
