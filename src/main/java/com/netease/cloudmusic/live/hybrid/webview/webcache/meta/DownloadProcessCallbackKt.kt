/*
 * Merges per-download snapshots into one total, wraps a bare number as a snapshot, and keeps
 * reported progress from moving backward against the previous snapshot.
 */
@file:JvmName("DownloadProcessCallbackKt")

package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

/**
 * Sums only the positive values of each field, after scaling progress by processFactor; if none
 * remain, the field is null, or -1 for progress. E.g. progress 40 and 60 with factor 0.5 gives 50.
 */
fun Collection<DownloadProcess>.sumProcesses(processFactor: Float): DownloadProcess {
    return DownloadProcess(
        currentSize = this.mapNotNull { it.currentSize }
            .filter { it > 0 }
            .let { if (it.isEmpty()) null else it.reduce { acc, curt -> acc + curt } },
        totalSize = this.mapNotNull { it.totalSize }
            .filter { it > 0 }
            .let { if (it.isEmpty()) null else it.reduce { acc, curt -> acc + curt } },
        progress = this.map { it.progress * processFactor }
            .filter { it > 0f }
            .let { if (it.isEmpty()) null else it.reduce { acc, curt -> acc + curt } } ?: -1f,
        networkSpeed = this.mapNotNull { it.networkSpeed }
            .filter { it > 0f }
            .let { if (it.isEmpty()) null else it.reduce { acc, curt -> acc + curt } }
    )
}

fun Long.fromProgress(): DownloadProcess {
    return DownloadProcess(progress = this.toFloat())
}

/**
 * Returns the previous snapshot with speed zeroed when progress dropped, and this otherwise; a
 * null previous snapshot passes this through.
 */
fun DownloadProcess.guardProgress(lastProcess: DownloadProcess?): DownloadProcess {
    if (lastProcess == null) return this
    return if (lastProcess.progress > progress) {//进度回退时沿用上次进度,网速置为 0
        lastProcess.copy(networkSpeed = 0f)
    } else this
}

const val ONE_KB = 1024f
const val ONE_MB = 1024f * 1024f
