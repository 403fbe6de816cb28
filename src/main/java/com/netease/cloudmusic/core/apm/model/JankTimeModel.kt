package com.netease.cloudmusic.core.apm.model

/**
 * The janks of one page in one window: their summed time in milliseconds and their number.
 */
class JankTimeModel {
    var jankDuration: Long = 0L
    var jankCount: Int = 0
}
