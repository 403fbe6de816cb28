/*
 * Groups the detail fragment, its binding, a source code and optional mask parameters so they
 * travel together as one object.
 */
package unnamed

import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.mask.MaskPageParam

internal class MaskPageHolder(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, source: Int, maskMatch: MaskPageParam?) {

    val host = host
    val binding = binding
    val source = source
    /**
     * Null when no mask match was given.
     */
    val maskParam = maskMatch //遮罩参数
}
