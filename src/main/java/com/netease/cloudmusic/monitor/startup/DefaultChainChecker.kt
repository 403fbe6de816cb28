/*
 * Tracks whether a startup page chain stays valid: pages from addPage collect in a ChainStatus
 * whose one-way invalid flag is set by too many pages, by a full list lacking the main page, by
 * stop, or by isTimeout past maxTime; the callback fires once, on the first invalidation.
 */
package com.netease.cloudmusic.monitor.startup

import unnamed.StartUpLogger
import unnamed.StartupPageTracker
import java.util.concurrent.atomic.AtomicBoolean

class DefaultChainChecker(val count : Int, val page : String, private val maxTime : Long, val callback : ChainStatus.InvalidCallback? = null, private val startTime : Long = System.currentTimeMillis()) : StartupPageTracker {

    class ChainStatus(private val maxActivity: Int, private val mainPageName : String, private var callback : InvalidCallback? = null) {

        private val pages = ArrayList<String>()

        private val invalidated = AtomicBoolean(false)

        private fun checkStatus() : Boolean {
            // With maxActivity 2 and main page "Main": [Splash, Main] stays valid, [Splash, Ad] is
            // invalid, and any third page invalidates.
            if (pages.size > maxActivity || (pages.size == maxActivity && !pages.contains(mainPageName))) {
                invalidate()
            }
            StartUpLogger.debug("DefaultChainChecker -- checkStatus invalid = ${invalidated.get()}")
            return invalidated.get()
        }

        @Synchronized
        fun addPage(page : String) {
            pages.add(page)
            checkStatus()
        }

        fun invalidate() {
            // compareAndSet lets only the first call run the callback; later calls do nothing.
            if (invalidated.compareAndSet(false, true)) {
                StartUpLogger.debug("DefaultChainChecker -- real set invalid")
                callback?.onInvalid()
            }
        }

        val isValid : Boolean
            get() = invalidated.get().not()

        interface InvalidCallback {

            fun onInvalid()

        }

        fun setCallback(callback : InvalidCallback) {
            this.callback = callback
        }

    }

    val checker by lazy {
        ChainStatus(count, page, callback)
    }

    override fun onMonitorEvent(callback : ChainStatus.InvalidCallback) {
        checker.setCallback(callback)
    }

    override fun addPage(name : String) {
        checker.addPage(name)
    }

    override fun stop() {
        checker.invalidate()
    }

    override fun isTimeout(elapsedTime: Long): Boolean {
        // Strictly greater: with maxTime 30000, 30000 ms is not a timeout but 30001 is, and it
        // invalidates the chain.
        return if ((elapsedTime) > maxTime) {
            stop()
            true
        } else
            false
    }

    override val isValid: Boolean
        get() = checker.isValid

}
