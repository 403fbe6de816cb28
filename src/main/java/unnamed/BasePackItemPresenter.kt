/*
 * Gives pack-item presenters no-op defaults for the item callbacks. It also gives them protected
 * access to the host dialog fragment, its context, the view state and the panel view model.
 * Subclasses must supply only renderItem. Batch level and count are read again from the view
 * model's current batchInfo on each call.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.heatup.gift.impl.page.PanelViewModel
import com.netease.play.gift.meta.PackItem

abstract class BasePackItemPresenter(
    private val host: CommonDialogFragment,
    private val uiMeta: ObservableViewState3,
    private val vm: PanelViewModel
) : ItemPresenter<PackItem> {
    /**
     * Resolved once at construction through requireContext, so the host fragment must already be
     * attached when a presenter is built.
     */
    private val context = host.requireContext()

    var selection: PackItemActionListener? = null
        private set

    abstract fun renderItem(data: PackItem?)

    override fun onItemClick(data: PackItem, index: Int) {
    }

    override fun onItemSelected(data: PackItem, index: Int) {
    }

    override fun getItemSpan(data: PackItem): Int {
        return 1
    }

    override fun getItemWeight(data: PackItem): Int {
        return 1
    }

    override fun isLocked(data: PackItem): Boolean {
        return false
    }

    override fun onItemUpdate(data: PackItem, index: Int, value: String?) {
    }

    override fun canConsume(data: PackItem, count: Int, increment: Int): Boolean {
        return true
    }

    protected fun getBatchLevel(): Int {
        // Falls back to level 0 when no batch info has been posted yet.
        return vm.batchInfo.value?.level ?: 0
    }

    protected fun getBatchNum(): Int {
        // Falls back to a count of 1 when batch info is absent, so callers act on a single item.
        return vm.batchInfo.value?.num ?: 1
    }

    protected fun getContext(): Context {
        return context
    }

    protected fun getHost(): CommonDialogFragment {
        return host
    }

    protected fun getUiMeta(): ObservableViewState3 {
        return uiMeta
    }

    protected fun getViewModel(): PanelViewModel {
        return vm
    }

    companion object
}
