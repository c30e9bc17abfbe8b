package com.vallavel.jinhuismart.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallavel.jinhuismart.App;
import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.view.LoadingDialog;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Observer of one API answer. Code 0 goes to successCallBack, any other code shows the server's
 * message in a toast and goes to errorCallBack (the callers' errorCallBack bodies are empty); code
 * -200 (OkHttpManager's answer when the token cannot be refreshed) first clears the preferences and
 * opens the screen named by Config.getRefreshTokenErrorActivityPath() as a new task. A failed
 * request goes to errorCallBack with the HTTP status (or -1) and a message. The dialog, when given,
 * shows from subscription until the answer or the failure.
 */
public abstract class HDLSubscriber<T extends BaseInfo> extends DisposableObserver<T> {

    public static final int CODE_LOGOUT = -200;

    private Activity mActivity;
    private LoadingDialog loadingDialog;

    public HDLSubscriber(Activity activity) {
        this.mActivity = activity;
    }

    public HDLSubscriber(Activity activity, LoadingDialog loadingDialog) {
        this.mActivity = activity;
        this.loadingDialog = loadingDialog;
    }

    public abstract void successCallBack(T t);

    public abstract void errorCallBack(int code, String msg);

    @Override
    protected void onStart() {
        if (loadingDialog != null) {
            loadingDialog.start();
        }
    }

    @Override
    public void onNext(T t) {
        // Stopped before the callback, which may start the next request with the same dialog.
        stopDialog();
        if (t.getCode() == 0) {
            successCallBack(t);
            return;
        }
        ToastUtils.getInstance().showLong(t.getMessage());
        if (t.getCode() == CODE_LOGOUT) {
            logout();
        }
        errorCallBack(t.getCode(), t.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        stopDialog();
        if (e instanceof HttpException) {
            errorCallBack(((HttpException) e).code(), e.getMessage());
        } else {
            errorCallBack(-1, e.getMessage() == null ? "网络异常，请稍后重试" : e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    private void stopDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.stop();
        }
    }

    private void logout() {
        SharedPreferencesUtils.getInstance().clearAll();
        try {
            Class<?> target = Class.forName(Config.getRefreshTokenErrorActivityPath());
            Context context = mActivity != null ? mActivity : App.getContext();
            Intent intent = new Intent(context, target);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
