/*
 * Checks runtime permissions and remembers at most one pending request. The singleton keeps the
 * request code and callbacks between requestPermissions and the forwarded result. finish clears
 * them before calling out, so each request is answered at most once, and a repeated or mismatched
 * result is ignored.
 */
package com.vallavel.jinhuismart.tools;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vallavel.jinhuismart.impl.PermissionCallBack;
import com.vallavel.jinhuismart.impl.PermissionErrorCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. initPermission calls permissionNext at once when all are granted; otherwise
 * it asks for the missing ones and keeps the callbacks until the screen forwards the result
 * (onRequestPermissionsResult) to permissionsResultAnd (all must be granted) or permissionsResultOr
 * (one is enough). One request is pending at a time; a newer one replaces it.
 */
public class CheckPermissionUtils {

    private static CheckPermissionUtils instance;

    private int requestCode;
    private PermissionCallBack callBack;
    private PermissionErrorCallBack errorCallBack;

    public static CheckPermissionUtils getInstance() {
        if (instance == null) {
            instance = new CheckPermissionUtils();
        }
        return instance;
    }

    /**
     * This is the full form with no error callback, so a refusal passes silently.
     */
    public void initPermission(Activity activity, int requestCode, PermissionCallBack callBack, String... permissions) {
        initPermission(activity, requestCode, callBack, null, permissions);
    }

    public void initPermission(Activity activity, int requestCode, PermissionCallBack callBack,
                               PermissionErrorCallBack errorCallBack, String... permissions) {
        // Only permissions not yet granted are requested. Asking for CAMERA and RECORD_AUDIO while
        // CAMERA is already granted sends just RECORD_AUDIO.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When nothing is missing, which includes an empty permission list, the callback runs at
        // once and no pending state is stored.
        if (missing.isEmpty()) {
            callBack.permissionNext();
            return;
        }
        // This overwrites any earlier pending request, whose callbacks then never run.
        this.requestCode = requestCode;
        this.callBack = callBack;
        this.errorCallBack = errorCallBack;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public void permissionsResultAnd(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callBack == null) {
            return;
        }
        // An empty result array, which Android sends when the request is interrupted, counts as
        // refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        finish(granted);
    }

    public void permissionsResultOr(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callBack == null) {
            return;
        }
        // A single grant is enough here: results {DENIED, GRANTED} pass here but fail in
        // permissionsResultAnd.
        boolean granted = false;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
        }
        finish(granted);
    }

    private void finish(boolean granted) {
        // The callbacks are copied and the fields cleared first, so a callback that starts a new
        // request keeps its own stored state.
        PermissionCallBack next = callBack;
        PermissionErrorCallBack error = errorCallBack;
        callBack = null;
        errorCallBack = null;
        if (granted) {
            next.permissionNext();
        } else if (error != null) {
            error.permissionErrorNext();
        }
    }
}
