/*
 * Tests HomeFragment by adding it to a running MainActivity after signing in. hostHome first waits
 * for the main screen's own home tab to start MQTTService and then clears that record. It then
 * adds the fragment and waits until the fragment's scenes, services and notice appear and it
 * starts MQTT itself, so later checks see the fragment's own work. controller and view are shared
 * by the helpers, and closeHost tears the host down after each test. Clicks are traced to toasts,
 * server requests, mini-program paths, dial intents, pop-ups and the stored houseId.
 */
package com.vallavel.jinhuismart.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.vallavel.jinhuismart.AppTestBase;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.mqtt.MQTTService;
import com.vallavel.jinhuismart.ui.MainActivity;
import com.youth.banner.Banner;

import io.dcloud.feature.sdk.DCUniMPSDK;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** O1: the older home screen, hosted in MainActivity's fragment manager as the app hosts a fragment. */
public class HomeFragmentTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so closeHost can tear the activity down after each test; it stays null when a test
     * fails before hostHome builds the host.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Root view of the added HomeFragment; rv and text look up their children in it.
     */
    private View view;

    /** Signs u1 in, starts the main screen, lets its own home tab settle, then adds HomeFragment. */
    private MainActivity hostHome() throws Exception {
        signIn("13800138000");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitUntil(this::mqttStarted); // the main screen's own home tab
        // After this clear, the mqttStarted check below can only succeed once HomeFragment itself
        // starts the service.
        shadowOf(app).clearStartedServices();
        HomeFragment home = HomeFragment.getFragment();
        // commitNow attaches the fragment synchronously, so getView returns the fragment's view on
        // the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        view = home.getView();
        // All four conditions are awaited together because they come from separate loads, and
        // waiting on one alone could leave the others pending.
        waitUntil(() -> rv(R.id.rv_Scene).getAdapter().getItemCount() > 0 && rv(R.id.rv_Middle_Service).getAdapter().getItemCount() > 0
                && view.findViewById(R.id.ly_Notice).getVisibility() == View.VISIBLE && mqttStarted());
        idleFor(100);
        shadowOf(main).clearNextStartedActivities(); // the permission request
        return main;
    }

    private boolean mqttStarted() {
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            // Every started service is scanned, not just the newest, so services started
            // afterwards do not hide the MQTT one.
            if (MQTTService.class.getName().equals(started.getComponent().getClassName())) return true;
        }
        return false;
    }

    private RecyclerView rv(int id) {
        return view.findViewById(id);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @After
    public void closeHost() {
        // Runs pause, stop and destroy in lifecycle order to release the activity and its fragment
        // between tests; nothing runs when no host was built.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void loadsHouseScenesNoticeServicesAndHousekeeper() throws Exception {
        MainActivity main = hostHome();
        assertEquals("1栋1单元101", text(view, R.id.tv_Home_Name));
        assertTrue(mqttStarted()); // asked for the MQTT info and started the client service with it
        // services: head-main name, two head services, one middle service, the advert in the banner
        assertEquals("物业服务", text(view, R.id.tv_Main_Service_Name));
        assertEquals(2, rv(R.id.rv_Head_Service).getAdapter().getItemCount());
        // getRealCount counts the banner's items without its extra looping pages, so 1 means the
        // advert alone.
        assertEquals(1, ((Banner) view.findViewById(R.id.banner)).getRealCount());

        // scene shortcut: most used / latest first, run on the server
        rv(R.id.rv_Scene).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The scene runs on the server asynchronously, so the test waits for the success toast
        // before reading the request.
        waitUntil(() -> "执行成功！".equals(ShadowToast.getTextOfLatestToast()));
        // userSceneIds is sent as a JSON array string holding only the clicked scene's id.
        assertEquals("[\"s13\"]", server().lastRequest("/home-wisdom/app/scene/execute").getString("userSceneIds"));

        // first notice → its mini-program page
        assertEquals("金汇花园第1号通知：请各位业主留意。", text(view, R.id.tv_Content));
        view.findViewById(R.id.ly_Notice).performClick();
        // The notice id n1-1 is appended to the redirect path after a double ampersand.
        assertEquals("/pages/notice/notice_detail?action=redirect&&noticeId=n1-1", DCUniMPSDK.getInstance().getLastStartedPath());

        // the housekeeper service (label 2) opens the pop-up; call dials the keeper
        rv(R.id.rv_Middle_Service).findViewHolderForAdapterPosition(0).itemView.performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("刘管家", text(pop.getContentView(), R.id.tv_House_Keeper_Name));
        assertEquals("1栋专属管家，8:00-20:00在岗", text(pop.getContentView(), R.id.tv_House_Keeper_Desc));
        pop.getContentView().findViewById(R.id.tv_House_Keeper_Call).performClick();
        // ACTION_DIAL only opens the dialler, and the keeper's number travels in a tel: URI.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        // The pop-up closes after the call button whether or not a number is dialled, as the next
        // test also checks.
        assertFalse(pop.isShowing());
    }

    @Test
    public void housekeeperWithoutPhoneToastsInsteadOfDialling() throws Exception {
        // Blanking keeperPhone in the server store before hostHome makes the fragment load a
        // keeper with an empty number.
        server().store().getJSONArray("houses").getJSONObject(0).getJSONObject("housekeeper").put("keeperPhone", "");
        MainActivity main = hostHome();
        rv(R.id.rv_Middle_Service).findViewHolderForAdapterPosition(0).itemView.performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_House_Keeper_Call).performClick();
        assertEquals("当前无联系电话！", ShadowToast.getTextOfLatestToast());
        // A null next activity shows that no dial intent was started.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(pop.isShowing());
    }

    @Test
    public void houseRowOpensTheHousePopupAndSwitchesHouse() throws Exception {
        MainActivity main = hostHome();
        // ly_Choose_Item opens a pop-up list rather than an activity, as the null next activity
        // below confirms.
        view.findViewById(R.id.ly_Choose_Item).performClick();
        PopupWindow houses = shadowOf(app).getLatestPopupWindow();
        assertTrue(houses.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        RecyclerView list = houses.getContentView().findViewById(R.id.rv_item);
        // Idling lets the RecyclerView lay out its rows, so findViewHolderForAdapterPosition(1)
        // can find the second house.
        idleFor(100);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleFor(10);
        assertFalse(houses.isShowing());
        assertEquals("3栋2单元502", text(view, R.id.tv_Home_Name));
        // The chosen house's id is saved in shared preferences under houseId.
        assertEquals("h2", SharedPreferencesUtils.getInstance().getStringParam("houseId"));
    }
}
