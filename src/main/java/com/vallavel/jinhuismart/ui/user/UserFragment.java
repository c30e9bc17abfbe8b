/*
 * Shows the user's profile screen: the phone number saved at login, the customer name,
 * face-enrolment state, the selected house, and counts of houses and household members. It also
 * lets the user switch house, open settings or car management, or launch uni mini-program pages.
 * The host activity supplies the house list through setListHouse and the chosen customer id
 * through setCustomerId. Those two calls, a house picked in the popup, and each onResume with a
 * non-empty id all lead to getDataWithOutHouseList, which asks UserPresenter for data that returns
 * through showCustomerInfo and showHouseAndCustomerCount. initView must run before setCustomerId,
 * which uses the popup that initView creates.
 */
package com.vallavel.jinhuismart.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseFragment;
import com.vallavel.jinhuismart.bean.CustomerInfo;
import com.vallavel.jinhuismart.bean.HouseAndCustomerCountInfo;
import com.vallavel.jinhuismart.bean.HouseInfo;
import com.vallavel.jinhuismart.bean.event.EventHouseItemNotfiy;
import com.vallavel.jinhuismart.impl.NoDoubleClickListener;
import com.vallavel.jinhuismart.tools.CheckPermissionUtils;
import com.vallavel.jinhuismart.tools.IntentUtil;
import com.vallavel.jinhuismart.tools.NoDoubleClickUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.ToastUtils;
import com.vallavel.jinhuismart.ui.MainActivity;
import com.vallavel.jinhuismart.view.CircleImageView;
import com.vallavel.jinhuismart.view.SingleLineTextView;
import com.vallavel.jinhuismart.view.popview.CameraAlbumPopWindow;
import com.vallavel.jinhuismart.view.popview.UserHouseItemPopView;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的界面
 */
public class UserFragment extends BaseFragment<UserPresenter> implements UserContract.View {
    @BindView(R.id.iv_Setting)
    ImageView ivSetting;
    @BindView(R.id.tv_User_Name)
    SingleLineTextView tvUserName;
    @BindView(R.id.tv_User_Face)
    TextView tvUserFace;
    @BindView(R.id.tv_Phone)
    TextView tvPhone;
    @BindView(R.id.tv_House_Name)
    TextView tvHouseName;
    @BindView(R.id.iv_Change_House)
    ImageView ivChangeHouse;
    @BindView(R.id.tv_House_Desc)
    TextView tvHouseDesc;
    @BindView(R.id.ly_House)
    LinearLayout lyHouse;
    @BindView(R.id.tv_Family_Desc)
    TextView tvFamilyDesc;
    @BindView(R.id.ly_Family)
    LinearLayout lyFamily;
    @BindView(R.id.tv_Room_Desc)
    TextView tvRoomDesc;
    @BindView(R.id.ly_Room)
    LinearLayout lyRoom;
    @BindView(R.id.tv_Travel_Desc)
    TextView tvTravelDesc;
    @BindView(R.id.ly_Travel)
    LinearLayout lyTravel;
    @BindView(R.id.tv_Visitor_Desc)
    TextView tvVisitorDesc;
    @BindView(R.id.ly_Visitor)
    LinearLayout lyVisitor;
    @BindView(R.id.tv_Security_Desc)
    TextView tvSecurityDesc;
    @BindView(R.id.ly_Security)
    LinearLayout lySecurity;
    /**
     * Bottom popup that lists listHouse for switching houses. It is created in initView, so any
     * method that touches it needs initView to have run first.
     */
    private UserHouseItemPopView userHouseItemPopView;
    /**
     * Houses supplied by the host. It starts empty so that the switcher popup and the loop in
     * setCustomerId work before setListHouse is called; setListHouse replaces the reference.
     */
    private List<HouseInfo> listHouse = new ArrayList<>();

    @BindView(R.id.ly_Root)
    LinearLayout lyRoot;
    @BindView(R.id.iv_Header)
    CircleImageView ivHeader;

    /**
     * Camera/album chooser. Its successCallBack passes the resulting image file to the presenter
     * for upload to OSS.
     */
    private CameraAlbumPopWindow cameraAlbumPopWindow;

    //选中住宅的id
    private String customerId = "";

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static UserFragment getFragment(){
        return new UserFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user;
    }

    /**
     * Builds both popups and shows the phone number stored under userPhone. Any later call that
     * uses userHouseItemPopView or cameraAlbumPopWindow depends on this having run.
     */
    @Override
    protected void initView(View view) {
        userHouseItemPopView = new UserHouseItemPopView(mActivity, R.layout.user_house_item_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        userHouseItemPopView.setPopClickListener(new UserHouseItemPopView.PopClickListener() {
            @Override
            public void itemClick(HouseInfo houseInfo) {
                // Switching house updates the title and the check mark, then stores the new
                // house's fields and reloads this screen's data. It then notifies EventBus
                // subscribers, asks the presenter to move the house to the top, and passes the
                // same customer id to MainActivity.
                tvHouseName.setText(houseInfo.getHouseFullName());
                userHouseItemPopView.getUserHouseItemAdapter().setItemCheck(houseInfo.getCustomerId());
                customerId = houseInfo.getCustomerId();

                // The customerType stored here is what onClick reads to decide whether the
                // mini-program entries may open.
                SharedPreferencesUtils.getInstance().putStringParam("customerType",houseInfo.getCustomerType());
                SharedPreferencesUtils.getInstance().putStringParam("communityId",houseInfo.getCommunityId());//小区id
                SharedPreferencesUtils.getInstance().putStringParam("communityName",houseInfo.getCommunityName());//小区名字
                SharedPreferencesUtils.getInstance().putStringParam("communityCode",houseInfo.getCommunityCode());//小区code
                SharedPreferencesUtils.getInstance().putStringParam("houseCode",houseInfo.getHouseCode());//房屋code
                SharedPreferencesUtils.getInstance().putStringParam("houseFullName",houseInfo.getHouseFullName());//房屋名字
                SharedPreferencesUtils.getInstance().putStringParam("customerId",houseInfo.getCustomerId());//客户id
                SharedPreferencesUtils.getInstance().putStringParam("houseId",houseInfo.getHouseId());//户Id
                // The reload uses the customerId field assigned just above, so the two steps must
                // stay in this order.
                getDataWithOutHouseList(customerId);
                EventBus.getDefault().post(new EventHouseItemNotfiy());
                mPresenter.houseSortTop(customerId);
                ((MainActivity)mActivity).setUser2HomeCustomerId(customerId);


            }
        });

        // Restores full opacity when the popup closes, undoing the 0.5 dimming applied when it was
        // shown.
        userHouseItemPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        tvPhone.setText(SharedPreferencesUtils.getInstance().getStringParam("userPhone"));


        cameraAlbumPopWindow = new CameraAlbumPopWindow(mActivity, new CameraAlbumPopWindow.CameraAlbumListener() {
            @Override
            public void successCallBack(File outputimage) {
                mPresenter.submitImgFileToOSS(outputimage);
            }
        }
        );
        // Same opacity restore as above, for the camera/album popup.
        cameraAlbumPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Left empty: loading starts when the host calls setListHouse or setCustomerId, or in
     * onResume.
     */
    @Override
    protected void initEventAndData() {

    }

    /**
     * Selects a house by customer id. The id is compared with each house's trimmed customer id, so
     * a house id with surrounding spaces still matches. If no house matches, the title keeps its
     * old text but data is still reloaded for the given id. If several houses match, the last
     * one's name is shown.
     */
    public void setCustomerId(String customerId){
        this.customerId =customerId;
        userHouseItemPopView.getUserHouseItemAdapter().setItemCheck(customerId);

        for (HouseInfo houseInfo:listHouse){
            if (this.customerId.equals(houseInfo.getCustomerId().trim())){
                tvHouseName.setText(houseInfo.getHouseFullName());
            }
        }
        getDataWithOutHouseList(customerId);
    }

    /**
     * Takes the host's house list and defaults the selection to its first entry: for a list [A,
     * B], A's name is shown and A's data is loaded. An empty list leaves customerId unchanged and
     * shows the add-house prompt instead.
     */
    public void setListHouse(List<HouseInfo> listHouse) {
        this.listHouse = listHouse;
        if (listHouse.size()>0){
            tvHouseName.setText(listHouse.get(0).getHouseFullName());
            customerId = listHouse.get(0).getCustomerId();
            getDataWithOutHouseList(customerId);
        }else {
            tvHouseName.setText("请添加房屋信息");
        }

    }

    /**
     * Refreshes info and counts each time the fragment resumes, but only after a house id has been
     * set; the initial empty string skips the reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!"".equals(customerId) && customerId != null){
            getDataWithOutHouseList(customerId);
        }
    }




    /**
     * Hands permission results to the shared CheckPermissionUtils instance as well as to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CheckPermissionUtils.getInstance().permissionsResultAnd(requestCode, permissions, grantResults);
    }



    /**
     * One handler serves every bound clickable view, and each branch's action is wrapped in
     * NoDoubleClickUtils.onNoDouble. customerType is read from SharedPreferences on every click,
     * so it reflects the last house picked in the popup.
     */
    @OnClick({R.id.iv_Setting, R.id.iv_Change_House, R.id.ly_House, R.id.ly_Family,  R.id.ly_Room, R.id.ly_Travel, R.id.ly_Visitor, R.id.ly_Security,R.id.tv_User_Face})
    public void onClick(View view) {
        final String customerType = SharedPreferencesUtils.getInstance().getStringParam("customerType");
        switch (view.getId()) {
            case R.id.iv_Setting:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        IntentUtil.startnofinish(mActivity,SettingActivity.class);
                    }
                });
                break;
            // Reloads the popup from the current listHouse before showing it, so a list set after
            // initView still appears. The background stays at half opacity until dismissal
            // restores it.
            case R.id.iv_Change_House:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        userHouseItemPopView.addRefreshData(listHouse);
                        userHouseItemPopView.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
                        backgroundAlpha(0.5f);
                    }
                });
                break;
            case R.id.ly_House:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // Only customerType "1" opens the mini-program page. Any other value, null
                        // included, shows a no-permission toast. If startApp fails, the exception
                        // is only printed.
                        if ("1".equals(customerType)){
                            try {
                                DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID,"/myHouse/pages/myHouse?action=redirect");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            ToastUtils.getInstance().showLong("没有权限");
                        }

                    }
                });
                break;
            // Same customerType gate as ly_House; only the mini-program page path differs, as in
            // the Room, Travel and Visitor branches below.
            case R.id.ly_Family:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        if ("1".equals(customerType)){
                            try {
                                DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID,"/household/pages/index?action=redirect");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            ToastUtils.getInstance().showLong("没有权限");
                        }

                    }


                });
                break;
            case R.id.ly_Room:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        if ("1".equals(customerType)){
                            try {
                                DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID,"/roomManage/pages/roomManage/roomManage?action=redirect");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            ToastUtils.getInstance().showLong("没有权限");
                        }
                    }
                });
                break;
            case R.id.ly_Travel:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        if ("1".equals(customerType)){
                            try {
                                DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID,"/pages/mine/trafficRecord?action=redirect");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            ToastUtils.getInstance().showLong("没有权限");
                        }
                    }
                });
                break;
            case R.id.ly_Visitor:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        if ("1".equals(customerType)){
                            try {
                                DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID,"/visitorDoor/pages/history?action=redirect");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            ToastUtils.getInstance().showLong("没有权限");
                        }
                    }
                });
                break;
            // Car management opens an activity directly, without the customerType check.
            case R.id.ly_Security:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        IntentUtil.startnofinish(mActivity,CarManageActivity.class);

                    }
                });
                break;
            // Opens the camera/album chooser. The chosen image reaches successCallBack in initView
            // and is uploaded by the presenter.
            case R.id.tv_User_Face:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        cameraAlbumPopWindow.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
                        backgroundAlpha(0.5f);

                    }
                });
                break;

        }
    }

    /**
     * Request codes that the host passes back through setPhotoDataForResult; each one selects
     * which popup handler processes the result.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2; //相册选取结果返回


    /**
     * Takes onActivityResult-style values from the host. Results that are not RESULT_OK are
     * ignored, and unknown request codes fall through to default.
     */
    public void setPhotoDataForResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PHOTO:
                // A photo was taken, so the popup displays the image it captured itself.
                if (resultCode == Activity.RESULT_OK) {
                    //拍照
                    cameraAlbumPopWindow.displayImage();
                }
                break;
            case SELECT_PHOTO://判断手机系统版本号
                //相册
                if (resultCode == Activity.RESULT_OK) {
                    // API 19 is Android 4.4, whose album already hands back document URIs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        //4.4及以上的系统使用这个方法处理图片
                        cameraAlbumPopWindow.handleImgeOnKitKat(data);
                    } else {
                        //4.4以下系统使用这个方法处理图片
                        cameraAlbumPopWindow.handleImageBeforeKitKat(data);
                    }
                }
                break;
            default:
                break;

        }
    }


    /**
     * Loads customer info for the given id. The house and member counts request takes no id.
     */
    private void getDataWithOutHouseList(String customerId){
        mPresenter.getCustomerInfo(customerId);
        mPresenter.getHouseAndCustomerCount();
    }

    /**
     * Called after a header upload. Only the face button's label changes; neither path nor
     * ivHeader is used.
     */
    @Override
    public void showHeader(String path) {
        tvUserFace.setText("更换人脸");
    }

    /**
     * The label depends on the face URL. Only an empty string reads as not enrolled ("录入人脸", enrol
     * face); any other value, null included, shows "更换人脸" (change face).
     */
    @Override
    public void showCustomerInfo(CustomerInfo customerInfo) {
        tvUserName.setText(customerInfo.getCustomerName());
        if ("".equals(customerInfo.getCustomerFaceUrl())){
            tvUserFace.setText("录入人脸");
        }else {
            tvUserFace.setText("更换人脸");
        }
    }

    /**
     * Appends unit suffixes to the counts: for example, counts 2 and 5 are shown as 2套 and 5人.
     */
    @Override
    public void showHouseAndCustomerCount(HouseAndCustomerCountInfo houseAndCustomerCountInfo) {
        tvHouseDesc.setText(houseAndCustomerCountInfo.getHouseCount()+"套");
        tvFamilyDesc.setText(houseAndCustomerCountInfo.getCustomerCount()+"人");
    }

    /**
     * Required by UserContract.View; this screen does nothing with it.
     */
    @Override
    public void refreshDataWithHouseId(String houseId) {
    }

    /**
     * The presenter receives the host activity and this fragment as its view callback.
     */
    @Override
    protected UserPresenter getPresenter() {
        return new UserPresenter(mActivity,this);
    }

}
