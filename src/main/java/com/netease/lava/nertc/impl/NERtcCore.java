/*
 * Exposes the real-time audio/video engine as one process-wide object. It loads the native
 * libraries, builds the lite engine configuration in init, and forwards nearly every call to a
 * main RtcChannelImpl or to that channel's lite engine. Until init creates the main channel, most
 * methods log through checkUninitialized and return 30005, false, 0 or nothing, without touching
 * the engine. Parameters and the audio profile set before init are cached in fields and replayed
 * by init; calls made after init apply them at once. mEngineLock is handed to each channel built
 * here and guards main-channel creation, release, and the frame push and pull paths. The video
 * callback path installs a capture filter that converts each frame and calls the user on a
 * dedicated GL thread with its own shared EGL context.
 */
package com.netease.lava.nertc.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.projection.MediaProjection;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.foreground.ForegroundKit;
import com.netease.lava.nertc.impl.audio.NERtcAudioFrameObserverWrapper;
import com.netease.lava.nertc.impl.channel.RtcChannelImpl;
import com.netease.lava.nertc.impl.lite.LiteHelper;
import com.netease.lava.nertc.impl.wrapper.NERtcPreDecodeObserverWrapper;
import com.netease.lava.nertc.impl.wrapper.NERtcVideoEncoderQosObserverWrapper;
import com.netease.lava.nertc.sdk.LastmileProbeConfig;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcDataExternalFrame;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcExternalVideoRenderer;
import com.netease.lava.nertc.sdk.NERtcJoinChannelOptions;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.NERtcVersion;
import com.netease.lava.nertc.sdk.NERtcVideoCorrectionConfiguration;
import com.netease.lava.nertc.sdk.audio.NERtcAudioEncodedFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioExternalFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioRecordingConfiguration;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.audio.NERtcDistanceRolloffModel;
import com.netease.lava.nertc.sdk.audio.NERtcPositionInfo;
import com.netease.lava.nertc.sdk.audio.NERtcRangeAudioMode;
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRenderMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRoomProperty;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.encryption.NERtcEncryptionConfig;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.predecoder.NERtcPreDecodeObserver;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncodedFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncoderQosObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkConfig;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBase10Impl;
import com.netease.lava.webrtc.EglBase14Impl;
import com.netease.lava.webrtc.EglBaseFactory;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.device.AndroidDeviceInfo;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.model.LiteSDKBeautyExtraTemplateType;
import com.netease.yunxin.lite.model.LiteSDKConfig;
import com.netease.yunxin.lite.model.LiteSDKReverbParam;
import com.netease.yunxin.lite.util.BeautyFileUtil;
import com.netease.yunxin.lite.util.CommonUtils;
import com.netease.yunxin.lite.util.Compatibility;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.LooperUtils;
import com.netease.yunxin.lite.util.NativeLibLoader;
import com.netease.yunxin.lite.util.OldVersionCompatUtil;
import com.netease.yunxin.lite.util.SystemPermissionUtils;
import com.netease.yunxin.lite.util.ThreadUtils;
import com.netease.yunxin.lite.video.IVideoFrameFilter;
import com.netease.yunxin.lite.video.LiteNativeCapturerObserver;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NERtcCore extends NERtcEx {

    private static final String TAG = "NERtcImpl";
    /**
     * EGL base that init creates only when the option carries no EGL context. Its context becomes
     * the shared one in sdkConfig; it is kept across repeated init calls and released only by
     * release.
     */
    private EglBase mEglBase;
    /**
     * Pixel-buffer EGL base created lazily on the GL thread, sharing sdkConfig's EGL context. It
     * stays current on that thread for user video callbacks and is released on that same thread by
     * releaseEglHandler.
     */
    private EglBase mEglBaseVideoCallback;
    /**
     * Handler of the "NERtcGLThread" thread. It is created on the first filtered frame, not in
     * setVideoCallback, so it is null until a frame arrives and again after release.
     */
    private Handler mEglHandler;
    /**
     * Direct buffer handed to VideoFrameUtils for frame conversion. It is reallocated together
     * with the reusable frame array whenever a larger frame arrives, so both always have the same
     * length.
     */
    private ByteBuffer mCallbackDirectBuffer;
    /**
     * Configuration built by init. Its eglContext is read later by the video callback path as the
     * parent for the GL thread's EGL base, so init must run before frames are filtered.
     */
    private LiteSDKConfig sdkConfig;
    /**
     * Callback given to the main channel and to every channel created by createChannel. It stays
     * null until init or setNERtcCallback supplies one.
     */
    private NERtcCallback mCallback;
    /**
     * Main channel. A null value is the single test of "uninitialized" used by checkUninitialized;
     * init sets it and release clears it under mEngineLock.
     */
    private RtcChannelImpl mMainChannel;
    /**
     * Lock shared with each RtcChannelImpl built here. Holding it keeps release from clearing
     * mMainChannel between a null check and the call that follows.
     */
    private final Object mEngineLock = new Object();
    /**
     * Channel list passed to each RtcChannelImpl constructor. release walks a copy of it and then
     * clears it.
     */
    private final List<RtcChannelImpl> mChannelList = new ArrayList<>();
    /**
     * Engine settings collected from setParameters, created on the first such call. init replays
     * them to LiteEngineCenter, and parseConfigEngineParameters also adds to it any keys without
     * an engine or lava prefix.
     */
    private JSONObject mSettingJson;
    /**
     * JSON of the last batch of "engine."/"lava." keys. init passes it through to the engine if
     * setParameters ran before init.
     */
    private String mConfigEngineParam;
    /**
     * Private parameters, keyed through LiteHelper.getLitePrivateParamKey. They are executed on
     * the main channel's lite engine at init and after each setParameters once initialized.
     */
    private JSONObject mPrivateSettingJson;
    /**
     * -1 means not set. init applies the cached profile only when both this and audioScenario are
     * set; release restores both to -1.
     */
    private int audioProfile = -1;
    private int audioScenario = -1;

    /**
     * Returns the holder's instance. The JVM runs the holder's static initializer once, on first
     * access, so the native libraries load only when getInstance is first called.
     */
    public static NERtcCore getInstance() {
        return NERtcCore.SingletonHolder.instance;
    }

    /**
     * Builds a short identity string for logs, e.g. "EmptyNERtcCallbackEx##12345" for an object
     * whose hashCode is 12345, or the literal "null" for a null argument.
     */
    public static String hashCodeStr(Object object) {
        if (object == null) {
            return "null";
        }
        return object.getClass().getSimpleName() + "##" + object.hashCode();
    }

    private static class SingletonHolder {
        static NERtcCore instance = new NERtcCore();
    }

    /**
     * Loads eleven native libraries in a fixed order, the core SDK library first, then turns on
     * debug log output at INFO level. Any loading failure surfaces from NativeLibLoader during
     * construction.
     */
    public NERtcCore() {
        NativeLibLoader.loadLibrary("nertc_sdk");
        NativeLibLoader.loadLibrary("NERtcFaceDetect");
        NativeLibLoader.loadLibrary("NERtcBeauty");
        NativeLibLoader.loadLibrary("NERtcPersonSegment");
        NativeLibLoader.loadLibrary("NERtcFaceEnhance");
        NativeLibLoader.loadLibrary("NERtcVideoDenoise");
        NativeLibLoader.loadLibrary("NERtcSuperResolution");
        NativeLibLoader.loadLibrary("NERtcnn");
        NativeLibLoader.loadLibrary("NERtcAiHowling");
        NativeLibLoader.loadLibrary("NERtcAiDenoise");
        NativeLibLoader.loadLibrary("NERtcAudio3D");
        Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO);
    }

    /**
     * Returns true while there is no main channel. It logs only when info is non-empty, so hot
     * paths such as frame pushes pass null to stay quiet.
     */
    private boolean checkUninitialized(String info) {
        if (this.mMainChannel == null) {
            if (!TextUtils.isEmpty(info)) {
                Logging.e(TAG, "uninitialized " + info);
            }
            return true;
        }
        return false;
    }

    /**
     * Splits the keys left over after setParameters. Keys starting with "engine." or "lava." go
     * into a new JSON that is returned and remembered in mConfigEngineParam; all others are copied
     * into mSettingJson, which must already exist. For example, {"engine.a":1, "x":2} returns
     * {"engine.a":1} and puts x into mSettingJson. Returns null when there are no keys or none
     * have the pass-through prefixes; a failing key is logged and skipped.
     */
    private String parseConfigEngineParameters(RtcParameters rtcParameters) {
        if (rtcParameters == null) {
            return null;
        }
        Set<String> configs = rtcParameters.keys();
        if (configs.isEmpty()) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (String key : configs) {
            try {
                if (key.startsWith("engine.") || key.startsWith("lava.")) {
                    jsonObject.put(key, rtcParameters.getObject(key));
                } else {
                    mSettingJson.put(key, rtcParameters.getObject(key));
                }
            } catch (Exception e) {
                Logging.e(TAG, "parseConfigEngineParameters:" + e.getMessage());
            }
        }
        if (jsonObject.length() > 0) {
            mConfigEngineParam = jsonObject.toString();
            return mConfigEngineParam;
        } else {
            return null;
        }
    }

    /**
     * Configures and starts the engine, then creates the main channel. A second call re-runs
     * LiteEngineCenter setup but, finding the main channel present, only swaps the callback.
     */
    @Override
    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption option)
            throws Exception {
        // Without an option, log level 2 is used both for debug output and for the engine config.
        int level =
                option != null ? option.logLevel : 2;
        // The start time is taken before any setup so the cost reported through setInitializeDone
        // covers the whole init.
        long beginTime = SystemClock.uptimeMillis();
        LiteHelper.enableLogToDebugOutput(level);
        OldVersionCompatUtil.init(context);
        sdkConfig = new LiteSDKConfig();
        sdkConfig.appKey = appKey;
        sdkConfig.logLevel = level;
        sdkConfig.logDirPath = option != null ? option.logDir : null;
        sdkConfig.serverAddresses = LiteHelper.getLiteServerAddress((option != null) ? option.serverAddresses : null);
        sdkConfig.areaCodeType = (option != null) ? option.areaCodeType : 0;

        // Normalizes the caller's EGL context into the wrapper type the engine uses: an EGL14
        // context or EGL10 context is wrapped, and an EglBase yields its own context. Any other
        // type is kept as is and must already be an EglBase.Context for the cast below.
        if (option != null && option.eglContext != null) {
            sdkConfig.eglContext = option.eglContext;
            if (option.eglContext instanceof EGLContext) {
                sdkConfig.eglContext = new EglBase14Impl.Context((EGLContext) option.eglContext);
            } else if (option.eglContext instanceof javax.microedition.khronos.egl.EGLContext) {
                sdkConfig.eglContext = new EglBase10Impl.Context((javax.microedition.khronos.egl.EGLContext) option.eglContext);
            } else if (option.eglContext instanceof EglBase) {
                sdkConfig.eglContext = ((EglBase) option.eglContext).getEglBaseContext();
            }
        } else {
            // With no caller context, a plain EGL base is created once and reused across repeated
            // init calls.
            if (mEglBase == null) {
                mEglBase = EglBaseFactory.createEglBase(EglBase.ConfigType.kConfigType_PLAIN);
            }
            sdkConfig.eglContext = mEglBase.getEglBaseContext();
        }
        // The capturer gets the EGL context before the engine is initialized, and the same context
        // later parents the video callback EGL base.
        LiteNativeCapturerObserver.setEGLBase((EglBase.Context) sdkConfig.eglContext);
        LiteEngineCenter.initialize(sdkConfig);
        // Replays settings stored by setParameters calls made before init; LiteEngineCenter has
        // only just been initialized.
        if (mSettingJson != null) {
            LiteEngineCenter.setParameters(mSettingJson.toString());
        }
        // Replays engine pass-through keys cached by parseConfigEngineParameters before init.
        if (!TextUtils.isEmpty(mConfigEngineParam)) {
            LiteEngineCenter.setPassThroughParameters(mConfigEngineParam);
        }
        // The lock makes creating the main channel atomic against release and the frame push
        // paths.
        synchronized (mEngineLock) {
            // Repeated init: only the callback is replaced. The cached audio profile, private
            // settings and init timing below are skipped.
            if (mMainChannel != null) {
                mCallback = callback;
                mMainChannel.setMainChannelNERtcCallback(callback);
                return;
            }
            mCallback = callback;
            // Main channel named "Main", flagged as main, sharing this object's channel list and
            // lock.
            mMainChannel = new RtcChannelImpl("Main", mCallback, true, mChannelList, mEngineLock);
            // Applies an audio profile set before init; setAudioProfile only caches it while
            // uninitialized.
            if (this.audioProfile != -1 && this.audioScenario != -1) {
                mMainChannel.getLiteEngine().setAudioProfile(this.audioProfile, this.audioScenario);
            }
            // When ForegroundKit has a pending report and a context is available, the package name
            // is reported as a "startForeground" event.
            if (ForegroundKit.mCacheReport && context != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("pkg", context.getPackageName());
                mMainChannel.getLiteEngine().reportApiEvent("startForeground", 0, params.toString());
            }
            // Executes private parameters cached before init.
            if (mPrivateSettingJson != null && mPrivateSettingJson.length() > 0) {
                mMainChannel.getLiteEngine().executePrivateApi(mPrivateSettingJson.toString());
            }
        }
        // Logs SDK and device info. The elapsed milliseconds then go to the engine; e.g. begin
        // 1000 and end 1250 report 250.
        printCommonInfo();
        long endTime = SystemClock.uptimeMillis();
        long cost = endTime - beginTime;
        mMainChannel.getLiteEngine().setInitializeDone(cost);
        Logging.i(TAG, "init, context:" + context + ", appKey:" + appKey + ", callback:" + callback);
    }

    /**
     * Creates a secondary channel with the current callback (null before init) and the shared list
     * and lock. No initialization check is made here.
     */
    @Override
    public NERtcChannel createChannel(String customChannel) {
        Logging.i(TAG, "createChannel: " + customChannel);
        return new RtcChannelImpl(customChannel, mCallback, false, mChannelList, mEngineLock);
    }

    /**
     * Sets the handler on which the main channel delivers callbacks. The API event is reported
     * only when a main channel exists.
     */
    @Override
    public void setCallbackHandler(Handler listenerHandler) {
        int code = 0;
        if (checkUninitialized("setListenerHandler, listenerHandler:" + listenerHandler)) {
            code = 30005;
        } else {
            mMainChannel.setChannelCallbackHandler(listenerHandler);
        }
        HashMap<String, Object> hashMapParams = new HashMap<>();
        hashMapParams.put("callbackHandler", listenerHandler);
        if (mMainChannel != null) {
            mMainChannel.getLiteEngine().reportApiEvent("setCallbackHandler", code, hashMapParams.toString());
        }

    }

    /**
     * Replaces the main channel's callback. A null argument is swapped for an
     * EmptyNERtcCallbackEx, so the channel never holds null; the report logs the argument as
     * given, so null appears as "null".
     */
    @Override
    public int setNERtcCallback(NERtcCallback callback) {
        int code = 0;
        if (checkUninitialized("setNERtcCallback, callback:" + callback)) {
            code = 30005;
        } else {
            mCallback = (callback == null) ? new EmptyNERtcCallbackEx() : callback;
            mMainChannel.setMainChannelNERtcCallback(mCallback);
        }
        HashMap<String, Object> hashMapParams = new HashMap<>();
        hashMapParams.put("callback", hashCodeStr(callback));
        if (mMainChannel != null) {
            mMainChannel.getLiteEngine().reportApiEvent("setNERtcCallback", code, hashMapParams.toString());
        }
        return code;
    }

    /**
     * Translates public parameter keys into the engine's setting names. Each recognized key is
     * written into mSettingJson or mPrivateSettingJson and removed from the raw parameters, so
     * only unrecognized keys reach parseConfigEngineParameters. Settings are pushed to the engine
     * at the end only when initialized; otherwise init replays them.
     */
    @Override
    public void setParameters(NERtcParameters rtcParameters) throws IllegalArgumentException {
        if (rtcParameters == null) {
            return;
        }
        // The raw parameter set is mutated below, since each handled key is removed from it.
        RtcParameters parameters = rtcParameters.getRawParameters();
        Set<String> allKeys = parameters.keys();
        if (allKeys.isEmpty()) {
            return;
        }
        // Both JSON stores are created lazily and live until release, so settings accumulate over
        // calls.
        if (mSettingJson == null) {
            mSettingJson = new JSONObject();
        }
        if (mPrivateSettingJson == null) {
            mPrivateSettingJson = new JSONObject();
        }
        try {
            // The encrypt-log switch is pushed to LiteEngineCenter immediately, even before init,
            // unlike most keys here.
            if (parameters.containsKey("sdk.enable.encrypt.log")) {
                mSettingJson.put("sdk.enable.encrypt.log", parameters.getBoolean("sdk.enable.encrypt.log"));
                LiteEngineCenter.setParameters(mSettingJson.toString());
                parameters.removeParameters("sdk.enable.encrypt.log");
            }

            // The test server flag maps to the debug environment setting, is pushed at once, and
            // also sets the ContextUtils debug flag.
            if (parameters.containsKey("key_test_server_uri")) {
                mSettingJson.put("sdk.enable.debug.environment", parameters.getBoolean("key_test_server_uri"));
                LiteEngineCenter.setParameters(mSettingJson.toString());
                ContextUtils.setDebug(parameters.getBoolean("key_test_server_uri"));
                parameters.removeParameters("key_test_server_uri");
            }
            if (parameters.containsKey("key_auto_subscribe_audio")) {
                mSettingJson.put("sdk.auto.subscribe.audio", rtcParameters.getBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_AUDIO));
                parameters.removeParameters("key_auto_subscribe_audio");
            }

            if (parameters.containsKey("key_video_local_preview_mirror")) {
                mSettingJson.put("sdk.mirror.with.front.camera", rtcParameters.getBoolean(NERtcParameters.KEY_VIDEO_LOCAL_PREVIEW_MIRROR));
                parameters.removeParameters("key_video_local_preview_mirror");
            }

            if (parameters.containsKey("key_server_record_audio")) {
                mSettingJson.put("sdk.enable.record.audio", rtcParameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_AUDIO));
                parameters.removeParameters("key_server_record_audio");
            }
            if (parameters.containsKey("key_server_record_video")) {
                mSettingJson.put("sdk.enable.record.video", rtcParameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_VIDEO));
                parameters.removeParameters("key_server_record_video");
            }
            if (parameters.containsKey("key_server_record_speaker")) {
                mSettingJson.put("sdk.enable.record.host", rtcParameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_SPEAKER));
                parameters.removeParameters("key_server_record_speaker");
            }
            if (parameters.containsKey("key_server_record_mode")) {
                mSettingJson.put("sdk.set.record.type", rtcParameters.getInteger(NERtcParameters.KEY_SERVER_RECORD_MODE));
                parameters.removeParameters("key_server_record_mode");
            }

            // Maps the mode string to an int: "media_codec_hardware" gives 1,
            // "media_codec_software" gives 0, and anything else, null included, gives -1.
            if (parameters.containsKey("key_video_encode_mode")) {
                String mode = rtcParameters.getString(NERtcParameters.KEY_VIDEO_ENCODE_MODE);
                int encodeType = -1;
                if ("media_codec_hardware".equals(mode))
                    encodeType = 1;
                else if ("media_codec_software".equals(mode))
                    encodeType = 0;
                mSettingJson.put("sdk.prefer.encode.mode", encodeType);
                parameters.removeParameters("key_video_encode_mode");
            }

            // Same mapping as the encode mode, stored under the decode preference key.
            if (parameters.containsKey("key_video_decode_mode")) {
                String mode = rtcParameters.getString(NERtcParameters.KEY_VIDEO_DECODE_MODE);
                int decodeType = -1;
                if ("media_codec_hardware".equals(mode))
                    decodeType = 1;
                else if ("media_codec_software".equals(mode))
                    decodeType = 0;
                mSettingJson.put("sdk.prefer.decode.mode", decodeType);
                parameters.removeParameters("key_video_decode_mode");
            }

            if (parameters.containsKey("key_video_camera_type")) {
                mSettingJson.put("sdk.set.camera.type", rtcParameters.getInteger(NERtcParameters.KEY_VIDEO_CAMERA_TYPE));
                parameters.removeParameters("key_video_camera_type");
            }

            if (parameters.containsKey("key_publish_self_stream")) {
                mSettingJson.put("sdk.enable.push.self.stream", rtcParameters.getBoolean(NERtcParameters.KEY_PUBLISH_SELF_STREAM));
                parameters.removeParameters("key_publish_self_stream");
            }
            if (parameters.containsKey("key_video_send_mode")) {
                mSettingJson.put("sdk.publish.video.mode", rtcParameters.getInteger(NERtcParameters.KEY_VIDEO_SEND_MODE));
                parameters.removeParameters("key_video_send_mode");
            }

            if (parameters.containsKey("key_auto_subscribe_video")) {
                mSettingJson.put("sdk.auto.subscribe.video", rtcParameters.getBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_VIDEO));
                parameters.removeParameters("key_auto_subscribe_video");
            }

            if (parameters.containsKey("key_auto_subscribe_data")) {
                mSettingJson.put("sdk.auto.subscribe.data", rtcParameters.getBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_DATA));
                parameters.removeParameters("key_auto_subscribe_data");
            }
            // Bluetooth SCO is stored as 1 or 0, not as a boolean. A request to enable it is
            // downgraded to 0 when the SCO connect permission check fails.
            if (parameters.containsKey("key_audio_bluetooth_sco")) {
                boolean enable = rtcParameters.getBoolean(NERtcParameters.KEY_AUDIO_BLUETOOTH_SCO);
                if (enable && !SystemPermissionUtils.checkBluetoothScoConnectPermission(ContextUtils.getContext())) {
                    Logging.e(TAG, "no bluetooth permission so force use a2dp ");
                    enable = false;
                }
                // E.g. enable true with permission gives 1; enable true without permission logs
                // and gives 0.
                mSettingJson.put("sdk.audio.enable.bluetooth.sco", (enable ? 1 : 0));
                parameters.removeParameters("key_audio_bluetooth_sco");
            }

            if (parameters.containsKey("key_disable_video_decoder")) {
                mSettingJson.put("sdk.disable.video.decoder", rtcParameters.getBoolean(NERtcParameters.KEY_DISABLE_VIDEO_DECODER));
                parameters.removeParameters("key_disable_video_decoder");
            }
            if (parameters.containsKey("key_enable_1v1_mode")) {
                mSettingJson.put("sdk.enable.1v1.Mode", rtcParameters.getBoolean(NERtcParameters.KEY_ENABLE_1V1_MODEL));
                parameters.removeParameters("key_enable_1v1_mode");
            }

            if (parameters.containsKey("key_custom_extra_info")) {
                mSettingJson.put("sdk.set.extra.info", rtcParameters.getString(NERtcParameters.KEY_CUSTOM_EXTRA_INFO));
                parameters.removeParameters("key_custom_extra_info");
            }

            if (parameters.containsKey("key_enable_report_volume_when_mute")) {
                mSettingJson.put("sdk.enable.report.volume.with.mute", rtcParameters.getBoolean(NERtcParameters.KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE));
                parameters.removeParameters("key_enable_report_volume_when_mute");
            }
            if (parameters.containsKey("key_disable_first_user_create_channel")) {
                mSettingJson.put("sdk.disable.first.user.create.channel", rtcParameters.getBoolean(NERtcParameters.KEY_DISABLE_FIRST_USER_CREATE_CHANNEL));
                parameters.removeParameters("key_disable_first_user_create_channel");
            }
            if (parameters.containsKey("key_h265_switch")) {
                mSettingJson.put("sdk.prefer.h265", parameters.getBoolean("key_h265_switch"));
                parameters.removeParameters("key_h265_switch");
            }

            if (parameters.containsKey("key_nevc_switch")) {
                mSettingJson.put("sdk.prefer.nevc", parameters.getBoolean("key_nevc_switch"));
                parameters.removeParameters("key_nevc_switch");
            }

            // Media encryption is stored as a boolean setting, read from the raw parameters by its
            // raw key.
            if (parameters.containsKey("key_data_encrypt_mode")) {
                mSettingJson.put("sdk.enable.encrypt.media", parameters.getBoolean("key_data_encrypt_mode"));
                parameters.removeParameters("key_data_encrypt_mode");
            }

            // The three server address keys are copied as strings into their engine setting names.
            if (parameters.containsKey("key_media_server_uri")) {
                mSettingJson.put("sdk.set.tune.server", parameters.getString("key_media_server_uri"));
                parameters.removeParameters("key_media_server_uri");
            }
            if (parameters.containsKey("key_quic_server_uri")) {
                mSettingJson.put("sdk.set.signal.proxy.server", parameters.getString("key_quic_server_uri"));
                parameters.removeParameters("key_quic_server_uri");
            }
            if (parameters.containsKey("key_dispatcher_forwarded_ip")) {
                mSettingJson.put("sdk.set.forward.server", parameters.getString("key_dispatcher_forwarded_ip"));
                parameters.removeParameters("key_dispatcher_forwarded_ip");
            }

            if (parameters.containsKey("key_audio_aec_enable")) {
                mSettingJson.put("sdk.enable.aec", parameters.getBoolean("key_audio_aec_enable"));
                parameters.removeParameters("key_audio_aec_enable");
            }

            if (parameters.containsKey("key_audio_agc_enable")) {
                mSettingJson.put("sdk.enable.agc", parameters.getBoolean("key_audio_agc_enable"));
                parameters.removeParameters("key_audio_agc_enable");
            }

            if (parameters.containsKey("key_audio_ns_enable")) {
                mSettingJson.put("sdk.enable.ns", parameters.getBoolean("key_audio_ns_enable"));
                parameters.removeParameters("key_audio_ns_enable");
            }

            if (parameters.containsKey("key_audio_external_audio_mix")) {
                mSettingJson.put("sdk.enable.audio.mix", parameters.getBoolean("key_audio_external_audio_mix"));
                parameters.removeParameters("key_audio_external_audio_mix");
            }

            if (parameters.containsKey("key_audio_ai_ns_enable")) {
                mSettingJson.put("sdk.enable.audio.ains", parameters.getBoolean("key_audio_ai_ns_enable"));
                parameters.removeParameters("key_audio_ai_ns_enable");
            }
            if (parameters.containsKey("key_vp8_mode")) {
                mSettingJson.put("sdk.set.vp8.mode", parameters.getInteger("key_vp8_mode"));
                parameters.removeParameters("key_vp8_mode");
            }

            // Keys already in engine setting form are copied under the same name and then removed.
            if (parameters.containsKey("sdk.audio.codec.bitrate")) {
                mSettingJson.put("sdk.audio.codec.bitrate", parameters.getInteger("sdk.audio.codec.bitrate"));
                parameters.removeParameters("sdk.audio.codec.bitrate");
            }
            if (parameters.containsKey("key_audiomix_enable_without_mic")) {
                mSettingJson.put("sdk.enable.audio.mixing.pub.standalone", parameters.getBoolean("key_audiomix_enable_without_mic"));
                parameters.removeParameters("key_audiomix_enable_without_mic");
            }
            if (parameters.containsKey("sdk.join.max.time.out")) {
                mSettingJson.put("sdk.join.max.time.out", parameters.getInteger("sdk.join.max.time.out"));
                parameters.removeParameters("sdk.join.max.time.out");
            }
            if (parameters.containsKey("sdk.audience.keep.audio.recording")) {
                mSettingJson.put("sdk.audience.keep.audio.recording", parameters.getBoolean("sdk.audience.keep.audio.recording"));
                parameters.removeParameters("sdk.audience.keep.audio.recording");
            }
            /***私有参数***/
            if (parameters.containsKey("sdk.disable.getChannelInfo")) {
                mPrivateSettingJson.put(LiteHelper.getLitePrivateParamKey("sdk.disable.getChannelInfo"), parameters.getBoolean("sdk.disable.getChannelInfo"));
                parameters.removeParameters("sdk.disable.getChannelInfo");
            }
            if (parameters.containsKey("sdk.getChannelInfo.custom.data")) {
                mPrivateSettingJson.put(LiteHelper.getLitePrivateParamKey("sdk.getChannelInfo.custom.data"), parameters.getString("sdk.getChannelInfo.custom.data"));
                parameters.removeParameters("sdk.getChannelInfo.custom.data");
            }
            if (parameters.containsKey("sdk.getChannelInfo.response")) {
                mPrivateSettingJson.put(LiteHelper.getLitePrivateParamKey("sdk.getChannelInfo.response"), parameters.getString("sdk.getChannelInfo.response"));
                parameters.removeParameters("sdk.getChannelInfo.response");
            }
            if (parameters.containsKey("sdk.new.channel.scenario.type")) {
                mPrivateSettingJson.put(LiteHelper.getLitePrivateParamKey("sdk.new.channel.scenario.type"), parameters.getInteger("sdk.new.channel.scenario.type"));
                parameters.removeParameters("sdk.new.channel.scenario.type");
            }
            // Keys still present are split by prefix. The pass-through part is applied now only
            // when a main channel exists; before init it waits in mConfigEngineParam.
            String enginConfig = parseConfigEngineParameters(parameters);
            if (!TextUtils.isEmpty(enginConfig) && mMainChannel != null) {
                LiteEngineCenter.setPassThroughParameters(enginConfig);
            }
        } catch (Exception e) {
            String message = e.getMessage();
            Objects.requireNonNull(message);
            Logging.e(TAG, message);
        }
        // Once initialized, the whole accumulated mSettingJson is pushed on each call, and all
        // accumulated private parameters are executed again, including those from earlier calls.
        if (mMainChannel != null) {
            LiteEngineCenter.setParameters(mSettingJson.toString());
            if (mPrivateSettingJson != null && mPrivateSettingJson.length() > 0) {
                mMainChannel.getLiteEngine().executePrivateApi(mPrivateSettingJson.toString());
            }
        }
    }

    /**
     * The profile and scenario are cached first so init can replay them. While uninitialized the
     * call returns 0, not 30005.
     */
    @Override
    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        if (checkUninitialized("setAudioProfile profile: " + profile + " , scenario: " + scenario)) {
            return 0;
        }
        return mMainChannel.getLiteEngine().setAudioProfile(profile, scenario);
    }

    /**
     * Passes a null stream type; the channel decides what null selects.
     */
    @Override
    public int enableLocalVideo(boolean enabled) {
        return enableLocalVideo(null, enabled);
    }

    /**
     * Enables or disables local video capture for the given stream type on the main channel.
     */
    @Override
    public int enableLocalVideo(NERtcVideoStreamType streamType, boolean enabled) {
        if (checkUninitialized("enableLocalVideo: " + enabled + ",streamType: " + streamType)) {
            return 30005;
        }
        return mMainChannel.enableLocalVideo(streamType, enabled);
    }

    /**
     * Convenience form that pushes with a null stream type.
     */
    @Override
    public boolean pushExternalVideoFrame(NERtcVideoFrame videoFrame) {
        return pushExternalVideoFrame(null, videoFrame);
    }

    /**
     * A null frame or format is rejected with false before the lock is taken. The initialization
     * check and the push then run under mEngineLock, so release cannot clear the main channel
     * between them.
     */
    @Override
    public boolean pushExternalVideoFrame(NERtcVideoStreamType streamType, NERtcVideoFrame videoFrame) {
        if (videoFrame == null || videoFrame.format == null) {
            Logging.i(TAG, "pushExternalVideoFrame frame or format is null");
            return false;
        }
        synchronized (mEngineLock) {
            if (this.checkUninitialized(null)) {
                return false;
            }
            return mMainChannel.pushExternalVideoFrame(streamType, videoFrame);
        }
    }

    @Override
    public int setExternalVideoSource(boolean enable) {
        return setExternalVideoSource(null, enable);
    }

    /**
     * Switches the given video stream between camera capture and externally pushed frames on the
     * main channel.
     */
    @Override
    public int setExternalVideoSource(NERtcVideoStreamType streamType, boolean enable) {
        if (checkUninitialized("setExternalVideoSource enable: " + enable + ", streamType: " + streamType)) {
            return 30005;
        }
        return mMainChannel.setExternalVideoSource(streamType, enable);

    }

    /**
     * The sample rate and channel count are passed unchanged to the main channel's external audio
     * source.
     */
    @Override
    public int setExternalAudioSource(boolean enable, int sampleRate, int channel) {
        if (checkUninitialized("setExternalAudioSource, enable:" + enable + ", sampleRate:" + sampleRate + ", channels:" + channel)) {
            return 30005;
        }
        return mMainChannel.setExternalAudioSource(enable, sampleRate, channel);
    }

    /**
     * Pushes to audio stream index 0 under the engine lock; pushExternalSubStreamAudioFrame uses
     * index 1.
     */
    @Override
    public int pushExternalAudioFrame(NERtcAudioExternalFrame audioFrame) {
        synchronized (mEngineLock) {
            if (checkUninitialized(null)) {
                return 30005;
            }
            return mMainChannel.pushExternalAudioFrame(audioFrame, 0);
        }
    }

    /**
     * The channel name is stored on the main channel first because the channel's join call takes
     * no name.
     */
    @Override
    public int joinChannel(String token, String channelName, long myUid, NERtcJoinChannelOptions channelOptions) {
        if (checkUninitialized("joinChannel, token:" + token + ", channelName:" + channelName + ", uid:" + myUid + ", channelOptions:" + channelOptions)) {
            return 30005;
        }
        mMainChannel.setChannelName(channelName);
        return mMainChannel.joinChannel(token, myUid, channelOptions);
    }

    /**
     * Same as the options form with null options.
     */
    @Override
    public int joinChannel(String token, String channelName, long myUid) {
        if (checkUninitialized("joinChannel, token:" + token + ", channelName:" + channelName + ", uid:" + myUid)) {
            return 30005;
        }
        mMainChannel.setChannelName(channelName);
        return mMainChannel.joinChannel(token, myUid, null);
    }

    @Override
    public int leaveChannel() {
        if (checkUninitialized("leaveChannel")) {
            return 30005;
        }
        return mMainChannel.leaveChannel();
    }

    /**
     * Reports 0 while uninitialized, without logging.
     */
    @Override
    public int getConnectionState() {
        if (checkUninitialized(null)) {
            return 0;
        }
        return mMainChannel.getConnectionState();
    }

    @Override
    public int muteLocalVideoStream(boolean mute) {
        return muteLocalVideoStream(null, mute);
    }

    /**
     * The mute flag comes before the stream type in the channel's argument order.
     */
    @Override
    public int muteLocalVideoStream(NERtcVideoStreamType streamType, boolean mute) {
        if (checkUninitialized("muteLocalVideoStream:" + mute + ", streamType: " + streamType)) {
            return 30005;
        }
        return mMainChannel.muteLocalVideoStream(mute, streamType);
    }

    @Override
    public int enableLocalAudio(boolean enabled) {
        if (checkUninitialized("enableLocalAudio: " + enabled)) {
            return 30005;
        }
        return mMainChannel.enableLocalAudio(enabled);
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        if (checkUninitialized("muteLocalAudioStream:" + mute)) {
            return 30005;
        }
        return mMainChannel.muteLocalAudioStream(mute);
    }

    @Override
    public int muteLocalSubStreamAudio(boolean mute) {
        if (checkUninitialized("muteLocalSubStreamAudio: " + mute)) {
            return 30005;
        }
        return mMainChannel.muteLocalSubStreamAudio(mute);
    }

    @Override
    public int subscribeAllRemoteAudioStreams(boolean subscribe) {
        if (checkUninitialized("subscribeAllRemoteAudioStreams subscribe: " + subscribe)) {
            return 30005;
        }
        return mMainChannel.subscribeAllRemoteAudioStreams(subscribe);
    }

    @Override
    public int subscribeRemoteAudioStream(long uid, boolean subscribe) {
        if (checkUninitialized("subscribeRemoteAudioStream uid: " + uid + " ,subscribe: " + subscribe)) {
            return 30005;
        }
        return mMainChannel.subscribeRemoteAudioStream(uid, subscribe);
    }

    @Override
    public int subscribeRemoteSubStreamAudio(long uid, boolean subscribe) {
        if (checkUninitialized("subscribeRemoteSubStreamAudio uid: " + uid + " ,subscribe: " + subscribe)) {
            return 30005;
        }
        return mMainChannel.subscribeRemoteSubStreamAudio(uid, subscribe);
    }

    @Override
    public int subscribeRemoteSubStreamVideo(long uid, boolean subscribe) {
        if (checkUninitialized("subscribeRemoteSubStreamVideo, uid: " + uid + " subscribe: " + subscribe)) {
            return 30005;
        }
        return mMainChannel.subscribeRemoteSubStreamVideo(uid, subscribe);
    }

    /**
     * Attaches the render target for the local main video.
     */
    @Override
    public int setupLocalVideoCanvas(IVideoRender render) {
        if (checkUninitialized("setupLocalVideoCanvas: " + render)) {
            return 30005;
        }
        return mMainChannel.setupLocalVideoCanvas(render);
    }

    @Override
    public int setupLocalSubStreamVideoCanvas(IVideoRender render) {
        if (checkUninitialized("setupLocalSubStreamVideoCanvas: " + render)) {
            return 30005;
        }
        return mMainChannel.setupLocalSubStreamVideoCanvas(render);
    }

    /**
     * Binds a remote user's main video to the given render target.
     */
    @Override
    public int setupRemoteVideoCanvas(IVideoRender render, long uid) {
        if (checkUninitialized("setupRemoteVideoCanvas render: " + render + " uid: " + uid)) {
            return 30005;
        }
        return mMainChannel.setupRemoteVideoCanvas(render, uid);
    }

    @Override
    public int setupRemoteSubStreamVideoCanvas(IVideoRender render, long uid) {
        if (checkUninitialized("setupRemoteSubStreamVideoCanvas render: " + render + " uid: " + uid)) {
            return 30005;
        }
        return mMainChannel.setupRemoteSubStreamVideoCanvas(render, uid);
    }

    @Override
    public int startVideoPreview() {
        return startVideoPreview(null);
    }

    /**
     * Goes straight to the lite engine, with the stream type converted by LiteHelper; null is
     * passed through to that conversion.
     */
    @Override
    public int startVideoPreview(NERtcVideoStreamType streamType) {
        if (checkUninitialized("startVideoPreview streamType: " + streamType)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().startPreview(LiteHelper.getLiteMediaStreamType(streamType));
    }

    @Override
    public int stopVideoPreview() {
        return stopVideoPreview(null);
    }

    /**
     * Stops preview for the converted stream type; the no-arg form passes null.
     */
    @Override
    public int stopVideoPreview(NERtcVideoStreamType streamType) {
        if (checkUninitialized("stopVideoPreview streamType: " + streamType)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().stopPreview(LiteHelper.getLiteMediaStreamType(streamType));
    }

    @Override
    public int enableSuperResolution(boolean enable) {
        if (checkUninitialized("enableSuperResolution: " + enable)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().enableSuperResolution(enable);
    }

    @Override
    public int enableBeauty(boolean enable) {
        if (checkUninitialized("enableBeauty")) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().enableBeauty(enable);
    }

    /**
     * Prepares beauty assets on disk, then initializes and enables beauty. It copies the model
     * files and checks an "assetsVersion" marker file: when the marker is present, a first line
     * that differs from the built-in marker string forces a full copy; when absent, the marker is
     * written and a copy is forced. After copying it requires model.dat and a "beauty" template
     * folder. Returns 30006 on a marker I/O error, 30005 when files are missing or the SDK is
     * uninitialized, otherwise the enableBeauty result.
     */
    @Override
    public int startBeauty() {
        int error = 0;
        if (checkUninitialized("startBeauty")) {
            return 30005;
        }
        String beautyPath = BeautyFileUtil.getFilePath(ContextUtils.getContext(), "");
        BeautyFileUtil.copyModelFiles(ContextUtils.getContext());
        String AssetsVersion = BeautyFileUtil.getFilePath(ContextUtils.getContext(), "assetsVersion");
        File version = new File(AssetsVersion);
        // shouldCopy stays false only when the marker exists and already matches, letting
        // copyAllFiles skip the overwrite.
        boolean shouldCopy = false;
        try {
            if (version.exists()) {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(version));
                String line = bufferedReader.readLine();
                shouldCopy = !line.trim().equalsIgnoreCase("5.5.1003");
                bufferedReader.close();
            } else {
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(version));
                bufferedWriter.write("5.5.1003");
                shouldCopy = true;
                bufferedWriter.close();
            }
        } catch (IOException e) {
            Logging.w(TAG, "startBeauty " + e.toString());
            error = 30006;
        }
        if (error == 0) {
            BeautyFileUtil.copyAllFiles(ContextUtils.getContext(), "beauty", shouldCopy);
            // Both the model file and the template folder must exist under beautyPath before the
            // engine is initialized.
            File modelFile = new File(beautyPath, "model.dat");
            File templatePath = new File(beautyPath, "beauty");
            if (!modelFile.exists()) {
                Logging.w(TAG, "startBeauty model.dat not prepared");
                error = 30005;
            } else if (!templatePath.exists()) {
                Logging.w(TAG, "startBeauty beauty template not prepared");
                error = 30005;
            }
        }
        // Failures are reported as an API event and never reach initBeauty.
        if (error != 0) {
            mMainChannel.getLiteEngine().reportApiEvent("startBeauty", error, null);
        } else {
            // A non-zero initBeauty result is only logged; the value returned comes from
            // enableBeauty.
            int ret = mMainChannel.getLiteEngine().initBeauty(beautyPath);
            if (ret != 0) {
                Logging.w(TAG, "startBeauty initBeauty failed, return " + ret);
            }
            error = mMainChannel.getLiteEngine().enableBeauty(true);
            if (error != 0) {
                Logging.w(TAG, "startBeauty enableBeauty failed, return " + error);
            }
        }
        return error;
    }

    /**
     * Destroys beauty resources created by startBeauty; it logs and does nothing while
     * uninitialized.
     */
    @Override
    public void stopBeauty() {
        if (checkUninitialized("stopBeauty")) {
            Logging.w(TAG, "stopBeauty failed, mMainChannel is null");
            return;
        }
        mMainChannel.getLiteEngine().destroyBeauty();
    }

    /**
     * Expects a folder holding "template.json". A null or empty path becomes a bare
     * "template.json" resolved against the system default directory. A missing file is reported
     * and returns 30003; otherwise the file's absolute path is registered as a filter template.
     */
    @Override
    public int addBeautyFilter(String path) {
        if (checkUninitialized("addBeautyFilter path: " + path)) {
            return 30005;
        }
        File filterFile = new File(TextUtils.isEmpty(path) ? "" : path, "template.json");
        if (!filterFile.exists()) {
            mMainChannel.getLiteEngine().reportApiEvent("addBeautyFilter", 30003, null);
            Logging.w(TAG, "addBeautyFilter failed, " + filterFile.getAbsolutePath() + " not exist");
            return 30003;
        }
        return mMainChannel.getLiteEngine().addExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeFilter.getValue(),
                filterFile.getAbsolutePath());
    }

    /**
     * Same checks as addBeautyFilter, registering the template as makeup.
     */
    @Override
    public int addBeautyMakeup(String path) {
        if (checkUninitialized("addBeautyMakeup path: " + path)) {
            return 30005;
        }
        File makeupFile = new File(TextUtils.isEmpty(path) ? "" : path, "template.json");
        if (!makeupFile.exists()) {
            mMainChannel.getLiteEngine().reportApiEvent("addBeautyMakeup", 30003, null);
            Logging.w(TAG, "addBeautyMakeup failed, " + makeupFile.getAbsolutePath() + " not exist");
            return 30003;
        }
        return mMainChannel.getLiteEngine().addExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeMakeup.getValue(),
                makeupFile.getAbsolutePath());
    }

    /**
     * Same checks as addBeautyFilter, registering the template as a sticker.
     */
    @Override
    public int addBeautySticker(String path) {
        if (checkUninitialized("addBeautySticker path: " + path)) {
            Logging.w(TAG, "addBeautySticker failed, mMainChannel is null");
            return 30005;
        }
        File stickerFile = new File(TextUtils.isEmpty(path) ? "" : path, "template.json");
        if (!stickerFile.exists()) {
            mMainChannel.getLiteEngine().reportApiEvent("addBeautySticker", 30003, null);
            Logging.w(TAG, "addBeautySticker failed, " + stickerFile.getAbsolutePath() + " not exist");
            return 30003;
        }
        return mMainChannel.getLiteEngine().addExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeSticker.getValue(),
                stickerFile.getAbsolutePath());
    }

    /**
     * Removes the filter template type; it does nothing while uninitialized.
     */
    @Override
    public void removeBeautyFilter() {
        if (checkUninitialized("removeBeautyFilter")) {
            return;
        }
        mMainChannel.getLiteEngine().removeExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeFilter.getValue());
    }

    @Override
    public void removeBeautyMakeup() {
        if (checkUninitialized("removeBeautyMakeup")) {
            return;
        }
        mMainChannel.getLiteEngine().removeExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeMakeup.getValue());
    }

    @Override
    public void removeBeautySticker() {
        if (checkUninitialized("removeBeautySticker")) {
            return;
        }
        mMainChannel.getLiteEngine().removeExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeSticker.getValue());
    }

    /**
     * Sends the effect type's int value with the level to the lite engine.
     */
    @Override
    public int setBeautyEffect(NERtcBeautyEffectType type, float level) {
        if (checkUninitialized("setBeautyEffect level: " + level)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setBeautyEffect(type.getValue(), level);
    }

    @Override
    public int setBeautyFilterLevel(float level) {
        if (checkUninitialized("setBeautyFilterLevel level: " + level)) {
            return 30005;
        }
        // -1 selects the filter level rather than a beauty effect type
        return mMainChannel.getLiteEngine().setBeautyEffect(-1, level);
    }

    /**
     * Both the stream type and the watermark config are converted by LiteHelper before reaching
     * the lite engine.
     */
    @Override
    public int setLocalVideoWatermarkConfigs(NERtcVideoStreamType streamType, NERtcVideoWatermarkConfig config) {
        if (checkUninitialized("setLocalVideoWatermarkConfigs type: " + streamType + " ,config: " + config)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setLocalVideoWatermarkConfigs(LiteHelper.getLiteMediaStreamType(streamType),
                LiteHelper.getLiteVideoWatermarkConfig(config));
    }

    @Override
    public int setCameraCaptureConfig(NERtcCameraCaptureConfig captureConfig) {
        return setCameraCaptureConfig(captureConfig, null);
    }

    /**
     * Forwards the capture config for the given stream; the one-argument form passes null.
     */
    @Override
    public int setCameraCaptureConfig(NERtcCameraCaptureConfig captureConfig, NERtcVideoStreamType streamType) {
        if (checkUninitialized("setCameraCaptureConfig captureConfig: " + captureConfig + " ,streamType: " + streamType)) {
            return 30005;
        }
        return mMainChannel.setCameraCaptureConfig(captureConfig, streamType);
    }

    @Override
    public int setLocalVideoConfig(NERtcVideoConfig config) {
        return setLocalVideoConfig(config, null);
    }

    /**
     * Forwards the encoding config for the given stream; the one-argument form passes null.
     */
    @Override
    public int setLocalVideoConfig(NERtcVideoConfig config, NERtcVideoStreamType streamType) {
        if (checkUninitialized("setLocalVideoConfig: " + config + ", streamType: " + streamType)) {
            return 30005;
        }
        return mMainChannel.setLocalVideoConfig(config, streamType);
    }

    @Override
    public int setLocalPublishFallbackOption(int option) {
        if (checkUninitialized("setLocalPublishFallbackOption option: " + option)) {
            return 30005;
        }
        return mMainChannel.setLocalPublishFallbackOption(option);
    }

    @Override
    public int setRemoteSubscribeFallbackOption(int option) {
        if (checkUninitialized("setRemoteSubscribeFallbackOption option: " + option)) {
            return 30005;
        }
        return mMainChannel.setRemoteSubscribeFallbackOption(option);
    }

    @Override
    public int startAudioDump() {
        if (checkUninitialized("startAudioDump")) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().startAudioDump();
    }

    /**
     * Same as startAudioDump, but passes the dump type through unchanged.
     */
    @Override
    public int startAudioDumpWithType(int type) {
        if (checkUninitialized("startAudioDumpWithType: " + type)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().startAudioDumpWithType(type);
    }

    @Override
    public int stopAudioDump() {
        if (checkUninitialized("stopAudioDump")) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().stopAudioDump();
    }

    /**
     * Returns silently while uninitialized, so an observer set before init is dropped.
     */
    @Override
    public void setStatsObserver(NERtcStatsObserver observer) {
        if (checkUninitialized("setStatsObserver, observer:" + observer)) {
            return;
        }
        mMainChannel.setStatsObserver(observer);
    }

    /**
     * A non-null observer is wrapped in NERtcAudioFrameObserverWrapper; null clears the engine's
     * observer.
     */
    @Override
    public int setAudioFrameObserver(NERtcAudioFrameObserver observer) {
        if (checkUninitialized("setAudioFrameObserver, observer:" + observer)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setAudioFrameObserver((observer == null) ? null : new NERtcAudioFrameObserverWrapper(observer));
    }

    /**
     * Installs or removes a capture filter that hands each captured frame to videoCallback. The
     * filter is static on LiteNativeCapturerObserver, so it affects capture as a whole; a null
     * callback removes it.
     */
    @Override
    public void setVideoCallback(NERtcVideoCallback videoCallback, boolean textureWithI420) {
        if (checkUninitialized("setVideoCallback, videoCallback:" + videoCallback + ", textureWithI420: " + textureWithI420)) {
            return;
        }
        if (videoCallback == null) {
            LiteNativeCapturerObserver.setFilter(null);
        } else {
            // The filter keeps one reusable NERtcVideoFrame and the last result between frames, so
            // it expects frames one at a time.
            LiteNativeCapturerObserver.setFilter(new IVideoFrameFilter() {
                NERtcVideoFrame rtcVideoFrame = null;
                VideoFrame filterdFrame = null;

                @Override
                public VideoFrame onVideoFrameFilter(VideoFrame videoFrame) {
                    // The GL thread starts on the first filtered frame, not at setup;
                    // postOnGLThread drops work until then.
                    if (mEglHandler == null) {
                        HandlerThread handlerThread = new HandlerThread("NERtcGLThread");
                        handlerThread.start();
                        mEglHandler = new Handler(handlerThread.getLooper());
                    }
                    if (rtcVideoFrame == null) {
                        rtcVideoFrame = new NERtcVideoFrame();
                    }
                    rtcVideoFrame.width = videoFrame.getBuffer().getWidth();
                    rtcVideoFrame.height = videoFrame.getBuffer().getHeight();
                    rtcVideoFrame.rotation = videoFrame.getRotation();
                    rtcVideoFrame.timeStamp = videoFrame.getTimestampNs();
                    // Size of a 4:2:0 planar frame, one full-size plane plus two quarter-size
                    // planes; e.g. 1280x720 gives 1280*720*3/2 = 1,382,400 bytes. The array only
                    // grows, so smaller frames reuse the larger buffer.
                    int dataLen = rtcVideoFrame.width * rtcVideoFrame.height * 3 / 2;
                    if (rtcVideoFrame.data == null || rtcVideoFrame.data.length < dataLen) {
                        rtcVideoFrame.data = new byte[dataLen];
                        mCallbackDirectBuffer = ByteBuffer.allocateDirect(rtcVideoFrame.data.length);
                    }
                    // The conversion may return a different object or null. A null result is
                    // returned to the capturer and the user callback is not called.
                    rtcVideoFrame = VideoFrameUtils.getNeRTCVideoFrame(videoFrame, textureWithI420, rtcVideoFrame, mCallbackDirectBuffer);
                    if (rtcVideoFrame == null) {
                        return null;
                    }
                    // Runs on the GL thread and blocks the capture thread until done, so
                    // filterdFrame is set before it is returned below.
                    ThreadUtils.runOnThreadBlocking(mEglHandler, () -> {
                        // The pbuffer EGL base is created once, sharing sdkConfig's context, and
                        // made current on the GL thread so the user callback can issue GL calls
                        // there.
                        if (mEglBaseVideoCallback == null) {
                            mEglBaseVideoCallback = EglBaseFactory.createEglBase((EglBase.Context) sdkConfig.eglContext,
                                    EglBase.ConfigType.kConfigType_PIXEL_BUFFER);
                            mEglBaseVideoCallback.createDummyPbufferSurface();
                            mEglBaseVideoCallback.makeCurrent();
                        }
                        // A true return means the callback produced output. GL work is then
                        // finished or flushed, depending on ContextUtils, before the frame is
                        // converted back; false yields null.
                        boolean ret = videoCallback.onVideoCallback(rtcVideoFrame);
                        if (ret) {
                            if (ContextUtils.isUseGlFinish()) {
                                GLES20.glFinish();
                            } else {
                                GLES20.glFlush();
                            }
                            filterdFrame = VideoFrameUtils.getWebRtcVideoFrame(rtcVideoFrame, videoFrame);
                        } else {
                            filterdFrame = null;
                        }
                    });
                    return filterdFrame;
                }
            });
        }
        // Reports the callback's hashCode and the textureWithI420 flag; a JSON error only prints a
        // stack trace.
        JSONObject params = new JSONObject();
        try {
            params.put("callback", videoCallback != null ? String.valueOf(videoCallback.hashCode()) : "null");
            params.put("force_i420", textureWithI420);
            mMainChannel.getLiteEngine().reportApiEvent("setVideoCallback", 0, params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts onto the video callback GL thread when it exists; otherwise the runnable is only
     * logged and never run.
     */
    @Override
    public void postOnGLThread(Runnable runnable) {
        if (mEglHandler != null) {
            Logging.i(TAG, "postOnGLThread post :" + runnable);
            mEglHandler.post(runnable);
        } else {
            Logging.i(TAG, "postOnGLThread failed:" + runnable);
        }

    }

    /**
     * false while uninitialized.
     */
    @Override
    public boolean isSpeakerphoneOn() {
        if (checkUninitialized(null)) {
            return false;
        }
        return mMainChannel.getLiteEngine().getLoudspeakerMode();
    }

    /**
     * Forwards to the lite engine's loudspeaker mode.
     */
    @Override
    public int setSpeakerphoneOn(boolean default_to_speaker) {
        if (checkUninitialized("setSpeakerphoneOn: " + default_to_speaker)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setLoudspeakerMode(default_to_speaker);
    }

    @Override
    public boolean isPlayoutDeviceMute() {
        if (checkUninitialized(null)) {
            return false;
        }
        return mMainChannel.getLiteEngine().isPlayoutDeviceMute();
    }

    /**
     * Quiet initialization check; the mute flag goes straight to the lite engine.
     */
    @Override
    public int setPlayoutDeviceMute(boolean mute) {
        if (checkUninitialized(null)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setPlayoutDeviceMute(mute);
    }

    @Override
    public boolean isRecordDeviceMute() {
        if (checkUninitialized(null)) {
            return false;
        }
        return mMainChannel.getLiteEngine().isRecordDeviceMute();
    }

    @Override
    public int setRecordDeviceMute(boolean mute) {
        if (checkUninitialized(null)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setRecordDeviceMute(mute);
    }

    /**
     * Profile value passed unchanged to the main channel.
     */
    @Override
    public int setChannelProfile(int profile) {
        if (checkUninitialized("setChannelProfile: " + profile)) {
            return 30005;
        }
        return mMainChannel.setChannelProfile(profile);
    }


    @Override
    public int initSpatializer() {
        if (checkUninitialized("initSpatializer")) {
            return 30005;
        }
        return mMainChannel.initSpatializer();
    }

    /**
     * Both flags are forwarded together to the main channel.
     */
    @Override
    public int enableSpatializer(boolean enabled, boolean applyToTeam) {
        if (checkUninitialized("EnableSpatializer enable:" + enabled + ", applyToTeam: " + applyToTeam)) {
            return 30005;
        }
        return mMainChannel.enableSpatializer(enabled, applyToTeam);
    }

    @Override
    public int enableSpatializerRoomEffects(boolean enabled) {
        if (checkUninitialized("EnableSpatializerRoomEffects enable:" + enabled)) {
            return 30005;
        }
        return mMainChannel.enableSpatializerRoomEffects(enabled);
    }

    @Override
    public int setSpatializerRenderMode(NERtcSpatializerRenderMode renderMode) {
        if (checkUninitialized("SetSpatializerRenderMode mode:" + renderMode)) {
            return 30005;
        }
        return mMainChannel.setSpatializerRenderMode(renderMode);
    }

    @Override
    public int setRangeAudioTeamID(int teamID) {
        if (checkUninitialized("setRangeAudioTeamID teamId:" + teamID)) {
            return 30005;
        }
        return mMainChannel.setRangeAudioTeamID(teamID);
    }

    @Override
    public int updateSelfPosition(NERtcPositionInfo info) {
        if (checkUninitialized("updateSelfPosition info:" + info)) {
            return 30005;
        }
        return mMainChannel.updateSelfPosition(info);
    }

    @Override
    public int setRangeAudioMode(NERtcRangeAudioMode mode) {
        if (checkUninitialized("setRangeAudioMode mode:" + mode)) {
            return 30005;
        }
        return mMainChannel.setRangeAudioMode(mode);

    }

    @Override
    public int setSpatializerRoomProperty(NERtcSpatializerRoomProperty roomProperty) {
        if (checkUninitialized("NERtcSpatializerRoomProperty property:" + roomProperty)) {
            return 30005;
        }
        return mMainChannel.setSpatializerRoomProperty(roomProperty);
    }

    /**
     * Distances and roll-off model go unchanged to the main channel.
     */
    @Override
    public int setAudioRecvRange(int audibleDistance, int conversationalDistance, NERtcDistanceRolloffModel mode) {
        if (checkUninitialized("setAudioRecvRange audibleDistance:" + audibleDistance + " ，conversationalDistance: " + conversationalDistance + ", rollOff: " + mode)) {
            return 30005;
        }
        return mMainChannel.setAudioRecvRange(audibleDistance, conversationalDistance, mode);
    }

    /**
     * The uid array is passed to the main channel as given.
     */
    @Override
    public int setAudioSubscribeOnlyBy(long[] uids) {
        if (checkUninitialized("setAudioSubscribeOnlyBy")) {
            return 30005;
        }
        return mMainChannel.setAudioSubscribeOnlyBy(uids);
    }

    @Override
    public int setSubscribeAudioAllowlist(long[] uids) {
        if (checkUninitialized("setSubscribeAudioAllowlist")) {
            return 30005;
        }
        return mMainChannel.setSubscribeAudioAllowlist(uids);
    }

    @Override
    public int setSubscribeAudioBlocklist(long[] uids, NERtcAudioStreamType type) {
        if (checkUninitialized("setSubscribeAudioBlocklist")) {
            return 30005;
        }
        return mMainChannel.setSubscribeAudioBlocklist(uids, type);
    }

    /**
     * Role value passed unchanged to the main channel.
     */
    @Override
    public int setClientRole(int role) {
        if (checkUninitialized("setClientRole: " + role)) {
            return 30005;
        }
        return mMainChannel.setClientRole(role);
    }

    @Override
    public void setStreamAlignmentProperty(boolean enable) {
        if (checkUninitialized("setStreamAlignmentProperty: " + enable)) {
            return;
        }
        mMainChannel.getLiteEngine().setStreamAlignmentProperty(enable);
    }

    /**
     * The callback is handed to the main channel with the task info.
     */
    @Override
    public int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, AddLiveTaskCallback rtcLiveTaskCallback) {
        if (checkUninitialized("addLiveStreamTask taskInfo:" + taskInfo + " ，callback: " + rtcLiveTaskCallback)) {
            return 30005;
        }
        return mMainChannel.addLiveStreamTask(taskInfo, rtcLiveTaskCallback);
    }

    @Override
    public int updateLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, UpdateLiveTaskCallback rtcLiveTaskCallback) {
        if (checkUninitialized("updateLiveStreamTask taskInfo:" + taskInfo + " ，callback: " + rtcLiveTaskCallback)) {
            return 30005;
        }
        return mMainChannel.updateLiveStreamTask(taskInfo, rtcLiveTaskCallback);
    }

    @Override
    public int removeLiveStreamTask(String taskID, DeleteLiveTaskCallback rtcLiveTaskCallback) {
        if (checkUninitialized("removeLiveStreamTask taskId:" + taskID + " ，callback: " + rtcLiveTaskCallback)) {
            return 30005;
        }
        return mMainChannel.removeLiveStreamTask(taskID, rtcLiveTaskCallback);
    }

    @Override
    public int sendSEIMsg(String msg) {
        if (checkUninitialized("sendSEIMsg:" + msg)) {
            return 30005;
        }
        return mMainChannel.sendSEIMsg(msg);
    }

    /**
     * Sends SEI on the given video stream; the one-argument form lets the channel pick.
     */
    @Override
    public int sendSEIMsg(String msg, NERtcVideoStreamType videoStreamType) {
        if (checkUninitialized("sendSEIMsg:" + msg + " streamType: " + videoStreamType)) {
            return 30005;
        }
        return mMainChannel.sendSEIMsg(msg, videoStreamType);
    }

    /**
     * The renderer is logged by its hash code only.
     */
    @Override
    public int setRemoteExternalVideoRenderer(NERtcVideoStreamType streamType, long uid, NERtcExternalVideoRenderer renderer) {
        if (checkUninitialized("setRemoteExternalVideoRenderer streamType=" + streamType + ", uid=" + uid + ", renderer=" + CommonUtils.getHashCode(renderer))) {
            return 30005;
        }
        return mMainChannel.setRemoteExternalVideoRenderer(streamType, uid, renderer);
    }

    @Override
    public int switchCamera() {
        if (checkUninitialized("switchCamera")) {
            return 30005;
        }
        return mMainChannel.switchCamera();
    }

    @Override
    public int switchCameraWithPosition(int position) {
        if (checkUninitialized("switchCameraWithPosition, pos: " + position)) {
            return 30005;
        }
        return mMainChannel.switchCameraWithPosition(position);
    }

    /**
     * Switching is done by the lite engine with a parameter built by LiteHelper from token, name
     * and null options.
     */
    @Override
    public int switchChannel(String token, String channelName) {
        if (checkUninitialized("switchChannel token: " + token + " ,channelName: " + channelName)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().switchChannel(LiteHelper.getLiteSwitchParameter(token, channelName, null));
    }

    @Override
    public int switchChannel(String token, String channelName, NERtcJoinChannelOptions channelOptions) {
        if (checkUninitialized("switchChannel token: " + token + " ,channelName: " + channelName + ", channelOptions:" + channelOptions)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().switchChannel(LiteHelper.getLiteSwitchParameter(token, channelName, channelOptions));
    }

    /**
     * Reads the current camera under the engine lock, returning 30005 while uninitialized.
     */
    @Override
    public int getCurrentCamera() {
        synchronized (mEngineLock) {
            if (checkUninitialized(null)) {
                return 30005;
            }
            return mMainChannel.getCurrentCamera();
        }
    }

    /**
     * Volume is passed with the enable flag to the lite engine.
     */
    @Override
    public int enableEarback(boolean enabled, int volume) {
        if (checkUninitialized("enableEarback, enabled:" + enabled + ", volume:" + volume)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().enableEarback(enabled, volume);
    }

    @Override
    public int setEarbackVolume(int volume) {
        if (checkUninitialized("setEarbackVolume, volume:" + volume)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setEarbackVolume(volume);
    }

    @Override
    public int adjustRecordingSignalVolume(int volume) {
        if (checkUninitialized("adjustRecordingSignalVolume, volume:" + volume)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().adjustRecordingSignalVolume(volume);
    }

    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        if (checkUninitialized("adjustPlaybackSignalVolume, volume:" + volume)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().adjustPlaybackSignalVolume(volume);
    }

    /**
     * Per-user volume goes through the main channel, unlike the other volume setters here, which
     * call the lite engine.
     */
    @Override
    public int adjustUserPlaybackSignalVolume(long uid, int volume) {
        if (checkUninitialized("adjustUserPlaybackSignalVolume uid: " + uid + " ,volume: " + volume)) {
            return 30005;
        }
        return mMainChannel.adjustUserPlaybackSignalVolume(uid, volume);
    }

    /**
     * 0 while uninitialized.
     */
    @Override
    public long getNtpTimeOffset() {
        if (checkUninitialized(null)) {
            return 0;
        }
        return mMainChannel.getLiteEngine().getNtpTimeOffset();
    }

    @Override
    public boolean isCameraZoomSupported() {
        if (checkUninitialized("isCameraZoomSupported")) {
            return false;
        }
        return mMainChannel.getLiteEngine().isCameraZoomSupported();
    }

    @Override
    public void setCameraZoomFactor(int factor) {
        if (checkUninitialized("setCameraZoomFactor: " + factor)) {
            return;
        }
        mMainChannel.getLiteEngine().setCameraZoomFactor(factor);
    }

    /**
     * The (int) cast drops any fractional part of the engine's value.
     */
    @Override
    public int getCameraMaxZoom() {
        if (checkUninitialized("getCameraMaxZoom")) {
            return 30005;
        }
        return (int) mMainChannel.getLiteEngine().getCameraMaxZoom();
    }

    /**
     * Logs on every call, then checks quietly.
     */
    @Override
    public int getCameraCurrentZoom() {
        Logging.i(TAG, "getCameraCurrentZoom");
        if (checkUninitialized(null)) {
            return 30005;
        }
        return (int) mMainChannel.getLiteEngine().getCameraCurrentZoom();
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        if (checkUninitialized(null)) {
            return false;
        }
        return mMainChannel.getLiteEngine().isCameraExposurePositionSupported();
    }

    /**
     * Coordinates are passed unchanged to the lite engine.
     */
    @Override
    public int setCameraExposurePosition(float x, float y) {
        if (checkUninitialized("setCameraExposurePosition, x:" + x + " ,y:" + y)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setCameraExposurePosition(x, y);
    }

    @Override
    public boolean isCameraFocusSupported() {
        if (checkUninitialized(null)) {
            return false;
        }
        return mMainChannel.getLiteEngine().isCameraFocusSupported();
    }

    @Override
    public int setCameraFocusPosition(float x, float y) {
        if (checkUninitialized("setCameraFocusPosition, x:" + x + " ,y:" + y)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setCameraFocusPosition(x, y);
    }

    @Override
    public boolean isCameraTorchSupported() {
        if (checkUninitialized(null)) {
            return false;
        }
        return mMainChannel.getLiteEngine().isCameraTorchSupported();
    }

    @Override
    public int setCameraTorchOn(boolean on) {
        if (checkUninitialized("setCameraTorchOn: " + on)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setCameraTorchOn(on);
    }

    @Override
    public int adjustChannelPlaybackSignalVolume(int volume) {
        if (checkUninitialized("adjustChannelPlaybackSignalVolume volume: " + volume)) {
            return 30005;
        }
        return mMainChannel.adjustChannelPlaybackSignalVolume(volume);
    }

    /**
     * The option is converted by LiteHelper; the log reads option.path before the initialization
     * check, so option must be non-null.
     */
    @Override
    public int startAudioMixing(NERtcCreateAudioMixingOption option) {
        if (checkUninitialized("startAudioMixing, path:" + option.path)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().startAudioMixing(LiteHelper.getLiteAudioMixingOption(option));
    }

    @Override
    public int stopAudioMixing() {
        if (checkUninitialized("stopAudioMixing")) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().stopAudioMixing();
    }

    @Override
    public int pauseAudioMixing() {
        if (checkUninitialized("pauseAudioMixing")) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().pauseAudioMixing();
    }

    @Override
    public int resumeAudioMixing() {
        if (checkUninitialized("resumeAudioMixing")) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().resumeAudioMixing();
    }

    @Override
    public int setAudioMixingSendVolume(int volume) {
        if (checkUninitialized("setAudioMixingSendVolume")) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setAudioMixingSendVolume(volume);
    }

    @Override
    public int getAudioMixingSendVolume() {
        if (checkUninitialized(null)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().getAudioMixingSendVolume();
    }

    @Override
    public int setAudioMixingPlaybackVolume(int volume) {
        if (checkUninitialized("setAudioMixingPlaybackVolume:" + volume)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setAudioMixingPlaybackVolume(volume);
    }

    @Override
    public int getAudioMixingPlaybackVolume() {
        if (checkUninitialized(null)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().getAudioMixingPlaybackVolume();
    }

    @Override
    public int setAudioMixingPitch(int pitch) {
        if (checkUninitialized("setAudioMixingPitch , pitch: " + pitch)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setAudioMixingPitch(pitch);
    }

    @Override
    public int getAudioMixingPitch() {
        if (checkUninitialized(null)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().getAudioMixingPitch();
    }

    @Override
    public int setAudioMixingPosition(long playbackPosition) {
        if (checkUninitialized("setAudioMixingPosition:" + playbackPosition)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setAudioMixingPosition(playbackPosition);
    }

    /**
     * Returns 30005 as a long while uninitialized.
     */
    @Override
    public long getAudioMixingDuration() {
        if (checkUninitialized(null)) {
            return 30005L;
        }
        return mMainChannel.getLiteEngine().getAudioMixingDuration();
    }

    @Override
    public long getAudioMixingCurrentPosition() {
        if (checkUninitialized(null)) {
            return 30005L;
        }
        return mMainChannel.getLiteEngine().getAudioMixingCurrentPosition();
    }

    /**
     * The log reads option.path, so option must be non-null; the option is converted by
     * LiteHelper.
     */
    @Override
    public int playEffect(int effectId, NERtcCreateAudioEffectOption option) {
        if (checkUninitialized("playEffect:" + effectId + ", path:" + option.path)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().playEffect(effectId, LiteHelper.getLiteAudioEffectOption(option));
    }

    @Override
    public int stopEffect(int effectId) {
        if (checkUninitialized("stopEffect:" + effectId)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().stopEffect(effectId);
    }

    @Override
    public int pauseEffect(int effectId) {
        if (checkUninitialized("pauseEffect:" + effectId)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().pauseEffect(effectId);
    }

    @Override
    public int stopAllEffects() {
        if (checkUninitialized("stopAllEffects")) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().stopAllEffects();
    }

    @Override
    public int pauseAllEffects() {
        if (checkUninitialized("pauseAllEffects")) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().pauseAllEffects();
    }

    @Override
    public int resumeEffect(int effectId) {
        if (checkUninitialized("resumeEffect:" + effectId)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().resumeEffect(effectId);
    }

    @Override
    public int resumeAllEffects() {
        if (checkUninitialized("resumeAllEffects")) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().resumeAllEffects();
    }

    /**
     * Logs unconditionally, then checks quietly before forwarding.
     */
    @Override
    public int setEffectSendVolume(int effectId, int volume) {
        Logging.i(TAG, "setEffectSendVolume, effectId:" + effectId + ", volume:" + volume);
        if (checkUninitialized(null)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setEffectSendVolume(effectId, volume);
    }

    @Override
    public int getEffectSendVolume(int effectId) {
        if (checkUninitialized("getEffectSendVolume, effectId:" + effectId)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().getEffectSendVolume(effectId);
    }

    @Override
    public int setEffectPlaybackVolume(int effectId, int volume) {
        if (checkUninitialized("setEffectPlaybackVolume, effectId:" + effectId + ", volume:" + volume)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setEffectPlaybackVolume(effectId, volume);
    }

    @Override
    public int getEffectPlaybackVolume(int effectId) {
        if (checkUninitialized(null)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().getEffectPlaybackVolume(effectId);
    }

    @Override
    public long getEffectDuration(int effectId) {
        if (checkUninitialized(null)) {
            return 30005L;
        }
        return mMainChannel.getLiteEngine().getEffectDuration(effectId);
    }

    @Override
    public long getEffectCurrentPosition(int effectId) {
        if (checkUninitialized(null)) {
            return 30005L;
        }
        return mMainChannel.getLiteEngine().getEffectCurrentPosition(effectId);
    }

    @Override
    public int setEffectPosition(int effectId, long pos) {
        if (checkUninitialized("setEffectPosition, effectId:" + effectId + ", position:" + pos)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setEffectPosition(effectId, pos);
    }

    @Override
    public int setEffectPitch(int effectId, int pitch) {
        if (checkUninitialized("setEffectPitch, effectId:" + effectId + ", pitch:" + pitch)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setEffectPitch(effectId, pitch);
    }

    @Override
    public int getEffectPitch(int effectId) {
        if (checkUninitialized(null)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().getEffectPitch(effectId);
    }

    /**
     * The initialization check comes before the null check, so an uninitialized call with null
     * returns 30005, not 30003.
     */
    @Override
    public int setMixedAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
        if (checkUninitialized("setRecordingAudioFrameParameters, format:" + parameters)) {
            return 30005;
        }
        if (parameters == null) {
            Logging.e(TAG, "setMixedAudioFrameParameters, invalid params");
            return 30003;
        }
        return mMainChannel.getLiteEngine().setMixedAudioFrameParameters(LiteHelper.getLiteAudioFrameRequestFormat(parameters));
    }

    /**
     * Forwarded to the main channel, not the lite engine.
     */
    @Override
    public int setAudioProcessObserver(NERtcAudioProcessObserver audioProcessObserver) {
        if (checkUninitialized("setAudioProcessObserver, observer:" + audioProcessObserver)) {
            return 30005;
        }
        return mMainChannel.setAudioProcessObserver(audioProcessObserver);
    }

    /**
     * Same order of checks as setMixedAudioFrameParameters; the format is converted by LiteHelper.
     */
    @Override
    public int setPlaybackAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
        if (checkUninitialized("setRecordingAudioFrameParameters, format:" + parameters)) {
            return 30005;
        }
        if (parameters == null) {
            Logging.e(TAG, "setPlaybackAudioFrameParameters, invalid params");
            return 30003;
        }
        return mMainChannel.getLiteEngine().setPlaybackAudioFrameParameters(LiteHelper.getLiteAudioFrameRequestFormat(parameters));
    }

    /**
     * A non-null observer is wrapped; null clears it.
     */
    @Override
    public int setPreDecodeObserver(NERtcPreDecodeObserver observer) {
        if (checkUninitialized("setPreDecodeObserver, observer:" + observer)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setPreDecodeObserver((observer == null) ? null : new NERtcPreDecodeObserverWrapper(observer));
    }

    /**
     * Same order of checks as the other frame format setters.
     */
    @Override
    public int setRecordingAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
        if (checkUninitialized("setRecordingAudioFrameParameters, format:" + parameters)) {
            return 30005;
        }
        if (parameters == null) {
            Logging.e(TAG, "setRecordingAudioFrameParameters, invalid params");
            return 30003;
        }
        return mMainChannel.getLiteEngine().setRecordingAudioFrameParameters(LiteHelper.getLiteAudioFrameRequestFormat(parameters));
    }

    /**
     * The null check comes before the initialization check, so null returns 30003 even when
     * uninitialized. The six reverb fields are copied one by one into the engine type.
     */
    @Override
    public int setLocalVoiceReverbParam(NERtcReverbParam reverbParam) {
        if (reverbParam == null) {
            Logging.e(TAG, "setLocalVoiceReverbParam, param is null");
            return 30003;
        }
        if (checkUninitialized(null)) {
            return 30005;
        }
        LiteSDKReverbParam sdkReverbParam = new LiteSDKReverbParam();
        sdkReverbParam.wetGain = reverbParam.wetGain;
        sdkReverbParam.dryGain = reverbParam.dryGain;
        sdkReverbParam.damping = reverbParam.damping;
        sdkReverbParam.roomSize = reverbParam.roomSize;
        sdkReverbParam.decayTime = reverbParam.decayTime;
        sdkReverbParam.preDelay = reverbParam.preDelay;
        return mMainChannel.getLiteEngine().setLocalVoiceReverbParam(sdkReverbParam);
    }

    @Override
    public int setAudioEffectPreset(int preset) {
        if (checkUninitialized("setAudioEffectPreset:" + preset)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setAudioEffectPreset(preset);
    }

    @Override
    public int setVoiceBeautifierPreset(int preset) {
        if (checkUninitialized("setVoiceBeautifierPreset:" + preset)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setVoiceBeautifierPreset(preset);
    }

    /**
     * Logs unconditionally, then checks quietly.
     */
    @Override
    public int setExternalAudioRender(boolean enable, int sampleRate, int channels) {
        Logging.i(TAG, "setExternalAudioRender, enable:" + enable + ", sampleRate:" + sampleRate + ", channels:" + channels);
        if (checkUninitialized(null)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setExternalAudioRender(enable, sampleRate, channels);
    }

    /**
     * Calls the lite engine directly with stream index 1, while setExternalAudioSource goes
     * through the main channel.
     */
    @Override
    public int setExternalSubStreamAudioSource(boolean enable, int sampleRate, int channels) {
        if (checkUninitialized("setExternalSubStreamAudioSource, enable:" + enable + ", sampleRate:" + sampleRate + ", channels:" + channels)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setExternalAudioSource(enable, sampleRate, channels, 1);
    }

    /**
     * Same as pushExternalAudioFrame but for stream index 1.
     */
    @Override
    public int pushExternalSubStreamAudioFrame(NERtcAudioExternalFrame frame) {
        synchronized (mEngineLock) {
            if (checkUninitialized(null)) {
                return 30005;
            }
            return mMainChannel.pushExternalAudioFrame(frame, 1);
        }
    }

    /**
     * Path, sample rate and quality pass unchanged to the lite engine.
     */
    @Override
    public int startAudioRecording(String path, int sampleRate, int quality) {
        if (checkUninitialized("startAudioRecording filePath: " + path + " ,sampleRate: " + sampleRate + " ,quality: " + quality)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().startAudioRecording(path, sampleRate, quality);
    }

    /**
     * A null config returns 30003. A null record position is sent as 0, otherwise its ordinal; a
     * null cycle time is sent as 0, otherwise its value.
     */
    @Override
    public int startAudioRecordingWithConfig(NERtcAudioRecordingConfiguration config) {
        if (config == null) {
            Logging.e(TAG, "startAudioRecordingWithConfig invalid param");
            return 30003;
        }
        return mMainChannel.getLiteEngine().startAudioRecordingWithConfig(config.recordFilePath, config.recordSampleRate,
                config.recordQuality, config.recordPosition == null ? 0 : config.recordPosition.ordinal(),
                config.recordCycleTime == null ? 0 : config.recordCycleTime.getValue());
    }

    @Override
    public int stopAudioRecording() {
        if (checkUninitialized("stopAudioRecording")) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().stopAudioRecording();
    }

    @Override
    public int setAudioFocusMode(int mode) {
        if (checkUninitialized("setAudioFocusMode: " + mode)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setAudioFocusMode(mode);
    }

    /**
     * Two-argument form passes enableVad as false.
     */
    @Override
    public int enableAudioVolumeIndication(boolean enable, int interval) {
        if (checkUninitialized("enableAudioVolumeIndication, enable:" + enable + ", interval:" + interval)) {
            return 30005;
        }
        return mMainChannel.enableAudioVolumeIndication(enable, interval, false);
    }

    @Override
    public int enableAudioVolumeIndication(boolean enable, int interval, boolean enableVad) {
        if (checkUninitialized("enableAudioVolumeIndication, enable:" + enable + ", interval:" + interval + ", enableVad: " + enableVad)) {
            return 30005;
        }
        return mMainChannel.enableAudioVolumeIndication(enable, interval, enableVad);
    }

    @Override
    public int enableLocalSubStreamAudio(boolean enabled) {
        if (checkUninitialized("enableLocalSubStreamAudio: " + enabled)) {
            return 30005;
        }
        return mMainChannel.enableLocalSubStreamAudio(enabled);
    }

    @Override
    public int enableMediaPub(int mediaType, boolean enable) {
        if (checkUninitialized("enableMediaPub: " + enable + " , mediaType: " + mediaType)) {
            return 30005;
        }
        return mMainChannel.enableMediaPub(mediaType, enable);
    }

    @Override
    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe) {
        if (checkUninitialized("subscribeRemoteVideoStream uid: " + uid + " type: " + streamType + " subscribe: " + subscribe)) {
            return 30005;
        }
        return mMainChannel.subscribeRemoteVideoStream(uid, streamType, subscribe);
    }

    /**
     * A non-null observer is wrapped in NERtcVideoEncoderQosObserverWrapper; null clears it.
     */
    @Override
    public int setVideoEncoderQosObserver(NERtcVideoEncoderQosObserver observer) {
        if (checkUninitialized("setVideoEncoderQosObserver, observer:" + observer)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setVideoEncoderQosObserver((observer == null) ? null : new NERtcVideoEncoderQosObserverWrapper(observer));
    }

    /**
     * The intent and projection callback are forwarded with the flag to the main channel.
     */
    @Override
    public int enableLoopbackRecording(boolean enable, Intent intent, MediaProjection.Callback callback) {
        if (checkUninitialized("enableLoopbackRecording, enable: " + enable + " intent: " + intent + " callback: " + callback)) {
            return 30005;
        }
        return mMainChannel.enableLoopbackRecording(enable, intent, callback);
    }

    @Override
    public int adjustLoopBackRecordingSignalVolume(int volume) {
        if (checkUninitialized("adjustLoopBackRecordingSignalVolume, volume: " + volume)) {
            return 30005;
        }
        return mMainChannel.adjustLoopBackRecordingSignalVolume(volume);
    }

    /**
     * The flag and config are combined into one crypto config by LiteHelper.
     */
    @Override
    public int enableEncryption(boolean enabled, NERtcEncryptionConfig config) {
        if (checkUninitialized("enableEncryption: " + enabled)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().enableMediaCrypto(LiteHelper.getLiteMediaCryptoConfig(enabled, config));
    }

    /**
     * Logs unconditionally, then checks quietly.
     */
    @Override
    public int setRemoteHighPriorityAudioStream(boolean enabled, long uid) {
        Logging.i(TAG, "setRemoteHighPriorityAudioStream enabled: " + enabled + " ,uid: " + uid);
        if (checkUninitialized(null)) {
            return 30005;
        }
        return mMainChannel.setRemoteHighPriorityAudioStream(enabled, uid);
    }

    @Override
    public int setLocalMediaPriority(int priority, boolean isPreemptive) {
        if (checkUninitialized("setLocalMediaPriority priority: " + priority + " ,isPreemptive: " + isPreemptive)) {
            return 30005;
        }
        return mMainChannel.setLocalMediaPriority(priority, isPreemptive);
    }

    @Override
    public int enableVideoCorrection(boolean enabled) {
        if (checkUninitialized("enableVideoCorrection: " + enabled)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().enableLocalVideoCorrection(enabled);
    }

    /**
     * A null config sets the first engine argument to true; the conversion is still called with
     * null. E.g. null gives defaultConfig 1, so true is passed; any config gives false.
     */
    @Override
    public int setVideoCorrectionConfig(NERtcVideoCorrectionConfiguration config) {
        if (checkUninitialized("setVideoCorrectionConfig: " + config)) {
            return 30005;
        }
        int defaultConfig = 0;
        if (null == config) {
            defaultConfig = 1;
        }
        return mMainChannel.getLiteEngine().setLocalVideoCorrectionConfig(defaultConfig > 0, LiteHelper.getLiteVideoCorrection(config));
    }

    /**
     * Enabling requires a background source and otherwise reports and returns 30003; disabling
     * accepts null.
     */
    @Override
    public int enableVirtualBackground(boolean enabled, NERtcVirtualBackgroundSource backgroundSource) {
        if (checkUninitialized("enableVirtualBackground " + enabled + ", " + backgroundSource)) {
            return 30005;
        }
        boolean invalidParam = enabled && backgroundSource == null;
        if (invalidParam) {
            Logging.e(TAG, "enableVirtualBackground invalid parameters");
            mMainChannel.getLiteEngine().reportApiEvent("enableVirtualBackground", 30003, null);
            return 30003;
        }
        return mMainChannel.getLiteEngine().enableVirtualBackground(enabled, LiteHelper.getLiteVirtualBackgroundSource(backgroundSource));
    }

    /**
     * Returns null before init; the key is mapped through the private-key translation before the
     * lookup.
     */
    @Override
    public String getParameter(String key, String engine_config) {
        if (mMainChannel != null) {
            return mMainChannel.getLiteEngine().getParameters(LiteHelper.getLitePrivateParamKey(key), engine_config);
        }
        return null;
    }

    /**
     * Forwarded to the main channel.
     */
    @Override
    public int enableDualStreamMode(boolean enabled) {
        if (checkUninitialized("enableDualStreamMode: " + enabled)) {
            return 30005;
        }
        return mMainChannel.enableDualStreamMode(enabled);
    }

    @Override
    public int setLocalVoicePitch(double pitch) {
        if (checkUninitialized("setLocalVoicePitch:" + pitch)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setLocalVoicePitch(pitch);
    }

    /**
     * Band index and gain pass unchanged to the lite engine.
     */
    @Override
    public int setLocalVoiceEqualization(int bandFrequency, int bandGain) {
        if (checkUninitialized("setLocalVoiceEqualization, bandFrequency:" + bandFrequency + ", bandGain:" + bandGain)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setLocalVoiceEqualization(bandFrequency, bandGain);
    }

    @Override
    public int enableLocalData(boolean enable) {
        if (checkUninitialized("enableLocalData enabled: " + enable)) {
            return 30005;
        }
        return mMainChannel.enableLocalData(enable);
    }

    @Override
    public int subscribeRemoteData(boolean enabled, long uid) {
        if (checkUninitialized("subscribeRemoteData subscribe: " + enabled + " , userID: " + uid)) {
            return 30005;
        }
        return mMainChannel.subscribeRemoteData(enabled, uid);
    }

    /**
     * Quiet check, since data frames may be sent often.
     */
    @Override
    public int sendData(NERtcDataExternalFrame frame) {
        if (checkUninitialized(null)) {
            return 30005;
        }
        return mMainChannel.sendData(frame);
    }

    @Override
    public int takeLocalSnapshot(NERtcVideoStreamType type, NERtcTakeSnapshotCallback cb) {
        if (checkUninitialized("takeLocalSnapshot streamType: " + type + " ,callback: " + cb)) {
            return 30005;
        }
        return mMainChannel.takeLocalSnapshot(type, cb);
    }

    /**
     * The user id, stream type and callback go to the main channel.
     */
    @Override
    public int takeRemoteSnapshot(long userId, NERtcVideoStreamType type, NERtcTakeSnapshotCallback cb) {
        if (checkUninitialized("takeRemoteSnapshot uid: " + userId + " ,streamType: " + type + " ,callback: " + cb)) {
            return 30005;
        }
        return mMainChannel.takeRemoteSnapshot(userId, type, cb);
    }

    /**
     * Quiet check; event, label and params are forwarded unchanged.
     */
    @Override
    public int reportCustomEvent(String event, String label, HashMap<String, Object> params) {
        if (checkUninitialized(null)) {
            return 30005;
        }
        return mMainChannel.reportCustomEvent(event, label, params);
    }

    @Override
    public int startLastmileProbeTest(LastmileProbeConfig config) {
        if (checkUninitialized("startLastmileProbeTest: " + config)) {
            return 30005;
        }
        return mMainChannel.startLastmileProbeTest(config);
    }

    @Override
    public int stopLastmileProbeTest() {
        if (checkUninitialized("stopLastmileProbeTest")) {
            return 30005;
        }
        return mMainChannel.stopLastmileProbeTest();
    }

    /**
     * A null permission intent returns 30003 before the initialization check.
     */
    @Override
    public int startScreenCapture(NERtcScreenConfig screenConfig, Intent mediaProjectionPermissionResultData,
                                  MediaProjection.Callback callback) {
        if (mediaProjectionPermissionResultData == null) {
            Logging.e(TAG, "startScreenCapture error invalid param! intent is null");
            return 30003;
        }

        if (checkUninitialized("startScreenCapture screenConfig:" + screenConfig + " , intent: " + mediaProjectionPermissionResultData + " , callback: " + callback)) {
            return 30005;
        }
        return mMainChannel.startScreenCapture(screenConfig, mediaProjectionPermissionResultData, callback);
    }

    /**
     * Returns silently while uninitialized.
     */
    @Override
    public void stopScreenCapture() {
        if (checkUninitialized("stopScreenCapture")) {
            return;
        }
        mMainChannel.stopScreenCapture();
    }

    /**
     * Logs SDK build info first, then app and device info; called once per init.
     */
    private void printCommonInfo() {
        printNERTCInfo();
        printDeviceInfo();
    }

    /**
     * Logs app package data and device hardware. Lollipop or later lists all supported ABIs; older
     * systems list only the single CPU ABI. Any exception is caught and logged as an unknown host.
     */
    private void printDeviceInfo() {
        try {
            Context context = ContextUtils.getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String packageName = packageInfo.packageName;
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            int targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
            String[] arch;
            if (Compatibility.runningOnLollipopOrHigher()) {
                arch = Build.SUPPORTED_ABIS;
            } else {
                arch = new String[1];
                arch[0] = Build.CPU_ABI;
            }
            StringBuilder supportAbis = new StringBuilder();
            supportAbis.append("SUPPORTED_ABIS:");
            if (arch != null) {
                supportAbis.append(Arrays.toString(arch));
            }
            // Memory is divided by 1024³ and CPU frequency by 1,000,000; e.g. 4,294,967,296 logs
            // as 4.00 and 2,400,000 as 2.40.
            double memoryGb = AndroidDeviceInfo.getTotalMemory(context) * 1.0 / (1024 * 1024 * 1024);
            double maxFreqGhz = AndroidDeviceInfo.getCPUMaxFreqKHz() * 1.0 / 1E06;

            // Numbers are formatted with a fixed locale, so the log does not depend on the
            // device's locale settings.
            Logging.i(TAG, "App: {"
                    + "packageName:[" + packageName + "], version:" + versionName
                    + ", build:" + versionCode
                    + ", targetSdkVer:" + targetSdkVersion
                    + ", pid:" + android.os.Process.myPid()
                    + ", uid:" + android.os.Process.myUid()
                    + "}");
            Logging.i(TAG, "Device: {"
                    + "MANUFACTURER:" + Build.MANUFACTURER
                    + ", HARDWARE:" + Build.HARDWARE
                    + ", CPU:" + AndroidDeviceInfo.getDeviceCpuName()
                    + ", MODEL:" + Build.MODEL
                    + ", BOARD:" + Build.BOARD
                    + ", SDK_INT:" + Build.VERSION.SDK_INT
                    + ", " + supportAbis.toString()
                    + ", DISPLAY:" + Build.DISPLAY
                    + ", CPUName: " + AndroidDeviceInfo.getDeviceCpuName()
                    + ", Memory:" + String.format(Locale.CHINA, "%.2f", memoryGb)
                    + "GB,GHZ:" + String.format(Locale.CHINA, "%.2f", maxFreqGhz)
                    + "}");
        } catch (Exception e) {
            Logging.e(TAG, "Host: {" + "Unknown" + "}");
        }
    }

    /**
     * Logs the version's build fields and the engine revision from NERtc.version().
     */
    private void printNERTCInfo() {
        NERtcVersion nertcVersion = NERtc.version();
        Logging.w(TAG, "nertc: {ver:" + nertcVersion.versionName + "." + nertcVersion.versionCode
                + ", rev:" + nertcVersion.buildRevision
                + ", branch:" + nertcVersion.buildBranch
                + ", date:" + nertcVersion.buildDate
                + ", host:" + nertcVersion.buildHost
                + ", type:" + nertcVersion.buildType
                + ", env:" + nertcVersion.serverEnv + "}"
        );
        Logging.i(TAG, "submodules: {lava:" + nertcVersion.engineRevision
                + "}"
        );
    }

    /**
     * Returns null before init and after release.
     */
    public RtcChannelImpl getMainChannel() {
        return this.mMainChannel;
    }


    /**
     * Validates the frame and payload type outside the lock and returns 30003 for either null. It
     * then checks initialization and pushes under mEngineLock; index 0 is used by the main-stream
     * method and 1 by the sub-stream method.
     */
    private int pushExternalAudioEncodedFrameInternal(int streamIndex, final NERtcAudioEncodedFrame nertcAudioEncodedFrame) {
        if (nertcAudioEncodedFrame == null || nertcAudioEncodedFrame.payloadType == null) {
            Logging.i(TAG, "pushExternalAudioEncodedFrame frame or payloadType is null");
            return 30003;
        }
        synchronized (mEngineLock) {
            if (this.checkUninitialized(null)) {
                return 30005;
            }
            return mMainChannel.getLiteEngine().pushExternalAudioEncodedFrame(streamIndex, LiteHelper.getLiteAudioEncodedFrame(nertcAudioEncodedFrame));
        }
    }

    @Override
    public int pushExternalAudioEncodedFrame(final NERtcAudioEncodedFrame nertcAudioEncodedFrame) {
        return pushExternalAudioEncodedFrameInternal(0, nertcAudioEncodedFrame);
    }

    @Override
    public int pushExternalSubStreamAudioEncodedFrame(final NERtcAudioEncodedFrame nertcAudioEncodedFrame) {
        return pushExternalAudioEncodedFrameInternal(1, nertcAudioEncodedFrame);
    }

    /**
     * Fills the caller's buffer with pulled audio. The buffer must be direct with capacity at
     * least lengthInBytes; e.g. capacity 960 with length 1920 returns 30003. The lock keeps
     * release from clearing the channel during the pull.
     */
    @Override
    public int pullExternalAudioFrame(ByteBuffer buffer, int lengthInBytes) {
        synchronized (mEngineLock) {
            if (this.checkUninitialized(null)) {
                return 30005;
            }
            if (buffer == null || buffer.capacity() < lengthInBytes) {
                return 30003;
            }
            if (!buffer.isDirect()) {
                return 30003;
            } else {
                return mMainChannel.getLiteEngine().pullExternalAudioFrame(buffer, lengthInBytes);
            }
        }
    }

    /**
     * A null frame, codec type or frame type returns 30003 before locking; the stream type and
     * frame are converted by LiteHelper.
     */
    @Override
    public int pushExternalVideoEncodedFrame(final NERtcVideoStreamType nertcVideoStreamType, final NERtcVideoEncodedFrame nertcVideoEncodedFrame) {
        if (nertcVideoEncodedFrame == null || nertcVideoEncodedFrame.codecType == null || nertcVideoEncodedFrame.frameType == null) {
            Logging.i(TAG, "pushExternalVideoEncodedFrame frame or codecType or frameType is null");
            return 30003;
        }
        synchronized (mEngineLock) {
            if (this.checkUninitialized(null)) {
                return 30005;
            }
            return mMainChannel.getLiteEngine().pushExternalVideoEncodedFrame(LiteHelper.getLiteMediaStreamType(nertcVideoStreamType), LiteHelper.getLiteVideoEncodedFrame(nertcVideoEncodedFrame));
        }
    }

    /**
     * The relay configuration goes unchanged to the main channel.
     */
    @Override
    public int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration channelMediaRelayConfig) {
        if (checkUninitialized("startChannelMediaRelay config: " + channelMediaRelayConfig)) {
            return 30005;
        }
        return mMainChannel.startChannelMediaRelay(channelMediaRelayConfig);
    }

    @Override
    public int updateChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration channelMediaRelayConfig) {
        if (checkUninitialized("updateChannelMediaRelay config: " + channelMediaRelayConfig)) {
            return 30005;
        }
        return mMainChannel.updateChannelMediaRelay(channelMediaRelayConfig);
    }

    @Override
    public int stopChannelMediaRelay() {
        if (checkUninitialized("stopChannelMediaRelay")) {
            return 30005;
        }
        return mMainChannel.stopChannelMediaRelay();
    }

    @Override
    public int setCloudProxy(int proxyType) {
        if (checkUninitialized("setCloudProxy: " + proxyType)) {
            return 30005;
        }
        return mMainChannel.getLiteEngine().setCloudProxy(proxyType);
    }

    /**
     * Forwarded to the main channel.
     */
    @Override
    public int updatePermissionKey(final String permissionKey) {
        if (checkUninitialized("updatePermissionKey")) {
            return 30005;
        }
        return mMainChannel.updatePermissionKey(permissionKey);
    }

    /**
     * The renderer is logged by its hash code only.
     */
    @Override
    public int setLocalExternalVideoRenderer(NERtcVideoStreamType streamType, NERtcExternalVideoRenderer localVideoRenderer) {
        if (checkUninitialized("setLocalExternalVideoRenderer streamType=" + streamType + ", renderer=" + CommonUtils.getHashCode(localVideoRenderer))) {
            return 30005;
        }
        return mMainChannel.setLocalExternalVideoRenderer(streamType, localVideoRenderer);
    }

    @Override
    public void uploadSdkInfo() {
        if (checkUninitialized("uploadSdkInfo")) {
            return;
        }
        mMainChannel.getLiteEngine().uploadSdkInfo();
    }

    /**
     * Tears down the video callback GL thread. The EGL release is posted before the thread's
     * looper is asked to quit, so it is queued on the thread that owns the EGL context. The fields
     * are cleared on the calling thread right away, so a later filtered frame starts a new GL
     * thread.
     */
    private void releaseEglHandler() {
        if (mEglHandler == null) {
            return;
        }
        Logging.i(TAG, "release egl handler start");
        mEglHandler.post(() -> {
            if (mEglBaseVideoCallback != null) {
                mEglBaseVideoCallback.release();
                mEglBaseVideoCallback = null;
            }
            Logging.i(TAG, "release egl handler end");
        });
        LooperUtils.quitSafely(mEglHandler);
        mCallbackDirectBuffer = null;
        mEglHandler = null;
    }

    /**
     * Releases all channels and resets every cached setting, so the next init starts from
     * defaults. The main channel is released and cleared under mEngineLock to block concurrent
     * frame pushes; the other channels follow, then EGL and the capture filter, and
     * LiteEngineCenter is uninitialized last.
     */
    @Override
    public void release() {
        Logging.i(TAG, "release start");
        synchronized (mEngineLock) {
            if (mMainChannel != null) {
                mMainChannel.release();
                mMainChannel = null;
            }
        }
        // Channels are released from a copy, so changes to mChannelList during a channel's release
        // do not disturb this loop.
        ArrayList<RtcChannelImpl> list = new ArrayList<>(mChannelList.size());
        list.addAll(mChannelList);
        for (RtcChannelImpl rtcChannel : list) {
            rtcChannel.release();
        }
        mChannelList.clear();
        // Dropping the caches means settings set before this release are not replayed by the next
        // init.
        mSettingJson = null;
        mPrivateSettingJson = null;
        mConfigEngineParam = null;
        audioProfile = -1;
        audioScenario = -1;
        if (mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
        }
        // The static filter and EGL context are cleared before the GL thread is torn down, so the
        // capturer stops routing frames to it.
        LiteNativeCapturerObserver.setFilter(null);
        LiteNativeCapturerObserver.setEGLBase(null);
        releaseEglHandler();
        // The engine center is uninitialized after all channels and GL resources are released.
        LiteEngineCenter.unInitialize();
        Logging.i(TAG, "release finish");
    }
}
