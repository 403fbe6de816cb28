/*
 * Routes values from one swappable source LiveData into a single lazily created MediatorLiveData,
 * so observers attached through observe stay in place while switchSource replaces the upstream.
 */
package com.netease.cloudmusic.common.framework2.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import unnamed.BaseRepository
import unnamed.CoroutineContextHolder
import unnamed.ValueProvider

open class SourceSwitcher<T>(scope: CoroutineContextHolder) : BaseRepository(scope) {
    val mediator by lazy {
        MediatorLiveData<T?>()
    }
     private var source: LiveData<T?>? = null

    fun switchSource(request: ValueProvider<LiveData<T?>?>): LiveData<T?> {
        // Removing the old source first stops its later values from reaching the mediator.
        source?.let {
            mediator.removeSource(it)
        }
        source = request()
        source?.let {
            mediator.addSource(it, this::dispatchValue)
        }
        return mediator
    }

    private fun dispatchValue(value: T?) {
        mediator.value = value
    }

    fun observe(observer: Observer<T?>) {
        mediator.observeForever(observer)
    }
}
