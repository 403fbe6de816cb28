/*
 * Tracks a plugin's started and visible state. Bind starts the plugin and refresh resets it; each
 * runs the subclass hooks in a fixed order, tells the listener true or false, and starts or stops
 * an optional LifecycleBinding. An interceptor, when set, can swallow either call before any state
 * changes.
 */
package unnamed

import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.utils.AppUtils

abstract class PluginLifecycleHolder<META> : InfoBinder<META> {

    protected var lifecycleHolder: LifecycleBinding? = null

    private var listener: PluginListener? = null

    var interceptor: PluginInterceptor<META>? = null
        private set

    private var started = false

    private var visible = false

    val isVisible: Boolean
        get() = visible

    fun isStarted(): Boolean {
        return started
    }

    protected fun setHolder(value: LifecycleBinding?) {
        lifecycleHolder = value
    }

    fun attach(owner: LifecycleOwner): LifecycleOwner {
        // In debug builds, attaching to a different owner throws. Otherwise the existing binding
        // is kept and returned, and the new owner is ignored.
        lifecycleHolder?.takeIf { it.owner != owner }?.run {
            if (AppUtils.isAppDebug()) {
                throw IllegalStateException("Already attach a different owner.")
            }
        }
        if (lifecycleHolder == null) {
            lifecycleHolder = LifecycleBinding(visible, owner).also {
                // If the plugin was already started before attach, the new binding is started at
                // once.
                if (started) {
                    it.start(null)
                }
            }
        }
        return lifecycleHolder!!
    }

    fun setListener(value: PluginListener?) {
        listener = value
    }

    fun setStarted(value: Boolean) {
        started = value
    }

    fun setVisible(value: Boolean) {
        // A call with the current value does nothing, so the binding and onVisibleChanged see only
        // real changes.
        if (visible != value) {
            visible = value
            lifecycleHolder?.setVisible(value)
            onVisibleChanged(value)
        }
    }

    /**
     * InfoBinder's bind starts the holder and its refresh stops it; a parent dispatches both.
     */
    override fun bind(meta: META) {
        if (interceptor?.intercept(true, meta) == true) {
            return
        }
        // Only the first bind after construction or after a refresh runs onStart and the loading
        // and active switches, and passes true to onInfoUpdated. Later binds pass false.
        if (!started) {
            started = true
            onStart()
            setLoading(false)
            setActive(true)
            // A null meta skips onInfoUpdated but still notifies the listener.
            meta?.also { onInfoUpdated(it, true) }
            notifyListener(true, meta)
            lifecycleHolder?.start(null)
        } else {
            meta?.also { onInfoUpdated(it, false) }
            notifyListener(true, meta)
        }
    }

    override fun refresh(meta: META) {
        if (interceptor?.intercept(false, meta) == true) {
            return
        }
        started = false
        setLoading(true)
        setActive(false)
        onReset()
        notifyListener(false, meta)
        lifecycleHolder?.stop(null)
        // A hidden plugin drops its binding, so the next attach builds a fresh one. A visible
        // plugin keeps its binding, stopped, for reuse.
        if (!visible) {
            lifecycleHolder = null
        }
    }

    override fun getView(): View? {
        return super.getView()
    }

    /**
     * 提供一个onStart的时机
     */
    protected open fun onStart() {
    }

    open fun onInfoUpdated(meta: META, plugin: Boolean) {
    }

    open fun onVisibleChanged(value: Boolean) {
    }

    protected open fun setActive(value: Boolean) {
    }

    protected open fun onReset() {
    }

    protected open fun setLoading(value: Boolean) {
    }

    @CallSuper
    protected open fun notifyListener(isPlugin: Boolean, meta: META) {
        listener?.onPluginChanged(isPlugin)
    }
}
