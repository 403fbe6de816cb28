/*
 * Binds a game center entry into its layout and makes the whole card open the play center page,
 * logging a click each time it is tapped.
 */
package com.netease.cloudmusic.live.demo.liveroom.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.databinding.PictureGameEntryBinding
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.RouteParamUtils

internal class GameEntryHolder(private val binding: PictureGameEntryBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(itemData: GameCenterShowDto) {
        binding.gameShow = itemData
        // The listener is reset on each bind, and the click does not depend on the bound data.
        binding.root.setOnClickListener { onEntryClick(this, it) }
    }

    companion object {
        private fun onEntryClick(holder: GameEntryHolder, v: View) {
            // The route uses only the fixed play center path, built with the card's context.
            KRouter.route(UriRequest(holder.binding.root.context, RouteParamUtils.buildPathUri(
                listOf("party/playCenter/index")
            )))
            ActionEvent.click().doLog { setMspm("26.P55.S000.M000.K544.23581") }
        }
    }
}
