package com.netease.cloudmusic.video.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * One player of the video play service, driven by its client through these calls.
 */
public interface Player extends IInterface {

    boolean isPrepared() throws RemoteException;

    String getDebugInfo() throws RemoteException;

    boolean isBuffering() throws RemoteException;

    boolean isPaused() throws RemoteException;

    void setCallback(VideoPlayerCallback callback) throws RemoteException;

    int requestAudioFocus(boolean abandonCurrent) throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    int getCurrentVolumeDB() throws RemoteException;

    int getDuration() throws RemoteException;

    int getVideoHeight() throws RemoteException;

    int getVideoWidth() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean isStopped() throws RemoteException;

    void setLocalPath(String localPath) throws RemoteException;

    boolean isPreparing() throws RemoteException;

    int getPlayerId() throws RemoteException;

    boolean isCompleted() throws RemoteException;

    boolean hasError() throws RemoteException;

    void detachSurface() throws RemoteException;

    String getMediaId() throws RemoteException;

    void updateSurface(PlayerMetaData data) throws RemoteException;

    void setLoop(boolean on) throws RemoteException;

    void setIntOption(String key, int value) throws RemoteException;

    void retry() throws RemoteException;

    void setDataSource(PlayerMetaData data) throws RemoteException;

    void setKeepScreenOn(boolean on) throws RemoteException;

    void setVideoId(String videoId) throws RemoteException;

    void stopPreload() throws RemoteException;

    void setTrackMute(int option, boolean mute) throws RemoteException;

    void setStringOption(String key, String value) throws RemoteException;

    void setBackground(boolean background) throws RemoteException;

    void seekTo(int seek) throws RemoteException;

    void pause(boolean force) throws RemoteException;

    void prepare() throws RemoteException;

    void release() throws RemoteException;

    void reset() throws RemoteException;

    void resume(boolean force) throws RemoteException;

    void setRunning(boolean run) throws RemoteException;

    void setSourceUrl(String url, String extra) throws RemoteException;

    void setFadeInOutTime(int timeMilliSec) throws RemoteException;

    void setGain(float gain) throws RemoteException;

    void setMonitorSampleRate(float sampleRate) throws RemoteException;

    void setStartFadeIn(boolean startFadeIn) throws RemoteException;

    void setVolume(float leftVolume, float rightVolume) throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    /**
     * Local binder of a player. The service runs in the same process, so asInterface hands back
     * the object behind the binder.
     */
    abstract class VideoPlayerStub extends Binder implements Player {
        private static final String DESCRIPTOR = "com.netease.cloudmusic.video.aidl.Player";

        public VideoPlayerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Player asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof Player ? (Player) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
