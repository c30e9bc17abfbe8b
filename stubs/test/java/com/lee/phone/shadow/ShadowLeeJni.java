/*
 * Stand-in for the native SIP engine libleephone, the native half of com.lee.phone.jni.LeeJni, which
 * can't be had here. A Robolectric shadow (named in robolectric.properties) answers the native calls
 * the SDK makes the way a door station and its SIP server would, and reports back through LeeJni's
 * own Java callback LeeJni.leePhoneNotify, posted on the main looper (a test idles it).
 *
 *   register            -> 3  NOTIFY_REGISTRATION_SUCCESS (localAor "sip:<num>@<host>:<port>")
 *   unregister          -> 5  NOTIFY_REGISTRATION_REMOVED
 *   accept              -> 14 NOTIFY_IST_TALKING
 *   hang up             -> 16 NOTIFY_IST_CALL_END, 17 NOTIFY_IST_END (an incoming call)
 *                          10 NOTIFY_ICT_CALL_END, 11 NOTIFY_ICT_END (a call placed here, e.g. monitor)
 *                          statusCode = seconds talked
 *   unlock              -> 29 NOTIFY_OPEN_DOOR_SUCCESS
 *   monitor             -> a new call id, then 6 NOTIFY_ICT_RINGING and 8 NOTIFY_ICT_TALKING;
 *                          after failNextCall(sipCode): 7 NOTIFY_ICT_CALL_FAILURE with that code, then 11;
 *                          after holdCalls(): only once the latch it returns is counted down
 *   snapshot            -> writes a small picture file at the path given
 *   mute mic / video    -> kept, read back with isMicMuted() / isVideoMuted()
 *   speaker volume      -> kept (100 at start), read back with getSpeakerVolume
 *   a door station rings while a monitor runs, with "call in hangs up monitor" enabled (the SDK's
 *                          default) -> the monitor ends first (10, 11), then 12
 *   init / deinit       -> 1 NOTIFY_INIT_SUCCESS / 2 NOTIFY_UNINIT_SUCCESS
 *   leeNotifyCodeToString -> the LeeConstant.Notify name
 * Native methods not written here are no-ops returning 0 / null / false.
 *
 * The door station rings with ring(remoteAor), or a run calls
 * LeeJni.leePhoneNotify(12, localAor, "sip:<num>@<host>:<port>", callId, 0, "") itself: a call id
 * the engine has not seen is taken as such an incoming call. remoteHangup(callId) is the door
 * station hanging up.
 */
package com.lee.phone.shadow;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lee.phone.jni.LeeJni;
import com.lee.phone.jni.sdk.constant.LeeConstant.Notify;
import com.lee.phone.jni.sdk.constant.LeeConstant.RegState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

@Implements(LeeJni.class)
public class ShadowLeeJni {

    private static class Call {
        final String remoteAor;
        final boolean incoming;
        long talkingSince = -1;

        Call(String remoteAor, boolean incoming) {
            this.remoteAor = remoteAor;
            this.incoming = incoming;
        }
    }

    // monitor is placed from a worker thread, so the engine's state is shared across threads
    private static final Set<String> registered = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private static final Map<String, Call> calls = new ConcurrentHashMap<>();
    private static final Set<String> ended = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private static final AtomicInteger nextCallId = new AtomicInteger();
    private static volatile String localAor = "";
    private static volatile boolean callInHangupMonitor;
    private static volatile int failNextCall;
    private static volatile boolean micMuted;
    private static volatile boolean videoMuted;
    private static volatile int speakerVolume = 100;
    private static volatile CountDownLatch holdCalls;

    @Resetter
    public static void reset() {
        registered.clear();
        calls.clear();
        ended.clear();
        nextCallId.set(0);
        localAor = "";
        callInHangupMonitor = false;
        failNextCall = 0;
        micMuted = false;
        videoMuted = false;
        speakerVolume = 100;
        if (holdCalls != null) {
            holdCalls.countDown();
        }
        holdCalls = null;
    }

    /** The door station at remoteAor calls: NOTIFY_IST_RINGING to the last registered account. */
    public static String ring(String remoteAor) {
        if (callInHangupMonitor) {
            for (Map.Entry<String, Call> call : calls.entrySet()) {
                if (!call.getValue().incoming) {
                    end(call.getKey());
                }
            }
        }
        String callId = newCallId();
        calls.put(callId, new Call(remoteAor, true));
        notify(Notify.NOTIFY_IST_RINGING, localAor, remoteAor, callId, 0);
        return callId;
    }

    /** The door station hangs up the call. */
    public static void remoteHangup(String callId) {
        end(callId);
    }

    /** The next call placed here fails with this SIP code (e.g. 486 busy). */
    public static void failNextCall(int sipCode) {
        failNextCall = sipCode;
    }

    /** Calls placed here wait, as over a slow network, until the returned latch is counted down. */
    public static CountDownLatch holdCalls() {
        return holdCalls = new CountDownLatch(1);
    }

    public static boolean isMicMuted() {
        return micMuted;
    }

    public static boolean isVideoMuted() {
        return videoMuted;
    }

    /** The library is not loaded. */
    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void leeInit(String appName, String appVersion, int udpPort, int tcpPort,
                           boolean isTlsEnable, String tlsPrivateKey, String tlsPrivateKeyPassword, String tlsCa) {
        notify(Notify.NOTIFY_INIT_SUCCESS, "", null, null, 0);
    }

    @Implementation
    protected void leeDeinit() {
        reset();
        notify(Notify.NOTIFY_UNINIT_SUCCESS, "", null, null, 0);
    }

    // The SDK passes (display name, number, host, port, transport, ...), see EVVoipAccountManager.
    @Implementation
    protected int leeRegisterAssembble(String displayName, String number, String host, int port,
                                       String transport, String password, int expire) {
        String aor = aor(number, host, port);
        // already registered: the SDK then asks for the state and reports success itself
        if (!registered.add(aor)) {
            return -1;
        }
        localAor = aor;
        notify(Notify.NOTIFY_REGISTRATION_SUCCESS, aor, null, null, 200);
        return 0;
    }

    @Implementation
    protected int leeGetRegisterStateFromAorAssembble(String displayName, String number, String host, int port, String transport) {
        // the engine counts RegState without RegStateInvalid
        RegState state = registered.contains(aor(number, host, port)) ? RegState.RegStateSuccess : RegState.RegStateIdle;
        return state.ordinal() - 1;
    }

    @Implementation
    protected int leeUnregisterAssembble(String displayName, String number, String host, int port, String transport) {
        String aor = aor(number, host, port);
        if (!registered.remove(aor)) {
            return -1;
        }
        notify(Notify.NOTIFY_REGISTRATION_REMOVED, aor, null, null, 200);
        return 0;
    }

    @Implementation
    protected String leeStartMonitorAssembble(String displayName, String number, String host, int port, String transport) {
        CountDownLatch hold = holdCalls;
        if (hold != null) {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        String callId = newCallId();
        Call call = new Call(aor(number, host, port), false);
        int failure = failNextCall;
        failNextCall = 0;
        if (failure != 0) {
            ended.add(callId);
            notify(Notify.NOTIFY_ICT_CALL_FAILURE, localAor, call.remoteAor, callId, failure);
            notify(Notify.NOTIFY_ICT_END, localAor, call.remoteAor, callId, 0);
            return callId;
        }
        calls.put(callId, call);
        notify(Notify.NOTIFY_ICT_RINGING, localAor, call.remoteAor, callId, 180);
        call.talkingSince = SystemClock.uptimeMillis();
        notify(Notify.NOTIFY_ICT_TALKING, localAor, call.remoteAor, callId, 200);
        return callId;
    }

    @Implementation
    protected int leeAccept(String callId) {
        Call call = live(callId);
        if (call == null) {
            return -1;
        }
        call.talkingSince = SystemClock.uptimeMillis();
        notify(Notify.NOTIFY_IST_TALKING, localAor, call.remoteAor, callId, 200);
        return 0;
    }

    @Implementation
    protected int leeHangup(String callId) {
        return end(callId) ? 0 : -1;
    }

    @Implementation
    protected int leeUnlock(String callId, boolean useRtsp) {
        Call call = live(callId);
        if (call == null) {
            return -1;
        }
        notify(Notify.NOTIFY_OPEN_DOOR_SUCCESS, localAor, call.remoteAor, callId, 200);
        return 0;
    }

    @Implementation
    protected void leeEnableCallInHangupMonitor(boolean enable) {
        callInHangupMonitor = enable;
    }

    @Implementation
    protected int leeSnapshot(String callId, String path) {
        if (live(callId) == null) {
            return -1;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9}); // an empty JPEG
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected int leeMuteMic(boolean mute) {
        micMuted = mute;
        return 0;
    }

    @Implementation
    protected int leeMuteVideo(boolean mute) {
        videoMuted = mute;
        return 0;
    }

    @Implementation
    protected int leeGetSpeakerVolume() {
        return speakerVolume;
    }

    @Implementation
    protected int leeSetSpeakerVolume(int volume) {
        speakerVolume = volume;
        return 0;
    }

    @Implementation
    protected String leeNotifyCodeToString(int code) {
        Notify[] names = Notify.values();
        return code >= 0 && code < names.length ? names[code].name() : "NOTIFY_UNKNOWN_" + code;
    }

    /** The call, or null when there is none (empty or ended id); an unseen id is a run's incoming call. */
    private static Call live(String callId) {
        if (TextUtils.isEmpty(callId) || ended.contains(callId)) {
            return null;
        }
        Call call = calls.get(callId);
        if (call == null) {
            call = new Call(null, true);
            calls.put(callId, call);
        }
        return call;
    }

    private static boolean end(String callId) {
        Call call = live(callId);
        if (call == null) {
            return false;
        }
        calls.remove(callId);
        ended.add(callId);
        int seconds = call.talkingSince < 0 ? 0 : (int) ((SystemClock.uptimeMillis() - call.talkingSince) / 1000);
        notify(call.incoming ? Notify.NOTIFY_IST_CALL_END : Notify.NOTIFY_ICT_CALL_END, localAor, call.remoteAor, callId, seconds);
        notify(call.incoming ? Notify.NOTIFY_IST_END : Notify.NOTIFY_ICT_END, localAor, call.remoteAor, callId, 0);
        return true;
    }

    private static String newCallId() {
        return "call-" + nextCallId.incrementAndGet();
    }

    private static String aor(String number, String host, int port) {
        return "sip:" + number + "@" + host + ":" + port;
    }

    private static void notify(final Notify code, final String local, final String remote, final String callId, final int statusCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LeeJni.leePhoneNotify(code.ordinal(), local, remote, callId, statusCode, "");
            }
        });
    }
}
