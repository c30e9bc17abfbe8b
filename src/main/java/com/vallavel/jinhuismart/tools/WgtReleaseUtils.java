/*
 * Looks in the app's external Downloads files directory for a package file named after
 * Config.UNIAPPID with a .wgt extension. If it is present, the method asks DCUniMPSDK to release
 * it to the run path for that id, and logs whether the file was found and whether the release
 * failed.
 */
package com.vallavel.jinhuismart.tools;

import android.os.Environment;

import com.vallavel.jinhuismart.App;
import com.vallavel.jinhuismart.Config;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;

public class WgtReleaseUtils {

    public static void release() {
        String fileName = App.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + Config.UNIAPPID + ".wgt";
        boolean exists = fileIsExists(fileName);
        if (exists) {
            LogUtils.d("wgt包本地存在");
            DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(Config.UNIAPPID, fileName, new ICallBack() {
                @Override
                public Object onCallBack(int code, Object pData) {
                    // Only result code 1 counts as success; any other code is logged and the
                    // callback returns null either way.
                    if (code != 1) {
                        LogUtils.d("资源释放失败");
                    }
                    return null;
                }
            });
        } else {
            LogUtils.d("wgt包本地不存在");
        }
    }


    /**
     * Returns true only when File.exists reports the path present, which also holds for a
     * directory; any exception while checking yields false.
     */
    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
