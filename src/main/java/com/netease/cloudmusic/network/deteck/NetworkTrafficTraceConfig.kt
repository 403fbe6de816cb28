/*
 * Holds the size and time pairs that DetectService's traffic tracer checks against.
 */
package com.netease.cloudmusic.network.deteck

import com.netease.cloudmusic.INoProguard

class NetworkTrafficTraceConfig: INoProguard {
    var traceConfigs=mutableListOf<NetworkTrafficTracePair>()
}
