/*
 * Settings screen that shows a label built from PackageUtils.packageName, opens the dialer for the
 * support number, and logs out. Logout has two paths. If the stored jpushId is empty, it clears
 * preferences, starts LoginActivity, finishes the tracked activities and deinitialises the VoIP
 * SDK at once. Otherwise pushIdUnBind asks the server to unbind the push id first and runs the
 * same steps only on success. A failed unbind leaves the user logged in.
 */
package com.vallavel.jinhuismart.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynonex.voip.sdk.EVVoipManager;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseActivity;
import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.AppManagerUtils;
import com.vallavel.jinhuismart.tools.CheckPermissionUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.IntentUtil;
import com.vallavel.jinhuismart.tools.LogUtils;
import com.vallavel.jinhuismart.tools.PackageUtils;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.ui.login.LoginActivity;

//选项设置页面
public class SettingActivity extends BaseActivity {


    @BindView(R.id.ly_Go_Back)
    LinearLayout lyGoBack;
    @BindView(R.id.tv_Version)
    TextView tvVersion;
    @BindView(R.id.tv_Technical_Support)
    TextView tvTechnicalSupport;
    @BindView(R.id.ly_Call_Support)
    LinearLayout lyCallSupport;
    @BindView(R.id.tv_Logout)
    TextView tvLogout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        // The label text is 版本 followed by whatever PackageUtils.packageName returns.
        tvVersion.setText("版本：" + PackageUtils.getInstance().packageName(mActivity));
    }

    @OnClick({R.id.ly_Go_Back, R.id.ly_Call_Support, R.id.tv_Logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Go_Back:
                finish();//结束当前 activity
                break;
            case R.id.ly_Call_Support:
                // The number dialled is whatever tvTechnicalSupport currently displays.
                callPhone(tvTechnicalSupport.getText().toString());
                break;
            case R.id.tv_Logout://注销
                // An empty stored push id skips the server unbind call and logs out locally right
                // away.
                if ("".equals(SharedPreferencesUtils.getInstance().getStringParam("jpushId"))) {
                    // Preferences are cleared before the login screen starts, so it opens with no
                    // stored session values.
                    SharedPreferencesUtils.getInstance().clearAll();
                    //跳入登录页面
                    IntentUtil.start(mActivity, LoginActivity.class);
                    AppManagerUtils.getAppManager().finishAllActivity();
                    EVVoipManager.deInit(mActivity.getApplicationContext());
                } else {
                    pushIdUnBind();
                }
                break;
        }
    }

    /**
     * 调用拨号功能
     *
     * @param phone 电话号码
     */
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 推送解绑
     */
    public void pushIdUnBind() {
        params.clear();
        // Read from the same preference key that onClick checked before calling here.
        String pid = SharedPreferencesUtils.getInstance().getStringParam("jpushId");
        params.put("pushId", pid);
        addSubscribe(HttpUtils.mService.unBindPushToken(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo info) {
                        LogUtils.d("极光推送解绑成功");
                        // Local logout happens only after the server confirms the unbind.
                        SharedPreferencesUtils.getInstance().clearAll();
                        //跳入登录页面
                        IntentUtil.start(mActivity, LoginActivity.class);
                        AppManagerUtils.getAppManager().finishAllActivity();
                        EVVoipManager.deInit(mActivity.getApplicationContext());
                    }

                    @Override
                    public void errorCallBack(int code, String msg) {
                    }
                }));
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理权限回调
        CheckPermissionUtils.getInstance().permissionsResultAnd(requestCode, permissions, grantResults);
    }
}
