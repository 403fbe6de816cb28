/*
 * Bridges NERtc statistics callbacks to the app's own listeners: engine stats are copied field by
 * field into an Agora RtcStats object for the logger, and a converted copy is posted through the
 * UI handler to the event listener. Network quality, local video layers and remote audio layers
 * are filtered and forwarded in the same way. Local audio and remote video stats are ignored.
 * Callbacks come from the engine, so only the onMicStats event is moved onto the handler's thread;
 * logger and the other event calls run on the calling thread.
 */
package com.netease.cloudmusic.micconnect.yunxin

import android.os.Handler

import com.netease.cloudmusic.micconnect.EnginePlayer
import com.netease.cloudmusic.micconnect.RtcLogger
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo
import com.netease.lava.nertc.sdk.stats.NERtcStats
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats

import io.agora.rtc.IRtcEngineEventHandler

import unnamed.RtcEventListener
import unnamed.toMicRtcStats

class YunxinStatsListener(
  private val player: EnginePlayer,
  private val logger: RtcLogger,
  private val uiHandler: Handler,
  private val playerEvent: RtcEventListener
) :
    NERtcStatsObserver {
  override fun onRtcStats(stats: NERtcStats?) {
    if (stats == null) return
    // Rates are narrowed with toInt, so fractional values are truncated before logging.
    val rtcStatsAgora = IRtcEngineEventHandler.RtcStats()
    rtcStatsAgora.totalDuration = stats.totalDuration.toInt()
    rtcStatsAgora.txBytes = stats.txBytes.toInt()
    rtcStatsAgora.rxBytes = stats.rxBytes.toInt()
    rtcStatsAgora.txAudioBytes = stats.txAudioBytes.toInt()
    rtcStatsAgora.txVideoBytes = stats.txVideoBytes.toInt()
    rtcStatsAgora.rxAudioBytes = stats.rxAudioBytes.toInt()
    rtcStatsAgora.rxVideoBytes = stats.rxVideoBytes.toInt()
    var audioKBitRate = stats.txAudioKBitRate.toInt()
    var videoKBitRate = stats.txVideoKBitRate.toInt()
    // Totals are the sum of the audio and video rates, e.g. audio 32 plus video 500 gives 532.
    rtcStatsAgora.txKBitRate = (audioKBitRate + videoKBitRate)
    audioKBitRate = stats.rxAudioKBitRate.toInt()
    videoKBitRate = stats.rxVideoKBitRate.toInt()
    rtcStatsAgora.rxKBitRate = (audioKBitRate + videoKBitRate)

    rtcStatsAgora.txAudioKBitRate = stats.txAudioKBitRate.toInt()
    rtcStatsAgora.rxAudioKBitRate = stats.rxAudioKBitRate.toInt()
    rtcStatsAgora.txVideoKBitRate = stats.txVideoKBitRate.toInt()
    rtcStatsAgora.rxVideoKBitRate = stats.rxVideoKBitRate.toInt()

    val audioLossRate = stats.txAudioPacketLossRate.toInt()
    val videoLossRate = stats.txVideoPacketLossRate.toInt()
    // When both losses are positive their mean is used; otherwise the audio value is taken if
    // positive, else the video value. For example 4 and 2 give 3, 3 and 0 give 3, and 0 and 5 give
    // 5.
    if (audioLossRate > 0 && videoLossRate > 0) {
      rtcStatsAgora.txPacketLossRate = ((audioLossRate + videoLossRate) / 2)
    } else if (audioLossRate > 0) {
      rtcStatsAgora.txPacketLossRate = audioLossRate
    } else {
      rtcStatsAgora.txPacketLossRate = stats.txVideoPacketLossRate.toInt()
    }

    val rxAudioLossRate = stats.rxAudioPacketLossRate.toInt()
    val rxVideoPacketLossRate = stats.rxVideoPacketLossRate.toInt()
    // Same averaging rule as the send side, applied to received audio and video loss.
    if (rxAudioLossRate > 0 && rxVideoPacketLossRate > 0) {
      rtcStatsAgora.rxPacketLossRate = (rxAudioLossRate + rxVideoPacketLossRate) / 2
    } else if (rxAudioLossRate > 0) {
      rtcStatsAgora.rxPacketLossRate = rxAudioLossRate
    } else {
      rtcStatsAgora.rxPacketLossRate = stats.rxVideoPacketLossRate.toInt()
    }

    rtcStatsAgora.cpuTotalUsage = stats.cpuTotalUsage.toDouble()
    rtcStatsAgora.cpuAppUsage = stats.cpuAppUsage.toDouble()
    val upRtt = stats.upRtt
    val downRtt = stats.downRtt
    // Gateway RTT uses the mean when both directions are positive, the single positive side
    // otherwise, and 0 when neither is. For example 40 and 60 give 50, and 40 and 0 give 40.
    rtcStatsAgora.gatewayRtt = if (upRtt > 0 && downRtt > 0) {
      ((upRtt + downRtt) / 2).toInt()
    } else if (upRtt > 0) {
      upRtt.toInt()
    } else if (downRtt > 0) {
      downRtt.toInt()
    } else {
      0
    }
    rtcStatsAgora.memoryAppUsageRatio = stats.memoryAppUsageRatio.toDouble()
    rtcStatsAgora.memoryTotalUsageRatio = stats.memoryTotalUsageRatio.toDouble()
    rtcStatsAgora.memoryAppUsageInKbytes = stats.memoryAppUsageInKBytes.toInt()
    // Only this event is posted to the handler, so the logger call below usually runs before it.
    uiHandler.post {
      playerEvent.onMicStats(stats.toMicRtcStats())
    }
    logger.onRtcStats(rtcStatsAgora)
  }

  override fun onLocalAudioStats(stats: NERtcAudioSendStats?) {}

  /**
   * Every entry is forwarded to the event listener. Only the entry whose user id matches the
   * player's uid is also logged as the local network quality.
   */
  override fun onNetworkQuality(networkQualitys: Array<out NERtcNetworkQualityInfo>?) {
    if (networkQualitys != null) {
      for (i in networkQualitys) {
        if (i.userId == player.getUid()) {
          logger.onNetworkQuality(i.upStatus, i.downStatus)
        }
        playerEvent.onAudioLevel(i.userId, i.upStatus, i.downStatus)
      }
    }
  }

  override fun onLocalVideoStats(stats: NERtcVideoSendStats?) {
    if (stats == null || stats.videoLayers.isEmpty()) {
      return
    }
    // Each matching layer produces its own logger call, so several layers of that type would log
    // several times.
    for (layerStats in stats.videoLayers) {
      // 只上报 layerType 为 1 的视频层
      if (layerStats.layerType == 1) {
        val videoStats = IRtcEngineEventHandler.LocalVideoStats()
        videoStats.sentBitrate = layerStats.sendBitrate
        videoStats.sentFrameRate = layerStats.sentFrameRate
        videoStats.encoderOutputFrameRate = layerStats.encoderOutputFrameRate
        videoStats.targetBitrate = layerStats.targetBitrate
        videoStats.encodedFrameHeight = layerStats.height
        videoStats.encodedFrameWidth = layerStats.width
        logger.onLocalVideoStats(videoStats)
      }
    }
  }

  override fun onRemoteVideoStats(remoteVideoStats: Array<out NERtcVideoRecvStats>?) {}

  /**
   * For each remote user only the main audio stream layer is reported. A user with no layers, or
   * with no main layer, produces no event.
   */
  override fun onRemoteAudioStats(remoteAudioStats: Array<out NERtcAudioRecvStats>?) {
    if (remoteAudioStats != null) {
      for (remoteAudioStat in remoteAudioStats) {
        val audioStat = IRtcEngineEventHandler.RemoteAudioStats()
        val streamMainStats =
          remoteAudioStat.layers?.find { it.streamType == NERtcAudioStreamType.kNERtcAudioStreamTypeMain }
        streamMainStats?.let {
          audioStat.frozenRate = it.frozenRate.toInt()
          audioStat.uid = remoteAudioStat.uid.toInt()
          playerEvent.onRemoteAudioStats(audioStat)
        }
      }
    }
  }
}
