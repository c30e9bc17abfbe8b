/*
 * Declares the callback interfaces through which phone events are reported: init and uninit,
 * account changes, call state, operations, messages, outgoing, incoming and switched calls,
 * network availability, time ticks, video rendering and video surfaces. Each is a separate
 * single-purpose interface, so an implementer picks only the events it needs. LeeVideoWindowImpl
 * calls LeeVideoWindowListener from its SurfaceHolder callbacks.
 */
package com.lee.phone.jni.sdk.contract;

import android.view.SurfaceView;

import com.lee.phone.jni.sdk.mediastream.video.LeeVideoWindowImpl;

public interface LeeContract {

    public interface OnInitListener {
        public void onInitSuccess();

        public void onUninitSuccess();
    }

    public interface OnAccountsListener {
        public void onAccountsChanged(int notify, String type, String username,
                String msg, int result);
    }

    public interface OnCallStateListener {
        public void onCallStateChanged(int notify, String type, String callId,
                String msg, int inAudioSpeaker);
    }

    public interface OnOperationListener {
        public void onOperated(int opCode, String type, String type1, String msg,
                int result);
    }

    public interface OnMsgListener {
        public void onMsgDeal(int notify, String type, String msg,
                String fileName, int fileSize, String filePath);
    }

    public interface OnOutgoingCallListener {
        public void onOutgoingCall(String callId);
    }

    public interface OnIncomingCallListener {
        public void onIncomingCall(String callId);
    }

    public interface OnSwitchCallListener {
        public void onSwitchCall(String callId);
    }

    public interface OnNetListener {
        public void onNetAvailable(boolean available);
    }

    public interface OnTimeTickListener {
        public void onTimeTick();
    }

    public interface OnVideoRenderListener {
        public void onVideoRender();
    }
    
    /**
     * The Ready methods fire from surfaceChanged, so they can arrive more than once for the same
     * surface. Every method receives the calling LeeVideoWindowImpl, so one listener can serve
     * several windows.
     */
    public interface LeeVideoWindowListener {

        public void onVideoPreviewSurfaceReady(LeeVideoWindowImpl view, SurfaceView surface);

        public void onVideoPreviewSurfaceDestroyed(LeeVideoWindowImpl view);

        public void onVideoRenderingSurfaceReady(LeeVideoWindowImpl view, SurfaceView surface);

        public void onVideoRenderingSurfaceDestroyed(LeeVideoWindowImpl view);

    }

}
