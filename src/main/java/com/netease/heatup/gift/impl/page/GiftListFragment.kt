/*
 * Shows one gift list page inside a parent fragment. newInstance packs source, type, selected id
 * and scene into the arguments bundle. onCreateView reads them back with fallbacks and hands the
 * inflated binding to GiftListViewHolder, which is only created when a parent fragment exists.
 */
package com.netease.heatup.gift.impl.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.netease.appcommon.base.FragmentBase
import com.netease.heatup.gift.impl.GiftListViewHolder
import com.netease.heatup.gift.impl.databinding.GiftListBinding
import com.netease.heatup.gift.impl.meta.GiftScene
import com.netease.play.gift.meta.Source

class GiftListFragment : FragmentBase() {
    companion object {
        fun newInstance(source: Source, type: Int, selectedId: Long, scene: String) = GiftListFragment().also {
            it.arguments = bundleOf(
                "source" to source,
                "type" to type,
                "selectedId" to selectedId,
                "scene" to scene
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = GiftListBinding.inflate(inflater, container, false).also {
            // Without a parent fragment the view is returned with no GiftListViewHolder attached.
            parentFragment?.also { parent ->
                val source = arguments?.getSerializable("source") as? Source ?: Source("P2P")
                // getInt and getLong return 0 for a missing key, so the fallbacks of 1 and 0L
                // apply only when arguments itself is null.
                val type = arguments?.getInt("type") ?: 1
                val selectedId = arguments?.getLong("selectedId") ?: 0L
                // getString returns null for a missing key, so the scene falls back to the Other
                // scene value.
                val scene = arguments?.getString("scene") ?: GiftScene.Other.value
                GiftListViewHolder(parent, it, source, type, selectedId, scene)
            }
        }
        return binding.root
    }
}
