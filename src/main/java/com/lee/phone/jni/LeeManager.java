/*
 * LeeManager is a process-wide singleton that sits in front of the LeeJni singleton and app-side
 * audio and video state. Almost every lee* method passes its arguments unchanged to
 * LeeJni.getInstance() and returns whatever that call returns. Events come back in through
 * leeOnNotify, which posts to the main thread, turns the int state into a LeeConstant.Notify
 * constant by ordinal, and fans it out to one of five callback groups on every registered
 * OnLeePhoneListener. The Java-side methods keep the mic-mute, speaker and saved-volume fields and
 * change Android's AudioManager together with the matching LeeJni mute and volume calls. Video
 * render events go to a single OnVideoRenderListener through notifyVideoRender.
 */
package com.lee.phone.jni;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lee.phone.jni.sdk.constant.LeeConstant;
import com.lee.phone.jni.sdk.mediastream.video.capture.LeeVideoWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LeeManager {
    private static final String TAG = LeeManager.class.getSimpleName();
    /**
     * volatile is required by the double-checked locking in getInstance, so another thread cannot
     * see a non-null reference to a half-built instance.
     */
    private static volatile LeeManager mInstance = null;
    /**
     * Cached mic state, changed only by muteMic. It starts false, so an early muteMic(context,
     * false) returns at once and touches neither AudioManager nor LeeJni.
     */
    private boolean mIsMicMute = false;
    /**
     * Last value passed to switchSpeaker. It is stored even when switchSpeaker leaves the audio
     * mode and speakerphone unchanged, so it records the request, not the device state.
     */
    private boolean mIsSpeakerEnable = false;
    //最后一次保存的默认值
    private int mDefaultVolume = -1;
    /**
     * Bound to the main Looper, so the listener callbacks posted by leeOnNotify run on the main
     * thread whichever thread called leeOnNotify.
     */
    private Handler mHander = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so listeners can add or remove themselves inside a callback without a
     * ConcurrentModificationException. A dispatch loop works on the snapshot taken when it
     * started.
     */
    private List<OnLeePhoneListener> mLists = new CopyOnWriteArrayList<>();

    /**
     * Holds at most one render listener. setOnVideoRenderListener replaces it, and
     * notifyVideoRender reads it.
     */
    public OnVideoRenderListener mOnVideoRenderListener = null;


    /**
     * Lazily creates the single instance. The unlocked check skips the monitor once the instance
     * exists, and the second check inside the lock stops two racing first callers from each
     * building one.
     */
    public static LeeManager getInstance() {
        if (mInstance == null) {
            synchronized (LeeManager.class) {
                if (mInstance == null) {
                    mInstance = new LeeManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns as soon as the Runnable is posted, so the listeners run later on the main thread.
     * The parameters are final because the anonymous Runnable captures them.
     */
    public void leeOnNotify(final int state, final String localAor, final String remoteAor, final String callId, final int statusCode, final String msg) {
        //MainLooper线程回调
        mHander.post(new Runnable() {
            @Override
            public void run() {
                // state is used as an ordinal into Notify.values(). For example, 0 selects the
                // first declared constant. A value below 0 or at least values().length throws
                // ArrayIndexOutOfBoundsException inside the posted Runnable, on the main thread. A
                // constant that matches no case is dropped without any callback.
                switch (LeeConstant.Notify.values()[state]) {
                    case NOTIFY_INIT_SUCCESS:
                    case NOTIFY_UNINIT_SUCCESS:
                        // Each case group calls exactly one listener method on every listener, in
                        // registration order.
                        for (OnLeePhoneListener item : mLists) {
                            // addOnLeePhoneListener is the only way into mLists and it rejects
                            // null, so this check never skips an entry added through it.
                            if (item != null) {
                                item.onInitListener(state, localAor, remoteAor, callId, statusCode);
                            }
                        }
                        break;
                    // Registration results and removals go to onAccountListener.
                    case NOTIFY_REGISTRATION_SUCCESS:
                    case NOTIFY_REGISTRATION_FAILURE:
                    case NOTIFY_REGISTRATION_REMOVED:
                        for (OnLeePhoneListener item : mLists) {
                            if (item != null) {
                                item.onAccountListener(state, localAor, remoteAor, callId, statusCode);
                            }
                        }
                        break;
                    // Message events are the only group that forwards msg, which the listener
                    // receives as info.
                    case NOTIFY_MESSAGE_ARRIVED:
                    case NOTIFY_MESSAGE_SUCCESS:
                    case NOTIFY_MESSAGE_FAILURE:
                        for (OnLeePhoneListener item : mLists) {
                            if (item != null) {
                                item.onMsgListener(state, localAor, remoteAor, callId, statusCode, msg);
                            }
                        }
                        break;

                    // Call progress, pause/resume and state-switch events all go to
                    // onCallStateListener. The listener tells them apart by the raw state int.
                    case NOTIFY_CALL_PAUSE:
                    case NOTIFY_CALL_RESUME:
                    case NOTIFY_ICT_RINGING:
                    case NOTIFY_ICT_TALKING:
                    case NOTIFY_ICT_CALL_FAILURE:
                    case NOTIFY_ICT_CALL_END:
                    case NOTIFY_ICT_END:
                    case NOTIFY_ICT_TALKING_RCV_CANCEL:
                    case NOTIFY_IST_RINGING:
                    case NOTIFY_IST_TALKING:
                    case NOTIFY_IST_CALL_END:
                    case NOTIFY_IST_END:
                    case NOTIFY_IDLE_NONE:
                    case NOTIFY_IST_RINGING_RCV_CANCEL:
                    case NOTIFY_IST_TALKING_RCV_CANCEL:
                    case NOTIFY_STATE_SWITCH:
                        for (OnLeePhoneListener item : mLists) {
                            if (item != null) {
                                item.onCallStateListener(state, localAor, remoteAor, callId, statusCode);
                            }
                        }
                        break;
                    // Door, ICE completion and video mute/unmute offer and answer events all go to
                    // onOperationListener.
                    case NOTIFY_OPEN_DOOR_TELEV:
                    case NOTIFY_OPEN_DOOR:
                    case NOTIFY_ICE_AUDIO_NAT_COMPLETE:
                    case NOTIFY_ICE_VIDEO_NAT_COMPLETE:
                    case NOTIFY_RECEIVE_VIDEO_MUTE_OFFER:
                    case NOTIFY_RECEIVE_VIDEO_UNMUTE_OFFER:
                    case NOTIFY_RECEIVE_VIDEO_MUTE_ANSWER:
                    case NOTIFY_RECEIVE_VIDEO_UNMUTE_ANSWER:
                    case NOTIFY_OPEN_DOOR_SUCCESS:
                    case NOTIFY_OPEN_DOOR_FAILURE:
                    case NOTIFY_OPEN_DOOR_TIMEOUT:
                        for (OnLeePhoneListener item : mLists) {
                            if (item != null) {
                                item.onOperationListener(state, localAor, remoteAor, callId, statusCode);
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * The contains check keeps each listener (by equals) in the list at most once, so adding the
     * same listener twice still gives one callback per event. A null argument is ignored.
     */
    public void addOnLeePhoneListener(OnLeePhoneListener onLeePhoneListener) {
        if (onLeePhoneListener != null) {
            if (!mLists.contains(onLeePhoneListener)) {
                mLists.add(onLeePhoneListener);
            }
        }
    }

    /**
     * Removes by equals. A null or unregistered listener is a no-op.
     */
    public void removeOnLeePhoneListener(OnLeePhoneListener onLeePhoneListener) {
        if (onLeePhoneListener != null) {
            if (mLists.contains(onLeePhoneListener)) {
                mLists.remove(onLeePhoneListener);
            }
        }
    }

    //初始化参数
    public void leeInit(String strHost, String strPort, int timeout, int outboundEnable, boolean tcpLocal, String strCallBack, String strCallSon, String strMsgSon) {
        // This method and every lee* method below it, down to leeSendMsgWithLocal, only forwards
        // to the LeeJni singleton. None of them adds checks, state or threading.
        LeeJni.getInstance().leeInit(strHost, strPort, timeout, outboundEnable, tcpLocal, strCallBack, strCallSon, strMsgSon);
    }

    //设置日志路径及级别
    public int leeSetLog(String logName, String level) {
        return LeeJni.getInstance().leeSetLog(logName, level);
    }

    //反初始化参数
    public void leeDeinit() {
        LeeJni.getInstance().leeDeinit();
    }

    //设置本机域名
    public int leeSetLocalName(String name) {
        return LeeJni.getInstance().leeSetLocalName(name);
    }

    //获取本机域名
    public String leeGetLocalName() {
        return LeeJni.getInstance().leeGetLocalName();
    }

    //设置注册失败后重试时间
    public void leeSetRegisterRetryTime(int nTime) {
        LeeJni.getInstance().leeSetRegisterRetryTime(nTime);
    }

    //设置程序运行过程中心跳检测功能
    public void leeSetSipKeepAliveTimeout(int nSec, int engSec, int retrySec) {
        LeeJni.getInstance().leeSetSipKeepAliveTimeout(nSec, engSec, retrySec);
    }

    public void leeSetVideoParams(int width,  int height, float fps,  int bitRate,  int keyInterval) {
        LeeJni.getInstance().leeSetVideoParams(width, height, fps, bitRate, keyInterval);
    }

    //参数一是监听音频输入，参数二为视频输入
    public int leeSetDeviceMonitorParams(boolean useAudio, boolean useVideo) {
        return LeeJni.getInstance().leeSetDeviceMonitorParams(useAudio, useVideo);
    }

    //单位秒，设置监听超时时间
    public int leeSetMonitorTimeout(int nSec) {
        return LeeJni.getInstance().leeSetMonitorTimeout(nSec);
    }

    //判断号码是否有效
    public boolean leeIsSipUserValid(String name) {
        return LeeJni.getInstance().leeIsSipUserValid(name);
    }

    public void leeSetVideoSendReceive(boolean isSend, boolean isRecv) {
        LeeJni.getInstance().leeSetVideoSendReceive(isSend, isRecv);
    }

    public void leeStartCallWithVideo(boolean videoEnable) {
        LeeJni.getInstance().leeStartCallWithVideo(videoEnable);
    }

    public void leeEnableEarlyMedia(boolean enableEarlyMeida) {
        LeeJni.getInstance().leeEnableEarlyMedia(enableEarlyMeida);
    }

    public void leeEnableCallInHangupMonitor(boolean IsMonitor) {
        LeeJni.getInstance().leeEnableCallInHangupMonitor(IsMonitor);
    }

    //加密，启用srtp
    public void leeEnableSrtp(boolean ena) {
        LeeJni.getInstance().leeEnableSrtp(ena);
    }

    public void leeSetStunServer(String serverIp) {
        LeeJni.getInstance().leeSetStunServer(serverIp);
    }

    public int leeGetTcpLocalPort() {
        return LeeJni.getInstance().leeGetTcpLocalPort();
    }

    public int leeSetTcpLocalPort(int port) {
        return LeeJni.getInstance().leeSetTcpLocalPort(port);
    }

    public int leeGetUdpLocalPort() {
        return LeeJni.getInstance().leeGetUdpLocalPort();
    }

    public int leeSetUdpLocalPort(int port) {
        return LeeJni.getInstance().leeSetUdpLocalPort(port);
    }

    public int leeIsTlsLocalEnable() {
        return LeeJni.getInstance().leeIsTlsLocalEnable();
    }

    public int leeEnableTlsLocal(boolean enable) {
        return LeeJni.getInstance().leeEnableTlsLocal(enable);
    }

    public int leeCloseLocalPort() {
        return LeeJni.getInstance().leeCloseLocalPort();
    }

    public int leeEnableTls(boolean enable) {
        return LeeJni.getInstance().leeEnableTls(enable);
    }

    public int leeSetRtpConfig(int start, int end, int jitter, int jitterBuffer) {
        return LeeJni.getInstance().leeSetRtpConfig(start, end, jitter, jitterBuffer);
    }

    //添加语音编码
    public int leeAddAudioCodec(String name, int priority, String params,  boolean enable) {
        return LeeJni.getInstance().leeAddAudioCodec(name, priority, params, enable);
    }

    public int leeRemoveAudioCodec(String name, int priority) {
        return LeeJni.getInstance().leeRemoveAudioCodec(name, priority);
    }

    public int leeSetPriorAudioCodec(String name, int priority) {
        return LeeJni.getInstance().leeSetPriorAudioCodec(name, priority);
    }

    public int leeAddVideoCodec(String name, int priority, String params, boolean mjpegEnable) {
        return LeeJni.getInstance().leeAddVideoCodec(name, priority, params, mjpegEnable);
    }

    public int leeRemoveVideoCodec(String name, int priority) {
        return LeeJni.getInstance().leeRemoveVideoCodec(name, priority);
    }

    public int leeSetPriorVideoCodec(String name, int priority) {
        return LeeJni.getInstance().leeSetPriorVideoCodec(name, priority);
    }

    public int leeClearCodecs() {
        return LeeJni.getInstance().leeClearCodecs();
    }

    /**
     * The Assembble form takes the address as separate username, node IP, transport, port and
     * platform-code arguments. leeRegister below takes one user string instead. Both forward as
     * they are.
     */
    public int leeRegisterAssembble(String username, String nodeIp, String transfer, int nPort, String platCode, String password, int expire) {
        return LeeJni.getInstance().leeRegisterAssembble(username, nodeIp, transfer, nPort, platCode, password, expire);
    }

    //独立
    public int leeRegister(String user, String password,  int expire) {
        return LeeJni.getInstance().leeRegister(user, password, expire);
    }

    public int leeReRegisterAssembble(String username, String nodeIp, String transfer, int nPort, String platCode) {
        return LeeJni.getInstance().leeReRegisterAssembble(username, nodeIp, transfer, nPort, platCode);
    }

    public int leeReRegister(String user, int expire) {
        return LeeJni.getInstance().leeReRegister(user, expire);
    }

    public int leeReRegisterAll() {
        return LeeJni.getInstance().leeReRegisterAll();
    }

    public int leeUnregisterAssembble(String username, String nodeIp, String strTransport, int nPort, String platCode) {
        return LeeJni.getInstance().leeUnregisterAssembble(username, nodeIp, strTransport, nPort, platCode);
    }

    public int leeUnregister(String user) {
        return LeeJni.getInstance().leeUnregister(user);
    }

    public int leeUnregisterAll() {
        return LeeJni.getInstance().leeUnregisterAll();
    }

    /**
     * leeRegisterStateToString, leeCallStateToString and leeNotifyCodeToString turn int codes into
     * text through LeeJni. leeOnNotify does not use them and passes listeners the raw ints.
     */
    public String leeRegisterStateToString(int state) {
        return LeeJni.getInstance().leeRegisterStateToString(state);
    }

    public int leeGetRegisterCount() {
        return LeeJni.getInstance().leeGetRegisterCount();
    }

    public String leeGetRegisterAor(int index) {
        return LeeJni.getInstance().leeGetRegisterAor(index);
    }

    public int leeGetRegisterState(int index) {
        return LeeJni.getInstance().leeGetRegisterState(index);
    }

    public int leeGetRegisterStateFromAorAssembble(String username, String nodeIp, String strTransport, int nPort, String platCode) {
        return LeeJni.getInstance().leeGetRegisterStateFromAorAssembble(username, nodeIp, strTransport, nPort, platCode);
    }

    public int leeGetRegisterStateFromAor(String user) {
        return LeeJni.getInstance().leeGetRegisterStateFromAor(user);
    }

    public int leeSetSipTimeout(int inviteTime, int byeTime) {
        return LeeJni.getInstance().leeSetSipTimeout(inviteTime, byeTime);
    }

    public int leeSetCallTimeout(int enableTimeout, int timeoutMS) {
        return LeeJni.getInstance().leeSetCallTimeout(enableTimeout, timeoutMS);
    }

    public int leeSetTalkPauseTimeout(int timeoutMS) {
        return LeeJni.getInstance().leeSetTalkPauseTimeout(timeoutMS);
    }

    public int leeGetCallCount() {
        return LeeJni.getInstance().leeGetCallCount();
    }

    //支持ip,TCP,转发
    public String leeInviteAssembble(String server, String ip, String strTransport, int nPort, String platCode) {
        // Invite, monitor and message calls come in four argument shapes: plain, WithLocal,
        // Assembble and WithLocalAssembble. Each returns the String that LeeJni returns,
        // unchanged.
        return LeeJni.getInstance().leeInviteAssembble(server, ip, strTransport, nPort, platCode);
    }

    //独立
    public String leeInvite(String server) {
        return LeeJni.getInstance().leeInvite(server);
    }

    public String leeInviteWithLocalAssembble(String server, String ip, String strTransport, int nPort, String platCode,  String inter, String realm) {
        return LeeJni.getInstance().leeInviteWithLocalAssembble(server, ip, strTransport, nPort, platCode, inter, realm);
    }

    //独立
    public String leeInviteWithLocal(String server,  String localUser) {
        return LeeJni.getInstance().leeInviteWithLocal(server, localUser);
    }

    /**
     * The monitor starters take the same argument lists as the matching invite methods.
     */
    public String leeStartMonitorAssembble(String server, String ip, String strTransport, int nPort, String platCode) {
        return LeeJni.getInstance().leeStartMonitorAssembble(server, ip, strTransport, nPort, platCode);
    }

    public String leeStartMonitor(String server) {
        return LeeJni.getInstance().leeStartMonitor(server);
    }

    public String leeStartMonitorWithLocalAssembble(String server, String ip, String strTransport, int nPort, String platCode,  String inter, String realm) {
        return LeeJni.getInstance().leeStartMonitorWithLocalAssembble(server, ip, strTransport, nPort, platCode, inter, realm);
    }

    public String leeStartMonitorWithLocal(String server,  String localUser) {
        return LeeJni.getInstance().leeStartMonitorWithLocal(server, localUser);
    }

    public int leeHangup(String callId) {
        return LeeJni.getInstance().leeHangup(callId);
    }

    public int leeHangupAll() {
        return LeeJni.getInstance().leeHangupAll();
    }

    public int leeAccept(String callId) {
        return LeeJni.getInstance().leeAccept(callId);
    }

    public int leeAcceptMon(String callId) {
        return LeeJni.getInstance().leeAcceptMon(callId);
    }

    public int leeHangupAcceptCall(String callId) {
        return LeeJni.getInstance().leeHangupAcceptCall(callId);
    }

    public int leePauseAcceptCall(String callId) {
        return LeeJni.getInstance().leePauseAcceptCall(callId);
    }

    public int leeNetworkChangeCallback(String network) {
        return LeeJni.getInstance().leeNetworkChangeCallback(network);
    }

    public String leeCallStateToString(int state) {
        return LeeJni.getInstance().leeCallStateToString(state);
    }

    public String leeNotifyCodeToString(int code) {
        return LeeJni.getInstance().leeNotifyCodeToString(code);
    }

    public int leeGetCallState() {
        return LeeJni.getInstance().leeGetCallState();
    }

    public int leeGetCallType() {
        return LeeJni.getInstance().leeGetCallType();
    }

    public int leeSetUnlockTimeout(int second) {
        return LeeJni.getInstance().leeSetUnlockTimeout(second);
    }

    public int leeUnlock(String callId, boolean useBin) {
        return LeeJni.getInstance().leeUnlock(callId, useBin);
    }

    public int leeSnapshot(String callId, String path) {
        return LeeJni.getInstance().leeSnapshot(callId, path);
    }

    //预览的截屏
    public int leePreviewSnapshot(String callId, String path) {
        return LeeJni.getInstance().leePreviewSnapshot(callId, path);
    }

    public int leeStartRecord(String path, int videoOrientation) {
        return LeeJni.getInstance().leeStartRecord(path, videoOrientation);
    }

    public int leeStopRecord() {
        return LeeJni.getInstance().leeStopRecord();
    }

    /**
     * Changes only the LeeJni side and leaves mIsMicMute untouched, so isMicMute goes stale if
     * this is called directly instead of muteMic.
     */
    public int leeMuteMic(boolean mute) {
        return LeeJni.getInstance().leeMuteMic(mute);
    }

    /**
     * muteSpeaker does not call this. It mutes by setting the LeeJni volume to 0, so the two mute
     * paths are independent.
     */
    public int leeMuteSpeaker(boolean mute) {
        return LeeJni.getInstance().leeMuteSpeaker(mute);
    }

    /**
     * Also used by getSpeakerVolume, which muteSpeaker calls to save the volume before muting.
     */
    public int leeGetSpeakerVolume() {
        return LeeJni.getInstance().leeGetSpeakerVolume();
    }

    public int leeSetSpeakerVolume(int volume) {
        return LeeJni.getInstance().leeSetSpeakerVolume(volume);
    }

    public int leeMuteVideo(boolean mute) {
        return LeeJni.getInstance().leeMuteVideo(mute);
    }

    public String leeGetAudioCodec() {
        return LeeJni.getInstance().leeGetAudioCodec();
    }

    public int leeSetAudioAec(boolean ena) {
        return LeeJni.getInstance().leeSetAudioAec(ena);
    }

    public int leeSetAudioAgc(boolean ena) {
        return LeeJni.getInstance().leeSetAudioAgc(ena);
    }

    public int leeSetAudioAnc(boolean ena) {
        return LeeJni.getInstance().leeSetAudioAnc(ena);
    }

    public int leeSetAudioExternal(boolean ena) {
        return LeeJni.getInstance().leeSetAudioExternal(ena);
    }

    public int leeSetAudioParams(String codec, int ena, int bitPersample) {
        return LeeJni.getInstance().leeSetAudioParams(codec, ena, bitPersample);
    }

    public String leeGetVideoCodec() {
        return LeeJni.getInstance().leeGetVideoCodec();
    }

    public int leeSetVideoSoftCodec(boolean ena) {
        return LeeJni.getInstance().leeSetVideoSoftCodec(ena);
    }

    public int leeSetVideoExternalYuv(boolean ena) {
        return LeeJni.getInstance().leeSetVideoExternalYuv(ena);
    }

    public int leeSetVideoExternalH264(boolean isExternalH264) {
        return LeeJni.getInstance().leeSetVideoExternalH264(isExternalH264);
    }

    public int leeSetVideoStartCode(boolean isStartCode) {
        return LeeJni.getInstance().leeSetVideoStartCode(isStartCode);
    }

    //读取中间层算法提供版本号
    public String leeGetLibVersion() {
        return LeeJni.getInstance().leeGetLibVersion();
    }

    //进行sdk内部逻辑处理
    public void leeIterate() {
        LeeJni.getInstance().leeIterate();
    }

    //从应用层设置音频数据
    public void leeSetAudioData(long session, byte[] data, int length, int fmt) {
        LeeJni.getInstance().leeSetAudioData(session, data, length, fmt);
    }

    public void leePutCameraData(long session, byte[] data) {
        LeeJni.getInstance().leePutCameraData(session, data);
    }

    public void leePutH264(long session, byte[] data, int len) {
        LeeJni.getInstance().leePutH264(session, data, len);
    }

    //外部设置yuv数据
    public void leePutYuv(long session, byte[] data) {
        LeeJni.getInstance().leePutYuv(session, data);
    }

    //初始化渲染
    public void leeRenderInit(long session, int width, int height) {
        LeeJni.getInstance().leeRenderInit(session, width, height);
    }

    //传递数据作渲染
    public void leeRender(long session) {
        LeeJni.getInstance().leeRender(session);
    }

    //是否支持zrtp
    public boolean leeHasZrtp() {
        return LeeJni.getInstance().leeHasZrtp();
    }

    //是否支持neon指令集
    public boolean leeHasNeon() {
        return LeeJni.getInstance().leeHasNeon();
    }

    public void setPreviewWindows(Object winId) {
        LeeJni.getInstance().setPreviewWindows(winId);
    }

    //用于设置显示区域
    public void setDisplayWindows(Object winId) {
        LeeJni.getInstance().setDisplayWindows(winId);
    }

    //设置是否进入后台
    public void leeIntoBackground(boolean isBackground) {
        LeeJni.getInstance().leeIntoBackground(isBackground);
    }

    public void leeLoggerInit() {
        LeeJni.getInstance().leeLoggerInit();
    }

    //日志配置
    public void leeLoggerSetConfig(int logLevel, int fileSizeSingle, int fileSizeTotal) {
        LeeJni.getInstance().leeLoggerSetConfig(logLevel, fileSizeSingle, fileSizeTotal);
    }

    //设置日志根目录
    public int leeLoggerSetRootDir(String rootDir) {
        return LeeJni.getInstance().leeLoggerSetRootDir(rootDir);
    }

    public void leeLoggerSetFilePieceSize(int fileSize) {
        LeeJni.getInstance().leeLoggerSetFilePieceSize(fileSize);
    }

    public void leeLoggerSetFileTotalSize(int fileSize) {
        LeeJni.getInstance().leeLoggerSetFileTotalSize(fileSize);
    }

    //设置唇音同步，同步音视频播放
    public void leeOpenLipSync(boolean open) {
        LeeJni.getInstance().leeOpenLipSync(open);
    }

    //判断当前时候处于唇音同步状态
    public boolean leeIsLipSyncOpen() {
        return LeeJni.getInstance().leeIsLipSyncOpen();
    }

    /**
     * The message senders take the same argument lists as the invite methods, with msg appended
     * last.
     */
    public String leeSendMsgAssembble(String server, String rhost, String strTransport, int nPort,  String platCode, String msg) {
        return LeeJni.getInstance().leeSendMsgAssembble(server, rhost, strTransport, nPort, platCode, msg);
    }

    public String leeSendMsg(String server, String msg) {
        return LeeJni.getInstance().leeSendMsg(server, msg);
    }

    public String leeSendMsgWithLocalAssembble(String server, String ip, String strTransport, int nPort, String platCode, String inter, String realm, String msg) {
        return LeeJni.getInstance().leeSendMsgWithLocalAssembble(server, ip, strTransport, nPort, platCode, inter, realm, msg);
    }

    public String leeSendMsgWithLocal(String server, String inter, String msg) {
        return LeeJni.getInstance().leeSendMsgWithLocal(server, inter, msg);
    }

    /////////////////////////////////////////////////////////////以下为Java端代码////////////////////////////////////////////////////////////

    public boolean isMicMute() {
        // Reports the cached flag, not a value read back from AudioManager or LeeJni.
        return mIsMicMute;
    }

    public void muteMic(Context context, boolean muted) {
        // Repeating the current state returns here, so AudioManager and LeeJni are called only
        // when the state changes.
        if (mIsMicMute == muted) {
            return;
        }
        // The flag is set first, and the same value is then pushed to the platform microphone and
        // to LeeJni, so both sides match.
        mIsMicMute = muted;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMicrophoneMute(mIsMicMute);
        leeMuteMic(mIsMicMute);
    }


    /**
     * Returns the last requested value, which can differ from whether the speakerphone is really
     * on. See switchSpeaker.
     */
    public boolean isSpeakerEnable() {
        return mIsSpeakerEnable;
    }

    /**
     * 切换扬声器
     */
    public void switchSpeaker(Context context, boolean enabled) {
        Log.i(TAG, "switchSpeaker() " + enabled);
        mIsSpeakerEnable = enabled;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Below Lollipop the call mode is MODE_IN_CALL, otherwise MODE_IN_COMMUNICATION. The
        // branches are the same apart from that constant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Only two transitions act. In call mode, enabling switches to MODE_NORMAL and then
            // turns the speakerphone on. In any other mode, disabling turns the speakerphone off
            // and then enters call mode. For example, on API 28 in MODE_NORMAL,
            // switchSpeaker(context, true) fails the inner check and changes nothing, even though
            // mIsSpeakerEnable becomes true.
            if (audioManager.getMode() == AudioManager.MODE_IN_CALL) {//通话模式
                if (mIsSpeakerEnable) {
                    // The mode is set before the speakerphone when enabling, and after it when
                    // disabling.
                    audioManager.setMode(AudioManager.MODE_NORMAL);//回复正常默认模式
                    audioManager.setSpeakerphoneOn(mIsSpeakerEnable);//开启关闭扬声器
                }
            } else {//普通模式
                if (!mIsSpeakerEnable) {//不开启扬声器
                    audioManager.setSpeakerphoneOn(mIsSpeakerEnable);
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                }
            }
        } else {
            if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {//通信模式
                if (mIsSpeakerEnable) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);//回复正常默认模式
                    audioManager.setSpeakerphoneOn(mIsSpeakerEnable);//开启关闭扬声器
                }
            } else {//普通模式
                if (!mIsSpeakerEnable) {//不开启扬声器
                    audioManager.setSpeakerphoneOn(mIsSpeakerEnable);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
            }
        }
    }

    /**
     * Reads the volume from LeeJni, not from AudioManager.
     */
    public int getSpeakerVolume() {
        return leeGetSpeakerVolume();
    }

    /**
     * Sets only the LeeJni volume. The AudioManager stream volume is left alone.
     */
    public void setSpeakerVolume(int volume) {
        leeSetSpeakerVolume(volume);
    }

    /**
     * 静音
     */
    public void muteSpeaker(Context context, boolean enabled) {
        // Mutes or unmutes the voice-call stream in AudioManager and, alongside that, drives the
        // LeeJni volume.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_VOICE_CALL, enabled);
        if (enabled) {
            // Saves the volume only when none is saved, so a second mute does not overwrite it
            // with 0. For example, at volume 7 a mute saves 7 and sets 0, another mute keeps 7,
            // and the unmute restores 7 and resets the saved value to -1.
            if (mDefaultVolume < 0) {
                mDefaultVolume = getSpeakerVolume();
            }
            // Muting the LeeJni side means volume 0, not leeMuteSpeaker.
            setSpeakerVolume(0);
        } else {
            // Unmuting restores the volume saved at the mute and forgets it, so the next mute
            // saves the volume of that time. With nothing saved the volume is left as it is.
            if (mDefaultVolume >= 0) setSpeakerVolume(mDefaultVolume);
            mDefaultVolume = -1;
        }
    }

    /**
     * 外部设置是否是SurfaceView
     */
    public void setIsSurfaceView(boolean isSurfaceView) {
        // Forwards to a static LeeVideoWrapper method. No instance state is involved.
        LeeVideoWrapper.leeSetIsView(isSurfaceView);
    }

    /**
     * Replaces any earlier listener. Passing null turns render notifications off.
     */
    public void setOnVideoRenderListener(OnVideoRenderListener onVideoRenderListener) {
        mOnVideoRenderListener = onVideoRenderListener;
    }

    //通知渲染
    public void notifyVideoRender() {
        // Copied into a local so that the null check and the call use the same reference, even if
        // the field is reset in between.
        OnVideoRenderListener listener = mOnVideoRenderListener;
        if (listener != null) {
            // Runs on the calling thread. Unlike leeOnNotify, nothing is posted to the main-thread
            // Handler.
            listener.onVideoRender();
        }
    }

/////////////////////////////////////////////////////////////内部类////////////////////////////////////////////////////////////

    public interface OnLeePhoneListener {
        /**
         * Called for NOTIFY_INIT_SUCCESS and NOTIFY_UNINIT_SUCCESS. state is the Notify ordinal as
         * a raw int.
         */
        void onInitListener(int state, String localAor, String remoteAor, String callId, int statusCode);

        /**
         * Called for registration success, failure and removal.
         */
        void onAccountListener(int state, String localAor, String remoteAor, String callId, int statusCode);

        /**
         * Called for every call-state notification, including pause, resume, ringing, talking,
         * end, cancel, idle and state switch.
         */
        void onCallStateListener(int state, String localAor, String remoteAor, String callId, int statusCode);

        /**
         * Called for door, ICE completion and video mute offer and answer notifications.
         */
        void onOperationListener(int state, String localAor, String remoteAor, String callId, int statusCode);

        /**
         * The only callback with a text payload. info carries the msg passed to leeOnNotify for
         * message arrived, success and failure.
         */
        void onMsgListener(int state, String localAor, String remoteAor, String callId, int statusCode, String info);
    }

    /**
     * Has a single slot and is called synchronously by notifyVideoRender. It is separate from the
     * OnLeePhoneListener list.
     */
    public interface OnVideoRenderListener {
        void onVideoRender();
    }
}
