package com.vallavel.jinhuismart;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.BleManager;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.LoginInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.standin.StandInServer;
import com.vallavel.jinhuismart.tools.NoDoubleClickUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.ToastUtils;

import butterknife.internal.DebouncingOnClickListener;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: one stand-in server for the whole run (HttpUtils binds its address
 * once), re-seeded before each test, with Config pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static StandInServer server;

    protected StandInServer server() {
        return server;
    }

    @Before
    public void pointAtStandIn() throws Exception {
        if (server == null) {
            server = new StandInServer();
            server.start();
        }
        server.reset();
        Config.setOutIotUrl(server.url());
        Config.setMDUrl(server.url());
        DCUniMPSDK.getInstance().reset();
        BleManager.clearSimulatedDevices();
        resetStaticGuards();
    }

    /**
     * The click and toast guards are static and outlive a test while the looper clock starts
     * again: ButterKnife's debounce (re-opened by a post that an ended test drops),
     * NoDoubleClickUtils' last click and ToastUtils' last message.
     */
    private static void resetStaticGuards() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(NoDoubleClickUtils.INSTANCE, -1);
        Field old = ToastUtils.class.getDeclaredField("oldMsg");
        old.setAccessible(true);
        old.set(null, null);
    }

    /** Runs the main looper until the condition holds, letting background requests finish. */
    protected void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in 20 s");
    }

    /** Moves the main looper's clock on, running what falls due. */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Drags a refresh layout down from its top. The layout calls its listener when the spinner's
     * settle animation ends, which needs drawn frames; Robolectric draws none, so that end is
     * played here.
     */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = Math.max(layout.getWidth() / 2f, 1);
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 100, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 1010, 0));
        assertTrue(layout.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Logs a seeded user in through the app's own service and stores the tokens as log-in does. */
    protected void signIn(String phone) {
        JSONObject params = new JSONObject();
        params.put("memberPhone", phone);
        params.put("verifyCode", "123456");
        BaseInfo<LoginInfo> info = HttpUtils.mService.login(HttpUtils.getSignRequestBody(params)).blockingFirst();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        prefs.putStringParam("accessToken", info.getData().getAccessToken());
        prefs.putLongParam("expiration", info.getData().getExpiration());
        prefs.putStringParam("refreshToken", info.getData().getRefreshToken());
        prefs.putLongParam("refreshExpiration", info.getData().getRefreshExpiration());
        prefs.putStringParam("userId", info.getData().getUserId());
        prefs.putStringParam("userPhone", info.getData().getUserPhone());
        prefs.putStringParam("name", info.getData().getName());
    }
}
