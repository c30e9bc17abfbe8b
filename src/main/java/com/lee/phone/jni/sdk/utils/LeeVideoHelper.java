/*
 * Holds one process-wide LeeVideoWindowImpl in a static field and forwards display and render
 * requests to it. Both forwarding methods do nothing until a window has been set.
 */
package com.lee.phone.jni.sdk.utils;

import com.lee.phone.jni.LeeManager;
import com.lee.phone.jni.sdk.mediastream.video.LeeVideoWindowImpl;

public class LeeVideoHelper {

    private static LeeVideoWindowImpl mLeeVideoWindowImpl;

    public static void setLeeVideoWindowImpl(LeeVideoWindowImpl videoWindowImpl) {
        mLeeVideoWindowImpl = videoWindowImpl;
    }

    public static LeeVideoWindowImpl getLeeVideoWindowImpl() {
        return mLeeVideoWindowImpl;
    }

    public static void setDisplayOpenGLES(long value) {
        if (mLeeVideoWindowImpl != null) {
            mLeeVideoWindowImpl.setDisplayOpenGLES(value);
        }
    }

    /**
     * The window is asked to render before LeeManager is notified. With no window set, neither
     * step happens.
     */
    public static void requestRender() {
        if (mLeeVideoWindowImpl != null) {
            mLeeVideoWindowImpl.renderRequest();
            LeeManager.getInstance().notifyVideoRender();
        }
    }
}
