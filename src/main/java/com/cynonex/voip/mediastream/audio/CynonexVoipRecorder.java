/*
 * Bridges an external audio source into the LeeManager engine through static state.
 * setCynonexVoipRecorderListener switches the engine to external PCM input and stores the
 * listener. startRecording and stopRecording then drive that listener while the isRecording flag
 * tracks the session, and captured buffers enter the engine through putStream.
 */
package com.cynonex.voip.mediastream.audio;

import com.lee.phone.jni.LeeManager;
import com.lee.phone.jni.sdk.constant.LeeConstant;
import com.lee.phone.jni.sdk.data.LeePreferences;

public class CynonexVoipRecorder {

    public static final String TAG = "CynonexVoipRecorder";

    private static RecorderListener mRecorderListener;

    private static int mRate = LeeConstant.AudioSampleRate.HZ_8000;
    /**
     * Defaults to 480 until setCynonexVoipRecorderListener replaces it; the class only stores and
     * returns this value.
     */
    private static int mFrames = 2 * 240;

    private static boolean isRecording;

    public interface RecorderListener {
        void startRecording();

        void stopRecording();
    }
    
    public static void putStream(byte []bytes, int length, int size) {
        LeeManager.getInstance().leeSetAudioData(0L, bytes, length, 0);
    }

    /**
     * Must run before recording for external input to be used, since it enables the external audio
     * flag in both LeePreferences and LeeManager and sets the PCM format at the stored rate.
     */
    public static void setCynonexVoipRecorderListener(int rate, int frames, RecorderListener recorderListener) {
        mRate = rate;
        mFrames = frames;
        mRecorderListener = recorderListener;

        LeePreferences.getInstance().enableAudioExternal(true);
        LeeManager.getInstance().leeSetAudioExternal(true);
        LeeManager.getInstance().leeSetAudioParams("pcm", mRate, 1);
    }

    public static boolean isCynonexVoipRecorderEnabled() {
        return (mRecorderListener != null);
    }

    public static int getRecordingRate() {
        return mRate;
    }

    public static int getRecordingFrames() {
        return mFrames;
    }

    public static void startRecording() {
        if(mRecorderListener != null) {
            mRecorderListener.startRecording();
        }
        // The flag is set only after the listener has been told to start, while stopRecording
        // clears it before telling the listener to stop.
        isRecording = true;
    }

    public static void stopRecording() {
        isRecording = false;
        if(mRecorderListener != null) {
            mRecorderListener.stopRecording();
        }
    }

    public static boolean isRecording() {
        return isRecording;
    }
}
