package unnamed

import android.view.View
import com.netease.bae.message.impl.meta.EmoticonItem

/**
 * Taps on an emoticon of the party room's sticker panel.
 */
interface EmoticonListener {
    fun onEmoticonClick(view: View, emoticonItem: EmoticonItem)

    fun onEmoticonLongClick(view: View, emoticonItem: EmoticonItem)
}
