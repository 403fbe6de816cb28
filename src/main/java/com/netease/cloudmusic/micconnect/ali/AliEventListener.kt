/*
 * Receives the Ali RTC engine's channel, connection, role, error and stream-state callbacks and
 * logs each through logger. Most callbacks are forwarded to iEngineEvent on the calling thread,
 * while every player state change and playerEvent notification is posted to uiHandler. player's
 * in-channel flag becomes true only after a successful join. It becomes false after a leave, a
 * local device exception or a connection status of value 5. The join and leave handlers both drain
 * player's pending task queue on the UI thread after updating that flag. Handlers that convert uid
 * with toLong need a numeric uid, since toLong throws otherwise.
 */
package com.netease.cloudmusic.micconnect.ali

import android.os.Handler
import com.alivc.rtc.AliRtcEngine
import com.alivc.rtc.AliRtcEngine.AliRTCSdkClientRole
import com.alivc.rtc.AliRtcEngine.AliRtcConnectionStatus
import com.alivc.rtc.AliRtcEngine.AliRtcConnectionStatusChangeReason
import com.alivc.rtc.AliRtcEngine.AliRtcEngineLocalDeviceExceptionType
import com.alivc.rtc.AliRtcEngine.AliRtcEngineLocalDeviceType
import com.alivc.rtc.AliRtcEngine.AliRtcPublishState
import com.alivc.rtc.AliRtcEngine.AliRtcStats
import com.alivc.rtc.AliRtcEngine.AliRtcSubscribeState
import com.alivc.rtc.AliRtcEngineEventListener
import com.netease.cloudmusic.imicconnect.meta.IEngineEvent
import com.netease.cloudmusic.imicconnect.meta.LeaveRequest
import com.netease.cloudmusic.micconnect.EnginePlayer
import com.netease.cloudmusic.micconnect.RtcLogger
import unnamed.RtcEventListener

// AliEventListener extends AliRtcEngineEventListener
class AliEventListener(
    private val player: EnginePlayer,               // 播放器
    private val logger: RtcLogger,                  // 日志
    private val uiHandler: Handler,                 // 主线程 Handler
    private val playerEvent: RtcEventListener,      // 玩家事件回调
    private var iEngineEvent: IEngineEvent           // 引擎事件包装
) : AliRtcEngineEventListener() {

    /**
     * Any local device exception, whatever its type, ends the session: after logging on the engine
     * thread it posts a leave using player's current id and channel, then notifies playerEvent and
     * clears the in-channel flag.
     */
    override fun OnLocalDeviceException(
        deviceType: AliRtcEngineLocalDeviceType?,
        exceptionType: AliRtcEngineLocalDeviceExceptionType?,
        message: String?
    ) {
        super.OnLocalDeviceException(deviceType, exceptionType, message)

        // 记录异常日志
        logger.logEvent(
            "event", "OnLocalDeviceException",
            "type", deviceType.toString(),
            "exceptionType", exceptionType.toString(),
            "info", message
        )

        // 中断连接（退出频道）
        uiHandler.post(object : Runnable {
            override fun run() {
                player.leave(LeaveRequest(player.getCurrentId(), player.getChannel()))  // 退出
                playerEvent.onJoinSuccess()  // 通知 UI
                player.setInChannel(false)  // 标记退出
            }
        })
    }

    /**
     * Remote audio subscription changes become seat status: state goes by its value and errCode
     * unchanged, and the uid must be numeric because toLong inside the posted runnable throws
     * otherwise.
     */
    override fun onAudioSubscribeStateChanged(
        uid: String,
        oldState: AliRtcSubscribeState,
        state: AliRtcSubscribeState,
        errCode: Int,
        channelId: String
    ) {
        // 记录日志
        logger.logEvent(
            "event", "audioRemoteState",
            "uid", uid,
            "oldState", oldState,
            "state", state,
            "channelId", channelId,
            "elapsed", errCode
        )

        // 主线程通知 UI
        uiHandler.post(object : Runnable {
            override fun run() {
                playerEvent.onSeatStatus(uid.toLong(), state.value, errCode)  // 更新状态
            }
        })
    }

    override fun onConnectionStatusChange(  // 连接状态变化
        state: AliRtcConnectionStatus,
        reason: AliRtcConnectionStatusChangeReason
    ) {
        // 触发连接丢失
        logger.logEvent("event", "connectionStateChanged", "state", state, "reason", reason)
        iEngineEvent.onConnectionStateChanged(state.value, reason.value)  // 引擎事件
        // Every status change reaches iEngineEvent first; only a status whose value is 5 also runs
        // the connection-lost path.
        if (state.value == 5) {
            onConnectionLost()  // 连接中断
        }
    }

    /**
     * Reports role 0 to iEngineEvent at once, then on the UI thread sends warning code -1 and
     * onJoinSuccess before marking the player as out of the channel; unlike the device-exception
     * path it does not call player.leave.
     */
    private fun onConnectionLost() {
        logger.logEvent("event", "connectionLost")
        iEngineEvent.onClientRoleChanged(0)
        uiHandler.post {
            playerEvent.onWarningCode(-1)
            playerEvent.onJoinSuccess()
            player.setInChannel(false)
        }
    }

    override fun onJoinChannelResult(
        result: Int,
        channel: String?,
        userId: String?,
        elapsed: Int
    ) {
        // 记录加入结果
        logger.logEvent(
            "event", "joinChannel",
            "code", result,
            "uid", userId,
            "elapsed", elapsed
        )

        // 解析 userId 为 Long
        val uid = userId?.toLongOrNull() ?: 0L

        if (result == 0) {  // 成功
            // A null or non-numeric userId has become 0 through toLongOrNull, e.g. "abc" gives 0
            // and "1234" gives 1234; that value goes to both iEngineEvent and onTokenResult.
            iEngineEvent.onJoinChannelSuccess(channel, uid, elapsed.toLong())
            uiHandler.post(object : Runnable {
                override fun run() {
                    // The flag is set before the queued tasks run, so they see the player as
                    // joined; the queue is cleared only after every task has run, so each runs
                    // once per drain.
                    player.setInChannel(true)  // 标记已加入
                    // 执行等待任务
                    if (!player.getPendingTasks().isEmpty()) {
                        for (task in player.getPendingTasks()) {
                            task.run()
                        }
                        player.getPendingTasks().clear()
                    }
                    playerEvent.onTokenResult(channel, uid, elapsed)  // 通知 UI
                }
            })
        } else {  // 失败
            // A nonzero result is reported as both an error and a warning with the same code, and
            // nothing is posted to the UI thread.
            iEngineEvent.onError(result)
            iEngineEvent.onWarning(result)
        }
    }

    /**
     * Runs for any result code: it re-enables audio through iEngineEvent, then on the UI thread
     * clears the in-channel flag, drains pending tasks as a successful join does, and clears stats
     * with null.
     */
    override fun onLeaveChannelResult(result: Int, stats: AliRtcStats?) {
        // 记录退出
        logger.logEvent("event", "leaveChannel")
        iEngineEvent.enableAudio()
        uiHandler.post(object : Runnable {
            override fun run() {
                player.setInChannel(false)  // 标记退出
                // 执行等待任务
                if (!player.getPendingTasks().isEmpty()) {
                    for (task in player.getPendingTasks()) {
                        task.run()
                    }
                    player.getPendingTasks().clear()
                }
                playerEvent.onStatsUpdated(null)  // 清空统计
            }
        })
    }

    /**
     * The error code goes to the log, to iEngineEvent and to playerEvent; message is not used.
     */
    override fun onOccurError(errorCode: Int, message: String?) {
        // 记录错误
        logger.logEvent("event", "error", "err", errorCode)
        iEngineEvent.onError(errorCode)
        uiHandler.post(object : Runnable {
            override fun run() {
                playerEvent.onError(errorCode)  // 通知 UI
            }
        })
    }

    /**
     * Warnings skip iEngineEvent and the key/value event log; only logger.onWarning and
     * playerEvent get the code.
     */
    override fun onOccurWarning(warnCode: Int, warn: String?) {
        logger.onWarning(warnCode)
        uiHandler.post(object : Runnable {
            override fun run() {
                playerEvent.onWarning(warnCode)  // 通知 UI
            }
        })
    }

    override fun onUpdateRoleNotify(
        oldRole: AliRTCSdkClientRole?,
        newRole: AliRTCSdkClientRole?
    ) {
        logger.logEvent("event", "clientRoleChanged", "newRole", newRole, "oldRole", oldRole)
        uiHandler.post(object : Runnable {
            override fun run() {
                // Each role maps to 1 when it is AliRTCSdkInteractive and to 2 otherwise, null
                // included; e.g. old null and new AliRTCSdkInteractive give (2, 1) to both
                // iEngineEvent and playerEvent, plus setAnchor(true).
                player.setAnchor(
                    (newRole == AliRtcEngine.AliRTCSdkClientRole.AliRTCSdkInteractive)
                )
                iEngineEvent.onNetworkQuality(
                    if ((oldRole == AliRtcEngine.AliRTCSdkClientRole.AliRTCSdkInteractive)) 1 else 2,
                    if ((newRole == AliRtcEngine.AliRTCSdkClientRole.AliRTCSdkInteractive)) 1 else 2
                )
                playerEvent.onAudioMixingStateChanged2(
                    if ((oldRole == AliRtcEngine.AliRTCSdkClientRole.AliRTCSdkInteractive)) 1 else 2,
                    if ((newRole == AliRtcEngine.AliRTCSdkClientRole.AliRTCSdkInteractive)) 1 else 2
                )
            }
        })
    }

    /**
     * Only logs the new state; oldState is not used and nothing is forwarded.
     */
    override fun onVideoPublishStateChanged(
        oldState: AliRtcPublishState?,
        newState: AliRtcPublishState?,
        elapsed: Int,
        channel: String?
    ) {
        // 记录日志
        logger.logEvent(
            "event", "videoLocalState",
            "state", newState,
            "elapsed", elapsed,
            "channelId", channel
        )
    }

    /**
     * Unlike the audio subscription handler, this one forwards only the state value and a fixed 0
     * in place of elapsed.
     */
    override fun onVideoSubscribeStateChanged(
        uid: String,
        oldState: AliRtcSubscribeState,
        state: AliRtcSubscribeState,
        elapsed: Int,
        cahnnelId: String
    ) {
        // 主线程通知 UI
        uiHandler.post(object : Runnable {
            override fun run() {
                // This uses toIntOrNull, not toLong like the other handlers, so a uid above
                // Int.MAX_VALUE or a non-numeric uid is not reported here. The log below still runs
                // because it does not depend on this runnable.
                uid.toIntOrNull()?.let { playerEvent.onEngineStatus(it, state.value, 0) }
            }
        })

        // 记录日志
        logger.logEvent(
            "event", "videoRemoteState",
            "uid", uid,
            "state", state,
            "cahnnelId", cahnnelId,
            "elapsed", elapsed
        )
    }

    /**
     * Only logs; elapsed is recorded under the "error" key and channelId is not used.
     */
    override fun onAudioPublishStateChanged(
        oldState: AliRtcPublishState,
        state: AliRtcPublishState,
        elapsed: Int,
        channelId: String?
    ) {
        logger.logEvent(
            "event", "audioLocalState",
            "oldState", oldState,
            "state", state,
            "error", elapsed
        )
    }
}
