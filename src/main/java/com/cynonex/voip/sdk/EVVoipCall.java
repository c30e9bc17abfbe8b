/*
 * Represents one call, keyed by a call id. Call controls (accept, hangup, unlock, snapshot, video
 * and audio routing) are passed on to the LeeManager singleton and to EVVoipManager statics.
 * Engine events come in through public methods such as unlockSuccess, recvOpenDoor and
 * audioIceNat, which pass them to registered listeners. When the call id is empty, accept, unlock
 * and snapshot return -1 or false and hangup throws. Call state, duration, error code and AORs are
 * plain fields set from outside; getDirection and getRemoteAccount derive values from them.
 */
package com.cynonex.voip.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lee.phone.jni.LeeManager;
import com.lee.phone.jni.sdk.data.LeePreferences;
import com.lee.phone.jni.sdk.utils.SipCodeHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class EVVoipCall {

    /**
     * Shared by all instances; only the unlock outcome methods post through it, so only those
     * callbacks run on the main thread.
     */
    protected static final Handler mainHandler =new Handler(Looper.getMainLooper());

    private String mCallId;

    /**
     * SIP-style code set from outside, 0 by default; getErrStr turns it into text through
     * SipCodeHelper.
     */
    private int mErr = 0;

    private String mLocalAor;
    private String mRemoteAor;

    // 通话时长
    private int mDuration;
    // 启动时是否带视频
    private boolean mIsVideoEnable;
    /**
     * Starts as CONNECTED, not INCOMING or OUTGOING, so getDirection reports NONE until
     * setCallState changes it.
     */
    private CallState mCallState = CallState.CONNECTED;

    // 回调
    private CallStateCallback callStateCallback;
    private CallFailureCallback callFailureCallback;


    private EVVoipManager.OnEventReceived mOnEventReceived;
    /**
     * Static, so the sequence counter is shared across every call object rather than kept per
     * call.
     */
    private static int reqsn = 0;
    private OnRemoteVideoMuteListener mOnRemoteVideoMuteListener = null;
    private OnIceNatListener mOnIceNatListener = null;
    private OnMonitorListener mOnMonitorListener = null;
    private UnlockCallback mUnlockCallback;

    /**
     * The video flag is seeded from the stored start-with-video preference, and duration starts at
     * 0.
     */
    protected EVVoipCall(String callId) {
        mIsVideoEnable = LeePreferences.getInstance().isVideoStartCallEnable();

        this.mDuration = 0;
        this.mCallId = callId;
    }

    public void setLocalAor(String localAor) {
        this.mLocalAor = localAor;
    }

    public String getLocalAor() {
        return mLocalAor;
    }

    public void setRemoteAor(String remoteAor) {
        this.mRemoteAor = remoteAor;
    }

    public String getRemoteAor() {
        return mRemoteAor;
    }

    public void setCallStateCallback(CallStateCallback callback) {
        this.callStateCallback = callback;
    }

    public void setCallFailureCallback(CallFailureCallback callback) {
        this.callFailureCallback = callback;
    }

    public void setErr(int err) {
        this.mErr = err;
    }

    public int getErr() {
        return mErr;
    }

    public String getErrStr() {
        return SipCodeHelper.codeToReason(mErr);
    }

    public void enableSpeaker(boolean enable) {
        if(enable) {
            EVVoipManager.routeAudioToSpeaker();
        }
        else {
            EVVoipManager.routeSpeakerToAudio();
        }
    }

    public boolean isSpeakerEnabled() {
        return EVVoipManager.isSpeakerOn();
    }

    public void enableMicrophone(boolean enable) {
        EVVoipManager.muteMic(enable);
    }

    public boolean isMicrophoneEnabled() {
        return EVVoipManager.isMicEnable();
    }


    public void setDisplay(EVVideoView display) {
    }

    /**
     * The engine takes a mute flag, so enable is inverted before the call; the local flag is
     * updated afterwards.
     */
    public void enableVideo(boolean enable) {
        LeeManager.getInstance().leeMuteVideo(!enable);
        this.mIsVideoEnable = enable;
    }

    /**
     * Updates only the local flag without telling the engine, unlike enableVideo.
     */
    public void setVideoEnable(boolean isVideoEnable) {
        this.mIsVideoEnable = isVideoEnable;
    }

    public boolean isEnableVideo() {
        return mIsVideoEnable;
    }

    /**
     * Returns the engine result from leeAccept, or -1 when there is no call id.
     */
    public int accept(EVVideoView display) throws EVVoipException {
        if (!TextUtils.isEmpty(mCallId)) {
            return LeeManager.getInstance().leeAccept(mCallId);
        }
        return -1;
    }

    public void setUnlockCallback(UnlockCallback callback) {
        mUnlockCallback = callback;
    }

    /**
     * Returns -1 without a call id, otherwise leeUnlock's result; UnlockCallback is invoked only
     * by unlockSuccess, unlockFailed and unlockTimeout, not here.
     */
    public int unlock() {
        if (TextUtils.isEmpty(mCallId)) {
            return -1;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("req", "unlock");
            // While the counter is non-negative, values cycle through 1..999: 0 gives 1, 998 gives
            // 999, and 999 gives 1 again.
            json.put("reqsn", (reqsn++%999+1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return LeeManager.getInstance().leeUnlock(mCallId, true);
    }

    /**
     * Posting to the main looper runs UnlockCallback on the UI thread. The field is read when the
     * runnable runs, so a callback set or cleared in between is the one that applies.
     */
    public void unlockSuccess(int cause) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mUnlockCallback != null) {
                    mUnlockCallback.onSuccess();
                }
            }
        });
    }

    public void unlockFailed(int cause) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mUnlockCallback != null) {
                    mUnlockCallback.onFailure();
                }
            }
        });
    }

    /**
     * A timeout reaches the callback as onFailure, exactly like unlockFailed, so listeners cannot
     * tell the two apart.
     */
    public void unlockTimeout(int cause) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mUnlockCallback != null) {
                    mUnlockCallback.onFailure();
                }
            }
        });
    }


    /**
     * Unlike the unlock methods, this listener runs synchronously on the caller's thread; nothing
     * happens if none is registered.
     */
    public void remoteVideoMuteAnswer(boolean mute) {
        if (mOnRemoteVideoMuteListener != null) {
            mOnRemoteVideoMuteListener.onRemoteVideoMuteAnswer(mute);
        }
    }

    public void remoteVideoMuteOffer(boolean mute) {
        if (mOnRemoteVideoMuteListener != null) {
            mOnRemoteVideoMuteListener.onRemoteVideoMuteOffer(mute);
        }
    }

    public void audioIceNat(int natType) {
        if (mOnIceNatListener != null) {
            mOnIceNatListener.OnAudioIceNatListener(natType);
        }
    }

    public void videoIceNat(int natType) {
        if (mOnIceNatListener != null) {
            mOnIceNatListener.OnVideoIceNatListener(natType);
        }
    }

    /**
     * Throws when there is no call id or when leeHangup returns non-zero. The state becomes END
     * only after a zero result, so a failed hangup leaves it unchanged.
     */
    public void hangup() throws EVVoipException {
        if (TextUtils.isEmpty(mCallId)) {
            throw new EVVoipException("There are currently no call");
        }
        if (!TextUtils.isEmpty(mCallId)) {
            int ret = LeeManager.getInstance().leeHangup(mCallId);
            if (ret != 0) {
                throw new EVVoipException("hangup failed");
            }
            mCallState = CallState.END;
        }
    }

    /**
     * Bumps a persisted per-source counter by reading and writing it back. Then passes 1 for the
     * isTv case or 0 otherwise, together with the remote AOR, to the event listener.
     */
    public void recvOpenDoor(boolean isTv) {
        if (isTv) {
            LeePreferences.getInstance().setStatisticsUnlockTelev(LeePreferences.getInstance()
                    .getStatisticsUnlockTelev() + 1);
        } else {
            LeePreferences.getInstance().setStatisticsUnlockCloud(LeePreferences.getInstance()
                    .getStatisticsUnlockCloud() + 1);
        }
        if (mOnEventReceived != null) {
            mOnEventReceived.callback(isTv ? 1 : 0, mRemoteAor);
        }
    }

    public boolean snapshot(File path) {
        return snapshot(path.getAbsolutePath());
    }

    /**
     * True only when leeSnapshot returns 0; false without a call id.
     */
    public boolean snapshot(String path) {
        if (!TextUtils.isEmpty(mCallId)) {
            int ret  = LeeManager.getInstance().leeSnapshot(mCallId, path);
            return ret == 0;
        }

        return false;
    }

    /**
     * Derived only from call state, compared by reference. CONNECTED and END both yield NONE, and
     * so does an empty call id.
     */
    public CallDirection getDirection() {
        CallDirection direction = CallDirection.NONE;

        if (!TextUtils.isEmpty(mCallId)) {
            if (getCallState() == CallState.INCOMING) {
                direction = CallDirection.INCOMING;
            }
            else if (getCallState() == CallState.OUTGOING) {
                direction = CallDirection.OUTGOING;
            }
        }

        return direction;
    }

    public EndReason getEndReason() {
        return null;
    }

    public String getCallId() {
        return mCallId;
    }

    /**
     * Invokes the callback synchronously on the caller's thread with the current state and
     * getEndReason's value.
     */
    protected void callbackState() {
        if (callStateCallback != null) {
            callStateCallback.onState(getCallState(), getEndReason());
        }
    }

    protected void callbackFailure() {
        if (callFailureCallback != null) {
            callFailureCallback.onFailure();
        }
    }

    /**
     * Matches on call id only; TextUtils.equals treats two null ids as equal, and a null argument
     * throws.
     */
    protected boolean equalToCall(EVVoipCall call) {
        boolean ret = false;
        if (TextUtils.equals(mCallId, call.getCallId())) {
            ret = true;
        }
        return ret;
    }

    // 通话时间
    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public int getDuration() {
        return mDuration;
    }

    // 通话状态
    public void setCallState(CallState state) {
        this.mCallState = state;
    }

    public CallState getCallState() {
        return this.mCallState;
    }

    /**
     * Parses a remote AOR shaped like display <scheme:user@host>. For "Door <sip:1001@host>" the
     * colon is at 9 and "@" at 14, giving username "1001" and display name "Door " with its
     * trailing space kept. A missing "<" or "@" yields index -1 and substring throws. Null is
     * returned when the call id or AOR is empty.
     */
    public EVVoipAccount getRemoteAccount() {
        EVVoipAccount account = null;
        if (!TextUtils.isEmpty(mCallId) && !TextUtils.isEmpty(mRemoteAor)) {
            account = new EVVoipAccount();
            int leftAngleBracketIndex = mRemoteAor.indexOf("<");
            int colonIndex = mRemoteAor.indexOf(":");
            int atsignIndex = mRemoteAor.indexOf("@");
            String username = mRemoteAor.substring(colonIndex + 1, atsignIndex);
            String displayName = mRemoteAor.substring(0, leftAngleBracketIndex);
            account.setUsername(username);
            account.setDisplayName(displayName);
        }
        return account;
    }

    public void setOnEventReceivedListener(EVVoipManager.OnEventReceived listener) {
        mOnEventReceived = listener;
    }

    public void setOnRemoteVideoMuteListener(OnRemoteVideoMuteListener listener) {
        mOnRemoteVideoMuteListener = listener;
    }

    public void setOnIceNatListener(OnIceNatListener listener) {
        mOnIceNatListener = listener;
    }

    public void setOnMonitorListener(OnMonitorListener listener) {
        mOnMonitorListener = listener;
    }

    public void monitor() {
        if (mOnMonitorListener != null) {
            mOnMonitorListener.onMonitor();
        }
    }

    /**
     * All end reasons share code 0, so they differ only as instances and by description.
     */
    public static final class EndReason extends EVVoipState {

        protected EndReason(int code, String desc) {
            super(code, desc);
        }

        public static final EndReason NONE = new EndReason(0, "none");
        // common end reason
        public static final EndReason BUSY = new EndReason(0, "busy");
        public static final EndReason TIMEOUT = new EndReason(0, "timeout");
        public static final EndReason NOTFOUND = new EndReason(0, "notfound");
        public static final EndReason REJECTED = new EndReason(0, "rejected");

        public static final EndReason UNKNOW = new EndReason(0, "unknow");
    }

    /**
     * All states share code 0 as well; getDirection relies on reference comparison to tell them
     * apart.
     */
    public static final class CallState extends EVVoipState {

        protected CallState(int code, String desc) {
            super(code, desc);
        }
        // 呼入
        public static final CallState INCOMING = new CallState(0, "incoming");
        // 呼出
        public static final CallState OUTGOING = new CallState(0, "outgoing");
        // 连接
        public static final CallState CONNECTED = new CallState(0, "connected");
        // 通话结束
        public static final CallState END = new CallState(0, "end");
    }

    /**
     * Unlike the other state types, directions carry distinct codes 0, 1 and 2.
     */
    public static final class CallDirection extends EVVoipState {

        protected CallDirection(int code, String desc) {
            super(code, desc);
        }
        public static final CallDirection NONE = new CallDirection(0, "none");
        // 呼入
        public static final CallDirection INCOMING = new CallDirection(1, "incoming");
        // 呼出
        public static final CallDirection OUTGOING = new CallDirection(2, "outgoing");

    }

    public interface CallStateCallback {
        public void onState(CallState state, EndReason endReason);
    }

    public interface CallFailureCallback {
        public void onFailure();
    }

    public interface OnRemoteVideoMuteListener {
        void onRemoteVideoMuteAnswer(boolean mute);

        void onRemoteVideoMuteOffer(boolean mute);
    }

    public interface OnIceNatListener {
        void OnAudioIceNatListener(int natType);

        void OnVideoIceNatListener(int natType);
    }

    public interface OnMonitorListener {
        void onMonitor();
    }

    public interface UnlockCallback {
        void onSuccess();
        void onFailure();
    }
}
