/*
 * Shows a pager of pendant entries in a live room, with a small tip popup above them. A
 * PendantViewModel drives it. Its pendant list shows or hides the plugin and refills the adapter.
 * Its state value chooses which tip to show or hide. Page changes go back to it through
 * selectPendant. Each page logs an impression when bound and a click when tapped, then opens the
 * pendant's link. The popup is built the first time a tip is needed and is dismissed when the
 * plugin hides, when a room dialog appears or when the state leaves 1 to 3.
 */
package com.netease.cloudmusic.live.demo.room.pendant

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.view.SimpleDraweeView
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.BannerIndicatorBindingBase
import com.netease.cloudmusic.live.demo.minigame.MiniGameViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.dp
import unnamed.ActionEvent
import unnamed.DrawableResources5
import unnamed.LayoutIds5
import unnamed.PreferenceProvider
import unnamed.RouteRequest
import unnamed.ServiceLocator
import unnamed.StringResourceIds5
import unnamed.ViewHost
import unnamed.ViewIds5
import unnamed.showOrHide

open class PendantEntryPlugin(
    val host: Fragment,
    locator: ViewHost,
) : PluginBase<BannerIndicatorBindingBase, Any>(locator, host) {
    /**
     * Fetched from the store held by ViewModelStoreHolder(0), the same kind of holder showTip uses
     * to look up MiniGameViewModel and RoomDetailViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(ViewModelStoreHolder(0)).get(PendantViewModel::class.java)
    }
    private val adapter by lazy {
        PendantAdapter()
    }

    /**
     * Null until createPopup succeeds; onVisibilityChanged sets it back to null, so the next tip
     * builds a new popup.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Observed with host as the owner, so it works from construction, before onBind. A null or
     * empty list only hides the plugin and leaves the adapter holding its previous pendants.
     */
    init {
        viewModel.distinctPendants.observe(host) {
            val visible = !it.isNullOrEmpty()
            this@PendantEntryPlugin.showOrHide(visible)
            if (visible) adapter.updatePendants(it)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds5.layout_game_entry
    }

    protected class PendantAdapter : RecyclerView.Adapter<PendantEntryViewHolder>() {
        private val pendants = ArrayList<Pendant>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendantEntryViewHolder {
            return PendantEntryViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds5.layout_pendant_item, parent, false)
            )
        }

        /**
         * Replaces the whole list and rebinds every page, so bind, and its impression log, runs
         * again for each pendant.
         */
        fun updatePendants(datas: List<Pendant>) {
            pendants.clear()
            pendants.addAll(datas)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: PendantEntryViewHolder, position: Int) {
            holder.bind(pendants[position], position)
        }

        override fun getItemCount(): Int {
            return pendants.size
        }
    }

    protected class PendantEntryViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {
        private val iconView by lazy {
            itemView.findViewById<SimpleDraweeView>(ViewIds5.entryIcon)
        }
        private val detailModel by lazy {
            RoomDetailViewModel.instance()
        }

        /**
         * i is zero-based but logged as i + 1, so the first page reports position "1".
         */
        fun bind(pendant: Pendant, i: Int) {
            val name = pendant.name
            ActionEvent.impress().doLog {
                mspm = "26.P57.S000.M000.K201.13610"
                this.putExtra("module_inner_position", (i + 1).toString())
                appendBIResource(
                    resourceId = detailModel.roomDetail?.id?.toString(), resourceType = "liveroomno"
                )
                appendBIResource(resourceId = name, resourceType = "pendant")
            }


            ServiceLocator.getService(IImage::class.java).loadImage(iconView, pendant.imgUrl)

            iconView.setOnClickListener {
                ActionEvent.click().doLog {
                    mspm = "26.P57.S000.M000.K201.13608"
                    this.putExtra("module_inner_position", (i + 1).toString())
                    appendBIResource(resourceId = detailModel.roomDetail?.id?.toString(), resourceType = "liveroomno")
                    appendBIResource(resourceId = name, resourceType = "pendant")
                }
                // A non-empty result from resolveMappedUrl replaces linkInfo. Otherwise linkInfo
                // is used as given. Only the route's uri string reaches openWebUrl.
                val route = if (WebUrlResolver.instance.resolveMappedUrl(pendant.linkInfo).isNotEmpty()) {
                    RouteRequest(root.context, WebUrlResolver.instance.resolveMappedUrl(pendant.linkInfo))
                } else {
                    RouteRequest(root.context, pendant.linkInfo)
                }
                root.context.openWebUrl(route.uri.toString())
                // Only bubble-mode pendants record the click time, under a key made from
                // "PendantBubble" plus the session user id.
                if ("bubble" == pendant.displayMode) {
                    PreferenceProvider.putLong("PendantBubble" + Session.instance.userId, System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * Returns without showing anything while a mini game is showing or while the room's pageState
     * is 1. tipType 1 picks the bubble text, 2 the notice text, and any other value the prize
     * text.
     */
    private fun showTip(binding: BannerIndicatorBindingBase, tipType: Int) {
        val miniGameViewModel = ViewModelProvider(ViewModelStoreHolder(0))[MiniGameViewModel::class.java]
        if (miniGameViewModel.isGameShowing()) {
            return
        }
        if (ViewModelProvider(ViewModelStoreHolder(0))[RoomDetailViewModel::class.java].pageState.value == 1) {
            return
        }
        if (popupWindow == null) {
            createPopup()
        }
        val content = popupWindow?.contentView?.findViewById<TextView>(ViewIds5.contentTv)
        content?.let {
            it.text = it.context.getString(
                when (tipType) {
                    1 -> StringResourceIds5.chatRoom_pendantBubbleTip
                    2 -> StringResourceIds5.chatRoom_pendantNoticeTip
                    else -> StringResourceIds5.chatRoom_pendantPrizeTip
                }
            )
        }
        // Measured with UNSPECIFIED specs so that measuredWidth and measuredHeight are known
        // before showing; the offsets below depend on them.
        popupWindow?.contentView?.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // Stops here if the fragment has no activity. The check is repeated inside the posted
        // block because the activity may start finishing before it runs.
        val context = host.activity ?: return
        Handler(Looper.getMainLooper()).post {
            if (!context.isFinishing) {
                val view = binding.entryContainer
                // showAsDropDown puts the popup's top-left corner at the anchor's bottom-left plus
                // these offsets. The popup's right edge therefore lands 55dp right of the anchor's
                // left edge, and its bottom 50dp above the anchor's bottom. For example, a
                // 300px-wide popup with dp(55) giving 165 gets xOff = -135.
                val xOff =
                    -((popupWindow?.contentView?.measuredWidth ?: 0) - dp(55))
                val yOff =
                    -( (popupWindow?.contentView?.measuredHeight ?: 0) +  dp(50) )
                // Any exception from showing is swallowed, so a failed show simply leaves the
                // popup hidden.
                runCatching {
                    popupWindow?.showAsDropDown(view, xOff, yOff)
                }
            }
        }
    }

    /**
     * Does nothing when there is no binding, which leaves popupWindow null and makes the rest of
     * showTip a no-op. The popup takes no focus or touches, so the room underneath keeps receiving
     * input.
     */
    private fun createPopup() {
        getBinding()?.root?.context?.let { c ->
            val contentView = LayoutInflater.from(c).inflate(LayoutIds5.layout_pendant_bubble, null)
            popupWindow = PopupWindow(contentView).apply {
                isFocusable = false
                isTouchable = false
                isOutsideTouchable = false
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * Acts only on hide, and only for a popup that is showing. When the activity is gone or
     * finishing, dismiss is skipped but the reference is still cleared.
     */
    override fun onVisibilityChanged(visible: Boolean, meta: Any?) {
        super.onVisibilityChanged(visible, meta)
        if (visible) return
        if (popupWindow != null && popupWindow?.isShowing == true) {
            runCatching {
                if (host.activity != null && host.activity?.isFinishing == false) {
                    popupWindow?.dismiss()
                }
                popupWindow = null
            }
        }
    }

    override fun onBind(binding: BannerIndicatorBindingBase) {
        super.onBind(binding)
        // Only dismisses. popupWindow is kept, so a later tip reuses it.
        RoomDetailViewModel.instance().dialogShownLive.observeWithNoStick(lifecycleOwner()) {
            if (it) {
                popupWindow?.takeIf { p -> p.isShowing }?.dismiss()
            }
        }

        viewModel.distinctState.observe(lifecycleOwner()) {
            // When a layout pass is pending, the tip waits for the next pre-draw so the anchor has
            // its final position before the offsets are applied.
            if (it == 2 || it == 1 || it == 3) {
                if (binding.root.isLayoutRequested) {
                    OneShotPreDrawListener.add(binding.root) {
                        showTip(binding, it)
                    }
                } else {
                    showTip(binding, it)
                }
            } else {
                // For any other state, the dismiss is posted to the main thread. It is skipped
                // when the fragment has no activity or the activity is finishing.
                val activity = host.activity ?: return@observe
                runCatching {
                    Handler(Looper.getMainLooper()).post {
                        if (!activity.isFinishing) {
                            popupWindow?.dismiss()
                        }
                    }
                }
            }
        }

        binding.pendantIndicator.setDotBg(DrawableResources5.bg_party_pendant_indicator)
        binding.pendantPager.apply {
            autoLoopIntervalTime = 5000
            autoLoop = true
            setAdapter(this@PendantEntryPlugin.adapter)
            setIndicator(binding.pendantIndicator, false)
            // Reports the zero-based page position back to the view model.
            setPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.selectPendant(position)
                }
            })
        }
    }
}
