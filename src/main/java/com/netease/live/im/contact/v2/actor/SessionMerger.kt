/*
 * Applies the timestamped patches and inserts of a session patch pack to the host's session map,
 * and decides what to pass on. Each item is first checked against the latest time seen for its key
 * and class. Patches need an existing contact, which is converted first if a converter is set,
 * while inserts also run for new keys. Results are gathered into a set of changed ids and written
 * back as new items, and their deferred tasks are queued. A missing or zero-effect result forwards
 * the whole original pack; otherwise a copy limited to the changed ids is sent on.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.message.BaseSessionNimMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CoroutineContextHolder
import unnamed.CommandFactory
import unnamed.CommandPack
import unnamed.PatchResult
import unnamed.SessionPackPatch
import unnamed.TimestampProvider

class SessionMerger<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val host: IContactList<M, E, C>,
    scope: CoroutineContextHolder,
    vararg actors: SessionActor
) : SessionActor(scope, *actors) {

    /**
     * For each session key, this holds the latest accepted time for each patch class; only
     * checkOrder reads or writes it.
     */
    private val sortMap = hashMapOf<String, HashMap<Class<*>, Long>>()

    /**
     * Drops a timestamped patch that is not newer than the last accepted one of its class for that
     * key. For example, with 100 recorded, 100 is dropped and 101 is accepted and recorded; with
     * nothing recorded the floor is 0. Patches that are not TimestampProvider always pass.
     */
    private fun checkOrder(key: String, patch: Any): Boolean {
        if (patch is TimestampProvider) {
            val recorder = sortMap.getOrPut(key) { hashMapOf() }
            val lastTime = recorder[patch.javaClass] ?: 0L
            if (patch.getTime() <= lastTime) {
                log("Apply old patch, $patch, latest = $lastTime")
                return false
            }
            recorder[patch.javaClass] = patch.getTime()
        }
        return true
    }

    override suspend fun onReceive(data: CommandPack) {
        if (data is SessionPackPatch<*, *, *>) {
            @Suppress("UNCHECKED_CAST")
            val patchPack = data as SessionPackPatch<M, E, C>
            // Once set, no more ids are collected and the original pack is forwarded unchanged.
            var blockFlag = false
            val ids = hashSetOf<String>()
            val todos = arrayListOf<Runnable>()

            fun collect(key: String, po: PatchResult<*>?, map: HashMap<String, C>) {
                if (po == null || po.effect == 0) blockFlag = true
                else if (po.effect == 1 && !blockFlag) ids.add(po.id)
                if (po != null) {
                    @Suppress("UNCHECKED_CAST")
                    val item = po.newItem as C?
                    if (item != null) map[key] = item
                    po.todo?.let { todos.add(it) }
                }
            }

            // patch
            val converter = host.config.converter
            host.modifySession { sessions -> with(sessions) {
                patchPack.patches.forEach patch@{ (key, patch) ->
                    val contact = this[key] ?: return@patch
                    // A key with no stored contact is skipped before the order check, so its time
                    // is never recorded.
                    if (!checkOrder(key, patch)) return@patch

                    var target = contact as C
                    // The converted contact replaces the stored one before patching, so the patch
                    // works on the converted instance.
                    if (converter != null) {
                        target = converter(target)
                        this[key] = target
                    }

                    collect(key, patch.patch(target), this)
                }
                // insert
                patchPack.inserts.forEach inner@{ (key, insert) ->
                    if (!checkOrder(key, insert)) return@inner
                    // This can be null for a new key; whatever newItem the insert returns is then
                    // stored under the key.
                    val target = this[key]
                    collect(key, insert.insert(target), this)
                }
            } }
            // todos
            if (todos.isNotEmpty()) {
                // The deferred tasks run after modifySession has returned, on the IO dispatcher,
                // outside the session update.
                scope.launch(Dispatchers.IO) { todos.forEach { it.run() } }
            }
            if (blockFlag) {
                // a missing or invalid result sends the original pack on
                next(data)
                return
            }
            if (ids.isNotEmpty()) {
                // Only ids whose result had effect 1 go on; if there are none, nothing is
                // forwarded.
                val cache = CommandFactory.copyPatch(data)
                cache.ids = ids
                next(cache)
            }
        } else next(data)
    }

}
