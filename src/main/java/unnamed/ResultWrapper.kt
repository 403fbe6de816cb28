package unnamed

import com.netease.cloudmusic.core.iaws.AwsUrl

/**
 * Turns the CDN answer for an uploaded object into one URL: the first host joined with the uri.
 */
object ResultWrapper {

    fun from(url: AwsUrl): String {
        val uri = url.uri ?: ""
        val host = url.hosts?.firstOrNull { it.isNotEmpty() } ?: return uri
        val base = if (host.startsWith("http://") || host.startsWith("https://")) host else "https://$host"
        return base.trimEnd('/') + "/" + uri.trimStart('/')
    }
}
