package com.vallavel.jinhuismart;

import android.app.Application;
import android.content.Context;

import com.vallavel.jinhuismart.ui.login.LoginActivity;

/**
 * The application. Keeps itself in a static field so tools without a Context (toasts, preferences)
 * can reach it; both getters return null before onCreate.
 */
public class App extends Application {

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // A lapsed log-in (HDLSubscriber, code -200) goes back to this screen.
        Config.setRefreshTokenErrorActivityPath(LoginActivity.class.getName());
    }

    public static Context getContext() {
        return app;
    }

    public static App getApp() {
        return app;
    }
}
