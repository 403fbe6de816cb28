/*
 * Base for plugins that turn seat metadata, keyed by index, into a list of UI items and submit
 * that list for display. Subclasses supply conversion, in-place update and submission. bindMeta
 * decides whether to rebuild the list or update its items in place. The self item is created
 * lazily, cached, and appended after the seat items on each rebuild.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.netease.cloudmusic.live.demo.mic.pk.meta.RecycleMicUIMeta
import com.netease.cloudmusic.live.ground.app.role.IUser
import com.netease.cloudmusic.structure.plugin.PluginBase

abstract class RecycleMicPluginBase<B : ViewDataBinding, META, U : IUser, M : RecycleMicUIMeta>(
    self: LiveData<UserSeatState<U>>,
    locator: ViewHost,
    input: LifecycleOwner,
    timeout: Long = 0L
) :
    PluginBase<B, Map<Int, META>>(locator, input, timeout) {
    protected open val userStore: RoleUserHolder<U> = BehaviorRegistry(self)

    /**
     * A click goes to whatever the user store converts the clicked state into. If convert returns
     * null, the click is dropped.
     */
    protected val clickListener: ItemClickListener<UserSeatState<U>> = ItemClickListener { v, position, u ->
        this.userStore.convert(u)?.onItemClick(v, position, u)
    }
    protected val dataList = ArrayList<M>()
    private var selfMeta: M? = null

    abstract fun createSelfMeta(): M?

    abstract fun convertToUiMeta(originMeta: META?): M?

    abstract fun updateUiMeta(originMeta: META?, uiMeta: M?): M?

    abstract fun submitDataList(list: ArrayList<M>)

    override fun bindMeta(meta: Map<Int, META>, changed: Boolean) {
        // Seat items are told apart by viewType 1, and the self item by viewType 2.
        val localData = dataList.filter {
            it.viewType == 1
        }
        var localSelf = dataList.firstOrNull { it.viewType == 2 } ?: selfMeta
        if (localSelf == null) {
            val self = createSelfMeta()
            selfMeta = self
            localSelf = self
        }
        // The list is rebuilt when the seat count changes or the self item is missing from it. For
        // example, 8 meta entries against 6 local seat items triggers a rebuild. Only keys 0 until
        // meta.size are read.
        if (meta.size != localData.size || (localSelf != null && localSelf !in dataList)) {
            dataList.clear()
            for (i in 0 until meta.size) {
                @Suppress("UNCHECKED_CAST")
                convertToUiMeta(meta[i] as META)?.let {
                    dataList.add(it)
                }
            }
            localSelf?.let { dataList.add(it) }
            submitDataList(dataList)
        } else {
            // This path assumes the first meta.size entries of dataList are the seat items, in
            // order. updateUiMeta's return value is ignored, so it must change the item it is
            // given.
            for (i in 0 until meta.size) {
                @Suppress("UNCHECKED_CAST")
                updateUiMeta(meta[i] as META, dataList[i])
            }
        }
    }

    protected open fun updateVolume(uid: String, newVolume: Int) {
        // Only the first item with a matching uid is updated. An unknown uid does nothing.
        val item = dataList.firstOrNull {
            it.uid == uid
        }
        if (item != null) {
            item.volume.set(newVolume.toFloat())
        }
    }

    protected open fun updateOnlineNum(num: Int) {
        // Negative counts are clamped to 0. Only the cached self item receives the count.
        val n = if (num < 0) 0 else num
        val self = selfMeta
        if (self != null) {
            self.onlineNum?.set(n)
        }
    }
}
