/*
 * Rotates TV wall entries through a view switcher on a card. render stores a new list and fills
 * the switcher's current view with the entry at index, then schedules runnable after that entry's
 * duration. The runnable advances index, fills the next view, flips to it and reschedules by the
 * new entry's duration. index only grows and is reduced modulo the list size at each lookup. A
 * card click opens the mapped h5 TV wall page for the shown entry. Each entry's action views
 * either refresh the view model's TV wall source or route to the entry's own URL. Clicks and
 * impressions are logged.
 */
package com.netease.cloudmusic.live.demo.liveroom.holder

import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appcommon.widget.ChatTextView
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.TvWallBaseBinding
import com.netease.cloudmusic.live.demo.databinding.TvWallItemBinding
import com.netease.cloudmusic.live.demo.liveroom.meta.TvWall
import com.netease.cloudmusic.live.demo.liveroom.meta.TvWallData
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomViewModel
import com.netease.cloudmusic.live.demo.notice.meta.PriorNotice
import com.netease.cloudmusic.ui.CommonSimpleDraweeView

import unnamed.BILogEvent
import unnamed.ItemClickListener
import unnamed.NoticeBanner
import unnamed.ServiceFacade
import unnamed.ViewIds5
import unnamed.gone
import unnamed.setTextWithSpans
import unnamed.visible

class TvWallHolder(val binding: TvWallBaseBinding) :
    TypeBindingViewHolder<TvWallData, TvWallBaseBinding>(binding) {

    /**
     * Never wraps itself; each lookup takes index % size. For example, index 7 with 3 walls
     * selects entry 1.
     */
    private var index: Int = 0
    private var tvwallData: TvWallData? = null
    private val tvwalls = mutableListOf<TvWall>()

    init {
        // Both switcher children are inflated from the TV wall item layout.
        binding.switcher.setFactory {
            TvWallItemBinding.inflate(LayoutInflater.from(binding.switcher.context), binding.switcher, false).root
        }
        binding.card.setOnClickListener {
            // Uses the same index % size lookup as the display, so the record id belongs to the
            // entry on screen.
            tvwalls[index % tvwalls.size].apply {
                val uri = Uri.parse(WebUrlResolver.instance.resolveMappedUrl("h5_tvWall"))
                // Adds the entry's tvWallRecordId as a query parameter to the resolved page URL.
                val newUrl = uri.buildUpon().appendQueryParameter("tvWallRecordId", tvWallRecordId).build()
                KRouter.routeInternal(getHost(), newUrl)
                BILogEvent.click().doLog {
                    setMspm("26.P81.S000.M000.K341.21258")
                    appendBIResource(id = biType, type = "type")
                    appendBIResource(id = if (isTvWallHighValue == true) "high" else "low", type = "value")
                    appendBIResource(id = "roomlist", type = "loc")
                    put("entry_source", "tvWallNotice")
                }
            }
        }
    }

    val runnable: Runnable = object : Runnable {
        override fun run() {
            // The early return also keeps the modulo below from dividing by zero.
            if (tvwalls.isEmpty()) return
            val self = this
            binding.apply {
                // Removing pending posts first keeps a single scheduled rotation, even when
                // renderFirstItem has just posted one.
                root.removeCallbacks(self)
                // For example, with 3 walls, index going from 2 to 3 wraps the display back to
                // entry 0.
                index++
                tvwalls[index % tvwalls.size].let {
                    updateSwitcherItem(switcher.nextView, it)
                    switcher.showNext()
                    // Duration is in seconds: an entry with duration 4 stays for 4000 ms.
                    root.postDelayed(self, it.duration * 1000L)
                }
            }
        }
    }

    private fun updateSwitcherItem(nextView: View, tvWall: TvWall) {
        // Each leading image is loaded and shown only when its URL is not blank; otherwise it is
        // hidden.
        nextView.findViewById<CommonSimpleDraweeView>(ViewIds5.leadingIcon)?.let { view ->
            if (tvWall.firstImage.isNotBlank()) {
                ServiceFacade.getService(IImage::class.java).loadImage(view, tvWall.firstImage)
                view.visible()
            } else {
                view.gone()
            }
        }
        nextView.findViewById<CommonSimpleDraweeView>(ViewIds5.leadingIcon2)?.let { view ->
            if (tvWall.secondImage.isNotBlank()) {
                ServiceFacade.getService(IImage::class.java).loadImage(view, tvWall.secondImage)
                view.visible()
            } else {
                view.gone()
            }
        }
        // Builds the notice text with NoticeBanner from a PriorNotice wrapping this entry.
        nextView.findViewById<ChatTextView>(ViewIds5.liveNotice)?.let { view ->
            view.setTextWithSpans(
                NoticeBanner(view.context, 0L).createNoticeItem(
                    PriorNotice(tvWall, 0, 0L)
                ).value
            )
            // A TextView needs to be selected for marquee scrolling.
            view.isSelected = true
            nextView.requestLayout()
        }
        // One listener is shared by goAction and goArea. The betPrizeHighValue key refreshes the
        // view model's source without logging or navigating. Every other key logs a click and
        // routes to orpheusUrl.
        val clickListener = View.OnClickListener {
            if (tvWall.tvWallKey == "betPrizeHighValue") {
                val liveVm = ViewModelProvider(getHost())[LiveRoomViewModel::class.java]
                liveVm.refreshTvWallSource()
            } else {
                BILogEvent.click().doLog {
                    setMspm("26.P55.S000.M77.K377.22043")
                    appendBIResource(id = tvWall.targetLiveRoomNo.toString(), type = "liveroomno")
                    appendBIResource(id = tvWall.tvWallKey, type = "tvwall")
                }
                KRouter.routeInternal(nextView.context, tvWall.orpheusUrl)
            }
        }
        nextView.findViewById<View>(ViewIds5.goAction)?.setOnClickListener(clickListener)
        nextView.findViewById<View>(ViewIds5.goArea)?.setOnClickListener(clickListener)
        // An impression is logged every time an entry is filled into a view, including refills of
        // the current view.
        BILogEvent.impress().doLog {
            setMspm("26.P81.S000.M000.K341.21271")
            appendBIResource(id = tvWall.biType, type = "type")
            appendBIResource(id = if (tvWall.isTvWallHighValue == true) "high" else "low", type = "value")
            appendBIResource(id = "roomlist", type = "loc")
            put("entry_source", "tvWallNotice")
        }
    }


    /**
     * Fills the switcher's current view without flipping, then restarts the timer so exactly one
     * rotation is pending.
     */
    private fun renderFirstItem() {
        if (tvwalls.isNotEmpty()) {
            tvwalls[index % tvwalls.size].let {
                updateSwitcherItem(binding.switcher.currentView, it)
                binding.root.removeCallbacks(runnable)
                binding.root.postDelayed(runnable, it.duration * 1000L)
            }
        }
    }

    override fun render(
        data: TvWallData?,
        position: Int,
        listener: ItemClickListener<TvWallData>?,
    ) {
        super.render(data, position, listener)
        val newWalls = data?.tvwalls
        if (data != null && newWalls != null) {
            // For the same data, the entry at the current index is redrawn and its full duration
            // restarts.
            if (data == tvwallData) {
                //同一个数据列表，检测播放
                if (tvwalls.isNotEmpty()) {
                    renderFirstItem()
                }
            } else {
                // The new data is recorded even when its list is empty. In that case the previous
                // entries and index stay in place.
                tvwallData = data
                if (newWalls.isNotEmpty()) {
                    // Resetting to 0 makes the first entry of a new list the one shown.
                    index = 0
                    tvwalls.clear()
                    tvwalls.addAll(newWalls)
                    renderFirstItem()
                }
            }
        }

    }

    private fun getHost(): FragmentActivity {
        // Throws ClassCastException if the view's context is not a FragmentActivity.
        return context as FragmentActivity
    }
}
