/*
 * Read-only view of a message detail screen: its fragment, maskParam and sourceType, plus a view
 * binding that may be null.
 */
package unnamed

import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.mask.MaskPageParam

interface MessageDetailContext {

    val fragment: MessageDetailFragment

    val binding: MessageDetailFragmentBinding?

    val maskParam: MaskPageParam

    val sourceType: Int
}
