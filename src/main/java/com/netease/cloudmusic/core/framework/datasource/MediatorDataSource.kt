package com.netease.cloudmusic.core.framework.datasource

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import unnamed.CoroutineContextHolder
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher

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
        return request().also {
            // LiveData adds and drops sources only on the main thread, so a request made on another
            // thread (a received message is translated from the IO pool) is switched there.
            GlobalCoroutineScope.launch(IoDispatcher.main().immediate) {
                // Detaching the previous source first keeps late values from an abandoned request
                // out of the mediator.
                lastRequest?.let {
                    mediator.removeSource(it)
                }
                lastRequest = it
                it?.let { liveData ->
                    mediator.addSource(liveData) { data ->
                        mediator.value = data
                    }
                }
            }
        }!!
    }

    public fun getMediator():MediatorLiveData<T> {
        return mediator
    }

    /** The data every request of this source delivers: the mediator. */
    public fun resultLiveData(): LiveData<T> = mediator

    public fun observe2(owner: LifecycleOwner, observer: Observer<T>) {
        mediator.observe(owner, observer)
    }

    public fun observeForever2(observer: Observer<T>) {
        mediator.observeForever(observer)
    }
}
