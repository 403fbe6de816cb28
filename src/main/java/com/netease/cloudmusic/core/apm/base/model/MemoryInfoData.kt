package com.netease.cloudmusic.core.apm.base.model

import com.netease.cloudmusic.INoProguard

/**
 * One memory sample of a process: its name, Java heap, PSS and the page (oid) shown at the time.
 */
class MemoryInfoData : INoProguard {
    var processName: String? = null
    var javaHeap: JavaHeap? = null
    var pssInfo: PssInfo? = null
    var oid: String = ""
}
