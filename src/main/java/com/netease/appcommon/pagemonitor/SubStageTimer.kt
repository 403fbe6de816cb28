/*
 * Wraps a BaseStageTimer for one sub-stage and forwards every call to it.
 */
package com.netease.appcommon.pagemonitor

import unnamed.PlaybackSource

/**
 * 子环节计时器，没有子环节
 * @param subType 子环节类型
 */
internal class SubStageTimer(private val subType: String) : PlaybackSource {

    private val timer = BaseStageTimer(subType)

    override fun setSource(subStage: String) {
        // BaseStageTimer's setSource and setTarget do nothing, so a sub-stage cannot nest further
        // items.
        timer.setSource(subStage)
    }

    override fun setTarget(subStage: String) {
        timer.setTarget(subStage)
    }

    override fun type(): String {
        return timer.type()
    }


    override fun start() {
        timer.start()
    }

    override fun stop() {
        timer.stop()
    }

    override fun getPosition(): Long {
        return timer.getPosition()
    }

    override fun getDuration(): Long {
        return timer.getDuration()
    }

    override fun getSubItems(): List<PlaybackSource> {
        // Always empty, so the reporter's inner loop adds nothing for sub-stages.
        return timer.getSubItems()
    }
}
