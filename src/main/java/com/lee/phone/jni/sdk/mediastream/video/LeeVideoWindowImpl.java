/*
 * Binds a display SurfaceView and an optional preview SurfaceView to a
 * LeeContract.LeeVideoWindowListener. When the display is a GLSurfaceView, it draws frames through
 * LeeManager. init() must run first: it registers the surface callbacks and installs LeeRenderer
 * in on-demand mode, so a frame is drawn only when renderRequest() asks for one.
 * setDisplayOpenGLES() hands the renderer a long handle. On the GL thread, onDrawFrame then calls
 * leeRenderInit once per new handle or surface size, and leeRender on every frame.
 */
package com.lee.phone.jni.sdk.mediastream.video;

import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lee.phone.jni.LeeManager;
import com.lee.phone.jni.sdk.contract.LeeContract;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class LeeVideoWindowImpl {

    private static final String TAG = "LeeVideoWindowImpl";

    /**
     * Lets the anonymous callbacks pass the outer window to the listener; inside them, plain this
     * would be the callback object.
     */
    private LeeVideoWindowImpl mLeeVideoWindowImpl = this;
    private LeeRenderer mRenderer;

    /**
     * Readiness is reported from surfaceChanged, which Android calls at least once after
     * surfaceCreated and again on each format or size change.
     */
    private SurfaceHolder.Callback mDisplayViewCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Events that arrive before setListener, or while the listener is null, are dropped
            // rather than queued.
            if (mLeeVideoWindowListener != null)
                mLeeVideoWindowListener.onVideoRenderingSurfaceReady(mLeeVideoWindowImpl, mDisplayView);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mLeeVideoWindowListener != null)
                mLeeVideoWindowListener.onVideoRenderingSurfaceDestroyed(mLeeVideoWindowImpl);
        }
    };

    /**
     * Same forwarding for the preview surface; registered only when a preview view was given.
     */
    private SurfaceHolder.Callback mPreviewViewCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (mLeeVideoWindowListener != null)
                mLeeVideoWindowListener.onVideoPreviewSurfaceReady(mLeeVideoWindowImpl, mPreviewView);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mLeeVideoWindowListener != null)
                mLeeVideoWindowListener.onVideoPreviewSurfaceDestroyed(mLeeVideoWindowImpl);
        }
    };

    private boolean mUseGLrendering;
    private SurfaceView mDisplayView;
    private SurfaceView mPreviewView;
    private LeeContract.LeeVideoWindowListener mLeeVideoWindowListener;

    public LeeVideoWindowImpl(SurfaceView display, SurfaceView preview) {
        mDisplayView = display;
        mPreviewView = preview;

        // Decided once, from the display's runtime class; a GLSurfaceView subclass also counts.
        mUseGLrendering = (display instanceof GLSurfaceView);
        mLeeVideoWindowListener = null;
    }

    public void init() {
        mDisplayView.getHolder().addCallback(mDisplayViewCallback);
        if (mPreviewView != null) {
            mPreviewView.getHolder().addCallback(mPreviewViewCallback);
        }
        if (mUseGLrendering) {
            // GLSurfaceView accepts setRenderer only once and setRenderMode only after it, so
            // init() may run just once per GL display. RENDERMODE_WHEN_DIRTY draws only after
            // renderRequest().
            mRenderer = new LeeRenderer();
            ((GLSurfaceView) mDisplayView).setRenderer(mRenderer);
            ((GLSurfaceView) mDisplayView).setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        }
    }

    /**
     * Only unregisters the callbacks; the renderer, listener and view references stay set.
     */
    public void destroy() {
        if (mDisplayView != null) mDisplayView.getHolder().removeCallback(mDisplayViewCallback);

        if (mPreviewView != null) mPreviewView.getHolder().removeCallback(mPreviewViewCallback);
    }

    public void setListener(LeeContract.LeeVideoWindowListener listener) {
        mLeeVideoWindowListener = listener;
    }

    /**
     * Needs init() to have run on a GLSurfaceView display, since only then is mRenderer created.
     * The warning is logged but does not stop the call.
     */
    public void setDisplayOpenGLES(long ptr) {
        if (!mUseGLrendering) Log.w(TAG, "View class does not match Video display filter used (you must use a GL View)");
        Log.i(TAG, "setDisplayOpenGLES long ptr : " + ptr);
        mRenderer.setDisplayOpenGLES(ptr);
    }

    /**
     * Valid only for a GLSurfaceView display; each call queues one onDrawFrame on the GL thread.
     */
    public void renderRequest() {
        Log.i(TAG, "requestRender");
        ((GLSurfaceView) mDisplayView).requestRender();
    }

    /**
     * Runs on the GLSurfaceView render thread, while setDisplayOpenGLES is called from the
     * caller's thread, so mPtr and mIsInitPending are accessed under this renderer's lock.
     */
    private static class LeeRenderer implements GLSurfaceView.Renderer {
        long mPtr;
        int mWidth;
        int mHeight;
        /**
         * True when the next draw must call leeRenderInit before leeRender. Set by a new handle or
         * a surface size change; cleared right after the init call.
         */
        boolean mIsInitPending;

        public LeeRenderer() {
            super();
            mPtr = 0;
            mIsInitPending = false;
        }

        public void setDisplayOpenGLES(long ptr) {
            synchronized (this) {
                // Any new non-zero pointer, also the first or one after 0, forces a re-init
                // before the next render. A pointer of 0 stops drawing.
                if (ptr != 0 && ptr != mPtr) {
                    mIsInitPending = true;
                }
                mPtr = ptr;
            }
        }

        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        public void onDrawFrame(GL10 gl) {
            synchronized (this) {
                //If hasn't received new window reference, do not render
                if (mPtr == 0) {
                    return;
                }
                if (mIsInitPending) {
                    LeeManager.getInstance().leeRenderInit(mPtr, mWidth, mHeight);
                    mIsInitPending = false;
                }
                // Runs under the same lock as the init step, so a handle swap from
                // setDisplayOpenGLES cannot land between init and render.
                LeeManager.getInstance().leeRender(mPtr);
            }
        }

        /**
         * Example: the surface goes from 1280x720 to 720x1280. The next draw with a non-zero mPtr
         * calls leeRenderInit(mPtr, 720, 1280) once, then leeRender, and later draws call only
         * leeRender.
         */
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            mWidth = width;
            mHeight = height;
            mIsInitPending = true;

            Log.i(TAG, "onSurfaceChanged " + width + ", " + height);
        }
    }
}
