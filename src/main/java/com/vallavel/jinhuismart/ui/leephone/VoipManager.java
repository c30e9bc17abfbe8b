/*
 * Holds the app's VoIP state in a lazily created singleton: the logged-in account, the monitor
 * call placed for MonitorCallingActivity, and the latest incoming call. login signs in through the
 * SDK and then installs the account-state and incoming-call callbacks. Account states are posted
 * on EventBus as StateEvent. An incoming call finishes the monitor screen and opens
 * InComingCallingActivity. setContext must be called before any incoming call arrives, because
 * that handler builds its Intent from the stored context.
 */
package com.vallavel.jinhuismart.ui.leephone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.cynonex.voip.sdk.EVVoipAccount;
import com.cynonex.voip.sdk.EVVoipCall;
import com.cynonex.voip.sdk.EVVoipCallParams;
import com.cynonex.voip.sdk.EVVoipException;
import com.cynonex.voip.sdk.EVVoipManager;

import org.greenrobot.eventbus.EventBus;

public class VoipManager {
    private static VoipManager instance;
    private EVVoipAccount mEVVoipAccount;
    private EVVoipAccount.AccountStateCallback mAccountCallback;
    private EVVoipManager.IncomingCallback mIncomingCallback;
    private EVVoipCall mMonitorCall;
    private EVVoipCall mComingCall;
    private Context mContext;
    private String TAG = getClass().getSimpleName();


    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static VoipManager getInstance() {
        if (instance == null) {
            instance = new VoipManager();
        }
        return instance;
    }

    public void setContext(Context context){
        mContext = context;
    }

    public void login(String number, String password, String ip, int port) throws EVVoipException {
        mEVVoipAccount = EVVoipManager.login(number, password, "", ip, port);
        // Runs after every successful login; a login that throws installs no callbacks.
        initListener();
    }

    public void logout() {
        if(mEVVoipAccount == null) {
            return;
        }
        // The state callback is detached and the account unregistered unless its registration
        // was already removed; an account still connecting is included. The incoming callback
        // is always cleared.
        if(mEVVoipAccount.getState() != EVVoipAccount.AccountState.NONE) {
            mEVVoipAccount.setAccountStateCallback(null);
            mEVVoipAccount.logout();
        }
        EVVoipManager.setIncomingCallback(null);
    }

    public EVVoipAccount getEVVoipAccount() {
        return mEVVoipAccount;
    }

    /**
     * Each callback is built only once and cached, so later logins reinstall the same objects. The
     * account callback is set only when an account exists, while the incoming callback is always
     * registered with the SDK.
     */
    private void initListener() {
        if (mAccountCallback == null) {
            mAccountCallback = state -> {
                Log.i("VoipManager", "AccountState :" + state);
                EventBus.getDefault().post(new StateEvent(state));
            };
        }
        if (mIncomingCallback == null) {
            mIncomingCallback = comingCall -> {
                // The call is stored first, so InComingCallingActivity can fetch it through
                // getComingCall once it starts.
                mComingCall = comingCall;
                Log.e("VoipManager","finishMonitorActivity");
                ActivityStackManager.getInstance().finishMonitorActivity();
                Log.e("VoipManager", "wakeUnlock");
                wakeUnlock(mContext);
                Intent intent = new Intent(mContext, InComingCallingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When an activity is tracked, the task is brought forward and the intent is
                // started from that activity. Otherwise the stored context starts it, which needs
                // FLAG_ACTIVITY_NEW_TASK when the context is not an activity.
                Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
                if (topActivity != null) {
                    Log.e("VoipManager", "topActivity:" + topActivity.getLocalClassName());
                    ActivityStackManager.getInstance().moveTaskToFront();
                    topActivity.startActivity(intent);
                } else {
                    Log.e("VoipManager", "topActivity == null");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            };
        }
        if (mEVVoipAccount != null) {
            mEVVoipAccount.setAccountStateCallback(mAccountCallback);
        }
        EVVoipManager.setIncomingCallback(mIncomingCallback);
    }



    private void wakeUnlock(Context context) {
    }

    /**
     * 是否正在通话
     */
    private boolean isTelephonyCalling() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if ((TelephonyManager.CALL_STATE_OFFHOOK == telephonyManager.getCallState()
                || TelephonyManager.CALL_STATE_RINGING == telephonyManager.getCallState())) {
            return true;
        }
        return false;
    }

    /**
     * Returns null before any login, so callers must handle a missing state as well as the SDK's
     * states.
     */
    public EVVoipAccount.AccountState getVoipState() {
        if (mEVVoipAccount == null) {
            return null;
        }
        return mEVVoipAccount.getState();
    }

    public EVVoipCall call(String sip, EVVoipCallParams evVoipCallParams) throws EVVoipException {
        // Keeps the returned call, which may be null, as the current monitor call until endMonitor
        // clears it. SDK exceptions pass through to the caller.
        return mMonitorCall = EVVoipManager.monitor(sip, evVoipCallParams);
    }

    public void endMonitor() {
        mMonitorCall = null;
    }


    public EVVoipCall getComingCall() {
        return mComingCall;
    }

    /**
     * Lets the incoming-call screen replace or clear the stored call.
     */
    public void setmComingCall(EVVoipCall evAnswerCall) {
        mComingCall = evAnswerCall;
    }
}
