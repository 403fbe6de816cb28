/*
 * Logs page view start and end events for a page, either from ON_RESUME and ON_PAUSE once
 * registered as a lifecycle observer, or from direct calls to reportResume and reportPause. bind
 * stores the page name and callback, and takes a page path from a BIPage annotation on the owner's
 * class. Each event is passed to the callback first, with true marking a view end. It is then
 * logged through doBILog, whose interceptor adds the name, path, subPage flag and resume time via
 * fillPageBi.
 */
package com.netease.cloudmusic.bilog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.io.File
import unnamed.BILogEvent
import unnamed.BIPage
import unnamed.fillPageBi

class BIViewLogObserver(private val subPage: Boolean = false) : LifecycleObserver {

    private val tag = "BIViewLogObserver"

    private var pageName = ""

    private var pagePath: String = ""
        private set

    private var resumeNanos: Long = 0

    private var callback: ((BILogEvent, Boolean) -> Unit)? = null

    private var lifecycleState = Lifecycle.State.INITIALIZED

    private var locked = false

    fun bind(
        owner: LifecycleOwner?,
        pageName: String,
        autoObservable: Boolean,
        callback: ((BILogEvent, Boolean) -> Unit)?
    ) {
        owner?.let {
            // Without autoObservable the path is still parsed, but events come only from manual
            // reportResume and reportPause calls.
            if(autoObservable) owner.lifecycle.addObserver(this)
            parsePagePath(it)
        }
        setPage(pageName, callback)
    }

    private fun parsePagePath(obj: Any) {
        if (obj.javaClass.isAnnotationPresent(BIPage::class.java)) {
            obj.javaClass.getAnnotation(BIPage::class.java)?.run {
                // An empty host falls back to the default host, and a missing separator is
                // inserted, so host "music" with path "list" gives "music/list" where the
                // separator is "/".
                pagePath = (host.takeIf { it.isNotEmpty() } ?: BILogEvent.defaultHost) +
                        (if (path.isNotEmpty() && !path.startsWith(File.separator)) {
                            File.separator + this.path
                        } else {
                            this.path
                        })
            }
        }
    }

    fun setPage(pageName: String, callback: ((BILogEvent, Boolean) -> Unit)?) {
        this.pageName = pageName
        this.callback = callback
    }

    fun reportPause() {
        val event = BILogEvent.createViewEnd()
        callback?.invoke(event, true)

        event.doBILog(interceptor = { dispatchLog(it, true) })
    }

    fun reportResume() {
        // Set before the start event is logged, so this resume's start and its later end both pass
        // this same time to fillPageBi.
        resumeNanos = System.nanoTime()
        val event = BILogEvent.createViewStart()
        callback?.invoke(event, false)

        event.doBILog(interceptor = { dispatchLog(it, false) })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Only the last lifecycle report is tracked, so a second ON_PAUSE without an ON_RESUME
        // between them logs nothing.
        if (lifecycleState != Lifecycle.State.STARTED && !locked) {
            reportPause()
            lifecycleState = Lifecycle.State.STARTED
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (lifecycleState != Lifecycle.State.RESUMED && !locked) {
            reportResume()
            lifecycleState = Lifecycle.State.RESUMED
        }
    }

    fun bindPage(
        owner: LifecycleOwner?,
        pageName: String,
        callback: ((BILogEvent, Boolean) -> Unit)?
    ) {
        bind(owner, pageName, autoObservable = true, callback = callback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callback = null
    }

    private fun dispatchLog(event: MutableMap<String, Any?>, pause: Boolean) {
        fillPageBi(
            event,
            pause,
            subPage,
            pageName,
            resumeNanos,
            pagePath
        )
    }
}
