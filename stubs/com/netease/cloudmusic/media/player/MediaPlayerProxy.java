// Stand-in for the media player SDK (com.netease.cloudmusic.media.player): a plain player that decodes and shows nothing.
package com.netease.cloudmusic.media.player;

import android.content.Context;
import android.view.Surface;

/**
 * Keeps the state of one playback and reports each change to its listeners at once, on the
 * caller's thread. A source is never read, so it has no duration, size or frames.
 */
public class MediaPlayerProxy {

    private OnStateChangeListener stateChangeListener;
    private OnStateInfoListener stateInfoListener;
    private IMetaData meta;
    private PlayStatus playStatus = PlayStatus.STATUS_STOPPED;
    private String sourcePath;
    private IMediaDataSource dataSource;
    private long position;
    private long rangeStart;
    private long rangeEnd;

    public MediaPlayerProxy() {
    }

    public MediaPlayerProxy(int playerType) {
    }

    public static void setLogOpenSwitch(int open) {
    }

    public static boolean mUsePreLoad;

    public static void setUsePreLoad(boolean use) {
        mUsePreLoad = use;
    }

    public static void initGslb(Context context) {
    }

    public static void addCNameConfig(String cname) {
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateChangeListener = listener;
    }

    public void setOnStateInfoListener(OnStateInfoListener listener) {
        stateInfoListener = listener;
    }

    public void setMediaPlayerMeta(IMetaData meta) {
        this.meta = meta;
    }

    public void setDataSourceAsync(String path, int rotation) {
        sourcePath = path;
        dataSource = null;
    }

    public void setDataSourceAsync(IMediaDataSource source, int rotation) {
        dataSource = source;
        sourcePath = source != null ? source.getPath() : null;
    }

    public void playVideo(String path, int flags) {
        sourcePath = path;
        dataSource = null;
    }

    public void playVideoHigh(String url, int quality) {
        playVideo(url, 0);
        prepareAsync();
    }

    /** A source is needed; without one the player reports an error. */
    public void prepareAsync() {
        if (sourcePath == null && dataSource == null) {
            playStatus = PlayStatus.STATUS_ERROR;
            if (stateChangeListener != null) stateChangeListener.onError(meta, -1, 0);
            return;
        }
        playStatus = PlayStatus.STATUS_PREPARED;
        if (stateChangeListener != null) stateChangeListener.onPrepared(meta, 0, 0);
    }

    public void start() {
        if (playStatus != PlayStatus.STATUS_PREPARED && playStatus != PlayStatus.STATUS_PAUSED) return;
        playStatus = PlayStatus.STATUS_PLAYING;
        if (stateChangeListener != null) stateChangeListener.onStarted(meta, 0);
        if (stateInfoListener != null) stateInfoListener.onStartInfo(meta, "");
    }

    public void pause() {
        pause(true);
    }

    public void pause(boolean fromUser) {
        if (playStatus != PlayStatus.STATUS_PLAYING) return;
        playStatus = PlayStatus.STATUS_PAUSED;
        if (stateChangeListener != null) stateChangeListener.onPaused(meta);
    }

    public void resume() {
        resume(true);
    }

    public void resume(boolean fromUser) {
        if (playStatus == PlayStatus.STATUS_PAUSED) start();
    }

    public void stop() {
        if (playStatus == PlayStatus.STATUS_STOPPED) return;
        playStatus = PlayStatus.STATUS_STOPPED;
        position = 0;
        if (stateChangeListener != null) stateChangeListener.onStoped(meta);
        if (stateInfoListener != null) stateInfoListener.onEndInfo(meta, "");
    }

    /** Returns the position reached: the asked one, kept within the play range when one is set. */
    public long seekTo(long msec, int seekType) {
        long target = Math.max(msec, rangeStart);
        if (rangeEnd > rangeStart) target = Math.min(target, rangeEnd);
        position = target;
        if (stateChangeListener != null) stateChangeListener.onSeekCompleted(meta);
        return position;
    }

    public void reset() {
        playStatus = PlayStatus.STATUS_STOPPED;
        sourcePath = null;
        dataSource = null;
        position = 0;
    }

    public void release() {
        reset();
        stateChangeListener = null;
        stateInfoListener = null;
    }

    public boolean isPlaying() {
        return playStatus == PlayStatus.STATUS_PLAYING;
    }

    public PlayStatus getPlayStatus() {
        return playStatus;
    }

    public int getCurrentPosition() {
        return (int) position;
    }

    public int getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getCurIP() {
        return "";
    }

    public int getCurrentVolumeDB() {
        return 0;
    }

    public void setPlayRange(long start, long end) {
        rangeStart = start;
        rangeEnd = end;
    }

    public void SetPlayRate(float rate) {
    }

    public void setVolume(float left, float right) {
    }

    public void setDecoderType(int type) {
    }

    public void setSurface(Surface surface) {
    }

    public void SetAudioEffectsObj(Object effects) {
    }

    public void SetFadeInOutTime(int milliSeconds) {
    }

    public void SetStartFadeIn(boolean startFadeIn) {
    }

    public void setTimerStep(int milliSeconds) {
    }

    public void setBufferSize(long size) {
    }

    public void setCDNType(String format, String cdnInfo) {
    }

    public void setNetWorkChanged(boolean changed) {
    }

    public void setNextGslbUrls() {
    }

    public void setGslbDomain(String domain) {
    }

    public void setGslbIPV6Domain(boolean ipv6) {
    }

    public void setSessionKeyandUserID(String sessionKey, String userId) {
    }
}
