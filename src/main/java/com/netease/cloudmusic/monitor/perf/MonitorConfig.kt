package com.netease.cloudmusic.monitor.perf

/**
 * The "monitor#config" custom config, parsed by fastjson; a missing field keeps its default.
 */
class MonitorConfig {
    /** Share of online cold starts whose log chain is uploaded, from 0 to 1. */
    var startUpSampleRate: Double = 1.0
}
