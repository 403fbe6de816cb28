/*
 * Binds data to a holder chosen by status type. New holders come from createPlugin and are kept in
 * a SparseArray per type when isHolderCached allows it. dispatchData either rebinds the current
 * holder or activates the type and then binds a cached or new one.
 */
package unnamed

import android.util.SparseArray
import com.netease.cloudmusic.structure.plugin.PluginDispatcher

abstract class HolderCachePlugin<META, CHILD : InfoBinder<META>> :
    PluginDispatcher<META, CHILD>() {

    private val holderCache = SparseArray<CHILD>()

    /**
     * Reuses the cached holder or creates one; only a new holder for a cached type is stored and,
     * if it is a PluginLifecycleHolder, set visible.
     */
    private fun getOrCreateHolder(holderType: Int): CHILD {
        val cached = isHolderCached(holderType)
        var holder = if (cached) {
            holderCache[holderType]
        } else {
            null
        }
        if (holder == null) {
            holder = createPlugin(holderType)
            if (cached) {
                if (holder is PluginLifecycleHolder<*>) {
                    (holder as PluginLifecycleHolder<*>).setVisible(true)
                }
                holderCache.put(holderType, holder)
            }
        }
        return holder as CHILD
    }

    override fun dispatchData(
        status: Int,
        data: META
    ) {
        val type = holderTypeOf(status)
        // The same type with a live holder is rebound in place, without activate(). In both
        // branches, data from createMeta(status) wins over the passed data.
        if (currentType() == type && currentHolder() != null) {
            val holder = currentHolder() as CHILD
            bindHolder(
                holder,
                createMeta(status) ?: data
            )
        } else {
            activate(type)
            getOrCreateHolder(type).also {
                bindHolder(it, createMeta(status) ?: data)
            }
        }
    }

    /**
     * Every type is cached by default; returning false makes each switch to that type create a
     * fresh holder.
     */
    open fun isHolderCached(holderType: Int): Boolean {
        return true
    }
}
