package unnamed

import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.AppUtils
import com.netease.nis.bugrpt.CrashHandler
import java.util.ConcurrentModificationException

/**
 * Plugin with a list of children.
 * Add your child by [addChild]; each child receives the entry of the data map at its index.
 */
abstract class ChildAwareBindingPlugin<BINDING : ViewDataBinding, META, CHILD : InfoBinder<META>>(
    locator: ViewHost,
    input: LifecycleOwner,
    timeout: Long = 0L
) : PluginBase<BINDING, Map<Int, META>>(locator, input, timeout) {
    /**
     * The data shown, so that children added later, also while it is being bound, get their entry.
     */
    private val metaMap: Map<Int, META>? get() = getCurrentMeta()

    protected val children = arrayListOf<CHILD>()

    /**
     * True only while onDataChanged walks children, so addChild can tell that the list is being
     * changed mid-loop.
     */
    private var dispatching = false

    /**
     * A duplicate child is ignored. A mid-dispatch add throws in debug builds; otherwise it is
     * reported and the child is still added.
     */
    fun addChild(child: CHILD) {
        if (children.contains(child)) return
        if (dispatching) {
            val e = ConcurrentModificationException("addChild when state change")
            if (AppUtils.isAppDebug()) {
                throw e
            } else {
                CrashHandler.uploadCatchedException(e)
            }
        }
        children.add(child)
        // A late child is bound as attached, with the entry at its index in children.
        if (isReady() && metaMap != null) {
            notifyChild(child, true, getMetaForChild(children.indexOf(child), metaMap))
        }
    }

    @CallSuper
    protected fun notifyChild(child: CHILD, attach: Boolean, meta: META?) {
        // A null meta is handed on as it is; META itself may be nullable.
        @Suppress("UNCHECKED_CAST")
        if (attach) {
            child.bind(meta as META)
        } else {
            child.refresh(meta as META)
        }
    }

    @CallSuper
    override fun onDataChanged(attach: Boolean, data: Map<Int, META>?) {
        super.onDataChanged(attach, data)
        // This must be set before the loop so that a child calling addChild from bind or refresh
        // is caught.
        dispatching = true
        children.toList().forEachIndexed { index, child ->
            if (data != null) {
                notifyChild(child, attach, getMetaForChild(index, data))
            } else {
                notifyChild(child, attach, null)
            }
        }
        dispatching = false
    }

    /**
     * The key is the child's index in children. A missing key or a null map gives null.
     */
    protected fun getMetaForChild(childIndex: Int, meta: Map<Int, META>?): META? {
        return meta?.get(childIndex)
    }
}
