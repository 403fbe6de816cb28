package com.netease.cloudmusic.core.webcache.res.cache

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

/**
 * Which cached resource serves which domain, held in memory: a url whose host and path start
 * with a mapped domain is served from that resource's files.
 */
class MemoryCache {
    private val domains = ConcurrentHashMap<String, String>()

    /**
     * The resource ids that serve at least one domain.
     */
    val keys: Set<Any?>
        get() = domains.values.toSet()

    fun addMappings(map: Map<String, String>) {
        domains.putAll(map)
    }

    /**
     * Drops every domain served by one of the resource ids.
     */
    fun removeKeys(resIds: Set<String>) {
        domains.entries.removeAll { it.value in resIds }
    }

    fun clear() {
        domains.clear()
    }

    /**
     * The file of url inside its resource, as "resId/path", or null when no domain matches. The
     * longest matching domain wins; an empty path or "/" is the entry page index.html.
     */
    fun getPath(url: String): String? {
        val uri = Uri.parse(url)
        val host = uri.host ?: return null
        val path = uri.path.orEmpty()
        val target = host + path
        val domain = domains.keys.filter { target.startsWith(it) }.maxByOrNull { it.length } ?: return null
        val resId = domains[domain] ?: return null
        var rest = target.removePrefix(domain)
        if (rest.isEmpty() || rest == "/") rest = "/index.html"
        if (!rest.startsWith("/")) rest = "/$rest"
        return resId + rest
    }
}
