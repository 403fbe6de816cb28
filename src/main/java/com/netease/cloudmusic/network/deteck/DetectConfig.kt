package com.netease.cloudmusic.network.deteck

import com.netease.cloudmusic.INoProguard

/**
 * The "network#detectConfig" custom config that DetectService and NetworkDetector read; the
 * defaults apply when the config is missing or does not parse.
 */
class DetectConfig : INoProguard {
    /** Shortest wait between two checks, in milliseconds. */
    var minDetectInterval: Long = 10_000L

    /** Longest wait between two checks, in milliseconds; the first wait. */
    var maxDetectInterval: Long = 60_000L

    var connectTimeOutMillis: Long = 5_000L

    var failCountLimit: Int = 3

    /** How many recent requests NetworkDetector weighs. */
    var maxEvaluateCount: Int = 5

    /** Failures on one network, among those requests, that mark it as unreachable. */
    var maxFailCount: Int = 3
}
