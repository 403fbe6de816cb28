/*
 * Converts an NERtcStats snapshot into the app's MicRtcStats. Most values are copied unchanged
 * under the parameter names MicRtcStats takes. A few are derived: the receive and transmit
 * bitrates add audio and video together, and the round-trip time and the two loss rates combine a
 * pair of values. In each pair, a side counts only when it is above zero.
 */
package unnamed

import com.netease.cloudmusic.imicconnect.meta.MicRtcStats
import com.netease.lava.nertc.sdk.audio.NERtcAudioType
import com.netease.lava.nertc.sdk.stats.NERtcStats

fun NERtcStats.toMicRtcStats(): MicRtcStats {
    val upKBitRate = txBytes //上行
    val downKBitRate = rxBytes//下行
    val connectUpKBitRate = cpuAppUsage
    val connectDownKBitRate = cpuTotalUsage
    val cpuTotalUsageRatio = memoryAppUsageRatio
    val memoryTotalUsageRatio = memoryTotalUsageRatio
    val memoryTotalMB = memoryAppUsageInKBytes.toLong()
    val totalDuration = totalDuration //推拉流时长
    val txAudioBytes = txAudioBytes // 音频上行传输字节数 Bytes
    val txVideoBytes = txVideoBytes // 视频上行传输字节数
    val rxAudioBytes = rxAudioBytes // 音频下行传输字节数
    val rxVideoBytes = rxVideoBytes // 视频下行传输字节数
    val rxAudioKBitRate = rxAudioKBitRate // 音频下行数据传输码率
    // The audio and video receive rates are summed; the transmit total at 213 is built the same
    // way.
    val rxKBitRate = rxAudioKBitRate + rxVideoKBitRate // 所有下行数据传输码率
    val txAudioKBitRate = txAudioKBitRate
    val txVideoKBitRate = txVideoKBitRate
    val txKBitRate = txAudioKBitRate + txVideoKBitRate 
    // Both delays are widened to Long so the average below uses Long arithmetic.
    val upRtt = upRtt.toLong()// 实时上行线路质量探测平均往返时延，单位为ms
    val downRtt = downRtt.toLong()// 实时下行线路质量探测延时，单位ms
    // Averages only when both sides are positive, otherwise uses whichever side is positive.
    // Example: 30 and 45 give 37 after truncation; 0 and 45 give 45; two non-positive values give
    // 0.
    val rtt = when {
        upRtt > 0L && downRtt > 0L -> (upRtt + downRtt) / 2// 网络延时
        upRtt > 0L -> upRtt
        downRtt > 0L -> downRtt
        else -> 0L
    }
    val txAudioLossRate = txAudioPacketLossRate
    val txVideoLossRate = txVideoPacketLossRate
    val rxAudioLossRate = rxAudioPacketLossRate
    val rxVideoLossRate = rxVideoPacketLossRate
    // Same rule as rtt for audio and video transmit loss: 4 and 10 give 7, 0 and 10 give 10.
    val txLossRate = when {
        txAudioLossRate > 0 && txVideoLossRate > 0 -> (txAudioLossRate + txVideoLossRate) / 2
        txAudioLossRate > 0 -> txAudioLossRate
        txVideoLossRate > 0 -> txVideoLossRate
        else -> 0
    }

    // Receive loss is combined the same way as transmit loss.
    val rxLossRate = when {
        rxAudioLossRate > 0 && rxVideoLossRate > 0 -> (rxAudioLossRate + rxVideoLossRate) / 2
        rxAudioLossRate > 0 -> rxAudioLossRate
        rxVideoLossRate > 0 -> rxVideoLossRate
        else -> 0
    }
    val txAudioJitter = txAudioJitter
    val rxAudioJitter = rxAudioJitter
    val txVideoJitter = txVideoJitter
    val rxVideoJitter = rxVideoJitter
    val txAudioPacketLossSum = txAudioPacketLossSum
    val rxAudioPacketLossSum = rxAudioPacketLossSum
    val txVideoPacketLossSum = txVideoPacketLossSum
    val rxVideoPacketLossSum = rxVideoPacketLossSum

    // Named arguments bind each value to its parameter regardless of constructor order; the
    // combined loss rates go into loseRate and downLoseRate.
    return MicRtcStats(
        totalDuration = totalDuration,
        upKBitrate = upKBitRate,
        downKBitrate = downKBitRate,
        connectUpKBitRate = connectUpKBitRate,
        connectDownKBitRate = connectDownKBitRate,
        cpuUsage = cpuTotalUsageRatio,
        memoryUsage = memoryTotalUsageRatio,
        memoryTotal = memoryTotalMB,
        txAudioBytes = txAudioBytes,
        rxAudioBytes = rxAudioBytes,
        txVideoBytes = txVideoBytes,
        rxVideoBytes = rxVideoBytes,
        txAudioKBitRate = txAudioKBitRate,
        rxAudioKBitRate = rxAudioKBitRate,
        txVideoKBitRate = txVideoKBitRate,
        rxVideoKBitRate = rxVideoKBitRate,
        rxKBitRate = rxKBitRate,
        txKBitRate = txKBitRate,
        upRtt = upRtt,
        downRtt = downRtt,
        rtt = rtt,
        txAudioLossRate = txAudioLossRate,
        rxAudioLossRate = rxAudioLossRate,
        txVideoLossRate = txVideoLossRate,
        rxVideoLossRate = rxVideoLossRate,
        rxAudioPacketLossSum = rxAudioPacketLossSum,
        rxVideoPacketLossSum = rxVideoPacketLossSum,
        txAudioPacketLossSum = txAudioPacketLossSum,
        txVideoPacketLossSum = txVideoPacketLossSum,
        loseRate = txLossRate,
        downLoseRate = rxLossRate,
        txAudioJitter = txAudioJitter,
        rxAudioJitter = rxAudioJitter,
        txVideoJitter = txVideoJitter,
        rxVideoJitter = rxVideoJitter
    )
}

fun checkPcmAudioType(type: Int): Int {
    return when (type) {
        NERtcAudioType.kAudioTypePCM16.type -> 0
        else -> 0
    }
}
