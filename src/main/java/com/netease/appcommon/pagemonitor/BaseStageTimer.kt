/*
 * Records the uptime, in milliseconds, at which a stage starts and stops. getPosition returns the
 * start mark and getDuration returns the stop mark, so callers subtract them to get the elapsed
 * time.
 */
package com.netease.appcommon.pagemonitor

import android.os.SystemClock
import unnamed.PlaybackSource

/**
 * 计时器，负责统计起始和结束时间
 * @param stageType 环节类型
 */
internal class BaseStageTimer(private val stageType: String) : PlaybackSource {

    private var startTime: Long = 0
    private var endTime: Long = 0

    override fun setSource(subStage: String) {

    }

    override fun setTarget(subStage: String) {

    }


    override fun type(): String {
        return stageType
    }

    override fun start() {
        // uptimeMillis does not advance while the device is in deep sleep.
        startTime = SystemClock.uptimeMillis()
    }

    override fun stop() {
        endTime = SystemClock.uptimeMillis()
    }

    override fun getPosition(): Long {
        return startTime
    }

    override fun getDuration(): Long {
        // Stays 0 until stop is called, so reading it before stop gives a negative difference from
        // the start mark.
        return endTime
    }

    override fun getSubItems(): List<PlaybackSource> {
        return listOf()
    }
}
