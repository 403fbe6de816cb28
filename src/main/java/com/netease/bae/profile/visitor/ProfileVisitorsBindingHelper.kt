/*
 * Drives the paged visitor list. On bind it starts the first load through
 * ProfileVisitorListViewModel and subscribes, for the fragment's lifecycle, to UserIdEvent. Each
 * event marks the first matching visitor as touched and refreshes its row. The status footer's
 * click releases the view model, and rows are laid out in a vertical linear list.
 */
package com.netease.bae.profile.visitor

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.bae.profile.meta.ProfileVisitorItem
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.LayoutRes5
import unnamed.ProfileVisitorListViewModel
import unnamed.ServiceLocator
import unnamed.UserIdEvent

class ProfileVisitorsBindingHelper : PagedListBindingHelper<ProfileVisitorItem>(
    "main",
    ProfileVisitorListViewModel::class.java,
    LayoutRes5.fragment_profile_visitors
) {

    override fun bindViews(rootView: View, binding: ViewDataBinding) {
        super.bindViews(rootView, binding)
        (viewModel as? ProfileVisitorListViewModel)?.postRequest("")

        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(UserIdEvent::class.java)
            .build()
            .observeNoSticky(fragment, Observer<String> {
                markTouchedByUser(it)
            })
    }

    /**
     * Compares each row's user id with the event's id. A null id matches the first row that has no
     * userBase or no userId. Only the first match is updated, so duplicate visitors keep their old
     * state.
     */
    private fun markTouchedByUser(userId: String?) {
        val l = adapter.currentList ?: return
        val index = l.indexOfFirst {
            (it as? ProfileVisitorItem)?.userBase?.userId == userId
        }
        // indexOfFirst yields -1 when nothing matches; a list that is not loaded yet has already
        // returned above.
        if (index > -1) {
            val visitor = adapter.currentList?.get(index) as? ProfileVisitorItem
            visitor?.touch = true
            // Rebinding reruns render, which reads touch and switches the chat-up icon to ToChat.
            adapter.notifyItemChanged(index)
        }
    }

    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        return object : MultiTypeAdapter<ProfileVisitorItem>() {
            override fun provideStatusViewHolder(context: Context): StatusViewHolder {
                return VisitorStatusViewHolder(context) { v ->
                    (viewModel as ProfileVisitorListViewModel).release()
                }
            }
        }
    }

    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
    }
}
