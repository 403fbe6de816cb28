/*
 * Process-wide client that binds to VideoPlayService and hands out Player objects through the
 * PlayerManager binder it receives. Binding is reference-counted: each bindLiveService raises
 * bindCount and calls bindService, while unbindLiveService lowers it and calls unbindService only
 * when the count reaches zero or below. The ServiceConnection stores the binder and registers a
 * death recipient that notifies crash callbacks and rebinds. It also passes connect and disconnect
 * events on to the ServiceCallbacks. The player methods return null when no manager is connected
 * or a remote call fails.
 */
package com.netease.cloudmusic.video.manager.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.EnvUtils;
import com.netease.cloudmusic.video.aidl.Player;
import com.netease.cloudmusic.video.aidl.PlayerManager;
import com.netease.cloudmusic.video.service.VideoPlayService;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Logger2;

public class VideoPlayClient {

    public interface ServiceCallback {
        void onServiceDisconnected2();

        void onServiceConnected2();
    }

    /**
     * volatile is needed by the double-checked locking so another thread never sees a partly built
     * instance.
     */
    private volatile static VideoPlayClient instance;

    private Intent serviceIntent;
    private PlayerManager mPlayerManager;
    private ServiceConnection connection;
    /**
     * Set true on connect and false on disconnect; unbindLiveService does not change it.
     */
    private boolean bound;
    /**
     * Outstanding bind requests; the bind and unbind methods hold it at zero or above.
     */
    private int bindCount = 0;

    /**
     * Copy-on-write lists let the connection callbacks iterate without a lock while add and remove
     * run under the monitor.
     */
    private CopyOnWriteArrayList<ServiceCallback> serviceCallbacks = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<RemoteCrashCallback> crashCallbacks = new CopyOnWriteArrayList<>();

    /**
     * The intent and connection are built once; unbindService only matches a bindService that used
     * the same connection object.
     */
    private VideoPlayClient() {
        serviceIntent = new Intent(ApplicationWrapper.getInstance(), VideoPlayService.class);
        initServiceConnection();
    }

    /**
     * 单例模式，双重锁
     */
    public static VideoPlayClient getInstance() {
        if (instance == null) {
            synchronized (VideoPlayClient.class) {
                if (instance == null) {
                    instance = new VideoPlayClient();
                }
            }
        }
        return instance;
    }

    public synchronized void addRemoteCrashCallback(RemoteCrashCallback callback) {
        Logger2.debug("VideoPlayConnection", "addRemoteCrashCallback: " + callback);
        // Duplicates are ignored, so each registered callback fires once per crash.
        if (crashCallbacks.contains(callback)) {
            return;
        }
        crashCallbacks.add(callback);
    }

    /**
     * 添加进程间Service通信状态callback
     */
    public synchronized void addServiceCallback(ServiceCallback callback) {
        Log.d("VideoPlayConnection", "addServiceCallback: " + callback);
        if (serviceCallbacks.contains(callback)) {
            return;
        }
        serviceCallbacks.add(callback);
    }

    //  绑定Service
    public synchronized void bindLiveService() {
        Logger2.debug("VideoPlayConnection", "bindLiveService, bindRequest: " + bindCount + ", process: " + EnvUtils.getProcessName());
        try {
            // A negative count is reset to 0 before this request is counted.
            if (bindCount < 0) {
                bindCount = 0;
            }
            bindCount++;
            // bindService is called on every request, even when already bound; if it throws
            // SecurityException, bindCount has already been raised.
            ApplicationWrapper.getInstance().bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null before the service connects, or when the remote call throws.
     */
    public Player getPlayer(String action) {
        Log.d("VideoPlayConnection", "getPlayer, " + mPlayerManager);
        if (mPlayerManager != null) {
            try {
                Player player = mPlayerManager.obtainPlayer(action);
                Logger2.debug("VideoPlayConnection", "getPlayer player: " + player);
                return player;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public Player getReusePlayer(int mode) {
        Log.d("VideoPlayConnection", "getReusePlayer, " + mPlayerManager);
        if (mPlayerManager != null) {
            try {
                Player player = mPlayerManager.obtainReusePlayer(mode);
                Logger2.debug("VideoPlayConnection", "getResumePlayer player: " + player);
                return player;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * With a count of 2 the unbind only lowers it to 1 and the bind raises it back to 2, so no
     * unbindService happens before the new bindService.
     */
    public void reBindLiveService() {
        Logger2.debug("VideoPlayConnection", "reBindLiveService");
        unbindLiveService();
        bindLiveService();
    }

    /**
     * A null player is ignored; without a connected manager nothing is released.
     */
    public void recyclePlayer(Player player) {

        Logger2.debug("VideoPlayConnection", "recyclePlayer, " + mPlayerManager);
        if (player == null) {
            return;
        }
        if (mPlayerManager != null) {
            try {
                mPlayerManager.releasePlayer(player);
            } catch (RemoteException remoteException) {
                remoteException.printStackTrace();
            }
        }
    }

    public synchronized void removeRemoteCrashCallback(RemoteCrashCallback callback) {
        Logger2.debug("VideoPlayConnection", "removeRemoteCrashCallback: " + callback);
        if (callback == null) {
            return;
        }
        if (crashCallbacks.contains(callback)) {
            crashCallbacks.remove(callback);
        }
    }

    /**
     * 移除建立链接回调
     */
    public synchronized void removeServiceCallback(ServiceCallback callback) {
        Log.d("VideoPlayConnection", "removeServiceCallback: " + callback);
        if (callback == null) {
            return;
        }
        if (serviceCallbacks.contains(callback)) {
            serviceCallbacks.remove(callback);
        }
    }

    public synchronized void unbindLiveService() {
        Logger2.debug("VideoPlayConnection", "unbindLiveService, bindRequest: " + bindCount + ", process: " + EnvUtils.getProcessName());
        try {
            // The count is lowered first, and the binding stays while other requests remain: two
            // binds and one unbind leave 1 and return without unbinding.
            bindCount--;
            if (bindCount > 0) {
                return;
            } else {
                bindCount = 0;
            }
            ApplicationWrapper.getInstance().unbindService(connection);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void initServiceConnection() {
        //实例化ServiceConnection
        connection = new ServiceConnection() {
            // onServiceConnected()和onServiceDisconnected()在与Service建立关联和解除关联的时候调用
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound = true;
                // asInterface turns the raw binder into a PlayerManager usable by the player
                // methods.
                mPlayerManager = PlayerManager.PlayerManagerStub.asInterface(binder);
                Logger2.debug("VideoPlayConnection", "onServiceConnected, mPlayerManager: " + mPlayerManager);
                try {
                    binder.linkToDeath(new IBinder.DeathRecipient() {
                        @Override
                        public void binderDied() {
                            // With one bind request the rebind's unbind takes the count 1 → 0, then
                            // its bind restores 1. That path runs unbindService followed by a fresh
                            // bindService.
                            Logger2.debug("VideoPlayConnection", ">>>>>>> PLAYER_S" +
                                    "ERVER_CRASH ");
                            // Crash callbacks run before the rebind, on the thread that delivers
                            // binderDied.
                            for (RemoteCrashCallback cb : crashCallbacks) {
                                cb.onCrash();
                            }
                            reBindLiveService();

                        }
                    }, 0);
                } catch (RemoteException e) {
                    Logger2.debug("VideoPlayConnection", "onServiceConnected, RemoteException: " + e.toString());
                    e.printStackTrace();
                }
                // Service callbacks run after the death link attempt, even when linkToDeath threw.
                for (ServiceCallback call : serviceCallbacks) {
                    call.onServiceConnected2();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger2.debug("VideoPlayConnection", "onServiceDisconnected");
                // mPlayerManager is left as it is; only the flag and the callbacks react here.
                bound = false;
                for (ServiceCallback call : serviceCallbacks) {
                    call.onServiceDisconnected2();
                }
            }
        };

    }

    /**
     * Reflects the last connection event, not bindCount.
     */
    public boolean isBound() {
        return bound;
    }

    /**
     * Invoked from binderDied once per registered callback, before the client rebinds.
     */
    public interface RemoteCrashCallback {
        void onCrash();
    }


}
