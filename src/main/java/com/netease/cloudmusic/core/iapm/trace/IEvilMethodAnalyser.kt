package com.netease.cloudmusic.core.iapm.trace

import com.netease.cloudmusic.INoProguard

/**
 * A service (ServiceFacade) that looks for the slow methods behind a janky frame of a page.
 */
interface IEvilMethodAnalyser : INoProguard {
    fun doAnalyse(frameStartTime: Long, frameDuration: Long, pageName: String?)
}
