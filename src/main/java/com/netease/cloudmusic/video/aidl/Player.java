/*
 * Binder-style interface for a video player. Every method declares RemoteException, as binder
 * interfaces do, so callers handle it the same way however the player is reached. VideoPlayerStub
 * is the base that an implementation extends. It registers itself under DESCRIPTOR, and
 * asInterface gets the object back from its IBinder. Only objects attached in the same process are
 * resolved; any other binder yields null.
 */
package com.netease.cloudmusic.video.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * One player of the video play service, driven by its client through these calls.
 */
public interface Player extends IInterface {

    boolean isActive() throws RemoteException;

    void bindSurface(PlayerMetaData metaData) throws RemoteException;

    void setOpenGslb(boolean openGslb) throws RemoteException;

    String getCurIP() throws RemoteException;

    void playVideoHigh(String url, int quality) throws RemoteException;

    void notifyNetworkChanged() throws RemoteException;

    void setDataSource(PlayerMetaData metaData) throws RemoteException;

    boolean isPaused() throws RemoteException;

    void setSpeed(float i) throws RemoteException;

    boolean isPreparing() throws RemoteException;

    void setVideoPath(String path) throws RemoteException;

    void setNextGslbUrls() throws RemoteException;

    void setCallback(VideoPlayerCallback newCallback) throws RemoteException;

    void seekTo(int msec, boolean isFullTo) throws RemoteException;

    int setLocked(boolean locked) throws RemoteException;

    void setLogEnabled(boolean enabled) throws RemoteException;

    boolean isSystemPlayer() throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    int getCurrentVolumeDB() throws RemoteException;

    int getDuration() throws RemoteException;

    String getSourcePath() throws RemoteException;

    int getVideoHeight() throws RemoteException;

    int getVideoWidth() throws RemoteException;

    void setCdnInfo(String fomart, String cdnInfo) throws RemoteException;

    boolean isStopped() throws RemoteException;

    void setLoop(boolean looping) throws RemoteException;

    boolean isComplete() throws RemoteException;

    void switchDecoderMode(int mode) throws RemoteException;

    void pause(boolean interrupt) throws RemoteException;

    void prepare() throws RemoteException;

    void release() throws RemoteException;

    void reset() throws RemoteException;

    void resume(boolean interrupt) throws RemoteException;

    void setGslbIPv6Domain(boolean gslbIPV6Domain) throws RemoteException;

    void setLivePayInfo(String sessionKey, String userId) throws RemoteException;

    void setBufferSize(long bufferSize) throws RemoteException;

    void setDecoderType(int type) throws RemoteException;

    void setFadeInOutTime(int milliSeconds) throws RemoteException;

    void setGain(float gain) throws RemoteException;

    void setMonitorSampleRate(float sampleRatio) throws RemoteException;

    void setStartFadeIn(boolean startFadeIn) throws RemoteException;

    void setVolume(float leftVolume, float rightVolume) throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    boolean isPrepared() throws RemoteException;

    void unbindSurface() throws RemoteException;

    void setAudioEffectName(String str) throws RemoteException;

    void setAudioEffectSecondary(String str) throws RemoteException;

    void onDeprecatedNoOp() throws RemoteException;

    void addCdnNameConfig(String cname) throws RemoteException;

    void setPlayWhenPrepared(boolean playWhenPrepared) throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void setGslbDomain(String domain) throws RemoteException;

    int getInstanceId() throws RemoteException;

    int getPlayerStatus() throws RemoteException;

    boolean isLocked() throws RemoteException;

    String getVideoPath() throws RemoteException;

    void setLocalPath(String localPath) throws RemoteException;

    boolean hasError() throws RemoteException;

    void setKeepScreenOn(boolean on) throws RemoteException;

    void setBackground(boolean background) throws RemoteException;

    /**
     * Local binder of a player. The service runs in the same process, so asInterface hands back
     * the object behind the binder.
     */
    abstract class VideoPlayerStub extends Binder implements Player {
        /**
         * The constructor and asInterface must use this same string, or the lookup finds nothing.
         */
        private static final String DESCRIPTOR = "com.netease.cloudmusic.video.aidl.Player";

        public VideoPlayerStub() {
            // After this call, queryLocalInterface with DESCRIPTOR returns this object.
            attachInterface(this, DESCRIPTOR);
        }

        public static Player asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from another process has no local interface, so this gives null.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check also returns null when something that is not a Player is
            // attached under the descriptor.
            return local instanceof Player ? (Player) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the binder.
            return this;
        }
    }
}
