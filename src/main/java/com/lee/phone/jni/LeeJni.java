/*
 * Binds Java code to the native leephone library and passes events back out of it. A single lazily
 * created instance loads the library in its private constructor, and the instance methods declared
 * here are implemented in that library. The static methods go the other way: they forward
 * notifications to LeeManager, camera and preview requests to LeeVideoWrapper, and render requests
 * to LeeVideoHelper. setDisplayData is the only method with its own logic, turning an NV21 buffer
 * into a JPEG file. leePhoneNotify calls getInstance itself, so it also loads the library if that
 * has not happened yet.
 */
package com.lee.phone.jni;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import com.lee.phone.jni.sdk.mediastream.video.capture.LeeVideoWrapper;
import com.lee.phone.jni.sdk.utils.LeeVideoHelper;

import java.io.File;
import java.io.FileOutputStream;

public class LeeJni {
    private static final String TAG = "LeeJni";

    /**
     * Every native method here can only be reached through an instance, so the library has always
     * been loaded by the constructor before one runs. If the loaded library has no matching
     * implementation, the JVM throws UnsatisfiedLinkError when the method is called, not when the
     * class loads.
     */
    public native void leeInit(String appName, String appVersion,
                               int udpPort, int tcpPort,
                               boolean isTlsEnable, String tlsPrivateKey, String tlsPrivateKeyPassword, String tlsCa);
    public native void leeDeinit();
    public native void leeSetSipKeepAliveTimeout(int timeoutsec, int minsec, int maxsec);
    public native int  leeSetSipTimeout(int timeoutsec, int sipconnectTimeoutsec);
    public native int  leeSetMonitorTimeout(int timeoutsec);
    public native int  leeSetTalkPauseTimeout(int timeoutsec);
    public native int  leeSetUnlockTimeout(int timeoutsec);
    public native void leeSetRegisterRetryTime(int timeoutsec);
    public native void leeSetStunServer(String domain);
    public native void leeIterate();
    public native void leeIntoBackground(boolean inBackground);

    public native void leeLoggerInit();
    public native void leeLoggerSetConfig(int level,int fileNum,int localfilesize);
    public native int  leeLoggerSetRootDir(String strDir);
    public native void leeLoggerSetFileTotalSize(int totalFileSize);
    public native void leeLoggerSetFilePieceSize(int pieceSize);

    public native int  leeNetworkChangeCallback(String strNetworkType);
    public native int  leeRegister(String user,String password,int expire);
    public native int  leeReRegister(String user, int expire);
    public native int  leeReRegisterAll();
    public native int  leeUnregister(String strAor);
    public native int  leeUnregisterAll();
    public native void leeEnableSrtp(boolean enable);
    public native void leeEnableEarlyMedia(boolean enable);
    public native void leeEnableCallInHangupMonitor(boolean enable);
    public native int  leeSetRtpConfig(int srcPort,int dstProt,int minimumBandwidth,int maximumBandwidth);
    public native int  leeGetTcpLocalPort();
    public native int  leeSetTcpLocalPort(int tcpLocalPort);
    public native int  leeAddVideoCodec(String strMime,int payloadType,String strFmt,boolean isEnable);
    public native int  leeAddAudioCodec(String strMime,int payloadType,String strFmt,boolean isEnable);
    public native int  leeRemoveVideoCodec(String strMime,int payloadType);
    public native int  leeRemoveAudioCodec(String strMime,int payloadType);
    public native int  leeClearCodecs();
    public native int  leeSetPriorVideoCodec(String strMime,int payloadType);
    public native int  leeSetPriorAudioCodec(String strMime,int payloadType);
    public native int  leeSetLocalName(String localName);
    public native String leeGetLocalName();
    public native void leeSetVideoParams(int width, int height, float fps, int bitrate, int profile);
    public native void leeSetAudioSampleRate(int nSample);
    public native void leeSetAudioBufferSize(int audioBufferSize);
    public native void leeOpenLipSync(boolean isOpen);
    public native boolean leeIsLipSyncOpen();

    public native String leeInvite(String strAor);
    public native String leeInviteWithLocal(String strAor,String strPhoneName);
    public native int  leeAccept(String callid);
    public native int  leePauseAcceptCall(String callid);
    public native int  leeHangup(String callid);
    public native int  leeHangupAcceptCall(String callid);
    public native int  leeHangupAll();
    public native void leeStartCallWithVideo(boolean bWithVideo);

    public native String leeSendMsg(String strAor, String strMsg);
    public native String leeSendMsgWithLocal(String strAor, String strPhoneName, String strMsg);
    public native String leeSendMsgAssembble(String strPhoneNumber,String strServerIp, String strServerPort,int nTransType, String strFromName, String strMsg);
    public native String leeSendMsgWithLocalAssembble(String strPhoneNumber,String strServerIp, String strServerPort,int nTransType, String mFromPrefixNum, String strFromName, String strPhoneName, String strMsg);

    public native int  leeStartRecord(String strFilePathName,int videoOrientation);
    public native int  leeStopRecord();

    public native int  leePreviewSnapshot(String callid, String strFilePathName);
    public native int  leeSnapshot(String strCallId, String strFilePathName);
    public native int  leeMuteVideo(boolean bMute);
    public native int  leeMuteSpeaker(boolean bMute);
    public native int  leeMuteMic(boolean bMute);
    public native int  leeSetSpeakerVolume(int nVolume);
    public native int  leeGetSpeakerVolume();
    public native String leeStartMonitor(String strAor);
    public native String leeStartMonitorWithLocal(String strAor, String strPhoneName);
    public native int  leeAcceptMon(String strAor);
    public native int  leeSetDeviceMonitorParams(boolean bEnableAudio, boolean bEnableVideo);
    public native int  leeUnlock(String strCallId, boolean bUseRtsp);

    public native int  leeGetUdpLocalPort();
    public native int  leeSetUdpLocalPort(int nPort);
    public native int  leeCloseLocalPort();

    public native int  leeSetVideoStartCode(boolean bHave);
    public native void leeSetVideoSendReceive(boolean bSend,boolean bReceive);
    public native int  leeGetCallState();
    public native int  leeSetVideoExternalH264(boolean bEnableExternal);
    public native int  leeSetVideoSoftCodec(boolean bEnableSoftCodec);
    public native int  leeSetVideoExternalYuv(boolean bEnableYuv);
    public native int  leeSetAudioExternal(boolean bEnableExternal);
    public native int  leeGetCallType();

    public native int  leeSetLog(String strLogPath, String LogLevel);
    public native int  leeSetCallTimeout(int nCallType, int iTimeOutSecond);
    public native String leeInviteAssembble(String strPhoneNumber,String strServerIp, String strServerPort,int nTransType, String strFromName);
    public native String leeInviteWithLocalAssembble(String strPhoneNumber,String strServerIp, String strServerPort,int nTransType, String mFromPrefixNum, String strFromName, String strPhoneName);
    public native String leeStartMonitorWithLocalAssembble(String strPhoneNumber,String strServerIp, String strServerPort,int nTransType, String mFromPrefixNum, String strFromName, String strPhoneName);
    public native int  leeRegisterAssembble(String strPhoneNumber,String strServerIp, String strServerPort,int nTransType, String strFromName, String strPassword, int nExpireTime);
    public native int  leeGetRegisterCount();
    public native String leeGetRegisterAor(int index);
    public native int  leeGetRegisterState(int nRegIndex);
    public native int  leeGetRegisterStateFromAor(String strAor);
    public native int  leeGetRegisterStateFromAorAssembble(String strAor,String strIp,String strPort,int nTransType,String strFromName);
    public native int  leeReRegisterAssembble(String strPhoneNumber,String strServerIp, String strServerPort,int nTransType, String strFromName);
    public native int  leeUnregisterAssembble(String strPhoneNumber,String strServerIp, String strServerPort,int nTransType, String strFromName);
    public native boolean leeHasZrtp();

    public native int leeGetCallCount();
    public native boolean leeHasNeon();
    public native int leeEnableTlsLocal(boolean bHave);
    public native String leeStartMonitorAssembble(String strPhoneNumber,String strServerIp, String strServerPort,int nTransType, String strFromName);
    public native String leeGetAudioCodec();
    public native String leeGetVideoCodec();
    public native String leeRegisterStateToString(int state);
    public native String leeNotifyCodeToString(int code);
    public native String leeCallStateToString(int state);
    public native void setPreviewWindows(Object o);
    public native void setDisplayWindows(Object o);
    public native int leeEnableTls(boolean bHave);
    public native int leeIsTlsLocalEnable();
    public native boolean leeIsSipUserValid(String name);

    /**
     * In each raw media method below, the long first argument goes straight to native code; Java
     * never reads or changes it. Callers must pass the value they were given and must not make one
     * up.
     */
    public native void leeSetAudioData(long pData,byte[] data,int length,int fmt);
    public native void leePutH264(long pData, byte[] h264data, int h264Length);
    public native void leePutYuv(long pData, byte[] nv12Data);
    public native void leePutCameraData(long pData, byte[] cameraData);
    public native void leeRender(long pData);
    public native int  leeSetAudioAgc(boolean isOpen);
    public native int  leeSetAudioAec(boolean isOpen);
    public native int  leeSetAudioAnc(boolean isOpen);
    public native int  leeSetAudioParams(String strAnc, int nAec, int nAgc);
    public native String leeGetLibVersion();
    /**
     * Takes the same kind of long handle as leeRender, plus the frame width and height.
     */
    public native void leeRenderInit(long pData,int width,int height);



    /**
     * This field must be volatile for the double-checked locking below. Without it, a thread could
     * see the reference before the constructor has finished and so reach native methods before
     * loadLibrary has run.
     */
    private volatile static LeeJni mInstance;
    public static LeeJni getInstance() {
        // The unsynchronized check lets calls that come after creation skip the lock entirely.
        if (mInstance == null) {
            synchronized (LeeJni.class) {
                // The check is repeated inside the lock because two threads can both pass the
                // outer check. Only the first thread to take the lock builds the instance, so the
                // library is loaded once.
                if (mInstance == null) {
                    mInstance = new LeeJni();
                }
            }
        }
        return mInstance;
    }
    /**
     * The constructor is private, so getInstance is the only path that loads the library.
     */
    private LeeJni() {
        // If loading fails, this throws before mInstance is assigned. The field stays null, and
        // the next getInstance call tries to load the library again.
        System.loadLibrary("leephone");
        Log.i(TAG, "System.loadLibrary(leephone)");
    }

    /**
     * Logs the event first and then hands all six arguments, unchanged, to LeeManager. The log
     * line calls the native leeNotifyCodeToString, so logging relies on the library being loaded,
     * which getInstance guarantees.
     */
    public static void leePhoneNotify(int eventType,String curLocalAor,String curRemoteAor,String callId,int statusCode,String msgInfo){
        Log.i(TAG,"leePhoneNotify() state = " + eventType + ", " + LeeJni.getInstance().leeNotifyCodeToString(eventType)
        + ", localAor = " + curLocalAor + ", remoteAor = " + curRemoteAor
        + ", callId = " + callId + ", statusCode = " + statusCode + ", msg = " + msgInfo);

        // The notification is passed on from the calling thread, so it runs inside LeeManager on
        // whatever thread invoked this method.
        LeeManager.getInstance().leeOnNotify(eventType, curLocalAor, curRemoteAor, callId, statusCode, msgInfo);
    }

    /**
     * This and the camera methods below add no logic of their own. The recorder Object returned
     * here is the handle that stopRecording, activateAutoFocus and setPreviewDisplaySurface expect
     * back.
     */
    public static Object startRecording(int cameraId, int width, int height, int fps, int expectedOrientation, long callerPtr) {
        return LeeVideoWrapper.leeStartRecording(cameraId, width, height, fps, expectedOrientation, callerPtr);
    }

    public static void stopRecording(Object recorder) {
        LeeVideoWrapper.leeStopRecording(recorder);
    }
    public  static void activateAutoFocus(Object recorder){
        LeeVideoWrapper.leeAutoFocus(recorder);
    }
    public static int[] selectNearestResolutionAvailable(int cameraId, int width, int height) {
        return LeeVideoWrapper.leeSelectNearestResolutionAvailable(cameraId, width, height);
    }
    public static void setPreviewDisplaySurface(Object recorder, Object surface) {
        LeeVideoWrapper.leeSetPreviewDisplaySurface(recorder, surface);
    }
    /**
     * The three arrays are passed through for LeeVideoWrapper to fill. The int result comes
     * straight from LeeVideoWrapper.
     */
    public static int detectCameras(int[] indexes, int[] frontFacing, int[] orientation) {
        return LeeVideoWrapper.leeDetectCameras(indexes, frontFacing, orientation);
    }
    /**
     * Only writes a log line; no frame request is passed on from here.
     */
    public static void putImageRequestIFrame() {
        Log.i(TAG, "putImageRequestIFrame()");
    }
    /**
     * Passes the native render handle to LeeVideoHelper without using it. requestRender below
     * takes no handle, so it relies on what LeeVideoHelper already holds.
     */
    public static void setOpenGLESDisplay(long renderPtr){
        LeeVideoHelper.setDisplayOpenGLES(renderPtr);
    }
    public static void requestRender(){
        LeeVideoHelper.requestRender();
    }

    /**
     * Encodes one NV21 frame as a JPEG at quality 85 and writes it to filename. The buffer must
     * hold at least w*h*3/2 bytes; for 640x480 that is 460800 bytes (307200 luma plus 153600
     * interleaved chroma).
     */
    public static void setDisplayData(byte[] bys,int w,int h,String filename) {
        // A null buffer is ignored silently, so no file is created or overwritten.
        if(bys==null)
            return;
        Log.i(TAG,"setDisplayData " +bys.length +" w="+w+" h="+h+ " file="+filename);

        // The crop rectangle covers the whole frame, so the JPEG has the same w by h size as the
        // input.
        Rect rect = new Rect(0, 0, w, h);
        // Passing null strides lets YuvImage work out the row strides from the width. The
        // constructor sits outside the try, so its IllegalArgumentException for a width or height
        // of zero or less reaches the caller.
        YuvImage yuv = new YuvImage(
                bys, ImageFormat.NV21, w, h, null);

        // The path is used as given: an existing file is truncated, and a missing parent directory
        // makes FileOutputStream fail inside the try.
        File file = new File(filename);
        // try-with-resources closes the stream even when compression throws, so a partly written
        // file is never left open.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compressToJpeg returns false on failure, and that result is ignored here, so a
            // failed encode can leave an empty or partial file without any log entry.
            yuv.compressToJpeg(rect, 85, out);
        } catch (Exception e) {
            // All failures, including a path that cannot be opened, are only printed. The caller
            // never learns whether the file was written.
            e.printStackTrace();
        }
    }

}
