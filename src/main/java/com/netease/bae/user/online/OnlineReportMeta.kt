/*
 * Heartbeat response whose gap sets the seconds until the next heartbeat.
 */
package com.netease.bae.user.online

import com.netease.cloudmusic.common.framework.AbsModel

data class OnlineReportMeta(val gap: Int = 0) : AbsModel()
