/*
 * Presents an inner StatusPagedListAdapter through a second adapter of the same type. Content,
 * binding, view holder and paging calls pass straight to inner. A data observer registered on
 * inner at construction re-announces inner's change events from this adapter. Status views go
 * through jump, a StatusHostWrapper around inner, and after each status call the outer
 * loadingStates is overwritten with jump's.
 */
package androidx.paging

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusHostWrapper
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import unnamed.ResourceStatus

open class ConcatAdapter<T, VH : RecyclerView.ViewHolder>(val inner: StatusPagedListAdapter<T, VH>) :
    StatusPagedListAdapter<T, VH>() {

    /**
     * Relays inner's change notifications to this adapter's own observers, keeping the same
     * positions, counts and payloads, so a RecyclerView bound to the outer adapter updates as
     * inner changes.
     */
    private val callback = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            this@ConcatAdapter.notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            this@ConcatAdapter.notifyItemRangeChanged(positionStart, itemCount, payload)
        }

        override fun onChanged() {
            this@ConcatAdapter.notifyDataSetChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            this@ConcatAdapter.notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            this@ConcatAdapter.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            this@ConcatAdapter.notifyItemRangeRemoved(positionStart, itemCount)
        }

    }

    /**
     * Built once around inner. Status view holders, shouldShowStatus checks and the loadingStates
     * copied back after status calls all come from this wrapper.
     */
    private val jump = StatusHostWrapper(inner)

    /**
     * This must run at construction. Without it, a RecyclerView attached to this adapter would
     * never hear of inner's changes, because lists are submitted to inner only.
     */
    init {
        inner.registerAdapterDataObserver(callback)
    }

    override fun getContentItem(position: Int): T? {
        return inner.getContentItem(position)
    }

    /**
     * Paging state lives only in inner: lists are submitted there and read back from there.
     */
    override fun getCurrentList(): PagedList<T>? {
        return inner.currentList
    }

    override fun getItem(position: Int): T? {
        return inner.getItem(position)
    }

    override fun getItemId(position: Int): Long {
        return inner.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return inner.getItemViewType(position)
    }

    override fun getNormalItemViewType(position: Int): Int {
        return inner.getNormalItemViewType(position)
    }

    override fun getRealItemCount(): Int {
        return inner.realItemCount
    }

    override fun hideSpecialView(status: ResourceStatus?) {
        inner.hideSpecialView(status)
        // This copy runs after the inner call, so the outer loadingStates reflects the change
        // inner just made.
        loadingStates = jump.loadingStates
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        inner.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindNormalViewHolder(holder: VH, position: Int) {
        inner.onBindNormalViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int, payloads: MutableList<Any>) {
        inner.onBindViewHolder(holder, i, payloads)
    }

    override fun onCreateNormalViewHolder(parent: ViewGroup, viewType: Int): VH {
        return inner.onCreateNormalViewHolder(parent, viewType)
    }

    override fun onCurrentListChanged(currentList: PagedList<T>?) {
        inner.onCurrentListChanged(currentList)
    }

    override fun onCurrentListChanged(previousList: PagedList<T>?, currentList: PagedList<T>?) {
        inner.onCurrentListChanged(previousList, currentList)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return inner.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        inner.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        inner.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        inner.onViewRecycled(holder)
    }

    /**
     * Status view holders come from jump rather than directly from inner.
     */
    override fun provideStatusViewHolder(context: Context): StatusViewHolder {
        return jump.createStatusViewHolder(context)
    }

    /**
     * Observers register on this adapter itself, not on inner, and hear inner's changes through
     * callback.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
    }


    /**
     * Stable ids are set on this adapter only, not on inner, while getItemId is answered by inner.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(hasStableIds)
    }

    override fun showSpecialView(status: ResourceStatus?, message: String?) {
        inner.showSpecialView(status, message)
        loadingStates = jump.loadingStates
    }

    override fun showSpecialView(status: ResourceStatus?, view: View?) {
        inner.showSpecialView(status, view)
        loadingStates = jump.loadingStates
    }

    override fun showSpecialView(status: ResourceStatus?) {
        inner.showSpecialView(status)
        loadingStates = jump.loadingStates
    }

    override fun statusShouldShow(loadingStatus: ResourceStatus?): Boolean {
        // A null status returns false without asking jump. Either way, loadingStates is refreshed
        // from jump before returning.
        val should = loadingStatus != null && jump.shouldShowStatus(loadingStatus)
        loadingStates = jump.loadingStates
        return should
    }

    /**
     * The change events inner produces for this list reach this adapter's observers through
     * callback.
     */
    override fun submitList(pagedList: PagedList<T>?, commitCallback: Runnable?) {
        inner.submitList(pagedList, commitCallback)
    }

    override fun submitList(pagedList: PagedList<T>?) {
        inner.submitList(pagedList)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
    }
}
