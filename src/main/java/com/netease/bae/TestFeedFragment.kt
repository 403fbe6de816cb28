/*
 * Shows a vertical list of a user's feed posts for testing. onCreateView inflates the binding and
 * registers ImageViewHolderSelector so every FeedsPostResult uses the image holder. It then
 * attaches a FeedListAdapter with a vertical layout manager and observes the FeedsInterface user
 * feed. Each result replaces the adapter's items.
 */
package com.netease.bae

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.base.FragmentBase
import com.netease.bae.feed.FeedsInterface
import com.netease.bae.feed.meta.FeedContentWithCount
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.heatup.databinding.FragmentTestFeedBinding
import unnamed.FeedListAdapter
import unnamed.ResultObserver2
import unnamed.ServiceLocator

class TestFeedFragment : FragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is discarded, and the binding's root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentTestFeedBinding
            .inflate(inflater, container, false)
        val adapter = FeedListAdapter()
        // Every post is shown with the image view holder
        adapter.registerTypeSelector(
            FeedsPostResult::class.java,
            ImageViewHolderSelector
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
        // If getUserFeed returns null, nothing is observed and the list stays empty.
        ServiceLocator.instance.getService(FeedsInterface::class.java)
            .getUserFeed(lifecycleScope, "")
            ?.observe(viewLifecycleOwner, object : ResultObserver2<Int, FeedContentWithCount>() {
                override fun onData(p: Int, data: FeedContentWithCount) {
                    // Each result replaces the whole list, which is why notifyDataSetChanged
                    // redraws every row rather than updating single items.
                    adapter.setItems(data.feeds)
                    adapter.notifyDataSetChanged()
                }
            })
        return binding.root
    }
}
