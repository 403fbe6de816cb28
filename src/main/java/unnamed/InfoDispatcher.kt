/*
 * Routes an ImEnvelope to registered IMInfo handlers, which are indexed either by an Int message
 * type or by an attachment type string. dispatch first runs every handler filed under the message
 * type. Only if there are none does it look up handlers by the SingleAttachment type of the raw
 * IMMessage. Subclasses define what each handler call does in handleInfo.
 */
package unnamed

import com.netease.live.im.attachment.SingleAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

abstract class InfoDispatcher {
    private val typeInfoMap = HashMap<Int, ArrayList<IMInfo>>()
    private val attachInfoMap = HashMap<String, ArrayList<IMInfo>>()

    /**
     * An info with a non-empty type is indexed only by that attachment type, otherwise only by its
     * code, the message type. Registering it twice makes it run twice.
     */
    fun register(info: IMInfo) {
        if (info.type.isNotEmpty()) {
            attachInfoMap.getOrPut(info.type) { arrayListOf() }.add(info)
        } else {
            typeInfoMap.getOrPut(info.code) { arrayListOf() }.add(info)
        }
    }

    fun dispatch(msgType: Int, wrapper: ImEnvelope) {
        // This flag is set only from the message-type index. A type with any handler therefore
        // never reaches the attachment-keyed handlers, even when both indexes would match.
        var findInfo = false

        typeInfoMap[msgType]?.let { infos ->
            findInfo = infos.isNotEmpty()
            infos.forEach {
                handleInfo(it, wrapper)
            }
        }

        if (!findInfo) {
            // A raw payload that is not an IMMessage, or an attachment that is missing or not a
            // SingleAttachment, reaches no handler on this path.
            when (val msg = wrapper.raw) {
                is IMMessage -> {
                    msg.attachment?.let { attachment ->
                        if (attachment is SingleAttachment) {
                            attachInfoMap[attachment.type]?.let {
                                it.forEach { info ->
                                    handleInfo(info, wrapper)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    abstract fun handleInfo(info: IMInfo, wrapper: ImEnvelope)

}
