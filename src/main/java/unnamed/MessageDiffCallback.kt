/*
 * DiffUtil callback for two message lists. Items match by uuid or by equality. Contents differ
 * only when both items are SingleMessageWrapper and their translation state or translated text
 * changed.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.SingleMessageWrapper

class MessageDiffCallback(
    private val oldList: List<SingleMessage>,
    private val newList: List<SingleMessage>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.uuid == new.uuid || old == new
    }
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return if (old is SingleMessageWrapper && new is SingleMessageWrapper) {
            old.translateState == new.translateState && old.translatedText == new.translatedText
        } else {
            // Matching pairs that are not both wrappers always count as unchanged, so DiffUtil
            // reports no content change for them.
            true
        }
    }
}
