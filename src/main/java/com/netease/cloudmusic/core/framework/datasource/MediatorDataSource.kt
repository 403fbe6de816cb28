package com.netease.cloudmusic.core.framework.datasource

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import unnamed.CoroutineContextHolder

public open class MediatorDataSource<T>(scope: CoroutineContextHolder): ScopeDataSource(scope) {
    private var lastRequest: LiveData<T>? = null
    /**
     * observe2 and observeForever2 attach to this mediator, so their observers keep receiving data
     * across request switches.
     */
    @get:JvmName("mediator")
    val mediator by lazy { MediatorLiveData<T>() }

    /**
     * 切换请求：移除上一次请求的监听，并把新请求的数据转发给 mediator
     */
    public fun switchRequest(request: () -> LiveData<T>): LiveData<T> {
        // Detaching the previous source first keeps late values from an abandoned request out of
        // the mediator.
        lastRequest?.let {
            mediator.removeSource(it)
        }
        return request().also {
            lastRequest = it
            it?.let { liveData ->
                mediator.addSource(liveData) { data ->
                    mediator.value = data
                }
            }
        }!!
    }

    public fun getMediator():MediatorLiveData<T> {
        return mediator
    }

    public fun observe2(owner: LifecycleOwner, observer: Observer<T>) {
        mediator.observe(owner, observer)
    }

    public fun observeForever2(observer: Observer<T>) {
        mediator.observeForever(observer)
    }
}
