package com.netease.cloudmusic.bottom

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.lang.ref.WeakReference
import unnamed.DeferredActionQueue
import unnamed.FragmentLaunchParams
import unnamed.RouterHelper
import unnamed.Transitionable
import unnamed.Transitionable.TransitionType
import unnamed.Transitionable.VisibilityState

/**
 * dialogs is a stack with its top at index 0. pendingDialogs records windows announced by
 * addPending until show moves them onto it.
 */
object BottomDialogs {
    val instance: BottomDialogs get() = this

    private val dialogs = ArrayList<DeferredActionQueue>()
    private val pendingDialogs = ArrayList<DeferredActionQueue>()

    private fun applyTransition(old: Transitionable?, new: Transitionable?) {
        val transition = if (new == null) null else old?.computeTransition(new)
        if (old == null || transition == null) return
        when (transition) {
            TransitionType.FADE -> {
                old.applyVisibility(VisibilityState.FADE)
                // FADE and SLIDE drop the old window's entry. HIDE keeps it, so it can be shown
                // again once the window above is dismissed.
                removeDialogsFor(old)
            }

            TransitionType.SLIDE -> {
                old.applyVisibility(VisibilityState.SLIDE)
                removeDialogsFor(old)
            }

            TransitionType.HIDE -> {
                old.applyVisibility(VisibilityState.HIDE)
            }

            else -> {

            }
        }
    }

    private fun applyShow(old: Transitionable?, new: Transitionable?) {
        val transition = if (new == null) null else old?.computeTransition(new)
        if (old == null || transition == null) return
        when (transition) {
            // A window hidden for the one above is shown again.
            TransitionType.HIDE -> {
                old.applyVisibility(VisibilityState.SHOW)
            }
            else -> {

            }
        }
    }

    private fun removeDialogsFor(input: Transitionable?): DeferredActionQueue? {
        var remove: ArrayList<FragmentLaunchParams>? = null
        var active: DeferredActionQueue? = null
        val each = dialogs.iterator()
        while (each.hasNext()) {
            val item = each.next()
            val owner = item.owner
            // Matches this window's entry, or any entry whose window was collected. Fragments
            // queued on collected entries move to the next surviving entry further down; if none
            // follows, they are dropped. The matched entry is returned.
            if (owner != null && owner === input || owner == null) {
                each.remove()
                if (owner != null) {
                    active = item
                } else {
                    if (item.pending != null) {
                        if (remove == null) remove = ArrayList()
                        remove.addAll(item.pending!!)
                    }
                }
            } else {
                if (!remove.isNullOrEmpty()) {
                    item.addAllFirst(remove)
                    remove.clear()
                }
            }
        }
        return active
    }

    private fun startNext(activity: FragmentActivity?, fragments: ArrayList<FragmentLaunchParams>?) {
        if (activity == null || fragments == null || fragments.size <= 0) return
        if (fragments.size > 1) {
            // PriorComparator orders by the bundle's "prior" value, highest first, so priors [1,
            // 5, 3] open as 5, 3, 1.
            fragments.sortWith(PriorComparator())
        }
        val next = fragments.removeAt(0)
        val secFragment = RouterHelper.open(
            activity,
            next.fragmentClass,
            next.bundle,
            next.isRelaunch,
            next.any as? Function1<Any?, Fragment?>
        )
        if (secFragment is Fragment) {
            // The next fragment opens only after this one reaches ON_CREATE, so queued fragments
            // open one at a time. A result that isn't a Fragment moves on at once.
            secFragment.lifecycle.addObserver(LifecycleEventObserver { _, event: Lifecycle.Event ->
                if (event == Lifecycle.Event.ON_CREATE) {
                    startNext(activity, fragments)
                }
            })
        } else {
            startNext(activity, fragments)
        }
    }

    /*
    * add fragment params to the dialogs stack so they can going to be show next
    *
    * */
    fun enqueue(
        later: FragmentLaunchParams,
        fromBlocking: Boolean
    ) {
        val top = getTopDialog()
        top.takeIf {
            // The top dialog takes the request when it isn't blocking or when the top is a
            // barrier. With no dialog at all, the request goes to the first pending barrier, or
            // nowhere.
            it == null || ((it.isBarrier && fromBlocking) || !fromBlocking)
        }?.run {
            // a request from blocking only goes to a top dialog that is a barrier
            addFirst(later)
        } ?: run {
            // try enqueue to a blocking dialog at first
            pendingDialogs.firstOrNull { it.isBarrier }?.let {
                it.addFirst(later)
            } ?: run {
                // enqueue dialog to the top page
                top?.addFirst(later)
            }
        }
    }

    /*
    * this func records all the new dialog owners, to make the dialogs show in priority as desired
    *
    * */
    fun addPending(activity: FragmentActivity?, window: Transitionable?, barrier: Boolean) {
        window?.let {
            pendingDialogs.add(
                DeferredActionQueue(
                    WeakReference(activity),
                    WeakReference(it),
                    barrier
                )
            )
        }
    }

    /*
    * pushes a newly shown window on top of the dialogs stack
    * */
    fun show(activity: FragmentActivity?, window: Transitionable?, barrier: Boolean) {
        if (window == null) {
            return
        }

        // flush pending dialogs
        var mergePending: ArrayList<FragmentLaunchParams>? = null
        pendingDialogs.iterator().run {
            while (hasNext()) {
                val next = next()
                // Entries for this window and for collected windows leave pendingDialogs. Only
                // this window's queued fragments carry over to its new stack entry.
                if (next.owner == window || next.owner == null) {
                    if (next.owner == window && next.pending != null) {
                        if (mergePending == null) mergePending = ArrayList()
                        mergePending!!.addAll(next.pending!!)
                    }
                    remove()
                }
            }
        }

        getTopDialog()?.let {
            // if new dialog is the same as current dialog, do nothing
            if (it.owner === window) return
            // if the old dialog is in the same activity as the new one, apply transitions
            if (it.activity == activity) {
                // Transitions apply only between windows of the same activity.
                applyTransition(it.owner, window)
            }
        }

        dialogs.add(0, DeferredActionQueue(WeakReference(activity), WeakReference(window), barrier).apply {
            // pending fragments will show queue to the fragment stack of top page
            mergePending?.let { pending -> addAllFirst(pending) }
        })
    }

    /*
    * clear all existing dialogs
    * */
    fun dismissAll() {
        // The stack is cleared before fading, and the loop runs over a copy.
        dialogs.toList().let { ds ->
            dialogs.clear()
            ds
        }.forEach {
            val window = it.owner
            // Only windows with isVisible false are faded, the same test getTopDialog uses for a
            // live entry.
            if (window != null && !window.isVisible()) {
                window.applyVisibility(VisibilityState.FADE)
            }
        }
    }

    /*
    * clear all existing dialogs of an activity page, or all dialogs without one
    * */
    fun dismissFor(activity: FragmentActivity?) {
        if (activity == null) {
            dismissAll()
            return
        }
        val it = dialogs.iterator()
        while (it.hasNext()) {
            val item = it.next()
            if (activity == item.activity) {
                it.remove()
                val window = item.owner
                if (window != null && !window.isVisible()) {
                    window.applyVisibility(VisibilityState.FADE)
                }
            }
        }
    }

    /*
    * this func will tell if a request fragment page can be showed immediately
    *
    * @return returns true if no need to start activity or show fragment, queue into dialogs at this level
    * */
    fun showOrQueue(
        bundle: Bundle?,
        later: FragmentLaunchParams,
    ): Boolean {
        val prior = bundle?.getInt("prior", 0) ?: 0
        val blocking = bundle?.getBoolean("blocking", false) ?: false

        val current = getTopDialog()

        // check if queue into a blocking dialog
        if (!blocking) {
            current?.takeIf { it.isBarrier }?.run {
                addFirst(later)
                return true
            } ?: run {
                pendingDialogs.firstOrNull { it.isBarrier }?.let {
                    it.addFirst(later)
                    return true
                }
            }
        }

        // check to queue into the page stack
        if ((current?.flags ?: 0) > prior) {
            current?.addFirst(later)
            return true
        }

        //check to queue into a pending page stack
        pendingDialogs.firstOrNull { it.flags > prior }?.let {
            it.addFirst(later)
            return true
        }

        // False tells the caller to open the fragment now.
        return false
    }

    // removes a dismissed window, restores the dialog below it and starts its queued fragments
    fun dismiss(window: Transitionable?) {
        if (window == null) {
            return
        }
        pendingDialogs.iterator().apply {
            while (hasNext()) {
                val next = next()
                if (next.owner == window || next.owner == null) {
                    remove()
                }
            }
        }

        val top = getTopDialog()
        if (top != null) {
            val isTop = top.owner
            // The window's entry is removed even when it isn't on top. Only a top window restores
            // the one below and starts its own queued fragments.
            val context = removeDialogsFor(window)
            if (isTop !== window) return
            val activeDialog = getTopDialog()
            if (activeDialog != null) {
                applyShow(activeDialog.owner, window)
            }
            if (context != null) {
                startNext(context.activity, context.pending)
            }
        }
    }

    fun getTopDialog(): DeferredActionQueue? {
        dialogs.iterator().let {
            while (it.hasNext()) {
                val model = it.next()
                val owner = model.owner
                // Removes from the top any entry whose window was collected or whose isVisible is
                // true, so this call changes the stack.
                if (owner != null && !owner.isVisible()) return model else it.remove()
            }
        }
        return null
    }

    fun hasDialog(identifier: String?): Boolean {
        identifier?.takeIf { it.isNotEmpty() } ?: return false
        return dialogs.firstOrNull { it.owner?.getIdentifier() == identifier } != null
    }

    class PriorComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as FragmentLaunchParams).bundle?.getInt("prior", 0) ?: 0,
                (o1 as FragmentLaunchParams).bundle?.getInt("prior", 0) ?: 0
            )
        }
    }
}
