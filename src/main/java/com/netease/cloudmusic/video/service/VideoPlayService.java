/*
 * Bound clients get one binder that forwards each request to a single player pool: obtaining by
 * action, finding by id for reuse, and recycling. When the service is destroyed, every pooled
 * player is released.
 */
package com.netease.cloudmusic.video.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.netease.cloudmusic.video.aidl.Player;
import com.netease.cloudmusic.video.aidl.PlayerManager;

import unnamed.VideoPlayerPool;

/**
 * Holds the video players for VideoPlayClient. Players come from one pool; a reused player is
 * looked up by its id.
 */
public class VideoPlayService extends Service {

    private final VideoPlayerPool pool = new VideoPlayerPool();

    /**
     * The same binder object is returned for every bind, so all clients share one pool.
     */
    private final PlayerManager.PlayerManagerStub binder = new PlayerManager.PlayerManagerStub() {
        @Override
        public Player obtainPlayer(String action) {
            return pool.getPlayer(action);
        }

        @Override
        public Player obtainReusePlayer(int id) throws RemoteException {
            return pool.findPlayer(id);
        }

        @Override
        public void releasePlayer(Player player) {
            pool.recyclePlayer(player);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // A failing release is only printed, so super.onDestroy still runs.
        try {
            pool.releaseAll();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
