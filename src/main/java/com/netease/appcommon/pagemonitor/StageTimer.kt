/*
 * Times a top-level stage through an inner BaseStageTimer and owns that stage's sub-stage timers.
 * The stage's own start and stop calls go to the inner timer. setTarget creates and starts a
 * sub-stage by name, and setSource stops one. getSubItems gives the reporter a list copy of the
 * sub-stages, whose order follows the HashSet.
 */
package com.netease.appcommon.pagemonitor

import unnamed.PlaybackSource

/**
 * 环节计时器，包含子环节计时
 * @param stageType 环节类型
 */
internal class StageTimer(private val stageType: String) : PlaybackSource {

    private val timer = BaseStageTimer(stageType)
    private val subStages = HashSet<SubStageTimer>()

    override fun setSource(subStage: String) {
        val subStageTimer = subStages.find { it.type() == subStage }
        subStageTimer?.stop()
    }

    override fun setTarget(subStage: String) {
        val subStageTimer = subStages.find { it.type() == subStage }
        // A repeated setTarget with the same name keeps the first timer running instead of
        // restarting it.
        if (subStageTimer != null) return
        val newSubStageTimer = SubStageTimer(subStage)
        newSubStageTimer.start()
        subStages.add(newSubStageTimer)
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
        return subStages.toList()
    }
}
