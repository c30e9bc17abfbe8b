/*
 * Robolectric tests exercise the IoT tab hosted by MainActivity against the test server. They
 * cover house and room selection with the environment panels, switching pages, scene runs with
 * their countdown, device quick controls and the control requests they send, and the device
 * mini-program hand-off. They also cover EventBus pushes and status that arrives through a real
 * in-process MQTT broker. openTab signs in, builds MainActivity, opens the tab, keeps its
 * IoTFragment and waits for both grids to fill. The helpers then find child pages by fragment
 * class and read rows through view holders, idling first so the views are laid out. App statics
 * outlive a test, so MQTT client state is cleared before each test and after each broker shutdown,
 * and the activity is torn down after every test.
 */
package com.vallavel.jinhuismart.ui.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallavel.jinhuismart.AppTestBase;
import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.bean.DeviceStatusInfo;
import com.vallavel.jinhuismart.bean.event.EventDeviceChangeInfo;
import com.vallavel.jinhuismart.bean.event.EventHomeNotifyShowSceneInfo;
import com.vallavel.jinhuismart.bean.event.EventHouseItemNotfiy;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.mqtt.MQTTService;
import com.vallavel.jinhuismart.tools.mqtt.MqttRecvClient;
import com.vallavel.jinhuismart.ui.MainActivity;
import com.vallavel.jinhuismart.ui.iot.function.FunctionFragment;
import com.vallavel.jinhuismart.ui.iot.function.FunctionIoTAdapter;
import com.vallavel.jinhuismart.ui.iot.scene.SceneFragment;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** I1–I6: the IoT tab as MainActivity hosts it, for the owner 13800138000 (house h1 first). */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp") // tall enough that every grid row is laid out
public class IoTTabTest extends AppTestBase {
    /**
     * Control endpoint whose last request body the toggles and sentAttributes() read.
     */
    private static final String CONTROL = "/home-wisdom/app/device/control";
    /**
     * Kept so the activity can be paused, stopped and destroyed after each test.
     */
    private ActivityController<MainActivity> main;
    private IoTFragment iot;

    @Before
    public void freshStatics() throws Exception {
        // an MQTT client left by another test (app statics outlive a test) would swallow
        // MqttRecvClient.create() and be stopped by onDestroy
        setStatic(MqttRecvClient.class, "mqttRecvClient");
    }

    /**
     * Writes null into a private static field through reflection; here it drops MqttRecvClient's
     * cached client so the next create() builds a new one.
     */
    private static void setStatic(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void closeMain() {
        // main is null when a test never opened the tab, or after closeMainAndBroker has already
        // torn it down.
        if (main != null) main.pause().stop().destroy(); // unregisters the tab's EventBus subscribers
    }

    /** Signs in, sets MainActivity up (home loads the houses and posts the house change) and opens the IoT tab. */
    private void openTab(int devices) {
        signIn("13800138000");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Clicking the IoT tab adds the IoT fragment, which is then found among the activity's
        // fragments.
        main.get().findViewById(R.id.ll_IoT).performClick();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // If several fragments matched, the last one would be kept.
            if (f instanceof IoTFragment) iot = (IoTFragment) f;
        }
        // Loading is complete once the devices grid holds the expected count and the scenes grid
        // holds its three scenes; rows() idles on each poll.
        waitUntil(() -> rows(devices()) == devices && rows(scenes()) == 3);
    }

    private View page(Class<?> type) {
        for (Fragment f : iot.getChildFragmentManager().getFragments()) {
            // The page's root view is returned; a missing fragment fails with its class name
            // instead of a null pointer later.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type);
    }

    private View scenes() {
        return page(SceneFragment.class);
    }

    private View devices() {
        return page(FunctionFragment.class);
    }

    /** Items of a page's grid, 0 while its empty view shows. */
    private int rows(View page) {
        // The 20 ms idle on every call moves the looper along while waitUntil polls.
        idleFor(20);
        RecyclerView rv = page.findViewById(R.id.rv_Recycler);
        // A hidden grid means the empty view is showing, which counts as zero rows whatever the
        // adapter holds.
        return rv.getVisibility() == View.VISIBLE ? rv.getAdapter().getItemCount() : 0;
    }

    /** The on_off value the devices page holds for a row, set once the control reply is handled. */
    private String heldOnOff(int pos) {
        // Reads the adapter's model rather than the row's views, so it shows the value stored
        // after a reply even before a rebind.
        RecyclerView rv = devices().findViewById(R.id.rv_Recycler);
        for (DeviceStatusInfo status : ((FunctionIoTAdapter) rv.getAdapter()).getmList().get(pos).getStatus()) {
            if ("on_off".equals(status.getKey())) return status.getValue();
        }
        // Null when the row has no on_off key.
        return null;
    }

    private View row(View page, int pos) {
        // The 400 ms idle lets pending binds and layout finish; the tall screen qualifier makes
        // sure the asked position has a view holder.
        idleFor(400);
        return ((RecyclerView) page.findViewById(R.id.rv_Recycler)).findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(View v, int id) {
        v.findViewById(id).performClick();
    }

    /** The image resource the row last asked Glide to show in that view. */
    private static int icon(View row, int id) {
        try {
            // Glide keeps its current request in the view's tag under this key.
            Object request = row.findViewById(id).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            // The request's private model field holds what was loaded; for these rows it is a
            // drawable resource id, so the Integer cast gives the mipmap.
            return (Integer) model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private PopupWindow popup() {
        // The idle lets the click that opens the popup finish before the latest popup is read.
        idleFor(100);
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private JSONArray sentAttributes() {
        // Only the first action's attributes, which is enough for the single-device toggles.
        return server().lastRequest(CONTROL).getJSONArray("actions").getJSONObject(0).getJSONArray("attributes");
    }

    private static EventDeviceChangeInfo push(String json) {
        // Builds the device-change event from JSON so tests can post it on EventBus the way pushed
        // status is delivered.
        return JSON.parseObject(json, EventDeviceChangeInfo.class);
    }

    @Test
    public void houseChangeLoadsRoomsAndEnvironmentAndRoomPickerReloadsPages() {
        // Five devices and three scenes for the owner at house h1 with all rooms selected.
        openTab(5);
        View tab = iot.getView();
        assertEquals("1栋1单元101", text(tab, R.id.tv_Home_Name));
        assertEquals("所有区域", text(tab, R.id.tv_Room_Name));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_Add).getVisibility());
        assertEquals("", server().lastRequest("/home-wisdom/app/scene/list").getString("roomId")); // "-999" → all rooms
        assertEquals("", server().lastRequest("/home-wisdom/app/device/list").getString("roomId"));
        // Both pages show the same house averages while all rooms are selected.
        for (View p : Arrays.asList(scenes(), devices())) { // house averages
            assertEquals("25℃ 45% 优", text(p, R.id.tv_temper) + " " + text(p, R.id.tv_humidity) + " " + text(p, R.id.tv_air));
        }

        click(tab, R.id.ly_Room_Choose);
        PopupWindow picker = popup();
        assertTrue(picker.isShowing());
        RecyclerView rooms = picker.getContentView().findViewById(R.id.rv_item);
        // The picker lists the all-rooms entry plus the house's three rooms.
        assertEquals(4, rooms.getAdapter().getItemCount());
        assertEquals("所有区域", text(rooms.findViewHolderForAdapterPosition(0).itemView, R.id.tv_item_name));
        rooms.findViewHolderForAdapterPosition(1).itemView.performClick(); // 一楼客厅
        assertFalse(picker.isShowing());
        assertEquals("一楼客厅", text(tab, R.id.tv_Room_Name));
        // Choosing a room reloads both pages for that room: two scenes, three devices and the
        // room's own environment values.
        waitUntil(() -> rows(scenes()) == 2 && rows(devices()) == 3);
        assertEquals("r11", server().lastRequest("/home-wisdom/app/scene/list").getString("roomId"));
        // Each page shows the chosen room's values, not the house averages.
        assertEquals("26℃", text(scenes(), R.id.tv_temper));
        assertEquals("40%", text(devices(), R.id.tv_humidity));

        click(tab, R.id.ly_Room_Choose);
        ((RecyclerView) popup().getContentView().findViewById(R.id.rv_item)).findViewHolderForAdapterPosition(3).itemView.performClick();
        // An empty scene list shows the empty view, and empty environment values hide the panel on
        // both pages.
        waitUntil(() -> rows(scenes()) == 0 && rows(devices()) == 1); // 一楼厨房: no scene, one (offline) light
        assertEquals(View.VISIBLE, scenes().findViewById(R.id.ly_Empty).getVisibility());
        assertEquals(View.GONE, scenes().findViewById(R.id.ly_Env).getVisibility()); // all values empty
        assertEquals(View.GONE, devices().findViewById(R.id.ly_Env).getVisibility());

        // switching to house h2 as the home page does (here as a member): rooms reload from "所有区域",
        // empty averages hide the panel, and the add menu and scene gear are the owner's only
        SharedPreferencesUtils.getInstance().putStringParam("customerType", "2");
        SharedPreferencesUtils.getInstance().putStringParam("houseId", "h2");
        SharedPreferencesUtils.getInstance().putStringParam("houseFullName", "3栋2单元502");
        EventBus.getDefault().post(new EventHouseItemNotfiy());
        waitUntil(() -> "3栋2单元502".equals(text(tab, R.id.tv_Home_Name)) && "所有区域".equals(text(tab, R.id.tv_Room_Name))
                && scenes().findViewById(R.id.ly_Env).getVisibility() == View.GONE && rows(scenes()) == 1);
        // The house change reloads the room list for h2 before the pages reload.
        assertEquals("h2", server().lastRequest("/home-wisdom/app/room/list").getString("homeId"));
        assertEquals(View.GONE, tab.findViewById(R.id.iv_Add).getVisibility());
        // As a member the scene rows lose their settings gear.
        assertEquals(View.GONE, row(scenes(), 0).findViewById(R.id.iv_Setting).getVisibility());
    }

    @Test
    public void tabsSwitchPagesAndHomeEventShowsScenes() {
        openTab(5);
        View tab = iot.getView();
        ViewPager pages = tab.findViewById(R.id.vp_IoT);
        // Tapping a tab header moves the pager and shows that header's dot; the other dots hide.
        click(tab, R.id.ly_Function);
        idleFor(100);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_Function_Dot).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tv_Scene_Dot).getVisibility());
        click(tab, R.id.ly_Auto);
        idleFor(100);
        assertEquals(2, pages.getCurrentItem());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_Auto_Dot).getVisibility());
        // The home screen's show-scene event always brings the pager back to the scene page.
        EventBus.getDefault().post(new EventHomeNotifyShowSceneInfo());
        idleFor(100);
        assertEquals(0, pages.getCurrentItem());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_Scene_Dot).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.iv_Auto_Dot).getVisibility());
    }

    @Test
    public void sceneRunCountsDownBlocksRepeatOpensEditorAndAddMenu() {
        openTab(5);
        assertEquals("回家模式", text(row(scenes(), 0), R.id.tv_Name));
        assertEquals("一楼:客厅", text(row(scenes(), 0), R.id.tv_Floor));

        // Row 1's scene has a 30 s delay, so the run starts a countdown on that row.
        click(row(scenes(), 1), R.id.iv_Bg); // 离家模式, delay 30
        waitUntil(() -> "执行成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The store's run counter for that scene proves the server executed it once.
        assertEquals(1, server().store().getJSONArray("houses").getJSONObject(0).getJSONArray("scenes").getJSONObject(1).getIntValue("counter"));
        TextView count = row(scenes(), 1).findViewById(R.id.tv_Count);
        assertEquals(View.VISIBLE, count.getVisibility());
        // Either 29 or 30 is accepted, depending on whether a tick passed before this check.
        assertTrue(count.getText().toString(), count.getText().toString().matches("倒计时(29|30)s"));
        idleFor(5000);
        assertTrue(count.getText().toString(), count.getText().toString().matches("倒计时2[45]s"));
        // A tap while the countdown runs only shows the repeat-blocked toast; the counter check
        // below proves nothing reached the server.
        click(row(scenes(), 1), R.id.iv_Bg);
        assertEquals("场景执行中，请勿重复操作", ShadowToast.getTextOfLatestToast());
        // 5 s plus 26 s passes the 30 s delay, so the countdown view hides again.
        idleFor(26000);
        assertEquals(View.GONE, row(scenes(), 1).findViewById(R.id.tv_Count).getVisibility());
        assertEquals(1, server().store().getJSONArray("houses").getJSONObject(0).getJSONArray("scenes").getJSONObject(1).getIntValue("counter"));

        // A scene without a delay runs at once and never shows the countdown.
        click(row(scenes(), 0), R.id.iv_Bg); // no delay: runs, no countdown
        waitUntil(() -> "执行成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, row(scenes(), 0).findViewById(R.id.tv_Count).getVisibility());

        click(row(scenes(), 1), R.id.iv_Setting); // the owner's gear
        assertEquals(Config.UNIAPPID, DCUniMPSDK.getInstance().getLastStartedAppId());
        // The gear opens the scene editor in the mini-program with the scene id s12 in its path.
        assertEquals("/manualScene/pages/manualScene/editManualScene?action=redirect&&userSceneId=s12",
                DCUniMPSDK.getInstance().getLastStartedPath());

        View tab = iot.getView();
        click(tab, R.id.iv_Add);
        PopupWindow menu = popup();
        // Adding a scene opens the guide page and closes the menu; the device and automation
        // entries below only show a toast.
        click(menu.getContentView(), R.id.tv_Add_Scnee);
        assertFalse(menu.isShowing());
        assertEquals("/manualScene/pages/manualScene/manualSceneGuilde?action=redirect", DCUniMPSDK.getInstance().getLastStartedPath());
        click(tab, R.id.iv_Add);
        click(popup().getContentView(), R.id.ly_Add_Function);
        assertEquals("添加设备", ShadowToast.getTextOfLatestToast());
        click(tab, R.id.iv_Add);
        click(popup().getContentView(), R.id.ly_Add_Auto);
        assertEquals("添加自动化", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceRowsShowQuickControlsAndToggleSendsControl() {
        openTab(5);
        click(iot.getView(), R.id.ly_Function);
        View light = row(devices(), 0);
        // The room label on this row starts with a space, which the expected string keeps.
        assertEquals("客厅主灯| 客厅|一楼客厅", text(light, R.id.tv_Name) + "|" + text(light, R.id.tv_Room_Name) + "|" + text(light, R.id.tv_Floor));
        assertEquals(View.VISIBLE, light.findViewById(R.id.iv_Switch_Control).getVisibility());
        assertEquals(View.GONE, light.findViewById(R.id.ly_Curtain).getVisibility());
        // A dimmer that is on shows the open light icon.
        assertEquals(R.mipmap.ic_iot_light_open, icon(light, R.id.iv_Icon));
        View curtain = row(devices(), 2);
        // Curtain rows swap the switch button for open and close buttons.
        assertEquals(View.GONE, curtain.findViewById(R.id.iv_Switch_Control).getVisibility());
        assertEquals(View.VISIBLE, curtain.findViewById(R.id.ly_Curtain).getVisibility());

        click(row(devices(), 1), R.id.iv_Switch_Control); // light.switch off → on
        waitUntil(() -> icon(row(devices(), 1), R.id.iv_Switch_Control) == R.mipmap.ic_iot_open);
        JSONObject body = server().lastRequest(CONTROL);
        // The control body names the house and the gateway along with the actions.
        assertEquals("h1 gw1", body.getString("homeId") + " " + body.getString("gatewayId"));
        assertEquals(JSON.parseArray("[{\"deviceId\":\"d12\",\"spk\":\"light.switch\",\"attributes\":[{\"key\":\"on_off\",\"value\":\"on\"}]}]"),
                body.getJSONArray("actions"));
        assertEquals("on", server().deviceStatus("d12", "on_off"));

        click(row(devices(), 0), R.id.iv_Switch_Control); // dimmer on → off with brightness 0
        waitUntil(() -> icon(row(devices(), 0), R.id.iv_Icon) == R.mipmap.ic_iot_light_close);
        // Turning the dimmer off sends brightness 0 before on_off off.
        assertEquals(JSON.parseArray("[{\"key\":\"brightness\",\"value\":\"0\"},{\"key\":\"on_off\",\"value\":\"off\"}]"), sentAttributes());
        assertEquals("off", server().deviceStatus("d11", "on_off"));

        click(row(devices(), 2), R.id.iv_Curtain_Open); // the row shows open at once; close waits for the reply
        waitUntil(() -> "on".equals(heldOnOff(2)));
        // The server has stored the curtain as on once the row's model holds "on".
        assertEquals("on", server().deviceStatus("d13", "on_off"));
        assertEquals(R.mipmap.ic_iot_curtain_open1, icon(row(devices(), 2), R.id.iv_Icon));
        click(row(devices(), 2), R.id.iv_Curtain_Close);
        waitUntil(() -> icon(row(devices(), 2), R.id.iv_Icon) == R.mipmap.ic_iot_curtain_close1);
        assertEquals("off", server().deviceStatus("d13", "on_off"));
    }

    @Test
    public void rowTapOpensDeviceMiniProgramWhichGetsTheDevice() {
        openTab(5);
        row(devices(), 0).performClick();
        assertEquals(Config.UNIDEVICEAPPID, DCUniMPSDK.getInstance().getLastStartedAppId());
        DCUniMPSDK.getInstance().deliverUniMPEvent("requestDataEvent", null);
        JSONObject sent = (JSONObject) DCUniMPSDK.getInstance().getLastEventData("UIDataEvent");
        assertEquals("d11 客厅主灯 light.dimmer", sent.getString("deviceId") + " " + sent.getString("name") + " " + sent.getString("spk"));
    }

    @Test
    public void lightBodiesOfflineDeviceUnknownStateAndUndefinedOperations() {
        // d16 gets two quick operations with undefined types, and d12's on_off is set to a value
        // outside the protocol; each produces its own toast while the list loads.
        JSONObject sensor = server().device("d16");
        sensor.put("quickOperations", JSON.parseArray("[{\"functionType\":\"SHOW_CONTROL\",\"showType\":\"SLIDER\"},"
                + "{\"functionType\":\"CONTROL\",\"showType\":\"SLIDER\"}]"));
        server().device("d12").getJSONArray("status").getJSONObject(0).put("value", "half");
        // In this setup the device grid holds six rows.
        openTab(6);
        assertTrue(ShadowToast.showedToast("未定义SHOW_CONTROL操作"));
        assertTrue(ShadowToast.showedToast("未定义CONTROL操作"));
        assertTrue(ShadowToast.showedToast("设备属性出现协议之外状态"));

        // Switching on an RGB light whose brightness is 0 and colour is black sends brightness 100
        // and white along with on_off.
        click(row(devices(), 3), R.id.iv_Switch_Control); // RGB off, brightness 0, colour 0,0,0 → 100 and white
        waitUntil(() -> "on".equals(server().deviceStatus("d14", "on_off")));
        assertEquals(JSON.parseArray("[{\"key\":\"brightness\",\"value\":\"100\"},{\"key\":\"rgb\",\"value\":\"255,255,255\"},{\"key\":\"on_off\",\"value\":\"on\"}]"),
                sentAttributes());
        click(row(devices(), 4), R.id.iv_Switch_Control); // offline: status cleared, so the tap turns it on
        waitUntil(() -> "on".equals(server().deviceStatus("d15", "on_off")));
        click(row(devices(), 1), R.id.iv_Switch_Control); // unknown "half" is switched off
        waitUntil(() -> "off".equals(server().deviceStatus("d12", "on_off")));

        // Removing d13 from the store makes the server refuse the next control for it with the
        // device-not-found message.
        server().store().getJSONArray("houses").getJSONObject(0).getJSONArray("devices").remove(server().device("d13"));
        click(row(devices(), 2), R.id.iv_Curtain_Close); // refused: the row keeps its state
        waitUntil(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On a refusal the curtain row keeps its closed icon.
        assertEquals(R.mipmap.ic_iot_curtain_close1, icon(row(devices(), 2), R.id.iv_Icon));
    }

    @Test
    public void pushChangesOnlyKnownKeysKeepsDimmerBrightnessAndForwardsTheOpenDevice() {
        openTab(5);
        row(devices(), 0).performClick(); // the device mini-program shows d11
        // The push changes d11 and d13, includes an unknown sid and, for d11, an unknown color
        // key; the unknown sid and key must be ignored.
        EventBus.getDefault().post(push("{\"objects\":[{\"sid\":\"sid-d11\",\"status\":[{\"key\":\"on_off\",\"value\":\"off\"},"
                + "{\"key\":\"brightness\",\"value\":\"0\"},{\"key\":\"color\",\"value\":\"red\"}]},"
                + "{\"sid\":\"sid-d13\",\"status\":[{\"key\":\"on_off\",\"value\":\"on\"}]},"
                + "{\"sid\":\"sid-x\",\"status\":[{\"key\":\"on_off\",\"value\":\"on\"}]}]}"));
        waitUntil(() -> icon(row(devices(), 0), R.id.iv_Icon) == R.mipmap.ic_iot_light_close);
        assertEquals(R.mipmap.ic_iot_curtain_open1, icon(row(devices(), 2), R.id.iv_Icon));
        assertEquals(R.mipmap.ic_iot_close, icon(row(devices(), 1), R.id.iv_Switch_Control)); // other sids untouched
        // Only the device open in the mini-program (d11) is forwarded, once, as a
        // DeviceChangeDataEvent.
        assertEquals(1, DCUniMPSDK.getInstance().getSentEvents().stream().filter("DeviceChangeDataEvent"::equals).count());
        assertEquals("sid-d11", ((JSONObject) DCUniMPSDK.getInstance().getLastEventData("DeviceChangeDataEvent")).getString("sid"));

        row(devices(), 0).performClick(); // the row holds what the push left
        DCUniMPSDK.getInstance().deliverUniMPEvent("requestDataEvent", null);
        // The row holds on_off off but keeps brightness 80: the pushed brightness 0 is not stored
        // for the dimmer, and the unknown color key is dropped.
        assertEquals(JSON.parseArray("[{\"key\":\"on_off\",\"value\":\"off\"},{\"key\":\"brightness\",\"value\":\"80\"}]"),
                ((JSONObject) DCUniMPSDK.getInstance().getLastEventData("UIDataEvent")).getJSONArray("status"));
        click(row(devices(), 0), R.id.iv_Switch_Control); // back on at the kept brightness
        waitUntil(() -> server().lastRequest(CONTROL) != null);
        // Switching back on sends the kept brightness of 80 as the first attribute.
        assertEquals("80", sentAttributes().getJSONObject(0).getString("value"));
    }

    /** An in-process broker on 127.0.0.1 that takes the log-in the stand-in's MQTT info gives. */
    private static Server startBroker(int port) throws Exception {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        // Each broker gets its own temporary data directory, deleted when the JVM exits.
        java.io.File data = Files.createTempDirectory("moquette").toFile();
        data.deleteOnExit();
        p.setProperty("data_path", data.getPath());
        Server broker = new Server();
        broker.startServer(new MemoryConfig(p), null, null,
                (client, user, password) -> "jinhui".equals(user) && password != null && "jinhui123".equals(new String(password, StandardCharsets.UTF_8)), null);
        return broker;
    }

    /** HomePresenter.getMqttInfo → MqttRecvClient.init → startService(MQTTService): run it as the host would. */
    private void startMqttService() {
        // Polls the services the app has started and keeps the MQTTService intent; other intents
        // read along the way are dropped.
        Intent[] start = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
            if (i != null && MQTTService.class.getName().equals(i.getComponent().getClassName())) start[0] = i;
            return start[0] != null;
        });
        // Robolectric does not run started services itself, so the service is created and given
        // one start command with flags 0 and start id 1.
        Robolectric.buildService(MQTTService.class, start[0]).create().startCommand(0, 1);
    }

    /** The gateway reports d12's on_off, AES-encrypted with the house id as the app expects. */
    private static void publishLightStatus(String url, String value) throws Exception {
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The AES key is the house id's UTF-8 bytes padded with zero bytes to 16; ECB with PKCS5
        // padding, and the ciphertext is sent Base64-encoded.
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf("h1".getBytes(StandardCharsets.UTF_8), 16), "AES"));
        // A single status object for sid-d12 that carries only on_off.
        String msg = "{\"id\":\"1\",\"time_stamp\":\"1700000000\",\"objects\":[{\"sid\":\"sid-d12\",\"status\":[{\"key\":\"on_off\",\"value\":\"" + value + "\"}]}]}";
        byte[] payload = Base64.getEncoder().encode(aes.doFinal(msg.getBytes(StandardCharsets.UTF_8)));
        // Publishes as the gateway with its own client id and the same log-in the broker accepts.
        MqttClient device = new MqttClient(url, "gateway-gw1", new MemoryPersistence());
        MqttConnectOptions login = new MqttConnectOptions();
        login.setUserName("jinhui");
        login.setPassword("jinhui123".toCharArray());
        device.connect(login);
        device.publish("/user/h1/app/thing/property/send", payload, 1, true); // retained (QoS 1, moquette keeps no retained QoS 0): reaches the app once it subscribes
        device.disconnect();
        device.close();
    }

    private int freePort() throws Exception {
        // Binding port 0 lets the OS pick a free port; the socket closes on return so the broker
        // can bind that number.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** MainActivity.onDestroy stops the MQTT client; the broker waits until it has gone. */
    private void closeMainAndBroker(Server broker) throws Exception {
        // main is set to null so the @After teardown does not destroy the activity twice.
        closeMain();
        main = null;
        long end = System.currentTimeMillis() + 5000;
        while (!broker.listConnectedClients().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
        broker.stopServer();
        // Drops the stopped client from MqttRecvClient so later tests build their own.
        setStatic(MqttRecvClient.class, "mqttRecvClient");
    }

    @Test
    public void mqttStatusFromTheBrokerUpdatesTheDeviceRow() throws Exception {
        int port = freePort();
        Server broker = startBroker(port);
        try {
            String url = "tcp://127.0.0.1:" + port;
            // The MQTT URL is set before the tab opens, so the MQTT info the home page fetches
            // points at this broker.
            server().setMqttUrl(url);
            openTab(5);
            startMqttService();
            publishLightStatus(url, "on");
            // Row 1 is d12; its switch and light icons both turn to open from the pushed status.
            waitUntil(() -> icon(row(devices(), 1), R.id.iv_Switch_Control) == R.mipmap.ic_iot_open);
            assertEquals(R.mipmap.ic_iot_light_open, icon(row(devices(), 1), R.id.iv_Icon));
        } finally {
            closeMainAndBroker(broker);
        }
    }

    /** A broker that is down when the client starts, and one that restarts, is reached again with the log-in. */
    @Test
    public void mqttConnectsToABrokerThatStartsLateAndAgainAfterItRestarts() throws Exception {
        int port = freePort();
        String url = "tcp://127.0.0.1:" + port;
        server().setMqttUrl(url);
        openTab(5);
        // The first connect attempt fails; the 300 ms of real time lets it fail before the broker
        // comes up.
        startMqttService(); // nothing listens yet: the first connect fails
        Thread.sleep(300);
        Server broker = startBroker(port);
        try {
            // This status arriving proves the client reached the broker after its late start.
            publishLightStatus(url, "on");
            waitUntil(() -> icon(row(devices(), 1), R.id.iv_Switch_Control) == R.mipmap.ic_iot_open);
            broker.stopServer(); // the connection is lost
            // The broker restarts on the same port; the variable is reassigned so the finally
            // block stops the running instance.
            broker = startBroker(port);
            publishLightStatus(url, "off");
            // Getting "off" back on the row proves the client reconnected and subscribed again
            // after the restart.
            waitUntil(() -> icon(row(devices(), 1), R.id.iv_Switch_Control) == R.mipmap.ic_iot_close);
        } finally {
            closeMainAndBroker(broker);
        }
    }
}
