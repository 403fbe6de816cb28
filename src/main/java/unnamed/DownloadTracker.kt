/*
 * Routes download events to listeners keyed by identify, held in a concurrent map. It also
 * remembers which identify last reported each url key, so that cancelByUrlKey can reach the
 * matching listener.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * 用于跟踪下载状态
 */
object DownloadTracker{

    private val trackers = ConcurrentHashMap<String, AudioEventListener>()
    private val identifyByUrlKey = ConcurrentHashMap<String, String>()

    fun remove(identify: String){
        trackers.remove(identify)
        // The loop scans every entry instead of stopping at the first match, because several url
        // keys can point to the same identify.
        val iterator = identifyByUrlKey.iterator()
        while (iterator.hasNext()){
            val entry = iterator.next()
            if (entry.value == identify){
                iterator.remove()
                //break 不能中断
            }
        }
    }

    fun updateState(identify: String, urlKey: String, event: RequestState, extraInfo: String? = null){
        trackers[identify]?.onTransfer(identify, urlKey, event, extraInfo ?: "")
        // The url-key mapping is written even when no listener is registered, and a later identify
        // for the same url key overwrites it.
        identifyByUrlKey[urlKey] = identify
    }

    fun onProgress(identify: String, progress: Int, total: Int){
        trackers[identify]?.onProgress(identify, progress, total)
    }

    fun onComplete(identify: String){
        trackers[identify]?.onError(identify)
    }

    fun onPause(identify: String){
        trackers[identify]?.onStart(identify)
    }

    fun onError(identify: String){
        trackers[identify]?.onCancel(identify)
    }

    fun cancelByUrlKey(urlKey: String){
        val identify = identifyByUrlKey[urlKey] ?: return
        trackers[identify]?.onFinish(urlKey)
    }


}
