/*
 * Renders the coin vault pendant. render picks a title from the coin status and today's stats, and
 * shows an icon chosen by the level name. It also wires a debounced click on the icon that logs an
 * analytics event and routes to a mapped H5 page. The shared room view model supplies the room
 * number for both the page query and the log.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.coin

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.CoinPluginBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.ActionEvent
import unnamed.DrawableResources5
import unnamed.ItemClickListener
import unnamed.StringResourceIds5

class CoinViewHolder(
    val binding: CoinPluginBinding
) : TypeBindingViewHolder<Coin, CoinPluginBinding>(
    binding
) {

    /**
     * Resolved on first use, so the shared room view model is looked up only when a click or a log
     * first needs it.
     */
    val detailVm by lazy { RoomDetailViewModel.instance() }

    /**
     * Returns null when the root view has no context. A null or unmatched level name falls through
     * to the fourth coin icon.
     */
    private fun getCoinIcon(level: String?): Drawable? {
        return binding.root.context?.let {
            val id = when (level) {
                "LV1" -> DrawableResources5.coin_1_close
                "LV2" -> DrawableResources5.coin_2_close
                "LV3" -> DrawableResources5.coin_3_close
                else -> DrawableResources5.coin_4_close
            }
            ContextCompat.getDrawable(it, id)
        }
    }

    override fun render(data: Coin?, position: Int, listener: ItemClickListener<Coin>?) {
        super.render(data, position, listener)
        if (data == null) return
        val mContext = binding.root.context
        // A status of 1 marks the box as openable, and that one flag chooses both the title text
        // and which H5 page the click opens.
        val isCanOpenBox = data.status == 1
        val titleStr: String? = if (isCanOpenBox) {
            mContext.getString(StringResourceIds5.chatRoom_vaultCanOpen)
        } else {
            // Null when there are no stats for today and empty when bonusCoinNum is empty, and
            // either case hides the title below. Otherwise the count is formatted into the
            // accumulate string.
            data.statToday?.let {
                if (it.bonusCoinNum.isNotEmpty()) {
                    val str = mContext.getString(StringResourceIds5.chatRoom_vaultAccmulteCoin)
                    java.lang.String.format(str, it.bonusCoinNum)
                } else ""
            }
        }

        binding.title.isVisible = !TextUtils.isEmpty(titleStr)
        binding.title.text = titleStr

        binding.icon.setImageDrawable(getCoinIcon(data.statToday?.levelInfo?.name))
        binding.icon.setOnDebounceClickListener {
            logCoinBi(it)
            val h5Url = WebUrlResolver.instance.resolveMappedUrl(
                if (isCanOpenBox) "h5_goldInfoModal" else "h5_goldRuleModal"
            )
            // The room number falls back to 0 when no room detail is loaded, which gives
            // liveRoomNo=0 on the URL.
            val uri = Uri.parse(h5Url).buildUpon()
                .appendQueryParameter("liveRoomNo", (detailVm.roomDetail?.liveRoomNo ?: 0L).toString())
                .build()
            KRouter.routeInternal(mContext, uri)
        }
    }

    private fun logCoinBi(view: View) {
        ActionEvent.instance.doLog(view) {
            mspm = "26.P57.S000.M000.K201.13608"
            putExtra("module_inner_position", "1")
            appendBIResource(id = detailVm.currentLiveRoomNo.toString(), type = "liveroomno")
            appendBIResource(id = "coffer", type = "pendant")
        }
    }
}
