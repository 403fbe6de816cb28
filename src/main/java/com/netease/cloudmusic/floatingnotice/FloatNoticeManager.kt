/*
 * Runs a polling loop that fetches floating notices and hands them to the shared ObjectPool2
 * service. init starts observing the source's LiveData and posts the first request on the main
 * thread. Every SUCCESS or ERROR result posts the next request after fetch.interval, so the loop
 * keeps going until destroy cancels it. Each successful page advances mLastTimestamp, and the next
 * request passes that value so the fetch continues from the last page.
 */
package com.netease.cloudmusic.floatingnotice

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import unnamed.DataEventType
import unnamed.DataPage
import unnamed.IntervalSource
import unnamed.ObjectPool2
import unnamed.Resource
import unnamed.ServiceFacade
import unnamed.ServiceLocator

class FloatNoticeManager<T>(private val fetch: IntervalSource<T>) : IFloatNoticeManager {

    /**
     * This stays zero until the first successful page arrives. destroy resets it to zero, so a
     * later init starts over.
     */
    private var mLastTimestamp = 0L

    private val handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = Runnable {
        fetch.request(mLastTimestamp)
    }

    private val fetchObserve = Observer<Resource<Long, DataPage<T>>> {
        when (it?.status) {
            DataEventType.SUCCESS -> {
                it.data?.let {
                    it.list?.let { items ->
                        @Suppress("UNCHECKED_CAST")
                        (ServiceLocator.instance.getService(
                            ObjectPool2::class.java
                        ) as ObjectPool2<T>).queueList(items)
                    }
                    mLastTimestamp = it.timestamp
                }
                // The next poll is scheduled even when the page carries no data.
                handler.postDelayed(runnable, fetch.interval)
            }
            DataEventType.ERROR
            -> {
                handler.postDelayed(runnable, fetch.interval)
            }
            else -> Unit
        }
    }

    override fun destroy() {
        ServiceFacade.getService(IFloatSchedule::class.java)?.release()
       // The observer is removed before the pending request is cancelled, so a late result cannot
       // post another request.
       fetch.liveData.removeObserver(fetchObserve)
        handler.removeCallbacks(runnable)
        mLastTimestamp = 0L
    }

    override fun init() {
        fetch.liveData.observeForever(fetchObserve)
        handler.post(runnable)
    }
}
