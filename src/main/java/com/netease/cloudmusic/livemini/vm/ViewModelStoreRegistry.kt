package com.netease.cloudmusic.livemini.vm

import androidx.lifecycle.ViewModelStore

/**
 * The ViewModelStores that outlive a single page, one per key: ViewModelStoreHolder(key) reads the
 * store here, so view models got through holders of the same key are shared until release.
 */
object ViewModelStoreRegistry {
    private val stores = HashMap<Int, ViewModelStore>()

    fun get(key: Int): ViewModelStore {
        return stores.getOrPut(key) { ViewModelStore() }
    }

    /** Clears the key's view models and forgets its store. */
    fun remove(key: Int) {
        stores.remove(key)?.clear()
    }
}
