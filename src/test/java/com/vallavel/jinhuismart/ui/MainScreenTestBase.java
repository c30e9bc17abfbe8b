package com.vallavel.jinhuismart.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vallavel.jinhuismart.AppTestBase;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.tools.ToastUtils;
import com.vallavel.jinhuismart.ui.home.HomeJinHuiFragment;

import java.lang.reflect.Field;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts MainActivity after log-in, as LoginActivity does, and waits for the home tab to load. */
public abstract class MainScreenTestBase extends AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    /** Owner u1 (houses h1 JH001 and h2 JH002); returns when the home tab shows the ranking. */
    protected MainActivity startMain() {
        signIn("13800138000");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitUntil(() -> "320".equals(homeText(R.id.tv_Heat)));
        return main;
    }

    @After
    public void closeMain() {
        // Unregisters MainActivity from EventBus and stops the intercom engine for the next test.
        if (controller != null) {
            controller.pause().stop().destroy();
            idleFor(100);
        }
    }

    protected HomeJinHuiFragment home() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeJinHuiFragment) return (HomeJinHuiFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    protected <V extends View> V homeView(int id) {
        return home().getView().findViewById(id);
    }

    protected String homeText(int id) {
        return String.valueOf(((android.widget.TextView) homeView(id)).getText());
    }

    /** ToastUtils drops a repeat of its last text for two seconds (static, so across tests too). */
    protected void forgetToast() {
        try {
            Field old = ToastUtils.class.getDeclaredField("oldMsg");
            old.setAccessible(true);
            old.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowToast.reset();
    }

    /** Clicks a NoDoubleClickUtils-guarded view: the guard's one-second window is let pass first. */
    protected void click(View v) {
        idleFor(1100);
        v.performClick();
        idleFor(10);
    }

    /** Next started activity other than the permission request MainActivity makes at start. */
    protected Intent nextStarted() {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }
}
