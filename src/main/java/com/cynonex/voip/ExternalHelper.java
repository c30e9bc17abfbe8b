/*
 * Feeds media from app assets into the VoIP managers in place of live capture, through one lazily
 * created shared instance. The start methods check preferences and, if an external source is
 * enabled, set a volatile open flag and start recording on a new thread. The stop methods clear
 * the flag and stop recording. Each send loop runs only while its flag is set, so clearing the
 * flag from another thread ends the loop at its next check.
 */
package com.cynonex.voip;

import android.content.Context;

import com.cynonex.voip.mediastream.audio.CynonexVoipRecorder;
import com.cynonex.voip.sdk.EVVoipManager;
import com.lee.phone.jni.sdk.data.LeePreferences;

import java.io.IOException;
import java.io.InputStream;

public class ExternalHelper {

    private static volatile ExternalHelper mInstance = null;

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock, so only one instance is created.
     */
    public static ExternalHelper getInstance() {
        if (mInstance == null) {
            synchronized (ExternalHelper.class) {
                if (mInstance == null) {
                    mInstance = new ExternalHelper();
                }
            }
        }
        return mInstance;
    }

    // video
    private volatile boolean mIsVideoOpen = false;

    /**
     * The flag is set before the thread starts, so a repeat call returns at once. H.264 is checked
     * first, but both enabled branches start the same recording; if neither preference is on,
     * nothing starts and the flag stays false.
     */
    public void startExternalVideoIfNeed(final Context context) {
        if (mIsVideoOpen) {
            return;
        }

        boolean isH264 = LeePreferences.getInstance().isVideoExternalH264Enable();
        boolean isYuv = LeePreferences.getInstance().isVideoExternalYuvEnable();

        if(isH264) {
            mIsVideoOpen = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EVVoipManager.startVideoRecording();
                }
            }).start();

        }else if(isYuv) {
            mIsVideoOpen = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EVVoipManager.startVideoRecording();
                }
            }).start();
        }
    }

    /**
     * Recording is stopped only if a start set the flag; clearing the flag also ends a running
     * sendH264 or sendYuv loop.
     */
    public void stopExternalVideoIfNeed() {
        if (mIsVideoOpen) {
            mIsVideoOpen = false;
            EVVoipManager.stopVideoRecording();
        }
    }

    /**
     * Splits the asset into NAL units by scanning for the start code 00 00 00 01, then sends each
     * unit with its start code and waits 50 ms.
     */
    private void sendH264(Context context) {
        InputStream inputStream = null;
        try {
            // 先设置一个足够大的容器
            byte[] data = new byte[921600];
            inputStream = context.getAssets().open("640x480.h264");
            // A sliding window over the last four bytes read, with the newest in slot 3. It starts
            // at 0xff so no start code can match before four real bytes arrive.
            byte[] left = {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};
            int dataIndex = 0;
            boolean flag = false;
            while (mIsVideoOpen
                    && inputStream.read(left, 3, 1) != -1) {
                // After a send, the buffer is zeroed and gets a fresh start code in bytes 0 to 3,
                // in place of the code that ended the previous unit. Filling then resumes at index
                // 4.
                if (flag) {
                    while (dataIndex < 921600) {
                        if (dataIndex == 3) {
                            data[dataIndex] = 0x01;
                        } else {
                            data[dataIndex] = 0x00;
                        }
                        dataIndex++;
                    }
                    flag = false;
                    dataIndex = 4;
                }
                data[dataIndex++] = left[3];
                if (left[0] == 0x00 && left[1] == 0x00 && left[2] == 0x00
                        && left[3] == 0x01) {
                    // A start code found within the first 32 buffered bytes does not split the
                    // unit, so a very short unit is merged with the next one. Example: a code
                    // completes at dataIndex 100, so bytes 96 to 99 are zeroed and 96 bytes are
                    // sent.
                    if (dataIndex > 32) {
                        // 发送h264的NALU单元
                        data[dataIndex - 1] = 0;
                        data[dataIndex - 2] = 0;
                        data[dataIndex - 3] = 0;
                        dataIndex -= 4;
                        data[dataIndex] = 0;
                        EVVoipManager.putImageH264(data, dataIndex);
                        // 休眠50毫秒
                        try {
                            Thread.sleep(50);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Clearing the window stops the start code that just matched from matching
                        // again as it shifts through.
                        left[0] = (byte) 0xff;
                        left[1] = (byte) 0xff;
                        left[2] = (byte) 0xff;
                        left[3] = (byte) 0xff;
                        flag = true;
                        dataIndex = 0;
                    }
                }
                left[0] = left[1];
                left[1] = left[2];
                left[2] = left[3];
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Pushes one 460800-byte frame (640×480×1.5) every 50 ms until the flag clears or read returns
     * -1. A short read is not sent: its bytes are dropped and reset() is called. Interruptions
     * during the sleep are only printed, so they do not end the loop.
     */
    public void sendYuv(Context context) {
        InputStream inputStream = null;
        int mark = 0;
        try {
            byte[] yuv = new byte[460800];
            inputStream = context.getAssets().open("640x480.yuv");
            while (mIsVideoOpen && (mark = inputStream.read(yuv)) != -1) {
                if (mark == yuv.length) {
                    EVVoipManager.putImageYuv(yuv);
                } else {
                    try {
                        // 若是未读满一帧，重置流
                        inputStream.reset();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // 休眠50毫秒
                    Thread.sleep(50);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // audio
    private volatile boolean mIsAudioOpen = false;

    /**
     * Works like the video start: the flag is set before the recorder thread starts, and nothing
     * happens unless the external audio preference is on.
     */
    public void startExternalAudioIfNeed(final Context context) {
        if (mIsAudioOpen) {
            return;
        }

        boolean isPCM = LeePreferences.getInstance().isAudioExternalEnable();

        if (isPCM) {
            mIsAudioOpen = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CynonexVoipRecorder.startRecording();
                }
            }).start();
        }
    }

    public void stopExternalAudioIfNeed() {
        if (mIsAudioOpen) {
            mIsAudioOpen = false;
            CynonexVoipRecorder.stopRecording();
        }
    }

    /**
     * Pushes 320-byte chunks every 20 ms, which is 16000 bytes a second. End of stream returns -1,
     * which takes the reset() branch, so this loop does not stop at the end of the asset. It runs
     * until the flag clears or the thread is interrupted.
     */
    public void sendAudio(Context context) {
        InputStream inputStream = null;
        int mark = 0;
        try {
            inputStream = context.getAssets().open("8k.pcm");
            byte[] pcm = new byte[320];
            while (mIsAudioOpen) {
                try {
                    mark = inputStream.read(pcm);
                    if (mark != pcm.length) {
                        // 若是未读满，重置流
                        inputStream.reset();
                    } else {
                        CynonexVoipRecorder.putStream(pcm, pcm.length, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Sleeping in finally keeps the 20 ms pace even after a read error. An
                    // interrupt during the sleep breaks out of the loop.
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        // 被中断时停止发送
                        break;
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
