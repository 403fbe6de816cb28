/*
 * Every NERtc callback first writes one "event" record through logger, named after what happened,
 * followed by its arguments as name and value pairs. The shared state is the player's: join and
 * leave switch its inChannel flag and drain its list of pending tasks, a disconnect only clears
 * the flag, and a role change sets its anchor flag. Each of these writes runs inside a block
 * posted to uiHandler, so queued tasks always run on that handler's thread and in the order the
 * callbacks were posted.
 */
package com.netease.cloudmusic.micconnect.yunxin

import android.os.Handler
import com.netease.cloudmusic.imicconnect.meta.IEngineEvent
import com.netease.cloudmusic.micconnect.EnginePlayer
import com.netease.cloudmusic.micconnect.RtcLogger
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import unnamed.RtcEventListener

/**
 * Maps the NERtc engine's callbacks to logs and listener calls, as AgoraEventHandler does for
 * Agora. Logger and iEngineEvent calls run on the callback thread; playerEvent calls and writes to
 * player state are posted to uiHandler.
 */
internal class YunxinEventAdapter(
    private val player: EnginePlayer,
    private val logger: RtcLogger,
    private val uiHandler: Handler,
    private val playerEvent: RtcEventListener,
    private val iEngineEvent: IEngineEvent,
) : NERtcCallbackEx {

    override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
        logger.logEvent("event", "joinChannel", "result", result, "uid", uid, "elapsed", elapsed)
        // A nonzero result counts as a failure: both listeners get that code as an error, and
        // inChannel and the pending tasks are left untouched.
        if (result != 0) {
            iEngineEvent.onError(result)
            uiHandler.post {
                playerEvent.onError(result)
            }
            return
        }
        // The numeric id becomes its decimal text, so channel 1024L is passed on as "1024".
        val channel = channelId.toString()
        iEngineEvent.onJoinChannelSuccess(channel, uid, elapsed)
        uiHandler.post {
            // Set before the queued tasks run, so tasks that check inChannel see the channel as
            // joined.
            player.setInChannel(true)
            runPendingTasks()
            // elapsed is narrowed with toInt(), which keeps only its low 32 bits.
            playerEvent.onTokenResult(channel, uid, elapsed.toInt())
        }
    }

    override fun onLeaveChannel(result: Int) {
        // The leave result is only logged; the same steps follow whether or not it is 0.
        logger.logEvent("event", "leaveChannel", "result", result)
        iEngineEvent.enableAudio()
        uiHandler.post {
            // Queued tasks are also flushed on leave, with inChannel already false.
            player.setInChannel(false)
            runPendingTasks()
            playerEvent.onStatsUpdated(null)
        }
    }

    override fun onUserJoined(uid: Long) {
        logger.logEvent("event", "userJoined", "uid", uid)
        // Joining reaches playerEvent as onVideoState with true and leaving as onVideoState with
        // false, both with 0 as the last argument.
        iEngineEvent.onUserJoined(uid, 0)
        uiHandler.post {
            playerEvent.onVideoState(uid, true, 0)
        }
    }

    override fun onUserLeave(uid: Long, reason: Int) {
        logger.logEvent("event", "userOffline", "uid", uid, "reason", reason)
        iEngineEvent.onUserOffline(uid, reason)
        uiHandler.post {
            playerEvent.onVideoState(uid, false, 0)
        }
    }

    override fun onUserAudioStart(uid: Long) {
        // Audio start and stop are only logged; neither listener is told.
        logger.logEvent("event", "audioUserStart", "uid", uid)
    }

    override fun onUserAudioStop(uid: Long) {
        logger.logEvent("event", "audioUserStop", "uid", uid)
    }

    override fun onUserVideoStart(uid: Long, maxProfile: Int) {
        // Video start and stop reach only playerEvent, as onUserMuted with true and false.
        logger.logEvent("event", "videoUserEnable", "uid", uid, "enabled", true)
        uiHandler.post {
            playerEvent.onUserMuted(uid, true)
        }
    }

    override fun onUserVideoStop(uid: Long) {
        logger.logEvent("event", "videoUserEnable", "uid", uid, "enabled", false)
        uiHandler.post {
            playerEvent.onUserMuted(uid, false)
        }
    }

    override fun onFirstVideoFrameDecoded(uid: Long, width: Int, height: Int) {
        logger.logEvent("event", "videoFirstRemoteFrame", "uid", uid, "width", width, "height", height)
        // The decoded size goes to both listeners, with 0L as the fourth argument to
        // onRemoteStats.
        iEngineEvent.onRemoteStats(uid, width, height, 0L)
        uiHandler.post {
            playerEvent.onVolumeChanged(uid, width, height)
        }
    }

    override fun onDisconnect(reason: Int) {
        logger.logEvent("event", "connectionLost", "reason", reason)
        iEngineEvent.onClientRoleChanged(0)
        // Unlike onLeaveChannel, a lost connection clears inChannel without running the pending
        // tasks.
        uiHandler.post {
            playerEvent.onWarningCode(-1)
            playerEvent.onJoinSuccess()
            player.setInChannel(false)
        }
    }

    override fun onClientRoleChange(oldRole: Int, newRole: Int) {
        logger.logEvent("event", "clientRoleChanged", "newRole", newRole, "oldRole", oldRole)
        // Unlike most callbacks here, the iEngineEvent call sits inside the posted block, so it
        // runs on the uiHandler thread after the anchor flag is set.
        uiHandler.post {
            // role 0 is the broadcaster in NERtc
            player.setAnchor(newRole == 0)
            iEngineEvent.onNetworkQuality(oldRole, newRole)
            playerEvent.onRoleChanged(0L, oldRole, newRole)
        }
    }

    override fun onUserAudioMute(uid: Long, muted: Boolean) {
        logger.logEvent("event", "audioUserMute", "uid", uid, "muted", muted)
        uiHandler.post {
            // The muted flag is passed unchanged to onSpeakingChanged.
            playerEvent.onSpeakingChanged(uid, muted)
        }
    }

    override fun onUserVideoMute(uid: Long, muted: Boolean) {
        // Video mute is only logged.
        logger.logEvent("event", "videoUserMute", "uid", uid, "muted", muted)
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        logger.logEvent("event", "connectionStateChanged", "state", state, "reason", reason)
        // No block is posted here; only iEngineEvent hears of the new state.
        iEngineEvent.onConnectionStateChanged(state, reason)
    }

    override fun onAudioMixingStateChanged(reason: Int) {
        logger.logEvent("event", "localAudioMixingStateChanged", "reason", reason)
        uiHandler.post {
            // reason goes in as the first argument, with 0 as the second.
            playerEvent.onAudioMixingStateChanged(reason, 0)
        }
    }

    override fun onAudioEffectFinished(effectId: Int) {
        // The only callback that writes no log record.
        uiHandler.post {
            playerEvent.onAudioEffectFinished(effectId)
        }
    }

    /**
     * Called only from blocks posted to uiHandler. An empty list is left alone; a task that throws
     * ends the loop before clear, so the list keeps every task.
     */
    private fun runPendingTasks() {
        val tasks = player.getPendingTasks()
        if (tasks.isNotEmpty()) {
            val iterator: Iterator<Runnable> = tasks.iterator()
            while (iterator.hasNext()) {
                iterator.next().run()
            }
            // Cleared after the loop so each queued task runs exactly once.
            tasks.clear()
        }
    }
}
