/*
 * Shows a call guide bar for a VChatUseLeadMessage, with two call buttons and a horizontal row of
 * subtitle chips. Each bindMeta starts a vibration and feeds subTitles into one shared
 * SubTitleAdapter. It also sets animated icons for the unlocked call kinds, logs an impression for
 * each unlocked kind and, when an active activity exists, wires a click that routes to
 * vchat/start. hide cancels the vibration. The RecyclerView gets its layout manager and adapter on
 * every bind, but its spacing decoration is added only once.
 */
package com.netease.bae.message.impl.vchat.uselead

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Vibrator
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.ui.BindingAdapters
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.VChatUseLeadMessageBinding
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.sankuai.waimai.router.core.UriRequest
import meta.Request
import unnamed.ActionEvent
import unnamed.ActivityProvider
import unnamed.ColorRes2
import unnamed.CornerRadius
import unnamed.LayoutIds2
import unnamed.PushDispatcher
import unnamed.RouteParamUtils
import unnamed.RtlUtils
import unnamed.ServiceLocator
import unnamed.ShapeDsl
import unnamed.ViewHost
import unnamed.ViewIds3
import unnamed.getAppColor

/**
 * 视频/语音通话引导插件
 */
class VChatUseLeadPlugin(
    owner: LifecycleOwner,
    locator: ViewHost
) : PluginBase<VChatUseLeadMessageBinding, DecodeResult<VChatUseLeadMessage>>(locator, owner) {

    /**
     * Started in bindMeta and cancelled in hide.
     */
    private val vibrator =
        ApplicationWrapper.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_vchat_use_lead
    }

    override fun hide(result: DecodeResult<VChatUseLeadMessage>?) {
        super.hide(result)
        if (vibrator.hasVibrator()) {
            vibrator.cancel()
        }
    }

    override fun bindMeta(meta: DecodeResult<VChatUseLeadMessage>, reuse: Boolean) {
        super.bindMeta(meta, reuse)
        // Vibrates on every bind rather than on a visibility change. The pattern is a 2000 ms
        // delay followed by 2000 ms of vibration, played once because repeat is -1.
        vibrator.vibrate(longArrayOf(2000, 2000), -1)
        getBinding()?.setUseLeadMessage(meta.data)
        // Copies subTitles into the adapter's own list and calls notifyDataSetChanged, so a rebind
        // replaces the chips instead of appending to them.
        getAdapter().setItems(meta.data.subTitles)
        getBinding()?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@VChatUseLeadPlugin.getAdapter()
            // The count check keeps repeated binds from stacking decorations, which would
            // otherwise add the gap again on each bind.
            if (itemDecorationCount == 0) addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val pos = parent.getChildAdapterPosition(view)
                    if (RtlUtils.isRtl()) {
                        // In RTL the 8 dp gap goes on the right edge and the first item gets none.
                        // For example, at density 2.0, 8 dp is 16 px, and adding 0.5 before
                        // truncation rounds it to 16.
                        outRect.set(
                            0,
                            0,
                            if (pos == 0) 0 else (TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 8f, appDisplayMetrics
                            ) + 0.5f).toInt(),
                            0
                        )
                    } else {
                        // In LTR the gap goes on the left edge, so every item after the first sits
                        // 8 dp from the one before it.
                        outRect.set(
                            if (pos == 0) 0 else (TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 8f, appDisplayMetrics
                            ) + 0.5f).toInt(),
                            0,
                            0,
                            0
                        )
                    }
                }
            })
        }
        // Each icon gets its animated source URL only when its unlock flag is set.
        getBinding()?.imageLeft?.let { BindingAdapters.setAnimSrc(it,
            if (meta.data.videoUnlock) "https://cdn.example/obj/iconvideouselead.webp" else ""
        ) }
        getBinding()?.imageRight?.let { BindingAdapters.setAnimSrc(it,
            if (meta.data.voiceUnlock) "https://cdn.example/obj/iconvoiceuselead.webp" else ""
        ) }
        // With no active activity, no click listener is set, but the impressions below are still
        // logged.
        val top = ServiceLocator.instance.getService(ActivityProvider::class.java)
            .nowActiveActivity
        if (top != null) {
            getBinding()?.setClickListener(View.OnClickListener {
                // Only the view with id ViewIds3.video yields 2000. Any other clicked view yields
                // 1000.
                val videoCall = it.id == ViewIds3.video
                val handelType = if (videoCall) 2000 else 1000
                val request =
                    UriRequest(top, RouteParamUtils.buildPathUri(listOf("vchat/start")))
                val vChatRequest = Request(
                    handelType,
                    Profile.ofUid(meta.data.userId),
                    1, 0
                )
                vChatRequest.useLead = true
                request.putField("VCHAT_REQUEST", vChatRequest)
                // The order is route, then log the click, then consume the message.
                KRouter.route(request)
                ActionEvent.click().doLog {
                    mspm = if (videoCall) {
                        "26.P88.S000.M000.K379.22041"
                    } else {
                        "26.P88.S000.M000.K378.22039"
                    }
                    appendBIResource(resourceId = meta.data.userId, resourceType = "user")
                }
                (ServiceLocator.instance.getService(PushDispatcher::class.java) as PushDispatcher<Any>)
                    .consume(meta.data)
            })
        }
        //视频展示
        if (meta.data.videoUnlock) {
            // Impressions are logged on every bind, and a message with both flags set logs both.
            ActionEvent.impress().doLog {
                mspm = "26.P88.S000.M000.K379.22037"
                appendBIResource(resourceId = meta.data.userId, resourceType = "user")
            }
        }
        //语音展示
        if (meta.data.voiceUnlock) {
            ActionEvent.impress().doLog {
                mspm = "26.P88.S000.M000.K378.22035"
                appendBIResource(resourceId = meta.data.userId, resourceType = "user")
            }
        }
    }

    /**
     * One adapter is created on first use and reused across binds, so setItems always updates the
     * list the RecyclerView is showing.
     */
    private val adapterLazy by lazy {
        SubTitleAdapter()
    }

    private fun getAdapter(): SubTitleAdapter {
        return adapterLazy
    }

    inner class SubTitleAdapter : RecyclerView.Adapter<SubTitleVH>() {

        /**
         * Holds its own copy, so later changes to the message's list do not reach the adapter.
         */
        private val items = ArrayList<String>()

        fun setItems(list: List<String>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTitleVH {
            // Each row is a plain TextView built in code. It is 12 sp, bold and centred, with a
            // stroke background that has 4.0 corner radii.
            return SubTitleVH(TextView(parent.context).apply {
                textSize = 12f
                setTextColor(getAppColor(ColorRes2.theme_100))
                // This is 4 dp rounded to pixels. Despite its name, it is applied to the start and
                // bottom edges, giving 12 px each at density 3.
                val paddingVertical = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4f, appDisplayMetrics
                ) + 0.5f).toInt()
                setPaddingRelative(
                    paddingVertical,
                    0,
                    0,
                    paddingVertical
                )
                setTypeface(null, Typeface.BOLD)
                includeFontPadding = false
                gravity = Gravity.CENTER
                background = ShapeDsl.strokeColor(getAppColor(ColorRes2.theme_10))
                    .corner(CornerRadius.all(4.0f)).build()
            })
        }

        override fun onBindViewHolder(holder: SubTitleVH, position: Int) {
            // Binds by position into items, which holds what the last setItems call supplied.
            holder.bindText(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class SubTitleVH(private val textView: TextView) :
        RecyclerView.ViewHolder(textView) {

        fun bindText(text: String) {
            textView.text = text
        }
    }

    companion object
}
