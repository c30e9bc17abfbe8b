/*
 * Gives fragments a presenter, a parameter map and a subscription bag, all created or torn down
 * together with the view rather than the fragment. Subscriptions added after onCreateView are held
 * until onDestroyView clears them, at the same point where the presenter is detached and the view
 * bindings are released. backgroundAlpha reaches the host window through mActivity, so it works
 * only after onAttach.
 */
package com.vallavel.jinhuismart.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base for fragments with presenter T, like BaseActivity. mActivity is set in onAttach. Each
 * onCreateView inflates getLayout(), binds the views, sets mPresenter and params, then calls
 * initView and initEventAndData; onDestroyView releases what onCreateView made.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    /**
     * Set in onAttach and not cleared on detach.
     */
    protected Activity mActivity;
    protected T mPresenter;
    // 公共参数
    protected JSONObject params;
    protected Unbinder bind;
    protected CompositeDisposable compositeDisposable;

    protected abstract int getLayout();

    protected abstract T getPresenter();

    protected abstract void initView(View view);

    protected abstract void initEventAndData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayout is called twice here, so it must return the same non-zero id each time.
        if (getLayout() == 0) {
            throw new IllegalArgumentException("you must return a right resource id");
        }
        View view = inflater.inflate(getLayout(), container, false);
        // Binding comes before initView so that bound view fields are already set when initView
        // runs.
        bind = ButterKnife.bind(this, view);
        // getPresenter may return null; onDestroyView checks for it.
        mPresenter = getPresenter();
        // A new map for each created view, so values put in for an earlier view are dropped.
        params = new JSONObject();
        initView(view);
        initEventAndData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are cleared first so that no callback runs while the presenter and
        // bindings are being released.
        unSubscribe();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        if (null != bind) {
            bind.unbind();
        }
    }

    /**
     * 取消订阅
     */
    protected void unSubscribe() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            // Setting the field to null lets addSubscribe create a fresh bag for the next view.
            compositeDisposable = null;
        }
    }

    /**
     * 添加订阅
     */
    protected void addSubscribe(Disposable disposable) {
        // Created lazily, on the first subscription.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * 设置屏幕的透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    protected void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = bgAlpha;
        // The change reaches the window only through setAttributes; editing lp alone would have no
        // effect.
        mActivity.getWindow().setAttributes(lp);
    }
}
