/*
 * Pages chat-room history for one room from the messaging service and turns the raw messages into
 * typed chat messages. Every load path ends in one generic fetch, which blocks the calling thread
 * until a history request, observed on the UI thread, reports success or failure. The anchorTime
 * field holds the paging state: a successful fetch moves it, a refresh resets it to now, and a
 * load that is not a refresh continues from it. The load methods also pass each typed message to
 * the callback on the UI thread.
 */
package com.netease.live.im.loader

import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.common.framework2.meta.RspPageMeta
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.im.message.ChatMessage
import com.netease.live.im.session.runUI
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.ListWallResult
import unnamed.MessageConverter3
import unnamed.NimLogger
import unnamed.PagedResponse

class ChatSessionLoader<T : ChatMessage>(
    id: String,
    factory: MessageConverter3,
    private val clazz: Class<T>,
    private val limitTime: Long,
    callback: ((T) -> Unit),
    private val validMessage: ((t: T) -> Boolean),
) : SessionLoader<T>(id, SessionTypeEnum.ChatRoom, factory, callback) {

    private val bridge = context.provideNimBridge()
    var anchorTime = System.currentTimeMillis()

    /**
     * If time is more than limitTime milliseconds before now, this returns an empty wrapper
     * without making a request. For example, with limitTime 3600000, an anchor two hours old
     * yields nothing.
     */
    private fun <R> loadFromService(time: Long, num: Int = 60, convert: (m: IMMessage) -> R?): KtListWallWrapper<R> {
        if (System.currentTimeMillis() - time > limitTime) {
            return KtListWallWrapper()
        }
        val data = arrayListOf<IMMessage>()
        var done = false
        val result = bridge.pullMessageHistory(id, time, num, 0)
        runUI {
            result.observeForeverDefault(true, onSuccess = {
                it?.param2?.apply {
                    if (isNotEmpty()) {
                        NimLogger.log("enterHistory, onSuccess roomId = $id")
                        // history arrives newest first; collect it oldest first
                        for (i in this.indices.reversed()) {
                            val item = this[i]
                            // Only text and custom messages are kept, and other types never reach
                            // convert.
                            if (item.msgType == MsgTypeEnum.text || item.msgType == MsgTypeEnum.custom) {
                                data.add(item)
                            }
                        }
                        if (isNotEmpty()) {
                            // This uses the last item of the list as received, even if its type
                            // was filtered out, so get and getRaw also move this paging anchor.
                            anchorTime = this.last().time
                        }
                    }
                }
                synchronized(data) {
                    // Setting done under the lock that the waiter holds lets the waiter exit even
                    // if this callback runs before wait starts.
                    done = true
                    (data as java.lang.Object).notify()
                }
            }, onError = {
                NimLogger.log("enterHistory, onFailed, roomId = $id code = ${it?.code}, message = ${it?.msg}")
                synchronized(data) {
                    done = true
                    (data as java.lang.Object).notify()
                }
            })
        }
        // block until one of the history callbacks above wakes this thread
        synchronized(data) {
            // The loop checks done again after each wakeup, which covers spurious wakeups. Because
            // of runCatching, an interrupt ends the wait and returns whatever data has been
            // collected so far.
            runCatching {
                while (!done) {
                    (data as java.lang.Object).wait()
                }
            }
        }
        val meta = RspPageMeta()
        val ret = KtListWallWrapper<R>()
        ret.page = meta
        if (data.isEmpty()) {
            ret.records = arrayListOf()
            meta.more = false
        } else {
            // more is true whenever some raw message survived the type filter, even if convert
            // then drops all of them. Only an empty fetch sets it to false.
            meta.more = true
            val list = arrayListOf<R>()
            data.forEach {
                convert(it)?.apply {
                    list.add(this)
                }
            }
            ret.records = list
        }
        return ret
    }

    override fun get(num: Int, anchor: IMMessage?): PagedResponse<T> {
        val tAnchor = anchor ?: emptyMessage
        return ListWallResult(ApiResult.success(loadFromService(tAnchor.time, num)))
    }

    override fun getRaw(num: Int, anchor: IMMessage?): PagedResponse<IMMessage> {
        val tAnchor = anchor ?: emptyMessage
        return ListWallResult(ApiResult.success(loadFromService(tAnchor.time, num) { it }))
    }

    private fun loadFromService(anchor: Long, num: Int = 60): KtListWallWrapper<T> {
        // The isInstance check runs before the cast, so only instances of clazz that pass
        // validMessage are kept, and every other message maps to null and is skipped.
        return loadFromService(time = anchor, num, convert = {
            val msg = factory.toAbsMessage(message = it)
            if (clazz.isInstance(msg)) {
                val target = msg as T
                if (validMessage(target)) {
                    target
                } else {
                    null
                }
            } else {
                null
            }
        })
    }

    override fun load(refresh: Boolean): PagedResponse<T> {
        // A refresh restarts paging from the current time, and otherwise the anchor left by the
        // previous fetch is used.
        if (refresh) {
            anchorTime = System.currentTimeMillis()
        }
        val anchor = if (refresh) {
            System.currentTimeMillis()
        } else {
            anchorTime
        }
        val ret = loadFromService(anchor)
        if (ret.isNotEmpty()) {
            // toList takes a copy first, so the UI-thread task passes each loaded message to the
            // callback in list order.
            val messages = ret.toList()
            runUI {
                messages.forEach {
                    callback.invoke(it)
                }
            }
        }
        return ListWallResult(apiResult = ApiResult.success(data = ret))
    }

    override fun loadLocalAndRemote(refresh: Boolean): PagedResponse<T> {
        return load(refresh)
    }

    override fun loadRemote(refresh: Boolean): PagedResponse<T> {
        return load(refresh)
    }

}
