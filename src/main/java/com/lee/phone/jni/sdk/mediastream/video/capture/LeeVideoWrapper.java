/*
 * Wraps the android.hardware.Camera API in static methods that take and return plain ints, arrays
 * and Object handles, so native code can drive the camera. leeDetectCameras only reads camera
 * info. leeSelectNearestResolutionAvailable opens a camera and releases it again.
 * leeStartRecording opens, configures and starts a camera and returns it as the handle;
 * leeAutoFocus, leeSetPreviewDisplaySurface and leeStopRecording then take that handle, and
 * leeStopRecording releases it, so it must be the last call for a handle. The static flag from
 * leeSetIsView decides how a surface passed later is cast.
 */
package com.lee.phone.jni.sdk.mediastream.video.capture;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lee.phone.jni.LeeJni;

import java.io.IOException;
import java.util.List;

/**
 * 本地摄像头采集，native 层经 LeeJni 的静态方法调用。recorder 就是打开的 Camera；
 * 每一帧 NV21 预览数据交给 LeeJni.leePutCameraData 送回 native，callerPtr 原样带回。
 */
public class LeeVideoWrapper {

    private static final String TAG = "LeeVideoWrapper";

    /**
     * 预览窗口是 SurfaceView（true）还是 SurfaceTexture（false）
     */
    private static boolean mIsSurfaceView = true;

    public static void leeSetIsView(boolean isSurfaceView) {
        mIsSurfaceView = isSurfaceView;
    }

    /**
     * 最多填满数组长度个摄像头：序号、是否前置（1/0）、安装角度；返回填入的个数。
     */
    public static int leeDetectCameras(int[] indexes, int[] frontFacing, int[] orientation) {
        // Stops at indexes.length, so frontFacing and orientation must be at least as long; with 3
        // cameras and arrays of 2, slots 0 and 1 are filled and 2 is returned.
        int count = Math.min(Camera.getNumberOfCameras(), indexes.length);
        // One CameraInfo is reused; getCameraInfo overwrites it on each pass.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            indexes[i] = i;
            frontFacing[i] = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 1 : 0;
            orientation[i] = info.orientation;
        }
        return count;
    }

    /**
     * 返回该摄像头支持的、与 width*height 最接近的预览分辨率 {宽, 高}
     */
    public static int[] leeSelectNearestResolutionAvailable(int cameraId, int width, int height) {
        // Opens the camera only to read its supported sizes; the finally block releases it even if
        // the lookup throws, so the camera can be opened again later.
        Camera camera = Camera.open(cameraId);
        try {
            Camera.Size size = nearestSize(camera.getParameters().getSupportedPreviewSizes(), width, height);
            return new int[]{size.width, size.height};
        } finally {
            camera.release();
        }
    }

    /**
     * expectedOrientation only rotates the on-screen preview; frame bytes passed to native keep
     * the sensor's orientation.
     */
    public static Object leeStartRecording(int cameraId, int width, int height, int fps, int expectedOrientation, final long callerPtr) {
        Log.i(TAG, "leeStartRecording() camera = " + cameraId + ", " + width + "x" + height + ", fps = " + fps);
        Camera camera = Camera.open(cameraId);
        Camera.Parameters params = camera.getParameters();
        params.setPreviewSize(width, height);
        params.setPreviewFormat(ImageFormat.NV21);
        // 帧率范围以 fps*1000 计，取上限最接近 fps 的一档
        int[] fpsRange = null;
        for (int[] range : params.getSupportedPreviewFpsRange()) {
            // Strict < keeps the earlier range on a tie; for fps 15 the target is 15000, so
            // [15000,15000] (off by 0) beats [7000,30000] (off by 15000).
            if (fpsRange == null || Math.abs(range[1] - fps * 1000) < Math.abs(fpsRange[1] - fps * 1000)) {
                fpsRange = range;
            }
        }
        // Stays null only when the supported list is empty, and then the camera's default range is
        // kept.
        if (fpsRange != null) {
            params.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }
        camera.setParameters(params);
        camera.setDisplayOrientation(expectedOrientation);
        // 两块缓冲轮流使用：native 取走一帧后缓冲还给摄像头
        int bufferSize = width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
        camera.addCallbackBuffer(new byte[bufferSize]);
        camera.addCallbackBuffer(new byte[bufferSize]);
        // Frames are delivered only into queued buffers; handing each buffer back after the native
        // call lets the camera reuse it for later frames.
        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // The buffer is re-queued right after this call, so native must finish with or
                // copy the bytes before returning.
                LeeJni.getInstance().leePutCameraData(callerPtr, data);
                camera.addCallbackBuffer(data);
            }
        });
        camera.startPreview();
        return camera;
    }

    public static void leeStopRecording(Object recorder) {
        Log.i(TAG, "leeStopRecording()");
        Camera camera = (Camera) recorder;
        // The callback is cleared before stopping so no frame reaches native after this call; the
        // handle cannot be used after release.
        camera.setPreviewCallbackWithBuffer(null);
        camera.stopPreview();
        camera.release();
    }

    public static void leeAutoFocus(Object recorder) {
        ((Camera) recorder).autoFocus(null);
    }

    /**
     * surface 为 null 时取消预览显示，采集照常进行
     */
    public static void leeSetPreviewDisplaySurface(Object recorder, Object surface) {
        Camera camera = (Camera) recorder;
        try {
            // The flag picks the cast, so a surface of the other kind throws ClassCastException.
            if (mIsSurfaceView) {
                SurfaceHolder holder = surface == null ? null : ((SurfaceView) surface).getHolder();
                camera.setPreviewDisplay(holder);
            } else {
                camera.setPreviewTexture((SurfaceTexture) surface);
            }
        } catch (IOException e) {
            // IOException is only logged; the caller gets no error.
            Log.e(TAG, "setPreviewDisplaySurface failed", e);
        }
    }

    /**
     * Picks the size with the smallest sum of width and height differences, ties keeping the
     * earlier entry; for 700x500, 640x480 (off by 80) beats 800x600 (off by 200). The list must
     * not be empty.
     */
    private static Camera.Size nearestSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size nearest = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (Math.abs(size.width - width) + Math.abs(size.height - height)
                    < Math.abs(nearest.width - width) + Math.abs(nearest.height - height)) {
                nearest = size;
            }
        }
        return nearest;
    }
}
