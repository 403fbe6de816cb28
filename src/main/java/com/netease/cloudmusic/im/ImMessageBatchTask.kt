/*
 * Splits a batch of IM messages by sender. Messages from IM_ACCOUNT are parsed with
 * IMImpl.parseIM, and each valid result is delivered on the main thread to its type source when
 * needNotice is set, then to every room listener and every global listener. Messages from any
 * other account go unparsed to the p2p listeners on the current thread.
 */
package com.netease.cloudmusic.im

import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers

internal class ImMessageBatchTask(
    private val impl:IMImpl,
    private val messages:List<IMMessage>
):()->Unit {

    override fun invoke() {
        messages.forEach { imMessage ->
            if (IMImpl.IM_ACCOUNT == imMessage.getFromAccount()) {
                // Parsing stays on the calling worker thread; only delivery is posted to the main
                // thread.
                val parseIM = impl.parseIM(imMessage)
                GlobalScope.launch(Dispatchers.Main) {
                    parseIM?.forEach { m ->
                        if (m.isValid()) {
                            if (m.needNotice()) impl.notifyMessage(m)
                            impl.roomMessageObserver.forEach { entry ->
                                entry.value.onEvent(m)
                            }
                            impl.globalListeners.forEach { listener ->
                                listener.onEvent(m)
                            }
                        }
                    }
                }
            } else {
                impl.p2pListeners.forEach {
                    it.onEvent(imMessage)
                }
            }
        }
    }
}
