/*
 * Times how long a chat detail screen takes to load its header and its items, and reports both
 * times to page trackers and a monitor log. beginLoad records the start time and opens two tracker
 * pages. markHeadLoaded and markItemLoaded record elapsed times and call report. report replaces
 * any pending job with a new IO coroutine, which logs once and then clears state if it is still
 * the current job. All state lives in this singleton, and the mark calls do nothing until
 * beginLoad has run.
 */
package com.netease.bae.message.impl

import android.os.SystemClock
import android.view.View
import com.netease.cloudmusic.core.iapm.page.IPageTracker
import com.netease.cloudmusic.lcp.createMonitor
import com.netease.cloudmusic.monitor.Monitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.LcpConfig
import unnamed.LcpEntry2
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.ensureSampler
import java.util.LinkedHashMap

object MessageDetailLoadMonitor {
    /**
     * Base for head and item durations. reset sets it back to zero.
     */
    private var startTime = 0L
    /**
     * LCP durations are measured from this value, and reset does not clear it.
     */
    private var lcpStartTime = 0L
    private var headLoadTime = 0L
    private var itemLoadTime = 0L
    private var monitoring = false
    private var reportJob: Job? = null
    /**
     * Makes sure only the first head mark in a load cycle is recorded and reported.
     */
    private var reportSent = false

    fun beginLoad(page: String) {
        monitoring = true
        // A previous job is not cancelled here, but it stops matching reportJob, so it will not
        // reset this new cycle.
        reportJob = null
        startTime = SystemClock.elapsedRealtime()
        lcpStartTime = startTime
        if ("single" == page) {
            ServiceFacade.getService(IPageTracker::class.java)?.startPage("私聊详情-Item")
            ServiceFacade.getService(IPageTracker::class.java)?.startPage("私聊详情LCP")
        } else {
            ServiceFacade.getService(IPageTracker::class.java)?.startPage("群聊详情-Item")
            ServiceFacade.getService(IPageTracker::class.java)?.startPage("群聊详情LCP")
        }
    }

    fun markHeadLoaded(page: String) {
        if (!monitoring) return
        if (reportSent) return
        headLoadTime = SystemClock.elapsedRealtime() - startTime
        reportSent = true
        report(page)
    }

    /**
     * Not limited by reportSent, so each call overwrites itemLoadTime, reports again and finishes
     * the item page again.
     */
    fun markItemLoaded(page: String) {
        if (!monitoring) return
        val duration = SystemClock.elapsedRealtime() - startTime
        itemLoadTime = duration
        report(page)

        if ("single" == page) {
            finishPage("私聊详情-Item", duration)
        } else {
            finishPage("群聊详情-Item", duration)
        }
    }

    /**
     * Finishes the tracker page named by scene only for LcpEntry2 results, and a null view is
     * ignored.
     */
    fun observeLcp(view: View?, scene: String) {
        if (view == null) return
        view.createMonitor(LcpConfig()) { result ->
            if (result is LcpEntry2) {
                finishPage(scene, result.elapsed - lcpStartTime)
            }
        }
    }

    /**
     * Ignores page and clears all state for the cycle.
     */
    fun discard(page: String) {
        reset()
    }

    fun report(page: String) {
        if (monitor == null) {
            val st = ServiceLocator.getService(Monitor::class.java).apply {
                ensureSampler("chatDetailLoad")
            }
            monitor = st
        }
        // Copies the fields so the coroutine logs the values as they are now, even if reset zeroes
        // the fields later.
        val finalHead = headLoadTime
        val finalItem = itemLoadTime

        reportJob?.cancel()
        // Example: the head is marked at 300 ms while item is still 0, so a 5 s delayed report
        // starts. If items load at 900 ms, that job is cancelled and an immediate report logs 300
        // and 900.
        reportJob = if (finalItem != 0L && finalHead != 0L) {
            GlobalCoroutineScope.launch(IoDispatcher.io()) {
                realReport(page, false, finalHead, finalItem)
            }
        } else {
            GlobalCoroutineScope.launch(IoDispatcher.io()) {
                realReport(page, true, finalHead, finalItem)
            }
        }
    }

    private suspend fun realReport(page: String, needDelay: Boolean, head: Long, item: Long) {
        if (needDelay) {
            delay(5000)
        }
        val map = LinkedHashMap<String, Any>()
        map["page"] = page
        map["loadHeadTime"] = head
        map["loadItemTime"] = item
        monitor?.log("chatDetailLoad", 1, map)
        // The job's own identity, used to check whether it is still the latest report.
        val self = coroutineContext[Job]
        withContext(Dispatchers.Main) {
            // A job that has been replaced does not reset state belonging to a newer load.
            if (reportJob === self) {
                monitoring = false
                reset()
            }
        }
    }

    private fun reset() {
        monitoring = false
        startTime = 0L
        reportJob?.cancel()
        reportJob = null
        itemLoadTime = 0L
        headLoadTime = 0L
        reportSent = false
    }

    private var monitor: Monitor? = null

    fun finishPage(
        scene: String,
        duration: Long
    ) {
        // Example: with the discard config true, 12000 ms or a negative value cancels the page
        // record. With the config false, any duration completes the page.
        if ((duration in 0..10000) || !SimilarConfigs.getConfig(
                "apm#trackerErrorDataDiscard",
                true
            )
        ) {
            ServiceFacade.getService(IPageTracker::class.java)?.completePage(scene)
        } else {
            ServiceFacade.getService(IPageTracker::class.java)?.cancelRecodePage(scene)
        }
    }
}
