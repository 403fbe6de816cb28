/*
 * Pools Player instances in an active list and an idle list. getPlayer hands out the oldest idle
 * player, or creates a RemoteVideoPlayer, and adds it to the active list. recyclePlayer resets an
 * unlocked player and moves it back to idle. Each recycle then trims one idle player while the
 * idle count exceeds idleThreshold. A player's locked flag keeps it from being recycled, and only
 * locked players match in findPlayer and stopPlayer. Every public method synchronizes on the pool.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.RemoteException;

import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.ToastHelper;
import com.netease.cloudmusic.video.RemoteVideoPlayer;
import com.netease.cloudmusic.video.aidl.Player;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerPool {
    /**
     * Most idle players kept before a recycle releases the oldest. It starts at 3 and only grows.
     */
    private int idleThreshold = 3;
    /**
     * Trims since the threshold last grew. It resets to 0 when it passes 5.
     */
    private int idleRecycleCount = 0;
    private List<Player> activePlayers = new ArrayList<>();
    private List<Player> idlePlayers = new ArrayList<>();

    @SuppressLint("CheckResult")
    public synchronized Player getPlayer(String name) {
        LogUtil.logInfo("VideoPlayerPool", "VideoPlayerPool getPlayer source: " + name + ", index: " + (activePlayers.size() + 1));

        Player player;
        // Takes the idle player added earliest. A new player gets this pool passed in.
        if (idlePlayers.size() > 0) {
            player = idlePlayers.remove(0);
        } else {
            player = new RemoteVideoPlayer(this);
        }

        activePlayers.add(player);
        LogUtil.logInfo("VideoPlayerPool", "VideoPlayerPool getPlayer, active player num: " + activePlayers.size() + ", idle player num:" + idlePlayers.size());
        if (AppUtils.isAppDebug()) {
            if (activePlayers.size() + idlePlayers.size() > 20) {
                ToastHelper.showToast("Debug: player is too many!!!!!!");
            }
        }
        LogUtil.logInfo("VideoPlayerPool", "getPlayer, thread: " + Thread.currentThread().getName() + ", player: " + player.hashCode());
        return player;
    }

    public synchronized Player findPlayer(int hashCode) throws RemoteException {
        for (Player player : activePlayers) {
            // A match needs both the lock and the hash code, so an unlocked player is never
            // returned. Null when none matches.
            if (player.isLocked() && player.hashCode() == hashCode) {
                return player;
            }
        }
        return null;
    }

    private void trimIdlePlayers() {
        // With threshold 3, a recycle that brings idle to 4 releases the oldest. The sixth such
        // trim raises the threshold to 4 and resets the count.
        if (idlePlayers.size() > idleThreshold) {
            Player player = idlePlayers.remove(0);
            try {
                player.release();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            idleRecycleCount++;
            if (idleRecycleCount > 5) {
                idleThreshold++;
                idleRecycleCount = 0;
            }
            LogUtil.logInfo("VideoPlayerPool", "recyclePlayer, idle threshold triggered, mIdleThreshold: " + idleThreshold +
                    ", mIdleRecycleCount: " + idleRecycleCount);
            if (AppUtils.isAppDebug()) {
                if (idleThreshold > 6) {
                    ToastHelper.showToast("idle player threshold error!!!!!!!");
                }
            }
        }
    }

    public synchronized void preGenerateIdlePlayer() {
        // Adds at most one player per call, and none once idle reaches the threshold.
        if (idlePlayers.size() >= idleThreshold) {
            return;
        }
        idlePlayers.add(new RemoteVideoPlayer(this));
        LogUtil.logInfo("VideoPlayerPool", "preGeneraIdlePlayer, thread: " + Thread.currentThread().getName() + ", player: " + idlePlayers.size());
    }

    public synchronized void recyclePlayer(Player player) {
        try {
            // A locked player is neither reset nor moved between lists.
            if (player.isLocked()) {
                LogUtil.logInfo("VideoPlayerPool", "player not recycle, reused, thread: " + Thread.currentThread().getName() + ", player: " + player.hashCode());
                return;
            } else {
                player.reset();
                player.setCallback(null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The contains checks keep a repeated recycle from adding the same player to idle twice.
        if (!idlePlayers.contains(player)) {
            idlePlayers.add(player);
        }
        if (activePlayers.contains(player)) {
            activePlayers.remove(player);
        }
        LogUtil.logInfo("VideoPlayerPool", "recyclePlayer, thread: " + Thread.currentThread().getName() + ", player: " + player.hashCode());
        LogUtil.logInfo("VideoPlayerPool", "VideoPlayerPool recyclePlayer, active player num: " + activePlayers.size() + ", idle player num:" + idlePlayers.size());
        // Runs after the move, so the player just recycled counts toward the threshold.
        trimIdlePlayers();
    }

    public synchronized void resetActivePlayers() throws RemoteException {
        ArrayList<Player> playerList = new ArrayList<>();
        for (Player videoPlayer : activePlayers) {
            // Unlocking first lets recyclePlayer accept these players. Collecting them into a
            // separate list avoids changing activePlayers while it is being iterated, since
            // recyclePlayer removes from it.
            if (videoPlayer.isLocked()) {
                videoPlayer.setLocked(false);
                playerList.add(videoPlayer);
            }
        }

        for (Player videoPlayer : playerList) {
            recyclePlayer(videoPlayer);
        }
    }

    public synchronized void releaseAll() throws RemoteException {
        // If any release throws, the players after it are not released and neither list is
        // cleared.
        for (Player videoPlayer : activePlayers) {
            videoPlayer.release();
        }
        for (Player videoPlayer : idlePlayers) {
            videoPlayer.release();
        }
        activePlayers.clear();
        idlePlayers.clear();
    }

    public synchronized void stopPlayer(int hashCode) throws RemoteException {
        for (Player videoPlayer : activePlayers) {
            if (videoPlayer.isLocked()) {
                if (videoPlayer.hashCode() == hashCode) {
                    // Only RemoteVideoPlayer instances are told to detach their view. The loop
                    // carries on over all active players.
                    if (videoPlayer instanceof RemoteVideoPlayer) {
                        ((RemoteVideoPlayer) videoPlayer).notifyDetachView();
                    }
                }
            }
        }
    }
}
