/*
 * Keeps one LazyValueCache whose key 0 holds a ViewCache that makes mic seat item views through
 * ItemInflater, using the application's LayoutInflater and GlobalCoroutineScope. warmUp() creates
 * the cache if needed, then calls preload with key 0 and 8.
 */
package com.netease.cloudmusic.live.demo.mic.v2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.preload.ViewCache
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.GlobalCoroutineScope
import unnamed.LazyValueCache
import unnamed.LayoutIds

// dp to px, rounded
private val Number.dp: Int
    get() = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), appDisplayMetrics) + 0.5f).toInt()

object MicItemPool {
    private var pool: LazyValueCache? = null

    private fun getPool(): LazyValueCache {
        // The first call builds and stores the cache, and later calls return the stored one.
        return pool ?: run {
            LazyValueCache().apply {
                put(0, ViewCache(
                    GlobalCoroutineScope,
                    LayoutInflater.from(ApplicationWrapper.getInstance()),
                    ItemInflater
                ))
            }.also {
                pool = it
            }
        }
    }

    fun warmUp() {
        getPool().apply {
            preload(0, 8)
        }
    }

    private object ItemInflater : (LayoutInflater) -> View {
        override fun invoke(inflater: LayoutInflater): View {
            return inflater.inflate(LayoutIds.layout_party_normal_mic_item_v2, null, false).apply {
                // Inflating with a null parent leaves the root's XML layout_ attributes unused, so
                // the size is set here. At density 2.75, 76.dp is 209 + 0.5 = 209.5, truncated to
                // 209 px.
                layoutParams = ViewGroup.LayoutParams(76.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
