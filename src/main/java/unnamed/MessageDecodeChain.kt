/*
 * Runs message preview renderers as a chain. Each read of summary calls the next renderer and
 * passes it the chain itself, so a renderer can read summary again to defer to the one after it.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.im.AbsMessage

class MessageDecodeChain<T : AbsMessage>(
    private val decodeList: List<MessagePreviewRenderer<T>>,
    private val read: Boolean,
    private val msg: T?
) : MessageItem2<T> {
    private var index = 0

    private val appContext = ApplicationWrapper.getInstance()

    override val summary: CharSequence
        get() {
            // Reading past the last renderer throws IllegalStateException. The index never resets,
            // so one chain serves one pass.
            if (index >= decodeList.size) {
                error("decodes cannot decode with no fallback decoder")
            }
            decodeList[index++].also {
                return it.describe(this, appContext)
            }
        }

    override val message: T?
        get() = msg

    override fun read(): Boolean {
        return read
    }
}
