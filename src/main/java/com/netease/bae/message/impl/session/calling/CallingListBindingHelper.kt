/*
 * Wires up the call-record list screen: a paged list backed by CallListDataSourceFactory, a
 * vertical RecyclerView, and a status view whose retry refreshes the current source. Once the
 * views are bound, it listens for incoming session messages and hands single messages to
 * CallMessageHandler. The handler's result is set at position 0 of the current source, and the
 * list then scrolls to the top. Item clicks arrive from CallingItemViewHolder after it stores an
 * invite, and they mark that row as invited and redraw it.
 */
package com.netease.bae.message.impl.session.calling

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.session.meta.CallListItem
import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.alwaysLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CallListDataSourceFactory
import unnamed.CallMessageHandler
import unnamed.ItemClickListener
import unnamed.LayoutIds
import unnamed.ServiceLocator
import unnamed.SessionEventSource
import unnamed.createMainScope

class CallingListBindingHelper : PagedListBindingHelper<CallListItem>(
    "main", CallListDataSourceFactory::class.java, LayoutIds.layout_calling_list
) {
    /**
     * The item is changed in place and only position i is redrawn. From then on, the holder
     * ignores icon taps on that row.
     */
    private fun markInvited(view: View, i: Int, item: CallListItem) {
        item.hasInvite = true
        adapter.notifyItemChanged(i)
    }

    private fun onMessageReceived(it: ReceivedSessionViewMeta?) {
        val msg = it?.receiveMsg
        // Null events and messages that are not SingleMessage are ignored.
        if (msg is SingleMessage) {
            msg.user = it.userBase
            helper.handleCallMessage(msg) {
                (viewModel as CallListDataSourceFactory).currentSource?.setItem(0, it)
                // The scroll to the top runs after a 500 ms delay, in a new main scope for each
                // message rather than the fragment's scope.
                createMainScope().launch {
                    delay(500L)
                    recyclerView?.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * The handler is created on the first message and reused after that.
     */
    private val helper by lazy {
        CallMessageHandler()
    }
    override fun bindViews(view: View, bindView: ViewDataBinding) {
        super.bindViews(view, bindView)
        // observeNoSticky with alwaysLifecycle means only messages sent after binding reach this
        // screen.
        ServiceLocator.getService(IEventCenter::class.java).of(SessionEventSource::class.java).sessionObserver
            .observeNoSticky(fragment.alwaysLifecycle, Observer<ReceivedSessionViewMeta> {
                onMessageReceived(it)
            })
    }

    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    override fun createAdapter(): StatusPagedListAdapter<*, *> =
        object : MultiTypeAdapter<CallListItem>() {
            // Retry refreshes whichever source is current. If there is no current source, it does
            // nothing.
            override fun provideStatusViewHolder(context: Context): StatusViewHolder {
                return CallingStatusViewHolder(context) {
                    (viewModel as CallListDataSourceFactory).currentSource?.refresh()
                }
            }
        }.apply {
            // This listener is the one CallingItemViewHolder receives in render and calls after
            // storing an invite.
            setItemClickListener(ItemClickListener { view, i, item ->
                markInvited(view, i, item)
            })
        }
}
