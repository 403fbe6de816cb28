/*
 * Keeps an in-memory registry that maps an invoker interface to implementation classes, each
 * tagged with authority strings and an integer key. On first use, the object reflectively calls a
 * static init method on a config class, which is expected to fill the registry through
 * putImplClass; a failure there is only printed. getImplClass then narrows entries by interface,
 * then by key and authority.
 */
package com.netease.cloudmusic.core.interprocess.utils

import java.util.LinkedList

object MultiProcessUtils {

    /**
     * Entries are appended in registration order and never removed; duplicates are kept, and
     * lookups return the first match.
     */
    private val metadataMap = LinkedList<MultiProcessMetadata>()

    init {
        try {
            val multiProcessConfigClazz = Class.forName("com.netease.cloudmusic.core.interprocess.MultiProcessConfig")
            val initMethod = multiProcessConfigClazz.getDeclaredMethod("init")
            initMethod.invoke(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun <T> getImplClass(host: Class<T>, authority: String, key: Int = 0): Class<out T> {
        val invokers = metadataMap.filter { it.invokerInterfaceClazz == host }
        if (invokers.isEmpty()) {
            throw IllegalArgumentException("there is no mapping class with $host")
        }

        // An empty authority matches on key alone; otherwise the entry's authority array must
        // contain that exact string. For example, with entries keyed 0 and 1 and key = 1, the
        // second entry is chosen.
        val invoker = if (authority.isEmpty()) {
            invokers.firstOrNull {
                it.key == key
            }
        } else {
            invokers.firstOrNull {
                it.authority.contains(authority) && it.key == key
            }
        }

        return (invoker ?: throw IllegalArgumentException("there is no mapping target matches authority: $authority, key: $key")).invokerImplClazz as Class<out T>
    }

    @JvmStatic
    fun <T> putImplClass(host: Class<T>, implClass: Class<out T>, authority: Array<out String>, key: Int) {
        val metadata = MultiProcessMetadata(host, implClass, authority, key)
        metadataMap.add(metadata)
    }

    data class MultiProcessMetadata(
        val invokerInterfaceClazz: Class<*>,
        val invokerImplClazz: Class<*>,
        val authority: Array<out String>,
        val key: Int
    )
}
