/*
 * Checks three manifest entries under Robolectric: the SDK test screen, the WeChat callback
 * activity and the connectivity receiver. The SDK test screen's buttons are traced to the app id
 * and path DCUniMPSDK reports as last started. The callback activity must be exported and stay
 * open after setup. The receiver's log lines are read back after a series of network changes. Each
 * test builds its component fresh and reads results from SDK state, the package manager or
 * ShadowLog.
 */
package com.vallavel.jinhuismart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.vallavel.jinhuismart.AppTestBase;
import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.tools.mqtt.NetWorkStateReceiver;
import com.vallavel.jinhuismart.wxapi.WXEntryActivity;

import io.dcloud.feature.sdk.DCUniMPSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** O4–O6: the SDK test screen, the WeChat callback and the connectivity receiver, as declared in the manifest. */
public class OtherEntriesTest extends AppTestBase {
    /**
     * The Robolectric application, used both for package-manager lookups and for sending
     * broadcasts that reach manifest-declared receivers.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void uniSdkTestScreenShowsEightButtonsThatOpenMiniPrograms() {
        // setup() drives the activity through create, start and resume and makes it visible, which
        // is what lets isShown() return true for the buttons.
        UniSdkTestActivity screen = Robolectric.buildActivity(UniSdkTestActivity.class).setup().get();
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8};
        for (int id : buttons) {
            assertTrue(screen.findViewById(id).isShown());
        }
        // Only two of the eight buttons are clicked: button2 must start the device mini program's
        // app id, and button8 the main app id at the family page with action=redirect.
        screen.findViewById(R.id.button2).performClick();
        assertEquals(Config.UNIDEVICEAPPID, DCUniMPSDK.getInstance().getLastStartedAppId());
        screen.findViewById(R.id.button8).performClick();
        assertEquals(Config.UNIAPPID, DCUniMPSDK.getInstance().getLastStartedAppId());
        assertEquals("/family/pages/index?action=redirect", DCUniMPSDK.getInstance().getLastStartedPath());
    }

    @Test
    public void weChatCallbackIsExportedAndOpens() throws Exception {
        ComponentName wx = new ComponentName(app, WXEntryActivity.class);
        // getActivityInfo reads the parsed manifest, and exported must be true so that another app
        // can start this activity.
        assertTrue(app.getPackageManager().getActivityInfo(wx, 0).exported);
        // The intent names the component explicitly, as an outside caller's would.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent().setComponent(wx)).setup().get();
        // A visible decor view together with isFinishing false shows the activity stayed open
        // after setup rather than closing itself at once.
        assertTrue(activity.getWindow().getDecorView().getVisibility() == View.VISIBLE && !activity.isFinishing());
    }

    @Test
    public void connectivityChangeLogsWhatTheReceiverFinds() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName());
        // With MATCH_ALL, queryBroadcastReceivers lists this package's receivers for the action,
        // and the first must be NetWorkStateReceiver, which shows it is declared for
        // CONNECTIVITY_ACTION.
        assertEquals(NetWorkStateReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(change, PackageManager.MATCH_ALL).get(0).activityInfo.name);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starting with no networks makes the first broadcast report both Wi-Fi and cellular as
        // down.
        shadowOf(cm).clearAllNetworks();
        app.sendBroadcast(change);
        // Idling after each broadcast lets the receiver run and log before the shadow network list
        // changes again.
        idleFor(10);
        // Network 7 adds a connected Wi-Fi link, so the second broadcast should see Wi-Fi up and
        // cellular still down.
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(7), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(change);
        idleFor(10);
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(8), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(change); // Wi-Fi and mobile data both connected
        idleFor(10);
        StringBuilder logged = new StringBuilder();
        // Messages under the MQTTService tag are joined in order with ';', one entry per
        // broadcast, each holding the Wi-Fi state and the cellular state separated by a comma.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MQTTService")) {
            logged.append(item.msg).append(';');
        }
        assertEquals("Wifi disconnect,Cellular disconnect;Wifi connected,Cellular disconnect;Wifi connected,Cellular connected;", logged.toString());
    }
}
