package com.netease.cloudmusic.thumbnail

import com.netease.cloudmusic.network.retrofit.ApiResult

/**
 * Thumbnail prefetching: each model is handed to the `$$ThumbnailLoader` of its class, and a
 * thumbnail whose id was fetched already is not fetched again.
 */
object Thumbnail {

    private val loaders = HashMap<Class<*>, ThumbnailLoader?>()

    private val loaded = HashSet<String>()

    /** The loader of the model's class, or null when the class has none. */
    @JvmStatic
    fun loaderOf(model: Any): ThumbnailLoader? = synchronized(loaders) {
        loaders.getOrPut(model.javaClass) {
            runCatching {
                Class.forName(model.javaClass.name + "\$\$ThumbnailLoader").newInstance() as ThumbnailLoader
            }.getOrNull()
        }
    }

    /**
     * Fetches the thumbnails of the first [count] models of [target]: a list, the data of an
     * ApiResult, or one model.
     */
    @JvmStatic
    fun load(target: Any?, count: Int, width: Int, height: Int) {
        when (target) {
            null -> return
            is ApiResult<*> -> load(target.data, count, width, height)
            is Iterable<*> -> target.take(count).forEach { loadOne(it, width, height) }
            else -> loadOne(target, width, height)
        }
    }

    private fun loadOne(model: Any?, width: Int, height: Int) {
        val loader = model?.let { loaderOf(it) } ?: return
        val id = loader.getId(model)
        // An empty id names no thumbnail; a known one was fetched already.
        if (id.isEmpty() || !synchronized(loaded) { loaded.add(id) }) {
            return
        }
        loader.load(model, width, height)
    }
}
