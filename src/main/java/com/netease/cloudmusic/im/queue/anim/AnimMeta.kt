/*
 * Describes one animation item: its receive time and message type are copied from the message at
 * construction, while type, md5, url and file are filled in later and read when loading.
 */
package com.netease.cloudmusic.im.queue.anim

import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.queue.Priorable

abstract class AnimMeta<MSG : AbsMessage>(message: MSG) : Priorable {

    val receiveTimeValue: Long = message.time
    override val receiveTime: Long
        get() = receiveTimeValue
    val msgType: Int = message.type
    var type: Int = 0
    var md5: String? = null
    var url: String? = null
    var file: String? = null

    val isVideo: Boolean
        get() = type == 6
}
