/*
 * Model pairing a server timestamp with the list of mic position entries.
 */
package com.netease.cloudmusic.live.demo.mic

import com.netease.cloudmusic.common.framework.KAbsModel

data class MicMetaQueueMeta(
    val serverTime: Long,
    val positionInfos: List<MicMeta>
) : KAbsModel()
