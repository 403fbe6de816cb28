/*
 * Forwards captured camera or screen frames to a native video source identified by a long handle,
 * optionally passing camera frames through a static filter first. onFrameCaptured refreshes two
 * static flags from ContextUtils, then onFrameCaptured1 either hands the frame straight to native
 * or posts it to a dedicated HandlerThread. That thread owns a lazily created EGL pbuffer context,
 * copies texture frames into its own texture and converts them to I420. A second route,
 * handlerTextureFrame, draws frames into three rotating RGBA framebuffers and frees each slot when
 * the consumer releases its buffer. releaseCapturerObserver sets a released flag at once and tears
 * down GL state and the thread on that same handler.
 */
package com.netease.yunxin.lite.video;

import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBaseFactory;
import com.netease.lava.webrtc.GlGenericDrawer;
import com.netease.lava.webrtc.GlRectDrawer;
import com.netease.lava.webrtc.GlTextureFrameBuffer;
import com.netease.lava.webrtc.GlUtil;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.TimestampAligner;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.VideoFrame.Buffer;
import com.netease.lava.webrtc.VideoFrameDrawer;
import com.netease.lava.webrtc.YuvConverter;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.LooperUtils;
import com.netease.yunxin.lite.video.device.cameracapture.core.CapturerObserver;

public class LiteNativeCapturerObserver implements CapturerObserver {

    private static String TAG = "LavaNativeCapturerObserver";
    /**
     * Opaque handle passed back unchanged in every native call.
     */
    private final long nativeSource;
    /**
     * When true, the filter is skipped in both capture paths.
     */
    private boolean mIsScreenCast;
    /**
     * Static, so every observer uses the same share context when its handler thread creates its
     * EGL base; it must be set before the first frame reaches that thread.
     */
    private static EglBase.Context sharedContext;
    private EglBase mEglBase;
    /**
     * Set once EGL creation throws; from then on onFrameCaptured1 sends filtered frames straight
     * to native.
     */
    private boolean mEglBaseCreateFailed = false;
    /**
     * Size currently allocated for dstTextureId; a change reallocates the texture.
     */
    private int mWidth;
    private int mHeight;
    private int dstTextureId;
    private int frameBufferId;
    /**
     * Records that a filtered frame was posted, so the direct path knows to clear the handler
     * queue.
     */
    private boolean hasCallbacks = false;
    /**
     * Volatile because it is written on the native release call and read on the capture and
     * handler threads.
     */
    private volatile boolean isReleased;
    private static volatile IVideoFrameFilter videoFrameFilter;
    /**
     * Single-threaded handler; the GL objects, slot arrays and resultFrame are only touched in
     * runnables posted here.
     */
    Handler adapterHandler;
    /**
     * Cached copies of the ContextUtils flags, shared by all instances.
     */
    private static boolean useAdaptThread;
    private static boolean useGPUBaseProcess;
    private final GlGenericDrawer drawer = new GlRectDrawer();
    private final VideoFrameDrawer frameDrawer = new VideoFrameDrawer();
    /**
     * Latest frame handed to the RGB slot path; tryDeliverTextureFrame draws it and then releases
     * it.
     */
    private VideoFrame resultFrame;
    /**
     * Per-slot flags for the three framebuffers: pending means a frame waits for that slot, in use
     * means a delivered buffer still holds its texture.
     */
    private boolean[] hasPendingTexture;
    private boolean[] isTextureInUse;
    /**
     * Counts delivered frames; modulo 3 picks the next slot for texture frames.
     */
    private long m_FrameIndex;
    private GlTextureFrameBuffer[] rgbTextureFrameBuffers;
    /**
     * Shared by every TextureBufferImpl created here to do its I420 conversion.
     */
    YuvConverter yuvConverter;

    @CalledByNative
    public LiteNativeCapturerObserver(long nativeSource, boolean isScreenCast) {
        this.nativeSource = nativeSource;
        mIsScreenCast = isScreenCast;
        isReleased = false;
        // Each observer starts its own thread; it is quit at the end of releaseCapturerObserver.
        final HandlerThread adapt = new HandlerThread("AdapterThread");
        adapt.start();
        adapterHandler = new Handler(adapt.getLooper());
        yuvConverter = new YuvConverter();
        m_FrameIndex = 0;
        Logging.d(TAG, "ctor ");
    }

    @Override
    public void onCapturerStarted(boolean success) {
        nativeCapturerStarted(nativeSource, success);
    }

    @Override
    public void onCapturerStopped() {
        nativeCapturerStopped(nativeSource);
    }

    private static native void nativeCapturerStarted(long nativeSource, boolean isStarted);

    private static native void nativeCapturerStopped(long nativeSource);

    private static native void nativeOnFrameCaptured(long nativeSource, int width, int height, int rotation,
                                                     long captureModeTime, long externalBeautyProcessTime, long processTime, Buffer buffer);

    public static void setEGLBase(EglBase.Context context) {
        sharedContext = context;
        Logging.d(TAG, "setEGLBase: " + sharedContext);
    }

    /**
     * Fixed per-slot release callbacks handed to TextureBufferImpl, so dropping a delivered buffer
     * frees exactly its own slot.
     */
    private void returnTextureFrame0() {
        returnTextureFrame(0);
    }

    private void returnTextureFrame1() {
        returnTextureFrame(1);
    }

    private void returnTextureFrame2() {
        returnTextureFrame(2);
    }

    /**
     * Clears the in-use flag on the handler thread, then retries delivery because a frame may have
     * been marked pending while the slot was busy.
     */
    private void returnTextureFrame(final int index) {
        adapterHandler.post(new Runnable() {
            @Override
            public void run() {
                isTextureInUse[index] = false;
                if (!isReleased)
                    tryDeliverTextureFrame(index);
            }
        });
    }

    /**
     * Draws resultFrame into the slot's RGBA framebuffer, wraps that texture in a new buffer and
     * passes it to native.
     */
    private void tryDeliverTextureFrame(int index) {
        if (isReleased) {
            return;
        }

        // If the slot is still held downstream, the pending flag stays set so returnTextureFrame
        // can deliver later.
        if (!hasPendingTexture[index] || isTextureInUse[index]) return;

        isTextureInUse[index] = true;
        hasPendingTexture[index] = false;
        // Advancing the counter moves the next texture frame to the following slot.
        m_FrameIndex++;

        final long captureDoneTimeNs = TimestampAligner.getRtcTimeNanos();
        final long externalBeautyProcessTime = resultFrame.getExternalBeautyProcessTimeMs();
        boolean oriIsTextureBuffer = resultFrame.getBuffer().getInternalBufferType() == Buffer.BufferType.kBufferTypeTexture;
        int width = resultFrame.getBuffer().getWidth();
        int height = resultFrame.getBuffer().getHeight();
        Matrix inputMatrix = new Matrix();
        inputMatrix.reset();
        // For non-texture sources the translate, scale, translate sequence mirrors horizontally
        // about the centre: x 0.2 becomes -0.3, then 0.3, then 0.8.
        inputMatrix.preTranslate(0.5f, 0.5f);
        if (!oriIsTextureBuffer) {
            inputMatrix.preScale(-1f, 1f);
        }
        inputMatrix.preTranslate(-0.5f, -0.5f);

        // draw to TempTexture
        rgbTextureFrameBuffers[index].setSize(width, height);
        // Clearing to transparent black leaves no pixels from the slot's previous frame outside
        // the drawn area.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, rgbTextureFrameBuffers[index].getFrameBufferId());
        GLES20.glClearColor(0 /* red */, 0 /* green */, 0 /* blue */, 0 /* alpha */);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // draw unrotated, then restore the frame's rotation
        int coreRotation = resultFrame.getRotation();
        resultFrame.setRotation(0);
        frameDrawer.drawFrame(resultFrame, drawer, inputMatrix, 0 /* viewportX */, 0 /* viewportY */, width, height);
        resultFrame.setRotation(coreRotation);
        GlUtil.checkNoGLES2Error("tryDeliverTextureFrame");
        // Unbinding keeps later GL calls on this thread from rendering into the slot.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // Texture sources keep their own transform; other sources get an identity matrix.
        Matrix outputMatrix = oriIsTextureBuffer ?
                ((TextureBufferImpl) resultFrame.getBuffer()).getTransformMatrix() : new Matrix();

        // Only indices 0 to 2 reach here, so anything other than 0 or 1 means slot 2.
        Runnable runnable = index == 0 ? this::returnTextureFrame0 : (index == 1 ? this::returnTextureFrame1 : this::returnTextureFrame2);
        // When this buffer is finally released, the slot callback runs and frees the slot.
        VideoFrame.TextureBuffer resultFrameBuffer = new TextureBufferImpl(width, height,
                VideoFrame.TextureBuffer.Type.RGB,
                rgbTextureFrameBuffers[index].getTextureId(),
                outputMatrix, adapterHandler, yuvConverter, runnable);

        // Measures only the draw and wrapping on this thread, not the filter time.
        final long processTime = TimestampAligner.getRtcTimeNanos() - captureDoneTimeNs;
        VideoFrame resultBuffer = new VideoFrame(resultFrameBuffer, resultFrame.getRotation(), resultFrame.getTimestampNs());

        // Balances the retain in handlerTextureFrame once the pixels live in the slot texture.
        resultFrame.release();
        nativeOnFrameCaptured(nativeSource, resultBuffer.getBuffer().getWidth(), resultBuffer.getBuffer().getHeight(),
                resultBuffer.getRotation(), resultBuffer.getTimestampNs(), externalBeautyProcessTime, processTime, resultBuffer.getBuffer());
        // Drops the local reference; the slot stays in use until every remaining reference is
        // released.
        resultBuffer.release();
    }

    public static void setFilter(IVideoFrameFilter filter) {
        videoFrameFilter = filter;
    }

    /**
     * Non-texture frames always use slot 0.
     */
    private void tryDeliverVideoFrame() {
        hasPendingTexture[0] = true;
        tryDeliverTextureFrame(0);
    }

    /**
     * Retains the frame across the thread hop. The first run creates the EGL context, both slot
     * arrays and three RGBA framebuffers.
     */
    public void handlerTextureFrame(final VideoFrame frame) {
        if (adapterHandler == null) return;

        frame.retain();
        adapterHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEglBase == null) {
                    mEglBase = EglBaseFactory.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
                    mEglBase.createDummyPbufferSurface();
                    mEglBase.makeCurrent();
                }

                if (hasPendingTexture == null) {
                    hasPendingTexture = new boolean[3];
                    for (int i = 0; i < 3; i++) {
                        hasPendingTexture[i] = false;
                    }
                }

                if (isTextureInUse == null) {
                    isTextureInUse = new boolean[3];
                    for (int i = 0; i < 3; i++) {
                        isTextureInUse[i] = false;
                    }
                }

                if (rgbTextureFrameBuffers == null) {
                    rgbTextureFrameBuffers = new GlTextureFrameBuffer[3];
                    rgbTextureFrameBuffers[0] = new GlTextureFrameBuffer(GLES20.GL_RGBA);
                    rgbTextureFrameBuffers[1] = new GlTextureFrameBuffer(GLES20.GL_RGBA);
                    rgbTextureFrameBuffers[2] = new GlTextureFrameBuffer(GLES20.GL_RGBA);
                }

                if (isReleased) {
                    return;
                }

                resultFrame = frame;

                final boolean isTextureBuffer = frame.getBuffer().getInternalBufferType() == Buffer.BufferType.kBufferTypeTexture;
                if (!isTextureBuffer) {
                    tryDeliverVideoFrame();
                    return;
                }

                // rotate through the three RGB frame buffers
                int index = (int) (m_FrameIndex % 3);
                hasPendingTexture[index] = true;
                tryDeliverTextureFrame(index);
            }
        });
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        // Updates and logs the cached flags only when ContextUtils reports a change.
        if (useAdaptThread != ContextUtils.isUseAdaptThread() || useGPUBaseProcess != ContextUtils.isUseGPUBaseProcess()) {
            useAdaptThread = ContextUtils.isUseAdaptThread();
            useGPUBaseProcess = ContextUtils.isUseGPUBaseProcess();
            Logging.d(TAG, "onFrameCaptured useAdaptThread " + useAdaptThread + " useGPUBaseProcess " + useGPUBaseProcess);
        }

        onFrameCaptured1(frame);
    }

    /**
     * Three outcomes: filtered frames go straight to native, filtered frames are posted to the
     * adapter thread for copy and I420 conversion, or the original frame is sent unfiltered.
     */
    public void onFrameCaptured1(final VideoFrame frame) {
        final long cameraCaptureTimeNs = TimestampAligner.getRtcTimeNanos();
        // A null filter result, or a screen cast, falls through to sending the original frame.
        if (videoFrameFilter != null && !mIsScreenCast) {
            VideoFrame filteredFrame = videoFrameFilter.onVideoFrameFilter(frame);
            if (filteredFrame != null) {
                long processTime = TimestampAligner.getRtcTimeNanos() - cameraCaptureTimeNs;
                if (isReleased) {
                    return;
                }
                // Taken when the adapt thread is off or EGL creation failed; the filtered frame
                // goes out on the capture thread without an extra retain.
                if (!useAdaptThread || mEglBaseCreateFailed) {
                    nativeOnFrameCaptured(nativeSource, filteredFrame.getBuffer().getWidth(), filteredFrame.getBuffer().getHeight(),
                            filteredFrame.getRotation(), cameraCaptureTimeNs, processTime, 0, filteredFrame.getBuffer());
                    return;
                }
                if (adapterHandler != null) {
                    // Keeps the filtered frame alive until the posted runnable releases it,
                    // through buffer.release, resultBuffer.release or the catch branch.
                    filteredFrame.retain();
                    VideoFrame finalFilteredFrame = filteredFrame;
                    final long externalBeautyProcessTime = processTime;
                    if (adapterHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            long processTime = 0;
                            long t_begin = TimestampAligner.getRtcTimeNanos();
                            try {
                                // The first run on this thread creates the context, one
                                // framebuffer and the destination texture; they live until
                                // releaseCapturerObserver.
                                if (mEglBase == null) {
                                    mEglBase = EglBaseFactory.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
                                    mEglBase.createDummyPbufferSurface();
                                    mEglBase.makeCurrent();

                                    int[] fbuffers = new int[1];
                                    GLES20.glGenFramebuffers(1, fbuffers, 0);
                                    frameBufferId = fbuffers[0];
                                    dstTextureId = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
                                    Logging.d(TAG, "onFrameCaptured, make current！ Generate fbo:" + frameBufferId + " dstTextureId: " + dstTextureId);
                                }
                            } catch (Exception e) {
                                Logging.e(TAG, "onFrameCaptured, EglBase create context exception: " + e.getMessage());
                                mEglBase = null;
                                mEglBaseCreateFailed = true;
                                filteredFrame.release();
                                return;
                            }

                            VideoFrame resultBuffer = finalFilteredFrame;
                            // Only texture buffers are copied and converted; other frames are
                            // delivered as they are, with processTime 0.
                            if (finalFilteredFrame.getBuffer() instanceof TextureBufferImpl) {
                                TextureBufferImpl buffer = (TextureBufferImpl) finalFilteredFrame.getBuffer();
                                // Reallocates only on a size change, for example 1280x720 followed
                                // by 720x1280.
                                if (mWidth != buffer.getWidth() || mHeight != buffer.getHeight()) {
                                    mWidth = buffer.getWidth();
                                    mHeight = buffer.getHeight();
                                    GlUtil.allocateTexture(dstTextureId, GLES20.GL_RGB, mWidth, mHeight);
                                }

                                // Copies into this thread's own texture so the filter's texture
                                // can be released straight away.
                                GlUtil.copyTexture(buffer.getTextureId(), frameBufferId, dstTextureId, buffer.getWidth(),
                                        buffer.getHeight(), ContextUtils.isGPUCopyBlackList());
                                // Has no release callback; it only serves as the source for
                                // toI420.
                                Buffer resultFrameBuffer = new TextureBufferImpl(buffer.getWidth(), buffer.getHeight(),
                                        buffer.getType(), dstTextureId,
                                        buffer.getTransformMatrix(), adapterHandler, yuvConverter, null);
                                // For texture frames this balances the retain taken before
                                // posting.
                                buffer.release();
                                // toI420 reads the copied texture back, so native receives
                                // CPU-side I420 data rather than a texture.
                                resultBuffer = new VideoFrame(resultFrameBuffer.toI420(),
                                        finalFilteredFrame.getRotation(), finalFilteredFrame.getTimestampNs());
                                processTime = TimestampAligner.getRtcTimeNanos() - t_begin;
                            }
                            // The frame is still released below even after release was requested,
                            // so it is not held.
                            if (!isReleased) {
                                nativeOnFrameCaptured(nativeSource, resultBuffer.getBuffer().getWidth(), resultBuffer.getBuffer().getHeight(),
                                        resultBuffer.getRotation(), cameraCaptureTimeNs, externalBeautyProcessTime, processTime, resultBuffer.getBuffer());
                            }
                            resultBuffer.release();
                        }
                    })) {
                        // Tells the direct path that queued work may need clearing.
                        if (!hasCallbacks)
                            hasCallbacks = true;
                    }
                    return;
                }
            }
        }

        // Once frames go the direct way, queued adapter work is dropped so older filtered frames
        // are not delivered after newer ones.
        if (adapterHandler != null) {
            if (hasCallbacks) {
                adapterHandler.removeCallbacksAndMessages(null);
                hasCallbacks = false;
            }
        }

        if (isReleased) {
            return;
        }
        // Sends the original frame with both processing times set to zero.
        nativeOnFrameCaptured(nativeSource, frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                frame.getRotation(), cameraCaptureTimeNs, 0, 0, frame.getBuffer());

    }

    /**
     * Filters like onFrameCaptured1 but stores the filter time on the frame and routes it through
     * the RGB slot path in handlerTextureFrame.
     */
    public void onFrameCaptured2(VideoFrame frame) {
        long externalBeautyProcessTime = 0;
        long cameraCaptureTimeNs = TimestampAligner.getRtcTimeNanos();
        if (videoFrameFilter != null && !mIsScreenCast) {
            VideoFrame filteredFrame = videoFrameFilter.onVideoFrameFilter(frame);
            if (filteredFrame != null) {
                externalBeautyProcessTime = TimestampAligner.getRtcTimeNanos() - cameraCaptureTimeNs;
                frame = filteredFrame;
            }
        }

        if (isReleased) {
            return;
        }

        frame.setExternalBeautyProcessTimeMs(externalBeautyProcessTime);
        LiteNativeCapturerObserver.this.handlerTextureFrame(frame);
    }

    /**
     * Sets the flag at once so capture threads stop delivering; teardown is posted so it runs
     * after queued work, on the thread whose EGL context owns the GL objects.
     */
    @CalledByNative
    public void releaseCapturerObserver() {
        Logging.d(TAG, "releaseCapturerObserver.");
        isReleased = true;
        if (adapterHandler != null) {
            adapterHandler.post(() -> {
                Logging.d(TAG, "releaseCapturerObserver in handler start");
                // The cached flag decides whether slot resources or the copy framebuffer and
                // texture are freed.
                if (useGPUBaseProcess) {
                    drawer.release();
                    frameDrawer.release();
                    if (hasPendingTexture != null) {
                        hasPendingTexture = null;
                    }
                    if (isTextureInUse != null) {
                        isTextureInUse = null;
                    }
                    if (rgbTextureFrameBuffers != null) {
                        for (int i = 0; i < 3; ++i)
                            rgbTextureFrameBuffers[i].release();
                        rgbTextureFrameBuffers = null;
                    }
                } else {
                    int[] textures = new int[1];
                    textures[0] = dstTextureId;
                    GLES20.glDeleteTextures(1, textures, 0);
                    dstTextureId = 0;
                    int[] fbuffers = new int[1];
                    fbuffers[0] = frameBufferId;
                    GLES20.glDeleteFramebuffers(1, fbuffers, 0);
                    frameBufferId = 0;
                }

                if (yuvConverter != null) {
                    yuvConverter.release();
                    yuvConverter = null;
                }

                // The context is released after the GL objects, since deleting them needs it
                // current.
                if (mEglBase != null) {
                    mEglBase.release();
                    mEglBase = null;
                }

                // Drops anything queued behind this runnable before the looper quits.
                adapterHandler.removeCallbacksAndMessages(null);
                LooperUtils.quitSafely(adapterHandler);
                // Nulling the handler stops handlerTextureFrame and onFrameCaptured1 from posting
                // further work.
                adapterHandler = null;
                Logging.d(TAG, "releaseCapturerObserver in handler end");
            });
        }
    }
}
