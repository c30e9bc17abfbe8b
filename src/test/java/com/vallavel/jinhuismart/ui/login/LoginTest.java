/*
 * Drives the log-in screen against the test server reached through server(), whose answer depends
 * on the phone number sent. openLogin builds a fresh LoginActivity for each test. logIn ticks the
 * agreement, fills phone and code, and clicks log-in. Each test then waits for whatever that
 * answer leads to: a started activity, a popup, a toast or stored preferences. Later tests cover
 * the policy and agreement web pages, refreshing a near-expired token before a request (success,
 * refusal, HTTP error) and the shared client's request log.
 */
package com.vallavel.jinhuismart.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.vallavel.jinhuismart.AppTestBase;
import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.ui.MainActivity;
import com.vallavel.jinhuismart.ui.WebViewActivity;
import com.vallavel.jinhuismart.view.LoadingDialog;
import com.vallavel.jinhuismart.view.popview.HomeBindItemPopView;
import com.vallavel.jinhuismart.view.popview.LoginNoCheckInPopView;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

/** L2–L7 from the log-in screen, against the stand-in server. */
public class LoginTest extends AppTestBase {
    /**
     * Tests read the last body the server got on this path to tell a password log-in from a
     * refresh_token one.
     */
    private static final String LOGIN_PATH = "/basis-member/member/oauth/login";

    /**
     * Rebuilt for every test in openLogin, so no state carries over between tests.
     */
    private LoginActivity activity;
    /**
     * The preference store the app writes accessToken, expiration, userId, userPhone and isLogin
     * into.
     */
    private SharedPreferencesUtils prefs;

    @Before
    public void openLogin() throws Exception {
        prefs = SharedPreferencesUtils.getInstance();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The cast is only sound for ids whose view is a TextView or a subclass of it.
     */
    private TextView view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Asserts the button is enabled before clicking, so a broken enable rule fails here rather
     * than as a missing start later on.
     */
    private void logIn(String phone, String code) {
        activity.findViewById(R.id.ly_Subscribe).performClick(); // the agreement is ticked first
        // Advances the looper 1100 ms before touching the fields; the agreement test leaves the
        // same gap between its two clicks on the box.
        idleFor(1100);
        view(R.id.et_Name).setText(phone);
        view(R.id.et_Pwd).setText(code);
        assertTrue(view(R.id.tv_Login).isEnabled());
        view(R.id.tv_Login).performClick();
    }

    /**
     * peek leaves the recorded start in place while polling; getNextStartedActivity then consumes
     * it, so a later check sees only newer starts.
     */
    private Intent waitForStart() {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the latest popup of the whole application, not just of this activity.
     */
    private PopupWindow waitForPopup() {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void smsCodeIsSentOnlyForElevenDigitsAndButtonCountsDown() {
        TextView get = view(R.id.tv_Get_Code);
        // Ten digits only: the click toasts the phone prompt and sends nothing.
        view(R.id.et_Name).setText("1380013800");
        get.performClick();
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        // Even after 1100 ms no verification request has reached the server.
        idleFor(1100);
        assertNull(server().lastVerification());

        view(R.id.et_Name).setText("13800138000");
        get.performClick();
        // The button is disabled once the send is under way; its label reads 58S at that moment.
        waitUntil(() -> !get.isEnabled());
        assertEquals("58S", get.getText().toString());
        // The server recorded the eleven-digit phone and the VERIFY_LOGIN type.
        assertEquals("13800138000", server().lastVerification().getString("userPhone"));
        assertEquals("VERIFY_LOGIN", server().lastVerification().getString("verifyType"));
        // A full minute later the countdown has run out, and the button is enabled again with its
        // retry label.
        idleFor(60000);
        assertEquals("重新获取", get.getText().toString());
        assertTrue(get.isEnabled());
    }

    @Test
    public void codeLogInStoresTokensAndOpensMainWhenNothingToBind() {
        // This phone has no house to bind, so its log-in goes straight to MainActivity and
        // finishes the login screen.
        logIn("13800138000", "123456");
        Intent next = waitForStart();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("u1", prefs.getStringParam("userId"));
        // The stored phone must equal the customerPhone the app sent to synHouseBind after log-in.
        assertEquals(server().lastRequest("/smart-footstone/app/house/synHouseBind").getString("customerPhone"),
                prefs.getStringParam("userPhone"));
        // The server's tokens map is keyed by issued access token, so this proves the stored token
        // is one the server gave out.
        assertTrue(server().store().getJSONObject("tokens").containsKey(prefs.getStringParam("accessToken")));
        assertTrue(prefs.getLongParam("expiration") > System.currentTimeMillis());
        assertTrue(prefs.getBooleanParam("isLogin"));
    }

    @Test
    public void housesToBindArePoppedUpAndConfirmOpensMain() {
        // This phone has one house to bind, so a HomeBindItemPopView opens instead of starting an
        // activity.
        logIn("13800138001", "123456");
        PopupWindow pop = waitForPopup();
        assertTrue(pop instanceof HomeBindItemPopView && pop.isShowing());
        View content = pop.getContentView();
        RecyclerView list = content.findViewById(R.id.rv_Recycler);
        // Measuring the list at 800 px wide with unbounded height, then laying it out, binds its
        // rows so getChildCount counts them.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 800, list.getMeasuredHeight());
        assertEquals(1, list.getChildCount());
        assertEquals("5栋1单元301", ((TextView) list.getChildAt(0).findViewById(R.id.tv_House)).getText().toString());
        assertEquals("金汇名苑", ((TextView) list.getChildAt(0).findViewById(R.id.tv_Community)).getText().toString());
        TextView confirm = content.findViewById(R.id.tv_Check);
        // The confirm label opens with a five-second countdown, and nothing has been started yet.
        assertTrue(confirm.getText().toString().startsWith("确认 ( 5s )"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Confirming before the countdown ends dismisses the popup and opens MainActivity at once.
        confirm.performClick();
        assertFalse(pop.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getBooleanParam("isLogin"));
        idleFor(6000); // the cancelled countdown opens nothing more
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unregisteredUserGetsNotCheckedInPopupAndIsLoggedOut() {
        // This phone is not checked in: a LoginNoCheckInPopView opens and the tokens are cleared.
        logIn("13800138002", "123456");
        PopupWindow pop = waitForPopup();
        assertTrue(pop instanceof LoginNoCheckInPopView && pop.isShowing());
        // After log-out the preferences hold an empty access token and an expiration of -1.
        assertEquals("", prefs.getStringParam("accessToken"));
        assertEquals(-1, prefs.getLongParam("expiration"));
        // Six seconds later the popup has closed by itself, nothing was started and the login
        // screen stays open.
        idleFor(6000);
        assertFalse(pop.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStaysOnLogIn() {
        // The server rejects this code, and the toast shows the server's message.
        logIn("13800138000", "654321");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", prefs.getStringParam("accessToken"));
        // A failed log-in never reaches the house-bind request.
        assertNull(server().lastRequest("/smart-footstone/app/house/synHouseBind"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fixedPhoneLogsInWithPassword() {
        // This fixed phone is sent with grantType password rather than an SMS code, and the server
        // gives it user u4.
        logIn("13800000000", "123456");
        Intent next = waitForStart();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JSONObject sent = server().lastRequest(LOGIN_PATH);
        assertEquals("password", sent.getString("grantType"));
        assertEquals("13800000000", sent.getString("loginName"));
        assertEquals("u4", prefs.getStringParam("userId"));
    }

    @Test
    public void agreementTickSwapsIconAndGatesLogIn() {
        View box = activity.findViewById(R.id.ly_Subscribe);
        ImageView tick = activity.findViewById(R.id.iv_Subscribe);
        view(R.id.et_Name).setText("13800138000");
        view(R.id.et_Pwd).setText("123456");
        // Both fields are filled, yet the button stays disabled while the agreement is unticked.
        assertFalse(view(R.id.tv_Login).isEnabled());
        box.performClick();
        // getCreatedFromResId names the mipmap the tick drawable was loaded from.
        assertEquals(R.mipmap.ic_login_check, shadowOf(tick.getDrawable()).getCreatedFromResId());
        assertTrue(view(R.id.tv_Login).isEnabled());
        idleFor(1100);
        box.performClick();
        assertEquals(R.mipmap.ic_login_uncheck, shadowOf(tick.getDrawable()).getCreatedFromResId());
        assertFalse(view(R.id.tv_Login).isEnabled());
    }

    @Test
    public void loadingDialogKeepsItsTextAndStaysUpWhenStartedNotDismissable() {
        // Builds the dialog on its own; after startTouchNotGone a back press must leave it
        // showing, with its text unchanged.
        LoadingDialog dialog = new LoadingDialog(activity, R.style.Dialog);
        dialog.setText("登录中");
        dialog.startTouchNotGone();
        assertEquals("登录中", ((TextView) dialog.findViewById(R.id.tv_load_dialog)).getText().toString());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void privacyAndServicePagesOpenWithTheirTitles() {
        view(R.id.tv_Privacy_Policy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // Builds the started intent into a real WebViewActivity to read the title it sets from
        // that intent.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.tv_Title)).getText().toString());

        // Runs pending looper tasks before the second click, so the service-agreement start is the
        // next one recorded.
        idleFor(0);
        view(R.id.tv_Service_Agree).performClick();
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewAgreementActivity.class.getName(), service.getComponent().getClassName());
        WebViewAgreementActivity agreement = Robolectric.buildActivity(WebViewAgreementActivity.class, service).setup().get();
        assertEquals("服务协议", ((TextView) agreement.findViewById(R.id.tv_Title)).getText().toString());
    }

    @Test
    public void pageStepsBackInItsHistoryOnlyOnTheBackKey() {
        view(R.id.tv_Privacy_Policy).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.wv_WebView);
        shadowOf(web).pushEntryToHistory(web.getUrl()); // the page, then a link followed on it
        shadowOf(web).pushEntryToHistory("https://protocol.vendor.example/#/pages/appAgreement/serviceAgreement");
        // A key other than back returns false and never calls goBack.
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        // With two history entries, back is consumed, steps back once and leaves the page open.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void expiringTokenIsRefreshedBeforeTheRequest() {
        signIn("13800138000");
        String old = prefs.getStringParam("accessToken");
        // An expiration five seconds away is near enough that the next request refreshes the token
        // first.
        prefs.putLongParam("expiration", System.currentTimeMillis() + 5000);
        server().store().getJSONObject("tokens").remove(old); // only a new token is accepted

        JSONObject params = new JSONObject();
        params.put("customerPhone", "13800138000");
        // blockingFirst waits on this thread for the call's first answer; code 0 shows the server
        // accepted the new token.
        BaseInfo answer = HttpUtils.mService.getUnBindHouseList(HttpUtils.getSignRequestBody(params)).blockingFirst();
        assertEquals(0, answer.getCode());
        // The last log-in body is the refresh, sent with grantType refresh_token.
        assertEquals("refresh_token", server().lastRequest(LOGIN_PATH).getString("grantType"));
        assertNotEquals(old, prefs.getStringParam("accessToken"));
        // The refreshed expiration lies more than a minute ahead.
        assertTrue(prefs.getLongParam("expiration") > System.currentTimeMillis() + 60000);
    }

    @Test
    public void failedRefreshClearsPreferencesAndReturnsToLogIn() {
        signIn("13800138000");
        prefs.putLongParam("expiration", System.currentTimeMillis() + 5000);
        server().store().getJSONObject("refreshTokens").clear(); // the server refuses the refresh

        // Any request sets off the refresh; here it is the get-code click, whose own verification
        // request must never reach the server.
        view(R.id.et_Name).setText("13800138000");
        view(R.id.tv_Get_Code).performClick();
        Intent next = waitForStart();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The restarted login screen clears the task, with exactly NEW_TASK and CLEAR_TASK set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("登录失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getStringParam("accessToken"));
        assertNull(server().lastVerification());
        // No countdown started, so the get-code button is still enabled.
        assertTrue(view(R.id.tv_Get_Code).isEnabled());
    }

    /** A refresh answered with an HTTP error and no body ends the request as a lapsed log-in. */
    @Test
    public void refreshAnsweredWithHttpErrorEndsAsLapsedLogIn() throws Exception {
        signIn("13800138000");
        prefs.putLongParam("expiration", System.currentTimeMillis() + 5000);
        // Port 0 lets the system pick a free port, which getAddress then reports.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            // A length of -1 sends the 503 headers with no body.
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        failing.start();
        try {
            Config.setOutIotUrl("http://127.0.0.1:" + failing.getAddress().getPort()); // where the refresh goes
            JSONObject params = new JSONObject();
            params.put("customerPhone", "13800138000");
            BaseInfo answer = HttpUtils.mService.getUnBindHouseList(HttpUtils.getSignRequestBody(params)).blockingFirst();
            // The request ends with code -200 instead of throwing.
            assertEquals(-200, answer.getCode());
        } finally {
            // In finally, so the server stops even when the assertion fails.
            failing.stop(0);
        }
    }

    /** The shared client logs each request (through OkHttp's platform logger here) without its bearer token. */
    @Test
    public void bearerTokenIsNotLogged() {
        signIn("13800138000");
        StringBuilder logged = new StringBuilder();
        // Collects the text of every record the OkHttp logger publishes.
        Handler capture = new Handler() {
            @Override public void publish(LogRecord record) { logged.append(record.getMessage()).append('\n'); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // The handler is removed in finally, so it cannot collect records from other tests.
        Logger okHttp = Logger.getLogger(OkHttpClient.class.getName());
        okHttp.addHandler(capture);
        try {
            JSONObject params = new JSONObject();
            params.put("customerPhone", "13800138000");
            assertEquals(0, HttpUtils.mService.getUnBindHouseList(HttpUtils.getSignRequestBody(params)).blockingFirst().getCode());
        } finally {
            okHttp.removeHandler(capture);
        }
        // The Authorization header must appear with its value redacted, and the real access token
        // nowhere in the log; on failure the message shows the whole log.
        assertTrue(logged.toString(), logged.toString().contains("Authorization: ██"));
        assertFalse(logged.toString().contains(prefs.getStringParam("accessToken")));
    }
}
