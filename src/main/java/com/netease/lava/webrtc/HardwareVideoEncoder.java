/*
 * Wraps an Android MediaCodec as a hardware video encoder for VP8, H.264 or H.265 frames. Frames
 * come in through encode either as YUV byte buffers copied into codec input buffers, or as
 * textures drawn onto the codec's input Surface. Each queued frame leaves an EncodedImage.Builder
 * in a FIFO, and deliverEncodedImage pairs the next codec output with the head builder before
 * calling the callback. In async mode that draining runs on a dedicated output thread that also
 * releases the codec. In sync mode encode drains inline. A pluggable BitrateAdjuster sets the
 * bitrate, and the encoder returns FALLBACK_SOFTWARE when sizes, setup or repeated output failures
 * rule out hardware.
 */
package com.netease.lava.webrtc;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;

import com.netease.lava.webrtc.bitrate.BaseBitrateAdjuster;
import com.netease.lava.webrtc.bitrate.BitrateAdjuster;
import com.netease.lava.webrtc.bitrate.FramerateBitrateAdjuster;
import com.netease.lava.webrtc.bitrate.NewDynamicBitrateAdjuster;
import com.netease.lava.webrtc.device.AndroidDeviceInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import unnamed.VideoEncoderDefaults;

/**
 * Android hardware video encoder.
 */
@TargetApi(19)
public class HardwareVideoEncoder implements VideoEncoder {
    private final static String TAG = "HardwareVideoEncoder";
    /**
     * encode drops a frame when more than this many builders are pending, so at most three frames
     * can be in flight in the codec at once.
     */
    private final static int MAX_ENCODER_Q_SIZE = 2;

    /**
     * Profile and level values are written into the MediaFormat only for the "640c1f"
     * profile-level-id.
     */
    private static final int VIDEO_AVC_LEVEL_3 = 0x100;
    private static final int VIDEO_AVC_PROFILE_HIGH = 8;
    /**
     * Value stored under KEY_BITRATE_MODE when configuring; the existing format comment marks it
     * as constant bitrate.
     */
    private static final int VIDEO_ControlRateConstant = 2;

    // QP thresholds used for scaling settings and bitrate adjustment.
    private final int kLowVp8QpThreshold = 29;
    /**
     * These pairs serve two roles: getScalingSettings returns them, and initEncodeInternal passes
     * them to bitrateAdjuster.init as the key-frame QP range.
     */
    private final int kHighVp8QpThreshold = 95;
    private final int kLowH264QpThreshold = 30;
    private final int kHighH264QpThreshold = 37;
    private final int kLowH265QpThreshold = 30;
    private final int kHighH265QpThreshold = 36;


    /**
     * 100000 us is a 100 ms wait per dequeueOutputBuffer on the async output thread; sync mode
     * uses 0 so encode never blocks while draining.
     */
    private static final int DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US = 100000;

    private final MediaCodecWrapperFactory mediaCodecWrapperFactory;
    private final String codecName;
    private final VideoCodecType codecType;
    private final int surfaceColorFormat;
    private final int yuvColorFormat;

    /**
     * Upper bound on waiting for codec shutdown in release(), both for the join and for the
     * sync-mode latch.
     */
    private static final int MEDIA_CODEC_RELEASE_TIMEOUT_MS = 5000;

    /**
     * Null before initEncodeInternal succeeds and after release(); encode reports UNINITIALIZED
     * while it is null.
     */
    private MediaCodecWrapper codec;
    private VideoEncoder.Callback callback;

    /**
     * Chosen once in the constructor from yuvColorFormat, so an unsupported format makes the
     * constructor throw.
     */
    private final YuvFormat yuvFormat;
    private final Map<String, String> params;

    /**
     * Dimensions the codec is currently configured for; encode compares each frame against them to
     * decide on a reset.
     */
    private int width;
    private int height;
    /**
     * Set only when initEncode gets non-zero start bitrate and framerate; setRateAllocation reuses
     * it as the framerate target.
     */
    private int targetFPS;
    /**
     * Bits per second: initEncode multiplies the kbps start bitrate by 1000, and setRateAllocation
     * stores the allocation sum directly.
     */
    private int targetQosBitrateBps;
    /**
     * Pixel-count floor: when positive, any frame with width*height below it is sent to software.
     */
    private int fallbackResolution;

    /**
     * Loop condition of the output thread; release() clears it so the thread exits and then frees
     * the codec.
     */
    private volatile boolean running;
    /**
     * Written by whichever thread runs releaseCodecOnOutputThread and read by release() after the
     * join or latch completes.
     */
    private volatile Exception shutdownException;
    /**
     * Written as KEY_I_FRAME_INTERVAL when the codec is configured.
     */
    private final int keyFrameIntervalSec; // Base interval for generating key frames.

    // Interval at which to force a key frame.
    private final long forcedKeyFrameNs;
    // Presentation timestamp of the last requested (or forced) key frame.
    private long lastKeyFrameNs;

    // Thread that delivers encoded frames to the listener of this class.
    private Thread outputThread;

    // EGL context shared with the application.  Used to access texture inputs.
    private final EglBase14.Context sharedContext;

    private static boolean isScreenCast;

    /**
     * Exist only in surface mode; release() frees them and sets them back to null.
     */
    private EglBase14 textureEglBase;
    private Surface textureInputSurface;
    private final GlRectDrawer textureDrawer = new GlRectDrawer();
    private final VideoFrameDrawer videoFrameDrawer = new VideoFrameDrawer();
    /**
     * Mode the codec was configured for; encode recomputes the wanted mode per frame and resets
     * the codec when the two differ.
     */
    private boolean useSurfaceMode;
    /**
     * Set after more than kOutputThreadExceptionThreshold consecutive output failures; encode then
     * answers FALLBACK_SOFTWARE until a new init clears it.
     */
    private volatile boolean outputThreadError;
    /**
     * Consecutive failures only: every successful deliverEncodedImage pass sets it back to zero.
     */
    private int outputThreadExceptionCount;
    private final int kOutputThreadExceptionThreshold = 5; // 超过5次则切换软编码

    /**
     * Raw MediaFormat key string, set with VIDEO_ControlRateConstant in initEncodeInternal.
     */
    private static final String KEY_BITRATE_MODE = "bitrate-mode";
    /**
     * Last bitrate handed to the codec; deliverEncodedImage compares it with the adjuster's value
     * to decide whether to push an update.
     */
    private int adjustedBitrate;
    private boolean automaticResizeOn;

    /**
     * Any adjuster type outside 0 to 2 is coerced to this value in createBitrateAdjuster.
     */
    private static final int AUTO_BR_ADJUSTER = -1;     // 自动设置码率更新方式。一些机型需要单独设置码率更新方式。
    private static final int BASE_BR_ADJUSTER = 0;      // 基础码率更新方式。
    private static final int DYNAMIC_BR_ADJUSTER = 1;   // 动态调整帧率码率方式。
    private static final int FRAMERATE_BR_ADJUSTER = 2; // 按帧率调整码率的方式。

    /**
     * In sync mode no output thread exists; encode drains the codec itself before and after
     * queueing each frame.
     */
    private boolean syncMode = false;
    private int dequeOutputTimeoutUs;

    /**
     * One builder per frame successfully queued to the codec, in order. deliverEncodedImage takes
     * the head for each non-config output, and encode removes the tail when queueing fails so the
     * two stay matched.
     */
    private final BlockingDeque<EncodedImage.Builder> outputBuilders;

    /**
     * From codecInfo: 1 or more lets byte-buffer frames use surface mode and sets the GL unpack
     * alignment to 1. -1 is the automatic value that updateYuvSurfaceModeForMtk may switch, and
     * initEncode forces it to 0 when no surface can be used.
     */
    private int yuvSurfaceMode;
    /**
     * When true, unsupported sizes reported by MediaCodecUtils.checkSize no longer force a
     * software fallback.
     */
    private boolean forceHardwareEncode;

    /**
     * Encode-side and output-side checkers are detached at init and release so each binds to
     * whatever thread next calls into it.
     */
    private final ThreadUtils.ThreadChecker encodeThreadChecker = new ThreadUtils.ThreadChecker();
    private final ThreadUtils.ThreadChecker outputThreadChecker = new ThreadUtils.ThreadChecker();

    /**
     * Starts as a base adjuster and is replaced in initEncode by the one createBitrateAdjuster
     * picks.
     */
    private BitrateAdjuster bitrateAdjuster;
    private MediaCodecInfo.CodecCapabilities capabilities;

    /**
     * Converts any frame buffer to I420 and writes it into a codec input buffer in the layout the
     * codec's YUV color format expects.
     */
    private enum YuvFormat {
        I420 {
            @Override
            void fillBuffer(ByteBuffer dstBuffer, VideoFrame.Buffer srcBuffer) {
                // toI420 yields a buffer this method must release once the copy is done; a null
                // result leaves the destination untouched.
                VideoFrame.I420Buffer i420 = srcBuffer.toI420();
                if (i420 == null)  return;
                YuvHelper.I420Copy(i420.getDataY(), i420.getStrideY(), i420.getDataU(),
                        i420.getStrideU(), i420.getDataV(), i420.getStrideV(), dstBuffer,
                        i420.getWidth(), i420.getHeight());
                i420.release();
            }
        },
        NV12 {
            @Override
            void fillBuffer(ByteBuffer dstBuffer, VideoFrame.Buffer srcBuffer) {
                VideoFrame.I420Buffer i420 = srcBuffer.toI420();
                if (i420 == null)  return;
                // Writes the Y plane, then interleaves U and V into a single chroma plane after
                // it.
                YuvHelper.I420ToNV12(i420.getDataY(), i420.getStrideY(), i420.getDataU(),
                        i420.getStrideU(), i420.getDataV(), i420.getStrideV(), dstBuffer,
                        i420.getWidth(), i420.getHeight());
                i420.release();
            }
        };

        abstract void fillBuffer(ByteBuffer dstBuffer, VideoFrame.Buffer srcBuffer);

        /**
         * Maps a MediaCodec color format to the copy routine; the semi-planar variants all share
         * the NV12 layout.
         */
        static YuvFormat valueOf(int yuvColorFormat) {
            switch (yuvColorFormat) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                    return I420;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
                case 2141391876: // Qualcomm packed semi-planar 32m format
                    return NV12;
                default:
                    throw new IllegalArgumentException(
                            "Unsupported colorFormat: " + yuvColorFormat);
            }
        }
    }

    /**
     * Reads all codec-specific settings from codecInfo up front. The codec itself is created later
     * in initEncodeInternal, not here.
     */
    public HardwareVideoEncoder(MediaCodecWrapperFactory mediaCodecWrapperFactory, VideoCodecType codecType, Map<String, String> params,
                                EglBase14.Context sharedContext, CompatVideoCodecInfo codecInfo, MediaCodecInfo.CodecCapabilities capabilities) {
        this.mediaCodecWrapperFactory = mediaCodecWrapperFactory;
        this.codecName = codecInfo.getCodecName();
        this.codecType = codecType;
        this.surfaceColorFormat = codecInfo.getEnSurfaceColorFormat();
        this.yuvColorFormat = codecInfo.getEnYUVColorFormat();
        this.yuvFormat = YuvFormat.valueOf(this.yuvColorFormat);
        this.params = params;
        this.keyFrameIntervalSec = codecInfo.getKeyFrameIntervalSec();
        // Example: a 2000 ms force interval becomes 2,000,000,000 ns.
        this.forcedKeyFrameNs = TimeUnit.MILLISECONDS.toNanos(codecInfo.getForceKeyFrameIntervalMs());
        // Temporary adjuster; initEncode replaces it before the codec is configured.
        this.bitrateAdjuster = new BaseBitrateAdjuster();
        this.sharedContext = sharedContext;
        this.fallbackResolution = codecInfo.getEncFallbackResolution();
        this.outputBuilders =  new LinkedBlockingDeque<>();
        this.capabilities = capabilities;
        yuvSurfaceMode = codecInfo.getEncYuvSurfaceMode();
        // 当强制硬编时，不再检查分辨率有效性
        if (codecType == VideoCodecType.H264) {
            // The force flag counts only when the codecInfo value equals exactly 1.
            forceHardwareEncode = codecInfo.getForceHardwareEncodeingForH264() == 1;
        } else if (codecType == VideoCodecType.H265){
            forceHardwareEncode = codecInfo.getForceHardwareEncodeingForH265() == 1;
        } else {
            forceHardwareEncode = false;
        }
        // Detached so the first thread that calls initEncode or encode becomes the encode thread.
        encodeThreadChecker.detachThread();
        Logging.d(TAG, "ctor");
    }

    /**
     * Resolves the adjuster type in two steps. Automatic selection first picks dynamic for camera
     * and base for screen share, then lets setBitrateAdjusterTypeForSomeModel override by codec
     * name. The codecMode argument is not read. The min and max percentages reach only the dynamic
     * adjuster.
     */
    private BitrateAdjuster createBitrateAdjuster(VideoCodecType codecMode, String codecName, int type, float minAdjustedBitratePct, float maxAdjustedBitratePct, boolean isScreenShare) {
        Logging.d(TAG, "bitrate Adjuster type: " + type);
        Logging.d(TAG, "screen share: " + isScreenShare);

        if (type != BASE_BR_ADJUSTER
                && type != DYNAMIC_BR_ADJUSTER
                && type != FRAMERATE_BR_ADJUSTER) {
            type = AUTO_BR_ADJUSTER;
        }

        if (type == AUTO_BR_ADJUSTER) {
            // isScreenShare is true for screen share mode
            type = isScreenShare == false ? DYNAMIC_BR_ADJUSTER : BASE_BR_ADJUSTER;
            Logging.d(TAG, "before setBitrateAdjusterTypeForSomeModel : " + type);

            // Only reached on the automatic path; an explicitly chosen type 0 to 2 skips the
            // per-codec override.
            type = setBitrateAdjusterTypeForSomeModel(codecName, type);

            Logging.d(TAG, "after setBitrateAdjusterTypeForSomeModel : " + type);
        }
        Logging.d(TAG, "final work bitrate Adjuster type: " + type);
        switch (type) {
            case BASE_BR_ADJUSTER:
                return new BaseBitrateAdjuster();
            case DYNAMIC_BR_ADJUSTER:
                return new NewDynamicBitrateAdjuster(minAdjustedBitratePct, maxAdjustedBitratePct);
            case FRAMERATE_BR_ADJUSTER:
                return new FramerateBitrateAdjuster();
            default:
                return new BaseBitrateAdjuster();
        }
    }

    /**
     * Copies one YUV frame into a free codec input buffer without waiting. The timestamp is
     * rounded from ns to the nearest us, e.g. 1,234,567 ns gives 1,235 us. Failures return ERROR
     * and a missing buffer returns NO_OUTPUT; encode then removes the builder it queued for this
     * frame.
     */
    private VideoCodecStatus encodeByteBuffer(VideoFrame videoFrame, VideoFrame.Buffer videoFrameBuffer, int bufferSize) {
        encodeThreadChecker.checkIsOnValidThread();

        // 换算为微秒
        long presentationTimeUs = (videoFrame.getTimestampNs() + 500) / 1000;

        // No timeout.  Don't block for an input buffer, drop frames if the encoder falls behind.
        int index;
        try {
            index = codec.dequeueInputBuffer(0 /* timeout */);
        } catch (Exception e) {
            Logging.e(TAG, "dequeueInputBuffer failed", e);
            return VideoCodecStatus.ERROR;
        }

        if (index == -1) {
            // Encoder is falling behind.  No input buffers available.  Drop the frame.
            Logging.d(TAG, "Dropped frame, no input buffers available");
            return VideoCodecStatus.NO_OUTPUT;
        }

        ByteBuffer buffer;
        try {
            // The input buffer array is fetched per frame, and fillInputBuffer writes into the
            // buffer at the dequeued index in yuvFormat's layout.
            buffer = codec.getInputBuffers()[index];
            fillInputBuffer(buffer, videoFrameBuffer);
        } catch (Exception e) {
            Logging.e(TAG, "getInputBuffers failed", e);
            return VideoCodecStatus.ERROR;
        }

        try {
            // bufferSize is the 4:2:0 byte count encode computed (width*height*3/2), not a size
            // read back from the buffer.
            codec.queueInputBuffer(index, 0 /* offset */, bufferSize, presentationTimeUs, 0 /*flags*/);
        } catch (Exception e) {
            Logging.e(TAG, "queueInputBuffer failed", e);
            // IllegalStateException thrown when the codec is in the wrong state.
            return VideoCodecStatus.ERROR;
        }
        return VideoCodecStatus.OK;
    }

    /**
     * Overridable hook; by default it delegates to the YUV layout chosen from the codec's color
     * format.
     */
    protected void fillInputBuffer(ByteBuffer buffer, VideoFrame.Buffer videoFrameBuffer) {
        yuvFormat.fillBuffer(buffer, videoFrameBuffer);
    }

    /**
     * Draws the frame with GL onto the EGL surface wrapping the codec's input Surface, so no input
     * buffer is dequeued. swapBuffers receives the frame's timestamp. It depends on the EGL
     * context that initEncodeInternal made current on the encode thread.
     */
    private VideoCodecStatus encodeTextureBuffer(VideoFrame videoFrame) {
        encodeThreadChecker.checkIsOnValidThread();
        try {
            // It is not necessary to release this frame because it doesn't own the buffer.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Rotation is zeroed so the drawer does not rotate pixels; encode passes the real
            // rotation on through the builder instead.
            VideoFrame videoFrameTmp = new VideoFrame(videoFrame.getBuffer(), 0, videoFrame.getTimestampNs());
            videoFrameDrawer.drawFrame(videoFrameTmp, textureDrawer, null);
            textureEglBase.swapBuffers(videoFrame.getTimestampNs());
        } catch (RuntimeException e) {
            Logging.e(TAG, "encodeTexture failed", e);
            return VideoCodecStatus.ERROR;
        }
        return VideoCodecStatus.OK;
    }

    // Initialize the encoder.
    private VideoCodecStatus initEncodeInternal() {
        // Builds and starts a codec for the current width, height and useSurfaceMode, then starts
        // output handling. A failed codec creation returns FALLBACK_SOFTWARE at once. A failure
        // during configure or start also calls release() first. The instance-count check only logs
        // and never blocks creation.
        encodeThreadChecker.checkIsOnValidThread();
        lastKeyFrameNs = -1;
        boolean isInSupport = MediaCodecUtils.checkCodecInstances(capabilities, true, codecName);
        if (!isInSupport) {
            Logging.w(TAG, " initEncodeInternal: "
                    + " currentCodecInstances: " + MediaCodecUtils.getCodecInstances(true, codecName)
                    + " maxSupportedInstances: " + MediaCodecUtils.getMaxSupportedInstances(capabilities)
                    + " isWithinInstancesRange: " + isInSupport
            );
        }

        // Runs before colorFormat is picked, although it only changes yuvSurfaceMode, which
        // affects the GL unpack alignment later in this method.
        updateYuvSurfaceModeForMtk(width, height);
        //  创建视频编码器
        try {
            codec = mediaCodecWrapperFactory.createByCodecName(codecName);
        } catch (Exception e) {
            Logging.e(TAG, "Cannot create media encoder " + codecName);
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }
        // Counted as soon as the codec exists; releaseCodecOnOutputThread decrements it on
        // shutdown.
        MediaCodecUtils.addCodecInstances(true, codecName);
            // Surface mode configures the surface color format and YUV mode the byte-buffer
            // format; the two differ per codec.
            final int colorFormat = useSurfaceMode ? surfaceColorFormat : yuvColorFormat;

            try {
                MediaFormat format = MediaFormat.createVideoFormat(codecType.mimeType(), width, height);  //  创建默认格式
                format.setInteger(MediaFormat.KEY_BIT_RATE, adjustedBitrate);
                format.setInteger(KEY_BITRATE_MODE, VIDEO_ControlRateConstant);       // 固定码率模式
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
                // Frame rate comes from the adjuster, so it follows whatever targets initEncode
                // set.
                format.setInteger(MediaFormat.KEY_FRAME_RATE, bitrateAdjuster.getTargetsFrameRate());
                format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyFrameIntervalSec);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // KEY_LATENCY exists only from API 26, hence the version guard.
                    format.setInteger(MediaFormat.KEY_LATENCY, 1);
                }
                // Priority 0 asks the platform for real-time handling.
                format.setInteger(MediaFormat.KEY_PRIORITY, 0);
                if (codecType == VideoCodecType.H264) {

                    // An explicit profile-id and level-id pair overrides profile-level-id. A
                    // non-numeric value makes parseInt throw, which the outer catch turns into a
                    // release plus FALLBACK_SOFTWARE.
                    String profileId = params.get("profile-id");
                    String levelId = params.get("level-id");
                    if (profileId != null && levelId != null) {
                        Logging.d(TAG, "using compat profile: " + profileId + " level: " + levelId);
                        format.setInteger(MediaFormat.KEY_PROFILE, Integer.parseInt(profileId));
                        format.setInteger(MediaFormat.KEY_LEVEL, Integer.parseInt(levelId));
                    } else {
                        String profileLevelId = params.get("profile-level-id");
                        if (profileLevelId == null) {
                            profileLevelId = "42e01f"; // Default for client is use Baseline
                        }
                        // Only "640c1f" writes profile and level keys; the default string adds
                        // nothing, and any other string is logged and ignored.
                        switch (profileLevelId) {
                            case "640c1f":
                                format.setInteger(MediaFormat.KEY_PROFILE, VIDEO_AVC_PROFILE_HIGH);
                                format.setInteger(MediaFormat.KEY_LEVEL, VIDEO_AVC_LEVEL_3);
                                break;
                            case "42e01f":
                                break;
                            default:
                                Logging.w(TAG, "Unknown profile level id: " + profileLevelId);
                        }
                    }
                }
                Logging.d(TAG, "Format: " + format);
                // MediaCodec configure底层会对mime和format进行检查规范,不合格将崩溃。UnknownError
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

                if (useSurfaceMode) {
                    // Create an input surface and keep a reference since we must release
                    // the surface when done.
                    try {
                        // The recordable config is needed so EGL can render into a MediaCodec
                        // input Surface.
                        textureEglBase = EglBaseFactory.createEglBase(sharedContext, EglBase.CONFIG_RECORDABLE_3 );
                    } catch (Exception e) {
                        // Fall back to the plain recordable config.
                        textureEglBase = EglBaseFactory.createEglBase(sharedContext, EglBase.CONFIG_RECORDABLE );
                    }
                    // MediaCodec only allows createInputSurface after configure and before start,
                    // which fixes the order of these steps.
                    textureInputSurface = codec.createInputSurface();
                    textureEglBase.createSurface(textureInputSurface);
                    // Binds the EGL context to the calling thread, which is why
                    // encodeTextureBuffer must run on this same encode thread.
                    textureEglBase.makeCurrent();
                    if (yuvSurfaceMode >= 1) {  // 像素行按1字节对齐
                        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                    }
                }
                codec.start();
                // Tells the callback which input path the new codec uses, after start succeeded.
                callback.onUpdateEncoderFormat(useSurfaceMode);
            } catch (Exception e) {
                Logging.e(TAG, "initEncodeInternal failed", e);
                // 为保证所有有效资源得到释放，这里增加release清理动作。
                release();
                return VideoCodecStatus.FALLBACK_SOFTWARE;
            }
            // Defaults used for codec types with no thresholds of their own.
            int keyFrameQPMin = 30;
            int keyFrameQPMax = 37;
            if (codecType == VideoCodecType.VP8) {
                keyFrameQPMin = kLowVp8QpThreshold;
                keyFrameQPMax = kHighVp8QpThreshold;
            } else if (codecType == VideoCodecType.H264) {
                keyFrameQPMin = kLowH264QpThreshold;
                keyFrameQPMax = kHighH264QpThreshold;
            } else if (codecType == VideoCodecType.H265) {
                keyFrameQPMin = kLowH265QpThreshold;
                keyFrameQPMax = kHighH265QpThreshold;
            }
            bitrateAdjuster.init(keyFrameQPMin, keyFrameQPMax);
            running = true;
            outputThreadError = false;
            outputThreadExceptionCount = 0;
            // Detaching lets the new output thread (or, in sync mode, the encode thread) bind the
            // checker on its first call.
            outputThreadChecker.detachThread(); // 如果不detach，线程检测会失效
            // Without a thread, encode's loopForDeliverEncodedImage is the only consumer of codec
            // output.
            if (!syncMode) {    //  如果时同步模式，该线程不需要create和start
                outputThread = createOutputThread();
                outputThread.start();
            }
            return VideoCodecStatus.OK;


    }

    /**
     * Stops and releases the codec on the thread that owned its output. A stop failure is only
     * logged, while a release failure is kept in shutdownException for release() to report. The
     * instance count drops either way, and the saved config data is cleared so the next session
     * waits for fresh config output.
     */
    private void releaseCodecOnOutputThread() {
        outputThreadChecker.checkIsOnValidThread();
        Logging.i(TAG, "Releasing MediaCodec on output thread");
        try {
            codec.stop();
        } catch (Exception e) {
            Logging.e(TAG, "Media encoder stop failed", e);
        }
        try {
            codec.release();
        } catch (Exception e) {
            Logging.e(TAG, "Media encoder release failed", e);
            // Propagate exceptions caught during release back to the main thread.
            shutdownException = e;
        }
        MediaCodecUtils.removeCodecInstances(true, codecName);
        configBuffer = null;
        Logging.i(TAG, "Release on output thread done");
    }

    /**
     * Runs on the output thread from deliverEncodedImage. It copies the adjuster's current value
     * into adjustedBitrate before applying it, so a failed setParameters is not retried until the
     * adjuster's value changes again.
     */
    private VideoCodecStatus updateBitrate() {
        outputThreadChecker.checkIsOnValidThread();
        adjustedBitrate = bitrateAdjuster.getAdjustedBitrateBps();
        try {
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, adjustedBitrate);
            codec.setParameters(params);
            return VideoCodecStatus.OK;
        } catch (Exception e) {
            Logging.e(TAG, "updateBitrate failed", e);
            return VideoCodecStatus.ERROR;
        }
    }

    /**
     * Handles at most one codec output. It returns true when a buffer was consumed or the codec
     * reported a buffers or format change, and false on timeout or exception, so the sync-mode
     * loop keeps draining until nothing is ready.
     */
    protected boolean deliverEncodedImage() {
        outputThreadChecker.checkIsOnValidThread();
        try {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int index = codec.dequeueOutputBuffer(info, dequeOutputTimeoutUs);
            // Negative indices are status codes; any other than the two change notices, such as
            // try-again-later, end the drain.
            if (index < 0) {
                return index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
                        || index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED;
            }

            // The window position..limit marks the valid encoded bytes, so later put and slice
            // calls see only those.
            ByteBuffer codecOutputBuffer = codec.getOutputBuffers()[index];
            ((Buffer) codecOutputBuffer).position(info.offset);
            ((Buffer) codecOutputBuffer).limit(info.offset + info.size);

            // Config output is copied into a buffer of its own because the codec buffer is handed
            // back at the end of this method.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                Logging.d(TAG, "Config frame generated. Offset: " + info.offset + ". Size: " + info.size);
                // codec配置帧， 重新申请一个buffer
                configBuffer = ByteBuffer.allocateDirect(info.size);
                configBuffer.put(codecOutputBuffer);
            } else {
                // Only real frames feed the adjuster and consume a builder; config output does
                // neither.
                bitrateAdjuster.reportEncodedFrame(info.size);
                if (adjustedBitrate != bitrateAdjuster.getAdjustedBitrateBps()) {
                    updateBitrate();
                }

                final boolean isKeyFrame = (info.flags & MediaCodec.BUFFER_FLAG_SYNC_FRAME) != 0;
                if (isKeyFrame) {
                    Logging.d(TAG, "Sync frame generated");
                }
                ByteBuffer frameBuffer;
                // H.264 and H.265 key frames get the saved config bytes in front, e.g. 30 config
                // bytes plus a 5000-byte frame give a 5030-byte buffer.
                if (isKeyFrame && ( codecType == VideoCodecType.H264
                        || codecType == VideoCodecType.H265 )) {
                    Logging.d(TAG, "Prepending config frame of size " + configBuffer.capacity() + " to output buffer with offset " + info.offset + ", size " + info.size);
                    // For H.264 key frame prepend SPS and PPS NALs at the start.
                    frameBuffer = ByteBuffer.allocateDirect(info.size + configBuffer.capacity());
                    ((Buffer) configBuffer).rewind();
                    frameBuffer.put(configBuffer);
                    frameBuffer.put(codecOutputBuffer);
                    ((Buffer) frameBuffer).rewind();
                } else {
                    // A view into the codec's own memory from position to limit; onEncodedFrame
                    // runs before releaseOutputBuffer below.
                    frameBuffer = codecOutputBuffer.slice();
                }

                final EncodedImage.FrameType frameType = isKeyFrame
                        ? EncodedImage.FrameType.VideoFrameKey
                        : EncodedImage.FrameType.VideoFrameDelta;
                // Takes the oldest pending builder, which carries the capture time, size and
                // rotation of the earliest queued frame.
                EncodedImage.Builder builder = outputBuilders.poll();
                builder.setBuffer(frameBuffer)
                        .setFrameType(frameType)
                        .setTargetEncBps(adjustedBitrate);
                callback.onEncodedFrame(builder.createEncodedImage(), new CodecSpecificInfo());

            }
            // Hands the output buffer back to the codec after both config and frame outputs.
            codec.releaseOutputBuffer(index, false);
            outputThreadExceptionCount = 0; // 每次异常恢复清零
        } catch (Exception e) {
            // Example: with a threshold of 5, the sixth failure in a row sets outputThreadError.
            outputThreadExceptionCount++;
            if (outputThreadExceptionCount > kOutputThreadExceptionThreshold) {
                outputThreadError = true;   // 输出异常开关打开，后面的编码都得FALLBACK_SOFTWARE
            }
            Logging.e(TAG, "deliverOutput failed", e);
            return false;
        }
        return true;
    }
    private ByteBuffer configBuffer;

    /**
     * Drains output until running goes false, then releases the codec on this same thread;
     * release() joins it with a timeout.
     */
    private Thread createOutputThread() {
        return new Thread() {
            @Override
            public void run() {
                while (running) {
                    deliverEncodedImage();
                }
                releaseCodecOnOutputThread();
            }
        };
    }

    /**
     * Per-frame entry point. It may rebuild the codec when size or input mode changes, and drops
     * frames when too many are pending. It records a builder before queueing so output can be
     * matched, and in sync mode drains output before and after queueing.
     */
    @Override
    public VideoCodecStatus encode(
            VideoFrame frame, EncodeInfo encodeInfo) {
        encodeThreadChecker.checkIsOnValidThread();
        if (codec == null ) {
            Logging.e(TAG, "codec null, UNINITIALIZED");
            return VideoCodecStatus.UNINITIALIZED;
        }
        if (outputThreadError) {
            Logging.w(TAG, "Too many exceptions in output thread, fallback to software encoder.");
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }
        VideoFrame.Buffer videoFrameBuffer = frame.getBuffer();
        boolean isTextureBuffer = videoFrameBuffer instanceof VideoFrame.TextureBuffer;
        boolean isWarpTextureBuffer = videoFrameBuffer instanceof VideoFrame.WrapTextureBuffer;
        // Both texture buffer kinds count as texture input and can use surface mode.
        int textureBuffer = isTextureBuffer || isWarpTextureBuffer ? 1 : 0;

        int w = frame.getBuffer().getWidth();
        int h = frame.getBuffer().getHeight();
        // Surface模式需要共享上下文，并且输入是纹理或者设置了yuvSurfaceMode
        boolean useSurfaceMode =  canUseSurface()
                && (textureBuffer == 1 || yuvSurfaceMode >= 1);
        // Any change in size or input mode forces a full release and re-init of the codec through
        // resetCodec.
        if (w != width || h != height || useSurfaceMode != this.useSurfaceMode) {
            boolean isSupportSize = MediaCodecUtils.checkSize(capabilities, w, h, fallbackResolution);
            if (!isSupportSize && !forceHardwareEncode) {
                Logging.w(TAG, " resetCodec: " + w + " x " + h
                        + " isSizeSupport: " + isSupportSize
                        + " FALLBACK_SOFTWARE");
                return VideoCodecStatus.FALLBACK_SOFTWARE;
            }

            // Example: with a floor of 76800 pixels, a 320x180 frame (57600) goes to software.
            if (fallbackResolution > 0 && w * h < fallbackResolution) {
                Logging.w(TAG, " resetCodec: " + w + " x " + h
                        + " fallbackResolution " + fallbackResolution
                        + " SDK_INT: " + Build.VERSION.SDK_INT
                        + " FALLBACK_SOFTWARE");
                return VideoCodecStatus.FALLBACK_SOFTWARE;
            }

            VideoCodecStatus status = resetCodec(w, h, useSurfaceMode);
            if (status != VideoCodecStatus.OK) {
                Logging.e(TAG, "resetCodec faile, status: " + status);
                return status;
            }
        }

        // Draining first frees builder slots so the queue-size check below reflects what is still
        // inside the codec.
        if(syncMode && outputBuilders.size() > 0) {
            loopForDeliverEncodedImage();
        }

       if (outputBuilders.size() > MAX_ENCODER_Q_SIZE) {
            Logging.e(TAG, "Dropped frame, encoder queue full");
            return VideoCodecStatus.NO_OUTPUT;
        }

       boolean requestedKeyFrame = false;
        // A key-frame request for any layer is enough to request one from the codec.
        for (EncodedImage.FrameType frameType : encodeInfo.frameTypes) {
            if (frameType == EncodedImage.FrameType.VideoFrameKey) {
                requestedKeyFrame = true;
            }
        }

        if (requestedKeyFrame || shouldForceKeyFrame(frame.getTimestampNs())) {
            requestKeyFrame(frame.getTimestampNs());
        }

        // Example: 640x480 gives 640*480*3/2 = 460800 bytes.
        final int bufferSize = videoFrameBuffer.getHeight() * videoFrameBuffer.getWidth() * 3 / 2;
        final EncodedImage.Builder builder = EncodedImage.builder()
                .setCaptureTimeNs(frame.getTimestampNs())
                .setCompleteFrame(true)
                .setEncodedWidth(frame.getBuffer().getWidth())
                .setEncodedHeight(frame.getBuffer().getHeight())
                .setRotation(frame.getRotation());
        try {
            outputBuilders.offer(builder);
        } catch (Exception e) {
            e.printStackTrace();
            return VideoCodecStatus.ERROR;
        }

        VideoCodecStatus returnValue;
        // Reads the field, which a reset above may have just changed, not the local computed for
        // this frame.
        if (this.useSurfaceMode) {
            returnValue = encodeTextureBuffer(frame);
        } else {
            returnValue = encodeByteBuffer(frame, videoFrameBuffer, bufferSize);
        }

        // Check if the queue was successful.
        if (returnValue != VideoCodecStatus.OK) {
            // Keep the output builders in sync with buffers in the codec.
            outputBuilders.pollLast();
            Logging.e(TAG, "encode error: " + returnValue  + ", outputBuilders.size(): " + outputBuilders.size());
        }
        // With a zero timeout this picks up only outputs that are already ready.
        if(syncMode && outputBuilders.size() > 0) {
            loopForDeliverEncodedImage();
        }
        return returnValue;
    }

    /**
     * Returns QP thresholds only when automatic resize is on and the codec type has thresholds;
     * otherwise scaling stays off.
     */
    @Override
    public ScalingSettings getScalingSettings() {
        encodeThreadChecker.checkIsOnValidThread();
        if (automaticResizeOn) {
            if (codecType == VideoCodecType.VP8) {
                return new ScalingSettings(kLowVp8QpThreshold, kHighVp8QpThreshold);
            }
            else if (codecType == VideoCodecType.H264) {
                return new ScalingSettings(kLowH264QpThreshold, kHighH264QpThreshold);
            }
            else if (codecType == VideoCodecType.H265) {
                return new ScalingSettings(kLowH265QpThreshold, kHighH265QpThreshold);
            }
        }
        return ScalingSettings.OFF;
    }

    /**
     * Stores settings, checks size limits, picks the bitrate adjuster and targets, then hands off
     * to initEncodeInternal. Size failures return FALLBACK_SOFTWARE before any codec is created.
     */
    @Override
    public VideoCodecStatus initEncode(Settings settings, Callback callback) {
        encodeThreadChecker.checkIsOnValidThread();
        this.callback = callback;
        automaticResizeOn = settings.automaticResizeOn;
        width = settings.width;
        height = settings.height;
        // The starting mode depends only on surface availability; encode later narrows it per
        // frame to texture input or yuvSurfaceMode.
        useSurfaceMode = canUseSurface();
        syncMode = settings.syncMode;
        dequeOutputTimeoutUs = syncMode ? 0 : DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US;
        yuvSurfaceMode = useSurfaceMode ? yuvSurfaceMode : 0;
        boolean isSupportSize = MediaCodecUtils.checkSize(capabilities, width, height, fallbackResolution);
        if (!isSupportSize && !forceHardwareEncode) {
            Logging.w(TAG, " initEncode: " + settings.width + " x " + settings.height
                    + " isSizeSupport: " + isSupportSize
                    + " FALLBACK_SOFTWARE");
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        if (fallbackResolution > 0 && settings.width * settings.height < fallbackResolution) {
            Logging.w(TAG, " initEncode: " + width + " x " + height
                    + " fallbackResolution " + fallbackResolution
                    + " SDK_INT: " + Build.VERSION.SDK_INT
                    + " FALLBACK_SOFTWARE");
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        bitrateAdjuster = createBitrateAdjuster(codecType, codecName, settings.bitrateAdjusterType,
                settings.minAdjustedBitratePct, settings.maxAdjustedBitratePct, settings.isScreenShare);

        // Targets are set only when both values are non-zero, e.g. 800 kbps becomes 800000 bps.
        // The framerate and bitrate range checks only log warnings.
        if (settings.startBitrate != 0 && settings.maxFramerate != 0) {
            targetFPS = settings.maxFramerate;
            targetQosBitrateBps = settings.startBitrate * 1000;
            if (!MediaCodecUtils.checkFrameRate(capabilities, targetFPS)) {
                Logging.w(TAG, "initEncode: target framerate: " + targetFPS + "is not supported by the encoder.");
            }
            if (!MediaCodecUtils.checkBitrate(capabilities, targetQosBitrateBps)) {
                Logging.w(TAG, "initEncode: target bps: " + targetQosBitrateBps
                        + " is not within the supported bitrate range.");
            }
            bitrateAdjuster.setTargets(settings.startBitrate * 1000, settings.maxFramerate);
        }
        // Read once so the MediaFormat bitrate matches the adjuster's starting value.
        adjustedBitrate = bitrateAdjuster.getAdjustedBitrateBps();

        Logging.i(TAG, "initEncode, codecName:" + codecName
                + " isSizeSupport: " + isSupportSize
                + " codecType: " + codecType
                + " surfaceColorFormat: " + surfaceColorFormat
                + " yuvColorFormat: " + yuvColorFormat
                + " params: " + params.toString()
                + " keyFrameIntervalSec: " + keyFrameIntervalSec
                + " forcedKeyFrameNs: " + forcedKeyFrameNs
                + " sharedContext: " + sharedContext
                + " " + width + " x " + height
                + ". @ " + settings.startBitrate + "kbps. Fps: " + settings.maxFramerate
                + " Use surface mode: " + useSurfaceMode
                + " maxSupportedInstances: " + MediaCodecUtils.getMaxSupportedInstances(capabilities)
                + " currentCodecInstances: " + MediaCodecUtils.getCodecInstances(true, codecName)
                + " syncMode: " + settings.syncMode
                + " yuvSurfaceMode: " + yuvSurfaceMode
                + " forceHardwareEncode: " + forceHardwareEncode);
        return initEncodeInternal();
    }

    /**
     * Shuts down the codec on a thread other than the caller, then frees GL objects and
     * per-session state. Sync mode runs the release on a short-lived thread behind a latch. Async
     * mode stops and joins the output thread. A timeout or a stored exception becomes TIMEOUT or
     * ERROR, but the cleanup after it still runs.
     */
    @Override
    public VideoCodecStatus release() {
        Logging.i(TAG, "release start.");
        encodeThreadChecker.checkIsOnValidThread();
        final VideoCodecStatus returnValue;
        if (syncMode) {
            if (codec != null) {
                outputThreadChecker.detachThread();
                // The temporary thread becomes the output-thread owner because the checker was
                // just detached.
                final CountDownLatch releaseDone = new CountDownLatch(1);
                Runnable runMediaReleaseCodec = new Runnable() {
                    @Override
                    public void run() {
                        releaseCodecOnOutputThread();
                        releaseDone.countDown();
                    }
                };
                (new Thread(runMediaReleaseCodec)).start();
                if (!ThreadUtils.awaitUninterruptibly(releaseDone, MEDIA_CODEC_RELEASE_TIMEOUT_MS)) {
                    Logging.e(TAG, "sync releaseCodecOnOutputThread timeout");
                    returnValue = VideoCodecStatus.TIMEOUT;
                } else if (shutdownException != null) {
                    Logging.e(TAG, "sync releaseCodecOnOutputThread exception", shutdownException);
                    // Log the exception and turn it into an error.
                    returnValue = VideoCodecStatus.ERROR;
                } else {
                    returnValue = VideoCodecStatus.OK;
                }
            } else {
                Logging.w(TAG, "sync mode release, codec be null!!!");
                returnValue = VideoCodecStatus.OK;
            }
        } else {
            running = false;
            // No output thread exists when init failed before it started, so the codec is released
            // directly on this thread.
            if (outputThread == null) {
                if (codec != null) {
                    outputThreadChecker.detachThread();
                    releaseCodecOnOutputThread();
                }
                returnValue = shutdownException != null ? VideoCodecStatus.ERROR : VideoCodecStatus.OK;
            } else if (!ThreadUtils.joinUninterruptibly(outputThread, MEDIA_CODEC_RELEASE_TIMEOUT_MS)) {
                Logging.e(TAG, "Media encoder release timeout");
                returnValue = VideoCodecStatus.TIMEOUT;
            } else if (shutdownException != null) {
                Logging.e(TAG, "Media encoder release exception", shutdownException);
                // Log the exception and turn it into an error.
                returnValue = VideoCodecStatus.ERROR;
            } else {
                returnValue = VideoCodecStatus.OK;
            }
        }

        // GL objects are freed only after the codec no longer uses the input surface.
        textureDrawer.release();
        videoFrameDrawer.release();
        if (textureEglBase != null) {
            textureEglBase.release();
            textureEglBase = null;
        }
        if (textureInputSurface != null) {
            textureInputSurface.release();
            textureInputSurface = null;
        }
        // Leftover builders would otherwise be matched with outputs of the next codec.
        outputBuilders.clear();
        codec = null;
        outputThread = null;
        bitrateAdjuster.release();
        // Allow changing thread after release.
        encodeThreadChecker.detachThread();
        Logging.i(TAG, "release end.");
        return returnValue;
    }

    /**
     * The allocation sum is treated as bps. Negative sums are rejected, and an unchanged sum
     * leaves the adjuster alone. The framerate passed on is the one saved by initEncode.
     */
    @Override
    public VideoCodecStatus setRateAllocation(BitrateAllocation bitrateAlloc, int FpsRequest) {
        encodeThreadChecker.checkIsOnValidThread();
        int newBitrate = bitrateAlloc.getSum();
        if (newBitrate < 0) {
            return VideoCodecStatus.ERROR;
        }

        if (targetQosBitrateBps != newBitrate) {
            bitrateAdjuster.setTargets(newBitrate, targetFPS);
            targetQosBitrateBps = newBitrate;
        }
        return VideoCodecStatus.OK;
    }

    @Override
    public boolean isHardwareEncoder() {
        return VideoEncoderDefaults.supportsFrameDropping(this);
    }

    /**
     * Texture encoding needs a shared EGL context and a surface color format.
     */
    @Override
    public boolean isSupportHardwareTextureEncoder() {
        return canUseSurface();
    }

    @Override
    public boolean isDimensityCpu() {
        return AndroidDeviceInfo.isHardWareVendorDimensity();
    }

    /**
     * Only forwards the QP to the adjuster; the codec is not touched here.
     */
    @Override
    public void reportQP(int qp) {
        bitrateAdjuster.reportQP(qp);
    }

    /**
     * Asks the codec for a sync frame. lastKeyFrameNs moves only on success, so after a failure
     * shouldForceKeyFrame keeps asking on later frames.
     */
    private void requestKeyFrame(long presentationTimestampNs) {
        encodeThreadChecker.checkIsOnValidThread();
        try {
            Bundle b = new Bundle();
            b.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            codec.setParameters(b);
        } catch (Exception e) {
            Logging.e(TAG, "requestKeyFrame failed", e);
            // Continue as if no KEY_FRAME was requested.
            return;
        }
        lastKeyFrameNs = presentationTimestampNs;
    }

    /**
     * After a failed release the method stops, leaving codec null, so the next encode returns
     * UNINITIALIZED.
     */
    private VideoCodecStatus resetCodec(int newWidth, int newHeight, boolean isSurfaceMode) {
        encodeThreadChecker.checkIsOnValidThread();
        Logging.d(TAG, "resetCodec, usSurfaceMode: " + isSurfaceMode);
        VideoCodecStatus status = release();
        if (status != VideoCodecStatus.OK) {
            return status;
        }
        width = newWidth;
        height = newHeight;
        useSurfaceMode = isSurfaceMode;
        return initEncodeInternal();
    }

    // 仅针对部分机型，在这里单独做码控方式配置。
    private int setBitrateAdjusterTypeForSomeModel(String codecName, int defaultType) {
        // Codec-name prefixes are tested in order. Each branch either keeps the default or
        // switches to the framerate adjuster, and some branches also check model, hardware or API
        // level. Names matching no prefix keep the default.
        int type = defaultType;
        if (codecName.startsWith("OMX.MTK.")) {
            type = defaultType; // 保持默认方式
        }
        else if (codecName.startsWith("OMX.Exynos.")) {
            if(Build.MODEL.equalsIgnoreCase("MX4 Pro") ) {
                type = defaultType; // 保持默认方式
            }
            else if(Build.MANUFACTURER.equalsIgnoreCase("vivo") && Build.MODEL.equalsIgnoreCase("V1938CT")) {
                type = defaultType; // 保持默认方式
            }
            else if (Build.VERSION.SDK_INT > 28)   {
                type = defaultType; // 保持默认方式
            }
            else {
                type = FRAMERATE_BR_ADJUSTER;
            }
        }
        else if (codecName.startsWith("OMX.IMG.TOPAZ.")) {
            if(Build.HARDWARE.equalsIgnoreCase("hi6250") ) {
                type = defaultType; // 保持默认方式
            }
            else {
                type = FRAMERATE_BR_ADJUSTER;
            }
        }
        else if (codecName.startsWith("OMX.hisi.")) {
            type = defaultType; // 保持默认方式
        }
        else if (codecName.startsWith("OMX.k3.")) {
            type = FRAMERATE_BR_ADJUSTER;
        }
        else if (codecName.startsWith("OMX.amlogic.")) {
            type = FRAMERATE_BR_ADJUSTER;
        }
        else if (codecName.startsWith("OMX.rk.")) {
            type = FRAMERATE_BR_ADJUSTER;
        }
        return type;
    }

    /**
     * Example: with a 2 s interval and lastKeyFrameNs at 5 s, frames after the 7 s mark trigger a
     * request.
     */
    private boolean shouldForceKeyFrame(long presentationTimestampNs) {
        encodeThreadChecker.checkIsOnValidThread();
        return forcedKeyFrameNs > 0 && presentationTimestampNs > lastKeyFrameNs + forcedKeyFrameNs;
    }

    /**
     * Surface mode needs a shared EGL context and a positive surface color format.
     */
    private boolean canUseSurface() {
        return sharedContext != null && surfaceColorFormat > 0;
    }

    /**
     * Only acts when the device-info vendor check passes. For a size that is not a multiple of 16,
     * e.g. 480x360 (360 % 16 = 8), automatic mode -1 becomes 2, but only if a surface can be used.
     * An aligned size turns mode 2 back to -1.
     */
    private void updateYuvSurfaceModeForMtk(int width, int height) {
        if (!(width % 16 == 0 && height % 16 == 0) && AndroidDeviceInfo.isHardWareVendorMediaTek()
                && yuvSurfaceMode == -1) {     // 不对齐的视频, 如4:3 480x360, 硬件是mtk, yuvType自动模式
                int surfaceModeMtk = 2;     // mtk: 2执行补边框
                yuvSurfaceMode = canUseSurface() ? surfaceModeMtk : yuvSurfaceMode;
        }
        else if (width % 16 == 0 && height % 16 == 0 && AndroidDeviceInfo.isHardWareVendorMediaTek()
                && yuvSurfaceMode == 2) {       // 分辨率已经对齐
            yuvSurfaceMode = -1;    // 强制走自动模式
        }
        Logging.i(TAG, "updateYuvSurfaceModeForMtk, yuvSurfaceMode: "
                + yuvSurfaceMode
                + " width: " + width + " height: " + height);
    }

    // 同步模式下循环取出编码结果，直到没有可用输出
    private void loopForDeliverEncodedImage() {
        // Keeps calling until one call reports that nothing more came out.
        while (syncMode) {
            if (!deliverEncodedImage()) {
                return;
            }
        }
    }

    /**
     * Static, so the value is shared by every instance.
     */
    public static void setScreenCast(boolean screenCast) { isScreenCast = screenCast; }
    @Override
    public long createNativeVideoEncoder() { return VideoEncoderDefaults.getEncoderFlags(this); }
    /**
     * Reports the MediaCodec component name as the implementation name.
     */
    @Override
    public String getImplementationName() {
        return codecName;
    }

}
