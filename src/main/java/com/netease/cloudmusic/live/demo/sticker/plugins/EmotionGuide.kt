/*
 * Data for one guide page: text, two icon strings and the point to highlight. The default point
 * (0, 0) is skipped by GuidePageViewHolder.
 */
package com.netease.cloudmusic.live.demo.sticker.plugins

import android.graphics.Point
import com.netease.cloudmusic.common.framework.AbsModel

class EmotionGuide : AbsModel() {

    var text: String = ""

    var topIcon: String = ""

    var point: Point = Point(0, 0)

    var bubbleIcon: String = ""
}
