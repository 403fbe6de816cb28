/*
 * Hosts a stack of web fragments inside a half-screen dialog. The content view is a rounded frame,
 * and the child fragment manager swaps a new web fragment into it for every URL: the first one
 * without animation, later ones through loadUrl with slide animations. Back press and goBack pop
 * that stack while it holds more than one entry, and goBack dismisses the dialog once only the
 * first page is left. The meta read from arguments in createSettings supplies the first URL and
 * the half style, and HIDE/SHOW visibility changes reach every web fragment as pause or resume.
 */
package com.netease.cloudmusic.live.hybrid.webview.container

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.cloudmusic.live.hybrid.halfstyle.container.AbsHalfStyleDialog
import com.netease.cloudmusic.live.hybrid.webview.widget.RoundedFrameLayout
import unnamed.AnimRes
import unnamed.BaseStyle
import unnamed.BottomDialogConfig
import unnamed.R
import unnamed.Transitionable
import unnamed.WebViewMeta

/**
 * @className AbsHalfWebViewDialog
 *
 * Description 半屏WebViewDialog抽象类
 */

abstract class AbsHalfWebViewDialog : AbsHalfStyleDialog() {

    /**
     * Passed on unchanged in each child fragment's arguments, so every page in the stack shares
     * the same meta.
     */
    private var meta: WebViewMeta? = null;

    abstract fun createWebViewFragment(): AbsWebViewFragment

    private fun addFragment(url: String, animate: Boolean) {
        val bundle = Bundle().apply {
            putString("initial_url", url)
            putSerializable("webview_meta", meta)
            putBoolean("show_progress_bar", false)
        }
        val fragment = createWebViewFragment().apply {
            arguments = bundle
        }
        // The same tag names both the fragment and its back-stack entry.
        val tag = "WebViewFragment_${System.currentTimeMillis()}"
        childFragmentManager.beginTransaction().apply {
            if (animate) {
                setCustomAnimations(
                    AnimRes.bottom_dialog_enter_right,
                    AnimRes.bottom_dialog_exit_left,
                    AnimRes.bottom_dialog_enter_left,
                    AnimRes.bottom_dialog_exit_right
                )
            }

            // replace keeps only the top page attached, and a pop brings the previous page back.
            replace(R.id.fragmentContainer, fragment, tag)
            addToBackStack(tag)
            // Allowing state loss lets a page be pushed even after the host has saved its state,
            // though such an entry may not survive a restore.
            commitAllowingStateLoss()
        }
    }

    fun loadUrl(url: String) {
        // Ignored while the dialog is not attached, because childFragmentManager needs a host.
        if (isAdded)
            addFragment(url, true)
    }

    override fun interceptBackPress(dialog: Dialog): Boolean {
        if (super.interceptBackPress(dialog)) {
            return true
        }
        // The first entry is the initial page, and popping it would leave the container empty, so
        // with one entry back is not consumed here.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    override fun createSettings(): BottomDialogConfig {
        // meta is filled here from arguments. Until this has run, createContentView and
        // getHalfStyle see null.
        meta = arguments?.get("webview_meta") as? WebViewMeta
        return super.createSettings()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val fragmentContainer = RoundedFrameLayout(container.context).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            id = R.id.fragmentContainer
        }

        // With no meta the fragment gets an empty URL, and its loadData then skips the nav bar
        // colour and the load monitor.
        val initialUrl = meta?.url ?: ""

        // The commit runs asynchronously, so the frame returned below, whose id matches, is in the
        // hierarchy when the fragment is placed into it.
        addFragment(initialUrl, false)

        return fragmentContainer
    }

    fun goBack() {
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else dismiss()
    }

    override fun applyVisibility(operation: Transitionable.VisibilityState) {
        super.applyVisibility(operation)
        // Other visibility states change nothing for the pages.
        if (operation == Transitionable.VisibilityState.HIDE || operation == Transitionable.VisibilityState.SHOW) {
            childFragmentManager.fragments.forEach { fragment ->
                if (fragment is AbsWebViewFragment) {
                    if (operation == Transitionable.VisibilityState.HIDE) {
                        fragment.dispatchVisibility(false)
                    } else if (operation == Transitionable.VisibilityState.SHOW) {
                        fragment.dispatchVisibility(true)
                    }
                }
            }
        }
    }

    override fun getHalfStyle(): BaseStyle? {
        return meta?.style
    }


}
