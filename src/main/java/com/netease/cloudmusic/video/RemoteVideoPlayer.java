/*
 * Serves one video playback session to a remote client, backed either by Android's MediaPlayer
 * (when decoderType is 0) or by MediaPlayerProxy (any other decoderType). Each control call checks
 * isSystemPlayer and goes to the matching engine. Events from either engine's listeners are mapped
 * to the same numeric message codes and sent through sendMsgToClient. That method updates
 * playerStatus, forwards the event to the client's VideoPlayerCallback and feeds the per-source
 * VideoMonitor. The expected order is setCallback, then setDataSource or setVideoPath (which
 * registers listeners and creates the monitor), then prepare and start. reset or release ends the
 * session and reports an interrupt if playback was still live.
 */
package com.netease.cloudmusic.video;

import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.media.player.IMediaDataSource;
import com.netease.cloudmusic.media.player.IMetaData;
import com.netease.cloudmusic.media.player.MediaPlayerProxy;
import com.netease.cloudmusic.media.player.OnStateChangeListener;
import com.netease.cloudmusic.media.player.OnStateInfoListener;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.video.aidl.PlayerMetaData;
import com.netease.cloudmusic.video.aidl.Player;
import com.netease.cloudmusic.video.aidl.VideoPlayerCallback;
import com.netease.cloudmusic.video.manager.server.SurfaceManager;
import com.netease.cloudmusic.video.meta.PlayerStateInfoMeta;
import com.netease.cloudmusic.video.meta.VideoInfo;
import com.netease.cloudmusic.video.videomonitor.VideoMonitor;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import unnamed.CacheKeyUtils;
import unnamed.TripleValue;
import unnamed.VideoPlayerPool;
import unnamed.VideoStatisticManager;
import unnamed.Task2;
import unnamed.VideoDataSource;
import unnamed.AudioEffectsHolder;

/**
 * One instance is one pooled player: playerManager owns it and gets it back through recyclePlayer
 * when the client process dies. playerStatus is the state machine that the is* queries read.
 */
public class RemoteVideoPlayer extends Player.VideoPlayerStub {

    /**
     * Static, so the flag is shared by every instance in the process: after the first
     * setOpenGslb(true) runs initGslb, later calls from any instance skip it.
     */
    private static boolean gslbInitialized;
    /**
     * Set by setLivePayInfo and cleared by release and reset. While true, prepare on the proxy
     * path calls playVideo with mode 33 instead of the preload or prepareAsync branches.
     */
    private boolean hasPayModel;
    /**
     * The converted source handed to the proxy in setDataSource. reset closes it; nothing here
     * sets it back to null.
     */
    private IMediaDataSource mediaDataSource;
    /**
     * Key of the current VideoDataSource, sent with videoPath in the first-frame, error and block
     * statistics. reset clears it.
     */
    private String sourceKey;
    /**
     * Its effects object is given to the proxy once in the constructor, so later setGain or
     * setAudioEffectName calls change the effects the proxy already holds.
     */
    private AudioEffectsHolder audioEffects;
    /**
     * A new monitor is created at the end of every setDataSource and setVideoPath. It is null
     * before the first one, which is why monitoring calls go through safeMonitor.
     */
    private VideoMonitor videoMonitor;
    // 0 停止, 1 准备中, 2 已准备, 3 播放中, 4 暂停, 5 错误, 6 播放完成
    private int playerStatus;
    /**
     * Baseline for latency: prepare sets it, and so does start when it was not deferred.
     * FIRST_FRAME reports now minus this value.
     */
    private long startTimeMillis;

    /**
     * Assigned only in the constructor, so on the proxy path it is present for the player's
     * lifetime; the null checks elsewhere are defensive.
     */
    private volatile MediaPlayerProxy playerProxy;

    static {
        // Runs once when the class is loaded, so the samplers are registered before any
        // VideoMonitor is created.
        VideoMonitor.Companion.registerSamplers();
    }

    /**
     * Set at BUFFERING_START and subtracted at BUFFERING_END to get the stall length that is sent
     * to the client.
     */
    public long bufferingStartTime;
    // 0 表示使用系统播放器
    private int decoderType = 1;

    /**
     * The surface currently attached to the engine. It may be a cached one from SurfaceManager
     * rather than the one the client just passed.
     */
    private Surface surface;
    /**
     * SurfaceManager key of the last bound surface, taken from PlayerMetaData.getMode.
     */
    private int surfaceHash;
    /**
     * The client's callback. It stays null until setCallback, and every client notification is
     * skipped while it is null.
     */
    private VideoPlayerCallback callback;
    /**
     * Pool that deathRecipient returns this player to when the client binder dies.
     */
    public VideoPlayerPool playerManager;

    /**
     * When true, PLAY_COMPLETE restarts the video from position 0. release and reset clear it.
     */
    private boolean loop;
    /**
     * Remembers that setBackground caused the pause, so returning to the foreground resumes only
     * that pause and not one the client asked for.
     */
    private boolean pausedInBackground;
    /**
     * stop is a no-op as well while locked; release does not check this flag.
     */
    private boolean locked;// 锁定的实例不能reset
    /**
     * Volatile because engine callbacks that read it may run on threads other than the binder
     * calls that set it. It is set when start arrives during preparation, so the PREPARED handler
     * starts playback.
     */
    private volatile boolean playWhenPrepared = false;

    /**
     * prepare does nothing while this is null. reset clears it; release does not.
     */
    private String videoPath;
    /**
     * Created only by switchDecoderMode(0). Until then the system-player branches have no engine
     * to call.
     */
    private volatile MediaPlayer systemPlayer;

    private final boolean ready = true; // player初始化状态

    /**
     * Linked to the client callback's binder in setCallback. When the client process dies it
     * fires, and the player is returned to the pool.
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // 客户端Crash了，当前播放器应该回收了
            if (callback != null) {
                logMsg("Client crash, need recycle this player, " + callback.asBinder());
                playerManager.recyclePlayer(RemoteVideoPlayer.this);
            }
        }
    };

    /**
     * System-player counterpart of the proxy's onPrepared: both send code 3 with the video size,
     * so the client sees the same event from either engine.
     */
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            sendMsgToClient(3, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    };

    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            sendMsgToClient(8, 0, 0);
        }
    };

    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            sendMsgToClient(7, 0, 0);
        }
    };

    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            // The system player's what and extra values are forwarded to the client without
            // change.
            sendMsgToClient(5, what, extra);
            // Returning true tells MediaPlayer the error was handled, so it does not also call the
            // completion listener after code 5.
            return true;
        }
    };

    /**
     * Only buffering start and end and the start of rendering are mapped, to codes 9, 11 and 1;
     * every other info code is dropped.
     */
    private MediaPlayer.OnInfoListener onInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // 缓冲开始
                sendMsgToClient(9, 0, 0);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                // 缓冲结束
                sendMsgToClient(11, 0, 0);
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                sendMsgToClient(1, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            }
            return false;
        }
    };

    /**
     * Forwards the buffered percentage as code 10, with the percent in arg1.
     */
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener =
            new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                    sendMsgToClient(10, percent, 0);
                }
            };

    private MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
            sendMsgToClient(2, width, height);
        }
    };

    /**
     * True for preparing, prepared, playing, paused and complete. Only the stopped state (0) and
     * the error state (5) count as inactive.
     */
    @Override
    public boolean isActive() {
        return playerStatus != 5 && playerStatus != 0;
    }

    /**
     * Listener set on the proxy. It is package-visible, and prepare also calls its onError
     * directly when the system player's prepareAsync throws. The empty callbacks mean those events
     * are not passed to the client.
     */
    OnStateChangeListener stateChangeListener = new OnStateChangeListener() {
        @Override
        public void onPaused(IMetaData iMetaData) {
            sendMsgToClient(15, 0, 0);
        }

        @Override
        public void onStarted(IMetaData iMetaData, int repeatCount) {
            sendMsgToClient(4, 0, 0);
        }

        @Override
        public void onStoped(IMetaData iMetaData) {

        }

        @Override
        public void onPrepared(IMetaData iMetaData, int videoW, int videoH) {
            sendMsgToClient(3, videoW, videoH);
        }

        @Override
        public void onCompleted(IMetaData iMetaData) {
            sendMsgToClient(8, 0, 0);
        }

        @Override
        public void onSeekCompleted(IMetaData iMetaData) {
            sendMsgToClient(7, 0, 0);
        }

        @Override
        public void onMVVideoReadyToPush(IMetaData iMetaData) {

        }

        @Override
        public void onBufferingStarted(IMetaData iMetaData) {
            sendMsgToClient(9, 0, 0);
        }

        @Override
        public void onBufferingDone(IMetaData iMetaData) {
            sendMsgToClient(11, 0, 0);
        }

        @Override
        public void onBindWidthUpdate(IMetaData iMetaData, int bandwidth) {

        }

        @Override
        public void onBufferingUpdate(IMetaData iMetaData, int percent) {
            sendMsgToClient(10, percent, 0);
        }

        @Override
        public void onError(IMetaData iMetaData, int what, int extra) {
            sendMsgToClient(5, what, extra);
        }

        @Override
        public void onVideoEfficiency(IMetaData iMetaData, int what, int extra) {
            sendMsgToClient(14, what, extra);
        }

        @Override
        public void onVideoCodecType(IMetaData iMetaData, int type) {
            // The codec type value is stored as the monitor's video bit rate. safeMonitor guards
            // the case where this arrives before any data source has created a monitor.
            safeMonitor(() -> setVideoBitRate(type));
        }

        private void setVideoBitRate(int bitRate) {
            videoMonitor.setVideoBitRate(bitRate);
        }

        @Override
        public void onVideoFormatchanged(IMetaData iMetaData, int width, int height) {
            sendMsgToClient(2, width, height);
        }

        @Override
        public void onBufferFinished(IMetaData iMetaData) {

        }

        @Override
        public void onFirstFrameAvailable(IMetaData iMetaData) {
            // Unlike the system path, the proxy's first-frame event carries no size, so arg1 and
            // arg2 are 0 here.
            sendMsgToClient(1, 0, 0);
        }

        @Override
        public void onVideoFormatUnSupport(IMetaData iMetaData) {

        }

        @Override
        public void onAudioFormatUnSupport(IMetaData iMetaData) {

        }
    };

    /**
     * Proxy-only listener that forwards textual info to the client as onVideoInfo with a numeric
     * kind: start 1, connect 2, first frame 3, 10-second timer 4, exception 5, switch 6, end 7,
     * SEI 8, lagging 9.
     */
    private OnStateInfoListener stateInfoListener = new OnStateInfoListener() {
        @Override
        public void onStartInfo(IMetaData iMetaData, String reason) {
            notifyClientInfo(1, reason);
        }

        @Override
        public void onConnectInfo(IMetaData iMetaData, String reason) {
            notifyClientInfo(2, reason);
        }

        @Override
        public void onFirstFrameInfo(IMetaData iMetaData, String reason) {
            notifyClientInfo(3, reason);
        }

        @Override
        public void onTimer10sInfo(IMetaData iMetaData, String reason) {
            notifyClientInfo(4, reason);
        }

        @Override
        public void onSEIInfo(IMetaData iMetaData, int type, String reason) {
            // The SEI type argument is not forwarded; only the reason string goes to the client.
            notifyClientInfo(8, reason);

        }

        @Override
        public void onEndInfo(IMetaData iMetaData, String reason) {
            notifyClientInfo(7, reason);
        }

        @Override
        public void onSwitchInfo(IMetaData iMetaData, String reason) {
            notifyClientInfo(6, reason);
        }

        @Override
        public void onExceptionInfo(IMetaData iMetaData, String reason) {
            notifyClientInfo(5, reason);
        }

        @Override
        public void onMVBiteRateNotSupport(IMetaData iMetaData) {

        }

        @Override
        public void onPlayerLaggingTime10s(IMetaData iMetaData, int laggingTime) {
            // The lag time is wrapped as JSON, for example 350 becomes {"lagging":350}, and sent
            // as info kind 9.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("lagging", laggingTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notifyClientInfo(9, jsonObject.toString());
        }

        @Override
        public void onTimeStampInfo(IMetaData iMetaData, int timestamp) {

        }

        @Override
        public void onMVLiveBufferPercentToShow(IMetaData iMetaData) {

        }

    };

    /**
     * decoderType starts at 1, so a new player always drives the proxy, and systemPlayer stays
     * null until switchDecoderMode(0).
     */
    public RemoteVideoPlayer(VideoPlayerPool playerManager) {
        this.playerManager = playerManager;

        audioEffects = new AudioEffectsHolder();
        playerProxy = new MediaPlayerProxy(0);
        playerProxy.setDecoderType(decoderType);
        playerProxy.SetAudioEffectsObj(audioEffects.getEffects());

        // 不使用系统解码器，并且debug版本打开调试开关
        if (!isSystemPlayer() && AppUtils.isAppDebug()) {
            // At construction isSystemPlayer is false, so only the debug-build check decides
            // whether proxy logging is switched on.
            MediaPlayerProxy.setLogOpenSwitch(1);
        }
    }

    /**
     * Called at buffering start, so the play time up to the stall is added before the stall
     * begins.
     */
    private void monitorPlaying() {
        if (isPlaying()) {
            videoMonitor.accumulatePlayTime();
        }
    }

    private void monitorBufferEnd() {
        // Records a segment of buffering start time, end time and playback position. It runs only
        // when the measured stall is positive.
        videoMonitor.getPlaySegments().add(new TripleValue<>(bufferingStartTime, System.currentTimeMillis(), getCurrentPosition()));
        videoMonitor.setResumeTime(System.currentTimeMillis());
    }

    private void monitorFirstFrame() {
        // Measured from the monitor's seek time, which monitorPrepare or monitorPlayStart set to
        // startTimeMillis. For example, a start at 10000 ms and a first frame at 10450 ms record
        // 450.
        videoMonitor.setFirstFrameTime((int) (System.currentTimeMillis() - videoMonitor.getSeekTime()));
        videoMonitor.monitorFirstFrame();
    }

    private void monitorVideoSize(int width, int height) {
        videoMonitor.setVideoWidth(width);
        videoMonitor.setVideoHeight(height);
    }

    private void monitorPrepared() {
        // Uses the same baseline as the first-frame time, so the prepare time is the milliseconds
        // from prepare (or start) to PREPARED.
        videoMonitor.setVideoDuration(getDuration());
        videoMonitor.setPrepareTime((int) (System.currentTimeMillis() - videoMonitor.getSeekTime()));
        videoMonitor.monitorPrepare();
    }

    private void monitorPlayEnd() {
        // A normal end is recorded with error code 0 and end type "playend", at the current
        // position.
        videoMonitor.setErrorCode(0);
        videoMonitor.setEndTime(getCurrentPosition());
        videoMonitor.setEndType("playend");
        videoMonitor.monitorPlayEnd();
        videoMonitor.monitorBIPlayEnd();
    }

    private void monitorError(int errorCode) {
        // Same report as a normal end, but it carries the engine's error code and end type
        // "exception".
        videoMonitor.setErrorCode(errorCode);
        videoMonitor.setEndTime(getCurrentPosition());
        videoMonitor.setEndType("exception");
        videoMonitor.monitorPlayEnd();
        videoMonitor.monitorBIPlayEnd();
    }

    private void monitorPlayInterrupt() {
        Timber.d("monitorBIPlayEnd, monitorPlayInterrupt, isPlaying: " + isPlaying() +
                ", videoMonitor: " + (videoMonitor != null));
        // Only a playing or paused session counts as interrupted. After completion or an error,
        // the end was already reported, so stop, reset or release do not report it again.
        if (isPlaying() || isPaused()) {
            safeMonitor(this::monitorInterrupt);
        }
    }

    /**
     * Runs the task only when a monitor exists; otherwise it just logs a warning.
     */
    private void safeMonitor(Task2 runnable) {
        if (videoMonitor == null) {
            Timber.d("WARNING: safeMonitor is null !!!!!!!!!!!!!!!!!!!!");
        } else {
            runnable.run();
        }
    }

    private void notifyClientInfo(int what, String info) {
        // The info is dropped when no callback is set. A RemoteException from a dead client is
        // printed and not rethrown, so engine callbacks keep running.
        if (callback != null) {
            try {
                callback.onVideoInfo(what, info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void monitorInterrupt() {
        videoMonitor.setErrorCode(0);
        videoMonitor.setEndTime(getCurrentPosition());
        videoMonitor.setEndType("interrupt");
        // Play time is added only if playback was actually running. A paused session already added
        // its time in monitorPause.
        if (isPlaying()) {
            videoMonitor.accumulatePlayTime();
        }
        videoMonitor.monitorPlayEnd();   //中断播放时间后 监控中断时间和播放时间
        videoMonitor.monitorBIPlayEnd();
    }

    private void monitorPause() {
        // The check keeps repeated pause calls from counting the same interval twice.
        if (isPlaying()) {
            videoMonitor.accumulatePlayTime();
        }
    }

    @Override
    public void bindSurface(PlayerMetaData metaData) {
        Surface surface = metaData.getSurface();
        int surfaceHashcode = metaData.getMode();
        logMsg("bindSurface: " + surface +
                ", surface isValid: " + ((surface != null) ? surface.isValid() : false) +
                ", old hashcode: " + surfaceHash +
                ", new hashcode: " + surfaceHashcode);
        Surface surfaceFromCache = SurfaceManager.getInstance().getSurface(surfaceHashcode);
        if (surfaceFromCache == null || !surfaceFromCache.isValid()) {
            this.surface = surface;
            SurfaceManager.getInstance().putSurface(surfaceHashcode, this.surface);
        } else {
            this.surface = surfaceFromCache;
        }
        surfaceHash = surfaceHashcode;
        // An invalid or null surface is remembered but not attached. An IllegalArgumentException
        // from the engine is printed and not rethrown.
        if (this.surface != null && this.surface.isValid()) {
            try {
                if (isSystemPlayer()) {
                    systemPlayer.setSurface(this.surface);
                } else {
                    playerProxy.setSurface(this.surface);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setOpenGslb(boolean openGslb) throws RemoteException {
        logMsg("openGslb:" + gslbInitialized);
        // The process-wide preload flag is updated on every call, while GSLB setup happens only on
        // the first true call.
        MediaPlayerProxy.setUsePreLoad(openGslb);
        if (!openGslb || gslbInitialized) {
            // do nothing
        } else {
            MediaPlayerProxy.initGslb(ApplicationWrapper.getInstance());
            gslbInitialized = true;
        }
    }

    @Override
    public String getCurIP() throws RemoteException {
        // The system player has no IP to report, so it returns an empty string.
        if (!isSystemPlayer()) {
            return playerProxy.getCurIP();
        }
        return "";
    }

    /**
     * 注册状态变化相关回调
     */
    public void registerStateChangeListener(boolean register) {
        logMsg("registerStateChangeListener: " + register);
        if (isSystemPlayer()) {
            if (systemPlayer != null) {
                systemPlayer.setOnPreparedListener(register ? onPreparedListener : null);
                systemPlayer.setOnSeekCompleteListener(register ? onSeekCompleteListener : null);
                systemPlayer.setOnCompletionListener(register ? onCompletionListener : null);
                systemPlayer.setOnErrorListener(register ? onErrorListener : null);
                systemPlayer.setOnInfoListener(register ? onInfoListener : null);
                systemPlayer.setOnBufferingUpdateListener(register ? onBufferingUpdateListener : null);
                systemPlayer.setOnVideoSizeChangedListener(register ? onVideoSizeChangedListener : null);
            }
        } else {
            playerProxy.setOnStateChangeListener(register ? stateChangeListener : null);
        }
    }

    /**
     * 注册播放过程相关的回调
     */
    public void registerStateInfoListener(boolean register) {

        if (!isSystemPlayer()) {
            PlayerStateInfoMeta playerStateInfoMeta = new PlayerStateInfoMeta();
            playerStateInfoMeta.setVideoPath(getVideoPath());
            playerProxy.setMediaPlayerMeta(playerStateInfoMeta);
        }

        if (!isSystemPlayer()) {
            playerProxy.setOnStateInfoListener(register ? stateInfoListener : null);
        }
    }

    @Override
    public void playVideoHigh(String url, int quality) throws RemoteException {
        logMsg("playVideoHigh");
        if (!isSystemPlayer()) {
            if (playerProxy != null) {
                registerStateChangeListener(true);
                registerStateInfoListener(true);
                // This static switch also makes later prepare calls on every instance take the
                // preload playVideo branch.
                MediaPlayerProxy.setUsePreLoad(true);  //走新的提前加载接口
                playerProxy.playVideoHigh(url, quality);
            }
        }
    }

    @Override
    public void notifyNetworkChanged() {
        if (!isSystemPlayer()) {
            // Only the proxy is told about network changes; the system player ignores them.
            playerProxy.setNetWorkChanged(true);
        }
    }

    /**
     * Central dispatch for engine events, keyed by the codes named in each log line. Only
     * PREPARED, ERROR and PLAY_COMPLETE change playerStatus. Monitor updates for PREPARED,
     * FIRST_FRAME, ERROR, VIDEO_SIZE_CHANGED, PLAY_COMPLETE and BUFFERING_END run only after the
     * client callback succeeds. Unknown codes are ignored.
     */
    public void sendMsgToClient(int what, int arg1, int arg2) {
        switch (what) {
            case 3:
                logMsg("sendMsgToClient, PREPARED, mPlayWhenPrepared : " + playWhenPrepared + ", url: " + getVideoPath());
                // The status becomes prepared before the client hears about it, so isPrepared is
                // already true inside the client's onPrepared.
                playerStatus = 2;
                if (callback != null) {
                    try {
                        callback.onPrepared(arg1, arg2);
                        safeMonitor(this::monitorPrepared);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // This runs with or without a callback. start sees playWhenPrepared still set, so
                // it keeps the prepare timestamp and, because the status is now 2, really starts
                // the engine.
                if (playWhenPrepared) {
                    start();
                }
                break;
            case 1:
                logMsg("sendMsgToClient, FIRST_FRAME");
                if (callback != null) {
                    try {
                        callback.onFirstFrame();
                        // Latency is the time since the last prepare or start. For example,
                        // prepare at 20000 ms and a first frame at 20800 ms report 800 ms.
                        VideoStatisticManager.getInstance()
                                .reportFirstFrame(System.currentTimeMillis() - startTimeMillis, sourceKey, videoPath);
                        safeMonitor(this::monitorFirstFrame);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 5:
                logMsg("sendMsgToClient, ERROR, arg1: " + arg1 + ", arg2: " + arg2);
                // Set before the callback, so hasError is true when the client handles onError.
                playerStatus = 5;
                if (callback != null) {
                    try {
                        callback.onError(arg1, arg2);
                        VideoStatisticManager.getInstance()
                                .reportError(arg1, arg2, sourceKey, videoPath);

                        safeMonitor(() -> monitorError(arg1));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 15:
                logMsg("sendMsgToClient, PAUSED");
                if (callback != null) {
                    try {
                        callback.onPaused();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:
                logMsg("sendMsgToClient, STARTED");
                if (callback != null) {
                    try {
                        callback.onStarted();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 7:
                logMsg("sendMsgToClient, SEEK_COMPLETE");
                if (callback != null) {
                    try {
                        callback.onSeekComplete();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                logMsg("sendMsgToClient, VIDEO_SIZE_CHANGED, width: " + arg1 + ", height: " + arg2);
                if (callback != null) {
                    try {
                        callback.onVideoSizeChanged(arg1, arg2);
                        safeMonitor(() -> monitorVideoSize(arg1, arg2));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 8:
                logMsg("sendMsgToClient, PLAY_COMPLETE, mIsLoop: " + loop);
                // Marks completion even when looping, so the client's onComplete and the play-end
                // report happen once per pass.
                playerStatus = 6;
                if (callback != null) {
                    try {
                        callback.onComplete();
                        safeMonitor(this::monitorPlayEnd);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                if (loop) {
                    // The loop restart is pause, seek to 0 and resume. The status goes from 6 to 4
                    // to 3; because the status is not 3, pause adds no extra play time.
                    pause(false);
                    seekTo(0, true);
                    resume(false);
                }
                break;

            case 9:
                logMsg("sendMsgToClient, BUFFERING_START");
                // Stamped whether or not a client is attached, so the next BUFFERING_END can
                // measure the stall.
                bufferingStartTime = System.currentTimeMillis();
                if (callback != null) {
                    try {
                        callback.onBufferStart();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                safeMonitor(this::monitorPlaying);
                break;
            case 10:
                logMsg("sendMsgToClient, BUFFERING_UPDATE, percent: " + arg1);
                if (callback != null) {
                    try {
                        callback.onBufferUpdate(arg1);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 11:
                logMsg("sendMsgToClient, BUFFERING_END");
                // Stall length in milliseconds, cast to int. For example, a start at 5000 and an
                // end at 5300 give 300, which is sent to the client and, being positive, also
                // recorded as a segment.
                int bufferingEndTime = (int) (System.currentTimeMillis() - bufferingStartTime);
                if (callback != null) {
                    try {
                        callback.onBufferEnd(bufferingEndTime);
                        if (bufferingEndTime > 0) {
                            safeMonitor(this::monitorBufferEnd);
                        }

                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 14:
                // arg1 and arg2 come from the proxy's efficiency event and are logged as type and
                // frames.
                logMsg("sendMsgToClient, PLAY_BLOCK, type: " + arg1 + ", frames: " + arg2);
                if (callback != null) {
                    try {
                        callback.onBlocked(arg1, arg2);

                        VideoStatisticManager.getInstance()
                                .reportBlock(arg1, arg2, sourceKey, videoPath);

                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 16:
                // Code 16 comes only from notifyDetachView, not from either engine.
                logMsg("sendMsgToClient, DETACH_VIEW");
                if (callback != null) {
                    try {
                        callback.onDetachView();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void setDataSource(PlayerMetaData metaData) {
        IMediaDataSource mediaDataSource = metaData.getDataSource();
        videoPath = mediaDataSource.getPath();
        logMsg("setDataSource： " + videoPath);
        registerStateChangeListener(true);
        registerStateInfoListener(true);
        VideoDataSource videoDataSource = (VideoDataSource) mediaDataSource;
        // A local source is passed as a path to the system player and as toMediaSource to the
        // proxy. Any other source becomes a cache key resolved from a VideoInfo, or
        // toVideoDataSource for the proxy.
        boolean needCache = videoDataSource.isLocal();
        sourceKey = videoDataSource.getKey();
        if (isSystemPlayer()) {
            try {
                if (needCache) {
                    systemPlayer.setDataSource(videoPath);
                } else {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setId(videoDataSource.getPath());
                    videoInfo.setSize(videoDataSource.getSize());
                    videoInfo.setType(videoDataSource.getMode());
                    videoInfo.setSourceKey(videoDataSource.getKey());
                    videoInfo.setLocal(videoDataSource.isLocal());
                    systemPlayer.setDataSource(CacheKeyUtils.resolveCacheKey(videoInfo));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (needCache) {
                    this.mediaDataSource = ((VideoDataSource) mediaDataSource).toMediaSource();
                } else {
                    this.mediaDataSource = ((VideoDataSource) mediaDataSource).toVideoDataSource();
                }
                // The source is loaded asynchronously with mode 0. An IllegalStateException is
                // printed, and the monitor is still created below.
                playerProxy.setDataSourceAsync(this.mediaDataSource, 0);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // The monitor is replaced only after the engine has the source, and it is bound to the
        // source for later reports.
        videoMonitor = new VideoMonitor();
        videoMonitor.bindVideoSource(videoDataSource);
    }

    @Override
    public boolean isPaused() {
        logMsg("isPaused, mPlayerStatus: " + playerStatus);
        // Status 4 is set by pause and by setBackground; start or resume leave it.
        return playerStatus == 4;
    }

    @Override
    public void setSpeed(float i) {
        if (isSystemPlayer()) {
            Log.e("RemoteVideoPlayer", "system player not support setspeed");
        } else {
            playerProxy.SetPlayRate(i);
        }
    }

    @Override
    public boolean isPreparing() {
        logMsg("isPreparing, mPlayerStatus: " + playerStatus);
        // Status 1 lasts from prepare until PREPARED or ERROR arrives.
        return playerStatus == 1;
    }

    @Override
    public void setVideoPath(String path) {
        videoPath = path;
        logMsg("setVideoPath： " + videoPath);
        try {
            registerStateChangeListener(true);
            registerStateInfoListener(true);
            if (isSystemPlayer()) {
                systemPlayer.setDataSource(path);
            } else {
                playerProxy.setDataSourceAsync(path, 0);
            }
        } catch (IllegalStateException | IOException | SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        videoMonitor = new VideoMonitor();
        videoMonitor.setVideoUrl(path);
    }

    @Override
    public void setNextGslbUrls() throws RemoteException {
        logMsg("setNextGslbUrls");
        if (!isSystemPlayer()) {
            if (playerProxy != null) {
                playerProxy.setNextGslbUrls();
            }
        }
    }

    /**
     * 设置客户端的callback，用于服务端后续状态回调
     */
    @Override
    public void setCallback(VideoPlayerCallback newCallback) throws RemoteException {
        // The old client's binder is unlinked before it is replaced, so that client's death no
        // longer recycles this player. Passing null detaches without a replacement.
        logMsg("setCallback: " + newCallback);
        if (callback != null) {
            callback.asBinder().unlinkToDeath(deathRecipient, 0);
        }
        callback = newCallback;
        if (callback != null) {
            callback.asBinder().linkToDeath(deathRecipient, 0);
        }
    }

    @Override
    public void seekTo(int msec, boolean isFullTo) {
        logMsg("seekTo, " + msec + ", " + isFullTo);
        if (isSystemPlayer()) {
            systemPlayer.seekTo(msec);
        } else {
            playerProxy.seekTo(msec, isFullTo ? 0 : 1);
        }
        safeMonitor(() -> recordSeekPosition(msec));
    }

    @Override
    public int setLocked(boolean locked) {
        this.locked = locked;
        // Returns the same value as getInstanceId, so the client can identify the locked instance.
        return hashCode();
    }

    @Override
    public void setLogEnabled(boolean enabled) {
        // On the system path the static proxy log switch is forced off whatever the argument is.
        if (isSystemPlayer()) {
            MediaPlayerProxy.setLogOpenSwitch(0);
        } else {
            MediaPlayerProxy.setLogOpenSwitch(enabled ? 1 : 0);
        }
    }

    @Override
    public boolean isSystemPlayer() {
        return decoderType == 0;
    }

    @Override
    public int getCurrentPosition() {
        if (isSystemPlayer()) {
            return systemPlayer != null ? systemPlayer.getCurrentPosition() : 0;
        } else {
            return playerProxy != null ? playerProxy.getCurrentPosition() : 0;
        }
    }

    @Override
    public int getCurrentVolumeDB() throws RemoteException {
        // The system player has no volume meter, so it reports 0.
        if (!isSystemPlayer()) {
            return playerProxy.getCurrentVolumeDB();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (isSystemPlayer()) {
            return systemPlayer != null ? systemPlayer.getDuration() : 0;
        } else {
            return playerProxy != null ? playerProxy.getDuration() : 0;
        }
    }

    @Override
    public String getSourcePath() {
        if (!isSystemPlayer()) {
            return playerProxy.getSourcePath();
        }
        return "";
    }

    @Override
    public int getVideoHeight() {
        if (isSystemPlayer()) {
            return systemPlayer != null ? systemPlayer.getVideoHeight() : 0;
        } else {
            return playerProxy != null ? playerProxy.getVideoHeight() : 0;
        }
    }

    @Override
    public int getVideoWidth() {
        if (isSystemPlayer()) {
            return systemPlayer != null ? systemPlayer.getVideoWidth() : 0;
        } else {
            return playerProxy != null ? playerProxy.getVideoWidth() : 0;
        }
    }

    @Override
    public void setCdnInfo(String fomart, String cdnInfo) throws RemoteException {
        logMsg("setCdnInfo");
        // Skipped on the system player or when either string is null or empty.
        if (!isSystemPlayer() && !TextUtils.isEmpty(fomart) && !TextUtils.isEmpty(cdnInfo)) {
            playerProxy.setCDNType(fomart, cdnInfo);
        }
    }

    @Override
    public boolean isStopped() {
        logMsg("isStopped, mPlayerStatus: " + playerStatus);
        return playerStatus == 0;
    }

    @Override
    public void setLoop(boolean looping) {
        logMsg("setLoop: " + looping);
        loop = looping;
    }

    @Override
    public boolean isComplete() {
        logMsg("isComplete, mPlayerStatus: " + playerStatus);
        return playerStatus == 6;
    }

    @Override
    public void switchDecoderMode(int mode) {
        logMsg("old mode: " + decoderType + ", new mode: " + mode);
        if (decoderType == mode) {
            return;
        }
        decoderType = mode;
        if (decoderType == 0) {
            if (systemPlayer != null) {
                systemPlayer.release();
            }
            systemPlayer = new MediaPlayer();
        } else {
            playerProxy.setDecoderType(decoderType == 1 ? 1 : 2);
        }
    }

    @Override
    public void pause(boolean interrupt) {
        logMsg("pause: " + interrupt);
        safeMonitor(this::monitorPause);
        playerStatus = 4;
        if (isSystemPlayer()) {
            // interrupt is passed on only to the proxy.
            systemPlayer.pause();
        } else {
            playerProxy.pause(interrupt);
        }
    }

    @Override
    public void prepare() throws IllegalStateException {
        logMsg("prepare, mPlayerStatus： " + playerStatus
                + ", mVideoPath: " + videoPath
                + ", useSystem: " + isSystemPlayer()
                + ",hasPayModel:" + hasPayModel
                + "   MediaPlayerProxy.mUsePreLoad：" + MediaPlayerProxy.mUsePreLoad);
        if (playerStatus != 1 && playerStatus != 2 && videoPath != null) {
            playerStatus = 1;
            if (isSystemPlayer()) {
                try {
                    systemPlayer.prepareAsync();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                    // A synchronous failure is reported through the normal ERROR path with what 1,
                    // so the status becomes 5 and the client gets onError.
                    if (stateChangeListener != null) {
                        stateChangeListener.onError(null, 1, 0);
                    }
                }
            } else {
                // Order of the proxy branches: the pay model wins, then process-wide preload, then
                // a plain prepareAsync.
                if (hasPayModel) {
                    playerProxy.playVideo(videoPath, 33);
                } else if (MediaPlayerProxy.mUsePreLoad) {
                    playerProxy.playVideo(videoPath, 0);
                } else {
                    playerProxy.prepareAsync();
                }
            }
            // Stamped after the prepare is sent; it is the baseline for the first-frame and
            // prepare times.
            startTimeMillis = System.currentTimeMillis();
            safeMonitor(this::monitorPrepare);
        }
    }

    @Override
    public void release() {
        logMsg("release");
        monitorPlayInterrupt();
        playerStatus = 0;
        loop = false;
        playWhenPrepared = false;
        hasPayModel = false;
        if (isSystemPlayer()) {
            if (systemPlayer != null) {
                systemPlayer.release();
            }
        } else {
            if (playerProxy != null) {
                playerProxy.release();
            }
        }
    }

    @Override
    public void reset() {
        if (locked) {
            return;
        }
        logMsg("reset");
        monitorPlayInterrupt();
        playerStatus = 0;
        loop = false;
        playWhenPrepared = false;
        hasPayModel = false;
        videoPath = null;
        sourceKey = null;
        startTimeMillis = 0;
        if (mediaDataSource != null) {
            try {
                mediaDataSource.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Listeners are detached before the engine reset, so engine events from this point are not
        // forwarded to the client.
        registerStateInfoListener(false);
        registerStateChangeListener(false);
        // The gain lives in the shared effects holder, so it would otherwise carry over to the
        // next session.
        setGain(0);
        if (isSystemPlayer()) {
            if (systemPlayer != null) {
                systemPlayer.reset();
            }
        } else {
            if (playerProxy != null) {
                playerProxy.reset();
            }
        }
    }

    @Override
    public void resume(boolean interrupt) {
        logMsg("resume: " + interrupt);
        safeMonitor(this::monitorResumeTime);
        playerStatus = 3;
        if (isSystemPlayer()) {
            systemPlayer.start();
        } else {
            playerProxy.resume(interrupt);
        }
    }

    @Override
    public void setGslbIPv6Domain(boolean gslbIPV6Domain) throws RemoteException {
        logMsg("setGslbIPV6Domain " + gslbIPV6Domain);
        // Passed only to the proxy; the system player has no GSLB.
        if (!isSystemPlayer()) {
            if (playerProxy != null) {
                playerProxy.setGslbIPV6Domain(gslbIPV6Domain);
            }
        }
    }

    @Override
    public void setLivePayInfo(String sessionKey, String userId) throws RemoteException {
        logMsg("setLivePayInfo");
        hasPayModel = true;
        if (!isSystemPlayer()) {
            playerProxy.setSessionKeyandUserID(sessionKey, userId);
        }
    }

    @Override
    public void setBufferSize(long bufferSize) {
        logMsg("bufferSize" + bufferSize);
        if (!isSystemPlayer()) {
            playerProxy.setBufferSize(bufferSize);
        } else {
            Log.d("RemoteVideoPlayer", "setBufferSize system player not support");
        }
    }

    @Override
    public void setDecoderType(int type) {
        logMsg("setDecoderType: " + type);
        if (!isSystemPlayer()) {
            playerProxy.setDecoderType(type);
        }
    }

    @Override
    public void setFadeInOutTime(int milliSeconds) throws RemoteException {
        logMsg("setFadeInOutTime: " + milliSeconds);
        if (!isSystemPlayer()) {
            playerProxy.SetFadeInOutTime(milliSeconds);
        }
    }

    @Override
    public void setGain(float gain) {
        logMsg("setGain: " + gain);
        audioEffects.setGain(gain);
    }

    @Override
    public void setMonitorSampleRate(float sampleRatio) {
        logMsg("setMonitorSampleRate: " + sampleRatio);
        VideoMonitor.Companion.setSampleRate(sampleRatio);
    }

    @Override
    public void setStartFadeIn(boolean startFadeIn) throws RemoteException {
        logMsg("setStartFadeIn: " + startFadeIn);
        if (!isSystemPlayer()) {
            playerProxy.SetStartFadeIn(startFadeIn);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        logMsg("setVolume: " + leftVolume);
        // On the system path this uses systemPlayer without a null check, so switchDecoderMode(0)
        // must have created it first.
        if (isSystemPlayer()) {
            systemPlayer.setVolume(leftVolume, rightVolume);
        } else {
            playerProxy.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        logMsg("start, status: " + getPlayerStatus());
        if (!playWhenPrepared) {
            startTimeMillis = System.currentTimeMillis();
            safeMonitor(this::monitorPlayStart);
        }
        if (isPreparing()) {
            setPlayWhenPrepared(true);
        } else {
            safeMonitor(this::monitorResume);
            if (isSystemPlayer()) {
                systemPlayer.start();
            } else {
                // After a pause the proxy must resume rather than start; the system player uses
                // start in both cases.
                if (playerStatus == 4) {
                    playerProxy.resume();
                } else {
                    playerProxy.start();
                }
            }
            playerStatus = 3;
        }
    }

    @Override
    public void stop() {
        if (locked) {
            return;
        }
        logMsg("stop");
        monitorPlayInterrupt();
        playerStatus = 0;
        playWhenPrepared = false;
        if (isSystemPlayer()) {
            systemPlayer.stop();
        } else {
            try {
                playerProxy.stop();
            } catch (IllegalStateException e) {
                logMsg("stop exception" + e.toString());
            }
        }
    }

    @Override
    public boolean isPrepared() {
        logMsg("isPrepared, mPlayerStatus: " + playerStatus);
        return playerStatus == 2;
    }

    @Override
    public void unbindSurface() {
        logMsg("unbindSurface");
        if (isSystemPlayer()) {
            if (systemPlayer != null) {
                systemPlayer.setSurface(null);
            }
        } else {
            if (playerProxy != null) {
                playerProxy.setSurface(null);
            }
        }
    }

    @Override
    public void setAudioEffectName(String str) {
        // Stored in the shared effects holder that the proxy received at construction.
        audioEffects.setName(str);
    }

    @Override
    public void setAudioEffectSecondary(String str) {
        audioEffects.setSecondary(str);
    }

    @Override
    @Deprecated
    public void onDeprecatedNoOp() throws RemoteException {
    }

    @Override
    public void addCdnNameConfig(String cname) throws RemoteException {
        MediaPlayerProxy.addCNameConfig(cname);
    }

    @Override
    public void setPlayWhenPrepared(boolean playWhenPrepared) {
        this.playWhenPrepared = playWhenPrepared;
    }

    @Override
    public boolean isPlaying() {
        return playerStatus == 3;
    }

    @Override
    public void setGslbDomain(String domain) {
        playerProxy.setGslbDomain(domain);
    }

    @Override
    public int getInstanceId() throws RemoteException {
        return hashCode();
    }

    @Override
    public int getPlayerStatus() {
        return playerStatus;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    private void monitorPlayStart() {
        // Sets the baseline that first-frame and prepare times are measured from; monitorPrepare
        // stores the same value.
        videoMonitor.setSeekTime(startTimeMillis);
    }

    private void monitorResume() {
        videoMonitor.setResumeTime(System.currentTimeMillis());
    }

    private void logMsg(String msg) {
        // The hashCode prefix tells pooled instances apart in shared logs.
        Timber.tag("RemoteVideoPlayer").d(hashCode() + ": msg=" + msg + ", url=" + videoPath);
    }

    private void monitorPrepare() {
        videoMonitor.setSeekTime(startTimeMillis);
    }

    private void monitorResumeTime() {
        videoMonitor.setResumeTime(System.currentTimeMillis());
    }

    private void recordSeekPosition(int msec) {
        // Only the seek target in milliseconds is stored, not a time.
        videoMonitor.getLagTimes().add(msec);
    }

    public void notifyDetachView() {
        // Sends the detach event to the client through the same dispatch as engine events.
        sendMsgToClient(16, 0, 0);
    }

    @Override
    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public void setLocalPath(String localPath) {
        // A local file is played by its path, like any other path.
        setVideoPath(localPath);
    }

    @Override
    public boolean hasError() {
        return playerStatus == 5;
    }

    @Override
    public void setKeepScreenOn(boolean on) {
        // Only the system player holds the screen on itself.
        if (systemPlayer != null) {
            systemPlayer.setScreenOnWhilePlaying(on);
        }
    }

    /**
     * Going to the background pauses a playing video; coming back resumes only a video that was
     * paused that way.
     */
    @Override
    public void setBackground(boolean background) {
        // pause(true) marks the pause as an interruption. On return, the player resumes only if it
        // is still paused, so a client stop or start made while in the background is kept.
        logMsg("setBackground: " + background);
        if (background) {
            if (isPlaying()) {
                pause(true);
                pausedInBackground = true;
            }
        } else if (pausedInBackground) {
            pausedInBackground = false;
            if (isPaused()) {
                resume(true);
            }
        }
    }
}
