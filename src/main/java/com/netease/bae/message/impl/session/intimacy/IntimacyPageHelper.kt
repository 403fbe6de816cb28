/*
 * Binds a paged list of SingleSessionViewMeta items from IntimacyPageViewModel, under the key
 * "main", into the intimacy session layout. createAdapter builds a SessionAdapter whose status
 * factory declines every loading status and which maps each item to IntimacyPageItemViewHolder2.
 * setupRecyclerView gives the list a vertical linear layout without item animation. The adapter is
 * handed clickListener, which calls release on the bound view model.
 */
package com.netease.bae.message.impl.session.intimacy

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.impl.session.intimacy.vm.IntimacyPageViewModel
import com.netease.bae.message.impl.session.item.SessionAdapter
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.DataEventType
import unnamed.LayoutIds2
import unnamed.StatusViewFactory

class IntimacyPageHelper
    : PagedListBindingHelper<SingleSessionViewMeta>("main", IntimacyPageViewModel::class.java, LayoutIds2.fragment_intimacy_sessin) {

    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        return SessionAdapter(clickListener).also {
            it.setStatusProvider(IntimacyLoadingStateHandler())
            it.registerTypeSelector(SingleSessionViewMeta::class.java, IntimacyViewHolderPicker)
        }
    }

    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        with(recyclerView) {
            // With no item animator, list changes such as swapped rows are applied without change
            // animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    private object IntimacyViewHolderPicker : (SingleSessionViewMeta)
    -> Class<out TypeBindingViewHolder<SingleSessionViewMeta, out ViewDataBinding>> {

        override fun invoke(
            p1: SingleSessionViewMeta
        ): Class<out TypeBindingViewHolder<SingleSessionViewMeta, out ViewDataBinding>> {
            // Every item gets the same holder class, whatever its content.
            return IntimacyPageItemViewHolder2::class.java
        }
    }

    private class IntimacyLoadingStateHandler : StatusViewFactory() {
        /**
         * Answers false for every DataEventType, so this factory never asks for a status view.
         */
        override fun shouldShowStatus(loadingStatus: DataEventType) = false
    }

    // Handed to SessionAdapter at creation; a click it dispatches releases the view model.
    private val clickListener = View.OnClickListener {
        (viewModel as IntimacyPageViewModel).release()
    }
}
