package com.netease.cloudmusic.live.intp

/**
 * Network time, when a service for it is registered.
 */
interface INtpService {

    fun getNtpTime(): Long
}
