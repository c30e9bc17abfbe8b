/*
 * Shows a monitoring video call to the SIP number passed in the launch intent and keeps the screen
 * on while it is open. onCreate binds the call parameters to the video fragment and starts a
 * worker thread that places the call through VoipManager. Once the call is placed it is stored in
 * evVoipCall and the SDK callbacks are attached. Call-state, failure and remote-mute callbacks
 * update the controls or close the screen through onError, and UI work from other threads is
 * posted to the main thread. The worker and onDestroy lock the activity, so whichever runs second
 * hangs the call up.
 */
package com.vallavel.jinhuismart.ui.leephone;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonex.voip.sdk.EVVideoView;
import com.cynonex.voip.sdk.EVVoipCall;
import com.cynonex.voip.sdk.EVVoipCallParams;
import com.cynonex.voip.sdk.EVVoipException;
import com.vallavel.jinhuismart.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MonitorCallingActivity extends Activity implements View.OnClickListener,EVVoipCall.CallStateCallback {


    private static final String TAG = MonitorCallingActivity.class.getSimpleName();

    /**
     * Written by the worker thread inside the activity lock and cleared by onDestroy under the
     * same lock. While it is null the call controls in onClick do nothing.
     */
    private EVVoipCall evVoipCall;
    private EVVideoView cynoNexView;

    /**
     * Read from the "sip" intent extra and passed unchanged to VoipManager.call, even if the extra
     * is absent.
     */
    private String sipNum;
    /**
     * Snapshot directory, built on the first snapshot and kept for later ones. It ends with a
     * separator, so a file name can be appended directly.
     */
    private String photoPath = null;
    /**
     * Built once in onCreate and handed to call(); its display is the fragment found there.
     */
    private EVVoipCallParams evVoipCallParams;


    ImageView imageMute;
    ImageView imageMic;
    ImageView imageVideo;
    ImageView imageSnap;
    /**
     * Made visible whenever video is switched off and hidden when it is switched on, always the
     * opposite of imageSnap.
     */
    ImageView textNo;

    TextView textTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // Keeps the display awake only while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_call);
        ImageView imageUnlock = findViewById(R.id.image_unlock);
        ImageView imageLeft = findViewById(R.id.image_left);
        imageMute = findViewById(R.id.image_mute);
        imageMic = findViewById(R.id.image_mic);
        imageVideo = findViewById(R.id.image_video);
        textTitle = findViewById(R.id.text_title);
        textNo = findViewById(R.id.text_no);
        imageSnap = findViewById(R.id.image_snap);

        imageUnlock.setOnClickListener(this);
        imageLeft.setOnClickListener(this);
        imageSnap.setOnClickListener(this);
        imageMute.setOnClickListener(this);
        imageMic.setOnClickListener(this);
        imageVideo.setOnClickListener(this);

        // Registers with the stack manager, which VoipManager uses when an incoming call arrives;
        // onDestroy removes it again.
        ActivityStackManager.getInstance().addActivity(MonitorCallingActivity.this);

        cynoNexView = (EVVideoView) getFragmentManager().findFragmentById(R.id.cynoNexView);
        cynoNexView.setPreviewVisibility(View.GONE);

        evVoipCallParams = new EVVoipCallParams();
        // The display is set before the call is placed, so the SDK has the view to render the call
        // into.
        evVoipCallParams.setDisplay(cynoNexView);
        sipNum = getIntent().getStringExtra("sip");
        Log.i(TAG, "sipNum " + sipNum);
        textTitle.setText("调看中");
        // The call is placed off the main thread. Until the worker stores the result, evVoipCall
        // stays null and onClick ignores every button except image_left.
        new Thread(callRunnable).start();
    }

    /**
     * A null call, or one already in END when returned, counts as a failure. onError closes the
     * screen and no callbacks are attached. An exception is printed and handled as a null call.
     */
    private Runnable callRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The result may be null or the call may throw; both cases end in onError with
                // NOTFOUND.
                EVVoipCall call = VoipManager.getInstance().call(sipNum, evVoipCallParams);
                // Takes turns with onDestroy: a screen left while the call was placed found no
                // call to end, so the call is ended here.
                synchronized (MonitorCallingActivity.this) {
                    if (isDestroyed()) {
                        try {
                            if (call != null) {
                                call.hangup();
                            }
                        } catch (EVVoipException e) {
                            e.printStackTrace();
                        }
                        VoipManager.getInstance().endMonitor();
                        return;
                    }
                    evVoipCall = call;
                }
                if (evVoipCall == null) {
                    onError(EVVoipCall.EndReason.NOTFOUND);
                    return;
                } else {
                    if (evVoipCall.getCallState() == EVVoipCall.CallState.END) {
                        EVVoipCall.EndReason endReason = evVoipCall.getEndReason();
                        onError(endReason);
                        return;
                    }
                }
                // Callbacks are attached only to a call that is not already in END. Audio starts
                // with both microphone and speaker on, and onState later mirrors this in the
                // icons.
                evVoipCall.setCallStateCallback(MonitorCallingActivity.this);
                evVoipCall.enableMicrophone(true);
                evVoipCall.enableSpeaker(true);
                // The answer callback only shows a toast. The offer callback also switches the
                // local video to match the flag and makes the same control changes as the
                // image_video button.
                EVVoipCall.OnRemoteVideoMuteListener listener = new EVVoipCall.OnRemoteVideoMuteListener() {
                    @Override
                    public void onRemoteVideoMuteAnswer(boolean isMute) {
                        if (isMute) {
                            UIThreadDispatcher.dispatch(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MonitorCallingActivity.this, "对话视频已关闭", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            UIThreadDispatcher.dispatch(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MonitorCallingActivity.this, "对话视频已开启", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onRemoteVideoMuteOffer(boolean isMute) {
                        if (isMute) {
                            UIThreadDispatcher.dispatch(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MonitorCallingActivity.this, "对话视频已关闭", Toast.LENGTH_SHORT).show();
                                    evVoipCall.setVideoEnable(false);
                                    textNo.setVisibility(View.VISIBLE);
                                    imageVideo.setImageResource(R.mipmap.ic_hide);
                                    imageSnap.setVisibility(View.INVISIBLE);
                                }
                            });
                        } else {
                            UIThreadDispatcher.dispatch(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MonitorCallingActivity.this, "对话视频已开启", Toast.LENGTH_SHORT).show();
                                    evVoipCall.setVideoEnable(true);
                                    textNo.setVisibility(View.INVISIBLE);
                                    imageVideo.setImageResource(R.mipmap.ic_show);
                                    imageSnap.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                };
                evVoipCall.setOnRemoteVideoMuteListener(listener);
                // Shows the SDK's error text and closes the screen, both on the main thread
                // through the dispatcher.
                evVoipCall.setCallFailureCallback(new EVVoipCall.CallFailureCallback() {
                    @Override
                    public void onFailure() {
                        UIThreadDispatcher.dispatch(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MonitorCallingActivity.this, evVoipCall.getErrStr(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                });

            } catch (EVVoipException e) {
                e.printStackTrace();
                // If a later setup step throws after evVoipCall was stored, the finish in onError
                // leads to onDestroy, which detaches the callbacks and hangs that call up.
                onError(EVVoipCall.EndReason.NOTFOUND);
            } catch (Exception e) {
                e.printStackTrace();
                onError(EVVoipCall.EndReason.NOTFOUND);
            }
        }
    };

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        ActivityStackManager.getInstance().removeActivity(MonitorCallingActivity.this);
        if(evVoipCall != null) {
            evVoipCall.setCallStateCallback(null);
            evVoipCall.setCallFailureCallback(null);
            evVoipCall.setOnEventReceivedListener(null);
            evVoipCall.setOnRemoteVideoMuteListener(null);
            evVoipCall.setUnlockCallback(null);
        }
        try {
            if (evVoipCall != null && evVoipCall.getCallState() != EVVoipCall.CallState.END) {
                evVoipCall.hangup();
            }
        } catch (EVVoipException e) {
            e.printStackTrace();
        }
        evVoipCall = null;
        // The manager's monitor reference is cleared even when no call was ever placed.
        VoipManager.getInstance().endMonitor();
    }

    @Override
    public void onState(EVVoipCall.CallState callState, EVVoipCall.EndReason endReason) {
        if (callState.equals(EVVoipCall.CallState.END)) {
            evVoipCall.setCallStateCallback(null);
            onError(endReason);
        }else if (callState.equals(EVVoipCall.CallState.CONNECTED)) {
            runOnUiThread(() -> {
                // Uses the same mapping as onClick: speaker on shows ic_mute_off, and microphone
                // on shows ic_mic_mute.
                imageMute.setImageResource(evVoipCall.isSpeakerEnabled() ? R.mipmap.ic_mute_off : R.mipmap.ic_mute);
                imageMic.setImageResource(evVoipCall.isMicrophoneEnabled() ? R.mipmap.ic_mic_mute : R.mipmap.ic_mic);
            });
        }
    }

    /**
     * Every end reason closes the screen. Only NOTFOUND, which is also used when call() returns
     * null or throws, shows a toast. The toast is posted because the callers include the worker
     * thread and SDK callbacks.
     */
    private void onError(EVVoipCall.EndReason endReason) {
        if (endReason == EVVoipCall.EndReason.BUSY || endReason == EVVoipCall.EndReason.TIMEOUT) {

        }else if(endReason == EVVoipCall.EndReason.NOTFOUND) {
            UIThreadDispatcher.dispatch(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(MonitorCallingActivity.this, "调看失败，请注意账号信息与网络情况", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else if(endReason == EVVoipCall.EndReason.REJECTED) {
        }else if(endReason == EVVoipCall.EndReason.NONE) {
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Every branch except image_left dereferences evVoipCall. The worker thread sets it once
        // the call is placed, so taps before that, or after placing failed, do nothing.
        if (evVoipCall == null && v.getId() != R.id.image_left) {
            return;
        }
        switch (v.getId()) {
            case R.id.image_left:
                // Leaving goes through the back-press path, and the resulting destroy is where the
                // call is hung up.
                onBackPressed();
                break;
            case R.id.image_mute:
                // Toggles from the call's current state rather than a local flag, so the icon
                // always follows what the SDK reports.
                if (evVoipCall.isSpeakerEnabled()) {
                    evVoipCall.enableSpeaker(false);
                    imageMute.setImageResource(R.mipmap.ic_mute);
                } else {
                    evVoipCall.enableSpeaker(true);
                    imageMute.setImageResource(R.mipmap.ic_mute_off);
                }
                break;
            case R.id.image_mic:
                if (evVoipCall.isMicrophoneEnabled()) {
                    evVoipCall.enableMicrophone(false);
                    imageMic.setImageResource(R.mipmap.ic_mic);
                } else {
                    evVoipCall.enableMicrophone(true);
                    imageMic.setImageResource(R.mipmap.ic_mic_mute);
                }
                break;
            case R.id.image_video:
                // While video is off the snapshot button is hidden and textNo is shown; turning
                // video on reverses both.
                if (evVoipCall.isEnableVideo()) {
                    evVoipCall.enableVideo(false);
                    textNo.setVisibility(View.VISIBLE);
                    imageVideo.setImageResource(R.mipmap.ic_hide);
                    imageSnap.setVisibility(View.INVISIBLE);
                } else {
                    evVoipCall.enableVideo(true);
                    textNo.setVisibility(View.INVISIBLE);
                    imageVideo.setImageResource(R.mipmap.ic_show);
                    imageSnap.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.image_snap:
                // The snapshot is taken on its own thread, and the success toast is posted back to
                // the UI thread.
                new Thread(
                        () -> {
                            if (TextUtils.isEmpty(photoPath)) {
                                // Builds external storage root + "/" + package name + "/snap/" and
                                // creates the directories before the first file is written.
                                photoPath = Environment.getExternalStorageDirectory() + File.separator + getPackageName() + File.separator + "snap" + File.separator;
                                new File(photoPath).mkdirs();
                            }
                            // File names are a 14-digit local timestamp to the second plus ".jpg".
                            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                            String format = dateFormat.format(new Date());
                            File file = new File(photoPath + format + ".jpg");
                            // A toast appears only when snapshot reports success; a failed
                            // snapshot shows nothing.
                            if (evVoipCall.snapshot(file)) {
                                runOnUiThread(() -> Toast.makeText(MonitorCallingActivity.this, "截图已保存至" + photoPath, Toast.LENGTH_SHORT).show());
                            }
                        }
                ).start();
                break;
            case R.id.image_unlock:
                //开启开锁回调，可以在开锁后获取开锁成功信息
                evVoipCall.setUnlockCallback(new EVVoipCall.UnlockCallback() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(MonitorCallingActivity.this,"开锁成功：", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(MonitorCallingActivity.this,"开锁失败：", Toast.LENGTH_SHORT).show();

                    }
                });

                // A return of 0 counts as the request being accepted. This immediate toast is
                // separate from the success or failure toasts that come from the callback.
                boolean unlock = evVoipCall.unlock()==0;
                Toast.makeText(MonitorCallingActivity.this,"开锁：" + unlock, Toast.LENGTH_SHORT).show();

                break;
            default:
                break;
        }

    }

}
