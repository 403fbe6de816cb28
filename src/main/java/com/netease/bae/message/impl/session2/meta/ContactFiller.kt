/*
 * Maps chat sessions to and from the IM recent contact's extension map, which serves as a stored
 * cache of user, VIP, match, pin and last-message data. createContact builds a session from a
 * ContactCache with a placeholder text message. parseExtendInfo and bindContact read the map back
 * into the session and its extend info, and onContactBound restores pin state. shouldRemove,
 * isContactValid and matchesRecent write session values into the map through putIfChanged, assign
 * the map back onto the contact only when something changed, and return that flag. Team sessions
 * get a TeamTextMessage, and their name and avatar are refreshed from the same map.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.bae.message.impl.message.TextMessage
import com.netease.bae.message.impl.team.actor.vm.StatefulValue
import com.netease.bae.message.impl.team.actor.vm.TeamInfo
import com.netease.bae.user.i.meta.BizContactExt
import com.netease.bae.user.i.meta.PromMatch
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.VipInfo
import com.netease.bae.user.i.meta.VipType
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.v2.actor.ContactCache
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import team.message.TeamTextMessage
import unnamed.ContactListProcessor
import unnamed.ImExtensionUtils
import unnamed.TeamChatSession

/**
 * Keys of the extension map; each writer below must use the same key as the reader that restores
 * the value.
 */
private const val KEY_UID = "KEY_UID"
private const val KEY_BIRTHDAY = "KEY_BIRTHDAY"
private const val KEY_HAS_PROM_MATCH = "KEY_HAS_PROM_MATCH"
private const val KEY_IS_SESSION_EXIST = "KEY_IS_SESSION_EXIST"
private const val KEY_IS_VIP = "KEY_IS_VIP"
private const val KEY_VIRTUAL_AVATAR_URL = "KEY_VIRTUAL_AVATAR_URL"
private const val KEY_UN_COVER = "KEY_UN_COVER"
private const val KEY_TARGET_UN_COVER = "KEY_TARGET_UN_COVER"
private const val KEY_CHATS = "KEY_CHATS"
private const val KEY_BEST_MATCH = "KEY_BEST_MATCH"

private const val KEY_FREE_VIDEO_TIME = "KEY_FREE_VIDEO_TIME"
private const val KEY_CACHE_CONTENT = "KEY_CACHE_CONTENT"
private const val KEY_MESSAGE_DIRECTION = "KEY_MESSAGE_DIRECTION"

private const val KEY_TOP = "KEY_TOP"
private const val KEY_TOP_TIME = "KEY_TOP_TIME"

/**
 * Public keys; toTeamInfo also reads team name and avatar under them.
 */
const val KEY_NAME = "KEY_NAME"
const val KEY_AVATAR = "KEY_AVATAR"

class ContactFiller : ContactListProcessor<P2PMessage, ContactExtend, BaseChatSession> {

    /**
     * Builds team info from the extension: name and avatar under the shared keys, the group id
     * under its own key. Returns null when the contact or its extension is missing.
     */
    private fun toTeamInfo(input: RecentContact?): TeamInfo? {
        if (input == null) {
            return null
        }
        val extension = input.extension ?: return null

        return TeamInfo(
            StatefulValue(extension.readString(KEY_NAME)),
            extension.readString("KEY_GROUP_ID"),
            input.contactId,
            StatefulValue(extension.readString(KEY_AVATAR))
        )
    }

    override fun createContact(cache: ContactCache): BaseChatSession {
        val type = QueryRequest.toSessionType(cache.type)
        val content = cache.content
        // A placeholder IM message is made only when the cache holds text, so a session with no
        // cached text gets no last message.
        val raw = if (content.isNotEmpty())
            MessageBuilder.createEmptyMessage(cache.sessionId, type, cache.lastTime)
        else
            null

        return when (type) {
            SessionTypeEnum.Team -> TeamChatSession(
                sessionId = cache.sessionId,
                type = type,
                basic = cache.basicInfo,
                extend = null
            ).apply {
                cacheContent = content
                if (raw != null) {
                    val teamMsg = TeamTextMessage(raw)
                    teamMsg.msgContent = content
                    teamMsg.time = cache.lastTime
                    // An empty uuid marks a received message and "out" a sent one; shouldRemove
                    // stores the same convention under KEY_MESSAGE_DIRECTION, and bindContact
                    // reads it back.
                    teamMsg.uuid = if (cache.received) "" else "out"
                    teamMsg.p2p = true
                    teamMsg.sessionId = cache.sessionId
                    lastMsg = teamMsg
                }
            }
            else -> SingleChatSession(
                sessionId = cache.sessionId,
                type = type,
                basic = cache.basicInfo,
                extend = null
            )
        }.apply {
            // Runs for both branches. The team case sets cacheContent twice, and the type check
            // keeps its TeamTextMessage from being replaced by a plain TextMessage.
            cacheContent = content
            if (raw != null && this !is TeamChatSession) {
                val msg = TextMessage(raw)
                msg.msgContent = content
                msg.time = cache.lastTime
                msg.uuid = if (cache.received) "" else "out"
                msg.p2p = true
                msg.sessionId = cache.sessionId
                lastMsg = msg
            }
        }
    }

    override fun parseExtendInfo(input: RecentContact?): ContactExtend? {
        if (input == null) {
            return null
        }
        // No extension means no stored data, so the session gets no extend info.
        return input.extension?.let { map ->
            val updateTime: Long = map.readLong("")
            val birthday: Long = map.readLong(KEY_BIRTHDAY)
            val hasPromMatch = map.readBoolean(KEY_HAS_PROM_MATCH)
            ContactExtend(
                sessionId = input.contactId,
                userInfo = UserBase(
                    userId = map.readString(KEY_UID),
                    imAccId = input.contactId,
                    nickname = map.readString(KEY_NAME),
                    avatarImgUrl = map.readString(KEY_AVATAR)
                ).apply {
                    // Only non-negative values override the UserBase default birthday.
                    if (birthday >= 0) {
                        this.birthday = birthday
                    }
                },
                bizExtInfo = BizContactExt(
                    intimacy = updateTime,
                    vipInfo = VipInfo(vipTag = (if (map.readBoolean(KEY_IS_VIP)) VipType.Vip else VipType.Normal).tag),
                    promMatch = if (hasPromMatch) {
                        PromMatch(
                            virtualAvatarUrl = map.readString(KEY_VIRTUAL_AVATAR_URL),
                            uncover = map.readBoolean(KEY_UN_COVER),
                            chats = map.readInt(KEY_CHATS),
                            targetUncover = map.readBoolean(KEY_TARGET_UN_COVER)
                        )
                    } else {
                        null
                    },
                    isSessionExist = true,
                    freeVideoTime = map.readInt(KEY_FREE_VIDEO_TIME),
                    bestMatch = map.readBoolean(KEY_BEST_MATCH)
                )
            ).apply {
                this.updateTime = 0
            }
        }
    }

    /**
     * After the parent refresh, team sessions re-read name, group id and avatar from the raw
     * contact's extension.
     */
    override fun refreshContact(contactInfo: BaseChatSession) {
        super.refreshContact(contactInfo)
        if (contactInfo is TeamChatSession) {
            contactInfo.updateTeamInfo(toTeamInfo(contactInfo.raw))
        }
    }

    /**
     * Restores the session time, cached text and last message from the extension. It does nothing
     * without a raw contact or an extension.
     */
    override fun bindContact(contactInfo: BaseChatSession) {
        val raw = contactInfo.raw ?: return
        val map = raw.extension ?: return
        val lastMsgTime = map.readLong("LAST_MSG_TIME")
        // The session time only moves forward: with basic time 500 and a stored 800, the time
        // becomes 800; a stored 0 leaves 500.
        if (lastMsgTime > contactInfo.basic.time) {
            contactInfo.basic.time = lastMsgTime
        }
        // A stored time of 0 or less falls back to the session time, so in the example above the
        // message time would be 500.
        val msgTime = if (lastMsgTime > 0) {
            lastMsgTime
        } else {
            contactInfo.basic.time
        }
        val cacheContent = map.readString(KEY_CACHE_CONTENT).also {
            contactInfo.cacheContent = it
        }

        if (cacheContent.isNotEmpty()) {
            raw.contactId
            val lastMessage = raw.lastMessage
            // Reuse the stored last message only when it is the one the cached time refers to
            val dummyMessage = if (lastMessage != null && lastMessage.time == lastMsgTime) {
                raw.lastMessage
            } else {
                MessageBuilder.createEmptyMessage(contactInfo.sessionId, contactInfo.type, msgTime)
            }

            val msg = TextMessage(dummyMessage)
            val uuid = dummyMessage.uuid ?: ""
            msg.msgContent = cacheContent
            msg.time = msgTime
            // A message with its own uuid keeps it; otherwise the saved direction stands in.
            msg.uuid = if (uuid.isEmpty()) {
                map.readString(KEY_MESSAGE_DIRECTION)
            } else {
                uuid
            }
            msg.p2p = true
            msg.sessionId = contactInfo.sessionId

            contactInfo.lastMsg = msg
        }
    }

    /**
     * Restores the pin flag and pin time that isContactValid writes.
     */
    override fun onContactBound(contactInfo: BaseChatSession) {
        val raw = contactInfo.raw ?: return
        val map = raw.extension ?: return
        contactInfo.basic.top = map.readBoolean(KEY_TOP)
        contactInfo.basic.topTime = map.readLong(KEY_TOP_TIME)
    }

    /**
     * Writes the displayed time, the first content entry and the message direction into the
     * extension. It also fills a blank nickname or avatar from readNameAndAvatar. Returns true
     * when the extension changed.
     */
    override fun shouldRemove(contactInfo: BaseChatSession): Boolean {
        // The first content entry, or empty when there is none, is what bindContact later restores
        // as cached text.
        val cacheContent: CharSequence = contactInfo.contents.get(0) ?: ""
        // Without a raw contact there is nothing to store, so the result is false.
        val recentContact = contactInfo.raw ?: return false
        var shouldSave = false
        var extension: MutableMap<String, Any>
        // An empty or missing extension always counts as changed, so the map is written even if
        // every put finds its value already present.
        val extIsEmpty = recentContact.extension.isNullOrEmpty()
        if (recentContact.extension == null) {
            // A new map reaches the contact only through the assignment below.
            extension = mutableMapOf()
        } else {
            extension = recentContact.extension!!
        }

        // Mirror the displayed time and content into the contact's extension
        val lastMsgTime = contactInfo.getDisplayTime()
        // Kotlin's or does not short-circuit, so every putIfChanged in this file runs whatever the
        // earlier results were.
        shouldSave = shouldSave or extIsEmpty
        shouldSave =
            shouldSave or ImExtensionUtils.putIfChanged(extension, "LAST_MSG_TIME", lastMsgTime.toString())

        shouldSave = shouldSave or ImExtensionUtils.putIfChanged(extension, KEY_CACHE_CONTENT, cacheContent)

        if (shouldSave) {
            recentContact.extension = extension
        }
        // Falls back to the dummy message; with neither, only time and content are synced.
        val msg = contactInfo.lastMsg ?: contactInfo.dummyMsg
        msg?.run {
            val nickname = contactInfo.extend?.userInfo?.nickname
            val avatar = contactInfo.extend?.userInfo?.avatarImgUrl
            val (newName, newAvatar) = ImExtensionUtils.readNameAndAvatar(raw)
            // A present nickname is never overwritten. Each fill also runs matchesRecent to write
            // the full user data into the contact's extension.
            if (newName.isNotEmpty() && (nickname.isNullOrEmpty())) {
                contactInfo.extend?.userInfo?.nickname = newName
                shouldSave = shouldSave or matchesRecent(
                    recentContact,
                    contactInfo.extend
                )
            }
            if (newAvatar.isNotEmpty() && (avatar.isNullOrEmpty())) {
                contactInfo.extend?.userInfo?.avatarImgUrl = newAvatar
                shouldSave = shouldSave or matchesRecent(
                    recentContact,
                    contactInfo.extend
                )
            }

            // The direction uses the createContact convention: empty for received, "out" for sent.
            val directionChanged = ImExtensionUtils.putIfChanged(
                extension, KEY_MESSAGE_DIRECTION, if (isReceivedMsg) "" else "out"
            )
            // Assigned again because the earlier assignment ran before this put and may have been
            // skipped.
            if (directionChanged) {
                recentContact.extension = extension
            }
            shouldSave = shouldSave or directionChanged
        }

        return shouldSave
    }

    /**
     * Writes the pin flag as "1" or "0" and the pin time for onContactBound to read back. Returns
     * true when either changed or the extension was empty, and false without a raw contact.
     */
    override fun isContactValid(contactInfo: BaseChatSession): Boolean {
        val recentContact = contactInfo.raw ?: return false
        var shouldSave = false
        var extension: MutableMap<String, Any>
        val extIsEmpty = recentContact.extension.isNullOrEmpty()
        if (recentContact.extension == null) {
            extension = mutableMapOf()
        } else {
            extension = recentContact.extension!!
        }

        shouldSave = shouldSave or extIsEmpty
        shouldSave =
            shouldSave or ImExtensionUtils.putIfChanged(extension, KEY_TOP, if (contactInfo.basic.top) "1" else "0")
        shouldSave = shouldSave or ImExtensionUtils.putIfChanged(extension, KEY_TOP_TIME, contactInfo.basic.topTime.toString())

        if (shouldSave) {
            recentContact.extension = extension
        }
        return shouldSave
    }

    /**
     * Writes extend info into the extension as strings: flags as "1" or "0", and a missing
     * intimacy or free-video time as -1 or 0. This mirrors what parseExtendInfo reads. Returns
     * true, and assigns the map to the contact, only when a value changed or the map was empty.
     */
    override fun matchesRecent(raw: RecentContact?, extendInfo: ContactExtend?): Boolean {
        raw ?: return false
        extendInfo ?: return false
        var extension: MutableMap<String, Any>
        val extIsEmpty = raw.extension.isNullOrEmpty()
        if (raw.extension == null) {
            extension = mutableMapOf()
        } else {
            extension = raw.extension!!
        }

        var shouldSave = false

        shouldSave = shouldSave or extIsEmpty
        shouldSave = shouldSave or ImExtensionUtils.updateExtensionIfChanged(extension, KEY_AVATAR, extendInfo.userInfo.avatarImgUrl)
        // Intimacy goes under the key that parseExtendInfo reads back as intimacy, with -1 when
        // there is no business extension.
        shouldSave =
            shouldSave or ImExtensionUtils.putIfChanged(extension, "", (extendInfo.bizExtInfo?.intimacy ?: -1).toString())
        shouldSave = shouldSave or ImExtensionUtils.putIfChanged(extension, KEY_NAME, extendInfo.userInfo.nickname)
        shouldSave = shouldSave or ImExtensionUtils.putIfChanged(extension, KEY_UID, extendInfo.userInfo.userId)
        shouldSave =
            shouldSave or ImExtensionUtils.putIfChanged(extension, KEY_BIRTHDAY, extendInfo.userInfo.birthday.toString())
        shouldSave =
            shouldSave or ImExtensionUtils.putIfChanged(extension, KEY_IS_SESSION_EXIST, if (extendInfo.bizExtInfo?.isSessionExist == true) "1" else "0")

        shouldSave =
            shouldSave or ImExtensionUtils.putIfChanged(extension, KEY_IS_VIP, if (extendInfo.bizExtInfo?.vipInfo?.isVip() == true) "1" else "0")

        shouldSave =
            shouldSave or ImExtensionUtils.putIfChanged(extension, KEY_FREE_VIDEO_TIME, (extendInfo.bizExtInfo?.freeVideoTime ?: 0).toString())

        shouldSave =
            shouldSave or ImExtensionUtils.putIfChanged(extension, KEY_HAS_PROM_MATCH, if (extendInfo.bizExtInfo?.promMatch != null) "1" else "0")
        // Match details are written only when a match exists. Older match keys stay in the map,
        // but parseExtendInfo reads them only when KEY_HAS_PROM_MATCH reads as true.
        if (extendInfo.bizExtInfo?.promMatch != null) {
            shouldSave = shouldSave or ImExtensionUtils.updateExtensionIfChanged(extension, KEY_VIRTUAL_AVATAR_URL, extendInfo.bizExtInfo!!.promMatch?.virtualAvatarUrl)
            shouldSave =
                shouldSave or ImExtensionUtils.putIfChanged(extension, KEY_UN_COVER, if (extendInfo.bizExtInfo!!.promMatch?.uncover == true) "1" else "0")
            shouldSave =
                shouldSave or ImExtensionUtils.putIfChanged(extension, KEY_TARGET_UN_COVER, if (extendInfo.bizExtInfo!!.promMatch?.targetUncover == true) "1" else "0")
            shouldSave =
                shouldSave or ImExtensionUtils.putIfChanged(extension, KEY_CHATS, (extendInfo.bizExtInfo!!.promMatch?.chats ?: 0).toString())
        }

        shouldSave = ImExtensionUtils.putIfChanged(extension, KEY_BEST_MATCH, if (extendInfo.bizExtInfo?.bestMatch == true) "1" else "0") or shouldSave

        if (shouldSave) {
            raw.extension = extension
        }
        return shouldSave
    }
}
