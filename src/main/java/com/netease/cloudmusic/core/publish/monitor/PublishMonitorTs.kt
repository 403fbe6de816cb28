/*
 * One measured span: start and end stay null until set later, and size is fixed at construction.
 */
package com.netease.cloudmusic.core.publish.monitor

import com.netease.cloudmusic.INoProguard

data class PublishMonitorTs(
    /**
     * 开始时间
     */
    var startTs: Long? = null,
    /**
     * 结束时间
     */
    var endTs: Long? = null,
    /**
     * 资源大小
     */
    val size: Long = 0
) : INoProguard {
}
