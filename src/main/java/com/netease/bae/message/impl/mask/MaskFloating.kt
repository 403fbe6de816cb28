package com.netease.bae.message.impl.mask

import android.text.TextUtils
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * Moshi model for mask entry data. showBubbleText is a derived view over two texts: when
 * specialBubbleText is non-empty it reads and writes that field, otherwise it uses bubbleText.
 */
@JsonClass(generateAdapter = true)
class MaskFloating(
    val enable: Boolean?,
    var bubbleText: String?,
    var specialBubbleText: String?,
    var chatMatchTimes: Int,
    var chatMatchCost: Int
) : KAbsModel() {

    var showBubbleText: String?
        get() = if (isSpecialBubble) specialBubbleText else bubbleText
        set(value) {
            // The branch is chosen by the current special text, so setting null or "" while
            // special text is in use makes later reads fall back to bubbleText.
            if (isSpecialBubble) {
                specialBubbleText = value
            } else {
                bubbleText = value
            }
        }

    val isSpecialBubble: Boolean
        get() = !TextUtils.isEmpty(specialBubbleText)

}
