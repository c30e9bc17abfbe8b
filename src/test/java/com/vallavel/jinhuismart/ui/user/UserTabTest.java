/*
 * Drives the user tab of MainActivity and the screens it opens against the test server, signing in
 * as u1 through MainScreenTestBase. Each test acts the way a user would: clicks, picks rows in the
 * house pop-up, answers the camera or album picker, or taps log-out. It then checks three things:
 * the tab's texts, the shared preferences the app writes, and what the server recorded. Activities
 * the test opens itself are kept in a list and destroyed after each test. The intercom engine's
 * notices are collected by a listener that is removed at the same point.
 */
package com.vallavel.jinhuismart.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lee.phone.jni.LeeManager;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.ui.MainActivity;
import com.vallavel.jinhuismart.ui.MainScreenTestBase;
import com.vallavel.jinhuismart.ui.login.LoginActivity;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** U1–U6: the user tab's profile card, house switch, face, mini-program rows, cars and settings. */
public class UserTabTest extends MainScreenTestBase {
    /**
     * Endpoint the log-out calls to drop the device's push id; the tests read its last request to
     * tell whether an unbind was sent.
     */
    private static final String UNBIND = "/smart-footstone/app/push-information/unBindPushToken";
    /**
     * Owner-only rows of the user tab; index i must match the mini-program path at PAGES[i].
     */
    private static final int[] ROWS = {R.id.ly_House, R.id.ly_Family, R.id.ly_Room, R.id.ly_Travel, R.id.ly_Visitor};
    /**
     * Paths the mini-program SDK records when the row at the same index in ROWS is clicked.
     */
    private static final String[] PAGES = {"/myHouse/pages/myHouse?action=redirect", "/household/pages/index?action=redirect",
            "/roomManage/pages/roomManage/roomManage?action=redirect", "/pages/mine/trafficRecord?action=redirect",
            "/visitorDoor/pages/history?action=redirect"};

    /** Records the intercom engine's init and deinit notices. */
    static class EngineNotices implements LeeManager.OnLeePhoneListener {
        /**
         * Every init-listener state in arrival order; the log-out checks look for state 2 here.
         */
        final List<Integer> states = new ArrayList<>();

        /**
         * Only init notices are kept; the other callbacks are ignored.
         */
        public void onInitListener(int state, String local, String remote, String callId, int code) { states.add(state); }
        public void onAccountListener(int state, String local, String remote, String callId, int code) { }
        public void onCallStateListener(int state, String local, String remote, String callId, int code) { }
        public void onOperationListener(int state, String local, String remote, String callId, int code) { }
        public void onMsgListener(int state, String local, String remote, String callId, int code, String info) { }
    }

    /**
     * Activities built by open(); MainActivity is not in this list because the base class closes
     * it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * One listener for the whole test, added just before log-out and removed in closeOpened.
     */
    private final EngineNotices engine = new EngineNotices();

    @After
    public void closeOpened() {
        // Each opened activity is driven through pause, stop and destroy so nothing outlives the
        // test.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // Keeps this listener from hearing notices that the next test causes.
        LeeManager.getInstance().removeOnLeePhoneListener(engine);
    }

    /**
     * Builds, starts and resumes the activity from the intent, recording it for teardown.
     */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Finds the user tab among MainActivity's fragments; throws if it has not been created yet.
     */
    private View user(int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) return f.getView().findViewById(id);
        }
        throw new AssertionError("no user tab");
    }

    /**
     * Read back from the app's own preferences, so what the app stored can be compared.
     */
    private static String pref(String key) {
        return SharedPreferencesUtils.getInstance().getStringParam(key);
    }

    private SettingActivity openSettings() {
        return open(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    private String userText(int id) {
        return text(user(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Opens the user tab and waits for both the name and the house count, which come from separate
     * requests.
     */
    private void openUserTab() {
        startMain();
        // The tab switch is a plain click, so it needs no wait for the double-click guard.
        main.findViewById(R.id.ll_User).performClick();
        idleFor(10);
        waitUntil(() -> "张三".equals(userText(R.id.tv_User_Name)) && "2套".equals(userText(R.id.tv_House_Desc)));
    }

    /**
     * Opens the house pop-up and taps the house at the given adapter position; the pop-up must
     * close after the tap.
     */
    private void pickHouse(int position) {
        click(user(R.id.iv_Change_House));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Lets the pop-up's list lay out its rows, without which findViewHolderForAdapterPosition
        // returns null.
        idleFor(100);
        RecyclerView rows = pop.getContentView().findViewById(R.id.rv_Recycler);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(10);
        assertFalse(pop.isShowing());
    }

    /** Taps 拍照 or 相册 in the face pop-up and returns the picker the app asked for. */
    private ShadowActivity.IntentForResult choosePhoto(int option, String action) {
        // click() waits out the double-click guard, since an earlier click on the tab may still
        // fall inside its window.
        click(user(R.id.tv_User_Face));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        ShadowActivity.IntentForResult r;
        // Skips results started for other actions; returns null if no started intent has the
        // wanted action.
        do {
            r = shadowOf(main).getNextStartedActivityForResult();
        } while (r != null && !action.equals(r.intent.getAction()));
        return r;
    }

    @Test
    public void profileCardShowsNameFaceHousesMembersAndPhone() {
        openUserTab();
        assertEquals("4人", userText(R.id.tv_Family_Desc));
        assertEquals("录入人脸", userText(R.id.tv_User_Face));
        assertEquals("13800138000", userText(R.id.tv_Phone));
        assertEquals("1栋1单元101", userText(R.id.tv_House_Name));
    }

    @Test
    public void withoutAHouseTheCardAsksToAddOne() {
        // Removing the user's customer ids before sign-in leaves the account with no house.
        server().store().getJSONArray("users").getJSONObject(0).getJSONArray("customerIds").clear();
        signIn("13800138000");
        // MainActivity is built directly because startMain would wait for the home tab to show
        // 320, which this case does not check.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitUntil(() -> "请添加房屋信息".equals(userText(R.id.tv_House_Name)));
        assertEquals("13800138000", userText(R.id.tv_Phone));
    }

    @Test
    public void switchingHouseInThePopUpReloadsCardSortsHouseAndTellsHomeTab() {
        // The placeholder ${base} is left for the server to fill in, so house 2's customer has a
        // face on record.
        server().store().getJSONArray("customers").getJSONObject(1).put("customerFaceUrl", "${base}/files/face-c2.jpg");
        openUserTab();
        pickHouse(1);

        // Choosing position 1 must rewrite the current customer, house and community in the
        // preferences together.
        assertEquals("c2", pref("customerId"));
        assertEquals("h2", pref("houseId"));
        assertEquals("JH002", pref("communityCode"));
        assertEquals("3栋2单元502", userText(R.id.tv_House_Name));
        assertEquals("3栋2单元502", homeText(R.id.tv_Home_Name));
        // the card now shows the customer of house 2, whose face is stored
        waitUntil(() -> "更换人脸".equals(userText(R.id.tv_User_Face)));
        // The card reload asks for the detail of the customer belonging to the chosen house.
        assertEquals("c2", server().lastRequest("/basis-user/app/customer/detail").getString("customerId"));
        // The switch moves c2 to the front of the user's customer ids on the server.
        waitUntil(() -> "c2".equals(server().store().getJSONArray("users").getJSONObject(0).getJSONArray("customerIds").getString(0)));
        // EventHouseItemNotfiy went out: the messages tab asks for the notices of JH002
        waitUntil(() -> "JH002".equals(server().lastRequest("/community-footstone/app/notice/listByPage").getString("communityCode")));
    }

    @Test
    public void faceFromCameraIsUploadedAndEnrolled() throws Exception {
        openUserTab();
        ShadowActivity.IntentForResult camera = choosePhoto(R.id.tv_Camera, MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera would write to this file Uri; the test writes the picture there itself.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Arbitrary bytes; the upload check compares them byte for byte.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(photo);
        }
        // Delivers the camera's answer to MainActivity, whose result handling passes it on to the
        // pop-up.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);

        waitUntil(() -> "更换人脸".equals(userText(R.id.tv_User_Face)));
        assertEquals(1, server().uploads().size());
        String name = server().uploads().get(0);
        // The server must hold exactly the bytes written above, under the name it reported.
        assertTrue(java.util.Arrays.equals(photo, server().file(name)));
        // The enrolled face URL ends with the uploaded file's name.
        assertTrue(server().store().getJSONArray("customers").getJSONObject(0).getString("customerFaceUrl").endsWith(name));
    }

    @Test
    public void cancelledPhotoIsIgnoredAndAlbumPickIsEnrolled() throws Exception {
        openUserTab();
        // A cancelled camera result carries no data and must start no upload.
        shadowOf(main).receiveResult(choosePhoto(R.id.tv_Camera, MediaStore.ACTION_IMAGE_CAPTURE).intent, Activity.RESULT_CANCELED, null);
        // Real time for a background upload to reach the server if one were started, then a looper
        // turn.
        Thread.sleep(300);
        idleFor(10);
        assertTrue(server().uploads().isEmpty());
        assertEquals("录入人脸", userText(R.id.tv_User_Face));

        ShadowActivity.IntentForResult album = choosePhoto(R.id.tv_Album, Intent.ACTION_GET_CONTENT);
        // A file Uri reaches the album handler, which uses its path directly without a content
        // query.
        File picked = new File(main.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 9, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitUntil(() -> "更换人脸".equals(userText(R.id.tv_User_Face)));
        // Only the album pick was uploaded; the cancelled photo added nothing.
        assertEquals(1, server().uploads().size());
    }

    @Test
    public void ownerRowsOpenTheirMiniProgramPages() {
        openUserTab();
        // Each click goes through click(), so the guard's window passes between rows.
        for (int i = 0; i < ROWS.length; i++) {
            click(user(ROWS[i]));
            assertEquals(PAGES[i], DCUniMPSDK.getInstance().getLastStartedPath());
        }
    }

    @Test
    public void rowsFollowTheOwnerRuleOfTheChosenHouse() {
        // Customer type 2 on house 2's customer makes those rows refuse.
        server().store().getJSONArray("customers").getJSONObject(1).put("customerType", "2");
        openUserTab();
        pickHouse(1);
        assertEquals("2", pref("customerType"));
        // The SDK's last path is reset before each test, so null means no row started a page.
        for (int row : ROWS) {
            click(user(row));
            assertNull(DCUniMPSDK.getInstance().getLastStartedPath());
        }
        // Every refused row shows the same text; only the latest toast is checked.
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());

        // Going back to house 1 restores the owner rule, shown by one row opening its page.
        pickHouse(0);
        click(user(R.id.ly_Room));
        assertEquals(PAGES[2], DCUniMPSDK.getInstance().getLastStartedPath());
    }

    @Test
    public void carRowListsTheCommunitysCars() {
        openUserTab();
        click(user(R.id.ly_Security));
        // nextStarted skips the permission request MainActivity makes at start.
        Intent intent = nextStarted();
        assertEquals(CarManageActivity.class.getName(), intent.getComponent().getClassName());
        CarManageActivity cars = open(CarManageActivity.class, intent);
        RecyclerView list = cars.findViewById(R.id.recycler_view);
        // The two cars arrive from the server; the later idle lets the list lay out its rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idleFor(50);
        assertEquals("粤A12345", text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_Name)));
        assertEquals("粤B67890", text(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_Name)));
        // The back button only finishes the activity.
        cars.findViewById(R.id.ly_Go_Back).performClick();
        assertTrue(cars.isFinishing());
    }

    @Test
    public void settingsShowVersionDialSupportAndLogOutUnbindingPush() {
        openUserTab();
        // Log-out sends an unbind only when a push id is stored, so the test waits until one is.
        waitUntil(() -> !"".equals(pref("jpushId")));
        String pushId = pref("jpushId");
        click(user(R.id.iv_Setting));
        Intent intent = nextStarted();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity settings = open(SettingActivity.class, intent);
        assertEquals("版本：1.0.0", text(settings.findViewById(R.id.tv_Version)));

        // The support row starts a dial intent for the number shown on the screen.
        settings.findViewById(R.id.ly_Call_Support).performClick();
        idleFor(10);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + text(settings.findViewById(R.id.tv_Technical_Support)), dial.getDataString());

        // Added here so only notices from log-out onward are recorded.
        LeeManager.getInstance().addOnLeePhoneListener(engine);
        settings.findViewById(R.id.tv_Logout).performClick();
        waitUntil(() -> settings.isFinishing());
        // The server no longer keeps the push id that was stored before log-out.
        assertFalse(server().store().getJSONObject("pushTokens").containsKey(pushId));
        assertLoggedOut(settings);
    }

    private void assertLoggedOut(SettingActivity settings) {
        // Empty only if all three keys were cleared.
        assertEquals("", pref("accessToken") + pref("userId") + pref("jpushId"));
        // Log-out starts LoginActivity and finishes the settings screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        idleFor(10);
        assertTrue(engine.states.contains(2)); // LeeConstant.Notify.NOTIFY_UNINIT_SUCCESS: the engine ended
    }

    @Test
    public void logOutWithoutPushIdIsLocalAndARefusedUnbindKeepsTheUserIn() throws Exception {
        // No push id is stored after a fresh sign-in here, so log-out needs no server call.
        signIn("13800138000");
        LeeManager.getInstance().addOnLeePhoneListener(engine);
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_Logout).performClick();
        assertNull(server().lastRequest(UNBIND));
        assertLoggedOut(settings);

        // a push id the server does not know: the unbind is refused and nothing is cleared
        signIn("13800138000");
        SharedPreferencesUtils.getInstance().putStringParam("jpushId", "push-unknown");
        // Drops the first log-out's notices so the refused case starts empty.
        engine.states.clear();
        SettingActivity again = openSettings();
        // Lets the settings screen finish its start before the tap.
        idleFor(10);
        again.findViewById(R.id.tv_Logout).performClick();
        waitUntil(() -> server().lastRequest(UNBIND) != null);
        // Real time for the refused reply to be handled before checking that nothing changed.
        Thread.sleep(300);
        idleFor(10);
        // A refused unbind leaves the screen open and the push id in place.
        assertFalse(again.isFinishing());
        assertEquals("push-unknown", pref("jpushId"));
        // The engine was not shut down, because the log-out never went ahead.
        assertTrue(engine.states.isEmpty());
    }
}
