/*
 * Base activity that each screen extends to get one fixed setup order: it checks and inflates the
 * layout, styles the status bar, registers with the app manager, binds views, and creates the
 * loading dialog, presenter and params before handing off to initView and then initEventAndData.
 * RxJava subscriptions are gathered in a lazily created CompositeDisposable so they can be cleared
 * together. onDestroy reverses this setup: it unregisters the activity, clears subscriptions,
 * detaches the presenter, unbinds the views and stops the dialog. Touch handling hides the soft
 * keyboard when a press lands outside the focused EditText.
 */
package com.vallavel.jinhuismart.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.tools.AppManagerUtils;
import com.vallavel.jinhuismart.tools.StatusBarUtil;
import com.vallavel.jinhuismart.tools.ToastUtils;
import com.vallavel.jinhuismart.view.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * T is the presenter type, so subclasses get a typed mPresenter from getPresenter.
 */
public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity {

    protected Activity mActivity;
    protected T mPresenter;


    protected abstract int getLayout();

    protected abstract T getPresenter();

    protected abstract void initEventAndData();

    protected abstract void initView();


    // 公共参数
    protected JSONObject params;
    protected String sign = "";
    // 公共参数 token
    protected String token = "";
    protected Unbinder bind;


    protected LoadingDialog loadingDialog;

    /**
     * The check matches only when the inserted text is exactly one space. Pasting "a b" passes,
     * because source is the whole pasted text. Returning "" drops the space, and returning null
     * keeps the input unchanged.
     */
    protected InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")) { //不允许输入空格
                ToastUtils.getInstance().showShort("不能输入空格");
                return "";
            }
            return null;
        }
    };


    /**
     * getLayout is called twice, once to check it and once to inflate, so it should return the
     * same id on each call. mPresenter is assigned before initView and initEventAndData run, so
     * both can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判空
        if (getLayout() == 0) {
            // A layout id of 0 stops creation here, before anything is registered or bound.
            throw new IllegalArgumentException("you must return a right resource id");
        }
        //绑定layout
        setContentView(getLayout());
        //状态栏相关设置
        setStatusBar();
        // Registered here and removed in onDestroy, so the app manager's list follows the activity
        // lifecycle.
        AppManagerUtils.getAppManager().addActivity(this);
        //绑定
        bind = ButterKnife.bind(this);
        //赋值
        mActivity = this;
        loadingDialog = new LoadingDialog(mActivity, R.style.Dialog);
        mPresenter = getPresenter();
        params = new JSONObject();
        //初始化View
        initView();
        //初始化事件
        initEventAndData();
    }

    /**
     * Does nothing below API 23 (M). The full-screen choice picks between a transparent bar and a
     * colored one, and dark icons are applied only when isUseBlackFontWithStatusBar returns true.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    /**
     * unSubscribe runs before the presenter detaches. This disposes pending Rx results first, so
     * no callback can reach a view that is being torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManagerUtils.getAppManager().removeActivity(this);
        //解除订阅
        unSubscribe();
        //解除绑定
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        if (null != bind) {
            bind.unbind();
        }
        // loadingDialog is created in onCreate, and it is stopped and dismissed only if it is
        // still showing.
        if (loadingDialog.isShowing()) {
            loadingDialog.stop();
            loadingDialog.dismiss();
        }
    }


    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * 是否使用黑色状态栏文字和图片
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 是否使用全屏模式，默认使用
     **/
    protected boolean isUseFullScreenMode() {
        return true;
    }


    /**
     * Created on the first addSubscribe call and set back to null by unSubscribe.
     */
    protected CompositeDisposable compositeDisposable;

    /**
     * 取消订阅
     */
    protected void unSubscribe() {
        if (compositeDisposable != null) {//保证activity结束时取消所有正在执行的订阅
            compositeDisposable.clear();
            // Because the field is set to null, a later addSubscribe builds a fresh container.
            compositeDisposable = null;
        }
    }

    /**
     * 添加订阅
     **/
    protected void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);//将所有disposable放入,集中处理
    }

    /**
     * 设置屏幕的透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    protected void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of this activity's window and turns on dimming behind it. Passing 1.0
        // makes the window opaque again, but the dim flag stays set.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 点击空白处隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN and always passes the event on to super, so the keyboard hides
        // and the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 是否需要隐藏软件盘
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            // Example: an EditText at window position (100, 200) that is 300 wide and 80 high
            // covers x 100–400 and y 200–280. A touch at (50, 250) lies outside, so this returns
            // true and the keyboard hides. The comparisons are strict, so a touch exactly on an
            // edge counts as outside. A focused view that is not an EditText returns false.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token means there is no window to act on, so the call is skipped.
     */
    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
