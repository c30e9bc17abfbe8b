package com.vallavel.jinhuismart.base;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.vallavel.jinhuismart.view.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base for presenters of view V. params is one shared map per presenter, so each request clears it
 * first. Subscriptions added with addSubscribe are disposed by detachView.
 */
public class BasePresenter<V> {

    protected Activity mActivity;
    protected V mView;
    // 公共参数
    protected JSONObject params = new JSONObject();
    // null unless given to the constructor; HDLSubscriber shows it only when it is not null.
    protected LoadingDialog loadingDialog;

    protected CompositeDisposable compositeDisposable;

    public BasePresenter(Activity activity, V view) {
        this.mActivity = activity;
        this.mView = view;
    }

    public BasePresenter(Activity activity, V view, LoadingDialog loadingDialog) {
        this(activity, view);
        this.loadingDialog = loadingDialog;
    }

    /**
     * 添加订阅
     */
    protected void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Disposes every running request, so no callback reaches the view afterwards. mView and
     * mActivity are kept, so a later call on this presenter still works.
     */
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }
}
