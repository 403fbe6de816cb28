/*
 * Records timing metrics for the party room flow through a Monitor service, one event name per
 * stage: enter, live page, IM enter, RTC, LCP and first audio frame. The Monitor is looked up
 * lazily on the first log call. At that moment each of the six event names that has no sampler yet
 * gets a RandomSampler at samplingRate, and samplers already set are kept. Each log method sends
 * one record with a count of 1 and a field map keyed by sessionId. For the IM enter and party
 * enter stages, step calls mark sub_step true and result calls add a code with sub_step false,
 * both under the same event name.
 */
package com.netease.cloudmusic.live.demo.monitor

import com.netease.cloudmusic.monitor.Monitor
import unnamed.Logger
import unnamed.RandomSampler
import unnamed.ServiceLocator

object PartyMonitor {
    private val monitor: Monitor by lazy {
        val service = ServiceLocator.getService(Monitor::class.java)
        if (service.getSampler("partyEnter") == null) {
            service.setSampler("partyEnter", RandomSampler(samplingRate))
        }
        if (service.getSampler("partyLivePage") == null) {
            service.setSampler("partyLivePage", RandomSampler(samplingRate))
        }
        if (service.getSampler("partyImEnter") == null) {
            service.setSampler("partyImEnter", RandomSampler(samplingRate))
        }
        if (service.getSampler("partyRtc") == null) {
            service.setSampler("partyRtc", RandomSampler(samplingRate))
        }
        if (service.getSampler("partyLiveLCP") == null) {
            service.setSampler("partyLiveLCP", RandomSampler(samplingRate))
        }
        if (service.getSampler("partyAudioFrame") == null) {
            service.setSampler("partyAudioFrame", RandomSampler(samplingRate))
        }
        service
    }

    /**
     * Read only inside the lazy monitor block, which runs on the first log call after object
     * initialization has set this value. Because of that, declaring it after monitor does not
     * leave the block reading 0.0.
     */
    private val samplingRate = 1.0

    /**
     * Shares the partyLiveLCP name with logLcp; the type field ("customLcp" here, "lcp" there) is
     * the only thing that tells the two records apart, and the time goes under the "const" key in
     * both.
     */
    fun logCustomLcp(sessionId: Long, lcpTime: Long) {
        Logger.debug("zhangsan", "custom lcptime:$lcpTime")
        monitor.log(
            "partyLiveLCP", 1, mapOf(
                "sessionId" to sessionId,
                "const" to lcpTime,
                "type" to "customLcp",
            )
        )
    }

    /**
     * sessionId 本次开播id
     * lcpTime 第一个音频包时间
     * actTime 从加入频道到接收音频时间
     * channel 频道
     */
    fun logFirstAudioFrame(sessionId: Long, lcpTime: Long, actTime: Long, channel: String) {
        Logger.debug("zhangsan", "first audio frame:$lcpTime")
        // Puts lcpTime under "const", as the LCP records do, and actTime under "constFromJoin", so
        // one record holds both timings for the channel.
        monitor.log(
            "partyAudioFrame", 1, mapOf(
                "sessionId" to sessionId,
                "const" to lcpTime,
                "channel" to channel,
                "constFromJoin" to actTime
            )
        )
    }

    fun logLcp(sessionId: Long, lcpTime: Long) {
        Logger.debug("zhangsan", "lcptime:$lcpTime")
        monitor.log(
            "partyLiveLCP", 1, mapOf(
                "sessionId" to sessionId,
                "const" to lcpTime,
                "type" to "lcp",
            )
        )
    }

    /**
     * Builds the same map as logRtcStep, with sub_step true and no result code; rtcType is the
     * field that separates RTC record kinds.
     */
    fun logRtcResult(sessionId: Long, cost: Long, consumeTime: Long, rtcType: Int) {
        monitor.log(
            "partyRtc", 1, mapOf(
                "sessionId" to sessionId,
                "cost" to cost,
                "sub_step" to true,
                "consumeTime" to consumeTime,
                "rtcType" to rtcType
            )
        )
    }

    fun logRtcStep(sessionId: Long, cost: Long, consumeTime: Long, rtcType: Int) {
        monitor.log(
            "partyRtc", 1, mapOf(
                "sessionId" to sessionId,
                "cost" to cost,
                "sub_step" to true,
                "consumeTime" to consumeTime,
                "rtcType" to rtcType
            )
        )
    }

    fun logImEnterStep(sessionId: Long, cost: Long, consumeTime: Long) {
        monitor.log(
            "partyImEnter", 1, mapOf(
                "sessionId" to sessionId,
                "cost" to cost,
                "sub_step" to true,
                "consumeTime" to consumeTime
            )
        )
    }

    /**
     * The final IM enter record: sub_step false plus the code separates it from logImEnterStep
     * records under the same partyImEnter name.
     */
    fun logImEnterResult(sessionId: Long, cost: Long, consumeTime: Long, code: Int) {
        monitor.log(
            "partyImEnter", 1, mapOf(
                "sessionId" to sessionId,
                "cost" to cost,
                "sub_step" to false,
                "consumeTime" to consumeTime,
                "code" to code
            )
        )
    }

    fun logPartyEnterStep(sessionId: Long, cost: Long, consumeTime: Long) {
        monitor.log(
            "partyEnter", 1, mapOf(
                "sessionId" to sessionId,
                "cost" to cost,
                "sub_step" to true,
                "consumeTime" to consumeTime
            )
        )
    }

    /**
     * Called from RoomLoadTracker.reportFailure with the failure code, while its reportSuccess
     * uses logPartyEnterStep instead.
     */
    fun logPartyEnterResult(sessionId: Long, cost: Long, consumeTime: Long, code: Int) {
        monitor.log(
            "partyEnter", 1, mapOf(
                "sessionId" to sessionId,
                "cost" to cost,
                "sub_step" to false,
                "consumeTime" to consumeTime,
                "code" to code
            )
        )
    }

    /**
     * Unlike the stage methods above, sends no sub_step flag; miniLive goes into the record as a
     * Boolean field.
     */
    fun logLivePage(sessionId: Long,miniLive:Boolean, cost: Long, consumeTime: Long, ) {
        monitor.log(
            "partyLivePage", 1, mapOf(
                "sessionId" to sessionId,
                "miniLive" to miniLive,
                "cost" to cost,
                "consumeTime" to consumeTime
            )
        )
    }
}
