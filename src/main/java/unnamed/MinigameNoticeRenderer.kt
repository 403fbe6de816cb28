/*
 * Sets a notice item's right icon to a shape filled with MiniGameHost's start-to-end gradient
 * colours, with 12dp corners converted to pixels; the notice itself is never read.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.live.demo.minigame.MiniGameHost
import com.netease.cloudmusic.live.demo.notice.meta.Notice
import com.netease.cloudmusic.utils.DimensionUtils

class MinigameNoticeRenderer(context: Context) : NoticeItemBuilder(context) {
    override fun fillItem(notice: Notice, ui: ItemViewState) {
        val msgGame = MiniGameHost
        ui.setRightIcon(
            ShapeDsl.gradientColors(msgGame.gradientStartColor(), msgGame.gradientEndColor())
                .withCorner(ShapeDsl.cornerRadius(DimensionUtils.dpToPx(12.0f).toFloat()))
                .build()
        )
    }
}
