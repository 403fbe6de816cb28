/*
 * Swaps the base status holder's empty and error views for feed-specific layouts picked by mode
 * and isMe, and hands every other state to the base class. setState clears the container, builds
 * one view and adds it full width at the top. The four bindings are inflated lazily, once each,
 * and their roots are reused on every later setState call.
 */
package com.netease.bae.feed.impl.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.appcommon.ui.list.BaeStatusViewHolder
import com.netease.appservice.router.KRouter
import com.netease.bae.feed.impl.databinding.FeedsErrorBinding
import com.netease.bae.feed.impl.databinding.FeedsFollowEmptyBinding
import com.netease.bae.feed.impl.databinding.FeedsPersonalEmptyBinding
import com.netease.bae.feed.impl.databinding.FeedsUserEmptyBinding
import unnamed.DataEventType
import unnamed.EmptyViewStyle
import unnamed.RouteParamUtils
import unnamed.RouteRequest

class FeedsEmptyStatusViewHolder(context: Context, private val mode: Int, private val isMe: Boolean = false, private val goRecommend: View.OnClickListener? = null, private val retry: View.OnClickListener? = null): BaeStatusViewHolder(context, onRetryClick = retry, isClearModeLoading = true) {

    /**
     * Inflated with container as parent but not attached, so each root can be added and removed
     * many times while setState runs again.
     */
    private val feedsEmptyBinding by lazy {
        FeedsFollowEmptyBinding.inflate(LayoutInflater.from(context), container, false)
    }

    private val personalFeedsEmptyBinding by lazy {
        FeedsPersonalEmptyBinding.inflate(LayoutInflater.from(context), container, false)
    }

    private val emptyBinding by lazy {
        FeedsUserEmptyBinding.inflate(LayoutInflater.from(context), container, false)
    }

    private val feedsErrorBinding by lazy {
        FeedsErrorBinding.inflate(LayoutInflater.from(context), container, false)
    }

    private fun buildEmptyView(
        customStyle: EmptyViewStyle,
        customContent: String?,
        containerLp: ViewGroup.LayoutParams,
        lp: FrameLayout.LayoutParams
    ): View {
        // The view depends on mode: 2, 3 and 4 get their own layouts, and any other mode falls
        // back to the base createEmptyView with the style, text and params it was given.
        return when (mode) {
            2 -> {
                feedsEmptyBinding.emptyText.setOnClickListener {
                    goRecommend?.onClick(it)
                }

                feedsEmptyBinding.root
            }

            3 -> {
                // Only the owner sees the publish entry
                if (isMe) {
                    // Visibility is set in both branches because the binding is reused, so the
                    // text must not keep a state from an earlier call.
                    personalFeedsEmptyBinding.emptyText.visibility = View.VISIBLE
                    personalFeedsEmptyBinding.emptyText.setOnClickListener {
                        openPublishPage(it)
                    }
                } else {
                    personalFeedsEmptyBinding.emptyText.visibility = View.GONE
                }
                personalFeedsEmptyBinding.root
            }

            4 -> {
                if (isMe) {
                    emptyBinding.emptyText.setOnClickListener {
                        openPublishPageFromEmpty(it)
                    }
                    emptyBinding.root
                } else {
                    // An empty placeholder View, so another user's mode-4 list shows nothing at
                    // all.
                    View(context)
                }
            }

            else -> createEmptyView(customStyle, customContent, containerLp, lp)
        }
    }

    private fun buildErrorView(
        customStyle: EmptyViewStyle,
        customContent: String?,
        containerLp: ViewGroup.LayoutParams,
        lp: FrameLayout.LayoutParams
    ): View {
        // Mode 4 shows a blank view on error too. All other modes share one error layout whose
        // text calls retry, which may be null and then does nothing.
        return if (mode == 4) {
            View(context)
        } else {
            feedsErrorBinding.emptyText.setOnClickListener { retry?.onClick(it) }
            feedsErrorBinding.root
        }
    }

    override fun setState(newState: DataEventType, s: String?) {
        // This must run first: the lazily built roots are reused, and adding a view that still has
        // a parent throws IllegalStateException.
        container.removeAllViews()
        val linearLp = container.layoutParams
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.TOP

        when (newState) {
            DataEventType.EMPTY -> {
                // The base style map must hold an EmptyViewStyle under this key, otherwise the
                // cast throws.
                val style = getStateStyles()[DataEventType.EMPTY] as EmptyViewStyle
                val view = buildEmptyView(style, s, linearLp, lp)
                container.addView(view, lp)
            }
            DataEventType.ERROR -> {
                val style = getStateStyles()[DataEventType.ERROR] as EmptyViewStyle
                val view = buildErrorView(style, s, linearLp, lp)
                container.addView(view, lp)
            }
            else -> super.setState(newState, s)
        }
    }

    companion object {
        private fun openPublishPage(view: View) {
            val request = RouteRequest(view.context, RouteParamUtils.buildPathUri(listOf("timeline/publish"))).apply {
                putExtra("source", 3)
            }
            request.navigate(KRouter)
        }

        /**
         * Goes to the same publish route as openPublishPage but with source 2 and request code
         * 7003, while openPublishPage sends source 3 and no request code.
         */
        private fun openPublishPageFromEmpty(view: View) {
            val request = RouteRequest(view.context, RouteParamUtils.buildPathUri(listOf("timeline/publish"))).apply {
                putExtra("source", 2)
                setRequestCode(7003)
            }
            request.navigate(KRouter)
        }
    }
}
