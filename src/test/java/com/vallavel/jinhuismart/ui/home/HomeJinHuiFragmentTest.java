/*
 * Tests the home tab as MainActivity shows it after log-in, driven through startMain, homeView,
 * click and nextStarted. Tests change the server store before startMain to steer what the tab
 * loads. The helpers find users and community app info in the store, build layout entries, pick
 * out started services of one class and install a mini-program package of a chosen version. That
 * installed package gives the version check something to compare. Tests then trace loading into
 * preferences and server requests, and tile and banner clicks into mini-program paths or
 * activities. They also trace version checks into ApkDownLoadService starts and the files that end
 * up installed.
 */
package com.vallavel.jinhuismart.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lee.phone.jni.LeeManager;
import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.service.ApkDownLoadService;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.tools.mqtt.MQTTService;
import com.vallavel.jinhuismart.ui.MainScreenTestBase;
import com.vallavel.jinhuismart.ui.WebViewActivity;
import com.vallavel.jinhuismart.ui.message.MessageActivity;

import cn.jpush.android.api.JPushInterface;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** H1–H7: the home tab as MainActivity hosts it after log-in. */
public class HomeJinHuiFragmentTest extends MainScreenTestBase {
    /**
     * Toast text expected when a tile's service is not enabled for the community.
     */
    private static final String DEVELOPING = "正在开发中...";

    private final Application app = RuntimeEnvironment.getApplication();
    private final DCUniMPSDK sdk = DCUniMPSDK.getInstance();

    private JSONObject user(String id) {
        // Linear search of the stored users by userId; an unknown id fails the test with the id as
        // its message instead of returning null.
        for (Object u : server().store().getJSONArray("users")) {
            if (id.equals(((JSONObject) u).getString("userId"))) return (JSONObject) u;
        }
        throw new AssertionError(id);
    }

    /**
     * Returns the appInfo object held in the store, so edits made to it before startMain change
     * what the server answers.
     */
    private JSONObject appInfo(String communityCode) {
        for (Object c : server().store().getJSONArray("communities")) {
            if (communityCode.equals(((JSONObject) c).getString("communityCode"))) {
                return ((JSONObject) c).getJSONObject("appInfo");
            }
        }
        throw new AssertionError(communityCode);
    }

    private static JSONObject layout(String location, String label, String content) {
        JSONObject l = new JSONObject();
        l.put("location", location);
        // An empty imageUrl leaves nothing to load, and only the location, label and content are
        // used by the tests.
        l.put("imageUrl", "");
        l.put("actionLabel", label);
        l.put("actionContent", content);
        return l;
    }

    /** The next started service of that class, skipping others (the MQTT service). */
    private Intent nextService(Class<?> cls) {
        Intent i;
        // Consumes queued service intents until one matches, so the ones it skips are gone for
        // later calls; returns null once the queue is empty.
        do {
            i = shadowOf(app).getNextStartedService();
        } while (i != null && !cls.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    /**
     * The file under the app's external Downloads directory where a finished download is expected.
     */
    private File download(String name) {
        return new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** A mini-program package installed in the SDK at that version, as the host would carry it. */
    private void installedWgt(String version) throws Exception {
        // deleteOnExit removes the temporary package when the JVM ends.
        File wgt = File.createTempFile("installed", ".wgt");
        wgt.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(wgt))) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            // The manifest holds only a version name and a code; the name is what is later sent as
            // version to the check endpoint.
            zip.write(("{\"version\":{\"name\":\"" + version + "\",\"code\":\"100\"}}").getBytes(StandardCharsets.UTF_8));
        }
        // Releases the package to the SDK's run path for Config.UNIAPPID, and the callback ignores
        // the result.
        sdk.releaseWgtToRunPathFromePath(Config.UNIAPPID, wgt.getPath(), (code, data) -> null);
    }

    private boolean registered(String number) {
        // the engine counts RegState from Idle: 2 is RegStateSuccess
        return LeeManager.getInstance().leeGetRegisterStateFromAorAssembble("", number, "127.0.0.1", 5060, "udp") == 2;
    }

    @Test
    public void homeLoadsHousesServicesRankingSipPushAndMqtt() {
        // An unbound customer added to u1 before start makes the tab show the bind pop-up with
        // exactly one row for it.
        JSONObject unbound = new JSONObject();
        unbound.put("customerId", "c9");
        unbound.put("communityName", "金汇名苑");
        unbound.put("houseFullName", "6栋1单元101");
        user("u1").getJSONArray("customerUnbounds").add(unbound);
        startMain();

        PopupWindow bind = shadowOf(app).getLatestPopupWindow();
        assertTrue(bind.isShowing());
        assertEquals(1, ((RecyclerView) bind.getContentView().findViewById(R.id.rv_Recycler)).getAdapter().getItemCount());

        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        assertEquals("1栋1单元101", homeText(R.id.tv_Home_Name));
        assertEquals("c1", prefs.getStringParam("customerId"));
        assertEquals("h1", prefs.getStringParam("houseId"));
        assertEquals("JH001", prefs.getStringParam("communityCode"));
        assertEquals("1", prefs.getStringParam("customerType"));
        assertEquals("JH001", server().lastRequest("/basis-footstone/mgmt/community/manage/getCommunityAppInfo").getString("communityCode"));
        assertEquals(View.VISIBLE, homeView(R.id.ly_Running).getVisibility());
        assertEquals("8.5km/h", homeText(R.id.tv_Speed));
        assertEquals("01:00:00", homeText(R.id.tv_Time));

        // SIP registration and push-id storage finish asynchronously, and both numbers must reach
        // the success state.
        waitUntil(() -> registered("1001") && registered("1002"));
        waitUntil(() -> !prefs.getStringParam("jpushId").isEmpty());
        // The push record is keyed by the stored jpushId and must carry the device's registration
        // id and the codes of both communities.
        JSONObject push = server().store().getJSONObject("pushTokens").getJSONObject(prefs.getStringParam("jpushId"));
        assertEquals(JPushInterface.getRegistrationID(app), push.getString("pushToken"));
        assertEquals("[\"JH001\",\"JH002\"]", push.getJSONArray("communityCodes").toJSONString());
        // Ends once an MQTTService start appears, skipping any other services started before it.
        waitUntil(() -> nextService(MQTTService.class) != null);
    }

    @Test
    public void switchingHouseUpdatesTitlePreferencesServerOrderAndUserTab() {
        startMain();
        click(homeView(R.id.ly_Choose_Item));
        PopupWindow houses = shadowOf(app).getLatestPopupWindow();
        assertTrue(houses.isShowing());
        RecyclerView list = houses.getContentView().findViewById(R.id.rv_item);
        idleFor(100);
        // Position 1 is the second house, h2 in community JH002.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleFor(10);

        assertFalse(houses.isShowing());
        assertEquals("3栋2单元502", homeText(R.id.tv_Home_Name));
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        assertEquals("c2", prefs.getStringParam("customerId"));
        assertEquals("h2", prefs.getStringParam("houseId"));
        assertEquals("JH002", prefs.getStringParam("communityCode"));
        // The server puts the chosen customer c2 first in u1's customerIds, which arrives
        // asynchronously and so is waited for.
        waitUntil(() -> "c2".equals(user("u1").getJSONArray("customerIds").getString(0)));
        waitUntil(() -> "JH002".equals(server().lastRequest("/basis-footstone/mgmt/community/manage/getCommunityAppInfo").getString("communityCode")));
        // The user tab's house name in MainActivity follows the switch as well.
        assertEquals("3栋2单元502", String.valueOf(((android.widget.TextView) main.findViewById(R.id.tv_House_Name)).getText()));
    }

    @Test
    public void serviceTilesOpenTheirMiniProgramsAndTheLock() {
        startMain();
        // Tiles and expected paths line up by index, and each click must start the main app id at
        // its path plus ?action=redirect.
        int[] tiles = {R.id.iv_Visitor, R.id.iv_Family, R.id.iv_Video, R.id.ly_Sport};
        String[] paths = {"/visitorDoor/pages/appointment", "/family/pages/index", "/pages/homePage/publicVideo",
                "/smartTrack/pages/sport/mySport"};
        for (int i = 0; i < tiles.length; i++) {
            click(homeView(tiles[i]));
            assertEquals(Config.UNIAPPID, sdk.getLastStartedAppId());
            assertEquals(paths[i] + "?action=redirect", sdk.getLastStartedPath());
        }
        click(homeView(R.id.iv_Lock));
        // The lock tile opens an activity rather than a mini program.
        assertEquals(SmartLockActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void headerAndBottomBannersActByLabel() {
        startMain();
        click(homeView(R.id.iv_Header_Bg));
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The header banner opens the web screen with the server base URL followed by the file's
        // path.
        assertEquals(server().url() + "/files/activity.html", web.getStringExtra("url"));
        click(homeView(R.id.iv_Sport_Detail));
        assertEquals("/smartTrack/pages/sport/mySport?action=redirect", sdk.getLastStartedPath());
    }

    /** Tiles and the bottom banner's mini program need their service code; the lock needs "door", the header nothing. */
    @Test
    public void tilesAndBottomBannerNeedTheCommunityService() {
        JSONObject info = appInfo("JH001");
        JSONArray codes = new JSONArray();
        // A service list holding only the door code enables the lock and none of the mini-program
        // tiles.
        codes.add(new JSONObject());
        codes.getJSONObject(0).put("serviceCode", "door");
        info.put("communityAppServiceInfoList", codes);
        JSONArray layouts = new JSONArray();
        // Header label 2 carries a phone number, so the header dials, while bottom label 6 carries
        // a mini-program path and is gated like the tiles.
        layouts.add(layout("header", "2", "075512345678"));
        layouts.add(layout("bottom", "6", "/smartTrack/pages/sport/mySport"));
        info.put("communityAppLayoutList", layouts);
        startMain();

        int[] gated = {R.id.iv_Visitor, R.id.iv_Family, R.id.iv_Video, R.id.ly_Sport, R.id.iv_Sport_Detail};
        for (int id : gated) {
            // Clearing the last toast makes each check prove that its own click showed the
            // message.
            forgetToast();
            click(homeView(id));
            assertEquals(DEVELOPING, ShadowToast.getTextOfLatestToast());
        }
        // No gated click started any mini program.
        assertNull(sdk.getLastStartedPath());
        click(homeView(R.id.iv_Lock));
        assertEquals(SmartLockActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(homeView(R.id.iv_Header_Bg));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:075512345678", dial.getDataString());
    }

    @Test
    public void noticeIconOpensMessages() {
        startMain();
        click(homeView(R.id.iv_Notice));
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newerAppAndMiniProgramVersionsAreDownloaded() throws Exception {
        // An installed 1.0.0 lies below the server's 1.0.1, so a mini-program download is expected
        // later.
        installedWgt("1.0.0");
        startMain();

        // the app: 1.1.0 on the server, not enforced
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A visible cancel button means the app update is not enforced.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.button_cancel).getVisibility());
        dialog.findViewById(R.id.button_sure).performClick();
        Intent apk = nextService(ApkDownLoadService.class);
        // downLoadType 0 marks the app package, and 1 marks the mini-program package below.
        assertEquals("0", apk.getStringExtra("downLoadType"));
        // The service is run by hand because Robolectric only records startService calls and does
        // not run the service.
        Robolectric.buildService(ApkDownLoadService.class, apk).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found; the install intent appears
        // once the download finishes.
        waitUntil(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The downloaded APK is saved as jinhuismart.apk in the Downloads directory.
        assertEquals("stand-in apk package", read(download("jinhuismart.apk")));

        // the mini program, 1.5 s after the tab starts: 1.0.1 on the server, fetched without asking
        idleFor(1500);
        Intent[] wgt = new Intent[1];
        waitUntil(() -> (wgt[0] = nextService(ApkDownLoadService.class)) != null);
        assertEquals("1", wgt[0].getStringExtra("downLoadType"));
        // The path before the download is kept so that the wait below ends only once a different
        // package has been released.
        String installed = sdk.getReleasedWgtPath(Config.UNIAPPID);
        Robolectric.buildService(ApkDownLoadService.class, wgt[0]).create().startCommand(0, 2);
        waitUntil(() -> !installed.equals(sdk.getReleasedWgtPath(Config.UNIAPPID)));
        assertEquals("stand-in wgt package", read(new File(sdk.getReleasedWgtPath(Config.UNIAPPID))));
    }

    /** The installed mini program is checked under its own id; at the server's version nothing is fetched. */
    @Test
    public void miniProgramAtServerVersionIsNotDownloaded() throws Exception {
        installedWgt("1.0.1");
        startMain();
        idleFor(1500);
        // Waits for the wgt check itself, because the same endpoint also handles the app's own
        // version check.
        waitUntil(() -> "wgt".equals(server().lastRequest("/basis-footstone/app/appVersion/check").getString("releaseSystem")));
        assertEquals("1.0.1", server().lastRequest("/basis-footstone/app/appVersion/check").getString("version"));
        idleFor(500);
        // An extra idle, a real sleep and a final idle give any background reply time to start a
        // download before the test asserts that none did.
        Thread.sleep(300);
        idleFor(10);
        assertNull(nextService(ApkDownLoadService.class));
    }

    /** An enforced update offers no cancel; the package downloads only when limitGt sorts at or below the app's version. */
    @Test
    public void enforcedUpdateHasNoCancelAndPackageWaitsForLimit() throws Exception {
        // Setting enforce to true hides the cancel button. A limitGt of 1.0.1 is expected to lie
        // above the app's version, so no package download follows.
        server().store().getJSONObject("appVersions").getJSONObject("Android").put("enforce", true);
        server().store().getJSONObject("appVersions").getJSONObject("wgt").put("limitGt", "1.0.1");
        installedWgt("1.0.0");
        startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.button_cancel).getVisibility());

        idleFor(1500);
        waitUntil(() -> "wgt".equals(server().lastRequest("/basis-footstone/app/appVersion/check").getString("releaseSystem")));
        idleFor(500);
        Thread.sleep(300);
        idleFor(10);
        assertNull(nextService(ApkDownLoadService.class));
    }

    /** The limit is compared part by part as numbers: 1.9.0 lies below an app at 1.10.0. */
    @Test
    public void packageLimitIsComparedAsNumbers() throws Exception {
        // Setting versionName in the shadow package info changes the version the app reads for
        // itself. Compared as strings, 1.9.0 would sort above 1.10.0, but part by part 9 is below
        // 10, so the download goes ahead.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.10.0";
        server().store().getJSONObject("appVersions").getJSONObject("wgt").put("limitGt", "1.9.0");
        installedWgt("1.0.0");
        startMain();
        idleFor(1500);
        Intent[] wgt = new Intent[1];
        waitUntil(() -> (wgt[0] = nextService(ApkDownLoadService.class)) != null);
        assertEquals("1", wgt[0].getStringExtra("downLoadType"));
    }

    @Test
    public void pullToRefreshReloadsServicesAndRanking() throws Exception {
        startMain();
        // Kept so that an identity check can later show that the refresh sent no new house
        // request.
        Object houseRequest = server().lastRequest("/basis-user/app/customer/listHouse");
        // Changing burnCalories in the store gives the refresh a new value to display.
        user("u1").getJSONObject("ranking").put("burnCalories", "400");

        SwipeRefreshLayout refresh = homeView(R.id.sf_Refresh);
        pullToRefresh(refresh);

        waitUntil(() -> "400".equals(homeText(R.id.tv_Heat)));
        // The spinner must be stopped once the reload has finished.
        assertFalse(refresh.isRefreshing());
        // once the houses have loaded, a refresh keeps them and reloads the current community only
        assertNotNull(houseRequest);
        // The same object means the listHouse endpoint received no later request.
        assertTrue(houseRequest == server().lastRequest("/basis-user/app/customer/listHouse"));
    }
}
