/*
 * Sets up a GLSurfaceView that renders with an OpenGL ES 2.0 context and an EGL config chosen by
 * colour, depth and stencil sizes. Every constructor funnels into doInit, which installs the
 * context factory and one config chooser. GLSurfaceView later calls the chooser to pick a config,
 * then the factory to create and destroy the context with that config. The chooser asks EGL for
 * candidate configs, then keeps the first whose colour bits match exactly and whose depth and
 * stencil bits reach the requested minimums.
 */
package com.lee.phone.jni.sdk.mediastream.video.display;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import com.lee.phone.jni.sdk.constant.LeeConstant;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * @描述: OPENGLES显示视图
 */
public class LeeGLSurfaceView extends GLSurfaceView {

    private static final String TAG = LeeGLSurfaceView.class.getSimpleName();
    private static final boolean IS_DEBUG = false;

    public LeeGLSurfaceView(Context context) {
        super(context);
        // The one- and two-argument constructors request an opaque surface with no depth or
        // stencil minimum, so they get the 5-6-5 colour chooser.
        doInit(false, 0, 0);
    }

    public LeeGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        doInit(false, 0, 0);
    }

    /**
     * @param translucent       是否透明
     * @param depth             深度值
     * @param stencil stencils
     */
    public LeeGLSurfaceView(Context context, boolean translucent, int depth, int stencil) {
        super(context);
        doInit(translucent, depth, stencil);
    }

    /**
     * Must run before setRenderer is called on this view, since GLSurfaceView rejects these
     * setters afterwards. Translucent mode sets the holder's pixel format to TRANSLUCENT and also
     * picks the 8-8-8-8 chooser, so the surface gets an alpha channel.
     */
    private void doInit(boolean translucent, int depth, int stencil) {
        if (translucent) {
            this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        setEGLContextFactory(new LeeContextFactory());
        //新建支持OpenGLES2的配置选项
        LeeConfigChooser translucentChooser = new LeeConfigChooser(8, 8, 8, 8, depth, stencil);
        //新建支持OpenGLES2的配置选项
        LeeConfigChooser opaqueChooser = new LeeConfigChooser(5, 6, 5, 0, depth, stencil);
        //选择配置
        setEGLConfigChooser(translucent ? translucentChooser : opaqueChooser);
    }

    /**
     * GL检测错误
     */
    private static void leeCheckEglError(String _prompt, EGL10 _egl) {
        // Loops until EGL reports no error, logging each pending error. An error left over before
        // context creation is therefore reported under the "Before" prompt and cleared, and does
        // not show up in the "After" check.
        int error;
        while ((error = _egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            Log.e(TAG, _prompt + ": EGL error: " + error);
        }
    }


    /******************************    LeeContextFactory       ******************************/
    /**
     * 模块：工厂类，创建上下文
     */
    private static class LeeContextFactory implements EGLContextFactory {
        /**
         * Key of the EGL context attribute that selects the client version; it is paired with 2 in
         * attribList to get an ES 2.0 context.
         */
        private static int VERSION_EGL_CONTEXT_CLIENT = 0x3098;
        @Override
        public EGLContext createContext(EGL10 _egl, EGLDisplay _display, EGLConfig _config) {
            Log.i(TAG, "creating OpenGL ES 2.0 context");
            //检测EGL错误
            leeCheckEglError("Before eglCreateContext", _egl);
            int[] attribList = {
                    //设置EGL的版本2.0否则默认OpenGLES1.0
                    VERSION_EGL_CONTEXT_CLIENT,//0x3098
                    2,//OpenGLES2
                    EGL10.EGL_NONE
            };

            // No share context is passed, so the new context shares no GL objects with any other.
            // On failure EGL returns EGL_NO_CONTEXT, which the following check only logs.
            EGLContext context = _egl.eglCreateContext(_display, _config, EGL10.EGL_NO_CONTEXT, attribList);

            //检测EGL错误
            leeCheckEglError("After eglCreateContext", _egl);
            return context;
        }

        @Override
        public void destroyContext(EGL10 _egl, EGLDisplay _display, EGLContext _context) {
            //销毁程序执行上下文
            _egl.eglDestroyContext(_display, _context);
        }

    }

    /******************************    LeeConfigChooser       ******************************/
    /**
     * 模块： 创建EGL配置刻度
     */
    private static class LeeConfigChooser implements EGLConfigChooser {

        /**
         * The query asks for at least 4 bits per colour channel and an ES2-renderable config. EGL
         * treats these sizes as minimums, so the exact sizes held in the fields are enforced
         * afterwards in leeChooseConfig.
         */
        private static int LEE_EGL_RED_SIZE             = 4;
        private static int LEE_EGL_GREEN_SIZE           = 4;
        private static int LEE_EGL_BLUE_SIZE            = 4;
        private static int LEE_EGL_OPENGL_ES2_BIT       = 4;

        private static int[] configAttribs = {
                EGL10.EGL_RED_SIZE, LEE_EGL_RED_SIZE,
                EGL10.EGL_GREEN_SIZE, LEE_EGL_GREEN_SIZE,
                EGL10.EGL_BLUE_SIZE, LEE_EGL_BLUE_SIZE,
                EGL10.EGL_RENDERABLE_TYPE, LEE_EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
        };

        private int mRedSize;
        private int mGreenSize;
        private int mBlueSize;
        private int mAlphaSize;
        private int mDepthSize;
        private int mStencilSize;
        /**
         * Scratch buffer reused by every leeFindConfigAttr call, so attribute queries allocate
         * nothing.
         */
        private int[] mValues = new int[1];

        public LeeConfigChooser(int _redSize, int _greenSize, int _blueSize,
                         int _alphaSize, int _depthSize, int _stencilSize) {
            mRedSize = _redSize;
            mGreenSize = _greenSize;
            mBlueSize = _blueSize;
            mAlphaSize = _alphaSize;
            mDepthSize = _depthSize;
            mStencilSize = _stencilSize;
        }

        /**
         * Calls eglChooseConfig twice: first with no array, only to learn how many configs match,
         * then with an array of that size to receive them. Throws when none match. Even when some
         * match, the result can be null if no candidate has the exact colour sizes.
         */
        @Override
        public EGLConfig chooseConfig(EGL10 _egl, EGLDisplay _display) {

            //记录选择配置数量
            int[] numConfig = new int[1];
            //选择预拟的EGL表明刻度配置数量
            _egl.eglChooseConfig(_display, configAttribs, null, 0, numConfig);

            int numConfigs = numConfig[0];
            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match");
            }
            //新建EGLConfig数组，长度为numconfigs选中的配置数量
            EGLConfig[] configs = new EGLConfig[numConfigs];
            //把满足的EGL配置赋值给EGL配置数组
            _egl.eglChooseConfig(_display, configAttribs, configs, numConfigs, numConfig);
            if (IS_DEBUG) {
                leePrintConfigs(_egl, _display, configs);
            }

            return leeChooseConfig(_egl, _display, configs);
        }

        /**
         * Returns the first config, in EGL's order, with at least the requested depth and stencil
         * bits and exactly the requested red, green, blue and alpha bits, or null if none
         * qualifies. With 5,6,5,0 and no depth or stencil minimum, an 8-8-8-8 config is skipped
         * and a 5-6-5 config with no alpha is taken.
         */
        public EGLConfig leeChooseConfig(EGL10 _egl, EGLDisplay _display, EGLConfig[] _configs) {
            for (EGLConfig config : _configs) {
                int depthS = leeFindConfigAttr(_egl, _display, config, EGL10.EGL_DEPTH_SIZE, 0);
                int stencilS = leeFindConfigAttr(_egl, _display, config, EGL10.EGL_STENCIL_SIZE, 0);
                if ((depthS < mDepthSize) || (stencilS < mStencilSize))
                    continue;

                //颜色位数需完全匹配
                int r = leeFindConfigAttr(_egl, _display, config, EGL10.EGL_RED_SIZE, 0);
                int g = leeFindConfigAttr(_egl, _display, config, EGL10.EGL_GREEN_SIZE, 0);
                int b = leeFindConfigAttr(_egl, _display, config, EGL10.EGL_BLUE_SIZE, 0);
                int a = leeFindConfigAttr(_egl, _display, config, EGL10.EGL_ALPHA_SIZE, 0);
                if ((r == mRedSize) && (g == mGreenSize)
                        && (b == mBlueSize) && (a == mAlphaSize)) {
                    return config;
                }
            }
            return null;
        }

        //发现配置属性
        private int leeFindConfigAttr(EGL10 _egl, EGLDisplay _display, EGLConfig _config, int _attr, int _defaultValue) {
            // A failed query returns the default, which is 0 at every call site, so an unreadable
            // attribute counts as zero bits.
            if (_egl.eglGetConfigAttrib(_display, _config, _attr, mValues)) {
                return mValues[0];
            }
            return _defaultValue;
        }

        //打印配置
        private void leePrintConfigs(EGL10 _egl, EGLDisplay _display, EGLConfig[] _configs) {
            int numConfigs = _configs.length;
            Log.i(TAG, numConfigs + " configurations");
            for (int i = 0; i < numConfigs; i++) {
                Log.d(TAG, "Configuration : " + i);
                leePrintConfig(_egl, _display, _configs[i]);
            }
        }

        /**
         * 打印配置属性
         */
        private void leePrintConfig(EGL10 _egl, EGLDisplay _display, EGLConfig _config) {
            // attributeNames must be at least as long as attributes, because the same index i
            // reads both arrays.
            int[] attributes = LeeConstant.LEE_GLSV_ATTRIBUTES;
            String[] attributeNames = LeeConstant.LEE_GLSV_NAMES;
            int[] value = new int[1];
            for (int i = 0; i < attributes.length; i++) {
                int attribute = attributes[i];
                String name = attributeNames[i];
                // A failed query leaves an EGL error pending. The else branch drains it so that a
                // later error check does not report it.
                if (_egl.eglGetConfigAttrib(_display, _config, attribute, value)) {
                    Log.i(TAG, name + " : " + value[0]);
                } else {
                    // 清空EGL错误
                    while (_egl.eglGetError() != EGL10.EGL_SUCCESS) ;
                }
            }
        }
    }

}
