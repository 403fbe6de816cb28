/*
 * Fills a notice item's view state from a notice: label, background, enabled state and click
 * routing, then optional left and right images. The image sizes and the text margins derive from a
 * 28 dp base height. The room number given at construction decides whether a notice targets the
 * room already shown.
 */
package unnamed

import android.content.Context
import android.view.View

import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.notice.meta.Notice
import com.netease.cloudmusic.live.demo.utils.routeWithLiveInfo
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF

class NoticeBanner(context: Context, private val liveRoomNo: Long) :
    NoticeItemBuilder(context) {
    override fun fillItem(notice: Notice, ui: ItemViewState) {
        val h = dp(28)
        ui.setIconPadding(h)
        ui.setLabel(notice.webpUrl)
        val images = notice.images
        val bg = GradientPillDrawable.fromNotice(context, notice)
        ui.setRightIcon(bg)
        ui.getLeftStyle().setSpacing(dp(2))
        ui.getRightStyle().setSpacing(dp(4))
        // A notice aimed at a room is disabled when that room is this one; a notice without a
        // target room is enabled only when it has a non-empty route URL.
        val isCurrentLive = if (notice.targetLiveRoomNo != 0L) {
            val isSameRoom = notice.targetLiveRoomNo == liveRoomNo
            ui.setEnabled(!isSameRoom)
            isSameRoom
        } else {
            ui.setEnabled(notice.orpheusUrl.isNotEmpty())
            false
        }
        // The click listener is attached only to enabled items.
        if (ui.getEnabled()) {
            ui.setClickListener {
                openNotice(notice, this, it)
            }
        }
        if (!images.isNullOrEmpty()) {
            // Position 1 is the left image and position 2 the right; the first match wins.
            val left = images.firstOrNull {
                it.position == 1
            }
            if (left != null) {
                ui.getLeftStyle().setImageUrl(left.url)
                // Width is the ratio times 28 dp, so ratio 2 gives 56 dp; a zero result falls back
                // to 22 dp.
                var w = left.imgRatio * h.toFloat()
                if (w == 0f) {
                    w = dpF(22)
                }
                ui.getLeftStyle().setWidth(w.toInt())
                // Image size and corner radius are fractions of that width, so a size ratio of 0.5
                // on 56 dp gives 28 dp.
                ui.getLeftStyle().setImageSize((left.sizeRatio * w).toInt())
                ui.getLeftStyle().setCornerRadius((w * left.radiusRatio).toInt())
                ui.setLeftMargin(ui.getLeftStyle().getTotalWidth())
            }
            // A left image with an empty URL still leaves the 10 dp default margin.
            if (left == null || left.url.isEmpty()) {
                ui.setLeftMargin(DimensionUtils.dpToPx(10.0f))
            } else {
                ui.setLeftMargin(ui.getLeftStyle().getTotalWidth())
            }
            val right = images.firstOrNull {
                // The right image is dropped when the notice targets the current room.
                it.position == 2 && !isCurrentLive
            }
            if (right != null) {
                ui.getRightStyle().setImageUrl(right.url)
                var w = right.imgRatio * h.toFloat()
                if (w == 0f) {
                    w = dpF(22)
                }
                ui.getRightStyle().setWidth(w.toInt())
                ui.getRightStyle().setImageSize((right.sizeRatio * w).toInt())
                ui.getRightStyle().setCornerRadius((w * right.radiusRatio).toInt())
            }
            if (right == null || right.url.isEmpty()) {
                ui.setRightMargin(DimensionUtils.dpToPx(10.0f))
            } else {
                ui.setRightMargin(ui.getRightStyle().getTotalWidth())
            }
        } else {
            // With no images, both margins default to 10 dp.
            ui.setLeftMargin(DimensionUtils.dpToPx(10.0f))
            ui.setRightMargin(DimensionUtils.dpToPx(10.0f))
        }
    }

    private companion object {
        private fun openNotice(
            notice: Notice,
            banner: NoticeBanner,
            v: View
        ) {
            // Live info is attached only when the notice asks for it and this banner has a
            // non-zero room number.
            if (notice.withLiveInfo && banner.liveRoomNo != 0L) {
                routeWithLiveInfo(
                    context = banner.context,
                    url = notice.orpheusUrl
                )
            } else {
                KRouter.routeInternal(banner.context, notice.orpheusUrl)
            }
        }
    }
}
