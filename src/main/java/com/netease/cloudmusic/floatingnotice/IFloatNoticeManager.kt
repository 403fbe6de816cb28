package com.netease.cloudmusic.floatingnotice

/**
 * Starts (init) and stops (destroy) the polling that feeds floating notices to the schedule.
 */
interface IFloatNoticeManager {
    fun init()

    fun destroy()
}
