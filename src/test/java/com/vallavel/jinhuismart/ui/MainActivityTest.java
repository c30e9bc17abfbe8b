/*
 * Drives MainActivity under Robolectric after startMain has signed in a seeded owner. The tab test
 * checks that each bottom tab selects its pager page and darkens only its own label, and that the
 * first-run guide steps through its images once. The back test checks that only a second press
 * within two seconds finishes the activity and kills the process. The event test checks how the
 * activity answers mini-program SDK events: network parameters, EventBus posts, a device echo, a
 * control request to the test server, token storage and a forced log-out.
 */
package com.vallavel.jinhuismart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.bean.event.EventDeviceChangeUniInfo;
import com.vallavel.jinhuismart.bean.event.EventRoomChangeInfo;
import com.vallavel.jinhuismart.bean.event.EventSceneChangeInfo;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.ui.login.LoginActivity;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** M1–M3: the main screen's tabs and guide, back to exit, and the mini-program events it answers. */
public class MainActivityTest extends MainScreenTestBase {

    /** Collects the events the mini program's change notices post. */
    public static class Posted {
        /**
         * Filled in posting order, which the test then checks index by index.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(EventSceneChangeInfo e) { events.add(e); }

        @Subscribe
        public void on(EventRoomChangeInfo e) { events.add(e); }

        @Subscribe
        public void on(EventDeviceChangeUniInfo e) { events.add(e); }
    }

    private int color(int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsSwitchPagesAndHighlightAndGuideShowsOnce() {
        startMain();
        ViewPager pager = main.findViewById(R.id.vp_Viewpager);
        int dark = ContextCompat.getColor(main, R.color.black_22);
        // tabs, pages and labels are parallel arrays. For example, t = 0 clicks ll_IoT, expects
        // page 1 and expects only tv_IoT dark. Home comes last, so the pager ends back on page 0.
        int[] tabs = {R.id.ll_IoT, R.id.ll_Message, R.id.ll_User, R.id.ll_Home};
        int[] pages = {1, 2, 3, 0};
        int[] labels = {R.id.tv_IoT, R.id.tv_Message, R.id.tv_User, R.id.tv_Home};
        for (int t = 0; t < tabs.length; t++) {
            main.findViewById(tabs[t]).performClick();
            idleFor(10);
            assertEquals(pages[t], pager.getCurrentItem());
            for (int l = 0; l < labels.length; l++) {
                // Checks both ways: the clicked tab's label is dark and every other label is not.
                assertEquals(l == t, color(labels[l]) == dark);
            }
        }

        View guide = main.findViewById(R.id.iv_Glide1);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // Each of the first two guide taps swaps in the next background; the third tap hides the
        // guide and stores hasGlide.
        int[] backgrounds = {R.mipmap.bg_main2, R.mipmap.bg_main3};
        for (int bg : backgrounds) {
            guide.performClick();
            idleFor(10);
            assertEquals(bg, shadowOf(guide.getBackground()).getCreatedFromResId());
        }
        guide.performClick();
        idleFor(10);
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(SharedPreferencesUtils.getInstance().getBooleanParam("hasGlide"));

        // A fresh activity reads hasGlide at start, so its guide stays hidden. It is destroyed
        // here because closeMain tears down only controller.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(View.GONE, again.get().findViewById(R.id.iv_Glide1).getVisibility());
        again.pause().stop().destroy();
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        startMain();
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // the first press is forgotten after two seconds
        Thread.sleep(2300);
        int toasts = ShadowToast.shownToastCount();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // One new toast shows that this press started a fresh window instead of exiting.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void miniProgramEventsAreAnswered() {
        startMain();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        DCUniMPSDK sdk = DCUniMPSDK.getInstance();

        // u1, h1 and JH001 are the owner and first house that startMain's sign-in seeds.
        org.json.JSONObject params = (org.json.JSONObject) sdk.deliverUniMPEvent("getNetworkParams", null).getInvokedData();
        assertEquals(prefs.getStringParam("accessToken"), params.optString("accessToken"));
        assertEquals(prefs.getStringParam("refreshToken"), params.optString("refreshToken"));
        assertEquals("u1", params.optString("userId"));
        assertEquals("h1", params.optString("houseId"));
        assertEquals("JH001", params.optString("communityCode"));
        assertEquals("1", params.optString("customerType"));

        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        try {
            sdk.deliverUniMPEvent("changeScene", null);
            sdk.deliverUniMPEvent("changeRoom", null);
            sdk.deliverUniMPEvent("changeDevice", null);
        } finally {
            EventBus.getDefault().unregister(posted);
        }
        assertEquals(3, posted.events.size());
        assertTrue(posted.events.get(0) instanceof EventSceneChangeInfo);
        assertTrue(posted.events.get(1) instanceof EventRoomChangeInfo);
        assertTrue(posted.events.get(2) instanceof EventDeviceChangeUniInfo);

        // the device the IoT tab opened in the mini program is sent back on request
        main.getDeviceInfo(JSON.toJSONString(server().device("d12")));
        sdk.deliverUniMPEvent("requestDataEvent", null);
        assertEquals("sid-d12", ((JSONObject) sdk.getLastEventData("UIDataEvent")).getString("sid"));

        String cmd = "{\"gatewayId\":\"gw1\",\"actions\":[{\"deviceId\":\"d12\",\"spk\":\"light.switch\","
                + "\"attributes\":[{\"key\":\"on_off\",\"value\":\"on\"}]}]}";
        sdk.deliverUniMPEvent("sendCmdEvent", JSON.parse(cmd));
        // The control request runs in the background, so the test polls the server's device state
        // instead of asserting at once.
        waitUntil(() -> "on".equals(server().deviceStatus("d12", "on_off")));
        // homeId is not in the command, so h1 must come from the current house.
        assertEquals("h1", server().lastRequest("/home-wisdom/app/device/control").getString("homeId"));

        JSONObject tokens = new JSONObject();
        tokens.put("accessToken", "a2");
        tokens.put("expiration", 4102444800000L);
        tokens.put("refreshToken", "r2");
        tokens.put("refreshExpiration", 4102444900000L);
        JSONObject msg = new JSONObject();
        // The tokens are passed as a JSON string under msg.
        msg.put("msg", tokens.toJSONString());
        sdk.deliverUniMPEvent("sendRefrenchTokenData", msg);
        assertEquals("a2", prefs.getStringParam("accessToken"));
        assertEquals(4102444800000L, prefs.getLongParam("expiration"));
        assertEquals("r2", prefs.getStringParam("refreshToken"));
        assertEquals(4102444900000L, prefs.getLongParam("refreshExpiration"));

        // A mini program is started first, so the later null check shows that updateTokenFail
        // closed it.
        sdk.startApp(main, "__UNI__DAED1E9", "/pages/device");
        sdk.deliverUniMPEvent("updateTokenFail", null);
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(sdk.getRunningAppId());
        assertEquals("", prefs.getStringParam("accessToken"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
