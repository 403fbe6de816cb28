package com.netease.cloudmusic.core.apm.model

/**
 * One entry of a page's JankStat report: the summed jank time in milliseconds, how many janks,
 * and whether they were serious ones.
 */
class JankStatModel {
    var jankDuration: Long = 0L
    var count: Int = 0
    var serious: Boolean = false
}
