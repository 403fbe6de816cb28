/*
 * Passes each request through unchanged and, when the response's Content-Type starts with "image",
 * sends the request URL and CDN cache headers to the image info collector from the service
 * locator. The response is always returned as received, and nothing is reported if no collector is
 * registered.
 */
package unnamed

import com.netease.cloudmusic.core.ilargeimagedetect.monitor.IImageInfoCollector
import okhttp3.Interceptor
import okhttp3.Response

class CdnImageInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // 判断是否是图片响应
        val contentType = response.header("Content-Type")
        if (isImageContentType(contentType)) {
            // 采集图片请求
            val collector = ServiceLocator.getService(
                IImageInfoCollector::class.java
            )

            // 检查是否找到了采集器
            if (collector != null) {
                val imageUrl = request.url.toString()
                val cdnSource = response.header("cdn-source")
                val cdnCache = response.header("cdn-cache")
                val remoteCache = response.header("X-Cache-Remote")
                // cdn-cache wins; X-Cache-Remote is used only when cdn-cache is missing, and both
                // may be null.
                collector.cdnCacheInfo(imageUrl, cdnSource, cdnCache ?: remoteCache)//可以空,没有缓存字段
            }
        }

        return response
    }

    private fun isImageContentType(contentType: String?): Boolean {
        return contentType?.startsWith("image") == true //类型为空一般是结果异常,不应采集命中率
    }
}
