/*
 * Robolectric tests of the intercom, run against the engine shadow. Most tests call homeTab(),
 * which fakes network link properties, attaches the engine listener, registers for EventBus, signs
 * in, builds MainActivity and waits for the SIP account to go online. The tests then push engine
 * notifications through LeeJni or ShadowLeeJni, or click views, and assert on SDK state, toasts,
 * the vibrator and audio focus. Controllers, engine notices and state events collect in instance
 * fields. stopIntercom tears these down in a set order after every test.
 */
package com.vallavel.jinhuismart.ui.leephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.voip.sdk.EVVoipAccount;
import com.cynonex.voip.sdk.EVVoipCall;
import com.cynonex.voip.sdk.EVVoipManager;
import com.lee.phone.jni.LeeJni;
import com.lee.phone.jni.LeeManager;
import com.lee.phone.jni.sdk.constant.LeeConstant;
import com.lee.phone.shadow.ShadowLeeJni;
import com.vallavel.jinhuismart.AppTestBase;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.tools.LeePhoneUtils;
import com.vallavel.jinhuismart.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** V1–V4: the intercom started from the home tab, door calls and monitoring against the engine shadow. */
public class IntercomTest extends AppTestBase {
    /**
     * Context used for system services and for every SDK and engine call that takes a context.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every controller a test opens through track(), so teardown can destroy what the test left
     * open; close() removes a controller before destroying it so it is not destroyed twice.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();
    /**
     * Filled by onStateEvent, which receives events only after homeTab registers this test with
     * EventBus.
     */
    private final List<StateEvent> stateEvents = new ArrayList<>();
    /**
     * Call ids for which the engine listener saw an end-of-call notice, in arrival order.
     */
    private final List<String> endedCalls = new ArrayList<>();
    /**
     * Count of init-success notices; tests compare it to 1 or 2 to show how many init calls
     * actually started the engine.
     */
    private int initNotices;
    /**
     * Set by homeTab; doorCall reads started intents from this activity, so doorCall only works
     * after homeTab.
     */
    private ActivityController<MainActivity> main;

    /**
     * Attached in startNetwork and removed in teardown; only the init and call-state callbacks
     * record anything.
     */
    private final LeeManager.OnLeePhoneListener engine = new LeeManager.OnLeePhoneListener() {
        public void onInitListener(int state, String l, String r, String id, int code) {
            // The engine reports its notice as an int, so it is matched against the enum's
            // ordinal.
            if (state == LeeConstant.Notify.NOTIFY_INIT_SUCCESS.ordinal()) initNotices++;
        }
        public void onAccountListener(int state, String l, String r, String id, int code) { }
        public void onCallStateListener(int state, String l, String r, String id, int code) {
            if (state == LeeConstant.Notify.NOTIFY_IST_CALL_END.ordinal()) endedCalls.add(id);
        }
        public void onOperationListener(int state, String l, String r, String id, int code) { }
        public void onMsgListener(int state, String l, String r, String id, int code, String info) { }
    };

    @Subscribe
    public void onStateEvent(StateEvent event) {
        stateEvents.add(event);
    }

    /** Statics of the SDK and the app outlive a test: end screens, the account and the engine. */
    @After
    public void stopIntercom() {
        // Order matters: log out first, then destroy screens, then deinit the SDK, and only then
        // detach the listener, so notices raised during shutdown still reach it.
        VoipManager.getInstance().logout();
        idleFor(10);
        // Newest first, so a screen is destroyed before the screen that started it.
        for (int i = open.size() - 1; i >= 0; i--) open.get(i).pause().stop().destroy();
        idleFor(10);
        EVVoipManager.deInit(app);
        idleFor(10);
        LeeManager.getInstance().removeOnLeePhoneListener(engine);
        EventBus.getDefault().unregister(this);
    }

    /** The home tab after sign-in (H1), until the current SIP account is online. */
    private EVVoipAccount homeTab() {
        startNetwork();
        EventBus.getDefault().register(this);
        signIn("13800138000");
        // Kept so the wait below needs a new account object rather than accepting one left from an
        // earlier state.
        EVVoipAccount before = VoipManager.getInstance().getEVVoipAccount();
        main = track(Robolectric.buildActivity(MainActivity.class).setup());
        // Waits for both conditions: a different account instance and that account being ONLINE.
        waitUntil(() -> VoipManager.getInstance().getEVVoipAccount() != before
                && VoipManager.getInstance().getVoipState() == EVVoipAccount.AccountState.ONLINE);
        return VoipManager.getInstance().getEVVoipAccount();
    }

    /** The engine reads the DNS servers of the network when it starts. */
    private void startNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the manager reports gets empty link properties before the engine starts;
        // the listener is attached here so the first init notice is counted.
        for (Network n : cm.getAllNetworks()) shadowOf(cm).setLinkProperties(n, new LinkProperties());
        LeeManager.getInstance().addOnLeePhoneListener(engine);
    }

    private <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        open.add(c);
        return c;
    }

    private void close(ActivityController<?> c) {
        open.remove(c);
        c.pause().stop().destroy();
        idleFor(10);
    }

    /**
     * With number "8001" and port 5060 this gives "sip:8001@" + domain + ":5060".
     */
    private static String aor(EVVoipAccount a, String number) {
        return "sip:" + number + "@" + a.getDomain() + ":" + a.getPort();
    }

    /**
     * Drains the queue of started intents until one targets the given screen; intents for other
     * screens are consumed on the way, and null means the queue ran out.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        return null;
    }

    private boolean vibrating() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    /**
     * Resource id the ImageView's drawable was created from, compared with R.mipmap ids to read a
     * toggle's state.
     */
    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Each click is followed by a short idle so the click's effects are in place before the next
     * assertion.
     */
    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idleFor(10);
    }

    /** The door station rings the account; the incoming screen opens after the 500 ms ring delay. */
    private ActivityController<InComingCallingActivity> doorCall(EVVoipAccount a, String callId) {
        // Local AOR is the account's own username and the remote is door station 8001; the call id
        // lets later steps hang this call up.
        LeeJni.leePhoneNotify(12, aor(a, a.getUsername()), aor(a, "8001"), callId, 0, "");
        // 400 ms is inside the ring delay, so no screen may have started yet; after another 200 ms
        // (600 in all) it must have.
        idleFor(400);
        assertNull(started(main.get(), InComingCallingActivity.class));
        idleFor(200);
        Intent in = started(main.get(), InComingCallingActivity.class);
        assertNotNull(in);
        return track(Robolectric.buildActivity(InComingCallingActivity.class, in).setup());
    }

    /** The monitor places its call on a worker thread: let it finish before the engine's answers run. */
    private ActivityController<MonitorCallingActivity> monitor(String sip) throws InterruptedException {
        // The number to monitor travels in the "sip" extra.
        ActivityController<MonitorCallingActivity> c = track(Robolectric.buildActivity(MonitorCallingActivity.class,
                new Intent(app, MonitorCallingActivity.class).putExtra("sip", sip)).setup());
        assertEquals("调看中", ((TextView) c.get().findViewById(R.id.text_title)).getText().toString());
        // Polls at most 500 × 10 ms = 5 s, until a call exists and no thread is running monitor
        // code, then idles so queued main-thread callbacks run.
        for (int i = 0; i < 500 && (EVVoipManager.getCallCount() == 0 || monitorThreadRunning()); i++) Thread.sleep(10);
        idleFor(10);
        return c;
    }

    /**
     * Scans the stacks of all live threads; the prefix match also catches nested, anonymous and
     * lambda classes of the monitor activity.
     */
    private static boolean monitorThreadRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(MonitorCallingActivity.class.getName())) return true;
            }
        }
        return false;
    }

    @Test
    public void v1_homeTabStartsTheEngineOnce() {
        homeTab();
        idleFor(10);
        // homeTab alone must start the engine exactly once.
        assertEquals(1, initNotices);
    }

    @Test
    public void initAgainIsIgnoredUntilTheEngineReportsDeinit() {
        startNetwork();
        // A second init right after the first must not raise another notice.
        LeePhoneUtils.getInstance().init(app);
        LeePhoneUtils.getInstance().init(app);
        idleFor(10);
        assertEquals(1, initNotices);
        EVVoipManager.deInit(app);
        LeePhoneUtils.getInstance().init(app); // the uninit notice has not come yet
        idleFor(10);
        assertEquals(1, initNotices);
        // After the idle the deinit has been reported, so this init starts the engine and raises
        // the second notice.
        LeePhoneUtils.getInstance().init(app);
        idleFor(10);
        assertEquals(2, initNotices);
    }

    @Test
    public void v2_eachHouseAccountRegistersAndGoesOnline() {
        EVVoipAccount a = homeTab();
        // Signing in must have made the app fetch the customer's SIP accounts.
        assertNotNull(server().lastRequest("/smart-footstone/app/customer/getCustomerSip"));
        // Expected register-state value is the enum ordinal minus one, so reordering RegState
        // changes it.
        int success = LeeConstant.RegState.RegStateSuccess.ordinal() - 1;
        // the two houses' SIP look-ups answer in any order: the other account may register later
        waitUntil(() -> LeeManager.getInstance().leeGetRegisterStateFromAorAssembble(null, "1001", a.getDomain(), a.getPort(), "udp") == success
                && LeeManager.getInstance().leeGetRegisterStateFromAorAssembble(null, "1002", a.getDomain(), a.getPort(), "udp") == success);
        // Checked again after the wait with the number as the message, so a failure names the
        // account.
        for (String number : new String[]{"1001", "1002"}) {
            assertEquals(number, success, LeeManager.getInstance().leeGetRegisterStateFromAorAssembble(null, number, a.getDomain(), a.getPort(), "udp"));
        }
        assertEquals(5060, a.getPort());
        // Account state changes reach EventBus; the latest one must be ONLINE.
        assertTrue(stateEvents.size() > 0);
        assertEquals(EVVoipAccount.AccountState.ONLINE, stateEvents.get(stateEvents.size() - 1).getState());
    }

    @Test
    public void loginAllRegistersEveryStoredAccountAgain() {
        EVVoipAccount a = homeTab();
        int success = LeeConstant.RegState.RegStateSuccess.ordinal() - 1;
        waitUntil(() -> LeeManager.getInstance().leeGetRegisterStateFromAorAssembble(null, "1001", a.getDomain(), a.getPort(), "udp") == success
                && LeeManager.getInstance().leeGetRegisterStateFromAorAssembble(null, "1002", a.getDomain(), a.getPort(), "udp") == success);
        for (String number : new String[]{"1001", "1002"}) {
            // Unregistering both numbers directly in the engine must drop the account to NONE
            // without the SDK being asked.
            LeeManager.getInstance().leeUnregisterAssembble(null, number, a.getDomain(), a.getPort(), "udp");
        }
        idleFor(10);
        assertEquals(EVVoipAccount.AccountState.NONE, a.getState());

        EVVoipManager.loginAll();
        // 600 ms gives the re-registrations time to complete before both numbers and the account
        // are checked.
        idleFor(600);
        for (String number : new String[]{"1001", "1002"}) {
            assertEquals(number, success, LeeManager.getInstance().leeGetRegisterStateFromAorAssembble(null, number, a.getDomain(), a.getPort(), "udp"));
        }
        assertEquals(EVVoipAccount.AccountState.ONLINE, a.getState());
    }

    @Test
    public void speakerUnmuteRestoresTheVolumeOfItsOwnMute() {
        LeeManager engine = LeeManager.getInstance();
        engine.setSpeakerVolume(70);
        engine.muteSpeaker(app, false); // nothing muted: the volume stays
        assertEquals(70, engine.getSpeakerVolume());
        // Muting sets the volume to 0 and remembers the level at the moment of muting.
        engine.muteSpeaker(app, true);
        assertEquals(0, engine.getSpeakerVolume());
        engine.muteSpeaker(app, false);
        assertEquals(70, engine.getSpeakerVolume());
        // Second cycle: unmuting restores 30, not the 70 saved earlier, so the saved level is the
        // one at the latest mute.
        engine.setSpeakerVolume(30);
        engine.muteSpeaker(app, true);
        engine.muteSpeaker(app, false);
        assertEquals(30, engine.getSpeakerVolume());
    }

    @Test
    public void v3_doorCallRingsAnswersOpensTheDoorAndHangsUp() {
        EVVoipAccount a = homeTab();
        InComingCallingActivity screen = doorCall(a, "door-1").get();
        assertTrue(EVVoipManager.isRinging());
        assertTrue(vibrating());
        EVVoipCall call = VoipManager.getInstance().getComingCall();
        assertEquals(aor(a, "8001"), call.getRemoteAor());

        // Answering swaps the no-connect layout for the connected one and stops both ring and
        // vibration.
        click(screen, R.id.image_incoming_answer);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_Connect).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ly_No_Connect).getVisibility());
        assertEquals(EVVoipCall.CallState.CONNECTED, call.getCallState());
        assertFalse(EVVoipManager.isRinging());
        assertFalse(vibrating());
        // Speaker state is only checked after 300 ms of idling.
        idleFor(300);
        assertTrue(call.isSpeakerEnabled());

        click(screen, R.id.iv_Connect_Open);
        assertEquals("开锁成功", ShadowToast.getTextOfLatestToast());

        // Refusing from the connected layout ends the call, removes it from the SDK and finishes
        // the screen.
        click(screen, R.id.iv_Connect_Refuse);
        assertTrue(screen.isFinishing());
        assertEquals(EVVoipCall.CallState.END, call.getCallState());
        assertFalse(EVVoipManager.isCallAvaliable(call));
        assertEquals(0, EVVoipManager.getCallCount());
    }

    @Test
    public void v3_doorStationHangingUpClosesTheScreenAndStopsTheRing() {
        EVVoipAccount a = homeTab();
        ActivityController<InComingCallingActivity> c = doorCall(a, "door-2");
        assertTrue(EVVoipManager.isRinging());
        // Hangup by call id from the door station side.
        ShadowLeeJni.remoteHangup("door-2");
        idleFor(10);
        assertTrue(c.get().isFinishing());
        assertFalse(EVVoipManager.isRinging());
        // Vibration is checked only after the screen is destroyed.
        close(c);
        assertFalse(vibrating());
        assertNull(VoipManager.getInstance().getComingCall());
    }

    @Test
    public void doorCallAfterATalkTakesTheAudioFocusAgain() {
        EVVoipAccount a = homeTab();
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        ActivityController<InComingCallingActivity> c = doorCall(a, "door-4");
        click(c.get(), R.id.image_incoming_answer);
        click(c.get(), R.id.iv_Connect_Refuse);
        close(c);
        // Request from the first call, kept so the second ring must be shown to issue a new
        // request object on the ring stream.
        ShadowAudioManager.AudioFocusRequest before = audio.getLastAudioFocusRequest();

        doorCall(a, "door-5");
        assertTrue(EVVoipManager.isRinging());
        assertNotNull(audio.getLastAudioFocusRequest());
        assertNotSame(before, audio.getLastAudioFocusRequest());
        assertEquals(AudioManager.STREAM_RING, audio.getLastAudioFocusRequest().streamType);
    }

    @Test
    public void callSwitchedInEndsWithTheIncomingCall() {
        EVVoipAccount a = homeTab();
        InComingCallingActivity screen = doorCall(a, "door-6").get();
        click(screen, R.id.image_incoming_answer);
        // A switch notice for call door-7 from station 8002 arrives while door-6 is connected.
        LeeJni.leePhoneNotify(LeeConstant.Notify.NOTIFY_STATE_SWITCH.ordinal(), aor(a, a.getUsername()), aor(a, "8002"), "door-7", 0, "");
        idleFor(10);

        // One refuse must end both calls: door-6 and the switched-in door-7.
        click(screen, R.id.iv_Connect_Refuse);
        assertTrue(screen.isFinishing());
        assertTrue(endedCalls.contains("door-6"));
        assertTrue(endedCalls.contains("door-7"));
    }

    @Test
    public void doorStationHangingUpWithinTheRingDelayClosesTheScreenAtOnce() {
        EVVoipAccount a = homeTab();
        // Ring, then hang up at 100 ms, inside the 500 ms ring delay.
        LeeJni.leePhoneNotify(12, aor(a, a.getUsername()), aor(a, "8001"), "door-3", 0, "");
        idleFor(100);
        ShadowLeeJni.remoteHangup("door-3");
        idleFor(500);
        // The screen is still started after the delay; building it must finish it at once, with
        // ring and vibration already stopped.
        Intent in = started(main.get(), InComingCallingActivity.class);
        assertFalse(EVVoipManager.isRinging());
        InComingCallingActivity screen = track(Robolectric.buildActivity(InComingCallingActivity.class, in).setup()).get();
        assertTrue(screen.isFinishing());
        assertFalse(vibrating());
    }

    @Test
    public void v4_monitorTogglesSnapsUnlocksAndHangsUpOnBack() throws Exception {
        homeTab();
        ActivityController<MonitorCallingActivity> c = monitor("8001");
        MonitorCallingActivity m = c.get();
        // Starting icons: speaker not muted, microphone muted.
        assertEquals(R.mipmap.ic_mute_off, icon(m, R.id.image_mute));
        assertEquals(R.mipmap.ic_mic_mute, icon(m, R.id.image_mic));

        click(m, R.id.image_mute);
        assertEquals(R.mipmap.ic_mute, icon(m, R.id.image_mute));
        assertFalse(EVVoipManager.isSpeakerOn());
        click(m, R.id.image_mic);
        assertEquals(R.mipmap.ic_mic, icon(m, R.id.image_mic));
        assertFalse(ShadowLeeJni.isMicMuted());
        click(m, R.id.image_mic);
        assertEquals(R.mipmap.ic_mic_mute, icon(m, R.id.image_mic));
        assertTrue(ShadowLeeJni.isMicMuted());
        // Hiding video also makes the snapshot button INVISIBLE.
        click(m, R.id.image_video);
        assertEquals(R.mipmap.ic_hide, icon(m, R.id.image_video));
        assertEquals(View.INVISIBLE, m.findViewById(R.id.image_snap).getVisibility());
        assertTrue(ShadowLeeJni.isVideoMuted());
        click(m, R.id.image_video);
        assertEquals(R.mipmap.ic_show, icon(m, R.id.image_video));
        assertFalse(ShadowLeeJni.isVideoMuted());

        click(m, R.id.image_snap);
        // String.valueOf keeps the check from failing on a null toast text before any toast
        // exists.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("截图已保存至"));
        // Folder path is the toast text after its fixed prefix; it must hold at least one .jpg.
        File folder = new File(ShadowToast.getTextOfLatestToast().substring("截图已保存至".length()));
        assertTrue(folder.list((d, name) -> name.endsWith(".jpg")).length > 0);

        // No idle after this click, so the first toast is the immediate one; the result toast
        // appears only after idling.
        m.findViewById(R.id.image_unlock).performClick();
        assertEquals("开锁：true", ShadowToast.getTextOfLatestToast());
        idleFor(10);
        assertEquals("开锁成功：", ShadowToast.getTextOfLatestToast());

        // The back image finishes the screen but the call lives on until the activity is
        // destroyed.
        click(m, R.id.image_left);
        assertTrue(m.isFinishing());
        assertEquals(1, EVVoipManager.getCallCount());
        close(c);
        assertEquals(0, EVVoipManager.getCallCount());
    }

    @Test
    public void v4_incomingCallClosesTheMonitorFirst() throws Exception {
        EVVoipAccount a = homeTab();
        ActivityController<MonitorCallingActivity> c = monitor("8001");
        // A ring from 8001 while monitoring; 600 ms passes the ring delay.
        ShadowLeeJni.ring(aor(a, "8001"));
        idleFor(600);
        assertTrue(c.get().isFinishing());
        // The incoming screen is started from the monitor, so its intent is read from the
        // monitor's shadow.
        Intent in = started(c.get(), InComingCallingActivity.class);
        close(c);
        // Built after the monitor is destroyed, the incoming screen stays open with the call
        // available and ringing.
        InComingCallingActivity screen = track(Robolectric.buildActivity(InComingCallingActivity.class, in).setup()).get();
        assertFalse(screen.isFinishing());
        assertTrue(EVVoipManager.isCallAvaliable(VoipManager.getInstance().getComingCall()));
        assertTrue(EVVoipManager.isRinging());
    }

    @Test
    public void monitorThatCannotBePlacedShowsTheFailureClosesAndIgnoresTaps() throws Exception {
        homeTab();
        // an empty number: the SDK refuses to place the call
        MonitorCallingActivity m = track(Robolectric.buildActivity(MonitorCallingActivity.class,
                new Intent(app, MonitorCallingActivity.class).putExtra("sip", "")).setup()).get();
        // Waits only on the thread, since no call will ever exist for an empty number.
        for (int i = 0; i < 500 && monitorThreadRunning(); i++) Thread.sleep(10);
        idleFor(10);
        assertEquals("调看失败，请注意账号信息与网络情况", ShadowToast.getTextOfLatestToast());
        assertTrue(m.isFinishing());
        // Taps after the failure must not create a call or throw.
        for (int id : new int[]{R.id.image_mute, R.id.image_mic, R.id.image_video, R.id.image_snap, R.id.image_unlock}) {
            click(m, id);
        }
        assertEquals(0, EVVoipManager.getCallCount());
    }

    @Test
    public void leavingTheMonitorWhileTheCallIsPlacedEndsTheCall() throws Exception {
        homeTab();
        // Call placing blocks on this latch, so the activity can be destroyed while the call is
        // still being placed.
        CountDownLatch placing = ShadowLeeJni.holdCalls();
        ActivityController<MonitorCallingActivity> c = Robolectric.buildActivity(MonitorCallingActivity.class,
                new Intent(app, MonitorCallingActivity.class).putExtra("sip", "8001")).setup();
        // Destroyed directly and never tracked, so teardown does not destroy it again.
        c.pause().stop().destroy();
        placing.countDown();
        for (int i = 0; i < 500 && monitorThreadRunning(); i++) Thread.sleep(10);
        idleFor(10);
        assertEquals(0, EVVoipManager.getCallCount());
    }

    @Test
    public void monitorFailureShowsTheSipReasonAndCloses() throws Exception {
        homeTab();
        // SIP status 486 must surface as its reason phrase in the toast.
        ShadowLeeJni.failNextCall(486);
        MonitorCallingActivity m = monitor("8009").get();
        assertEquals("Busy Here", ShadowToast.getTextOfLatestToast());
        assertTrue(m.isFinishing());
        assertEquals(0, EVVoipManager.getCallCount());
    }
}
