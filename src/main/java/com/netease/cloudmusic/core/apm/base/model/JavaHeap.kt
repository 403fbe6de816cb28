package com.netease.cloudmusic.core.apm.base.model

import com.netease.cloudmusic.INoProguard

/**
 * The Java heap in bytes: the maximum the runtime may grow to, what it holds, its free part and
 * the used part; rate is used as a whole percentage of max.
 */
class JavaHeap : INoProguard {
    var max: Long = 0L
    var total: Long = 0L
    var free: Long = 0L
    var used: Long = 0L
    var rate: Int = 0
}
