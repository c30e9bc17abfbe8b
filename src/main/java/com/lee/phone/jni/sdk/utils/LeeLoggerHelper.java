/*
 * Configures a native logger through LeeManager using values stored in LeePreferences. Building
 * the singleton sets the log root directory, which is external storage plus the stored relative
 * path, and then initialises the logger. setConfig is called afterwards to push the enable flag,
 * display level, output mode and file size limits.
 */
package com.lee.phone.jni.sdk.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.lee.phone.jni.LeeManager;
import com.lee.phone.jni.sdk.constant.LeeConstant;
import com.lee.phone.jni.sdk.data.LeePreferences;

import java.io.File;

/**
 * @描述: 日志管理
 */
public class LeeLoggerHelper {

    private static volatile LeeLoggerHelper mInstance = null;

    public static LeeLoggerHelper getInstance() {
        if (mInstance == null) {
            synchronized (LeeLoggerHelper.class) {
                if (mInstance == null) {
                    mInstance = new LeeLoggerHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * The root directory is set before leeLoggerInit so that initialisation already sees it.
     */
    private LeeLoggerHelper() {
        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        String logPath = LeePreferences.getInstance().getLogFilePath();
        //设置ROOT路径
        LeeManager.getInstance().leeLoggerSetRootDir(sdcardPath + logPath);
        //初始化
        LeeManager.getInstance().leeLoggerInit();
    }

    /**
     * Returns -1 without applying anything when the stored total size is smaller than the piece
     * size. Otherwise it applies every setting and returns 0.
     */
    public int setConfig() {
        //日志开启
        int logEnable = LeePreferences.getInstance().isLogEnable() ? LeeConstant.LoggerState.LOG_ENABLE : LeeConstant.LoggerState.LOG_DISABLE;
        //输出显示等级
        int showLevel = LeeConstant.LoggerLevel.LOG_LEVEL_WARNING;
        // Any stored level other than the INFO or DEBUG constants, null included, leaves the
        // display level at WARNING.
        String realLevel = LeePreferences.getInstance().getLogLevel();
        if (TextUtils.equals(realLevel, LeeConstant.LogLevel.LEVEL_INFO)) {
            showLevel = LeeConstant.LoggerLevel.LOG_LEVEL_INFO;
        } else if (TextUtils.equals(realLevel, LeeConstant.LogLevel.LEVEL_DEBUG)) {
            showLevel = LeeConstant.LoggerLevel.LOG_LEVEL_DEBUG;
        }
        //是否保存日志文件（不保存时为0）
        int saveEnable = LeeConstant.LoggerMode.LOG_MODE_STDOUT_AND_FILE;
        if (!LeePreferences.getInstance().isLogSaveEnable()) {
            saveEnable = LeeConstant.LoggerMode.LOG_MODE_STDOUT;
        }
        //日志文件大小
        int totalSize = LeePreferences.getInstance().getLogSpaceTotal();
        int pieceSize = LeePreferences.getInstance().getLogSpacePiece();
        if (totalSize < pieceSize) {
            return -1;
        }
        LeeManager.getInstance().leeLoggerSetConfig(logEnable, showLevel, saveEnable);
        // The preferences hold sizes in megabytes, and these calls convert them to bytes in int
        // arithmetic. For example, a total of 20 and a piece of 2 become 20971520 and 2097152.
        LeeManager.getInstance().leeLoggerSetFileTotalSize(totalSize * 1024 * 1024);
        LeeManager.getInstance().leeLoggerSetFilePieceSize(pieceSize * 1024 * 1024);
        return 0;
    }

}
