/*
 * Fills a notice item by setting its right icon to a gradient shape between two app colors with a
 * corner radius of 120. The notice itself is not read.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.live.demo.notice.meta.Notice

class NoticeCardRenderer(context: Context) : NoticeItemBuilder(context) {


    override fun fillItem(notice: Notice, ui: ItemViewState) {
        ui.setRightIcon(
            ShapeDsl
                .gradientColors(
                    getAppColor(ColorResources4.color_FFE1F6),
                    getAppColor(ColorResources4.color_E9D5FF)
                )
                .withCorner(
                    ShapeDsl.cornerRadius(120f)
                )
                .build()
        )
    }
}
