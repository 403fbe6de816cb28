/*
 * Sets up the paged member list shown in the online dialog, backed by OnlineListViewModel and the
 * dialog_online_list layout. The adapter maps every Profile to OnlineListItemHolder and is given
 * two listeners: one for item clicks and one for the close action. Item clicks go to a handler
 * that does nothing. The close listener refreshes the view model instead of dismissing anything.
 * Setting up the RecyclerView applies a vertical layout and sends one analytics log.
 */
package com.netease.cloudmusic.live.demo.room.onlineList

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.ActionEvent
import unnamed.ItemClickListener
import unnamed.LayoutIds5
import unnamed.OnlineListViewModel

class OnlineDialogListHelper(private val host: OnlineDialog) : PagedListBindingHelper<Profile>("main", OnlineListViewModel::class.java, LayoutIds5.dialog_online_list) {
    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        // closeListener is handed to the adapter's constructor, while itemListener is attached
        // afterwards as the item click handler.
        return MultiTypeAdapter<Profile>(closeListener).apply {
            setItemClickListener(itemListener)
            registerTypeSelector(Profile::class.java, HolderTypeSelector)
        }
    }

    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)
        // The log is sent each time setupRecyclerView runs, not once per dialog.
        ActionEvent.getInstance().doLog {
            mspm = "26.P57.S000.M000.K315.20944"
        }
    }

    private val itemListener = ItemClickListener<Profile> { view, i, data -> onItemAction(view, i, data) }

    private val closeListener = View.OnClickListener { v -> onCloseClick(this, v) }

    /**
     * The Profile's contents are never read, so every row uses the same holder type.
     */
    private object HolderTypeSelector : (Profile) -> Class<out TypeBindingViewHolder<Profile, out ViewDataBinding>> {
        override fun invoke(profile: Profile): Class<out TypeBindingViewHolder<Profile, out ViewDataBinding>> {
            return OnlineListItemHolder::class.java
        }
    }

    companion object {
        /**
         * Casts the helper's view model to OnlineListViewModel and reloads the list. The dialog
         * itself is left open.
         */
        private fun onCloseClick(helper: OnlineDialogListHelper, view: View) {
            (helper.viewModel as OnlineListViewModel).refresh()
        }

        // Item clicks need no handling in this list
        private fun onItemAction(view: View, i: Int, data: Profile) {

        }
    }
}
