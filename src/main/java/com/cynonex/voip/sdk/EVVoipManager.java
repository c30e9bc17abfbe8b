/*
 * A static front end over a native SIP phone engine that places calls, watches an intercom or
 * monitor session and reports call events to the app. init first prepares the preference, network
 * and time-tick helpers and registers one engine listener. It then pushes every stored setting
 * (transport, codecs, media, video and timeouts) into the engine and reports success or failure to
 * the init callback. Afterwards the listener turns engine notifications into EVVoipCall state
 * changes, ringtone and audio-focus handling, external media start and stop, and calls to the app
 * callbacks. Calls are tracked by call id in a shared static map, which the call methods and
 * ringing notifications fill and end notifications empty. init must run before any method that
 * touches the context or audio manager, since only init sets them.
 */
package com.cynonex.voip.sdk;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.cynonex.voip.ExternalHelper;
import com.lee.phone.R;
import com.lee.phone.jni.LeeManager;
import com.lee.phone.jni.sdk.constant.LeeConstant;
import com.lee.phone.jni.sdk.data.LeePreferences;
import com.lee.phone.jni.sdk.utils.LeeLoggerHelper;
import com.lee.phone.jni.sdk.utils.LeeNetHelper;
import com.lee.phone.jni.sdk.utils.LeeTimeTickHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class EVVoipManager {
	
	private static final String TAG = EVVoipManager.class.getSimpleName();
	
	public static final int EVENT_CODE_UNLOCK_BY_APP = 0;
	public static final int EVENT_CODE_UNLOCK_BY_PHONE = 1;
		
	/**
	 * App callbacks stored by the setters below; each one is null-checked before use, so an unset
	 * callback just means no notification.
	 */
	protected static OnInitCallback initCallback;
	protected static IncomingCallback incomingCallback;
	protected static OnSwitchCallBack switchCallback;
	protected static OnMsgCallBack msgCallBack;
	
	private static Context mContext;
	private static AudioManager mAudioManager;
	/**
	 * Set only when a focus request is granted, and cleared when a call reaches talking state, so
	 * the next ringing phase asks for focus again.
	 */
	private static boolean mAudioFocused;
	private static MediaPlayer mRingerPlayer;
	/**
	 * True from startRinging until stopRinging; also read by the end, failure and talking branches
	 * to decide whether the ringtone must be stopped.
	 */
	private static boolean isRinging;
	private final static String VERSION = "1.0.0";

	// callId --> EVVoipCall
	private static Map<String, EVVoipCall> mCalls = new HashMap<String, EVVoipCall>();
	/**
	 * Posts to the main looper; used to delay the automatic hang-up of a switched call while
	 * monitoring.
	 */
	protected static final Handler mainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * Monitor state set by monitor() and cleared when an end notification carries the same call
	 * id; while set, outgoing ringing plays no ringback and switched calls are hung up.
	 */
	private static boolean mIsMonitor = false;
	private static String mCallIdMonitor = "";
	/**
	 * Read by the incoming-ringing branch (devices do not ring) and once inside init, so
	 * setIsDevice must be called before init for the monitor parameters to match.
	 */
	private static boolean mIsDevice = LeeConstant.DEF_IS_DEVICE;
	
	/**
	 * Kept in a field so deInit can unregister the same listener instance.
	 */
	private static LeeManager.OnLeePhoneListener mOnLeePhoneListener = null;
	public static VideoRecorderListener mVideoRecorderListener = null;

	/**
	 * Setup steps run in a fixed order inside one try block. Any exception skips the remaining
	 * steps and is passed to initCallback.error. Otherwise complete is called synchronously at the
	 * end.
	 */
	public static void init(Context context, OnInitCallback callback) {
		initCallback = callback;
		mContext = context;
		// Stored for later focus requests and ringtone mode changes; methods that use it will fail
		// if init has not run.
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		try {
			// The helpers are initialised first because the listener and the configuration code
			// below read preferences and network data from them.
			LeePreferences.getInstance().init(context, "Prefs");
			LeeNetHelper.getInstance().init(context);
			LeeTimeTickHelper.getInstance().init();
			mOnLeePhoneListener = new LeeManager.OnLeePhoneListener() {
				//初始化sdk结果回调
				public void onInitListener(int type, String localAor, String remoteAor, String callId, int statusCode) {
					EVVoipLog.d(TAG, "onInitListener:" + type);
				}

				//注册结果回调
				public void onAccountListener(int type, String account, String remoteAor, String callId, int statusCode) {
					EVVoipLog.d(TAG, "onAccountListener:" + type + ", " + account);
					// Registration results go straight to the account manager, which owns account
					// state.
					EVVoipAccountManager.callbackAccountState(type, account);
				}

				//呼叫过程相关回调（震铃，接通，挂断，失败等）
				public void onCallStateListener(int type, String localAor, String remoteAor, final String callId, int extra) {//参数依次为状态，本地地址，远端地址，呼叫标识，扩展项
					EVVoipLog.d(TAG, "onCallStateListener:" + type + ", " + callId);

					// The engine's int type is used as an ordinal into Notify, so a type outside
					// the enum's range throws ArrayIndexOutOfBoundsException.
					final LeeConstant.Notify notify = LeeConstant.Notify.values()[type];
					// Incoming call: a new INCOMING call is created and stored, the incoming
					// callback is scheduled, and early video may start. Non-device builds also
					// take ring focus and play the ringtone.
					if (notify == LeeConstant.Notify.NOTIFY_IST_RINGING) {
						if(!EVVoipManager.isDevice()) {
							requestAudioFocus(AudioManager.STREAM_RING);
							startRinging();
						}
						final EVVoipCall call = new EVVoipCall(callId);
						call.setLocalAor(localAor);
						call.setRemoteAor(remoteAor);
						call.setCallState(EVVoipCall.CallState.INCOMING);
						mCalls.put(callId, call);
						callbackIncoming(call);
						startEarlyVideo();
					} else if(notify == LeeConstant.Notify.NOTIFY_STATE_SWITCH){
						final EVVoipCall call = new EVVoipCall(callId);
						call.setLocalAor(localAor);
						call.setRemoteAor(remoteAor);
						call.setCallState(EVVoipCall.CallState.INCOMING);
						mCalls.put(callId, call);
						callbackSwitch(call);
						if (mIsMonitor) {
							mainHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										call.hangup();
									} catch (EVVoipException e) {
										e.printStackTrace();
									}
								}
							}, 500);
						}
					} else if(notify == LeeConstant.Notify.NOTIFY_ICT_END || notify == LeeConstant.Notify.NOTIFY_IST_END){
						if (TextUtils.equals(callId,mCallIdMonitor)) {
							mIsMonitor = false;
							mCallIdMonitor = "";
						}
						mCalls.clear();
					} else {
						// The remaining notifications only apply to a call already in the map;
						// unknown ids are dropped here.
						EVVoipCall call = mCalls.get(callId);
						if (null == call) {
							return;
						}
						if (notify == LeeConstant.Notify.NOTIFY_ICT_RINGING) {
							// 统计用，外呼成功率
							Integer n = LeePreferences.getInstance().getStatisticsOutgoingSuccessCount();
							LeePreferences.getInstance().setStatisticsOutgoingSuccessCount(n+1);
							
							if (null != call) {
								// Ringback is played for normal outgoing calls but suppressed
								// while monitoring.
								if(!mIsMonitor) {
									requestAudioFocus(AudioManager.STREAM_RING);
									startRinging();
								}
								call.setLocalAor(localAor);
								call.setRemoteAor(remoteAor);
								call.setCallState(EVVoipCall.CallState.OUTGOING);
								call.callbackState();
								startEarlyVideo();
							}
						} else if (notify == LeeConstant.Notify.NOTIFY_ICT_CALL_FAILURE) {
							// Failure: the ringtone stops, the failure statistic is counted, and
							// the engine's extra value becomes the call's error code before the
							// END state is reported through callbackFailure.
							if (isRinging) {
								stopRinging();
							}
							// 统计用，外呼成功率
							Integer n = LeePreferences.getInstance().getStatisticsOutgoingFailureCount();
							LeePreferences.getInstance().setStatisticsOutgoingFailureCount(n+1);
							
							if (null != call) {
								call.setErr(extra);
								call.setCallState(EVVoipCall.CallState.END);
								call.callbackFailure();
							}
						} else if (notify == LeeConstant.Notify.NOTIFY_ICT_TALKING || notify == LeeConstant.Notify.NOTIFY_IST_TALKING) {
							if (isRinging) {
								stopRinging();
							}
							mAudioManager.abandonAudioFocus(null);
							mAudioFocused = false;
							if (null != call) {
								call.setCallState(EVVoipCall.CallState.CONNECTED);
								call.callbackState();
							}	
							startVideo();
							startAudio();
						} else if (notify == LeeConstant.Notify.NOTIFY_ICT_CALL_END || notify == LeeConstant.Notify.NOTIFY_IST_CALL_END) {							
							if (TextUtils.equals(callId,mCallIdMonitor)) {
								mIsMonitor = false;
								mCallIdMonitor = "";
							}
							if (isRinging) {
								stopRinging();
							}
							final AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
							if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
								audioManager.setMode(AudioManager.MODE_NORMAL);
							}
							stopVideo();
							stopAudio();							
							if (null != call) {
								mCalls.remove(call.getCallId());
								call.setDuration(extra);
								call.setCallState(EVVoipCall.CallState.END);
								call.callbackState();
							}
						} else if (notify == LeeConstant.Notify.NOTIFY_CALL_RESUME) {
							callbackResume(call);
						} else if (notify == LeeConstant.Notify.NOTIFY_CALL_PAUSE) {
							callbackPause(call);
						}
					}
				}

				//操作结果回调（视频静音，NAT穿越，开锁）
				public void onOperationListener(int type, String localAor, String remoteAor, String callId, int extra) {
					// Operation results also require a tracked call; notifications for unknown ids
					// are ignored.
					EVVoipCall call = mCalls.get(callId);
					if (null == call) {
						return;
					}
					final LeeConstant.Notify notify = LeeConstant.Notify.values()[type];
					switch (notify)
					{
					case NOTIFY_RECEIVE_VIDEO_MUTE_ANSWER:
						call.remoteVideoMuteAnswer(true);
						break;
					case NOTIFY_RECEIVE_VIDEO_UNMUTE_ANSWER:
						call.remoteVideoMuteAnswer(false);
						break;
					case NOTIFY_RECEIVE_VIDEO_MUTE_OFFER:
						call.remoteVideoMuteOffer(true);
						break;
					case NOTIFY_RECEIVE_VIDEO_UNMUTE_OFFER:
						call.remoteVideoMuteOffer(false);
						break;
					// The two open-door notifications differ only in the flag passed to
					// recvOpenDoor: false for a plain open-door request, true for the TELEV
					// variant.
					case NOTIFY_OPEN_DOOR:
						call.recvOpenDoor(false);
						break;
					case NOTIFY_OPEN_DOOR_TELEV:
						call.recvOpenDoor(true);
						break;
					// The unlock outcome callbacks receive the engine's extra value unchanged.
					case NOTIFY_OPEN_DOOR_SUCCESS:
						call.unlockSuccess(extra);
						break;
					case NOTIFY_OPEN_DOOR_FAILURE:
						call.unlockFailed(extra);
						break;
					case NOTIFY_OPEN_DOOR_TIMEOUT:
						call.unlockTimeout(extra);
						break;
					case NOTIFY_ICE_AUDIO_NAT_COMPLETE:
						// 统计用，音频NAT穿越
						switch(extra)
						{
							case LeeConstant.IceNatType.ICE_NAT_TYPE_HOST:
							{
								Integer n = LeePreferences.getInstance().getStatisticsAudioNatHostCount();
								LeePreferences.getInstance().setStatisticsAudioNatHostCount(n+1);
								break;
							}
							case LeeConstant.IceNatType.ICE_NAT_TYPE_SRFLX:
							{
								Integer n = LeePreferences.getInstance().getStatisticsAudioNatSrflxCount();
								LeePreferences.getInstance().setStatisticsAudioNatSrflxCount(n+1);
								break;
							}
							case LeeConstant.IceNatType.ICE_NAT_TYPE_PRFLX:
							{
								Integer n = LeePreferences.getInstance().getStatisticsAudioNatPrflxCount();
								LeePreferences.getInstance().setStatisticsAudioNatPrflxCount(n+1);
								break;
							}
							case LeeConstant.IceNatType.ICE_NAT_TYPE_RELAY:
							{
								Integer n = LeePreferences.getInstance().getStatisticsAudioNatRelayCount();
								LeePreferences.getInstance().setStatisticsAudioNatRelayCount(n+1);
								break;
							}
						}
						call.audioIceNat(extra);
						break;	
					case NOTIFY_ICE_VIDEO_NAT_COMPLETE:
						// 统计用，视频NAT穿越
						switch(extra)
						{
							case LeeConstant.IceNatType.ICE_NAT_TYPE_HOST:
							{
								Integer n = LeePreferences.getInstance().getStatisticsVideoNatHostCount();
								LeePreferences.getInstance().setStatisticsVideoNatHostCount(n+1);
								break;
							}
							case LeeConstant.IceNatType.ICE_NAT_TYPE_SRFLX:
							{
								Integer n = LeePreferences.getInstance().getStatisticsVideoNatSrflxCount();
								LeePreferences.getInstance().setStatisticsVideoNatSrflxCount(n+1);
								break;
							}
							case LeeConstant.IceNatType.ICE_NAT_TYPE_PRFLX:
							{
								Integer n = LeePreferences.getInstance().getStatisticsVideoNatPrflxCount();
								LeePreferences.getInstance().setStatisticsVideoNatPrflxCount(n+1);
								break;
							}
							case LeeConstant.IceNatType.ICE_NAT_TYPE_RELAY:
							{
								Integer n = LeePreferences.getInstance().getStatisticsVideoNatRelayCount();
								LeePreferences.getInstance().setStatisticsVideoNatRelayCount(n+1);
								break;
							}
						}
						call.videoIceNat(extra);
						break;
					default:
						break;
					}
				}

				//消息回调
				public void onMsgListener(int type, String localAor, String remoteAor, String callId, int statusCode, String msg) {
					// Message events are not matched against tracked calls; they go straight to
					// msgCallBack, which is invoked on the listener's thread rather than posted to
					// the main thread.
					final LeeConstant.Notify notify = LeeConstant.Notify.values()[type];
					switch (notify)
					{
					case NOTIFY_MESSAGE_ARRIVED:
						if (null != msgCallBack) {
							msgCallBack.onMsgArrived(localAor, remoteAor, callId, msg);
						}
						break;
					case NOTIFY_MESSAGE_SUCCESS:
						if (null != msgCallBack) {
							msgCallBack.onMsgSuccess(localAor, remoteAor, callId, msg);
						}
						break;
					case NOTIFY_MESSAGE_FAILURE:
						if (null != msgCallBack) {
							msgCallBack.onMsgFailure(localAor, remoteAor, callId, msg);
						}
						break;
					default:
						break;
					}
				}
			};
			// Registered before leeInit, so notifications raised while the engine starts are
			// already delivered.
			LeeManager.getInstance().addOnLeePhoneListener(mOnLeePhoneListener);
			String displayName = LeePreferences.getInstance().getLocalDisplayName();
			String localIp = LeeNetHelper.getInstance().getLocalIp();
			int tcpPort = LeePreferences.getInstance().getLocalTcpPort();
			int udpPort = LeePreferences.getInstance().getLocalUdpPort();
			boolean bTls = LeePreferences.getInstance().isLocalTlsEnable();
			String logLevel = LeePreferences.getInstance().getLogLevel();
			
			// The DNS servers are joined with commas, e.g. {"a","b"} gives "a,b". An empty array
			// leaves sDnsList null, and null is what leeInit receives.
			String[] sDNS = LeeNetHelper.getInstance().getDnsFromConnectionManager(mContext);
			String sDnsList = null;
			for (String dns : sDNS) {
				if (TextUtils.isEmpty(sDnsList)) {
					sDnsList = dns;
				} else {
					sDnsList = sDnsList + "," + dns;
				}
			}
			Log.i(TAG, "dnsList = " + sDnsList);	
			
			// Starts the engine with the stored identity, local address, ports, TLS flag, DNS list
			// and log level. The configuration calls below come after it.
			LeeManager.getInstance().leeInit(displayName, localIp, tcpPort, udpPort, bTls, sDnsList, logLevel, "LeePhone");

			//leeEnableEarlyMedia
			boolean bEarlyMediaEnable = LeePreferences.getInstance().isEarlyMediaEnable();
			LeeManager.getInstance().leeEnableEarlyMedia(bEarlyMediaEnable);

			//leeSetSipKeepAliveTimeout
			int unreliableTansportKeepAlive = LeePreferences.getInstance().getSipDatagramKeepAliveInterval();
			int reliableTansportKeepAlive = LeePreferences.getInstance().getSipStreamKeepAliveInterval();
			int waitResponseTimeForKeepAlive  = LeePreferences.getInstance().getSipPongTimeout();
			LeeManager.getInstance().leeSetSipKeepAliveTimeout(unreliableTansportKeepAlive, reliableTansportKeepAlive, waitResponseTimeForKeepAlive);

			//leeSetSipTimeout
			int waitResponseTimeForSend = LeePreferences.getInstance().getCallingTimeout();
			int waitResponseTimeForSendMsgSign = LeePreferences.getInstance().getSipSendMsgTimeout();
			LeeManager.getInstance().leeSetSipTimeout(waitResponseTimeForSend, waitResponseTimeForSendMsgSign);

			//leeEnableTlsSrtp
			boolean tls = LeePreferences.getInstance().isLocalTlsEnable();
			boolean srtp = LeePreferences.getInstance().isSipEncryptEnable();
			LeeManager.getInstance().leeEnableTls(tls);
			LeeManager.getInstance().leeEnableSrtp(srtp);
			
			//leeSetStunServer
			String stunhost = LeePreferences.getInstance().getStunServer();
			LeeManager.getInstance().leeSetStunServer(stunhost);

			// The engine reports its codecs as "name/rate" entries separated by semicolons. For
			// example "x/8000;y/16000" adds x at 8000 and y at 16000, but only for entries enabled
			// in preferences. A malformed entry throws and ends the loop for all later entries,
			// because the try wraps the whole loop.
			String audioCodecs = LeeManager.getInstance().leeGetAudioCodec();
			Log.i(TAG, "audioCodec = " + audioCodecs);

			try {
				if (!TextUtils.isEmpty(audioCodecs)) {
					String[] audioCodecList = audioCodecs.split(";");
					for (String audioCodec:audioCodecList) {
						if (LeePreferences.getInstance().isAudioCodecEnable(audioCodec)) {
							String[] temp = audioCodec.split("/");
							LeeManager.getInstance().leeAddAudioCodec(temp[0], Integer.valueOf(temp[1]), null, false);
						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}

			// The preferred codec is stored as "name/rate" too. A malformed value is caught and
			// logged, and init continues.
			String type = LeePreferences.getInstance().getAudioDefaultType();
			if (!TextUtils.isEmpty(type)) {
		    	try {
		    		String[] temp = type.split("/");
		    		LeeManager.getInstance().leeSetPriorAudioCodec(temp[0], Integer.valueOf(temp[1]));
				}catch (Exception e) {
					e.printStackTrace();
				}
		    }

			// Telephone-event is added from its own rate and fmtp settings, whatever the codec
			// list contains.
			int rate =LeePreferences.getInstance().getTelephoneEventRate();
			String fmtp = LeePreferences.getInstance().getTelephoneEventFmtp();
			LeeManager.getInstance().leeAddAudioCodec(LeeConstant.TELEPHONE_EVENT, rate, fmtp, false);

			//leeSetAudioAec
			boolean bEcEnable = LeePreferences.getInstance().isAecEnable();
			LeeManager.getInstance().leeSetAudioAec(bEcEnable);

			//leeSetAudioAgc
			boolean bNormEnable = LeePreferences.getInstance().isAgcEnable();
			LeeManager.getInstance().leeSetAudioAgc(bNormEnable);

			//leeSetAudioAnc
			boolean bNoiseEnable = LeePreferences.getInstance().isAncEnable();
			LeeManager.getInstance().leeSetAudioAnc(bNoiseEnable);

			//leeSetAudioExternal
			boolean bExternalAudioEnable = LeePreferences.getInstance().isAudioExternalEnable();
			// When external audio is enabled, the engine first gets 8000 Hz mono PCM parameters.
			if (bExternalAudioEnable) {
				LeeManager.getInstance().leeSetAudioParams("pcm", LeeConstant.AudioSampleRate.HZ_8000, 1);
			}
			LeeManager.getInstance().leeSetAudioExternal(bExternalAudioEnable);
			// 音频外送置为false
			LeePreferences.getInstance().enableAudioExternal(false);
			LeeManager.getInstance().leeSetAudioExternal(false);

			//设置端口及缓冲时间
			int audioRtpPort = LeePreferences.getInstance().getAudioRtpPort();
			int audioJittComp = LeePreferences.getInstance().getAudioJittComp();
			int videoRtpPort = LeePreferences.getInstance().getVideoRtpPort();
			int videoJittComp = LeePreferences.getInstance().getVideoJittComp();
			LeeManager.getInstance().leeSetRtpConfig(audioRtpPort, audioJittComp, videoRtpPort, videoJittComp);

			//视频接受发送开关
			boolean bVideoSendEnable = LeePreferences.getInstance().isVideoSendEnable();
			boolean bVideoRecvEnable = LeePreferences.getInstance().isVideoRecvEnable();
			LeeManager.getInstance().leeSetVideoSendReceive(bVideoSendEnable, bVideoRecvEnable);

			boolean bVideoCall = LeePreferences.getInstance().isVideoStartCallEnable();
			LeeManager.getInstance().leeStartCallWithVideo(bVideoCall);

			//拨打过程挂断监听开关
			boolean bCallInHangupMonitor = LeePreferences.getInstance().isCallInHangupMonitorEnable();
			LeeManager.getInstance().leeEnableCallInHangupMonitor(bCallInHangupMonitor);

			//视频外送开关
			boolean bExternalVideoH264Enable = LeePreferences.getInstance().isVideoExternalH264Enable();
			boolean bExternalVideoYuvEnable = LeePreferences.getInstance().isVideoExternalYuvEnable();
			// H264 and YUV external video are mutually exclusive; when both are set, H264 wins and
			// the stored YUV flag is cleared.
			if(bExternalVideoH264Enable && bExternalVideoYuvEnable) {
				bExternalVideoYuvEnable = false;
				LeePreferences.getInstance().enableVideoExternalYuv(false);
			}
			LeeManager.getInstance().leeSetVideoExternalH264(bExternalVideoH264Enable);
			LeeManager.getInstance().leeSetVideoExternalYuv(bExternalVideoYuvEnable);
			// 视频外送置为false
			LeePreferences.getInstance().enableVideoExternalH264(false);
			LeePreferences.getInstance().enableVideoExternalYuv(false);
			LeeManager.getInstance().leeSetVideoExternalH264(false);
			LeeManager.getInstance().leeSetVideoExternalYuv(false);

			//硬解码方式：是/否为软解码
			String videoHWMode=LeePreferences.getInstance().getVideoHardSoftDecodeMode();
			// Software decoding is chosen only when the stored mode equals the SOFTWARE constant;
			// any other value, including null, selects hardware.
			boolean bSoftCodec = TextUtils.equals(videoHWMode, LeeConstant.VideoDecodeMode.SOFTWARE);
			LeeManager.getInstance().leeSetVideoSoftCodec(bSoftCodec);
			
			// Video codecs use the same "name/rate" list format and the same whole-loop exception
			// handling as the audio codecs.
			String videoCodecs = LeeManager.getInstance().leeGetVideoCodec();
			Log.i(TAG, "videoCodec = " + videoCodecs);
			
			try {
				if (!TextUtils.isEmpty(videoCodecs)) {
					String[] videoCodecList = videoCodecs.split(";");
					for (String videoCodec:videoCodecList) {
						if (LeePreferences.getInstance().isVideoCodecEnable(videoCodec)) {
							String[] temp = videoCodec.split("/");
							LeeManager.getInstance().leeAddVideoCodec(temp[0], Integer.valueOf(temp[1]), null, false);
						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}

			type = LeePreferences.getInstance().getVideoDefaultType();
			if (!TextUtils.isEmpty(type)) {
		    	try {
		    		String[] temp = type.split("/");
		    		LeeManager.getInstance().leeSetPriorVideoCodec(temp[0], Integer.valueOf(temp[1]));
				}catch (Exception e) {
					e.printStackTrace();
				}
		    }

			// Resolution starts at 640x480 and becomes 1280x720 for the 720P setting. It is forced
			// back to 640x480 whenever either external video flag was set before the reset above.
			int width = 640;
			int height = 480;
			if(TextUtils.equals(LeePreferences.getInstance().getVideoDefaultResolution(), LeeConstant.VideoResolution.RESOLUTION_720P)) {
				width = 1280; 
				height = 720; 
			}
			float videoFrameRate = LeePreferences.getInstance().getVideoFrameRate();
			int videoBitRate = LeePreferences.getInstance().getVideoBitRate();
			int videoIFrameInterval = LeePreferences.getInstance().getVideoIFrameInterval();
			// 视频外送分辨率设置为640*480
			if(bExternalVideoH264Enable || bExternalVideoYuvEnable) {
				width = 640; 
				height = 480; 
			}
			LeeManager.getInstance().leeSetVideoParams(width, height, videoFrameRate, videoBitRate, videoIFrameInterval);

			boolean bVisual = LeePreferences.getInstance().isLipSyncEnable();
			LeeManager.getInstance().leeOpenLipSync(bVisual);
			
			//设置终端呼叫各阶段超时时长
			int ringTimeout = LeePreferences.getInstance().getRingDuration();
			int chatTimeout = LeePreferences.getInstance().getTalkDuration();
			int leaveWordTimeout = LeePreferences.getInstance().getMonitorDuration();
			int pauseTalk = LeePreferences.getInstance().getTalkPauseTimeout();
			int unlockTimeout = LeePreferences.getInstance().getUnlockTimeout();			

			LeeManager.getInstance().leeSetCallTimeout(ringTimeout, chatTimeout);
			LeeManager.getInstance().leeSetMonitorTimeout(leaveWordTimeout);
			LeeManager.getInstance().leeSetTalkPauseTimeout(pauseTalk);
			LeeManager.getInstance().leeSetUnlockTimeout(unlockTimeout);

			boolean bMonitorAudioEnable = LeePreferences.getInstance().isMonitorAudioEnable();
			// isDevice is read at this point, so a later setIsDevice does not change the monitor
			// parameters already sent.
			LeeManager.getInstance().leeSetDeviceMonitorParams(EVVoipManager.isDevice(), bMonitorAudioEnable);
			
			LeeLoggerHelper.getInstance().setConfig();
			
			if (null != initCallback) {
				initCallback.complete();
			}
		} catch (Exception e) {
			if (null != initCallback) {
				initCallback.error(e);
			}
		}
	}

	public static boolean isDevice(){
		return EVVoipManager.mIsDevice;
	}

	public static void setIsDevice(boolean isDevice){
		EVVoipManager.mIsDevice = isDevice;
	}

	public static void deInit(final Context context) {
		// Only initCallback is cleared; the incoming, switch, message and recorder callbacks stay
		// set.
		initCallback = null;
		LeeManager.getInstance().leeDeinit();
		LeeTimeTickHelper.getInstance().deinit();
		LeePreferences.getInstance().deinit();
		LeeNetHelper.getInstance().deinit();
		// The listener is removed after the engine is deinitialised; it must be the instance that
		// init registered.
		LeeManager.getInstance().removeOnLeePhoneListener(mOnLeePhoneListener);
	}

	public static void deleteAllAccount() {
		LeeManager.getInstance().leeUnregisterAll();
	}

	private static void requestAudioFocus(int stream) {
		// Focus is requested once until it is abandoned; mAudioFocused becomes true only when the
		// request is granted, so a denied request is retried next time.
		if (!mAudioFocused) {
			int res = mAudioManager.requestAudioFocus(null, stream, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			Log.d(TAG, "Audio focus requested: " + (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? "Granted" : "Denied"));
			if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
				mAudioFocused = true;
			}
		}
	}
	
	public static boolean isRinging() {
		return isRinging;
	}
	
	/**
	 * Synchronized with stopRinging and muteRing. If ringing is disabled in preferences, audio is
	 * only routed to the speaker and isRinging stays unchanged. Otherwise the audio mode becomes
	 * ringtone mode and a looping player is built once, preparing asynchronously and starting in
	 * onPrepared. isRinging is set true even when the player setup throws and is caught below.
	 */
	private static synchronized void startRinging() {
		Log.i(TAG, "startRinging");
		if (!LeePreferences.getInstance().isRingEnable()) {
			routeAudioToSpeaker();
			return;
		}
		mAudioManager.setMode(AudioManager.MODE_RINGTONE);
		try {
			int mode = mAudioManager.getRingerMode();
			if (mode != AudioManager.RINGER_MODE_VIBRATE) {
				mode = mAudioManager.getRingerMode();
			}
			// An existing player is left playing, so repeated ringing notifications do not stack
			// ringtones.
			if (mRingerPlayer == null) {
				requestAudioFocus(AudioManager.STREAM_RING);
				mRingerPlayer = new MediaPlayer();
				mRingerPlayer.setAudioStreamType(AudioManager.STREAM_RING);
				String ringtone = LeePreferences.getInstance().getRingtone(Settings.System.DEFAULT_RINGTONE_URI.toString());
				Log.i(TAG, "ringtone = " + ringtone);
				try {
					if (ringtone.startsWith("content://")) {
						mRingerPlayer.setDataSource(mContext, Uri.parse(ringtone));
					} else {
						FileInputStream fis = new FileInputStream(ringtone);
						try {
							// The stream is closed once setDataSource returns; MediaPlayer allows
							// the caller to close the descriptor after this call.
							mRingerPlayer.setDataSource(fis.getFD());
						} finally {
							fis.close();
						}
					}
				} catch (IOException e) {
					Log.e(TAG, "Cannot set ringtone");
					// When the configured ringtone cannot be opened, the bundled raw ring resource
					// is used instead.
					AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(R.raw.ring);
					if (afd != null) {
						Log.e(TAG, "set afd");
						mRingerPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
						afd.close();
					}
				}
				mRingerPlayer.setLooping(true);
				mRingerPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
				mRingerPlayer.prepareAsync();
			} else {						
				Log.w("w", "already ringing");
			}
		} catch (Exception e) {
			Log.e("err", "cannot handle incoming call");
		}
		isRinging = true;
	}

	/**
	 * The player is released and nulled, so the next startRinging builds a new one.
	 */
	private static synchronized void stopRinging() {
		if (mRingerPlayer != null) {
			mRingerPlayer.stop();
			mRingerPlayer.release();
			mRingerPlayer = null;
		}
		isRinging = false;
	}

	/**
	 * Pauses or resumes the ringtone in place; this has no effect unless ringing is active and a
	 * player exists.
	 */
	public static synchronized void muteRing(boolean mute) {
		if (isRinging) {
			if (mRingerPlayer != null) {
				if (mute) {
					mRingerPlayer.pause();
				} else {
					mRingerPlayer.start();
				}
			}
		}
	}
	
	/**
	 * Early external video starts only when video sending and early media are both enabled; it is
	 * called from both ringing branches.
	 */
	private static void startEarlyVideo() {
		boolean bVideoSend = LeePreferences.getInstance().isVideoSendEnable();
		boolean bEarlyMedia = LeePreferences.getInstance().isEarlyMediaEnable();
		if(bVideoSend&&bEarlyMedia) {		
			ExternalHelper.getInstance().startExternalVideoIfNeed(EVVoipManager.mContext);
		}
	}
	
	/**
	 * Called when a call reaches talking state; external audio, by contrast, starts without a
	 * preference check.
	 */
	private static void startVideo() {
		if(LeePreferences.getInstance().isVideoSendEnable()) {
			ExternalHelper.getInstance().startExternalVideoIfNeed(EVVoipManager.mContext);
		}
	}

	private static void stopVideo() {
		ExternalHelper.getInstance().stopExternalVideoIfNeed();
	}

	private static void startAudio() {
		ExternalHelper.getInstance().startExternalAudioIfNeed(EVVoipManager.mContext);
	}

	private static void stopAudio() {
		ExternalHelper.getInstance().stopExternalAudioIfNeed();
	}

	public static void muteMic(boolean isMute) {
		LeeManager.getInstance().muteMic(EVVoipManager.mContext, isMute);
	}

	public static boolean isMicEnable() {
		return LeeManager.getInstance().isMicMute();
	}

	public static void routeAudioToSpeaker() {
		routeAudioToSpeakerHelper(true);
	}

	public static void routeSpeakerToAudio() {
		routeAudioToSpeakerHelper(false);
	}

	public static boolean isSpeakerOn() {
		return LeeManager.getInstance().isSpeakerEnable();
	}

	private static void routeAudioToSpeakerHelper(boolean bspeakeron){
		LeeManager.getInstance().switchSpeaker(EVVoipManager.mContext, bspeakeron);
	}
	
	public static void setIncomingCallback(IncomingCallback incomingCallback) {
		EVVoipManager.incomingCallback = incomingCallback;
	}
	
	public static void setSwitchCallback(OnSwitchCallBack switchCallback) {
		EVVoipManager.switchCallback = switchCallback;
	}
	
	public static void setOnMsgCallBack(OnMsgCallBack msgCallBack) {
		EVVoipManager.msgCallBack = msgCallBack;
	}
	
	/**
	 * Rejects an empty number or null params with EVVoipException. It then invites through the
	 * stored SIP host, port and lower-cased transport. An empty call id from the engine makes it
	 * return null and track nothing; otherwise an OUTGOING call, with the optional video view
	 * attached, is tracked and returned.
	 */
	public static EVVoipCall call(String callNumber, EVVoipCallParams params) throws EVVoipException {
		EVVoipCall call = null;
		if (TextUtils.isEmpty(callNumber)) {
			throw new EVVoipException("callNumber illegal");
		}
		if (params == null) {
			throw new EVVoipException("EVVoipCallParams is empty");
		}
		String callId = LeeManager.getInstance().leeInviteAssembble(null, callNumber, LeePreferences.getInstance().getSipHost(), LeePreferences.getInstance().getSipPort(), LeePreferences.getInstance().getSipTransportProtocol().toLowerCase());
		if (!TextUtils.isEmpty(callId)) {
			call = new EVVoipCall(callId);
			call.setCallState(EVVoipCall.CallState.OUTGOING);
			if (null != params.videoView){
				call.setDisplay(params.videoView);
			}
			mCalls.put(callId, call);
		}
		return call;
	}
	
	/**
	 * Works like call but uses the engine's monitor request. It also records the call as the
	 * monitor session, which suppresses ringback and auto-hangs-up switched calls until the
	 * matching end notification.
	 */
	public static EVVoipCall monitor(String callNumber, EVVoipCallParams params) throws EVVoipException {
		EVVoipCall call = null;
		if (TextUtils.isEmpty(callNumber)) {
			throw new EVVoipException("callNumber illegal");
		}
		if (params == null) {
			throw new EVVoipException("EVVoipCallParams is empty");
		}
		String callId = LeeManager.getInstance().leeStartMonitorAssembble(null, callNumber, LeePreferences.getInstance().getSipHost(), LeePreferences.getInstance().getSipPort(), LeePreferences.getInstance().getSipTransportProtocol().toLowerCase());
		if (!TextUtils.isEmpty(callId)) {
			call = new EVVoipCall(callId);
			call.setCallState(EVVoipCall.CallState.OUTGOING);
			if (null != params.videoView){
				call.setDisplay(params.videoView);
			}
			mCalls.put(callId, call);
			mIsMonitor = true;
			mCallIdMonitor = callId;
		}
		return call;
	}

	/**
	 * Invites with only the number, leaving host, port, transport and display to the engine; the
	 * same null-on-empty-call-id rule applies.
	 */
	public static EVVoipCall callPhoneNumber(String callNumber) throws EVVoipException {
		EVVoipCall call = null;
		if (TextUtils.isEmpty(callNumber)) {
			throw new EVVoipException("callNumber illegal");
		}
		String callId = LeeManager.getInstance().leeInvite(callNumber);
		if (!TextUtils.isEmpty(callId)) {
			call = new EVVoipCall(callId);
			call.setCallState(EVVoipCall.CallState.OUTGOING);
			mCalls.put(callId, call);
		}
		return call;
	}

	public static EVVoipAccount login(String sipnum, String passwd, String displayName, String realm, int port) throws EVVoipException {
		return EVVoipAccountManager.getInstance().login(sipnum, passwd, displayName, realm, port);
	}
	
	public static void loginAll() {
		EVVoipAccountManager.getInstance().loginAll();
	}
	
	/**
	 * The incoming callback runs on the main thread after 500 ms, or after 3000 ms when none is
	 * set yet. The field is read again when the runnable runs, so a callback registered during the
	 * wait still receives the call.
	 */
	protected static void callbackIncoming(final EVVoipCall call) {
		int delay = 500;
		if (null == incomingCallback) {
			delay = 3000;
		}
		final Handler delayHandler = new Handler(Looper.getMainLooper());
		delayHandler.postDelayed(new Runnable(){
			@Override
			public void run() {
				if (null != incomingCallback) {
					incomingCallback.inComing(call);
				}
			}}, delay);
	}
	
	/**
	 * True while the call's id is still in the tracking map; the call argument must be non-null.
	 */
	public static boolean isCallAvaliable(EVVoipCall call) {
		return mCalls.get(call.getCallId()) != null;
	}
	
	public static int getCallCount() {
		return mCalls.size();
	}
	
	/**
	 * The switch, resume and pause callbacks are invoked directly on the caller's thread, not
	 * posted to the main thread.
	 */
	protected static void callbackSwitch(EVVoipCall call) {
		if (null != switchCallback) {
			switchCallback.onSwitch(call);
		}
	}
	
	protected static void callbackResume(EVVoipCall call) {
		if (null != switchCallback) {
			switchCallback.onResume(call);
		}
	}
	
	protected static void callbackPause(EVVoipCall call) {
		if (null != switchCallback) {
			switchCallback.onPause(call);
		}
	}
	
	/**
	 * Returns the engine's hang-up-all result as is; the tracking map is emptied later by the end
	 * notifications.
	 */
	public static int terminateAllCalls(){	
		return (LeeManager.getInstance().leeHangupAll());
	}
	
	/**
	 * Registered means the engine reports at least one registration.
	 */
	public static boolean isRegistered() {
		return (LeeManager.getInstance().leeGetRegisterCount() > 0);
	}
	
	/**
	 * 视频外送相关接口 start
	 */
	public static void enableCameraWrapper(int width, int height) {
		// Turns on external YUV input in preferences and the engine, then sets the given size with
		// the stored frame rate, bitrate and I-frame interval. init switches YUV input off again
		// on its next run.
		float videoFrameRate = LeePreferences.getInstance().getVideoFrameRate();
		int videoBitRate = LeePreferences.getInstance().getVideoBitRate();
		int videoIFrameInterval = LeePreferences.getInstance().getVideoIFrameInterval();
		LeePreferences.getInstance().enableVideoExternalYuv(true);
		LeeManager.getInstance().leeSetVideoExternalYuv(true);
		LeeManager.getInstance().leeSetVideoParams(width, height, videoFrameRate, videoBitRate, videoIFrameInterval);
	}

	public static void putImage(byte[] yuvbuf) {
		putImageYuv(yuvbuf);
	}

	public static void putImageH264(byte[] yuvbuf, int yuvbuflen) {
		try {
			// Engine exceptions are caught and printed, so a frame that fails to send does not
			// reach the caller.
			LeeManager.getInstance().leePutH264(0l, yuvbuf, yuvbuflen);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void putImageYuv(byte[] yuvbuf) {
		try{
			LeeManager.getInstance().leePutYuv(0l, yuvbuf);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * The recorder listener is held in a public static field and notified by the two methods
	 * below, each a no-op when no listener is set.
	 */
	public interface VideoRecorderListener{
		public void startVideoRecording();
		public void stopVideoRecording();
	}
	/**
	 * @description
	 * 通知录像监听器开始录像。
	 */
	public static void startVideoRecording() {
		if (mVideoRecorderListener != null){
			mVideoRecorderListener.startVideoRecording();
		}
	}
	
	/**
	 * @description
	 * 通知录像监听器结束录像。
	 */
	public static void stopVideoRecording(){
		if (mVideoRecorderListener != null){
			mVideoRecorderListener.stopVideoRecording();
		}
	}
	
	public static void setVideoRecorderListener(VideoRecorderListener listener){
		mVideoRecorderListener = listener;
	}

	/**
	 * Passed straight to the engine; this class keeps no reference to the render listener.
	 */
	public static void setOnVideoRenderListener(final LeeManager.OnVideoRenderListener listener) {
		LeeManager.getInstance().setOnVideoRenderListener(listener);
	}
	/**
	 * 视频外送相关接口 end
	 */

	public static String getVersion() {
		return VERSION;
	}

	/**
	 * Called at most once per init: complete after all configuration, or error with the first
	 * exception thrown.
	 */
	public interface OnInitCallback {
		void complete();
		void error(Throwable e);
	}

	public interface OnEventReceived {
		void callback(int code, String data);
	}

	public interface OnDtmfReceived {
		void onDtmfReceived(int dtmf, boolean end);
	}

	/**
	 * Each method receives the addresses, call id and message text exactly as the engine reported
	 * them.
	 */
	public interface OnMsgCallBack {
		void onMsgArrived(String localAor, String remoteAor, String callId, String msg);
		void onMsgFailure(String localAor, String remoteAor, String callId, String msg);
		void onMsgSuccess(String localAor, String remoteAor, String callId, String msg);
	}

	/**
	 * onSwitch receives a newly created call; onPause and onResume receive the call already
	 * tracked for that id.
	 */
	public interface OnSwitchCallBack {
		void onPause(EVVoipCall call);
		void onResume(EVVoipCall call);
		void onSwitch(EVVoipCall call);
	}

	/**
	 * Invoked on the main thread after the delay chosen in callbackIncoming.
	 */
	public interface IncomingCallback {
		void inComing(EVVoipCall call);
	}

}
