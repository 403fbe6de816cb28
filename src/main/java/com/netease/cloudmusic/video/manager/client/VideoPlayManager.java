/*
 * Wraps a pooled player handed out by VideoPlayClient behind the same Player interface and
 * forwards each call to it. Queries run on the caller's thread and return a default (0, false, ""
 * or null, but true for isStopped) when there is no player or the remote call fails. Most commands
 * are queued on a dedicated HandlerThread, so they run one at a time in call order and read
 * remotePlayer only when they run. Player events arrive on playerListener and pass through
 * runCallback, which either queues them while preloading or posts them to the main thread for the
 * listener set by setCallback. Crash and reconnection callbacks registered in initialize report
 * the crash and fetch a new player; destroy unregisters them and tears everything down on the
 * player thread.
 */
package com.netease.cloudmusic.video.manager.client;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Surface;

import com.netease.cloudmusic.media.player.IMediaDataSource;
import com.netease.cloudmusic.video.aidl.Player;
import com.netease.cloudmusic.video.aidl.PlayerMetaData;
import com.netease.cloudmusic.video.aidl.VideoPlayerCallback;
import com.netease.cloudmusic.video.meta.PreloadDelegate;

import timber.log.Timber;
import unnamed.PlayerMetaDataPool;
import unnamed.ShareInfo;
import unnamed.VideoDataSource;
import unnamed.VideoStatisticManager;
import unnamed.AppLogger;

public class VideoPlayManager implements Player {

    /**
     * Current pooled player. The constructor, initWithUrl, reusePlayer and recoveryCallback
     * replace it, and releasePlayer sets it to null. Queued commands read it when they run, not
     * when they are queued, so they reach whichever player is current at that moment.
     */
    protected Player remotePlayer;

    /**
     * Bound to the main looper when the object is built, so runOnMainThread can post to the main
     * thread from a binder thread or from the player thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared client that gives out, reuses and takes back players, and carries the crash and
     * service callbacks this class registers.
     */
    private VideoPlayClient playerManager = VideoPlayClient.getInstance();

    /**
     * Written under this object's lock by setPreload and read under it by runCallback and
     * isPreloadedFor. The listener's log lines also read it outside the lock, on binder threads,
     * which is why it is volatile.
     */
    private volatile boolean isPreload = false;

    /**
     * Holds event runnables that runCallback queued while isPreload was true, until
     * flushPreloadCallbacks replays them or clearPreload drops them.
     */
    private PreloadDelegate preloadDelegate = new PreloadDelegate();

    /**
     * Set inside the crash runnable and cleared by recoveryCallback after it sends the recovery
     * error. While preloading, the crash runnable is queued, so the flag only becomes true once
     * the queue is flushed.
     */
    private boolean crashed = false;

    /**
     * Url passed to the constructor or to the last initWithUrl that created a player. initialize
     * and recoveryCallback use it again to get a new player.
     */
    private String initialUrl = "";

    /**
     * Reported with the crash statistic. Only setMediaSource sets dataKey. dataPath is also set by
     * setVideoPath, on the player thread, once the remote call has returned.
     */
    public String dataKey;
    public String dataPath;

    /**
     * Given to each VideoDataSource in setMediaSource, so it must be set through setCacheFactory
     * before that call to have any effect.
     */
    protected ShareInfo cacheFactory;

    /**
     * A Stub, so it can be handed across the binder to the remote player by attachCallback, and
     * its methods run on binder threads. Each method logs when the event arrives, then wraps the
     * forwarding in a runnable for runCallback. The runnable reads callback only when it runs, so
     * an event delivered after destroy, or after a setCallback, goes to null or to the new
     * listener.
     */
    public VideoPlayerCallback playerListener = new VideoPlayerCallback.Stub() {
        @Override
        public void onStarted() {
            // Every event is logged twice, once here on arrival and once when delivered. During
            // preload the gap between the two lines shows how long the event sat in the queue.
            logDebug("onStarted, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onStarted");
                    try {
                        if (callback != null) {
                            callback.onStarted();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onPaused() {
            logDebug("onPaused, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onPaused");
                    try {
                        if (callback != null) {
                            callback.onPaused();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onSeekComplete() {
            logDebug("onSeekComplete, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onSeekComplete");
                    try {
                        if (callback != null) {
                            callback.onSeekComplete();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onComplete() {
            logDebug("onComplete, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onComplete");
                    try {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onFirstFrame() {
            logDebug("onFirstFrame, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onFirstFrame");
                    try {
                        if (callback != null) {
                            callback.onFirstFrame();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onPrepared(final int preMaxDuration, final int preMinDuration) {
            logDebug("onPrepared, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onPrepared");
                    try {
                        if (callback != null) {
                            callback.onPrepared(preMaxDuration, preMinDuration);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onError(final int framework_err, final int impl_err) {
            logDebug("onError, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onError");
                    try {
                        if (callback != null) {
                            callback.onError(framework_err, impl_err);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onBufferUpdate(final int percentage) {
            logDebug("onBufferUpdate, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onBufferUpdate");
                    try {
                        if (callback != null) {
                            callback.onBufferUpdate(percentage);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onBufferStart() {
            logDebug("onBufferStart, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onBufferStart");
                    try {
                        if (callback != null) {
                            callback.onBufferStart();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onBufferEnd(final int videoBufferingStartPosition) {
            logDebug("onBufferEnd, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onBufferEnd");
                    try {
                        if (callback != null) {
                            callback.onBufferEnd(videoBufferingStartPosition);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onVideoInfo(final int what, final String msg) {
            logDebug("onVideoInfo, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onVideoInfo");
                    try {
                        if (callback != null) {
                            callback.onVideoInfo(what, msg);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onBlocked(final int videoBufferingStartPosition, final int duration) {
            logDebug("onBlocked, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onBlocked");
                    try {
                        if (callback != null) {
                            callback.onBlocked(videoBufferingStartPosition, duration);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onVideoSizeChanged(final int width, final int height) {
            logDebug("onVideoSizeChanged, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onVideoSizeChanged");
                    try {
                        if (callback != null) {
                            callback.onVideoSizeChanged(width, height);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onDetachView() throws RemoteException {
            logDebug("onDetachView, mIsPreload: " + isPreload);
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onDetachView");
                    try {
                        if (callback != null) {
                            callback.onDetachView();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * The player is stopped before it is handed back to the client, and the field is cleared. Any
     * later command then finds no player and does nothing.
     */
    private void releasePlayer() {
        if (remotePlayer != null) {
            try {
                remotePlayer.stop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        playerManager.recyclePlayer(remotePlayer);
        remotePlayer = null;
    }

    /**
     * Runs the runnable inline when already on the main thread, so it runs in order with the
     * current work. Otherwise it posts the runnable, and it runs after the main thread's current
     * message. For example, an event from a binder thread is posted, while a flush started on the
     * main thread runs each event at once.
     */
    private void runOnMainThread(Runnable callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.run();
        } else {
            mainHandler.post(callback);
        }
    }


    /**
     * Listener that receives the forwarded events. setCallback sets it and destroy clears it. It
     * is read on the main thread by the event runnables and by the crash runnable, and on the
     * service callback's thread by recoveryCallback.
     */
    private VideoPlayerCallback callback;

    /**
     * Registers playerListener with the current remote player. It must follow every swap of
     * remotePlayer, as in createPlayer and reusePlayer, or events from the new player would not
     * reach this manager.
     */
    private void attachCallback() {
        if (remotePlayer != null) {
            try {
                remotePlayer.setCallback(playerListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One looper thread per live manager, on which the queued commands run one after another.
     * destroy quits it, and initialize starts a new one.
     */
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Set by destroy until the next initialize, which waits for the queued teardown to finish.
     */
    private volatile boolean destroyed = false;

    /**
     * Each call makes a new thread and a new handler. The handler has to be new because a Handler
     * stays bound to the looper of the thread it was made for.
     */
    private void startHandlerThread() {
        handlerThread = new HandlerThread("PlayerHandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Runs inline when already on the player thread, so a command issued from a queued command is
     * not queued again behind later work. When the thread has ended, after destroy's teardown, the
     * runnable is dropped without running.
     */
    private void runOnPlayerThread(Runnable runnable) {
        if (Looper.myLooper() == handlerThread.getLooper()) {
            runnable.run();
        } else if (handlerThread.isAlive()) {
            handler.post(runnable);
        }
    }

    /**
     * Re-arms a manager after destroy, or after construction, by making sure a player, the
     * callbacks and the player thread are all present.
     */
    public void initialize() {
        // After destroy, this waits for the old player thread to end. The teardown runnable calls
        // releasePlayer before the thread exits, so once the join returns remotePlayer is null and
        // initWithUrl below will fetch a new player. Without the wait, initWithUrl could still see
        // the old player and skip.
        if (destroyed) {
            destroyed = false;
            try {
                handlerThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Uses the stored url. It does nothing when a player is still present, for example when
        // initialize is called without a destroy before it.
        initWithUrl(initialUrl);
        playerManager.addRemoteCrashCallback(crashCallback);
        playerManager.addServiceCallback(recoveryCallback);
        // The constructor always starts a thread, so handlerThread is never null here. A new
        // thread is started only once the old one has ended.
        if (!handlerThread.isAlive()) {
            startHandlerThread();
        }
    }

    /**
     * Unregisters the callbacks first, so a crash or reconnection no longer touches this manager.
     * Then it puts the teardown ahead of any queued commands and clears the listener at once on
     * the calling thread, so event runnables still pending on the main thread deliver to nobody.
     */
    public void destroy() {
        destroyed = true;
        playerManager.removeRemoteCrashCallback(crashCallback);
        playerManager.removeServiceCallback(recoveryCallback);
        // postAtFrontOfQueue makes the teardown run before any commands already queued, which are
        // then discarded instead of being run against a player that is being stopped.
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (handlerThread.isAlive()) {
                    // quit only stops the looper after this runnable returns, so the two steps
                    // below still run on this thread.
                    handlerThread.quit();
                }
                // Drops every command still queued behind this runnable, so none of them runs
                // after the player is handed back.
                handler.removeCallbacksAndMessages(null);

                // Runs last on the player thread, so no queued command can use the player after it
                // is stopped and recycled. Once the thread ends, initialize's join can rely on
                // remotePlayer being null.
                releasePlayer();
            }
        });
        callback = null;
    }

    /**
     * Called by the client when the remote player process dies. The report goes through
     * runCallback, so while preloading it waits in the queue with the other events, and otherwise
     * it reaches the listener on the main thread.
     */
    private VideoPlayClient.RemoteCrashCallback crashCallback = new VideoPlayClient.RemoteCrashCallback() {
        @Override
        public void onCrash() {
            logDebug("RemoteServerCrashCallback onServerCrashed");
            runCallback(new Runnable() {
                @Override
                public void run() {
                    logDebug("onCrash, " + callback);
                    // Set whether or not a listener is registered, so recoveryCallback still
                    // clears it and sends its follow-up error on reconnection.
                    crashed = true;
                    try {
                        if (callback != null) {
                            // the remote player process died: report it as an error
                            callback.onError(-10000000, 0);
                            // The statistic is reported only when a listener is registered, using
                            // the key and path from the last setMediaSource or setVideoPath.
                            VideoStatisticManager.getInstance().reportError(-10000000, 0, dataKey, dataPath);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Tells the remote player to release but, unlike releasePlayer, keeps the reference and does
     * not return the player to the client. release queues it on the player thread.
     */
    private void releaseInternal() {
        if (remotePlayer != null) {
            try {
                remotePlayer.release();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This helper and the three below are the bodies the four audio setters queue. Each one has
     * the same null check and the same handling of RemoteException as the inline commands.
     */
    private void applyFadeInOutTime(int time) {
        if (remotePlayer != null) {
            try {
                remotePlayer.setFadeInOutTime(time);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void applyGain(float gain) {
        if (remotePlayer != null) {
            try {
                remotePlayer.setGain(gain);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void applyMonitorSampleRate(float rate) {
        if (remotePlayer != null) {
            try {
                remotePlayer.setMonitorSampleRate(rate);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void applyStartFadeIn(boolean startFadeIn) {
        if (remotePlayer != null) {
            try {
                remotePlayer.setStartFadeIn(startFadeIn);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized, so while this remote call is in progress, events arriving through runCallback
     * and calls to setPreload wait for the lock.
     */
    @Override
    public synchronized boolean isPrepared() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.isPrepared();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * While preloading, callbacks are queued and replayed later; otherwise they run on the main thread.
     */
    public synchronized void runCallback(final Runnable callback) {
        if (isPreload) {
            preloadDelegate.addCallback(callback);
        } else {
            runOnMainThread(callback);
        }
    }

    @Override
    public String getCurIP() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.getCurIP();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Adopts the player the client holds under id. It returns false when there is none and true at
     * once when that player is already current. Otherwise it hands the current player back, swaps,
     * and attaches the listener. The swap happens on the calling thread, so commands already
     * queued on the player thread run against the adopted player.
     */
    public boolean reusePlayer(int id) {
        Player player = playerManager.getReusePlayer(id);
        if (player == null) {
            return false;
        }
        if (player == remotePlayer) {
            return true;
        }
        AppLogger.log("MinibarVideo", "VideoPlayManager reuse player and recycle new player " + id);
        playerManager.recyclePlayer(remotePlayer);
        remotePlayer = player;
        // Without this, events from the adopted player would not reach playerListener.
        attachCallback();
        return true;
    }

    /**
     * Replays the queued events in the order getCallbacks returns them, through runOnMainThread,
     * so called on the main thread they run inline one by one. Sharing the lock with runCallback
     * means no event can be added between the loop and clear. It does not change isPreload: unless
     * setPreload(false) is called, later events keep being queued.
     */
    public synchronized void flushPreloadCallbacks() {
        if (!preloadDelegate.isEmpty()) {
            for (Runnable runnable : preloadDelegate.getCallbacks()) {
                logDebug("runPreloadCallbacks");
                runOnMainThread(runnable);
            }
            preloadDelegate.clear();
        }
    }

    /**
     * Takes pooled metadata, attaches the data source, and queues setDataSource, which recycles
     * the metadata after the remote call. It then queues setLoop(false) behind it. The key and
     * path are recorded at once on the calling thread, before either queued command runs.
     */
    public void setMediaSource(IMediaDataSource dataSource) {
        PlayerMetaData data = PlayerMetaDataPool.getInstance().obtain();
        // Only a VideoDataSource receives the cache factory; other sources are passed on as they
        // are.
        if (dataSource instanceof VideoDataSource) {
            ((VideoDataSource) dataSource).setCallback(cacheFactory);
        }
        data.setDataSource(dataSource);

        setDataSource(data);
        setLoop(false);

        dataKey = ((VideoDataSource) dataSource).getKey();
        dataPath = dataSource.getPath();
    }

    /**
     * Synchronized with runCallback and flushPreloadCallbacks, so an event is either queued or
     * posted, never lost between the two modes.
     */
    public synchronized void setPreload(boolean preload) {
        this.isPreload = preload;
    }

    /**
     * Same as the url constructor with an empty url, which createPlayer passes on to the client as
     * it is.
     */
    public VideoPlayManager() {
        this("");
    }

    @Override
    public boolean isActive() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.isActive();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isPaused() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.isPaused();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only stores the listener; nothing is sent to the remote player. The remote player always
     * talks to playerListener, which then forwards each event to this listener.
     */
    @Override
    public void setCallback(VideoPlayerCallback callback) {
        logDebug("setCallback: " + callback);
        this.callback = callback;
    }
    
    /**
     * Declared to throw RemoteException but catches it, returning 0 when the call fails or there
     * is no player.
     */
    @Override
    public int setLocked(boolean locked) throws RemoteException {
        try {
            if (remotePlayer != null) {
                return remotePlayer.setLocked(locked);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.getCurrentPosition();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getCurrentVolumeDB() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.getCurrentVolumeDB();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.getDuration();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.getVideoHeight();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.getVideoWidth();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.isPlaying();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * With no player, or when the call fails, it reports stopped, unlike the other state queries
     * here, which report false.
     */
    @Override
    public boolean isStopped() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.isStopped();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Called directly on the caller's thread instead of being queued. It can therefore reach the
     * player before commands that were queued earlier.
     */
    @Override
    public void setLocalPath(String localPath) {
        try {
            remotePlayer.setLocalPath(localPath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPreparing() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.isPreparing();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Ignores a null or no longer valid surface. Otherwise it packs the surface and mode into
     * pooled metadata, and bindSurface sends it on the player thread.
     */
    public void setSurface(Surface surface, int mode) {
        if (surface != null && surface.isValid()) {
            PlayerMetaData data = PlayerMetaDataPool.getInstance().obtain();
            data.setSurface(surface);
            data.setMode(mode);
            bindSurface(data);
        }
    }

    /**
     * Also used by logDebug to tag each log line. It returns 0 when there is no player.
     */
    @Override
    public int getInstanceId() throws RemoteException {
        try {
            if (remotePlayer != null) {
                return remotePlayer.getInstanceId();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The url is stored only when a player is created. A call made while a player exists changes
     * neither the player nor initialUrl.
     */
    public void initWithUrl(String url) {
        if (remotePlayer == null) {
            initialUrl = url;
            createPlayer(url);
        }
    }

    /**
     * Fetches a player for url from the client, replaces remotePlayer with it, and registers the
     * listener on it. The url constructor, initWithUrl and recoveryCallback all use it.
     */
    public void createPlayer(String url) {
        remotePlayer = playerManager.getPlayer(url);
        attachCallback();
    }

    @Override
    public boolean isComplete() throws RemoteException {
        try {
            if (remotePlayer != null) {
                return remotePlayer.isComplete();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean hasError() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.hasError();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs synchronously, while bindSurface is queued, so an unbind can reach the player before a
     * bind that was issued earlier but has not run yet.
     */
    @Override
    public void unbindSurface() {
        try {
            if (remotePlayer != null) {
                remotePlayer.unbindSurface();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no player, whereas getSourcePath returns "".
     */
    @Override
    public String getVideoPath() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.getVideoPath();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The thread is started here, and runOnPlayerThread needs handlerThread to be non-null, so
     * every later command has a thread to go to. createPlayer runs first, so a player is in place
     * before any command can be queued.
     */
    public VideoPlayManager(String url) {
        initialUrl = url;
        createPlayer(url);
        startHandlerThread();
    }

    /**
     * The metadata goes back to the pool after the remote call, and also when there is no player,
     * so the caller must not reuse it after this call.
     */
    @Override
    public void bindSurface(final PlayerMetaData data) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.bindSurface(data);
                    }
                    PlayerMetaDataPool.getInstance().recycle(data);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setLoop(final boolean on) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setLoop(on);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setCacheFactory(ShareInfo factory) {
        cacheFactory = factory;
    }

    @Override
    public void playVideoHigh(final String key, final int value) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.playVideoHigh(key, value);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void notifyNetworkChanged() {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.notifyNetworkChanged();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows the same pattern as bindSurface: the pooled metadata from setMediaSource is recycled
     * on the player thread after the remote player has taken it.
     */
    @Override
    public void setDataSource(PlayerMetaData data) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setDataSource(data);
                    }
                    PlayerMetaDataPool.getInstance().recycle(data);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setKeepScreenOn(final boolean on) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setKeepScreenOn(on);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * dataPath changes only when there is a player and the remote call returned without throwing.
     * It is updated on the player thread, some time after this method returns.
     */
    @Override
    public void setVideoPath(final String videoId) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setVideoPath(videoId);
                        dataPath = videoId;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setNextGslbUrls() {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setNextGslbUrls();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns null because this wrapper has no binder of its own.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void seekTo(final int seek, final boolean isFullTo) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.seekTo(seek, isFullTo);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setCdnInfo(final String fomart, final String cdnInfo) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setCdnInfo(fomart, cdnInfo);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onIdle() {

    }

    @Override
    public void setBackground(final boolean background) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setBackground(background);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Drops the queued events without running them and leaves isPreload unchanged.
     */
    public void clearPreload() {
        preloadDelegate.clear();
    }

    @Override
    public void switchDecoderMode(final int mode) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.switchDecoderMode(mode);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void pause(final boolean force) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.pause(force);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queued, so a prepare followed by start runs the remote prepare first, even when the two
     * calls come from different threads one after another.
     */
    @Override
    public void prepare() {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.prepare();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the remote release is queued. The reference, the listener and the thread all stay,
     * unlike destroy, which stops the player and hands it back.
     */
    @Override
    public void release() {
        runOnPlayerThread(this::releaseInternal);
    }

    @Override
    public void reset() {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.reset();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void resume(final boolean force) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.resume(force);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setGslbIPv6Domain(final boolean gslbIPV6Domain) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setGslbIPv6Domain(gslbIPV6Domain);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setLivePayInfo(final String sessionKey, final String userId) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setLivePayInfo(sessionKey, userId);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each of these four setters queues the matching helper defined above, so it keeps the same
     * order as the other commands.
     */
    @Override
    public void setFadeInOutTime(final int timeMilliSec) {
        runOnPlayerThread(() -> applyFadeInOutTime(timeMilliSec));
    }

    @Override
    public void setGain(final float gain) {
        runOnPlayerThread(() -> applyGain(gain));
    }

    @Override
    public void setMonitorSampleRate(final float sampleRate) {
        runOnPlayerThread(() -> applyMonitorSampleRate(sampleRate));
    }

    @Override
    public void setStartFadeIn(final boolean startFadeIn) {
        runOnPlayerThread(() -> applyStartFadeIn(startFadeIn));
    }

    @Override
    public void setVolume(final float leftVolume, final float rightVolume) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setVolume(leftVolume, rightVolume);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void start() {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.start();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only stops the current player. The player stays attached and can be used again, unlike the
     * teardown in releasePlayer.
     */
    @Override
    public void stop() {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.stop();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setOpenGslb(final boolean openGslb) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setOpenGslb(openGslb);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setSpeed(final float i) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setSpeed(i);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setLogEnabled(final boolean enabled) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setLogEnabled(enabled);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean isSystemPlayer() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.isSystemPlayer();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String getSourcePath() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.getSourcePath();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void setBufferSize(final long bufferSize) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setBufferSize(bufferSize);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setDecoderType(final int type) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setDecoderType(type);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setAudioEffectName(final String str) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setAudioEffectName(str);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setAudioEffectSecondary(final String str) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setAudioEffectSecondary(str);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDeprecatedNoOp() {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.onDeprecatedNoOp();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void addCdnNameConfig(final String cname) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.addCdnNameConfig(cname);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setPlayWhenPrepared(final boolean playWhenPrepared) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setPlayWhenPrepared(playWhenPrepared);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setGslbDomain(final String domain) {
        runOnPlayerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (remotePlayer != null) {
                        remotePlayer.setGslbDomain(domain);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns 0 when there is no player or the call fails, the same value callers get for any
     * status that maps to 0.
     */
    @Override
    public int getPlayerStatus() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.getPlayerStatus();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean isLocked() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.isLocked();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only while preloading, when the current player's video path equals mediaId. It is false
     * for a null id, and when there is no player, since getVideoPath then returns null. The remote
     * call is made while holding this object's lock.
     */
    public synchronized boolean isPreloadedFor(String mediaId) {
        return isPreload && mediaId != null && mediaId.equals(getVideoPath());
    }

    /**
     * Called by the client when the service connects again. It is not routed through runCallback,
     * so the recovery error goes straight to the listener on whatever thread the client uses, even
     * while preloading.
     */
    private VideoPlayClient.ServiceCallback recoveryCallback = new VideoPlayClient.ServiceCallback() {
        @Override
        public void onServiceConnected2() {
            // Fetches a fresh player for the stored url and attaches the listener, replacing
            // whatever remotePlayer held before.
            createPlayer(initialUrl);
            if (crashed) {
                if (callback != null) {
                    try {
                        // tell the listener that the player is available again after a crash
                        callback.onError(-10000001, 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared even when no listener is set, so a later reconnection does not report
                // recovery again.
                crashed = false;
            }
        }

        @Override
        public void onServiceDisconnected2() {

        }
    };

    /**
     * Every log line costs a remote getInstanceId call. The id is 0 when there is no player or the
     * call fails.
     */
    private void logDebug(String message) {
        int id = 0;
        try {
            id = getInstanceId();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Timber.tag("VideoPlayManager").d(id + ": " + message);
    }
}
