package com.netease.cloudmusic.structure.plugin

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.BindingHolder2
import unnamed.InfoBinder
import unnamed.ViewHost
import org.xmlpull.v1.XmlPullParser

/**
 * A piece of UI that shows one meta at a time. The view is inflated from [getLayoutId] on the
 * first [show] and put into the page through the [locator]; [hide] takes it out of sight again.
 * A positive [timeout] reclaims the view that long after the plugin was hidden: it is taken out of
 * the page, as on release, and inflated again on the next show. With [merge] a meta shown
 * while another is showing is bound onto the same view; without it the old one is hidden first.
 * Everything is released when the owner is destroyed. As an InfoBinder, bind and refresh show
 * the given meta. With [lazy] off the view is inflated, hidden, right after construction; with
 * [autoShow] on it is shown, without a meta, right after construction. A positive [appearDelay]
 * shows a meta given while hidden that long later; with [latestOnly] a newer such meta replaces the
 * one still waiting, without it each is shown in turn.
 */
abstract class PluginBase<BINDING : ViewDataBinding, META>(
    protected var locator: ViewHost,
    private val owner: LifecycleOwner,
    private val timeout: Long = 0L,
    private val merge: Boolean = true,
    lazy: Boolean = true,
    autoShow: Boolean = false,
    private val appearDelay: Long = 0L,
    private val latestOnly: Boolean = true,
) : InfoBinder<META> {
    private var boundView: BINDING? = null
    private var currentMeta: META? = null
    private var showing = false
    private var released = false
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutTask = Runnable { reclaim() }
    private val appearToken = Any()
    private var appearing = false
    private var refreshOnResume = false

    /**
     * The inflated binding, or null before the first show and after release.
     */
    protected val binding: BINDING?
        @JvmName("bindingOrNull") get() = boundView

    protected val boundBinding: BINDING?
        @JvmName("boundBindingOrNull") get() = boundView

    init {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) release()
            if (event == Lifecycle.Event.ON_RESUME && refreshOnResume && showing) currentMeta?.let { bindMeta(it, false) }
        })
        // Posted, so the subclass is fully constructed before onBind runs.
        if (!lazy) handler.post { if (!released && boundView == null) inflate()?.page?.visibility = View.GONE }
        if (autoShow) handler.post { if (!released && !showing) showOrHide(true) }
    }

    abstract fun getLayoutId(): Int

    fun getBinding(): BINDING? = boundView

    fun currentBinding(): BINDING? = boundView

    fun lifecycleOwner(): LifecycleOwner = owner

    fun taskHandler(): Handler = handler

    fun isShowing(): Boolean = showing

    fun isReleased(): Boolean = released

    /**
     * Whether the view is inflated and the plugin not released, so data can be bound at once.
     */
    fun isReady(): Boolean = boundView != null && !released

    fun getCurrentMeta(): META? = currentMeta

    /**
     * Whether the view is inflated and in the page.
     */
    fun isAttached(): Boolean = boundView?.page?.parent != null

    /**
     * Moves the inflated view out of its parent and into the page through holder, where a view
     * inflated again after a reclaim goes too.
     */
    fun attachHolder(holder: ViewHost) {
        val root = boundView?.page ?: return
        (root.parent as? android.view.ViewGroup)?.removeView(root)
        holder.attachView(root)
        locator = holder
    }

    /**
     * Started, the view is inflated at once, hidden, as with lazy off; onBind runs inside this call.
     */
    fun setStarted(started: Boolean) {
        if (started && !released && boundView == null) inflate()?.page?.visibility = View.GONE
    }

    /**
     * State 0 leaves the plugin lazy (inflated on its first show); any other state starts it.
     */
    fun updateState(state: Int) = setStarted(state != 0)

    /**
     * With refresh on, the meta that is showing is bound again each time the owner resumes.
     */
    fun setRefreshOnResume(refresh: Boolean) {
        refreshOnResume = refresh
    }

    /**
     * Shows meta after delay ms and then hands it to [onMetaInserted]; changed tells whether it
     * differs from the meta held before.
     */
    fun deliverMeta(meta: META, delay: Long) {
        handler.postDelayed({
            if (!released) {
                val changed = currentMeta != meta
                show(meta)
                onMetaInserted(meta, changed)
            }
        }, delay)
    }

    /**
     * Called with each meta given to [deliverMeta], once it is shown.
     */
    open fun onMetaInserted(meta: META, changed: Boolean) {}

    open fun show(meta: META) {
        if (released) return
        if (appearDelay > 0 && !showing && !appearing) {
            if (latestOnly) handler.removeCallbacksAndMessages(appearToken)
            handler.postAtTime({
                appearing = true
                show(meta)
                appearing = false
            }, appearToken, android.os.SystemClock.uptimeMillis() + appearDelay)
            return
        }
        val wasShowing = showing
        if (wasShowing && !merge) {
            hide(currentMeta)
        }
        val b = boundView ?: inflate() ?: return
        val changed = currentMeta != meta
        currentMeta = meta
        showing = true
        b.page.visibility = View.VISIBLE
        bindMeta(meta, changed)
        onDataLoaded(true, meta)
        onDataChanged(!wasShowing, meta)
        if (!wasShowing || !merge) onVisibilityChanged(true, meta)
        handler.removeCallbacks(timeoutTask)
    }

    /**
     * Shows the meta like [show]; without reqRepeat, the meta that is showing already is not shown
     * again.
     */
    open fun show(meta: META, reqRepeat: Boolean) {
        if (!reqRepeat && showing && currentMeta == meta) return
        show(meta)
    }

    /**
     * Shows the plugin with meta, or with the meta it holds when meta is null, or hides it. With no
     * meta at all the view is shown as it is, and nothing is bound.
     */
    open fun showOrHide(visible: Boolean, meta: META? = null) {
        if (!visible) {
            hide(meta ?: currentMeta)
            return
        }
        val m = meta ?: currentMeta
        if (m != null) {
            show(m)
            return
        }
        if (released) return
        val b = boundView ?: inflate() ?: return
        val wasShowing = showing
        showing = true
        b.page.visibility = View.VISIBLE
        if (!wasShowing) onVisibilityChanged(true, null)
        handler.removeCallbacks(timeoutTask)
    }

    override fun bind(info: META) = show(info)

    /**
     * Shows the meta, or hides the plugin when it is null.
     */
    open fun render(meta: META?) {
        if (meta != null) show(meta) else hide(currentMeta)
    }

    override fun refresh(info: META) = show(info)

    override fun getView(): View? = boundView?.root

    open fun hide(meta: META?) {
        handler.removeCallbacksAndMessages(appearToken)
        if (!showing) return
        showing = false
        boundView?.page?.visibility = View.GONE
        onVisibilityChanged(false, meta ?: currentMeta)
        (meta ?: currentMeta)?.let { onUnbind(it) }
        if (timeout > 0) handler.postDelayed(timeoutTask, timeout)
    }

    /**
     * Takes the plugin out of sight, as [hide].
     */
    fun dismiss(meta: META?) = hide(meta)

    /**
     * Called with each meta that is shown; changed tells whether it differs from the last one.
     */
    open fun bindMeta(meta: META, changed: Boolean) {
        bind(meta, changed)
        onPropChanged(meta)
    }

    /**
     * Called from [bindMeta] with each meta that is shown.
     */
    open fun onPropChanged(prop: META?) {}

    /**
     * The same call as [bindMeta], for plugins that override it under this name.
     */
    open fun bind(meta: META, changed: Boolean) {
        onBind(meta, changed)
    }

    /**
     * The same call as [bind], for plugins that override it under this name.
     */
    open fun onBind(meta: META, changed: Boolean) {
        onMetaChanged(meta, changed)
    }

    open fun onMetaChanged(meta: META, force: Boolean) {}

    /**
     * Called after [bindMeta] with each meta that is shown; attach tells whether the plugin was
     * hidden before, so the meta is bound to a newly shown view.
     */
    open fun onDataChanged(attach: Boolean, data: META?) {}

    /**
     * Called with each meta that is shown, once it is bound: plugins set up their views from the data that came.
     */
    open fun onDataLoaded(success: Boolean, data: META?) {}

    /**
     * Called once the view is inflated and attached, before the first meta is bound.
     */
    open fun onBind(binding: BINDING) {
        onBindingCreated(binding)
    }

    open fun onBindingCreated(binding: BINDING) {}

    /**
     * Called when the view goes away for good.
     */
    open fun onUnbind(binding: BINDING) {}

    /**
     * Called with the meta that goes out of sight when the plugin is hidden.
     */
    open fun onUnbind(meta: META) {}

    open fun onVisibilityChanged(visible: Boolean, meta: META?) {}

    open fun release() {
        if (released) return
        hide(currentMeta)
        released = true
        handler.removeCallbacksAndMessages(null)
        reclaim()
        currentMeta = null
    }

    /** Lets go of the inflated view; the next show inflates it again. */
    private fun reclaim() {
        boundView?.let {
            onUnbind(it)
            // A binding given by createBindingHolder sat in the page before the plugin; it stays there.
            if (createBindingHolder() == null) (it.page.parent as? android.view.ViewGroup)?.removeView(it.page)
        }
        boundView = null
    }

    /**
     * A plugin that works on a binding it was given, already in the page, returns it here; by
     * default the view is inflated from [getLayoutId].
     */
    protected open fun createBindingHolder(): BindingHolder2<BINDING>? = null

    private fun inflate(): BINDING? {
        createBindingHolder()?.let { holder ->
            val given = holder.binding
            given.lifecycleOwner = owner
            boundView = given
            onBind(given)
            return given
        }
        val parent = locator.getParent() ?: return null
        // A <merge> layout has no root of its own: its views go into a frame that is put in the page.
        val merged = parent.resources.getLayout(getLayoutId()).use { it.run { while (next() != XmlPullParser.START_TAG) Unit; name == "merge" } }
        val frame = if (merged) FrameLayout(parent.context).apply { tag = MERGED } else null
        val b = DataBindingUtil.inflate<BINDING>(LayoutInflater.from(parent.context), getLayoutId(), frame ?: parent, merged)
        b.lifecycleOwner = owner
        boundView = b
        locator.attachView(b.page)
        onBind(b)
        return b
    }

    /** The view in the page: the binding's root, or the frame that holds the roots of a <merge> layout. */
    private val ViewDataBinding.page: View get() = (root.parent as? View)?.takeIf { it.tag === MERGED } ?: root

    private companion object {
        val MERGED = Any()
    }
}
