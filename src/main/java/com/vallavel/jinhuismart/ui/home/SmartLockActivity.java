/*
 * Screen for a door lock's face setting. On start it fetches the customer record and shows one of
 * three panels: lyNoFace, lyCloseFace or lyOpenFace, chosen from the face URL and the faceClose
 * value. Enrol and change both open a camera/album popup. The chosen file is uploaded, and the
 * returned URL is posted as the user's face, which then shows lyOpenFace. The close and open icons
 * post faceClose "1" or "2" and swap panels on success. Every request reuses the inherited params
 * map and is passed to addSubscribe.
 */
package com.vallavel.jinhuismart.ui.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseActivity;
import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.CustomerInfo;
import com.vallavel.jinhuismart.bean.ImageSubmitInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.impl.NoDoubleClickListener;
import com.vallavel.jinhuismart.tools.CheckPermissionUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.IntentUtil;
import com.vallavel.jinhuismart.tools.NoDoubleClickUtils;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.ToastUtils;
import com.vallavel.jinhuismart.ui.home.ble.BleActivity;
import com.vallavel.jinhuismart.ui.home.ble.BleAgreementActivity;
import com.vallavel.jinhuismart.view.popview.CameraAlbumPopWindow;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;

/**
 * 智能门锁
 * */
public class SmartLockActivity extends BaseActivity {
    @BindView(R.id.ly_Go_Back)
    LinearLayout lyGoBack;
    @BindView(R.id.tv_Input_Face)
    TextView tvInputFace;
    @BindView(R.id.ly_No_Face)
    LinearLayout lyNoFace;
    @BindView(R.id.iv_Close)
    ImageView ivClose;
    @BindView(R.id.ly_Close_Face)
    LinearLayout lyCloseFace;
    @BindView(R.id.tv_Change_Face)
    TextView tvChangeFace;
    @BindView(R.id.iv_Open)
    ImageView ivOpen;
    @BindView(R.id.ly_Open_Face)
    LinearLayout lyOpenFace;
    @BindView(R.id.ly_Qr)
    LinearLayout lyQr;
    @BindView(R.id.ly_Ble)
    LinearLayout lyBle;
    @BindView(R.id.ly_Root)
    FrameLayout lyRoot;
    @BindView(R.id.ly_Face)
    LinearLayout lyFace;
    //使用照相机拍照获取图片
    public static final int TAKE_PHOTO = 1;
    //使用相册中的图片
    public static final int SELECT_PHOTO = 2;
    /**
     * Created in initView and used by the click handlers and onActivityResult, so those paths rely
     * on initView having run first.
     */
    private CameraAlbumPopWindow cameraAlbumPopWindow;
    @Override
    protected int getLayout() {
        return R.layout.activity_smart_lock;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used here. Each request is made directly through HttpUtils.mService in
        // this activity.
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the default handling, results go to the shared CheckPermissionUtils instance, so
        // permission requests it started can see the outcome.
        CheckPermissionUtils.getInstance().permissionsResultAnd(requestCode,permissions,grantResults);
    }

    @Override
    protected void initView() {
        cameraAlbumPopWindow = new CameraAlbumPopWindow(mActivity, new CameraAlbumPopWindow.CameraAlbumListener() {
            @Override
            public void successCallBack(File imagePath) {
                imagePath.getAbsolutePath();
                // A picked file starts the chain: it is uploaded, then submitData posts the
                // returned URL.
                submitImgFileToOSS(imagePath);
            }
        });
        // Undoes the 0.5 dimming applied when the popup is shown, however the popup gets
        // dismissed.
        cameraAlbumPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The customer id comes from shared preferences. The response decides which of the three
        // panels becomes visible.
        getCustomerInfo(SharedPreferencesUtils.getInstance().getStringParam("customerId"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding goes through SmartLockActivity_ViewBinding, which searches the window decor
        // view, so the layout must already be set when this runs.
        ButterKnife.bind(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes, so a cancelled camera
        // or album leaves the popup's state untouched.
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    //显示图片
                    cameraAlbumPopWindow.displayImage();
                }
                break;
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    //判断安卓版本
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        //4.4及以上
                        cameraAlbumPopWindow.handleImgeOnKitKat(data);
                    } else {
                        //4.4以下
                        cameraAlbumPopWindow.handleImageBeforeKitKat(data);
                    }
                }
                break;
            default:
                break;
        }
    }
    @OnClick({R.id.ly_Go_Back, R.id.tv_Input_Face, R.id.iv_Close, R.id.iv_Open, R.id.ly_Qr,
            R.id.ly_Ble, R.id.tv_Change_Face})
    public void onClick(View view) {
        // Each case below also passes through NoDoubleClickUtils, on top of the binding's
        // debouncing listener. The close icon uses onNoDouble2000 while the others use onNoDouble.
        switch (view.getId()) {
            case R.id.ly_Go_Back:
                finish();
                break;
            case R.id.tv_Input_Face:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // The window is dimmed to half alpha while the popup is shown. The popup's
                        // dismiss listener restores it to 1.
                        cameraAlbumPopWindow.showAtLocation(lyRoot, Gravity.BOTTOM , 0, 0);
                        backgroundAlpha(0.5f);
                    }
                });
                break;
            case R.id.iv_Close:
                NoDoubleClickUtils.INSTANCE.onNoDouble2000(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // The same loadingDialog is handed to the HDLSubscriber that
                        // updateCustomerFaceClose creates.
                        loadingDialog.start();
                        // The close icon sends "1" and the open icon sends "2". In the success
                        // handler, "1" reveals lyOpenFace and any other value reveals lyCloseFace.
                        updateCustomerFaceClose("1");
                    }
                });
                break;
            case R.id.iv_Open:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        loadingDialog.start();
                        updateCustomerFaceClose("2");
                    }
                });
                break;
            case R.id.ly_Qr:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        //外部运行uni-app
                        try {
                            DCUniMPSDK.getInstance()
                                    .startApp(mActivity,Config.UNIAPPID, "/visitorDoor/pages/door?action=redirect");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;
            case R.id.ly_Ble:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // When the "ble" flag is true, the Bluetooth screen opens directly;
                        // otherwise the agreement screen opens instead. startnofinish is used in
                        // both branches.
                        if (SharedPreferencesUtils.getInstance().getBooleanParam("ble")){
                            IntentUtil.startnofinish(mActivity, BleActivity.class);
                        }else {
                            IntentUtil.startnofinish(mActivity, BleAgreementActivity.class);
                        }
                    }
                });
                break;
            case R.id.tv_Change_Face:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // Changing a face reuses the enrol flow: the same popup, upload and
                        // submitData.
                        cameraAlbumPopWindow.showAtLocation(lyRoot, Gravity.BOTTOM , 0, 0);
                        backgroundAlpha(0.5f);
                    }
                });
                break;
        }
    }
    /**
     * 上传一张图片
     */
    public void submitImgFileToOSS(File file) {
        // On success, the returned ImageSubmitInfo URL is fed to submitData. Errors are dropped,
        // so a failed upload changes nothing on screen.
        HDLSubscriber<BaseInfo<ImageSubmitInfo>> subscription = HttpUtils.mService.uploadImg(HttpUtils.getFileRequestBody(file))
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new HDLSubscriber<BaseInfo<ImageSubmitInfo>>(mActivity) {

                    @Override
                    public void successCallBack(BaseInfo<ImageSubmitInfo> infoBaseInfo) {
                        ImageSubmitInfo data = infoBaseInfo.getData();
                        submitData(data.getUrl());
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                });
        addSubscribe(subscription);
    }

    public void submitData(String imageUrl) {
        // params is shared by every request in this activity. Clearing it first keeps keys such as
        // customerId or faceClose from an earlier call out of this body.
        params.clear();
        params.put("userFace",imageUrl);
        HDLSubscriber<BaseInfo> subscription = HttpUtils.mService.inputUserFace(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {

                    @Override
                    public void successCallBack(BaseInfo infoBaseInfo) {
                        // After enrolment the screen shows the same panel and background as a
                        // faceClose status of "1".
                        ToastUtils.getInstance().showLong("录入成功！");
                        lyNoFace.setVisibility(View.GONE);
                        lyCloseFace.setVisibility(View.GONE);
                        lyOpenFace.setVisibility(View.VISIBLE);
                        lyFace.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.bg_smart_lock_face));
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                });
        addSubscribe(subscription);
    }
    /**
     * 1:开   2:关
     * */
    public void updateCustomerFaceClose(String status){
        // Cleared for the same reason as in submitData: without it, userFace from an earlier
        // enrolment would be sent along.
        params.clear();
        params.put("customerId",SharedPreferencesUtils.getInstance().getStringParam("customerId"));
        params.put("faceClose",status);
        // The success handler reads the captured status parameter, not the server response, to
        // choose the panel.
        HDLSubscriber<BaseInfo> subscription = HttpUtils.mService.updateCustomerFaceClose(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new HDLSubscriber<BaseInfo>(mActivity, loadingDialog) {

                    @Override
                    public void successCallBack(BaseInfo baseInfo) {
                        // Example: status "2" fails this check, so lyCloseFace is shown with
                        // bg_smart_lock_face1 as the background.
                        if ("1".equals(status)){
                            lyNoFace.setVisibility(View.GONE);
                            lyCloseFace.setVisibility(View.GONE);
                            lyOpenFace.setVisibility(View.VISIBLE);
                            lyFace.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.bg_smart_lock_face));
                        }else {
                            lyNoFace.setVisibility(View.GONE);
                            lyCloseFace.setVisibility(View.VISIBLE);
                            lyOpenFace.setVisibility(View.GONE);
                            lyFace.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.bg_smart_lock_face1));
                        }
                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                });
        addSubscribe(subscription);
    }
    public void getCustomerInfo(String customerId) {
        params.clear();
        params.put("customerId",customerId);
        HDLSubscriber<BaseInfo<CustomerInfo>> subscription = HttpUtils.mService.getUserDetail(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<CustomerInfo>>(mActivity, loadingDialog) {
                    @Override
                    public void successCallBack(BaseInfo<CustomerInfo> baseInfo) {
                        // Only an exact empty string counts as no face enrolled. A null URL falls
                        // through to the faceClose checks.
                        if ("".equals(baseInfo.getData().getCustomerFaceUrl())){
                            lyNoFace.setVisibility(View.VISIBLE);
                            lyCloseFace.setVisibility(View.GONE);
                            lyOpenFace.setVisibility(View.GONE);
                            lyFace.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.bg_smart_lock_face));
                        }else {
                            if ("1".equals(baseInfo.getData().getFaceClose())){
                                lyNoFace.setVisibility(View.GONE);
                                lyCloseFace.setVisibility(View.GONE);
                                lyOpenFace.setVisibility(View.VISIBLE);
                                lyFace.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.bg_smart_lock_face));
                            }else if ("2".equals(baseInfo.getData().getFaceClose())){
                                lyNoFace.setVisibility(View.GONE);
                                lyCloseFace.setVisibility(View.VISIBLE);
                                lyOpenFace.setVisibility(View.GONE);
                                lyFace.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.bg_smart_lock_face1));
                            }
                        }

                    }

                    @Override
                    public void errorCallBack(int errorCode, String errorMsg) {

                    }
                });
        addSubscribe(subscription);
    }

}
