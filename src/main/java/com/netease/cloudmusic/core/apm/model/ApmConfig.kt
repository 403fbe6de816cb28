/*
 * Holds the APM settings as plain mutable fields grouped by area: sampling, frames, pages, memory,
 * heap dumps, threads and images. Every Boolean field starts false and every field named as a rate
 * starts at 1. The two heap-dump hooks hold code, not values, and start null.
 */
package com.netease.cloudmusic.core.apm.model

import com.netease.cloudmusic.INoProguard

/**
 * The APM policy, parsed from the "apm_config" experiment value; keys the value leaves out keep
 * these defaults. Rates are sampling shares in percent; durations are nanoseconds for frames and
 * milliseconds otherwise.
 */
class ApmConfig : INoProguard {
    var version: String = "1"

    // sampling
    var userAbRate: Int = 1
    var pvRate: Int = 1

    // frames
    var monitorFPSEnable: Boolean = false
    var monitorJankEnable: Boolean = false
    var monitorJankRateEnable: Boolean = false
    /**
     * 83,333,333 ns is about 83.3 ms.
     */
    var jankDuration: Long = 83_333_333L
    /**
     * 700,000,000 ns is 700 ms.
     */
    var seriousDuration: Long = 700_000_000L
    var jankStatLaunchTime: Long = 5_000L
    var jankStatRate: Int = 1
    var fpsReportRate: Int = 1
    var fpsReportFrameLimit: Int = 100
    /**
     * The four frame limits descend from 42 through 24 and 9 to 3.
     */
    var fpsHighLimit: Int = 42
    var fpsMiddleLimit: Int = 24
    var fpsNormalLimit: Int = 9
    var fpsBestLimit: Int = 3

    // pages
    var pageTimeEnable: Boolean = false
    var pageTimeRate: Int = 1
    var pageDefaultTimeEnable: Boolean = false

    // memory
    var memoryEnable: Boolean = false
    var memoryRate: Int = 1
    var isSpaceEnoughOpen: Boolean = false
    /**
     * 500 * 1024 * 1024 = 524,288,000; the Long type keeps the product and any larger value from
     * overflowing.
     */
    var spaceLimit: Long = 500L * 1024 * 1024

    // heap dumps (KOOM)
    var leakEnable: Boolean = false
    var heapThreshold: Float = 0.9f
    /**
     * 10 * 1024 * 1024 = 10,485,760.
     */
    var bigObjectSize: Int = 10 * 1024 * 1024
    var maxOverThresholdCount: Int = 3
    var analysisMaxTimesPerVersion: Int = 1
    var analysisPeriodPerVersion: Int = 15
    var loopInterval: Long = 15_000L
    var uploadHprofDumpPredicate: (() -> Boolean)? = null
    var heapDumpUploadCallback: HeapDumpUploadCallback? = null

    // threads
    var threadEnable: Boolean = false
    var threadRate: Int = 1
    var threadLimited: Int = 500
    var threadThreshold: Int = 300
    var threadLeakEnable: Boolean = false
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, one day; the trailing L makes the field a Long.
     */
    var threadLeakPeriod: Long = 24 * 3600 * 1000L
    var threadLoopInterval: Long = 60_000L
    var threadLeakDelay: Long = 60_000L

    // images
    var monitorBigPictureEnable: Boolean = false
    var bigPictureReportRate: Int = 1
    var bigPictureFileSizeLimit: Int = 1024 * 1024
    var bigPictureMemorySizeLimit: Int = 10 * 1024 * 1024
    var bigPictureLoadTraceEnable: Boolean = false
    var bigPictureLoadViewInfoEnable: Boolean = false
    var bigPictureViewHierarchySize: Int? = null
    var monitorImageEnable: Boolean = false
    var monitorImageReportRate: Int = 1

    var openDebug: Boolean = false
}
