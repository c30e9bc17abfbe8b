/*
 * Holds the phone SDK's shared constants: default flags, string codes for codecs, video formats,
 * transports and log levels, and integer codes for logger mode, level and state and ICE candidate
 * kinds. It also holds EGL attribute ids and enums for notifications and registration state.
 * LEE_GLSV_ATTRIBUTES and LEE_GLSV_NAMES are parallel tables over the LEE_EGL ids, and
 * DEF_VIDEO_DECODE_MODE takes its value from VideoDecodeMode. The int and String fields are
 * compile-time constants that Java inlines into the classes using them, so changing one means
 * recompiling those classes.
 */
package com.lee.phone.jni.sdk.constant;

public interface LeeConstant {
    
    /**
     * Entry i of LEE_GLSV_NAMES labels entry i of this array, so both arrays hold 33 entries in
     * the same order and must be edited together. EGL_NONE, the EGL list terminator, is not in the
     * table. The array object itself is mutable, so a write to an element is seen by every user.
     */
    final static int[] LEE_GLSV_ATTRIBUTES = new int[]{LEE_EGL.EGL_BUFFER_SIZE, LEE_EGL.EGL_ALPHA_SIZE, LEE_EGL.EGL_BLUE_SIZE, LEE_EGL.EGL_GREEN_SIZE, LEE_EGL.EGL_RED_SIZE, LEE_EGL.EGL_DEPTH_SIZE, LEE_EGL.EGL_STENCIL_SIZE, LEE_EGL.EGL_CONFIG_CAVEAT, LEE_EGL.EGL_CONFIG_ID, LEE_EGL.EGL_LEVEL, LEE_EGL.EGL_MAX_PBUFFER_HEIGHT, LEE_EGL.EGL_MAX_PBUFFER_PIXELS, LEE_EGL.EGL_MAX_PBUFFER_WIDTH, LEE_EGL.EGL_NATIVE_RENDERABLE, LEE_EGL.EGL_NATIVE_VISUAL_ID, LEE_EGL.EGL_NATIVE_VISUAL_TYPE, LEE_EGL.EGL_PRESERVED_RESOURCES, LEE_EGL.EGL_SAMPLES, LEE_EGL.EGL_SAMPLE_BUFFERS, LEE_EGL.EGL_SURFACE_TYPE, LEE_EGL.EGL_TRANSPARENT_TYPE, LEE_EGL.EGL_TRANSPARENT_RED_VALUE, LEE_EGL.EGL_TRANSPARENT_GREEN_VALUE, LEE_EGL.EGL_TRANSPARENT_BLUE_VALUE, LEE_EGL.EGL_BIND_TO_TEXTURE_RGB, LEE_EGL.EGL_BIND_TO_TEXTURE_RGBA, LEE_EGL.EGL_MIN_SWAP_INTERVAL, LEE_EGL.EGL_MAX_SWAP_INTERVAL, LEE_EGL.EGL_LUMINANCE_SIZE, LEE_EGL.EGL_ALPHA_MASK_SIZE, LEE_EGL.EGL_COLOR_BUFFER_TYPE, LEE_EGL.EGL_RENDERABLE_TYPE, LEE_EGL.EGL_CONFORMANT};

    /**
     * Labels matching LEE_GLSV_ATTRIBUTES index for index: index 0 is LEE_EGL_BUFFER_SIZE for
     * EGL_BUFFER_SIZE (0x3020), and index 32 is LEE_EGL_CONFORMANT for EGL_CONFORMANT (0x3042).
     * Each label is the constant's name with a LEE_ prefix.
     */
    final static String[] LEE_GLSV_NAMES = new String[]{"LEE_EGL_BUFFER_SIZE", "LEE_EGL_ALPHA_SIZE", "LEE_EGL_BLUE_SIZE", "LEE_EGL_GREEN_SIZE", "LEE_EGL_RED_SIZE", "LEE_EGL_DEPTH_SIZE", "LEE_EGL_STENCIL_SIZE", "LEE_EGL_CONFIG_CAVEAT", "LEE_EGL_CONFIG_ID", "LEE_EGL_LEVEL", "LEE_EGL_MAX_PBUFFER_HEIGHT", "LEE_EGL_MAX_PBUFFER_PIXELS", "LEE_EGL_MAX_PBUFFER_WIDTH", "LEE_EGL_NATIVE_RENDERABLE", "LEE_EGL_NATIVE_VISUAL_ID", "LEE_EGL_NATIVE_VISUAL_TYPE", "LEE_EGL_PRESERVED_RESOURCES", "LEE_EGL_SAMPLES", "LEE_EGL_SAMPLE_BUFFERS", "LEE_EGL_SURFACE_TYPE", "LEE_EGL_TRANSPARENT_TYPE", "LEE_EGL_TRANSPARENT_RED_VALUE", "LEE_EGL_TRANSPARENT_GREEN_VALUE", "LEE_EGL_TRANSPARENT_BLUE_VALUE", "LEE_EGL_BIND_TO_TEXTURE_RGB", "LEE_EGL_BIND_TO_TEXTURE_RGBA", "LEE_EGL_MIN_SWAP_INTERVAL", "LEE_EGL_MAX_SWAP_INTERVAL", "LEE_EGL_LUMINANCE_SIZE", "LEE_EGL_ALPHA_MASK_SIZE", "LEE_EGL_COLOR_BUFFER_TYPE", "LEE_EGL_RENDERABLE_TYPE", "LEE_EGL_CONFORMANT"};

    final static boolean DEF_IS_DEVICE = false;
    
    final static boolean DEF_VIDEO_SEND_ENABLE = false;
    final static boolean DEF_VIDEO_RECV_ENABLE = true;

    /**
     * Resolves to "Software". As a copy of VideoDecodeMode.SOFTWARE, it follows that constant if
     * it changes and compares equal to it with equals().
     */
    final static String DEF_VIDEO_DECODE_MODE = VideoDecodeMode.SOFTWARE;
    
    /**
     * LeeVideoWindowImpl logs under its own TAG rather than this one.
     */
    final static String TAG = "LeePhone";

    final static String TELEPHONE_EVENT = "telephone-event";

    /**
     * Codec names as plain strings; Speex is split into two names by sample rate, while the other
     * names carry no rate.
     */
    static interface AudioType {
        final static String PCMU = "PCMU";
        final static String PCMA = "PCMA";
        final static String SPEEX_8K = "SPEEX_8K";
        final static String SPEEX_16K = "SPEEX_16K";
        final static String OPUS = "OPUS";
    }

    static interface AudioSampleRate {
        final static int HZ_8000 = 8000;
        final static int HZ_16000 = 16000;
        final static int HZ_48000 = 48000;
    }

    static interface VideoType {
        final static String H264 = "H264";
        final static String JPEG = "JPEG";
    }

    /**
     * These are labels only; no width or height is stored with them.
     */
    static interface VideoResolution {
        final static String RESOLUTION_720P = "720P";
        final static String RESOLUTION_VGA = "VGA";
    }

    static interface VideoDecodeMode {
        final static String SOFTWARE = "Software";
        final static String HARDWARE = "Hardware";
    }

    static interface TransportProtocol {
        final static String UDP = "UDP";
        final static String TCP = "TCP";
        final static String TLS = "TLS";
        final static String DTLS = "DTLS";
    }

    /**
     * String log levels, kept apart from the int codes in LoggerLevel. The two sets do not map one
     * to one: CERR, NONE and STACK, for example, have no int counterpart.
     */
    static interface LogLevel {
        final static String LEVEL_CERR = "CERR";
        final static String LEVEL_NONE = "NONE";
        final static String LEVEL_EMERG = "EMERG";
        final static String LEVEL_ALERT = "ALERT";
        final static String LEVEL_CRIT = "CRIT";
        final static String LEVEL_ERR = "ERR";
        final static String LEVEL_WARNING = "WARNING";
        final static String LEVEL_NOTICE = "NOTICE";
        final static String LEVEL_INFO = "INFO";
        final static String LEVEL_DEBUG = "DEBUG";
        final static String LEVEL_STACK = "STACK";
    }

    /**
     * These values match the EGL standard ids. They span 0x3020 to 0x3042, with 0x3038 taken by
     * EGL_NONE and 0x3041 absent here. The transparent values run blue 0x3035, green 0x3036, red
     * 0x3037, so declaration order is not numeric order.
     */
    static interface LEE_EGL {
        final static int EGL_BUFFER_SIZE = 0x3020;
        final static int EGL_ALPHA_SIZE = 0x3021;
        final static int EGL_BLUE_SIZE = 0x3022;
        final static int EGL_GREEN_SIZE = 0x3023;
        final static int EGL_RED_SIZE = 0x3024;
        final static int EGL_DEPTH_SIZE = 0x3025;
        final static int EGL_STENCIL_SIZE = 0x3026;
        final static int EGL_CONFIG_CAVEAT = 0x3027;
        final static int EGL_CONFIG_ID = 0x3028;
        final static int EGL_LEVEL = 0x3029;
        final static int EGL_MAX_PBUFFER_HEIGHT = 0x302a;
        final static int EGL_MAX_PBUFFER_PIXELS = 0x302b;
        final static int EGL_MAX_PBUFFER_WIDTH = 0x302c;
        final static int EGL_NATIVE_RENDERABLE = 0x302D;
        final static int EGL_NATIVE_VISUAL_ID = 0x302e;
        final static int EGL_NATIVE_VISUAL_TYPE = 0x302f;
        final static int EGL_PRESERVED_RESOURCES = 0x3030;
        final static int EGL_SAMPLES = 0x3031;
        final static int EGL_SAMPLE_BUFFERS = 0x3032;
        final static int EGL_SURFACE_TYPE = 0x3033;
        final static int EGL_TRANSPARENT_TYPE = 0x3034;
        final static int EGL_TRANSPARENT_RED_VALUE = 0x3037;
        final static int EGL_TRANSPARENT_GREEN_VALUE = 0x3036;
        final static int EGL_TRANSPARENT_BLUE_VALUE = 0x3035;
        final static int EGL_BIND_TO_TEXTURE_RGB = 0x3039;
        final static int EGL_BIND_TO_TEXTURE_RGBA = 0x303a;
        final static int EGL_MIN_SWAP_INTERVAL = 0x303b;
        final static int EGL_MAX_SWAP_INTERVAL = 0x303c;
        final static int EGL_LUMINANCE_SIZE = 0x303d;
        final static int EGL_ALPHA_MASK_SIZE = 0x303E;
        final static int EGL_COLOR_BUFFER_TYPE = 0x303f;
        final static int EGL_RENDERABLE_TYPE = 0x3040;
        final static int EGL_CONFORMANT = 0x3042;
        final static int EGL_NONE = 0x3038;
    }

    /**
     * STDOUT_AND_FILE is a separate code, not a sum of the other two: 0 + 1 would give 1, which is
     * the file-only code.
     */
    static interface LoggerMode {
        final static int LOG_MODE_STDOUT = 0;
        final static int LOG_MODE_FILE = 1;
        final static int LOG_MODE_STDOUT_AND_FILE = 2;
        final static int LOG_MODE_TELNET = 3;
    }

    /**
     * Ordered from -1 for FATAL up to 3 for DEBUG, so levels compare by plain integer order; FATAL
     * is the only negative code.
     */
    static interface LoggerLevel {
        final static int LOG_LEVEL_FATAL = -1;
        final static int LOG_LEVEL_ERROR = 0;
        final static int LOG_LEVEL_WARNING = 1;
        final static int LOG_LEVEL_INFO = 2;
        final static int LOG_LEVEL_DEBUG = 3;
    }

    static interface LoggerState {
        final static int LOG_DISABLE = 0;
        final static int LOG_ENABLE = 1;
    }

    /**
     * ICE candidate kinds as ints 0 to 3: host, server-reflexive, peer-reflexive and relay.
     */
    static interface IceNatType {
        final static int ICE_NAT_TYPE_HOST = 0;
        final static int ICE_NAT_TYPE_SRFLX = 1;
        final static int ICE_NAT_TYPE_PRFLX = 2;
        final static int ICE_NAT_TYPE_RELAY = 3;
    }

    /**
     * Each entry's ordinal is its position: NOTIFY_IDLE_NONE is 0, and NOTIFY_TOTAL_COUNT, being
     * last, is 35, the number of entries before it. Adding an entry anywhere except just before
     * NOTIFY_TOTAL_COUNT shifts the ordinal of every entry that follows.
     */
    static enum Notify {
        NOTIFY_IDLE_NONE,
        NOTIFY_INIT_SUCCESS,
        NOTIFY_UNINIT_SUCCESS,
        NOTIFY_REGISTRATION_SUCCESS,
        NOTIFY_REGISTRATION_FAILURE,
        NOTIFY_REGISTRATION_REMOVED,
        NOTIFY_ICT_RINGING,
        NOTIFY_ICT_CALL_FAILURE,
        NOTIFY_ICT_TALKING,
        NOTIFY_ICT_TALKING_RCV_CANCEL,
        NOTIFY_ICT_CALL_END,
        NOTIFY_ICT_END,
        NOTIFY_IST_RINGING,
        NOTIFY_IST_RINGING_RCV_CANCEL,
        NOTIFY_IST_TALKING,
        NOTIFY_IST_TALKING_RCV_CANCEL,
        NOTIFY_IST_CALL_END,
        NOTIFY_IST_END,
        NOTIFY_STATE_SWITCH,
        NOTIFY_CALL_PAUSE,
        NOTIFY_CALL_RESUME,
        NOTIFY_RECEIVE_VIDEO_MUTE_ANSWER,
        NOTIFY_RECEIVE_VIDEO_UNMUTE_ANSWER,
        NOTIFY_RECEIVE_VIDEO_MUTE_OFFER,
        NOTIFY_RECEIVE_VIDEO_UNMUTE_OFFER,
        NOTIFY_ICE_AUDIO_NAT_COMPLETE,
        NOTIFY_ICE_VIDEO_NAT_COMPLETE,
        NOTIFY_OPEN_DOOR,
        NOTIFY_OPEN_DOOR_TELEV,
        NOTIFY_OPEN_DOOR_SUCCESS,
        NOTIFY_OPEN_DOOR_FAILURE,
        NOTIFY_OPEN_DOOR_TIMEOUT,
        NOTIFY_MESSAGE_ARRIVED,
        NOTIFY_MESSAGE_SUCCESS,
        NOTIFY_MESSAGE_FAILURE,
        NOTIFY_TOTAL_COUNT
    };

    /**
     * RegStateInvalid comes first, so it has ordinal 0.
     */
    static enum RegState {
        RegStateInvalid,
        RegStateIdle,
        RegStateRegistering,
        RegStateSuccess,
        RegStateFailed,
        RegStateRemoving
    };
}
