/*
 * Passes Fresco image request events on to the IImageInfoCollector service and times each producer
 * stage. Start times are kept per request and producer pair in a map guarded by the instance lock.
 * Each entry is removed on success, cancellation or failure. The collector is initialised once, on
 * the first request start, with the constructor's CDN set, domain and dimension parameters. Stage
 * timing runs only while image monitoring is enabled.
 */
package unnamed

import android.util.Pair
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.request.ImageRequest
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.IImageInfoCollector
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * 图片请求信息收集器
 */
class ImageInfoRequestListener(
    cdns: HashSet<String>,
    // 域名
    private val domain: String,
    // 图片尺寸在URL中的参数名
    private val dimensionParamKey: String,
    // 图片尺寸分隔符
    private val dimensionSeparator: String,
) : RequestListener {

    private val cdnUrls = cdns
    /**
     * Keyed by (request id, producer name) because one request passes through several producers.
     */
    private val startTimes = LinkedHashMap<Pair<String, String>, Long>()
    private var initialized = false

    @Synchronized
    override fun onProducerStart(requestId: String?, producerName: String?) {
        // When ids are null or monitoring is off, no start is recorded, so a later finish finds no
        // start time.
        if (ImageMonitorUtils.isImageMonitorEnabled() && requestId != null && producerName != null) {
            startTimes[Pair.create(requestId, producerName)] = ImageMonitorUtils.currentUptimeMillis()
        }
    }

    override fun onProducerEvent(requestId: String?, producerName: String?, eventName: String?) {}

    @Synchronized
    override fun onProducerFinishWithSuccess(requestId: String?, producerName: String?, extraMap: Map<String?, String?>?) {
        if (ImageMonitorUtils.isImageMonitorEnabled() && requestId != null && producerName != null) {
            val key = Pair.create(requestId, producerName)
            // remove reads and clears the entry in one step, so finished stages don't accumulate;
            // startTime is null when the start was skipped, and that null goes to elapsedSince.
            val startTime = startTimes.remove(key)
            ServiceLocator.getService(IImageInfoCollector::class.java)
                ?.addStage(requestId, producerName, ImageMonitorUtils.elapsedSince(startTime))
        }
    }

    @Synchronized
    override fun onProducerFinishWithCancellation(requestId: String?, producerName: String?, extraMap: Map<String?, String?>?) {
        if (ImageMonitorUtils.isImageMonitorEnabled() && requestId != null && producerName != null) {
            startTimes.remove(Pair.create(requestId, producerName))
        }
    }

    @Synchronized
    override fun onProducerFinishWithFailure(requestId: String?, producerName: String?, t: Throwable?, extraMap: Map<String?, String?>?) {
        if (ImageMonitorUtils.isImageMonitorEnabled() && requestId != null && producerName != null) {
            startTimes.remove(Pair.create(requestId, producerName))
        }
    }

    override fun onUltimateProducerReached(requestId: String?, producerName: String?, successful: Boolean) {}

    override fun requiresExtraMap(requestId: String?): Boolean {
        return false
    }

    override fun onRequestStart(request: ImageRequest?, callerContext: Any?, requestId: String?, isPrefetch: Boolean) {
        synchronized(this) {
            // The flag is checked and set under the lock, so concurrent first requests call init
            // only once; it is set even when the service is absent.
            if (!initialized) {
                ServiceLocator.getService(IImageInfoCollector::class.java)
                    ?.init(cdnUrls, domain, dimensionParamKey, dimensionSeparator)
                initialized = true
            }
        }
        // A null request passes the string "null" as its URI.
        ServiceLocator.getService(IImageInfoCollector::class.java)
            ?.start(requestId, request?.sourceUri.toString())
    }

    override fun onRequestSuccess(request: ImageRequest?, requestId: String?, isPrefetch: Boolean) {

    }

    override fun onRequestFailure(request: ImageRequest?, requestId: String?, throwable: Throwable?, isPrefetch: Boolean) {
        // false marks this as a failure rather than a cancellation.
        ServiceLocator.getService(IImageInfoCollector::class.java)?.fail(requestId, false, throwable?.message)
    }

    override fun onRequestCancellation(requestId: String?) {
        ServiceLocator.getService(IImageInfoCollector::class.java)?.fail(requestId, true, null)
    }
}
