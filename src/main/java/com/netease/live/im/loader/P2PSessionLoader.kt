/*
 * Pages a single peer-to-peer chat's history into typed messages, pulling from the local message
 * service, from remote history, or local first and then remote to fill the page. Each raw
 * IMMessage goes through the converter and is kept only if it is an instance of clazz and passes
 * validMessage. Successive pages are chained through cache, whose last element's raw message
 * anchors the next pull, and a refresh clears it. Remote pulls block the calling thread until a
 * UI-thread observer reports success or failure.
 */
package com.netease.live.im.loader

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.common.framework2.meta.RspPageMeta
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.im.message.P2PMessage
import com.netease.live.im.session.context.ISessionContext
import com.netease.live.im.session.runUI
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransObj
import unnamed.ListWallResult
import unnamed.MessageConverter3
import unnamed.NimLogger
import unnamed.PagedResponse
import unnamed.Logger3
import unnamed.SessionContextProvider

/**
 * Loader whose page contents are filtered by the target class and by validMessage.
 */
class P2PSessionLoader<T : P2PMessage>(
    id: String,
    factory: MessageConverter3,
    private val clazz: Class<T>,
    callback: (T) -> Unit,
    private val validMessage: (T) -> Boolean,  // 是否可显示
    sessionType: SessionTypeEnum = SessionTypeEnum.P2P,
    context: ISessionContext = SessionContextProvider.getSessionContext(),
    limitTime:Long
) : SessionLoader<T>(id, sessionType, factory, callback, context) {

    /**
     * Holds every message returned since the last refresh; callers mutate it, and the next page is
     * anchored on its last element.
     */
    val cache = arrayListOf<T>()
    /**
     * Fixed once at construction; it is the time bound passed to every remote history pull.
     */
    private var toTime =  System.currentTimeMillis() - limitTime

    /**
     * Raw messages that fail to convert to T, or that validMessage rejects, are dropped rather
     * than turned into nulls.
     */
    private fun loadFromService(anchor: IMMessage, num: Int = DEFAULT_PAGE_SIZE): KtListWallWrapper<T> {
        return loadFromService(anchor, num) {
            val obj = factory.toAbsMessage(it)
            if (clazz.isInstance(obj) && validMessage.invoke(obj as T)) {
                obj
            } else {
                null
            }
        }
    }

    /**
     * Blocking local pull: the anchor goes in as the single element of trans.messages, and the
     * service replaces that list with the result.
     */
    private fun <R> loadFromService(
        message: IMMessage,
        num: Int = DEFAULT_PAGE_SIZE,
        mapper: (IMMessage) -> R?
    ): KtListWallWrapper<R> {
        val trans = NimTransObj()
        trans.messages = arrayListOf(message)
        trans.putExtra("limit", num)
        context.nimService.pullMessageListBlocked(trans)
        val data = trans.messages

        val page = RspPageMeta()
        val result = KtListWallWrapper<R>().apply {
            this.page = page
        }

        // page.more follows the raw count, so it stays true even when the mapper dropped every
        // message.
        if (data == null || data.isEmpty()) {
            result.records = arrayListOf()
            page.more = false
        } else {
            page.more = true
            result.records = arrayListOf<R>().apply {
                data.forEach {
                    mapper(it)?.apply {
                        add(this)
                    }
                }
            }
        }
        return result
    }

    /**
     * Blocks until the remote history LiveData fires, then converts and filters the same way as
     * the local path.
     */
    private fun loadRemoteFromService(anchorMsg :IMMessage, num: Int = 50): KtListWallWrapper<T> {
        val obj = arrayListOf<IMMessage>()
        var delivered = false
        val loadData = context.provideNimBridge().pullP2PMessageHistory(anchorMsg,toTime,num,0)
        // Both the success and the failure callback set delivered and notify, so the waiting
        // thread is released either way.
        runUI {
            loadData.observeForeverDefault(true, false, {
                if(!it?.param2.isNullOrEmpty()){
                    NimLogger.log("p2pHistory, onSuccess accid = " + id)
                    Logger3.eLocal("p2pHistory","拉取云端消息成功,数量：${it!!.param2!!.size}")
                    it.param2!!.forEach { e ->
                        obj.add(e)
                    }
                }
                synchronized(obj){
                    delivered = true
                    (obj as java.lang.Object).notify()
                }
            }, {
                Logger3.eLocal("p2pHistory","拉取云端消息失败,code:${it?.code}")
                NimLogger.log("p2pHistory, onFailed, id = " + id + " code = " + it?.code + ", message = " + it?.msg)
                synchronized(obj){
                    delivered = true
                    (obj as java.lang.Object).notify()
                }
            })
        }
        // block until the remote history callback has delivered its result
        synchronized(obj){
            // The delivered flag handles a notify that arrives before wait and any spurious
            // wakeup; runCatching swallows an interruption and returns what was collected.
            runCatching {
                while (!delivered) {
                    (obj as java.lang.Object).wait()
                }
            }
        }

        val page = RspPageMeta()
        val result = KtListWallWrapper<T>().apply {
            this.page = page
        }

        // As in the local path, more is true whenever any raw message arrived, even if all were
        // filtered out.
        if (obj.isEmpty()) {
            result.records = arrayListOf()
            page.more = false
        } else {
            page.more = true
            result.records = arrayListOf<T>().apply {
                obj.forEach {
                    val temp = factory.toAbsMessage(it)
                    if(clazz.isInstance(temp)) {
                        val real = temp as T
                        if(validMessage.invoke(real)) {
                            add(real)
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Neither get nor getRaw reads or updates cache; a null anchor becomes the session's empty
     * message.
     */
    override fun get(num: Int, anchor: IMMessage?): PagedResponse<T> {
        return loadFromService(anchor ?: emptyMessage, num).let {
            ListWallResult(ApiResult.success(it))
        }
    }

    override fun getRaw(num: Int, anchor: IMMessage?): PagedResponse<IMMessage> {
        return loadFromService(anchor ?: emptyMessage, num, { it }).let {
            ListWallResult(ApiResult.success(it))
        }
    }

    override fun load(refresh: Boolean): PagedResponse<T> {
        if (refresh) {
            cache.clear()
        }

        // A refresh or an empty cache starts from the empty message; otherwise paging continues
        // after the last cached item.
        val anchor = if (refresh) emptyMessage else if (cache.isNotEmpty()) cache.last().raw else emptyMessage
        val result = loadFromService(anchor)

        // A copy is handed to runUI so the UI-thread callbacks iterate a snapshot.
        result.takeIf { it.isNotEmpty() }?.toList()?.also {
            runUI {
                it.forEach {
                    callback.invoke(it)
                }
            }
        }

        cache.addAll(result)
        return ListWallResult(ApiResult.success(result))
    }

    /**
     * Unlike load and loadRemote, this path invokes no per-message callbacks.
     */
    override fun loadLocalAndRemote(refresh: Boolean): PagedResponse<T> {
        if (refresh) {
            cache.clear()
        }

        val anchor = if (refresh) emptyMessage else if (cache.isNotEmpty()) cache.last().raw else emptyMessage
        val localResult = loadFromService(anchor,50)
        // Only a short local page triggers a remote pull, sized to fill the gap: 30 local results
        // request 50 - 30 = 20 remote ones.
        if(localResult.size < 50) {
            // Local results are cached first so the remote anchor is the last local message.
            cache.addAll(localResult)
            val anchorRemote = if (cache.isNotEmpty()) cache.last().raw else emptyMessage
            val remote = loadRemoteFromService(anchorRemote,50 - localResult.size)
            val allData = arrayListOf<T>().apply {
                addAll(localResult)
                addAll(remote)
            }
            cache.addAll(remote)

            val page = RspPageMeta()
            val result = KtListWallWrapper<T>().apply {
                // more depends only on the remote part, so an empty remote fill ends paging even
                // when local messages arrived.
                page.more = remote.isNotEmpty()
                this.page = page
                records = allData
            }
            return ListWallResult(ApiResult.success(result))
        } else {
            // A full local page always reports more, whatever the service said.
            localResult.page?.more = true
            cache.addAll(localResult)
            return ListWallResult(ApiResult.success(localResult))
        }

    }

    /**
     * Uses the remote default page size of 50, not DEFAULT_PAGE_SIZE.
     */
    override fun loadRemote(refresh: Boolean): PagedResponse<T> {
        if (refresh) {
            cache.clear()
        }
        val anchor = if (refresh) emptyMessage else if (cache.isNotEmpty()) cache.last().raw else emptyMessage
        val remote = loadRemoteFromService(anchor)
        remote.takeIf { it.isNotEmpty() }?.toList()?.also {
            runUI {
                it.forEach {
                    callback.invoke(it)
                }
            }
        }

        cache.addAll(remote)
        return ListWallResult(ApiResult.success(remote))
    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 60
    }
}
