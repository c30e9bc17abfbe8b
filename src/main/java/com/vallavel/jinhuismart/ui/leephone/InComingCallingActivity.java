/*
 * Shows the screen for an incoming call taken from VoipManager, vibrates in a loop while it rings,
 * and lets the user answer, refuse or trigger the call's unlock. The activity registers itself as
 * the call's state callback. onState, the refuse buttons and the back key all lead into callEnd or
 * hangUp, which finish the activity once no call is left. A second call handed over through the
 * switch callback is kept in evVoipCallSwitch and is ended together with the first. onDestroy
 * hangs up whatever is still live, stops the vibration and replaces with null each listener that
 * onCreate and onClick installed.
 */
package com.vallavel.jinhuismart.ui.leephone;

import android.app.Activity;
import android.app.Service;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynonex.voip.sdk.EVVideoView;
import com.cynonex.voip.sdk.EVVoipCall;
import com.cynonex.voip.sdk.EVVoipException;
import com.cynonex.voip.sdk.EVVoipManager;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.tools.StatusBarUtil;
import com.lee.phone.jni.LeeManager;
import com.lee.phone.jni.sdk.constant.LeeConstant;
import com.lee.phone.jni.sdk.data.LeePreferences;

/**
 * 来电弹窗
 * 使用了butterknife
 */

public class InComingCallingActivity extends Activity implements View.OnClickListener, EVVoipCall.CallStateCallback {
    private static final String TAG = InComingCallingActivity.class.getSimpleName();

    /**
     * These view fields stay null until ButterKnife.bind in onCreate fills them, and unbind sets
     * them back to null. They are package-private so the binding class can assign them directly.
     */
    @BindView(R.id.image_incoming_hangup)
    ImageView imageIncomingHangup;
    @BindView(R.id.image_incoming_answer)
    ImageView imageIncomingAnswer;

    /**
     * The answer click, the CONNECTED state and onMonitor each hide lyNoConnect and show lyConnect
     * together with the remote video.
     */
    @BindView(R.id.ly_No_Connect)
    LinearLayout lyNoConnect;
    @BindView(R.id.iv_Connect_Refuse)
    ImageView ivConnectRefuse;
    @BindView(R.id.iv_Connect_Open)
    ImageView ivConnectOpen;
    @BindView(R.id.ly_Connect)
    LinearLayout lyConnect;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;

    /**
     * The incoming call this screen was opened for, set once in onCreate. Answer always uses it,
     * and unlock and refuse use it unless a switched call is selected.
     */
    private EVVoipCall evVoipCall;
    /**
     * The second call delivered through onSwitch. While it is non-null, callEnd keeps the activity
     * open until both calls report END.
     */
    private EVVoipCall evVoipCallSwitch;
    /**
     * The video fragment from the layout; accept renders the call into it.
     */
    private EVVideoView cynoNexView;

    /**
     * When true and the switched call is still live, onClick sends unlock and hang-up to
     * evVoipCallSwitch instead of the original call.
     */
    boolean mAcceptSwitch = false;
    /**
     * Only onSwitch acts; pause and resume notifications are ignored.
     */
    private EVVoipManager.OnSwitchCallBack mOnSwitchCallback = new EVVoipManager.OnSwitchCallBack() {
        @Override
        public void onPause(EVVoipCall call) {
        }

        @Override
        public void onResume(EVVoipCall call) {
        }

        @Override
        public void onSwitch(EVVoipCall call) {
            // The call switched in is the second call, ended along with this screen.
            evVoipCallSwitch = call;
        }
    };

    /**
     * Set by onVideoRender on the first rendered frame and never reset.
     */
    private boolean mIsVideoRender = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // Keeps the display on while this window is visible, so the screen does not time out while
        // ringing or talking.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both early returns finish the activity without registering anything. onDestroy still
        // runs afterwards, so its cleanup checks evVoipCall for null.
        evVoipCall = VoipManager.getInstance().getComingCall();
        if (evVoipCall == null) { //没有来电
            finish();
            return;
        }
        if (!EVVoipManager.isCallAvaliable(evVoipCall)) { //来电已不可用
            //直接结束Activity
            finish();
            return;
        }
        // Adds one to the persisted incoming-call count, only for calls that passed both checks
        // above.
        LeePreferences.getInstance().setStatisticsIncomingCount(LeePreferences.getInstance().getStatisticsIncomingCount() + 1);
        evVoipCall.setCallStateCallback(this);
        setContentView(R.layout.activity_incoming);
        // This must follow setContentView, because the binding looks views up in the window's
        // decor view and throws if a required one is absent.
        ButterKnife.bind(this);
        // The status bar is made transparent and light only on API 23 (M) and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true, true);
        }
        // Added to ActivityStackManager here and removed in onDestroy.
        ActivityStackManager.getInstance().addActivity(this);
        cynoNexView = (EVVideoView) getFragmentManager().findFragmentById(R.id.cynoNexView);
        // Hides the local camera preview; only the remote picture is made visible, once the call
        // connects.
        cynoNexView.setPreviewVisibility(View.GONE);
        //提示切换
        EVVoipManager.setSwitchCallback(mOnSwitchCallback);
        //对方视频开关状态
        evVoipCall.setOnRemoteVideoMuteListener(new EVVoipCall.OnRemoteVideoMuteListener() {
            // onRemoteVideoMuteAnswer only toasts whether the other side's video is now closed or
            // open. onRemoteVideoMuteOffer below also copies that state onto this call's own
            // video.
            @Override
            public void onRemoteVideoMuteAnswer(final boolean isMuted) {
                if (isMuted) {
                    UIThreadDispatcher.dispatch(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(InComingCallingActivity.this, "对话视频已关闭", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    UIThreadDispatcher.dispatch(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(InComingCallingActivity.this, "对话视频已开启", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            @Override
            public void onRemoteVideoMuteOffer(final boolean isMuted) {
                // For example, an offer with isMuted true shows the closed toast and calls
                // setVideoEnable(false), while false shows the open toast and re-enables video.
                if (isMuted) {
                    UIThreadDispatcher.dispatch(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(InComingCallingActivity.this, "对话视频已关闭", Toast.LENGTH_SHORT).show();
                            evVoipCall.setVideoEnable(false);
                        }
                    });
                } else {

                    UIThreadDispatcher.dispatch(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(InComingCallingActivity.this, "对话视频已开启", Toast.LENGTH_SHORT).show();
                            evVoipCall.setVideoEnable(true);
                        }
                    });
                }

            }
        });
        //提示音视频的ICE连接类型：0 HOST，1 SRFLX，2 PRFLX，3 RELAY
        evVoipCall.setOnIceNatListener(new EVVoipCall.OnIceNatListener() {
            // Both ICE listeners turn the candidate type into a label, prefixed with audio or
            // video, and toast it. A value that matches none of the four constants leaves only the
            // prefix.
            @Override
            public void OnAudioIceNatListener(final int iceNet) {
                UIThreadDispatcher.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        String text = "音频：";
                        switch (iceNet) {
                            case LeeConstant.IceNatType.ICE_NAT_TYPE_HOST:
                                text += "HOST";
                                break;
                            case LeeConstant.IceNatType.ICE_NAT_TYPE_RELAY:
                                text += "RELAY";
                                break;
                            case LeeConstant.IceNatType.ICE_NAT_TYPE_PRFLX:
                                text += "PRFLX";
                                break;
                            case LeeConstant.IceNatType.ICE_NAT_TYPE_SRFLX:
                                text += "SRFLX";
                                break;
                        }
                        Toast.makeText(InComingCallingActivity.this, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void OnVideoIceNatListener(final int iceNet) {
                UIThreadDispatcher.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        String text = "视频：";
                        switch (iceNet) {
                            case LeeConstant.IceNatType.ICE_NAT_TYPE_HOST:
                                text += "HOST";
                                break;
                            case LeeConstant.IceNatType.ICE_NAT_TYPE_RELAY:
                                text += "RELAY";
                                break;
                            case LeeConstant.IceNatType.ICE_NAT_TYPE_PRFLX:
                                text += "PRFLX";
                                break;
                            case LeeConstant.IceNatType.ICE_NAT_TYPE_SRFLX:
                                text += "SRFLX";
                                break;
                        }
                        Toast.makeText(InComingCallingActivity.this, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        evVoipCall.setOnMonitorListener(new EVVoipCall.OnMonitorListener() {
            // Performs the same view swap as a CONNECTED state and the answer click, treating
            // steady video as a sign that the call is connected.
            @Override
            public void onMonitor() {
                //视频稳定，监听到视频，则认为连接上了
                lyConnect.setVisibility(View.VISIBLE);
                cynoNexView.setRemoteVisibility(View.VISIBLE);
                lyNoConnect.setVisibility(View.GONE);
            }
        });
        //监听直到第一帧的到来
        EVVoipManager.setOnVideoRenderListener(new LeeManager.OnVideoRenderListener() {
            @Override
            public void onVideoRender() {
                //视频稳定，监听到视频，则认为连接上了
                if(!mIsVideoRender){
                    mIsVideoRender = true;
                }
            }
        });
        // The pattern alternates 1000 ms off and 1000 ms on. Repeat index 0 loops it from the
        // start until virateCancle is called. isVirating records this, so the cancel runs only
        // once.
        isVirating = true;
        vibrate(this, new long[]{1000, 1000, 1000, 1000}, 0);
    }

    /**
     * The back key hangs up the original call before the default handling finishes the activity. A
     * still-live switched call is hung up in onDestroy.
     */
    @Override
    public void onBackPressed() {
        hangUp();
        super.onBackPressed();
    }


    /**
     * Only END and CONNECTED are handled; any other state is ignored.
     */
    @Override
    public void onState(EVVoipCall.CallState callState, EVVoipCall.EndReason endReason) {
        if (callState.equals(EVVoipCall.CallState.END)) {
            // Clearing the callback first keeps later states of the ended call from reaching
            // onState again.
            evVoipCall.setCallStateCallback(null);
            // fromSwitch is false because this callback is registered only on the original call.
            onError(endReason, false);
        } else if (callState.equals(EVVoipCall.CallState.CONNECTED)) {
                lyConnect.setVisibility(View.VISIBLE);
                cynoNexView.setRemoteVisibility(View.VISIBLE);
                lyNoConnect.setVisibility(View.GONE);

        }
    }

    /**
     * Every end reason leads to the same callEnd(true, fromSwitch); the reason does not change
     * which path is taken.
     */
    private void onError(EVVoipCall.EndReason endReason, boolean fromSwitch) {
        if (endReason != EVVoipCall.EndReason.BUSY && endReason != EVVoipCall.EndReason.TIMEOUT
                && endReason != EVVoipCall.EndReason.NOTFOUND && endReason != EVVoipCall.EndReason.REJECTED) {
            EVVoipCall.EndReason unknownReason = EVVoipCall.EndReason.NONE;
        }
        callEnd(true, fromSwitch);
    }

    /**
     * local true means the call already ended on its own (reached through onError), so it is not
     * hung up again, though a live switched call is. local false comes from the refuse buttons and
     * hangs up the selected call. Example: refusing with no switched call runs hangUp and then
     * finish. A remote END while a switched call exists hangs that call up, then finishes only if
     * both calls report END.
     */
    private void callEnd(boolean local, boolean fromSwitch) {
        if (!local) {
            //将非本地结束的情况结束
            if (fromSwitch) {
                //结束切换通话
                mAcceptSwitch = false;
                hangUpSwitch();
            } else {
                hangUp();
            }
        } else {
            //都需要结束视频的话，就在这里结束了
            if (!fromSwitch && evVoipCallSwitch != null) {
                hangUpSwitch();
            }
        }
        // When a switched call exists, finish waits until both calls are in END; onDestroy hangs
        // up any call that is still live.
        if (evVoipCallSwitch == null) {
            finish();
        } else {
            if (evVoipCall.getCallState() == EVVoipCall.CallState.END
                    && evVoipCallSwitch.getCallState() == EVVoipCall.CallState.END) {
                finish();
            }
        }
    }

    /**
     * Ends both calls and finishes without condition. It is used when refusing while a switched
     * call exists but is not selected.
     */
    private void callEndAll() {
        hangUp();
        hangUpSwitch();
        finish();
    }

    /**
     * Both hang-up helpers clear the call's state callback before hanging up, so the END this
     * causes does not reach onState and run callEnd a second time. A hang-up exception is only
     * printed.
     */
    private void hangUpSwitch() {
        if (evVoipCallSwitch != null) {
            evVoipCallSwitch.setCallStateCallback(null);
            try {
                evVoipCallSwitch.hangup();
            } catch (EVVoipException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Does nothing when onCreate finished before a call was obtained.
     */
    private void hangUp() {
        if (evVoipCall != null) {
            evVoipCall.setCallStateCallback(null);
            try {
                evVoipCall.hangup();
            } catch (EVVoipException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // Hangs up only a call not yet in END, so a call already ended locally or remotely is not
        // hung up twice.
        if (evVoipCall != null && evVoipCall.getCallState() != EVVoipCall.CallState.END) {
            hangUp();
        }
        if (isVirating) {
            isVirating = false;
            virateCancle(this);
        }
        // Passing null replaces each listener set on the call in onCreate and onClick.
        if (evVoipCall != null) {
            evVoipCall.setOnEventReceivedListener(null);
            evVoipCall.setOnRemoteVideoMuteListener(null);
            evVoipCall.setOnIceNatListener(null);
            evVoipCall.setOnMonitorListener(null);
            evVoipCall.setCallStateCallback(null);
            evVoipCall.setUnlockCallback(null);
        }
        if (evVoipCallSwitch != null && evVoipCallSwitch.getCallState() != EVVoipCall.CallState.END) {
            hangUpSwitch();
        }
        if (evVoipCallSwitch != null) {
            evVoipCallSwitch.setCallStateCallback(null);
            evVoipCallSwitch.setUnlockCallback(null);
        }
        // Clears the stored incoming call and the switch and render listeners, which are set
        // through static EVVoipManager methods rather than on one call.
        VoipManager.getInstance().setmComingCall(null);
        EVVoipManager.setSwitchCallback(null);
        EVVoipManager.setOnVideoRenderListener(null);
        ActivityStackManager.getInstance().removeActivity(InComingCallingActivity.this);
    }

    /**
     * True from onCreate's vibrate call until the answer click, a refuse click or onDestroy
     * cancels the vibration.
     */
    private boolean isVirating = false;

    @OnClick({R.id.image_incoming_answer, R.id.image_incoming_hangup, R.id.iv_Connect_Refuse, R.id.iv_Connect_Open})
    @Override
    public void onClick(final View view) {
        // Drops the switch selection once the switched call is gone or ended, so curCall falls
        // back to the original call.
        if (mAcceptSwitch) {
            if (evVoipCallSwitch == null || evVoipCallSwitch.getCallState() == EVVoipCall.CallState.END) {
                mAcceptSwitch = false;
            }
        }
        EVVoipCall curCall = mAcceptSwitch ? evVoipCallSwitch : evVoipCall;
        if (!mAcceptSwitch) {
            curCall = evVoipCall;
            mAcceptSwitch = false;
        }
        switch (view.getId()) {
            case R.id.image_incoming_answer:
                try {
                    // Answer always accepts the original call, rendering into the video fragment.
                    // If accept throws, the exception is printed and the view swap and the
                    // vibration stop are skipped.
                    evVoipCall.accept(cynoNexView);
                    lyConnect.setVisibility(View.VISIBLE);
                    cynoNexView.setRemoteVisibility(View.VISIBLE);
                    lyNoConnect.setVisibility(View.GONE);
                    // Audio is set twice: the speaker goes off and the microphone on at once, then
                    // 300 ms later the video view is shown, the microphone turned off and the
                    // speaker turned on.
                    evVoipCall.enableSpeaker(false);
                    evVoipCall.enableMicrophone(true);
                    if (isVirating) {
                        isVirating = false;
                        virateCancle(this);
                    }
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cynoNexView.setVisibility(View.VISIBLE);
                            evVoipCall.enableMicrophone(false);
                            evVoipCall.enableSpeaker(true);
                        }
                    }, 300);
                } catch (EVVoipException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.image_incoming_hangup:
            case R.id.iv_Connect_Refuse:
                // The vibration is stopped first. With no switched call, or with the switched call
                // selected, callEnd(false, ...) hangs up only the selected call; otherwise
                // callEndAll ends both.
                if (isVirating) {
                    isVirating = false;
                    virateCancle(this);
                }
                if (evVoipCallSwitch == null || mAcceptSwitch) {
                    callEnd(false, mAcceptSwitch);
                } else {
                    callEndAll();
                }
                break;
            case R.id.iv_Connect_Open:
                // Each tap counts one unlock attempt. The result callback then adds to the success
                // or failure counter before showing its toast.
                LeePreferences.getInstance().setStatisticsUnlockCount(LeePreferences.getInstance().getStatisticsUnlockCount() + 1);
                curCall.setUnlockCallback(new EVVoipCall.UnlockCallback() {
                    @Override
                    public void onSuccess() {
                        LeePreferences.getInstance().setStatisticsUnlockSuccessCount(LeePreferences.getInstance().getStatisticsUnlockSuccessCount() + 1);
                        UIThreadDispatcher.dispatch(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(InComingCallingActivity.this, "开锁成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        LeePreferences.getInstance().setStatisticsUnlockFailureCount(LeePreferences.getInstance().getStatisticsUnlockFailureCount() + 1);
                        UIThreadDispatcher.dispatch(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(InComingCallingActivity.this, "开锁失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                curCall.unlock();
                break;
        }
    }

    /**
     * 震动指定时间
     *
     * @param activity
     * @param milliseconds
     */
    private void vibrate(final Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * @param activity
     * @param pattern  震动模式
     * @param repeat   从第几个位置开始重复
     */
    private void vibrate(final Activity activity, long[] pattern, int repeat) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // repeat is the index in pattern where looping restarts; -1 plays the pattern once.
        vib.vibrate(pattern, repeat);
    }

    /**
     * 关闭震动
     *
     * @param activity
     */
    private void virateCancle(Activity activity) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // Stops the current vibration, whichever overload started it.
        vib.cancel();
    }
}
