/*
 * Binds to the given lifecycle owner when built, so that on destroy it logs a message and cancels
 * the current job, if one is set.
 */
package com.netease.cloudmusic.video.easyaudioplayer

import androidx.lifecycle.LifecycleOwner
import timber.log.Timber
import unnamed.Job
import unnamed.LifecycleComponent

class MediaPreloader(lifecycleOwner: LifecycleOwner) : LifecycleComponent {

    private val pendingUrls = HashSet<String>()
    private var job: Job? = null

    init {
        bindTo(lifecycleOwner)
    }

    override fun onDestroy() {
        Timber.d("preload canceled")
        job?.cancel()
    }
}
