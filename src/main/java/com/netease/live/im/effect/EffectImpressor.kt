/*
 * Pairs effect payloads with the messages they target. On each send, the message is first
 * dispatched. Handlers whose shouldShowEffect accepts it extract effect contents, which are queued
 * per target id and kept sorted by timestamp. A message with no contents is kept as a normal
 * message. Otherwise, a message that any handler flags as an effect message is stored under its
 * dash-stripped uuid. dispatchEffects then binds each queued entry whose target message is stored
 * and drops it. It also offers every stored effect message, with the normal messages so far, to
 * every handler. Both collections accumulate across sends.
 */
package com.netease.live.im.effect

import com.netease.cloudmusic.common.framework.AbsModel
import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.EffectMessageHandler
import unnamed.MessageSender
import unnamed.ModeCode2

class EffectImpressor : MessageSender {
    private val tag = EffectImpressor::class.simpleName
    private val handlers: MutableList<EffectMessageHandler> = ArrayList()
    /**
     * Keyed by effect target id; an entry waits here until a message with that uuid is stored in
     * effectMessages.
     */
    private val effectQueue = HashMap<String, EffectHandleBundle>()
    private val normalMessages = ArrayList<AbsMessage>()
    /**
     * LinkedHashMap keeps insertion order, so insertMessage calls follow the order effect messages
     * arrived.
     */
    private val effectMessages: MutableMap<String, AbsMessage> = LinkedHashMap()

    private fun handleEffects(handler: EffectMessageHandler, message: AbsMessage) {
        val effectContents = handler.getEffects(message)
        if (effectContents.isEmpty()) {
            normalMessages.add(message)
        } else {
            val effectIdList = effectContents.map { it.targetId() }
            effectContents.forEach { effectContent ->
                val targetId = effectContent.targetId()
                // An existing bundle keeps the handler that created it, so contents for the same
                // target from a second handler are bound by the first one.
                if (effectQueue[targetId] != null) {
                    effectQueue[targetId]?.effectContents?.add(effectContent)
                } else {
                    val effectContentList = ArrayList<EffectContent>()
                    effectContentList.add(effectContent)
                    effectQueue[targetId] =
                        EffectHandleBundle(handler, effectContentList)
                }
            }
            // Re-sorts every touched target; a target named twice in one message is simply sorted
            // twice.
            effectIdList.forEach {
                sortEffectContents(it)
            }
        }
    }

    private fun dispatchEffects() {
        val removeList = ArrayList<String>()
        effectQueue.keys.forEach { key ->
            effectMessages[key]?.let {
                effectQueue[key]?.let { bundle ->
                    val list = bundle.effectContents
                    bundle.handler.bindEffects(it, list)
                    removeList.add(key)
                }
            }
        }
        // Keys are removed after the loop so the map is not changed while its key set is being
        // iterated.
        removeList.forEach {
            effectQueue.remove(it)
        }
        effectMessages.keys.forEach { key ->
            val msg = effectMessages[key]
            if (msg != null) {
                // toList gives each pass its own copy, so handlers do not see normal messages
                // added by later sends.
                val normalList = normalMessages.toList()
                handlers.forEach {
                    it.insertMessage(normalList, msg)
                }
            }
        }
    }

    private fun storeEffectMessage(message: AbsMessage){
        if (isEffectMessage(message)) {
            effectMessages[message.uuid] = message
        }
    }

    private fun isEffectMessage(msg: AbsMessage): Boolean {
        handlers.forEach {
            if (it.isEffectMessage(msg)) {
                return true
            }
        }
        return false
    }

    private fun dispatch(message: AbsMessage) {
        // Dashes are stripped before the uuid is used as a key, so a queued effect binds only if
        // its targetId equals the dash-free uuid.
        message.uuid = message.uuid.replace("-", "")
        if (handlers.isNotEmpty()) {
            // With several handlers, one may extract effects from the message while another stores
            // it as an effect message.
            for (it in handlers) {
                if (it.shouldShowEffect(message)) {
                    handleEffects(it, message)
                } else {
                    storeEffectMessage(message)
                }
            }
        } else {
            storeEffectMessage(message)
        }
    }

    override fun send(
        type: SessionTypeEnum,
        id: String,
        message: AbsMessage,
        from: ModeCode2
    ) {
        // type, id and from are not used; only the message drives dispatch.
        dispatch(message)
        dispatchEffects()
    }

    private fun sortEffectContents(id: String) {
        effectQueue[id]?.effectContents?.sort()
    }

    fun addEffectHandler(effectHandler: EffectMessageHandler) {
        // Handlers are consulted in the order added, and isEffectMessage stops at the first one
        // that matches.
        handlers.add(effectHandler)
    }

    private data class EffectHandleBundle(val handler: EffectMessageHandler, val effectContents: MutableList<EffectContent>) : AbsModel()
}
