/*
 * Robolectric tests cover the BLE door screen reached from the lock screen: it lists the user's
 * authorised doors, takes a chosen door and fetches its command from the server. The door is then
 * opened over devices simulated in BleManager, and the opening is reported back. The @Before
 * method signs in, seeds the house preferences and BLE consent, and turns the adapter on. It opens
 * the screen through the lock screen's BLE entry and waits until both doors are listed. Tests
 * grant permissions and register simulated devices before tapping the lock. The loading dialog,
 * toasts, logs and the server's door report show how each attempt ended, and a report is recorded
 * only for a door that opened.
 */
package com.vallavel.jinhuismart.ui.home.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.BleManager;
import com.vallavel.jinhuismart.AppTestBase;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.ui.home.SmartLockActivity;
import com.vallavel.jinhuismart.ui.home.SmartLockTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** S6: the authorised doors and opening the chosen one over BLE. */
public class BleDoorTest extends AppTestBase {
    /**
     * Service, write and notify characteristic UUIDs given to each simulated door; the
     * refused-write test swaps in a different write UUID.
     */
    private static final String SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
    private static final String WRITE = "0000fff2-0000-1000-8000-00805f9b34fb";
    private static final String NOTIFY = "0000fff1-0000-1000-8000-00805f9b34fb";
    /**
     * The permissions the screen checks before scanning; tests grant them all, except the refusal
     * test, which answers the screen's request with every one denied.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private BleActivity ble;
    private RecyclerView grid;

    /** u1 at its first house, consent given, Bluetooth on and permitted: tap the lock screen's BLE entry. */
    @Before
    public void openFromLockScreen() throws Exception {
        signIn("13800138000");
        SmartLockTest.atFirstHouse();
        // With consent already stored, the lock screen's BLE entry skips the agreement screen.
        SharedPreferencesUtils.getInstance().putBooleanParam("ble", true);
        // The adapter starts enabled so the screen goes straight to its permission check.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        SmartLockActivity lock = Robolectric.buildActivity(SmartLockActivity.class).setup().get();
        lock.findViewById(R.id.ly_Ble).performClick();
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(BleActivity.class.getName(), next.getComponent().getClassName());
        ble = Robolectric.buildActivity(BleActivity.class, next).setup().get();
        grid = ble.findViewById(R.id.recycler_view);
        // Two grid children means the getUserAuthDevice reply has been bound with both authorised
        // doors.
        waitUntil(() -> grid.getChildCount() == 2);
    }

    private TextView door(int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_Name);
    }

    private void choose(int position) {
        // A tap on a row's item view selects that door; the 100 ms idle lets the highlight apply
        // before the next check.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(100);
    }

    private void tapLock() {
        ble.findViewById(R.id.iv_Lock).performClick();
    }

    @Test
    public void opensChosenAuthorisedDoorAndReportsIt() {
        assertEquals("东门", door(0).getText().toString());
        assertEquals("西门", door(1).getText().toString());
        // The door list is requested with deviceFuncType 2; String.valueOf accepts the field
        // whether it was sent as a number or a string.
        assertEquals("2", String.valueOf(server().lastRequest("/community-wisdom/app/doorDevice/getUserAuthDevice").get("deviceFuncType")));

        tapLock();
        // Tapping the lock with no door chosen only shows a toast and requests no command.
        assertEquals("请选择下方蓝牙门禁", ShadowToast.getTextOfLatestToast());
        assertNull(server().lastRequest("/mdserver/service/getData"));

        choose(0);
        choose(1);
        int yellow = ContextCompat.getColor(ble, R.color.yellow_71);
        // Choosing row 1 after row 0 moves the yellow highlight, so only one door is marked at a
        // time.
        assertEquals(yellow, door(1).getCurrentTextColor());
        assertFalse(yellow == door(0).getCurrentTextColor());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Both doors are in range, so the scan has to pick the one chosen (row 1) and not simply
        // the first found.
        BleManager.addSimulatedDevice("MD-EAST", "A1:B2:C3:D4:E5:F6", SERVICE, WRITE, NOTIFY, "A10101", "B101");
        BleManager.addSimulatedDevice("MD-WEST", "A1:B2:C3:D4:E5:F7", SERVICE, WRITE, NOTIFY, "A10102", "B102");
        tapLock();
        waitUntil(() -> server().lastRequest("/mdserver/service/getData") != null);
        JSONObject command = server().lastRequest("/mdserver/service/getData");
        // The command request carries the chosen door's pid and the agent number and app key the
        // server gives for this door.
        assertEquals("MD0002", command.getString("pid"));
        assertEquals("AGT001", command.getString("agt_num"));
        assertEquals("mdkey-jh001", command.getString("app_key"));

        // Connected after the scan; the key goes out 1 s later, once notifications are on.
        waitUntil(() -> {
            // Each poll moves the clock by a second, which is what the delayed key write waits
            // for.
            idleFor(1000);
            return server().lastDoorReport() != null;
        });
        assertEquals("开门成功！", ShadowToast.getTextOfLatestToast());
        JSONObject report = server().lastDoorReport();
        assertEquals("MD0002", report.getString("pId"));
        // The door report carries the preferences seeded by atFirstHouse: customer c1, community
        // JH001 and user type "1".
        assertEquals("c1", report.getString("customerId"));
        assertEquals("JH001", report.getString("communityCode"));
        assertEquals("1", report.getString("userType"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void doorOutOfRangeWrongReplyOrLostLinkDoesNotOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        choose(0);
        tapLock();
        // With no simulated device in range, the scan ends with the not-found toast and the dialog
        // closes.
        waitUntil(() -> "未找到设备".equals(ShadowToast.getTextOfLatestToast()));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());

        // The door in range answers a wrong key with another reply: the wait ends silently.
        BleManager.addSimulatedDevice("MD-EAST", "A1:B2:C3:D4:E5:F6", SERVICE, WRITE, NOTIFY, "A1FFFF", "B101");
        tapLock();
        // The dialog is back up while this attempt runs.
        assertTrue(loading.isShowing());
        waitUntil(() -> {
            idleFor(1000);
            return !loading.isShowing();
        });
        // A single toast in total means the wrong reply added none of its own.
        assertEquals(1, ShadowToast.shownToastCount());

        // The link drops between connecting and subscribing to the door's notifications.
        BleManager.clearSimulatedDevices();
        BleManager.addSimulatedDevice("MD-EAST", "A1:B2:C3:D4:E5:F6", SERVICE, WRITE, NOTIFY, "A10101", "B101");
        // Logs are cleared so that only this attempt's connected message can end the wait below.
        ShadowLog.clear();
        tapLock();
        waitUntil(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JinHuiSmart")) {
                if ("连接成功".equals(item.msg)) {
                    return true;
                }
            }
            return false;
        });
        // Destroying the manager right after connecting drops the link before the notify
        // subscription.
        BleManager.getInstance().destroy();
        idleFor(1000);
        assertEquals("开门失败", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        // Neither failed attempt produced a door report.
        assertNull(server().lastDoorReport());
    }

    /** The door refuses the written key (its write characteristic is another one). */
    @Test
    public void refusedKeyWriteEndsTheWaitAsFailure() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The device's write characteristic differs from the one the app writes to, so the key
        // write is refused.
        BleManager.addSimulatedDevice("MD-EAST", "A1:B2:C3:D4:E5:F6", SERVICE, "0000fff3-0000-1000-8000-00805f9b34fb", NOTIFY, "A10101", "B101");
        choose(0);
        tapLock();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitUntil(() -> {
            idleFor(1000);
            return !loading.isShowing();
        });
        // The refused write ends the wait with the failure toast and sends no report.
        assertEquals("开门失败", ShadowToast.getTextOfLatestToast());
        assertNull(server().lastDoorReport());
    }

    @Test
    public void bluetoothOffOrPermissionRefusedStopsBeforeTheCommand() {
        choose(0);
        // With the adapter off, the first tap turns it on and asks for no permission yet.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        tapLock();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertNull(shadowOf(ble).getLastRequestedPermission());

        idleFor(100);
        tapLock();
        // The second tap, with Bluetooth now on, asks for the permissions under request code 110.
        assertEquals(110, shadowOf(ble).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(ble).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Every permission is answered as denied, as the system dialog would report it.
        ble.onRequestPermissionsResult(110, asked, refused);
        assertEquals("当前无权限，请获取权限！", ShadowToast.getTextOfLatestToast());
        idleFor(500);
        // After the refusal no command is requested from the server.
        assertNull(server().lastRequest("/mdserver/service/getData"));
    }
}
