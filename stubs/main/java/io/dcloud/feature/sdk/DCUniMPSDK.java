// Stand-in for the DCloud uni-app mini-program host SDK io.dcloud.feature.sdk.DCUniMPSDK (not
// available from a registry). No mini program runs: it records what the app asks it to open and
// send, keeps the event callback so a run can deliver mini-program events, and remembers the
// released .wgt packages, whose manifest.json gives the version info.
package io.dcloud.feature.sdk;

import android.content.Context;

import io.dcloud.common.DHInterface.ICallBack;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DCUniMPSDK {

    /** Events the mini program sends to the host. */
    public interface IOnUniMPEventCallBack {
        void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback);
    }

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private String lastAppId;
    private String lastPath;
    private String runningAppId;
    private final List<String> eventNames = new ArrayList<>();
    private final List<Object> eventData = new ArrayList<>();
    private IOnUniMPEventCallBack eventCallBack;
    private final Map<String, String> releasedWgt = new HashMap<>();

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void startApp(Context context, String appId) {
        startApp(context, appId, null);
    }

    /** Opens the mini program appId at the page path (with its query arguments). */
    public void startApp(Context context, String appId, String path) {
        lastAppId = appId;
        lastPath = path;
        runningAppId = appId;
    }

    public void closeCurrentApp() {
        runningAppId = null;
    }

    /** Sends an event to the running mini program; false when none is running. */
    public boolean sendUniMPEvent(String event, Object data) {
        eventNames.add(event);
        eventData.add(data);
        return runningAppId != null;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** Installs the .wgt at wgtPath as appId's run package; code 1 on success, -1 if the file is missing. */
    public void releaseWgtToRunPathFromePath(String appId, String wgtPath, ICallBack callBack) {
        boolean ok = wgtPath != null && new File(wgtPath).isFile();
        if (ok) {
            releasedWgt.put(appId, wgtPath);
        }
        callBack.onCallBack(ok ? 1 : -1, null);
    }

    /** The "version" object ({"name", "code"}) of the released package's manifest.json, or null. */
    public JSONObject getAppVersionInfo(String appId) {
        String path = releasedWgt.get(appId);
        if (path == null) {
            return null;
        }
        try (ZipFile zip = new ZipFile(path)) {
            ZipEntry entry = zip.getEntry("manifest.json");
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry); Scanner s = new Scanner(in, "UTF-8")) {
                return new JSONObject(s.useDelimiter("\\A").next()).optJSONObject("version");
            }
        } catch (Exception e) {
            return null;
        }
    }

    // ---- test hooks ----

    public String getLastStartedAppId() {
        return lastAppId;
    }

    /** Page path of the last startApp, null for the two-argument form. */
    public String getLastStartedPath() {
        return lastPath;
    }

    /** App started and not closed since, or null. */
    public String getRunningAppId() {
        return runningAppId;
    }

    /** Names of the events sent with sendUniMPEvent, oldest first. */
    public List<String> getSentEvents() {
        return new ArrayList<>(eventNames);
    }

    /** Data of the last sent event of that name, or null. */
    public Object getLastEventData(String event) {
        for (int i = eventNames.size() - 1; i >= 0; i--) {
            if (eventNames.get(i).equals(event)) {
                return eventData.get(i);
            }
        }
        return null;
    }

    /** Path of the .wgt last released for appId, or null. */
    public String getReleasedWgtPath(String appId) {
        return releasedWgt.get(appId);
    }

    public IOnUniMPEventCallBack getOnUniMPEventCallBack() {
        return eventCallBack;
    }

    /** Delivers an event from the mini program to the kept callback; the returned callback holds the host's answer. */
    public DCUniMPJSCallback deliverUniMPEvent(String event, Object data) {
        DCUniMPJSCallback jsCallback = new DCUniMPJSCallback();
        if (eventCallBack != null) {
            eventCallBack.onUniMPEventReceive(event, data, jsCallback);
        }
        return jsCallback;
    }

    /** Forgets everything recorded, so runs start clean. */
    public void reset() {
        lastAppId = null;
        lastPath = null;
        runningAppId = null;
        eventNames.clear();
        eventData.clear();
        eventCallBack = null;
        releasedWgt.clear();
    }
}
