/*
 * Sends the login, verification-code and unbound-house requests through HttpUtils.mService. Each
 * body is signed from the shared params map, which is cleared first so keys from an earlier
 * request don't carry over. A successful login stores the returned tokens and user fields in
 * SharedPreferencesUtils and then calls getHouseList, which reads the stored userPhone back, so
 * those writes must come first. Results reach the view only on success, through showCode and
 * showHouseList. Each subscription goes through RxUtils.rxSchedulerHelper() and is registered with
 * addSubscribe.
 */
package com.vallavel.jinhuismart.ui.login;

import android.app.Activity;

import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.LoginInfo;
import com.vallavel.jinhuismart.bean.UnBindHouseListInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.view.LoadingDialog;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * mActivity, mView, loadingDialog, params and addSubscribe used below are not declared here
     * and come from BasePresenter.
     */
    public LoginPresenter(Activity activity, LoginContract.View viewDelegate, LoadingDialog loadingDialog) {
        super(activity, viewDelegate, loadingDialog);
    }

    /*
     * 登录
     * */
    @Override
    public void login(String phone, String code) {
        // Three paths. With Config.isIsOut() true, one fixed phone number logs in by password
        // grant, using the code field as the password, and every other number logs in with the SMS
        // code. With it false, the typed values are not used at all.
        if (Config.isIsOut()) {
            //可兼容两种登录情况
            if ("13800000000".equals(phone)) {
                // params serves every request of this presenter, so it is cleared before each fill
                // to keep keys such as verifyCode out of the next body.
                params.clear();
                params.put("loginName", phone);
                params.put("loginPwd", code);
                params.put("grantType", "password");
                addSubscribe(HttpUtils.mService.loginPwd(HttpUtils.getSignRequestBody(params))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new HDLSubscriber<BaseInfo<LoginInfo>>(mActivity, loadingDialog) {
                            // The same nine values are stored in each of the three success
                            // handlers, so a change to what is stored must be made in all three.
                            @Override
                            public void successCallBack(BaseInfo<LoginInfo> data) {
                                //保存登录信息
                                SharedPreferencesUtils.getInstance().putStringParam("headerPrefix", data.getData().getHeaderPrefix());
                                SharedPreferencesUtils.getInstance().putStringParam("accessToken", data.getData().getAccessToken());
                                SharedPreferencesUtils.getInstance().putLongParam("expiration", data.getData().getExpiration());
                                SharedPreferencesUtils.getInstance().putStringParam("refreshToken", data.getData().getRefreshToken());
                                SharedPreferencesUtils.getInstance().putLongParam("refreshExpiration", data.getData().getRefreshExpiration());
                                SharedPreferencesUtils.getInstance().putStringParam("userId", data.getData().getUserId());
                                SharedPreferencesUtils.getInstance().putStringParam("userPhone", data.getData().getUserPhone());
                                SharedPreferencesUtils.getInstance().putStringParam("name", data.getData().getName());
                                SharedPreferencesUtils.getInstance().putStringParam("account", data.getData().getAccount());
                                // Must follow the writes above, because getHouseList reads
                                // userPhone back from SharedPreferencesUtils.
                                getHouseList();
                            }

                            @Override
                            public void errorCallBack(int code, String msg) {

                            }
                        })
                );
            } else {
                params.clear();
                // SMS login with the typed phone and the code received after getCode.
                params.put("memberPhone", phone);
                params.put("verifyCode", code);
                addSubscribe(HttpUtils.mService.login(HttpUtils.getSignRequestBody(params))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new HDLSubscriber<BaseInfo<LoginInfo>>(mActivity, loadingDialog) {
                            @Override
                            public void successCallBack(BaseInfo<LoginInfo> data) {
                                //保存登录信息
                                SharedPreferencesUtils.getInstance().putStringParam("headerPrefix", data.getData().getHeaderPrefix());
                                SharedPreferencesUtils.getInstance().putStringParam("accessToken", data.getData().getAccessToken());
                                SharedPreferencesUtils.getInstance().putLongParam("expiration", data.getData().getExpiration());
                                SharedPreferencesUtils.getInstance().putStringParam("refreshToken", data.getData().getRefreshToken());
                                SharedPreferencesUtils.getInstance().putLongParam("refreshExpiration", data.getData().getRefreshExpiration());
                                SharedPreferencesUtils.getInstance().putStringParam("userId", data.getData().getUserId());
                                SharedPreferencesUtils.getInstance().putStringParam("userPhone", data.getData().getUserPhone());
                                SharedPreferencesUtils.getInstance().putStringParam("name", data.getData().getName());
                                SharedPreferencesUtils.getInstance().putStringParam("account", data.getData().getAccount());
                                getHouseList();
                            }

                            @Override
                            public void errorCallBack(int code, String msg) {

                            }
                        })
                );
            }
        } else {
            // Fixed loginName and loginPwd values go to the password grant in place of the typed
            // fields.
            params.clear();
            params.put("loginName", "13800000001");
            params.put("loginPwd", "YOUR_PASSWORD");
            params.put("grantType", "password");
            addSubscribe(HttpUtils.mService.loginPwd(HttpUtils.getSignRequestBody(params))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new HDLSubscriber<BaseInfo<LoginInfo>>(mActivity, loadingDialog) {
                        @Override
                        public void successCallBack(BaseInfo<LoginInfo> data) {
                            //保存登录信息
                            SharedPreferencesUtils.getInstance().putStringParam("headerPrefix", data.getData().getHeaderPrefix());
                            SharedPreferencesUtils.getInstance().putStringParam("accessToken", data.getData().getAccessToken());
                            SharedPreferencesUtils.getInstance().putLongParam("expiration", data.getData().getExpiration());
                            SharedPreferencesUtils.getInstance().putStringParam("refreshToken", data.getData().getRefreshToken());
                            SharedPreferencesUtils.getInstance().putLongParam("refreshExpiration", data.getData().getRefreshExpiration());
                            SharedPreferencesUtils.getInstance().putStringParam("userId", data.getData().getUserId());
                            SharedPreferencesUtils.getInstance().putStringParam("userPhone", data.getData().getUserPhone());
                            SharedPreferencesUtils.getInstance().putStringParam("name", data.getData().getName());
                            SharedPreferencesUtils.getInstance().putStringParam("account", data.getData().getAccount());
                            getHouseList();
                        }

                        @Override
                        public void errorCallBack(int code, String msg) {

                        }
                    })
            );
        }

    }

    /*
     * 获取验证码
     * */
    @Override
    public void getCode(String phone) {
        params.clear();
        params.put("userPhone", phone);
        // Asks for a code of type VERIFY_LOGIN for the phone the activity already checked to be 11
        // characters.
        params.put("verifyType", "VERIFY_LOGIN");
        addSubscribe(HttpUtils.mService.getCode(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo>(mActivity, loadingDialog) {
                    @Override
                    public void successCallBack(BaseInfo data) {
                        // Only success reaches showCode, so the countdown does not start for a
                        // failed request.
                        mView.showCode();
                    }

                    @Override
                    public void errorCallBack(int code, String msg) {

                    }
                })
        );
    }

    /*
     * 未绑定的户型的数量
     * */
    @Override
    public void getHouseList() {
        params.clear();
        // The phone is the userPhone the server returned at login, not the typed text, so this
        // must run after a login has stored it.
        params.put("customerPhone",SharedPreferencesUtils.getInstance().getStringParam("userPhone"));
        addSubscribe(HttpUtils.mService.getUnBindHouseList(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<UnBindHouseListInfo>>(mActivity, loadingDialog) {
                    @Override
                    public void successCallBack(BaseInfo<UnBindHouseListInfo> data) {
                        // Passes only the inner data to the view, which picks MainActivity or one
                        // of two popups from it.
                        mView.showHouseList(data.getData());
                    }

                    @Override
                    public void errorCallBack(int code, String msg) {

                    }
                })
        );
    }
}
