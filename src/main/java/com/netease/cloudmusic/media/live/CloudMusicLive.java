/*
 * Wraps the native live-push engine reached through MediaLiveClient. It sets video size, bitrate
 * and voice effects, starts and stops RTMP streaming and MP4 recording, and feeds the engine
 * frames from a camera view, a still-image renderer or a screen-capture service. Each capture
 * callback checks mIsRecording and a nonzero native context, then passes the frame with a
 * timestamp in milliseconds since nStartSystemTime. Native events arrive through mEventListener,
 * which adapts the bitrate, relays CDN probe results and fans each event out to a static listener
 * list that every instance shares. The usual order of calls is a constructor (which runs init and
 * creates the native context), setRtmpUrlPath, startLiveStreaming, stopLiveStreaming and then
 * destroy.
 */
package com.netease.cloudmusic.media.live;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;

import com.huawei.multimedia.audiokit.interfaces.HwAudioKaraokeFeatureKit;
import com.huawei.multimedia.audiokit.interfaces.HwAudioKit;
import com.netease.avsdk.MediaAVEngineClient;
import com.netease.avsdk.jni.AeFaceBuffer;
import com.netease.avsdk.jni.AeJniCallback;
import com.netease.cloudmusic.media.record.AudioRecordClient;
import com.netease.cloudmusic.media.record.AudioTrackThread;
import com.netease.cloudmusic.media.record.filter.helper.MediaFilterType;
import com.netease.cloudmusic.media.record.screenshot.ShotService;
import com.netease.cloudmusic.media.record.utils.FileUtils;
import com.netease.cloudmusic.media.record.utils.MediaParams;
import com.netease.cloudmusic.media.record.utils.VivoKTVHelper;
import com.netease.cloudmusic.media.record.utils.VivoSlientPlayer;
import com.netease.cloudmusic.media.record.utils.XiaoMiKTVHelper;
import com.netease.cloudmusic.media.record.widget.HuaweiAudioTrackThread;
import com.netease.cloudmusic.media.record.widget.ImageRecordThread;
import com.netease.cloudmusic.media.record.widget.MediaCameraView;
import com.netease.cloudmusic.media.record.widget.offScreenBeauty;
import com.netease.cloudmusic.media.record.widget.offScreenRender;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

import com.huawei.multimedia.audiokit.interfaces.IAudioKitCallback;
import unnamed.ItemInfo;
import unnamed.PreloadHelper;

public class CloudMusicLive {
    private static String TAG = "CloudMusicLive";
    public final static int EPROBE_AUDIO = 0;
    public final static int EPROBE_VIDEO = 1;

    public final static int ENotifyLiveNone = 0; // 直播事件无
    public final static int ENotifyRtmpConnect_OK = 1; // 成功建立到对方的连接
    public final static int ENotifyRtmpConnect_Failt = 2; // 连接失败
    public final static int ENotifyRtmpConnect_Error = 3; // 建立连接出错
    public final static int ENotifyRtmp_Disconnected = 4; // 网络连接断开
    public final static int ENotifyRtmp_AudioBitrate = 5; // 实时音频码率：bps
    public final static int ENotifyRtmp_VideoBitrate = 6; // 实时视频码率：bps
    public final static int ENotifyRtmpConnect_Retry = 7; // 重试连接提示：time/s。
    public final static int ENotifyRtmpConnectStatus = 8; // 网络状态
    public final static int ENotifyRtmpBadConnected = 9; // 网络状态差
    public final static int ENotifyReconnected = 51; // 推流已恢复
    public final static int ENotifyTime10sInfo = 52; // 单位10s上报
    public final static int ENotifyCDMProbeInfo = 21; // 探测到了cdn节点
    public final static int ENotifyProbeBandInfo = 22; // cdn节点带宽
    public final static int ENotifyProbeErroInfo = 23; // cdn探测失败
    public final static int ENotifyRecord_FILEOPEN_FAIL = 10; // 录制中出现文件写错误
    public final static int ENotifyRecord_FILEFINSH_OK = 11; // 录制完成
    public final static int ENotifyRecord_FILEOPEN_OK = 12; // 创建文件完成
    public final static int ENotifyRecord_FILESTARTED_OK = 13; // 开启录制线程完成
    public final static int ENotifyMusicFILEOPEN_OK = 14; // 配乐文件成功
    public final static int ENotifyMusicFILEOPEN_FAIL = 15; // 配乐文件失败
    public final static int ENotifyMusicStart = 16; // 配乐开始
    public final static int ENotifyMusicEnd = 17; // 配乐文件结束
    public final static int ENotifyStartLive_FAIL = 18;// 开始录制线程失败
    public final static int ENotifyRtmpBadNetWork = 20;// 网络状态差
    public final static int ENotifyRecordStop = 26;
    public final static int ENotifyVoiceCallBack = 30;
    public final static int ENotifyAudioRecordError = 37; //数据采集端口被占用 录像没有声音
    public final static int ENotifyCameraError = 36; //相机错误
    public final static int ENotifyBeautyCheckError = 38; //美颜初始化失败
    public final static int ENotifyOpenRecInfo = 59;//开启录制结果
    public final static int ENotifyFeedbackInfo = 60;//硬件反馈加载
    public final static int ENotifyPauseImageLive = 57;
    public final static int ENotifyResumeImageLive = 58;
    public final static int ENotifyStartImageLive = 55;
    public final static int ENotifyStopImageLive = 56;
    public final static int ENotifyRtmpStartInfo = 50;//rtmp握手时间
    public final static int ENotifyCameraOpenInfo = 64;//相机打开
    public final static int ENotifySurfaceInfo = 65;//SurfaceTexture创建完成
    public final static int ENotifyDstSizeInfo = 66;//设置视频分辨率
    public final static int ENotifyOrientationInfo = 67;//拍摄方向
    public final static int ENotifyImageLoadInfo = 68;//图片加载消息

    /**
     * Request code that requestShotService passes to startActivityForResult; the activity's result
     * handler should match it before it hands the code and Intent to startShortService.
     */
    public static final int SHOT_REQUEST_CODE = 101;

    /**
     * Set by stopLiveStreaming and cleared by startLiveStreaming, so a preload URL callback that
     * arrives after a stop does not start the push again.
     */
    private boolean mStopping = false;

    /**
     * Static broadcast list shared by every instance; setOnEventNotifyListener adds to it without
     * duplicates, and destroy on any instance empties it.
     */
    private static ArrayList<OnEventNotifyListener> aNotifyEventListener = new ArrayList<>();
    public MediaCameraView mCameraView;
    /**
     * Created by both init variants; probeUrl, stopProbe and startProbeSpeed dereference it
     * directly.
     */
    public CloudMcdnProbe mcdnProbe = null;

    /**
     * Holds the 16-aligned destination size from setDstVideoWxH; initMediaLiveEvent sends it to
     * the native context right after create, and startShortService passes it to the capture
     * service.
     */
    private int videoWidth = MediaParams.videoWidth;
    private int videoHeight = MediaParams.videoHeight;
    /**
     * Base for every media timestamp: a frame's time is (System.nanoTime() - nStartSystemTime) /
     * 1,000,000, so a frame captured 2.5 s after start is stamped 2500 ms.
     */
    private long nStartSystemTime = 0;
    /**
     * Counts FBO frames that reached the read step; with fpsMsgDropCount 3, only frames whose
     * count is 0, 3, 6 and so on are read back.
     */
    private long nReadCount = 0;

    /**
     * Bitrate in bps that AutoAdjustBitrates climbs back to and never exceeds; only
     * setVideoFpsBitrate can replace it, and only on a matching OS release.
     */
    private int defaultBitrate = 1800000;
    /**
     * Current target bitrate; also the basis of the bad-connection check, which fires when a
     * reported video bitrate falls below a quarter of it.
     */
    private int curBitrate = 1800000;
    /**
     * Frame-rate cap used by the one-second limiter in addVideoData_new and addVideoData_RGBA, and
     * sent to the native side by setVideoFpsBitrate.
     */
    private int defaultFPS = 15;
    /**
     * Count of consecutive video-bitrate reports below 70% of target; the up counter next to it
     * counts reports above 95%.
     */
    private int fpsMsgDCount = 0;
    private int fpsMsgUCount = 0;
    /**
     * FBO read-back divisor: 1 reads every frame and N reads every Nth frame; AutoAdjustBitrates
     * keeps it within 1 to 5.
     */
    private int fpsMsgDropCount = 1;

    private String musicurl = null;
    private String musicurlex = null;
    /**
     * firstPushUrl is the URL given to setRtmpUrlPath; lastPushUrl is the one actually pushed in
     * preload mode, which is either the preload result or firstPushUrl as fallback.
     */
    private String firstPushUrl = null;
    private String lastPushUrl = null;

    private boolean reconfigBitrate = false;
    /**
     * Gates AutoAdjustBitrates; when false, bitrate reports are only forwarded to listeners.
     */
    private boolean autoBitrateReduce = false;

    private AudioRecordClient mAudio = null;
    private AudioTrackThread mAudioTrackThread = null;
    private HuaweiAudioTrackThread mHWAudioTrackThread = null;
    private VivoSlientPlayer mVivoSlientPlayer = null;
    private VivoKTVHelper mVivoKTVHelper = null;
    private XiaoMiKTVHelper mXiaoMiKTVHelper = null;
    private HwAudioKit mHwAudioKit = null;
    private HwAudioKaraokeFeatureKit mHwAudioKaraokeFeatureKit = null;
    /**
     * getFeedBackByVendor returns at its first match, so at most one of these flags ends up true;
     * mHuaweiFeedback is set later and asynchronously by the audio kit callback.
     */
    private boolean mHuaweiFeedback = false;
    private boolean mVivoFeedback = false;
    private boolean mXiaomiFeedback = false;
    private boolean mOneplusFeedback = false;
    private boolean mOppoFeedback = false;
    private int mFeedbackstatus = 0;
    private boolean mHorizontalFlag = false;
    private boolean mVideoCodecHW = false;
    /**
     * Only the boolean constructor can clear this; when false, init creates no camera view, and
     * every camera-backed method below then does nothing or returns its default.
     */
    private boolean mbCamera = true;
    /**
     * State of the one-second frame-rate window; startLiveStreaming and the preload start reset
     * both to begin a new window at stream start.
     */
    private int mFrameCounter = 0;
    private long mLastTime = 0;
    /**
     * Set by setAudioInfo and passed to ShotService.setAudioConfig when screen capture starts.
     */
    private int mSampleRate = 44100;
    private int mChannels = 2;
    private long mAudioCount = 0;
    private String mImagePath = null;
    /**
     * Created anew by each hardware-encoder startImageRecord call and released by stopImageRecord.
     */
    private offScreenRender mOffscreenRender;
    private MediaProjection mediaProjection;
    private MediaProjectionManager projectionManager;
    /**
     * Records which beauty engine the per-feature getters and setters address; it is set by the
     * most recent setNeBeautyEnable or setBdBeautyEnable call made while a camera view existed.
     */
    private int mBeautyType = 0;
    /**
     * Set when a hardware-encoded image session stops; the HW packet listener then drops packets
     * until one with 0x65 at index 4 arrives.
     */
    private boolean mFlushVideo = false;

    public static final int EMUSIC_NORMAL = 0;
    public static final int EMUSIC_ONLY = 1;
    public static final int NEBEAUTYFILTER = 0;
    public static final int BDBEAUTYFILTER = 1;

    public static final int AEMAKEUP_ZUIBA = 0;
    public static final int AEMAKEUP_MEIMAO = 1;
    public static final int AEMAKEUP_YANJING = 2;
    public static final int AEMAKEUP_LIAN = 3;

    /**
     * Software image renderer, created eagerly; it is used by startImageRecord when mVideoCodecHW
     * is false.
     */
    private ImageRecordThread mImageRecord = new ImageRecordThread();

    private Context mContext;

    /**
     * Single primary listener shared by all instances; it alone receives the beauty-check,
     * open-rec, feedback and image-session notices and the extra bad-connection notice.
     */
    private static OnEventNotifyListener mNotifyEventListener = null;
    /**
     * Screen frames from the capture service; only format 1 goes to addVideoData_RGBA, which
     * applies the recording check and the frame-rate cap, and any other format is dropped.
     */
    public ShotService.ScreenDataListener iScreenDataListener = new ShotService.ScreenDataListener() {
        @Override
        public void onScreenFrame(byte[] data, int width, int height, int stride, int format, int rotation) {
            if (format == 1) {
                addVideoData_RGBA(data, width, height, stride, rotation);
            }
        }
    };

    /**
     * Frames from the software image renderer; same format-1 filter and path as the screen
     * listener.
     */
    public ImageRecordThread.ImageDataListener iImageDataListener = new ImageRecordThread.ImageDataListener() {
        @Override
        public void onImageFrame(byte[] data, int width, int height, int stride, int format, int rotation) {
            if (format == 1) {
              addVideoData_RGBA(data, width, height, stride, rotation);
            }
        }
    };

    protected MediaLivePushEvent mMediaEvent;

    /**
     * Captured game audio is stamped against the same nStartSystemTime base as video, so the two
     * streams share one timeline.
     */
    public ShotService.AudioDataListener iAudioDataListener = new ShotService.AudioDataListener() {
        @Override
        public void onAudioFrame(byte[] data, int length) {
            if (mIsRecording.get()) {
                long startTime = System.nanoTime();
                if (MediaLiveClient.getMediaEditContext() == 0) {
                    return;
                }
                MediaLiveClient.addGameAudioData(data, length, (((long) (startTime) - nStartSystemTime) / 1000000));
            }
        }
    };

    /**
     * Read from capture callbacks on other threads; startLiveStreaming sets it last and
     * stopLiveStreaming clears it before stopping the native recorder, so no frame reaches a
     * closed recorder.
     */
    private AtomicBoolean mIsRecording = new AtomicBoolean(false);

    /**
     * Microphone PCM is handed to the native mixer with a millisecond timestamp, only while
     * recording and only with a native context.
     */
    private AudioRecordClient.OnAudioFrameCapturedListener mOnAudioFrameCapturedListener = new AudioRecordClient.OnAudioFrameCapturedListener() {
        @Override
        public void onAudioFrameCaptured(byte[] data, int length) {
            if (mIsRecording.get()) {
                long startTime = System.nanoTime();
                if (MediaLiveClient.getMediaEditContext() == 0) {
                    return;
                }
                MediaLiveClient.addAudioData(data, length, (((long) (startTime) - nStartSystemTime) / 1000000));
            }
        }
    };

    /**
     * Forwards the beauty-engine status and error code as arg1 and arg2 of
     * ENotifyBeautyCheckError, to the primary listener only.
     */
    private MediaCameraView.OnBeautyCheckListener mOnBeautyCheckListener = new MediaCameraView.OnBeautyCheckListener() {
        @Override
        public void onBeautyCheck(int nStatus, int nErrcode){
            Timber.tag("mediaLivepush").i("MediaCameraView.OnBeautyCheckListener nStatus = " + nStatus+",errcode = "+nErrcode);
            Log.e(TAG, "MediaCameraView.OnBeautyCheckListener nStatus 00" + nStatus);
            if (mNotifyEventListener != null) {
                Log.e(TAG, "MediaCameraView.OnBeautyCheckListener nStatus 11" + nStatus);
                mNotifyEventListener.onEventNotify(ENotifyBeautyCheckError, nStatus, nErrcode, null);
            }
        }};

    /**
     * Encoded-video callbacks shared by the camera view, the offscreen image renderer and the
     * screen-capture service; the codec config is sent with flags 0 and no timestamp.
     */
    private MediaCameraView.OnVideoFrameHWCapturedListener mOnVideoFrameHWCapturedListener = new MediaCameraView.OnVideoFrameHWCapturedListener() {
        @Override
        public void onVideoFrameHWCapturedConfig(byte[] data, int aLength) {
            if (isRecording() == false) {
                return;
            }
            if (MediaLiveClient.getMediaEditContext() == 0) {
                return;
            }
            int flags = 0;
            Log.e(TAG, "MediaLiveClient.addVideoConfig");
            MediaLiveClient.addVideoConfig(data, aLength, flags);
        }

        @Override
        public void onVideoFrameHWCapturedData(byte[] data, int flags, int aLength) {
            if (isRecording() == false) {
                return;
            }
            // The timestamp is taken before the flush test so a packet that ends the flush keeps
            // its capture time.
            long startTime = System.nanoTime();
            // Drop packets after a flush until the next IDR frame arrives.
            if(mFlushVideo == true && data[4] == 0x65) {
                mFlushVideo = false;
            }
            // The flush flag is checked and cleared before the context test, so the first packet
            // with 0x65 at index 4 is both the one that ends the drop and the first one sent.
            if (MediaLiveClient.getMediaEditContext() == 0 || mFlushVideo == true) {
                return;
            }
            Log.e(TAG, "MediaLiveClient.addVideoPacket");
            MediaLiveClient.addVideoPacket(data, aLength, flags, (((long) (startTime) - nStartSystemTime) / 1000000));
        }
    };

    private MediaCameraView.OnVideoFrameFboCapturedListener mOnVideoFrameFboCapturedListener = new MediaCameraView.OnVideoFrameFboCapturedListener() {

        @Override
        public void onVideoFrameFboCaptured(int fboTextureId) {
            if (!isRecording()) {
                return;
            }

            long startTime = System.nanoTime();
            if (MediaLiveClient.getMediaEditContext() == 0) {
                return;
            }
            // With a drop count of 1 the modulo is skipped; nReadCount then grows for every frame,
            // whether read or not.
            if (fpsMsgDropCount == 1 || nReadCount % fpsMsgDropCount == 0) {
                MediaLiveClient.readPixelFbo(fboTextureId, (((long) (startTime) - nStartSystemTime) / 1000000));
            }
            nReadCount++;
        }
    };

    private MediaCameraView.OnVideoFramePboCapturedListener mOnVideoFramePboCapturedListener = new MediaCameraView.OnVideoFramePboCapturedListener() {
        @Override
        public void onVideoFramePboCaptured(int PboTextureId, int PboSize) {
            if (isRecording() == false) {
                return;
            }
            long startTime = System.nanoTime();
            if (MediaLiveClient.getMediaEditContext() == 0) {
                return;
            }
            MediaLiveClient.readPixelPbo(PboTextureId, PboSize, (((long) (startTime) - nStartSystemTime) / 1000000));
        }
    };

    /**
     * Entry point for native push events; it may adapt the bitrate or query the CDN probe, then
     * forwards every event, probe events included, to each listener in the static list.
     */
    private MediaLivePushEvent.OnNotifyEventListener mEventListener = new MediaLivePushEvent.OnNotifyEventListener() {
        @Override
        public void onEventNotify(int aMsgId, int aArg1, int aArg2, Object aObj) {
            Log.i(TAG, "even callback aMsgId = " + aMsgId + "aArg1 = " + aArg1 + "aArg2 = " + aArg2);
            // Computed before any adjustment, using the current target: with curBitrate 1,800,000
            // a report below 450,000 bps flags a bad connection.
            boolean reduceResolution = (aMsgId == CloudMusicLive.ENotifyRtmp_VideoBitrate &&
                    aArg1 < (curBitrate / 4)) ? true : false;
            // aArg1 is the measured video bitrate and aArg2 the reference it is compared against
            // in AutoAdjustBitrates.
            if (aMsgId == CloudMusicLive.ENotifyRtmp_VideoBitrate && (autoBitrateReduce == true)) {
                AutoAdjustBitrates(aArg1, aArg2);
            }else if(aMsgId == CloudMusicLive.ENotifyProbeBandInfo) {
                Log.i(TAG, "CDNInfo ENotifyProbeBandInfo");

            }else if(aMsgId == CloudMusicLive.ENotifyCDMProbeInfo) {
                Log.i(TAG, "CDNInfo ENotifyCDMProbeInfo");
                if(mCDNProbeListener != null && mcdnProbe != null) {
                    List<NMCDNInfo> cdnInfo = mcdnProbe.getNMCDNInfo();
                    mCDNProbeListener.onCDNInfoNotify(cdnInfo);
                }
            }else if(aMsgId == CloudMusicLive.ENotifyProbeErroInfo) {
                if(mCDNProbeListener != null && mcdnProbe != null) {
                    // aArg1 is the probe index whose URL and CDN type are reported as failed.
                    String url = mcdnProbe.getUrlFromIndex(aArg1);
                    String cdnIp = mcdnProbe.getCdnTypeFromIndex(aArg1);
                    mCDNProbeListener.onCDNInfoError(url,cdnIp);
                }
            }

            // Indexed loop over the shared list; null entries are skipped.
            for (int i = 0; i < aNotifyEventListener.size(); ++i) {
                OnEventNotifyListener listener = aNotifyEventListener.get(i);
                if (listener != null) {
                    listener.onEventNotify(aMsgId, aArg1, aArg2, aObj);
                }
            }
            // Sent after the broadcast and only to the primary listener, so a listener that is
            // both primary and in the list sees the bitrate event and then this notice.
            if (reduceResolution == true && mNotifyEventListener != null) {
                mNotifyEventListener.onEventNotify(CloudMusicLive.ENotifyRtmpBadConnected, aArg1, aArg2, aObj);
            }
        }
    };

    /**
     * Receives the preload result that startLiveStreaming requested in preload mode; the URL is
     * chosen first, and the stop check follows, so lastPushUrl is updated even after a stop.
     */
    private PreloadHelper.StreamUrlCallback mOnPushStreamUrlListener = new PreloadHelper.StreamUrlCallback() {
        @Override
        public void onStreamUrl(List<ItemInfo> urls, Object obj) {
            // A null result falls back to firstPushUrl; otherwise the first item's URL is used.
            if (urls == null) {
                lastPushUrl = firstPushUrl;
            } else {
                lastPushUrl = urls.get(0).url;
            }

            if (mStopping == true) {
                return;
            }

            Log.i(TAG, "OnPushStreamUrlListener firstPushUrl =" + firstPushUrl);
            Log.i(TAG, "OnPushStreamUrlListener lastPushUrl =" + lastPushUrl);

            // startLiveStreamingpreload returns nonzero only when the native context is 0, and the
            // single retry uses firstPushUrl.
            int ret = startLiveStreamingpreload();
            if (ret != 0 && (mStopping == false)) {
                // fall back to the original push url
                lastPushUrl = firstPushUrl;
                startLiveStreamingpreload();
            }
        }
    };

    /**
     * Hysteresis on bitrate reports. Four consecutive reports below 70% of aBitrate lower the
     * target to 75% of the measured rate, and six consecutive reports above 95% raise it one step;
     * a report in between resets the relevant counter.
     */
    private void AutoAdjustBitrates(int aCurBitrate, int aBitrate) {
        if(autoBitrateReduce == false) {
            return;
        }
        // Example: aBitrate 1,800,000 gives a threshold of 1,260,000; a measured 1,000,000 on the
        // fourth low report in a row sets curBitrate to 750,000.
        if (aCurBitrate < (aBitrate * 7) / 10) {
            if (fpsMsgDCount > 2) {
                reconfigBitrate = true;
                curBitrate = (aCurBitrate * 3) / 4;
                // Below the 400,000 floor the bitrate stays at 400,000 and frames are dropped
                // instead: measured 200,000 gives 400000/200000 + 1 = 3, so every third frame is
                // read; 50,000 gives 9, capped to 5; 10,000 or less gives 5.
                if (curBitrate < 400000) {
                    curBitrate = 400000;
                    if (aCurBitrate > 10000) {// 400Kbits update fps
                        fpsMsgDropCount = (400000 / aCurBitrate) + 1;
                    } else {
                        fpsMsgDropCount = 5;
                    }
                    if (fpsMsgDropCount > 5) {
                        fpsMsgDropCount = 5;
                    }
                }
                if (mCameraView != null) {
                    mCameraView.changeBitrate(curBitrate);
                }
                // Restarting the count means the next cut needs another four consecutive low
                // reports.
                fpsMsgDCount = 0;
                Log.i(TAG, "updatebitrate" + curBitrate);
            } else {
                fpsMsgDCount++;
            }
            // Any low report breaks an upward streak.
            fpsMsgUCount = 0;
        } else {
            fpsMsgDCount = 0;
        }

        // Example: with aBitrate 1,800,000, a report above 1,710,000 is high, and the sixth high
        // report in a row acts.
        if (aCurBitrate > (aBitrate * 95) / 100) {
            fpsMsgDCount = 0;
            if (fpsMsgUCount > 4) {
                fpsMsgUCount = 0;
                // Already at the ceiling, nothing changes, even when the drop divisor is above 1.
                if (curBitrate == defaultBitrate) {
                    return;
                }
                // Recovery first restores frame rate one divisor step at a time, and only at
                // divisor 1 raises the bitrate by 50,000, capped at defaultBitrate; for example,
                // 400,000 needs eight steps to reach 800,000.
                if (fpsMsgDropCount > 1) {
                    fpsMsgDropCount--;
                } else {
                    curBitrate += 50000;
                    if (curBitrate > defaultBitrate) {
                        curBitrate = defaultBitrate;
                    }
                    if (mCameraView != null) {
                        mCameraView.changeBitrate(curBitrate);
                    }
                    Log.i(TAG, "updatebitrate" + curBitrate);
                }
            } else {
                fpsMsgUCount++;
            }
        } else {
            fpsMsgUCount = 0;
        }
    }

    /**
     * setDstVideoWxH runs before init, so no camera view exists yet; initMediaLiveEvent then sends
     * the stored size again after the native context is created.
     */
    public CloudMusicLive(Context context) {
        setDstVideoWxH(MediaParams.videoWidth, MediaParams.videoHeight);
        mContext = context;
        init();
    }

    public CloudMusicLive(Context context, int aWidth, int aHeight) {
        setDstVideoWxH(aWidth, aHeight);
        mContext = context;
        init();
    }

    /**
     * Sets no size, so videoWidth and videoHeight keep the MediaParams values read at field
     * initialization.
     */
    public CloudMusicLive(Context context, MediaCameraView cameraView) {
        mContext = context;
        init(cameraView);
    }

    public CloudMusicLive(Context context, MediaCameraView cameraView, int width, int height) {
        setDstVideoWxH(width, height);
        mContext = context;
        init(cameraView);
    }

    /**
     * The source size parameters come height first but are passed to setSrcVideoWxH width first.
     */
    public CloudMusicLive(Context context, MediaCameraView cameraView, int dstWidth, int dstHeight, int srcHeight, int srcWidth) {
        setDstVideoWxH(dstWidth, dstHeight);
        setSrcVideoWxH(srcWidth, srcHeight);
        mContext = context;
        init(cameraView);
    }

    /**
     * Passing false skips the camera view, for image or screen sources.
     */
    public CloudMusicLive(Context context, boolean bCamera) {
        setDstVideoWxH(MediaParams.videoWidth, MediaParams.videoHeight);
        mContext = context;
        mbCamera = bCamera;
        init();
    }

    /**
     * Creates the AV engine on every call before detecting; the log reads the first entry of the
     * beauty and gender arrays of a non-null result.
     */
    public static AeFaceBuffer detectFaceinfo(Context context, Bitmap image) {
        MediaAVEngineClient.createEngine(context);
        AeFaceBuffer faceBuffer = MediaAVEngineClient.detectFace(image);
        if (faceBuffer != null) {
            Timber.tag("mediaLivepush").d("FaceDetect count=" + faceBuffer.mFaceCount + "score = " + faceBuffer.mFaceBeauty[0] + "Gender" + faceBuffer.mFaceGender[0]);
            return faceBuffer;
        }
        return null;
    }

    public static AeFaceBuffer detectFaceinfo(Context context, String url) {
        MediaAVEngineClient.createEngine(context);
        AeFaceBuffer faceBuffer = MediaAVEngineClient.detectFace(url);
        if (faceBuffer != null) {
            Timber.tag("mediaLivepush").d("FaceDetect count=" + faceBuffer.mFaceCount + "score = " + faceBuffer.mFaceBeauty[0] + "Gender" + faceBuffer.mFaceGender[0]);
            return faceBuffer;
        }
        return null;
    }

    public void probeUrl(String loaclURL) {
        mcdnProbe.probeUrl(loaclURL);
    }

    public void stopProbe() {
        mcdnProbe.stopProbe();
    }

    public void startProbeSpeed(int cycletime, int maxclips, String loaclURL) {
        mcdnProbe.startProbeSpeed(cycletime, maxclips, loaclURL);
    }

    private static OnCDNProbeNotifyListener mCDNProbeListener = null;

    /**
     * Static, so one CDN listener serves every instance; mEventListener calls it only while
     * mcdnProbe exists.
     */
    public static void setOnCDNProbeListener(OnCDNProbeNotifyListener listener) {
        mCDNProbeListener = listener;
    }

    /**
     * Replaces the primary listener for this class and for MediaCameraView, and also appends it to
     * the broadcast list unless it is already there.
     */
    public static void setOnEventNotifyListener(OnEventNotifyListener listener) {
        mNotifyEventListener = listener;
        MediaCameraView.setOnEventNotifyListener(listener);
        if (!aNotifyEventListener.contains(listener)) {
            aNotifyEventListener.add(listener);
        }
    }

    /**
     * Registers the sticker-release callback both with the JNI callback singleton and with
     * MediaCameraView.
     */
    public static void setOnStickerRelease(AeJniCallback.OnStickerRelease onStickerRelease) {
        AeJniCallback.getInstance().setOnStickerRelease(onStickerRelease);
        MediaCameraView.setOnStickerRelease(onStickerRelease);
    }

    private static boolean mPreload = false;

    /**
     * Static: it switches every instance between pushing to the given URL directly and waiting for
     * the PreloadHelper callback.
     */
    public static void setPreload(boolean preLoad) {
        mPreload = preLoad;
    }

    /**
     * Clears the primary listener whichever listener is passed; the broadcast list loses only the
     * one given.
     */
    public static void unsetEventNotifyListener(OnEventNotifyListener listener) {
        mNotifyEventListener = null;
        MediaCameraView.setOnEventNotifyListener(null);
        if (aNotifyEventListener.contains(listener)) {
            aNotifyEventListener.remove(listener);
        }
    }

    /**
     * Ignored while recording. It stores the URL and clears lastPushUrl, and in preload mode
     * defers the native call until startLiveStreamingpreload pushes lastPushUrl.
     */
    public int setRtmpUrlPath(String aUrl, int aCId) {
        if (mIsRecording.get()) {
            return 0;
        }
        firstPushUrl = aUrl;
        lastPushUrl = null;
        if (mPreload) {
            return 0;
        }
        return MediaLiveClient.setRtmpUrlPath(aUrl, aCId);
    }

    /**
     * Changes only the camera encoder; curBitrate is untouched, so the next automatic step starts
     * from the previous target.
     */
    public void setBitrates(int bitrate) {
        if (mCameraView != null) {
            mCameraView.changeBitrate(bitrate);
        }
    }

    public void setAutoBitrateReduce(boolean flag) {
        this.autoBitrateReduce = flag;
    }

    /**
     * The arguments are adopted only when the device's release string occurs in the text
     * "11,12,13"; otherwise the stored defaultFPS and curBitrate are sent again unchanged.
     */
    public void setVideoFpsBitrate(int fps, int bitrate) {
        String devOsreleaseHight = "11,12,13";
        String devOsrelease = Build.VERSION.RELEASE;
        if (devOsreleaseHight.contains(devOsrelease)){
            defaultBitrate = bitrate ;
            defaultFPS = fps;
            curBitrate = bitrate;
            Timber.tag("mediaLivepush").d("setVideoFpsBitrate HIGH bitrate:" + bitrate + ",fps:" + fps);
        }
        Timber.tag("mediaLivepush").d("setVideoFpsBitrate MIDbitrate:" + curBitrate + ",fps:" + defaultFPS);
        MediaLiveClient.setVideoFpsBitrate(defaultFPS, curBitrate);
    }

    public int setMp4UrlPath(String aUrl, int aMp4Type) {
        return MediaLiveClient.nativeSetMp4VideoPath(aUrl, aMp4Type);
    }

    /**
     * Writes the shared MediaParams level first, then asks the camera view to apply it.
     */
    public void setBeautyLevel(int level) {
        MediaParams.beautyLevel = level;
        if (mCameraView != null) {
            mCameraView.onBeautyLevelChanged();
        }
    }

    public void setFilterLevel(float level) {
        if (mCameraView != null) {
            mCameraView.setFilterLevel(level);
        }
    }

    public void setFilter(String path) {
        if (mCameraView != null) {
            mCameraView.setFilter(path);
        }
    }

    public void setFilterType(MediaFilterType type) {
        if (mCameraView != null) {
            mCameraView.setFilter(mContext, type);
        }
    }

    public void setMotionSticker(String path, String refpath) {
        if (mCameraView != null) {
            mCameraView.setMotionSticker(path, refpath);
        }
    }

    public void setMosaicEnable(boolean enable) {
        if (mCameraView != null) {
            mCameraView.setMosaicEffectEable(enable);
        }
    }

    public void setSticker(String path, String jsonPath) {
        if (mCameraView != null) {
            mCameraView.setSticker(path, jsonPath);
        }

    }

    public void setCosmetic(int type, String path) {
        if (mCameraView != null) {
            mCameraView.setCosmetic(type, path);
        }
    }

    public void setCosmeticValue(int type, float value) {
        if (mCameraView != null) {
            mCameraView.setCosmeticValue(type, value);
        }
    }

    /**
     * mBeautyType records the engine on any call, whether enabling or disabling, but only when a
     * camera view exists.
     */
    public void setNeBeautyEnable(boolean enable) {
        if (mCameraView != null) {
            mCameraView.setNeBeautyEnable(enable);
            mBeautyType = NEBEAUTYFILTER;
        }
    }

    public boolean getNeBeautyEnable() {
        if (mCameraView != null) {
            return mCameraView.getNeBeautyEnable();
        }
        return false;
    }

    public void setBdBeautyEnable(boolean enable) {
        if (mCameraView != null) {
            mCameraView.setBdBeautyEnable(enable);
            mBeautyType = BDBEAUTYFILTER;
        }
    }

    /**
     * Returns a fixed descriptor list of label and value strings for engine 0 or 1, or null for
     * any other engine type reported by the camera view.
     */
    public String[] getBeautyType() {
        int type = 0;
        if (mCameraView != null) {
            type = mCameraView.getmBeautyFiltertype();
        }
        if (type == 0) {//ne
            String[] slist = new String[]{"EngineType:", "0", "beautyEnum:", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "lips:", "0", "1", "bush:", "0", "1"};
            return slist;
        } else if (type == 1) {//bd
            String[] slist = new String[]{"EngineType:", "1", "beautyEnum:", "0", "1", "2", "3", "4", "7", "8", "10", "11", "12", "13"};
            return slist;
        }
        return null;
    }

    public void setBeautyParam(int type, float value) {
        if (mCameraView != null) {
            mCameraView.setBeautyParam(type, value);
        }
    }

    /**
     * Like the other feature getters, returns 0 when there is no camera view, when the engine's
     * parameter array is null, or when mBeautyType matches neither engine; whitening teeth uses
     * index 0 in both engines.
     */
    public float getWhitenTeethLevel() {
        float value = 0;
        if (mCameraView == null) {
            return value;
        }
        if (mBeautyType == NEBEAUTYFILTER) {
            float[] params = mCameraView.getNeBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[0];
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            float[] params = mCameraView.getBdBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[0];
            }
        }
        return value;
    }

    /**
     * Like the other feature setters, writes the index for the engine in mBeautyType and does
     * nothing without a camera view.
     */
    public void setWhitenTeethLevel(float level) {
        if (mBeautyType == NEBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setNeBeautyParam(0, level);
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setBdBeautyParam(0, level);
            }
        }
    }

    /**
     * Whitening uses index 2 in both engines.
     */
    public float getWhiteLevel() {
        float value = 0;
        if (mCameraView == null) {
            return value;
        }
        if (mBeautyType == NEBEAUTYFILTER) {
            float[] params = mCameraView.getNeBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[2];
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            float[] params = mCameraView.getBdBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[2];
            }
        }
        return value;
    }

    public void setWhiteLevel(float level) {
        if (mBeautyType == NEBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setNeBeautyParam(2, level);
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setBdBeautyParam(2, level);
            }
        }
    }


    /**
     * The engines number this feature differently: index 10 for the NE engine and 7 for the BD
     * engine.
     */
    public float getThinMouthLevel() {
        float value = 0;
        if (mCameraView == null) {
            return value;
        }
        if (mBeautyType == NEBEAUTYFILTER) {
            float[] params = mCameraView.getNeBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[10];
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            float[] params = mCameraView.getBdBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[7];
            }
        }
        return value;
    }

    public void setThinMouthLevel(float level) {
        if (mBeautyType == NEBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setNeBeautyParam(10, level);
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setBdBeautyParam(7, level);
            }
        }
    }

    /**
     * Index 1 in both engines.
     */
    public float getBrightEyeLevel() {
        float value = 0;
        if (mCameraView == null) {
            return value;
        }
        if (mBeautyType == NEBEAUTYFILTER) {
            float[] params = mCameraView.getNeBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[1];
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            float[] params = mCameraView.getBdBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[1];
            }
        }
        return value;
    }

    public void setBrightEyeLevel(float level) {
        if (mBeautyType == NEBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setNeBeautyParam(1, level);
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setBdBeautyParam(1, level);
            }
        }
    }

    /**
     * Only the BD engine has this feature, at index 12; with the NE engine this returns 0.
     */
    public float getSharpLevel() {
        float value = 0;
        if (mCameraView == null) {
            return value;
        }
        if (mBeautyType == BDBEAUTYFILTER) {
            float[] params = mCameraView.getBdBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[12];
            }
        }
        return value;
    }


    /**
     * A no-op unless the BD engine is selected.
     */
    public void setSharpLevel(float level) {
        if (mBeautyType == BDBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setBdBeautyParam(12, level);
            }
        }
    }

    /**
     * Reads NE index 8 whatever mBeautyType is, while the setter writes only when NE is selected.
     */
    public float getEyesDistanceLevel() {
        if (mCameraView == null) {
            return 0;
        }
        float[] params = mCameraView.getNeBeautyParams();
        if (params == null) {
            return 0;
        }
        return params[8];
    }

    public void setEyesDistanceLevel(float level) {
        if (mBeautyType == NEBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setNeBeautyParam(8, level);
            }

        }
    }

    /**
     * Reads NE index 9 whatever mBeautyType is.
     */
    public float getEyesAngleLevel() {
        if (mCameraView == null) {
            return 0;
        }
        float[] params = mCameraView.getNeBeautyParams();
        if (params == null) {
            return 0;
        }
        return params[9];
    }

    public void setEyesAngleLevel(float level) {
        if (mBeautyType == NEBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setNeBeautyParam(9, level);
            }
        }
    }

    /**
     * Index 11 for the NE engine and 8 for the BD engine.
     */
    public float getEnLargeEyeLevel() {
        float value = 0;
        if (mCameraView == null) {
            return value;
        }
        if (mBeautyType == NEBEAUTYFILTER) {
            float[] params = mCameraView.getNeBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[11];
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            float[] params = mCameraView.getBdBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[8];
            }
        }
        return value;
    }

    public void setEnLargeEyeLevel(float level) {
        if (mBeautyType == NEBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setNeBeautyParam(11, level);
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setBdBeautyParam(8, level);
            }
        }
    }

    /**
     * Index 7 for the NE engine and 4 for the BD engine.
     */
    public float getSmallNoseLevel() {
        float value = 0;
        if (mCameraView == null) {
            return value;
        }
        if (mBeautyType == NEBEAUTYFILTER) {
            float[] params = mCameraView.getNeBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[7];
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            float[] params = mCameraView.getBdBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[4];
            }
        }
        return value;
    }

    public void setSmallNoseLevel(float level) {
        if (mBeautyType == NEBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setNeBeautyParam(7, level);
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setBdBeautyParam(4, level);
            }
        }
    }

    /**
     * Index 14 for the NE engine and 11 for the BD engine.
     */
    public float getThinFaceLevel() {
        float value = 0;
        if (mCameraView == null) {
            return value;
        }
        if (mBeautyType == NEBEAUTYFILTER) {
            float[] params = mCameraView.getNeBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[14];
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            float[] params = mCameraView.getBdBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[11];
            }
        }
        return value;
    }

    public void setThinFaceLevel(float level) {
        if (mBeautyType == NEBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setNeBeautyParam(14, level);
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setBdBeautyParam(11, level);
            }
        }
    }

    /**
     * Index 3 in both engines.
     */
    public float getSmoothLevel() {
        float value = 0;
        if (mCameraView == null) {
            return value;
        }
        if (mBeautyType == NEBEAUTYFILTER) {
            float[] params = mCameraView.getNeBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[3];
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            float[] params = mCameraView.getBdBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[3];
            }
        }
        return value;
    }

    public void setSmoothLevel(float level) {
        if (mBeautyType == NEBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setNeBeautyParam(3, level);
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setBdBeautyParam(3, level);
            }
        }
    }

    /**
     * Only the BD engine has this feature, at index 13.
     */
    public float getHairLevel() {
        float value = 0;
        if (mCameraView == null) {
            return value;
        }
        if (mBeautyType == BDBEAUTYFILTER) {
            float[] params = mCameraView.getBdBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[13];
            }
        }
        return value;
    }

    public void setHairLevel(float level) {
        if (mBeautyType == BDBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setBdBeautyParam(13, level);
            }
        }
    }

    /**
     * Index 13 for the NE engine and 10 for the BD engine.
     */
    public float getFaceJawLevel() {
        float value = 0;
        if (mCameraView == null) {
            return value;
        }
        if (mBeautyType == NEBEAUTYFILTER) {
            float[] params = mCameraView.getNeBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[13];
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            float[] params = mCameraView.getBdBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[10];
            }
        }
        return value;
    }

    public void setFaceJawLevel(float level) {
        if (mBeautyType == NEBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setNeBeautyParam(13, level);
            }
        } else if (mBeautyType == BDBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setBdBeautyParam(10, level);
            }
        }
    }

    /**
     * Only the NE engine has this feature, at index 12.
     */
    public float getShrinkFaceLevel() {
        float value = 0;
        if (mCameraView == null) {
            return value;
        }
        if (mBeautyType == NEBEAUTYFILTER) {
            float[] params = mCameraView.getNeBeautyParams();
            if (params == null) {
                return value;
            } else {
                value = params[12];
            }
        }
        return value;
    }

    public void setShrinkFaceLevel(float level) {
        if (mBeautyType == NEBEAUTYFILTER) {
            if (mCameraView != null) {
                mCameraView.setNeBeautyParam(12, level);
            }
        }
    }

    public void setPitch(double pitch) {
        MediaLiveClient.setPitch(pitch);
    }

    public void setHorizontalFlip(boolean flag) {
        mHorizontalFlag = flag;
        if (mCameraView != null) {
            mCameraView.setHorizontalFlip(mHorizontalFlag);
        }
    }

    /**
     * Reports true when there is no camera view.
     */
    public boolean getHorizontalFlip() {
        if (mCameraView != null) {
            return mCameraView.getHorizontalFlip();
        }
        return true;
    }

    /**
     * Also decides which path startImageRecord and stopImageRecord take, and is passed to the
     * capture service in startShortService.
     */
    public void setVideoCodecHW(boolean flag) {
        mVideoCodecHW = flag;
        if (mCameraView != null) {
            mCameraView.setVideoCodecHW(mVideoCodecHW);
        }
    }

    public void setImageBeauty(int type, float level) {

    }

    /**
     * Each call builds a new offScreenBeauty for one bitmap, with parameter 2 at 0.5; the result
     * arrives through the given listener.
     */
    public void createImageBeauty(Bitmap image, offScreenBeauty.OnFrameCapturedListener listener) {
        offScreenBeauty beauty = new offScreenBeauty(mContext);
        beauty.setImagePath(image);
        beauty.setFrameCaptureListener(listener);
        beauty.setBeautyParam(2, 0.5f);
        beauty.startBeauty();
    }

    public void setCryptoSessionKey(String key) {
        MediaLiveClient.SetCryptoSessionKey(key);
    }

    /**
     * Order matters: the native context and event listener must exist before the camera view
     * starts producing frames, and the camera view gets the primary listener as it is at this
     * moment.
     */
    protected void init() {
        MediaParams.context = mContext;
        mMediaEvent = new MediaLivePushEvent();
        MediaLivePushEvent.setOnNotifyEventListener(mEventListener);
        initMediaLiveEvent(mMediaEvent);
        if (mbCamera == true) {
            mCameraView = new MediaCameraView(mContext);
            mCameraView.setOnVideoFrameHWListener(mOnVideoFrameHWCapturedListener);
            mCameraView.setOnVideoFrameFboListener(mOnVideoFrameFboCapturedListener);
            mCameraView.setOnVideoFramePboListener(mOnVideoFramePboCapturedListener);
            MediaCameraView.setOnEventNotifyListener(mNotifyEventListener);
            mCameraView.setOnBeautyCheckListener(mOnBeautyCheckListener);
        }
        getFeedBackByVendor();
        // Copies the "filter" assets, which only this variant does.
        FileUtils.copyAllFiles(mContext, "filter");
        mcdnProbe = new CloudMcdnProbe(mContext);
    }

    /**
     * Creates the native context bound to the event object and sends the size already stored; must
     * run before any call that checks getMediaEditContext.
     */
    public void initMediaLiveEvent(Object pClient) {
        MediaLiveClient.create(pClient);
        MediaLiveClient.setDstVideoWxH(videoWidth, videoHeight);
    }

    /**
     * Same as init, but adopts a caller's camera view, which may be null, and skips the asset
     * copy.
     */
    protected void init(MediaCameraView cameraView) {
        MediaParams.context = mContext;
        mMediaEvent = new MediaLivePushEvent();
        MediaLivePushEvent.setOnNotifyEventListener(mEventListener);
        initMediaLiveEvent(mMediaEvent);
        if (cameraView != null) {
            mCameraView = cameraView;
            mCameraView.setOnVideoFrameHWListener(mOnVideoFrameHWCapturedListener);
            mCameraView.setOnVideoFrameFboListener(mOnVideoFrameFboCapturedListener);
            mCameraView.setOnVideoFramePboListener(mOnVideoFramePboCapturedListener);
            MediaCameraView.setOnEventNotifyListener(mNotifyEventListener);
            mCameraView.setOnBeautyCheckListener(mOnBeautyCheckListener);
        }
        getFeedBackByVendor();
        mcdnProbe = new CloudMcdnProbe(mContext);
    }

    /**
     * Reattaches the three frame listeners and the static event listener to the camera view; the
     * beauty-check listener is left alone.
     */
    public void resetListener() {
        if (mCameraView != null) {
            mCameraView.setOnVideoFrameHWListener(mOnVideoFrameHWCapturedListener);
            mCameraView.setOnVideoFrameFboListener(mOnVideoFrameFboCapturedListener);
            mCameraView.setOnVideoFramePboListener(mOnVideoFramePboCapturedListener);
            MediaCameraView.setOnEventNotifyListener(mNotifyEventListener);
        }
    }

    public int startLiveStreaming() {
        int ret = 0;
        if (mIsRecording.get()) {
            return 0;
        }
        mFrameCounter = 0;
        // The timestamp base and frame window are reset before the preload branch, and the preload
        // start resets them again when it actually begins.
        mLastTime = nStartSystemTime = System.nanoTime();
        mStopping = false;

        // In preload mode this only registers for the URL callback and returns 0; recording starts
        // later in startLiveStreamingpreload.
        if (mPreload) {
            PreloadHelper.registerPushListener(firstPushUrl, mOnPushStreamUrlListener);
            return 0;
        }

        if (mIsRecording.get()) {
            return 0;
        }
        Timber.tag("mediaLivepush").d("startLiveStreaming " + mCameraView);
        // Without a native context, listeners get ENotifyStartLive_FAIL and the method returns -1.
        if (MediaLiveClient.getMediaEditContext() == 0) {
            mEventListener.onEventNotify(ENotifyStartLive_FAIL, 0, 0, null);
            return -1;
        }
        // The open result goes to the primary listener as arg1 of ENotifyOpenRecInfo, and startRec
        // runs whatever that result is.
        int openres = MediaLiveClient.openRec();
        if (mNotifyEventListener != null) {
            mNotifyEventListener.onEventNotify(ENotifyOpenRecInfo, openres, 0, null);
        }
        // startRec runs on its own thread so this call returns without waiting for it.
        new Thread(new Runnable() {

            @Override
            public void run() {
                MediaLiveClient.startRec();
            }
        }).start();

        if (mCameraView != null) {
            mCameraView.changeRecordingState(true);
        }

        // Set last, so capture callbacks feed data only after the recorder was opened and started.
        mIsRecording.set(true);
        return ret;
    }

    private int startLiveStreamingpreload() {
        int ret = 0;
        if (mIsRecording.get()) {
            return 0;
        }

        mFrameCounter = 0;
        mLastTime = nStartSystemTime = System.nanoTime();

        if (MediaLiveClient.getMediaEditContext() == 0) {
            mEventListener.onEventNotify(ENotifyStartLive_FAIL, 0, 0, null);
            return -1;
        }
        // Pushes lastPushUrl with 1 as the second argument before opening the recorder.
        MediaLiveClient.setRtmpUrlPath(lastPushUrl, 1);
        int openres = MediaLiveClient.openRec();
        if (mNotifyEventListener != null) {
            mNotifyEventListener.onEventNotify(ENotifyOpenRecInfo, openres, 0, null);
        }
        Log.i(TAG, "startRec start");
        new Thread(new Runnable() {

            @Override
            public void run() {
                MediaLiveClient.startRec();
            }
        }).start();
        Log.i(TAG, "startRec end");
        // Unlike startLiveStreaming, also resets the FBO read counter, so subsampling starts at
        // frame 0.
        nReadCount = 0;

        if (mCameraView != null) {
            mCameraView.changeRecordingState(true);
        }

        mIsRecording.set(true);
        return ret;
    }

    public int setMusicTimeRange(long start, long duration) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return -1;
        }
        return MediaLiveClient.setMusicTimeRange(start, duration) ;
    }

    /**
     * With no native context this variant also reports ENotifyMusicFILEOPEN_FAIL through the event
     * path; the two-argument variant only returns -1.
     */
    public int addMusic(String musicurl, int volume, byte[] talkurl, int volume_talk) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            mEventListener.onEventNotify(ENotifyMusicFILEOPEN_FAIL, 0, 0, null);
            return -1;
        }
        this.musicurl = musicurl;
        return MediaLiveClient.addMusic(musicurl, volume, talkurl, volume_talk);
    }

    public int addMusic(String musicurl, int volume) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return -1;
        }
        this.musicurl = musicurl;
        return MediaLiveClient.addMusic(musicurl, volume, null, 0);
    }

    public int addMusicEx(String musicurl, int volume) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return -1;
        }
        this.musicurlex = musicurl;
        return MediaLiveClient.addMusicEx(musicurl, volume,null, 0);
    }

    public int removeMusic() {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return -1;
        }
        return MediaLiveClient.cancelAddMusic();
    }

    public int addSoundEffect(String filename, int volume) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return -1;
        }
        Log.i(TAG, "addSoundEffect url" + filename);
        return MediaLiveClient.addSoundEffect(filename, volume, null, 0);
    }

    /**
     * The flag is sent to the native side as 1 or 0.
     */
    public void setVoiceCallBackEnable(boolean flag) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return;
        }
        if (flag == true) {
            MediaLiveClient.setVoiceCallBackEnable(1);
        } else {
            MediaLiveClient.setVoiceCallBackEnable(0);
        }
    }

    public void setMusicVolume(float volume) {
        Timber.tag("mediaLivepush").d("setMusicVolume =" + volume);
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return;
        }
        // Values outside 0 to 1 are ignored silently.
        if (volume >= 0.0f && volume <= 1.0f)
            MediaLiveClient.setMusicVolume(volume);
    }

    public void setVoiceVolume(float volume) {
        Timber.tag("mediaLivepush").d("setVoiceVolume =" + volume);
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return;
        }

        // The native voice volume is always set; device helpers are also updated only when
        // mFeedbackstatus is 1, on 0-15 or 0-100 scales (0.6 becomes 9 or 60).
        MediaLiveClient.setVoiceVolume(volume);
        if (mFeedbackstatus == 1) {
            if (mOneplusFeedback == true) {
                return;
            } else if (mXiaomiFeedback == true) {
                mXiaoMiKTVHelper.setMicVolParam((int) (volume * 15));
            } else if (mVivoFeedback == true) {
                if (mVivoKTVHelper != null) {
                    mVivoKTVHelper.setMicVolParam((int) (volume * 15));
                }
            } else if (mHuaweiFeedback == true) {
                if (mHwAudioKaraokeFeatureKit != null) {
                    mHwAudioKaraokeFeatureKit.setParameter(HwAudioKaraokeFeatureKit.ParameName.CMD_SET_VOCAL_VOLUME_BASE, (int) (volume * 100));
                }
            }
        }
    }

    public void setVoiceOffset(int offset) {
        MediaLiveClient.setVoiceOffset(offset);
    }

    /**
     * These getters return a neutral value (0, -1 or 0.0) instead of calling native code when
     * there is no native context.
     */
    public float getMusicVolume() {
        if( MediaLiveClient.getMediaEditContext() == 0 ){
            return 0.0f ;
        }
        return MediaLiveClient.getMusicVolume() ;
    }

    public float getVoiceVolume() {
        if( MediaLiveClient.getMediaEditContext() == 0 ){
            return 0.0f ;
        }
        return MediaLiveClient.getVoiceVolume() ;

    }

    public void setMusicInRec(int aInRecord) {
        if( MediaLiveClient.getMediaEditContext() == 0 ){
            return ;
        }
        MediaLiveClient.setMusicInRec( aInRecord );
    }

    public long getMusicPlayTime() {
        if( MediaLiveClient.getMediaEditContext() == 0 ){
            return -1 ;
        }
        return MediaLiveClient.getMusicPlayTime() ;
    }

    public long getMusicDuration() {
        if( MediaLiveClient.getMediaEditContext() == 0 ){
            return -1 ;
        }
        return MediaLiveClient.getMusicDuration() ;
    }

    public int setExMusic(int aMusicType) {
        if( MediaLiveClient.getMediaEditContext() == 0 ){
            return -1 ;
        }
        return MediaLiveClient.setExMusic( aMusicType ) ;
    }

    public void setMusicPitch(int pitch) {
        if( MediaLiveClient.getMediaEditContext() == 0 ){
            return ;
        }
        MediaLiveClient.setMusicPitch( pitch ) ;
    }

    public int getMusicPitch() {
        if( MediaLiveClient.getMediaEditContext() == 0 ){
            return 0 ;
        }
        return MediaLiveClient.getMusicPitch() ;
    }

    public void setMusicOutInfo(int sampleRate, int channels) {
        if( MediaLiveClient.getMediaEditContext() == 0 ){
            return ;
        }
        MediaLiveClient.setMusicOutInfo(sampleRate, channels) ;
    }

    public int getMusicRecordData(byte[] data, int datalen, long aOffsetTime) {
        if( MediaLiveClient.getMediaEditContext() == 0 ){
            return -1 ;
        }
        return MediaLiveClient.getMusicRecordData( data, datalen, aOffsetTime) ;
    }

    public int getMusicPlaybackData(byte[] data, int datalen, long aOffsetTime) {
        if( MediaLiveClient.getMediaEditContext() == 0 ){
            return -1 ;
        }
        return MediaLiveClient.getMusicPlaybackData(data, datalen, aOffsetTime ) ;
    }

    public int getVoiceData(byte[] data, int aOffsetTime) {
        if( MediaLiveClient.getMediaEditContext() == 0 ){
            return -1 ;
        }
        return MediaLiveClient.getVoiceData( data, aOffsetTime ) ;
    }

    public void setLogOutput(int loglevel) {
        MediaLiveClient.setLogOutput(loglevel);
    }

    /**
     * Ear-monitoring switch. The first matching device path handles it and notifies
     * ENotifyFeedbackInfo with arg1 1 for on or 2 for off; otherwise the native setHeadBackOn
     * does.
     */
    public void setHeadBackOn(int aHeadBackOn) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return;
        }

        // This path toggles loopback through AudioManager parameters and never reaches the native
        // call.
        if (mOneplusFeedback == true) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (aHeadBackOn == 1) {
                audioManager.setParameters("loopback_switch=on");
                if (mNotifyEventListener != null) {
                    mNotifyEventListener.onEventNotify(ENotifyFeedbackInfo, 1, 0, null);
                }
            } else {
                audioManager.setParameters("loopback_switch=off");
                if (mNotifyEventListener != null) {
                    mNotifyEventListener.onEventNotify(ENotifyFeedbackInfo, 2, 0, null);
                }
            }
            return;
        } else if (mXiaomiFeedback == true) {
            mXiaomiFeedback = true;
            mXiaoMiKTVHelper.openKTVDevice();
            mXiaoMiKTVHelper.setPlayFeedbackParam(aHeadBackOn);
            mXiaoMiKTVHelper.setMicVolParam(13);
            if (aHeadBackOn == 1) {
                startAudioTrackThread();
                if (mNotifyEventListener != null) {
                    mNotifyEventListener.onEventNotify(ENotifyFeedbackInfo, 1, 0, null);
                }
            } else {
                if (mAudioTrackThread != null) {
                    stopAudioTrackThread();
                    if (mNotifyEventListener != null) {
                        mNotifyEventListener.onEventNotify(ENotifyFeedbackInfo, 2, 0, null);
                    }
                }
            }
            return;
        } else if (mVivoFeedback == true) {
            // Switching off stops the silent player; the off notice is sent only if that player
            // had been created.
            if (aHeadBackOn == 0) {
                mVivoKTVHelper.setPlayFeedbackParam(0);
                if (mVivoSlientPlayer != null) {
                    if (mVivoSlientPlayer.isPlaying()) {
                        mVivoSlientPlayer.stop();
                    }
                    if (mNotifyEventListener != null) {
                        mNotifyEventListener.onEventNotify(ENotifyFeedbackInfo, 2, 0, null);
                    }
                }
                return;
            }
            mVivoKTVHelper.setPlayFeedbackParam(1);
            mVivoKTVHelper.setCustomMode(0);
            mVivoKTVHelper.openKTVDevice();
            // If the helper still reports feedback 0 after being opened, the method falls through
            // to the native call.
            if (mVivoKTVHelper.getPlayFeedbackParam() != 0) {
                mVivoKTVHelper.setMicVolParam(7);
                if (mVivoSlientPlayer == null) {
                    mVivoSlientPlayer = new VivoSlientPlayer();
                }
                if (!mVivoSlientPlayer.isPlaying()) {
                    mVivoSlientPlayer.play();
                }
                if (mNotifyEventListener != null) {
                    mNotifyEventListener.onEventNotify(ENotifyFeedbackInfo, 1, 0, null);
                }
                Log.i(TAG, "device open feddback successful");
                return;
            }
        } else if (mHuaweiFeedback == true) {
            // Result 1806 clears mHuaweiFeedback so later calls go straight to the native path;
            // only results 0 and 1805 are treated as handled, and any other result or a null kit
            // falls through.
            if (mHwAudioKaraokeFeatureKit != null) {
                int result = mHwAudioKaraokeFeatureKit.enableKaraokeFeature(aHeadBackOn == 1 ? true : false);
                if (result == 1806) {
                    mHuaweiFeedback = false;
                    Log.i(TAG, "huawei device open error PLATEFORM_NOT_SUPPORT = ");
                }
                if (result == 0 || result == 1805) {
                    if (aHeadBackOn == 1) {
                        startHWAudioTrackThread();
                        // After enabling, the vocal base volume parameter is set to 100.
                        mHwAudioKaraokeFeatureKit.setParameter(HwAudioKaraokeFeatureKit.ParameName.CMD_SET_VOCAL_VOLUME_BASE, 100);
                        if (mNotifyEventListener != null) {
                            mNotifyEventListener.onEventNotify(ENotifyFeedbackInfo, 1, 0, null);
                        }
                        Log.i(TAG, "huawei device open success = " + result);
                    } else {
                        stopHWAudioTrackThread();
                        if (mNotifyEventListener != null) {
                            mNotifyEventListener.onEventNotify(ENotifyFeedbackInfo, 2, 0, null);
                        }
                    }
                    return;
                }
            }
        }
        MediaLiveClient.setHeadBackOn(aHeadBackOn);
    }

    public void setHeadphoneOn(int aHeadphoneOn) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return;
        }
        MediaLiveClient.setHeadphoneOn(aHeadphoneOn);
    }

    /**
     * This and the following effect setters pass straight to native code without the context check
     * used elsewhere.
     */
    public void setRobotizationON(boolean aRoboton) {
        MediaLiveClient.setRobotizationON(aRoboton);
    }

    public void setRobotParams(int aRobotoffset) {
        MediaLiveClient.setRobotParams(aRobotoffset);
    }

    public void setPitchChangerON(boolean aPitchchangeron) {
        MediaLiveClient.setPitchChangerON(aPitchchangeron);
    }

    public void setBassTrebleON(boolean aBasstrebleon) {
        MediaLiveClient.setBassTrebleON(aBasstrebleon);
    }

    public void setBassTrebleParams(float aBass, float aTreble) {
        MediaLiveClient.setBassTrebleParams(aBass, aTreble);
    }

    public void setCompressorON(boolean aCompressoron) {
        MediaLiveClient.setCompressorON(aCompressoron);
    }

    public void setCompressorParams(float aCompressorgain, float aCompressoroverload, float aCompressoreffect, float aCompressorfall, float aCompressorfast) {
        MediaLiveClient.setCompressorParams(aCompressorgain, aCompressoroverload, aCompressoreffect, aCompressorfall, aCompressorfast);
    }

    public void setReverbParams(float paramfeedback, float paramdelay, float loopback, float roomdelay, float roomfeedback, int roomrepeats, float cutoff, float cutofffeedback) {
        MediaLiveClient.setReverbParams(paramfeedback, paramdelay, loopback, roomdelay, roomfeedback, roomrepeats, cutoff, cutofffeedback);
    }

    public void setDelayON(boolean aDelayon) {
        MediaLiveClient.setDelayON(aDelayon);
    }

    public void setDelayParams(float aMixcoef, float aDelayms, float aDecay, float aLfrange3) {
        MediaLiveClient.setDelayParams(aMixcoef, aDelayms, aDecay, aLfrange3);
    }

    public void setFIRON(boolean aFiron) {
        MediaLiveClient.setFIRON(aFiron);
    }

    public void setFIRImpulse(byte[] aImpulsedata) {
        MediaLiveClient.setFIRImpulse(aImpulsedata);
    }

    public void setGraphEQON(boolean aGreqon) {
        MediaLiveClient.setGraphEQON(aGreqon);
    }

    public void setGraphEQGains(float[] aGraphEQgains) {
        MediaLiveClient.setGraphEQGains(aGraphEQgains);
    }

    public void setParametricEQON(boolean aParametricEQon) {
        MediaLiveClient.setParametricEQON(aParametricEQon);
    }

    public void setParametricEQGain(float aParametricEQgain) {
        MediaLiveClient.setParametricEQGain(aParametricEQgain);
    }

    public void setParametricEQFilterParams(int filterid, int itype, float aParametricEQfreq, float aParametricEQq, float aParametricEQlvl, boolean aParametricEQlinq) {
        MediaLiveClient.setParametricEQFilterParams(filterid, itype, aParametricEQfreq, aParametricEQq, aParametricEQlvl, aParametricEQlinq);
    }

    public void setPostCompressorON(boolean aPostcompressoron) {
        MediaLiveClient.setPostCompressorON(aPostcompressoron);
    }

    public void setPostCompressorParams(float aPostCompressorgain, float aPostCompressoroverload, float aPostCompressoreffect, float aPostCompressorfall, float aPostCompressorfall2, float aPostCompressorfast, float aRTSperiod) {
        MediaLiveClient.setPostCompressorParams(aPostCompressorgain, aPostCompressoroverload, aPostCompressoreffect, aPostCompressorfall, aPostCompressorfall2, aPostCompressorfast, aRTSperiod);
    }

    public void setReverbON(boolean aRerverbon) {
        MediaLiveClient.setReverbON(aRerverbon);
    }

    public void setReverbInputLevelParams(float aLevel, float aDelayms) {
        MediaLiveClient.setReverbInputLevelParams(aLevel, aDelayms);
    }

    public void setReverbFilterParams(int index, int aType, int aDelayms, float aFreq, float aQ, float aLvl) {
        MediaLiveClient.setReverbFilterParams(index, aType, aDelayms, aFreq, aQ, aLvl);
    }

    public void setReverbLevelParams(float aLevel, float aDelayms, float aRt60, float aReverbTc) {
        MediaLiveClient.setReverbLevelParams(aLevel, aDelayms, aRt60, aReverbTc);
    }

    public void setReverbOutputLevelParams(float aLevel, float aDelayms, float aDecal) {
        MediaLiveClient.setReverbOutputLevelParams(aLevel, aDelayms, aDecal);
    }

    public void setReverbERParams(boolean enable, int aPredlaycoef, float aERdelayms, float aERsize) {
        MediaLiveClient.setReverbERParams(enable, aPredlaycoef, aERdelayms, aERsize);
    }

    public void setReverbTCEnable(boolean enable) {
        MediaLiveClient.setReverbTCEnable(enable);
    }

    public void setLagWorseRatio(int aLagworseratio) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return;
        }
        MediaLiveClient.setLagWorseRatio(aLagworseratio);
    }

    public void setLagWorseTime(int aLagworsetime) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return;
        }
        MediaLiveClient.setLagWorseTime(aLagworsetime);
    }

    public void setMicMode(int aMicMode) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return;
        }
        MediaLiveClient.setMicMode(aMicMode);
    }

    public void setMusicMode(int aMusicMod) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return;
        }
        MediaLiveClient.setMusicMode(aMusicMod);
    }

    public void pauseImageRecord() {
        if (mImageRecord != null) {
            mImageRecord.pauseRecord();
        }
    }

    public void pauseCamera() {
        if (mCameraView != null) {
            mCameraView.pauseCamera();
        }
    }

    public void resumeCamera() {
        if (mCameraView != null) {
            mCameraView.resumeCamera();
        }
    }

    public void resumeImageRecord() {
        if (mImageRecord != null) {
            mImageRecord.resumeRecord();
        }
    }

    /**
     * Tells the primary listener first, passing the camera view. With the hardware encoder,
     * encoded packets come from a new offscreen renderer instead of the camera; otherwise the
     * software renderer feeds RGBA frames through iImageDataListener.
     */
    public void startImageRecord(String path) {
        Timber.tag("mediaLivepush").d("startImageRecord mImageRecord:" + mImageRecord + ",mCameraView:" + mCameraView);
        if (mNotifyEventListener != null) {
            mNotifyEventListener.onEventNotify(ENotifyStartImageLive, 0, 0, mCameraView);
        }
        if (mVideoCodecHW == true) {
            if (mCameraView != null) {
                // Detaching the camera's packet listener keeps two encoders from writing into one
                // stream.
                mCameraView.setOnVideoFrameHWListener(null);
            }
            // The renderer is sized from MediaParams and starts at the camera view's timestamp, so
            // its packets continue the camera's timeline.
            mOffscreenRender = new offScreenRender(mContext, MediaParams.videoWidth, MediaParams.videoHeight, 0L);
            mOffscreenRender.setOnVideoFrameHWListener(mOnVideoFrameHWCapturedListener);
            mOffscreenRender.setImagePath(path);
            mOffscreenRender.startRecord(mCameraView.getTimeStamp());
        } else {
            if (mImageRecord != null) {
                if (mCameraView != null) {
                    mCameraView.setImageRecord(mImageRecord, path);
                }
                mImageRecord.setImagePath(path);
                mImageRecord.setImageDataListener(iImageDataListener);
                mImageRecord.startRecord();
            }
        }
    }

    /**
     * Same as the path variant, but the hardware path also calls setRecordingStatus(0) on the
     * camera view.
     */
    public void startImageRecord(Bitmap image) {
        Timber.tag("mediaLivepush").d("startImageRecord mImageRecord:" + mImageRecord + ",mCameraView:" + mCameraView);
        if (mNotifyEventListener != null) {
            mNotifyEventListener.onEventNotify(ENotifyStartImageLive, 0, 0, mCameraView);
        }
        if (mVideoCodecHW == true) {
            if (mCameraView != null) {
                mCameraView.setOnVideoFrameHWListener(null);
                mCameraView.setRecordingStatus(0);
            }
            mOffscreenRender = new offScreenRender(mContext, MediaParams.videoWidth, MediaParams.videoHeight, 0L);
            mOffscreenRender.setOnVideoFrameHWListener(mOnVideoFrameHWCapturedListener);
            mOffscreenRender.setImagePath(image);
            mOffscreenRender.startRecord(mCameraView.getTimeStamp());
        } else {
            if (mImageRecord != null) {
                if (mCameraView != null) {
                    mCameraView.setImageRecord(mImageRecord, image);
                }
                mImageRecord.setImagePath(image);
                mImageRecord.setImageDataListener(iImageDataListener);
                mImageRecord.startRecord();
            }
        }
    }

    /**
     * Reverses startImageRecord. The hardware path gives packets back to the camera and sets
     * mFlushVideo, so camera packets are dropped until one with 0x65 at index 4 arrives.
     */
    public void stopImageRecord() {
        Timber.tag("mediaLivepush").d("stopImageRecord mImageRecord:" + mImageRecord + ",mCameraView:" + mCameraView);

        if (mNotifyEventListener != null) {
            mNotifyEventListener.onEventNotify(ENotifyStopImageLive, 0, 0, mCameraView);
        }

        if (mVideoCodecHW == true) {
            if (mCameraView != null) {
                mCameraView.setOnVideoFrameHWListener(mOnVideoFrameHWCapturedListener);
                mCameraView.setRecordingStatus(0);
            }
            if (mOffscreenRender != null) {
                mOffscreenRender.setOnVideoFrameHWListener(null);
                mOffscreenRender.stopRecord();
                mFlushVideo = true;
            }
        } else {
            if (mImageRecord != null) {
                mImageRecord.stopRecord();
            }
        }
    }

    /**
     * Hides the overlay before deleting it, by index.
     */
    public void deleteBitmap(int index) {
        if (mCameraView != null) {
            mCameraView.hideBitmap(index);
            mCameraView.deleteBitmap(index);
        }
    }

    public void deleteAnimatorBitmap() {
        if (mCameraView != null) {
            mCameraView.hideAnimatorBitmap();
            mCameraView.deleteAnimatorBitmap();

        }
    }

    public void deleteAllBitmap() {
        if (mCameraView != null) {
            mCameraView.deleteAllBitmap();
        }
    }

    /**
     * Returns the camera view's overlay handle, or 0 without a camera view.
     */
    public int setBitmap(Bitmap bitmap) {
        if (mCameraView != null) {
            int handle = mCameraView.setBitmap(bitmap);
            return handle;
        }
        return 0;
    }

    public int setBitmapRect(int handle, float l, float t, float w, float h) {
        if (mCameraView != null) {
            return mCameraView.setBitmapRect(handle, l, t, w, h);
        }
        return 0;
    }

    public int setAnimatorBitmap(Bitmap bitmap) {
        if (mCameraView != null) {
            int handle = mCameraView.setAnimatorBitmap(bitmap);
            return handle;
        }
        return 0;
    }

    public int setAnimatorBitmapFPS(int fps) {
        if (mCameraView != null) {
            int handle = mCameraView.setAnimatorBitmapFPS(fps);
            return handle;
        }
        return 0;
    }

    public int setAnimatorBitmapRect(float l, float t, float w, float h) {
        if (mCameraView != null) {
            return mCameraView.setAnimatorBitmapRect(l, t, w, h);
        }
        return 0;
    }

    public void showBitmap(int index) {
        if (mCameraView != null) {
            mCameraView.showBitmap(index);
        }
    }

    public void hideBitmap(int index) {
        if (mCameraView != null) {
            mCameraView.hideBitmap(index);
        }
    }

    public void showAnimatorBitmap() {
        if (mCameraView != null) {
            mCameraView.showAnimatorBitmap();
        }
    }

    public void hideAnimatorBitmap() {
        if (mCameraView != null) {
            mCameraView.hideAnimatorBitmap();
        }
    }

    public void setAudioLive(int aAudioLive) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return;
        }
        MediaLiveClient.setAudioLive(aAudioLive);
    }

    /**
     * Stores the values for screen capture and passes them on without the context check.
     */
    public void setAudioInfo(int sampleRate,int channels,int videoLive) {
        mSampleRate = sampleRate;
        mChannels = channels;
        MediaLiveClient.setAudioInfo(sampleRate,channels,videoLive);
    }

    public int pauseMusicPlay() {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return -1;
        }
        return MediaLiveClient.pauseMusicPlay();
    }

    public void resetEffect() {
        MediaLiveClient.resetEffect();
    }

    public int stopMusicPlay() {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return -1;
        }
        return MediaLiveClient.stopMusicPlay();
    }

    public int resumeMusicPlay() {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return -1;
        }
        return MediaLiveClient.resumeMusicPlay();
    }

    public int startMusicPlay() {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return -1;
        }
        return MediaLiveClient.startMusicPlay();
    }

    /**
     * Seeking reuses setMusicTimeRange with a duration of -1.
     */
    public int seekMusicTime(long musicTime) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return -1;
        }
        return MediaLiveClient.setMusicTimeRange(musicTime, -1);
    }

    public void setMinVideoBandWidth(int bandwidth) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return;
        }
        MediaLiveClient.setMinVideoBandWidth(bandwidth);
    }

    public void setMinAudioBandWidth(int bandwidth) {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return;
        }
        MediaLiveClient.setMinAudioBandWidth(bandwidth);
    }


    /**
     * The disconnect notice with 1, 1 goes out first; mStopping blocks a pending preload start;
     * recording is flagged off before stopRec and closeRec. The adaptation counters reset, while
     * curBitrate and fpsMsgDropCount keep their values.
     */
    public void stopLiveStreaming() {
        if (MediaLiveClient.getMediaEditContext() == 0) {
            return;
        }
        Timber.tag("mediaLivepush").d("stopLiveStreaming " + mCameraView);
        if (mNotifyEventListener != null) {
            mNotifyEventListener.onEventNotify(ENotifyRtmp_Disconnected, 1, 1, null);
        }
        mStopping = true;

        if (mCameraView != null) {
            mCameraView.changeRecordingState(false);
        }

        mIsRecording.set(false);

        MediaLiveClient.stopRec();
        MediaLiveClient.closeRec();
        fpsMsgDCount = 0;
        fpsMsgUCount = 0;
        reconfigBitrate = false;
    }

    public boolean isRecording() {
        return mIsRecording.get();
    }

    public void startPreview() {
        if (mCameraView != null) {
            mCameraView.startPreview();
        }
    }

    public void stopPreview() {
        if (mCameraView != null) {
            mCameraView.stopPreview();
        }
    }

    /**
     * Unlike the two variants below, this path has no frame-rate cap.
     */
    public void addVideoData(byte[] pixelBuf, int aW, int aH, int aStride) {
        if (isRecording() == true) {
            long startTime = System.nanoTime();
            if (MediaLiveClient.getMediaEditContext() == 0) {
                return;
            }
            MediaLiveClient.addVideoData(pixelBuf, aW, aH, aStride, (((long) (startTime) - nStartSystemTime) / 1000000));
        }
    }

    public void addVideoData_new(byte[] pixelBuf, int aW, int aH, int dst_stride_y, int dst_stride_u, int dst_stride_v, int aDWidth, int aDHeight, int rotate){
        if (isRecording() == true) {
            long startTime = System.nanoTime();
            if (MediaLiveClient.getMediaEditContext() == 0) {
                return;
            }
            long now = startTime;
            // Limit the frame rate to defaultFPS within each one-second window.
            if (now - mLastTime > 1000000000){
                mFrameCounter = 0;
                mLastTime = now;
            }else{
                // Example with defaultFPS 15: 500 ms into the window, frame counter 7 gives
                // 8*1000/500 = 16 and the frame is dropped, while counter 6 gives 14 and it is
                // sent. In the first millisecond the divisor is 0, the result is infinite and the
                // frame is dropped.
                float fps = (mFrameCounter + 1) * 1000.f / ((now - mLastTime) / 1000000);
                if(fps <= defaultFPS){
                    mFrameCounter++;
                }else{
                    return ;
                }
            }
            MediaLiveClient.addVideoData_new(pixelBuf,aW,aH,dst_stride_y,dst_stride_u,dst_stride_v,aDWidth,aDHeight,rotate,(((long) (startTime) - nStartSystemTime) / 1000000));
            Log.i(TAG,"timestamp: " +startTime +" mLastTime: " +mLastTime +" timestamp - nStartSystemTime:"+(((long) (startTime) - nStartSystemTime) / 1000000));
        }
    }

    public void addVideoData_RGBA(byte[] pixelBuf, int aW, int aH, int aStride, int aRotate) {
        if (isRecording() == true) {
            long startTime = System.nanoTime();
            if (MediaLiveClient.getMediaEditContext() == 0) {
                return;
            }
            long now = startTime;
            // Limit the frame rate to defaultFPS within each one-second window.
            if (now - mLastTime > 1000000000){
                mFrameCounter = 0;
                mLastTime = now;
            }else{
                // Same limiter as addVideoData_new, and it shares mFrameCounter and mLastTime with
                // it.
                float fps = (mFrameCounter + 1) * 1000.f / ((now - mLastTime) / 1000000);
                if(fps <= defaultFPS){
                    mFrameCounter++;
                }else{
                    return ;
                }
            }
            MediaLiveClient.addVideoData_RGBA(pixelBuf, aW, aH, aStride, aRotate, (((long) (startTime) - nStartSystemTime) / 1000000));
        }
    }

    public void startAudioListener() {
        MediaLiveClient.startAudioListener();
    }

    public void stopAudioListener() {
        MediaLiveClient.stopAudioListener();
    }

    public void setAudioListener(long aAudioListener) {
        MediaLiveClient.setAudioListener(aAudioListener);
    }

    public void startAudioRecordListener() {
        MediaLiveClient.startAudioRecordListener();
    }

    public void stopAudioRecordListener() {
        MediaLiveClient.stopAudioRecordListener();
    }

    public void setAudioRecordListener(long aAudioListener) {
        MediaLiveClient.setAudioRecordListener(aAudioListener);
    }

    public void startAudioPlayerListener() {
        MediaLiveClient.startAudioPlayerListener();
    }

    public void stopAudioPlayerListener() {
        MediaLiveClient.stopAudioPlayerListener();
    }

    public void setAudioPlayerListener(long aAudioListener) {
        MediaLiveClient.setAudioPlayerListener(aAudioListener);
    }

    public void pauseAudioListener() {
        MediaLiveClient.pauseAudioListener();
    }

    public void resumeAudioListener() {
        MediaLiveClient.resumeAudioListener();
    }

    public int startMp4Record() {
        return MediaLiveClient.startMp4Rec();
    }

    public int pauseMp4Record() {
        return MediaLiveClient.pauseMp4Rec();
    }

    public int resumeMp4Record() {
        return MediaLiveClient.resumeMp4Rec();
    }

    public int stopMp4Record() {
        return MediaLiveClient.stopMp4Rec();
    }

    /**
     * Probes ear-monitoring support in a fixed order and returns true at the first match. The
     * audio-kit probe is asynchronous, so this returns false for it, and the flag and feature kit
     * are set later in the callback.
     */
    public boolean getFeedBackByVendor() {

        Context context = mContext;
        if (context == null) {
            return false;
        }
        Log.i(TAG, "MODEL = " + Build.MODEL);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String message1 = "ktvLoopback_enable";
        // Exact string match; any other reply, including an empty or no one, counts as unsupported.
        if (new String("ktvLoopback_enable=true").equals(audioManager.getParameters(message1))) {
            mOneplusFeedback = true;
            return true;
        } else {
            mOneplusFeedback = false;
        }

        // Each helper is created only when the earlier checks failed; setHeadBackOn and
        // setVoiceVolume use these fields.
        mXiaoMiKTVHelper = new XiaoMiKTVHelper(mContext);
        if (mXiaoMiKTVHelper.isDeviceSupportKaraoke()) {
            mXiaomiFeedback = true;
            return true;
        } else {
            mXiaomiFeedback = false;
        }

        mVivoKTVHelper = VivoKTVHelper.getInstance(mContext);
        if (mVivoKTVHelper.isDeviceSupportKaraoke()) {
            mVivoFeedback = true;
            return true;
        } else {
            mVivoFeedback = false;
        }

        // Skipped once the kit callback has set mHuaweiFeedback, so a repeat call does not build
        // another kit.
        if (mHuaweiFeedback == false) {
            mHwAudioKit = new HwAudioKit(mContext, new IAudioKitCallback() {
                @Override
                public void onResult(int resultcode) {
                    Log.i(TAG, "resultType = " + resultcode);

                    // Result 1000 sets the flag, 2 clears it, and 0 creates the karaoke feature
                    // kit; other codes are only logged.
                    switch (resultcode) {
                        case 1000:
                            mHuaweiFeedback = true;
                            break;
                        case 2:
                            mHuaweiFeedback = false;
                            Log.i(TAG, "huawei device is not supported");
                            break;
                        case 0:
                            mHwAudioKaraokeFeatureKit = (HwAudioKaraokeFeatureKit) mHwAudioKit.createFeature(HwAudioKit.FeatureType.HWAUDIO_FEATURE_KARAOKE);
                            break;
                    }
                }
            });
            mHwAudioKit.initialize();
        }
        return false;
    }


    /**
     * A java Thread cannot be started twice, so any existing thread is destroyed and a new one is
     * built, which keeps at most one running.
     */
    public void startAudioTrackThread() {
        try {
            if (mAudioTrackThread != null) {
                mAudioTrackThread.destroy();
                mAudioTrackThread = null;
            }
            mAudioTrackThread = new AudioTrackThread();
            mAudioTrackThread.start();
            Log.i(TAG, "startAudioTrackThread  start...");
        } catch (IllegalThreadStateException e) {
            Log.e(TAG, "startAudioTrackThread IllegalThreadStateException");
        }
    }

    public void stopAudioTrackThread() {
        try {
            if (mAudioTrackThread != null) {
                mAudioTrackThread.destroy();
                mAudioTrackThread = null;
            }
        } catch (IllegalThreadStateException e) {
            Log.e(TAG, "stopAudioTrackThread, IllegalThreadStateException");
        }
    }

    /**
     * Same replace-and-start pattern for the hardware-kit monitoring thread.
     */
    public void startHWAudioTrackThread() {
        try {
            if (mHWAudioTrackThread != null) {
                mHWAudioTrackThread.destroy();
                mHWAudioTrackThread = null;
            }
            mHWAudioTrackThread = new HuaweiAudioTrackThread();
            mHWAudioTrackThread.start();
            Log.i(TAG, "startHWAudioTrackThread  start...");
        } catch (IllegalThreadStateException e) {
            Log.e(TAG, "startHWAudioTrackThread IllegalThreadStateException");
        }
    }

    public void stopHWAudioTrackThread() {
        try {
            if (mHWAudioTrackThread != null) {
                mHWAudioTrackThread.destroy();
                mHWAudioTrackThread = null;
            }
            Log.i(TAG, "startHWAudioTrackThread  stop...");
        } catch (IllegalThreadStateException e) {
            Log.e(TAG, "stopHWAudioTrackThread, IllegalThreadStateException");
        }
    }


    public void captureFrame(MediaCameraView.OnVideoFrameBitmapCapturedListener aListener) {
        if (mCameraView != null) {
            mCameraView.captureFrame(aListener);
        }
    }


    /**
     * Stops a live stream if one is running, detaches native events, stops the monitoring threads,
     * player and audio kits, then releases the camera view and native engine; mContext becomes
     * null, so methods using it must not run afterwards.
     */
    public void destroy() {
        if (mIsRecording.get()) {
            stopLiveStreaming();
        }
        MediaLiveClient.getMediaEditContext();
        MediaLivePushEvent.setOnNotifyEventListener(null);
        stopAudioTrackThread();
        stopHWAudioTrackThread();
        if (mVivoSlientPlayer != null && mVivoSlientPlayer.isPlaying()) {
            mVivoSlientPlayer.stop();
        }
        if (mHwAudioKaraokeFeatureKit != null) {
            mHwAudioKaraokeFeatureKit.destroy();
            mHwAudioKaraokeFeatureKit = null;
        }
        if (mHwAudioKit != null) {
            mHwAudioKit.destroy();
            mHwAudioKit = null;
        }
        if (mCameraView != null) {
            mCameraView.onDestroy();
            mCameraView = null;
        }
        mContext = null;
        MediaLiveClient.release();

        // Empties the static list, which also removes listeners registered for other instances.
        for(int i=aNotifyEventListener.size()-1;i>=0;--i) {
            OnEventNotifyListener listener = aNotifyEventListener.get(i);
            if(listener != null) {
                aNotifyEventListener.remove(listener);
            }
        }

    }

    public void switchCamera() {
        if (mCameraView != null) {
            mCameraView.switchCamera();
        }
    }

    public void setZoomRatio(int aZoomValue) {
        if (mCameraView != null) {
            mCameraView.setZoomRatio(aZoomValue);
        }
    }

    public void setExposureCompensation(int aExposureCompensation) {
        if (mCameraView != null) {
            mCameraView.setExposureCompensation(aExposureCompensation);
        }
    }

    public int getExposureCompensation() {
        if (mCameraView != null) {
            return mCameraView.getExposureCompensation();
        }
        return 0;
    }

    public int getMaxExposureCompensation() {
        int getMaxExposureCompensation = 0;
        if (mCameraView != null) {
            getMaxExposureCompensation = mCameraView.getMaxExposureCompensation();
        }
        return getMaxExposureCompensation;
    }

    public int getMinExposureCompensation() {
        int getMinExposureCompensation = 0;
        if (mCameraView != null) {
            getMinExposureCompensation = mCameraView.getMinExposureCompensation();
        }
        return getMinExposureCompensation;
    }

    /**
     * Builds an 80x80 focus area and a 1.5 times larger 120x120 metering area around the tap in
     * raw screen coordinates, relative to the view's on-screen bounds.
     */
    public void focusOnTouch(MotionEvent event) {
        int[] location = new int[2];
        if(mCameraView == null) {
            return;
        }
        mCameraView.getLocationOnScreen(location);
        android.graphics.Rect focusRect = calculateTapArea(80, 80, 1.f, event.getRawX(),
                event.getRawY(), location[0], location[0] + mCameraView.getWidth(),
                location[1], location[1] + mCameraView.getHeight());
        android.graphics.Rect meteringRect = calculateTapArea(80, 80, 1.5f, event.getRawX(),
                event.getRawY(), location[0], location[0] + mCameraView.getWidth(),
                location[1], location[1] + mCameraView.getHeight());
        mCameraView.focusOnRect(focusRect, meteringRect);
    }

    // Maps a tap on screen to the camera's -1000..1000 area coordinates.
    public android.graphics.Rect calculateTapArea(int focusWidth, int focusHeight, float
            areaMultiple, float x, float y, int previewleft, int previewRight, int previewTop,
                                                   int previewBottom) {
        int areaWidth = (int) (focusWidth * areaMultiple);
        int areaHeight = (int) (focusHeight * areaMultiple);
        int centerX = (previewleft + previewRight) / 2;
        int centerY = (previewTop + previewBottom) / 2;
        // Example: preview 0..1080 by 0..1920 and a tap at 540,960 give units 0.54 and 0.96, then
        // left -74, top -41, right 74 and bottom 42.
        double unitx = ((double) previewRight - (double) previewleft) / 2000;
        double unity = ((double) previewBottom - (double) previewTop) / 2000;
        int left = clamp((int) (((x - areaWidth / 2) - centerX) / unitx), -1000, 1000);
        int top = clamp((int) (((y - areaHeight / 2) - centerY) / unity), -1000, 1000);
        int right = clamp((int) (left + areaWidth / unitx), -1000, 1000);
        int bottom = clamp((int) (top + areaHeight / unity), -1000, 1000);
        return new android.graphics.Rect(left, top, right, bottom);
    }

    /**
     * Returns x limited to min..max; a value above max returns max first.
     */
    public int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * Adds 96 to the native level, so -96 maps to 0 and -20 maps to 76.
     */
    public int getCurrentVolumeDB() {
        int value = MediaLiveClient.nativegetCurrentVolumeDB();
        return (value + 96);
    }

    /**
     * Requires a camera view; unlike the other camera methods, there is no null check.
     */
    public void setOnFaceDetectListener(MediaCameraView.OnFaceDetectListener listener) {
        mCameraView.setOnFaceDetectListener(listener);
    }

    /**
     * arg1, arg2 and obj depend on msgId; for ENotifyFeedbackInfo, arg1 is 1 for on and 2 for off.
     */
    public interface OnEventNotifyListener {
        void onEventNotify(int msgId, int arg1, int arg2, Object obj);
    }

    public interface OnCDNProbeNotifyListener {
        void onCDNInfoNotify(List<NMCDNInfo> cndInfo);
        void onCDNInfoError(String url,String cdndomain);
        void onCDNEstmateBandInfo(String url,String ip,int bandWidth);
    }

    /**
     * These set static state on ShotService and apply to the next service start.
     */
    public void setShortServiceNotify(int mId, Notification mNotification){
        ShotService.setNotification(mId, mNotification);
    }

    public void setShotAudio(boolean enable) {
        ShotService.setAudio(enable);
    }

    public void setShotAudioUid(int uid) {
        ShotService.setAudioUid(uid);
    }

    public void setSrcVideoWxH(int width, int height) {
        MediaLiveClient.setSrcVideoWxH(width, height);
    }

    /**
     * Rounds each side up to a multiple of 16, so 720x1080 becomes 720x1088 and 540 becomes 544;
     * the result is stored here and in MediaParams and sent to native code and the camera view.
     */
    public void setDstVideoWxH(int width, int height) {
        // Make sure that video size is multiple of 16.
        int alignedWidth = (width + 15) / 16 * 16;
        int alignedHeight = (height + 15) / 16 * 16;
        videoWidth = alignedWidth;
        videoHeight = alignedHeight;
        MediaParams.videoWidth = alignedWidth;
        MediaParams.videoHeight = alignedHeight;
        Log.e(TAG, " setDstVideoWxH: width:" + alignedWidth + " height:" + alignedHeight);
        MediaLiveClient.setDstVideoWxH(alignedWidth, alignedHeight);
        if (mCameraView != null) {
            mCameraView.setDstVideoWxH(alignedWidth, alignedHeight);
        }
    }

    public void setExternalMicData(byte[] data, int size, int sampleRate, int channels) {
        Log.e(TAG, " setExternalMicData:" + size);
        MediaLiveClient.setExternalMicData(data, size, sampleRate, channels);
    }

    /**
     * mContext must be an Activity, since the capture-permission Intent is launched from it with
     * SHOT_REQUEST_CODE.
     */
    public void requestShotService() {
        if (mContext != null) {
            projectionManager = (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent captureIntent = projectionManager.createScreenCaptureIntent();
            ((Activity) mContext).startActivityForResult(captureIntent, SHOT_REQUEST_CODE);
        } else {
            Log.i(TAG, "mContext is null");
        }
    }

    /**
     * Sends fps and bitrate again first, then sets the service's static listeners and config
     * before starting it, so the service sees them when it begins capturing.
     */
    public void startShortService(int code, Intent data) {
        setVideoFpsBitrate(defaultFPS, curBitrate);
        ShotService.setScreenDataListener(iScreenDataListener);
        ShotService.setAudioDataListener(iAudioDataListener);
        ShotService.setOnVideoFrameHWListener(mOnVideoFrameHWCapturedListener);
        ShotService.setConfig(videoWidth, videoHeight, curBitrate, mVideoCodecHW);
        ShotService.setAudioConfig(mSampleRate, mChannels);
        ShotService.setResultData(code, data);
        Intent intent = new Intent(mContext, ShotService.class);
        mContext.startService(intent);
    }

    /**
     * Stops the capture service; its listeners stay set on ShotService.
     */
    public void stopShotService() {
        Intent intent = new Intent(mContext, ShotService.class);
        mContext.stopService(intent);
    }

}
