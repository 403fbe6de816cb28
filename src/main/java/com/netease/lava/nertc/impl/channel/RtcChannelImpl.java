/*
 * Adapts the public channel API onto a private engine instance that each channel object creates in
 * its constructor and destroys in release. Most public methods log the call, return 30005 once the
 * engine has been released, convert SDK enums and configs through LiteHelper, and forward to the
 * engine. Each object also registers itself in a channel list shared with its sibling channels.
 * joinChannel uses that list to refuse a second join with the same channel name and uid, and
 * joinChannel(token) uses it to find the main uid. Pushed external video frames (raw buffers or GL
 * textures) are repacked into contiguous I420, using per-stream-type scratch state kept in
 * mExternalVideoMap. A separate probe engine runs the last-mile test, and joinChannel is refused
 * while it is connected.
 */
package com.netease.lava.nertc.impl.channel;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.impl.NERtcSinkWrapper;
import com.netease.lava.nertc.impl.lite.LiteHelper;
import com.netease.lava.nertc.impl.live.NERtcLiveStreamCallbackWrapper;
import com.netease.lava.nertc.impl.live.NERtcLiveStreamHelper;
import com.netease.lava.nertc.impl.stats.NERtcStatsObserverWrapper;
import com.netease.lava.nertc.impl.wrapper.NERtcSnapshotCallbackWrapper;
import com.netease.lava.nertc.sdk.LastmileProbeConfig;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcDataExternalFrame;
import com.netease.lava.nertc.sdk.NERtcExternalVideoRenderer;
import com.netease.lava.nertc.sdk.NERtcJoinChannelOptions;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.audio.NERtcAudioExternalFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.audio.NERtcDistanceRolloffModel;
import com.netease.lava.nertc.sdk.audio.NERtcPositionInfo;
import com.netease.lava.nertc.sdk.audio.NERtcRangeAudioMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRenderMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRoomProperty;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcExternalVideoRendererWrapper;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcTextureView;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBase14Impl;
import com.netease.lava.webrtc.EglBaseFactory;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.SurfaceViewRenderer;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.YuvConverter;
import com.netease.lava.webrtc.YuvHelper;
import com.netease.yunxin.lite.LiteEngine;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.LiteProbeEngine;
import com.netease.yunxin.lite.model.LiteSDKEngineConfig;
import com.netease.yunxin.lite.model.LiteSDKEngineParameter;
import com.netease.yunxin.lite.model.LiteSDKProbeConfig;
import com.netease.yunxin.lite.model.LiteSDKVideoCanvas;
import com.netease.yunxin.lite.model.LiteSDKVideoFrame;
import com.netease.yunxin.lite.util.CommonUtils;
import com.netease.yunxin.lite.util.LiteYuvHelper;
import com.netease.yunxin.lite.util.LooperUtils;
import com.netease.yunxin.lite.util.ThreadUtils;
import com.netease.yunxin.lite.video.VideoViewActionListener;
import com.netease.yunxin.lite.video.render.TextureViewRenderer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VideoViewActionListener so that setupLocalVideoCanvas and
 * setupLocalSubStreamVideoCanvas can register this object with the renderer they receive.
 */
public class RtcChannelImpl extends NERtcChannel implements VideoViewActionListener {
    /**
     * Not final, because setChannelName rebuilds it so that later log lines carry the new channel
     * name.
     */
    private String TAG;

    /**
     * Fallback name returned by getChannelName when the engine is gone or reports an empty name.
     * It is also the name used by joinChannel.
     */
    private String mChannelName;

    /**
     * List shared by all channel objects built with the same list instance. The constructor
     * appends to it and release removes from it. checkHasJoined scans it, and getMainChannelUid
     * reads its entry at index 0.
     */
    private final List<RtcChannelImpl> mChannelList;

    /**
     * Receives engine events and passes them to the registered callbacks. The probe engine in
     * startLastmileProbeTest is created with this same wrapper, so probe events arrive through it
     * too.
     */
    private final NERtcSinkWrapper mSinkWrapper = new NERtcSinkWrapper();

    /**
     * Holds the key from the last updatePermissionKey call that reached the engine. It is assigned
     * only after the null-engine check passes.
     */
    private String permissionSecretKey;

    /**
     * Set to null by release. Nearly every public method checks it first and returns 30005, or a
     * neutral value, instead of calling into a destroyed engine.
     */
    private LiteEngine mLiteEngine;

    /**
     * Guards engine creation and destruction, frame and data pushes, and every access to
     * mExternalVideoMap. Because Java monitors are reentrant, createExternalVideo can call
     * releaseExternalVideo while already holding it.
     */
    private final Object mEngineLock = new Object();

    /**
     * Created by startLastmileProbeTest and cleared by stopLastmileProbeTest, or when initialising
     * or starting the probe fails. joinChannel and startLastmileProbeTest both refuse to proceed
     * while its connection state is non-zero.
     */
    private LiteProbeEngine mProbeEngine;

    /**
     * syncLock is handed to the sink wrapper and is a different object from mEngineLock.
     * isMainChannel decides whether setMainChannelNERtcCallback can later replace the callback.
     */
    public RtcChannelImpl(String channelName, NERtcCallback neRtcCallback,
            boolean isMainChannel, List<RtcChannelImpl> channelList, Object syncLock) {
        TAG = "RtcChannelImpl_" + channelName;
        Logging.i(TAG, "new RtcChannelImpl");

        mChannelName = channelName;
        synchronized (mEngineLock) {
            // The engine is created and initialised under mEngineLock, so a release running on
            // another thread cannot see a half-built engine.
            mLiteEngine = LiteEngineCenter.createEngine(new LiteSDKEngineConfig(), mSinkWrapper);
            mLiteEngine.initialize(new LiteSDKEngineParameter());
            // The callback is installed only after initialize returns.
            mSinkWrapper.setCallback(neRtcCallback, isMainChannel);
            mSinkWrapper.setEngineLock(syncLock);
        }
        mChannelList = channelList;
        // Self-registration happens last, once the engine exists, because checkHasJoined and
        // getMainChannelUid call into every list member's engine.
        mChannelList.add(this);
    }

    /**
     * Does nothing on a non-main channel. On the main channel it replaces the callback and keeps
     * the main flag set to true.
     */
    public void setMainChannelNERtcCallback(NERtcCallback neRtcCallback) {
        Logging.i(TAG, "setMainChannelNERtcCallback "
                + "" + " ,callback: " + neRtcCallback);
        if (mSinkWrapper.isMainChannel()) {
            mSinkWrapper.setCallback(neRtcCallback, true);
        }
    }

    @Override
    public int subscribeRemoteAudioStream(long channelId, boolean mute) {
        // The boolean named mute is forwarded as the engine's first argument and logged as
        // "subscribe". The trailing 0 is the value that subscribeRemoteSubStreamAudio replaces
        // with 1.
        Logging.i(TAG, "subscribeRemoteAudioStream uid: " + channelId + " ,subscribe: " + mute);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.subscribeRemoteAudio(mute, channelId, 0);
    }

    @Override
    public int adjustUserPlaybackSignalVolume(long channelId, int volume) {
        Logging.i(TAG, "adjustUserPlaybackSignalVolume " + "uid: "
                + channelId + " ," + "volume: " + volume);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.adjustUserPlaybackSignalVolume(channelId, volume);
    }

    @Override
    public int switchCamera() {
        Logging.i(TAG, "switchCamera");
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.switchCamera();
    }

    @Override
    public int switchCameraWithPosition(int pos) {
        Logging.i(TAG, "switchCameraWithPosition, pos: " + pos);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.switchCameraWithPosition(pos);
    }

    /**
     * Has no return code. When the engine is gone the call is silently dropped.
     */
    @Override
    public void mirrorChange(int source, boolean enable) {
        if (mLiteEngine == null) {
            return;
        }
        // 1 enables mirroring, 2 disables it
        mLiteEngine.setLocalVideoMirrorMode(source, enable ? 1 : 2);
    }

    @Override
    public int setRemoteHighPriorityAudioStream(boolean needHighPriority, long channelId) {
        Logging.i(TAG, "setRemoteHighPriorityAudioStream " + "enabled: "
                + needHighPriority + " ," + "uid: " + channelId);
        if (mLiteEngine == null) {
            return 30005;
        }
        // The trailing 0 matches the value subscribeRemoteAudioStream passes for the same
        // parameter position.
        return mLiteEngine.setHighPriorityRemoteAudioStream(needHighPriority, channelId, 0);
    }

    @Override
    public int initSpatializer() {
        Logging.i(TAG, "initSpatializer");
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.initSpatializer();
    }

    @Override
    public int enableLocalData(boolean enabled) {
        Logging.i(TAG, "enableLocalData enabled: " + enabled);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.enableLocalData(enabled);
    }

    @Override
    public int setupRemoteVideoCanvas(IVideoRender render, long channelId) {
        Logging.i(TAG, "setupRemoteVideoCanvas render: " + render + " uid: " + channelId);
        if (mLiteEngine == null) {
            return 30005;
        }
        // The tag becomes the renderer's log name, for example uid 42 gives "42_video". The value
        // 2 is the one used everywhere this file pairs a canvas with a "_video" tag.
        LiteSDKVideoCanvas videoCanvas = createLiteSDKVideoCanvas(render, channelId + "_video");
        return mLiteEngine.setupRemoteCanvas(channelId, 2, videoCanvas);
    }

    @Override
    public int setRemoteExternalVideoRenderer(NERtcVideoStreamType streamType, long channelId,
            NERtcExternalVideoRenderer renderer) {
        Logging.i(TAG, "setRemoteExternalVideoRenderer streamType=" + streamType
                + ", uid=" + channelId + ", renderer="
                + CommonUtils.getHashCode(renderer));
        if (mLiteEngine == null) {
            return 30005;
        }

        IVideoRender nertcExternalVideoRendererWrapper = null;
        if (renderer != null) {
            // Wraps the app's renderer so it can be handed to the engine as an IVideoRender.
            nertcExternalVideoRendererWrapper = new NERtcExternalVideoRendererWrapper(renderer);
        }
        LiteSDKVideoCanvas videoCanvas =
                createLiteSDKVideoCanvas(nertcExternalVideoRendererWrapper, "0_video");

        // streamType may be null here. The translation into the engine's stream code is left
        // entirely to LiteHelper.
        int liteMediaStreamType = LiteHelper.getLiteMediaStreamType(streamType);
        int ret = mLiteEngine.setupRemoteCanvas(channelId, liteMediaStreamType, videoCanvas);

        // The report payload records the stream type, uid, renderer hash and buffer type. A
        // JSONException is only printed, and the event is still reported with whatever fields were
        // added before it.
        JSONObject object = new JSONObject();
        try {
            object.put("streamType", LiteHelper.getVideoStreamTypeString(streamType));
            object.put("uid", channelId);
            object.put("renderer", CommonUtils.getHashCode(renderer));
            object.put("bufferType",
                    LiteHelper.getBufferType(nertcExternalVideoRendererWrapper));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The event is reported with the engine's own return code, whether it succeeded or failed.
        mLiteEngine.reportApiEvent("setRemoteExternalVideoRenderer",
                ret, object.toString());

        return ret;
    }

    /**
     * Unwraps the SDK's own view classes to their inner renderer, so the engine draws into that
     * renderer rather than the wrapper. Any other IVideoRender, including null, is used as is.
     * Hash code, external-render flag and buffer type are always computed from the original render
     * argument, not from the unwrapped one.
     */
    private LiteSDKVideoCanvas createLiteSDKVideoCanvas(IVideoRender render, String tag) {
        LiteSDKVideoCanvas videoCanvas = new LiteSDKVideoCanvas();
        if (render instanceof NERtcVideoView) {
            // The surface-view path sets the tag as log name and calls setReportFpsInterval(2000)
            // on the inner renderer.
            videoCanvas.render = ((NERtcVideoView) render).mVideoView;
            ((SurfaceViewRenderer) videoCanvas.render).setLogName(tag);
            ((SurfaceViewRenderer) videoCanvas.render).setReportFpsInterval(2000);
        } else if (render instanceof NERtcTextureView) {
            // The texture-view path gets the same log name and report interval, but through the
            // TextureViewRenderer type.
            videoCanvas.render = ((NERtcTextureView) render).mVideoView;
            ((TextureViewRenderer) videoCanvas.render).setLogName(tag);
            ((TextureViewRenderer) videoCanvas.render).setReportFpsInterval(2000);
        } else {
            videoCanvas.render = render;
        }

        videoCanvas.renderHashCode = CommonUtils.getHashCode(render);
        videoCanvas.useExternalRender = LiteHelper.isExternalRender(render);
        videoCanvas.bufferType =
                LiteHelper.getBufferType(render);
        return videoCanvas;
    }

    /**
     * Not an override. It returns the engine's camera value, or 30005 when the engine has been
     * released, so callers cannot tell that value apart from a camera result of 30005.
     */
    public int getCurrentCamera() {
        Logging.i(TAG, "getCurrentCamera");
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.getCurrentCamera();
    }

    @Override
    public int leaveChannel() {
        Logging.i(TAG, "leaveChannel");
        if (mLiteEngine == null) {
            return 30005;
        }
        // Leaving does not release the engine. The same object can join again, and release is
        // still needed to free it.
        return mLiteEngine.leave();
    }

    @Override
    public int setExternalVideoSource(NERtcVideoStreamType streamType, boolean enable) {
        Logging.i(TAG, "setExternalVideoSource, enable: " + enable + ", streamType: "
                + streamType);
        if (mLiteEngine == null) {
            return 30005;
        }
        int liteMediaStreamType = LiteHelper.getLiteMediaStreamType(streamType);
        // Only the engine's return code decides whether the local frame-conversion state is set
        // up.
        int ret = mLiteEngine.setExternalVideoSource(
                enable,
                liteMediaStreamType);
        // Enabling creates fresh per-stream state only on success, and any earlier state for that
        // type is discarded. Disabling tears the state down whatever the engine returned.
        // pushExternalVideoFrame returns false for a type that has no state, so frames pushed
        // before a successful enable are rejected.
        if (enable) {
            if (ret == 0) {
                createExternalVideo(streamType);
            }
        } else {
            releaseExternalVideo(streamType);
        }
        return ret;
    }

    @Override
    public int adjustLoopBackRecordingSignalVolume(int volume) {
        Logging.i(TAG, "adjustLoopBackRecordingSignalVolume, volume: " + volume);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.adjustLoopbackRecordingSignalVolume(volume);
    }

    /**
     * Runs under mEngineLock, so release cannot null the engine or tear down the per-stream state
     * mid-frame. Every format it converts is first repacked into contiguous I420. The caller's
     * frame is modified: data is pointed at an internal array reused on the next push, and format
     * is set to I420. The result is true only when state exists for streamType and the engine's
     * push returns 0.
     */
    @Override
    public boolean pushExternalVideoFrame(NERtcVideoStreamType streamType,
            NERtcVideoFrame frame) {
        synchronized (mEngineLock) {
            // streamType may be null when the call comes through pushExternalVideoFrame(frame).
            // The HashMap lookup then uses the null key that setExternalVideoSource(enable) stored
            // under.
            ExternalVideoInfo videoInfo = mExternalVideoMap.get(streamType);
            if (mLiteEngine == null || videoInfo == null) {
                return false;
            }

            // A new frame descriptor per push. Only the pixel array is cached in videoInfo.
            LiteSDKVideoFrame videoFrame = new LiteSDKVideoFrame();
            switch (frame.format) {
                case I420:
                    convertVideoFrame(frame, videoFrame);
                    break;
                case NV21:
                case RGBA: {
                    // The scratch array is reused across pushes and reallocated only when the
                    // frame size changes. For 640x480 it holds 640*480*3/2 = 460800 bytes. A later
                    // push at 1280x720 replaces it with a 1382400-byte array.
                    byte[] rawI420 = videoInfo.rawI420;
                    if (rawI420 == null
                            || rawI420.length != frame.width * frame.height * 3 / 2) {
                        videoInfo.rawI420 =
                                new byte[frame.width * frame.height * 3 / 2];
                    }

                    // The second argument is 4 for RGBA and 2 for NV21. The converted image lands
                    // in videoInfo.rawI420.
                    LiteYuvHelper.nativeToI420(frame.data,
                            frame.format == NERtcVideoFrame.Format.RGBA ? 4 : 2,
                            frame.width, frame.height, videoInfo.rawI420);
                    // The rewritten frame is what convertVideoFrame reads, so it now describes the
                    // scratch buffer as I420 instead of the caller's original data.
                    frame.data = videoInfo.rawI420;
                    frame.format = NERtcVideoFrame.Format.I420;

                    convertVideoFrame(frame, videoFrame);
                    break;
                }
                case TEXTURE_OES:
                case TEXTURE_RGB: {
                    // Textures are read back to I420 on a thread with a GL context
                    if (videoInfo.eglHandler == null) {
                        if (Looper.myLooper() == null) {
                            videoInfo.eglThread = new HandlerThread("NERtc_External_GLThread");
                            videoInfo.eglThread.start();
                            videoInfo.eglHandler = new Handler(videoInfo.eglThread.getLooper());
                            videoInfo.yuvConverter = new YuvConverter();

                            // The caller's current EGL context is read on the calling thread
                            // before any work moves elsewhere. The new context is created from it
                            // so that the caller's texture ids can be used on the helper thread.
                            EGLContext currentContext = EGL14.eglGetCurrentContext();
                            // Blocks until the helper thread has created its context, a
                            // pixel-buffer surface to make current, and made the context current.
                            // Texture reads posted to eglHandler need a current context on that
                            // thread.
                            ThreadUtils.runOnThreadBlocking(videoInfo.eglHandler,
                                    () -> {
                                        if (videoInfo.externalEglBase == null) {
                                            videoInfo.externalEglBase =
                                                    EglBaseFactory.create(
                                                            new EglBase14Impl.Context(
                                                                    currentContext),
                                                            EglBase.ConfigType
                                                                    .kConfigType_PIXEL_BUFFER);
                                            videoInfo.externalEglBase.createDummyPbufferSurface();
                                            videoInfo.externalEglBase.makeCurrent();
                                        }
                                    });
                        } else {
                            // A Handler with no argument binds to the current thread's looper.
                            // This path therefore relies on the caller's thread already having a
                            // usable GL context.
                            videoInfo.eglHandler = new Handler();
                            videoInfo.yuvConverter = new YuvConverter();
                        }
                    }
                    // TEXTURE_RGB maps to an RGB texture buffer, and every other texture format
                    // reaches here as OES.
                    VideoFrame.TextureBuffer.Type bufferType =
                            frame.format == NERtcVideoFrame.Format.TEXTURE_RGB
                                    ? VideoFrame.TextureBuffer.Type.RGB : VideoFrame
                                    .TextureBuffer.Type.OES;
                    // The transform matrix is converted to an android.graphics.Matrix for the
                    // buffer. The trailing null is passed as the buffer's last constructor
                    // argument.
                    VideoFrame.Buffer buffer = new TextureBufferImpl(frame.width,
                            frame.height, bufferType, frame.textureId,
                            RendererCommon.convertMatrixToAndroidGraphicsMatrix(
                                    frame.transformMatrix),
                            videoInfo.eglHandler, videoInfo.yuvConverter, null);
                    // Conversion reads the texture back through yuvConverter on eglHandler. A null
                    // result makes the push return false.
                    VideoFrame.I420Buffer i420Buffer = buffer.toI420();
                    if (i420Buffer != null) {
                        // The direct buffer is sized for packed I420 at the texture's size, for
                        // example 1280*720*3/2 = 1382400 bytes. rawI420 is reallocated alongside
                        // it so that the later bulk get fills the array exactly.
                        if (videoInfo.byteBuffer == null
                                || videoInfo.byteBuffer.limit() != buffer.getWidth()
                                * buffer.getHeight()
                                * 3 / 2) {
                            videoInfo.byteBuffer = ByteBuffer.allocateDirect(buffer.getWidth()
                                    * buffer.getHeight() * 3 / 2);

                            videoInfo.rawI420 = new byte[videoInfo.byteBuffer.capacity()];
                        }

                        ((Buffer) videoInfo.byteBuffer).position(0);
                        // Copies the three planes, each possibly padded by its stride, into one
                        // contiguous block laid out as Y, then U, then V at the frame's width and
                        // height. This matches the offsets convertVideoFrame assigns for I420.
                        YuvHelper.I420Copy(i420Buffer.getDataY(),
                                i420Buffer.getStrideY(),
                                i420Buffer.getDataU(),
                                i420Buffer.getStrideU(),
                                i420Buffer.getDataV(),
                                i420Buffer.getStrideV(),
                                videoInfo.byteBuffer,
                                frame.width, frame.height);

                        ((Buffer) videoInfo.byteBuffer).position(0);
                        // The position is reset before the get, because a relative bulk get of
                        // rawI420.length bytes from position 0 copies the whole packed image.
                        videoInfo.byteBuffer.get(videoInfo.rawI420);

                        frame.data = videoInfo.rawI420;


                        // The I420 copy is released once its bytes are in rawI420. The texture
                        // buffer is released after this branch.
                        i420Buffer.release();
                    } else {
                        return false;
                    }
                    buffer.release();
                    frame.format = NERtcVideoFrame.Format.I420;

                    convertVideoFrame(frame, videoFrame);

                    break;
                }
                default:
                    break;
            }

            // The frame is handed to the engine while mEngineLock is still held.
            int liteMediaStreamType = LiteHelper.getLiteMediaStreamType(streamType);
            int ret = mLiteEngine.pushExternalVideoFrame(liteMediaStreamType, videoFrame);
            return ret == 0;
        }
    }

    /**
     * Describes the pixel layout of sourceFrame.data to the engine: plane count, per-plane offsets
     * and strides, and total length. The buffer is referenced, not copied. The timestamp is the
     * wall-clock time of the conversion, not a capture time carried in the source frame.
     */
    private void convertVideoFrame(NERtcVideoFrame sourceFrame, LiteSDKVideoFrame destinationFrame) {
        switch (sourceFrame.format) {
            case I420: {
                // For I420 at 640x480: Y starts at 0 with stride 640, U starts at 307200 with
                // stride 320, V starts at 640*480*5/4 = 384000 with stride 320, and the total is
                // 460800 bytes. Width and height are assumed even, because the halved strides
                // round down.
                destinationFrame.videoFormat = 0;
                destinationFrame.plane_count = 3;
                destinationFrame.offset[0] = 0;
                destinationFrame.stride[0] = sourceFrame.width;
                destinationFrame.offset[1] = sourceFrame.width * sourceFrame.height;
                destinationFrame.stride[1] = sourceFrame.width / 2;
                destinationFrame.offset[2] = sourceFrame.width * sourceFrame.height * 5 / 4;
                destinationFrame.stride[2] = sourceFrame.width / 2;
                destinationFrame.buffer_length = sourceFrame.width * sourceFrame.height * 3 / 2;
                break;
            }
            case NV21: {
                // NV21 is described as two planes, full-width luma then interleaved chroma, both
                // with stride equal to the width.
                destinationFrame.videoFormat = 2;
                destinationFrame.plane_count = 2;
                destinationFrame.offset[0] = 0;
                destinationFrame.stride[0] = sourceFrame.width;
                destinationFrame.offset[1] = sourceFrame.width * sourceFrame.height;
                destinationFrame.stride[1] = sourceFrame.width;
                destinationFrame.buffer_length = sourceFrame.width * sourceFrame.height * 3 / 2;
                break;
            }
            case RGBA: {
                // RGBA fills only plane 0, with 4 bytes per pixel, for example 640*4 = 2560 bytes
                // per row and 1228800 bytes in total. plane_count is still set to 2.
                destinationFrame.videoFormat = 4;
                destinationFrame.plane_count = 2;
                destinationFrame.offset[0] = 0;
                destinationFrame.stride[0] = sourceFrame.width * 4;
                destinationFrame.buffer_length = sourceFrame.width * sourceFrame.height * 4;
                break;
            }
            // Other formats keep the descriptor's default layout fields. Only the size, rotation,
            // buffer and timestamp below are filled in.
            default:
                break;
        }
        destinationFrame.width = sourceFrame.width;
        destinationFrame.height = sourceFrame.height;
        destinationFrame.rotation = sourceFrame.rotation;
        destinationFrame.buffer = sourceFrame.data;
        destinationFrame.timestamp = System.currentTimeMillis();
    }

    @Override
    public int setLocalVideoConfig(NERtcVideoConfig videoSendConfig, NERtcVideoStreamType streamType) {
        Logging.i(TAG, "setLocalVideoConfig: " + videoSendConfig + " ,streamType: " + streamType);
        if (mLiteEngine == null) {
            return 30005;
        }
        // A null config is rejected with 30003 and reported to the engine. A null streamType
        // passes through to LiteHelper, which is what the one-argument overload relies on.
        if (videoSendConfig == null) {
            mLiteEngine.reportApiEvent("setLocalVideoConfig", 30003, null);
            return 30003;
        }
        int liteMediaStreamType = LiteHelper.getLiteMediaStreamType(streamType);
        return mLiteEngine.setVideoEncoderConfig(LiteHelper.getLiteVideoConfig(videoSendConfig),
                liteMediaStreamType);
    }

    @Override
    public int setupLocalVideoCanvas(IVideoRender render) {
        Logging.i(TAG, "setupLocalVideoCanvas: " + render);
        if (mLiteEngine == null) {
            return 30005;
        }
        // Registers this object with the renderer using code 2, the same code given to
        // setupLocalCanvas. The sub-stream variant uses 3. Passing a null render skips
        // registration but still sets a canvas with a null render.
        LiteSDKVideoCanvas videoCanvas = createLiteSDKVideoCanvas(render, "0_video");
        if (render != null) {
            render.setViewActionListener(this, 2);
        }
        return mLiteEngine.setupLocalCanvas(2, videoCanvas);
    }

    @Override
    public void stopScreenCapture() {
        Logging.i(TAG, "stopScreenCapture");
        if (mLiteEngine != null) {
            mLiteEngine.stopScreenCapture();
        }
    }

    @Override
    public int enableAudioVolumeIndication(boolean enable, int interval, boolean enableVad) {
        Logging.i(TAG, "enableAudioVolumeIndication, enable:" + enable + ", interval:"
                + interval + ", enableVad: " + enableVad);
        if (mLiteEngine == null) {
            return 30005;
        }
        // Only enabling checks the interval: it must be at least 100 and a multiple of 100. 300
        // passes, while 250 and 50 get 30003. When disabling, any interval is forwarded unchecked.
        if (enable) {
            if (interval < 100 || interval % 100 != 0) {
                Logging.i(TAG, "enableAudioVolumeIndication param error");
                return 30003;
            }
        }
        return mLiteEngine.enableAudioVolumeIndication(enable, interval, enableVad);
    }

    @Override
    public int setCameraCaptureConfig(NERtcCameraCaptureConfig captureConfig) {
        // Delegates with a null stream type, which LiteHelper translates into a stream code.
        return setCameraCaptureConfig(captureConfig, null);
    }

    @Override
    public int setCameraCaptureConfig(NERtcCameraCaptureConfig cameraCaptureConfig,
            NERtcVideoStreamType streamType) {
        Logging.i(TAG, "setCameraCaptureConfig captureConfig: "
                + cameraCaptureConfig + " ,streamType: " + streamType);
        if (mLiteEngine == null) {
            return 30005;
        }
        // A null config is reported to the engine with 30003 before returning. This is the same
        // pattern as setLocalVideoConfig.
        if (cameraCaptureConfig == null) {
            mLiteEngine.reportApiEvent("setCameraCaptureConfig", 30003, null);
            return 30003;
        }
        int liteMediaStreamType = LiteHelper.getLiteMediaStreamType(streamType);
        return mLiteEngine.setCameraCaptureConfig(LiteHelper.getLiteCameraConfig(cameraCaptureConfig),
                liteMediaStreamType);
    }

    @Override
    public int setSubscribeAudioBlocklist(long[] channelIds, NERtcAudioStreamType audioStreamType) {
        Logging.i(TAG, "setSubscribeAudioBlocklist streamType:" + audioStreamType);
        if (mLiteEngine == null) {
            return 30005;
        }
        // The array is forwarded as is. Only the stream type is translated.
        return mLiteEngine.setSubscribeAudioBlocklist(channelIds,
                LiteHelper.getLiteAudioStreamType(audioStreamType));
    }

    /**
     * Not an override. Calling it with no probe running reports an event with 30005 but returns 0.
     * When a probe exists it is destroyed and the field cleared even if stopProbe failed, and the
     * stop result is returned.
     */
    public int stopLastmileProbeTest() {
        Logging.i(TAG, "stopLastmileProbeTest");
        if (mLiteEngine == null) {
            Logging.e(TAG, "not found lite engine");
            return 30005;
        }
        if (mProbeEngine == null) {
            Logging.e(TAG, "not already is in probe testing");
            mLiteEngine.reportApiEvent("stopLastmileProbeTest",
                    30005, "");
            return 0;
        }
        int ret = mProbeEngine.stopProbe();
        if (ret != 0) {
            Logging.e(TAG, "stop probe failed");
        }
        LiteEngineCenter.destroyProbeEngine(mProbeEngine);
        mProbeEngine = null;
        return ret;
    }

    @Override
    public int setLocalMediaPriority(int priority, boolean preemptive) {
        Logging.i(TAG, "setLocalMediaPriority priority: " + priority + " ,isPreemptive: "
                + preemptive);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.setLocalMediaPriority(priority, preemptive);
    }

    @Override
    public int muteLocalVideoStream(boolean mute, NERtcVideoStreamType streamType) {
        Logging.i(TAG, "muteLocalVideoStream: ,streamType: " + streamType);
        if (mLiteEngine == null) {
            return 30005;
        }

        // Here the boolean really is a mute flag, and it is forwarded unchanged with the
        // translated stream code.
        int liteMediaStreamType = LiteHelper.getLiteMediaStreamType(streamType);
        return mLiteEngine.muteLocalVideo(mute, liteMediaStreamType);
    }

    @Override
    public int adjustChannelPlaybackSignalVolume(int volume) {
        Logging.i(TAG, "adjustChannelPlaybackSignalVolume, volume: " + volume);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.adjustChannelPlaybackSignalVolume(volume);
    }

    @Override
    public int enableLoopbackRecording(boolean enable, Intent mediaProjectionData,
            MediaProjection.Callback callback) {
        Logging.i(TAG, "enableLoopbackRecording, enable: " + enable + " intent: "
                + mediaProjectionData + " callback: " + callback);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.enableLoopbackRecording(enable, mediaProjectionData, callback);
    }

    @Override
    public void setStatsObserver(NERtcStatsObserver statsObserver) {
        Logging.i(TAG, "setStatsObserver, observer:" + statsObserver);
        if (mLiteEngine == null) {
            return;
        }
        // Wraps the observer before handing it over, and clears the observer when passed null.
        mLiteEngine.setMediaStatsObserver(
                statsObserver == null ? null : new NERtcStatsObserverWrapper(statsObserver));
    }

    @Override
    public int enableMediaPub(int mediaType, boolean enable) {
        Logging.i(TAG, "enableMediaPub: " + enable + " , mediaType: " + mediaType);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.enableMediaPub(enable, mediaType);
    }

    /**
     * Not an override. It shares mEngineLock with release and pushExternalVideoFrame, so the
     * engine cannot be destroyed between the null check and the push. A null frame gives 30003.
     */
    public int pushExternalAudioFrame(NERtcAudioExternalFrame audioFrame, int streamType) {
        synchronized (mEngineLock) {
            if (mLiteEngine == null) {
                return 30005;
            }
            if (audioFrame == null) {
                Logging.e(TAG, "frame is null");
                return 30003;
            }
            // streamType is already an engine code here and is passed through without LiteHelper
            // translation.
            return mLiteEngine.pushExternalAudioFrame(audioFrame.audioData,
                    audioFrame.samplesPerChannel,
                    audioFrame.sampleRate,
                    audioFrame.numberOfChannels,
                    audioFrame.syncTimestamp,
                    streamType);
        }
    }

    @Override
    public int enableSpatializer(boolean enabled, boolean applyToTeam) {
        Logging.i(TAG, "EnableSpatializer enable:" + enabled
                + " applyToTeam:" + applyToTeam);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.enableSpatializer(enabled, applyToTeam);
    }

    @Override
    public int setRangeAudioMode(NERtcRangeAudioMode rangeAudioMode) {
        Logging.i(TAG, "setRangeAudioMode: mode" + rangeAudioMode);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.setRangeAudioMode(LiteHelper.getLiteRangeAudioMode(rangeAudioMode));
    }

    @Override
    public int setAudioRecvRange(int audibleDistance, int conversationalDistance,
            NERtcDistanceRolloffModel rollOff) {
        Logging.i(TAG, "setAudioRecvRange audible_distance:" + audibleDistance
                + " \uff0cconversational_distance: " + conversationalDistance
                + ", roll_off: " + rollOff);
        if (mLiteEngine == null) {
            return 30005;
        }

        return mLiteEngine.setAudioRecvRange(audibleDistance, conversationalDistance,
                LiteHelper.getLiteDistanceRolloffModel(rollOff));
    }

    @Override
    public int enableSpatializerRoomEffects(boolean enabled) {
        Logging.i(TAG, "EnableSpatializerRoomEffects enable:" + enabled);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.enableSpatializerRoomEffects(enabled);
    }

    @Override
    public int updateSelfPosition(NERtcPositionInfo positionInfo) {
        Logging.i(TAG, "updateSelfPosition:" + positionInfo);
        if (mLiteEngine == null) {
            return 30005;
        }
        // positionInfo is dereferenced without a null check.
        return mLiteEngine.updateSelfPosition(positionInfo.mSpeakerPosition,
                positionInfo.mSpeakerQuaternion, positionInfo.mHeadPosition,
                positionInfo.mHeadQuaternion);
    }

    @Override
    public int setSpatializerRenderMode(NERtcSpatializerRenderMode renderMode) {
        Logging.i(TAG, "NERtcSpatializerRenderMode mode:" + renderMode);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.setSpatializerRenderMode(
                LiteHelper.getLiteSpatializerRenderMode(renderMode));
    }

    @Override
    public int setSpatializerRoomProperty(NERtcSpatializerRoomProperty roomProperty) {
        Logging.i(TAG, "NERtcSpatializerRoomProperty room_property:" + roomProperty);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.setSpatializerRoomProperty(
                LiteHelper.getLiteSpatializerRoomProperty(roomProperty));
    }

    @Override
    public int setAudioSubscribeOnlyBy(long[] channelIds) {
        Logging.i(TAG, "setAudioSubscribeOnlyBy : " + Arrays.toString(channelIds));
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.setAudioSubscribeOnlyBy(channelIds);
    }

    @Override
    public int setRemoteSubscribeFallbackOption(int option) {
        Logging.i(TAG, "setRemoteSubscribeFallbackOption option: "
                + option);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.setSubscribeFallbackOption(option);
    }

    /**
     * Stored on the sink wrapper only. It works even after release and always returns 0.
     */
    public int setAudioProcessObserver(NERtcAudioProcessObserver observer) {
        Logging.i(TAG, "setAudioProcessObserver, observer:" + observer);
        mSinkWrapper.setAudioProcessObserver(observer);
        return 0;
    }

    @Override
    public int updateLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo,
            UpdateLiveTaskCallback callback) {
        Logging.i(TAG, "updateLiveStreamTask taskInfo:" + taskInfo + " \uff0ccallback: "
                + callback);
        if (mLiteEngine == null) {
            return 30005;
        }
        // taskInfo is converted and callback wrapped before forwarding. A null callback is still
        // wrapped.
        return mLiteEngine.updateLiveStreamTask(NERtcLiveStreamHelper.convertLiveStreamTaskInfo(
                taskInfo), new NERtcLiveStreamCallbackWrapper(callback));
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        Logging.i(TAG, "muteLocalAudioStream:" + mute);
        if (mLiteEngine == null) {
            return 30005;
        }
        // The trailing 0 is the value that muteLocalSubStreamAudio replaces with 1.
        return mLiteEngine.muteLocalAudio(mute, 0);
    }

    @Override
    public int setClientRole(int role) {
        Logging.i(TAG, "setClientRole: " + role);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.setUserRole(role);
    }

    @Override
    public int setRangeAudioTeamID(int rangeAudioTeamID) {
        Logging.i(TAG, "setRangeAudioTeamID: teamId" + rangeAudioTeamID);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.setRangeAudioTeamID(rangeAudioTeamID);
    }

    @Override
    public int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback callback) {
        Logging.i(TAG, "removeLiveStreamTask taskId:" + taskId + " \uff0ccallback: "
                + callback);
        if (mLiteEngine == null) {
            return 30005;
        }
        // Forwards the task id as is and wraps the callback in the same wrapper type that
        // addLiveStreamTask and updateLiveStreamTask use.
        return mLiteEngine.removeLiveStreamTask(taskId,
                new NERtcLiveStreamCallbackWrapper(callback));
    }

    @Override
    public int enableDualStreamMode(boolean enable) {
        Logging.i(TAG, "enableDualStreamMode: " + enable);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.enableDualStreamMode(enable);
    }

    @Override
    public int setupLocalSubStreamVideoCanvas(IVideoRender render) {
        Logging.i(TAG, "setupLocalSubStreamVideoCanvas: " + render);
        if (mLiteEngine == null) {
            return 30005;
        }
        // Same as setupLocalVideoCanvas, but with code 3 and the "0_screen" log tag.
        LiteSDKVideoCanvas videoCanvas = createLiteSDKVideoCanvas(render, "0_screen");
        if (render != null) {
            render.setViewActionListener(this, 3);
        }
        return mLiteEngine.setupLocalCanvas(3, videoCanvas);
    }

    /**
     * Not an override. The trailing 0 is passed as the engine's last argument.
     */
    public int setExternalAudioSource(boolean enable, int sampleRate, int channels) {
        Logging.i(TAG, "setExternalAudioSource, enable:" + enable
                + ", sampleRate:" + sampleRate + ", channels:" + channels);
        if (mLiteEngine == null) {
            return 30005;
        }

        return mLiteEngine.setExternalAudioSource(enable, sampleRate, channels, 0);
    }

    @Override
    public int getConnectionState() {
        // Returns 0 rather than an error code when the engine has been released. Otherwise the
        // engine's state is mapped to the SDK's values by LiteHelper.
        if (mLiteEngine == null) {
            return 0;
        }
        return LiteHelper.liteChannelStateToSDK(mLiteEngine.getConnectionState());
    }

    @Override
    public int sendSEIMsg(String seiMsg, NERtcVideoStreamType streamType) {
        Logging.i(TAG, "sendSEIMsg:" + seiMsg + " streamType: " + streamType);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.sendSEIMessage(seiMsg, LiteHelper.getLiteMediaStreamType(streamType));
    }

    @Override
    public int takeLocalSnapshot(NERtcVideoStreamType streamType,
            NERtcTakeSnapshotCallback callback) {
        Logging.i(TAG, "takeLocalSnapshot streamType: " + streamType
                + " ,callback: " + callback);
        if (mLiteEngine == null) {
            return 30005;
        }

        // A missing callback is rejected locally with 30003 and is not reported to the engine.
        if (callback == null) {
            Logging.e(TAG, "takeLocalSnapshot failed! callback is null");
            return 30003;
        }

        return mLiteEngine.takeLocalSnapshot(LiteHelper.getLiteMediaStreamType(streamType),
                new NERtcSnapshotCallbackWrapper(callback));

    }

    @Override
    public int setChannelProfile(int channelProfile) {
        Logging.i(TAG, "setChannelProfile: " + channelProfile);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.setChannelProfile(channelProfile);
    }

    @Override
    public int muteLocalSubStreamAudio(boolean mute) {
        Logging.i(TAG, "muteLocalSubStreamAudio: " + mute);
        if (mLiteEngine == null) {
            return 30005;
        }
        // Shares muteLocalAudio with muteLocalAudioStream. Only the trailing stream code differs:
        // 1 here, 0 there.
        return mLiteEngine.muteLocalAudio(mute, 1);
    }

    @Override
    public int subscribeAllRemoteAudioStreams(boolean mute) {
        Logging.i(TAG, "subscribeAllRemoteAudioStreams subscribe: " + mute);
        if (mLiteEngine == null) {
            return 30005;
        }
        // The boolean named mute is forwarded as the engine's only argument and logged as
        // "subscribe".
        return mLiteEngine.subscribeAllRemoteAudio(mute);
    }

    @Override
    public int setupRemoteSubStreamVideoCanvas(IVideoRender render, long uid) {
        Logging.i(TAG, "setupRemoteSubStreamVideoCanvas render: " + render + " uid: " + uid);
        if (mLiteEngine == null) {
            return 30005;
        }

        // The log tag uses the uid with a "_screen" suffix, and the stream code is 3, as in the
        // local sub-stream canvas.
        LiteSDKVideoCanvas videoCanvas = createLiteSDKVideoCanvas(render, uid + "_screen");
        return mLiteEngine.setupRemoteCanvas(uid, 3, videoCanvas);
    }

    @Override
    public int reportCustomEvent(String eventName, String eventString,
            HashMap<String, Object> args) {
        Logging.i(TAG, "reportCustomEvent eventName: " + eventName
                + ", customIdentify: " + eventString + ", param: " + args);
        if (mLiteEngine == null) {
            return 30005;
        }

        // An empty or null event name gives 30003 and is not forwarded.
        if (TextUtils.isEmpty(eventName)) {
            return 30003;
        }

        // Despite the variable name, this is HashMap.toString output such as {level=3}, not JSON.
        // It is an empty string when args is null.
        String json = "";
        if (args != null) {
            json = args.toString();
        }

        return mLiteEngine.reportCustomEvent(eventName, eventString, json);
    }

    @Override
    public int sendData(NERtcDataExternalFrame dataExternalFrame) {
        synchronized (mEngineLock) {
            if (mLiteEngine == null) {
                return 30005;
            }
            if (dataExternalFrame == null) {
                Logging.e(TAG, "data frame is null");
                return 30003;
            }
            if (dataExternalFrame.dataSize == 0) {
                Logging.e(TAG, "data size is 0");
                return 30003;
            }
            if (dataExternalFrame.dataSize > 128000) {
                Logging.e(TAG, "data size is overflow");
                return 30123;
            }
            return mLiteEngine.sendData(dataExternalFrame.externalData, dataExternalFrame.dataSize);
        }
    }

    @Override
    public String getChannelName() {
        if (mLiteEngine == null) {
            return mChannelName;
        }

        String channelName = mLiteEngine.getChannelName();
        // The engine's name takes priority. The stored name is used when the engine returns null
        // or an empty string.
        return TextUtils.isEmpty(channelName) ? mChannelName : channelName;
    }

    @Override
    public int subscribeRemoteData(boolean subscribe, long uid) {
        Logging.i(TAG, "subscribeRemoteData subscribe: " + subscribe + " , userID: " + uid);
        if (mLiteEngine == null) {
            return 30005;
        }

        return mLiteEngine.subscribeRemoteData(subscribe, uid);
    }

    /**
     * Same flow as setRemoteExternalVideoRenderer, but sets a local canvas and leaves the uid out
     * of the reported payload.
     */
    @Override
    public int setLocalExternalVideoRenderer(NERtcVideoStreamType streamType,
            NERtcExternalVideoRenderer renderer) {
        Logging.i(TAG, "setLocalExternalVideoRenderer "
                + "streamType=" + streamType + ", renderer="
                + CommonUtils.getHashCode(renderer));
        if (mLiteEngine == null) {
            return 30005;
        }
        IVideoRender nertcExternalVideoRendererWrapper = null;
        if (renderer != null) {
            nertcExternalVideoRendererWrapper = new NERtcExternalVideoRendererWrapper(renderer);
        }
        LiteSDKVideoCanvas videoCanvas
                = createLiteSDKVideoCanvas(nertcExternalVideoRendererWrapper, "0_video");

        int liteMediaStreamType = LiteHelper.getLiteMediaStreamType(streamType);
        // The translated stream code takes the place where setupLocalVideoCanvas passes a fixed 2.
        int ret = mLiteEngine.setupLocalCanvas(liteMediaStreamType, videoCanvas);
        JSONObject object = new JSONObject();
        try {
            object.put("streamType", LiteHelper.getVideoStreamTypeString(streamType));
            object.put("renderer", CommonUtils.getHashCode(renderer));
            object.put("bufferType",
                    LiteHelper.getBufferType(nertcExternalVideoRendererWrapper));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mLiteEngine.reportApiEvent("setLocalExternalVideoRenderer",
                ret, object.toString());

        return ret;
    }

    @Override
    public int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo,
            AddLiveTaskCallback callback) {
        Logging.i(TAG, "addLiveStreamTask taskInfo:" + taskInfo + " \uff0ccallback: "
                + callback);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.addLiveStreamTask(NERtcLiveStreamHelper.convertLiveStreamTaskInfo(
                taskInfo), new NERtcLiveStreamCallbackWrapper(callback));
    }

    @Override
    public void setChannelCallback(NERtcChannelCallback callback) {
        Logging.i(TAG, "setChannelCallback: " + callback);
        // Stored on the sink wrapper only, so it is accepted even after release.
        mSinkWrapper.setChannelCallback(callback);
    }

    @Override
    public int setSubscribeAudioAllowlist(long[] uids) {
        Logging.i(TAG, "setSubscribeAudioAllowlist");
        if (mLiteEngine == null) {
            return 30005;
        }

        return mLiteEngine.setSubscribeAudioAllowlist(uids);
    }

    @Override
    public int startChannelMediaRelay(
            NERtcMediaRelayParam.ChannelMediaRelayConfiguration channelMediaRelayConfiguration) {
        Logging.i(TAG, "startChannelMediaRelay config: "
                + channelMediaRelayConfiguration);
        if (mLiteEngine == null) {
            return 30005;
        }

        // The config must be non-null and name at least one destination. Either failure is
        // reported to the engine with 30003 before returning.
        if (channelMediaRelayConfiguration == null) {
            Logging.e(TAG, "startChannelMediaRelay failed! config is null");
            mLiteEngine.reportApiEvent("startChannelMediaRelay",
                    30003, null);
            return 30003;
        }

        Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> infoMap =
                channelMediaRelayConfiguration.getDstMediaInfo();
        if (infoMap == null || infoMap.isEmpty()) {
            Logging.e(TAG, "startChannelMediaRelay failed! getDstMediaInfo is empty");
            mLiteEngine.reportApiEvent("startChannelMediaRelay",
                    30003, null);
            return 30003;
        }
        return mLiteEngine.startMediaRelayInfos(LiteHelper.getLiteMediaRelay(infoMap));
    }

    @Override
    public int updatePermissionKey(String key) {
        // Logs only the first third of the key, rounded down, so a 30-character key shows 10
        // characters and a 2-character key shows none.
        Logging.i(TAG, "updatePermissionKey: " + (key == null ? "null" : key.substring(0, key.length() / 3)));
        if (mLiteEngine == null) {
            return 30005;
        }
        permissionSecretKey = key;
        return mLiteEngine.updatePermissionKey(key);
    }

    @Override
    public int setLocalPublishFallbackOption(int option) {
        Logging.i(TAG, "setLocalPublishFallbackOption option: " + option);
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.setPublishFallbackOption(option);
    }

    @Override
    public int stopChannelMediaRelay() {
        Logging.i(TAG, "stopChannelMediaRelay");
        if (mLiteEngine == null) {
            return 30005;
        }

        return mLiteEngine.stopMediaRelayInfos();
    }

    @Override
    public int subscribeRemoteSubStreamAudio(long channelId, boolean mute) {
        Logging.i(TAG, "subscribeRemoteSubStreamAudio uid: " + channelId + " ,subscribe: " + mute);
        if (mLiteEngine == null) {
            return 30005;
        }

        // Same engine call as subscribeRemoteAudioStream, with 1 in place of 0 as the last
        // argument.
        return mLiteEngine.subscribeRemoteAudio(mute, channelId, 1);
    }

    @Override
    public int subscribeRemoteSubStreamVideo(long uid, boolean enabled) {
        Logging.i(TAG, "subscribeRemoteSubStreamVideo, uid: " + uid
                + " subscribe: " + enabled);
        if (mLiteEngine == null) {
            return 30005;
        }
        // Passes 0 where subscribeRemoteVideoStream passes the remote stream type ordinal, and 3
        // where that method passes 2.
        return mLiteEngine.subscribeRemoteVideo(enabled, 0, 3, uid);
    }

    @Override
    public int updateChannelMediaRelay(
            NERtcMediaRelayParam.ChannelMediaRelayConfiguration channelMediaRelayConfiguration) {
        Logging.i(TAG, "updateChannelMediaRelay config: "
                + channelMediaRelayConfiguration);
        if (mLiteEngine == null) {
            return 30005;
        }

        // Validation is the same as in startChannelMediaRelay: a null config or an empty
        // destination map is reported and refused with 30003.
        if (channelMediaRelayConfiguration == null) {
            Logging.e(TAG, "updateChannelMediaRelay failed! config is null");
            mLiteEngine.reportApiEvent("updateChannelMediaRelay",
                    30003, null);
            return 30003;
        }

        Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> infoMap =
                channelMediaRelayConfiguration.getDstMediaInfo();
        if (infoMap == null || infoMap.isEmpty()) {
            Logging.e(TAG, "updateChannelMediaRelay failed! getDstMediaInfo is empty");
            mLiteEngine.reportApiEvent("updateChannelMediaRelay",
                    30003, null);
            return 30003;
        }
        return mLiteEngine.updateMediaRelayInfos(LiteHelper.getLiteMediaRelay(infoMap));
    }


    @Override
    public int enableLocalVideo(NERtcVideoStreamType streamType, boolean mute) {
        // The parameter named mute is forwarded as the engine's enable flag.
        Logging.i(TAG, "enableLocalVideo: " + mute + " ,streamType: " + streamType);
        if (mLiteEngine == null) {
            return 30005;
        }
        int liteMediaStreamType = LiteHelper.getLiteMediaStreamType(streamType);
        return mLiteEngine.enableLocalVideo(mute, liteMediaStreamType);
    }

    @Override
    public int enableLocalSubStreamAudio(boolean mute) {
        Logging.i(TAG, "enableLocalSubStreamAudio: " + mute);
        if (mLiteEngine == null) {
            return 30005;
        }
        // Same engine call as enableLocalAudio, with 1 in place of 0 as the last argument.
        return mLiteEngine.enableLocalAudio(mute, 1);
    }

    @Override
    public int startScreenCapture(NERtcScreenConfig screenCaptureConfig,
            Intent mediaProjectionData, MediaProjection.Callback callback) {
        Logging.i(TAG, "startScreenCapture screenConfig:"
                + screenCaptureConfig + " , intent: " + mediaProjectionData + " , callback: "
                + callback);
        // The projection intent is checked before the engine, so a null intent gives 30003 even
        // after release.
        if (mediaProjectionData == null) {
            Logging.e(TAG, "startScreenCapture error invalid param! intent is null");
            return 30003;
        }
        if (mLiteEngine == null) {
            return 30005;
        }
        return mLiteEngine.startScreenCapture(LiteHelper.getLiteSubStreamConfig(screenCaptureConfig,
                mediaProjectionData, callback));
    }

    /**
     * Renames only the local copy and the log tag. It does not touch the engine, and join uses the
     * new name.
     */
    public void setChannelName(String channelName) {
        TAG = "RtcChannelImpl_" + channelName;
        mChannelName = channelName;
    }

    @Override
    public int setExternalVideoSource(boolean enable) {
        // A null stream type makes the per-stream state live under the HashMap's null key.
        return setExternalVideoSource(null, enable);
    }

    /**
     * Exposes the engine instance, which becomes null after release.
     */
    public LiteEngine getLiteEngine() {
        return mLiteEngine;
    }

    @Override
    public boolean pushExternalVideoFrame(NERtcVideoFrame frame) {
        // Frames are looked up under the null key, matching state created by
        // setExternalVideoSource(enable).
        return pushExternalVideoFrame(null, frame);
    }

    /**
     * Called on other list members by getMainChannelUid. It reads that member's engine directly,
     * without checking it for null.
     */
    private long getChannelUid() {
        return mLiteEngine.getMainChannelUid();
    }

    /**
     * Returns 0 for an empty list. Otherwise it asks the engine of the list's first entry for its
     * main-channel uid, whichever object this method is called on.
     */
    public long getMainChannelUid() {
        if (mChannelList.size() > 0) {
            return mChannelList.get(0).getChannelUid();
        }
        return 0;
    }

    @Override
    public void setChannelCallbackHandler(Handler handler) {
        Logging.i(TAG, "setChannelListenerHandler: " + handler);
        // Stored on the sink wrapper and used there to deliver channel callbacks.
        mSinkWrapper.setCallbackHandler(handler);
    }

    /**
     * Gives false after release, so released channels never block a join in checkHasJoined.
     */
    private boolean isChannelJoinedWithUserId(String channelName, long uid) {
        if (mLiteEngine == null) {
            return false;
        }
        return mLiteEngine.isChannelJoinedWithUserId(channelName, uid);
    }

    @Override
    public int joinChannel(String token) {
        Logging.i(TAG, "joinChannel, token:" + (token == null ? "null" : "***"));
        // The uid comes from the shared list's first entry, so a secondary channel joins under the
        // same uid as the main one.
        return joinChannel(token, getMainChannelUid(), null);
    }

    @Override
    public int joinChannel(String token, long channelId) {
        Logging.i(TAG, "joinChannel, token:" + (token == null ? "null" : "***")
                + ", channelName:" + mChannelName
                + ", uid:" + channelId);
        return joinChannel(token, channelId, null);
    }

    @Override
    public int joinChannel(String token, long channelId,
            NERtcJoinChannelOptions channelOptions) {
        Logging.i(TAG, "joinChannel, token:" + (token == null ? "null" : "***")
                + ", channelName:" + mChannelName
                + ", uid:" + channelId +
                "channelOptions:" + (channelOptions != null ? channelOptions.toString() : ""));
        if (mLiteEngine == null) {
            return 30005;
        }
        // Refuses with 30004 when any channel in the shared list, this one included, already
        // reports a join with this name and uid. The report payload includes the token as given.
        if (checkHasJoined(mChannelName, channelId)) {
            Logging.e(TAG, "channel: " + mChannelName + " has already joined with: " + channelId);
            JSONObject object = new JSONObject();
            try {
                object.put("cname", mChannelName);
                object.put("local_uid", channelId);
                object.put("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mLiteEngine.reportApiEvent("joinChannel", 30004, object.toString());
            return 30004;
        }

        // A probe engine that still exists but has returned to state 0 does not block the join.
        // Only a non-zero probe state does.
        if (mProbeEngine != null && mProbeEngine.getConnectionState() != 0) {
            Logging.e(TAG, "engine is in probe status");
            JSONObject object = new JSONObject();
            try {
                object.put("errorInfo", "engine is in probe status");
                object.put("channelName", mChannelName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mLiteEngine.reportApiEvent("joinChannel", 30005, object.toString());
            return 30005;
        }

        // The token, stored name, uid and optional options are combined into one engine join
        // parameter.
        return mLiteEngine.join(LiteHelper.getLiteJoinParameter(token, mChannelName,
                        channelId, channelOptions));
    }

    @Override
    public int enableLocalAudio(boolean enable) {
        Logging.i(TAG, "enableLocalAudio: " + enable);
        if (mLiteEngine == null) {
            return 30005;
        }
        // The trailing 0 is the value that enableLocalSubStreamAudio replaces with 1.
        return mLiteEngine.enableLocalAudio(enable, 0);
    }

    @Override
    public int sendSEIMsg(String seiMsg) {
        Logging.i(TAG, "sendSEIMsg:" + seiMsg);
        if (mLiteEngine == null) {
            return 30005;
        }
        // Fixed stream code 2, the same code this file pairs with the "_video" canvases.
        return mLiteEngine.sendSEIMessage(seiMsg, 2);
    }

    @Override
    public int takeRemoteSnapshot(long uid, NERtcVideoStreamType streamType,
            NERtcTakeSnapshotCallback callback) {
        Logging.i(TAG, "takeRemoteSnapshot uid: " + uid + " ,streamType: " + streamType
                + " ,callback: " + callback);
        if (mLiteEngine == null) {
            return 30005;
        }
        if (callback == null) {
            Logging.e(TAG, "takeRemoteSnapshot failed! callback is null");
            return 30003;
        }
        // Same null-callback rule as takeLocalSnapshot, with the remote uid added.
        return mLiteEngine.takeRemoteSnapshot(uid,
                LiteHelper.getLiteMediaStreamType(streamType), new NERtcSnapshotCallbackWrapper(callback));
    }

    /**
     * Linear scan of the shared list. Each member answers through its own engine, so released
     * members always return false.
     */
    public boolean checkHasJoined(String channelName, long uid) {
        for (RtcChannelImpl rtcChannelImpl : mChannelList) {
            if (rtcChannelImpl.isChannelJoinedWithUserId(channelName, uid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int setLocalVideoConfig(NERtcVideoConfig videoConfig) {
        // Null stream type, as in the other one-argument overloads.
        return setLocalVideoConfig(videoConfig, null);
    }

    @Override
    public void release() {
        Logging.i(TAG, "release start");
        synchronized (mEngineLock) {
            if (mLiteEngine != null) {
                // unInitialize runs before destroyEngine.
                mLiteEngine.unInitialize();
                LiteEngineCenter.destroyEngine(mLiteEngine);
                mLiteEngine = null;
            }
        }
        // Only these two keys are released here. State stored under the null key by the no-type
        // overloads is not included.
        releaseExternalVideo(NERtcVideoStreamType.kNERtcVideoStreamTypeMain);
        releaseExternalVideo(NERtcVideoStreamType.kNERtcVideoStreamTypeSub);

        if (mChannelList != null) {
            mChannelList.remove(this);
        }
        Logging.i(TAG, "release finish");
    }

    /**
     * Not an override. Both expected bitrates must lie in the inclusive range 100000 to 5000000,
     * and at least one direction must be probed. Otherwise it falls through to the 30003 report at
     * the end. For example, an uplink of 50000 or both probe flags false is rejected.
     */
    public int startLastmileProbeTest(LastmileProbeConfig config) {
        Logging.i(TAG, "startLastmileProbeTest: " + config);
        if (mLiteEngine == null) {
            Logging.e(TAG, "not found lite engine");
            return 30005;
        }
        if (config != null) {
            if ((100_000 <= config.expectedUplinkBitrate && 5_000_000 >= config.expectedUplinkBitrate)
                    && ((100_000 <= config.expectedDownlinkBitrate && 5_000_000 >= config.expectedDownlinkBitrate))) {
                if (config.probeUplink || config.probeDownlink) {
                    int state = mLiteEngine.getConnectionState();
                    // Probing is only allowed while not connected (0) or after a failure (6)
                    if (state != 0 && state != 6) {
                        Logging.e(TAG, "cannot probe for connection state:" + state);
                        mLiteEngine.reportApiEvent("startLastmileProbeTest", 30005, "");
                        return 30005;
                    }

                    // Blocks a second probe only while the existing probe engine reports a
                    // non-zero state. A stale engine in state 0 is overwritten without calling
                    // destroyProbeEngine on it.
                    if (mProbeEngine != null && mProbeEngine.getConnectionState() != 0) {
                        Logging.e(TAG, "already is in probe testing");
                        mLiteEngine.reportApiEvent("startLastmileProbeTest", 30005, "");
                        return 30005;
                    }
                    LiteSDKEngineConfig engineConfig = new LiteSDKEngineConfig();
                    // The probe engine uses its own config with mode 3 but shares mSinkWrapper, so
                    // probe results arrive on the same callbacks as channel events.
                    engineConfig.mode = 3;
                    mProbeEngine = LiteEngineCenter.createProbeEngine(engineConfig, mSinkWrapper);
                    int ret = mProbeEngine.initialize(new LiteSDKEngineParameter());
                    // On startProbe failure the engine is destroyed and the field cleared, but no
                    // API event is reported. The failure code is still returned.
                    if (ret == 0) {
                        LiteSDKProbeConfig probeConfig = new LiteSDKProbeConfig();
                        probeConfig.upLink = config.probeUplink;
                        probeConfig.downLink = config.probeDownlink;
                        probeConfig.expectedUpLinkBitrate = config.expectedUplinkBitrate;
                        probeConfig.expectedDownLinkBitrate = config.expectedDownlinkBitrate;
                        ret = mProbeEngine.startProbe(probeConfig);
                        if (ret != 0) {
                            LiteEngineCenter.destroyProbeEngine(mProbeEngine);
                            mProbeEngine = null;

                            Logging.e(TAG, "start probe failed: " + ret);
                        }

                    } else {
                        // Only an initialisation failure reports 30001. The method returns the
                        // initialize result, not 30001.
                        mLiteEngine.reportApiEvent("startLastmileProbeTest", 30001, "");
                        LiteEngineCenter.destroyProbeEngine(mProbeEngine);
                        mProbeEngine = null;
                        Logging.e(TAG, "initialize probe engine failed");
                    }
                    return ret;
                }
            }
        }
        Logging.e(TAG, "start probe failed for config is invalid");
        mLiteEngine.reportApiEvent("startLastmileProbeTest", 30003, "");
        return 30003;
    }

    @Override
    public int enableLocalVideo(boolean mute) {
        // The boolean named mute is forwarded as the enable flag with a null stream type.
        return enableLocalVideo(null, mute);
    }

    @Override
    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType,
            boolean mute) {
        Logging.i(TAG, "subscribeRemoteVideoStream uid: " + uid
                + " NERtcRemoteVideoStreamType: " + streamType + " subscribe: " + mute);
        if (mLiteEngine == null) {
            return 30005;
        }
        // The remote stream type is sent as its ordinal, with null mapped to 0, and 2 as the
        // stream kind. Reordering the enum constants would change the values sent.
        return mLiteEngine.subscribeRemoteVideo(mute, streamType == null ? 0 : streamType.ordinal(),
                2, uid);
    }

    @Override
    public int muteLocalVideoStream(boolean mute) {
        return muteLocalVideoStream(mute, null);
    }

    /**
     * Scratch state for one external video stream type. It holds the GL thread, handler, context
     * and converter used for texture frames, plus the pixel buffers reused across pushes. It is
     * created by createExternalVideo and torn down by releaseExternalVideo.
     */
    private static class ExternalVideoInfo {
        public Handler eglHandler;
        public YuvConverter yuvConverter;
        public EglBase externalEglBase;
        public byte[] rawI420;
        public ByteBuffer byteBuffer;
        /**
         * Set only when pushExternalVideoFrame had to start its own GL thread. It is null when the
         * caller's looper was reused.
         */
        private HandlerThread eglThread;
    }

    /**
     * Keyed by stream type. HashMap accepts a null key, which the no-type overloads use. It is
     * accessed only while holding mEngineLock.
     */
    private final HashMap<NERtcVideoStreamType, ExternalVideoInfo> mExternalVideoMap = new HashMap<>();

    /**
     * Only removes an entry that has an eglHandler, meaning a texture frame was pushed. An entry
     * that only converted raw frames stays in the map, and createExternalVideo later replaces it.
     */
    private void releaseExternalVideo(NERtcVideoStreamType streamType) {
        synchronized (mEngineLock) {
            ExternalVideoInfo externalVideoInfo = mExternalVideoMap.get(streamType);
            if (externalVideoInfo != null && externalVideoInfo.eglHandler != null) {
                Logging.i(TAG, "release egl handler start");
                // The GL context and converter must be released on the thread that owns them, so
                // their release is posted to eglHandler before the looper is asked to quit.
                externalVideoInfo.eglHandler.post(() -> {
                    if (externalVideoInfo.externalEglBase != null) {
                        externalVideoInfo.externalEglBase.release();
                        externalVideoInfo.externalEglBase = null;
                    }
                    if (externalVideoInfo.yuvConverter != null) {
                        externalVideoInfo.yuvConverter.release();
                        externalVideoInfo.yuvConverter = null;
                    }
                    Logging.i(TAG, "release egl handler end");
                });
                // Quitting comes after the post so that the cleanup task is already queued. On the
                // reused-caller path this quits the caller's own looper through the same call.
                LooperUtils.quitSafely(externalVideoInfo.eglHandler);
                externalVideoInfo.eglHandler = null;
                if (externalVideoInfo.eglThread != null) {
                    try {
                        // Waits at most 200 for the GL thread to end. On interruption the thread
                        // reference is left set, and the entry is still removed from the map.
                        externalVideoInfo.eglThread.join(200);
                        externalVideoInfo.eglThread = null;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mExternalVideoMap.remove(streamType);
            }
        }
    }

    /**
     * Replaces any existing state for the type, so re-enabling a source starts with empty GL and
     * buffer state. The release and put happen inside one hold of mEngineLock.
     */
    private void createExternalVideo(NERtcVideoStreamType streamType) {
        synchronized (mEngineLock) {
            releaseExternalVideo(streamType);
            ExternalVideoInfo videoInfo = new ExternalVideoInfo();
            mExternalVideoMap.put(streamType, videoInfo);
        }
    }
}
