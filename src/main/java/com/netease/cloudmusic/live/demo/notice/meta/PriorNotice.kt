/*
 * Wraps a Notice with the priority and receive time Priorable requires; content stays null until
 * assigned, and Prior_Notice is 100.
 */
package com.netease.cloudmusic.live.demo.notice.meta

import com.netease.cloudmusic.im.queue.Priorable

class PriorNotice(val notice: Notice, override val prior: Int, override val receiveTime: Long) :
    Priorable {

    var content: CharSequence? = null

    companion object {
        const val Prior_Notice = 100
    }

}
