/*
 * Collects memory and thread snapshots of the current process and device: Java heap figures from
 * Runtime, a PSS breakdown from Debug or ActivityManager, system memory from
 * ActivityManager.MemoryInfo, and thread counts and names from /proc/self. Each getter builds a
 * new model object and returns it, and getJavaHeap also stores its result in the global
 * lastJavaHeap. getThreadInfo fills only the count, parsed from the Threads line of
 * /proc/self/status. getMoreThreadInfo then adds per-thread names from /proc/self/task and
 * replaces the count with the number of tasks listed. The /proc readers catch their errors instead
 * of throwing, while getPssInfo and getSysMemInfo can throw.
 */
package com.netease.cloudmusic.core.apm.base.model

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.Process
import java.io.File
import java.nio.charset.Charset
import kotlin.io.forEachLine
import kotlin.io.readText
import unnamed.ApmHelper

/**
 * Holds the result of the latest getJavaHeap call; it is an empty JavaHeap until the first call.
 */
@JvmField
var lastJavaHeap: JavaHeap = JavaHeap()

/**
 * Captures the digits after "Threads:", e.g. "Threads:\t42" gives 42.
 */
internal val sThreadRegex = Regex("Threads:\\s*(\\d+)\\s*")

fun File.forEachLineQuietly(charset: Charset = Charsets.UTF_8, action: (line: String) -> Unit) {
    // An error while opening or reading is printed and logged; lines already handed to action stay
    // processed.
    try {
        this.bufferedReader(charset).forEachLine(action)
    } catch (e: Throwable) {
        e.printStackTrace()
        ApmHelper.logDebug("MemoryTracker forEachLineQuietly：onFailure $e")
    }
}

fun getJavaHeap(): JavaHeap {
    var javaHeap = JavaHeap()
    javaHeap.max = Runtime.getRuntime().maxMemory()
    javaHeap.total = Runtime.getRuntime().totalMemory()
    javaHeap.free = Runtime.getRuntime().freeMemory()
    // used is measured within the currently allocated heap, not against max.
    javaHeap.used = javaHeap.total - javaHeap.free
    // Percentage of max in use, truncated: e.g. 150 MB used of 512 MB max gives 15000 / 512 = 29.
    javaHeap.rate = (javaHeap.used * 100 / javaHeap.max).toInt()

    lastJavaHeap = javaHeap

    return javaHeap
}

fun getMoreThreadInfo(threadInfo: ThreadInfo): ThreadInfo = with(threadInfo) {
    // A thrown error and a null from listFiles both end in an empty list and a count of 0.
    val threadList = try {
        File("/proc/self/task")
            .listFiles()
    } catch (e: Throwable) {
        arrayOf<File>()
    }
        ?.map {
            try {
                val comm = File(it, "comm")
                // A task whose comm can't be read still adds a "failed to read" entry, so the list
                // size stays equal to the task count.
                comm.readText()
            } catch (e: Throwable) {
                "failed to read ${e}/comm"
            }
        }
        ?.map {
            // When the text contains a newline its last character is cut, e.g. "main\n" becomes
            // "main".
            if (it.contains("\n")) {
                it.substring(0, it.length - 1)
            } else {
                it
            }
        } ?: emptyList()

    ApmHelper.logDebug("MemoryTracker threadCount:${threadList.size}  ")

    // Replaces any count set earlier, such as the one from getThreadInfo, with the number of task
    // entries.
    threadCount = threadList.size
    this.threadList = threadList

    threadInfo
}

fun getPssInfo(): PssInfo {
    val pssInfo = PssInfo()
    val memoryInfo =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            Debug.MemoryInfo().also {
                Debug.getMemoryInfo(it)
            }
        } else {
            val am =
                ApmHelper.application!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfoArray = am.getProcessMemoryInfo(intArrayOf(Process.myPid()))
            if (memoryInfoArray.isNotEmpty()) {
                memoryInfoArray[0]
            } else {
                null
            }
        }!!

    with(pssInfo) {
        totalPssK = memoryInfo.totalPss
        val map = memoryInfo.memoryStats
        pssJavaK = getSummaryKb(map, "summary.java-heap")
        pssNativeK = getSummaryKb(map, "summary.native-heap")
        pssCodeK = getSummaryKb(map, "summary.code")
        pssStackK = getSummaryKb(map, "summary.stack")
        pssGraphicK = getSummaryKb(map, "summary.graphics")
        pssPrivateOtherK = getSummaryKb(map, "summary.private-other")
        pssSystemK = getSummaryKb(map, "summary.system")
    }

    return pssInfo
}

private fun getSummaryKb(map: Map<String, String>, key: String): Int {
    // -1 marks a key absent from memoryStats; a value that isn't an integer throws
    // NumberFormatException.
    return map[key]?.toInt() ?: -1
}

fun getSysMemInfo(): SysMemInfo {
    val sysMemInfo = SysMemInfo()
    val info = ActivityManager.MemoryInfo()
    val am = ApmHelper.application!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    am.getMemoryInfo(info)

    // Byte counts are divided down to KB and narrowed to Int.
    sysMemInfo.totalMemInKb = (info.totalMem / 1024L).toInt()
    sysMemInfo.availableMemInKb = (info.availMem / 1024L).toInt()

    sysMemInfo.availableRate =
        if (info.totalMem == 0L) 0 else ((info.availMem * 100) / info.totalMem).toInt()
    sysMemInfo.threshold = (info.threshold / 1024L).toInt()
    sysMemInfo.lowMemory = info.lowMemory

    ApmHelper.logDebug("MemoryTracker sysMemInfo ActivityManager ：totalInKb：${info.totalMem / 1024L} availableInKb： ${info.availMem / 1024L} threshold:${info.threshold / 1024L} rate:${sysMemInfo.availableRate} lowMemory:${info.lowMemory}")

    return sysMemInfo
}

fun getThreadInfo(): ThreadInfo {
    val threadInfo = ThreadInfo()

    try {
        val status = File("/proc/self/status")
        status.forEachLineQuietly {
            // Threads
            if (it.startsWith("Threads")) {
                // A Threads line that doesn't match the pattern sets the count to 0.
                threadInfo.threadCount = sThreadRegex.matchValue(it)
            }
        }
    } catch (e: Throwable) {
    }

    return threadInfo
}

internal fun Regex.matchValue(s: String): Int {
    // Trims the input, then returns group 1 as an Int, or 0 when nothing matches.
    return this.find(s.trim())?.groupValues?.getOrNull(1)?.toInt() ?: 0
}
