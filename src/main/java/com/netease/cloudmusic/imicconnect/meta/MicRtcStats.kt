/*
 * Copies each listed field of an Agora RtcStats snapshot into a new MicRtcStats, with no
 * conversion of units or values.
 */
package com.netease.cloudmusic.imicconnect.meta

import io.agora.rtc.IRtcEngineEventHandler.RtcStats

fun RtcStats.toMicRtcStats(): MicRtcStats {
    // The first nineteen arguments are positional, so they bind by order to the MicRtcStats
    // constructor; only the last four are named.
    return MicRtcStats(
        totalDuration,
        txBytes,
        rxBytes,
        cpuAppUsage,
        cpuTotalUsage,
        memoryAppUsageRatio,
        memoryTotalUsageRatio,
        memoryAppUsageInKbytes,
        txAudioBytes,
        rxAudioBytes,
        txVideoBytes,
        rxVideoBytes,
        txAudioKBitRate,
        rxAudioKBitRate,
        rxVideoKBitRate,
        txVideoKBitRate,
        txKBitRate,
        rxKBitRate,
        lastmileDelay,
        gatewayRtt = gatewayRtt,
        users = users,
        txPacketLossRate = txPacketLossRate,
        rxPacketLossRate = rxPacketLossRate
    )
}
