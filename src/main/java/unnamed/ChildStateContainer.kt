/*
 * Keeps an ordered list of CHILD binders and forwards each META state from notifyListener to all
 * of them. isPlugin true calls bind and false calls refresh. The latest META is cached, so a child
 * added while started is bound with it at once, and a child removed while started gets one last
 * refresh with it. isDispatching marks the pass inside notifyListener. Adding or removing during
 * that pass throws when AppUtils.isAppDebug() is true; otherwise it is only reported and the
 * change still happens.
 */
package unnamed

import androidx.annotation.CallSuper
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.NeteaseCrashHandlerUtils
import java.util.ConcurrentModificationException

/**
 *  管理子对象，并在状态变化时把状态分发给子对象
 */
abstract class ChildStateContainer<META, CHILD : InfoBinder<META>>
    : PluginLifecycleHolder<META>() {
    private var isDispatching = false

    private val children = arrayListOf<CHILD>()
    private var meta: META? = null

    @CallSuper
    override fun notifyListener(isPlugin: Boolean, meta: META) {
        // 记录META，并把状态分发给所有CHILD
        this.meta = meta
        // The flag stays set for the whole pass, so addChild or removeChild called from a child's
        // bind or refresh is caught. The toList snapshot keeps the loop intact if a removal still
        // goes through.
        isDispatching = true
        children.toList().forEach {
            // A child removed earlier in this pass already got its refresh in removeChild.
            if (children.contains(it)) dispatchChildState(it, isPlugin, meta)
        }
        isDispatching = false
    }

    /**
     * Hidden, the container hides the children that show a view; the next bind shows its own again.
     */
    override fun onVisibleChanged(value: Boolean) {
        // Only hiding acts here; becoming visible does nothing, and children that are not
        // PluginBase are left alone.
        if (!value) children.forEach { (it as? PluginBase<*, *>)?.hide(null) }
    }

    /**
     * 添加子对象，已启动时立即分发当前状态
     * @param child CHILD
     */
    fun addChild(child: CHILD) {
        if(children.contains(child)) {
            return
        }

        // isDispatching: 当前是否正在分发状态
        if (isDispatching) {
            // In debug the exception stops the add; otherwise the exception is only reported and
            // execution falls through to the add below.
            if(AppUtils.isAppDebug()) {
                throw ConcurrentModificationException("addChild when state change")
            } else {
                NeteaseCrashHandlerUtils.handleException(
                    ConcurrentModificationException("addChild when state change")
                )
            }
        }
        children.add(child)

        // 已启动时立即分发当前状态
        if(isStarted()) {
            // A late child is bound (isPlugin true) with the cached META, so it catches up to the
            // current state.
            dispatchChildState(child, true, meta as META)
        }
    }

    /**
     * 根据isPlugin决定bind还是refresh子对象
     * @param child CHILD
     * @param isPlugin Boolean
     * @param meta META
     */
    @CallSuper
    protected fun dispatchChildState(child: CHILD, isPlugin: Boolean, meta: META) {
        if(isPlugin) {
            child.bind(meta)
        } else {
            child.refresh(meta)
        }
    }

    /**
     * 移除子对象，已启动时分发移除状态
     * @param child CHILD
     */
    fun removeChild(child: CHILD) {
        if(!children.contains(child)) {
            return
        }

        // 分发状态过程中不允许修改children
        if (isDispatching) {
            if(AppUtils.isAppDebug()) {
                throw ConcurrentModificationException("removeChild when state change")
            } else {
                NeteaseCrashHandlerUtils.handleException(
                    ConcurrentModificationException("removeChild when state change")
                )
            }
        }
        children.remove(child)

        if(isStarted()) {
            // The child is already out of the list, so this refresh is the last state it gets from
            // the container.
            dispatchChildState(child, false, meta as META)
        }
    }

    /**
     * Returns the live list typed as read-only, so it reflects later adds and removes.
     */
    protected fun getChildren() : List<CHILD> {
        return children
    }
}
