/*
 * Finds which fragment owns a view by getting the FragmentManager from the context and searching
 * each top-level fragment, children first, for one whose view tree holds the view.
 * getMyLifecycleOwner uses that fragment's view lifecycle and otherwise falls back to the context
 * itself as the LifecycleOwner.
 */
package unnamed

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.netease.cloudmusic.utils.ext.unwrap

import timber.log.Timber

private fun findRealFragment(fragment: Fragment, rv: View): Fragment? {
    // Fragments that are not added, are past state saving or are being removed are skipped
    // together with their whole subtree.
    if (!fragment.isAdded || fragment.isStateSaved || fragment.isRemoving) {
        return null
    }

    var result: Fragment? = null
    // Children are searched before the fragment's own view, so the deepest nested fragment that
    // contains the view wins over its parent.
    if (fragment.childFragmentManager.fragments.size > 0) {
        for (it in fragment.childFragmentManager.fragments) {
            result = findRealFragment(it, rv)
            if (result != null) {
                Timber.d("Get_RealFragment2:  ${it.javaClass.simpleName}, view: ${rv.javaClass.simpleName}")
                return result
            }
        }
    }
    if (fragment.view?.containsView(rv) == true) {
        Timber.d("Get_RealFragment1:  ${fragment.javaClass.simpleName}, view: ${rv.javaClass.simpleName}")
        return fragment
    }
    return null
}

private fun View?.containsView(rv: View): Boolean {
    // Recursive depth-first walk that returns true when this view equals rv or any of its
    // descendants does.
    if (this == rv) {
        Timber.d("Get_InViewGroup1:  ${this?.javaClass?.simpleName}, rv: ${rv.javaClass.simpleName}")
        return true
    }
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val value = getChildAt(i).containsView(rv)
            if (value) {
                Timber.d("Get_InViewGroup2: ${this.javaClass.simpleName}, rv: ${rv.javaClass.simpleName}")
                return value
            }
        }
    }
    return false
}

fun View.getMyLifecycleOwner(context: Context): LifecycleOwner {
    val fragment = getMyFragment(context)
    val lifecycleOwner = fragment?.viewLifecycleOwner
    lifecycleOwner?.let {
        return it
    }
    // Throws ClassCastException when the unwrap() result is not a LifecycleOwner.
    val myLifecycleOwner = context.unwrap() as LifecycleOwner
    Timber.d("getMyLifecycleOwner: ${myLifecycleOwner.javaClass.simpleName} for :${this.javaClass.simpleName}")
    return myLifecycleOwner
}

fun View.getMyFragment(context: Context): Fragment? {
    val fragmentManager = if (context is FragmentActivity) {
        context.supportFragmentManager
    } else if (context is ContextThemeWrapper) {
        // A themed wrapper counts only when its base context is a FragmentActivity, and any other
        // context yields null.
        val activity = (context.baseContext as? FragmentActivity) ?: return null
        activity.supportFragmentManager ?: return null
    } else {
        return null
    }

    var result: Fragment? = null
    val fragment = fragmentManager.fragments

    // Stops at the first top-level fragment whose subtree yields a match.
    for (it in fragment) {
        val value = findRealFragment(it, this)
        if (value != null) {
            result = value
        }
        if (result != null) {
            Timber.d("Get_ParentFragment: ${it.javaClass.simpleName}, rv: ${this.javaClass.simpleName}")
            break
        }
    }
    Timber.d("getMyFragment: ${result?.javaClass?.simpleName} for :${this.javaClass.simpleName}")

    return result
}
