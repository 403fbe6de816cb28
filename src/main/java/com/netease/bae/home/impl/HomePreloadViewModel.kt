/*
 * Keeps one pool of pre-inflated home views for the life of this ViewModel. The first pool call
 * builds a LazyValueCache with three ViewCache entries, each inflating one layout. Later calls
 * return that same pool until destroy clears it, and viewPool reads it without building it.
 */
package com.netease.bae.home.impl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.preload.ViewCache
import unnamed.LazyValueCache

class HomePreloadViewModel : ViewModel() {

    private var _viewPool: LazyValueCache? = null
    val viewPool: LazyValueCache?
        get() = _viewPool

    /**
     * If a pool exists it is returned at once; otherwise the new pool is stored in _viewPool
     * before it is returned, so later calls share it.
     */
    fun pool(activity: FragmentActivity): LazyValueCache {
        _viewPool?.also {
            return it
        }
        // keys are the view types the pre-inflated views are cached under
        return LazyValueCache().apply {
            // Each entry gets its own clone of the activity's inflater. All entries run on
            // viewModelScope, which is cancelled when this ViewModel is cleared.
            put(
                0,
                ViewCache(
                    viewModelScope,
                    LayoutInflater.from(activity).cloneInContext(activity),
                    HomeItemInflater
                )
            )
            put(
                4,
                ViewCache(
                    viewModelScope,
                    LayoutInflater.from(activity).cloneInContext(activity),
                    HomeTabFragmentInflater
                )
            )
            put(
                5,
                ViewCache(
                    viewModelScope,
                    LayoutInflater.from(activity).cloneInContext(activity),
                    SwipeRecyclerInflater
                )
            )
        }.also {
            _viewPool = it
        }
    }

    /**
     * Only drops the reference, so the next pool call builds a fresh pool.
     */
    fun destroy() {
        _viewPool = null
    }

    private object HomeItemInflater : (LayoutInflater) -> View {
        /**
         * The view is inflated without a parent, so its layout params are set here: full width,
         * with height wrapping its content.
         */
        override fun invoke(it: LayoutInflater) = it.inflate(R.layout.biz_home_item, null, false).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private object HomeTabFragmentInflater : (LayoutInflater) -> View {
        /**
         * This view fills its parent in both directions, as does the swipe recycler below.
         */
        override fun invoke(it: LayoutInflater) =
            it.inflate(R.layout.biz_home_tab_fragment, null, false).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
    }

    private object SwipeRecyclerInflater : (LayoutInflater) -> View {
        override fun invoke(it: LayoutInflater) = it.inflate(R.layout.layout_common_swipe_recycler, null, false).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
        }
    }

    companion object

}
