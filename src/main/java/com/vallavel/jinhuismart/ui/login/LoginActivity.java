/*
 * Runs a phone-and-code login screen. The two text watchers and the agreement tick keep the login
 * button enabled only when both fields have text and the agreement is ticked. Clicks pass through
 * NoDoubleClickUtils and then reach LoginPresenter. The presenter calls back showCode after a code
 * request succeeds, which starts a 59-second countdown on the get-code button. After login it
 * calls showHouseList, which opens MainActivity, shows a list of unbound houses, or shows a notice
 * popup and clears stored preferences. Popups dim the window to half alpha, which is restored on
 * dismiss, and onDestroy stops the countdown and the notice popup's timer.
 */
package com.vallavel.jinhuismart.ui.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseActivity;
import com.vallavel.jinhuismart.bean.UnBindHouseListInfo;
import com.vallavel.jinhuismart.impl.NoDoubleClickListener;
import com.vallavel.jinhuismart.tools.DensityUtil;
import com.vallavel.jinhuismart.tools.IntentUtil;
import com.vallavel.jinhuismart.tools.NoDoubleClickUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.ToastUtils;
import com.vallavel.jinhuismart.ui.MainActivity;
import com.vallavel.jinhuismart.ui.WebViewActivity;
import com.vallavel.jinhuismart.view.popview.HomeBindItemPopView;
import com.vallavel.jinhuismart.view.popview.LoginNoCheckInPopView;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.et_Name)
    EditText etName;
    @BindView(R.id.et_Pwd)
    EditText etPwd;
    @BindView(R.id.tv_Get_Code)
    TextView tvGetCode;
    @BindView(R.id.iv_Subscribe)
    ImageView ivSubscribe;
    @BindView(R.id.tv_Service_Agree)
    TextView tvServiceAgree;
    @BindView(R.id.tv_Privacy_Policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_Login)
    TextView tvLogin;
    @BindView(R.id.ly_Root)
    LinearLayout lyRoot;

    //勾选用户协议
    private boolean checkAgreeMent = false;

    /**
     * Set in showHouseList each time the server reports at least one unbound house.
     */
    private HomeBindItemPopView homeBindItemPopView;
    /*显示提示文字的pop*/
    private LoginNoCheckInPopView loginNoCheckInPopView;

    //倒计时
    private CountDownTimer countDownTimer = new CountDownTimer(59 * 1000, 1000) {
        // Runs for 59 s in 1 s steps once showCode starts it. Every tick shows the whole seconds
        // left and keeps the get-code button disabled, so no new request can be made until
        // onFinish re-enables it.
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 58,400 ms left shows as 58S.
            tvGetCode.setText(millisUntilFinished / 1000 + "S");
            tvGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // After the countdown the button shows the retry text and accepts clicks again.
            tvGetCode.setText("重新获取");
            tvGetCode.setEnabled(true);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected LoginPresenter getPresenter() {
        // The same loadingDialog is handed to the presenter and on to its subscribers, so the
        // dialog started on login is the one the network calls receive.
        return new LoginPresenter(mActivity, this, loadingDialog);
    }

    @Override
    protected void initView() {

        // Login starts disabled. Only checkLoginBtn enables it, once both fields hold non-blank
        // text and the agreement is ticked.
        tvLogin.setEnabled(false);

        // An edit in either field re-runs checkLoginBtn. The name field does so in onTextChanged
        // and the password field in afterTextChanged; both run once the new text is in place, so
        // getText sees it.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkLoginBtn();
            }
        });
    }

    /**
     * Each id listed here is also wired by LoginActivity_ViewBinding. The agreement tick, code and
     * login cases add a NoDoubleClickUtils guard, while the two agreement links open their pages
     * directly.
     */
    @OnClick({R.id.ly_Subscribe, R.id.tv_Get_Code, R.id.tv_Service_Agree, R.id.tv_Privacy_Policy, R.id.tv_Login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Subscribe:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // Flips the tick and its icon, then re-runs checkLoginBtn because the
                        // agreement is one of the three conditions for enabling login.
                        if (checkAgreeMent) {
                            checkAgreeMent = false;
                            ivSubscribe.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_login_uncheck));
                        } else {
                            checkAgreeMent = true;
                            ivSubscribe.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_login_check));
                        }
                        checkLoginBtn();
                    }
                });
                break;
            case R.id.tv_Get_Code:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        // Only the length is checked, so any trimmed text of exactly 11 characters
                        // is sent. For example, 11 digits with two spaces inside measure 13 and
                        // get the toast. The countdown starts later, from showCode, once the
                        // server accepts the request.
                        if (etName.getText().toString().trim().length() == 11) {
                            mPresenter.getCode(etName.getText().toString().trim());
                        } else {
                            ToastUtils.getInstance().showLong("请输入手机号！");
                        }
                    }
                });
                break;
            case R.id.tv_Service_Agree:
                // The service agreement opens WebViewAgreementActivity and the privacy policy
                // opens WebViewActivity, each with a url and a title extra, and this screen stays
                // open.
                IntentUtil.startnofinishwithbundle(mActivity, WebViewAgreementActivity.class,
                        "url", "https://protocol.vendor.example/#/pages/appAgreement/serviceAgreement",
                        "title", "服务协议");
                break;
            case R.id.tv_Privacy_Policy:
                IntentUtil.startnofinishwithbundle(mActivity, WebViewActivity.class,
                        "url", "https://protocol.vendor.example/#/pages/appAgreement/privacyAgreement",
                        "title", "隐私协议");
                break;
            case R.id.tv_Login:
                NoDoubleClickUtils.INSTANCE.onNoDouble(new NoDoubleClickListener() {
                    @Override
                    public void Click() {
                        //开始加载框
                        loadingDialog.start();
                        // The field texts are sent untrimmed, although checkLoginBtn judged them
                        // after trimming.
                        mPresenter.login(etName.getText().toString(), etPwd.getText().toString());
                    }
                });
                break;
            default:
                break;
        }
    }

    /*
     * 检查登录按钮的颜色
     * */
    private void checkLoginBtn() {
        // Text that is only whitespace counts as empty, so the button stays disabled and uses the
        // pale colour; so does an unticked agreement.
        if (etPwd.getText().toString().trim().length() > 0
                && etName.getText().toString().trim().length() > 0 && checkAgreeMent) {
            tvLogin.setBackground(ContextCompat.getDrawable(mActivity, R.color.yellow_71));
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setBackground(ContextCompat.getDrawable(mActivity, R.color.yellow_cf));
            tvLogin.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to the get-code button after the activity is
        // gone. The notice popup's own timer is stopped only if that popup was created.
        countDownTimer.cancel();
        if (loginNoCheckInPopView != null) {
            loginNoCheckInPopView.destoryTimer();
        }
    }

    @Override
    public void showCode() {
        // Called by LoginPresenter only after the code request succeeds, so a failed request
        // leaves the button enabled.
        countDownTimer.start();
    }

    @Override
    public void showHouseList(UnBindHouseListInfo data) {
        //未绑定的户型的数量
        if (data.getCustomerUnbounds().size() == 0) {
            //没有checkIN
            if (!data.isRegister()) {
                // Reached when there are no unbound houses and isRegister() is false. A centred
                // notice is shown and its dismissal restores full alpha.
                loginNoCheckInPopView = new LoginNoCheckInPopView(mActivity, R.layout.login_no_checkin_pop_layout);
                loginNoCheckInPopView.setPopClickListener(new LoginNoCheckInPopView.OverListener() {
                    @Override
                    public void overCallBack() {
                    }
                });
                loginNoCheckInPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                loginNoCheckInPopView.showAtLocation(lyRoot, Gravity.CENTER, 0, 0);
                // Clears every stored preference, including the tokens and user fields
                // LoginPresenter saved just before this callback.
                SharedPreferencesUtils.getInstance().clearAll();
                backgroundAlpha(0.5f);
            } else {
                //checkIn了，进入主页面
                SharedPreferencesUtils.getInstance().putBooleanParam("isLogin", true);
                // isLogin is set to true only here and after a house is picked in the list popup.
                IntentUtil.start(mActivity, MainActivity.class);
            }
        } else {
            // Width is screen width minus 64 dp, e.g. 1080 px at density 3 gives 1080 - 192 = 888
            // px. The height is WRAP_CONTENT.
            homeBindItemPopView = new HomeBindItemPopView(mActivity, R.layout.bind_houselist_pop_layout,
                    DensityUtil.getScreenWidth(mActivity) - DensityUtil.dp2px(64f), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Picking a house stores isLogin and opens MainActivity, the same end as the
            // registered path above.
            homeBindItemPopView.setPopClickListener(new HomeBindItemPopView.PopClickListener() {
                @Override
                public void itemClick() {
                    SharedPreferencesUtils.getInstance().putBooleanParam("isLogin", true);
                    IntentUtil.start(mActivity, MainActivity.class);
                }
            });
            homeBindItemPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            // The list is filled before the popup is shown. getCustomerUnbounds() must not be
            // null, since size() was already called on it above.
            homeBindItemPopView.addRefreshData(data.getCustomerUnbounds());
            homeBindItemPopView.showAtLocation(lyRoot, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.5f);
        }
    }
}
