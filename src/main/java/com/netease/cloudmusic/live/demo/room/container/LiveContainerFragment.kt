/*
 * Builds the live room container screen: it reuses a preloaded layout from LiveRoomPreloader when
 * an activity is attached (otherwise it inflates one), sets a RoomItemAdapter on the list, and
 * commits a PartyFamilyContainerFragment into ViewIds.liveFragment. A task posted to the main
 * thread then reads the EnterLive extra and creates a PageScrollHelper over the list, the adapter
 * and the child's view, registers the child as its listener, and selects the entry position. If
 * the extra is missing or the child has no view yet, the activity finishes instead.
 * updateEnterLive does nothing until that posted task has created the helper.
 */
package com.netease.cloudmusic.live.demo.room.container

import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ScrollEnableLinearLayoutManager
import com.netease.cloudmusic.common.framework2.base.CommonFragment
import com.netease.cloudmusic.live.demo.databinding.FragmentLiveContainerBinding
import com.netease.cloudmusic.live.demo.room.LiveRoomPreloader
import com.netease.cloudmusic.live.demo.room.PartyFamilyContainerFragment
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import unnamed.BackPressedListener
import unnamed.Logger
import unnamed.MainThreadPoster
import unnamed.RoomItemAdapter
import unnamed.RoomItemDiffCallback
import unnamed.ViewIds

internal class LiveContainerFragment : CommonFragment(), BackPressedListener {
    private var binding: FragmentLiveContainerBinding? = null

    private var scrollHelper: PageScrollHelper? = null

    /**
     * Null before onCreateView stores the binding, or when the list's layout manager is of another
     * type.
     */
    val scrollLayoutManager: ScrollEnableLinearLayoutManager?
        get() = binding?.list?.layoutManager as? ScrollEnableLinearLayoutManager

    override fun onBackPressed(): Boolean {
        // Only child fragments implementing BackPressedListener are asked, in fragment manager
        // order; the first one returning true stops the loop.
        childFragmentManager.fragments
            .filterIsInstance<BackPressedListener>()
            .let { listeners ->
                for (listener in listeners) {
                    if (listener.onBackPressed()) {
                        break;
                    }
                }
            }
        // Returns true whether or not any child consumed the press, so every back press is
        // reported as handled.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // 优先复用预加载的布局
        val local: FragmentLiveContainerBinding = if (activity != null) {
            val preloadedVM =
                LiveRoomPreloader.instance.pool()?.obtain(1)
            val binding = (if (preloadedVM != null) {
                // When the pooled view's context is a MutableContextWrapper, its base is pointed
                // at the current activity; other context types are left unchanged.
                val ctx = preloadedVM.context
                (ctx as? MutableContextWrapper)?.baseContext = activity
                Logger.f("devuser", "LiveContainerFragment预加载布局")
                // Binds to the pooled root instead of inflating a new layout.
                FragmentLiveContainerBinding.bind(preloadedVM)
            } else {
                null
            }) ?: FragmentLiveContainerBinding.inflate(inflater, container, false)
                ?: FragmentLiveContainerBinding.inflate(inflater, container, false)
            binding
        } else {
            // With no activity attached, a fresh layout is always inflated.
            FragmentLiveContainerBinding.inflate(inflater, container, false)
        }

        local.list.adapter =
            RoomItemAdapter(RoomItemDiffCallback(), this).also { adapter ->
                childFragmentManager.beginTransaction()
                    .replace(
                        ViewIds.liveFragment,
                        PartyFamilyContainerFragment.create().also {
                            // The post runs after the current main-thread work, which gives the
                            // committed transaction a chance to create the child's view; if
                            // it.view is still null at that point, the activity finishes.
                            MainThreadPoster.mainHandler.post {
                                // A missing "enter_live" extra, or one that is not an EnterLive,
                                // also ends the activity.
                                val enterLive = activity?.intent?.getSerializableExtra("enter_live")
                                        as? EnterLive
                                if (enterLive != null && it.view != null) {
                                    // selectPosition(enterLive.pos) dispatches an idle enter
                                    // request to the just-added child before the list scrolls
                                    // there.
                                    scrollHelper = PageScrollHelper(
                                        this,
                                        local.list,
                                        adapter,
                                        it.requireView(),
                                        enterLive,
                                    ).also { helper -> helper.addListener(it) }.also { helper ->
                                        helper.selectPosition(enterLive.pos)
                                    }
                                } else {
                                    activity?.finish()
                                }
                            }
                        },
                        PartyFamilyContainerFragment::class.java.canonicalName
                    ).commit()
            }

        // The field is stored only after setup, so scrollLayoutManager returns null while
        // onCreateView is still running.
        binding = local
        return local.root
    }

    /**
     * Silently ignored while scrollHelper is null.
     */
    fun updateEnterLive(enterLive: EnterLive) {
        scrollHelper?.updateEnterLive(enterLive)
    }
}
