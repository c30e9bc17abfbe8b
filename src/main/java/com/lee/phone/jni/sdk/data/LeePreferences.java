/*
 * Keeps the SDK's network, media, call, SIP and statistics settings in one Android
 * SharedPreferences file. init opens the file named by the package name it is given and takes one
 * editor from it. Each getter then reads one key and falls back to a default when the key is
 * absent. Each setter puts one value into that shared editor and commits it straight away. Both
 * handles are static, so every caller shares them; before init, getters log a warning and return a
 * fallback value, and setters log a warning and drop the write. Per-codec flags use keys built by
 * appending the codec name to a prefix.
 */
package com.lee.phone.jni.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lee.phone.jni.sdk.constant.LeeConstant;

import java.io.IOException;

public class LeePreferences {
    /**
     * Log tag for every warning below; it is the simple class name, "LeePreferences".
     */
    private static final String TAG = LeePreferences.class.getSimpleName();

    /**
     * Static, so every instance reads through the same handle; null until init runs, and each
     * getter checks it before reading.
     */
    private static SharedPreferences mPrefs;
    /**
     * One editor, taken once in init and reused by every setter. Each setter commits right after
     * its put, so no edit is left waiting between calls.
     */
    private static SharedPreferences.Editor mEditor;

    /**
     * These strings are the names stored in the preferences file. Renaming one orphans any value
     * saved under the old name, and the matching getter then returns its default.
     */
    private static final String KEY_LOCAL_DISPLAY_NAME = "local_display_name";
    private static final String KEY_LOCAL_TCP_PORT = "tcp_port";
    private static final String KEY_LOCAL_UDP_PORT = "udp_port";
    private static final String KEY_LOCAL_TLS_ENABLE = "tls_enable";
    private static final String KEY_DTLS_ENABLE = "dtls_enable";

    private static final String KEY_LOG_ENABLE = "log_enable";
    private static final String KEY_LOG_SAVE_ENABLE = "log_save_enable";
    private static final String KEY_LOG_FILE_PATH = "log_file_path";
    private static final String KEY_LOG_SPACE_TOTAL = "log_space_total";
    private static final String KEY_LOG_SPACE_PIECE = "log_space_piece";
    private static final String KEY_LOG_LEVEL = "log_level";

    /**
     * Prefix only; the full key is this plus a codec name, so "PCMU" gives "audio_codec_PCMU".
     */
    private static final String KEY_AUDIO_CODEC_ = "audio_codec_";
    private static final String KEY_AUDIO_DEFAULT_TYPE = "audio_default_type";
    private static final String KEY_PCMA_RATE = "pcma_rate";
    private static final String KEY_PCMU_RATE = "pcmu_rate";
    private static final String KEY_TELEPHONE_EVENT_RATE = "telephone_event_rate";
    private static final String KEY_TELEPHONE_EVENT_FMTP = "telephone_event_fmtp";
    private static final String KEY_AUDIO_SAMPLE_RATE = "audio_sample_rate";
    private static final String KEY_AUDIO_BUFFER_SIZE = "audio_buffer_size";
    private static final String KEY_AEC_ENABLE = "aec_enable";
    private static final String KEY_AGC_ENABLE = "agc_enable";
    private static final String KEY_ANC_ENABLE = "anc_enable";
    /**
     * The stored name is "external_enable", with no "audio_" part; it must match any file written
     * earlier.
     */
    private static final String KEY_AUDIO_EXTERNAL_ENABLE = "external_enable";
    private static final String KEY_AUDIO_RTP_PORT = "audio_rtp_port";
    private static final String KEY_AUDIO_JITT_COMP = "audio_jitt_comp";

    /**
     * Prefix for per-codec video flags, joined with the codec name in the same way as the audio
     * prefix.
     */
    private static final String KEY_VIDEO_CODEC_ = "video_codec_";
    private static final String KEY_VIDEO_DEFAULT_TYPE = "video_default_type";
    private static final String KEY_H264_RATE = "h264_rate";
    private static final String KEY_H264_FMTP = "h264_fmtp";
    private static final String KEY_JPEG_RATE = "jpeg_rate";
    private static final String KEY_JPEG_FMTP = "jpeg_fmtp";
    private static final String KEY_VIDEO_SEND_ENABLE = "video_send_enable";
    private static final String KEY_VIDEO_RECV_ENABLE = "video_recv_enable";
    private static final String KEY_VIDEO_START_CALL_ENABLE = "video_start_call_enable";
    private static final String KEY_CALLING_TIMEOUT = "calling_timeout";
    private static final String KEY_VIDEO_EXTERNAL_H264_ENABLE = "video_external_h264_enable";
    private static final String KEY_VIDEO_EXTERNAL_YUV_ENABLE = "video_external_yuv_enable";
    private static final String KEY_VIDEO_DEFAULT_RESOLUTION = "video_default_resolution";
    private static final String KEY_VIDEO_RTP_PORT = "video_rtp_port";
    private static final String KEY_VIDEO_JITT_COMP = "video_jitt_comp";
    private static final String KEY_VIDEO_FRAME_RATE = "video_frame_rate";
    private static final String KEY_VIDEO_BIT_RATE = "video_bit_rate";
    private static final String KEY_VIDEO_I_FRAME_INTERVAL = "video_i_frame_interval";
    private static final String KEY_VIDEO_HARD_SOFT_DECODE_MODE = "video_hard_soft_decode_mode";

    private static final String KEY_EDGE_BOX_IP = "edge_box_ip";
    private static final String KEY_EDGE_BOX_KEEP_ALIVE_INTERVAL = "edge_box_keep_alive_interval";
    private static final String KEY_ROOM_ID = "room_id";
    private static final String KEY_DEVICE_ID = "device_id";

    private static final String KEY_REPORT_OPEN_DOOR_ENABLE = "report_open_door_enable";

    private static final String KEY_EARLY_MEDIA_ENABLE = "early_media_enable";

    private static final String KEY_SIP_HOST = "sip_host";
    private static final String KEY_SIP_PORT = "sip_port";
    private static final String KEY_SIP_ACCOUNT = "sip_account";
    private static final String KEY_SIP_PASSWORD = "sip_password";
    private static final String KEY_SIP_TRANSPORT_PROTOCOL = "sip_transport_protocol";
    private static final String KEY_SIP_REGISTER_EXPIRE = "sip_register_expire";
    private static final String KEY_SIP_DATAGRAM_KEEP_ALIVE_INTERVAL = "sip_datagram_keep_alive_interval";
    private static final String KEY_SIP_STREAM_KEEP_ALIVE_INTERVAL = "sip_stream_keep_alive_interval";
    private static final String KEY_SIP_PONG_TIMEOUT = "sip_pong_timeout";
    private static final String KEY_SIP_SEND_MSG_TIMEOUT = "sip_send_msg_timeout";
    private static final String KEY_SIP_ENCRYPT_ENABLE = "sip_encrypt_enable";
    private static final String KEY_SIP_FAILED_RECONNECT_INTERVAL = "sip_failed_reconnect_interval";
    private static final String KEY_SIP_STUN_SERVER = "sip_stun_server";

    private static final String KEY_RING_ENABLE = "ring_enable";
    private static final String KEY_RING_PATH = "ring_path";
    private static final String KEY_RING_DURATION = "ring_duration";
    private static final String KEY_TALK_DURATION = "talk_duration";
    private static final String KEY_MONITOR_DURATION = "monitor_duration";
    private static final String KEY_MONITOR_AUDIO_ENABLE = "monitor_audio_enable";
    private static final String KEY_LIP_SYNC_ENABLE = "lip_sync_enable";

    private static final String KEY_CALL_IN_HANGUP_MONITOR_ENABLE = "call_in_hangup_monitor_enable";
    private static final String KEY_TALK_PAUSE_TIMEOUT = "talk_pause_timeout";
    private static final String KEY_UNLOCK_TIMEOUT = "unlock_timeout";

    /**
     * The counters below are plain ints that callers read and overwrite; no method here adds to
     * them.
     */
    private static final String KEY_STATISTICS_OUTGOING_COUNT = "statistics_outgoing_count";
    private static final String KEY_STATISTICS_OUTGOING_SUCCESS_COUNT = "statistics_outgoing_success_count";
    private static final String KEY_STATISTICS_OUTGOING_FAILURE_COUNT = "statistics_outgoing_failure_count";
    private static final String KEY_STATISTICS_UNLOCK_CLOUD = "statistics_unlock_cloud";
    private static final String KEY_STATISTICS_UNLOCK_TELEV = "statistics_unlock_telev";
    private static final String KEY_STATISTICS_INCOMING_COUNT = "statistics_incoming_count";
    private static final String KEY_STATISTICS_UNLOCK_COUNT = "statistics_unlock_count";
    private static final String KEY_STATISTICS_UNLOCK_SUCCESS_COUNT = "statistics_unlock_success_count";
    private static final String KEY_STATISTICS_UNLOCK_FAILURE_COUNT = "statistics_unlock_failure_count";
    private static final String KEY_STATISTICS_AUTO_ENABLE = "statistics_auto_enable";

    /**
     * Eight counters, one each for host, srflx, prflx and relay, kept separately for audio and for
     * video.
     */
    private static final String KEY_STATISTICS_AUDIO_NAT_HOST_COUNT = "statistics_audio_nat_host_count";
    private static final String KEY_STATISTICS_AUDIO_NAT_SRFLX_COUNT = "statistics_audio_nat_srflx_count";
    private static final String KEY_STATISTICS_AUDIO_NAT_PRFLX_COUNT = "statistics_audio_nat_prflx_count";
    private static final String KEY_STATISTICS_AUDIO_NAT_RELAY_COUNT = "statistics_audio_nat_relay_count";
    private static final String KEY_STATISTICS_VIDEO_NAT_HOST_COUNT = "statistics_video_nat_host_count";
    private static final String KEY_STATISTICS_VIDEO_NAT_SRFLX_COUNT = "statistics_video_nat_srflx_count";
    private static final String KEY_STATISTICS_VIDEO_NAT_PRFLX_COUNT = "statistics_video_nat_prflx_count";
    private static final String KEY_STATISTICS_VIDEO_NAT_RELAY_COUNT = "statistics_video_nat_relay_count";

    private Context mContext = null;

    /**
     * volatile is needed for the double-checked lock in getInstance: without it, another thread
     * could see the reference before the object is fully built.
     */
    private static volatile LeePreferences mInstance = null;
    /**
     * The outer null check skips the lock once the instance exists. The inner check, made under
     * the class lock, stops two threads that both saw null from each creating an instance.
     */
    public static LeePreferences getInstance() {
        if (mInstance == null) {
            synchronized (LeePreferences.class) {
                if (mInstance == null) {
                    mInstance = new LeePreferences();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must run before any getter or setter can touch real data. Calling it again with another name
     * replaces both static handles, so later reads and writes go to the new file.
     */
    public void init(Context context, String pkgName) {
        mContext = context;

        // MODE_PRIVATE keeps the file to this app's user id. The same pkgName must be passed each
        // run to find values saved earlier.
        mPrefs = context.getSharedPreferences(pkgName, Context.MODE_PRIVATE);
        // The editor is taken here only once, so it stays tied to the mPrefs opened on the line
        // above.
        mEditor = mPrefs.edit();
    }

    /**
     * Leaves mPrefs and mEditor as they are, so getters and setters keep working after this call.
     */
    public void deinit () {
        try {
            // Runtime.exec starts "sync" as a child process and returns without waiting for it to
            // finish.
            Runtime.getRuntime().exec("sync");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two fallbacks differ: before init it returns "", but after init a missing key gives
     * "phone".
     */
    public String getLocalDisplayName() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "";
        }

        return mPrefs.getString(KEY_LOCAL_DISPLAY_NAME, "phone");
    }

    /**
     * commit writes to disk on the calling thread and returns a boolean that is ignored here, so a
     * failed write is not reported. On SharedPreferences, putString with null removes the key, and
     * the getter then yields "phone".
     */
    public void setLocalDisplayName(String displayName) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_LOCAL_DISPLAY_NAME, displayName);
        mEditor.commit();
    }

    /**
     * Default 6050, the same as the UDP and SIP port defaults. getInt throws ClassCastException if
     * this key holds a value of another type.
     */
    public int getLocalTcpPort() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 6050;
        }

        return mPrefs.getInt(KEY_LOCAL_TCP_PORT, 6050);
    }

    /**
     * No range check: a negative value or one above 65535 is stored as given.
     */
    public void setLocalTcpPort(int localTcpPort) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_LOCAL_TCP_PORT, localTcpPort);
        mEditor.commit();
    }

    /**
     * Separate key from the TCP port, though both default to 6050; changing one leaves the other
     * alone.
     */
    public int getLocalUdpPort() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 6050;
        }

        return mPrefs.getInt(KEY_LOCAL_UDP_PORT, 6050);
    }

    /**
     * Stores the value unchanged and commits at once.
     */
    public void setLocalUdpPort(int localUdpPort) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_LOCAL_UDP_PORT, localUdpPort);
        mEditor.commit();
    }

    /**
     * Defaults to true, both before init and when nothing is saved.
     */
    public boolean isLocalTlsEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return true;
        }

        return mPrefs.getBoolean(KEY_LOCAL_TLS_ENABLE, true);
    }

    /**
     * Writes the TLS flag under "tls_enable"; the next isLocalTlsEnable call reads it back.
     */
    public void enableLocalTls(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_LOCAL_TLS_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Off unless enableDtls(true) has been stored.
     */
    public boolean isDtlsEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return false;
        }

        return mPrefs.getBoolean(KEY_DTLS_ENABLE, false);
    }

    /**
     * A separate key from the TLS flag, so the two settings are independent.
     */
    public void enableDtls(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_DTLS_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Defaults to false in both fallback cases.
     */
    public boolean isLogEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return false;
        }

        return mPrefs.getBoolean(KEY_LOG_ENABLE, false);
    }

    /**
     * The flag only; the save, path, size and level settings are kept under their own keys.
     */
    public void enableLog(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_LOG_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Off by default and stored apart from isLogEnable, so this may be true while that is false.
     */
    public boolean isLogSaveEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return false;
        }

        return mPrefs.getBoolean(KEY_LOG_SAVE_ENABLE, false);
    }

    /**
     * Commits the log-save flag at once.
     */
    public void enableLogSave(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_LOG_SAVE_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Default "LeeLogger", a bare name with no directory part. It is returned as stored, and
     * nothing here resolves it against a folder.
     */
    public String getLogFilePath() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "LeeLogger";
        }

        return mPrefs.getString(KEY_LOG_FILE_PATH, "LeeLogger");
    }

    /**
     * Stores any string, including an empty one, with no check on its form.
     */
    public void setLogFilePath(String path) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_LOG_FILE_PATH, path);
        mEditor.commit();
    }

    /**
     * Default 10, the same as the piece default. No method here keeps the piece no larger than the
     * total.
     */
    public int getLogSpaceTotal() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 10;
        }

        return mPrefs.getInt(KEY_LOG_SPACE_TOTAL, 10);
    }

    /**
     * Overwrites the total with the given int; zero and negative values are accepted.
     */
    public void setLogSpaceTotal(int spaceTotal) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_LOG_SPACE_TOTAL, spaceTotal);
        mEditor.commit();
    }

    /**
     * Kept under its own key with default 10, so by default the total and the piece hold equal
     * numbers.
     */
    public int getLogSpacePiece() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 10;
        }

        return mPrefs.getInt(KEY_LOG_SPACE_PIECE, 10);
    }

    /**
     * Stores the piece size as given.
     */
    public void setLogSpacePiece(int spacePiece) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_LOG_SPACE_PIECE, spacePiece);
        mEditor.commit();
    }

    /**
     * Returns a string, by default LeeConstant.LogLevel.LEVEL_WARNING. Any string that setLogLevel
     * stored comes back as it is.
     */
    public String getLogLevel() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return LeeConstant.LogLevel.LEVEL_WARNING;
        }

        return mPrefs.getString(KEY_LOG_LEVEL, LeeConstant.LogLevel.LEVEL_WARNING);
    }

    /**
     * No check that the level is one of the LeeConstant.LogLevel values.
     */
    public void setLogLevel(String level) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_LOG_LEVEL, level);
        mEditor.commit();
    }

    /**
     * Builds the key per call; for example, codec "PCMA" reads "audio_codec_PCMA". A codec never
     * written counts as enabled, and a null codec reads the key "audio_codec_null".
     */
    public boolean isAudioCodecEnable(String codec) {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return true;
        }

        return mPrefs.getBoolean(KEY_AUDIO_CODEC_ + codec, true);
    }

    /**
     * Disabling one codec writes only that codec's key; every other codec still reads true unless
     * it is set as well.
     */
    public void enableAudioCodec(String codec, boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_AUDIO_CODEC_ + codec, enable);
        mEditor.commit();
    }

    /**
     * Empty both before init and when unset, so callers cannot tell those two cases apart here.
     */
    public String getAudioDefaultType() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "";
        }

        return mPrefs.getString(KEY_AUDIO_DEFAULT_TYPE, "");
    }

    /**
     * Stored as free text, with no link to the per-codec enable flags.
     */
    public void setAudioDefaultType(String type) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_AUDIO_DEFAULT_TYPE, type);
        mEditor.commit();
    }

    /**
     * Default LeeConstant.AudioSampleRate.HZ_8000, the same constant used for PCMU and the
     * telephone-event rate.
     */
    public int getPcmaRate() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return LeeConstant.AudioSampleRate.HZ_8000;
        }

        return mPrefs.getInt(KEY_PCMA_RATE, LeeConstant.AudioSampleRate.HZ_8000);
    }

    /**
     * Writes under "pcma_rate" and commits.
     */
    public void setPcmaRate(int rate) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_PCMA_RATE, rate);
        mEditor.commit();
    }

    /**
     * Its own key, so changing the PCMA rate leaves this one alone.
     */
    public int getPcmuRate() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return LeeConstant.AudioSampleRate.HZ_8000;
        }

        return mPrefs.getInt(KEY_PCMU_RATE, LeeConstant.AudioSampleRate.HZ_8000);
    }

    /**
     * Stores the rate as given.
     */
    public void setPcmuRate(int rate) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_PCMU_RATE, rate);
        mEditor.commit();
    }

    /**
     * Shares the HZ_8000 default with the two codec rates above, but is stored apart from them.
     */
    public int getTelephoneEventRate() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return LeeConstant.AudioSampleRate.HZ_8000;
        }

        return mPrefs.getInt(KEY_TELEPHONE_EVENT_RATE, LeeConstant.AudioSampleRate.HZ_8000);
    }

    /**
     * Commits the telephone-event rate.
     */
    public void setTelephoneEventRate(int rate) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_TELEPHONE_EVENT_RATE, rate);
        mEditor.commit();
    }

    /**
     * Returns the stored text, by default "0-15"; nothing here parses or checks it.
     */
    public String getTelephoneEventFmtp() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "0-15";
        }

        return mPrefs.getString(KEY_TELEPHONE_EVENT_FMTP, "0-15");
    }

    /**
     * Stores the fmtp string verbatim.
     */
    public void setTelephoneEventFmtp(String fmtp) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_TELEPHONE_EVENT_FMTP, fmtp);
        mEditor.commit();
    }

    /**
     * Default LeeConstant.AudioSampleRate.HZ_48000, unlike the HZ_8000 defaults of the codec
     * rates; this is a separate setting.
     */
    public int getAudioSampleRate() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return LeeConstant.AudioSampleRate.HZ_48000;
        }

        return mPrefs.getInt(KEY_AUDIO_SAMPLE_RATE, LeeConstant.AudioSampleRate.HZ_48000);
    }

    /**
     * Writes under "audio_sample_rate" with no range check.
     */
    public void setAudioSampleRate(int sampleRate) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_AUDIO_SAMPLE_RATE, sampleRate);
        mEditor.commit();
    }

    /**
     * Default 512; no check on size or alignment.
     */
    public int getAudioBufferSize() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 512;
        }

        return mPrefs.getInt(KEY_AUDIO_BUFFER_SIZE, 512);
    }

    /**
     * Stores the buffer size unchanged.
     */
    public void setAudioBufferSize(int bufferSize) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_AUDIO_BUFFER_SIZE, bufferSize);
        mEditor.commit();
    }

    /**
     * AEC, AGC and ANC each default to true and have independent keys.
     */
    public boolean isAecEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return true;
        }

        return mPrefs.getBoolean(KEY_AEC_ENABLE, true);
    }

    /**
     * Changes only the AEC flag.
     */
    public void enableAec(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_AEC_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Same default and fallbacks as isAecEnable, under "agc_enable".
     */
    public boolean isAgcEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return true;
        }

        return mPrefs.getBoolean(KEY_AGC_ENABLE, true);
    }

    /**
     * Commits the AGC flag.
     */
    public void enableAgc(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_AGC_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * True unless false has been stored under "anc_enable".
     */
    public boolean isAncEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return true;
        }

        return mPrefs.getBoolean(KEY_ANC_ENABLE, true);
    }

    /**
     * Commits the ANC flag.
     */
    public void enableAnc(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_ANC_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Off by default, read from the key "external_enable".
     */
    public boolean isAudioExternalEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return false;
        }

        return mPrefs.getBoolean(KEY_AUDIO_EXTERNAL_ENABLE, false);
    }

    /**
     * Writes "external_enable", the same key isAudioExternalEnable reads.
     */
    public void enableAudioExternal(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_AUDIO_EXTERNAL_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Default 7078; the video RTP port defaults to 9078. Nothing here checks that the two differ
     * or that they differ from the SIP port.
     */
    public int getAudioRtpPort() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 7078;
        }

        return mPrefs.getInt(KEY_AUDIO_RTP_PORT, 7078);
    }

    /**
     * Stores the port with no range check.
     */
    public void setAudioRtpPort(int port) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_AUDIO_RTP_PORT, port);
        mEditor.commit();
    }

    /**
     * Default 60, the same as the video value, but kept under a separate key.
     */
    public int getAudioJittComp() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 60;
        }

        return mPrefs.getInt(KEY_AUDIO_JITT_COMP, 60);
    }

    /**
     * Commits the audio value only.
     */
    public void setAudioJittComp(int jittComp) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_AUDIO_JITT_COMP, jittComp);
        mEditor.commit();
    }

    /**
     * Default LeeConstant.DEF_VIDEO_DECODE_MODE, used both before init and when the key is
     * missing, so editing that constant moves both fallbacks.
     */
    public String getVideoHardSoftDecodeMode() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return LeeConstant.DEF_VIDEO_DECODE_MODE;
        }

        return mPrefs.getString(KEY_VIDEO_HARD_SOFT_DECODE_MODE, LeeConstant.DEF_VIDEO_DECODE_MODE);
    }

    /**
     * Stores any string; it is not checked against the constant.
     */
    public void setVideoHardSoftDecodeMode(String hardSoftDecodeMode) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_VIDEO_HARD_SOFT_DECODE_MODE, hardSoftDecodeMode);
        mEditor.commit();
    }

    /**
     * Same scheme as the audio codec flags, using the "video_codec_" prefix; for example, "H264"
     * reads "video_codec_H264", and unknown codecs read true.
     */
    public boolean isVideoCodecEnable(String codec) {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return true;
        }

        return mPrefs.getBoolean(KEY_VIDEO_CODEC_ + codec, true);
    }

    /**
     * Writes one codec's flag and leaves every other codec key untouched.
     */
    public void enableVideoCodec(String codec, boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_VIDEO_CODEC_ + codec, enable);
        mEditor.commit();
    }

    /**
     * "" in both fallback cases.
     */
    public String getVideoDefaultType() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "";
        }

        return mPrefs.getString(KEY_VIDEO_DEFAULT_TYPE, "");
    }

    /**
     * Stores the default video type text as given.
     */
    public void setVideoDefaultType(String type) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_VIDEO_DEFAULT_TYPE, type);
        mEditor.commit();
    }

    /**
     * Default 90000, stored as an int.
     */
    public int getH264Rate() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 90000;
        }

        return mPrefs.getInt(KEY_H264_RATE, 90000);
    }

    /**
     * Overwrites the H264 rate.
     */
    public void setH264Rate(int rate) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_H264_RATE, rate);
        mEditor.commit();
    }

    /**
     * Default "packetization-mode=1", returned as text without parsing.
     */
    public String getH264Fmtp() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "packetization-mode=1";
        }

        return mPrefs.getString(KEY_H264_FMTP, "packetization-mode=1");
    }

    /**
     * Replaces the whole fmtp string; it is not merged with the old value.
     */
    public void setH264Fmtp(String fmtp) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_H264_FMTP, fmtp);
        mEditor.commit();
    }

    /**
     * Defaults to 0 in both fallback cases.
     */
    public int getJpegRate() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_JPEG_RATE, 0);
    }

    /**
     * Stores the JPEG rate as given.
     */
    public void setJpegRate(int rate) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_JPEG_RATE, rate);
        mEditor.commit();
    }

    /**
     * Empty by default; unlike H264, no parameter text is preset.
     */
    public String getJpegFmtp() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "";
        }

        return mPrefs.getString(KEY_JPEG_FMTP, "");
    }

    /**
     * Stores the JPEG fmtp string verbatim.
     */
    public void setJpegFmtp(String fmtp) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_JPEG_FMTP, fmtp);
        mEditor.commit();
    }

    /**
     * Default LeeConstant.VideoResolution.RESOLUTION_VGA, kept as a string.
     */
    public String getVideoDefaultResolution() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return LeeConstant.VideoResolution.RESOLUTION_VGA;
        }

        return mPrefs.getString(KEY_VIDEO_DEFAULT_RESOLUTION, LeeConstant.VideoResolution.RESOLUTION_VGA);
    }

    /**
     * Any string is accepted and is not checked against the VideoResolution constants.
     */
    public void setVideoDefaultResolution(String resolution) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_VIDEO_DEFAULT_RESOLUTION, resolution);
        mEditor.commit();
    }

    /**
     * Both fallbacks use LeeConstant.DEF_VIDEO_RECV_ENABLE, so the result before init matches an
     * unset key after init.
     */
    public boolean isVideoRecvEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return LeeConstant.DEF_VIDEO_RECV_ENABLE;
        }

        return mPrefs.getBoolean(KEY_VIDEO_RECV_ENABLE, LeeConstant.DEF_VIDEO_RECV_ENABLE);
    }

    /**
     * Independent of the send flag; receive may be on while send is off.
     */
    public void enableVideoRecv(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_VIDEO_RECV_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Defaults to LeeConstant.DEF_VIDEO_SEND_ENABLE in both fallback cases.
     */
    public boolean isVideoSendEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return LeeConstant.DEF_VIDEO_SEND_ENABLE;
        }

        return mPrefs.getBoolean(KEY_VIDEO_SEND_ENABLE, LeeConstant.DEF_VIDEO_SEND_ENABLE);
    }

    /**
     * Commits the send flag under "video_send_enable".
     */
    public void enableVideoSend(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_VIDEO_SEND_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * True unless false has been stored.
     */
    public boolean isVideoStartCallEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return true;
        }

        return mPrefs.getBoolean(KEY_VIDEO_START_CALL_ENABLE, true);
    }

    /**
     * Writes the start-call video flag.
     */
    public void enableVideoStartCall(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_VIDEO_START_CALL_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Default 6; the SIP send-message timeout also defaults to 6 but uses its own key.
     */
    public int getCallingTimeout() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 6;
        }

        return mPrefs.getInt(KEY_CALLING_TIMEOUT, 6);
    }

    /**
     * Stores the timeout as given, including 0 or negative values.
     */
    public void setCallingTimeout(int timeout) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_CALLING_TIMEOUT, timeout);
        mEditor.commit();
    }

    /**
     * The external H264 and YUV flags both default to false and use separate keys, so nothing here
     * stops both from being true.
     */
    public boolean isVideoExternalH264Enable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return false;
        }

        return mPrefs.getBoolean(KEY_VIDEO_EXTERNAL_H264_ENABLE, false);
    }

    /**
     * Commits the external H264 flag only.
     */
    public void enableVideoExternalH264(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_VIDEO_EXTERNAL_H264_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Off by default, read from "video_external_yuv_enable".
     */
    public boolean isVideoExternalYuvEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return false;
        }

        return mPrefs.getBoolean(KEY_VIDEO_EXTERNAL_YUV_ENABLE, false);
    }

    /**
     * Commits the external YUV flag.
     */
    public void enableVideoExternalYuv(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_VIDEO_EXTERNAL_YUV_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Default 9078, 2000 above the audio RTP default of 7078.
     */
    public int getVideoRtpPort() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 9078;
        }

        return mPrefs.getInt(KEY_VIDEO_RTP_PORT, 9078);
    }

    /**
     * Stores the video port with no check against the audio port.
     */
    public void setVideoRtpPort(int port) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_VIDEO_RTP_PORT, port);
        mEditor.commit();
    }

    /**
     * Default 60, like the audio value.
     */
    public int getVideoJittComp() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 60;
        }

        return mPrefs.getInt(KEY_VIDEO_JITT_COMP, 60);
    }

    /**
     * Commits the video value.
     */
    public void setVideoJittComp(int jittComp) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_VIDEO_JITT_COMP, jittComp);
        mEditor.commit();
    }

    /**
     * Stored as a float; the literal 15 widens to 15.0f. getFloat throws ClassCastException if
     * this key holds an int.
     */
    public float getVideoFrameRate() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 15;
        }

        return mPrefs.getFloat(KEY_VIDEO_FRAME_RATE, 15);
    }

    /**
     * Must be written with putFloat so that getVideoFrameRate's getFloat can read it back.
     */
    public void setVideoFrameRate(float frameRate) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putFloat(KEY_VIDEO_FRAME_RATE, frameRate);
        mEditor.commit();
    }

    /**
     * Default 800000, held in an int.
     */
    public int getVideoBitRate() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 800000;
        }

        return mPrefs.getInt(KEY_VIDEO_BIT_RATE, 800000);
    }

    /**
     * Stores the bit rate unchanged.
     */
    public void setVideoBitRate(int bitRate) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_VIDEO_BIT_RATE, bitRate);
        mEditor.commit();
    }

    /**
     * Default 50.
     */
    public int getVideoIFrameInterval() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 50;
        }

        return mPrefs.getInt(KEY_VIDEO_I_FRAME_INTERVAL, 50);
    }

    /**
     * Commits the interval with no range check.
     */
    public void setVideoIFrameInterval(int iFrameInterval) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_VIDEO_I_FRAME_INTERVAL, iFrameInterval);
        mEditor.commit();
    }

    /**
     * Empty by default, so an unset IP and an IP stored as "" look the same.
     */
    public String getEdgeBoxIp() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "";
        }

        return mPrefs.getString(KEY_EDGE_BOX_IP, "");
    }

    /**
     * Stored as free text; its form is not checked.
     */
    public void setEdgeBoxIp(String edgeBoxIp) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_EDGE_BOX_IP, edgeBoxIp);
        mEditor.commit();
    }

    /**
     * Default 10.
     */
    public int getEdgeBoxKeepAliveInterval() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 10;
        }

        return mPrefs.getInt(KEY_EDGE_BOX_KEEP_ALIVE_INTERVAL, 10);
    }

    /**
     * Stores the keep-alive interval as given.
     */
    public void setEdgeBoxKeepAliveInterval(int keepAliveInterval) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_EDGE_BOX_KEEP_ALIVE_INTERVAL, keepAliveInterval);
        mEditor.commit();
    }

    /**
     * The default is a fixed literal, the same one getDeviceId uses, so unset room and device ids
     * compare equal.
     */
    public String getRoomId() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "TfoAX71zI6af50boIv8liC";
        }

        return mPrefs.getString(KEY_ROOM_ID, "TfoAX71zI6af50boIv8liC");
    }

    /**
     * Replaces the room id; with putString, null removes the key and the literal default returns.
     */
    public void setRoomId(String roomId) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_ROOM_ID, roomId);
        mEditor.commit();
    }

    /**
     * Same literal default as getRoomId, but kept under the key "device_id".
     */
    public String getDeviceId() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "TfoAX71zI6af50boIv8liC";
        }

        return mPrefs.getString(KEY_DEVICE_ID, "TfoAX71zI6af50boIv8liC");
    }

    /**
     * Stores the device id under its own key, apart from the room id.
     */
    public void setDeviceId(String deviceId) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_DEVICE_ID, deviceId);
        mEditor.commit();
    }

    /**
     * True unless false has been stored.
     */
    public boolean isReportOpenDoorEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return true;
        }

        return mPrefs.getBoolean(KEY_REPORT_OPEN_DOOR_ENABLE, true);
    }

    /**
     * Writes KEY_REPORT_OPEN_DOOR_ENABLE, the key that isReportOpenDoorEnable reads.
     */
    public void enableReportOperDoor(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_REPORT_OPEN_DOOR_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * True by default.
     */
    public boolean isEarlyMediaEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return true;
        }

        return mPrefs.getBoolean(KEY_EARLY_MEDIA_ENABLE, true);
    }

    /**
     * Commits the early-media flag.
     */
    public void enableEarlyMedia(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_EARLY_MEDIA_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Both fallbacks return the same fixed host literal, so an unset host still yields a non-empty
     * value.
     */
    public String getSipHost() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "203.0.113.10";
        }

        return mPrefs.getString(KEY_SIP_HOST, "203.0.113.10");
    }

    /**
     * The parameter is named domain but is stored under "sip_host", the key getSipHost reads.
     */
    public void setSipHost(String domain) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_SIP_HOST, domain);
        mEditor.commit();
    }

    /**
     * Default 6050, the same as the local TCP and UDP defaults.
     */
    public int getSipPort() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 6050;
        }

        return mPrefs.getInt(KEY_SIP_PORT, 6050);
    }

    /**
     * Stores the SIP port with no range check.
     */
    public void setSipPort(int port) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_SIP_PORT, port);
        mEditor.commit();
    }

    /**
     * Fixed literal default in both fallback cases.
     */
    public String getSipAccount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "M5NarR2rGQ1VHQpYHJDvLWB";
        }

        return mPrefs.getString(KEY_SIP_ACCOUNT, "M5NarR2rGQ1VHQpYHJDvLWB");
    }

    /**
     * Stores the given username under "sip_account".
     */
    public void setSipAccount(String username) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_SIP_ACCOUNT, username);
        mEditor.commit();
    }

    /**
     * Returns the stored string, or a fixed literal when nothing is saved.
     */
    public String getSipPassword() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "SIP_PASSWORD_PLACEHOLDER";
        }

        return mPrefs.getString(KEY_SIP_PASSWORD, "SIP_PASSWORD_PLACEHOLDER");
    }

    /**
     * Stores the given string unchanged with putString and commits it.
     */
    public void setSipPassword(String password) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_SIP_PASSWORD, password);
        mEditor.commit();
    }

    /**
     * Default LeeConstant.TransportProtocol.UDP.
     */
    public String getSipTransportProtocol() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return LeeConstant.TransportProtocol.UDP;
        }

        return mPrefs.getString(KEY_SIP_TRANSPORT_PROTOCOL, LeeConstant.TransportProtocol.UDP);
    }

    /**
     * Any string is accepted, not only the TransportProtocol values.
     */
    public void setSipTransportProtocol(String protocol) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_SIP_TRANSPORT_PROTOCOL, protocol);
        mEditor.commit();
    }

    /**
     * Default 3600.
     */
    public int getSipRegisterExpire() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 3600;
        }

        return mPrefs.getInt(KEY_SIP_REGISTER_EXPIRE, 3600);
    }

    /**
     * Stores the expiry as given.
     */
    public void setSipRegisterExpire(int expire) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_SIP_REGISTER_EXPIRE, expire);
        mEditor.commit();
    }

    /**
     * Default 30, while the stream interval defaults to 120; each transport kind has its own key.
     */
    public int getSipDatagramKeepAliveInterval() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 30;
        }

        return mPrefs.getInt(KEY_SIP_DATAGRAM_KEEP_ALIVE_INTERVAL, 30);
    }

    /**
     * Commits the datagram interval only.
     */
    public void setSipDatagramKeepAliveInterval(int interval) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_SIP_DATAGRAM_KEEP_ALIVE_INTERVAL, interval);
        mEditor.commit();
    }

    /**
     * Default 120.
     */
    public int getSipStreamKeepAliveInterval() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 120;
        }

        return mPrefs.getInt(KEY_SIP_STREAM_KEEP_ALIVE_INTERVAL, 120);
    }

    /**
     * Commits the stream interval only.
     */
    public void setSipStreamKeepAliveInterval(int interval) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_SIP_STREAM_KEEP_ALIVE_INTERVAL, interval);
        mEditor.commit();
    }

    /**
     * Default 10.
     */
    public int getSipPongTimeout() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 10;
        }

        return mPrefs.getInt(KEY_SIP_PONG_TIMEOUT, 10);
    }

    /**
     * Stores the pong timeout as given.
     */
    public void setSipPongTimeout(int timeout) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_SIP_PONG_TIMEOUT, timeout);
        mEditor.commit();
    }

    /**
     * Default 6.
     */
    public int getSipSendMsgTimeout() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 6;
        }

        return mPrefs.getInt(KEY_SIP_SEND_MSG_TIMEOUT, 6);
    }

    /**
     * Commits the send-message timeout.
     */
    public void setSipSendMsgTimeout(int timeout) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_SIP_SEND_MSG_TIMEOUT, timeout);
        mEditor.commit();
    }

    /**
     * Off by default.
     */
    public boolean isSipEncryptEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return false;
        }

        return mPrefs.getBoolean(KEY_SIP_ENCRYPT_ENABLE, false);
    }

    /**
     * Writes the SIP encryption flag under "sip_encrypt_enable".
     */
    public void enableSipEncrypt(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_SIP_ENCRYPT_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Default 120, the same number as the stream keep-alive default but a separate key.
     */
    public int getSipFailedReconnectInterval() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 120;
        }

        return mPrefs.getInt(KEY_SIP_FAILED_RECONNECT_INTERVAL, 120);
    }

    /**
     * Stores the reconnect interval as given.
     */
    public void setSipFailedReconnectInterval(int interval) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_SIP_FAILED_RECONNECT_INTERVAL, interval);
        mEditor.commit();
    }

    /**
     * Reads KEY_SIP_STUN_SERVER; a fixed host name is returned in both fallback cases.
     */
    public String getStunServer() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return "stun.linphone.org";
        }

        return mPrefs.getString(KEY_SIP_STUN_SERVER, "stun.linphone.org");
    }

    /**
     * Replaces the STUN server string as given.
     */
    public void setStunServer(String stunServer) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_SIP_STUN_SERVER, stunServer);
        mEditor.commit();
    }

    /**
     * True by default.
     */
    public boolean isRingEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return true;
        }

        return mPrefs.getBoolean(KEY_RING_ENABLE, true);
    }

    /**
     * Commits the ring flag; the ringtone path is kept under another key.
     */
    public void enableRing(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_RING_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * The fallback comes from the caller, both before init and when "ring_path" is unset; a null
     * argument can therefore give a null result.
     */
    public String getRingtone(String defaultRingtone) {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return defaultRingtone;
        }

        return mPrefs.getString(KEY_RING_PATH, defaultRingtone);
    }

    /**
     * Stored under "ring_path", the key getRingtone reads.
     */
    public void setRingtone(String ringtone) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putString(KEY_RING_PATH, ringtone);
        mEditor.commit();
    }

    /**
     * Defaults for the duration settings: ring 45, talk 90, monitor 60.
     */
    public int getRingDuration() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 45;
        }

        return mPrefs.getInt(KEY_RING_DURATION, 45);
    }

    /**
     * Stores the ring duration as given.
     */
    public void setRingDuration(int duration) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_RING_DURATION, duration);
        mEditor.commit();
    }

    /**
     * Default 90.
     */
    public int getTalkDuration() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 90;
        }

        return mPrefs.getInt(KEY_TALK_DURATION, 90);
    }

    /**
     * Commits the talk duration.
     */
    public void setTalkDuration(int duration) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_TALK_DURATION, duration);
        mEditor.commit();
    }

    /**
     * Default 60.
     */
    public int getMonitorDuration() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 60;
        }

        return mPrefs.getInt(KEY_MONITOR_DURATION, 60);
    }

    /**
     * Commits the monitor duration.
     */
    public void setMonitorDuration(int duration) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_MONITOR_DURATION, duration);
        mEditor.commit();
    }

    /**
     * Off by default.
     */
    public boolean isMonitorAudioEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return false;
        }

        return mPrefs.getBoolean(KEY_MONITOR_AUDIO_ENABLE, false);
    }

    /**
     * Writes the monitor-audio flag.
     */
    public void enableMonitorAudio(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_MONITOR_AUDIO_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * False unless enabled.
     */
    public boolean isLipSyncEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return false;
        }

        return mPrefs.getBoolean(KEY_LIP_SYNC_ENABLE, false);
    }

    /**
     * Commits the lip-sync flag.
     */
    public void enableLipSync(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_LIP_SYNC_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * True by default.
     */
    public boolean isCallInHangupMonitorEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return true;
        }

        return mPrefs.getBoolean(KEY_CALL_IN_HANGUP_MONITOR_ENABLE, true);
    }

    /**
     * Writes the call-in hang-up monitor flag.
     */
    public void enableCallInHangupMonitor(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_CALL_IN_HANGUP_MONITOR_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Default 60.
     */
    public int getTalkPauseTimeout() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 60;
        }

        return mPrefs.getInt(KEY_TALK_PAUSE_TIMEOUT, 60);
    }

    /**
     * Stores the pause timeout as given.
     */
    public void setTalkPauseTimeout(int timeout) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_TALK_PAUSE_TIMEOUT, timeout);
        mEditor.commit();
    }

    /**
     * Default 5.
     */
    public int getUnlockTimeout() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 5;
        }

        return mPrefs.getInt(KEY_UNLOCK_TIMEOUT, 5);
    }

    /**
     * Commits the unlock timeout.
     */
    public void setUnlockTimeout(int timeout) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_UNLOCK_TIMEOUT, timeout);
        mEditor.commit();
    }

    /**
     * 0 both before init and when unset. A caller that counts a call reads 0 here and writes 1
     * back through the setter.
     */
    public int getStatisticsOutgoingCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_OUTGOING_COUNT, 0);
    }

    /**
     * Replaces the stored count with the argument; it does not add to it.
     */
    public void setStatisticsOutgoingCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_OUTGOING_COUNT, count);
        mEditor.commit();
    }

    /**
     * 0 until a count is written.
     */
    public int getStatisticsOutgoingSuccessCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_OUTGOING_SUCCESS_COUNT, 0);
    }

    /**
     * Overwrites the outgoing success count.
     */
    public void setStatisticsOutgoingSuccessCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_OUTGOING_SUCCESS_COUNT, count);
        mEditor.commit();
    }

    /**
     * 0 until a count is written.
     */
    public int getStatisticsOutgoingFailureCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_OUTGOING_FAILURE_COUNT, 0);
    }

    /**
     * Overwrites the outgoing failure count; nothing here keeps success plus failure equal to the
     * outgoing count.
     */
    public void setStatisticsOutgoingFailureCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_OUTGOING_FAILURE_COUNT, count);
        mEditor.commit();
    }

    /**
     * Defaults to 0.
     */
    public int getStatisticsUnlockCloud() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_UNLOCK_CLOUD, 0);
    }

    /**
     * Stores the given count under "statistics_unlock_cloud".
     */
    public void setStatisticsUnlockCloud(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_UNLOCK_CLOUD, count);
        mEditor.commit();
    }

    /**
     * Defaults to 0.
     */
    public int getStatisticsUnlockTelev() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_UNLOCK_TELEV, 0);
    }

    /**
     * Stores the given count under "statistics_unlock_telev".
     */
    public void setStatisticsUnlockTelev(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_UNLOCK_TELEV, count);
        mEditor.commit();
    }

    /**
     * 0 until set.
     */
    public int getStatisticsIncomingCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_INCOMING_COUNT, 0);
    }

    /**
     * Overwrites the incoming count.
     */
    public void setStatisticsIncomingCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_INCOMING_COUNT, count);
        mEditor.commit();
    }

    /**
     * 0 until set.
     */
    public int getStatisticsUnlockCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_UNLOCK_COUNT, 0);
    }

    /**
     * Overwrites the unlock count.
     */
    public void setStatisticsUnlockCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_UNLOCK_COUNT, count);
        mEditor.commit();
    }

    /**
     * Defaults to 0.
     */
    public int getStatisticsUnlockSuccessCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_UNLOCK_SUCCESS_COUNT, 0);
    }

    /**
     * Overwrites the unlock success count.
     */
    public void setStatisticsUnlockSuccessCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_UNLOCK_SUCCESS_COUNT, count);
        mEditor.commit();
    }

    /**
     * Defaults to 0.
     */
    public int getStatisticsUnlockFailureCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_UNLOCK_FAILURE_COUNT, 0);
    }

    /**
     * Overwrites the unlock failure count; it is not tied to the success or total counts.
     */
    public void setStatisticsUnlockFailureCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_UNLOCK_FAILURE_COUNT, count);
        mEditor.commit();
    }

    /**
     * Off by default.
     */
    public boolean isStatisticsAutoEnable() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return false;
        }

        return mPrefs.getBoolean(KEY_STATISTICS_AUTO_ENABLE, false);
    }

    /**
     * Commits the auto-statistics flag; no counter is reset here.
     */
    public void enableStatisticsAuto(boolean enable) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putBoolean(KEY_STATISTICS_AUTO_ENABLE, enable);
        mEditor.commit();
    }

    /**
     * Defaults to 0; each of the eight NAT counters below reads its own key.
     */
    public int getStatisticsAudioNatHostCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_AUDIO_NAT_HOST_COUNT, 0);
    }

    /**
     * Overwrites the audio host count.
     */
    public void setStatisticsAudioNatHostCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_AUDIO_NAT_HOST_COUNT, count);
        mEditor.commit();
    }

    /**
     * 0 until written.
     */
    public int getStatisticsAudioNatSrflxCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_AUDIO_NAT_SRFLX_COUNT, 0);
    }

    /**
     * Overwrites the audio srflx count.
     */
    public void setStatisticsAudioNatSrflxCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_AUDIO_NAT_SRFLX_COUNT, count);
        mEditor.commit();
    }

    /**
     * 0 until written.
     */
    public int getStatisticsAudioNatPrflxCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_AUDIO_NAT_PRFLX_COUNT, 0);
    }

    /**
     * Overwrites the audio prflx count.
     */
    public void setStatisticsAudioNatPrflxCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_AUDIO_NAT_PRFLX_COUNT, count);
        mEditor.commit();
    }

    /**
     * 0 until written.
     */
    public int getStatisticsAudioNatRelayCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_AUDIO_NAT_RELAY_COUNT, 0);
    }

    /**
     * Overwrites the audio relay count.
     */
    public void setStatisticsAudioNatRelayCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_AUDIO_NAT_RELAY_COUNT, count);
        mEditor.commit();
    }

    /**
     * Defaults to 0; kept apart from the audio host counter.
     */
    public int getStatisticsVideoNatHostCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_VIDEO_NAT_HOST_COUNT, 0);
    }

    /**
     * Overwrites the video host count.
     */
    public void setStatisticsVideoNatHostCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_VIDEO_NAT_HOST_COUNT, count);
        mEditor.commit();
    }

    /**
     * 0 until written.
     */
    public int getStatisticsVideoNatSrflxCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_VIDEO_NAT_SRFLX_COUNT, 0);
    }

    /**
     * Overwrites the video srflx count.
     */
    public void setStatisticsVideoNatSrflxCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_VIDEO_NAT_SRFLX_COUNT, count);
        mEditor.commit();
    }

    /**
     * 0 until written.
     */
    public int getStatisticsVideoNatPrflxCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_VIDEO_NAT_PRFLX_COUNT, 0);
    }

    /**
     * Overwrites the video prflx count.
     */
    public void setStatisticsVideoNatPrflxCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_VIDEO_NAT_PRFLX_COUNT, count);
        mEditor.commit();
    }

    /**
     * 0 until written.
     */
    public int getStatisticsVideoNatRelayCount() {
        if (mPrefs == null) {
            Log.w(TAG, "mPrefs == null");
            return 0;
        }

        return mPrefs.getInt(KEY_STATISTICS_VIDEO_NAT_RELAY_COUNT, 0);
    }

    /**
     * Overwrites the video relay count and commits it.
     */
    public void setStatisticsVideoNatRelayCount(int count) {
        if (mEditor == null) {
            Log.w(TAG, "mEditor == null");
            return;
        }

        mEditor.putInt(KEY_STATISTICS_VIDEO_NAT_RELAY_COUNT, count);
        mEditor.commit();
    }

}
